/*
 * Wraps one IPlaneCityEntity with a type number, an index string and two flags, forming a single
 * list row. The city is stored by reference, so a change made through getCityEntity() shows in
 * every row that shares that object.
 */
package com.ellefen.model.Entity.iplane;

public class IPlaneCityListEntity {
	private int TYPE;
	private String index;
	private IPlaneCityEntity mCityEntity;
	/**
	 * Both flags default to false. Only setStart and setEnd change them, and the three-argument
	 * constructor leaves them alone.
	 */
	private boolean isStart;
	private boolean isEnd;

	public IPlaneCityListEntity(){}
	public IPlaneCityListEntity(int type, String index, IPlaneCityEntity entity){
		this.TYPE = type;
		this.index = index;
		this.mCityEntity = entity;
	}
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public int getTYPE() {
		return TYPE;
	}
	public void setTYPE(int tYPE) {
		TYPE = tYPE;
	}
	public IPlaneCityEntity getCityEntity() {
		return mCityEntity;
	}
	public void setCityEntity(IPlaneCityEntity cityEntity) {
		this.mCityEntity = cityEntity;
	}
	public boolean isStart() {
		return isStart;
	}
	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}
	public boolean isEnd() {
		return isEnd;
	}
	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}
}
