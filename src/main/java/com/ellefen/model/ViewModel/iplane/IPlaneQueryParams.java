/*
 * Carries the criteria for a flight search: a start and end city, each with a separate display
 * name, for legs prefixed one and two, plus dates, class grade, flags, passenger details and a
 * journey list. It is Serializable, so it can be passed whole where Java serialization is used, as
 * long as every held value is serializable too. It only stores values, and nothing here checks
 * that the fields agree with each other.
 */
package com.ellefen.model.ViewModel.iplane;

import java.io.Serializable;
import java.util.List;

public class IPlaneQueryParams implements Serializable {

    /**
     * Each city field has a separate ...Name partner. Setting one does not set the other, so
     * changing oneStartCity without oneStartCityName leaves the two out of step.
     */
    private String oneStartCity;
    private String oneStartCityName;
    private String oneEndCity;
    private String oneEndCityName;
    private String twoStartCity;
    private String twoStartCityName;
    private String twoEndCity;
    private String twoEndCityName;
    /**
     * Dates are plain Strings with no format parsed or checked here. returnDate and twoDate are
     * separate fields, and nothing copies one into the other.
     */
    private String oneDate;
    private String returnDate;


    private String twoDate;
    private String classGrade;
    /**
     * isMatchStandard, passengerType and travelType are ints with no range check, and each reads 0
     * when unset.
     */
    private int isMatchStandard;
    private String journeyType;
    /**
     * Held as text, so no numeric check happens here: "abc" is stored as readily as "2".
     */
    private String passengerCount;//乘机人数

    private int passengerType;
    private int travelType;
    /**
     * Sits beside the one/two leg fields, and nothing here derives either from the other. The list
     * is kept by reference, so the caller's later edits show through the getter.
     */
    private List<IPlaneJourneyParams>  journeyInfoList;
    private int isShareFlight; //共享航班


    public String getOneStartCity() {
        return oneStartCity;
    }

    public void setOneStartCity(String oneStartCity) {
        this.oneStartCity = oneStartCity;
    }

    public String getOneStartCityName() {
        return oneStartCityName;
    }

    public void setOneStartCityName(String oneStartCityName) {
        this.oneStartCityName = oneStartCityName;
    }

    public String getOneEndCity() {
        return oneEndCity;
    }

    public void setOneEndCity(String oneEndCity) {
        this.oneEndCity = oneEndCity;
    }

    public String getOneEndCityName() {
        return oneEndCityName;
    }

    public void setOneEndCityName(String oneEndCityName) {
        this.oneEndCityName = oneEndCityName;
    }

    public String getTwoStartCity() {
        return twoStartCity;
    }

    public void setTwoStartCity(String twoStartCity) {
        this.twoStartCity = twoStartCity;
    }

    public String getTwoStartCityName() {
        return twoStartCityName;
    }

    public void setTwoStartCityName(String twoStartCityName) {
        this.twoStartCityName = twoStartCityName;
    }

    public String getTwoEndCity() {
        return twoEndCity;
    }

    public void setTwoEndCity(String twoEndCity) {
        this.twoEndCity = twoEndCity;
    }

    public String getTwoEndCityName() {
        return twoEndCityName;
    }

    public void setTwoEndCityName(String twoEndCityName) {
        this.twoEndCityName = twoEndCityName;
    }

    public String getOneDate() {
        return oneDate;
    }

    public void setOneDate(String oneDate) {
        this.oneDate = oneDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getTwoDate() {
        return twoDate;
    }

    public void setTwoDate(String twoDate) {
        this.twoDate = twoDate;
    }


    public String getClassGrade() {
        return classGrade;
    }

    public void setClassGrade(String classGrade) {
        this.classGrade = classGrade;
    }

    public int getIsMatchStandard() {
        return isMatchStandard;
    }

    public void setIsMatchStandard(int isMatchStandard) {
        this.isMatchStandard = isMatchStandard;
    }

    public String getJourneyType() {
        return journeyType;
    }

    public void setJourneyType(String journeyType) {
        this.journeyType = journeyType;
    }

    public String getPassengerCount() {
        return passengerCount;
    }

    public void setPassengerCount(String passengerCount) {
        this.passengerCount = passengerCount;
    }

    public int getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(int passengerType) {
        this.passengerType = passengerType;
    }

    public int getTravelType() {
        return travelType;
    }

    public void setTravelType(int travelType) {
        this.travelType = travelType;
    }

    public List<IPlaneJourneyParams> getJourneyInfoList() {
        return journeyInfoList;
    }

    public void setJourneyInfoList(List<IPlaneJourneyParams> journeyInfoList) {
        this.journeyInfoList = journeyInfoList;
    }

    public int getIsShareFlight() {
        return isShareFlight;
    }

    public void setIsShareFlight(int isShareFlight) {
        this.isShareFlight = isShareFlight;
    }
}
