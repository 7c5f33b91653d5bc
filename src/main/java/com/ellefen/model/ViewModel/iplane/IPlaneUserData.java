/*
 * Describes a traveller profile: identity fields, contact details, company and department, booking
 * and approval flags, and a list of identity documents held as CardInfoListBean entries. Values
 * are stored and returned as given, so no masking, parsing or validation happens here. The class
 * and its nested bean are Serializable, so a profile can be passed whole through Java
 * serialization, as long as every held value, including the Object-typed fields and the list, is
 * serializable too.
 */
package com.ellefen.model.ViewModel.iplane;

import java.io.Serializable;
import java.util.List;

public class IPlaneUserData implements Serializable {

    private String userId;
    private String crId;
    private String userNo;
    /**
     * userType, deptId, deptName and nationality are typed Object, so any value can be stored.
     * Check the runtime type before casting, because a wrong cast throws ClassCastException.
     */
    private Object userType;
    private String userName;
    /**
     * No range check here. An unset gender reads 0, the same as an explicitly stored 0, so a 0
     * cannot show whether it was set.
     */
    private int gender;
    private String phone;
    /**
     * Kept apart from phone: setting one leaves the other unchanged, so updating only one leaves
     * them out of step.
     */
    private String encrypPhone;
    private String email;
    /**
     * A String with no date format parsed or checked here.
     */
    private String birthday;
    private String cpId;
    private String cpName;
    private Object deptId;
    private Object deptName;
    /**
     * The is... flags and addLinke are ints with no range check. Nothing here limits them to 0 and
     * 1, and unset ones read as 0.
     */
    private int isApproval;
    private int isCostBook;
    private int isExemption;
    private int isCanBook;
    private int addLinke;
    private int isOverStandard;
    /**
     * Typed Object rather than List, so any shape is kept. Check its runtime type before iterating
     * it.
     */
    private Object overStandardrList;
    private Object nationality;
    /**
     * Null until set, and held by reference, so changes to the caller's list show through
     * getCardInfoList().
     */
    private List<CardInfoListBean> cardInfoList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCrId() {
        return crId;
    }

    public void setCrId(String crId) {
        this.crId = crId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public Object getUserType() {
        return userType;
    }

    public void setUserType(Object userType) {
        this.userType = userType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEncrypPhone() {
        return encrypPhone;
    }

    public void setEncrypPhone(String encrypPhone) {
        this.encrypPhone = encrypPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public String getCpName() {
        return cpName;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public Object getDeptId() {
        return deptId;
    }

    public void setDeptId(Object deptId) {
        this.deptId = deptId;
    }

    public Object getDeptName() {
        return deptName;
    }

    public void setDeptName(Object deptName) {
        this.deptName = deptName;
    }

    public int getIsApproval() {
        return isApproval;
    }

    public void setIsApproval(int isApproval) {
        this.isApproval = isApproval;
    }

    public int getIsCostBook() {
        return isCostBook;
    }

    public void setIsCostBook(int isCostBook) {
        this.isCostBook = isCostBook;
    }

    public int getIsExemption() {
        return isExemption;
    }

    public void setIsExemption(int isExemption) {
        this.isExemption = isExemption;
    }

    public int getIsCanBook() {
        return isCanBook;
    }

    public void setIsCanBook(int isCanBook) {
        this.isCanBook = isCanBook;
    }

    public int getAddLinke() {
        return addLinke;
    }

    public void setAddLinke(int addLinke) {
        this.addLinke = addLinke;
    }

    public int getIsOverStandard() {
        return isOverStandard;
    }

    public void setIsOverStandard(int isOverStandard) {
        this.isOverStandard = isOverStandard;
    }

    public Object getOverStandardrList() {
        return overStandardrList;
    }

    public void setOverStandardrList(Object overStandardrList) {
        this.overStandardrList = overStandardrList;
    }

    public Object getNationality() {
        return nationality;
    }

    public void setNationality(Object nationality) {
        this.nationality = nationality;
    }

    public List<CardInfoListBean> getCardInfoList() {
        return cardInfoList;
    }

    public void setCardInfoList(List<CardInfoListBean> cardInfoList) {
        this.cardInfoList = cardInfoList;
    }

    /**
     * One identity document of the user. Its userId is its own field and is not kept in step with
     * the outer class's userId.
     */
    public static class CardInfoListBean implements  Serializable {

        /**
         * Type is the only field here that starts with a capital letter, while its accessors are
         * getType and setType. Tools that map by field name therefore see Type, and
         * JavaBeans-style tools see the property type.
         */
        private String Type;
        private Object detailType;
        private String idNo;
        /**
         * Separate from idNo: setting one does not change the other.
         */
        private String encrypIdNo;
        private String idName;
        private String firstName;
        private String lastName;
        private String dictNationalityCode;
        private String dictCountryCode;
        /**
         * A String with no date parsing, so an expired or malformed value is stored unchanged.
         */
        private String idValidityDate;
        private String userId;
        private Object idUrl;

        public String getType() {
            return Type;
        }

        /**
         * The parameter is lowercase type and the field is uppercase Type. Java names are
         * case-sensitive, so the bare assignment reaches the field without this.
         */
        public void setType(String type) {
            Type = type;
        }

        public Object getDetailType() {
            return detailType;
        }

        public void setDetailType(Object detailType) {
            this.detailType = detailType;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getEncrypIdNo() {
            return encrypIdNo;
        }

        public void setEncrypIdNo(String encrypIdNo) {
            this.encrypIdNo = encrypIdNo;
        }

        public String getIdName() {
            return idName;
        }

        public void setIdName(String idName) {
            this.idName = idName;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getDictNationalityCode() {
            return dictNationalityCode;
        }

        public void setDictNationalityCode(String dictNationalityCode) {
            this.dictNationalityCode = dictNationalityCode;
        }

        public String getDictCountryCode() {
            return dictCountryCode;
        }

        public void setDictCountryCode(String dictCountryCode) {
            this.dictCountryCode = dictCountryCode;
        }

        public String getIdValidityDate() {
            return idValidityDate;
        }

        public void setIdValidityDate(String idValidityDate) {
            this.idValidityDate = idValidityDate;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Object getIdUrl() {
            return idUrl;
        }

        public void setIdUrl(Object idUrl) {
            this.idUrl = idUrl;
        }
    }
}
