/*
 * Standalone bean, not based on BeanCallOutBase, describing one city's policy entry. It holds
 * identifiers, names, a health picture, a risk level, in and out description text and a system
 * time. Every field has a getter and a setter.
 */
package com.ellefen.model.ViewModel.system;

public class ViewPolicyData {


    /**
     * id and riskLevel are primitive ints and read 0 when unset; every other field is a string and
     * reads null.
     */
    private int id;
    private String cityCode;
    private String cityName;
    /**
     * cityTCode sits beside cityCode as a separate code, and this class does not relate the two.
     */
    private String cityTCode;
    private String healthName;
    private String healthPicture;
    /**
     * No range is checked, so any int passed to setRiskLevel is stored as it is.
     */
    private int riskLevel;
    private String inDesc;
    /**
     * sysTime is plain text with no format check.
     */
    private String sysTime;
    private String outDesc;


    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityTCode() {
        return cityTCode;
    }

    public void setCityTCode(String cityTCode) {
        this.cityTCode = cityTCode;
    }

    public String getInDesc() {
        return inDesc;
    }

    public void setInDesc(String inDesc) {
        this.inDesc = inDesc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHealthName() {
        return healthName;
    }

    public void setHealthName(String healthName) {
        this.healthName = healthName;
    }

    public String getHealthPicture() {
        return healthPicture;
    }

    public void setHealthPicture(String healthPicture) {
        this.healthPicture = healthPicture;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getOutDesc() {
        return outDesc;
    }

    public void setOutDesc(String outDesc) {
        this.outDesc = outDesc;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
