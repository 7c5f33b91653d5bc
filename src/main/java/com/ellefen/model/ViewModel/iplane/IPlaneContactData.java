package com.ellefen.model.ViewModel.iplane;

/**
 * 国际机票预订的联系人
 */
public class IPlaneContactData {

    private String id;
    private String name;
    private String phone;
    private String email;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
