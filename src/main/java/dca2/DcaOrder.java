/*
 * Gson model for one order, holding strings, numbers and two nested transaction lists, with a
 * getter and a setter for each field. Only cancelDate and cancelId are read defensively, turning
 * null into an empty string; every other getter returns the stored value as is. The class is
 * Serializable, and so are both list element types, so a whole order can pass through Java
 * serialization.
 */
package dca2;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DcaOrder implements Serializable {
	@SerializedName("accountNo")
	private String accountNo;
	@SerializedName("cancelDate")
	private String cancelDate;
	@SerializedName("cancelId")
	private String cancelId;
	@SerializedName("dcaType")
	private String dcaType;
	@SerializedName("durationDate")
	private String durationDate;
	@SerializedName("entryDate")
	private String entryDate;
	@SerializedName("entryId")
	private String entryId;
	/**
	 * Gson matches the JSON key isNVDR to this field by its serialized name; the accessors are
	 * isNVDR and setNVDR.
	 */
	@SerializedName("isNVDR")
	private boolean isNVDR;
	/**
	 * Kept as a double, unlike the volume and the amount, which are longs.
	 */
	@SerializedName("matchedAvgPrice")
	private double matchedAvgPrice;
	@SerializedName("matchedVolume")
	private long matchedVolume;
	@SerializedName("meaning")
	private String meaning;
	/**
	 * Stays null when the JSON lacks the key; the getter hands out this same list, so changes made
	 * through it change the order.
	 */
	@SerializedName("pendingTransactions")
	private ArrayList<PendingTransaction> pendingTransactions;
	@SerializedName("policyId")
	private String policyId;
	@SerializedName("session")
	private String session;
	@SerializedName("status")
	private String status;
	@SerializedName("symbol")
	private String symbol;
	/**
	 * Starts as an empty string through the implicit constructor, so it stays empty when the JSON
	 * has no errorMsg key, though an explicit JSON null replaces it.
	 */
	@SerializedName("errorMsg")
	private String errorMsg = "";
	@SerializedName("amount")
	private long amount;
	/**
	 * The element type is ActivatedTransaction, so Gson reads the matched fields as well as the
	 * pending ones for each entry.
	 */
	@SerializedName("activatedTransactions")
	private ArrayList<ActivatedTransaction> activatedTransactions;
	
	public final String getAccountNo() {
		return this.accountNo;
	}
	public final ArrayList<ActivatedTransaction> getActivatedTransactions() {
		return this.activatedTransactions;
	}
	public final long getAmount() {
		return this.amount;
	}
	/**
	 * Null becomes an empty string here, so callers can compare without a null check; a stored
	 * empty string comes back unchanged.
	 */
	public final String getCancelDate() {
		return this.cancelDate == null ? "" : this.cancelDate;
	}
	/**
	 * Same null-to-empty rule as getCancelDate.
	 */
	public final String getCancelId() {
		return this.cancelId == null ? "" : this.cancelId;
	}
	public final String getDcaType() {
		return this.dcaType;
	}
	public final String getDurationDate() {
		return this.durationDate;
	}
	public final String getEntryDate() {
		return this.entryDate;
	}
	public final String getEntryId() {
		return this.entryId;
	}
	public final boolean isNVDR() {
		return this.isNVDR;
	}
	public final double getMatchedAvgPrice() {
		return this.matchedAvgPrice;
	}
	public final long getMatchedVolume() {
		return this.matchedVolume;
	}
	public final String getErrorMsg() {
		return this.errorMsg;
	}
	public final String getMeaning() {
		return this.meaning;
	}
	public final ArrayList<PendingTransaction> getPendingTransactions() {
		return this.pendingTransactions;
	}
	public final String getPolicyId() {
		return this.policyId;
	}
	public final String getSession() {
		return this.session;
	}
	public final String getStatus() {
		return this.status;
	}
	public final String getSymbol() {
		return this.symbol;
	}
	public final void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public final void setActivatedTransactions(ArrayList<ActivatedTransaction> activatedTransactions) {
		this.activatedTransactions = activatedTransactions;
	}
	public final void setAmount(long amount) {
		this.amount = amount;
	}
	public final void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}
	public final void setCancelId(String cancelId) {
		this.cancelId = cancelId;
	}
	public final void setDcaType(String dcaType) {
		this.dcaType = dcaType;
	}
	public final void setDurationDate(String durationDate) {
		this.durationDate = durationDate;
	}
	public final void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}
	public final void setEntryId(String entryId) {
		this.entryId = entryId;
	}
	public final void setNVDR(boolean NVDR) {
		isNVDR = NVDR;
	}
	public final void setMatchedAvgPrice(double matchedAvgPrice) {
		this.matchedAvgPrice = matchedAvgPrice;
	}
	public final void setMatchedVolume(long matchedVolume) {
		this.matchedVolume = matchedVolume;
	}
	public final void setMeaning(String meaning) {
		this.meaning = meaning;
	}
	public final void setPendingTransactions(ArrayList<PendingTransaction> pendingTransactions) {
		this.pendingTransactions = pendingTransactions;
	}
	public final void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	public final void setSession(String session) {
		this.session = session;
	}
	public final void setStatus(String status) {
		this.status = status;
	}
	public final void setSymbol(String symbol) {
		this.symbol = symbol;
	}

}
