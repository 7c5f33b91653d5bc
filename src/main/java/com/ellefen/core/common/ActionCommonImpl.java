/*
 * Runs remote calls off the main thread. Each run executes api.run in an AsyncTask on this
 * instance's pool. Then, on the main thread, it passes the response object to onSuccess, or the
 * response's flag and message to onFailure. The result type comes from the subclass's type
 * argument or from the constructor.
 */
package com.ellefen.core.common;

import android.content.Context;
import android.os.AsyncTask;

import com.ellefen.api.ApiResponse;
import com.ellefen.api.common.Api;
import com.ellefen.api.common.ApiImpl;
import com.ellefen.core.callback.ActionCallbackListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ActionCommonImpl<T> implements ActionCommon<T> {

	private ExecutorService executorService = newPool();

	private static ExecutorService newPool() {
		// At most five threads, since core and maximum sizes are equal and the queue is unbounded;
		// extra calls wait in the queue, and idle threads exit after 60 seconds.
		ThreadPoolExecutor pool = new ThreadPoolExecutor(5, 5, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		pool.allowCoreThreadTimeOut(true);
		return pool;
	}

	private Api api;
	private Class<T> clazz;
	private Class<T> persistentClass;
	private Type type;
	private Context context;
	/**
	 * Static, so it holds only the task most recently started by any instance. stopAsyncTask can
	 * reach only that one.
	 */
	private static AsyncTask asyncTask;

	public ActionCommonImpl(Context context) {
		this.context = context;
		this.api = new ApiImpl<T>();
		// Works only on a subclass that fixes T, such as new ActionCommonImpl<Foo>(ctx){};
		// otherwise the superclass is not a ParameterizedType and the cast throws.
		this.clazz = (Class<T>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		this.type = this.clazz;
	}

	/**
	 * For types a Class cannot express, such as a TypeToken type for a generic list; clazz stays
	 * null here.
	 */
	public ActionCommonImpl(Context context, Type type) {
		this.context = context;
		this.api = new ApiImpl<T>();
		this.type = type;
	}

	/**
	 * Returns Object.class instead of throwing when the superclass has no type arguments, the
	 * index is out of range, or the argument is not a plain class.
	 */
	@SuppressWarnings("unchecked")
	public static Class<Object> getSuperClassGenricType(Class clazz, int index) {
		Type genType = clazz.getGenericSuperclass();
		if (!(genType instanceof ParameterizedType)) {
			return Object.class;
		}
		Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
		if (index >= params.length || index < 0) {
			return Object.class;
		}
		if (!(params[index] instanceof Class)) {
			return Object.class;
		}
		return (Class<Object>) params[index];
	}

	public static void stopAsyncTask() {
		// Only a running task is cancelled; a pending or finished one stays in the field. After
		// the cancel, onPostExecute does not run, so that call's listener gets no callback.
		if (asyncTask != null&&asyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			asyncTask.cancel(true);
			asyncTask = null;
		}
	}

	@Override
	public void run(final String methodName, final String jsonInParam, final ActionCallbackListener<T> listener) {
		asyncTask = new AsyncTask<Void, Void, ApiResponse<T>>() {
			@Override
			protected ApiResponse<T> doInBackground(Void... params) {
				return api.run(context, methodName, jsonInParam, type);
			}

			@Override
			protected void onPostExecute(ApiResponse<T> result) {
				// A null result or a null listener ends the call silently, with neither callback
				// made.
				if (listener != null && result != null) {
					if (result.isSuccess()) {
						listener.onSuccess(result.getObj());
					} else {
						listener.onFailure(result.getFag(), result.getMsg());
					}
				}
			}
		}.executeOnExecutor(executorService);
	}

	@Override
	public void run(final String methodName, final String jsonInParam, final String cacheKey, final int cacheTime, final ActionCallbackListener<T> listener) {
		asyncTask = new AsyncTask<Void, Void, ApiResponse<T>>() {
			@Override
			protected ApiResponse<T> doInBackground(Void... params) {
				return api.run(context, methodName, jsonInParam, cacheKey, cacheTime, type);
			}

			@Override
			protected void onPostExecute(ApiResponse<T> result) {
				if (listener != null && result != null) {
					if (result.isSuccess()) {
						listener.onSuccess(result.getObj());
					} else {
						listener.onFailure(result.getFag(), result.getMsg());
					}
				}
			}
		}.executeOnExecutor(executorService);
	}
}
