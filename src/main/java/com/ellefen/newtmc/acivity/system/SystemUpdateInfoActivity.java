/*
 * Shows a static page titled "更新日志", whose content comes entirely from its layout, sizes its
 * header bar, and closes with RESULT_OK when back is tapped.
 */
package com.ellefen.newtmc.acivity.system;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_system_update_info)
public class SystemUpdateInfoActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        bindTopInfo();
    }

    private void bindTopInfo() {
        tvTitle.setText("更新日志");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        // Header height is 44dp plus Util.getTopHeight, the same sizing used by the other pages in
        // this package.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    @Event(R.id.rl_back)
    private void backClick(View view) {
        Common.PageCloseResult(this, RESULT_OK);
    }
}
