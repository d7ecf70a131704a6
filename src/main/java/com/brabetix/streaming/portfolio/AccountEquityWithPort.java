/*
 * Serializable pair bundling an AccountEquityInfo with a list of StreamingSeosPortfolio entries.
 * The constructor stores both references as given, and both fields stay public and writable.
 */
package com.brabetix.streaming.portfolio;

import com.brabetix.r2d2.message.StreamingSeosPortfolio;
import com.brabetix.streaming.user.value.AccountEquityInfo;

import java.io.Serializable;
import java.util.List;

public class AccountEquityWithPort implements Serializable {
	
	public AccountEquityInfo equityInfo;
	public List<StreamingSeosPortfolio> portfolios;
	
	public AccountEquityWithPort(AccountEquityInfo equityInfo, List<StreamingSeosPortfolio> portfolios) {
		this.equityInfo = equityInfo;
		this.portfolios = portfolios;
	}

}
