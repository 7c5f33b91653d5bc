/*
 * Holds a list of SysHotelOrderEntity records. With only a getter and no constructor or setter,
 * the list is null unless filled from outside.
 */
package com.ellefen.model.ViewModel.ttyhotel;

import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;

import java.util.List;

public class TTYHotelComfirmEntity {

    private List<SysHotelOrderEntity> Sys_Hotel_OrderTo;


    public List<SysHotelOrderEntity> getSys_Hotel_OrderTo() {
        return Sys_Hotel_OrderTo;
    }

}
