package com.syravel.sdk.core.models.topic;

import java.util.HashMap;

/**
 * A topic item with its localized titles and descriptions and custom data.
 */
public interface IFIZZTopicItem {
    HashMap<String, String> getTitles();
    HashMap<String, String> getDescriptions();
    String getCustomData();
}
