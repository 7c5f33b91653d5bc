// Stand-in for EasyHttp's IProgressDialog (com.zhouyou.http, not served by any registry): hands a
// ProgressDialogCallBack the dialog to show while its request runs.
package com.zhouyou.http.subsciber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
