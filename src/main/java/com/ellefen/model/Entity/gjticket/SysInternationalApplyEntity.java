/*
 * Models one application request as a flat set of String fields: ids, route city codes and names,
 * dates, contact and mailing details, sender and receiver ids, timestamps, state, department type,
 * ticket count, seat class and departure time. Each field has a plain getter and setter with no
 * validation. The object can be built empty and filled field by field, or built in one call
 * through the 28-argument constructor. Numeric-looking values such as the state, type and count
 * are also Strings, so every comparison or calculation on them is done as text unless the caller
 * converts them.
 */
package com.ellefen.model.Entity.gjticket;

import java.io.Serializable;

public class SysInternationalApplyEntity implements Serializable {
	/**
	 * A separate string identifier kept beside IA_ID; the constructor takes it first, before
	 * IA_ID.
	 */
	private String IA_GUIDID;

	public String getIA_GUIDID() {
		return IA_GUIDID;
	}

	public void setIA_GUIDID(String IA_GUIDID) {
		this.IA_GUIDID = IA_GUIDID;
	}

	/**
	 * 申请表id
	 */
	private String IA_ID;

	public String getIA_ID() {
		return IA_ID;
	}

	public void setIA_ID(String IA_ID) {
		this.IA_ID = IA_ID;
	}

	/**
	 * 申请类型(国际机票)
	 */
	private String IA_AIRTYPE;

	public String getIA_AIRTYPE() {
		return IA_AIRTYPE;
	}

	public void setIA_AIRTYPE(String IA_AIRTYPE) {
		this.IA_AIRTYPE = IA_AIRTYPE;
	}

	/**
	 * 出发城市三字码
	 */
	private String IA_SCITYCODE;

	public String getIA_SCITYCODE() {
		return IA_SCITYCODE;
	}

	public void setIA_SCITYCODE(String IA_SCITYCODE) {
		this.IA_SCITYCODE = IA_SCITYCODE;
	}

	/**
	 * 出发城市名
	 */
	private String IA_SCITYNAME;

	public String getIA_SCITYNAME() {
		return IA_SCITYNAME;
	}

	public void setIA_SCITYNAME(String IA_SCITYNAME) {
		this.IA_SCITYNAME = IA_SCITYNAME;
	}

	/**
	 * Has no comment of its own; it follows the departure code and name in both field order and
	 * constructor order, and like them it is an unchecked string.
	 */
	private String IA_ECITYCODE;

	public String getIA_ECITYCODE() {
		return IA_ECITYCODE;
	}

	public void setIA_ECITYCODE(String IA_ECITYCODE) {
		this.IA_ECITYCODE = IA_ECITYCODE;
	}

	private String IA_ECITYNAME;

	public String getIA_ECITYNAME() {
		return IA_ECITYNAME;
	}

	public void setIA_ECITYNAME(String IA_ECITYNAME) {
		this.IA_ECITYNAME = IA_ECITYNAME;
	}

	/**
	 * 出发日期
	 */
	private String IA_SDATE;

	public String getIA_SDATE() {
		return IA_SDATE;
	}

	public void setIA_SDATE(String IA_SDATE) {
		this.IA_SDATE = IA_SDATE;
	}

	/**
	 * 返回日期
	 */
	private String IA_EDATE;

	public String getIA_EDATE() {
		return IA_EDATE;
	}

	public void setIA_EDATE(String IA_EDATE) {
		this.IA_EDATE = IA_EDATE;
	}

	/**
	 * Free text with no length or format limit here; it is the tenth constructor argument, just
	 * before IA_LINKNAME.
	 */
	private String IA_CONTENT;

	public String getIA_CONTENT() {
		return IA_CONTENT;
	}

	public void setIA_CONTENT(String IA_CONTENT) {
		this.IA_CONTENT = IA_CONTENT;
	}

	/**
	 * 取票联系人姓名
	 */
	private String IA_LINKNAME;

	public String getIA_LINKNAME() {
		return IA_LINKNAME;
	}

	public void setIA_LINKNAME(String IA_LINKNAME) {
		this.IA_LINKNAME = IA_LINKNAME;
	}

	/**
	 * 联系人手机
	 */
	private String IA_LINKPHONE;

	public String getIA_LINKPHONE() {
		return IA_LINKPHONE;
	}

	public void setIA_LINKPHONE(String IA_LINKPHONE) {
		this.IA_LINKPHONE = IA_LINKPHONE;
	}

	/**
	 * 联系人座机
	 */
	private String IA_LINKTEL;

	public String getIA_LINKTEL() {
		return IA_LINKTEL;
	}

	public void setIA_LINKTEL(String IA_LINKTEL) {
		this.IA_LINKTEL = IA_LINKTEL;
	}

	/**
	 * 联系人邮箱
	 */
	private String IA_LINKEMAIL;

	public String getIA_LINKEMAIL() {
		return IA_LINKEMAIL;
	}

	public void setIA_LINKEMAIL(String IA_LINKEMAIL) {
		this.IA_LINKEMAIL = IA_LINKEMAIL;
	}

	/**
	 * 邮寄城市名
	 */
	private String IA_LINKYJ;

	public String getIA_LINKYJ() {
		return IA_LINKYJ;
	}

	public void setIA_LINKYJ(String IA_LINKYJ) {
		this.IA_LINKYJ = IA_LINKYJ;
	}

	/**
	 * 邮寄地址
	 */
	private String IA_LINKAD;

	public String getIA_LINKAD() {
		return IA_LINKAD;
	}

	public void setIA_LINKAD(String IA_LINKAD) {
		this.IA_LINKAD = IA_LINKAD;
	}

	/**
	 * 备注
	 */
	private String IA_LINKCONTENT;

	public String getIA_LINKCONTENT() {
		return IA_LINKCONTENT;
	}

	public void setIA_LINKCONTENT(String IA_LINKCONTENT) {
		this.IA_LINKCONTENT = IA_LINKCONTENT;
	}

	/**
	 * 发送人id
	 */
	private String IA_S_ID;

	public String getIA_S_ID() {
		return IA_S_ID;
	}

	public void setIA_S_ID(String IA_S_ID) {
		this.IA_S_ID = IA_S_ID;
	}

	/**
	 * 接收人id
	 */
	private String IA_E_ID;

	public String getIA_E_ID() {
		return IA_E_ID;
	}

	public void setIA_E_ID(String IA_E_ID) {
		this.IA_E_ID = IA_E_ID;
	}

	/**
	 * 发送时间
	 */
	private String IA_OPSTIME;

	/**
	 * Times and dates in this class are plain strings, so sorting or comparing them as text works
	 * only when every writer uses one fixed-width format; for example, "9:30" sorts after "10:00"
	 * because '9' is greater than '1'.
	 */
	public String getIA_OPSTIME() {
		return IA_OPSTIME;
	}

	public void setIA_OPSTIME(String IA_OPSTIME) {
		this.IA_OPSTIME = IA_OPSTIME;
	}

	/**
	 * 申请人
	 */
	private String IA_OPSUSER;

	public String getIA_OPSUSER() {
		return IA_OPSUSER;
	}

	public void setIA_OPSUSER(String IA_OPSUSER) {
		this.IA_OPSUSER = IA_OPSUSER;
	}

	/**
	 * 申请状态0：申请；2：审核，3：确认，4：完成(订票)
	 */
	private String IA_STATES;

	/**
	 * Held as a String, so state checks must compare text, as in "4".equals(getIA_STATES()), not
	 * numbers. Nothing here rejects values outside the listed states or enforces the order between
	 * them.
	 */
	public String getIA_STATES() {
		return IA_STATES;
	}

	public void setIA_STATES(String IA_STATES) {
		this.IA_STATES = IA_STATES;
	}

	/**
	 * 区分部门申请（供膳：2，航空：1，住宿：3，会务安排：4，文印服务：5，其他服务：6，证件管理：7，威盾代码注册：8，软件服务：9，软件订货：10，数字证书：11，网络故障：12，系统故障：13，短信服务：14，VPN:15，网络:16）
	 */
	private String IA_TYPE;

	/**
	 * Also a String; department codes from 10 upward have two characters, so ordering by this
	 * field as text puts "10" before "2".
	 */
	public String getIA_TYPE() {
		return IA_TYPE;
	}

	public void setIA_TYPE(String IA_TYPE) {
		this.IA_TYPE = IA_TYPE;
	}

	/**
	 * IA_STATES=4时，从前台指定吧日期插入进来
	 */
	private String IA_ENDOPSTIME;

	/**
	 * Nothing in this class ties this field to IA_STATES, and it can be set in any state, so
	 * callers must keep the rule in the field's comment.
	 */
	public String getIA_ENDOPSTIME() {
		return IA_ENDOPSTIME;
	}

	public void setIA_ENDOPSTIME(String IA_ENDOPSTIME) {
		this.IA_ENDOPSTIME = IA_ENDOPSTIME;
	}

	/**
	 * 处理申请的人的名字
	 */
	private String IA_ENDUSER;

	public String getIA_ENDUSER() {
		return IA_ENDUSER;
	}

	public void setIA_ENDUSER(String IA_ENDUSER) {
		this.IA_ENDUSER = IA_ENDUSER;
	}

	/**
	 * 火车票数量
	 */
	private String IA_COUNT;

	/**
	 * Stored as text, so arithmetic needs Integer.parseInt, which throws NumberFormatException on
	 * null or non-numeric text such as "two".
	 */
	public String getIA_COUNT() {
		return IA_COUNT;
	}

	public void setIA_COUNT(String IA_COUNT) {
		this.IA_COUNT = IA_COUNT;
	}

	/**
	 * 席别
	 */
	private String IA_SEATE;

	public String getIA_SEATE() {
		return IA_SEATE;
	}

	public void setIA_SEATE(String IA_SEATE) {
		this.IA_SEATE = IA_SEATE;
	}

	/**
	 * 发车时间
	 */
	private String IA_ENDTIME;

	public String getIA_ENDTIME() {
		return IA_ENDTIME;
	}

	public void setIA_ENDTIME(String IA_ENDTIME) {
		this.IA_ENDTIME = IA_ENDTIME;
	}

	/**
	 * Takes all 28 fields as Strings in declaration order, so the compiler cannot catch two
	 * swapped arguments, for example IA_S_ID and IA_E_ID. Adding a field means extending this list
	 * and every call that uses it, in the same order.
	 */
	public SysInternationalApplyEntity(String IA_GUIDID, String IA_ID, String IA_AIRTYPE, String IA_SCITYCODE,
			String IA_SCITYNAME, String IA_ECITYCODE, String IA_ECITYNAME, String IA_SDATE, String IA_EDATE,
			String IA_CONTENT, String IA_LINKNAME, String IA_LINKPHONE, String IA_LINKTEL, String IA_LINKEMAIL,
			String IA_LINKYJ, String IA_LINKAD, String IA_LINKCONTENT, String IA_S_ID, String IA_E_ID,
			String IA_OPSTIME, String IA_OPSUSER, String IA_STATES, String IA_TYPE, String IA_ENDOPSTIME,
			String IA_ENDUSER, String IA_COUNT, String IA_SEATE, String IA_ENDTIME) {
		super();
		this.IA_GUIDID = IA_GUIDID;
		this.IA_ID = IA_ID;
		this.IA_AIRTYPE = IA_AIRTYPE;
		this.IA_SCITYCODE = IA_SCITYCODE;
		this.IA_SCITYNAME = IA_SCITYNAME;
		this.IA_ECITYCODE = IA_ECITYCODE;
		this.IA_ECITYNAME = IA_ECITYNAME;
		this.IA_SDATE = IA_SDATE;
		this.IA_EDATE = IA_EDATE;
		this.IA_CONTENT = IA_CONTENT;
		this.IA_LINKNAME = IA_LINKNAME;
		this.IA_LINKPHONE = IA_LINKPHONE;
		this.IA_LINKTEL = IA_LINKTEL;
		this.IA_LINKEMAIL = IA_LINKEMAIL;
		this.IA_LINKYJ = IA_LINKYJ;
		this.IA_LINKAD = IA_LINKAD;
		this.IA_LINKCONTENT = IA_LINKCONTENT;
		this.IA_S_ID = IA_S_ID;
		this.IA_E_ID = IA_E_ID;
		this.IA_OPSTIME = IA_OPSTIME;
		this.IA_OPSUSER = IA_OPSUSER;
		this.IA_STATES = IA_STATES;
		this.IA_TYPE = IA_TYPE;
		this.IA_ENDOPSTIME = IA_ENDOPSTIME;
		this.IA_ENDUSER = IA_ENDUSER;
		this.IA_COUNT = IA_COUNT;
		this.IA_SEATE = IA_SEATE;
		this.IA_ENDTIME = IA_ENDTIME;
	}

	/**
	 * Declaring the full constructor removes Java's implicit no-argument one, so this explicit
	 * constructor is what lets the entity be created empty and filled through setters.
	 */
	public SysInternationalApplyEntity() {
		super();
	}

}
