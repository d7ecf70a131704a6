/*
 * Lists the four HTTP request methods: GET, POST, PUT and DELETE.
 */
package com.brabetix.streaming.mymenu.stockscreener.network.internal;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
