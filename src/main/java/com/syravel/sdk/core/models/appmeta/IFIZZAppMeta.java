package com.syravel.sdk.core.models.appmeta;

import java.util.ArrayList;

/**
 * The app's settings from the server: name, ids, avatars, translation and room defaults.
 */
public interface IFIZZAppMeta {
    String getAvatarUri();
    String getAppName();
    String getAppId();
    String getDefaultUserNick();
    boolean isTranslationEnabled();
    ArrayList<IFIZZAvatarInfo> getAvatars();
    int getDefaultRoomUserLimit();
    String getPublicCDN();
    String getDevMeta();
}
