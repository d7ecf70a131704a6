/*
 * Holds one account's trading permissions and type codes as Gson reads them from JSON. Each field
 * is filled from the key in its SerializedName annotation and is exposed through a final getter.
 * The boxed Boolean flags stay null when their key is absent. The two sell flags are primitives
 * initialised to false, so an absent key leaves them false.
 */
package app.account3;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class AccountInfo {

	@SerializedName("tradeType")
	private String tradeType;

	@SerializedName("orderType")
	private String orderType;

	@SerializedName("canUseBasket")
	private Boolean canUseBasket;

	@SerializedName("accountNo")
	private String accountNo;

	@SerializedName("sblFlag")
	private String sblFlag;

	@SerializedName("canTrade")
	private Boolean canTrade;

	@SerializedName("clientType")
	private String clientType;

	@SerializedName("canTradeSBL")
	private Boolean canTradeSBL;

	@SerializedName("fullAccountType")
	private String fullAccountType;

	/**
	 * Filled only from a JSON object under the literal key additionalProperties. Gson skips
	 * unrecognised keys rather than collecting them here.
	 */
	@SerializedName("additionalProperties")
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@SerializedName("canTradeSellDeposit")
	private boolean canTradeSellDeposit = false;

	@SerializedName("canTradeSellCollateral")
	private boolean canTradeSellCollateral = false;

	public final String getAccountNo() {
		return accountNo;
	}

	/**
	 * Returns null, not false, when the reply had no canTrade key.
	 */
	public final Boolean getCanTrade() {
		return canTrade;
	}

	public final Boolean getCanTradeSBL() {
		return canTradeSBL;
	}

	public final Boolean getCanUseBasket() {
		return canUseBasket;
	}

	public final String getClientType() {
		return clientType;
	}

	public final String getFullAccountType() {
		return fullAccountType;
	}

	public final String getOrderType() {
		return orderType;
	}

	public final String getSblFlag() {
		return sblFlag;
	}

	public final String getTradeType() {
		return tradeType;
	}

	public final boolean isCanTradeSellCollateral() {
		return canTradeSellCollateral;
	}

	public final boolean isCanTradeSellDeposit() {
		return canTradeSellDeposit;
	}

}
