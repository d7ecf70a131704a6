package com.brabetix.r2d2.model;

/**
 * The body of a topic request published on the legacy engine (DeviceApi.publishPayload).
 */
public interface Payload {
    /** The request's type byte, under which the engine files the request. */
    byte type();
}
