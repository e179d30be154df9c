package com.syravel.sdk.core.models.relationships;

import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Collects the users added to and removed from one relationship list. Each list holds a user id at
 * most once. A user may still appear in both lists, because nothing reconciles the two.
 */
public class FIZZRelationshipListChangeImpl extends FIZZObject implements IFIZZRelationshipListChange
{
    /**
     * The relationship list associated with the changes
     */
    @SerializedName("listId")
    private FIZZDefines.FIZZRelationshipListType mListId;

    @Override
    public FIZZDefines.FIZZRelationshipListType getListId()
    {
        return mListId;
    }

    /**
     * The list of users added to the relationship list
     */
    @SerializedName("addedUsers")
    private ArrayList<String> mAddedUsers;

    @Override
    public ArrayList<String> getAddedUsers()
    {
        return mAddedUsers;
    }

    /**
     * The list of users removed from the relationship list
     */
    @SerializedName("removedUsers")
    private ArrayList<String> mRemovedUsers;

    @Override
    public ArrayList<String> getRemovedUsers()
    {
        return mRemovedUsers;
    }

    /**
     * Private constructor
     */
    private FIZZRelationshipListChangeImpl(int internalFizzId)
    {
        super(internalFizzId);
    }

    /**
     * Factory method
     */
    public static FIZZRelationshipListChangeImpl create(FIZZDefines.FIZZRelationshipListType listId, int internalFizzId)
    {
        FIZZRelationshipListChangeImpl instance = new FIZZRelationshipListChangeImpl(internalFizzId);
        // init creates the added and removed lists. userAdded and userRemoved depend on it, and
        // the private constructor makes this factory the only way to get an instance.
        instance.init(listId);

        return instance;
    }

    /**
     * init method
     */
    protected void init(FIZZDefines.FIZZRelationshipListType listId)
    {
        super.init();

        this.mListId = listId;
        this.mAddedUsers = new ArrayList<>();
        this.mRemovedUsers = new ArrayList<>();
    }

    /**
     * Add a user to the addedUsers list
     *
     * @param userId the user id
     */
    public void userAdded(String userId)
    {
        // contains() scans the whole list, so each call costs time in proportion to the number of
        // users already recorded.
        if(!mAddedUsers.contains(userId))
            mAddedUsers.add(userId);
    }

    /**
     * Add a user to the removedUsers list
     *
     * @param userId the user id
     */
    public void userRemoved(String userId)
    {
        if(!mRemovedUsers.contains(userId))
            mRemovedUsers.add(userId);
    }
}
