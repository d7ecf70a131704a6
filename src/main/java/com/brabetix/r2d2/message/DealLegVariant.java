/*
 * Subclass of AbstractMessage that adds no fields or methods.
 */
package com.brabetix.r2d2.message;

public final class DealLegVariant extends AbstractMessage {
}
