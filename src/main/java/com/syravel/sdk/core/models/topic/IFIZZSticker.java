package com.syravel.sdk.core.models.topic;

import java.util.List;

/**
 * A sticker of a sticker pack.
 */
public interface IFIZZSticker {
    String getStickerId();
    String getName();
    int getPosition();
    List<String> getTags();
    List<String> getHDImages();
    List<String> getSDImages();
}
