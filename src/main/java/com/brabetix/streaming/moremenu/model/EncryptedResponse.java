/*
 * Gson model extending BaseResponse whose result field holds an EncryptedPayload. getResult
 * returns null when the JSON lacks that field.
 */
package com.brabetix.streaming.moremenu.model;

import com.google.gson.annotations.SerializedName;
import com.brabetix.streaming.twofa.model.BaseResponse;

public class EncryptedResponse extends BaseResponse {
	@SerializedName("result")
	private EncryptedPayload result;

	public EncryptedPayload getResult() {
		return result;
	}
}
