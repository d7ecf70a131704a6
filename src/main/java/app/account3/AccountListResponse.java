/*
 * Top-level Gson model for an account list reply. It carries a result string and an error message,
 * plus a list of AccountInfo entries and a list of TurnoverItem groups.
 */
package app.account3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class AccountListResponse {

	@SerializedName("tradeNo")
	private String tradeNo;

	/**
	 * Starts as an empty list, so a reply without this key yields an empty list rather than null.
	 */
	@SerializedName("accountInfoList")
	private List<AccountInfo> accountInfoList = new ArrayList<AccountInfo>();

	@SerializedName("turnoverList")
	private List<TurnoverItem> turnoverList = new ArrayList<TurnoverItem>();

	@SerializedName("result")
	private String result;

	/**
	 * Read from the JSON key errorMSG, which differs from the field name.
	 */
	@SerializedName("errorMSG")
	private String errorMessage;

	@SerializedName("additionalProperties")
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();


	public final List<AccountInfo> getAccountInfoList() {
		return accountInfoList;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	public final String getResult() {
		return result;
	}

	public final List<TurnoverItem> getTurnoverList() {
		return turnoverList;
	}

}
