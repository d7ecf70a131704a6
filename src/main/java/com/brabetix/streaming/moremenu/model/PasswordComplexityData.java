/*
 * Gson model for a result whose complexity field holds the password policy.
 */
package com.brabetix.streaming.moremenu.model;

import com.google.gson.annotations.SerializedName;

public class PasswordComplexityData {
	@SerializedName("complexity")
	private PasswordPolicy complexity;

	public PasswordPolicy getComplexity() {
		return complexity;
	}

}
