package com.brabetix.streaming.mymenu.stockscreener.model;

import app.model6.FollowStatus;

/**
 * Body of POST /screeners/following/{id}: {"followed": true|false}, as FollowStatus writes it.
 */
public class FollowScreenerRequest extends FollowStatus {
}
