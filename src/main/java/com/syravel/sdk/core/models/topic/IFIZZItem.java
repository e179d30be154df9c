package com.syravel.sdk.core.models.topic;

/**
 * An item of a topic, ordered by its sort order.
 */
public interface IFIZZItem {
    String getItemId();
    double getSortOrder();
}
