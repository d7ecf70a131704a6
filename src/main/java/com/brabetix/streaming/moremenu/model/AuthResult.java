/*
 * Gson model of a token-request reply: the token, a success flag and an error message.
 */
package com.brabetix.streaming.moremenu.model;

import com.google.gson.annotations.SerializedName;

public class AuthResult {
	@SerializedName("token")
	public String token;

	@SerializedName("isSuccess")
	public Boolean isSuccess;

	@SerializedName("errorMessage")
	public String errorMessage;
}
