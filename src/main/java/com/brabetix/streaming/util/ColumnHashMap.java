/*
 * A HashMap subclass with no added fields, methods or constructors.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class ColumnHashMap extends HashMap {
}
