package com.syravel.sdk.core.controller;

import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.topic.FIZZStickerPackItemImpl;
import com.syravel.sdk.core.models.topic.FIZZTopic;

/**
 * Told by FIZZTopicDetailController when a sticker pack is available and when the topic is processed.
 */
public interface FIZZTopicDetailControllerDelegate {
    void onStickerPackAvailable(FIZZStickerPackItemImpl stickerPack);
    void onProcessComplete(FIZZTopic topic, IFIZZError error);
}
