package com.syravel.sdk.core.common;

import com.syravel.sdk.core.managers.FIZZManager;
import com.syravel.sdk.core.managers.FIZZUserManager;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * The base methods of a <code>FIZZ</code> models
 */
public abstract class FIZZObject implements IFIZZObject {
    @SerializedName("objectId")
    private final String mObjectId;

    @SerializedName("internalFizzId")
    protected int mInternalFizzId;

    @SerializedName("className")
    protected String mClassName;

    protected FIZZObject(int internalFizzId) {
        // A fresh random UUID per instance; equals and hashCode use only it, so two objects with
        // identical content are never equal.
        mObjectId = UUID.randomUUID().toString();
        mInternalFizzId = -1;
        // Taken from the runtime subclass, so FIZZStickerActionImpl yields "FIZZStickerAction"
        // after the suffix is stripped below.
        mClassName = this.getClass().getSimpleName();

        mInternalFizzId = internalFizzId;

        // Remove "Impl" suffix
        if(mClassName.endsWith("Impl")) {
            mClassName = mClassName.substring(0, mClassName.length() - 4);
        }
    }

    protected void init(){

    }

    /**
     * Checks whether two <code>FizzObjects</code> are the same
     *
     * @param o the other object.
     *
     * @return <code>true</code> if both are the same; <code>false</code> otherwise
     */
    @Override
    public boolean equals(Object o) {
        // Equal only when the object ids match; the subclass and other fields are ignored.
        return (o instanceof FIZZObject) && ((FIZZObject) o).mObjectId.equals(this.mObjectId);
    }

    /**
     * Generates a hash from the object ID
     *
     * @return a hash code
     */
    @Override
    public int hashCode() {
        return mObjectId.hashCode();
    }

    protected FIZZManager getFizzManager() {
        // Looked up on every call from mInternalFizzId, so the result follows whatever that id
        // maps to at the time.
        return FIZZUserManager.getInstance().getFizzManagerForUser(mInternalFizzId);
    }

    public int getInternalFizzId(){
        return this.mInternalFizzId;
    }

    /**
     * @see IFIZZObject#getObjectId()
     */
    @Override
    public String getObjectId() {
        return mObjectId;
    }
}
