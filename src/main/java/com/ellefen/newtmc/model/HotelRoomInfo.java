/*
 * Serializable room attributes such as area, floor, bed width, capacity and bed code; every value
 * is a string, including roomId.
 */
package com.ellefen.newtmc.model;

import java.io.Serializable;

public class HotelRoomInfo  implements Serializable
{
    //面积
    public String roomAcreage;
    //楼层
    public String  roomFloor;
    //床宽
    public String bedWidth;
    //最大入住人数
    public String maxPerson;
    //床型
    public String bedCode;
    public String roomId;


}
