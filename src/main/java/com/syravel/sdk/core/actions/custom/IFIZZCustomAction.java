package com.syravel.sdk.core.actions.custom;

import com.syravel.sdk.core.actions.IFIZZAction;

/**
 * An action carrying app-defined data.
 */
public interface IFIZZCustomAction extends IFIZZAction {
    String getData();
}
