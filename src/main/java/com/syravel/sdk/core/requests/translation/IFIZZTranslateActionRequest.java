package com.syravel.sdk.core.requests.translation;

import com.syravel.sdk.core.requests.IFIZZRequest;

/**
 * A request to translate chat message actions.
 */
public interface IFIZZTranslateActionRequest extends IFIZZRequest<IFIZZTranslateActionRequest> {
}
