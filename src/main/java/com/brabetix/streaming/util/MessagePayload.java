/*
 * Raw-typed HashMap subclass with no members; keys and values are unchecked Objects.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class MessagePayload extends HashMap {}
