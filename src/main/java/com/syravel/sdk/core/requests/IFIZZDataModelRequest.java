package com.syravel.sdk.core.requests;

/**
 * A request that carries one model object (for example an action to send).
 */
public interface IFIZZDataModelRequest<ModelType> extends IFIZZRequest<IFIZZDataModelRequest<ModelType>> {
    ModelType getModel();
}
