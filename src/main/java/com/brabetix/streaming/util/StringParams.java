/*
 * String-to-string HashMap subclass that adds no members of its own.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class StringParams extends HashMap<String, String> {}
