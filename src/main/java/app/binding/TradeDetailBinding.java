/*
 * Keeps the root, a title, an icon and a symbol text from a trade detail layout, built directly
 * from views that are already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuRelativeLayout;
import com.brabetix.streaming.view.text.AutofitTextView;

import androidx.viewbinding.ViewBinding;

public final class TradeDetailBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView titleView;

  public final ImageView icon;

  public final TextView tradeDetailSymbol;

  /**
   * Twenty views are accepted, but only four are kept: rootView, titleView, icon and
   * tradeDetailSymbol. The amount, row, value and string views, sideIcon, the top menu layout and
   * the time text are dropped, and no argument is checked for null.
   */
  public TradeDetailBinding(RelativeLayout rootView, AutofitTextView firstAmount,
      AutofitTextView firstRow, AutofitTextView firstValue, AutofitTextView secondAmount,
      AutofitTextView secondRow, TextView titleView, ImageView icon, TextView tradeDetailSymbol,
      ImageView sideIcon, StreamingTopMenuRelativeLayout summaryTopMenuLayout,
      AutofitTextView secondValue, AutofitTextView thirdAmount, AutofitTextView thirdRow,
      StreamingTextView firstRowStrings, StreamingTextView secondRowString,
      StreamingTextView thirdRowString, AutofitTextView thirdValue, AutofitTextView titleAmount,
      AutofitTextView tradeDetailtimeTv) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.icon = icon;
    this.tradeDetailSymbol = tradeDetailSymbol;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
