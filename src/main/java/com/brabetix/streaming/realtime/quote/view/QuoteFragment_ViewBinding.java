/*
 * Binds QuoteFragment's views from its layout and wires the favorite, more-info, stock-info, CA,
 * LTD and long-press shortcut handlers to fragment methods. The constructor looks up every
 * required view by id and stores typed references on the fragment. For views with handlers it also
 * keeps the plain view here and sets a listener that calls back into the fragment. unbind reverses
 * this: it nulls the fragment's fields, detaches each listener, drops the kept views, and may run
 * only once.
 */
package com.brabetix.streaming.realtime.quote.view;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class QuoteFragment_ViewBinding implements Unbinder {
  public QuoteFragment target;

  /**
   * The six view fields exist only so unbind can remove the listeners set in the constructor; the
   * fragment's own fields are nulled separately.
   */
  public View favoriteView;

  public View moreInfoView;

  public View quoteInfoView;

  public View caView;

  public View ltdView;

  public View shortcutView;

  @UiThread
  public QuoteFragment_ViewBinding(final QuoteFragment target, View source) {
    this.target = target;

    target.searchButton = Utils.findRequiredViewAsType(source, R.id.image_search_button, "field 'searchButton'", ImageView.class);
    View view;
    // A view with both a field and a handler is found once, cast for the field, and reused for the
    // listener. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.image_favorite, "field 'imgFavorite' and method 'showFavorite'");
    target.imgFavorite = Utils.castView(view, R.id.image_favorite, "field 'imgFavorite'", ImageView.class);
    favoriteView = view;
    view.setOnClickListener(new ShowFavoriteClickListener(target));
    view = Utils.findRequiredView(source, R.id.image_more, "field 'imgMore' and method 'showMoreInfo'");
    target.imgMore = Utils.castView(view, R.id.image_more, "field 'imgMore'", ImageView.class);
    moreInfoView = view;
    view.setOnClickListener(new ShowMoreInfoClickListener(target));
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.act_search_input, "field 'searchInput'", AutoCompleteTextView.class);
    target.searchLoading = Utils.findRequiredViewAsType(source, R.id.pb_search_loading, "field 'searchLoading'", ProgressBar.class);
    target.symbol = Utils.findRequiredViewAsType(source, R.id.text_symbol, "field 'symbol'", TextView.class);
    // fullName is typed as AppCompatTextView, so the layout must use that class here or binding
    // throws.
    target.fullName = Utils.findRequiredViewAsType(source, R.id.text_full_name, "field 'fullName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.img_quote_info, "field 'imgQuoteInfo' and method 'openStockInfo'");
    target.imgQuoteInfo = Utils.castView(view, R.id.img_quote_info, "field 'imgQuoteInfo'", ImageView.class);
    quoteInfoView = view;
    view.setOnClickListener(new OpenStockInfoClickListener(target));
    target.lastPrice = Utils.findRequiredViewAsType(source, R.id.text_last_price, "field 'lastPrice'", TextView.class);
    target.percentChange = Utils.findRequiredViewAsType(source, R.id.text_percent_change, "field 'percentChange'", TextView.class);
    target.quoteDetail = Utils.findRequiredViewAsType(source, R.id.recycler_quote_detail, "field 'quoteDetail'", RecyclerView.class);
    target.ts = Utils.findRequiredViewAsType(source, R.id.quote_ts, "field 'ts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quote_ca, "field 'ca' and method 'clickCA'");
    target.ca = Utils.castView(view, R.id.quote_ca, "field 'ca'", TextView.class);
    caView = view;
    view.setOnClickListener(new ClickCAListener(target));
    view = Utils.findRequiredView(source, R.id.quote_ltd, "field 'ltd' and method 'clickLTD'");
    target.ltd = Utils.castView(view, R.id.quote_ltd, "field 'ltd'", TextView.class);
    ltdView = view;
    view.setOnClickListener(new ClickLTDListener(target));
    // symbolQuote is bound only for its long-press handler, so no fragment field receives it and
    // shortcutView is the only reference kept.
    view = Utils.findRequiredView(source, R.id.symbolQuote, "method 'openShortcut'");
    shortcutView = view;
    view.setOnLongClickListener(new OpenShortcutLongClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this first makes a second unbind throw before any field is touched.
    this.target = null;

    target.searchButton = null;
    target.imgFavorite = null;
    target.imgMore = null;
    target.searchInput = null;
    target.searchLoading = null;
    target.symbol = null;
    target.fullName = null;
    target.imgQuoteInfo = null;
    target.lastPrice = null;
    target.percentChange = null;
    target.quoteDetail = null;
    target.ts = null;
    target.ca = null;
    target.ltd = null;

    // Each listener holds the fragment, so clearing them stops these views from keeping the
    // fragment reachable after unbind.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;
    quoteInfoView.setOnClickListener(null);
    quoteInfoView = null;
    caView.setOnClickListener(null);
    caView = null;
    ltdView.setOnClickListener(null);
    ltdView = null;
    shortcutView.setOnLongClickListener(null);
    shortcutView = null;
  }
}
