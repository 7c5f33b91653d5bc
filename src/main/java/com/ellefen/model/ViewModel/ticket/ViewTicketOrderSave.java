/*
 * Gathers everything needed to save a ticket order into one Serializable bean. It holds order
 * strings plus lists of Sys_Passengers_save, Sys_Order_Link, SysOrgCheckEntity, Sys_Passengers_bx
 * and Sys_Invoice_Title entries. Each accessor stores or returns its field as is, with no
 * validation, conversion or copying. A null stays null, and a list passed to a setter is the same
 * list object the bean later hands back. Most string fields come in pairs of an ORDER_...TYPE
 * value and an ORDER_...CONTENT text that are set independently, and nothing here keeps a pair
 * consistent. Unlike the other classes in this document, it extends no base class.
 */
package com.ellefen.model.ViewModel.ticket;

import com.ellefen.model.Entity.system.Sys_Invoice_Title;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;
import com.ellefen.model.Entity.ticket.Sys_Order_Link;
import com.ellefen.model.Entity.ticket.Sys_Passengers_bx;
import com.ellefen.model.Entity.ticket.Sys_Passengers_save;

import java.io.Serializable;
import java.util.List;

public class ViewTicketOrderSave implements Serializable {
    /**
     * Check_Content and Is_Check are both plain Strings, so any flag text the caller supplies for
     * Is_Check is kept verbatim rather than reduced to a boolean.
     */
    private String Check_Content;
    private String Is_Check;
    private String CODE;
    private String ORDER_TRAVELCONTENT;
    private String ORDER_APTYPE;
    private String ORDER_APCONTENT;
    private String ORDER_NSAILCONTENT;

    private String ORDER_NSAILTYPE;
    private String ORDER_NPCONTENT;
    private String ORDER_NPTYPE;
    private String ORDER_NDPCONTENT;
    private String ORDER_CONTENT;
    private String ORDER_SUBPMTYPE;
    private String ORDER_SUBPMTYPE_ID;
    private String ORDER_PMTYPE;
    /**
     * The setter takes a typed list of Sys_Passengers_save, but the getter returns it as List<?>.
     * Reading code therefore sees Object elements.
     */
    private List<Sys_Passengers_save> Sys_Passengers;
    private List<Sys_Order_Link> Sys_Order_Link;
    /**
     * Org check entries travel with the order as a list; null and empty lists are both stored
     * unchanged.
     */
    private List<SysOrgCheckEntity> Sys_Org_Check;
    private List<Sys_Passengers_bx> Sys_Passengers_bx;
    /**
     * ORDER_CONTENTTYPE pairs with ORDER_CONTENT in the same TYPE/CONTENT pattern as the other
     * order fields.
     */
    private String ORDER_CONTENTTYPE;
    private String ORDER_TRAVELNO;
    private String ORDER_NDPTYPE;
    private String ORDER_TRAVELTYPE;
    private String ORDER_ISDELIVERY;
    private String ORDER_SIGNUSER;
    private String ORDER_LINKPHONE;
    /**
     * The date is held as a String, so this bean performs no date parsing or format check. A value
     * such as an empty string is accepted like any other.
     */
    private String ORDER_DCDATE;
    private String ORDER_DCADDRESS;
    /**
     * This list keeps its Sys_Invoice_Title element type through both its getter and its setter.
     */
    private List<Sys_Invoice_Title> Sys_Invoice_Title_List;
    private String ORDER_SELECTSEATYTYPE;// 选座类型
    private String ORDER_SELECTSEATYCONTENT;// 选座说明
    private String ORDER_WXZBHBZDPJYY_TYPE;// 未选择此航班最低票价原因
    private String ORDER_WXZBHBZDPJYY_CONTENT;// 未选择此航班最低票价原因
    private String ORDER_NTRAINTYPE;
    private String ORDER_NTRAINCONTENT;
    /**
     * Only setters are declared for ORDER_NOBOOKINGTYPE and ORDER_NOBOOKINGCONTENT in this class.
     * No getter reads them back.
     */
    private String ORDER_NOBOOKINGTYPE;
    private String ORDER_NOBOOKINGCONTENT;

    public String getORDER_SUBPMTYPE() {
        return ORDER_SUBPMTYPE;
    }

    public void setORDER_SUBPMTYPE(String aORDER_SUBPMTYPE) {
        ORDER_SUBPMTYPE = aORDER_SUBPMTYPE;
    }

    public String getORDER_PMTYPE() {
        return ORDER_PMTYPE;
    }

    public void setORDER_PMTYPE(String aORDER_PMTYPE) {
        ORDER_PMTYPE = aORDER_PMTYPE;
    }

    public String getORDER_SUBPMTYPE_ID() {
        return ORDER_SUBPMTYPE_ID;
    }

    public void setORDER_SUBPMTYPE_ID(String aORDER_SUBPMTYPE_ID) {
        ORDER_SUBPMTYPE_ID = aORDER_SUBPMTYPE_ID;
    }

    public String getORDER_NPTYPE() {
        return ORDER_NPTYPE;
    }

    public void setORDER_NPTYPE(String aORDER_NPTYPE) {
        ORDER_NPTYPE = aORDER_NPTYPE;
    }

    public String getORDER_NPCONTENT() {
        return ORDER_NPCONTENT;
    }

    public void setORDER_NPCONTENT(String aORDER_NPCONTENT) {
        ORDER_NPCONTENT = aORDER_NPCONTENT;
    }

    public String getORDER_NSAILTYPE() {
        return ORDER_NSAILTYPE;
    }

    public void setORDER_NSAILTYPE(String aORDER_NSAILTYPE) {
        ORDER_NSAILTYPE = aORDER_NSAILTYPE;
    }

    public String getORDER_NSAILCONTENT() {
        return ORDER_NSAILCONTENT;
    }

    public void setORDER_NSAILCONTENT(String aORDER_NSAILCONTENT) {
        ORDER_NSAILCONTENT = aORDER_NSAILCONTENT;
    }

    public String getORDER_APTYPE() {
        return ORDER_APTYPE;
    }

    public void setORDER_APTYPE(String aORDER_APTYPE) {
        ORDER_APTYPE = aORDER_APTYPE;
    }

    public String getORDER_APCONTENT() {
        return ORDER_APCONTENT;
    }

    public void setORDER_APCONTENT(String aORDER_APCONTENT) {
        ORDER_APCONTENT = aORDER_APCONTENT;
    }

    public String getORDER_NDPCONTENT() {
        return ORDER_NDPCONTENT;
    }

    public void setORDER_NDPCONTENT(String aORDER_NDPCONTENT) {
        ORDER_NDPCONTENT = aORDER_NDPCONTENT;
    }

    public String getORDER_TRAVELCONTENT() {
        return ORDER_TRAVELCONTENT;
    }

    public void setORDER_TRAVELCONTENT(String aORDER_TRAVELCONTENT) {
        ORDER_TRAVELCONTENT = aORDER_TRAVELCONTENT;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String aCODE) {
        CODE = aCODE;
    }

    public String getORDER_CONTENT() {
        return ORDER_CONTENT;
    }

    public void setORDER_CONTENT(String aORDER_CONTENT) {
        ORDER_CONTENT = aORDER_CONTENT;
    }

    public String getCheck_Content() {
        return Check_Content;
    }

    public void setCheck_Content(String aCheck_Content) {
        Check_Content = aCheck_Content;
    }

    public String getIs_Check() {
        return Is_Check;
    }

    public void setIs_Check(String aIs_Check) {
        Is_Check = aIs_Check;
    }

    /**
     * Returns the stored list typed as List<?>. A caller needing Sys_Passengers_save elements must
     * cast each one, and cannot add to the list without an unchecked cast. The same holds for the
     * three list getters that follow.
     */
    public List<?> getSys_Passengers() {
        return Sys_Passengers;
    }

    public void setSys_Passengers(List<Sys_Passengers_save> aSys_Passengers) {
        Sys_Passengers = aSys_Passengers;
    }

    /**
     * Gives back the list passed to setSys_Order_Link, or null if the setter was never called.
     */
    public List<?> getSys_Order_Link() {
        return Sys_Order_Link;
    }

    public void setSys_Order_Link(List<Sys_Order_Link> aSys_Order_Link) {
        Sys_Order_Link = aSys_Order_Link;
    }

    /**
     * Gives back the same SysOrgCheckEntity list object the setter received, widened to List<?>.
     */
    public List<?> getSys_Org_Check() {
        return Sys_Org_Check;
    }

    public void setSys_Org_Check(List<SysOrgCheckEntity> aSys_Org_Check) {
        Sys_Org_Check = aSys_Org_Check;
    }

    /**
     * Gives back the Sys_Passengers_bx list widened to List<?>. Its element type is known only
     * from the setter's signature.
     */
    public List<?> getSys_Passengers_bx() {
        return Sys_Passengers_bx;
    }

    public void setSys_Passengers_bx(List<Sys_Passengers_bx> aSys_Passengers_bx) {
        Sys_Passengers_bx = aSys_Passengers_bx;
    }

    public String getORDER_TRAVELNO() {
        return ORDER_TRAVELNO;
    }

    public void setORDER_TRAVELNO(String aORDER_TRAVELNO) {
        ORDER_TRAVELNO = aORDER_TRAVELNO;
    }

    public String getORDER_CONTENTTYPE() {
        return ORDER_CONTENTTYPE;
    }

    public void setORDER_CONTENTTYPE(String aORDER_CONTENTTYPE) {
        ORDER_CONTENTTYPE = aORDER_CONTENTTYPE;
    }

    public String getORDER_NDPTYPE() {
        return ORDER_NDPTYPE;
    }

    public void setORDER_NDPTYPE(String aORDER_NDPTYPE) {
        ORDER_NDPTYPE = aORDER_NDPTYPE;
    }

    public String getORDER_TRAVELTYPE() {
        return ORDER_TRAVELTYPE;
    }

    public void setORDER_TRAVELTYPE(String aORDER_TRAVELTYPE) {
        ORDER_TRAVELTYPE = aORDER_TRAVELTYPE;
    }

    /**
     * Unlike the four list getters above, this one keeps its element type, so no cast is needed to
     * read Sys_Invoice_Title entries.
     */
    public List<Sys_Invoice_Title> getSys_Invoice_Title_List() {
        return Sys_Invoice_Title_List;
    }

    public void setSys_Invoice_Title_List(List<Sys_Invoice_Title> aSys_Invoice_Title_List) {
        Sys_Invoice_Title_List = aSys_Invoice_Title_List;
    }

    public String getORDER_ISDELIVERY() {
        return ORDER_ISDELIVERY;
    }

    public void setORDER_ISDELIVERY(String aORDER_ISDELIVERY) {
        ORDER_ISDELIVERY = aORDER_ISDELIVERY;
    }

    public String getORDER_SIGNUSER() {
        return ORDER_SIGNUSER;
    }

    public void setORDER_SIGNUSER(String aORDER_SIGNUSER) {
        ORDER_SIGNUSER = aORDER_SIGNUSER;
    }

    public String getORDER_LINKPHONE() {
        return ORDER_LINKPHONE;
    }

    public void setORDER_LINKPHONE(String aORDER_LINKPHONE) {
        ORDER_LINKPHONE = aORDER_LINKPHONE;
    }

    public String getORDER_DCDATE() {
        return ORDER_DCDATE;
    }

    public void setORDER_DCDATE(String aORDER_DCDATE) {
        ORDER_DCDATE = aORDER_DCDATE;
    }

    public String getORDER_DCADDRESS() {
        return ORDER_DCADDRESS;
    }

    public void setORDER_DCADDRESS(String aORDER_DCADDRESS) {
        ORDER_DCADDRESS = aORDER_DCADDRESS;
    }

    public String getORDER_SELECTSEATYTYPE() {
        return ORDER_SELECTSEATYTYPE;
    }

    /**
     * The seat selection setters take a generic aStr parameter but assign it straight to the
     * matching field, as the other setters do.
     */
    public void setORDER_SELECTSEATYTYPE(String aStr) {
        ORDER_SELECTSEATYTYPE = aStr;
    }

    public String getORDER_SELECTSEATYCONTENT() {
        return ORDER_SELECTSEATYCONTENT;
    }

    public void setORDER_SELECTSEATYCONTENT(String aStr) {
        ORDER_SELECTSEATYCONTENT = aStr;
    }

    public String getORDER_WXZBHBZDPJYY_CONTENT() {
        return ORDER_WXZBHBZDPJYY_CONTENT;
    }

    public void setORDER_WXZBHBZDPJYY_CONTENT(String aStr) {
        ORDER_WXZBHBZDPJYY_CONTENT = aStr;
    }

    public String getORDER_WXZBHBZDPJYY_TYPE() {
        return ORDER_WXZBHBZDPJYY_TYPE;
    }

    public void setORDER_WXZBHBZDPJYY_TYPE(String aStr) {
        ORDER_WXZBHBZDPJYY_TYPE = aStr;
    }

    public String getORDER_NTRAINTYPE() {
        return ORDER_NTRAINTYPE;
    }

    public void setORDER_NTRAINTYPE(String aStr) {
        ORDER_NTRAINTYPE = aStr;
    }

    public String getORDER_NTRAINCONTENT() {
        return ORDER_NTRAINCONTENT;
    }

    public void setORDER_NTRAINCONTENT(String aStr) {
        ORDER_NTRAINCONTENT = aStr;
    }

    /**
     * Uses this-qualified assignment because the parameter shadows the field of the same name.
     * Without "this." the field would stay null.
     */
    public void setORDER_NOBOOKINGTYPE(String ORDER_NOBOOKINGTYPE) {
        this.ORDER_NOBOOKINGTYPE = ORDER_NOBOOKINGTYPE;
    }

    public void setORDER_NOBOOKINGCONTENT(String ORDER_NOBOOKINGCONTENT) {
        this.ORDER_NOBOOKINGCONTENT = ORDER_NOBOOKINGCONTENT;
    }
}
