/*
 * Stores simple preferences as key/value text rows in the FIZZPreferences table, reaching the
 * database through the DB manager's helper. Typed put methods turn the value into a string with
 * String.valueOf and insert a row. Typed get methods read the first matching row and parse it
 * back, falling back to zero, false, null or a given default when no value is found.
 */
package com.syravel.sdk.core.database;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.platform.FIZZContentValuePlatform;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FIZZDBPreferencesManager extends FIZZObject{
    /**
     * Package-private column names, so other classes in this package can build queries on the same
     * table.
     */
    static final String KEY_PREF_COLUMN_KEY = "fizz_pref_key";
    static final String KEY_PREF_COLUMN_VALUE = "fizz_pref_value";

    private FIZZDBPreferencesManager(int fizzManagerId){
        super(fizzManagerId);

    }

    public static FIZZDBPreferencesManager create(int fizzManagerId){
        FIZZDBPreferencesManager dbPreferencesManager = new FIZZDBPreferencesManager(fizzManagerId);
        dbPreferencesManager.init(fizzManagerId);
        return dbPreferencesManager;
    }

    protected void init(int fizzManagerId) {
        super.init();
    }


    /**
     * Example: putInt("n", 5) and putString("n", "5") both store the text 5 under key n.
     */
    private <T> void put(String key, T value){
        FIZZContentValuePlatform prefs = new FIZZContentValuePlatform();
        prefs.put(KEY_PREF_COLUMN_KEY,key);
        prefs.put(KEY_PREF_COLUMN_VALUE,String.valueOf(value));
        getFizzManager().getDBManager().getFIZZDBHelper().insert("FIZZPreferences",prefs,null);
    }

    public void putBoolean(String key, boolean value) {
        put(key,value);
    }

    public void putInt(String key, int value) {
        put(key,value);
    }

    public void putLong(String key, long value) {
        put(key,value);
    }

    public void putFloat(String key, float value) {
        put(key,value);
    }

    public void putString(String key, String value) {
       put(key,value);
    }


    /**
     * The key is bound as a parameter rather than joined into the SQL. Only the first result row
     * is read, and a JSON read error is logged and treated like a missing key.
     */
    private String get(String key){
        String query = "SELECT " + KEY_PREF_COLUMN_VALUE
                +" FROM " + "FIZZPreferences"
                + " WHERE "+ KEY_PREF_COLUMN_KEY + " = ?";
        JSONArray results = getFizzManager().getDBManager().getFIZZDBHelper().executeRawQuery(query, Collections.singletonList(key));
        if(results.length() > 0){
            try {
                JSONObject o  = results.getJSONObject(0);
                return o.getString(KEY_PREF_COLUMN_VALUE);
            } catch (JSONException e) {
                FIZZLog.e(e);
            }
        }
        return null;
    }

    public boolean getBoolean(String key) {
        String val =get(key);
        // Boolean.valueOf yields true only for the text true in any letter case, so any other
        // stored text reads as false.
        return val != null ? Boolean.valueOf(val) : false;
    }

    public int getInt(String key) {
        String val =get(key);
        // Integer.valueOf throws NumberFormatException for text that is not an integer, such as
        // 1.5 written by putFloat or true written by putBoolean.
        return val != null ? Integer.valueOf(val): 0;
    }

    public long getLong(String key) {
        String val =get(key);
        return val != null ? Long.valueOf(val): 0;
    }

    public float getFloat(String key) {
        String val =get(key);
        return val != null ? Float.valueOf(val): 0f;
    }

    public String getString(String key) {
        return get(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String val =get(key);
        return val != null ? Boolean.valueOf(val) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        String val =get(key);
        return val != null ? Integer.valueOf(val) : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        String val =get(key);
        return val != null ? Long.valueOf(val) : defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        String val =get(key);
        return val != null ? Float.valueOf(val) : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        String val =get(key);
        return val != null ? val : defaultValue;
    }

    /**
     * Relies on get returning null, so a row whose value could not be read also counts as absent.
     */
    public boolean contains(String key) {
        return get(key) !=null;
    }


    public void clear(){
        getFizzManager().getDBManager().getFIZZDBHelper().deleteAll("FIZZPreferences");
    }

    public void remove(String key) {
        getFizzManager().getDBManager().getFIZZDBHelper().delete("FIZZPreferences",KEY_PREF_COLUMN_KEY,key);
    }
}
