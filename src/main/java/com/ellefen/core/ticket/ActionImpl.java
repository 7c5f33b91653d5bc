/*
 * Runs the ticket request on a background thread with an AsyncTask, then hands the ViewTicket, or
 * the failure flag and message, to the listener on the UI thread. The task most recently started
 * is kept in a static field that all instances share. stopAsyncTask therefore cancels only that
 * last task, and only while it is running.
 */
package com.ellefen.core.ticket;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.ellefen.api.ApiResponse;
import com.ellefen.api.common.Api;
import com.ellefen.api.common.ApiImpl;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.BaseAction;
import com.ellefen.model.ViewModel.ticket.ViewTicket;

public class ActionImpl extends BaseAction implements Action {

    private Context context;

    private Api api;

    public ActionImpl(Context context) {
        this.context = context;
        this.api = new ApiImpl<>();
    }


    /**
     * Every getTicketList call on any instance overwrites this field. Within this class only
     * stopAsyncTask clears it, and only after cancelling.
     */
    private static AsyncTask asyncTask;

    public static void stopAsyncTask() {
        // A task that is pending or finished is left alone and stays referenced. cancel(true) may
        // interrupt the background thread.
        if (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            asyncTask.cancel(true);
            asyncTask = null;
        }
    }

    @Override
    public void getTicketList(final String methodName, final String jsonInParam, final ActionCallbackListener<ViewTicket> listener) {
        asyncTask = new AsyncTask<Void, Void, ApiResponse<ViewTicket>>() {
            @Override
            protected ApiResponse<ViewTicket> doInBackground(Void... voids) {
                // The anonymous TypeToken subclass captures ViewTicket as a reflective Type, so
                // the API layer can build its reply as that type.
                return api.runNotFlag(context, methodName, jsonInParam, new TypeToken<ViewTicket>() {
                }.getType());
            }

            @Override
            protected void onPostExecute(ApiResponse<ViewTicket> response) {
                // A null response or a missing listener drops the result with no callback. On
                // success, the flag and message are first copied from the returned object onto the
                // response. On failure, the response's own flag and message go to onFailure.
                if (listener != null && response != null) {
                    if (response.isSuccess()) {
                        response.setFag(response.getObj().getFAG());
                        response.setMsg(response.getObj().getError());
                        listener.onSuccess(response.getObj());
                    } else {
                        listener.onFailure(response.getFag(), response.getMsg());
                    }
                }
            }
        }.execute();
    }


}
