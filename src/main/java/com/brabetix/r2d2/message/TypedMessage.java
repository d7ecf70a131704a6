/*
 * Exposes a message's type byte; the message classes here implement it.
 */
package com.brabetix.r2d2.message;

public interface TypedMessage {
    public byte getType();
}
