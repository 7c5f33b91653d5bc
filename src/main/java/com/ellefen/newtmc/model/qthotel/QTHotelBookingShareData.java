/*
 * Read-only holder for a room list, a user standard string and a system user; with no setters or
 * constructor, its private fields stay null unless something sets them by reflection.
 */
package com.ellefen.newtmc.model.qthotel;

import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.ViewModel.qthotel.QTShareRoomEntity;

import java.util.List;

public class QTHotelBookingShareData {
    private List<QTShareRoomEntity> Ho_And_AccommodationList;

    private String userStandard;

    private SysUserEntity Sys_User;

    public List<QTShareRoomEntity> getHo_And_AccommodationList() {
        return Ho_And_AccommodationList;
    }

    public String getUserStandard() {
        return userStandard;
    }

    public SysUserEntity getSys_User() {
        return Sys_User;
    }
}
