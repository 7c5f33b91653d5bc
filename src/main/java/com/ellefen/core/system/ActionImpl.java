/*
 * Implements all three calls with one pattern. An AsyncTask runs api.runNotFlag in the background,
 * using a Type built by TypeToken. On the main thread it then copies the body's FAG and Error into
 * the wrapper and passes the body to onSuccess, or passes the wrapper's flag and message to
 * onFailure.
 */
package com.ellefen.core.system;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.ellefen.api.ApiResponse;
import com.ellefen.api.common.Api;
import com.ellefen.api.common.ApiImpl;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.BaseAction;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.ViewModel.system.ViewLogin;
import com.ellefen.model.ViewModel.system.ViewUserInfo;

import java.lang.reflect.Type;

public class ActionImpl extends BaseAction implements Action {

	private Api api;
	private Context context;

	public ActionImpl(Context context) {
		this.context = context;
		this.api = new ApiImpl();
	}

	@Override
	public void in_login(final String methodName, final String jsonInParam, final ActionCallbackListener<ViewLogin> listener) {
		// execute() uses AsyncTask's default serial executor rather than a pool. The task is not
		// stored anywhere, so ActionCommonImpl.stopAsyncTask cannot cancel it.
		new AsyncTask<Void, Void, ApiResponse<ViewLogin>>() {
			@Override
			protected ApiResponse<ViewLogin> doInBackground(Void... params) {
				Type type = new TypeToken<ViewLogin>() {
				}.getType();
				return api.runNotFlag(context, methodName, jsonInParam, type);
			}

			@Override
			protected void onPostExecute(ApiResponse<ViewLogin> result) {
				// Nothing is reported when the result or the listener is null.
				if (listener != null && result != null) {
					if (result.isSuccess()) {
						// A successful result must carry a non-null body, since getObj() is
						// dereferenced here. The copied flag and message stay on the wrapper; the
						// listener sees only the body.
						result.setFag(result.getObj().getFAG());
						result.setMsg(result.getObj().getError());
						listener.onSuccess(result.getObj());
					} else {
						listener.onFailure(result.getFag(), result.getMsg());
					}
				}
			}
		}.execute();
	}

	@Override
	public void get_user(final String methodName, final String jsonInParam, final ActionCallbackListener<ViewUserInfo> listener) {
		new AsyncTask<Void, Void, ApiResponse<ViewUserInfo>>() {
			@Override
			protected ApiResponse<ViewUserInfo> doInBackground(Void... params) {
				Type type = new TypeToken<ViewUserInfo>() {
				}.getType();
				// Unlike the other two calls, this one passes a cache key, "userinfo", and a cache
				// time of 6000 to the Api.
				return api.runNotFlag(context, methodName, jsonInParam, "userinfo", 6000, type);
			}

			@Override
			protected void onPostExecute(ApiResponse<ViewUserInfo> result) {
				if (listener != null && result != null) {
					if (result.isSuccess()) {
						result.setFag(result.getObj().getFAG());
						result.setMsg(result.getObj().getError());
						listener.onSuccess(result.getObj());
					} else {
						listener.onFailure(result.getFag(), result.getMsg());
					}
				}
			}
		}.execute();
	}

	@Override
	public void reset_pwd(final String methodName, final String jsonInParam, final ActionCallbackListener<BeanOutString> listener) {
		new AsyncTask<Void, Void, ApiResponse<BeanOutString>>() {
			@Override
			protected ApiResponse<BeanOutString> doInBackground(Void... params) {
				Type type = new TypeToken<BeanOutString>() {
				}.getType();
				return api.runNotFlag(context, methodName, jsonInParam, type);
			}

			@Override
			protected void onPostExecute(ApiResponse<BeanOutString> result) {
				if (listener != null && result != null) {
					if (result.isSuccess()) {
						result.setFag(result.getObj().getFAG());
						result.setMsg(result.getObj().getError());
						listener.onSuccess(result.getObj());
					} else {
						listener.onFailure(result.getFag(), result.getMsg());
					}
				}
			}
		}.execute();
	}

}
