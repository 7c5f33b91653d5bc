/*
 * For each passenger, builds a single notice line with BaseQuickAdapter's convert. The line is
 * made of three appended parts: a request to the passenger, using their name and getEncMobileNo
 * value, to send a text message within 30 minutes; the captcha; and a closing sentence asking for
 * a prompt check. Only the captcha part is clickable. It is drawn in blue without an underline,
 * and tapping it copies the captcha to the system clipboard and shows a toast.
 */
package com.ellefen.newtmc.adapter.train;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.train.TCPassengersBean;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

public class TCTrainCheckIdentityAdapter extends BaseQuickAdapter<TCPassengersBean, BaseViewHolder> {

    public TCTrainCheckIdentityAdapter(int layoutResId, @Nullable List<TCPassengersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TCPassengersBean item) {
        TextView tvInfo = helper.getView(R.id.item_check_info);

        SpannableString ssFirst = new SpannableString("请通知乘车人"+item.getPassengerName()+"使用手机号码"+item.getEncMobileNo()+"在30分钟内发送短信 ");
        // Concatenating with "" turns a null captcha into the text "null" instead of passing null
        // to SpannableString.
        SpannableString ssSecond=new SpannableString(""+item.getCaptcha());//定义SpannableString为第二段文字
        ssSecond.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Lable", item.getCaptcha());
                // 将ClipData内容放到系统剪贴板里。
                if(cm != null) {
                    cm.setPrimaryClip(mClipData);
                    Common.Toast(mContext, "已成功复制到剪切板");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call applies the default link styling first; the colour and underline
                // set afterwards override it.
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.text_color_blue));
                ds.setUnderlineText(false);
            }
        },0,ssSecond.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置点击事件

        SpannableString ssThird=new SpannableString(" 至12306进行核验，请您尽快完成以免影响继续购票。");//定义SpannableString为第三段文字

        // 复用的View需先清空旧文字
        tvInfo.setText("");
        tvInfo.append(ssFirst);
        tvInfo.append(ssSecond);
        tvInfo.append(ssThird);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so
        // copying would never happen.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件

    }
}
