/*
 * Mutable holder for one int; all code holding the same instance sees each change to value.
 */
package com.brabetix.r2d2.message;

public final class SequenceHolder {
    public int value;
}
