/*
 * Starts a named remote call with a JSON argument and reports its typed result to a listener; the
 * second form also passes a cache key and time.
 */
package com.ellefen.core.common;

import com.ellefen.core.callback.ActionCallbackListener;

public interface ActionCommon<T> {

	void run(String methodName, String jsonInParam, ActionCallbackListener<T> listener);

	void run(String methodName, String jsonInParam, String cacheKey, int cacheTime, ActionCallbackListener<T> listener);

}
