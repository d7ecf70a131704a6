/*
 * Immutable record of five strings that can travel in a Parcel, through Java serialization, or as
 * Gson JSON under the keys "a" to "e". StoragePrefs.saveCredential fills it with broker code,
 * account id, challenge and two handler values, in that order, and stores it as JSON.
 */
package com.brabetix.streaming.storage;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SavedCredential implements Parcelable, Serializable {

	public SavedCredential(String clientId, String serverUrl, String accessKey, String iv, String cipherText) {
		this.clientId = clientId;
		this.serverUrl = serverUrl;
		this.accessKey = accessKey;
		this.iv = iv;
		this.cipherText = cipherText;
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them; changing one order without
	 * the other shifts every value into the wrong field.
	 */
	public SavedCredential(Parcel in) {
		clientId = in.readString();
		serverUrl = in.readString();
		accessKey = in.readString();
		iv = in.readString();
		cipherText = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(clientId);
		dest.writeString(serverUrl);
		dest.writeString(accessKey);
		dest.writeString(iv);
		dest.writeString(cipherText);
	}

	/**
	 * Android uses this CREATOR to rebuild instances and arrays when unparcelling.
	 */
	public static final Creator<SavedCredential> CREATOR = new Creator<SavedCredential>() {
		@Override
		public SavedCredential createFromParcel(Parcel in) {
			return new SavedCredential(in);
		}

		@Override
		public SavedCredential[] newArray(int size) {
			return new SavedCredential[size];
		}
	};

	public final String getIv() {
		return iv;
	}

	public final String getClientId() {
		return clientId;
	}

	@SerializedName("a")
	private String clientId;
	@SerializedName("b")
	private String serverUrl;
	@SerializedName("c")
	private String accessKey;
	@SerializedName("d")
	private String iv;
	@SerializedName("e")
	private String cipherText;

	public final String getServerUrl() {
		return serverUrl;
	}

	public final String getAccessKey() {
		return accessKey;
	}

	public final String getCipherText() {
		return cipherText;
	}
}
