/*
 * Holds a pair of order records, a TextColorAnimator and a price formatter. When dirty is set,
 * syncState carries the current record's detail and extra over to the pending one and clears the
 * flag.
 */
package com.brabetix.streaming.util;

import com.brabetix.r2d2.message.OrderRecord;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class DataSyncState {
  public final OrderRecord pendingRequest;
  public final OrderRecord currentRequest;
  public final TextColorAnimator colorAnimator;
  public final DecimalFormat priceFormat;
  public boolean changed;
  public boolean dirty;

  public DataSyncState() {
    this.pendingRequest = new OrderRecord();
    this.currentRequest = new OrderRecord();
    this.colorAnimator = new TextColorAnimator();

    // US symbols keep '.' as the decimal separator on any device locale. Exactly two fraction
    // digits turn 2.5 into 2.50 and 3.456 into 3.46.
    this.priceFormat = new DecimalFormat();
    this.priceFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
    this.priceFormat.setGroupingSize(3);
    this.priceFormat.setMinimumFractionDigits(2);
    this.priceFormat.setMaximumFractionDigits(2);

    DecimalFormat countFormat = new DecimalFormat();
    countFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
    countFormat.setGroupingSize(3);
    countFormat.setMinimumFractionDigits(0);
    countFormat.setMaximumFractionDigits(0);
  }

  public final void syncState() {
    // A clean state returns without touching the pending record.
    if(!this.dirty) return;

    OrderRecord pending = this.pendingRequest;

    // Copy state from current to pending
    OrderRecord current = this.currentRequest;
    pending.detail = current.detail;
    pending.extra = current.extra;

    this.dirty = false;
  }
}
