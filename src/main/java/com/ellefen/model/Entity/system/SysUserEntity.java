/*
 * Holds one user or traveller record as a flat set of string properties plus one numeric counter,
 * filled field by field through the setters and read back through the getters. Each accessor only
 * stores or returns its own field. No method validates, trims, converts or derives a value, so the
 * codes and limits given in the field notes hold only if callers keep them. Implementing
 * Serializable lets whole instances be written to and read from Java object streams.
 */
package com.ellefen.model.Entity.system;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class layout.
 * Adding, removing or retyping a field changes that value, and streams written before the change
 * then fail to deserialize into the new class.
 */
public class SysUserEntity implements Serializable {
	/**
	 * Every String field here starts as null and stays null until its setter is called, so each
	 * getter returns null for anything never set.
	 */
	private String USER_UID;// 唯一id
	private String USER_NAME;// 姓名
	/**
	 * setUSER_SEX stores any string unchanged, including null, lowercase letters or codes outside
	 * the listed three.
	 */
	private String USER_SEX;// 性别,M::男 F::女 N::未注
	/**
	 * The letters-or-digits rule and the 6 to 16 length limit are not checked by setUSER_NO. A
	 * 20-character value is stored as given.
	 */
	private String USER_NO;// 证件号,仅可以输入数字或字母,且限，证件号码长度 6-16 位
	private String USER_POSITION;// 职务
	private String USER_PHONE;// 手机号码
	private String USER_EMAIL;// 常用邮箱
	private String USER_TEL;// 办公电话
	private String USER_SPHONE;// 次要手机号码
	private String USER_SEMAIL;// 次要邮箱
	private String USER_LOGINID;// 关联登录账号(系统账号)
	private String USER_OFFICENO;// 工号
	private String USER_ATSNAME;// ats姓名
	/**
	 * This field is not marked transient, so it is written out with the rest of the object
	 * whenever an instance is serialized, like every other field here.
	 */
	private String USER_ATSPASSWORD;// ats密码
	private String USER_CTCT;// 合作商名称
	private String USER_CONTENT;// 备注信息
	private String USER_OPSUSER;// 操作人
	/**
	 * The operation time is kept as text and nothing here parses it, so sorting or comparing times
	 * depends on the format the caller wrote.
	 */
	private String USER_OPSTIME;// 操作时间
	/**
	 * The status flag is compared by callers as text, so "Y" and "y" are different values to any
	 * equals check.
	 */
	private String USER_STATES;// 状态[Y:可用N:禁用]
	private String USER_ISDELETE;// 是否删除
	private String USER_PASSTYPE;// 身份类型，P=成人，C=儿童，B=婴儿
	private String USER_PASSWORD;// 身份号码
	/**
	 * The type is a numeric code held as a string, for example "3" and not 3. Nothing here applies
	 * the default from the note: the field is null until setUSER_ROOTTYPE is called.
	 */
	private String USER_ROOTTYPE;// 根节点类型 默认1=游客账号，2：渠道合作账号，3：内部账号
	private String USER_ROOTID;// 根节点编号 登录账号的账号id
	private String UC_ENSTART;// 英文姓，姓名（小写）
	private String UC_ENMNAME;// 乘机人英文名，名字（小写）
	private String UC_ENALLNAME;// 乘机人联系人英文名，姓和名组合
	private String UC_VIP;// VIP
	private String UC_OA;// 外部编号
	private String UC_COUNTRY;// 护照所属国
	/**
	 * The seat letters are not checked on set. UC_SEATSETEX holds a second preference in the same
	 * form, and neither field affects the other.
	 */
	private String UC_SEATSET;// 偏好座位,A-靠窗,B-靠走道,C-中间,D-无座
	private String UC_LEADER;// 是否领队
	private String UC_ISLOGN;// 是否登录
	/**
	 * The birth date is plain text with no date type or parsing, so any age or date arithmetic has
	 * to parse it first.
	 */
	private String UC_BIRTHDAY;// 出生日期
	private String UC_TICKETBAK;// 机票碎片
	private String UC_TICKET_SEAT;// 机票偏好座位
	private String UC_TRAIN_SEAT;// 火车偏好座位
	private String UC_CONTENT;// 备注信息
	private String UC_POSITION;// 职务
	private String UC_SEATSETEX;// 备用座位偏好
	private String UC_CHI;// 是否为中国籍
	private String UC_LINKCONTENT;// 联系人备注
	private String USER_SHOWCONFIG;// 代码显示配置
	private String USER_WORKDAY;// 工作日期
	/**
	 * The start and end strings are stored separately from USER_WORKDAY and from each other.
	 * Setting one never updates the others, so callers keep the three consistent.
	 */
	private String USER_SWORKDAY;// 工作日期开始一字符串
	private String USER_EWORKDAY;// 工作日期结束一字符串
	private String USER_NOWORKDAY;// 非工作日期
	private String USER_NOSWORKDAY;// 非工作日期开始一字符串
	private String USER_NOEWORKDAY;// 非工作日期结束一字符串
	private String UC_ENUSERNAME;// 拼音姓名
	//--以下字段为辅助字段
	private String UC_ISCHECKED ;
	/**
	 * This is the only primitive field, so it defaults to 0.0 and not null. A reader cannot tell a
	 * count that was never set from an explicit zero.
	 */
	private double UC_COUNT;
	private String UC_IS_PROVATE;// 是否为私有用户
	private String USER_RELATION;// 与乘客关系（乘机人用）
	/**
	 * The origin is stored as the text "1", "2" or "3" and is not restricted to those values.
	 */
	private String USER_ORIGIN;// 乘机人数据来源:1::前台,2::后台,3::提交订单（乘机人用）
	private String USER_TRAINNAME;// 12306乘机人用户名
	/**
	 * It is kept as plain text like USER_ATSPASSWORD and is included in serialized output.
	 */
	private String USER_TRAINPWD;// 12306乘机人密码

	public String getUSER_UID() {
		return USER_UID;
	}

	public void setUC_IS_PROVATE(String uC_IS_PROVATE) {
		UC_IS_PROVATE = uC_IS_PROVATE;
	}

	public void setUSER_UID(String uSER_UID) {
		USER_UID = uSER_UID;
	}

	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}

	public void setUSER_SEX(String uSER_SEX) {
		USER_SEX = uSER_SEX;
	}

	public void setUSER_NO(String uSER_NO) {
		USER_NO = uSER_NO;
	}

	public void setUSER_POSITION(String uSER_POSITION) {
		USER_POSITION = uSER_POSITION;
	}

	public void setUSER_PHONE(String uSER_PHONE) {
		USER_PHONE = uSER_PHONE;
	}

	public void setUSER_EMAIL(String uSER_EMAIL) {
		USER_EMAIL = uSER_EMAIL;
	}

	public void setUSER_TEL(String uSER_TEL) {
		USER_TEL = uSER_TEL;
	}

	public void setUSER_SPHONE(String uSER_SPHONE) {
		USER_SPHONE = uSER_SPHONE;
	}

	public void setUSER_SEMAIL(String uSER_SEMAIL) {
		USER_SEMAIL = uSER_SEMAIL;
	}

	public void setUSER_LOGINID(String uSER_LOGINID) {
		USER_LOGINID = uSER_LOGINID;
	}

	public void setUSER_OFFICENO(String uSER_OFFICENO) {
		USER_OFFICENO = uSER_OFFICENO;
	}

	public void setUSER_ATSNAME(String uSER_ATSNAME) {
		USER_ATSNAME = uSER_ATSNAME;
	}

	public void setUSER_ATSPASSWORD(String uSER_ATSPASSWORD) {
		USER_ATSPASSWORD = uSER_ATSPASSWORD;
	}

	public void setUSER_CTCT(String uSER_CTCT) {
		USER_CTCT = uSER_CTCT;
	}

	public void setUSER_CONTENT(String uSER_CONTENT) {
		USER_CONTENT = uSER_CONTENT;
	}

	public void setUSER_OPSUSER(String uSER_OPSUSER) {
		USER_OPSUSER = uSER_OPSUSER;
	}

	public void setUSER_OPSTIME(String uSER_OPSTIME) {
		USER_OPSTIME = uSER_OPSTIME;
	}

	public void setUSER_STATES(String uSER_STATES) {
		USER_STATES = uSER_STATES;
	}

	public void setUSER_ISDELETE(String uSER_ISDELETE) {
		USER_ISDELETE = uSER_ISDELETE;
	}

	public void setUSER_PASSTYPE(String uSER_PASSTYPE) {
		USER_PASSTYPE = uSER_PASSTYPE;
	}

	public void setUSER_PASSWORD(String uSER_PASSWORD) {
		USER_PASSWORD = uSER_PASSWORD;
	}

	public void setUSER_ROOTTYPE(String uSER_ROOTTYPE) {
		USER_ROOTTYPE = uSER_ROOTTYPE;
	}

	public void setUSER_ROOTID(String uSER_ROOTID) {
		USER_ROOTID = uSER_ROOTID;
	}

	public void setUC_ENSTART(String uC_ENSTART) {
		UC_ENSTART = uC_ENSTART;
	}

	public void setUC_ENMNAME(String uC_ENMNAME) {
		UC_ENMNAME = uC_ENMNAME;
	}

	public void setUC_ENALLNAME(String uC_ENALLNAME) {
		UC_ENALLNAME = uC_ENALLNAME;
	}

	public void setUC_VIP(String uC_VIP) {
		UC_VIP = uC_VIP;
	}

	public void setUC_OA(String uC_OA) {
		UC_OA = uC_OA;
	}

	public void setUC_COUNTRY(String uC_COUNTRY) {
		UC_COUNTRY = uC_COUNTRY;
	}

	public void setUC_SEATSET(String uC_SEATSET) {
		UC_SEATSET = uC_SEATSET;
	}

	public void setUC_LEADER(String uC_LEADER) {
		UC_LEADER = uC_LEADER;
	}

	public void setUC_ISLOGN(String uC_ISLOGN) {
		UC_ISLOGN = uC_ISLOGN;
	}

	public void setUC_BIRTHDAY(String uC_BIRTHDAY) {
		UC_BIRTHDAY = uC_BIRTHDAY;
	}

	public void setUC_TICKETBAK(String uC_TICKETBAK) {
		UC_TICKETBAK = uC_TICKETBAK;
	}

	public void setUC_CONTENT(String uC_CONTENT) {
		UC_CONTENT = uC_CONTENT;
	}

	public void setUC_POSITION(String uC_POSITION) {
		UC_POSITION = uC_POSITION;
	}

	public void setUC_SEATSETEX(String uC_SEATSETEX) {
		UC_SEATSETEX = uC_SEATSETEX;
	}

	public void setUC_CHI(String uC_CHI) {
		UC_CHI = uC_CHI;
	}

	public void setUC_LINKCONTENT(String uC_LINKCONTENT) {
		UC_LINKCONTENT = uC_LINKCONTENT;
	}

	public void setUSER_SHOWCONFIG(String uSER_SHOWCONFIG) {
		USER_SHOWCONFIG = uSER_SHOWCONFIG;
	}

	public void setUSER_WORKDAY(String uSER_WORKDAY) {
		USER_WORKDAY = uSER_WORKDAY;
	}

	public void setUSER_SWORKDAY(String uSER_SWORKDAY) {
		USER_SWORKDAY = uSER_SWORKDAY;
	}

	public void setUSER_EWORKDAY(String uSER_EWORKDAY) {
		USER_EWORKDAY = uSER_EWORKDAY;
	}

	public void setUSER_NOWORKDAY(String uSER_NOWORKDAY) {
		USER_NOWORKDAY = uSER_NOWORKDAY;
	}

	public void setUSER_NOSWORKDAY(String uSER_NOSWORKDAY) {
		USER_NOSWORKDAY = uSER_NOSWORKDAY;
	}

	public void setUSER_NOEWORKDAY(String uSER_NOEWORKDAY) {
		USER_NOEWORKDAY = uSER_NOEWORKDAY;
	}

	public void setUC_ENUSERNAME(String uC_ENUSERNAME) {
		UC_ENUSERNAME = uC_ENUSERNAME;
	}

	public void setUC_ISCHECKED(String uC_ISCHECKED) {
		UC_ISCHECKED = uC_ISCHECKED;
	}

	/**
	 * The value is stored as given, so fractions such as 1.5, negative numbers or NaN are all kept
	 * unchanged.
	 */
	public void setUC_COUNT(double uC_COUNT) {
		UC_COUNT = uC_COUNT;
	}

	public void setUC_TICKET_SEAT(String uC_TICKET_SEAT) {
		UC_TICKET_SEAT = uC_TICKET_SEAT;
	}

	public void setUC_TRAIN_SEAT(String uC_TRAIN_SEAT) {
		UC_TRAIN_SEAT = uC_TRAIN_SEAT;
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public String getUSER_SEX() {
		return USER_SEX;
	}

	public String getUSER_NO() {
		return USER_NO;
	}

	public String getUSER_POSITION() {
		return USER_POSITION;
	}

	public String getUSER_PHONE() {
		return USER_PHONE;
	}

	public String getUSER_EMAIL() {
		return USER_EMAIL;
	}

	public String getUSER_TEL() {
		return USER_TEL;
	}

	public String getUSER_SPHONE() {
		return USER_SPHONE;
	}

	public String getUSER_SEMAIL() {
		return USER_SEMAIL;
	}

	public String getUSER_LOGINID() {
		return USER_LOGINID;
	}

	public String getUSER_OFFICENO() {
		return USER_OFFICENO;
	}

	public String getUSER_ATSNAME() {
		return USER_ATSNAME;
	}

	public String getUSER_ATSPASSWORD() {
		return USER_ATSPASSWORD;
	}

	public String getUSER_CTCT() {
		return USER_CTCT;
	}

	public String getUSER_CONTENT() {
		return USER_CONTENT;
	}

	public String getUSER_OPSUSER() {
		return USER_OPSUSER;
	}

	public String getUSER_OPSTIME() {
		return USER_OPSTIME;
	}

	public String getUSER_STATES() {
		return USER_STATES;
	}

	public String getUSER_ISDELETE() {
		return USER_ISDELETE;
	}

	public String getUSER_PASSTYPE() {
		return USER_PASSTYPE;
	}

	public String getUSER_PASSWORD() {
		return USER_PASSWORD;
	}

	public String getUSER_ROOTTYPE() {
		return USER_ROOTTYPE;
	}

	public String getUSER_ROOTID() {
		return USER_ROOTID;
	}

	public String getUC_ENSTART() {
		return UC_ENSTART;
	}

	public String getUC_ENMNAME() {
		return UC_ENMNAME;
	}

	public String getUC_ENALLNAME() {
		return UC_ENALLNAME;
	}

	public String getUC_VIP() {
		return UC_VIP;
	}

	public String getUC_OA() {
		return UC_OA;
	}

	public String getUC_COUNTRY() {
		return UC_COUNTRY;
	}

	public String getUC_SEATSET() {
		return UC_SEATSET;
	}

	public String getUC_LEADER() {
		return UC_LEADER;
	}

	public String getUC_ISLOGN() {
		return UC_ISLOGN;
	}

	public String getUC_BIRTHDAY() {
		return UC_BIRTHDAY;
	}

	public String getUC_TICKETBAK() {
		return UC_TICKETBAK;
	}

	public String getUC_CONTENT() {
		return UC_CONTENT;
	}

	public String getUC_POSITION() {
		return UC_POSITION;
	}

	public String getUC_SEATSETEX() {
		return UC_SEATSETEX;
	}

	public String getUC_CHI() {
		return UC_CHI;
	}

	public String getUC_LINKCONTENT() {
		return UC_LINKCONTENT;
	}

	public String getUSER_SHOWCONFIG() {
		return USER_SHOWCONFIG;
	}

	public String getUSER_WORKDAY() {
		return USER_WORKDAY;
	}

	public String getUSER_SWORKDAY() {
		return USER_SWORKDAY;
	}

	public String getUSER_EWORKDAY() {
		return USER_EWORKDAY;
	}

	public String getUSER_NOWORKDAY() {
		return USER_NOWORKDAY;
	}

	public String getUSER_NOSWORKDAY() {
		return USER_NOSWORKDAY;
	}

	public String getUSER_NOEWORKDAY() {
		return USER_NOEWORKDAY;
	}

	public String getUC_ENUSERNAME() {
		return UC_ENUSERNAME;
	}

	public String getUC_ISCHECKED() {
		return UC_ISCHECKED;
	}

	/**
	 * Returns 0.0 when setUC_COUNT was never called.
	 */
	public double getUC_COUNT() {
		return UC_COUNT;
	}

	public String getUC_TICKET_SEAT() {
		return UC_TICKET_SEAT;
	}

	public String getUC_TRAIN_SEAT() {
		return UC_TRAIN_SEAT;
	}

	public String getUC_IS_PROVATE() {
		return UC_IS_PROVATE;
	}

	/**
	 * @return the uSER_RELATION
	 */
	public String getUSER_RELATION() {
		return USER_RELATION;
	}

	/**
	 * @param uSER_RELATION the uSER_RELATION to set
	 */
	public void setUSER_RELATION(String uSER_RELATION) {
		USER_RELATION = uSER_RELATION;
	}

	/**
	 * @return the uSER_ORIGIN
	 */
	public String getUSER_ORIGIN() {
		return USER_ORIGIN;
	}

	/**
	 * @param uSER_ORIGIN the uSER_ORIGIN to set
	 */
	public void setUSER_ORIGIN(String uSER_ORIGIN) {
		USER_ORIGIN = uSER_ORIGIN;
	}

	/**
	 * @return the uSER_TRAINNAME
	 */
	public String getUSER_TRAINNAME() {
		return USER_TRAINNAME;
	}

	/**
	 * @param uSER_TRAINNAME the uSER_TRAINNAME to set
	 */
	public void setUSER_TRAINNAME(String uSER_TRAINNAME) {
		USER_TRAINNAME = uSER_TRAINNAME;
	}

	/**
	 * @return the uSER_TRAINPWD
	 */
	public String getUSER_TRAINPWD() {
		return USER_TRAINPWD;
	}

	/**
	 * @param uSER_TRAINPWD the uSER_TRAINPWD to set
	 */
	public void setUSER_TRAINPWD(String uSER_TRAINPWD) {
		USER_TRAINPWD = uSER_TRAINPWD;
	}

}
