package com.brabetix.r2d2.message;

/**
 * The reply of a synchronous legacy HTTP call (DeviceApi.sendSync): the request's tag, the HTTP
 * status (-1 when the call failed) and the body bytes (the failure text then).
 */
public class Response {
    public String tag;
    public int code;
    public byte[] body;
}
