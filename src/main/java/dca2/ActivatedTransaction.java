/*
 * Gson model for a matched transaction, which adds the matched price, the matched volume and a
 * reason to the dates, order number and status it inherits from PendingTransaction.
 */
package dca2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ActivatedTransaction extends PendingTransaction implements Serializable {

	/**
	 * Each key maps a JSON name onto the private field, which Gson fills directly.
	 */
	@SerializedName("matchedPrice")
	private double matchedPrice;
	@SerializedName("matchedVolume")
	private long matchedVolume;
	@SerializedName("reason")
	private String reason;
	public final double getMatchedPrice() {
		return this.matchedPrice;
	}
	public final long getMatchedVolume() {
		return this.matchedVolume;
	}
	public final String getReason() {
		return this.reason;
	}
	public final void setMatchedPrice(double matchedPrice) {
		this.matchedPrice = matchedPrice;
	}
	public final void setMatchedVolume(long matchedVolume) {
		this.matchedVolume = matchedVolume;
	}
	public final void setReason(String reason) {
		this.reason = reason;
	}
}
