package com.ellefen.model.Entity.ticket;

/**
 * 订单确认及低价推荐中的航段舱位，字段与 AirDataEntity 相同
 */
public class Obj_H_Seat extends AirDataEntity {
}
