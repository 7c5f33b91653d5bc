/*
 * Renders each passenger awaiting identity verification as one line of text: a notice with the
 * passenger's name and phone number, then the captcha as a blue, non-underlined link that copies
 * itself to the clipboard, then closing advice.
 */
package com.ellefen.newtmc.adapter.train;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.train.DetailListBean;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

/**
 * 验证身份 recyclerViewAdapter
 */
public class TrainCheckIdentityAdapter extends BaseQuickAdapter<DetailListBean, BaseViewHolder> {

    /**
     * The layout must contain a TextView with id item_check_info.
     */
    public TrainCheckIdentityAdapter(int layoutResId, @Nullable List<DetailListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DetailListBean item) {
        TextView itemTv = helper.getView(R.id.item_check_info);
        // Values are joined by string concatenation, so a null name or phone shows as null.
        final SpannableString s = new SpannableString("请通知乘车人" + item.getPassenger_name() + "使用手机号码" + item.getPassenger_phone() + "在30分钟内发送短信 ");
        SpannableString s1 = new SpannableString("" + item.getPassenger_captcha());
        s1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                // When no clipboard service is returned, nothing is copied and no toast appears.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Lable", item.getPassenger_captcha());
                if (null != clipboard) {
                    clipboard.setPrimaryClip(mClipData);
                    Common.Toast(mContext, "已成功复制到剪切板");
                }

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colour and underline are set after super so they override the default link
                // style.
                ds.setColor(mContext.getResources().getColor(R.color.text_color_blue));
                ds.setUnderlineText(false);
            }
        }, 0, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString s2 = new SpannableString(" 至12306进行核验，请您尽快完成以免影响继续购票。");
        // setText replaces any earlier text before the two appends, so a reused row does not build
        // up text from a previous item.
        itemTv.setText(s);
        itemTv.append(s1);
        itemTv.append(s2);
        // Without a link movement method the captcha span would not receive clicks.
        itemTv.setMovementMethod(LinkMovementMethod.getInstance());

    }

}
