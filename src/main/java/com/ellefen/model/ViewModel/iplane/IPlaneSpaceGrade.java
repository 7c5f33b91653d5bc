/*
 * Pairs a list of class grade entries with a list of standard rules. Both are stored and returned
 * by reference and are null until set.
 */
package com.ellefen.model.ViewModel.iplane;

import com.ellefen.model.Entity.iplane.IPlaneBaseOutData;

import java.util.List;

public class IPlaneSpaceGrade {

    private List<IPlaneBaseOutData> classGradeList;
    /**
     * Elements are typed Object, so each must be checked for its runtime type before casting.
     */
    private List<Object> standardRuleList;

    public List<IPlaneBaseOutData> getClassGradeList() {
        return classGradeList;
    }

    public void setClassGradeList(List<IPlaneBaseOutData> classGradeList) {
        this.classGradeList = classGradeList;
    }

    public List<Object> getStandardRuleList() {
        return standardRuleList;
    }

    public void setStandardRuleList(List<Object> standardRuleList) {
        this.standardRuleList = standardRuleList;
    }

}
