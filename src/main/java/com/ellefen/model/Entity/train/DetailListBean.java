/*
 * Holds one record of passenger-related values as plain fields, each read and written through
 * accessors, with no logic between them. Instances start empty, are filled through the setters and
 * then read back, and nothing links one field to another. The class implements Serializable but
 * declares no serialVersionUID, so the JVM derives the stream identifier from the class shape.
 * Adding, removing or retyping a field therefore makes earlier serialized copies fail to load.
 */
package com.ellefen.model.Entity.train;

import java.io.Serializable;

public class DetailListBean implements Serializable{
    /**
     * Primitive int, so an unset value reads as 0 rather than null, and callers cannot tell "never
     * set" from an explicit 0.
     */
    private int if_receive;
    private String passenger_id_no;
    private String passenger_captcha;
    /**
     * Its getter is isIs_passed, so bean introspection strips "is" and lowercases the next letter,
     * giving the property name is_passed, which matches this field.
     */
    private boolean is_passed;
    private String verification_status_name;
    private String passenger_type_name;
    private String passenger_id_type_code;
    private String passenger_id_type_name;
    /**
     * verification_status is an int kept beside the String verification_status_name; the class
     * does not keep the two in step, so setting one leaves the other unchanged.
     */
    private int verification_status;
    private String passenger_name;
    private String passenger_phone;
    private String passenger_type;
    private String phone_number;
    /**
     * status and statusMsg have getters but no setters, so nothing in this class assigns them.
     * They stay 0 and null unless filled by something that writes fields directly, such as Java
     * deserialization.
     */
    private int status;
    private String statusMsg;

    public String getPassenger_captcha() {
        return passenger_captcha;
    }

    public void setPassenger_captcha(String passenger_captcha) {
        this.passenger_captcha = passenger_captcha;
    }

    public String getPassenger_id_no() {
        return passenger_id_no;
    }

    public void setPassenger_id_no(String passenger_id_no) {
        this.passenger_id_no = passenger_id_no;
    }

    public int getIf_receive() {
        return if_receive;
    }

    public void setIf_receive(int if_receive) {
        this.if_receive = if_receive;
    }

    public String getVerification_status_name() {
        return verification_status_name;
    }

    public void setVerification_status_name(String verification_status_name) {
        this.verification_status_name = verification_status_name;
    }

    public String getPassenger_type_name() {
        return passenger_type_name;
    }

    public void setPassenger_type_name(String passenger_type_name) {
        this.passenger_type_name = passenger_type_name;
    }

    public String getPassenger_id_type_code() {
        return passenger_id_type_code;
    }

    public void setPassenger_id_type_code(String passenger_id_type_code) {
        this.passenger_id_type_code = passenger_id_type_code;
    }

    public String getPassenger_id_type_name() {
        return passenger_id_type_name;
    }

    public void setPassenger_id_type_name(String passenger_id_type_name) {
        this.passenger_id_type_name = passenger_id_type_name;
    }

    public int getVerification_status() {
        return verification_status;
    }

    public void setVerification_status(int verification_status) {
        this.verification_status = verification_status;
    }

    public String getPassenger_name() {
        return passenger_name;
    }

    public void setPassenger_name(String passenger_name) {
        this.passenger_name = passenger_name;
    }

    public String getPassenger_phone() {
        return passenger_phone;
    }

    public void setPassenger_phone(String passenger_phone) {
        this.passenger_phone = passenger_phone;
    }

    public String getPassenger_type() {
        return passenger_type;
    }

    public void setPassenger_type(String passenger_type) {
        this.passenger_type = passenger_type;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public boolean isIs_passed() {
        return is_passed;
    }

    public void setIs_passed(boolean is_passed) {
        this.is_passed = is_passed;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

}
