/*
 * Carries the parameters of one database operation: the target table, the column values, the
 * entity type, and optional search pairs, a where clause and a result listener. create fills only
 * the three required fields. The search pairs, where clause and listener stay null unless their
 * setters are called. Getters return the stored references as given, so the arrays and
 * ContentValues are shared with whoever passed them in.
 */
package com.syravel.sdk.platform;

import android.content.ContentValues;

import com.syravel.sdk.core.database.FIZZDBConstants;
import com.syravel.sdk.core.database.IFIZZDBExecuteQueryListener;

public class FIZZDBEntityPlatform {
    private String mTableName;
    private ContentValues mContentValues;
    private IFIZZDBExecuteQueryListener mQueryListener;
    private FIZZDBConstants.FIZZDBEntityType mEntityType;

    private String[] mSearchKeys;
    private String[] mSearchValues;
    private String mWhereClause;
    private String[] mWhereClauseArgs;

    //  Create
    //
    public static FIZZDBEntityPlatform create(String tableName, ContentValues contentValues, FIZZDBConstants.FIZZDBEntityType type){
        FIZZDBEntityPlatform platform = new FIZZDBEntityPlatform();
        platform.init(tableName, contentValues, type);
        return platform;
    }

    //  Initialization
    //
    public void init(String tableName, ContentValues contentValues, FIZZDBConstants.FIZZDBEntityType type){
        mTableName = tableName;
        mContentValues = contentValues;
        mEntityType = type;
    }

    //  Public Method
    //
    public void setSearchKeyAndValue(String[] searchKeys, String[] searchValues){
        mSearchKeys = searchKeys;
        mSearchValues = searchValues;
    }

    /**
     * The clause and its argument array are set together, so each call replaces both.
     */
    public void setWhereClauseAndValue(String whereClause, String[] whereClauseArgs){
        mWhereClause = whereClause;
        mWhereClauseArgs = whereClauseArgs;
    }

    //  Setter & Getter
    //
    public IFIZZDBExecuteQueryListener getQueryListener(){ return mQueryListener; }
    public void setQueryListener(IFIZZDBExecuteQueryListener queryListener){ mQueryListener = queryListener; }

    //  Setter & Getter
    //
    public String getTableName(){
        return mTableName;
    }

    public ContentValues getContentValues(){
        return mContentValues;
    }

    public FIZZDBConstants.FIZZDBEntityType getEntityType(){
        return mEntityType;
    }

    public String [] getSearchKeys(){ return mSearchKeys; }
    public String[] getSearchValues(){ return mSearchValues; }

    public String getWhereClause(){ return mWhereClause; }
    public String[] getWhereClauseArgs(){ return  mWhereClauseArgs; }
}
