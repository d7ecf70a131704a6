package com.brabetix.streaming.buysell;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.BindViews;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.CustomEditText;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import account.AccountInfo;
import callback.ActivityCallback;
import callback.ChangeListener;
import config.VolumeConfig;
import connection.ConnectionStatus;
import core.BookController;
import core.ServerClock;
import events.OrderPlacedEvent;
import fragment.BaseFragment;
import model.OrderItem;
import pin.PinDialogFragment;
import request.OrderRequest;
import session.AppConfig;
import session.ClientHolder;
import session.SessionManager;
import state.AccountState;

/**
 * Binds the twelve-row price ladder plus separate equity and derivative PIN, volume and refresh
 * inputs. The suppression is needed because the binding annotations take R.id fields, and lint
 * flags those as possibly non-constant.
 */
@SuppressLint("NonConstantResourceId")
public class ClickFragment extends BaseFragment implements ActivityCallback, ChangeListener, BookController.BookControllerListener,
        PinDialogFragment.BuyOrderSelectListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    // Volume Pop-Up
    @BindView(R.id.click_quick_vol_eq_dialog)
    QuickVolumeDialog volPopupEQ;

    @BindView(R.id.click_quick_vol_dv_dialog)
    QuickVolumeDialog volPopupDV;

    // Search Bar
    @BindView(R.id.bs_search_stock)
    StreamingImageView searchStock;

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
     * Each of these binds the same view as the matching priceTextBox entry, so priceText1 and
     * priceTextBox[0] are one view. A change made through either name shows in both.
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

    @BindViews({R.id.click_sell_side_upper_layout_1, R.id.click_sell_side_upper_layout_2, R.id.click_sell_side_upper_layout_3, R.id.click_sell_side_upper_layout_4, R.id.click_sell_side_upper_layout_5, R.id.click_sell_side_upper_layout_6, R.id.click_sell_side_upper_layout_7, R.id.click_sell_side_upper_layout_8, R.id.click_sell_side_upper_layout_9, R.id.click_sell_side_upper_layout_10, R.id.click_sell_side_upper_layout_11, R.id.click_sell_side_upper_layout_12})
    LinearLayout[] offerVolUpperLayout;

    // offer All Vol Layout Upper
    @BindViews({R.id.click_sell_side_upper_vol_text_1, R.id.click_sell_side_upper_vol_text_2, R.id.click_sell_side_upper_vol_text_3, R.id.click_sell_side_upper_vol_text_4, R.id.click_sell_side_upper_vol_text_5, R.id.click_sell_side_upper_vol_text_6, R.id.click_sell_side_upper_vol_text_7, R.id.click_sell_side_upper_vol_text_8, R.id.click_sell_side_upper_vol_text_9, R.id.click_sell_side_upper_vol_text_10, R.id.click_sell_side_upper_vol_text_11, R.id.click_sell_side_upper_vol_text_12})
    AutofitTextView[] offerVolUpperTextBox;


    // All Sell Side
    @BindView(R.id.click_sell_side_layout_1) LinearLayout sellSide1;
    /**
     * These bind the same views as offerVolLayout, in the same order, so sellSide1 is
     * offerVolLayout[0].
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
     * These bind the same views as offerVolTextBox, so volSellSide1 is offerVolTextBox[0].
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


    public MainActivity activity;
    public GestureDetector gestureDetector;
    public ClientHolder clientHolder;
    public SessionManager sessionManager;
    public AppConfig appConfig;
    public AccountState accountState;
    public ConnectionStatus connectionState = ConnectionStatus.DISCONNECTED;
    /**
     * selectedSymbol starts null while the other strings start empty, so code reading it before a
     * symbol is chosen must allow for null.
     */
    public String accountId = "", selectedSymbol, lastSymbol = "", lastVolume = "", lastOrderType = "", lastStatus = "";

    public final HashSet pendingRequestIds = new HashSet<>();
    public final ArrayList<String> equitySymbols = new ArrayList<>();
    public final ArrayList<String> derivSymbols = new ArrayList<>();
    public final ArrayList<String> offerPrices = new ArrayList<>();
    public final ArrayList<String> offerVolumes = new ArrayList<>();
    /**
     * The 12 is only the initial capacity, matching the twelve ladder rows; the list still starts
     * empty, so get(0) throws until rows are added.
     */
    public final ArrayList<HashMap> priceRows = new ArrayList<>(12);
    public boolean ignoreSymbolChange = false;
    public int selectedIndex = 0;
    public boolean isDerivative = false;

    /**
     * This keeps at least two and at most three decimals with grouping. For example, 1234.5 gives
     * "1,234.50", 0.125 gives "0.125", and 1234.5678 rounds to "1,234.568".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#,##0.00#");
    /**
     * This shows no decimals, rounding half-even. For example, 1500000 gives "1,500,000" and 2.5
     * gives "2".
     */
    public final DecimalFormat volumeFormat = new DecimalFormat("#,##0");

    public BookController orderManager;

    public final AccountInfo defaultAccountInfo = new AccountInfo("", "");
    public boolean autoMode = false;

    public String lastSide = "O";

    /**
     * There is one flag per ladder row, so index 0 is row 1. Both arrays must stay at length 12 to
     * line up with the bound row views.
     */
    public final boolean[] buyRowFlags = new boolean[]{
            false, false,false,false,false,
            false, false,false,false,false, false, false};
    public final boolean[] sellRowFlags = new boolean[]{
            false, false,false,false,false,
            false, false,false,false,false, false, false};

    // Adds a just-sent order to the order list as pending, unless the list already holds it.
    public void onEventMainThread(final OrderPlacedEvent event) {

            // An order without an id cannot be matched against later updates, so it is dropped
            // rather than listed.
            if (event.orderId == null || event.orderId.isEmpty()) {
                return;
            }

            // The order may already be in the list, for example if an update for it arrived first.
            // Inserting it again would show the same order twice.
            for (int i = 0; i < orderManager.orders.size(); i++) {
                OrderItem order = orderManager.orders.get(i);
                if (event.orderId.equals(order.orderId)) {
                    return;
                }
            }

            OrderRequest event_list = event.request;
            VolumeConfig volumeType = event_list.getOrder().getPriceType();
            String sOrderType = "", orderPrice = "0.0";

            // Market-style and ATO orders keep the "0.0" price and get a type label. Every other
            // type keeps an empty label and takes the order's own price.
            if (volumeType == VolumeConfig.MP) {
                sOrderType = "MP";
            } else if (volumeType == VolumeConfig.MP_MKT) {
                sOrderType = "MP-MKT";
            } else if (volumeType == VolumeConfig.MP_MTL) {
                sOrderType = "MP-MTL";
            } else if (volumeType == VolumeConfig.ATO) {
                sOrderType = "ATO";
            } else {
                orderPrice = event_list.getOrder().getPrice();
            }

            // The time comes from the server clock rather than the device clock, so it lines up
            // with server-side order times.
            Date dateValue = ServerClock.instance.getCalendar().getTime();
            // Locale.US keeps the digits ASCII whatever the device locale. For example, 14:05:09
            // always prints as "14:05:09".
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
            String dateString = dateFormat.format(dateValue);

            OrderItem orderItem = new OrderItem();
            orderItem.orderId = event.orderId;
            orderItem.symbol = event_list.getOrder().getSymbol();
            orderItem.time = dateString;

            // "B" shows as "Long" and "S" as "Short". Any other side value is shown exactly as
            // received.
            if ("B".equals(event_list.getOrder().getSide())) {
                orderItem.side = "Long";
            } else if ("S".equals(event_list.getOrder().getSide())) {
                orderItem.side = "Short";
            } else {
                orderItem.side = event_list.getOrder().getSide();
            }

            // If the volume does not parse as a long, both volume fields are left unset and the
            // order is still added.
            try {
                long volume = Long.parseLong(event_list.getOrder().getVolume());
                orderItem.volume = volume;
                orderItem.remainingVolume = Long.parseLong(event_list.getOrder().getVolume());
            } catch (Exception e) {
                e.printStackTrace();
            }
            orderItem.price = Double.parseDouble(orderPrice);
            orderItem.priceType = sOrderType;
            // The order is marked pending until a server update replaces this status.
            orderItem.status = "Pending(S)";
            orderItem.position = event_list.getOrder().getPosition();
            orderItem.pending = true;

            // The order is inserted before the refresh and notify calls below, so they see the new
            // row.
            orderManager.insertOrder(-1,orderItem);

            refreshDerivOrders();
            orderManager.notifyOrdersChanged();

            // Row touch listeners are rebuilt last, after the list has changed.
            updateRowTouchListeners();
        }

    // Shows the trash target and starts dragging the long-pressed bid row.
    public final class DragStartListener implements View.OnLongClickListener {
        @Override
        public final boolean onLongClick(final View view) {

            // The trash target is shown before the drag starts so it is already visible to receive
            // the drop.
            rightTrash.setVisibility(View.VISIBLE);

            // rowAt stays -1 if the pressed view is not one of the bid upper layouts.
            int rowAt = -1, viewId = view.getId();

            // The loop has no break, so if two layouts shared an id, the last match would win.
            for (int i = 0; i < bidVolUpperLayout.length; i++) {
                if (bidVolUpperLayout[i].getId() == viewId) {
                    rowAt = i;
                }
            }

            // The row index travels as text, such as "3" for the fourth row, or "-1" when no row
            // matched. The drop side has to parse it back.
            ClipData.Item item = new ClipData.Item("" + rowAt);
            String[] mime = new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData data = new ClipData("BuyOrder", mime, item);
            View.DragShadowBuilder dsb = new View.DragShadowBuilder(view);
            // The pressed view itself is passed as the drag's local state, so a drop handler in
            // this process can reach it without reading the clip data.
            view.startDrag(data, dsb, view, 0);
            // Returning true consumes the long press, so no ordinary click fires after it.
            return true;
        }
    }

}
