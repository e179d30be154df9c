package com.syravel.sdk.core.controller;

import com.syravel.sdk.core.models.error.IFIZZError;
import com.syravel.sdk.core.models.topic.FIZZStickerPackItemImpl;

/**
 * Told by FIZZStickerPackDetailController when a sticker pack is processed.
 */
public interface FIZZStickerPackDetailControllerDelegate {
    void onProcessComplete(FIZZStickerPackItemImpl stickerItemImpl, IFIZZError error);
}
