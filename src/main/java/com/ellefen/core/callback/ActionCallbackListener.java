/*
 * Receives one request's outcome: either the parsed result, or a failure flag and message.
 */
package com.ellefen.core.callback;

public interface ActionCallbackListener<T> {

	void onSuccess(T data);

	void onFailure(String errorFag, String errorEvent);
}
