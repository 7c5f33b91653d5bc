package com.ellefen.model.Entity.iplane;

/**
 * 国家（证件签发国）
 */
public class IPlaneCountryEntity {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
