/*
 * Shows the result screen for a train booking that did not go through. onCreate injects the views,
 * resizes the top bar, hides the back control and then calls bindInfo. bindInfo reads the "fag"
 * intent extra. When that extra is "8", it switches to an "order anomaly" variant with a success
 * icon and a partly red message. Otherwise the layout's own failure content stays. The hardware
 * back key goes to MainNewActivity.
 */
package com.ellefen.newtmc.acivity.train;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单异常
 */
@ContentView(R.layout.activity_train_order_failure)
public class TrainOrderFailureActivity extends BaseActivity {

    @ViewInject(R.id.act_train_order_failure_img)
    ImageView failure_img;
    @ViewInject(R.id.act_train_order_failure_info)
    TextView failure_info;
    @ViewInject(R.id.txtTitle)
    TextView txt_title;
    @ViewInject(R.id.act_train_order_failure_phone)
    TextView tv_phone;
    @ViewInject(R.id.ll_back)
    LinearLayout ll_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setTopInfo();
        bindInfo();
    }

    /**
     * 设置标题
     */
    private void setTopInfo() {
        txt_title.setText("预订失败");
        LinearLayout linear = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params = linear.getLayoutParams();
        // The bar height is 44 dp converted to pixels plus Util.getTopHeight. The params object is
        // changed in place while still in onCreate, before the first layout pass.
        params.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
        // INVISIBLE keeps the control's space in the bar but hides it, so backOnClick cannot be
        // reached by tapping.
        ll_back.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置提示信息
     */

    private void bindInfo() {
        String fag = getIntent().getStringExtra("fag");
        // Only the exact value "8" switches the screen. A missing, empty or any other extra leaves
        // the layout's default failure content untouched.
        if (fag != null && !"".equals(fag)&&"8".equals(fag)) {

            String msg = "下单成功，同步状态失败！";
            SpannableString styledText = new SpannableString(msg);
            // start is 5 (the first "同") and end is 11 (the "！"). With end + 1 as the span end,
            // characters 5 to 11 are coloured red, including the exclamation mark.
            int start = msg.indexOf("同");
            int end = msg.indexOf("！");
            styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red_fe4342)), start, end + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            failure_img.setImageResource(R.mipmap.icon_true);
            failure_info.setText(styledText);
            txt_title.setText("订单异常");
        }
    }

    //返回键
    @Event(R.id.ll_back)
    private void backOnClick(View view) {
        ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
    }

    //物理返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // After opening MainNewActivity, false is returned and super.onKeyDown is skipped for
            // this event, so the default back handling it would begin does not start here.
            Common.ToPage(TrainOrderFailureActivity.this, MainNewActivity.class);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
