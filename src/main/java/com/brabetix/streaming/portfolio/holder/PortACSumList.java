/*
 * Declares an empty holder type with no fields or behaviour.
 */
package com.brabetix.streaming.portfolio.holder;

public class PortACSumList {
}
