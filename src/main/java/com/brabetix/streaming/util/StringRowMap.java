/*
 * HashMap subclass with String keys and values, adding no members.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class StringRowMap extends HashMap<String,String> {
}
