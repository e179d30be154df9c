package com.syravel.sdk.core.requests.search;

import com.syravel.sdk.core.models.room.IFIZZSearchedRoom;

import java.util.List;

/**
 * The rooms a room search found.
 */
public interface IFIZZRoomSearchResult {
    List<IFIZZSearchedRoom> getResult();
}
