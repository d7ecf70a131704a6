/*
 * A String-to-String HashMap with a type of its own; it adds no behaviour.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class TextParamMap extends HashMap<String, String> {
}
