package com.syravel.sdk.core.models.topic;

import java.util.List;

/**
 * A sticker pack item of a topic.
 */
public interface IFIZZStickerPackItem {
    String getName();
    String getDescription();
    List<String> getHDTitleImages();
    List<String> getSDTitleImages();
    String getHDZipUrl();
    String getSDZipUrl();
    int getStickerCount();
}
