/*
 * An empty raw HashMap subclass with only the inherited map behaviour.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class OrderHashMap extends HashMap {
}
