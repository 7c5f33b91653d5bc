/*
 * Pairs a seat name with an integer seat id, set once by the constructor and only read afterwards,
 * with neither value validated.
 */
package com.ellefen.model.Entity.train;

/**
 * 乘坐车次机票选座信息
 */

public class TrainChoosesSeatsEntity
{
    private String seatName;
    private int seatId;
    public TrainChoosesSeatsEntity(String seatName,int seatId){
        this.seatName = seatName;
        this.seatId = seatId;
    }
    /** 座位名称
     * @return
     */
    public String getSeatName(){
        return seatName;
    }

    /**座位id
     * @return
     */
    public int getSeatId(){
        return seatId;
    }
}
