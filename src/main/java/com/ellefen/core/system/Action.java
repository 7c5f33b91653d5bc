/*
 * Login, user-info and password-reset calls. Each sends a method name and a JSON argument, then
 * reports its own typed result, or a failure flag and message, to the listener.
 */
package com.ellefen.core.system;

import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.ViewModel.system.ViewLogin;
import com.ellefen.model.ViewModel.system.ViewUserInfo;

public interface Action {

	void in_login(String methodName, String jsonInParam, ActionCallbackListener<ViewLogin> listener);

	void get_user(String methodName, String jsonInParam, ActionCallbackListener<ViewUserInfo> listener);

	void reset_pwd(String methodName, String jsonInParam, ActionCallbackListener<BeanOutString> listener);

}
