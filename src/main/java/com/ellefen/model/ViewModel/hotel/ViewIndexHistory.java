/*
 * Holds an ordered list of ViewIndexHistoryData entries. It is created either with the list null
 * or around an existing list, which is stored by reference rather than copied.
 */
package com.ellefen.model.ViewModel.hotel;

import java.io.Serializable;
import java.util.List;

public class ViewIndexHistory implements Serializable {
    private List<ViewIndexHistoryData> indexHistoryDatas;

    /**
     * Leaves indexHistoryDatas null, so readers must handle null as well as an empty list.
     */
    public ViewIndexHistory() {
    }

    public ViewIndexHistory(List<ViewIndexHistoryData> indexHistoryDatas) {
        this.indexHistoryDatas = indexHistoryDatas;
    }

    public List<ViewIndexHistoryData> getIndexHistoryDatas() {
        return indexHistoryDatas;
    }

    public void setIndexHistoryDatas(List<ViewIndexHistoryData> indexHistoryDatas) {
        this.indexHistoryDatas = indexHistoryDatas;
    }
}
