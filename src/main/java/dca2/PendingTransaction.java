package dca2;

import java.io.Serializable;

import json.FieldKey;

public class PendingTransaction implements Serializable {
	@FieldKey("activeDate")
	private String activeDate;
	@FieldKey("effectiveDate")
	private String effectiveDate;
	@FieldKey("orderNo")
	private String orderNo;
	@FieldKey("status")
	private String status;
	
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
