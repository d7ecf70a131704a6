/*
 * Runs a twelve-row click trading ladder for one symbol at a time, for either an equity or a
 * derivatives account. Quote messages are rebuilt into an ordered list of price levels in
 * orderManager.pendingQuote. refreshPriceBoxes paints that list, and refreshEquityOrders or
 * refreshDerivOrders then marks the rows where the user's own pending orders sit, filling
 * priceRows with each row's "price" text and its "buy"/"sell" order lists. updateRowTouchListeners
 * wires each row to place an order at that row's price on double-tap, and to send a cancel request
 * when the row is dragged onto a trash view, where an order can still be cancelled. onCreateView
 * must run first: it binds the views, creates the order helper and adds the twelve row maps that
 * every refresh indexes by row number.
 */
package com.brabetix.streaming.buysell;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import app.account4.CountedItem;
import app.ui3.LanguageSpinnerAdapter;
import alert.AlertClickListener;
import app.listeners2.NoOpDialogListener;
import alert.PinFillListener;
import com.brabetix.streaming.util.TextColorAnimator;
import com.google.gson.internal.UiUtils;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import app.twofa.DialogButtonListener;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.RetryClickListener;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.moremenu.dialog.SavePINDialogFragment;
import com.brabetix.streaming.util.ServerClock;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;
import app.theme.ThemeManager;
import events.NetworkChangeEvent;
import app.buysell.NoOpCancelListener;
import app.i18n.LocalizedNameProvider;
import app.event.FakeOrderPush;
import app.event.ErrorMessage;
import app.event.FakeOrderPushDeriv;
import app.event.ScreenEnterEvent;
import app.event.ResultWithMessage;
import com.brabetix.streaming.util.ApiRequestFactory;
import handler.CancelOrderCallback;
import handler.CancelOrderListCallback;
import handler.ConfirmClickListener;
import handler.DerivDetailCallback;
import handler.DerivPullCallback;
import handler.DialogCloseClickListener;
import handler.EquityDetailCallback;
import com.brabetix.streaming.portfolio.value.CheckPINDialogFragment;
import app.order.form.ValueLabel;
import app.message.ResultHandler;
import app.subscription.RequestBatch;
import app.status.RequestItem;
import app.message.RealtimeDispatcher;
import com.brabetix.r2d2.message.SecurityInfoMessage;
import com.brabetix.r2d2.message.ConfigMessage;
import app.trading.dto.PlaceOrderRequest;
import com.brabetix.streaming.util.ClientInfoParams;
import app.session2.SettingManager;
import app.session2.Session;
import com.brabetix.r2d2.message.OrderAccountInfo;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.r2d2.message.ReferenceDataMessage;
import app.account4.AccountInfo;
import app.account4.DerivativesAccountInfo;
import app.account4.AccountEquityInfo;
import com.bumptech.glide.manager.AppHelpers;
import com.brabetix.streaming.util.ClickOrderListHelper;
import app.i18n.OrderStateListener;
import com.brabetix.streaming.util.LongClickListener;
import com.brabetix.streaming.util.ShortClickListener;
import com.brabetix.streaming.util.AccountApiImpl;
import com.brabetix.streaming.util.BuyClickListener;
import com.brabetix.streaming.util.SellClickListener;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.QuoteTextFormatter;
import app.trading.dto.OrderRequestHolder;
import app.order6.OrderDialogHelper;
import app.session2.SubscriptionBook;
import app.analytics.RecentQuoteSymbols;
import app.trading.ConnectionState;
import app.subscription.SubscriptionRequest;
import app.account4.AccountSelection;
import app.account4.StatusRecord;
import base.BaseFragment;
import app.trading.NetworkMode;
import app.trading.RankedItem;
import app.order.types.ValidityType;
import app.order.types.QuickPriceType;
import app.order.types.PriceTypeLabel;
import app.event.RefreshEvent;

// Drag-start listener and bound view fields for the buy/sell click panel.
@SuppressLint("NonConstantResourceId")
public class ClickFragment extends BaseFragment implements LocalizedNameProvider, OrderStateListener, ClickOrderListHelper.BookControllerListener, CheckPINDialogFragment.PinCheckListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Set by newInstance to the fragment it has just built, so it refers to the instance
     * newInstance created last, not necessarily the one currently on screen.
     */
    public static ClickFragment current;

    // Starts dragging a buy order row; the clip carries the row's index in bidVolUpperLayout.
    public final class DragStartListener implements View.OnLongClickListener {

        /**
         * Handles a long press on one of the buy-side upper row layouts. The row index is found by
         * comparing the pressed view's id with each bidVolUpperLayout id. With no match it stays
         * -1; that value travels in the clip and RightTrashDragListener ignores it on drop. The
         * right trash is made visible first so it is there as a drop target for the whole drag.
         */
        @Override
        public final boolean onLongClick(View view) {
            rightTrash.setVisibility(View.VISIBLE);
            int pos = -1;
            int viewID = view.getId();
            for (int i = 0; i < bidVolUpperLayout.length; ++i) {
                if (bidVolUpperLayout[i].getId() == viewID) {
                    pos = i;
                }
            }
            // The index travels as text because the drop listener reads it back with
            // Integer.parseInt; row 4, for example, travels as "4". The "BuyOrder" label and the
            // plain-text MIME type describe the clip, but the drop side does not check them.
            final ClipData.Item item = new ClipData.Item(String.valueOf(pos));
            final ClipData dragData = new ClipData("BuyOrder", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
            final View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            // The pressed view is passed as local state and the flags are 0, so the drag shadow is
            // a picture of the row being dragged. Returning true consumes the long press so no
            // click follows it.
            view.startDrag(dragData, myShadow, view, 0);
            return true;
        }
    }

    /**
     * reloadSymbols2 sets this to "Buy" for an equity account and "Long" for a derivatives
     * account.
     */
    @BindView(R.id.bs_click_buyLabel)
    AutofitTextView buyLabel;
    /**
     * Shows the last price that orderRequestHelper.showLastPrice writes on each matching quote.
     * reloadSymbols clears it when no earlier symbol can be restored.
     */
    @BindView(R.id.bs_click_current_price)
    AutofitTextView currentPrice;
    /**
     * Shows the change text that orderRequestHelper formats with the pattern "%s (%s)" on each
     * matching quote. reloadSymbols clears it together with the current price.
     */
    @BindView(R.id.bs_click_change_price)
    AutofitTextView changePrice;
    @BindView(R.id.bs_click_form)
    LinearLayout clickForm;
    /**
     * Progress row shown while order data reloads. setOrderReloadVisible switches it between
     * VISIBLE and GONE, and every failed account-detail request hides it.
     */
    @BindView(R.id.bs_click_order_reload_progress)
    LinearLayout clickOrderReload;
    /**
     * Push/pull indicator. updatePushPullMode picks its image and visibility from the connection
     * state and from the last reference message.
     */
    @BindView(R.id.bs_click_eq_modePushPull)
    ImageView modePushPull;
    /**
     * Drop target for dragged sell rows. SellOrderLongClickListener makes it visible, and
     * LeftTrashDragListener hides it again when the drag ends.
     */
    @BindView(R.id.bs_click_trash_left)
    LinearLayout leftTrash;
    /**
     * Switched to the active cancel image while a drag hovers over the left trash, and back to the
     * normal image when the drag leaves or ends.
     */
    @BindView(R.id.bs_click_icon_trash_left)
    ImageView leftTrashIcon;
    /**
     * onCreateView hands touch events on this scroll view to ScrollTouchListener with mode 1.
     * refreshPriceBoxes scrolls the same view by walking up from the price texts.
     */
    @BindView(R.id.bs_click_scrollview)
    ScrollView clickScroll;
    /**
     * These twelve single buy-side counter fields bind the same view ids as the noOfBidTextBox
     * array. The refresh code reads and writes the counters through the array.
     */
    @BindView(R.id.click_buy_side_no_of_order_text_1)
    AutofitTextView noOfBuyOrderText1;
    @BindView(R.id.click_buy_side_no_of_order_text_2)
    AutofitTextView noOfBuyOrderText2;
    @BindView(R.id.click_buy_side_no_of_order_text_3)
    AutofitTextView noOfBuyOrderText3;
    @BindView(R.id.click_buy_side_no_of_order_text_4)
    AutofitTextView noOfBuyOrderText4;
    @BindView(R.id.click_buy_side_no_of_order_text_5)
    AutofitTextView noOfBuyOrderText5;
    @BindView(R.id.click_buy_side_no_of_order_text_6)
    AutofitTextView noOfBuyOrderText6;
    @BindView(R.id.click_buy_side_no_of_order_text_7)
    AutofitTextView noOfBuyOrderText7;
    @BindView(R.id.click_buy_side_no_of_order_text_8)
    AutofitTextView noOfBuyOrderText8;
    @BindView(R.id.click_buy_side_no_of_order_text_9)
    AutofitTextView noOfBuyOrderText9;
    @BindView(R.id.click_buy_side_no_of_order_text_10)
    AutofitTextView noOfBuyOrderText10;
    @BindView(R.id.click_buy_side_no_of_order_text_11)
    AutofitTextView noOfBuyOrderText11;
    @BindView(R.id.click_buy_side_no_of_order_text_12)
    AutofitTextView noOfBuyOrderText12;
    /**
     * Only the first sell-side counter is bound here. The other eleven single fields are bound
     * further down, and all twelve ids are also in noOfOfferTextBox.
     */
    @BindView(R.id.click_sell_side_no_of_order_text_1)
    AutofitTextView noOfSellOrderText1;

    /**
     * Same ids as the noOfBidLayout array, through which the refresh methods show these layouts
     * and attach their click listeners.
     */
    @BindView(R.id.click_buy_side_no_of_order_layout_1)
    LinearLayout noOfBuyOrderLayout1;
    @BindView(R.id.click_buy_side_no_of_order_layout_2)
    LinearLayout noOfBuyOrderLayout2;
    @BindView(R.id.click_buy_side_no_of_order_layout_3)
    LinearLayout noOfBuyOrderLayout3;
    @BindView(R.id.click_buy_side_no_of_order_layout_4)
    LinearLayout noOfBuyOrderLayout4;
    @BindView(R.id.click_buy_side_no_of_order_layout_5)
    LinearLayout noOfBuyOrderLayout5;
    @BindView(R.id.click_buy_side_no_of_order_layout_6)
    LinearLayout noOfBuyOrderLayout6;
    @BindView(R.id.click_buy_side_no_of_order_layout_7)
    LinearLayout noOfBuyOrderLayout7;
    @BindView(R.id.click_buy_side_no_of_order_layout_8)
    LinearLayout noOfBuyOrderLayout8;
    @BindView(R.id.click_buy_side_no_of_order_layout_9)
    LinearLayout noOfBuyOrderLayout9;
    @BindView(R.id.click_buy_side_no_of_order_layout_10)
    LinearLayout noOfBuyOrderLayout10;
    @BindView(R.id.click_buy_side_no_of_order_layout_11)
    LinearLayout noOfBuyOrderLayout11;
    @BindView(R.id.click_buy_side_no_of_order_layout_12)
    LinearLayout noOfBuyOrderLayout12;

    /**
     * Same ids as the noOfOfferLayout array, used the same way for the sell side.
     */
    @BindView(R.id.click_sell_side_no_of_order_layout_1)
    LinearLayout noOfSellOrderLayout1;
    @BindView(R.id.click_sell_side_no_of_order_layout_2)
    LinearLayout noOfSellOrderLayout2;
    @BindView(R.id.click_sell_side_no_of_order_layout_3)
    LinearLayout noOfSellOrderLayout3;
    @BindView(R.id.click_sell_side_no_of_order_layout_4)
    LinearLayout noOfSellOrderLayout4;
    @BindView(R.id.click_sell_side_no_of_order_layout_5)
    LinearLayout noOfSellOrderLayout5;
    @BindView(R.id.click_sell_side_no_of_order_layout_6)
    LinearLayout noOfSellOrderLayout6;
    @BindView(R.id.click_sell_side_no_of_order_layout_7)
    LinearLayout noOfSellOrderLayout7;
    @BindView(R.id.click_sell_side_no_of_order_layout_8)
    LinearLayout noOfSellOrderLayout8;
    @BindView(R.id.click_sell_side_no_of_order_layout_9)
    LinearLayout noOfSellOrderLayout9;
    @BindView(R.id.click_sell_side_no_of_order_layout_10)
    LinearLayout noOfSellOrderLayout10;
    @BindView(R.id.click_sell_side_no_of_order_layout_11)
    LinearLayout noOfSellOrderLayout11;
    @BindView(R.id.click_sell_side_no_of_order_layout_12)
    LinearLayout noOfSellOrderLayout12;

    /**
     * Same ids as the bidVolLayout array, which the refresh methods use to highlight buy rows.
     */
    @BindView(R.id.click_buy_side_layout_1)
    LinearLayout buySide1;
    @BindView(R.id.click_buy_side_layout_2)
    LinearLayout buySide2;
    @BindView(R.id.click_buy_side_layout_3)
    LinearLayout buySide3;
    @BindView(R.id.click_buy_side_layout_4)
    LinearLayout buySide4;
    @BindView(R.id.click_buy_side_layout_5)
    LinearLayout buySide5;
    @BindView(R.id.click_buy_side_layout_6)
    LinearLayout buySide6;
    @BindView(R.id.click_buy_side_layout_7)
    LinearLayout buySide7;
    @BindView(R.id.click_buy_side_layout_8)
    LinearLayout buySide8;
    @BindView(R.id.click_buy_side_layout_9)
    LinearLayout buySide9;
    @BindView(R.id.click_buy_side_layout_10)
    LinearLayout buySide10;
    @BindView(R.id.click_buy_side_layout_11)
    LinearLayout buySide11;
    @BindView(R.id.click_buy_side_layout_12)
    LinearLayout buySide12;

    /**
     * Same ids as offerAllVolTextBox, which refreshPriceBoxes fills with each level's offer
     * volume.
     */
    @BindView(R.id.click_sell_side_allvol_text_1)
    AutofitTextView allVolSellSide1;
    @BindView(R.id.click_sell_side_allvol_text_2)
    AutofitTextView allVolSellSide2;
    @BindView(R.id.click_sell_side_allvol_text_3)
    AutofitTextView allVolSellSide3;
    @BindView(R.id.click_sell_side_allvol_text_4)
    AutofitTextView allVolSellSide4;
    @BindView(R.id.click_sell_side_allvol_text_5)
    AutofitTextView allVolSellSide5;
    @BindView(R.id.click_sell_side_allvol_text_6)
    AutofitTextView allVolSellSide6;
    @BindView(R.id.click_sell_side_allvol_text_7)
    AutofitTextView allVolSellSide7;
    @BindView(R.id.click_sell_side_allvol_text_8)
    AutofitTextView allVolSellSide8;
    @BindView(R.id.click_sell_side_allvol_text_9)
    AutofitTextView allVolSellSide9;
    @BindView(R.id.click_sell_side_allvol_text_10)
    AutofitTextView allVolSellSide10;
    @BindView(R.id.click_sell_side_allvol_text_11)
    AutofitTextView allVolSellSide11;
    @BindView(R.id.click_sell_side_allvol_text_12)
    AutofitTextView allVolSellSide12;
    /**
     * Same ids as bidAllVolTextBox, which refreshPriceBoxes fills with each level's bid volume.
     */
    @BindView(R.id.click_buy_side_allvol_text_1)
    AutofitTextView allVolBuySide1;
    @BindView(R.id.click_buy_side_allvol_text_2)
    AutofitTextView allVolBuySide2;
    @BindView(R.id.click_buy_side_allvol_text_3)
    AutofitTextView allVolBuySide3;
    @BindView(R.id.click_buy_side_allvol_text_4)
    AutofitTextView allVolBuySide4;
    @BindView(R.id.click_buy_side_allvol_text_5)
    AutofitTextView allVolBuySide5;
    @BindView(R.id.click_buy_side_allvol_text_6)
    AutofitTextView allVolBuySide6;
    @BindView(R.id.click_buy_side_allvol_text_7)
    AutofitTextView allVolBuySide7;
    @BindView(R.id.click_buy_side_allvol_text_8)
    AutofitTextView allVolBuySide8;
    @BindView(R.id.click_buy_side_allvol_text_9)
    AutofitTextView allVolBuySide9;
    @BindView(R.id.click_buy_side_allvol_text_10)
    AutofitTextView allVolBuySide10;
    @BindView(R.id.click_buy_side_allvol_text_11)
    AutofitTextView allVolBuySide11;
    @BindView(R.id.click_buy_side_allvol_text_12)
    AutofitTextView allVolBuySide12;

    /**
     * For each row, the total volume of the user's own buy orders at that price. The refresh
     * methods build it by parsing the current text with commas removed and adding each order's
     * volume. The text must therefore stay in the wholeFormat grouping they write, or the next
     * Long.parseLong fails.
     */
    @BindViews({R.id.click_buy_side_vol_text_1, R.id.click_buy_side_vol_text_2, R.id.click_buy_side_vol_text_3,
            R.id.click_buy_side_vol_text_4, R.id.click_buy_side_vol_text_5, R.id.click_buy_side_vol_text_6, R.id.click_buy_side_vol_text_7,
            R.id.click_buy_side_vol_text_8, R.id.click_buy_side_vol_text_9, R.id.click_buy_side_vol_text_10, R.id.click_buy_side_vol_text_11,
            R.id.click_buy_side_vol_text_12})
    AutofitTextView[] bidVolTextBox;
    /**
     * Buy-side row backgrounds. A row's background switches to the buy highlight color when it
     * holds at least one of the user's buy orders.
     */
    @BindViews({R.id.click_buy_side_layout_1, R.id.click_buy_side_layout_2, R.id.click_buy_side_layout_3,
            R.id.click_buy_side_layout_4, R.id.click_buy_side_layout_5, R.id.click_buy_side_layout_6, R.id.click_buy_side_layout_7,
            R.id.click_buy_side_layout_8, R.id.click_buy_side_layout_9, R.id.click_buy_side_layout_10,
            R.id.click_buy_side_layout_11, R.id.click_buy_side_layout_12})
    LinearLayout[] bidVolLayout;
    /**
     * For each row, the market bid volume of that price level (RankedItem.key). refreshPriceBoxes
     * writes it and leaves the cell blank when the volume is zero.
     */
    @BindViews({R.id.click_buy_side_allvol_text_1, R.id.click_buy_side_allvol_text_2, R.id.click_buy_side_allvol_text_3,
            R.id.click_buy_side_allvol_text_4, R.id.click_buy_side_allvol_text_5, R.id.click_buy_side_allvol_text_6, R.id.click_buy_side_allvol_text_7,
            R.id.click_buy_side_allvol_text_8, R.id.click_buy_side_allvol_text_9, R.id.click_buy_side_allvol_text_10, R.id.click_buy_side_allvol_text_11,
            R.id.click_buy_side_allvol_text_12})
    AutofitTextView[] bidAllVolTextBox;
    /**
     * Buy-side row touch targets. onDoubleTap and DragStartListener identify the row by these ids.
     * updateRowTouchListeners attaches the gesture and long-press listeners, and the refresh
     * methods hide rows beyond the quote's item count.
     */
    @BindViews({R.id.click_buy_side_upper_layout_1, R.id.click_buy_side_upper_layout_2, R.id.click_buy_side_upper_layout_3,
            R.id.click_buy_side_upper_layout_4, R.id.click_buy_side_upper_layout_5, R.id.click_buy_side_upper_layout_6, R.id.click_buy_side_upper_layout_7,
            R.id.click_buy_side_upper_layout_8, R.id.click_buy_side_upper_layout_9, R.id.click_buy_side_upper_layout_10, R.id.click_buy_side_upper_layout_11,
            R.id.click_buy_side_upper_layout_12})
    LinearLayout[] bidVolUpperLayout;
    /**
     * Mirrors bidVolTextBox on the upper layout. Each refresh writes the same total into both.
     */
    @BindViews({R.id.click_buy_side_upper_vol_text_1, R.id.click_buy_side_upper_vol_text_2, R.id.click_buy_side_upper_vol_text_3,
            R.id.click_buy_side_upper_vol_text_4, R.id.click_buy_side_upper_vol_text_5, R.id.click_buy_side_upper_vol_text_6, R.id.click_buy_side_upper_vol_text_7,
            R.id.click_buy_side_upper_vol_text_8, R.id.click_buy_side_upper_vol_text_9, R.id.click_buy_side_upper_vol_text_10, R.id.click_buy_side_upper_vol_text_11,
            R.id.click_buy_side_upper_vol_text_12})
    AutofitTextView[] bidVolUpperTextBox;
    /**
     * How many of the user's sell orders sit at each row's price. It is set to "1" for the first
     * order and raised with Integer.parseInt for each further one, so it only ever holds plain
     * digits.
     */
    @BindViews({R.id.click_sell_side_no_of_order_text_1, R.id.click_sell_side_no_of_order_text_2,
            R.id.click_sell_side_no_of_order_text_3, R.id.click_sell_side_no_of_order_text_4,
            R.id.click_sell_side_no_of_order_text_5, R.id.click_sell_side_no_of_order_text_6,
            R.id.click_sell_side_no_of_order_text_7, R.id.click_sell_side_no_of_order_text_8,
            R.id.click_sell_side_no_of_order_text_9, R.id.click_sell_side_no_of_order_text_10,
            R.id.click_sell_side_no_of_order_text_11, R.id.click_sell_side_no_of_order_text_12})
    AutofitTextView[] noOfOfferTextBox;
    /**
     * Buy-side order counters, kept the same way as noOfOfferTextBox.
     */
    @BindViews({R.id.click_buy_side_no_of_order_text_1, R.id.click_buy_side_no_of_order_text_2,
            R.id.click_buy_side_no_of_order_text_3, R.id.click_buy_side_no_of_order_text_4,
            R.id.click_buy_side_no_of_order_text_5, R.id.click_buy_side_no_of_order_text_6,
            R.id.click_buy_side_no_of_order_text_7, R.id.click_buy_side_no_of_order_text_8,
            R.id.click_buy_side_no_of_order_text_9, R.id.click_buy_side_no_of_order_text_10,
            R.id.click_buy_side_no_of_order_text_11, R.id.click_buy_side_no_of_order_text_12})
    AutofitTextView[] noOfBidTextBox;
    /**
     * Shown when the row holds sell orders. Its click listener is attached only when the counter
     * goes from empty to "1", and it carries the row's price text and the matching PIN field.
     */
    @BindViews({R.id.click_sell_side_no_of_order_layout_1, R.id.click_sell_side_no_of_order_layout_2,
            R.id.click_sell_side_no_of_order_layout_3, R.id.click_sell_side_no_of_order_layout_4,
            R.id.click_sell_side_no_of_order_layout_5, R.id.click_sell_side_no_of_order_layout_6,
            R.id.click_sell_side_no_of_order_layout_7, R.id.click_sell_side_no_of_order_layout_8,
            R.id.click_sell_side_no_of_order_layout_9, R.id.click_sell_side_no_of_order_layout_10,
            R.id.click_sell_side_no_of_order_layout_11, R.id.click_sell_side_no_of_order_layout_12})
    LinearLayout[] noOfOfferLayout;
    /**
     * Buy-side counterpart of noOfOfferLayout, attached with the buy-side click listeners.
     */
    @BindViews({R.id.click_buy_side_no_of_order_layout_1, R.id.click_buy_side_no_of_order_layout_2,
            R.id.click_buy_side_no_of_order_layout_3, R.id.click_buy_side_no_of_order_layout_4,
            R.id.click_buy_side_no_of_order_layout_5, R.id.click_buy_side_no_of_order_layout_6,
            R.id.click_buy_side_no_of_order_layout_7, R.id.click_buy_side_no_of_order_layout_8,
            R.id.click_buy_side_no_of_order_layout_9, R.id.click_buy_side_no_of_order_layout_10,
            R.id.click_buy_side_no_of_order_layout_11, R.id.click_buy_side_no_of_order_layout_12})
    LinearLayout[] noOfBidLayout;

    /**
     * Holds the displayed quote and the pending one, plus equity orders and derivative positions,
     * each with a pending copy. onCreateView creates it, and the SessionMessage handler creates it
     * again if it is missing; both times this fragment is set as its data source.
     */
    public ClickOrderListHelper orderManager;
    /**
     * Formats the header price texts. It is created on the first quote and pointed at
     * selectedSymbol again on every later one.
     */
    public QuoteTextFormatter orderRequestHelper;
    /**
     * Validity sent with the next order: IOC for ATO/ATC orders, DAY_DV or DAY_EQ for limit
     * orders. placeDerivOrder and placeEquityOrder choose it before the request is built.
     */
    public ValidityType clientInfo;
    /**
     * The suggestion adapter that reloadSymbols builds last, over the equity or derivatives symbol
     * list depending on the account market.
     */
    public ArrayAdapter<String> orderAdapter;
    /**
     * Market code of the default account as last handled by reloadSymbols2. A different code
     * triggers the full form reset there, and containsSymbol checks it against "D" and "E".
     */
    public String marketType;
    /**
     * Set by requestAccountDetail from the default account's market. resetView publishes a
     * different status byte depending on it.
     */
    public boolean isEquityMode;
    public View rootView;
    /**
     * Last ladder snapshot built by the SessionMessage handler. Its quoteStatus selects the equity
     * or derivatives path in onDoubleTap, the trash listeners, onPinSubmitted and the place-order
     * checks. The field stays null until the first matching quote that carries an account block.
     */
    public OrderAccountInfo accountInfo;
    /**
     * Price type chosen by placeDerivOrder (ATO or LIMIT). placeOrder reads it when building the
     * derivatives request.
     */
    public PriceTypeLabel derivPriceType;
    /**
     * Equity price type chosen by placeEquityOrder (EQ_ATO, EQ_ATC or LIMIT). placeOrder2 reads it
     * into the order form.
     */
    public QuickPriceType buySellListener;
    /**
     * Copy of the version field of the latest SessionMessage for the selected symbol.
     */
    public byte orderSide;

    // Volume Pop-Up
    @BindView(R.id.click_quick_vol_eq_dialog)
    QuickVolumeDialog volPopupEQ;

    /**
     * Volume pop-up for the derivatives volume field, in mode 1, bound the same way in
     * onCreateView.
     */
    @BindView(R.id.click_quick_vol_dv_dialog)
    QuickVolumeDialog volPopupDV;

    // Search Bar
    @BindView(R.id.bs_search_stock)
    StreamingImageView searchStock;

    /**
     * Symbol entry that offers suggestions from the first character typed. reloadSymbols and
     * reloadSymbols2 switch its adapter between equitySymbols and derivSymbols.
     */
    @BindView(R.id.bs_click_stock)
    AutoCompleteTextView symbolInput;

    // Sell Label
    @BindView(R.id.bs_click_sellLabel)
    AutofitTextView sellLabel;

    // Right Side
    @BindView(R.id.bs_click_trash_right)
    LinearLayout rightTrash;

    @BindView(R.id.bs_click_icon_trash_right)
    ImageView rightTrashIcon;

    // Outer Layout
    @BindView(R.id.outer_layout)
    FrameLayout outer;

    // PIN
    @BindView(R.id.bs_click_pin)
    EditText pinEquity;

    @BindView(R.id.bs_click_pin_deriv)
    EditText pinDeriv;

    /**
     * Both checkboxes are set from the single savePin setting, so saving the PIN on one side shows
     * as saved on the other.
     */
    @BindView(R.id.bs_save_pin_check_box)
    CheckBox savePinEquityCheckBox;

    @BindView(R.id.bs_save_pin_check_box_deriv)
    CheckBox savePinDerivCheckBox;

    // Volume Input
    @BindView(R.id.bs_click_volume)
    CustomEditText volumeEquity;

    @BindView(R.id.bs_click_volume_deriv)
    CustomEditText volumeDeriv;

    // Position
    @BindView(R.id.bs_click_position_spinner_deriv)
    Spinner positionDeriv;

    // Refresh Order
    @BindView(R.id.bs_click_refresh_order_btn)
    Button refreshEquityBtn;

    /**
     * Click handled by DialogCloseClickListener in mode 1.
     */
    @BindView(R.id.bs_click_refresh_order_btn_deriv)
    Button refreshDerivBtn;

    // No of Order
    @BindView(R.id.click_sell_side_no_of_order_text_2)
    AutofitTextView noOfSellOrderText2;
    @BindView(R.id.click_sell_side_no_of_order_text_3)
    AutofitTextView noOfSellOrderText3;
    @BindView(R.id.click_sell_side_no_of_order_text_4)
    AutofitTextView noOfSellOrderText4;
    @BindView(R.id.click_sell_side_no_of_order_text_5)
    AutofitTextView noOfSellOrderText5;
    @BindView(R.id.click_sell_side_no_of_order_text_6)
    AutofitTextView noOfSellOrderText6;
    @BindView(R.id.click_sell_side_no_of_order_text_7)
    AutofitTextView noOfSellOrderText7;
    @BindView(R.id.click_sell_side_no_of_order_text_8)
    AutofitTextView noOfSellOrderText8;
    @BindView(R.id.click_sell_side_no_of_order_text_9)
    AutofitTextView noOfSellOrderText9;
    @BindView(R.id.click_sell_side_no_of_order_text_10)
    AutofitTextView noOfSellOrderText10;
    @BindView(R.id.click_sell_side_no_of_order_text_11)
    AutofitTextView noOfSellOrderText11;
    @BindView(R.id.click_sell_side_no_of_order_text_12)
    AutofitTextView noOfSellOrderText12;

    // offer Vol
    @BindViews({R.id.click_sell_side_vol_text_1, R.id.click_sell_side_vol_text_2, R.id.click_sell_side_vol_text_3, R.id.click_sell_side_vol_text_4, R.id.click_sell_side_vol_text_5, R.id.click_sell_side_vol_text_6, R.id.click_sell_side_vol_text_7, R.id.click_sell_side_vol_text_8, R.id.click_sell_side_vol_text_9, R.id.click_sell_side_vol_text_10, R.id.click_sell_side_vol_text_11, R.id.click_sell_side_vol_text_12})
    AutofitTextView[] offerVolTextBox;

    // offer All Vol
    @BindViews({R.id.click_sell_side_allvol_text_1, R.id.click_sell_side_allvol_text_2, R.id.click_sell_side_allvol_text_3, R.id.click_sell_side_allvol_text_4, R.id.click_sell_side_allvol_text_5, R.id.click_sell_side_allvol_text_6, R.id.click_sell_side_allvol_text_7, R.id.click_sell_side_allvol_text_8, R.id.click_sell_side_allvol_text_9, R.id.click_sell_side_allvol_text_10, R.id.click_sell_side_allvol_text_11, R.id.click_sell_side_allvol_text_12})
    AutofitTextView[] offerAllVolTextBox;

    // All Price
    @BindViews({R.id.click_price_text_1, R.id.click_price_text_2, R.id.click_price_text_3, R.id.click_price_text_4, R.id.click_price_text_5, R.id.click_price_text_6, R.id.click_price_text_7, R.id.click_price_text_8, R.id.click_price_text_9, R.id.click_price_text_10, R.id.click_price_text_11, R.id.click_price_text_12})
    AutofitTextView[] priceTextBox;

    // Price Text
    @BindView(R.id.click_price_text_1) AutofitTextView priceText1;
    /**
     * These single fields share their ids with priceTextBox. refreshPriceBoxes and the order
     * refresh methods work through the array.
     */
    @BindView(R.id.click_price_text_2) AutofitTextView priceText2;
    @BindView(R.id.click_price_text_3) AutofitTextView priceText3;
    @BindView(R.id.click_price_text_4) AutofitTextView priceText4;
    @BindView(R.id.click_price_text_5) AutofitTextView priceText5;
    @BindView(R.id.click_price_text_6) AutofitTextView priceText6;
    @BindView(R.id.click_price_text_7) AutofitTextView priceText7;
    @BindView(R.id.click_price_text_8) AutofitTextView priceText8;
    @BindView(R.id.click_price_text_9) AutofitTextView priceText9;
    @BindView(R.id.click_price_text_10) AutofitTextView priceText10;
    @BindView(R.id.click_price_text_11) AutofitTextView priceText11;
    @BindView(R.id.click_price_text_12) AutofitTextView priceText12;

    // Price layout
    @BindView(R.id.click_price_layout_1) LinearLayout priceLayout1;
    /**
     * Bound one by one. The code here styles each row through priceTextBox[i].getParent() rather
     * than through these fields.
     */
    @BindView(R.id.click_price_layout_2) LinearLayout priceLayout2;
    @BindView(R.id.click_price_layout_3) LinearLayout priceLayout3;
    @BindView(R.id.click_price_layout_4) LinearLayout priceLayout4;
    @BindView(R.id.click_price_layout_5) LinearLayout priceLayout5;
    @BindView(R.id.click_price_layout_6) LinearLayout priceLayout6;
    @BindView(R.id.click_price_layout_7) LinearLayout priceLayout7;
    @BindView(R.id.click_price_layout_8) LinearLayout priceLayout8;
    @BindView(R.id.click_price_layout_9) LinearLayout priceLayout9;
    @BindView(R.id.click_price_layout_10) LinearLayout priceLayout10;
    @BindView(R.id.click_price_layout_11) LinearLayout priceLayout11;
    @BindView(R.id.click_price_layout_12) LinearLayout priceLayout12;

    // All offer Volume Layout
    @BindViews({R.id.click_sell_side_layout_1, R.id.click_sell_side_layout_2, R.id.click_sell_side_layout_3, R.id.click_sell_side_layout_4, R.id.click_sell_side_layout_5, R.id.click_sell_side_layout_6, R.id.click_sell_side_layout_7, R.id.click_sell_side_layout_8, R.id.click_sell_side_layout_9, R.id.click_sell_side_layout_10, R.id.click_sell_side_layout_11, R.id.click_sell_side_layout_12})
    LinearLayout[] offerVolLayout;

    /**
     * Sell-side row touch targets. onDoubleTap and SellOrderLongClickListener match rows by these
     * ids, and the refresh methods hide rows beyond the quote's item count.
     */
    @BindViews({R.id.click_sell_side_upper_layout_1, R.id.click_sell_side_upper_layout_2, R.id.click_sell_side_upper_layout_3, R.id.click_sell_side_upper_layout_4, R.id.click_sell_side_upper_layout_5, R.id.click_sell_side_upper_layout_6, R.id.click_sell_side_upper_layout_7, R.id.click_sell_side_upper_layout_8, R.id.click_sell_side_upper_layout_9, R.id.click_sell_side_upper_layout_10, R.id.click_sell_side_upper_layout_11, R.id.click_sell_side_upper_layout_12})
    LinearLayout[] offerVolUpperLayout;

    // offer All Vol Layout Upper
    @BindViews({R.id.click_sell_side_upper_vol_text_1, R.id.click_sell_side_upper_vol_text_2, R.id.click_sell_side_upper_vol_text_3, R.id.click_sell_side_upper_vol_text_4, R.id.click_sell_side_upper_vol_text_5, R.id.click_sell_side_upper_vol_text_6, R.id.click_sell_side_upper_vol_text_7, R.id.click_sell_side_upper_vol_text_8, R.id.click_sell_side_upper_vol_text_9, R.id.click_sell_side_upper_vol_text_10, R.id.click_sell_side_upper_vol_text_11, R.id.click_sell_side_upper_vol_text_12})
    AutofitTextView[] offerVolUpperTextBox;


    // All Sell Side
    @BindView(R.id.click_sell_side_layout_1) LinearLayout sellSide1;
    /**
     * Same ids as offerVolLayout, the sell-side row backgrounds that receive the sell highlight.
     */
    @BindView(R.id.click_sell_side_layout_2) LinearLayout sellSide2;
    @BindView(R.id.click_sell_side_layout_3) LinearLayout sellSide3;
    @BindView(R.id.click_sell_side_layout_4) LinearLayout sellSide4;
    @BindView(R.id.click_sell_side_layout_5) LinearLayout sellSide5;
    @BindView(R.id.click_sell_side_layout_6) LinearLayout sellSide6;
    @BindView(R.id.click_sell_side_layout_7) LinearLayout sellSide7;
    @BindView(R.id.click_sell_side_layout_8) LinearLayout sellSide8;
    @BindView(R.id.click_sell_side_layout_9) LinearLayout sellSide9;
    @BindView(R.id.click_sell_side_layout_10) LinearLayout sellSide10;
    @BindView(R.id.click_sell_side_layout_11) LinearLayout sellSide11;
    @BindView(R.id.click_sell_side_layout_12) LinearLayout sellSide12;

    // Buy Side Vol
    @BindView(R.id.click_buy_side_vol_text_1) AutofitTextView volBuySide1;
    /**
     * Same ids as bidVolTextBox.
     */
    @BindView(R.id.click_buy_side_vol_text_2) AutofitTextView volBuySide2;
    @BindView(R.id.click_buy_side_vol_text_3) AutofitTextView volBuySide3;
    @BindView(R.id.click_buy_side_vol_text_4) AutofitTextView volBuySide4;
    @BindView(R.id.click_buy_side_vol_text_5) AutofitTextView volBuySide5;
    @BindView(R.id.click_buy_side_vol_text_6) AutofitTextView volBuySide6;
    @BindView(R.id.click_buy_side_vol_text_7) AutofitTextView volBuySide7;
    @BindView(R.id.click_buy_side_vol_text_8) AutofitTextView volBuySide8;
    @BindView(R.id.click_buy_side_vol_text_9) AutofitTextView volBuySide9;
    @BindView(R.id.click_buy_side_vol_text_10) AutofitTextView volBuySide10;
    @BindView(R.id.click_buy_side_vol_text_11) AutofitTextView volBuySide11;
    @BindView(R.id.click_buy_side_vol_text_12) AutofitTextView volBuySide12;

    // Sell Side Vol
    @BindView(R.id.click_sell_side_vol_text_1) AutofitTextView volSellSide1;
    /**
     * Same ids as offerVolTextBox.
     */
    @BindView(R.id.click_sell_side_vol_text_2) AutofitTextView volSellSide2;
    @BindView(R.id.click_sell_side_vol_text_3) AutofitTextView volSellSide3;
    @BindView(R.id.click_sell_side_vol_text_4) AutofitTextView volSellSide4;
    @BindView(R.id.click_sell_side_vol_text_5) AutofitTextView volSellSide5;
    @BindView(R.id.click_sell_side_vol_text_6) AutofitTextView volSellSide6;
    @BindView(R.id.click_sell_side_vol_text_7) AutofitTextView volSellSide7;
    @BindView(R.id.click_sell_side_vol_text_8) AutofitTextView volSellSide8;
    @BindView(R.id.click_sell_side_vol_text_9) AutofitTextView volSellSide9;
    @BindView(R.id.click_sell_side_vol_text_10) AutofitTextView volSellSide10;
    @BindView(R.id.click_sell_side_vol_text_11) AutofitTextView volSellSide11;
    @BindView(R.id.click_sell_side_vol_text_12) AutofitTextView volSellSide12;


    /**
     * Host activity, cast in onCreateView. Its fragment manager shows the PIN dialogs and its
     * context builds the cancel dialogs.
     */
    public MainActivity activity;
    /**
     * Created in onCreateView with this fragment as both the gesture and the double-tap listener.
     * Every row's GestureTouchListener feeds it.
     */
    public GestureDetector gestureDetector;
    /**
     * The shared ResultHandler instance. Its helper is cast to RealtimeDispatcher for every
     * subscription, request and error message sent from this class.
     */
    public ResultHandler clientHolder;
    /**
     * The Session singleton. requestAccountDetail and onCreateView assign it again before use.
     */
    public Session sessionManager;
    /**
     * The session's catalog. reloadSymbols turns its lists into the symbol lists.
     */
    public SubscriptionBook appConfig;
    /**
     * Session settings read here: the saved PIN, the confirmation pop-up, the NVDR flag and the
     * default position.
     */
    public SettingManager accountState;
    /**
     * Starts as DISCONNECTED. NetworkChangeEvent and reloadSymbols update it, and only PUSH makes
     * updatePushPullMode show the push image.
     */
    public ConnectionState connectionState = ConnectionState.DISCONNECTED;
    /**
     * Symbol of the last ReferenceDataMessage. updatePushPullMode changes the icon per front only
     * when this equals the connection's broker id.
     */
    public String accountId = "";

    /**
     * Tags of the detail and cancel requests sent from this class. Each tag is added before its
     * request goes out.
     */
    public final HashSet pendingRequestIds = new HashSet<>();
    /**
     * Labels of appConfig.stateItems, sorted. Used for suggestions, to validate an equity order's
     * symbol, and by containsSymbol.
     */
    public final ArrayList<String> equitySymbols = new ArrayList<>();
    /**
     * Keys of appConfig.activeList followed by those of inactiveList, sorted together. Used the
     * same way for derivatives series.
     */
    public final ArrayList<String> derivSymbols = new ArrayList<>();
    public final ArrayList<String> offerPrices = new ArrayList<>();
    /**
     * Built in reloadSymbols from keyList, with every entry of four other catalog lists removed.
     * removeAll drops all occurrences, so a key listed twice disappears entirely if any of those
     * lists holds it.
     */
    public final ArrayList<String> offerVolumes = new ArrayList<>();
    /**
     * One map per ladder row: "price" holds the shown price text or label, and "buy" and "sell"
     * hold the user's orders at that row. The 12 only sets the initial capacity; onCreateView adds
     * the maps, and every refresh indexes them directly by row.
     */
    public final ArrayList<HashMap> priceRows = new ArrayList<>(12);
    /**
     * Set to false right after reloadSymbols restores a symbol. The next quote sets it to true
     * without starting the blink animation, and later quotes start it.
     */
    public boolean ignoreSymbolChange = false;
    public int selectedIndex = 0;
    /**
     * refreshPriceBoxes reads this as the request to scroll to the last-price row, and clears it
     * at the end of every refresh, so each request is used once.
     */
    public boolean isDerivative = false;

    /**
     * Formats with at least two and at most three decimals and with grouping: 1234.5 becomes
     * "1,234.50" and 2.125 becomes "2.125".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#,##0.00#");
    /**
     * Formats whole numbers with grouping: 1500 becomes "1,500".
     */
    public final DecimalFormat volumeFormat = new DecimalFormat("#,##0");

    public final AccountInfo defaultAccountInfo = new AccountInfo("", "");
    /**
     * True only after setAutoOrderMode(..., true). placeOrder then sends position "A" whatever the
     * spinner shows, and the value is copied to the session's autoDerivativeEnabled.
     */
    public boolean autoMode = false;

    /**
     * Position code remembered for SEOS derivatives accounts. It goes back to the default setting
     * when the session's secondary account changes.
     */
    public String lastSide = "O";

    /**
     * For each row, true when the last refresh placed at least one of the user's buy orders there.
     * updateRowTouchListeners reads the row's "buy" list only when this is set, so the flag and
     * the list must be filled together.
     */
    public final boolean[] buyRowFlags = new boolean[]{
            false, false,false,false,false,
            false, false,false,false,false, false, false};
    /**
     * Sell-side counterpart of buyRowFlags, paired with each row's "sell" list.
     */
    public final boolean[] sellRowFlags = new boolean[]{
            false, false,false,false,false,
            false, false,false,false,false, false, false};

    // Adds a just-sent order to the order list as pending, unless the list already holds it.
    public void onEventMainThread(final FakeOrderPushDeriv event) {

            // An event without an order number could never be matched later, so it is dropped.
            if (event.orderNo == null || event.orderNo.isEmpty()) {
                return;
            }

            // Placeholders keep the order number in symbol (set below), so an order that is
            // already listed, whether as a placeholder or confirmed, is not added a second time.
            for (int i = 0; i < orderManager.positions.size(); i++) {
                InstrumentDetail order = orderManager.positions.get(i);
                if (event.orderNo.equals(order.symbol)) {
                    return;
                }
            }

            app.trading.dto.PlaceOrderRequest event_list = event.orderData;
            PriceTypeLabel volumeType = event_list.getData().getPriceType();
            String sOrderType = "", orderPrice = "0.0";

            // Market-type orders keep the price "0.0" and carry their label in priceType. Every
            // other type takes the price text from the request and leaves the label empty.
            if (volumeType == PriceTypeLabel.MP) {
                sOrderType = "MP";
            } else if (volumeType == PriceTypeLabel.MP_MKT) {
                sOrderType = "MP-MKT";
            } else if (volumeType == PriceTypeLabel.MP_MTL) {
                sOrderType = "MP-MTL";
            } else if (volumeType == PriceTypeLabel.ATO) {
                sOrderType = "ATO";
            } else {
                orderPrice = event_list.getData().getPrice();
            }

            // The timestamp comes from the server clock, formatted as HH:mm:ss in the US locale,
            // and is kept in sector.
            Date dateValue = ServerClock.instance.getServerCalendar().getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
            String dateString = dateFormat.format(dateValue);

            InstrumentDetail orderItem = new InstrumentDetail();
            orderItem.symbol = event.orderNo;
            orderItem.board = event_list.getData().getSeriesId();
            orderItem.sector = dateString;

            // B and S become Long and Short, two of the words refreshDerivOrders tests (it also
            // accepts L and S). Any other code is kept as sent.
            if ("B".equals(event_list.getData().getSide())) {
                orderItem.industry = "Long";
            } else if ("S".equals(event_list.getData().getSide())) {
                orderItem.industry = "Short";
            } else {
                orderItem.industry = event_list.getData().getSide();
            }

            // If the quantity is not a whole number, both volume fields keep their defaults and
            // the exception is only printed.
            try {
                long volume = Long.parseLong(event_list.getData().getQty());
                orderItem.volume = volume;
                orderItem.totalValue = Long.parseLong(event_list.getData().getQty());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This parse is outside the try block, so a request price that is not a number ends
            // the handler with NumberFormatException before anything is added.
            orderItem.price = Double.parseDouble(orderPrice);
            orderItem.priceType = sOrderType;
            // "Pending(S)" and isSuspended mark the entry as a placeholder. refreshDerivOrders
            // highlights positions whose isMarginable or isSuspended is set, so the order shows on
            // the ladder before the exchange confirms it. The position letter travels in tickSize.
            orderItem.currency = "Pending(S)";
            orderItem.tickSize = event_list.getData().getPosition();
            orderItem.isSuspended = true;

            // -1 is the same not-found index the other handlers pass when no listed entry matches.
            orderManager.updatePendingPosition(-1,orderItem);

            // The refresh reads pendingPositions, so it runs before the commit.
            // updateRowTouchListeners runs last because it needs the flags and row lists the
            // refresh has just filled.
            refreshDerivOrders();
            orderManager.commitPendingPositions();

            updateRowTouchListeners();
        }

    /**
     * Equity counterpart of the handler above. A just-sent equity order becomes a placeholder
     * PriceOrder keyed by its order number in reference, unless an order with that reference is
     * already listed.
     */
    public void onEventMainThread(FakeOrderPush event) {
        if (event.orderNo != null && !event.orderNo.isEmpty()) {
            ArrayList<PriceOrder> orderInfos = orderManager.orders;
            String symbol = event.orderNo;

            // ignore orders that are already listed
            for (int i = 0; i < orderInfos.size(); i++) {
                if (symbol.equals(orderInfos.get(i).reference)) {
                    return;
                }
            }

            // Market-type orders are shown by their label with price 0.0. ATO_ATC becomes ATC when
            // the session's selectedCode is "Call" and ATO otherwise, which is the label
            // refreshEquityOrders compares with the row text.
            QuickPriceType priceListener = event.orderData.input.priceType;
            String priceType = "";
            String price = "0.0";

            if (priceListener == QuickPriceType.MP) {
                priceType = "MP";
            } else if (priceListener == QuickPriceType.MP_MKT) {
                priceType = "MP-MKT";
            } else if (priceListener == QuickPriceType.MP_MTL) {
                priceType = "MP-MTL";
            } else if (priceListener == QuickPriceType.ATO_ATC) {
                if ("Call".equals(Session.getInstance().selectedCode)) {
                    priceType = "ATC";
                } else {
                    priceType = "ATO";
                }
            } else {
                priceType = "";
                price = event.orderData.input.price;
            }
            // Server time as HH:mm:ss, kept in brokerCode.
            Date date = ServerClock.instance.getServerCalendar().getTime();
            String now = new SimpleDateFormat("HH:mm:ss", Locale.US).format(date);

            PriceOrder orderInfo = new PriceOrder();
            orderInfo.reference = symbol;
            orderInfo.side = event.orderData.input.side;
            // NVDR orders carry "-R" in exchange; all other orders carry an empty string there.
            orderInfo.exchange = event.orderData.input.nvdr ? "-R" : "";
            orderInfo.brokerCode = now;
            orderInfo.symbol = event.orderData.input.symbol;
            try {
                // Both volume fields get the order volume. refreshEquityOrders adds
                // cancelledVolume into the row total, so this is the number that appears. A volume
                // that is not a whole number leaves both at their defaults.
                orderInfo.openVolume = Long.parseLong(event.orderData.input.volume);
                orderInfo.cancelledVolume = Long.parseLong(event.orderData.input.volume);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            orderInfo.price = Double.parseDouble(price);
            orderInfo.validity = priceType;
            orderInfo.orderType = "Pending(S)";
            // isMarket lets refreshEquityOrders pick up the placeholder, since it only considers
            // orders with isAmend or isMarket set. updateRowTouchListeners makes a row draggable
            // only for orders with isAmend set, which this handler does not set.
            orderInfo.isMarket = true;
            orderManager.updatePendingOrder(-1, orderInfo);
            this.refreshEquityOrders();
            orderManager.commitPendingOrders();
            this.updateRowTouchListeners();
        }
    }
  /**
   * Symbol whose quote the ladder shows. Quotes for other symbols are ignored, and order entry
   * checks it against the symbol lists.
   */
  public String selectedSymbol;
  /**
   * Name from the last ReferenceDataMessage. updatePushPullMode compares it with the account's
   * front.
   */
  public String lastSymbol = "";
  /**
   * Description from the last ReferenceDataMessage, or "PUSH-SEOS" when the name is SEOS.
   * updatePushPullMode reads it as the push/pull mode.
   */
  public String lastVolume = "";

  /**
   * Ladder order when isPreOpen is true: an optional price-0 row, the upper limit, then up to ten
   * merged levels in RankedItem's natural order, then the lower limit. Otherwise: upper limit,
   * asks 5 down to 1, bids 1 to 5, then lower limit.
   */
  public void onEventMainThread(SessionMessage accountInfo) {
    // Created here as well as in onCreateView, so a quote that arrives first still finds a helper.
    // Both places point the data source back at this fragment.
    if (this.orderManager == null) {
      this.orderManager = new ClickOrderListHelper(this.activity);
      this.orderManager.dataSource = this;
    }
    // The formatter is created once and then pointed at the current symbol, ahead of the symbol
    // filter below, so it always follows selectedSymbol.
    if (this.orderRequestHelper == null) {
      this.orderRequestHelper = new QuoteTextFormatter(this.selectedSymbol);
    }
    else {
      
      this.orderRequestHelper.symbol = this.selectedSymbol;
    } 
    // Messages for any other symbol are ignored. Here accountInfo is the SessionMessage parameter,
    // which hides the field of the same name; the field is assigned explicitly further down.
    if (accountInfo != null && !accountInfo.sessionId.equals(this.selectedSymbol)) {
      return;
    }
    
    this.orderSide = accountInfo.version;
    // The header price and change update for every matching message, including messages without an
    // account block.
    this.orderRequestHelper.update(accountInfo);
    this.orderRequestHelper.showLastPrice(this.currentPrice);
    this.orderRequestHelper.showChangeFormatted(this.changePrice, "%s (%s)");

    this.orderRequestHelper.clearHighlight();
    this.orderRequestHelper.applyPending();
    
    // Only messages with an account block show the header and form and rebuild the ladder; other
    // messages change nothing below this point.
    if (accountInfo.account != null)
    {
      View view = this.rootView.findViewById(R.id.bs_click_header);
      view.setVisibility(View.VISIBLE);
      
      View buy = this.rootView.findViewById(R.id.bs_click_form);
      buy.setVisibility(View.VISIBLE);

      // Создаём новый объект снимка биржевой информации
      OrderAccountInfo tmpInfo = new OrderAccountInfo();
      // Statuses 0, 1 and 2 rebuild the ladder. For any other status, tmpInfo stays the empty
      // snapshot created on the line above and is still published below.
      byte instrumentType = accountInfo.status;
      if (instrumentType == 0 || instrumentType == 1 || instrumentType == 2) {

        // Копируем данные из котировки (bid/ask цены и объёмы)
        if (accountInfo.account != null) {
          // The quote is copied into static fields of OrderAccountInfo, so it is shared by every
          // instance and carries over between messages. The snapshot receives copies of only some
          // of these fields, further down.
          OrderAccountInfo.priceScale = accountInfo.account.priceScale;
          OrderAccountInfo.volumeScale = accountInfo.account.volumeScale;
          OrderAccountInfo.bidPrice1 = accountInfo.account.bidPrice1;
          OrderAccountInfo.bidPrice2 = accountInfo.account.bidPrice2;
          OrderAccountInfo.bidPrice3 = accountInfo.account.bidPrice3;
          OrderAccountInfo.bidPrice4 = accountInfo.account.bidPrice4;
          OrderAccountInfo.bidPrice5 = accountInfo.account.bidPrice5;
          OrderAccountInfo.offerPrice1 = accountInfo.account.offerPrice1;
          OrderAccountInfo.offerPrice2 = accountInfo.account.offerPrice2;
          OrderAccountInfo.offerPrice3 = accountInfo.account.offerPrice3;
          OrderAccountInfo.offerPrice4 = accountInfo.account.offerPrice4;
          OrderAccountInfo.offerPrice5 = accountInfo.account.offerPrice5;
          OrderAccountInfo.bidVolume1 = accountInfo.account.bidVolume1;
          OrderAccountInfo.bidVolume2 = accountInfo.account.bidVolume2;
          OrderAccountInfo.bidVolume3 = accountInfo.account.bidVolume3;
          OrderAccountInfo.bidVolume4 = accountInfo.account.bidVolume4;
          OrderAccountInfo.bidVolume5 = accountInfo.account.bidVolume5;
          OrderAccountInfo.offerVolume1 = accountInfo.account.offerVolume1;
          OrderAccountInfo.offerVolume2 = accountInfo.account.offerVolume2;
          OrderAccountInfo.offerVolume3 = accountInfo.account.offerVolume3;
          OrderAccountInfo.offerVolume4 = accountInfo.account.offerVolume4;
          OrderAccountInfo.offerVolume5 = accountInfo.account.offerVolume5;
        }
        
        // Копируем данные по лимитным ценам (верхний/нижний лимит)
        if (accountInfo.header != null) {
          // header.bidVol is treated as the upper limit and askVol as the lower one: the first is
          // placed at the top of the ladder and the second at the bottom.
          int upperLimit = accountInfo.header.bidVol;
          int lowerLimit = accountInfo.header.askVol;
          OrderAccountInfo.bidVol = upperLimit;
          OrderAccountInfo.askVol = lowerLimit;
          OrderAccountInfo.last = accountInfo.header.last;
          OrderAccountInfo.maxLot = accountInfo.header.maxLot;
        } else {
          // Without a header, the limits remembered from earlier messages are reused.
          OrderAccountInfo.bidVol = OrderAccountInfo.defaultBidVol;
          OrderAccountInfo.askVol = OrderAccountInfo.defaultAskVol;
        } 
        // Integer.MIN_VALUE marks a missing value throughout this method. Only real limits are
        // stored as defaults for the next message.
        if (OrderAccountInfo.bidVol != Integer.MIN_VALUE) {
          OrderAccountInfo.defaultBidVol = OrderAccountInfo.bidVol;
        }
        
        if (OrderAccountInfo.askVol != Integer.MIN_VALUE) {
          OrderAccountInfo.defaultAskVol = OrderAccountInfo.askVol;
        }
        
        // Копируем статистику сделок
        if (accountInfo.portfolio != null) {
          // The totals keep their previous values when the message has no portfolio block.
          OrderAccountInfo.totalVolume = accountInfo.portfolio.totalVolume;
          OrderAccountInfo.closePrice = accountInfo.portfolio.closePrice;
        } 
        
        // Получаем текущую фазу торговли
        if (accountInfo.settings != null) {
          // The phase tested below also comes from a static field and keeps its previous value
          // when settings is null.
          OrderAccountInfo.kind = accountInfo.settings.kind;
        }
        
        // Сохраняем сторону
        OrderAccountInfo.version = accountInfo.version;
        
        byte status = accountInfo.status;
        
        // Сохраняем тикер и тип инструмента
        String symbol = accountInfo.sessionId;
        // The instrument type is kept in the shared status field, and the snapshot copies it as
        // quoteStatus.
        OrderAccountInfo.status = instrumentType;
        
        int phase = OrderAccountInfo.kind;
        
        // Phases 11, 9, 1, 3 and 5 choose the merged layout, in which both sides are sorted into
        // one list. Every other phase gives the two-sided layout in the else branch.
        boolean isPreOpen = (phase == 11 || phase == 9 || phase == 1 || phase == 3 || phase == 5);
        
        if (isPreOpen) {
          // Создаём и инициализируем снимок, сбрасывая недостоверные цены
          tmpInfo = new OrderAccountInfo();
          tmpInfo.sessionId = symbol;
          // Only instrument type 0 treats a price of zero or below as missing. For types 1 and 2
          // such prices stay real levels.
          if (instrumentType == 0) {
            // Для типа инструмента 0 сбрасываем невалидные цены (не > 0) в MIN_VALUE
            if (OrderAccountInfo.bidPrice5 <= 0)
              OrderAccountInfo.bidPrice5 = Integer.MIN_VALUE; 
            if (OrderAccountInfo.bidPrice4 <= 0)
              OrderAccountInfo.bidPrice4 = Integer.MIN_VALUE; 
            if (OrderAccountInfo.bidPrice3 <= 0)
              OrderAccountInfo.bidPrice3 = Integer.MIN_VALUE; 
            if (OrderAccountInfo.bidPrice2 <= 0)
              OrderAccountInfo.bidPrice2 = Integer.MIN_VALUE; 
            if (OrderAccountInfo.bidPrice1 <= 0)
              OrderAccountInfo.bidPrice1 = Integer.MIN_VALUE;
            
            if (OrderAccountInfo.offerPrice5 <= 0)
              OrderAccountInfo.offerPrice5 = Integer.MIN_VALUE; 
            if (OrderAccountInfo.offerPrice4 <= 0)
              OrderAccountInfo.offerPrice4 = Integer.MIN_VALUE; 
            if (OrderAccountInfo.offerPrice3 <= 0)
              OrderAccountInfo.offerPrice3 = Integer.MIN_VALUE; 
            if (OrderAccountInfo.offerPrice2 <= 0)
              OrderAccountInfo.offerPrice2 = Integer.MIN_VALUE; 
            if (OrderAccountInfo.offerPrice1 <= 0)
              OrderAccountInfo.offerPrice1 = Integer.MIN_VALUE;
          } 
          
          // Если лимит совпадает с одной из цен стакана, сбрасываем его в MIN_VALUE
          int i = OrderAccountInfo.offerPrice5;
          // Each chain stops at its first match, but the offer chain and the bid chain both run,
          // so an upper limit equal to any of the ten book prices is dropped. For example, bidVol
          // 1200 with offerPrice3 1200 becomes MIN_VALUE, and the same price does not appear as a
          // second row.
          if (i == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice4 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice3 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice2 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice1 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } 
          i = OrderAccountInfo.bidPrice5;
          if (i == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice4 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice3 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice2 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice1 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } 
          
          // The lower limit is cleared by the same rule, against the same ten prices.
          i = OrderAccountInfo.offerPrice5;
          if (i == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice4 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice3 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice2 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice1 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } 
          i = OrderAccountInfo.bidPrice5;
          if (i == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice4 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice3 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice2 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice1 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } 
          
          // Формируем массивы бид/оффер цен и объёмов (5 уровней)
          RankedItem[] broadcastBidPrices = { 
              new RankedItem(OrderAccountInfo.bidVolume1, OrderAccountInfo.bidPrice1, 0L), 
              new RankedItem(OrderAccountInfo.bidVolume2, OrderAccountInfo.bidPrice2, 0L), 
              new RankedItem(OrderAccountInfo.bidVolume3, OrderAccountInfo.bidPrice3, 0L), 
              new RankedItem(OrderAccountInfo.bidVolume4, OrderAccountInfo.bidPrice4, 0L), 
              new RankedItem(OrderAccountInfo.bidVolume5, OrderAccountInfo.bidPrice5, 0L) };
          
          // RankedItem is built as (bid volume, price, offer volume). Bid entries put their volume
          // first and ask entries last, and the price sits in priority, which is what the ladder
          // prints and sorts on.
          RankedItem[] broadcastAskPrices = { 
              new RankedItem(0L, OrderAccountInfo.offerPrice1, OrderAccountInfo.offerVolume1), 
              new RankedItem(0L, OrderAccountInfo.offerPrice2, OrderAccountInfo.offerVolume2), 
              new RankedItem(0L, OrderAccountInfo.offerPrice3, OrderAccountInfo.offerVolume3), 
              new RankedItem(0L, OrderAccountInfo.offerPrice4, OrderAccountInfo.offerVolume4), 
              new RankedItem(0L, OrderAccountInfo.offerPrice5, OrderAccountInfo.offerVolume5)
          };
          
          // Если совпала бид цена с оффер ценой, переносим объём в bid, offer цену сбрасываем в MIN_VALUE
          for (int i1 = 0; i1 < 5; i1++) {
            // Worked example: a bid at 1050 with volume 300 and an ask at 1050 with volume 200 end
            // up as one item (300, 1050, 200), and the ask entry is marked missing. Prices already
            // marked missing never match each other.
            for (int s = 0; s < 5; s++) {
              if (broadcastBidPrices[i1].priority != Integer.MIN_VALUE && broadcastAskPrices[s].priority != Integer.MIN_VALUE && broadcastBidPrices[i1].priority == broadcastAskPrices[s].priority) {
                broadcastAskPrices[s].priority = Integer.MIN_VALUE;
                broadcastBidPrices[i1].amount = broadcastAskPrices[s].amount;
              } 
            } 
          } 
          
          // Объединяем лучшие котировки в один массив из 10 элементов
          RankedItem[] levels = new RankedItem[10];
          // i2 counts the filled slots. With at most five bids and five asks it never exceeds 10,
          // the size of levels.
          int i2 = 0;
          for (int j = 0; j < 5; j++) {
            if (broadcastBidPrices[j].priority != Integer.MIN_VALUE) {
              levels[i2] = broadcastBidPrices[j];
              i2++;
            } 
          } 
          for (int k = 0; k < 5; k++) {
            if (broadcastAskPrices[k].priority != Integer.MIN_VALUE) {
              levels[i2] = broadcastAskPrices[k];
              i2++;
            } 
          } 
          // The remaining slots are padded with MIN_VALUE-price entries so the sort never meets
          // null. The copy loop below skips them by price.
          for (; i2 < 10; i2++) {
            levels[i2] = new RankedItem(0L, Integer.MIN_VALUE, 0L);
          }
          
          // Сортируем уровни
          Arrays.sort(levels);
          
          // The sort follows RankedItem's natural order. Wherever the padding entries land, only
          // entries with real prices are copied out below.
          tmpInfo.quoteStatus = OrderAccountInfo.status;
          tmpInfo.quoteVersion = OrderAccountInfo.version;
          tmpInfo.quoteTotalVolume = OrderAccountInfo.totalVolume;
          tmpInfo.quoteLast = OrderAccountInfo.last;
          tmpInfo.quoteMaxLot = OrderAccountInfo.maxLot;
          tmpInfo.quoteClosePrice = OrderAccountInfo.closePrice;
          tmpInfo.items = new ArrayList();
          tmpInfo.quotePriceScale = OrderAccountInfo.priceScale;
          tmpInfo.quoteVolumeScale = OrderAccountInfo.volumeScale;
          
          // В зависимости от статуса сторон (2 или 3) добавляем специальный уровень
          int j = 0;

          // priceScale and volumeScale act here as per-side statuses. When either is 2 or 3, a
          // leading price-0 row is added carrying bidVolume1, offerVolume1 or both, and
          // refreshPriceBoxes prints that row as ATO, ATC or MP instead of a price. For example,
          // priceScale 2 with volumeScale 0 gives (bidVolume1, 0, 0).
          if (((OrderAccountInfo.priceScale == 2 || OrderAccountInfo.priceScale == 3) && (OrderAccountInfo.volumeScale == 2 || OrderAccountInfo.volumeScale == 3))) {
            tmpInfo.items.add(0, new RankedItem(OrderAccountInfo.bidVolume1, 0, OrderAccountInfo.offerVolume1));
            j++;
          }
          else if ((OrderAccountInfo.priceScale != 2 && OrderAccountInfo.priceScale != 3) && (OrderAccountInfo.volumeScale == 2 || OrderAccountInfo.volumeScale == 3)) {
            tmpInfo.items.add(0, new RankedItem(0L, 0, OrderAccountInfo.offerVolume1));
            j++;
          }
          else if ((OrderAccountInfo.priceScale == 2 || OrderAccountInfo.priceScale == 3) && (OrderAccountInfo.volumeScale != 2 && OrderAccountInfo.volumeScale != 3)) {
            tmpInfo.items.add(0, new RankedItem(OrderAccountInfo.bidVolume1, 0, 0L));
            j++;
          } 
          
          // Добавляем верхний лимит, если он валиден
          if (OrderAccountInfo.bidVol != Integer.MIN_VALUE) {
            // The upper limit follows the optional price-0 row. j tracks the insertion point, so
            // each add lands at the end of the list.
            tmpInfo.items.add(j, new RankedItem(0L, OrderAccountInfo.bidVol, 0L));
            j++;
          } 
          
          i2 = 0;
          // Worked count: the price-0 row, the upper limit, ten levels and the lower limit make 13
          // items, but refreshPriceBoxes shows only the first twelve.
          while (i2 < 10) {
            RankedItem orderLevel = levels[i2];
            
            if (orderLevel != null && orderLevel.priority != Integer.MIN_VALUE) {
              tmpInfo.items.add(j, orderLevel);
              j++;
            } 
            i2++;
          } 
          
          // Добавляем нижний лимит, если он валиден
          if (OrderAccountInfo.askVol != Integer.MIN_VALUE) {
            // The lower limit goes last, after the sorted levels.
            tmpInfo.items.add(j, new RankedItem(0L, OrderAccountInfo.askVol, 0L));
          }
        } else {
          // Создаём и инициализируем снимок, сбрасывая недостоверные цены
          tmpInfo = new OrderAccountInfo();
          tmpInfo.sessionId = symbol;
          
          // Для стороны со статусом 2 или 3 сбрасываем лучшую цену
          if (OrderAccountInfo.priceScale == 2 || OrderAccountInfo.priceScale == 3) {
            // In this layout a side status of 2 or 3 removes that side's best price: priceScale
            // clears bidPrice1 and volumeScale clears offerPrice1. For example, volumeScale 3
            // leaves only asks 2 to 5.
            OrderAccountInfo.bidPrice1 = Integer.MIN_VALUE;
          }
          
          if (OrderAccountInfo.volumeScale == 2 || OrderAccountInfo.volumeScale == 3) {
            OrderAccountInfo.offerPrice1 = Integer.MIN_VALUE;
          }
          
          // Для типа инструмента 0 сбрасываем невалидные цены (не > 0) в MIN_VALUE
          if (instrumentType == 0) {
            // As in the pre-open branch, only instrument type 0 treats prices of zero or below as
            // missing.
            if (OrderAccountInfo.offerPrice1 <= 0) {
              OrderAccountInfo.offerPrice1 = Integer.MIN_VALUE;
            }
            
            if (OrderAccountInfo.offerPrice2 <= 0) {
              OrderAccountInfo.offerPrice2 = Integer.MIN_VALUE;
            }
            
            if (OrderAccountInfo.offerPrice3 <= 0) {
              OrderAccountInfo.offerPrice3 = Integer.MIN_VALUE;
            }
            
            if (OrderAccountInfo.offerPrice4 <= 0) {
              OrderAccountInfo.offerPrice4 = Integer.MIN_VALUE;
            }
            
            if (OrderAccountInfo.offerPrice5 <= 0) {
              OrderAccountInfo.offerPrice5 = Integer.MIN_VALUE;
            }
            
            if (OrderAccountInfo.bidPrice1 <= 0) {
              OrderAccountInfo.bidPrice1 = Integer.MIN_VALUE;
            }
            
            if (OrderAccountInfo.bidPrice2 <= 0) {
              OrderAccountInfo.bidPrice2 = Integer.MIN_VALUE;
            }
            
            if (OrderAccountInfo.bidPrice3 <= 0) {
              OrderAccountInfo.bidPrice3 = Integer.MIN_VALUE;
            }
            
            if (OrderAccountInfo.bidPrice4 <= 0) {
              OrderAccountInfo.bidPrice4 = Integer.MIN_VALUE;
            }
            
            if (OrderAccountInfo.bidPrice5 <= 0) {
              OrderAccountInfo.bidPrice5 = Integer.MIN_VALUE;
            }
          } 
          
          if (Double.isNaN(Long.valueOf(OrderAccountInfo.bidVolume1).doubleValue())) {
            OrderAccountInfo.bidVolume1 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(OrderAccountInfo.bidVolume2).doubleValue())) {
            OrderAccountInfo.bidVolume2 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(OrderAccountInfo.bidVolume3).doubleValue())) {
            OrderAccountInfo.bidVolume3 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(OrderAccountInfo.bidVolume4).doubleValue())) {
            OrderAccountInfo.bidVolume4 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(OrderAccountInfo.bidVolume5).doubleValue())) {
            OrderAccountInfo.bidVolume5 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(OrderAccountInfo.offerVolume1).doubleValue())) {
            OrderAccountInfo.offerVolume1 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(OrderAccountInfo.offerVolume2).doubleValue())) {
            OrderAccountInfo.offerVolume2 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(OrderAccountInfo.offerVolume3).doubleValue())) {
            OrderAccountInfo.offerVolume3 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(OrderAccountInfo.offerVolume4).doubleValue())) {
            OrderAccountInfo.offerVolume4 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(OrderAccountInfo.offerVolume5).doubleValue())) {
            OrderAccountInfo.offerVolume5 = 0L;
          }
          
          // Если лимит совпадает с одной из цен стакана, сбрасываем его в MIN_VALUE
          int i = OrderAccountInfo.offerPrice5;
          // Same limit clearing as in the pre-open branch: a limit equal to any book price is
          // dropped so that price does not appear twice.
          if (i == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice4 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice3 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice2 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice1 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } 
          
          i = OrderAccountInfo.bidPrice5;
          if (i == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice4 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice3 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice2 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice1 == OrderAccountInfo.bidVol) {
            OrderAccountInfo.bidVol = Integer.MIN_VALUE;
          } 
          
          i = OrderAccountInfo.offerPrice5;
          if (i == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice4 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice3 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice2 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.offerPrice1 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } 
          
          i = OrderAccountInfo.bidPrice5;
          if (i == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice4 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice3 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice2 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } else if (OrderAccountInfo.bidPrice1 == OrderAccountInfo.askVol) {
            OrderAccountInfo.askVol = Integer.MIN_VALUE;
          } 
          
          // The snapshot receives the same quote header fields as in the pre-open branch before
          // its items are built.
          tmpInfo.quotePriceScale = OrderAccountInfo.priceScale;
          tmpInfo.quoteVolumeScale = OrderAccountInfo.volumeScale;
          tmpInfo.quoteVersion = OrderAccountInfo.version;
          tmpInfo.quoteStatus = OrderAccountInfo.status;
          tmpInfo.quoteTotalVolume = OrderAccountInfo.totalVolume;
          tmpInfo.quoteLast = OrderAccountInfo.last;
          tmpInfo.quoteMaxLot = OrderAccountInfo.maxLot;
          tmpInfo.quoteClosePrice = OrderAccountInfo.closePrice;
          
          // Формируем массивы бид/оффер цен и объёмов (5 уровней)
          RankedItem[] broadcastBidPrices = { 
              new RankedItem(OrderAccountInfo.bidVolume1, OrderAccountInfo.bidPrice1, 0L), 
              new RankedItem(OrderAccountInfo.bidVolume2, OrderAccountInfo.bidPrice2, 0L), 
              new RankedItem(OrderAccountInfo.bidVolume3, OrderAccountInfo.bidPrice3, 0L), 
              new RankedItem(OrderAccountInfo.bidVolume4, OrderAccountInfo.bidPrice4, 0L), 
              new RankedItem(OrderAccountInfo.bidVolume5, OrderAccountInfo.bidPrice5, 0L)
          };
          RankedItem[] broadcastAskPrices = { 
              new RankedItem(0L, OrderAccountInfo.offerPrice1, OrderAccountInfo.offerVolume1), 
              new RankedItem(0L, OrderAccountInfo.offerPrice2, OrderAccountInfo.offerVolume2), 
              new RankedItem(0L, OrderAccountInfo.offerPrice3, OrderAccountInfo.offerVolume3), 
              new RankedItem(0L, OrderAccountInfo.offerPrice4, OrderAccountInfo.offerVolume4), 
              new RankedItem(0L, OrderAccountInfo.offerPrice5, OrderAccountInfo.offerVolume5) 
          };
          
          // Если совпала оффер цена с бид ценой, переносим объём в offer, bid цену сбрасываем в MIN_VALUE
          for (int i1 = 0; i1 < 5; i1++) {
            // Here the merge runs the other way: the bid is marked missing and the ask entry is
            // rebuilt with the bid's volume as key. With a bid at 1050 for 300 and an ask at 1050
            // for 200, the ask becomes (300, 1050, 200) and the bid is dropped.
            for (int s = 0; s < 5; s++) {
              if (broadcastAskPrices[i1].priority != Integer.MIN_VALUE && broadcastBidPrices[s].priority != Integer.MIN_VALUE && broadcastAskPrices[i1].priority == broadcastBidPrices[s].priority) {
                broadcastBidPrices[s].priority = Integer.MIN_VALUE;
                broadcastAskPrices[i1] = new RankedItem(broadcastBidPrices[s].key, broadcastAskPrices[i1].priority, broadcastAskPrices[i1].amount);
              } 
            } 
          } 
          
          tmpInfo.items = new ArrayList();
          
          int i2 = 0;
          
          // Добавляем верхний лимит в начало списка, если он валиден
          if (OrderAccountInfo.bidVol != Integer.MIN_VALUE) {
            // The upper limit goes first when present. i2 is the insertion point for every add
            // that follows.
            tmpInfo.items.add(0, new RankedItem(0L, OrderAccountInfo.bidVol, 0L));
            i2++;
          } 
          
          // Asks are added from the fifth level to the first, then bids from the first to the
          // fifth. With both limits and all ten levels present this gives exactly twelve items,
          // one per ladder row.
          for (i = 4; i >= 0; i--) {
            if (broadcastAskPrices[i].priority != Integer.MIN_VALUE) {
              tmpInfo.items.add(i2, broadcastAskPrices[i]);
              i2++;
            } 
          } 
          
          for (i = 0; i < 5; i++) {
            if (broadcastBidPrices[i].priority != Integer.MIN_VALUE) {
              tmpInfo.items.add(i2, broadcastBidPrices[i]);
              i2++;
            } 
          } 
          
          // Добавляем нижний лимит, если он валиден
          if (OrderAccountInfo.askVol != Integer.MIN_VALUE) {
            // The lower limit goes last.
            tmpInfo.items.add(i2, new RankedItem(0L, OrderAccountInfo.askVol, 0L));
          } 
        } 
      } 
      
      // From here on the field holds the new snapshot, which the order and cancel paths read for
      // quoteStatus.
      this.accountInfo = tmpInfo;

      // A pending quote that has not been applied yet is applied first, so quote holds the
      // previous message before pendingQuote is overwritten. refreshPriceBoxes compares the two to
      // decide which cells blink.
      if (this.orderManager.quoteChanged) {
        this.orderManager.applyPendingQuote();
      }

      // The fields are copied into the helper's existing pendingQuote object instead of replacing
      // it. Its items list becomes the same list object as tmpInfo.items.
      this.orderManager.pendingQuote.items = tmpInfo.items;
      this.orderManager.pendingQuote.sessionId = tmpInfo.sessionId;
      this.orderManager.pendingQuote.quoteVersion = tmpInfo.quoteVersion;
      this.orderManager.pendingQuote.quoteTotalVolume = tmpInfo.quoteTotalVolume;
      this.orderManager.pendingQuote.quoteLast = tmpInfo.quoteLast;
      this.orderManager.pendingQuote.quoteMaxLot = tmpInfo.quoteMaxLot;
      this.orderManager.pendingQuote.quoteVolumeScale = tmpInfo.quoteVolumeScale;
      this.orderManager.pendingQuote.quotePriceScale = tmpInfo.quotePriceScale;
      this.orderManager.pendingQuote.quoteStatus = tmpInfo.quoteStatus;
      this.orderManager.pendingQuote.quoteClosePrice = tmpInfo.quoteClosePrice;
      // Marks pendingQuote as not yet applied, so the next message or the code below applies it.
      this.orderManager.quoteChanged = true;
      
      // The very first quote has no predecessor, so it is applied at once and loaded is set,
      // giving refreshPriceBoxes a previous quote to compare against.
      if (!this.orderManager.loaded) {
        this.orderManager.applyPendingQuote();
        this.orderManager.loaded = true;
      } 
      
      // Draws pendingQuote into the rows, comparing it with quote.
      refreshPriceBoxes();
      
      // The first quote after a symbol is restored does not start the blink animation; every later
      // quote does.
      if (!this.ignoreSymbolChange) {
        this.ignoreSymbolChange = true;
      } else {
        this.orderManager.orderTracker.startAnimation();
      } 
      // Applied after drawing, so the next message is compared against this one.
      this.orderManager.applyPendingQuote();

      // The user's own orders are drawn on the rows again only when the default account has a
      // number. Its market decides whether equity orders or derivative positions are drawn.
      this.sessionManager = Session.getInstance();
      AccountInfo account = this.sessionManager.getDefaultInstrument();
      if (account != null) {
        String accountNumber = account.accountNo;
        if (accountNumber != null) {
          if (!accountNumber.isEmpty()) {
            if (account.isEquityMarket()) {
              refreshEquityOrders();
            } else if (account.isDerivativeMarket()) {
              refreshDerivOrders();
            } 
          } 
        }
      }
    }
  }

  /**
   * Reruns the market setup and the account and status subscriptions.
   */
  public void onEventMainThread(RefreshEvent accountInfo) {
    reloadSymbols2();
  }

  /**
   * Stores the values updatePushPullMode compares: the message symbol against the broker id, the
   * name against the account's front, and the description as the push/pull mode.
   */
  public void onEventMainThread(ReferenceDataMessage accountInfo) {
    this.accountId = accountInfo.symbol;
    this.lastSymbol = accountInfo.name;
    
    // Handle special PUSH-SEOS display
    if (this.lastSymbol.equalsIgnoreCase("SEOS")) {
      // updatePushPullMode hides the indicator when it sees this value.
      this.lastVolume = "PUSH-SEOS";
    } else {
      this.lastVolume = accountInfo.description;
    } 
    
    updatePushPullMode();
  }

    /**
     * Account seen by the last ResultWithMessage for a SEOS account. A different secondary account
     * resets lastSide.
     */
    public final AccountInfo accountSnapshot = new AccountInfo("", "");
    // endregion


    // region EventBus Interface Implementation

    public void onEventMainThread(ConfigMessage event) {
        // An empty market is ignored because the market is the key this order is stored under:
        // both reference and exchange receive it below.
        if (event.market.isEmpty()) {
            return;
        }

        int position = 0;
        boolean isExist = false;

        ArrayList<PriceOrder> orderInfoArrayList = orderManager.orders;

        // Linear search by reference. A match at the third entry leaves position at 2; without a
        // match the loop leaves it at the list size, and it is then set to -1.
        for (PriceOrder item : orderInfoArrayList) {
            if (event.market.equals(item.reference)) {
                isExist = true;
                break;
            }
            position++;
        }

        if (!isExist) {
            position = -1;
        }

        String orderType = "";
        // Price type codes 0 to 5 map to "", MP, ATO, ATC, MP-MKT and MP-MTL. Any other code
        // leaves the label empty.
        switch (event.priceType) {
            case 0:
                orderType = "";
                break;
            case 1:
                orderType = "MP";
                break;
            case 2:
                orderType = "ATO";
                break;
            case 3:
                orderType = "ATC";
                break;
            case 4:
                orderType = "MP-MKT";
                break;
            case 5:
                orderType = "MP-MTL";
                break;
        }

        String orderSide = "";
        // Side codes 0 to 3 map to B, S, H and C. Any other code leaves the side empty, and
        // refreshEquityOrders then puts the order on neither side.
        switch (event.side) {
            case 0: orderSide = "B"; break;
            case 1: orderSide = "S"; break;
            case 2: orderSide = "H"; break;
            case 3: orderSide = "C"; break;
        }

        PriceOrder obj = new PriceOrder();
        obj.symbol = event.symbol;
        obj.volume = event.code;
        obj.matchedVolume = event.matchedVolume;
        // The price arrives in hundredths, so 12550 becomes 125.5.
        obj.price = event.scaledPrice / 100.0;
        obj.side = orderSide;
        obj.validity = orderType;
        // Two-digit fields joined with colons: hour 9, minute 5 and second 7 give "09:05:07".
        obj.brokerCode = String.format(Locale.US, "%02d", event.hour) + ":" +
                String.format(Locale.US, "%02d", event.minute) + ":" +
                String.format(Locale.US, "%02d", event.second);
        obj.openVolume = event.openVolume;
        obj.cancelledVolume = event.cancelledVolume;
        obj.timestamp = event.timestamp;
        obj.orderType = event.orderStatus;
        obj.isAmend = event.isAmend;
        obj.remark = event.board;
        obj.clientId = event.clientId;
        obj.cancelled = event.cancelled;
        obj.orderNo = event.orderNo;
        obj.exchange = event.market;
        obj.reference = event.market;

        // Replaces the listed order at position, or passes -1 when none matched.
        orderManager.updatePendingOrder(position, obj);

        // The rows are redrawn from the pending list before it is committed, then the listeners
        // are rewired. Finally the account detail is requested again together with the summary
        // subscription.
        refreshEquityOrders();
        orderManager.commitPendingOrders();

        updateRowTouchListeners();
        requestAccountDetail(true);
    }

    /**
     * Derivatives order update. The order number arrives as sharesOutstanding: it is stored in
     * industryCode, and cancelOrders later sends industryCode as the order number.
     */
    public void onEventMainThread(SecurityInfoMessage event) {
        if ((event.sharesOutstanding+"").isEmpty()) {
            return;
        }

        int position = 0;
        boolean isExist = false;

        // Entries are matched by symbol, which is where FakeOrderPushDeriv stores a placeholder's
        // order number, so an update replaces the placeholder made for the same order number.
        ArrayList<InstrumentDetail> orderInfoArrayList = orderManager.positions;

        for (InstrumentDetail item : orderInfoArrayList) {
            if ((event.sharesOutstanding+"").equals(item.symbol)) {
                isExist = true;
                break;
            }
            position++;
        }

        if (!isExist) {
            position = -1;
        }

        // Fields are reused under other names: board holds the series compared with the quote's
        // sessionId, sectorCode the send date, priceType the order-type label, industry the side,
        // and totalValue the volume shown on the row. isMarginable and isShortable decide whether
        // the row can be dragged to cancel.
        InstrumentDetail obj = new InstrumentDetail();
        obj.symbol = event.symbol;
        obj.industryCode = event.sharesOutstanding+"";
        obj.subSectorCode = event.isin;
        obj.listingDate = event.companyName;
        obj.sectorCode = event.listingDate;
        obj.priceType = event.category;
        obj.volume = event.parValue;
        obj.listingMarket = event.currency;
        obj.sector = event.boardCode;
        obj.board = event.industry;
        // The raw price carries priceDigits implied decimal places
        obj.price = (event.marketType == 0) ? event.priceUnit :  (event.priceUnit / Math.pow(10, event.marketType));
        obj.status = event.nameTh;
        obj.industry = event.tradingFlag;
        obj.tickSize = event.shortSellFlag;
        obj.totalValue = event.minVolume;
        obj.lotSize = event.maxVolume;
        obj.trades = event.priceScale;
        obj.tradeTime = event.nameEn;
        obj.isMarginable = event.isTradable;
        obj.isShortable = event.isMarginable;
        obj.currency = event.sector;
        obj.issuedShares = event.marketType;
        obj.isin = event.isShortable ? "Y" : "N";
        obj.listedDateMillis = event.issuedShares;

        // Same sequence as the equity handler: update at position or -1, redraw from the pending
        // list, commit, rewire, then reload the account detail.
        orderManager.updatePendingPosition(position, obj);
        refreshDerivOrders();
        orderManager.commitPendingPositions();

        updateRowTouchListeners();
        requestAccountDetail(true);
    }

    public void onEventMainThread(NetworkChangeEvent event) {
        // The new state is stored before updatePushPullMode reads it.
        connectionState = event.state;
        connectionState.toString();
        updatePushPullMode();
    }

    /**
     * Rebuilds the position choices for the first account kind that applies: a SEOS derivatives
     * account, then FIS, then an active account.
     */
    public void onEventMainThread(ResultWithMessage event) {
        Session session = Session.getInstance();
        SettingManager accountState = session.settings;
        String finalAccNo = session.getFirstIndex() != null ? session.getFirstIndex().accountNo : null;
        String currentSide = accountState.defaultAutoPosition;

        if (session.getFirstIndex() != null && session.getSymbolInfo(session.getFirstIndex().accountNo) != null && session.getSymbolInfo(session.getFirstIndex().accountNo).isSeos()) {
            autoMode = false;

            ArrayList<String> positions = new ArrayList<>();

            // Auto is offered only when the auto-position setting is on and the result is
            // AUTO_NET.
            boolean isSidePull = accountState.autoPosition && (event.result == NetworkMode.AUTO_NET);

            if (isSidePull) positions.add(getStringRes(R.string.buysell_deriv_auto));

            positions.add(getStringRes(R.string.buysell_deriv_open));
            positions.add(getStringRes(R.string.buysell_deriv_close));
            // "Cancel" always comes last, so this list has three or four entries and the spinner
            // stays enabled.
            positions.add("Cancel");

            // if account is changed, remember it and take its default side
            AccountInfo acc = session.secondaryCode;
            // When the secondary account differs from the remembered one, lastSide goes back to
            // the default. A null account resets the side but leaves the remembered account as it
            // was.
            if (!accountSnapshot.matchesAccount(acc)) {
                lastSide = accountState.defaultAutoPosition;
                if (acc != null) {
                    accountSnapshot.accountNo = acc.accountNo;
                    accountSnapshot.market = acc.market;
                }
            }

            String sideChoice = lastSide;
            String defaultSide = "O";

            // A remembered "A" is kept only when Auto is on offer; otherwise it falls back to "O".
            // For example, lastSide "A" without an AUTO_NET result selects Open.
            if (isSidePull || (!"A".equals(sideChoice))) {
                defaultSide = sideChoice;
            }
            setPositionChoices(defaultSide, positions);

        } else if (session.isFirstIndexFis()) {
            // FIS accounts never get Auto: a default of "A" becomes "O", and setAutoOrderMode
            // offers Open, Close and Cancel.
            String currSide = accountState.defaultAutoPosition;
            String defaultSide = "O";

            if (!"A".equals(currSide)) {
                defaultSide = currSide;
            }
            setAutoOrderMode(defaultSide, false);

        } else if (session.isFirstIndexActive()) {
            // For an active account, the message "Y" switches auto mode on; any other message
            // turns it off.
            String orderAvailable = event.message;
            setAutoOrderMode(null, "Y".equals(orderAvailable));
        }
    }
    // endregion
    
    
    public static ClickFragment newInstance(int tabIndex) {
        // The tab index and a fixed sub-tab index of 1 go into the arguments, and the new instance
        // is kept in current.
        current = new ClickFragment();

        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", 1);

        current.setArguments(args);

        return current;
    }

    /**
     * Draws pendingQuote into the twelve rows. First every row is made visible and blanked. Then
     * either the first row is hidden (quoteVersion 3), or each item's price or label, color and
     * volumes are written, blinks are queued against the previous quote, the view is scrolled and
     * unused rows are hidden. isDerivative is cleared at the end whichever path ran.
     */
    public final void refreshPriceBoxes() {
        ClickOrderListHelper controller = orderManager;
        AutofitTextView[] bidAllVolTextBox = this.bidAllVolTextBox;
        AutofitTextView[] priceTextBox = this.priceTextBox;
        AutofitTextView[] offerAllVolTextBox = this.offerAllVolTextBox;
        ArrayList<HashMap> rows = priceRows;
        boolean scrollToPrice = isDerivative;

        // Each row is the grandparent of its price text. Every row is made visible here, before
        // the per-item pass hides the unused ones.
        for (int i = 0; i < priceTextBox.length; i++) {
            ((View) priceTextBox[i].getParent().getParent()).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < priceTextBox.length; i++) {
            priceTextBox[i].setText("");
            bidAllVolTextBox[i].setText("");
            offerAllVolTextBox[i].setText("");
            ClickOrderListHelper.setDefaultTextColor(priceTextBox[i]);
            UiUtils.setBackgroundColor((StreamingTopMenuLinearLayout) priceTextBox[i].getParent(),
                    ThemeManager.UiColor.subHeaderBg.toString().toUpperCase());
        }
        // The row maps are emptied here and refilled below with the price text each row shows.
        ClickOrderListHelper.resetMapValues(rows);

        OrderAccountInfo snapshot = controller.pendingQuote;
        // With quoteVersion 3 only the first row is touched: it gets zero volumes and an empty
        // price and is then hidden. The other rows stay visible and blank.
        if (snapshot.quoteVersion == 3) {
            if (priceTextBox.length > 0) {
                priceTextBox[0].setText("");
                AutofitTextView bidView = bidAllVolTextBox[0];
                bidView.setText(bidView.getContext().getString(R.string.default_zero));
                AutofitTextView offerView = offerAllVolTextBox[0];
                offerView.setText(offerView.getContext().getString(R.string.default_zero));
                ((View) priceTextBox[0].getParent().getParent()).setVisibility(View.GONE);
                // Removing and re-adding the same map at the same index leaves the list as it was,
                // because the put has already updated the map. The same pattern recurs below.
                HashMap row = rows.get(0);
                row.put("price", "");
                rows.remove(0);
                rows.add(0, row);
                ClickOrderListHelper.setDefaultTextColor(priceTextBox[0]);
            }
        } else {
            float priceRowY = 0.0F;
            // The loop stops at the item count or at twelve rows, whichever comes first, so a
            // 13-item snapshot loses its last item.
            for (int i = 0; i < snapshot.items.size() && i < priceTextBox.length; i++) {
                // A first level without price but with volume shows the special order type instead
                boolean specialFirstLevel = i == 0 && snapshot.items.get(i).priority == 0
                        && (snapshot.items.get(i).amount > 0L || snapshot.items.get(i).key > 0L);
                // Labels are tested in this order, so priceScale 3 with volumeScale 2 prints ATO
                // rather than ATC.
                if (specialFirstLevel && (snapshot.quotePriceScale == 2 || snapshot.quoteVolumeScale == 2)) {
                    priceTextBox[i].setText("ATO");
                    HashMap row = rows.get(i);
                    row.put("price", "ATO");
                    rows.remove(i);
                    rows.add(i, row);
                    ClickOrderListHelper.setDefaultTextColor(priceTextBox[i]);
                } else if (specialFirstLevel && (snapshot.quotePriceScale == 3 || snapshot.quoteVolumeScale == 3)) {
                    priceTextBox[i].setText("ATC");
                    HashMap row = rows.get(i);
                    row.put("price", "ATC");
                    rows.remove(i);
                    rows.add(i, row);
                    ClickOrderListHelper.setDefaultTextColor(priceTextBox[i]);
                } else if (specialFirstLevel && (snapshot.quotePriceScale == 1 || snapshot.quoteVolumeScale == 1)) {
                    priceTextBox[i].setText("MP");
                    HashMap row = rows.get(i);
                    row.put("price", "MP");
                    rows.remove(i);
                    rows.add(i, row);
                    ClickOrderListHelper.setDefaultTextColor(priceTextBox[i]);
                } else {
                    // The stored integer price is divided by the helper's priceScale and then
                    // formatted with its plainFormat.
                    TextView view = priceTextBox[i];
                    NumberFormat priceFormat = controller.plainFormat;
                    view.setText(priceFormat.format(snapshot.items.get(i).priority / controller.priceScale));
                    // The row at the last traded price gets the sub-header background. When a
                    // scroll was requested and the row is at least the third, the view scrolls so
                    // the row two above it sits at the top.
                    if (snapshot.items.get(i).priority == snapshot.quoteLast) {
                        UiUtils.setBackgroundColor((StreamingTopMenuLinearLayout) priceTextBox[i].getParent(),
                                ThemeManager.UiColor.subHeaderBg.toString().toUpperCase());
                        if (i >= 2 && scrollToPrice) {
                            priceRowY = ((View) priceTextBox[i - 2].getParent().getParent()).getY();
                            // Row not laid out yet: scroll again on a later refresh
                            if (priceRowY - 0.0 < 1e-10) {
                                controller.paused = true;
                            }
                            int bidType = snapshot.quotePriceScale;
                            int offerType = snapshot.quoteVolumeScale;
                            // When either side status is 2 or 3, the view scrolls to the top
                            // instead. The five getParent steps depend on how the row layout is
                            // nested inside the ScrollView.
                            if (bidType != 2 && offerType != 2 && bidType != 3 && offerType != 3) {
                                ((ScrollView) priceTextBox[i].getParent().getParent().getParent().getParent()
                                        .getParent()).scrollTo(0, Math.round(priceRowY));
                            } else {
                                ((ScrollView) priceTextBox[i].getParent().getParent().getParent().getParent()
                                        .getParent()).scrollTo(0, 0);
                            }
                        }
                    } else {
                        // Other rows set the custom layout's color, mode 2 and alpha 172 directly,
                        // then post a redraw.
                        StreamingTopMenuLinearLayout parent = (StreamingTopMenuLinearLayout) priceTextBox[i]
                                .getParent();
                        String background = ThemeManager.UiColor.subHeaderBg.toString().toUpperCase();
                        if (parent instanceof StreamingTopMenuLinearLayout) {
                            parent.currentColor = background;
                            parent.bgMode = 2;
                            parent.bgAlpha = 172;
                            parent.postInvalidate();
                        } else {
                            parent.setBackgroundColor(ThemeManager.parseColorValue(background));
                        }
                    }

                    AutofitTextView priceView = priceTextBox[i];
                    int price = snapshot.items.get(i).priority;
                    // The reference is quoteMaxLot when quoteVersion is neither 0 nor 3, and
                    // quoteClosePrice otherwise. With a reference of 1000, a price of 1010 is a
                    // gainer, 990 a loser and 1000 unchanged. A missing reference, or a price or
                    // reference of 0, gives the default color.
                    int state = snapshot.quoteVersion;
                    int reference;
                    if (state != 0 && state != 3) {
                        reference = snapshot.quoteMaxLot;
                    } else {
                        reference = snapshot.quoteClosePrice;
                    }
                    String color;
                    if (reference != Integer.MIN_VALUE) {
                        if (reference != 0 && price != 0) {
                            if (price == reference) {
                                color = ThemeManager.QuoteColor.unchange.toString();
                            } else if (price > reference) {
                                color = ThemeManager.QuoteColor.gainer.toString();
                            } else {
                                color = ThemeManager.QuoteColor.loser.toString();
                            }
                        } else {
                            color = ThemeManager.QuoteColor.defaultText.toString();
                        }
                    } else {
                        color = ThemeManager.QuoteColor.defaultText.toString();
                    }
                    // A StreamingTextView takes the color name; any other view gets the parsed
                    // color value.
                    if (priceView instanceof StreamingTextView) {
                        priceView.setCurrentColor(color);
                    } else {
                        priceView.setTextColor(ThemeManager.parseColorValue(color));
                    }
                    // The "price" entry keeps the formatted text with its grouping commas. The
                    // order refresh methods strip the commas before comparing it.
                    HashMap row = rows.get(i);
                    row.put("price", priceFormat.format(snapshot.items.get(i).priority / controller.priceScale));
                    rows.remove(i);
                    rows.add(i, row);
                }

                // key is the bid volume and amount the offer volume; a zero leaves that cell
                // blank.
                long bidVolume = snapshot.items.get(i).key;
                NumberFormat volumeFormat = controller.wholeFormat;
                if (bidVolume != 0L) {
                    bidAllVolTextBox[i].setText(volumeFormat.format(snapshot.items.get(i).key));
                }
                if (snapshot.items.get(i).amount != 0L) {
                    offerAllVolTextBox[i].setText(volumeFormat.format(snapshot.items.get(i).amount));
                }

                // Blinks are queued only for indexes that exist in the previous quote, so rows
                // added since then do not blink.
                OrderAccountInfo previous = controller.quote;
                int previousSize = previous.items.size();
                TextColorAnimator highlighter = controller.orderTracker;
                if (i < previousSize && snapshot.items.get(i).priority != previous.items.get(i).priority) {
                    highlighter.addBlinkView(priceTextBox[i]);
                }
                if (i < previous.items.size()
                        && snapshot.items.get(i).key != previous.items.get(i).key) {
                    highlighter.addBlinkView(bidAllVolTextBox[i]);
                    // A rising volume is marked as a gainer. A falling one counts as a match when
                    // the total traded volume changed and the row is at the last price, and as a
                    // loser otherwise. For example, 500 falling to 300 at the last price after a
                    // trade is a match.
                    if (snapshot.items.get(i).key > previous.items.get(i).key) {
                        highlighter.addGainerView(bidAllVolTextBox[i]);
                    } else if (previous.quoteTotalVolume != snapshot.quoteTotalVolume
                            && snapshot.items.get(i).priority == snapshot.quoteLast) {
                        highlighter.addMatchView(bidAllVolTextBox[i]);
                    } else {
                        highlighter.addLoserView(bidAllVolTextBox[i]);
                    }
                }
                // Offer volumes follow the same rule as bid volumes.
                if (i < previous.items.size()
                        && snapshot.items.get(i).amount != previous.items.get(i).amount) {
                    highlighter.addBlinkView(offerAllVolTextBox[i]);
                    if (snapshot.items.get(i).amount > previous.items.get(i).amount) {
                        highlighter.addGainerView(offerAllVolTextBox[i]);
                    } else if (previous.quoteTotalVolume != snapshot.quoteTotalVolume
                            && snapshot.items.get(i).priority == snapshot.quoteLast) {
                        highlighter.addMatchView(offerAllVolTextBox[i]);
                    } else {
                        highlighter.addLoserView(offerAllVolTextBox[i]);
                    }
                }
            }

            // Without a current price row to scroll to, scroll to the middle of the book
            if (priceRowY == 0.0F && snapshot.items.size() > 6
                    && (scrollToPrice || controller.paused && controller.active)) {
                // A pending retry clears both flags before it tries again.
                if (controller.paused && controller.active) {
                    controller.paused = false;
                    controller.active = false;
                }
                // middle = (size - 6) / 2, so 12 items give row 3 and 7 items give row 0.
                int middle = (snapshot.items.size() - 6) / 2;
                float middleY = ((View) priceTextBox[middle].getParent().getParent()).getY();
                // A row at y 0 is treated as not yet laid out. active is set, and when a scroll
                // was requested paused is set as well, so a later refresh tries again.
                if (middleY - 0.0 < 1e-10) {
                    controller.active = true;
                }
                if (controller.active && scrollToPrice) {
                    controller.paused = true;
                }
                int bidType = snapshot.quotePriceScale;
                int offerType = snapshot.quoteVolumeScale;
                if (bidType != 2 && offerType != 2 && bidType != 3 && offerType != 3) {
                    ((ScrollView) priceTextBox[middle].getParent().getParent().getParent().getParent().getParent())
                            .scrollTo(0, Math.round(middleY));
                } else {
                    ((ScrollView) priceTextBox[middle].getParent().getParent().getParent().getParent().getParent())
                            .scrollTo(0, 0);
                }
            }

            // Rows beyond the item count are blanked and hidden; with twelve or more items there
            // are none.
            for (int index = snapshot.items.size(); index < 12; index++) {
                priceTextBox[index].setText("");
                ((View) priceTextBox[index].getParent().getParent()).setVisibility(View.GONE);
            }
        }
        // The scroll request is used once.
        isDerivative = false;
    }

    public final void setOrderReloadVisible(boolean visible) {
        if (visible) clickOrderReload.setVisibility(View.VISIBLE);
        else clickOrderReload.setVisibility(View.GONE);
    }

    public final void clearSymbolFocus() {
        this.symbolInput.clearFocus();
    }

    @Override
    public final String getScreenName() {
        return "BUY_SELL-CLICK";
    }

    /**
     * Clears the symbol and publishes status byte 1. It then registers this fragment with
     * clientHolder as a record and a delivery, publishes 35 in equity mode or 24 otherwise, and
     * hides the reload indicator.
     */
    public final void resetView() {
        getId();

        selectedSymbol = "";

        symbolInput.setText("");

        ((RealtimeDispatcher) this.clientHolder.helper).publishByteStatus("buysell.click", (byte) 1);
        this.clientHolder.addRecord(this);
        this.clientHolder.addDelivery(this);
        if (isEquityMode) {
            ((RealtimeDispatcher) this.clientHolder.helper).publishByteStatus("buysell.click", (byte) 35);
        } else {
            ((RealtimeDispatcher) this.clientHolder.helper).publishByteStatus("buysell.click", (byte) 24);
        }

        setOrderReloadVisible(false);
    }

    // ==================================== Listener for Derivatives ==================================== //
    public final void refreshDerivOrders() {
        // Clears every own-order decoration and flag. Then, for each pending position on the
        // quoted series that is live (isMarginable) or a placeholder (isSuspended), it marks every
        // row whose price matches and adds the position's volume and count to that row.
        ClickOrderListHelper.resetBuySellRows(
                this.bidVolTextBox,
                this.bidVolLayout,
                this.noOfBidTextBox,
                this.noOfBidLayout,
                this.priceTextBox,
                this.offerVolTextBox,
                this.offerVolLayout,
                this.noOfOfferTextBox,
                this.noOfOfferLayout,
                this.bidVolUpperTextBox,
                this.bidVolUpperLayout,
                this.offerVolUpperTextBox,
                this.offerVolUpperLayout,
                this.buyRowFlags,
                this.sellRowFlags);
        ClickOrderListHelper.resetMapValues(this.priceRows);

        // Set highlight for order row.
        for (int level = 0; level < orderManager.pendingPositions.size(); level++) {
            // The series comparison ignores case.
            if (((InstrumentDetail) orderManager.pendingPositions.get(level)).board.equalsIgnoreCase(orderManager.pendingQuote.sessionId)
                    && (((InstrumentDetail) orderManager.pendingPositions.get(level)).isMarginable
                            || ((InstrumentDetail) orderManager.pendingPositions.get(level)).isSuspended)) {
                for (int row = 0; row < priceTextBox.length; row++) {
                    // A row matches when it is not blank and either its text without commas equals
                    // the order's price-type label, or the type is "Limit" and the two prices
                    // differ by less than 0.00001. For example, a row showing "1,234.5" matches a
                    // limit order at 1234.5. Label rows parse to NaN and never match by price.
                    if (!priceTextBox[row].getText().toString().equals("")
                            && (priceTextBox[row]
                                            .getText()
                                            .toString()
                                            .replace(",", "")
                                            .equals(((InstrumentDetail) orderManager.pendingPositions.get(level)).priceType)
                                    || (((InstrumentDetail) orderManager.pendingPositions.get(level)).priceType.equalsIgnoreCase("Limit"))
                                            && Math.abs(parseRowPrice(priceTextBox[row]
                                                            .getText()
                                                            .toString()
                                                            .replace(",", ""))
                                                    - ((InstrumentDetail) orderManager.pendingPositions.get(level)).price)
                                            < 0.00001)) {
                        // Distinguish long and short orders.
                        if (((InstrumentDetail) orderManager.pendingPositions.get(level)).industry.equalsIgnoreCase("Long")
                                || ((InstrumentDetail) orderManager.pendingPositions.get(level)).industry.equalsIgnoreCase("L")) {
                            // Long or L orders mark the buy side and Short or S orders the sell
                            // side; any other side leaves the row untouched.
                            buyRowFlags[row] = true;
                            // The row's "buy" list is created with the first order and appended to
                            // afterwards.
                            if (priceRows.get(row).containsKey("buy")) {
                                ArrayList<InstrumentDetail> orders = (ArrayList<InstrumentDetail>) priceRows
                                        .get(row)
                                        .get("buy");
                                orders.add((InstrumentDetail) orderManager.pendingPositions.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("buy", orders);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            } else {
                                ArrayList<InstrumentDetail> orders = new ArrayList<InstrumentDetail>();
                                orders.add((InstrumentDetail) orderManager.pendingPositions.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("buy", orders);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            }

                            bidVolLayout[row].setBackgroundColor(bidVolLayout[row]
                                    .getResources()
                                    .getColor(R.color.bs_click_buy_bg_highlight));
                            // The row total starts at the first order's volume and adds each later
                            // one: "1,000" plus 500 shows "1,500". The upper text gets the same
                            // value.
                            if (bidVolTextBox[row].getText().toString().equals("")) {
                                bidVolTextBox[row].setText(
                                        orderManager.wholeFormat.format(((InstrumentDetail) orderManager.pendingPositions.get(level)).totalValue));
                                bidVolUpperTextBox[row].setText(
                                        orderManager.wholeFormat.format(((InstrumentDetail) orderManager.pendingPositions.get(level)).totalValue));
                            } else {

                                bidVolTextBox[row].setText(orderManager.wholeFormat.format(Long.parseLong(bidVolTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((InstrumentDetail) orderManager.pendingPositions.get(level)).totalValue));
                                bidVolUpperTextBox[row].setText(orderManager.wholeFormat.format(Long.parseLong(bidVolUpperTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((InstrumentDetail) orderManager.pendingPositions.get(level)).totalValue));
                            }
                            // The counter starts at "1", and only then is the click listener
                            // attached, with the row's price text and the derivatives PIN. Later
                            // orders just raise the count.
                            noOfBidLayout[row].setVisibility(View.VISIBLE);
                            if (noOfBidTextBox[row].getText().toString().equals("")) {
                                noOfBidTextBox[row].setText("1");
                                String priceText = priceTextBox[row].getText().toString();
                                noOfBidLayout[row].setOnClickListener(
                                        new LongClickListener(orderManager, priceText, pinDeriv));
                            } else {
                                noOfBidTextBox[row].setText(Integer.parseInt(noOfBidTextBox[row]
                                                .getText()
                                                .toString())
                                        + 1 + "");
                            }
                        } else if (((InstrumentDetail) orderManager.pendingPositions.get(level)).industry.equalsIgnoreCase("Short")
                                || ((InstrumentDetail) orderManager.pendingPositions.get(level)).industry.equalsIgnoreCase("S")) {
                            // Short side, kept the same way in the "sell" list and the sell-side
                            // views.
                            sellRowFlags[row] = true;
                            if (priceRows.get(row).containsKey("sell")) {
                                ArrayList<InstrumentDetail> orders = (ArrayList<InstrumentDetail>) priceRows
                                        .get(row)
                                        .get("sell");
                                orders.add((InstrumentDetail) orderManager.pendingPositions.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("sell", orders);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            } else {
                                ArrayList<InstrumentDetail> orders = new ArrayList<InstrumentDetail>();
                                orders.add((InstrumentDetail) orderManager.pendingPositions.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("sell", orders);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            }

                            offerVolLayout[row].setBackgroundColor(offerVolLayout[row]
                                    .getResources()
                                    .getColor(R.color.bs_click_sell_bg_highlight));

                            if (offerVolTextBox[row].getText().toString().equals("")) {
                                offerVolTextBox[row].setText(
                                        orderManager.wholeFormat.format(((InstrumentDetail) orderManager.pendingPositions.get(level)).totalValue));
                                offerVolUpperTextBox[row].setText(
                                        orderManager.wholeFormat.format(((InstrumentDetail) orderManager.pendingPositions.get(level)).totalValue));
                            } else {
                                offerVolTextBox[row].setText(orderManager.wholeFormat.format(Long.parseLong(offerVolTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((InstrumentDetail) orderManager.pendingPositions.get(level)).totalValue));
                                offerVolUpperTextBox[row].setText(orderManager.wholeFormat.format(Long.parseLong(offerVolUpperTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((InstrumentDetail) orderManager.pendingPositions.get(level)).totalValue));
                            }
                            noOfOfferLayout[row].setVisibility(View.VISIBLE);
                            if (noOfOfferTextBox[row].getText().toString().equals("")) {
                                noOfOfferTextBox[row].setText("1");
                                String priceText = priceTextBox[row].getText().toString();
                                noOfOfferLayout[row].setOnClickListener(
                                        new ShortClickListener(orderManager, priceText, pinDeriv));
                            } else {
                                noOfOfferTextBox[row].setText(Integer.parseInt(noOfOfferTextBox[row]
                                                .getText()
                                                .toString())
                                        + 1 + "");
                            }
                        }
                    }
                }
            }
        }

        // Hide the upper rows beyond the available price levels.
        if (orderManager.quote != null && orderManager.quote.items != null) {
            // Upper layouts beyond the applied quote's item count are hidden: with 9 items, rows 9
            // to 11 go. This reads quote, not pendingQuote.
            for (int i = orderManager.quote.items.size(); i < 12; i++) {
                bidVolUpperLayout[i].setVisibility(View.GONE);
                offerVolUpperLayout[i].setVisibility(View.GONE);
            }
        }

        // The listeners are rewired from the flags and lists just built.
        updateRowTouchListeners();
    }

    /**
     * Label rows such as ATO give NaN. Any comparison with NaN is false, so they never match a
     * limit price.
     */
    private static double parseRowPrice(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    public final void refreshEquityOrders() {
        // Equity version of refreshDerivOrders. Orders come from pendingOrders, filtered by symbol
        // and by isAmend or isMarket, and are added up by cancelledVolume.
        ClickOrderListHelper.resetBuySellRows(
                this.bidVolTextBox,
                this.bidVolLayout,
                this.noOfBidTextBox,
                this.noOfBidLayout,
                this.priceTextBox,
                this.offerVolTextBox,
                this.offerVolLayout,
                this.noOfOfferTextBox,
                this.noOfOfferLayout,
                this.bidVolUpperTextBox,
                this.bidVolUpperLayout,
                this.offerVolUpperTextBox,
                this.offerVolUpperLayout,
                this.buyRowFlags,
                this.sellRowFlags);
        ClickOrderListHelper.resetMapValues(this.priceRows);

        for (int level = 0; level < orderManager.pendingOrders.size(); level++) {
            if (((PriceOrder) orderManager.pendingOrders.get(level)).symbol.equalsIgnoreCase(orderManager.pendingQuote.sessionId)
                    && (((PriceOrder) orderManager.pendingOrders.get(level)).isAmend
                            || ((PriceOrder) orderManager.pendingOrders.get(level)).isMarket)) {
                Objects.toString(orderManager.pendingOrders.get(level));
                for (int row = 0; row < priceTextBox.length; row++) {

                    boolean containATCATO = false;

                    // Three cases: the row text equals the order's validity label; the row is ATO
                    // or ATC while the label differs, which does not match; or the prices are
                    // within 0.00001, except for AS/AT orders with an S/T note.
                    String priceLimit = priceTextBox[row].getText().toString().replace(",", "");
                    if (!priceLimit.equals("")) {
                        if (priceLimit.equals(((PriceOrder) orderManager.pendingOrders.get(level)).validity)) {
                            // Price label is equal to book label.
                            containATCATO = true;
                        } else if ((priceLimit.equalsIgnoreCase("ATO") || priceLimit.equalsIgnoreCase("ATC"))
                                && !priceLimit.equals(((PriceOrder) orderManager.pendingOrders.get(level)).validity)) {
                            // Price is ATO or ATC, but the book label is not.
                        } else if (Math.abs(Double.parseDouble(priceLimit) - ((PriceOrder) orderManager.pendingOrders.get(level)).price) < 0.00001
                                && !(("S".equals(((PriceOrder) orderManager.pendingOrders.get(level)).note)
                                                || "T".equals(((PriceOrder) orderManager.pendingOrders.get(level)).note))
                                        && ("AS".equals(((PriceOrder) orderManager.pendingOrders.get(level)).orderType)
                                                || "AT".equals(((PriceOrder) orderManager.pendingOrders.get(level)).orderType)))) {
                            // Same price, unless it is an AS/AT order with an S/T condition.
                            containATCATO = true;
                        }
                    }

                    if (containATCATO) {
                        // B or Buy goes to the buy side, S or Sell to the sell side.
                        if (((PriceOrder) orderManager.pendingOrders.get(level)).side.equalsIgnoreCase("B")
                                || ((PriceOrder) orderManager.pendingOrders.get(level)).side.equalsIgnoreCase("Buy")) {
                            buyRowFlags[row] = true;
                            if (priceRows.get(row).containsKey("buy")) {
                                ArrayList order = (ArrayList) priceRows
                                        .get(row)
                                        .get("buy");
                                order.add(orderManager.pendingOrders.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("buy", order);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            } else {
                                ArrayList order = new ArrayList<>();
                                order.add(orderManager.pendingOrders.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("buy", order);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            }
                            bidVolLayout[row].setBackgroundColor(bidVolLayout[row]
                                    .getResources()
                                    .getColor(R.color.bs_click_buy_bg_highlight));

                            // Same running total as the derivatives refresh, using
                            // cancelledVolume: "2,000" plus 100 shows "2,100".
                            if (bidVolTextBox[row].getText().toString().equals("")) {

                                bidVolTextBox[row].setText(orderManager.wholeFormat.format(
                                        ((PriceOrder) orderManager.pendingOrders.get(level)).cancelledVolume));
                                bidVolUpperTextBox[row].setText(orderManager.wholeFormat.format(
                                        ((PriceOrder) orderManager.pendingOrders.get(level)).cancelledVolume));
                            } else {

                                bidVolTextBox[row].setText(orderManager.wholeFormat.format(Long.parseLong(bidVolTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((PriceOrder) orderManager.pendingOrders.get(level)).cancelledVolume));
                                bidVolUpperTextBox[row].setText(orderManager.wholeFormat.format(Long.parseLong(bidVolUpperTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((PriceOrder) orderManager.pendingOrders.get(level)).cancelledVolume));
                            }

                            // The first order at a row attaches a BuyClickListener with the row
                            // price and the equity PIN.
                            noOfBidLayout[row].setVisibility(View.VISIBLE);
                            if (noOfBidTextBox[row].getText().toString().equals("")) {
                                noOfBidTextBox[row].setText("1");
                                String priceText = priceTextBox[row].getText().toString();
                                noOfBidLayout[row].setOnClickListener(
                                        new BuyClickListener(orderManager, priceText, pinEquity));
                            } else {
                                noOfBidTextBox[row].setText(Integer.parseInt(noOfBidTextBox[row]
                                                .getText()
                                                .toString())
                                        + 1 + "");
                            }
                        } else if (((PriceOrder) orderManager.pendingOrders.get(level)).side.equalsIgnoreCase("S")
                                || ((PriceOrder) orderManager.pendingOrders.get(level)).side.equalsIgnoreCase("Sell")) {
                            // Sell side, kept the same way with a SellClickListener.
                            sellRowFlags[row] = true;
                            if (priceRows.get(row).containsKey("sell")) {
                                ArrayList order = (ArrayList) priceRows
                                        .get(row)
                                        .get("sell");
                                order.add(orderManager.pendingOrders.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("sell", order);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            } else {
                                ArrayList order = new ArrayList<>();
                                order.add(orderManager.pendingOrders.get(level));
                                HashMap temp = priceRows.get(row);
                                temp.put("sell", order);
                                priceRows.remove(row);
                                priceRows.add(row, temp);
                            }
                            offerVolLayout[row].setBackgroundColor(offerVolLayout[row]
                                    .getResources()
                                    .getColor(R.color.bs_click_sell_bg_highlight));

                            if (offerVolTextBox[row].getText().toString().equals("")) {
                                offerVolTextBox[row].setText(orderManager.wholeFormat.format(
                                        ((PriceOrder) orderManager.pendingOrders.get(level)).cancelledVolume));
                                offerVolUpperTextBox[row].setText(orderManager.wholeFormat.format(
                                        ((PriceOrder) orderManager.pendingOrders.get(level)).cancelledVolume));

                            } else {

                                offerVolTextBox[row].setText(orderManager.wholeFormat.format(Long.parseLong(offerVolTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((PriceOrder) orderManager.pendingOrders.get(level)).cancelledVolume));
                                offerVolUpperTextBox[row].setText(orderManager.wholeFormat.format(Long.parseLong(offerVolUpperTextBox[row]
                                                        .getText()
                                                        .toString()
                                                        .replace(",", ""))
                                                + ((PriceOrder) orderManager.pendingOrders.get(level)).cancelledVolume));
                            }

                            noOfOfferLayout[row].setVisibility(View.VISIBLE);
                            if (noOfOfferTextBox[row].getText().toString().equals("")) {
                                noOfOfferTextBox[row].setText("1");
                                String priceText = priceTextBox[row].getText().toString();
                                noOfOfferLayout[row].setOnClickListener(
                                        new SellClickListener(orderManager, priceText, pinEquity));
                            } else {
                                noOfOfferTextBox[row].setText(Integer.parseInt(noOfOfferTextBox[row]
                                                .getText()
                                                .toString())
                                        + 1 + "");
                            }
                        }
                    }
                }
            }
        }
        // Hide the upper rows beyond the available price levels.
        if (orderManager.quote != null && orderManager.quote.items != null) {
            for (int i = orderManager.quote.items.size(); i < 12; i++) {
                bidVolUpperLayout[i].setVisibility(View.GONE);
                offerVolUpperLayout[i].setVisibility(View.GONE);
            }
        }
        updateRowTouchListeners();
    }

    /**
     * The chosen mode is also stored in the session. Auto gives two choices, the auto label and
     * Cancel, so the spinner is disabled. Manual gives Open, Close and Cancel, which leaves it
     * enabled.
     */
    public final void setAutoOrderMode(String instrumentSymbol, boolean isAutoMode) {
        if (isAutoMode) {
            autoMode = true;
            sessionManager.autoDerivativeEnabled = autoMode;
            ArrayList<String> orders = new ArrayList<String>();
            orders.add(getStringRes(R.string.buysell_deriv_auto_dgw));
            orders.add("Cancel");
            this.setPositionChoices(instrumentSymbol, orders);
        } else {
            autoMode = false;
            sessionManager.autoDerivativeEnabled = autoMode;
            ArrayList<String> orders = new ArrayList<String>();
            orders.add(getStringRes(R.string.buysell_deriv_open));
            orders.add(getStringRes(R.string.buysell_deriv_close));
            orders.add("Cancel");
            this.setPositionChoices(instrumentSymbol, orders);
        }
    }

    /**
     * The tag "CheckPINDialogFragment" sends the entered PIN to the cancel branch of
     * onPinSubmitted, which reads the list back from the dialog's arguments.
     */
    public final void showCheckPinDialog(final ArrayList orderListCancel) {
        CheckPINDialogFragment fragment = new CheckPINDialogFragment();
        fragment.setListener(this);
        Bundle args = new Bundle();
        args.putParcelableArrayList("cancelList", orderListCancel);
        fragment.setArguments(args);
        FragmentManager fm = activity.getFragmentManager();
        fragment.show(fm, "CheckPINDialogFragment");
    }

    /**
     * The OK button gets a DialogButtonListener with the given field, which may be null, and mode
     * 1.
     */
    public final void showAlertDialog(String title, String Errormsg, final EditText pinNumberEdt) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this.getActivity());
        alertbox.setTitle(title);
        alertbox.setMessage(Errormsg);
        alertbox.setPositiveButton("Ok", new DialogButtonListener(pinNumberEdt, 1));
        alertbox.show();
    }

    @Override
    public final void resetForm() {
        // Setting the symbol again subscribes to its quote again. The detail reload does not
        // subscribe to the account summary again.
        this.setSymbol(this.selectedSymbol);
        this.requestAccountDetail(false);
    }

    /**
     * Sends every touch on a row to the shared gesture detector, so taps on all rows go through
     * this fragment's gesture callbacks.
     */
    public final class GestureTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View v, MotionEvent me) {
            // the touched view's id is passed on as the event source for the gesture callbacks
            me.setSource(v.getId());
            // Returning the detector's result tells the view whether the touch was consumed.
            return gestureDetector.onTouchEvent(me);
        }
    }
    /**
     * The price text and side saved when a fill-PIN dialog opens, so onPinSubmitted can place the
     * same order again.
     */
    public String lastOrderType = "";
    public String lastStatus = "";

    /**
     * Sell-side counterpart of DragStartListener. It shows the left trash, puts the row index in a
     * clip labelled "SellOrder" and starts the drag. With no matching id the index is -1, which
     * the drop ignores.
     */
    public final class SellOrderLongClickListener implements View.OnLongClickListener {
        @Override
        public final boolean onLongClick(View v) {
            leftTrash.setVisibility(View.VISIBLE);
            int buttonPressedId = v.getId();
            java.lang.String l = "SellOrder";
            int rowNumber = -1;
            for (int i = 0; i < offerVolUpperLayout.length; i++) {
                if (offerVolUpperLayout[i].getId() == buttonPressedId) {
                    rowNumber = i;
                }
            }
            ClipData.Item item = new ClipData.Item(rowNumber + "");
            String[] akString = {"text/plain"};
            ClipData dragData = new ClipData(l, akString, item);
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(dragData, myShadow, v, 0);
            return true;
        }
    }

    /**
     * Rebuilds the symbol lists from the catalog and sets the suggestion adapter for the account's
     * market. It registers for events and the status subscription, then restores the previously
     * selected symbol or clears the ladder, and applies the saved-PIN setting.
     */
    @Override
    public final void reloadSymbols() {
        super.reloadSymbols();

        // The lists are cleared first so repeated calls do not duplicate entries.
        equitySymbols.clear();
        derivSymbols.clear();
        offerVolumes.clear();

        for (int i = 0; i < appConfig.stateItems.size(); i++) {
            equitySymbols.add(((AccountSelection) appConfig.stateItems.get(i)).label);
        }
        for (int i = 0; i < appConfig.activeList.size(); i++) {
            derivSymbols.add(((StatusRecord) appConfig.activeList.get(i)).key);
        }
        for (int i = 0; i < appConfig.inactiveList.size(); i++) {
            derivSymbols.add(((StatusRecord) appConfig.inactiveList.get(i)).key);
        }

        offerVolumes.addAll(appConfig.keyList);
        offerVolumes.removeAll(appConfig.auxList);
        offerVolumes.removeAll(appConfig.extraList);
        offerVolumes.removeAll(appConfig.archiveList);
        offerVolumes.removeAll(appConfig.legacyList);
        // Sorted so the suggestions appear in alphabetical order.
        Collections.sort(equitySymbols);
        Collections.sort(derivSymbols);

        if (sessionManager.getDefaultInstrument().isEquityMarket()) {
            orderAdapter = new ArrayAdapter(getActivity(), com.brabetix.streaming.R.layout.autocomplete_item, equitySymbols);
            symbolInput.setAdapter(orderAdapter);
            ((ClearableAutoCompleteTextView) symbolInput).setIsEquityOnly(true);
            ((ClearableAutoCompleteTextView) symbolInput).setIsDerivOnly(false);
        } else {
            orderAdapter = new ArrayAdapter(getActivity(), com.brabetix.streaming.R.layout.autocomplete_item, derivSymbols);
            ((ClearableAutoCompleteTextView) symbolInput).setIsEquityOnly(false);
            ((ClearableAutoCompleteTextView) symbolInput).setIsDerivOnly(true);
            symbolInput.setAdapter(orderAdapter);
        }

        ((RealtimeDispatcher) clientHolder.helper).post(new ScreenEnterEvent());
        clientHolder.addRecord(this);
        ((RealtimeDispatcher) clientHolder.helper).clientHolder.pushBus.registerSticky(this);

        SubscriptionRequest info = SubscriptionRequest.create();

        ((RealtimeDispatcher) clientHolder.helper).subscribe("buysell.click", info);

        // The connection type is read here and again at the end, each time followed by an icon
        // update.
        connectionState = ((RealtimeDispatcher) clientHolder.helper).clientHolder.getNetworkType();
        updatePushPullMode();

        try {
            this.reloadSymbols2();
            String prev_selected_symbol = sessionManager.pendingCode;

            // The previous symbol is restored only when it is not empty, does not start with '.',
            // and belongs to the list for the current market; otherwise the ladder is cleared.
            if (prev_selected_symbol != null && !prev_selected_symbol.isEmpty() && prev_selected_symbol.charAt(0) != '.' && ((sessionManager.getDefaultInstrument().isEquityMarket() && equitySymbols.contains(prev_selected_symbol)) || (sessionManager.getDefaultInstrument().isDerivativeMarket() && derivSymbols.contains(prev_selected_symbol)))) {
                symbolInput.setText(prev_selected_symbol);
                // Reset so the first quote for the restored symbol does not blink.
                ignoreSymbolChange = false;
                symbolInput.dismissDropDown();
                setSymbol(Session.getInstance().pendingCode);
                selectedSymbol = prev_selected_symbol;

            } else {
                // Without a symbol everything is blanked: the inputs, the prices, every row cell,
                // the flags and the row maps, and the header and price rows are hidden.
                selectedSymbol = "";
                symbolInput.setText("");
                currentPrice.setText("");
                changePrice.setText("");

                ClickOrderListHelper.resetClickPriceRows(bidVolTextBox, bidAllVolTextBox, priceTextBox, offerVolTextBox, offerAllVolTextBox, bidVolUpperLayout,
                        bidVolUpperTextBox, offerVolUpperLayout, offerVolUpperTextBox);
                for (int i = 0; i < buyRowFlags.length; i++) {
                    buyRowFlags[i] = false;
                    sellRowFlags[i] = false;
                }
                View clickHeader = rootView.findViewById(com.brabetix.streaming.R.id.bs_click_header);
                clickHeader.setVisibility(View.INVISIBLE);
                for (final AutofitTextView tv : priceTextBox) {
                    View v = (View) tv.getParent().getParent();
                    v.setVisibility(View.GONE);
                }
                ClickOrderListHelper.resetMapValues(priceRows);
            }

            // The single savePin setting drives both PIN fields.
            boolean saveEqPIN = accountState.savePin;
            savePinEquityCheckBox.setChecked(saveEqPIN);
            savePinDerivCheckBox.setChecked(saveEqPIN);
            if (saveEqPIN) {
                pinEquity.setText(accountState.savePinOption.label);
                pinDeriv.setText(accountState.savePinOption.label);
                pinEquity.setEnabled(false);
                pinDeriv.setEnabled(false);
            } else {
                pinEquity.setText("");
                pinEquity.setEnabled(true);
                pinDeriv.setText("");
                pinDeriv.setEnabled(true);
            }
            connectionState = ((RealtimeDispatcher) clientHolder.helper).clientHolder.getNetworkType();
            updatePushPullMode();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final String getTabName() {
        return "CLICK";
    }

    /**
     * Returns true when the field is empty, after showing an error, and false otherwise; callers
     * stop when it returns true.
     */
    public final boolean validateNotEmpty(EditText editText, String message) {
        if (editText.getText().length() == 0) {
            showAlertDialog("Error!", message, editText);
            return true;
        }
        return false;
    }

    /**
     * Clears focus from the symbol field and from every input except the touched one.
     */
    public final void clearFocusExcept(View view) {
        symbolInput.clearFocus();
        if (!view.equals(volumeEquity)) volumeEquity.clearFocus();
        if (!view.equals(pinEquity)) pinEquity.clearFocus();
        if (!view.equals(volumeDeriv)) volumeDeriv.clearFocus();
        if (!view.equals(pinDeriv)) pinDeriv.clearFocus();
    }

    /**
     * The PINs are cleared only when none is saved. The volume fields keep their text and only
     * lose focus.
     */
    public final void resetInputs() {
        if (!accountState.savePin) {
            pinEquity.setEnabled(true);
            pinEquity.setText("");
            pinDeriv.setEnabled(true);
            pinDeriv.setText("");
        }
        symbolInput.clearFocus();
        volumeEquity.clearFocus();
        volumeDeriv.clearFocus();
        pinEquity.clearFocus();
        pinDeriv.clearFocus();
    }

    /**
     * Checks, in order: side, symbol, account market, quote status, series list, volume and PIN.
     * It then picks the price type and validity, logs an analytics event, and either shows a
     * confirmation dialog or calls placeOrder.
     */
    public final void placeDerivOrder(String secType, String side) {
        // An empty side is ignored, for example when the tapped view matched no row.
        if (side.isEmpty()) return;
        hideKeyboard();
        if (validateNotEmpty(symbolInput, "Please enter a symbol.")) return;
        if (sessionManager.getDefaultInstrument().isEquityMarket()) {
            showAlertDialog("Notice!", "Derivatives Only", null);
            return;
        } else if (sessionManager.getDefaultInstrument().isDerivativeMarket()) {
            // Quote status 0 is rejected on this path.
            if (accountInfo.quoteStatus == 0) {
                androidx.activity.UiText.showError("Error : Current Instrument is not along with your current account system!", (RealtimeDispatcher) clientHolder.helper);
                return;
            }

            // The selected symbol must be a known derivatives series.
            if (!derivSymbols.contains(this.selectedSymbol)) {
                androidx.activity.UiText.showError("Series not found.", (RealtimeDispatcher) clientHolder.helper);
                return;
            }
            // show alert if volume blank
            if (validateNotEmpty(volumeDeriv, getStringRes(com.brabetix.streaming.R.string.bs_validate_volume))) return;
            // show alert if PIN blank
            if (pinDeriv.getText().length() == 0) {
                // With no typed PIN and none saved, the price and side are remembered and a
                // fill-PIN dialog tagged FillPINDialogFragmentDV opens; onPinSubmitted puts the
                // PIN in the field and calls this method again. With a saved PIN, that PIN is
                // filled in and the order continues.
                SettingManager accountState = Session.getInstance().settings;
                if (!accountState.savePin) {
                    lastOrderType = secType;
                    lastStatus = side;
                    CheckPINDialogFragment dialog = new CheckPINDialogFragment();
                    dialog.setListener(this);
                    dialog.showHint = true;
                    dialog.show(activity.getFragmentManager(), "FillPINDialogFragmentDV");
                    return;
                } else {
                    pinDeriv.setText(accountState.savePinOption.label);
                }
            }
            volumeDeriv.clearFocus();
            pinDeriv.clearFocus();

        }

        // Only an empty price text is rejected here.
        String message = "";
        String def = getStringRes(com.brabetix.streaming.R.string.bs_validate_price);
        if (secType.isEmpty()) {
            message = def;
        }
        if (!message.isEmpty()) {
            showAlertDialog("Error!", message, null);
            return;
        }

        // derivative
        if ("ATO".equals(secType) || "ATC".equals(secType)) {
            // ATO and ATC both become PriceTypeLabel.ATO, the MP types are refused, and any other
            // text is taken as a limit price.
            derivPriceType = PriceTypeLabel.ATO;
        } else if (PriceTypeLabel.MP.getShow().equals(secType) || PriceTypeLabel.MP_MKT.getShow().equals(secType) || PriceTypeLabel.MP_MTL.getShow().equals(secType)) {
            message = "This price type is not supported in Click function.";
            showAlertDialog("Error!", message, null);
            return;
        } else {
            derivPriceType = PriceTypeLabel.LIMIT;
        }

        // ATO orders go out as IOC and limit orders as DAY_DV.
        if (derivPriceType == PriceTypeLabel.ATO) {
            clientInfo = ValidityType.IOC;
        } else {
            clientInfo = ValidityType.DAY_DV;
        }

        symbolInput.clearFocus();
        volumeDeriv.clearFocus();
        pinDeriv.clearFocus();
        // Sides other than Long and Short log a null event name.
        String gaEvent = null;
        if ("Long".equalsIgnoreCase(side)) {
            gaEvent = "CLICK_LONG";
        } else if ("Short".equalsIgnoreCase(side)) {
            gaEvent = "CLICK_SHORT";
        }
        kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(getActivity(), gaEvent);

        // The confirmation text lists side, symbol, position, volume and price. A limit price text
        // is reformatted, so "1,234.5" shows as "1,234.50"; if it cannot be parsed, the price line
        // stays empty.
        if (accountState.confirmationPopup) {
            // prompt user before placing an order
            String accDeliv = ((ValueLabel) positionDeriv.getSelectedItem()).label;
            String volume = volumeFormat.format(Long.parseLong(volumeDeriv.getText().toString().replaceAll(",", "")));
            String price = "";
            if ("Limit".equalsIgnoreCase(derivPriceType.getData())) {
                try {
                    price = priceFormat.format(Double.parseDouble(secType.replace(",", "")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                price = derivPriceType.getShow();
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(side).append(":\t").append(symbolInput.getText()).append("\n");
            stringBuilder.append("Position:\t").append(accDeliv).append("\n");
            stringBuilder.append("Volume:\t").append(volume).append("\n");
            stringBuilder.append("Price:\t").append(price).append("\n");
            showConfirmDialog(stringBuilder.toString(), secType, side);
        } else {
            placeOrder(secType, side);
        }
    }

    /**
     * Equity counterpart of placeDerivOrder. For a limit order it also computes the total shown in
     * the confirmation.
     */
    public final void placeEquityOrder(String secType, String side) {
        if (side.isEmpty()) return;
        hideKeyboard();
        if (validateNotEmpty(symbolInput, getStringRes(com.brabetix.streaming.R.string.bs_validate_symbol))) return;
        String message = "";
        String volume = "";
        if (sessionManager.getDefaultInstrument().isEquityMarket()) {
            // Quote status 1 or 2 is rejected on the equity path.
            int type = accountInfo.quoteStatus;
            if (type == 2 || type == 1) {
                androidx.activity.UiText.showError("Error : Current Instrument is not along with your current account system!", (RealtimeDispatcher) clientHolder.helper);
                return;
            } else {
                // An unknown symbol posts an ErrorMessage event instead of showing a dialog.
                if (!equitySymbols.contains(selectedSymbol)) {
                    ((RealtimeDispatcher) clientHolder.helper).post(new ErrorMessage(getStringRes(com.brabetix.streaming.R.string.bs_validate_symbol_not_found)));
                    return;
                }
                // show alert if volume blank
                if (validateNotEmpty(volumeEquity, getStringRes(com.brabetix.streaming.R.string.bs_validate_volume))) return;

                // show alert if PIN blank
                if (pinEquity.getText().length() == 0) {
                    // Same PIN flow as the derivatives path, with the dialog tagged
                    // FillPINDialogFragmentEQ.
                    SettingManager accountState = Session.getInstance().settings;
                    if (!accountState.savePin) {
                        lastOrderType = secType;
                        lastStatus = side;
                        CheckPINDialogFragment pinDialogFragment = new CheckPINDialogFragment();
                        pinDialogFragment.setListener(this);
                        pinDialogFragment.showHint = true;
                        pinDialogFragment.show(activity.getFragmentManager(), "FillPINDialogFragmentEQ");
                        return;
                    } else {
                        pinEquity.setText(accountState.savePinOption.label);
                    }
                }
                volumeEquity.clearFocus();
                pinEquity.clearFocus();
                volume = volumeEquity.getText().toString();
            }
        } else if (sessionManager.getDefaultInstrument().isDerivativeMarket()) {
            showAlertDialog("Notice!", "Equity Only", null);
            return;
        }

        // equity
        String def = getStringRes(com.brabetix.streaming.R.string.bs_validate_price);
        String price = "";
        String fee = "N/A";
        if (secType.isEmpty()) {
            message = def;
        }
        if (!message.isEmpty()) {
            showAlertDialog("Error!", message, null);
            return;
        }
        symbolInput.clearFocus();
        // ATO and ATC orders show the type label followed by a confirmation string, and the total
        // stays "N/A".
        if ("ATO".equals(secType)) {
            buySellListener = QuickPriceType.EQ_ATO;
            price = buySellListener.getShow() + getString(com.brabetix.streaming.R.string.place_order_eq_ato_confirm);
        } else if ("ATC".equals(secType)) {
            buySellListener = QuickPriceType.EQ_ATC;
            price = buySellListener.getShow() + getString(com.brabetix.streaming.R.string.place_order_eq_atc_confirm);
        } else if (QuickPriceType.MP.getShow().equals(secType) || QuickPriceType.MP_MKT.getShow().equals(secType) || QuickPriceType.MP_MTL.getShow().equals(secType)) {
            message = "This price type is not supported in Click function.";
            showAlertDialog("Error!", message, null);
            return;
        } else {
            // For a limit order the total is price times volume: price "12.5" with volume "1,000"
            // gives "12,500.00".
            buySellListener = QuickPriceType.LIMIT;
            price = priceFormat.format(Double.parseDouble(secType.replaceAll(",", "")));
            double volume_dbl = Double.parseDouble(volume.replaceAll(",", ""));
            double price_dbl = Double.parseDouble(secType.replaceAll(",", ""));
            fee = priceFormat.format(price_dbl * volume_dbl);
        }

        // ATO and ATC orders go out as IOC, limit orders as DAY_EQ.
        if (buySellListener == QuickPriceType.EQ_ATO || buySellListener == QuickPriceType.EQ_ATC) {
            clientInfo = ValidityType.IOC;
        } else {
            clientInfo = ValidityType.DAY_EQ;
        }

        String gaEvent = null;
        if ("B".equalsIgnoreCase(side)) {
            gaEvent = "CLICK_BUY";
        } else if ("S".equalsIgnoreCase(side)) {
            gaEvent = "CLICK_SELL";
        }
        kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(getActivity(), gaEvent);

        // prompt user before placing an order
        if (accountState.confirmationPopup) {
            // The confirmation shows Buy or Sell, the symbol with "-R" added for NVDR, the volume,
            // the price and the total.
            String buyOrSell = "Click";
            if (side.equalsIgnoreCase("B")) {
                buyOrSell = "Buy";
            } else if (side.equalsIgnoreCase("S")) {
                buyOrSell = "Sell";
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(buyOrSell).append(":\t").append(symbolInput.getText());
            if (accountState.nvdr)
                stringBuilder.append("-R");
            stringBuilder.append("\n");
            stringBuilder.append("Volume:\t").append(volume).append("\n");
            stringBuilder.append("Price:\t").append(price).append("\n");
            stringBuilder.append("\n");
            stringBuilder.append("Total:\t").append(fee).append(" baht").append("\n");
            stringBuilder.append("(Commission and VAT not include)");
            showConfirmDialog(stringBuilder.toString(), secType, side);
        } else {
            placeOrder2(secType, side);
        }
    }

    public final String getStringRes(int id) {
        return getResources().getString(id);
    }

    /**
     * Hides the keyboard only when the focused view is an EditText.
     */
    public final void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus() instanceof EditText) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Every row's old listeners are removed first. A row holding the user's orders always gets the
     * gesture listener, and gets the drag-to-cancel listener only when at least one of its orders
     * can still be cancelled. A row without orders gets the gesture listener only when it shows a
     * price.
     */
    public final void updateRowTouchListeners() {
        for (int i = 0; i < bidVolLayout.length; i++) {
            bidVolUpperLayout[i].setOnLongClickListener(null);
            bidVolUpperLayout[i].setOnTouchListener(null);
            ((ColorDrawable) bidVolLayout[i].getBackground()).getColor();
            if (buyRowFlags[i]) {
                // a row can be dragged to the trash only while it holds an order that can still be cancelled
                boolean allowPush = false;
                // The row lists hold PriceOrder for equity accounts and InstrumentDetail for
                // derivatives, as the matching refresh filled them. Equity orders qualify when
                // they are not cancelled and isAmend is set; derivative ones when isShortable is
                // not set and isMarginable is.
                if (sessionManager.getDefaultInstrument().isEquityMarket()) {
                    for (int k = 0; k < ((ArrayList<PriceOrder>) priceRows.get(i).get("buy")).size(); k++) {
                        PriceOrder dotValue = ((ArrayList<PriceOrder>) priceRows.get(i).get("buy")).get(k);
                        if (!dotValue.cancelled) {
                            if (dotValue.isAmend) {
                                allowPush = true;
                            }
                        }
                    }
                } else if (sessionManager.getDefaultInstrument().isDerivativeMarket()) {
                    for (int k = 0; k < ((ArrayList<InstrumentDetail>) priceRows.get(i).get("buy")).size(); k++) {
                        InstrumentDetail dotValue = ((ArrayList<InstrumentDetail>) priceRows.get(i).get("buy")).get(k);
                        if (!dotValue.isShortable) {
                            if (dotValue.isMarginable) {
                                allowPush = true;
                            }
                        }
                    }
                }
                // The trash's drag listener is set again every time a draggable row is found.
                if (allowPush) {
                    bidVolUpperLayout[i].setOnLongClickListener(new DragStartListener());
                    rightTrash.setOnDragListener(new RightTrashDragListener());
                }
                bidVolUpperLayout[i].setOnTouchListener(new GestureTouchListener());
            } else {
                // Rows without a map or without price text get no listener, so taps on empty rows
                // do nothing.
                if (priceRows.get(i) == null || priceRows.get(i).get("price") == null || priceRows.get(i).get("price").equals(""))
                    continue;
                bidVolUpperLayout[i].setOnTouchListener(new GestureTouchListener());
            }
        }
        // Sell side, with the same rules and the left trash.
        for (int i = 0; i < offerVolLayout.length; i++) {
            offerVolUpperLayout[i].setOnLongClickListener(null);
            offerVolUpperLayout[i].setOnTouchListener(null);
            ((ColorDrawable) offerVolLayout[i].getBackground()).getColor();
            if (sellRowFlags[i]) {
                boolean allowPull = false;
                if (sessionManager.getDefaultInstrument().isEquityMarket()) {
                    for (int k = 0; k < ((ArrayList<PriceOrder>) priceRows.get(i).get("sell")).size(); k++) {
                        PriceOrder dotValue = ((ArrayList<PriceOrder>) priceRows.get(i).get("sell")).get(k);
                        if (!dotValue.cancelled) {
                            if (dotValue.isAmend) {
                                allowPull = true;
                            }
                        }
                    }
                } else if (sessionManager.getDefaultInstrument().isDerivativeMarket()) {
                    for (int k = 0; k < ((ArrayList<InstrumentDetail>) priceRows.get(i).get("sell")).size(); k++) {
                        InstrumentDetail dotValue = ((ArrayList<InstrumentDetail>) priceRows.get(i).get("sell")).get(k);
                        if (!dotValue.isShortable) {
                            if (dotValue.isMarginable) {
                                allowPull = true;
                            }
                        }
                    }
                }
                if (allowPull) {
                    offerVolUpperLayout[i].setOnLongClickListener(new SellOrderLongClickListener());
                    leftTrash.setOnDragListener(new LeftTrashDragListener());
                }
                offerVolUpperLayout[i].setOnTouchListener(new GestureTouchListener());
            } else {
                if (priceRows.get(i) == null || priceRows.get(i).get("price") == null || priceRows.get(i).get("price").equals(""))
                    continue;
                offerVolUpperLayout[i].setOnTouchListener(new GestureTouchListener());

            }
        }
    }

    /**
     * Passed as the first argument of QuoteHelpers.parseRounded in placeOrder; placeOrder2 passes
     * 2 in that place.
     */
    public byte tradeMode;
    public final AccountInfo defaultAccount = new AccountInfo("", "");

    /**
     * Upper-cases the symbol and looks it up in the list for marketType "D" or "E"; any other
     * market gives false.
     */
    public final boolean containsSymbol(String selectedSymbol) {
        if ("D".equals(marketType)) {
            return derivSymbols.contains(selectedSymbol.toUpperCase());
        }
        if ("E".equals(marketType)) {
            return equitySymbols.contains(selectedSymbol.toUpperCase());
        }
        return false;
    }

    /**
     * Cancels derivatives orders. Order numbers (industryCode), series (board) and send dates
     * (sectorCode) become three comma-joined strings in the same order; two orders give "n1,n2".
     * The three strings go in one form request together with the PIN.
     */
    public final void cancelOrders(String pin, ArrayList list) {
        Session appSession = Session.getInstance();
        DerivativesAccountInfo derivAccount = appSession.getSymbolInfo(appSession.getDefaultInstrument().accountNo);
        ArrayList<String> orderIds = new ArrayList<>();
        ArrayList<String> seriesIds = new ArrayList<>();
        ArrayList<String> sendDates = new ArrayList<>();
        int index = 0;

        // Every element must be an InstrumentDetail; any other type throws ClassCastException here.
        for (InstrumentDetail order : (ArrayList<InstrumentDetail>) list) {
            orderIds.add(order.industryCode);
            seriesIds.add(order.board);
            sendDates.add(order.sectorCode);
        }

        String orders = "";
        // An empty list leaves all three strings empty.
        if (!orderIds.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String id : orderIds) {
                builder.append(id);
                if (index != orderIds.size() - 1) {
                    builder.append(",");
                }
                index++;
            }
            orders = builder.toString();
        }

        index = 0;
        String series = "";
        if (!seriesIds.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String id : seriesIds) {
                builder.append(id);
                if (index != seriesIds.size() - 1) {
                    builder.append(",");
                }
                index++;
            }
            series = builder.toString();
        }

        index = 0;
        String dates = "";
        if (!sendDates.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String item : sendDates) {
                builder.append(item);
                if (index != sendDates.size() - 1) {
                    builder.append(",");
                }
                index++;
            }
            dates = builder.toString();
        }

        try {
            ApiRequest request = new ApiRequest();
            HashMap data = request.params;
            // The URL is https to the stream host, followed by the derivatives order path from the
            // data cache.
            request.url = "https://" + Session.getInstance().streamHandler.getHost() + appSession.dataCache.getOrderDerivativesUrl();
            data.put("apiService", "iPhone");
            data.put("accountNo", derivAccount.accountNo);
            data.put("mode", "cancel");
            data.put("pin", pin);
            data.put("seriesId", series);
            data.put("orderNo", orders);
            data.put("sendDate", dates);

            // A "Processing..." dialog that an outside touch cannot close is shown first and
            // handed to the callback.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle("Cancel Order");
            alertDialog.setMessage("Processing...");
            AlertDialog dialog = alertDialog.show();
            TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);

            // The tag is recorded before the request is sent.
            pendingRequestIds.add(request.tag);
            ((RealtimeDispatcher) clientHolder.helper).postAsync(request, new CancelOrderCallback(this, dialog));
        } catch (Exception ex) {
            // On failure the stack trace is printed and an error is shown.
            ex.printStackTrace();
            androidx.activity.UiText.showError("Cannot connect to server[2]", (RealtimeDispatcher) clientHolder.helper);
        }

    }

    /**
     * Equity cancel. Callers pass the PIN as the first argument; the request is built from the
     * default equity account, the order list and that PIN.
     */
    public final void cancelOrderList(String accountList, ArrayList orderItemList) {

        Session appSession = Session.getInstance();
        AccountEquityInfo equityAccount = appSession.getFutureInfo(appSession.getDefaultInstrument().accountNo);

        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle("Cancel Order");
            alertDialog.setMessage("Processing...");
            AlertDialog dialog = alertDialog.show();
            TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);

            ApiRequest request = ApiRequestFactory.buildCancelMultiOrderRequest(equityAccount, orderItemList, accountList);
            // Same sequence as cancelOrders: the dialog is shown, the tag recorded, then the
            // request sent asynchronously.
            pendingRequestIds.add(request.tag);
            ((RealtimeDispatcher) clientHolder.helper).dispatchAsync(request,
                    new CancelOrderListCallback(this, request, dialog));
        } catch (Exception ex) {
            androidx.activity.UiText.showError("Cannot connect to server", (RealtimeDispatcher) clientHolder.helper);
        }
    }

    /**
     * Unticking clears the derivatives PIN; ticking opens the save dialog with it.
     */
    @OnClick(R.id.bs_click_save_pin_deriv)
    public void onClickSavePinDeriv(View view) {
        CheckBox check = (CheckBox) view;
        this.setSavePin(check.isChecked(), false);
    }

    /**
     * Same as above for the equity PIN.
     */
    @OnClick(R.id.bs_click_save_pin)
    public void onClickSavePinEquity(View view) {
        CheckBox check = (CheckBox) view;
        this.setSavePin(check.isChecked(), true);
    }

    /**
     * The order of steps matters. The session fields and the order helper come first, then
     * binding, which every view access below needs. After that come the listeners, the position
     * choices, hiding the header and form until the first quote, the volume pop-ups, the twelve
     * row maps and the gesture detector.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //application config
        sessionManager = Session.getInstance();
        appConfig = sessionManager.catalog;
        accountState = Session.getInstance().settings;

        activity = (MainActivity) getActivity();
        orderManager = new ClickOrderListHelper(activity);

        // pre-setup
        orderManager.dataSource = this;
        clientHolder = ResultHandler.instance;

        rootView = inflater.inflate(R.layout.fm_bs_click, container, false);
        ButterKnife.bind(this, rootView);

        clickScroll.setOnTouchListener(new ScrollTouchListener(this, 1));

        // Suggestions start after one typed character.
        symbolInput.setThreshold(1);
        symbolInput.setOnClickListener(new ViewClickListener(this, 1));

        symbolInput.setOnKeyListener(new KeyListener(this, 0));
        symbolInput.setOnFocusChangeListener(new SymbolFocusChangeListener(this, 0));
        symbolInput.setOnItemClickListener(new SymbolItemClickListener(this, 2));

        // This local shadows the sessionManager field; both hold the same Session singleton.
        Session sessionManager = Session.getInstance();

        // Inside this method, accountInfo means the SettingManager, not the OrderAccountInfo field of
        // the same name.
        SettingManager accountInfo = sessionManager.settings;
        // Same account-kind choice as the ResultWithMessage handler, but there is no network
        // result here, so Auto is offered whenever the setting allows it.
        if (sessionManager.getFirstIndex() != null && sessionManager.getSymbolInfo(sessionManager.getFirstIndex().accountNo) != null && sessionManager.getSymbolInfo(sessionManager.getFirstIndex().accountNo).isSeos()) {
            this.autoMode = false;
            ArrayList<String> buyChoices = new ArrayList<>();
            if (accountInfo.autoPosition) {
                buyChoices.add(getStringRes(R.string.buysell_deriv_auto));
            }

            buyChoices.add(getStringRes(R.string.buysell_deriv_open));
            buyChoices.add(getStringRes(R.string.buysell_deriv_close));
            buyChoices.add("Cancel");

            setPositionChoices(accountInfo.defaultAutoPosition, buyChoices);
        } else if (sessionManager.isFirstIndexFis()) {
            String autoInfo = accountInfo.defaultAutoPosition;
            // FIS accounts never start on Auto.
            if ("A".equals(autoInfo)) autoInfo = "O";
            setAutoOrderMode(autoInfo, false);
        } else if (sessionManager.isFirstIndexActive()) {
            // Uses the auto flag already stored in the session.
            setAutoOrderMode(null, sessionManager.autoDerivativeEnabled);
        }

        // Mode 0 is for the equity PIN and mode 1 for the derivatives PIN.
        pinEquity.setOnFocusChangeListener(new PinFocusChangeListener(0, this, accountInfo));
        pinEquity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                clearFocusExcept(view);
                com.bumptech.glide.manager.AppHelpers.hideKeyboard(getActivity(), view);

                // A touch released at or beyond the field's right edge clears the PIN and consumes
                // the event; other touches fall through to the field.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int position = pinEquity.getRight();
                    if (event.getRawX() >= position) {
                        pinEquity.setText("");
                        return true;
                    }
                }

                return false;
            }
        });
        // Key listener modes: 0 for the symbol field, 1 for the equity PIN, 2 for the derivatives
        // PIN.
        pinEquity.setOnKeyListener(new KeyListener(this, 1));

        pinDeriv.setOnFocusChangeListener(new PinFocusChangeListener(1, this, accountInfo));
        pinDeriv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                clearFocusExcept(view);
                com.bumptech.glide.manager.AppHelpers.hideKeyboard(getActivity(), view);

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int position = pinDeriv.getRight();
                    if (event.getRawX() >= position) {
                        pinDeriv.setText("");
                        return true;
                    }
                }
                return false;
            }
        });
        pinDeriv.setOnKeyListener(new KeyListener(this, 2));

        // hide all tabs when init page
        rootView.findViewById(R.id.bs_click_header).setVisibility(View.GONE);
        // Both stay hidden until a quote with an account block shows them.
        rootView.findViewById(R.id.bs_click_form).setVisibility(View.GONE);

        searchStock.setOnClickListener(new ViewClickListener(this, 2));

        volPopupEQ.setMode(0);
        volPopupEQ.bind(volumeEquity, getActivity(), "bs_outer_click");
        volumeEquity.setAttached(volPopupEQ);

        volPopupDV.setMode(1);
        volPopupDV.bind(volumeDeriv, getActivity(), "bs_outer_click");
        volumeDeriv.setAttached(volPopupDV);

        refreshEquityBtn.setOnClickListener(new ViewClickListener(this, 0));
        refreshDerivBtn.setOnClickListener(new DialogCloseClickListener(this, 1));

        // One empty map per row. refreshPriceBoxes, the order refresh methods and the drag
        // listeners index priceRows by row number, so this must happen before the first quote.
        for (int i = 0; i < 12; i++) {
            priceRows.add(i, new HashMap());
        }

        //events
        gestureDetector = new GestureDetector(container.getContext(), this);
        // The same fragment also handles double taps.
        gestureDetector.setOnDoubleTapListener(this);

        return rootView;
    }

    /**
     * Finds the row from the source id that GestureTouchListener set, sell layouts first and then
     * buy. The side word comes from the quote status: 0 gives S or B, and 1 or 2 give Short or
     * Long.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e) {

        symbolInput.clearFocus();
        int viewId = e.getSource();
        String buysell = "";
        int index = -1;

        for (int i = 0; i < offerVolUpperLayout.length; i++) {
            if (offerVolUpperLayout[i].getId() == viewId) {
                int side = accountInfo.quoteStatus;
                if (side == 0) buysell = "S";
                else if (side == 1 || side == 2) buysell = "Short";
                index = i;
            }
        }

        for (int i = 0; i < bidVolUpperLayout.length; i++) {
            if (bidVolUpperLayout[i].getId() == viewId) {
                int side = accountInfo.quoteStatus;
                if (side == 0) buysell = "B";
                else if (side == 1 || side == 2) buysell = "Long";
                index = i;
            }
        }

        // The row's "price" entry, with its commas or a label such as ATO, becomes the price
        // argument.
        String price = priceRows.get(index).get("price").toString();
        // Status 0 places an equity order and 1 or 2 a derivatives order; any other status does
        // nothing.
        int side = accountInfo.quoteStatus;
        if (side == 0) {
            placeEquityOrder(price, buysell);
        } else if (side == 1 || side == 2) {
            placeDerivOrder(price, buysell);
        }

        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /**
     * Each press clears focus from the symbol field.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        symbolInput.clearFocus();
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    /**
     * When the fragment leaves the screen it stops delivery to itself and emits its entries.
     */
    @Override
    public final void onPause() {
        super.onPause();
        clientHolder.removeDelivery(this);
        clientHolder.emitEntries(this);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Same key as every subscribe call in this class.
     */
    @Override
    public final String getDisplayName() {
        return "buysell.click";
    }

    /**
     * Resets the form when the market has changed. It then always requests the account detail and
     * subscribes to the status of the account's front.
     */
    @SuppressLint("SetTextI18n")
    public final void reloadSymbols2() {

        // first time load or switching market
        if (!sessionManager.getDefaultInstrument().market.equals(marketType)) {
            // On the first call marketType is null, so equals returns false and this block runs.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    R.layout.autocomplete_item, equitySymbols);

            ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(),
                    R.layout.autocomplete_item, derivSymbols);

            ((ClearableAutoCompleteTextView) symbolInput).setIsEquityOnly(true);
            ((ClearableAutoCompleteTextView) symbolInput).setIsDerivOnly(false);


            if (sessionManager.getDefaultInstrument().isEquityMarket()
                    || sessionManager.getDefaultInstrument().isDerivativeMarket()) {

                if (sessionManager.getDefaultInstrument().isDerivativeMarket()) {

                    ((ClearableAutoCompleteTextView) symbolInput).setIsEquityOnly(false);
                    ((ClearableAutoCompleteTextView) symbolInput).setIsDerivOnly(true);
                    outer.setVisibility(View.VISIBLE);

                    // The symbol is kept only if it exists in the new market's list.
                    if (derivSymbols.contains(selectedSymbol)) {
                        symbolInput.setText(selectedSymbol);
                        this.setSymbol(selectedSymbol);
                    } else {
                        symbolInput.setText("");
                    }

                    symbolInput.setAdapter(adapter2);
                    volumeDeriv.setText("");
                    rootView.findViewById(R.id.bs_click_vol_pin_deriv).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.bs_click_vol_pin_equity).setVisibility(View.GONE);

                    buyLabel.setText("Long");
                    sellLabel.setText("Short");

                } else {

                    outer.setVisibility(View.VISIBLE);

                    if (equitySymbols.contains(selectedSymbol)) {
                        symbolInput.setText(selectedSymbol);
                        this.setSymbol(selectedSymbol);
                    } else {
                        symbolInput.setText("");
                    }

                    symbolInput.setAdapter(adapter);
                    volumeEquity.setText("");
                    rootView.findViewById(R.id.bs_click_vol_pin_deriv).setVisibility(View.GONE);
                    rootView.findViewById(R.id.bs_click_vol_pin_equity).setVisibility(View.VISIBLE);

                    buyLabel.setText("Buy");
                    sellLabel.setText("Sell");
                }
            } else {

                // Other markets hide the order area and both volume/PIN rows.
                outer.setVisibility(View.INVISIBLE);

                symbolInput.setText("");
                symbolInput.setAdapter(adapter);
                volumeEquity.setText("");
                volumeDeriv.setText("");
                rootView.findViewById(R.id.bs_click_vol_pin_deriv).setVisibility(View.GONE);
                rootView.findViewById(R.id.bs_click_vol_pin_equity).setVisibility(View.GONE);
                buyLabel.setText("Buy");
                sellLabel.setText("Sell");
            }

            // Remembered so this block runs again only on a market change. The header and form
            // stay hidden until the next quote.
            marketType = sessionManager.getDefaultInstrument().market;
            rootView.findViewById(R.id.bs_click_header).setVisibility(View.GONE);
            rootView.findViewById(R.id.bs_click_form).setVisibility(View.GONE);
            resetInputs();

        }

        sessionManager.getDefaultInstrument();
        requestAccountDetail(true);

        // The connection's broker id.
        String[] subAccount = {Session.getInstance().connection.brokerId};

        String[] fundIds = new String[0];
        ArrayList<String> requestFundId = new ArrayList<>();
        // One fund id per account front: DGW, FIS or SEOS for equity accounts, and DGW, FISD or
        // SEOSD for derivatives accounts.
        if (sessionManager.getDefaultInstrument().isEquityMarket()) {
            AccountEquityInfo equityAccount = sessionManager.getFutureInfo(sessionManager.getDefaultInstrument().accountNo);
            if (equityAccount.isDgw()) {
                requestFundId.add("DGW");
            } else if (equityAccount.isFis()) {
                requestFundId.add("FIS");
            } else if (equityAccount.isSeos()) {
                requestFundId.add("SEOS");
            }
        } else if (sessionManager.getDefaultInstrument().isDerivativeMarket()) {
            DerivativesAccountInfo derivAccount = sessionManager.getSymbolInfo(sessionManager.getDefaultInstrument().accountNo);
            if (derivAccount.isDataGateway()) {
                requestFundId.add("DGW");
            } else if ("FIS".equals(derivAccount.frontType)) {
                requestFundId.add("FISD");
            } else if (derivAccount.isSeos()) {
                requestFundId.add("SEOSD");
            }
        }
        if (!requestFundId.isEmpty()) {
            fundIds = requestFundId.toArray(new String[requestFundId.size()]);
        }
        if (fundIds == null) {
            throw new IllegalArgumentException("null");
        }
        // Exactly one id is required. An account of none of these kinds gives zero ids and throws
        // IllegalArgumentException("length").
        if (1 != fundIds.length) {
            throw new IllegalArgumentException("length");
        }

        // A single request item holding the broker id and the fund id.
        final RequestBatch batch = new RequestBatch();
        HashSet items = batch.parameters;
        items.add(new RequestItem<>(new String[]{subAccount[0], fundIds[0]}));

        ((RealtimeDispatcher) clientHolder.helper).subscribe("buysell.click", batch);

    }

    /**
     * Ticking opens a save dialog that cannot be cancelled, holding the current PIN and answered
     * by SavePinCallback; this needs an attached activity. Unticking resets the saved PIN to count
     * 0 with an empty label, then re-enables and empties only the clicked side's field.
     */
    public final void setSavePin(boolean value, boolean equity) {
        if (value) {
            if (getActivity() != null) {
                SavePINDialogFragment dialog;
                dialog = SavePINDialogFragment.newInstance(equity ? pinEquity.getText().toString()
                        : pinDeriv.getText().toString());
                dialog.listener = new SavePinCallback(this, equity);
                dialog.setCancelable(false);
                dialog.show(getActivity().getFragmentManager(), "SavePINDialogFragment");
            }
        } else {
            SettingManager accountState = this.accountState;
            accountState.savePin = false;
            CountedItem accountKey = new CountedItem();
            accountKey.count = 0;
            accountKey.label = "";
            accountState.savePinOption = accountKey;

            if (equity) {
                pinEquity.setEnabled(true);
                pinEquity.setText("");
            } else {
                pinDeriv.setEnabled(true);
                pinDeriv.setText("");
            }
        }
    }

    /**
     * Builds the derivatives request. Long goes out as B and anything else as S. The position is
     * "A" in auto mode, or else the first letter of the selected choice. The volume loses its
     * commas, the price is rounded with tradeMode, and the last flag is "Y" when the confirmation
     * pop-up is on.
     */
    public final void placeOrder(String price, String trans) {
        PlaceOrderRequest request = new PlaceOrderRequest();
        request.setData(new PlaceOrderRequest.PlaceOrderData(sessionManager.getDefaultInstrument().accountNo,
                trans.equalsIgnoreCase("Long") ?
                        "B" : "S",
                autoMode ? "A" :
                        ((ValueLabel) positionDeriv.getSelectedItem()).label.substring(0, 1),
                symbolInput.getText().toString(),
                volumeDeriv.getText().toString().replaceAll(",", ""),
                "" + androidx.emoji2.text.QuoteHelpers.parseRounded(this.tradeMode, price),
                pinDeriv.getText().toString(),
                this.derivPriceType,
                this.clientInfo, "", "", "", "", "", "", "", "",
                this.accountState.confirmationPopup ? "Y" : ""));
        try {
            app.order6.OrderDialogHelper.getInstance().placeDerivOrder(request,
                    getActivity().getString(R.string.click_page_id),
                    this.getActivity(), null);
            // Inputs are reset only on success, but the pending derivatives order is cleared on
            // both paths.
            resetInputs();
            sessionManager.pendingDerivativesOrder = null;
        } catch (Exception e) {
            ((RealtimeDispatcher) clientHolder.helper)
                    .post(new app.event.ErrorMessage("Place Order Error: \n\n" + e.getMessage()));
            sessionManager.pendingDerivativesOrder = null;
        }
    }
    private static final int PRICE_COUNT = 12;

    public final AccountInfo emptyAccount = new AccountInfo("", "");

    /**
     * Requests the detail of the current account, optionally subscribing to its summary first.
     */
    public final void requestAccountDetail(boolean drawBorder) {
        // Also refreshes sessionManager. Nothing is sent when the default account has no number.
        final app.account4.AccountInfo currentAccount = (sessionManager = Session.getInstance()).getDefaultInstrument();
        if (currentAccount != null
                && currentAccount.accountNo != null
                && !currentAccount.accountNo.isEmpty()) {
            if (currentAccount.isEquityMarket()) {
                // --- Equity only account ---
                final AccountEquityInfo equityAccount =
                        sessionManager.getFutureInfo(
                                currentAccount.accountNo);
                this.isEquityMode = true;

                // When drawBorder is true, this also subscribes to the account summary, tagged "E"
                // for equity.
                if (drawBorder) {
                    app.api.EventParams subscribeSummaryInfoRequest =
                            app.api.EventParams.of(
                                    new String[] {equityAccount.accountNo}, new String[] {"E"});

                    RealtimeDispatcher client = (RealtimeDispatcher) this.clientHolder.helper;
                    client.subscribe("buysell.click", subscribeSummaryInfoRequest);
                }
                try {
                    // The order status reply goes to EquityDetailCallback. A failure hides the
                    // reload indicator and shows an error.
                    ApiRequest buyingPowerRequest =
                            ApiRequestFactory.buildOrderStatusRequest(equityAccount);
                    pendingRequestIds.add(buyingPowerRequest.tag);
                    RealtimeDispatcher client = (RealtimeDispatcher) this.clientHolder.helper;
                    client.sendRequest(buyingPowerRequest, new EquityDetailCallback(this, equityAccount));
                } catch (Exception e) {
                    setOrderReloadVisible(false);
                    e.printStackTrace();
                    RealtimeDispatcher client = (RealtimeDispatcher) this.clientHolder.helper;
                    androidx.activity.UiText.showError("Cannot get equity trading user detail.(Request Lost2)", client);
                }
            } else if (currentAccount.isDerivativeMarket()) {
                final DerivativesAccountInfo derivAccount =
                        sessionManager.getSymbolInfo(
                                currentAccount.accountNo);
                this.isEquityMode = false;

                if (drawBorder) {
                    final app.api.EventParams subscribeSummaryInfoRequest =
                            app.api.EventParams.of(
                                    new String[] {derivAccount.accountNo}, new String[] {"D"});

                    final RealtimeDispatcher client = (RealtimeDispatcher) this.clientHolder.helper;
                    client.subscribe("buysell.click", subscribeSummaryInfoRequest);
                }

                // Accounts on the JSON API use the new request, answered by DerivDetailCallback.
                // Other accounts use a form post answered by DerivPullCallback.
                if (AppHelpers.isJsonApiAccount(derivAccount)) {
                    try {
                        // New API
                        ApiRequest tradingLimitRequest =
                                new AccountApiImpl().orderStatusRequest(derivAccount);
                        pendingRequestIds.add(tradingLimitRequest.tag);
                        final RealtimeDispatcher client = (RealtimeDispatcher) this.clientHolder.helper;
                        client.sendRequest(
                                tradingLimitRequest, new DerivDetailCallback(this, derivAccount));
                    } catch (Exception e) {
                        setOrderReloadVisible(false);
                        e.printStackTrace();
                        final RealtimeDispatcher client = (RealtimeDispatcher) this.clientHolder.helper;
                        androidx.activity.UiText.showError(
                                "Cannot get derivatives trading user detail.(Request Lost2)",
                                client);
                    }
                } else {
                    try {
                        // Old API
                        Session session = Session.getInstance();
                        ApiRequest buyingPowerRequest = new ClientInfoParams();
                        HashMap params = buyingPowerRequest.params;
                        // The form request goes over https to the order-info path on the
                        // configured host. Service and OrderMode are both "PriceOrder", and NewMode
                        // is "Pull".
                        buyingPowerRequest.url =
                                "https://"
                                        + Session.getInstance().streamHandler.getHost()
                                        + session.dataCache.getOrderDataDerivativesUrl();
                        params.put("Service", "PriceOrder");
                        params.put("OrderMode", "PriceOrder");
                        params.put("accountNo", derivAccount.accountNo);
                        params.put("NewMode", "Pull");
                        pendingRequestIds.add(buyingPowerRequest.tag);
                        final RealtimeDispatcher client = (RealtimeDispatcher) this.clientHolder.helper;
                        client.postAsync(
                                buyingPowerRequest, new DerivPullCallback(this, derivAccount));
                    } catch (Exception e) {
                        setOrderReloadVisible(false);
                        e.printStackTrace();
                        final RealtimeDispatcher client = (RealtimeDispatcher) this.clientHolder.helper;
                        androidx.activity.UiText.showError(
                                "Cannot get derivatives trading user detail.(Request Lost2)",
                                client);
                    }
                }
            }
        }
    }

    // A cancelled PIN dialog leaves the screen as it is.
    @Override
    public final void onPinCancelled() {
    }

    /**
     * Handles the PIN entered in a PIN dialog.
     *
     * @param objdialog the dialog that returned the PIN
     * @param inputData the entered PIN
     */
    @Override
    public final void onPinSubmitted(android.app.DialogFragment objdialog, String inputData) {
        // Routes by dialog tag: the cancel PIN dialog, the equity fill dialog or the derivatives
        // fill dialog.
        symbolInput.clearFocus();
        if (objdialog
                .getTag()
                .equalsIgnoreCase("CheckPINDialogFragment")) { // Confirm Dialog
            final ArrayList cancelList =
                    objdialog.getArguments().getParcelableArrayList("cancelList");
            // An empty PIN shows an error whose OK button carries the cancel list, through
            // AlertClickListener mode 1.
            if (inputData.isEmpty()) {
                // handle empty input
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(this.getActivity());
                builder2.setTitle("Error!");
                builder2.setMessage("Please enter PIN.");
                builder2.setPositiveButton(
                        "OK",
                        new AlertClickListener(
                                1,
                                this,
                                cancelList));
                builder2.show();
            } else {
                // Quote status 0 cancels equity orders and 1 or 2 derivatives orders; the PIN is
                // passed as the first argument.
                final int mode = this.accountInfo.quoteStatus;
                if (mode == 0) {
                    // --- Equity Only ---
                    cancelOrderList(inputData, cancelList);
                } else if (mode == 1 || mode == 2) {
                    // --- Derivative Only ---
                    cancelOrders(inputData, cancelList);
                }
            }
        } else if (objdialog
                .getTag()
                .equalsIgnoreCase(
                        "FillPINDialogFragmentEQ")) { // Equity Fill Dialog.
            if (inputData.isEmpty()) {
                // handle empty input
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(this.getActivity());
                builder2.setTitle("Error!");
                builder2.setMessage("Please enter PIN.");
                builder2.setPositiveButton(
                        "OK",
                        new PinFillListener(
                                ClickFragment.this, 3));
                builder2.show();
            } else {
                // auto fill pin when back to click section.
                this.pinEquity.setText(inputData);
                // Places the order that was saved when the dialog opened.
                this.placeEquityOrder(lastOrderType, lastStatus);
            }
        } else if (objdialog
                .getTag()
                .equalsIgnoreCase(
                        "FillPINDialogFragmentDV")) { // Deriv Fill Dialog.
            if (inputData.isEmpty()) {
                // handle empty input
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(this.getActivity());
                builder2.setTitle("Error!");
                builder2.setMessage("Please enter PIN.");
                builder2.setPositiveButton("OK", new PinFillListener(ClickFragment.this, 2));
                builder2.show();
            } else {
                // auto fill pin when back to click section.
                this.pinDeriv.setText(inputData);
                // Places the saved derivatives order the same way.
                this.placeDerivOrder(lastOrderType, lastStatus);
            }
        }
    }

    // *************************************************************//
    // ********************** Order Confirm Dialog ******************//
    // *************************************************************//
    public final void showConfirmDialog(final String message, final String price, final String side) {
        // An empty side shows nothing. Confirm passes the price and side on to
        // ConfirmClickListener; Cancel and the back key do nothing.
        if (side.isEmpty()) {
            return;
        }
        TextView tv = new TextView(this.getActivity());
        tv.setText(message);
        // The padding is in pixels.
        tv.setPadding(30, 30, 30, 30);
        tv.setGravity(Gravity.CENTER);
        TextView tvTitle = new TextView(this.getActivity());
        tvTitle.setText("Place Order Confirmation");
        tvTitle.setTextColor(getResources().getColor(R.color.txt_alert_title));
        tvTitle.setTextSize(23);
        tvTitle.setPadding(40, 40, 40, 40);
        tvTitle.setGravity(Gravity.CENTER);
        // Display order confirmation popup
        final AlertDialog.Builder builder2 = new AlertDialog.Builder(this.getActivity());
        builder2.setView(tv);
        builder2.setCustomTitle(tvTitle);
        builder2.setPositiveButton(
                "Confirm",
                new ConfirmClickListener(
                        0,
                        ClickFragment.this, price, side));
        builder2.setNegativeButton(
                "Cancel",
                new NoOpDialogListener(1));
        builder2.setOnCancelListener(
                new NoOpCancelListener());
        builder2.show();
    }

    /**
     * Builds and sends the equity order from the current inputs, then resets the form.
     */
    public final void placeOrder2(String price, String side) {
        if (side.isEmpty()) {
            return;
        }
        final OrderRequestHolder orderRequest = new OrderRequestHolder();
        final String accountNo = this.sessionManager.getDefaultInstrument().accountNo;
        final String symbol = symbolInput.getText().toString();
        final String volume = volumeEquity.getText().toString().replaceAll(",", "");
        // The price goes out through QuoteHelpers.parseRounded, rounded to 2 decimals. Concatenating
        // with "" makes it a String whatever the formatter returns.
        final String formattedPrice = "" + androidx.emoji2.text.QuoteHelpers.parseRounded(2, price);
        final String pin = pinEquity.getText().toString();
        final QuickPriceType buySellListener = this.buySellListener;
        final SettingManager accountState = this.accountState;
        final boolean purchase = accountState.nvdr;
        final ValidityType accountInfo = this.clientInfo;
        // This flag is "Y" when the confirmation pop-up is off, the opposite of the condition
        // under which placeOrder sends "Y".
        String removeNCB1 = "";
        if (accountState.confirmationPopup) {
            removeNCB1 = "";
        } else {
            removeNCB1 = "Y";
        }
        if (this.sessionManager.getDefaultInstrument().accountNo != null
                && this.sessionManager.getFutureInfo(this.sessionManager.getDefaultInstrument().accountNo) != null) {
            String removeNCB2 =
                    this.sessionManager
                            .getFutureInfo(this.sessionManager.getDefaultInstrument().accountNo)
                            .accountType;
        }
        // Argument order: side, symbol, volume, price, PIN, price type, NVDR, validity, then the
        // flag.
        orderRequest.input = new OrderRequestHolder.OrderFormInput(side, symbol, volume, formattedPrice, pin,
                buySellListener,
                purchase,
                accountInfo, "",
                removeNCB1,
                "", "");

        try {
            OrderDialogHelper.getInstance()
                    .placeEquityOrder(
                            orderRequest,
                            this.getActivity().getString(R.string.click_page_id),
                            this.getActivity(),
                            null);

            // Inputs are reset, the book reloaded and pendingEquityOrder cleared only after placeOrder
            // returns. When it throws, all three are skipped and the inputs keep what was typed.
            resetInputs();
            resetForm();
            sessionManager.pendingEquityOrder = null;
        } catch (Exception e) {
            Log.e("Place Order Exception", String.valueOf(e.getMessage()));
            e.printStackTrace();
            RealtimeDispatcher client = (RealtimeDispatcher) this.clientHolder.helper;
            androidx.activity.UiText.showError("Can't Connect To Server", client);
        }
    }

    /**
     * Replaces the pending positions with list. Changes still waiting are committed first so they
     * are not lost, and the very first call commits at once. The rows are then redrawn, committed
     * and rewired.
     */
    public final void updateOrderList(ArrayList<InstrumentDetail> list) {
        ClickOrderListHelper controller = orderManager;
        if (controller.buyOrderDirty) {
            controller.commitPendingPositions();
        }
        ArrayList<InstrumentDetail> orders = controller.pendingPositions;
        orders.clear();
        orders.addAll(list);
        controller.buyOrderDirty = true;
        if (!controller.buyOrderInit) {
            controller.commitPendingPositions();
            controller.buyOrderInit = true;
        }
        refreshDerivOrders();
        orderManager.commitPendingPositions();
        updateRowTouchListeners();
    }

    /**
     * Each label becomes a ValueLabel whose text and value are the same string.
     */
    public final void setPositionChoices(String positionType, ArrayList<String> list) {
        // Position Spinner
        String[] array = list.toArray(new String[0]);
        ValueLabel[] array2 = null;
        if (array != null) {
            if (array.length != array.length) {
                array2 = new ValueLabel[0];
            } else {
                array2 = new ValueLabel[array.length];
                for (int index = 0; index < array.length; ++index) {
                    array2[index] = new ValueLabel(array[index], array[index]);
                }
            }
        } else {
            array2 = new ValueLabel[0];
        }

        // Each choice is shown through LanguageSpinnerAdapter.
        final LanguageSpinnerAdapter adapter = new LanguageSpinnerAdapter(this.getActivity(), array2);
        positionDeriv.setAdapter(adapter);
        positionDeriv.setPrompt(getStringRes(R.string.bs_click_select_position));
        positionDeriv.setOnItemSelectedListener(new PositionSpinnerListener(ClickFragment.this, list));
        // Enabled only with more than two choices: Open, Close and Cancel enable it, while the
        // auto label and Cancel do not.
        positionDeriv.setEnabled(list.size() > 2);

        // A, O and C map to the texts "Auto", "Open" and "Close". The spinner moves only when the
        // list holds that exact text. A null type leaves the spinner on its first entry.
        if (positionType != null) {
            // select item
            String selected;
            if ("A".equalsIgnoreCase(positionType)) {
                selected = "Auto";
            } else if ("O".equalsIgnoreCase(positionType)) {
                selected = "Open";
            } else if ("C".equalsIgnoreCase(positionType)) {
                selected = "Close";
            } else {
                selected = "";
            }
            int selectIndex = list.indexOf(selected);
            if (selectIndex >= 0 && selectIndex < list.size()) {
                positionDeriv.setSelection(selectIndex);
            }
        }
    }

    /**
     * Acts only when the last reference message came from this broker. Equity accounts update the
     * icon only when the message names their own front: PUSH-SEOS hides it, push shows the push
     * image only on a PUSH connection, and anything else shows the pull image. Derivatives react
     * only to SEOSD and never change visibility; every other case shows pull.
     */
    public final void updatePushPullMode() {
        if (sessionManager.connection.brokerId.equals(accountId)) {
            if (sessionManager
                    .getDefaultInstrument()
                    .isEquityMarket()) {
                AccountEquityInfo ea =
                        sessionManager.getFutureInfo(
                                sessionManager.getDefaultInstrument().accountNo);
                if ((ea.isDgw() && lastSymbol.equalsIgnoreCase("DGW"))
                        || (ea.isFis() && lastSymbol.equalsIgnoreCase("FIS"))
                        || (ea.isSeos() && lastSymbol.equalsIgnoreCase("SEOS"))) {
                    if (lastVolume.equalsIgnoreCase("PUSH-SEOS")) {
                        modePushPull.setVisibility(View.INVISIBLE);
                    } else if (lastVolume.equalsIgnoreCase("push")) {
                        modePushPull.setVisibility(View.VISIBLE);
                        if (connectionState == ConnectionState.PUSH) {
                            modePushPull.setImageResource(R.drawable.icon_push);
                        } else {
                            modePushPull.setImageResource(R.drawable.icon_pull);
                        }
                    } else {
                        modePushPull.setVisibility(View.VISIBLE);
                        modePushPull.setImageResource(R.drawable.icon_pull);
                    }
                }
            } else if (sessionManager
                    .getDefaultInstrument()
                    .isDerivativeMarket()) {
                if (lastSymbol.equalsIgnoreCase("SEOSD")) {
                    if (lastVolume.equalsIgnoreCase("push")) {
                        if (connectionState == ConnectionState.PUSH) {
                            modePushPull.setImageResource(R.drawable.icon_push);
                        } else {
                            modePushPull.setImageResource(R.drawable.icon_pull);
                        }
                    } else {
                        modePushPull.setImageResource(R.drawable.icon_pull);
                    }
                }
            } else {
                modePushPull.setImageResource(R.drawable.icon_pull);
            }
        } else {
            modePushPull.setImageResource(R.drawable.icon_pull);
        }
    }

    /**
     * Sets the selection and the text, subscribes to the quote without forcing, and closes the
     * suggestion list.
     */
    public final void setSymbol(String symbol) {
        this.selectedSymbol = symbol;
        this.symbolInput.setText(symbol);
        this.requestQuote(symbol, false);
        this.symbolInput.dismissDropDown();
    }

    /**
     * Records the symbol as recently viewed, then subscribes two entries for it, one of type "I"
     * and one of type "M".
     */
    public final void requestQuote(String symbol, boolean force) {
        RecentQuoteSymbols.getInstance().selectSymbol(symbol, force);

        String exchange = Session.getInstance().pendingCode;

        String[] tags;

        tags = new String[2];
        tags[0] = symbol;
        tags[1] = symbol;

        String[] types;
        types = new String[2];
        types[0] = "I";
        types[1] = "M";

        app.subscription.QuoteSubscription subscribeQuoteRequest = app.subscription.QuoteSubscription.create(tags, types);

        final RealtimeDispatcher client = (RealtimeDispatcher) this.clientHolder.helper;
        client.subscribe("buysell.click", subscribeQuoteRequest);
    }

    /**
     * Drop target for buy rows. Returning true for DRAG_STARTED keeps this view receiving events
     * for the drag; unknown actions return false.
     */
    public final class RightTrashDragListener implements View.OnDragListener {
        @Override
        public final boolean onDrag(View v, DragEvent e) {
            switch (e.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    rightTrashIcon.setImageResource(R.drawable.bs_click_cancel_order_active);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    rightTrashIcon.setImageResource(R.drawable.bs_click_cancel_order);
                    break;
                case DragEvent.ACTION_DROP:
                    // The clip text is the row index from DragStartListener; -1 means no row and
                    // is ignored.
                    ClipData.Item item = e.getClipData().getItemAt(0);
                    String dragData = item.getText().toString();
                    int id = Integer.parseInt(dragData);

                    if (id != -1) {
                        HashMap order = priceRows.get(id);
                        ArrayList<String> cancelOrderList = (ArrayList<String>) order.get("buy");
                        // A row without a "buy" list refuses the drop.
                        if (cancelOrderList == null) {
                            return false;
                        }

                        // With several orders at the row, the helper's list of matching orders
                        // opens so one can be chosen; a single order is cancelled directly.
                        if (cancelOrderList.size() > 1) {
                            if (accountInfo.quoteStatus == 0) {
                                orderManager.showMatchingOrders(
                                        order.get("price").toString(),
                                        "Buy",
                                        pinEquity);
                            } else if (accountInfo.quoteStatus == 2
                                    || accountInfo.quoteStatus == 1) {
                                orderManager.showMatchingOrders(
                                        order.get("price").toString(),
                                        "Long",
                                        pinDeriv);
                            }
                        } else if (cancelOrderList.size() == 1) {
                            // The typed PIN for the current side is used when present: equity
                            // needs pinEquity and derivatives need pinDeriv. Otherwise the saved
                            // PIN is used, or the PIN dialog opens. For example, status 1 with an
                            // empty derivatives field and no saved PIN opens the dialog.
                            if (accountInfo.quoteStatus != 0
                                    || pinEquity.getText().length() != 0) {
                                if ((accountInfo.quoteStatus != 2
                                                && accountInfo.quoteStatus != 1)
                                        || pinDeriv.getText().length() != 0) {
                                    if (accountInfo.quoteStatus == 0) {
                                        // --- Equity Only ---
                                        cancelOrderList(
                                                pinEquity.getText().toString(), cancelOrderList);
                                    } else if (accountInfo.quoteStatus == 1
                                            || accountInfo.quoteStatus == 2) {
                                        // --- Derivative Only ---
                                        cancelOrders(pinDeriv.getText().toString(), cancelOrderList);
                                    }
                                } else {
                                    if (accountState.savePin) {
                                        if (accountInfo.quoteStatus == 0) {
                                            cancelOrderList(accountState.savePinOption.label, cancelOrderList);
                                        } else if (accountInfo.quoteStatus == 1
                                                || accountInfo.quoteStatus == 2) {
                                            cancelOrders(accountState.savePinOption.label, cancelOrderList);
                                        }
                                    } else {
                                        showCheckPinDialog(cancelOrderList);
                                    }
                                }
                            } else {
                                // no pin => request long session
                                if (accountState.savePin) {
                                    if (accountInfo.quoteStatus == 0) {
                                        cancelOrderList(accountState.savePinOption.label, cancelOrderList);
                                    } else if (accountInfo.quoteStatus == 1
                                            || accountInfo.quoteStatus == 2) {
                                        cancelOrders(accountState.savePinOption.label, cancelOrderList);
                                    }
                                } else {
                                    showCheckPinDialog(cancelOrderList);
                                }
                            }
                        }
                    }
                    break;

                // Runs whether or not the drop landed here.
                case DragEvent.ACTION_DRAG_ENDED:
                    rightTrash.setVisibility(View.GONE);
                    rightTrashIcon.setImageResource(R.drawable.bs_click_cancel_order);
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Drop target for sell rows, handled like RightTrashDragListener but with the "sell" list and
     * the Sell/Short labels.
     */
    public final class LeftTrashDragListener implements View.OnDragListener {
        @Override
        public final boolean onDrag(View v, DragEvent e) {
            switch (e.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    leftTrashIcon.setImageResource(R.drawable.bs_click_cancel_order_active);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    leftTrashIcon.setImageResource(R.drawable.bs_click_cancel_order);
                    break;
                case DragEvent.ACTION_DROP:
                    ClipData.Item item = e.getClipData().getItemAt(0);
                    String dragData = item.getText().toString();
                    int id = Integer.parseInt(dragData);

                    if (id != -1) {
                        HashMap order = priceRows.get(id);
                        ArrayList<String> cancelOrderList =
                                (ArrayList<String>) order.get("sell");
                        if (cancelOrderList == null) {
                            return false;
                        }

                        if (cancelOrderList.size() > 1) {
                            // Show position fragment
                            if (accountInfo.quoteStatus == 0) {
                                orderManager.showMatchingOrders(
                                        order.get("price").toString(),
                                        "Sell",
                                        pinEquity);
                            } else if (accountInfo.quoteStatus == 2
                                    || accountInfo.quoteStatus == 1) {
                                orderManager.showMatchingOrders(
                                        order.get("price").toString(),
                                        "Short",
                                        pinDeriv);
                            }
                        } else if (cancelOrderList.size() == 1) {
                            // This is the negation of the condition in the right trash listener:
                            // it is true when the current side's PIN field is empty, so the saved
                            // PIN or the dialog is used.
                            if (!(accountInfo.quoteStatus != 0
                                            || pinEquity.getText().length() != 0)
                                    || !(accountInfo.quoteStatus != 2
                                                    && accountInfo.quoteStatus != 1
                                            || pinDeriv.getText().length() != 0)) {
                                // no pin => use long session or ask for the pin
                                if (accountState.savePin) {
                                    if (accountInfo.quoteStatus == 0) {
                                        cancelOrderList(accountState.savePinOption.label, cancelOrderList);
                                    } else if (accountInfo.quoteStatus == 1
                                            || accountInfo.quoteStatus == 2) {
                                        cancelOrders(accountState.savePinOption.label, cancelOrderList);
                                    }
                                } else {
                                    showCheckPinDialog(cancelOrderList);
                                }
                            } else {
                                // pin entered
                                if (accountInfo.quoteStatus == 0) {
                                    // --- Equity Only ---
                                    cancelOrderList(
                                            pinEquity.getText().toString(), cancelOrderList);
                                } else if (accountInfo.quoteStatus == 1
                                        || accountInfo.quoteStatus == 2) {
                                    // --- Derivative Only ---
                                    cancelOrders(pinDeriv.getText().toString(), cancelOrderList);
                                }
                            }
                        }
                    }
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                    leftTrashIcon.setImageResource(R.drawable.bs_click_cancel_order);
                    leftTrash.setVisibility(View.GONE);
                    break;
                default:
                    return false;
            }
            return true;
        }
    }
}
