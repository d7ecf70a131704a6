package app.account3;

import java.util.HashMap;
import java.util.Map;

import app.json.FieldKey;

/**
 * Account record bound by FieldKey names; Boolean fields are nullable, while the two sell flags
 * are primitives starting false.
 */
public class AccountInfo {

	@FieldKey("tradeType")
	private String tradeType;

	@FieldKey("orderType")
	private String orderType;

	@FieldKey("canUseBasket")
	private Boolean canUseBasket;

	@FieldKey("accountNo")
	private String accountNo;

	@FieldKey("sblFlag")
	private String sblFlag;

	@FieldKey("canTrade")
	private Boolean canTrade;

	@FieldKey("clientType")
	private String clientType;

	@FieldKey("canTradeSBL")
	private Boolean canTradeSBL;

	@FieldKey("fullAccountType")
	private String fullAccountType;

	@FieldKey("additionalProperties")
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@FieldKey("canTradeSellDeposit")
	private boolean canTradeSellDeposit = false;

	@FieldKey("canTradeSellCollateral")
	private boolean canTradeSellCollateral = false;

	public final String getAccountNo() {
		return accountNo;
	}

	/**
	 * May return null, unlike the primitive sell flags, so unbox with care.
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

	/**
	 * Stays false unless the binder sets the field.
	 */
	public final boolean isCanTradeSellCollateral() {
		return canTradeSellCollateral;
	}

	public final boolean isCanTradeSellDeposit() {
		return canTradeSellDeposit;
	}

}
