/*
 * Keeps Fizz objects in a WeakHashMap keyed by id string, so one instance can be found and reused
 * by id. Because the map holds its keys weakly, an entry can disappear once its id string is no
 * longer reachable elsewhere. reset and shutdown both empty the map through clear.
 */
package com.syravel.sdk.core.managers;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.IFIZZObject;

import java.util.WeakHashMap;

public class FIZZCachedObjectManager extends FIZZObject implements IFIZZManager {

    /**
     * A weakly referenced cache of Fizz objects keyed by id.
     */
    private WeakHashMap<String, IFIZZObject> mFizzObjectWeakRefMap;

    public static FIZZCachedObjectManager create(int fizzId) {
        FIZZCachedObjectManager fizzCachedObjectManager = new FIZZCachedObjectManager(fizzId);
        fizzCachedObjectManager.init();
        return fizzCachedObjectManager;
    }

    private FIZZCachedObjectManager(int fizzId) {
        super(fizzId);
    }

    @Override
    protected void init() {
        mFizzObjectWeakRefMap = new WeakHashMap<>();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Copying is refused: the method always ends by throwing CloneNotSupportedException.
        super.clone();
        throw new CloneNotSupportedException();
    }

    @Override
    public void registerListeners() {
    }

    @Override
    public void unregisterListeners() {

    }

    @Override
    public void reset() {
        clear();
    }

    @Override
    public void clear() {
        mFizzObjectWeakRefMap.clear();
    }

    @Override
    public void invalidate() {

    }

    @Override
    public void shutdown() {
        reset();
    }

    <T> T getFIZZObject(String id, Class<T> clazz) {
        T ret = null;
        IFIZZObject fizzObject = mFizzObjectWeakRefMap.get(id);
        try {
            // A missing or collected entry yields null, since casting null succeeds. An object of
            // another type is logged and also yields null, so callers cannot tell the two cases
            // apart.
            ret = clazz.cast(fizzObject);
        } catch (ClassCastException e) {
            FIZZLog.e(e);
        }
        return ret;
    }

    void putFizzObject(String id, IFIZZObject fizzObject) {
        // Putting a second object under the same id replaces the first.
        mFizzObjectWeakRefMap.put(id, fizzObject);
    }
}
