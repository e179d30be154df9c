package com.syravel.sdk.core.models.appmeta;

import com.syravel.sdk.core.common.IFIZZObject;

/**
 * An avatar: its image and thumbnail URLs.
 */
public interface IFIZZAvatarInfo extends IFIZZObject {
    String getAvatarUrl();
    String getAvatarThumbUrl();
}
