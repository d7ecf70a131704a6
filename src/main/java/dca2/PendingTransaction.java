/*
 * Gson model for a pending transaction: an activation date string, an effective date string, an
 * order number and a status, each with a plain getter and setter. ActivatedTransaction extends
 * this class, so these four fields appear on matched transactions too.
 */
package dca2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PendingTransaction implements Serializable {
	@SerializedName("activeDate")
	private String activeDate;
	@SerializedName("effectiveDate")
	private String effectiveDate;
	@SerializedName("orderNo")
	private String orderNo;
	@SerializedName("status")
	private String status;
	
	/**
	 * Getters return fields as stored, which is null when the JSON lacked the key.
	 */
	public final String getActiveDate() {
		return this.activeDate;
	}
	public final String getEffectiveDate() {
		return this.effectiveDate;
	}
	public final String getOrderNo() {
		return this.orderNo;
	}
	public final String getStatus() {
		return this.status;
	}
	public final void setActiveDate(String activeDate) {
		this.activeDate = activeDate;
	}
	public final void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public final void setStatus(String status) {
		this.status = status;
	}

}
