package com.brabetix.streaming.mymenu.dca.presenter;

/**
 * The check of a DCA order form before it is sent. The place-order tab creates it and then runs
 * the checks itself (symbols, amount range, date, session, duration, PIN), in that order.
 */
public class OrderValidator {
}
