/*
 * A raw HashMap subclass that adds no members or behaviour.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class AccountHashMap extends HashMap {
}
