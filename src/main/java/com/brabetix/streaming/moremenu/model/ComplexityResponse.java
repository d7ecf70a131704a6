package com.brabetix.streaming.moremenu.model;

import com.google.gson.annotations.SerializedName;
import com.brabetix.streaming.twofa.model.BaseResponse;

/**
 * Class to hold the response with the config details
 */
public class ComplexityResponse extends BaseResponse {

	@SerializedName("result")
	private SsoConfig result;

	/**
	 * Null when the response has no "result" field.
	 */
	public SsoConfig getResult() {
		return result;
	}
}
