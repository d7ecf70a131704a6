/*
 * Plain mutable holder that pairs a name string with a value string.
 */
package com.brabetix.r2d2.message;

public final class NameValuePair {
    public String name;
    public String value;
}
