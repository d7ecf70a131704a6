/*
 * Raw HashMap subclass with no added members; entries stay untyped.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class PriceRowMap extends HashMap {
}
