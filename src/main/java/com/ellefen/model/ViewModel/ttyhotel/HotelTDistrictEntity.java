/*
 * A district record shaped like HotelTBusinessEntity: the constructor fills the code and the name,
 * and no setter exists to change them afterwards, while the other five fields stay null.
 */
package com.ellefen.model.ViewModel.ttyhotel;

/**
 * @description 查询使用的二级行政区对象
 */
public class HotelTDistrictEntity {
    private String HXZ_ID;
    private String HXZ_CITYCODE;
    private String HXZ_DISTRICTCODE;
    private String HXZ_DISTRICTNAME;
    private String HXZ_ADD_TIME;
    private String HXZ_OPS_TIME;
    private String HXZ_OPS_USER;


    /**
     * Because this constructor is declared, Java provides no no-argument constructor.
     */
    public HotelTDistrictEntity(String districtCode, String districtName) {
        HXZ_DISTRICTCODE = districtCode;
        HXZ_DISTRICTNAME = districtName;
    }

    public String getHXZ_ID() {
        return HXZ_ID;
    }

    public String getHXZ_CITYCODE() {
        return HXZ_CITYCODE;
    }

    public String getHXZ_DISTRICTCODE() {
        return HXZ_DISTRICTCODE;
    }

    public String getHXZ_DISTRICTNAME() {
        return HXZ_DISTRICTNAME;
    }

    public String getHXZ_ADD_TIME() {
        return HXZ_ADD_TIME;
    }

    public String getHXZ_OPS_TIME() {
        return HXZ_OPS_TIME;
    }

    public String getHXZ_OPS_USER() {
        return HXZ_OPS_USER;
    }

}
