/*
 * Mutable holder of a label, an enabled flag that starts true, and an untyped value.
 */
package com.brabetix.streaming.util;

public final class StateHolder {
    public String label = "";
    public boolean enabled = true;
    public Object value;
}
