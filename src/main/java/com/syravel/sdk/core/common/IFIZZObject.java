package com.syravel.sdk.core.common;

/**
 * The base of the FIZZ model interfaces: every model has an object id.
 */
public interface IFIZZObject {
    String getObjectId();
}
