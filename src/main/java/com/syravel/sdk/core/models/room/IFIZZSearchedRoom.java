package com.syravel.sdk.core.models.room;

/**
 * A room found by a room search.
 */
public interface IFIZZSearchedRoom {
}
