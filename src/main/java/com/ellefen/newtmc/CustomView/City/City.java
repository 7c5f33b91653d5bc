package com.ellefen.newtmc.CustomView.City;

/**
 * One row of a city picker. pinYin holds the initials (e.g. "BJ"), pinYinAll the whole spelling
 * (e.g. "BEIJING"); codeAll is the city-level code of a flight city (e.g. "BJS"), null elsewhere.
 */
public class City {
    private String name;
    private String code;
    private String pinYin;
    private String pinYinAll;
    private String codeAll;

    public City() {
    }

    public City(String name, String code, String pinYin, String pinYinAll) {
        this.name = name;
        this.code = code;
        this.pinYin = pinYin;
        this.pinYinAll = pinYinAll;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getPinYinAll() {
        return pinYinAll;
    }

    public void setPinYinAll(String pinYinAll) {
        this.pinYinAll = pinYinAll;
    }

    public String getCodeAll() {
        return codeAll;
    }

    public void setCodeAll(String codeAll) {
        this.codeAll = codeAll;
    }
}
