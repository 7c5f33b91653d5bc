/*
 * Holds one order-form rule set as plain String values. For most form fields it keeps a Show flag
 * and a Write flag, and for some a _Data value. It also keeps a master switch, invoice and
 * insurance settings and a default passenger value. Nothing is parsed, checked or defaulted here:
 * every field starts as null and each setter stores its argument as given, so callers decide which
 * strings mean on and off. No method depends on another or on call order. Because the class
 * implements Serializable, default Java serialization writes the fields by name, so renaming one
 * changes the serialized form.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 * 制单规则数据模型
 */
public class Sys_Order_Rule implements Serializable {

    /**
     * Kept as a String like every flag in this class, so callers compare text instead of testing a
     * boolean; it stays null until setIsOpenOK runs.
     */
    private String IsOpenOK;//是否开启

    /**
     * Show group: fifteen flags, one per form field, listed in the same order as the fifteen Write
     * flags from Is_Write_ConstCenter onward, which repeat each suffix.
     */
    private String Is_Show_ConstCenter;//显示工程中心
    private String Is_Show_ProjectNo;//显示项目编号
    private String Is_Show_AREA;//显示大区
    private String Is_Show_CHECKUSER;//显示检票员
    private String  Is_Show_TRAVEL_NO;//差旅申请单
    private String  Is_Show_DBI;//审批编号
    private String  Is_Show_UATP_CARDNO;//需要UATP卡支付
    private String Is_Show_UATP_CARDTIME;//支付截止日期
    private String Is_Show_Order_Content;//制单内容
    private String  Is_Show_Order_Bak;//备注信息
    private String Is_Show_TRAVELCONTENT;//出行目的
    private String  Is_Show_AllPrice;//全价/协议价格
    private String  Is_Show_LowerPrice;//票面价格
    private String  Is_Show_AccpectContent;//特殊需求
    private String  Is_Show_Seat;//选座/指定座位


    /**
     * Values for four of the Show flags (AllPrice, LowerPrice, AccpectContent, Seat). The other
     * _Data fields, for Order_Content, TRAVELCONTENT, SelectSeatYCause, WXZBHBZDPJYY and
     * SelectTrainCause, are declared further down.
     */
    private String Is_Show_AllPrice_Data;//全价/协议价格
    private String  Is_Show_LowerPrice_Data;//票面价格
    private String Is_Show_AccpectContent_Data;//特殊需求
    private String  Is_Show_Seat_Data;//选座/指定座位

    /**
     * Write group: same suffixes and order as the Show group above. For example, Is_Show_Seat
     * pairs with Is_Write_Seat and Is_Show_Seat_Data.
     */
    private String Is_Write_ConstCenter;//工程中心
    private String Is_Write_ProjectNo;//项目编号
    private String Is_Write_AREA;//大区
    private String Is_Write_CHECKUSER;//检票员
    private String Is_Write_TRAVEL_NO;//差旅申请单
    private String Is_Write_DBI;//审批编号
    private String Is_Write_UATP_CARDNO;//UATP卡
    private String Is_Write_UATP_CARDTIME;//支付截止日期
    private String Is_Write_Order_Content;//制单内容
    private String Is_Write_Order_Bak;//备注信息
    private String Is_Write_TRAVELCONTENT;//出行目的
    private String Is_Write_AllPrice;//全价/协议价格
    private String Is_Write_LowerPrice;//票面价格
    private String Is_Write_AccpectContent;//特殊需求
    private String Is_Write_Seat;//选座/指定座位
    /**
     * The one Write flag whose suffix has no Show flag; the insurance display switch kept in this
     * class is Is_Show_BX.
     */
    private String Is_Write_BXBTX;//保险相关填写控制


    /**
     * Display switch for insurance; its default value is held separately in CR_ISOPENBX_TRUE.
     */
    private String Is_Show_BX;//是否显示保险
    /**
     * Value counterparts of Is_Show_Order_Content and Is_Show_TRAVELCONTENT, kept apart from the
     * other _Data fields.
     */
    private String  Is_Show_Order_Content_Data;//制单内容
    private String  Is_Show_TRAVELCONTENT_Data;//出行目的
    /**
     * Invoice settings: ISNEED_INVOICE holds whether an invoice is needed, Is_DDL_INVOICE_Data its
     * default choice; both are Strings stored without checks.
     */
    private String  ISNEED_INVOICE;//是否需要发票
    private String  Is_DDL_INVOICE_Data;//发票默认值
    /**
     * The CR_ fields hold default values rather than show or write switches.
     */
    private String CR_PSSET;//默认乘机人
    private String  CR_ISOPENBX_TRUE;//保险的默认值



    /**
     * Spelled with a lowercase s, unlike every other Is_Show_ field. Its accessors keep that case
     * (getIs_show_CLSQH), so code that looks it up by the usual Is_Show_ spelling will not find
     * it.
     */
    private String Is_show_CLSQH;//是否显示CLSQH
    private String Is_Write_CLSQH;//是否填写CLSQH



    /**
     * 行程制单--选座/指定座位指定原因
     */
    private String Is_Write_SelectSeatYCause;//填写指定座位指定原因
     /**
      * Show, _Data and Write together form one triple for the seat reason; the WXZBHBZDPJYY and
      * SelectTrainCause groups below follow the same three-field pattern.
      */
     private String Is_Show_SelectSeatYCause;//指定座位指定原因显示
    private String Is_Show_SelectSeatYCause_Data;//指定原因的值

    /**
     * 行程制单--评价原因
     */
    private String Is_Show_WXZBHBZDPJYY;//评价原因是否显示
    /**
     * Value for the evaluation reason; shown or written according to its two neighbouring flags.
     */
    private String Is_Show_WXZBHBZDPJYY_Data;//评价原因的值
    private String Is_Write_WXZBHBZDPJYY;//评价原因是否填写




    /**
     * 行程制单--改签车次/备注
     */
    private String Is_Show_SelectTrainCause;//显示改签车次/备注
    /**
     * Value for the train-change remark, alongside its Show and Write flags.
     */
    private String Is_Show_SelectTrainCause_Data;//改签车次/备注的值
    private String Is_Write_SelectTrainCause;//制单改签车次/备注


    /**
     * Returns the stored text unchanged, which is null if no setter has run.
     */
    public String getIsOpenOK() {
        return IsOpenOK;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so no this.
     * qualifier is needed. A rename that made the two names equal would turn this into a
     * self-assignment that leaves the field unchanged.
     */
    public void setIsOpenOK(String isOpenOK) {
        IsOpenOK = isOpenOK;
    }

    /**
     * The setters for the fifteen Show flags, the four _Data values and the fifteen Write flags
     * come first as one run, and their getters follow as a second run. From getIs_Show_BX onward,
     * each getter and setter sit together.
     */
    public void setIs_Show_ConstCenter(String is_Show_ConstCenter) {
        Is_Show_ConstCenter = is_Show_ConstCenter;
    }

    public void setIs_Show_ProjectNo(String is_Show_ProjectNo) {
        Is_Show_ProjectNo = is_Show_ProjectNo;
    }

    public void setIs_Show_AREA(String is_Show_AREA) {
        Is_Show_AREA = is_Show_AREA;
    }

    public void setIs_Show_CHECKUSER(String is_Show_CHECKUSER) {
        Is_Show_CHECKUSER = is_Show_CHECKUSER;
    }

    public void setIs_Show_TRAVEL_NO(String is_Show_TRAVEL_NO) {
        Is_Show_TRAVEL_NO = is_Show_TRAVEL_NO;
    }

    public void setIs_Show_DBI(String is_Show_DBI) {
        Is_Show_DBI = is_Show_DBI;
    }

    public void setIs_Show_UATP_CARDNO(String is_Show_UATP_CARDNO) {
        Is_Show_UATP_CARDNO = is_Show_UATP_CARDNO;
    }

    public void setIs_Show_UATP_CARDTIME(String is_Show_UATP_CARDTIME) {
        Is_Show_UATP_CARDTIME = is_Show_UATP_CARDTIME;
    }

    public void setIs_Show_Order_Content(String is_Show_Order_Content) {
        Is_Show_Order_Content = is_Show_Order_Content;
    }

    public void setIs_Show_Order_Bak(String is_Show_Order_Bak) {
        Is_Show_Order_Bak = is_Show_Order_Bak;
    }

    public void setIs_Show_TRAVELCONTENT(String is_Show_TRAVELCONTENT) {
        Is_Show_TRAVELCONTENT = is_Show_TRAVELCONTENT;
    }

    public void setIs_Show_AllPrice(String is_Show_AllPrice) {
        Is_Show_AllPrice = is_Show_AllPrice;
    }

    public void setIs_Show_LowerPrice(String is_Show_LowerPrice) {
        Is_Show_LowerPrice = is_Show_LowerPrice;
    }

    public void setIs_Show_AccpectContent(String is_Show_AccpectContent) {
        Is_Show_AccpectContent = is_Show_AccpectContent;
    }

    public void setIs_Show_Seat(String is_Show_Seat) {
        Is_Show_Seat = is_Show_Seat;
    }

    /**
     * _Data setters store the value text as given; nothing here ties it to whether the matching
     * Show flag is on.
     */
    public void setIs_Show_AllPrice_Data(String is_Show_AllPrice_Data) {
        Is_Show_AllPrice_Data = is_Show_AllPrice_Data;
    }

    public void setIs_Show_LowerPrice_Data(String is_Show_LowerPrice_Data) {
        Is_Show_LowerPrice_Data = is_Show_LowerPrice_Data;
    }

    public void setIs_Show_AccpectContent_Data(String is_Show_AccpectContent_Data) {
        Is_Show_AccpectContent_Data = is_Show_AccpectContent_Data;
    }

    public void setIs_Show_Seat_Data(String is_Show_Seat_Data) {
        Is_Show_Seat_Data = is_Show_Seat_Data;
    }

    /**
     * Write setters, in the same suffix order as the Show setters above.
     */
    public void setIs_Write_ConstCenter(String is_Write_ConstCenter) {
        Is_Write_ConstCenter = is_Write_ConstCenter;
    }

    public void setIs_Write_ProjectNo(String is_Write_ProjectNo) {
        Is_Write_ProjectNo = is_Write_ProjectNo;
    }

    public void setIs_Write_AREA(String is_Write_AREA) {
        Is_Write_AREA = is_Write_AREA;
    }

    public void setIs_Write_CHECKUSER(String is_Write_CHECKUSER) {
        Is_Write_CHECKUSER = is_Write_CHECKUSER;
    }

    public void setIs_Write_TRAVEL_NO(String is_Write_TRAVEL_NO) {
        Is_Write_TRAVEL_NO = is_Write_TRAVEL_NO;
    }

    public void setIs_Write_DBI(String is_Write_DBI) {
        Is_Write_DBI = is_Write_DBI;
    }

    public void setIs_Write_UATP_CARDNO(String is_Write_UATP_CARDNO) {
        Is_Write_UATP_CARDNO = is_Write_UATP_CARDNO;
    }

    public void setIs_Write_UATP_CARDTIME(String is_Write_UATP_CARDTIME) {
        Is_Write_UATP_CARDTIME = is_Write_UATP_CARDTIME;
    }

    public void setIs_Write_Order_Content(String is_Write_Order_Content) {
        Is_Write_Order_Content = is_Write_Order_Content;
    }

    public void setIs_Write_Order_Bak(String is_Write_Order_Bak) {
        Is_Write_Order_Bak = is_Write_Order_Bak;
    }

    public void setIs_Write_TRAVELCONTENT(String is_Write_TRAVELCONTENT) {
        Is_Write_TRAVELCONTENT = is_Write_TRAVELCONTENT;
    }

    public void setIs_Write_AllPrice(String is_Write_AllPrice) {
        Is_Write_AllPrice = is_Write_AllPrice;
    }

    public void setIs_Write_LowerPrice(String is_Write_LowerPrice) {
        Is_Write_LowerPrice = is_Write_LowerPrice;
    }

    public void setIs_Write_AccpectContent(String is_Write_AccpectContent) {
        Is_Write_AccpectContent = is_Write_AccpectContent;
    }

    public void setIs_Write_Seat(String is_Write_Seat) {
        Is_Write_Seat = is_Write_Seat;
    }

    /**
     * Getter run matching the setter run above; each returns the field as stored, null when unset.
     */
    public String getIs_Show_ConstCenter() {
        return Is_Show_ConstCenter;
    }

    public String getIs_Show_ProjectNo() {
        return Is_Show_ProjectNo;
    }

    public String getIs_Show_AREA() {
        return Is_Show_AREA;
    }

    public String getIs_Show_CHECKUSER() {
        return Is_Show_CHECKUSER;
    }

    public String getIs_Show_TRAVEL_NO() {
        return Is_Show_TRAVEL_NO;
    }

    public String getIs_Show_DBI() {
        return Is_Show_DBI;
    }

    public String getIs_Show_UATP_CARDNO() {
        return Is_Show_UATP_CARDNO;
    }

    public String getIs_Show_UATP_CARDTIME() {
        return Is_Show_UATP_CARDTIME;
    }

    public String getIs_Show_Order_Content() {
        return Is_Show_Order_Content;
    }

    public String getIs_Show_Order_Bak() {
        return Is_Show_Order_Bak;
    }

    public String getIs_Show_TRAVELCONTENT() {
        return Is_Show_TRAVELCONTENT;
    }

    public String getIs_Show_AllPrice() {
        return Is_Show_AllPrice;
    }

    public String getIs_Show_LowerPrice() {
        return Is_Show_LowerPrice;
    }

    public String getIs_Show_AccpectContent() {
        return Is_Show_AccpectContent;
    }

    public String getIs_Show_Seat() {
        return Is_Show_Seat;
    }

    /**
     * Returns the stored _Data text regardless of the matching Show flag.
     */
    public String getIs_Show_AllPrice_Data() {
        return Is_Show_AllPrice_Data;
    }

    public String getIs_Show_LowerPrice_Data() {
        return Is_Show_LowerPrice_Data;
    }

    public String getIs_Show_AccpectContent_Data() {
        return Is_Show_AccpectContent_Data;
    }

    public String getIs_Show_Seat_Data() {
        return Is_Show_Seat_Data;
    }

    /**
     * Write getters, again in the shared suffix order.
     */
    public String getIs_Write_ConstCenter() {
        return Is_Write_ConstCenter;
    }

    public String getIs_Write_ProjectNo() {
        return Is_Write_ProjectNo;
    }

    public String getIs_Write_AREA() {
        return Is_Write_AREA;
    }

    public String getIs_Write_CHECKUSER() {
        return Is_Write_CHECKUSER;
    }

    public String getIs_Write_TRAVEL_NO() {
        return Is_Write_TRAVEL_NO;
    }

    public String getIs_Write_DBI() {
        return Is_Write_DBI;
    }

    public String getIs_Write_UATP_CARDNO() {
        return Is_Write_UATP_CARDNO;
    }

    public String getIs_Write_UATP_CARDTIME() {
        return Is_Write_UATP_CARDTIME;
    }

    public String getIs_Write_Order_Content() {
        return Is_Write_Order_Content;
    }

    public String getIs_Write_Order_Bak() {
        return Is_Write_Order_Bak;
    }

    public String getIs_Write_TRAVELCONTENT() {
        return Is_Write_TRAVELCONTENT;
    }

    public String getIs_Write_AllPrice() {
        return Is_Write_AllPrice;
    }

    public String getIs_Write_LowerPrice() {
        return Is_Write_LowerPrice;
    }

    public String getIs_Write_AccpectContent() {
        return Is_Write_AccpectContent;
    }

    public String getIs_Write_Seat() {
        return Is_Write_Seat;
    }

    /**
     * From here, each field's getter and setter are declared as a pair.
     */
    public String getIs_Show_BX() {
        return Is_Show_BX;
    }

    public void setIs_Show_BX(String is_Show_BX) {
        Is_Show_BX = is_Show_BX;
    }

    public String getIs_Show_Order_Content_Data() {
        return Is_Show_Order_Content_Data;
    }

    public void setIs_Show_Order_Content_Data(String is_Show_Order_Content_Data) {
        Is_Show_Order_Content_Data = is_Show_Order_Content_Data;
    }

    public String getIs_Show_TRAVELCONTENT_Data() {
        return Is_Show_TRAVELCONTENT_Data;
    }

    public void setIs_Show_TRAVELCONTENT_Data(String is_Show_TRAVELCONTENT_Data) {
        Is_Show_TRAVELCONTENT_Data = is_Show_TRAVELCONTENT_Data;
    }

    public String getISNEED_INVOICE() {
        return ISNEED_INVOICE;
    }

    /**
     * Uses this. because the parameter has the same name as the field; without it the assignment
     * would only overwrite the parameter and the field would stay null.
     */
    public void setISNEED_INVOICE(String ISNEED_INVOICE) {
        this.ISNEED_INVOICE = ISNEED_INVOICE;
    }

    public String getIs_DDL_INVOICE_Data() {
        return Is_DDL_INVOICE_Data;
    }

    public void setIs_DDL_INVOICE_Data(String is_DDL_INVOICE_Data) {
        Is_DDL_INVOICE_Data = is_DDL_INVOICE_Data;
    }

    public String getCR_PSSET() {
        return CR_PSSET;
    }

    /**
     * Same name shadowing as ISNEED_INVOICE, so this. is required here too.
     */
    public void setCR_PSSET(String CR_PSSET) {
        this.CR_PSSET = CR_PSSET;
    }

    public String getCR_ISOPENBX_TRUE() {
        return CR_ISOPENBX_TRUE;
    }

    /**
     * this. is needed because the parameter shadows the field of the same name.
     */
    public void setCR_ISOPENBX_TRUE(String CR_ISOPENBX_TRUE) {
        this.CR_ISOPENBX_TRUE = CR_ISOPENBX_TRUE;
    }

    /**
     * Accessor names keep the lowercase s of the field, so the property name differs in case from
     * its Is_Write_CLSQH partner.
     */
    public String getIs_show_CLSQH() {
        return Is_show_CLSQH;
    }

    public void setIs_show_CLSQH(String is_show_CLSQH) {
        Is_show_CLSQH = is_show_CLSQH;
    }

    public String getIs_Write_CLSQH() {
        return Is_Write_CLSQH;
    }

    public void setIs_Write_CLSQH(String is_Write_CLSQH) {
        Is_Write_CLSQH = is_Write_CLSQH;
    }

    /**
     * Accessors for the seat-reason triple; each returns or stores its own field independently.
     */
    public String getIs_Write_SelectSeatYCause() {
        return Is_Write_SelectSeatYCause;
    }

    public void setIs_Write_SelectSeatYCause(String is_Write_SelectSeatYCause) {
        Is_Write_SelectSeatYCause = is_Write_SelectSeatYCause;
    }

    public String getIs_Show_SelectSeatYCause() {
        return Is_Show_SelectSeatYCause;
    }

    public void setIs_Show_SelectSeatYCause(String is_Show_SelectSeatYCause) {
        Is_Show_SelectSeatYCause = is_Show_SelectSeatYCause;
    }

    public String getIs_Show_SelectSeatYCause_Data() {
        return Is_Show_SelectSeatYCause_Data;
    }

    public void setIs_Show_SelectSeatYCause_Data(String is_Show_SelectSeatYCause_Data) {
        Is_Show_SelectSeatYCause_Data = is_Show_SelectSeatYCause_Data;
    }

    /**
     * Accessors for the evaluation-reason triple; no accessor reads another field.
     */
    public String getIs_Show_WXZBHBZDPJYY() {
        return Is_Show_WXZBHBZDPJYY;
    }

    public void setIs_Show_WXZBHBZDPJYY(String is_Show_WXZBHBZDPJYY) {
        Is_Show_WXZBHBZDPJYY = is_Show_WXZBHBZDPJYY;
    }

    public String getIs_Show_WXZBHBZDPJYY_Data() {
        return Is_Show_WXZBHBZDPJYY_Data;
    }

    public void setIs_Show_WXZBHBZDPJYY_Data(String is_Show_WXZBHBZDPJYY_Data) {
        Is_Show_WXZBHBZDPJYY_Data = is_Show_WXZBHBZDPJYY_Data;
    }

    public String getIs_Write_WXZBHBZDPJYY() {
        return Is_Write_WXZBHBZDPJYY;
    }

    public void setIs_Write_WXZBHBZDPJYY(String is_Write_WXZBHBZDPJYY) {
        Is_Write_WXZBHBZDPJYY = is_Write_WXZBHBZDPJYY;
    }

    /**
     * Accessors for the train-change triple, declared in the order Show, Write, then _Data.
     */
    public String getIs_Show_SelectTrainCause() {
        return Is_Show_SelectTrainCause;
    }

    public void setIs_Show_SelectTrainCause(String is_Show_SelectTrainCause) {
        Is_Show_SelectTrainCause = is_Show_SelectTrainCause;
    }

    public String getIs_Write_SelectTrainCause() {
        return Is_Write_SelectTrainCause;
    }

    public void setIs_Write_SelectTrainCause(String is_Write_SelectTrainCause) {
        Is_Write_SelectTrainCause = is_Write_SelectTrainCause;
    }

    public String getIs_Show_SelectTrainCause_Data() {
        return Is_Show_SelectTrainCause_Data;
    }

    public void setIs_Show_SelectTrainCause_Data(String is_Show_SelectTrainCause_Data) {
        Is_Show_SelectTrainCause_Data = is_Show_SelectTrainCause_Data;
    }

    /**
     * Returns the insurance-related write control as stored; null until assigned.
     */
    public String getIs_Write_BXBTX() {
        return Is_Write_BXBTX;
    }
}
