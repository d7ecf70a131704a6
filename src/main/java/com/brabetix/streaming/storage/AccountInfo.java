/*
 * Holds one remembered login account as a mutable record that Gson writes to and reads from
 * preferences under the single-letter JSON keys "a" to "g". StoragePrefs files each record under
 * getStorageKey, and getKeyAlias names the Android keystore entry tied to it. clearCredentials
 * resets both secret fields and the confirmed flag together.
 */
package com.brabetix.streaming.storage;

import com.google.gson.annotations.SerializedName;

public class AccountInfo {

	public AccountInfo(String accountId, String brokerCode, long timeStamp) {
		this.accountId = accountId;
		this.brokerCode = brokerCode;
		this.timestamp = timeStamp;
		// The alias starts as the decimal text of the timestamp, so each record built here gets
		// its own keystore alias until useStreamingAlias replaces it.
		this.alias = String.valueOf(timeStamp);
	}

	public final void setBrokerCode(String brokerCode) {
		this.brokerCode = brokerCode;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final void setPin(String pin) {
		this.pin = pin;
	}

	public final void clearCredentials() {
		password = "";
		pin = "";
		confirmed = false;
	}

	public final void confirm() {
		confirmed = true;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final String getAccountId() {
		return accountId;
	}

	public final String getBrokerCode() {
		return brokerCode;
	}

	public final String getPassword() {
		return password;
	}

	public final String getPin() {
		return pin;
	}

	public final boolean isConfirmed() {
		return confirmed;
	}

	/**
	 * Example: broker code "01" and account id "123" give "01_123"; StoragePrefs.loadAccount
	 * rebuilds this same pattern to look a record up.
	 */
	public final String getStorageKey() {
		return brokerCode + "_" + accountId;
	}

	public final String getKeyAlias() {
		return alias != null ? alias : getStorageKey();
	}

	public final void useStreamingAlias() {
		alias = "streaming_key";
	}

	@SerializedName("a")
	private String accountId;
	@SerializedName("b")
	private String brokerCode;
	@SerializedName("c")
	private long timestamp;
	@SerializedName("d")
	private String password = "";
	@SerializedName("e")
	private String pin = "";
	@SerializedName("f")
	private boolean confirmed = false;
	@SerializedName("g")
	private String alias;
}
