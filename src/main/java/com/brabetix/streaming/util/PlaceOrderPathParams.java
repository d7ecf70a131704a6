/*
 * HashMap subclass holding the placeholder values for the place-order URL template.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class PlaceOrderPathParams extends HashMap<String, String> {
}
