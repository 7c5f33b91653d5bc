/*
 * Gathers the app's fixed strings: the server addresses for the flight, hotel, visa and policy
 * services, and the keys under which values are stored or passed along. The system property
 * tmc.server is read once when the class loads. When set, it redirects every address built from
 * HOST or wrapped in at to that one host and port, while each scheme and path stays as written.
 * All values are static and fixed after class initialisation.
 */
package com.ellefen.common.config;

/**
 * 主要是存放一些常量
 */
public class Constant {
    /**
     * The server setting: system property tmc.server, "host:port". When set, every server address
     * keeps its scheme and moves to that host and port (see at); unset, the addresses stay as written.
     */
    public static final String SERVER = System.getProperty("tmc.server");

    public static String at(String url) {
        return SERVER == null ? url : url.replaceFirst("^(\\w+://)[^/]*", "$1" + SERVER);
    }

    public static final String HOST = SERVER != null ? SERVER : "android.app.example";
    public static final String WS_OPS = "App_Security/App.asmx?wsdl";

    /**
     * Every address built from ID uses https and follows HOST, so with tmc.server set these move
     * to that host and port as well.
     */
    public static final String ID = "https://" + HOST + "/";
    public static final String url = ID + "App_Security/App.asmx";
    public static final String help_url = ID + "m/help/";

    public static final String icon_url = ID + "Images/Img/Air/";
    public static final String icon_sys_logo_url = ID + "Images/App/Logo/";
    public static final String icon_sys_image_url = ID + "Images/Img/Sys/";

    public static final String other_web_url = ID + "BizFunction/";

    /**
     * 443 is the default HTTPS port, matching the https scheme used in ID; with tmc.server set, its port.
     */
    public static final int PORT = SERVER == null ? 443 : Integer.parseInt(SERVER.substring(SERVER.lastIndexOf(':') + 1));

    public static final String EMAIL="emali";
    public static final String PHONE="phone";

    /**
     * sharedPA里面保存这个的值是值查询是哪个版本登录的方便以后跳转
     * TTY     TMC                       签证
     *
     */
    public static final String NEWTMC= "newtmc";//   判断tmc版本是否为最新版本的
    public static final String PORTTYPE = "porttype";
    public static final String TICKETTYPE = "tickettype";
    public static final String ORDERTYPE = "ordertype";

    /**
     * TMC客户端URL定义
     * 国际机票TMC登录请求URL
     */
    public static final String TRIPURL = at("http://api.app.example/OpenAPI/Service.ashx");


    /**
     * 通过cityCode查询该用户所在城市HSE中对应的HRS和FSS级别
     */
    public static final String FIND_POLICY_BY_CODE = at("https://hse.app.example/country/findPolicyByCityCode");


    /**
     * TTY客户端URL定义
     */
    public static final String TYPE = "type";
    /**
     * TYPE and SKIPTYPE hold the same string, so code using either one reads and writes the same
     * key.
     */
    public static final String SKIPTYPE = "type";
    /**
     * TTY酒店登录URL
     */
    public static final String TTYURL = "/App_Security/AppTTYHotel.ashx";
    /**
     * TMC酒店登录URL
     */
    public static final String QTURL = "/App_Security/App_QT_Hotel.ashx";
    /**
     * HotelAPP登录URL
     */
    public static final String HOTELOPS = "/App_Security/HotelApp.ashx";
    /**
     * 美国签证  获取国家列表url
     * VISAURL  获取国家列表的固定的url的顶部地址
     * COUNTRYIMG  自定义的旗帜图片的地址url
     * COUNTRY_VISA_DETAILS     自定义获取签证须知的url地址
     * VERIFYUSER   验证用户是否已经加入到某个群组内
     * GET_COUNTRY   获取选择国家列表的url地址
     */
    public static final String VISAURL=at("https://wx.app.example");
    /**
     * Each visa address is wrapped in at on its own; the ones ending in "=" expect the caller to
     * append an id or group id.
     */
    public static final String COUNTRYIMG=at("https://wx.app.example/flags");
    public static final String COUNTRY_VISA_DETAILS=at("https://wx.app.example/app/countryVisaDetails?id=");
    public static final String VERIFYUSER=at("https://wx.app.example/app/isThereGroupInfo");
    public static final String GET_COUNTRY=at("https://wx.app.example/app/getCountrysList");
    public static final String GETTIMEAXISBYGROUPID=at("https://wx.app.example/app/getTimeAxisByGroupId?groupId=");
    public static final String GET_GROUPINFO = at("https://wx.app.example/app/getGroupInfo");

    /**
     * 测试
     * 查询测试
     */
    public static final String I_PLANE_URL = at("http://10.7.142.181:50487/api/app/");

    /**
     * These endpoints are appended to I_PLANE_URL after at has already run, so they follow
     * tmc.server too; when it is unset, I_FIND_COUNTRY is the test base plus "FindCountryList".
     */
    public static final String I_FIND_COUNTRY = I_PLANE_URL + "FindCountryList";
    public static final String I_FIND_CITY = I_PLANE_URL + "FindFlightCity";
    public static final String I_GET_CACHE_ORDER = I_PLANE_URL + "GetCaCheOrder";
    public static final String I_FIND_SPACE_STANDARD = I_PLANE_URL + "FindClassGradeAndStandard";
    public static final String I_FIND_CURRENT_USER = I_PLANE_URL + "FindCurrentUserInfo";
    public static final String I_GET_BASE_USER = I_PLANE_URL + "GetBaseUserList";
    public static final String I_SEARCH_FLIGHT = I_PLANE_URL + "SeachFlight";
    public static final String I_FIND_USER_INFO = I_PLANE_URL + "FindUserInfo";
    public static final String I_VALIDATE = I_PLANE_URL + "Validate";
    public static final String I_CONFIRM_ORDER = I_PLANE_URL + "ConfirmOrder";
    public static final String I_CREATE_ORDER = I_PLANE_URL + "CreateOrder";
    public static final String I_CANCEL_RULE = I_PLANE_URL + "CancelRebookRule";
    public static final String I_COMPOUND_QUERY = I_PLANE_URL + "CompoundQuery";
    public static final String I_BOOK_DATA = I_PLANE_URL + "BookData";

    /**
     * A key name rather than an address, so at is not applied.
     */
    public static final String I_CACHE_ID = "cache_id";


}
