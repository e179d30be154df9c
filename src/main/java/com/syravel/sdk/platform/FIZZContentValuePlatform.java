/*
 * Wraps an Android ContentValues so platform code can build and read a set of typed column values
 * through one object. Every method forwards straight to the wrapped map with no conversion of its
 * own. getContentValues hands out that same instance, so changes made through either reference are
 * seen by both.
 */
package com.syravel.sdk.platform;

import android.content.ContentValues;

public class FIZZContentValuePlatform {
    private ContentValues mContentValues;

    //  Constructor
    //
    public FIZZContentValuePlatform(){
        mContentValues = new ContentValues();
    }

    /**
     * size is an initial capacity hint for the underlying map, not a limit on how many entries it
     * can hold.
     */
    public FIZZContentValuePlatform(int size){
        mContentValues = new ContentValues(size);
    }

    //  Public Method
    //
    public ContentValues getContentValues(){
        return mContentValues;
    }

    public void put(String key, String value){
        mContentValues.put(key, value);
    }

    /**
     * Entries from other replace any existing entries with the same key.
     */
    public void putAll(ContentValues other){
        mContentValues.putAll(other);
    }

    public void put(String key, Byte value){
        mContentValues.put(key, value);
    }

    public void put(String key, Short value){
        mContentValues.put(key,value);
    }

    public void put(String key, Integer value){
        mContentValues.put(key, value);
    }


    public void put(String key, Long value){
        mContentValues.put(key, value);
    }

    public void put(String key, Float value){
        mContentValues.put(key, value);
    }

    public void put(String key, Double value){
        mContentValues.put(key, value);
    }

    public void put(String key, Boolean value){
        mContentValues.put(key, value);
    }

    public void put(String key, byte[] value){
        mContentValues.put(key, value);
    }

    /**
     * Stores an explicit null rather than removing the key, so containsKey stays true and the
     * value can be written as NULL.
     */
    public void putNull(String key){
        mContentValues.putNull(key);
    }

    public int size(){
        return mContentValues.size();
    }

    public void remove(String key){
        mContentValues.remove(key);
    }

    public void clear(){
        mContentValues.clear();
    }

    public boolean containsKey(String key){
        return mContentValues.containsKey(key);
    }

    /**
     * Returns null both for a missing key and for a key stored with putNull; use containsKey to
     * tell the two apart.
     */
    public Object get(String key){
        return mContentValues.get(key);
    }

    /**
     * The typed getters below use ContentValues' own conversion rules. They return null for a
     * missing key or for a value that cannot be converted to the requested type.
     */
    public String getAsString(String key){
        return mContentValues.getAsString(key);
    }

    public Long getAsLong(String key){
        return mContentValues.getAsLong(key);
    }

    public Integer getAsInteger(String key){
        return mContentValues.getAsInteger(key);
    }

    public Short getAsShort(String key){
        return mContentValues.getAsShort(key);
    }

    public Byte getAsByte(String key){
        return mContentValues.getAsByte(key);
    }

    public Double getAsDouble(String key){
        return mContentValues.getAsDouble(key);
    }

    public Float getAsFloat(String key){
        return mContentValues.getAsFloat(key);
    }

    public Boolean getAsBoolean(String key){
        return mContentValues.getAsBoolean(key);
    }

    public byte[] getAsByteArray(String key){
        return mContentValues.getAsByteArray(key);
    }
}
