/*
 * Lists the passengers handed over in the intent and, when the check button is pressed, sends
 * their names, ID numbers and phones to the train service to verify identity, then reports the
 * result. initView reads the passenger list into the shared list field and binds it to the
 * RecyclerView. checkIdentityInfo builds the request from that same field, so both paths guard
 * against it being null. The response handler counts failed passengers, groups their names by
 * failure status, and chooses between a toast and the status text.
 */
package com.ellefen.newtmc.acivity.train;

import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.train.DetailListBean;
import com.ellefen.model.ViewModel.train.ViewTrainCheckParams;
import com.ellefen.model.ViewModel.train.ViewTrainIsPassData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.train.TrainCheckIdentityAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_train_check_identity)
public class TrainCheckIdentityActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_check)
    private TitleBar titleBar;
    @ViewInject(R.id.check_recycle)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.tv_check_status)
    private TextView tvStatus;
    @ViewInject(R.id.btn_check)
    private Button btCheck;
    private ArrayList<DetailListBean> list;


    @Override
    protected int getTitleBarId() {
        return R.id.tb_check;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The extra is cast without a type check; if it is absent the field stays null, and both
        // the list setup and every later button press only show the generic error toast.
        list= (ArrayList<DetailListBean>) getIntent().getSerializableExtra("list");
        setListData();
    }

    private void setListData() {
        if (list==null){
            Common.Toast(this,getString(R.string.error_msg));
            return;
        }
        TrainCheckIdentityAdapter adapter = new TrainCheckIdentityAdapter(R.layout.item_train_check_identity, list);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Event(value = R.id.btn_check)
    private void onClick(View view) {
        // 触发核验
        checkIdentityInfo();

    }

    private void checkIdentityInfo() {
        if (list==null){
            Common.Toast(this,getString(R.string.error_msg));
            return;
        }
        // Each DetailListBean maps to one ViewTrainCheckParams that carries only name, ID number
        // and phone, in the same order as the displayed list.
        ArrayList<ViewTrainCheckParams> listTemp=new ArrayList<ViewTrainCheckParams>();
        for (int i = 0; i <list.size() ; i++) {
            ViewTrainCheckParams params = new ViewTrainCheckParams();
            params.setTP_PE_NAME(list.get(i).getPassenger_name());
            params.setTP_PE_NO(list.get(i).getPassenger_id_no());
            params.setTP_PE_PHONE(list.get(i).getPassenger_phone());
            listTemp.add(params);
        }

        // The whole list goes as one JSON array that is embedded into the request string below.
        String sForm = JsonHelper.objectToJson(listTemp);

        dialog= Common.LoadingDialogShow(this,"");
        // The get_is_pass format string takes the user UID first and the JSON array second.
        String params = String.format(getString(R.string.get_is_pass),
                Common.GetUserUID(this),
                sForm);
        MyLog.I(params);
        // The anonymous TypeToken supplies the runtime type that the response is parsed into.
        new ActionCommonImpl<ViewTrainIsPassData>(this,
                new TypeToken<ViewTrainIsPassData>() {
                }.getType()).run(
                getString(R.string.methodname_train),
                params,
                new ActionCallbackListener<ViewTrainIsPassData>() {
                    @Override
                    public void onSuccess(ViewTrainIsPassData data) {
                        Common.LoadingDialogClose(dialog);
                        // A missing response or an empty passenger list is reported as total
                        // failure by toast only, and tvStatus keeps its earlier text.
                        if (data == null || data.getRET().getPassengers() == null || data.getRET().getPassengers().size() == 0) {
                            Common.Toast(TrainCheckIdentityActivity.this,"核验均未通过");
                            return;
                        }
                        // Only a FAG of "1" is treated as a usable result; any other value shows
                        // the generic error toast.
                        if ("1".equals(data.getFAG())) {
                            int count=0;
                            StringBuilder statusS = new StringBuilder();
                            StringBuilder phone = new StringBuilder();
                            StringBuilder idS = new StringBuilder();
                            for (int i = 0; i <data .getRET().getPassengers().size() ; i++) {
                                // Every failed passenger is counted, but only status 6868 (phone)
                                // and status 3 (ID) add the name to a group; other statuses are
                                // counted without being named.
                                if (!data.getRET().getPassengers().get(i).isIs_passed()){
                                    if (data.getRET().getPassengers().get(i).getStatus()==6868){// 手机号没通过
                                        phone.append(data.getRET().getPassengers().get(i).getPassenger_name());
                                        phone.append(",");
                                    }else if (data.getRET().getPassengers().get(i).getStatus()==3){// 身份证
                                        idS.append(data.getRET().getPassengers().get(i).getPassenger_name());
                                        idS.append(",");
                                    }
                                    count++;

                                }
                            }
                            if (!TextUtils.isEmpty(phone.toString())){
                                // Each name is followed by a comma, so the last character is cut
                                // off: "A,B," becomes "A,B", then the phone message is appended.
                                statusS.append(phone.toString().substring(0,phone.toString().length()-1));
                                statusS.append("手机待核验");
                            }
                            if (!TextUtils.isEmpty(idS.toString())){
                                // The ID group is appended straight after the phone group with no
                                // separator, for example "A手机待核验B身份核验未通过".
                                statusS.append(idS.toString().substring(0,idS.toString().length()-1));
                                statusS.append("身份核验未通过");

                            }
                            String status = statusS.toString();

                            // An empty status means no failed passenger had status 6868 or 3. Only
                            // a count of zero is reported as passed.
                            if (count==0){
                                Common.Toast(TrainCheckIdentityActivity.this,"核验通过");
                                tvStatus.setText("核验通过");
                            }else if (count==data.getRET().getPassengers().size()){
                                Common.Toast(TrainCheckIdentityActivity.this,"核验未通过");
                            } else {
                                // A partial failure writes the grouped names, e.g. 1 of 3 failing
                                // with status 3 gives "Li身份核验未通过"; if no failure had status 6868
                                // or 3, it falls back to the generic failure text.
                                tvStatus.setText(TextUtils.isEmpty(status) ? "核验未通过" : status);
                            }
                        } else {
                            Common.Toast(TrainCheckIdentityActivity.this,getString(R.string.error_msg));
                        }

                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Failure codes and messages are handled by the base class's initError.
                        initError(code,message);
                    }
                });
    }

}
