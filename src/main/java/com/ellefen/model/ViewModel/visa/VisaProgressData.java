/*
 * Serializable holder that pairs one group-info entity with a list of time-axis entities, both
 * read through getters.
 */
package com.ellefen.model.ViewModel.visa;

import java.io.Serializable;
import java.util.List;

public class VisaProgressData implements Serializable {

    private GroupInfoEntity groupInfo;
    private List<GroupTimeAxisEntity> groupTimeAxisList;

    public GroupInfoEntity getGroupInfo() {
        return groupInfo;
    }

    public List<GroupTimeAxisEntity> getGroupTimeAxisList() {
        return groupTimeAxisList;
    }
}
