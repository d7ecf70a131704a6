package com.brabetix.streaming.buysell;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.BindViews;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;

// Drag-start listener and bound view fields for the buy/sell click panel.
@SuppressLint("NonConstantResourceId")
public class ClickFragment extends td.BaseFragment implements e6.ActivityCallback, e6.ChangeListener, rd.BookController.BookControllerListener, hc.BuyOrderSelector.BuyOrderSelectListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * A static field shared by every instance; it refers to whichever instance was last assigned
     * to it.
     */
    public static ClickFragment current;

    // Starts dragging a buy order row; the clip carries the row's index in bidVolUpperLayout.
    public final class DragStartListener implements View.OnLongClickListener {

        @Override
        public final boolean onLongClick(View view) {
            // Shows the right-side trash before the drag begins, so it is already visible while
            // the shadow moves.
            rightTrash.setVisibility(View.VISIBLE);
            // Stays -1 when the long-pressed view is not one of the twelve buy rows, and that -1
            // goes into the clip unchanged.
            int pos = -1;
            int viewID = view.getId();
            // The loop has no break, so if two rows shared an id the last match would win.
            for (int i = 0; i < bidVolUpperLayout.length; ++i) {
                if (bidVolUpperLayout[i].getId() == viewID) {
                    pos = i;
                }
            }
            // The row index travels as decimal text, so whatever handles the drop must parse it
            // back to an int and cope with "-1".
            final ClipData.Item item = new ClipData.Item(String.valueOf(pos));
            // The label "BuyOrder" and the plain-text MIME type are what a drop target can check
            // before reading the item.
            final ClipData dragData = new ClipData("BuyOrder", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
            final View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            // The pressed view is passed as local state, so a listener in the same window can get
            // it from DragEvent.getLocalState() without looking it up again. Flags 0 keeps the
            // drag inside this window.
            view.startDrag(dragData, myShadow, view, 0);
            // Returning true consumes the long press, so no click event follows it.
            return true;
        }
    }

    @BindView(R.id.bs_click_buyLabel)
    AutofitTextView buyLabel;
    @BindView(R.id.bs_click_current_price)
    AutofitTextView currentPrice;
    @BindView(R.id.bs_click_change_price)
    AutofitTextView changePrice;
    @BindView(R.id.bs_click_form)
    LinearLayout clickForm;
    @BindView(R.id.bs_click_order_reload_progress)
    LinearLayout clickOrderReload;
    @BindView(R.id.bs_click_eq_modePushPull)
    ImageView modePushPull;
    @BindView(R.id.bs_click_trash_left)
    LinearLayout leftTrash;
    @BindView(R.id.bs_click_icon_trash_left)
    ImageView leftTrashIcon;
    @BindView(R.id.bs_click_scrollview)
    ScrollView clickScroll;
    /**
     * The same views are also reachable through noOfBidTextBox, so a change made through either
     * field shows on one widget.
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
     * Only the first sell-side count has its own field; the other eleven are reached only through
     * noOfOfferTextBox.
     */
    @BindView(R.id.click_sell_side_no_of_order_text_1)
    AutofitTextView noOfSellOrderText1;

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
     * These are the same views as bidVolLayout, in the same order, so buySide1 is bidVolLayout[0].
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
     * The same views as bidAllVolTextBox, in the same order.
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

    @BindViews({R.id.click_buy_side_vol_text_1, R.id.click_buy_side_vol_text_2, R.id.click_buy_side_vol_text_3,
            R.id.click_buy_side_vol_text_4, R.id.click_buy_side_vol_text_5, R.id.click_buy_side_vol_text_6, R.id.click_buy_side_vol_text_7,
            R.id.click_buy_side_vol_text_8, R.id.click_buy_side_vol_text_9, R.id.click_buy_side_vol_text_10, R.id.click_buy_side_vol_text_11,
            R.id.click_buy_side_vol_text_12})
    AutofitTextView[] bidVolTextBox;
    @BindViews({R.id.click_buy_side_layout_1, R.id.click_buy_side_layout_2, R.id.click_buy_side_layout_3,
            R.id.click_buy_side_layout_4, R.id.click_buy_side_layout_5, R.id.click_buy_side_layout_6, R.id.click_buy_side_layout_7,
            R.id.click_buy_side_layout_8, R.id.click_buy_side_layout_9, R.id.click_buy_side_layout_10,
            R.id.click_buy_side_layout_11, R.id.click_buy_side_layout_12})
    LinearLayout[] bidVolLayout;
    @BindViews({R.id.click_buy_side_allvol_text_1, R.id.click_buy_side_allvol_text_2, R.id.click_buy_side_allvol_text_3,
            R.id.click_buy_side_allvol_text_4, R.id.click_buy_side_allvol_text_5, R.id.click_buy_side_allvol_text_6, R.id.click_buy_side_allvol_text_7,
            R.id.click_buy_side_allvol_text_8, R.id.click_buy_side_allvol_text_9, R.id.click_buy_side_allvol_text_10, R.id.click_buy_side_allvol_text_11,
            R.id.click_buy_side_allvol_text_12})
    AutofitTextView[] bidAllVolTextBox;
    /**
     * DragStartListener takes its drag index from this array, so reordering these ids changes
     * which index a dragged row reports.
     */
    @BindViews({R.id.click_buy_side_upper_layout_1, R.id.click_buy_side_upper_layout_2, R.id.click_buy_side_upper_layout_3,
            R.id.click_buy_side_upper_layout_4, R.id.click_buy_side_upper_layout_5, R.id.click_buy_side_upper_layout_6, R.id.click_buy_side_upper_layout_7,
            R.id.click_buy_side_upper_layout_8, R.id.click_buy_side_upper_layout_9, R.id.click_buy_side_upper_layout_10, R.id.click_buy_side_upper_layout_11,
            R.id.click_buy_side_upper_layout_12})
    LinearLayout[] bidVolUpperLayout;
    @BindViews({R.id.click_buy_side_upper_vol_text_1, R.id.click_buy_side_upper_vol_text_2, R.id.click_buy_side_upper_vol_text_3,
            R.id.click_buy_side_upper_vol_text_4, R.id.click_buy_side_upper_vol_text_5, R.id.click_buy_side_upper_vol_text_6, R.id.click_buy_side_upper_vol_text_7,
            R.id.click_buy_side_upper_vol_text_8, R.id.click_buy_side_upper_vol_text_9, R.id.click_buy_side_upper_vol_text_10, R.id.click_buy_side_upper_vol_text_11,
            R.id.click_buy_side_upper_vol_text_12})
    AutofitTextView[] bidVolUpperTextBox;
    /**
     * This holds the sell-side order counts, even though its name says offer rather than sell.
     */
    @BindViews({R.id.click_sell_side_no_of_order_text_1, R.id.click_sell_side_no_of_order_text_2,
            R.id.click_sell_side_no_of_order_text_3, R.id.click_sell_side_no_of_order_text_4,
            R.id.click_sell_side_no_of_order_text_5, R.id.click_sell_side_no_of_order_text_6,
            R.id.click_sell_side_no_of_order_text_7, R.id.click_sell_side_no_of_order_text_8,
            R.id.click_sell_side_no_of_order_text_9, R.id.click_sell_side_no_of_order_text_10,
            R.id.click_sell_side_no_of_order_text_11, R.id.click_sell_side_no_of_order_text_12})
    AutofitTextView[] noOfOfferTextBox;
    @BindViews({R.id.click_buy_side_no_of_order_text_1, R.id.click_buy_side_no_of_order_text_2,
            R.id.click_buy_side_no_of_order_text_3, R.id.click_buy_side_no_of_order_text_4,
            R.id.click_buy_side_no_of_order_text_5, R.id.click_buy_side_no_of_order_text_6,
            R.id.click_buy_side_no_of_order_text_7, R.id.click_buy_side_no_of_order_text_8,
            R.id.click_buy_side_no_of_order_text_9, R.id.click_buy_side_no_of_order_text_10,
            R.id.click_buy_side_no_of_order_text_11, R.id.click_buy_side_no_of_order_text_12})
    AutofitTextView[] noOfBidTextBox;
    /**
     * Sell-side count layouts, indexed like noOfOfferTextBox.
     */
    @BindViews({R.id.click_sell_side_no_of_order_layout_1, R.id.click_sell_side_no_of_order_layout_2,
            R.id.click_sell_side_no_of_order_layout_3, R.id.click_sell_side_no_of_order_layout_4,
            R.id.click_sell_side_no_of_order_layout_5, R.id.click_sell_side_no_of_order_layout_6,
            R.id.click_sell_side_no_of_order_layout_7, R.id.click_sell_side_no_of_order_layout_8,
            R.id.click_sell_side_no_of_order_layout_9, R.id.click_sell_side_no_of_order_layout_10,
            R.id.click_sell_side_no_of_order_layout_11, R.id.click_sell_side_no_of_order_layout_12})
    LinearLayout[] noOfOfferLayout;
    /**
     * Buy-side count layouts, indexed like noOfBidTextBox.
     */
    @BindViews({R.id.click_buy_side_no_of_order_layout_1, R.id.click_buy_side_no_of_order_layout_2,
            R.id.click_buy_side_no_of_order_layout_3, R.id.click_buy_side_no_of_order_layout_4,
            R.id.click_buy_side_no_of_order_layout_5, R.id.click_buy_side_no_of_order_layout_6,
            R.id.click_buy_side_no_of_order_layout_7, R.id.click_buy_side_no_of_order_layout_8,
            R.id.click_buy_side_no_of_order_layout_9, R.id.click_buy_side_no_of_order_layout_10,
            R.id.click_buy_side_no_of_order_layout_11, R.id.click_buy_side_no_of_order_layout_12})
    LinearLayout[] noOfBidLayout;

    public rd.BookController orderManager;
    public rd.OrderSubmitter orderRequestHelper;
    public x7.OrderCountListener clientInfo;
    public ArrayAdapter<String> orderAdapter;
    public String marketType;
    public boolean isEquityMode;
    public View rootView;
    public q6.BidAskSnapshot accountInfo;
    public x7.VolumeConfig derivPriceType;
    public x7.PriceLevelListener buySellListener;
    public byte orderSide;
}
