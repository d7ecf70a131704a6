/*
 * Formats option statistics from the extra directory of a held current quote. Put-to-call ratios
 * are printed with exactly two decimals in US symbols, or "N/A" when the divisor is zero. The
 * update methods write current values into text views and blink a view through TextColorAnimator
 * when its value differs from previousQuote. previousQuote only catches up when commitPending runs
 * while pendingUpdate is set.
 */
package com.brabetix.streaming.util;

import android.widget.TextView;

import formatting.NumberFormatter;

import com.brabetix.r2d2.message.OrderRecord;
import com.brabetix.r2d2.message.SymbolDirectory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class TradeStatsFormatter {

   public final DecimalFormat decimalFormat;
   public boolean changed;
   /**
    * Gates commitPending: while this is false, previousQuote keeps its old directory and changes
    * keep blinking.
    */
   public boolean pendingUpdate;
   /**
    * Snapshot that the update methods compare against; commitPending replaces only its extra
    * reference.
    */
   public final OrderRecord previousQuote;
   public final OrderRecord currentQuote;
   public final TextColorAnimator colorizer;

   public TradeStatsFormatter() {
      this.previousQuote = new OrderRecord();
      this.currentQuote = new OrderRecord();
      this.colorizer = new TextColorAnimator();
      // this instance is created and discarded
      new DecimalFormat("#.##");
      // Locale.US symbols give '.' as the decimal separator whatever the device locale. Rounding
      // is DecimalFormat's default HALF_EVEN, so 1 over 3 prints "0.33" and 2.5 prints "2.50".
      this.decimalFormat = new DecimalFormat();
      this.decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
      this.decimalFormat.setGroupingSize(3);
      this.decimalFormat.setMinimumFractionDigits(2);
      this.decimalFormat.setMaximumFractionDigits(2);
   }

   /**
    * Each count getter looks up the named group in the current quote's directory: D returns
    * expandedPre, E returns pre and C returns volume.
    */
   public final int getCountD(String s) {
      return this.currentQuote.extra.getGroup(s).expandedPre;
   }

   public final int getCountE(String s) {
      return this.currentQuote.extra.getGroup(s).pre;
   }

   public final int getCountC(String s) {
      return this.currentQuote.extra.getGroup(s).volume;
   }

   /**
    * A zero divisor gives "N/A" instead of dividing; putOptionsPre 10 over callOptionsPre 4 gives "2.50".
    */
   public final String formatFirstAverage(OrderRecord record) {
      SymbolDirectory stats = record.extra;
      if(stats.callOptionsPre == 0) return "N/A";
      double d = (double)stats.putOptionsPre / stats.callOptionsPre;
      return this.decimalFormat.format(d);
   }

   /**
    * Same rule as formatFirstAverage, but over the expanded put and call counts; for example 3
    * over 2 gives "1.50".
    */
   public final String formatSecondAverage(OrderRecord record) {
      SymbolDirectory stats = record.extra;
      if(stats.callOptionsExpandedPre == 0) return "N/A";
      double d = (double)stats.putOptionsExpandedPre / stats.callOptionsExpandedPre;
      return this.decimalFormat.format(d);
   }

   /**
    * Uses volumes instead; putOptionsVolume 7 over callOptionsVolume 3 gives "2.33".
    */
   public final String formatThirdAverage(OrderRecord record) {
      SymbolDirectory stats = record.extra;
      if(stats.callOptionsVolume == 0) return "N/A";
      double d = (double)stats.putOptionsVolume / stats.callOptionsVolume;
      return this.decimalFormat.format(d);
   }

   /**
    * Always shows the current flags value, and blinks the view only when it differs from
    * previousQuote's flags; updateAsk does the same with version.
    */
   public final void updateBid(TextView textView) {
      OrderRecord current = this.currentQuote;
      textView.setText(NumberFormatter.formatNumber(current.extra.flags));
      if(this.previousQuote.extra.flags != current.extra.flags) {
         this.colorizer.addBlinkView(textView);
      }
   }

   public final void updateAsk(TextView textView) {
      OrderRecord current = this.currentQuote;
      textView.setText(NumberFormatter.formatNumber(current.extra.version));
      if(this.previousQuote.extra.version != current.extra.version) {
         this.colorizer.addBlinkView(textView);
      }
   }

   public final void commitPending() {
      if(this.pendingUpdate) {
         OrderRecord previous = this.previousQuote;
         OrderRecord current = this.currentQuote;
         SymbolDirectory stats = current.extra;
         // This shares the same SymbolDirectory object rather than copying it. Until
         // currentQuote.extra is reassigned, field changes made through it also appear in
         // previousQuote.
         previous.extra = stats;
         this.pendingUpdate = false;
      }
   }

}
