package app.account3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.json.FieldKey;

/**
 * Response envelope; both lists start empty rather than null.
 */
public class AccountListResponse {

	@FieldKey("tradeNo")
	private String tradeNo;

	@FieldKey("accountInfoList")
	private List<AccountInfo> accountInfoList = new ArrayList<AccountInfo>();

	@FieldKey("turnoverList")
	private List<TurnoverItem> turnoverList = new ArrayList<TurnoverItem>();

	@FieldKey("result")
	private String result;

	/**
	 * The JSON key is errorMSG, which differs from the field name.
	 */
	@FieldKey("errorMSG")
	private String errorMessage;

	@FieldKey("additionalProperties")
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
