/*
 * A frame view that inflates one summary layout, finds its 26 numeric text views and three
 * timestamp rows, and fills them from an OrderRecord each time bind is called. The constructor
 * must finish before bind can run. It looks up every child view and throws NullPointerException
 * naming the first one that is absent, so no field is left unassigned. bind swaps the incoming
 * record's extra data into the TradeStatsFormatter held in summaryState, writes formatted numbers
 * into the views, and queues each view whose value moved against the previous snapshot on that
 * formatter's TextColorAnimator before starting it. A null record, or one without extra data,
 * resets every figure to "0" and clears the timestamps without touching summaryState.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.OrderRecord;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.TextColorAnimator;
import com.brabetix.streaming.util.TradeStatsFormatter;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.SmartTextView;
import formatting.NumberFormatter;

public final class TfexSummaryView extends FrameLayout {
   /**
    * Holds everything bind compares and animates against: previousQuote, currentQuote, the
    * colorizer, and the pendingUpdate and changed flags. One instance is created per view in the
    * constructor. It is public final, so callers can read or change its flags between bind calls
    * but can never replace the formatter itself.
    */
   public final TradeStatsFormatter summaryState;
   /**
    * Row that holds totalMarketLastUpdate; its visibility changes only through
    * setVisibleLastUpdate, together with the futures and options rows.
    */
   public final LinearLayout totalMarketLastUpdateGroup;
   /**
    * Receives extra.totalMarketLastUpdate unchanged on every bind with data, and an empty string
    * on a reset.
    */
   public final TextView totalMarketLastUpdate;
   /**
    * On the data path this view is never given text directly; bind passes it to
    * summaryState.updateAsk instead. Only the reset branch writes to it with setText, setting "0".
    */
   public final SmartTextView volumeTotalMarket;
   /**
    * Its source depends on isExpand. When expanded, the view is passed to summaryState.updateBid.
    * When collapsed, bind formats extra.totalMarketPre into it and blinks it when that field
    * changes.
    */
   public final SmartTextView preTotalMarket;
   /**
    * Row for totalFuturesLastUpdate, toggled with the other two last-update rows.
    */
   public final LinearLayout totalFuturesLastUpdateGroup;
   public final TextView totalFuturesLastUpdate;
   /**
    * Shows extra.totalFuturesVolume formatted by NumberFormatter. The seven group rows that follow
    * take their text from summaryState.getCountC instead.
    */
   public final SmartTextView volumeTotalFutures;
   /**
    * This field and the six after it map one to one to the group keys "TXI", "TXS", "TXM", "TXD",
    * "TXC", "TXA" and "TXR", in that order. Each row's text is summaryState.getCountC(key), while
    * its blink test reads getGroup(key).volume from the previous and current snapshots.
    */
   public final SmartTextView volumeEquityIndex;
   public final SmartTextView volumeSingleStock;
   public final SmartTextView volumeMetal;
   public final SmartTextView volumeDeferred;
   public final SmartTextView volumeCurrency;
   public final SmartTextView volumeAgricultural;
   public final SmartTextView volumeInterestRate;
   /**
    * This field and the next two are filled straight from extra.totalOptionsVolume,
    * callOptionsVolume and putOptionsVolume. Each blink test compares the same field on both
    * snapshots.
    */
   public final SmartTextView volumeTotalOptions;
   public final SmartTextView volumeCallOptions;
   public final SmartTextView volumePutOptions;
   /**
    * Text comes from summaryState.formatThirdAverage(current). The blink test compares the
    * formatted strings of the two snapshots, not raw numbers, in both expanded and collapsed
    * modes.
    */
   public final SmartTextView volumePutCall;
   /**
    * Row for totalOptionsLastUpdate; like the other two rows, bind always makes it visible,
    * whether or not data is present.
    */
   public final LinearLayout totalOptionsLastUpdateGroup;
   public final TextView totalOptionsLastUpdate;
   /**
    * Filled from extra.totalFuturesExpandedPre when bind runs expanded and from
    * extra.totalFuturesPre when collapsed; the blink test reads the same field the text came from.
    */
   public final SmartTextView preTotalFutures;
   /**
    * This field and the six after it use the same group keys as the volume rows. Text comes from
    * getCountD(key) when expanded or getCountE(key) when collapsed. The blink test reads
    * getGroup(key).expandedPre or getGroup(key).pre to match.
    */
   public final SmartTextView preEquityIndex;
   public final SmartTextView preSingleStock;
   public final SmartTextView preMetal;
   public final SmartTextView preDeferred;
   public final SmartTextView preCurrency;
   public final SmartTextView preAgricultural;
   public final SmartTextView preInterestRate;
   /**
    * This field, preCallOptions and prePutOptions read totalOptionsExpandedPre,
    * callOptionsExpandedPre and putOptionsExpandedPre when expanded. When collapsed they read
    * totalOptionsPre, callOptionsPre and putOptionsPre.
    */
   public final SmartTextView preTotalOptions;
   public final SmartTextView preCallOptions;
   public final SmartTextView prePutOptions;
   /**
    * Uses formatSecondAverage when expanded and formatFirstAverage when collapsed. Like
    * volumePutCall, it blinks only when the formatted string changes between snapshots.
    */
   public final SmartTextView prePutCall;

   /**
    * Passes the value straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE.
    * The three groups always share one visibility. Every call in this class passes View.VISIBLE.
    */
   private void setVisibleLastUpdate(int visible) {
      this.totalMarketLastUpdateGroup.setVisibility(visible);
      this.totalFuturesLastUpdateGroup.setVisibility(visible);
      this.totalOptionsLastUpdateGroup.setVisibility(visible);
   }

   /**
    * Inflates the layout and adds it as this frame's child, then resolves every child view by ID
    * before assigning any field. The nested if/else means each lookup runs only after all earlier
    * ones have succeeded, and the first failure ends construction with an exception.
    */
   public TfexSummaryView(Context context) {
      super(context);
      // bind reads currentQuote, previousQuote and colorizer from this formatter and dereferences
      // their extra without null checks. The formatter must therefore supply non-null snapshots,
      // each with non-null extra, from the start.
      this.summaryState = new TradeStatsFormatter();
      // attachToRoot is false, so inflate returns the layout's own root, which the lookups below
      // then search. Passing this as the root still gives that root FrameLayout layout params.
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.rt_sum_tfex_expand, this, false);
      // Needed because inflate did not attach the view. Without this line the child views would
      // still be found and filled, but never shown.
      this.addView(view);
      // Every child view is required; the first missing one is reported by its resource name.
      AutofitTextView txtAgricultural = ViewBindings.findChildViewById(view, R.id.txtAgricultural);
      // getResourceName is reached only on the failure path, so a missing ID costs a resource
      // lookup only when construction is already about to fail.
      if (txtAgricultural == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtAgricultural)));
      } else {
         // Lookups run in alphabetical order of ID name. If several views are absent, the
         // exception names the alphabetically first one, not the first one on screen.
         AutofitTextView txtCallOptions = ViewBindings.findChildViewById(view, R.id.txtCallOptions);
         if (txtCallOptions == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtCallOptions)));
         } else {
            AutofitTextView txtCurrency = ViewBindings.findChildViewById(view, R.id.txtCurrency);
            if (txtCurrency == null) {
               throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtCurrency)));
            } else {
               AutofitTextView txtDeferred = ViewBindings.findChildViewById(view, R.id.txtDeferred);
               if (txtDeferred == null) {
                  throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtDeferred)));
               } else {
                  AutofitTextView txtEquityIndex = ViewBindings.findChildViewById(view, R.id.txtEquityIndex);
                  if (txtEquityIndex == null) {
                     throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtEquityIndex)));
                  } else {
                     AutofitTextView txtInterestRate = ViewBindings.findChildViewById(view, R.id.txtInterestRate);
                     if (txtInterestRate == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtInterestRate)));
                     } else {
                        AutofitTextView txtMetal = ViewBindings.findChildViewById(view, R.id.txtMetal);
                        if (txtMetal == null) {
                           throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtMetal)));
                        } else {
                           // From here the pre-column views are typed SmartTextView.
                           // findChildViewById is generic, so if the layout used an unrelated
                           // widget under one of these IDs, the failure would be a
                           // ClassCastException at this assignment rather than the
                           // NullPointerException below.
                           SmartTextView txtPreAgricultural = ViewBindings.findChildViewById(view, R.id.txtPreAgricultural);
                           if (txtPreAgricultural == null) {
                              throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPreAgricultural)));
                           } else {
                              SmartTextView txtPreCallOptions = ViewBindings.findChildViewById(view, R.id.txtPreCallOptions);
                              if (txtPreCallOptions == null) {
                                 throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPreCallOptions)));
                              } else {
                                 SmartTextView txtPreCurrency = ViewBindings.findChildViewById(view, R.id.txtPreCurrency);
                                 if (txtPreCurrency == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPreCurrency)));
                                 } else {
                                    SmartTextView txtPreDeferred = ViewBindings.findChildViewById(view, R.id.txtPreDeferred);
                                    if (txtPreDeferred == null) {
                                       throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPreDeferred)));
                                    } else {
                                       SmartTextView txtPreEquityIndex = ViewBindings.findChildViewById(view, R.id.txtPreEquityIndex);
                                       if (txtPreEquityIndex == null) {
                                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPreEquityIndex)));
                                       } else {
                                          SmartTextView txtPreInterestRate = ViewBindings.findChildViewById(view, R.id.txtPreInterestRate);
                                          if (txtPreInterestRate == null) {
                                             throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPreInterestRate)));
                                          } else {
                                             SmartTextView txtPreMetal = ViewBindings.findChildViewById(view, R.id.txtPreMetal);
                                             if (txtPreMetal == null) {
                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPreMetal)));
                                             } else {
                                                SmartTextView txtPrePutCall = ViewBindings.findChildViewById(view, R.id.txtPrePutCall);
                                                if (txtPrePutCall == null) {
                                                   throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPrePutCall)));
                                                } else {
                                                   SmartTextView txtPrePutOptions = ViewBindings.findChildViewById(view, R.id.txtPrePutOptions);
                                                   if (txtPrePutOptions == null) {
                                                      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPrePutOptions)));
                                                   } else {
                                                      SmartTextView txtPreSingleStock = ViewBindings.findChildViewById(view, R.id.txtPreSingleStock);
                                                      if (txtPreSingleStock == null) {
                                                         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPreSingleStock)));
                                                      } else {
                                                         SmartTextView txtPreTotalFutures = ViewBindings.findChildViewById(view, R.id.txtPreTotalFutures);
                                                         if (txtPreTotalFutures == null) {
                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPreTotalFutures)));
                                                         } else {
                                                            SmartTextView txtPreTotalMarket = ViewBindings.findChildViewById(view, R.id.txtPreTotalMarket);
                                                            if (txtPreTotalMarket == null) {
                                                               throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPreTotalMarket)));
                                                            } else {
                                                               SmartTextView txtPreTotalOptions = ViewBindings.findChildViewById(view, R.id.txtPreTotalOptions);
                                                               if (txtPreTotalOptions == null) {
                                                                  throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPreTotalOptions)));
                                                               } else {
                                                                  AutofitTextView txtPutCall = ViewBindings.findChildViewById(view, R.id.txtPutCall);
                                                                  if (txtPutCall == null) {
                                                                     throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPutCall)));
                                                                  } else {
                                                                     AutofitTextView txtPutOptions = ViewBindings.findChildViewById(view, R.id.txtPutOptions);
                                                                     if (txtPutOptions == null) {
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtPutOptions)));
                                                                     } else {
                                                                        AutofitTextView txtSingleStock = ViewBindings.findChildViewById(view, R.id.txtSingleStock);
                                                                        if (txtSingleStock == null) {
                                                                           throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtSingleStock)));
                                                                        } else {
                                                                           AutofitTextView txtTotalFutures = ViewBindings.findChildViewById(view, R.id.txtTotalFutures);
                                                                           if (txtTotalFutures == null) {
                                                                              throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTotalFutures)));
                                                                           } else {
                                                                              // The timestamp views only need to be plain
                                                                              // TextView, because bind only calls setText on them
                                                                              // with the raw string from extra.
                                                                              TextView txtTotalFuturesLastUpdate = ViewBindings.findChildViewById(view, R.id.txtTotalFuturesLastUpdate);
                                                                              if (txtTotalFuturesLastUpdate == null) {
                                                                                 throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTotalFuturesLastUpdate)));
                                                                              } else {
                                                                                 // These LinearLayouts are what setVisibleLastUpdate
                                                                                 // toggles. The timestamp TextView inside each row is
                                                                                 // looked up under its own ID and stored separately.
                                                                                 LinearLayout txtTotalFuturesLastUpdateGroup = ViewBindings.findChildViewById(view, R.id.txtTotalFuturesLastUpdateGroup);
                                                                                 if (txtTotalFuturesLastUpdateGroup == null) {
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTotalFuturesLastUpdateGroup)));
                                                                                 } else {
                                                                                    AutofitTextView txtTotalMarket = ViewBindings.findChildViewById(view, R.id.txtTotalMarket);
                                                                                    if (txtTotalMarket == null) {
                                                                                       throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTotalMarket)));
                                                                                    } else {
                                                                                       TextView txtTotalMarketLastUpdate = ViewBindings.findChildViewById(view, R.id.txtTotalMarketLastUpdate);
                                                                                       if (txtTotalMarketLastUpdate == null) {
                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTotalMarketLastUpdate)));
                                                                                       } else {
                                                                                          LinearLayout txtTotalMarketLastUpdateGroup = ViewBindings.findChildViewById(view, R.id.txtTotalMarketLastUpdateGroup);
                                                                                          if (txtTotalMarketLastUpdateGroup == null) {
                                                                                             throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTotalMarketLastUpdateGroup)));
                                                                                          } else {
                                                                                             AutofitTextView txtTotalOptions = ViewBindings.findChildViewById(view, R.id.txtTotalOptions);
                                                                                             if (txtTotalOptions == null) {
                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTotalOptions)));
                                                                                             } else {
                                                                                                TextView txtTotalOptionsLastUpdate = ViewBindings.findChildViewById(view, R.id.txtTotalOptionsLastUpdate);
                                                                                                if (txtTotalOptionsLastUpdate == null) {
                                                                                                   throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTotalOptionsLastUpdate)));
                                                                                                } else {
                                                                                                   LinearLayout txtTotalOptionsLastUpdateGroup = ViewBindings.findChildViewById(view, R.id.txtTotalOptionsLastUpdateGroup);
                                                                                                   if (txtTotalOptionsLastUpdateGroup == null) {
                                                                                                      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTotalOptionsLastUpdateGroup)));
                                                                                                   } else {
                                                                                                      // Volume-column lookups. Together with the
                                                                                                      // pre-column ones above, they become the 26 figure
                                                                                                      // fields that bind and the reset branch write.
                                                                                                      SmartTextView txtVolumeAgricultural = ViewBindings.findChildViewById(view, R.id.txtVolumeAgricultural);
                                                                                                      if (txtVolumeAgricultural == null) {
                                                                                                         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtVolumeAgricultural)));
                                                                                                      } else {
                                                                                                         SmartTextView txtVolumeCallOptions = ViewBindings.findChildViewById(view, R.id.txtVolumeCallOptions);
                                                                                                         if (txtVolumeCallOptions == null) {
                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtVolumeCallOptions)));
                                                                                                         } else {
                                                                                                            SmartTextView txtVolumeCurrency = ViewBindings.findChildViewById(view, R.id.txtVolumeCurrency);
                                                                                                            if (txtVolumeCurrency == null) {
                                                                                                               throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtVolumeCurrency)));
                                                                                                            } else {
                                                                                                               SmartTextView txtVolumeDeferred = ViewBindings.findChildViewById(view, R.id.txtVolumeDeferred);
                                                                                                               if (txtVolumeDeferred == null) {
                                                                                                                  throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtVolumeDeferred)));
                                                                                                               } else {
                                                                                                                  SmartTextView txtVolumeEquityIndex = ViewBindings.findChildViewById(view, R.id.txtVolumeEquityIndex);
                                                                                                                  if (txtVolumeEquityIndex == null) {
                                                                                                                     throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtVolumeEquityIndex)));
                                                                                                                  } else {
                                                                                                                     SmartTextView txtVolumeInterestRate = ViewBindings.findChildViewById(view, R.id.txtVolumeInterestRate);
                                                                                                                     if (txtVolumeInterestRate == null) {
                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtVolumeInterestRate)));
                                                                                                                     } else {
                                                                                                                        SmartTextView txtVolumeMetal = ViewBindings.findChildViewById(view, R.id.txtVolumeMetal);
                                                                                                                        if (txtVolumeMetal == null) {
                                                                                                                           throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtVolumeMetal)));
                                                                                                                        } else {
                                                                                                                           SmartTextView txtVolumePutCall = ViewBindings.findChildViewById(view, R.id.txtVolumePutCall);
                                                                                                                           if (txtVolumePutCall == null) {
                                                                                                                              throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtVolumePutCall)));
                                                                                                                           } else {
                                                                                                                              SmartTextView txtVolumePutOptions = ViewBindings.findChildViewById(view, R.id.txtVolumePutOptions);
                                                                                                                              if (txtVolumePutOptions == null) {
                                                                                                                                 throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtVolumePutOptions)));
                                                                                                                              } else {
                                                                                                                                 SmartTextView txtVolumeSingleStock = ViewBindings.findChildViewById(view, R.id.txtVolumeSingleStock);
                                                                                                                                 if (txtVolumeSingleStock == null) {
                                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtVolumeSingleStock)));
                                                                                                                                 } else {
                                                                                                                                    SmartTextView txtVolumeTotalFutures = ViewBindings.findChildViewById(view, R.id.txtVolumeTotalFutures);
                                                                                                                                    if (txtVolumeTotalFutures == null) {
                                                                                                                                       throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtVolumeTotalFutures)));
                                                                                                                                    } else {
                                                                                                                                       SmartTextView txtVolumeTotalMarket = ViewBindings.findChildViewById(view, R.id.txtVolumeTotalMarket);
                                                                                                                                       if (txtVolumeTotalMarket == null) {
                                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtVolumeTotalMarket)));
                                                                                                                                       } else {
                                                                                                                                          SmartTextView txtVolumeTotalOptions = ViewBindings.findChildViewById(view, R.id.txtVolumeTotalOptions);
                                                                                                                                          if (txtVolumeTotalOptions == null) {
                                                                                                                                             throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtVolumeTotalOptions)));
                                                                                                                                          } else {
                                                                                                                                             // Reached only when every lookup returned non-null.
                                                                                                                                             // Every other path ends in a throw, which is why
                                                                                                                                             // each final field is definitely assigned here.
                                                                                                                                             this.totalMarketLastUpdateGroup = txtTotalMarketLastUpdateGroup;
                                                                                                                                             this.totalMarketLastUpdate = txtTotalMarketLastUpdate;
                                                                                                                                             this.volumeTotalMarket = txtVolumeTotalMarket;
                                                                                                                                             this.preTotalMarket = txtPreTotalMarket;
                                                                                                                                             this.totalFuturesLastUpdateGroup = txtTotalFuturesLastUpdateGroup;
                                                                                                                                             this.totalFuturesLastUpdate = txtTotalFuturesLastUpdate;
                                                                                                                                             this.volumeTotalFutures = txtVolumeTotalFutures;
                                                                                                                                             this.volumeEquityIndex = txtVolumeEquityIndex;
                                                                                                                                             this.volumeSingleStock = txtVolumeSingleStock;
                                                                                                                                             this.volumeMetal = txtVolumeMetal;
                                                                                                                                             this.volumeDeferred = txtVolumeDeferred;
                                                                                                                                             this.volumeCurrency = txtVolumeCurrency;
                                                                                                                                             this.volumeAgricultural = txtVolumeAgricultural;
                                                                                                                                             this.volumeInterestRate = txtVolumeInterestRate;
                                                                                                                                             this.volumeTotalOptions = txtVolumeTotalOptions;
                                                                                                                                             this.volumeCallOptions = txtVolumeCallOptions;
                                                                                                                                             this.volumePutOptions = txtVolumePutOptions;
                                                                                                                                             this.volumePutCall = txtVolumePutCall;
                                                                                                                                             this.totalOptionsLastUpdateGroup = txtTotalOptionsLastUpdateGroup;
                                                                                                                                             this.totalOptionsLastUpdate = txtTotalOptionsLastUpdate;
                                                                                                                                             // The pre fields come last. Their order relative to
                                                                                                                                             // the others has no effect, because none of these
                                                                                                                                             // fields is read until bind runs.
                                                                                                                                             this.preTotalFutures = txtPreTotalFutures;
                                                                                                                                             this.preEquityIndex = txtPreEquityIndex;
                                                                                                                                             this.preSingleStock = txtPreSingleStock;
                                                                                                                                             this.preMetal = txtPreMetal;
                                                                                                                                             this.preDeferred = txtPreDeferred;
                                                                                                                                             this.preCurrency = txtPreCurrency;
                                                                                                                                             this.preAgricultural = txtPreAgricultural;
                                                                                                                                             this.preInterestRate = txtPreInterestRate;
                                                                                                                                             this.preTotalOptions = txtPreTotalOptions;
                                                                                                                                             this.preCallOptions = txtPreCallOptions;
                                                                                                                                             this.prePutOptions = txtPrePutOptions;
                                                                                                                                             this.prePutCall = txtPrePutCall;
                                                                                                                                          }
                                                                                                                                       }
                                                                                                                                    }
                                                                                                                                 }
                                                                                                                              }
                                                                                                                           }
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Refreshes every figure from quote. With data present it stores quote.extra in the formatter's
    * current snapshot, writes text, queues changed views and starts the animation; otherwise it
    * zeroes the display. isExpand chooses between the expanded pre figures (getCountD, updateBid,
    * formatSecondAverage) and the plain pre figures (getCountE, formatFirstAverage). The volume
    * column and last-update text are filled the same way in both modes.
    */
   public final void bind(OrderRecord quote, boolean isExpand) {
      // Both checks are needed because every figure below is read through extra. A record without
      // extra takes the reset branch exactly as a null record does.
      if (quote != null && quote.extra != null) {
         // These four values are read before any commitPending call. previous and current keep
         // pointing at the same objects for the rest of bind however commitPending reassigns the
         // formatter's fields, and pending reflects the flag as it was on entry.
         TradeStatsFormatter state = this.summaryState;
         boolean pending = state.pendingUpdate;
         OrderRecord previous = state.previousQuote;
         TextColorAnimator colorizer = state.colorizer;
         OrderRecord current = state.currentQuote;
         // If a pendingUpdate was left true by an earlier bind, commitPending runs here, while
         // current still carries that earlier bind's extra and before the new data replaces it.
         if (pending) {
            state.commitPending();
         }

         // Assigns the reference, so current and quote share one extra object afterwards. Any
         // later change the caller makes to quote.extra is visible through current.
         current.extra = quote.extra;
         // Set before the first-run check, so a commitPending triggered just below already runs
         // with the flag true.
         state.pendingUpdate = true;
         // While changed is false, the new data is committed immediately and changed becomes true,
         // so this runs at most once unless something else clears changed. Trace: with pending
         // false and changed false, commitPending runs here and again at the end. With pending
         // true and changed true, it runs at the top and at the end, never here.
         if (!state.changed) {
            state.commitPending();
            state.changed = true;
         }

         // Each value that differs from the previous snapshot is queued to blink.
         state.updateAsk(this.volumeTotalMarket);
         // Total futures volume is formatted straight from current.extra, and its blink test
         // compares that same field on previous.extra.
         String text = NumberFormatter.formatNumber(current.extra.totalFuturesVolume);
         // target is one reused TextView local, and each block reassigns it before setText. A
         // block copied without its assignment would overwrite the previous row and queue the
         // wrong view.
         TextView target = this.volumeTotalFutures;
         target.setText(text);
         if (previous.extra.totalFuturesVolume != current.extra.totalFuturesVolume) {
            colorizer.addBlinkView(target);
         }

         // Each group row displays summaryState.getCountC(key) but decides blinking on
         // getGroup(key).volume from each snapshot, passing the same key to both calls. A row is
         // queued only when that group's volume field differs between previous and current.
         text = NumberFormatter.formatNumber(state.getCountC("TXI"));
         target = this.volumeEquityIndex;
         target.setText(text);
         if (previous.extra.getGroup("TXI").volume != current.extra.getGroup("TXI").volume) {
            colorizer.addBlinkView(target);
         }

         text = NumberFormatter.formatNumber(state.getCountC("TXS"));
         target = this.volumeSingleStock;
         target.setText(text);
         if (previous.extra.getGroup("TXS").volume != current.extra.getGroup("TXS").volume) {
            colorizer.addBlinkView(target);
         }

         text = NumberFormatter.formatNumber(state.getCountC("TXM"));
         target = this.volumeMetal;
         target.setText(text);
         if (previous.extra.getGroup("TXM").volume != current.extra.getGroup("TXM").volume) {
            colorizer.addBlinkView(target);
         }

         text = NumberFormatter.formatNumber(state.getCountC("TXD"));
         target = this.volumeDeferred;
         target.setText(text);
         if (previous.extra.getGroup("TXD").volume != current.extra.getGroup("TXD").volume) {
            colorizer.addBlinkView(target);
         }

         text = NumberFormatter.formatNumber(state.getCountC("TXC"));
         target = this.volumeCurrency;
         target.setText(text);
         if (previous.extra.getGroup("TXC").volume != current.extra.getGroup("TXC").volume) {
            colorizer.addBlinkView(target);
         }

         text = NumberFormatter.formatNumber(state.getCountC("TXA"));
         target = this.volumeAgricultural;
         target.setText(text);
         if (previous.extra.getGroup("TXA").volume != current.extra.getGroup("TXA").volume) {
            colorizer.addBlinkView(target);
         }

         text = NumberFormatter.formatNumber(state.getCountC("TXR"));
         target = this.volumeInterestRate;
         target.setText(text);
         if (previous.extra.getGroup("TXR").volume != current.extra.getGroup("TXR").volume) {
            colorizer.addBlinkView(target);
         }

         // The three options rows read plain extra fields for both the text and the blink test, as
         // the total futures row does.
         text = NumberFormatter.formatNumber(current.extra.totalOptionsVolume);
         target = this.volumeTotalOptions;
         target.setText(text);
         if (previous.extra.totalOptionsVolume != current.extra.totalOptionsVolume) {
            colorizer.addBlinkView(target);
         }

         text = NumberFormatter.formatNumber(current.extra.callOptionsVolume);
         target = this.volumeCallOptions;
         target.setText(text);
         if (previous.extra.callOptionsVolume != current.extra.callOptionsVolume) {
            colorizer.addBlinkView(target);
         }

         text = NumberFormatter.formatNumber(current.extra.putOptionsVolume);
         target = this.volumePutOptions;
         target.setText(text);
         if (previous.extra.putOptionsVolume != current.extra.putOptionsVolume) {
            colorizer.addBlinkView(target);
         }

         // The ratio row compares formatted strings with equals, so it blinks only when the
         // visible text would change. For example, if both snapshots format to "1.20", the row is
         // not queued even if the underlying volumes differ.
         text = state.formatThirdAverage(current);
         target = this.volumePutCall;
         target.setText(text);
         // formatThirdAverage(current) is called twice, once for the text and once for the
         // comparison. The two calls must return equal strings for the same snapshot, or the row
         // would be queued on every bind.
         if (!state.formatThirdAverage(previous).equals(state.formatThirdAverage(current))) {
            colorizer.addBlinkView(target);
         }

         // Only the pre column differs between the branches. Each branch touches all 13 pre views
         // (this one reaches preTotalMarket through updateBid), so toggling isExpand between binds
         // overwrites the whole column and leaves no row from the other mode.
         if (isExpand) {
            // preTotalMarket is handed to updateBid rather than filled here, in the same way
            // volumeTotalMarket went to updateAsk. This branch itself queues no blink for it.
            state.updateBid(this.preTotalMarket);
            // Expanded total futures uses totalFuturesExpandedPre for both the text and the blink
            // test.
            text = NumberFormatter.formatNumber(current.extra.totalFuturesExpandedPre);
            target = this.preTotalFutures;
            target.setText(text);
            if (previous.extra.totalFuturesExpandedPre != current.extra.totalFuturesExpandedPre) {
               colorizer.addBlinkView(target);
            }

            // Expanded group rows use getCountD(key) for the text and getGroup(key).expandedPre
            // for the blink test, with keys in the same order as the volume rows.
            text = NumberFormatter.formatNumber(state.getCountD("TXI"));
            target = this.preEquityIndex;
            target.setText(text);
            if (previous.extra.getGroup("TXI").expandedPre != current.extra.getGroup("TXI").expandedPre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(state.getCountD("TXS"));
            target = this.preSingleStock;
            target.setText(text);
            if (previous.extra.getGroup("TXS").expandedPre != current.extra.getGroup("TXS").expandedPre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(state.getCountD("TXM"));
            target = this.preMetal;
            target.setText(text);
            if (previous.extra.getGroup("TXM").expandedPre != current.extra.getGroup("TXM").expandedPre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(state.getCountD("TXD"));
            target = this.preDeferred;
            target.setText(text);
            if (previous.extra.getGroup("TXD").expandedPre != current.extra.getGroup("TXD").expandedPre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(state.getCountD("TXC"));
            target = this.preCurrency;
            target.setText(text);
            if (previous.extra.getGroup("TXC").expandedPre != current.extra.getGroup("TXC").expandedPre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(state.getCountD("TXA"));
            target = this.preAgricultural;
            target.setText(text);
            if (previous.extra.getGroup("TXA").expandedPre != current.extra.getGroup("TXA").expandedPre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(state.getCountD("TXR"));
            target = this.preInterestRate;
            target.setText(text);
            if (previous.extra.getGroup("TXR").expandedPre != current.extra.getGroup("TXR").expandedPre) {
               colorizer.addBlinkView(target);
            }

            // Expanded options rows read the three ExpandedPre fields of extra for both the text
            // and the blink test.
            text = NumberFormatter.formatNumber(current.extra.totalOptionsExpandedPre);
            target = this.preTotalOptions;
            target.setText(text);
            if (previous.extra.totalOptionsExpandedPre != current.extra.totalOptionsExpandedPre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(current.extra.callOptionsExpandedPre);
            target = this.preCallOptions;
            target.setText(text);
            if (previous.extra.callOptionsExpandedPre != current.extra.callOptionsExpandedPre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(current.extra.putOptionsExpandedPre);
            target = this.prePutOptions;
            target.setText(text);
            if (previous.extra.putOptionsExpandedPre != current.extra.putOptionsExpandedPre) {
               colorizer.addBlinkView(target);
            }

            // The expanded ratio uses formatSecondAverage, compared as strings, so current is
            // formatted twice here as well.
            text = state.formatSecondAverage(current);
            target = this.prePutCall;
            target.setText(text);
            if (!state.formatSecondAverage(previous).equals(state.formatSecondAverage(current))) {
               colorizer.addBlinkView(target);
            }

            // Both branches show the three last-update groups and copy the
            // timestamps as given, without any formatting.
            this.setVisibleLastUpdate(View.VISIBLE);
            text = current.extra.totalMarketLastUpdate;
            this.totalMarketLastUpdate.setText(text);
            text = current.extra.totalFuturesLastUpdate;
            this.totalFuturesLastUpdate.setText(text);
            text = current.extra.totalOptionsLastUpdate;
            this.totalOptionsLastUpdate.setText(text);
         } else {
            // Collapsed mode sets preTotalMarket directly from extra.totalMarketPre and blinks it
            // on that field; the expanded branch leaves this view to updateBid instead.
            text = NumberFormatter.formatNumber(current.extra.totalMarketPre);
            target = this.preTotalMarket;
            target.setText(text);
            if (previous.extra.totalMarketPre != current.extra.totalMarketPre) {
               colorizer.addBlinkView(target);
            }

            // Collapsed total futures reads totalFuturesPre for both the text and the blink test.
            text = NumberFormatter.formatNumber(current.extra.totalFuturesPre);
            target = this.preTotalFutures;
            target.setText(text);
            if (previous.extra.totalFuturesPre != current.extra.totalFuturesPre) {
               colorizer.addBlinkView(target);
            }

            // Collapsed group rows use getCountE(key) for the text and getGroup(key).pre for the
            // blink test.
            text = NumberFormatter.formatNumber(state.getCountE("TXI"));
            target = this.preEquityIndex;
            target.setText(text);
            if (previous.extra.getGroup("TXI").pre != current.extra.getGroup("TXI").pre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(state.getCountE("TXS"));
            target = this.preSingleStock;
            target.setText(text);
            if (previous.extra.getGroup("TXS").pre != current.extra.getGroup("TXS").pre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(state.getCountE("TXM"));
            target = this.preMetal;
            target.setText(text);
            if (previous.extra.getGroup("TXM").pre != current.extra.getGroup("TXM").pre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(state.getCountE("TXD"));
            target = this.preDeferred;
            target.setText(text);
            if (previous.extra.getGroup("TXD").pre != current.extra.getGroup("TXD").pre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(state.getCountE("TXC"));
            target = this.preCurrency;
            target.setText(text);
            if (previous.extra.getGroup("TXC").pre != current.extra.getGroup("TXC").pre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(state.getCountE("TXA"));
            target = this.preAgricultural;
            target.setText(text);
            if (previous.extra.getGroup("TXA").pre != current.extra.getGroup("TXA").pre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(state.getCountE("TXR"));
            target = this.preInterestRate;
            target.setText(text);
            if (previous.extra.getGroup("TXR").pre != current.extra.getGroup("TXR").pre) {
               colorizer.addBlinkView(target);
            }

            // Collapsed options rows read totalOptionsPre, callOptionsPre and putOptionsPre, each
            // compared on both snapshots.
            text = NumberFormatter.formatNumber(current.extra.totalOptionsPre);
            target = this.preTotalOptions;
            target.setText(text);
            if (previous.extra.totalOptionsPre != current.extra.totalOptionsPre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(current.extra.callOptionsPre);
            target = this.preCallOptions;
            target.setText(text);
            if (previous.extra.callOptionsPre != current.extra.callOptionsPre) {
               colorizer.addBlinkView(target);
            }

            text = NumberFormatter.formatNumber(current.extra.putOptionsPre);
            target = this.prePutOptions;
            target.setText(text);
            if (previous.extra.putOptionsPre != current.extra.putOptionsPre) {
               colorizer.addBlinkView(target);
            }

            // The collapsed ratio uses formatFirstAverage, compared as strings like the other two
            // ratio rows.
            text = state.formatFirstAverage(current);
            target = this.prePutCall;
            target.setText(text);
            if (!state.formatFirstAverage(previous).equals(state.formatFirstAverage(current))) {
               colorizer.addBlinkView(target);
            }

            // Same visibility and timestamp writes as the expanded branch, so the last-update rows
            // do not depend on isExpand.
            this.setVisibleLastUpdate(View.VISIBLE);
            text = current.extra.totalMarketLastUpdate;
            this.totalMarketLastUpdate.setText(text);
            text = current.extra.totalFuturesLastUpdate;
            this.totalFuturesLastUpdate.setText(text);
            text = current.extra.totalOptionsLastUpdate;
            this.totalOptionsLastUpdate.setText(text);
         }

         // Runs after every addBlinkView call of this bind, so each view queued above is already
         // in the colorizer when the animation starts. Views whose values did not change were
         // never added in this bind.
         colorizer.startAnimation();
         // Comes after every previous-versus-current comparison and after the animation starts, so
         // nothing it changes in the formatter can affect this bind's blink decisions.
         state.commitPending();
      } else {
         // Reset path: all 26 figure views show "0", including the two that the data path hands to
         // updateAsk and updateBid. summaryState, its snapshots and the colorizer are not touched,
         // so the next bind with data compares against the snapshots the formatter already held,
         // not against zero.
         this.preTotalMarket.setText("0");
         this.preTotalFutures.setText("0");
         this.preEquityIndex.setText("0");
         this.preSingleStock.setText("0");
         this.preMetal.setText("0");
         this.preDeferred.setText("0");
         this.preCurrency.setText("0");
         this.preAgricultural.setText("0");
         this.preInterestRate.setText("0");
         this.preTotalOptions.setText("0");
         this.preCallOptions.setText("0");
         this.prePutOptions.setText("0");
         this.prePutCall.setText("0");
         this.volumeTotalMarket.setText("0");
         this.volumeTotalFutures.setText("0");
         this.volumeEquityIndex.setText("0");
         this.volumeSingleStock.setText("0");
         this.volumeMetal.setText("0");
         this.volumeDeferred.setText("0");
         this.volumeCurrency.setText("0");
         this.volumeAgricultural.setText("0");
         this.volumeInterestRate.setText("0");
         this.volumeTotalOptions.setText("0");
         this.volumeCallOptions.setText("0");
         this.volumePutOptions.setText("0");
         // The ratio rows also get a literal "0" here rather than the output of any format method.
         this.volumePutCall.setText("0");
         // The rows stay VISIBLE with empty text, so a reset keeps them laid out. GONE would
         // remove their space from the layout.
         this.setVisibleLastUpdate(View.VISIBLE);
         this.totalMarketLastUpdate.setText("");
         this.totalFuturesLastUpdate.setText("");
         this.totalOptionsLastUpdate.setText("");
      }

   }
}
