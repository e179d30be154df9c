package com.syravel.sdk.core.models.relationships;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.constants.FIZZDefines;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * In-memory copy of one relationship list. mUsers keeps the insertion order and mUsersHashList
 * mirrors it for constant-time lookups, so every add or remove must change both.
 */
public class FIZZRelationshipListImpl extends FIZZObject implements IFIZZRelationshipList
{
    /**
     * Server response keys
     */
    public static final String RL_LIST_ID_KEY = "listId";
    public static final String RL_NAME_KEY = "name";
    public static final String RL_OWNER_KEY = "listOwner";

    /**
     * Local storage keys
     */
    public static final String LD_LIST_ID_KEY = "listId";
    public static final String LD_USER_KEY = "userId";

    /**
     * The relationship list id
     */
    @SerializedName("listId")
    private FIZZDefines.FIZZRelationshipListType mListId;

    @Override
    public FIZZDefines.FIZZRelationshipListType getListId()
    {
        return mListId;
    }

    /**
     * The relationship list name
     */
    @SerializedName("name")
    private String mName;

    @Override
    public String getName()
    {
        return mName;
    }

    /**
     * The owner of the relationship list
     */
    @SerializedName("ownerId")
    private String mOwnerId;

    @Override
    public String getOwnerId()
    {
        return mOwnerId;
    }

    /**
     * The relationship list users
     */
    @SerializedName("users")
    private List<String> mUsers;

    @Override
    public List<String> getUsers()
    {
        return mUsers;
    }

    /**
     * Used to speed up user lookups
     */
    private transient HashMap<String, String> mUsersHashList;

    /**
     * Private constructor
     */
    private FIZZRelationshipListImpl(int internalFizzId)
    {
        super(internalFizzId);
    }

    /**
     * Factory method
     */
    public static FIZZRelationshipListImpl create(JSONObject listInfo, int internalFizzId)
    {
        FIZZRelationshipListImpl instance = null;

        // A null JSON object yields null instead of an empty list.
        if(listInfo != null)
        {
            instance = new FIZZRelationshipListImpl(internalFizzId);
            instance.init(listInfo);
        }


        return instance;
    }

    /**
     * init method
     */
    protected void init(JSONObject listInfo)
    {
        super.init();

        // mUsers is copy-on-write, so code iterating getUsers() sees a snapshot while users are
        // added or removed. The lookup map is transient, so Gson neither writes nor restores it.
        this.mUsers = new CopyOnWriteArrayList<>();
        this.mUsersHashList = new HashMap<>();

        update(listInfo);
    }

    /**
     * update method
     */
    protected boolean update(JSONObject listInfo)
    {
        try
        {
            this.mName = FIZZUtil.parseKey(mClassName, listInfo, RL_NAME_KEY, String.class);
            this.mOwnerId = FIZZUtil.parseKey(mClassName, listInfo, RL_OWNER_KEY, String.class);

            String listId = FIZZUtil.parseKey(mClassName, listInfo, RL_LIST_ID_KEY, String.class);
            // Integer.valueOf throws on a null or non-numeric id. The catch logs it, keeps the
            // name and owner already parsed and leaves mListId unchanged.
            this.mListId = FIZZDefines.FIZZRelationshipListType.getEnum(Integer.valueOf(listId));
        }
        catch(Exception e)
        {
            FIZZLog.e(e);
        }

        // Returns true even when parsing failed.
        return true;
    }

    /**
     * Update the list name, id and owner from the object passed as parameter
     *
     * @param list List containing updated information
     */
    public void update(IFIZZRelationshipList list)
    {
        // Copies only the name, id and owner. The users and the lookup map are left untouched.
        this.mName = list.getName();
        this.mListId = list.getListId();
        this.mOwnerId = list.getOwnerId();
    }

    /**
     * Add a new user to local cache and store him on db if saveToDb
     *
     * @param userId  The added user id
     * @param saveToDb True/False save the user to DB
     */
    public void addUser(String userId, boolean saveToDb)
    {
        // The map lookup rejects duplicates without scanning mUsers. Only a user new to the cache
        // is written to the DB.
        if(mUsersHashList.get(userId) == null)
        {
            mUsers.add(userId);
            mUsersHashList.put(userId, userId);

            if(saveToDb)
                getFizzManager().getDBManager().addUserInRelationshipList(this.mListId, userId);
        }
    }

    /**
     * Remove a user from local cache and also remove him from DB if saveToDb
     *
     * @param userId  The removed user id
     * @param saveToDb True/False remove the user from DB too
     */
    public void removeUser(String userId, boolean saveToDb)
    {
        String user = mUsersHashList.get(userId);

        if(user != null)
        {
            mUsers.remove(user);
            mUsersHashList.remove(user);
        }

        // The DB removal runs even when the user was not in the local cache.
        if(saveToDb)
            getFizzManager().getDBManager().removeUserFromRelationshipList(this.mListId, userId);
    }

    /**
     * Remove all users from db and local cache
     */
    public void removeAllUsers()
    {
        // Always touches the DB, unlike clearList, which clears only the local cache.
        getFizzManager().getDBManager().deleteAllRelationshipsFromList(this);
        clearList();
    }

    /**
     * Add multiple users to local cache and optionally store them on db too if saveToDb
     *
     * @param userIds  A list with the user ids that will be added
     * @param saveToDb True/False also store the users to db
     */
    public void addAllUsers(List<String> userIds, boolean saveToDb)
    {
        // Each id goes through addUser. Ids already present or repeated in userIds are skipped and
        // not written to the DB again.
        for(String userId : userIds)
        {
            this.addUser(userId, saveToDb);
        }
    }

    /**
     * Clear User list
     */
    public void clearList()
    {
        // The null checks let clearList run before init has created the collections.
        if(mUsers != null) mUsers.clear();
        if(mUsersHashList != null) mUsersHashList.clear();
    }
}
