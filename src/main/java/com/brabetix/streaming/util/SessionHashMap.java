/*
 * A HashMap subclass left without members, so it acts as a plain map.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class SessionHashMap extends HashMap {
}
