/*
 * Gson model for password rules: an enabled flag, four character-class flags and length bounds,
 * all read-only.
 */
package com.brabetix.streaming.moremenu.model;

import com.google.gson.annotations.SerializedName;

public class PasswordPolicy {
	@SerializedName("enabled")
	private boolean enabled;

	/**
	 * The rule fields are boxed, so each getter returns null when the JSON omits its key. The
	 * primitive enabled field instead defaults to false.
	 */
	@SerializedName("uppercase")
	private Boolean uppercase;

	public Boolean getUppercase() {
		return uppercase;
	}

	@SerializedName("lowercase")
	private Boolean lowercase;

	public Boolean getLowercase() {
		return lowercase;
	}

	@SerializedName("number")
	private Boolean number;

	public Boolean getNumber() {
		return number;
	}

	@SerializedName("symbol")
	private Boolean symbol;

	public Boolean getSymbol() {
		return symbol;
	}

	@SerializedName("minLength")
	private Integer minLength;

	public Integer getMinLength() {
		return minLength;
	}

	@SerializedName("maxLength")
	private Integer maxLength;

	public Integer getMaxLength() {
		return maxLength;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
