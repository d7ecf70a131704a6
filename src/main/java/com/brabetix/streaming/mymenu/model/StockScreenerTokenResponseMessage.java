package com.brabetix.streaming.mymenu.model;

import com.brabetix.streaming.moremenu.model.AuthResult;

/**
 * Reply to the stock screener token request: token, isSuccess and errorMessage, as AuthResult
 * reads them for the newer screens.
 */
public class StockScreenerTokenResponseMessage extends AuthResult {
}
