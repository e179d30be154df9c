/*
 * Holds the full-size and thumbnail URLs for one avatar preset and derives the thumbnail URL from
 * the full URL on every update. create returns null for an empty or null preset.
 */
package com.syravel.sdk.core.models.appmeta;

import com.syravel.sdk.core.common.FIZZObject;
import com.syravel.sdk.core.common.FIZZUtil;
import com.google.gson.annotations.SerializedName;

public class FIZZAvatarInfoImpl extends FIZZObject implements IFIZZAvatarInfo {

    /** The url of the full size avatar. */
    @SerializedName("avatarUrl")
    private String mAvatarUrl = "";

    /** The url of the thumb sized avatar. */
    @SerializedName("avatarThumbUrl")
    private String mAvatarThumbUrl = "";

    private transient String mAvatarPreset;

    @Override
    public String getAvatarUrl() { return mAvatarUrl; }
    @Override
    public String getAvatarThumbUrl() { return mAvatarThumbUrl; }
    public String getAvatarPreset() { return mAvatarPreset; }

    protected FIZZAvatarInfoImpl(int fizzId) {
        super(fizzId);
    }

    public static FIZZAvatarInfoImpl create(String avatarPreset, String avatarUrl, int fizzId) {
        FIZZAvatarInfoImpl ret = null;

        if (!FIZZUtil.isEmptyOrNull(avatarPreset)) {
            ret = new FIZZAvatarInfoImpl(fizzId);
            ret.init(avatarPreset, avatarUrl);
        }
        return ret;
    }

    private void init(String avatarPreset, String avatarUrl) {
        super.init();
        update(avatarPreset, avatarUrl);
    }

    public void update(String avatarPreset) {
        // An empty or null preset is ignored; otherwise the URL is rebuilt from the manager's app
        // meta.
        if(!FIZZUtil.isEmptyOrNull(avatarPreset)){
            String avatarUrl = getFizzManager().getAppMeta().getAvatarUriFromPreset(avatarPreset);
            update(avatarPreset, avatarUrl);
        }
    }

    public void update(String avatarPreset, String avatarUrl) {
        mAvatarPreset = avatarPreset;
        mAvatarUrl = avatarUrl;
        // "_thumb" is inserted before the last dot, so ".../7.png" becomes ".../7_thumb.png";
        // avatarUrl must be non-null and contain a dot, or substring throws.
        int suffixIndex = avatarUrl.lastIndexOf(".");
        mAvatarThumbUrl = avatarUrl.substring(0, suffixIndex) + "_thumb" + avatarUrl.substring(suffixIndex);
    }

}
