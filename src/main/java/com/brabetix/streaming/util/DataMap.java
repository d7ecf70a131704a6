/*
 * Raw-typed HashMap subclass that adds no behavior of its own.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class DataMap extends HashMap {
}
