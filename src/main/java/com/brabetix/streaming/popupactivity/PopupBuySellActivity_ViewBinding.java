/*
 * Binds the buy/sell popup: text views for symbol, price, change, best bid and best offer, the
 * favourites panel, icon and list, the two best-price rows, and six clickable views. Each
 * clickable view gets its own debounced listener, which calls one activity method: the favourites
 * tray toggle, closeShortcut, or buy or sell at the best bid or best offer. The six clickable
 * views are also held in this object's fields, because unbind needs them to remove the listeners
 * after the activity's fields have been set to null.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.SmartTextView;

public class PopupBuySellActivity_ViewBinding implements Unbinder {
  public PopupBuySellActivity target;

  /**
   * Holds the favourites button view; this field and the five below exist only so that unbind can
   * clear their click listeners.
   */
  public View favMainBtnView;

  public View closeShortcutView;

  public View buyBestBidView;

  public View sellBestBidView;

  public View buyBestOfferView;

  public View sellBestOfferView;

  public PopupBuySellActivity_ViewBinding(final PopupBuySellActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity field, saved
    // here and given its listener.
    View view;
    target.txtSymbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'txtSymbol'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'txtPrice'", SmartTextView.class);
    target.txtChg = Utils.findRequiredViewAsType(source, R.id.chg, "field 'txtChg'", SmartTextView.class);
    target.txtBestBid = Utils.findRequiredViewAsType(source, R.id.bestbid, "field 'txtBestBid'", SmartTextView.class);
    target.txtBestOffer = Utils.findRequiredViewAsType(source, R.id.bestoffer, "field 'txtBestOffer'", SmartTextView.class);
    target.favPanel = Utils.findRequiredViewAsType(source, R.id.fav_panel, "field 'favPanel'", LinearLayout.class);
    target.favUnfavImg = Utils.findRequiredViewAsType(source, R.id.fav_unfav_img, "field 'favUnfavImg'", ImageView.class);
    // The favourites button must be a LinearLayout; castView throws if the layout has another type
    // at this id.
    view = Utils.findRequiredView(source, R.id.fav_main_btn, "field 'favMainBtn' and method 'openCloseFavTray'");
    target.favMainBtn = Utils.castView(view, R.id.fav_main_btn, "field 'favMainBtn'", LinearLayout.class);
    favMainBtnView = view;
    view.setOnClickListener(new PopupBuySellFavTrayClickListener(target));
    // Clicks here call closeShortcut, and the view is stored both in target.image and in
    // closeShortcutView.
    view = Utils.findRequiredView(source, R.id.popup_bs_close_btn, "field 'image' and method 'closeShortcut'");
    target.image = Utils.castView(view, R.id.popup_bs_close_btn, "field 'image'", LinearLayout.class);
    closeShortcutView = view;
    view.setOnClickListener(new PopupBuySellCloseShortcutClickListener(target));
    target.bestBidRow = Utils.findRequiredViewAsType(source, R.id.best_bid_row, "field 'bestBidRow'", LinearLayout.class);
    target.bestOfferRow = Utils.findRequiredViewAsType(source, R.id.best_offer_row, "field 'bestOfferRow'", LinearLayout.class);
    // The four best-price views follow the same pattern, and each is bound to its own listener
    // class and activity method, so buy and sell at bid and at offer each have a separate handler.
    view = Utils.findRequiredView(source, R.id.best_bid_buy, "field 'toBuyBestBid' and method 'toBuyBestBid'");
    target.toBuyBestBid = Utils.castView(view, R.id.best_bid_buy, "field 'toBuyBestBid'", TextView.class);
    buyBestBidView = view;
    view.setOnClickListener(new PopupBuySellBuyBestBidClickListener(target));
    view = Utils.findRequiredView(source, R.id.best_bid_sell, "field 'toSellBestBid' and method 'toSellBestBid'");
    target.toSellBestBid = Utils.castView(view, R.id.best_bid_sell, "field 'toSellBestBid'", TextView.class);
    sellBestBidView = view;
    view.setOnClickListener(new PopupBuySellSellBestBidClickListener(target));
    view = Utils.findRequiredView(source, R.id.best_offer_buy, "field 'toBuyBestOffer' and method 'toBuyBestOffer'");
    target.toBuyBestOffer = Utils.castView(view, R.id.best_offer_buy, "field 'toBuyBestOffer'", TextView.class);
    buyBestOfferView = view;
    view.setOnClickListener(new PopupBuySellBuyBestOfferClickListener(target));
    view = Utils.findRequiredView(source, R.id.best_offer_sell, "field 'toSellBestOffer' and method 'toSellBestOffer'");
    target.toSellBestOffer = Utils.castView(view, R.id.best_offer_sell, "field 'toSellBestOffer'", TextView.class);
    sellBestOfferView = view;
    view.setOnClickListener(new PopupBuySellSellBestOfferClickListener(target));
    target.listView = Utils.findRequiredViewAsType(source, R.id.fav_list_view, "field 'listView'", ListView.class);
  }

  @Override
  public final void unbind() {
    PopupBuySellActivity target = this.target;
    // A second unbind throws here; this.target is nulled first, so the guard still holds on a
    // later call even if a step below fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSymbol = null;
    target.txtPrice = null;
    target.txtChg = null;
    target.txtBestBid = null;
    target.txtBestOffer = null;
    target.favPanel = null;
    target.favUnfavImg = null;
    target.favMainBtn = null;
    target.image = null;
    target.bestBidRow = null;
    target.bestOfferRow = null;
    target.toBuyBestBid = null;
    target.toSellBestBid = null;
    target.toBuyBestOffer = null;
    target.toSellBestOffer = null;
    target.listView = null;

    // Listener removal comes after the activity fields are cleared and relies on the saved views,
    // since the target's fields are already null at this point.
    favMainBtnView.setOnClickListener(null);
    favMainBtnView = null;
    closeShortcutView.setOnClickListener(null);
    closeShortcutView = null;
    buyBestBidView.setOnClickListener(null);
    buyBestBidView = null;
    sellBestBidView.setOnClickListener(null);
    sellBestBidView = null;
    buyBestOfferView.setOnClickListener(null);
    buyBestOfferView = null;
    sellBestOfferView.setOnClickListener(null);
    sellBestOfferView = null;
  }
}
