/*
 * Gson model extending BaseResponse whose result holds PasswordComplexityData, reached by calling
 * getResult and then getComplexity.
 */
package com.brabetix.streaming.moremenu.model;

import com.google.gson.annotations.SerializedName;
import com.brabetix.streaming.twofa.model.BaseResponse;

public class PasswordPolicyResponse extends BaseResponse {
	@SerializedName("result")
	private PasswordComplexityData result;


	public PasswordComplexityData getResult() {
		return result;
	}
}
