/*
 * Nothing here assigns either field, so a new instance reads 0 and 0.0.
 */
package com.ellefen.model.Entity.iplane;

public class IPlaneValidateEntity {
	private int priceStatus;//验价状态
	private double newPrice;

	public int getPriceStatus() {
		return priceStatus;
	}

	public double getNewPrice() {
		return newPrice;
	}
}
