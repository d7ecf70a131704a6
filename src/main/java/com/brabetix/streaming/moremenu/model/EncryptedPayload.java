/*
 * Gson model for an encrypted result: an iv string and a params string, both read-only.
 */
package com.brabetix.streaming.moremenu.model;

import com.google.gson.annotations.SerializedName;

public class EncryptedPayload {
	@SerializedName("iv")
	private String iv;

	@SerializedName("params")
	private String params;

	public String getIv() {
		return iv;
	}

	public String getParams() {
		return params;
	}
}
