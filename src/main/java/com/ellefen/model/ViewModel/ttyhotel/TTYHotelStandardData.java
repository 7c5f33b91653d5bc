/*
 * Wraps a list of SysHotelDataListConfigBean entries behind a single getter. No setter or
 * constructor fills it here.
 */
package com.ellefen.model.ViewModel.ttyhotel;

import com.ellefen.model.Entity.hotel.SysHotelDataListConfigBean;

import java.util.List;

/**
 * @description 筛选规则
 */
public class TTYHotelStandardData {


    private List<SysHotelDataListConfigBean> Sys_Hotel_DataList_Config;


    public List<SysHotelDataListConfigBean> getSys_Hotel_DataList_Config() {
        return Sys_Hotel_DataList_Config;
    }

}
