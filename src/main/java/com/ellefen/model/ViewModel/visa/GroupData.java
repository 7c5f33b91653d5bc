package com.ellefen.model.ViewModel.visa;

import java.util.List;

public class GroupData {

    private List<GroupInfoEntity> rows;

    public List<GroupInfoEntity> getRows() {
        return rows;
    }
}
