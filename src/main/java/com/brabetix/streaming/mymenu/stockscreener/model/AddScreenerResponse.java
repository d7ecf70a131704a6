package com.brabetix.streaming.mymenu.stockscreener.model;

import app.model6.IdDataResponse;

/**
 * Reply to adding a screener: {"data": {"id": ...}}, as IdDataResponse reads it.
 */
public class AddScreenerResponse extends IdDataResponse {
}
