// Stand-in for EasyHttp's ProgressDialogCallBack (com.zhouyou.http, not served by any registry): a
// SimpleCallBack that shows the IProgressDialog's dialog while the request runs and dismisses it
// when the request ends, with a reply or with an error.
package com.zhouyou.http.callback;

import android.app.Dialog;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

public abstract class ProgressDialogCallBack<T> extends SimpleCallBack<T> {
    private final IProgressDialog progressDialog;
    private Dialog dialog;

    public ProgressDialogCallBack(IProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onStart() {
        if (progressDialog != null) {
            dialog = progressDialog.getDialog();
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        dismiss();
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
