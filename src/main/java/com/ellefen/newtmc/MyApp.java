/*
 * Application-wide holder for the app. onCreate sets the static instance, then sets up xUtils, the
 * crash handler, the Glide view tag, the screen size, EasyHttp and the TitleBar style, so other
 * code can reach shared state through getInstance(). Most members are plain in-memory fields that
 * carry login, ticket, train, hotel and order data between screens, and they are lost when the
 * process ends. A smaller group (module count, user, history data, ename, user icon, premium) also
 * writes to PrefsUtils on set and reads back lazily on get. A stack keeps the BaseActivityNew
 * instances passed to addActivity and removeActivity.
 */
package com.ellefen.newtmc;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.ViewTarget;
import com.hjq.bar.TitleBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.ellefen.common.config.Constant;
import com.ellefen.model.BeanSaveCachePay;
import com.ellefen.model.BeanTicketOrderUpdateInfo;
import com.ellefen.model.BeanTrainQueryParams;
import com.ellefen.model.Entity.hotel.SYSHOTELGEOLISTEntity;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.Pe_Info_Temp;
import com.ellefen.model.Entity.ticket.SysUserMileage;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_Sail;
import com.ellefen.model.Entity.train.SysTarinCityEntity;
import com.ellefen.model.ViewModel.system.ViewLogin;
import com.ellefen.model.ViewModel.system.ViewMassege;
import com.ellefen.newtmc.CustomView.MyTitleBarStytle;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.model.qthotel.QTHistoryData;
import com.ellefen.newtmc.utils.CrashHandlerUtil;
import com.ellefen.newtmc.utils.PrefsUtils;

import java.util.List;
import java.util.Stack;

import org.xutils.x;

public class MyApp extends Application {
    /**
     * Assigned in onCreate, so getInstance() returns null until Application.onCreate has run.
     */
    private static MyApp instance;
    /**
     * Activities are pushed in call order with no duplicate check, so adding the same activity
     * twice stores it twice.
     */
    private Stack<BaseActivityNew> mActivityStack = new Stack<>();
    static Context mContext;
    /**
     * In-memory copy of the module count, filled from preferences on the first getModuleCount()
     * after a restart.
     */
    String[] count;
    private final String TAG = MyApp.class.getSimpleName();
    private SysUserEntity user;
    List<QTHistoryData> historyData;
    private String eNAME;
    private int premium = 0;
    private String UserIcon;
    private String eName;
    private ViewLogin userLogin;
    private SysUserEntity Sys_User;
    private SysOrgEntity Sys_Org;
    private TextView tvDate, htvDate;
    private ImageView ivGo, ivDel;
    private Sys_Sail ticketInfo;
    private String ticketCode;
    private String hotelStrCode;
    private String trainStrCode;
    private String userType;
    private String OrderList;
    private String ticketUpdateCode;
    private List<Pe_Info_Temp> peInfoTempList;
    private List<SysTarinCityEntity> Sys_Tarin_City;
    private List<SysUserNOEntity> listSysUserNOEntity;
    private List<SysUserMileage> listSysUserMileageEntity;
    private List<SYSHOTELGEOLISTEntity> SYS_HOTEL_GEOLIST;
    private BeanTicketOrderUpdateInfo orderUpdateInfo;
    private BeanTrainQueryParams params;
    private ViewMassege massege;
    private BeanSaveCachePay cachePay;
    private String Effectivetime;
    private String Is_Show_PNRLimit;
    private String type;
    private String infotype;
    private String OL_OFID;
    public static final String S_MSG_TAG = "msgHandler";
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Set once, when the class is loaded, and public and mutable so any caller can overwrite it.
     */
    public static long lastClickDate = System.currentTimeMillis();
    private Boolean isVerifyTrain = false;
    private Boolean isTicketSuccess = false;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup so that getInstance() already works for code the later steps
        // may trigger.
        instance = this;
        x.Ext.init(this);
        x.Ext.setDebug(false); // 不输出debug日志
        mContext = getApplicationContext();
        new CrashHandlerUtil(this);
        // Glide keeps its request on a view tag, and a fixed resource id leaves the view's own
        // setTag(Object) free for other use.
        ViewTarget.setTagId(R.id.tag_glide);
        // Width and height are read once here. They stay as captured unless setScreenWidth or
        // setScreenHeight is called again.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        MyApp.setScreenWidth(wm.getDefaultDisplay().getWidth());
        MyApp.setScreenHeight(wm.getDefaultDisplay().getHeight());
        initHttp();
        TitleBar.initStyle(new MyTitleBarStytle(this));
    }

    public Context getContext() {
        // Fills the shared static on first use if onCreate has not set it yet.
        if (mContext == null) {
            mContext = getApplicationContext();
        }
        return mContext;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int screenWidth) {
        MyApp.screenWidth = screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void setScreenHeight(int screenHeight) {
        MyApp.screenHeight = screenHeight;
    }

    public void setHTvDate(TextView assess) {
        this.htvDate = assess;
    }

    public TextView getHTvDate() {
        return htvDate;
    }

    public void setTvDate(TextView assess) {
        this.tvDate = assess;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    public void setIvGo(ImageView assess) {
        this.ivGo = assess;
    }

    public ImageView getIvGo() {
        return ivGo;
    }

    public void setIvDel(ImageView assess) {
        this.ivDel = assess;
    }

    public ImageView getIvDel() {
        return ivDel;
    }

    public void setTicketInfo(Sys_Sail Sys_PNR) {
        this.ticketInfo = Sys_PNR;
    }

    public Sys_Sail getTicketInfo() {
        return ticketInfo;
    }

    public void setListPeInfoTemp(List<Pe_Info_Temp> pe_info_tempList) {
        this.peInfoTempList = pe_info_tempList;
    }

    public List<Pe_Info_Temp> getListPeInfoTemp() {
        return peInfoTempList;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * A null value comes back as "1", while an empty string is returned as it is.
     */
    public String getUserType() {
        if (userType == null)
            return "1";
        return userType;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setSys_Tarin_City(List<SysTarinCityEntity> sys_Tarin_City) {
        this.Sys_Tarin_City = sys_Tarin_City;
    }

    public List<SysTarinCityEntity> getSys_Tarin_City() {
        return Sys_Tarin_City;
    }

    public List<SYSHOTELGEOLISTEntity> getSYS_HOTEL_GEOLIST() {
        return SYS_HOTEL_GEOLIST;
    }

    public void setSYS_HOTEL_GEOLIST(List<SYSHOTELGEOLISTEntity> SYS_HOTEL_GEOLIST) {
        this.SYS_HOTEL_GEOLIST = SYS_HOTEL_GEOLIST;
    }

    public String getTrainStrCode() {
        return trainStrCode;
    }

    public void setTrainStrCode(String trainStrCode) {
        this.trainStrCode = trainStrCode;
    }

    public String getHotelStrCode() {
        return hotelStrCode;
    }

    public void setHotelStrCode(String hotelStrCode) {
        this.hotelStrCode = hotelStrCode;
    }

    /**
     * A non-null login copies its user and org only when each is non-null. A login whose user is
     * null therefore keeps the earlier Sys_User, while a null login clears both.
     */
    public void setUserLogin(ViewLogin userLogin) {
        this.userLogin = userLogin;
        if (userLogin != null) {
            if (userLogin.getRET().getSys_User() != null)
                this.setSys_User(userLogin.getRET().getSys_User());
            if (userLogin.getRET().getSys_Org() != null)
                this.setSys_Org(userLogin.getRET().getSys_Org());
        } else {
            this.setSys_User(null);
            this.setSys_Org(null);
        }
    }

    public ViewLogin getUserLogin() {
        return userLogin;
    }

    /**
     * This field differs from the persisted user behind getSysUser() and setUser(), and nothing
     * here keeps the two in step.
     */
    public void setSys_User(SysUserEntity Sys_User) {
        this.Sys_User = Sys_User;
    }

    public SysUserEntity getSys_User() {
        return this.Sys_User;
    }

    public void setSys_Org(SysOrgEntity Sys_Org) {
        this.Sys_Org = Sys_Org;
    }

    public SysOrgEntity getSys_Org() {
        return this.Sys_Org;
    }

    public void setSysUserNOList(List<SysUserNOEntity> listSysUserNOEntity) {
        this.listSysUserNOEntity = listSysUserNOEntity;
    }

    public List<SysUserNOEntity> getSysUserNOList() {
        return this.listSysUserNOEntity;
    }

    public void setUserMileageList(List<SysUserMileage> listSysUserMileageEntity) {
        this.listSysUserMileageEntity = listSysUserMileageEntity;
    }

    public List<SysUserMileage> getUserMileageList() {
        return this.listSysUserMileageEntity;
    }

    public void setENAME(String eNAME) {
        this.eNAME = eNAME;
    }

    public String getENAME() {
        return this.eNAME;
    }

    public void setViewMassege(ViewMassege ViewMassege) {
        this.massege = ViewMassege;
    }

    public ViewMassege getViewMassege() {
        return massege;
    }

    public String getOrderList() {
        return OrderList;
    }

    public void setOrderList(String orderList) {
        OrderList = orderList;
    }

    public String getTicketUpdateCode() {
        return ticketUpdateCode;
    }

    public void setTicketUpdateCode(String ticketUpdateCode) {
        this.ticketUpdateCode = ticketUpdateCode;
    }

    public BeanTicketOrderUpdateInfo getOrderUpdateInfo() {
        return orderUpdateInfo;
    }

    public void setOrderUpdateInfo(BeanTicketOrderUpdateInfo orderUpdateInfo) {
        this.orderUpdateInfo = orderUpdateInfo;
    }

    public BeanSaveCachePay getCachePay() {
        return cachePay;
    }

    public void setCachePay(BeanSaveCachePay cachePay) {
        this.cachePay = cachePay;
    }

    public String getEffectivetime() {
        return Effectivetime;
    }

    public void setEffectivetime(String effectivetime) {
        Effectivetime = effectivetime;
    }

    public String getIs_Show_PNRLimit() {
        return Is_Show_PNRLimit;
    }

    public void setIs_Show_PNRLimit(String is_Show_PNRLimit) {
        Is_Show_PNRLimit = is_Show_PNRLimit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfotype() {
        return infotype;
    }

    public void setInfotype(String infotype) {
        this.infotype = infotype;
    }

    public String getOL_OFID() {
        return OL_OFID;
    }

    public void setOL_OFID(String OL_OFID) {
        this.OL_OFID = OL_OFID;
    }

    public BeanTrainQueryParams getTrainParams() {
        return params;
    }

    public void setParams(BeanTrainQueryParams params) {
        this.params = params;
    }

    /**
     * Null is ignored, so the stack never holds a null entry.
     */
    public void addActivity(BaseActivityNew activity) {
        if (activity == null)
            return;
        mActivityStack.add(activity);
    }

    /**
     * Null and unknown activities are ignored. Stack.remove(Object) drops only the first match, so
     * a duplicated activity leaves one copy behind.
     */
    public void removeActivity(BaseActivityNew activity) {
        if (activity == null)
            return;
        if (mActivityStack.contains(activity))
            mActivityStack.remove(activity);
    }

    /**
     * The array is kept in memory and also stored under group "application", key "count", so it
     * outlives the process.
     */
    public void setModuleCount(String[] count) {
        this.count = count;
        PrefsUtils.putValue(this, "application", "count", count);
    }

    /**
     * On a cold start the field is null, so the array is read back from preferences once and
     * cached. If nothing was stored, it stays null.
     */
    public String[] getModuleCount() {
        if ((count) == null)
            count = (String[]) PrefsUtils.getObject(this, "application", "count");
        return count;
    }

    /**
     * Lazily loads the user stored by setUser from group "application", key "user", and returns
     * null if none was saved.
     */
    public SysUserEntity getSysUser() {
        if (user == null)
            user = (SysUserEntity) PrefsUtils.getObject(this, "application", "user");
        return user;
    }

    public void setUser(SysUserEntity user) {
        this.user = user;
        PrefsUtils.putValue(this, "application", "user", user);
    }

    public void setHistoryData(List<QTHistoryData> historyData) {
        this.historyData = historyData;
        PrefsUtils.putValue(this, "application", "historyData", historyData);
    }

    /**
     * An empty list also triggers a reload, so callers get whatever preferences hold under
     * "historyData" rather than the empty in-memory list.
     */
    public List<QTHistoryData> getHistoryData() {
        if (historyData == null || historyData.isEmpty())
            this.historyData = (List<QTHistoryData>) PrefsUtils.getObject(this, "application", "historyData");
        return historyData;
    }

    /**
     * Uses the two-argument key form without the "application" group, so "ename" is stored apart
     * from the grouped keys.
     */
    public void setEname(String eName) {
        this.eName = eName;
        PrefsUtils.putValue(this, "ename", eName);
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so either one triggers a read of "ename"
     * from preferences.
     */
    public String getEname() {
        if (TextUtils.isEmpty(eName))
            eName = PrefsUtils.getString(this, "ename");
        return eName;
    }

    /**
     * Stored under "userIconUrl", without a group, in the same way as ename.
     */
    public void setUserIcon(String userIcon) {
        UserIcon = userIcon;
        PrefsUtils.putValue(this, "userIconUrl", userIcon);
    }

    /**
     * Same lazy pattern as getEname: a null or empty field is refilled from preferences before it
     * is returned.
     */
    public String getUserIcon() {
        if (TextUtils.isEmpty(UserIcon)) {
            UserIcon = PrefsUtils.getString(this, "userIconUrl");
        }
        return UserIcon;
    }

    /**
     * The value is boxed with Integer.valueOf so PrefsUtils stores it under group "application",
     * key "permium".
     */
    public void setPermium(int premium) {
        this.premium = premium;
        PrefsUtils.putValue(this, "application", "permium", Integer.valueOf(premium));
    }

    /**
     * The in-memory field decides whether preferences are read at all. While it is 0, for example
     * on a fresh process or after setPermium(0), the result is 30 without a lookup. After
     * setPermium(12) the field is 12, so the stored value is read, and 30 is the default if it is
     * missing.
     */
    public int getPremium() {
        if (this.premium == 0)
            return 30;
        return PrefsUtils.getInt(this, "application", "permium", 30);
    }

    public Boolean getVerifyTrain() {
        return isVerifyTrain;
    }

    public void setVerifyTrain(Boolean verifyTrain) {
        isVerifyTrain = verifyTrain;
    }

    public Boolean getTicketSuccess() {
        return isTicketSuccess;
    }

    public void setTicketSuccess(Boolean ticketSuccess) {
        isTicketSuccess = ticketSuccess;
    }

    /**
     * The read timeout is 5 * 10000 = 50000, ten times the 5 * 1000 = 5000 used for write and
     * connect. With a retry count of 0, the two 500 retry delays matter only if the count is
     * raised.
     */
    private void initHttp() {
        // Must run before getInstance() is configured. Caching is NO_CACHE, yet the disk
        // converter, a 100 * 1024 * 1024 = 104857600 size cap, cache time -1 and version 1 are
        // still set, so a request that picks another cache mode has them ready.
        EasyHttp.init(this);
        //可以全局统一设置全局URL
        EasyHttp.getInstance().setBaseUrl(Constant.at("https://android.travel.example/"))
                //打开该调试开关,并选择输入log日志
                .debug("newtmc", false)
                //设置超时时间
                .setReadTimeOut(5 * 10000)
                .setWriteTimeOut(5 * 1000)
                .setConnectTimeout(5 * 1000)
                //设置重试次数
                .setRetryCount(0)
                //设置重试延迟时间
                .setRetryDelay(500)
                //设置重试叠加时间
                .setRetryIncreaseDelay(500)
                //设置缓存策略
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setCacheDiskConverter(new SerializableDiskConverter())
                .setCacheMaxSize(100 * 1024 * 1024)
                .setCacheVersion(1);
    }

}
