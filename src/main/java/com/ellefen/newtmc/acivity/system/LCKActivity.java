/*
 * Lets the user edit their airline mileage cards: it fetches the stored cards for the current
 * user, turns each into a row in tl_root, and on save gathers the rows into SysUserMileage records
 * and sends them to the server as JSON. addView builds every row. A type-1 row is cleared by its
 * delete button and is never removed, while type-0 rows are removed. Both requests run through
 * actionCommon, which each request replaces. A successful save and the back button both close the
 * page with RESULT_OK.
 */
package com.ellefen.newtmc.acivity.system;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.ticket.SysUserMileage;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LCKActivity extends BaseActivity {

    MyApp myApp;

    private Button btn_add;

    private ArrayAdapter adapter;

    /**
     * Holds the most recent request object; getUserInfoAll and saveServiceData each create a fresh
     * one before running.
     */
    ActionCommon actionCommon;

    /**
     * Container of card rows. save reads every child, so each child must be a row inflated from
     * activity_item_lck that holds tv_hkgs and et_lck.
     */
    LinearLayout tl_root;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lck);
        setTopInfo();
        // init assigns tl_root, which the add button's handler set up in bindListener relies on.
        init();
        bindListener();
    }

    private void setTopInfo() {
        TextView textView = (TextView) findViewById(R.id.txtTitle);
        textView.setText(R.string.title_lck);
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageClose();
            }
        });

        TextView txtTitleRight = (TextView) findViewById(R.id.btn_ok);
        LinearLayout btn_ok = (LinearLayout) findViewById(R.id.ll_ok);
        txtTitleRight.setText("保存");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams topparams = ll_top_boot.getLayoutParams();
        // The bar height becomes 44 dp converted to pixels plus the value returned by
        // Util.getTopHeight.
        topparams.height = Util.dip2px(this, 44f) + Util.getTopHeight(this);
    }

    private void bindListener() {
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows added by hand are blank and of type 0, so their delete button removes them
                // outright.
                tl_root.addView(addView(tl_root, 0, null));
            }
        });
    }

    private void init() {
        tl_root = (LinearLayout) findViewById(R.id.tl_root);
        getUserInfoAll();
    }

    /**
     * 获取用户里程卡信息
     */
    private void getUserInfoAll() {
        // The request path is the get_user string resource formatted with the current user's UID.
        String methodname = String.format(getString(R.string.get_user),
                Common.GetUserUID(LCKActivity.this));

        actionCommon = new ActionCommonImpl<ViewUserInfo>(LCKActivity.this, new TypeToken<ViewUserInfo>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_app), methodname, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo data) {
                // If RET carries no mileage list at all, no row is added, and the add button is
                // the only way to get one.
                if (data.getRET().getSys_User_Mileage() != null) {
                    tl_root = (LinearLayout) findViewById(R.id.tl_root);

                    List<SysUserMileage> sysUserMileageList = data.getRET().getSys_User_Mileage();

                    if (sysUserMileageList != null && sysUserMileageList.size() > 0) {
                        for (int i = 0; i < sysUserMileageList.size(); i++) {
                            // Only the first stored card gets type 1, so its row is cleared rather
                            // than removed; for example, three cards yield rows of types 1, 0 and
                            // 0.
                            if (i == 0) {
                                tl_root.addView(addView(tl_root, 1, sysUserMileageList.get(i)));
                            } else {
                                tl_root.addView(addView(tl_root, 0, sysUserMileageList.get(i)));
                            }
                        }
                    } else {
                        // An empty list still gives one blank type-1 row for the user to fill in.
                        tl_root.addView(addView(tl_root, 1, null));
                    }
                }
            }

            @Override
            public void onFailure(String flag, String errmsg) {
                // Failure handling is left to the inherited initError with the server's flag and
                // message.
                initError(flag, errmsg);
            }
        });

    }


    /**
     * Every child of tl_root becomes a record with a fresh random UM_ID on each save, so IDs of
     * loaded cards are not carried over. Rows with both fields empty are skipped; the first other
     * row with an empty airline or card number stops the save and nothing is sent. With no rows,
     * an empty list is sent.
     */
    private void save() {
        List<SysUserMileage> sysUserMileageList = new ArrayList<SysUserMileage>();
        for (int i = 0; i < tl_root.getChildCount(); i++) {
            String uuid = UUID.randomUUID().toString();
            SysUserMileage sysUserMileage = new SysUserMileage();
            sysUserMileage.setUM_USERID(Common.GetUserUID(this));
            sysUserMileage.setUM_ID(uuid);
            // UM_NAME is always sent empty, and UM_TYPE is overwritten below with the airline text
            // for rows that are kept.
            sysUserMileage.setUM_NAME("");
            sysUserMileage.setUM_TYPE("");
            View view = tl_root.getChildAt(i);
            TextView tv_hkgs = (TextView) view.findViewById(R.id.tv_hkgs);
            EditText et_lck = (EditText) view.findViewById(R.id.et_lck);
            // Appending "" turns the CharSequence into a String; only an exactly empty value
            // counts as missing, so a value of spaces counts as filled.
            if ((tv_hkgs.getText() + "").equals("") && (et_lck.getText() + "").equals("")) {
                continue;
            }
            if ((tv_hkgs.getText() + "").equals("")) {
                Toast.makeText(this, "请选择航空公司", Toast.LENGTH_SHORT).show();
                tv_hkgs.requestFocus();
                return;
            } else {
                if ((et_lck.getText() + "").equals("")) {
                    Toast.makeText(this, "请填写卡号", Toast.LENGTH_SHORT).show();
                    et_lck.requestFocus();
                    return;
                } else {
                    // The airline stored is the display text of tv_hkgs, not the spinner position;
                    // addView maps that text back to a position when cards are loaded.
                    sysUserMileage.setUM_TYPE(tv_hkgs.getText() + "");
                    sysUserMileage.setUM_NO(et_lck.getText() + "");
                    sysUserMileageList.add(sysUserMileage);
                }
            }
        }
        saveServiceData(sysUserMileageList);
    }

    private View addView(LinearLayout tl_root, int type, SysUserMileage sysUserMileage) {
        // Copied into a final local so the delete listener below can read it.
        final int value = type;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflated with attachToRoot false, so the caller has to add the returned view to tl_root
        // itself.
        View view = LayoutInflater.from(LCKActivity.this).inflate(R.layout.activity_item_lck, tl_root, false);//实例化界面布局
        view.setLayoutParams(params);
        ImageButton imb_delete = (ImageButton) view.findViewById(R.id.imb_delete);
        final Spinner sp = (Spinner) view.findViewById(R.id.sp_hkgs);
        final TextView tv_hkgs = (TextView) view.findViewById(R.id.tv_hkgs);
        final TextView tv_hkgsid = (TextView) view.findViewById(R.id.tv_hkgsid);
        LinearLayout ll_hkgs = (LinearLayout) view.findViewById(R.id.ll_hkgs);
        final EditText et_lck = (EditText) view.findViewById(R.id.et_lck);

        ll_hkgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice list is rebuilt from the hkgs array on each click, with empty first
                // and third fields. The dialog gets the current tv_hkgs text as the preselection
                // and writes the pick into tv_hkgs and tv_hkgsid.
                List<BeanSpinnerData> temList = new ArrayList<BeanSpinnerData>();
                String[] data = getResources().getStringArray(R.array.hkgs);
                for (int i = 0; i < data.length; i++) {
                    BeanSpinnerData beanSpinnerData = new BeanSpinnerData("", data[i], "");
                    temList.add(beanSpinnerData);
                }
                String title = "选择航空公司";
                CustomSelectDialog sdialog = new CustomSelectDialog(LCKActivity.this, R.style.ThemeShouInfoDialog, temList, tv_hkgs.getText().toString(), tv_hkgs, tv_hkgsid, title);
                sdialog.show();
            }
        });

        imb_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting a type-1 row sets the spinner to position 0 and clears the card
                // number and the text in tv_hkgs.
                if (value == 1) {
                    sp.setSelection(0, true);
                    tv_hkgs.setText("");
                    et_lck.setText("");
                } else {
                    // Removes the row from the tl_root passed in, which every caller here supplies
                    // as the field.
                    tl_root.removeView(view);
                }
            }
        });

        // With a null card the row stays blank and the spinner keeps its default position.
        if (sysUserMileage != null) {
            et_lck.setText(sysUserMileage.getUM_NO());
            tv_hkgs.setText(sysUserMileage.getUM_TYPE());
            // Four airline names map to spinner positions 0 to 3, and any other text falls back to
            // 0; for example "东方航空" selects position 2. save never reads the spinner, only
            // tv_hkgs.
            switch (sysUserMileage.getUM_TYPE()) {
                case "中国国航":
                    sp.setSelection(0, true);
                    break;
                case "南方航空":
                    sp.setSelection(1, true);
                    break;
                case "东方航空":
                    sp.setSelection(2, true);
                    break;
                case "海南航空":
                    sp.setSelection(3, true);
                    break;
                default:
                    sp.setSelection(0, true);
                    break;
            }
        }
        return view;
    }

    /**
     * 保存里程卡
     */
    private void saveServiceData(List<SysUserMileage> sysUserMileageList) {
        // The whole list, possibly empty, is serialized and embedded with the user UID into the
        // save_user_mileage_list format string, so the JSON travels inside the method path.
        String json = JsonHelper.objectToJson(sysUserMileageList);
        String methodname = String.format(getString(R.string.save_user_mileage_list), Common.GetUserUID(this), json);
        MyLog.I(methodname);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_app), methodname, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // String.valueOf turns a null DATA into "null", which counts as failure. The page
                // closes with RESULT_OK only when the result is "1".
                String info = String.valueOf(data.GetRET().getDATA());
                if (!info.equals("1")) {
                    System.out.println("接口失败-保存里程卡-");
                    Common.Toast(LCKActivity.this, "保存里程卡失败");
                    return;
                }
                pageClose();
            }

            @Override
            public void onFailure(String flag, String errMsg) {
                MyLog.I("接口失败-保存里程卡-fag:" + flag + "msg:" + errMsg);
                initError(flag, errMsg);
            }

        });
    }

    private void pageClose() {
        // The same result code is used whether the user saved or just went back.
        Common.PageCloseResult(this, RESULT_OK);
    }

    /**
     * Shows the hkgs array as a single-choice list with index 0 preselected, writes the chosen
     * name into the given TextView and then dismisses the dialog.
     */
    public void dialog(final TextView textView) {
        final String[] LIST_ITEMS = getResources().getStringArray(R.array.hkgs);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择航空公司").setIcon(R.mipmap.ico_selected).setSingleChoiceItems(LIST_ITEMS, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = LIST_ITEMS[which];
                textView.setText(text);
                dialog.dismiss();
            }

        }).show();
    }
}
