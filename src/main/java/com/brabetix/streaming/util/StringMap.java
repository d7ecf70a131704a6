/*
 * A plain String-to-String HashMap under its own type name, adding no behavior.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class StringMap extends HashMap<String, String> {
}
