/*
 * Single-method contract that turns an AccountMarketPair into an ApiRequest.
 */
package com.brabetix.streaming.util;

import app.account4.AccountMarketPair;
import com.brabetix.streaming.util.ApiRequest;

public abstract interface RequestConverter {

   public abstract ApiRequest convert(AccountMarketPair id);
}
