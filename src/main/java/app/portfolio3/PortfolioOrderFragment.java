/*
 * Lists the default account's open orders, either equity or derivatives, and lets the user cancel
 * or change them. onCreateView binds the views and stores one selection panel as the tag of each
 * list container, and every later method reads the active panel back through that tag, so
 * onCreateView must run first. onVisible registers with the shared ResultHandler, subscribes to
 * "portfolio.order" updates and requests a snapshot. The onEventMainThread overloads then upsert
 * locally placed orders and realtime pushes into the panel adapters, with new rows going to the
 * top. isEquityMode picks the panel, pendingTags collects the tags of requests in flight, and
 * onInvisible leaves selection mode and unsubscribes.
 */
package app.portfolio3;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.brabetix.r2d2.message.ConfigMessage;
import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.r2d2.message.SecurityInfoMessage;
import com.brabetix.r2d2.message.SessionProfile;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import com.brabetix.streaming.util.AccountApiImpl;
import com.brabetix.streaming.util.AccountHashMap;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.BackgroundExecutor;
import com.brabetix.streaming.util.ParseUtils;
import com.brabetix.streaming.util.ServerClock;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.listview.RefreshListView;

import app.alert.MiscTaskRunnable;
import app.account4.AccountEquityInfo;
import app.account4.AccountInfo;
import app.account4.DerivativesAccountInfo;
import app.api.EventParams;
import app.binding.OrderEqHeaderBinding;
import app.dialog2.DialogHelper;
import com.brabetix.streaming.event.AccountChangedEvent;
import app.event.ErrorMessage;
import app.event.FakeOrderPush;
import app.event.FakeOrderPushDeriv;
import app.event.PlaceholderEventP;
import app.http.HttpMethod;
import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.order.types.PriceTypeLabel;
import app.order.types.QuickPriceType;
import app.orderview.OrderSelectionPanel;
import app.orderview.SelectablePositionsPanel;
import app.payoff.OrderDetailBinding;
import app.pin.CheckPinDialog;
import app.session2.Session;
import app.tabs.BaseFragment;
import app.task.RetryLoadRunnable;
import app.theme.ThemeManager;
import app.trading.dto.ModifyOrderBody;
import app.trading.dto.ModifyOrderInput;
import app.trading.dto.OrderRequestHolder;
import app.trading.dto.PlaceOrderRequest;
import app.ui.ClickDispatcher2;
import app.ui.SecondaryClickDispatcher;
import adapters.ChangeOrderAdapter;
import adapters.OrderEqListAdapter;
import ki.d0_2;
import ki.d_2;
import ki.e_2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

/**
 * Besides showing orders, the fragment is the PIN dialog listener, so an entered PIN goes straight
 * to cancelSelectedOrders. onCreateView also installs it into static listener slots of ParseUtils
 * and BackgroundExecutor.
 */
public class PortfolioOrderFragment extends BaseFragment implements OrderStateListener, CheckPinDialog.PinDialogListener, LocalizedNameProvider
{
    /**
     * Child 0 holds the equity view and child 1 the derivatives view; onVisible and loadPortfolio
     * switch it together with isEquityMode.
     */
    public ViewFlipper dealFlipper;
    /**
     * One text view serves both panels: it becomes the equity panel's headerText and the
     * derivatives panel's selectAllLabel, so count text and colour changes show for whichever
     * market is active. onInvisible resets it to "View Detail".
     */
    public StreamingTextView dealDataText;
    /**
     * Reset to "Cancel Order" on each onInvisible; its clicks go to ClickDispatcher2 with code 12.
     */
    public StreamingTextView multiCancelText;
    /**
     * Its tag holds the OrderSelectionPanel; every equity handler casts getTag() and relies on
     * onCreateView having set it.
     */
    public LinearLayout eqContainer;
    /**
     * Its tag holds the SelectablePositionsPanel that every derivatives handler reads.
     */
    public LinearLayout dvContainer;
    /**
     * The load methods show one of these two header layouts at a time: loadEqPortfolio shows this
     * one and hides dvPanel, and loadDvPortfolio does the reverse.
     */
    public LinearLayout eqPanel;
    public LinearLayout dvPanel;
    /**
     * Found inside each container by R.id.listView; the load methods call finishRefresh on it when
     * the account is null, so the refresh does not stay open.
     */
    public RefreshListView eqListView;
    public RefreshListView dvListView;
    /**
     * All requests and publications go through hub.helper cast to RealtimeDispatcher, so the cast
     * assumes that is its runtime type.
     */
    public final ResultHandler hub = ResultHandler.instance;
    /**
     * Each request's tag is added before dispatch; the equity change callback removes its tag both
     * on failure and on response.
     */
    public final HashSet pendingTags = new HashSet();
    /**
     * Holds both list views only so one loop can attach a refresh listener to each.
     */
    public final ArrayList<RefreshListView> refreshListViews = new ArrayList<>();
    /**
     * True only between onVisible and onInvisible; the AccountChangedEvent handler returns early
     * when it is false.
     */
    public boolean isActive;
    /**
     * The hosting activity, cast in onCreateView and used as the context for every progress
     * dialog.
     */
    public MainActivity activity;

    /**
     * Set to -1 by onCreateView and again at the end of onVisible; updateCancelButton only stores
     * values of zero or more.
     */
    public int selectedCount;
    /**
     * Mirrors the flag last passed to setSelectionMode; updateCancelButton uses it to choose
     * between count text and colour.
     */
    public boolean selectionMode;
    /**
     * True after an equity account is loaded and false after a derivatives one. It decides which
     * container tag updateCancelButton and setSelectionMode read and which byte statuses
     * onInvisible publishes.
     */
    public boolean isEquityMode;

    /**
     * The returned key is the same "portfolio.order" string that subscribeOrders and onInvisible
     * publish under.
     */
    @Override
    public final String getDisplayName()
    {
        return "portfolio.order";
    }

    /**
     * Records a selection count and ignores negative values. In selection mode, the button text
     * shows how many orders the active panel has selected, e.g. "Submit to cancel 3 order", and is
     * cleared at zero. Otherwise UiUtils.setTextColor is applied with the buttonText colour name.
     */
    public final void updateCancelButton(int type)
    {
        if (type >= 0)
        {
            this.selectedCount = type;
            if (this.selectionMode)
            {
                int selectedCount = 0;
                if (this.isEquityMode)
                {
                    // The shown number is re-read from the active panel rather than taken from the
                    // argument, so the text can differ from the stored selectedCount.
                    selectedCount = ((OrderSelectionPanel)eqContainer.getTag()).refreshSelectionState();
                }
                else
                {
                    selectedCount = ((SelectablePositionsPanel)dvContainer.getTag()).getSelectedCount();
                }
                if (selectedCount <= 0)
                {
                    this.dealDataText.setText("");
                }
                else
                {
                    this.dealDataText.setText("Submit to cancel " + selectedCount + " order");
                }
            }
            else
            {
                com.google.gson.internal.UiUtils.setTextColor(dealDataText, ThemeManager.UiColor.buttonText.toString());
            }
        }
    }

    /**
     * Handles a change of default account while the fragment is visible. It shows the empty layout
     * of the panel for the new account's market, greys the button text and reloads through
     * loadPortfolio; nothing happens while inactive.
     */
    public void onEventMainThread(AccountChangedEvent event)
    {
        if (!isActive)
            return;
        // Unlike onVisible, this method does not null-check the default account. An account that
        // is neither equity nor derivatives skips straight to loadPortfolio, which then schedules
        // a retry.
        AccountInfo currentInstrument = Session.getInstance().getDefaultInstrument();
        if ( currentInstrument.isEquityMarket())
        {
            OrderSelectionPanel holder = (OrderSelectionPanel)eqContainer.getTag();
            holder.emptyLayout.setVisibility(View.VISIBLE);
        }
        else if (  currentInstrument.isDerivativeMarket())
        {
            SelectablePositionsPanel holder = (SelectablePositionsPanel)dvContainer.getTag();
            holder.emptyLayout.setVisibility(View.VISIBLE);
        }

        com.google.gson.internal.UiUtils.setTextColor(dealDataText, ThemeManager.UiColor.buttonTextDisable.toString());
        loadPortfolio();
    }

    /**
     * Looks up the required views one by one and builds panels and listeners only once all of them
     * are present. missingId names the lookup that failed, so if the flipper is absent the
     * exception reads "Missing required view with ID: " followed by the flipper's resource name.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.pf_order, container, false);
        // id of the first required child view that could not be found
        int missingId = R.id.dv_list;
        // The derivatives and equity lists are included layouts, bound through their own binding
        // classes to reach their root and header views.
        View dvListRoot = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dv_list);
        if (dvListRoot != null)
        {
            OrderDetailBinding orderDetail = OrderDetailBinding.bind(dvListRoot);
            View eqListRoot = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.eq_list);
            if (eqListRoot != null)
            {
                OrderEqHeaderBinding orderEq = OrderEqHeaderBinding.bind(eqListRoot);
                missingId = R.id.flipper_dealsum;
                ViewFlipper flipperOrder = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.flipper_dealsum);
                if (flipperOrder != null)
                {
                    missingId = R.id.line_at_bottom;
                    // This view is only checked for presence; it is not kept.
                    if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.line_at_bottom) != null)
                    {
                        RelativeLayout rootLayout = (RelativeLayout) view;
                        missingId = R.id.pf_order_tv_dealdata;
                        StreamingTextView pfOrderTvDealdata = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pf_order_tv_dealdata);
                        if (pfOrderTvDealdata != null)
                        {
                            missingId = R.id.pf_order_tv_multicancel;
                            StreamingTextView pfOrderTvMulticancel = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pf_order_tv_multicancel);
                            if (pfOrderTvMulticancel != null)
                            {
                                multiCancelText = pfOrderTvMulticancel;
                                dealDataText = pfOrderTvDealdata;
                                // Containers and header panels come from the two bindings; the
                                // containers later carry the panel objects as tags.
                                eqContainer = (LinearLayout) orderEq.rootView;
                                dvContainer = (LinearLayout) orderDetail.root;
                                eqPanel = (LinearLayout) orderEq.firstView;
                                dvPanel = (LinearLayout) orderDetail.orderHeader;
                                dealFlipper = flipperOrder;

                                // The panel object owns the list view and adapter, and storing it
                                // as the container tag is how every other method reaches it.
                                OrderSelectionPanel eqPanel = new OrderSelectionPanel(eqContainer);
                                eqPanel.headerText = dealDataText;
                                eqContainer.setTag(eqPanel);
                                // The click and long-click listeners get both the fragment and the
                                // panel, so they can act on the rows and on fragment state.
                                AccountItemClickListener eqItemClickListener = new AccountItemClickListener(this, eqPanel);
                                AccountItemLongClickListener eqItemLongClickListener = new AccountItemLongClickListener(this, eqPanel);
                                eqPanel.listView.setOnItemClickListener(eqItemClickListener);
                                eqPanel.listView.setOnItemLongClickListener(eqItemLongClickListener);

                                SelectablePositionsPanel dvPanel = new SelectablePositionsPanel(dvContainer);
                                dvPanel.selectAllLabel = dealDataText;
                                dvContainer.setTag(dvPanel);
                                DerivItemClickListener onItemSelectionListener = new DerivItemClickListener(this, dvPanel);
                                DerivItemLongClickListener onItemCancelListener = new DerivItemLongClickListener(this, dvPanel);
                                dvPanel.listView.setOnItemClickListener(onItemSelectionListener);
                                dvPanel.listView.setOnItemLongClickListener(onItemCancelListener);
                                dvListView = dvContainer.findViewById(R.id.listView);
                                refreshListViews.add(dvListView);
                                eqListView = eqContainer.findViewById(R.id.listView);
                                refreshListViews.add(eqListView);
                                // Each list gets its own refresh listener, built with this
                                // fragment and that particular list.
                                for (final RefreshListView listView : refreshListViews)
                                {
                                    listView.setRefreshListener(new io.sentry.android.core.PortfolioOrderRefreshListener(PortfolioOrderFragment.this, listView));
                                }
                                activity = (MainActivity) this.getActivity();
                                // Starts with no recorded selection count; see updateCancelButton.
                                selectedCount = -1;
                                // The two button texts dispatch their clicks through shared
                                // dispatcher classes keyed by 15 and 12.
                                dealDataText.setOnClickListener(new SecondaryClickDispatcher(this, 15));
                                multiCancelText.setOnClickListener(new ClickDispatcher2(this, 12));
                                // These static fields now hold this instance as writer and
                                // listener, and they keep whichever instance ran onCreateView
                                // last.
                                ParseUtils.primaryWriter = this;
                                ParseUtils.secondaryWriter = this;
                                BackgroundExecutor.primaryListener = this;
                                BackgroundExecutor.secondaryListener = this;
                                return rootLayout;
                            }
                        }
                    }
                }
            }
            else
            {
                // Reached only when eq_list is missing; when dv_list is missing, missingId keeps
                // its initial value.
                missingId = R.id.eq_list;
            }
        }
        // Turns the failing ID into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Adds a derivatives order placed from this device as a "Pending(S)" row before the server
     * reports it. Nothing happens when the order number is null or empty, or when a row already
     * carries it in symbol, so a repeated push does not add a second row.
     */
    public void onEventMainThread(FakeOrderPushDeriv event)
    {
        if (event.orderNo != null && !event.orderNo.isEmpty())
        {
            SelectablePositionsPanel holder = (SelectablePositionsPanel) dvContainer.getTag();
            for (int i = 0; i < holder.adapter.items.size(); i++)
            {
                // Rows keep the order number in symbol, both for these pending rows and in the
                // lookup that the SecurityInfoMessage handler does.
                InstrumentDetail positionDetail = (InstrumentDetail) holder.adapter.getItem(i);
                if (event.orderNo.equals(positionDetail.symbol))
                {
                    return;
                }
            }

            // Market-style price types carry no price: the row gets the type label and a price of
            // 0.0. Any other type, such as a limit order, takes the price text from the order data
            // and an empty label.
            PlaceOrderRequest itemOrder = event.orderData;
            String pricetype = "";
            PriceTypeLabel pricetypeEnum = itemOrder.getData().getPriceType();
            PriceTypeLabel MP = PriceTypeLabel.MP;
            PriceTypeLabel MP_MKT = PriceTypeLabel.MP_MKT;
            PriceTypeLabel MP_MTL = PriceTypeLabel.MP_MTL;
            PriceTypeLabel ATO = PriceTypeLabel.ATO;
            String price = "0.0";
            if ( pricetypeEnum == MP)
                pricetype  = "MP";
            else if(pricetypeEnum == MP_MKT)
                pricetype = "MP-MKT";
            else if(pricetypeEnum == MP_MTL)
                pricetype  = "MP-MTL";
            else if(pricetypeEnum == ATO)
                pricetype  = "ATO";
            else
            {
                price = event.orderData.getData().getPrice();
                pricetype = "";
            }

            // The time comes from the server clock, formatted as HH:mm:ss (for example 09:05:07),
            // and is stored in sector.
            Date currentTime = ServerClock.instance.getServerCalendar().getTime();
            String TimeofOrder = new SimpleDateFormat("HH:mm:ss").format(currentTime);

            InstrumentDetail orderItem = new InstrumentDetail();
            orderItem.symbol = event.orderNo;
            orderItem.board = itemOrder.getData().getSeriesId();
            orderItem.sector = TimeofOrder;
            // Side "B" is shown as "Long" and "S" as "Short"; any other side code is kept as sent.
            if ("B".equals(itemOrder.getData().getSide())) {

                orderItem.industry = "Long";
            } else if ("S".equals(itemOrder.getData().getSide())) {

                orderItem.industry = "Short";
            } else {

                orderItem.industry = itemOrder.getData().getSide();
            }

            // The price text is parsed outside any try, so the 0.0 default or the order's price
            // string has to be numeric for the row to be added.
            double price2 = Double.parseDouble(price);
            orderItem.price = price2;
            orderItem.priceType = pricetype;
            orderItem.currency = "Pending(S)";
            // In these rows, tickSize carries the order's position value.
            orderItem.tickSize = itemOrder.getData().getPosition();
            ChangeOrderAdapter adapter = holder.adapter;
            // Inserts at index 0 and calls shiftPositions before notifying, which is the same
            // sequence every insert in this class follows.
            adapter.items.add(0, orderItem);
            adapter.shiftPositions();
            adapter.notifyDataSetChanged();
            holder.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The equity counterpart of the derivatives pending push: it inserts a "Pending(S)" PriceOrder
     * at the top unless a row with the same reference exists. The order number goes only into
     * reference, which is why changeEqOrder falls back to reference when exchange or orderNo is
     * empty.
     */
    public void onEventMainThread(FakeOrderPush event)
    {

        if (event.orderNo != null && !event.orderNo.isEmpty())
        {
            OrderSelectionPanel holder = (OrderSelectionPanel) eqContainer.getTag();
            for (int i = 0; i < holder.adapter.orders.size(); i++) {
                PriceOrder positionDetail = holder.adapter.getItem(i);
                if (event.orderNo.equals(positionDetail.reference))
                {
                    return;
                }
            }

            OrderRequestHolder itemOrder = event.orderData;
            String pricetype = "";
            OrderRequestHolder.OrderFormInput pricetypeEnum = itemOrder.input;
            QuickPriceType pricetypeEnum2 = pricetypeEnum.priceType;
            QuickPriceType MP = QuickPriceType.MP;
            QuickPriceType MP_MKT = QuickPriceType.MP_MKT;
            QuickPriceType MP_MTL = QuickPriceType.MP_MTL;
            // The combined ATO/ATC type is labelled from the session: "ATC" when
            // Session.selectedCode is "Call", otherwise "ATO".
            QuickPriceType ATO = QuickPriceType.ATO_ATC;
            String price = "0.0";
            if ( pricetypeEnum2 == MP)
                pricetype  = "MP";
            else if(pricetypeEnum2 == MP_MKT)
                pricetype = "MP-MKT";
            else if(pricetypeEnum2 == MP_MTL)
                pricetype  = "MP-MTL";
            else if(pricetypeEnum2 == ATO)
                pricetype  = "Call".equals(Session.getInstance().selectedCode) ? "ATC" : "ATO";
            else
            {
                price = event.orderData.input.price;

                pricetype = "";
            }

            Date currentTime = ServerClock.instance.getServerCalendar().getTime();
            String TimeofOrder = new SimpleDateFormat("HH:mm:ss").format(currentTime);

            PriceOrder orderItem = new PriceOrder();

            orderItem.reference  = event.orderNo;
            orderItem.symbol     = itemOrder.input.symbol;
            // An NVDR order is marked by a clientId of "-R"; all other orders get an empty
            // clientId.
            orderItem.clientId = itemOrder.input.nvdr ? "-R" : "";
            // In this adapter's rows, brokerCode carries a time, here the HH:mm:ss placement time.
            orderItem.brokerCode = TimeofOrder;
            orderItem.side = itemOrder.input.side ;

            // A volume text that is not a whole number is logged and leaves openVolume at its
            // default, and the row is still added.
            try {
                orderItem.openVolume = Long.parseLong(itemOrder.input.volume);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // As in the derivatives push, the price text must be numeric for the row to be added.
            double price2 = Double.parseDouble(price);
            orderItem.price = price2;
            orderItem.validity = pricetype;
            orderItem.orderType = "Pending(S)";
            OrderEqListAdapter adapter = holder.adapter;
            adapter.orders.add(0, orderItem);
            adapter.shiftPositions();
            adapter.notifyDataSetChanged();
            holder.adapter.notifyDataSetChanged();
        }
    }


    /**
     * Applies a realtime equity order push. The key is the push's timestamp rendered as text and
     * matched against each row's reference. A match is replaced in place and refreshed through
     * refreshItemOffset; otherwise the order goes to the top. There is no freshness check here, so
     * a later push always replaces the row.
     */
    public void onEventMainThread(SessionProfile order)
    {

        String strKey = "" + order.timestamp;
        if (strKey == null || strKey.isEmpty())
        {
            return;
        }

        OrderSelectionPanel holder = (OrderSelectionPanel) eqContainer.getTag();
        int existingIndex = -1;
        for (int i = 0; i < holder.adapter.orders.size(); i++)
        {
            PriceOrder existing = (PriceOrder) holder.adapter.getItem(i);
            if (strKey.equals(((PriceOrder) existing).reference))
            {
                existingIndex = i;
                break;
            }
        }
        String pricetype = "";
        // priceScale codes 0 to 5 map to "", MP, ATO, ATC, MKT and MTL, and an unknown code leaves
        // the label empty. Codes 4 and 5 get shorter labels than the ConfigMessage handler gives
        // them.
        switch (order.priceScale)
        {
            case 0:
                pricetype = "";
                break;
            case 1:
                pricetype = "MP";
                break;
            case 2:
                pricetype = "ATO";
                break;
            case 3:
                pricetype = "ATC";
                break;
            case 4:
                pricetype = "MKT";
                break;
            case 5:
                pricetype = "MTL";
                break;
            default:
        }

        String side = "";
        // amountScale codes 0 to 3 map to the side letters B, S, H and C; any other code gives an
        // empty side.
        switch (order.amountScale)
        {
            case 0:
                side = "B";
                break;
            case 1:
                side = "S";
                break;
            case 2:
                side = "H";
                break;
            case 3:
                side = "C";
                break;
            default:
                side = "";
        }

        PriceOrder newOrder = new PriceOrder();
        newOrder.symbol = order.title;
        newOrder.clientId = order.description;
        // The price arrives in hundredths: a volume of 12345 becomes 123.45.
        newOrder.price = order.volume / 100d;
        newOrder.side = side;
        newOrder.validity = pricetype;
        newOrder.accountNo = "";
        // brokerCode is built from two-digit time parts, so statusCode 9, statusLevel 5 and
        // statusKind 7 give "09:05:07". This is the same slot that pending rows fill with
        // HH:mm:ss.
        newOrder.brokerCode = String.format("%02d", order.statusCode) + ":" + String.format("%02d", order.statusLevel) + ":" + String.format("%02d", order.statusKind);
        newOrder.openVolume = order.open;
        newOrder.matchedVolume = order.high;
        newOrder.cancelledVolume = order.low;
        newOrder.timestamp = order.close;
        newOrder.orderType = order.remark;
        newOrder.isAmend = order.isActive;

        // remark, exchange and orderNo set here are what changeEqOrder later sends as trade date,
        // order number and external order number.
        newOrder.remark = order.code;
        newOrder.exchange = "" + order.sequenceNo;
        newOrder.orderNo = "" + order.count;
        // reference keeps the lookup key, so the next push for the same order finds this row.
        newOrder.reference = strKey;
        newOrder.cancelled = order.extraFlag;


        // New orders go on top; a known order is replaced at its index, only that item is
        // refreshed, and then the whole list is notified.
        if (existingIndex < 0)
        {
            OrderEqListAdapter adapter = holder.adapter;
            adapter.orders.add(0, newOrder);
            adapter.shiftPositions();
            adapter.notifyDataSetChanged();
        }
        else
        {
            holder.adapter.orders.set(existingIndex, newOrder);
            holder.refreshItemOffset(existingIndex);
        }
        holder.adapter.notifyDataSetChanged();
    }

    /**
     * Applies a realtime equity order push keyed by market, matched against each row's reference.
     * Unlike the SessionProfile handler, it keeps a sequence value in volume and drops stale
     * updates, then upserts the row the same way.
     */
    public void onEventMainThread(ConfigMessage message)
    {
        String strKey = message.market;
        if (strKey == null || strKey.isEmpty())
        {
            return;
        }

        OrderSelectionPanel holder = (OrderSelectionPanel) eqContainer.getTag();
        int existingIndex = -1;
        for (int i = 0; i < holder.adapter.orders.size(); i++)
        {
            PriceOrder existing = (PriceOrder) holder.adapter.getItem(i);
            if (strKey.equals(((PriceOrder) existing).reference))
            {
                existingIndex = i;
                break;
            }
        }
        // an update that is not newer than the listed order is ignored
        if (existingIndex >= 0)
        {
            try {
                // message.code is compared with the row's volume, which holds the code of the push
                // that built it. With a listed code of 7, a push of 7 is dropped and a push of 8
                // replaces the row. A failure during the check is swallowed and the update goes
                // ahead.
                if (message.code <= holder.adapter.getItem(existingIndex).volume) {
                    return;
                }
            } catch (Exception e) {
            }
        }

        String validity = "";
        // Same price-type codes as the SessionProfile handler, except that 4 and 5 become "MP-MKT"
        // and "MP-MTL".
        switch (message.priceType)
        {
            case 0:
                validity = "";
                break;
            case 1:
                validity = "MP";
                break;
            case 2:
                validity = "ATO";
                break;
            case 3:
                validity = "ATC";
                break;
            case 4:
                validity = "MP-MKT";
                break;
            case 5:
                validity = "MP-MTL";
                break;
            default:
        }
        String side = "";
        // Side codes 0 to 3 give B, S, H and C; unknown codes leave the side empty.
        switch (message.side)
        {
            case 0:
                side = "B";
                break;
            case 1:
                side = "S";
                break;
            case 2:
                side = "H";
                break;
            case 3:
                side = "C";
                break;
            default:
        }

        PriceOrder newOrder = new PriceOrder();
        // Storing code in volume is what lets the next push for this order be checked against it.
        newOrder.volume = message.code;
        newOrder.symbol = message.symbol;
        newOrder.clientId = message.clientId;
        // The price arrives in hundredths, so 50025 becomes 500.25.
        newOrder.price = message.scaledPrice / 100d;
        newOrder.side = side;
        newOrder.validity = validity;
        newOrder.accountNo = message.group;
        // Time parts are padded to two digits, so 14, 3 and 0 give "14:03:00".
        newOrder.brokerCode = String.format("%02d", message.hour) + ":" + String.format("%02d", message.minute) + ":" + String.format("%02d", message.second);
        newOrder.openVolume = message.openVolume;
        newOrder.matchedVolume = message.matchedVolume;
        newOrder.cancelledVolume = message.cancelledVolume;
        newOrder.timestamp = message.timestamp;
        newOrder.orderType = message.orderStatus;
        newOrder.isAmend = message.isAmend;

        newOrder.remark = message.board;
        newOrder.orderNo = message.orderNo;
        newOrder.exchange = message.market ;
        // reference repeats the key, so the next push for this order finds this row.
        newOrder.reference = message.market ;
        newOrder.cancelled = message.cancelled ;


        if (existingIndex < 0)
        {
            OrderEqListAdapter adapter = holder.adapter;
            adapter.orders.add(0, newOrder);
            adapter.shiftPositions();
            adapter.notifyDataSetChanged();
        }
        else
        {
            holder.adapter.orders.set(existingIndex, newOrder);
            holder.refreshItemOffset(existingIndex);
        }
        holder.adapter.notifyDataSetChanged();
    }

    /**
     * Applies a realtime derivatives order push. The key is sharesOutstanding as text, compared
     * with each row's symbol. Older updates are dropped, and the others replace the matching row
     * or go on top.
     */
    public void onEventMainThread(SecurityInfoMessage newPosition)
    {
        String strKey = "" + newPosition.sharesOutstanding;
        if (strKey == null || strKey.isEmpty())
        {
            return;
        }
        SelectablePositionsPanel holder = (SelectablePositionsPanel) this.dvContainer.getTag();
        int oldOrder = -1;
        for (int i = 0; i < holder.adapter.items.size(); i++)
        {
            InstrumentDetail detail = (InstrumentDetail) holder.adapter.getItem(i);
            if ((newPosition.sharesOutstanding + "").equals(detail.symbol))
            {
                oldOrder = i;
                break;
            }
        }
        // an update older than the listed order is ignored
        if (oldOrder >= 0)
        {
            try
            {
                // The row's listedDateMillis holds the issuedShares value of the push that built
                // it. An incoming value lower than that is dropped, while an equal one still
                // replaces the row: with a listed 100, a push of 99 is ignored and 100 or 101
                // replaces it. Exceptions in the check are swallowed.
                if (newPosition.issuedShares < holder.adapter.getItem(oldOrder).listedDateMillis)
                {
                    return;
                }
            }
            catch (Exception e)
            {
            }
        }
        // cancelDvOrders posts industryCode, board, sectorCode and subSectorCode from these rows
        // as orderNo, seriesId, sendDate and extOrderNo. changeDvOrder posts industryCode,
        // subSectorCode and sectorCode as orderNo, extOrderNo and sendDate.
        InstrumentDetail newOrder = new InstrumentDetail();
        newOrder.symbol = newPosition.symbol;
        newOrder.industryCode = newPosition.sharesOutstanding + "";
        newOrder.subSectorCode = newPosition.isin;
        newOrder.listingDate = newPosition.companyName;
        newOrder.sectorCode = newPosition.listingDate;
        newOrder.listingMarket = newPosition.currency;
        newOrder.sector = newPosition.boardCode;
        newOrder.board = newPosition.industry;
        newOrder.industry = newPosition.tradingFlag;
        newOrder.tickSize = newPosition.shortSellFlag;
        // marketType gives the number of decimal places: 0 keeps priceUnit as it is, and 2 turns
        // 12345 into 123.45.
        if (newPosition.marketType == 0)
        {
            newOrder.price = newPosition.priceUnit;
        }
        else
        {
            newOrder.price = newPosition.priceUnit / Math.pow(10.0, newPosition.marketType);
        }
        newOrder.priceType = newPosition.category;
        newOrder.volume = newPosition.parValue;
        newOrder.totalValue = newPosition.minVolume;
        newOrder.lotSize = newPosition.maxVolume;
        newOrder.value = newPosition.foreignSharesOutstanding;
        newOrder.trades = newPosition.priceScale;
        newOrder.tradeTime = newPosition.nameEn;
        newOrder.status = newPosition.nameTh;

        newOrder.isMarginable = newPosition.isTradable;
        newOrder.isShortable = newPosition.isMarginable;
        newOrder.currency = newPosition.sector;
        // marketType is kept in issuedShares, and issuedShares in listedDateMillis, which feeds
        // the freshness check above.
        newOrder.issuedShares = newPosition.marketType;
        // isShortable is stored in isin as "Y" or "N".
        newOrder.isin = newPosition.isShortable ? "Y" : "N";
        newOrder.listedDateMillis = newPosition.issuedShares;
        if (oldOrder < 0)
        {
            ChangeOrderAdapter adapter = holder.adapter;
            adapter.items.add(0, newOrder);
            adapter.shiftPositions();
            adapter.notifyDataSetChanged();
        }
        else
        {
            // In this handler, replaced rows are refreshed through refreshHeaderItem rather than
            // refreshItemOffset.
            holder.adapter.items.set(oldOrder, newOrder);
            holder.refreshHeaderItem(oldOrder);
        }
        holder.adapter.notifyDataSetChanged();
    }

    /**
     * Starts a visible session: it registers with the hub and publishes a PlaceholderEventP. When
     * the default account has a non-empty number, it then picks the market, subscribes and
     * requests a snapshot. With no account or an empty number, the mode stays as it was and
     * nothing is loaded.
     */
    @Override
    public final void onVisible()
    {
        super.onVisible();
        this.isActive = true;
        // addRecord and addDelivery are undone by emitEntries and removeDelivery in onInvisible.
        hub.addRecord(this);
        hub.addDelivery(this);

        RealtimeDispatcher topic = (RealtimeDispatcher) hub.helper;
        topic.publishEvent(new PlaceholderEventP());

        Session session = Session.getInstance();
        AccountInfo instance2 = session.getDefaultInstrument();
        if (instance2 != null)
        {
            String accountNo = instance2.accountNo;
            if (accountNo != null && !accountNo.isEmpty()) {
                if (instance2.isEquityMarket()) {
                    AccountEquityInfo selectedAccount = session.getFutureInfo(instance2.accountNo);
                    this.isEquityMode = true;
                    this.dealFlipper.setDisplayedChild(0);
                    // The equity branch subscribes with code "E" and the derivatives branch with
                    // "D"; see subscribeOrders.
                    subscribeOrders(instance2.accountNo, "E");
                    OrderSelectionPanel holder = (OrderSelectionPanel) eqContainer.getTag();
                    // The empty layout is shown only when the adapter has no rows yet; rows from
                    // earlier visits stay in the list while the reload runs.
                    if (holder.adapter.orders.size() <= 0)
                    {
                        holder.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    loadEqPortfolio(selectedAccount);
                } else if (instance2.isDerivativeMarket()) {
                    DerivativesAccountInfo selectedAccount = session.getSymbolInfo(instance2.accountNo);
                    isEquityMode = false;
                    dealFlipper.setDisplayedChild(1);
                    subscribeOrders(instance2.accountNo, "D");
                    SelectablePositionsPanel holder = (SelectablePositionsPanel) dvContainer.getTag();

                    if (holder.adapter.items.size() <= 0) {
                        holder.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    loadDvPortfolio(selectedAccount);
                }
            }
        }


        // This reset runs on every path through the method, after any load has started.
        this.selectedCount = -1;
    }

    /**
     * Publishes a "portfolio.order" status carrying the account number and the market code in two
     * one-element arrays, paired by position.
     */
    public final void subscribeOrders(String accountNo, String code)
    {
        EventParams params = EventParams.of(
                new String[]{accountNo}, new String[]{code});

        RealtimeDispatcher helper = (RealtimeDispatcher) hub.helper;
        helper.publishStatus("portfolio.order", params);
    }

    /**
     * Reloads for the current default account, which must not be null here, unlike in
     * onVisible.
     */
    public final void loadPortfolio()
    {
        Session session = Session.getInstance();
        AccountInfo defaultAccount = session.getDefaultInstrument();

        if (defaultAccount.isEquityMarket())
        {
            AccountEquityInfo eqAccount = session.getFutureInfo(defaultAccount.accountNo);
            this.isEquityMode = true;
            this.dealFlipper.setDisplayedChild(0);
            subscribeOrders(eqAccount.accountNo, "E");
            loadEqPortfolio(eqAccount);
        }
        else if (defaultAccount.isDerivativeMarket())
        {
            DerivativesAccountInfo dvAccount = session.getSymbolInfo(defaultAccount.accountNo);
            isEquityMode = false;
            dealFlipper.setDisplayedChild(1);
            subscribeOrders(dvAccount.accountNo, "D");
            loadDvPortfolio(dvAccount);
        }
        else
        {
            // When the account is neither market, RetryLoadRunnable with code 2 is posted on the
            // main looper to run after 200 ms.
            Handler handler = new Handler(Looper.getMainLooper());

            handler.postDelayed(new RetryLoadRunnable(this, 2), 200L);
        }
    }

    /**
     * Shows the equity header and requests that account's order status. The reply goes to
     * EquityInfoCallback together with the request, the equity panel and the account. A null
     * account only ends the list's refresh.
     */
    public final void loadEqPortfolio(AccountEquityInfo acc)
    {
        eqPanel.setVisibility(View.VISIBLE);
        dvPanel.setVisibility(View.GONE);
        if (acc != null)
        {
            OrderSelectionPanel holder = (OrderSelectionPanel) eqContainer.getTag();
            ApiRequest request = ApiRequestFactory.buildOrderStatusRequest(acc);
            // The tag is recorded before dispatch, so it is already in pendingTags when the
            // callback runs.
            pendingTags.add(request.tag);

            RealtimeDispatcher dispatcher = (RealtimeDispatcher) hub.helper;
            dispatcher.dispatchAsync(request, new EquityInfoCallback(this, request, holder, acc));
        } else
        {
            eqListView.finishRefresh();
        }
    }


    /**
     * Derivatives twin of loadEqPortfolio. The request comes from the endpoint set that
     * ApiRequestFactory.selectEndpoints picks for the account, and the reply goes to
     * DerivativeInfoCallback2.
     */
    public final void loadDvPortfolio(final DerivativesAccountInfo acc)
    {
        eqPanel.setVisibility(View.GONE);
        dvPanel.setVisibility(View.VISIBLE);
        if (acc != null)
        {
            final SelectablePositionsPanel holder = (SelectablePositionsPanel) dvContainer.getTag();
            ApiRequest request = ApiRequestFactory.selectEndpoints(acc).orderStatusRequest(acc);
            pendingTags.add(request.tag);

            RealtimeDispatcher dispatcher = (RealtimeDispatcher) hub.helper;
            dispatcher.dispatchAsync(request, new DerivativeInfoCallback2(this, request, holder, acc));
        } else
        {
            dvListView.finishRefresh();
        }
    }

    /**
     * Records the flag and forwards both flags to whichever panel isEquityMode selects; the other
     * panel keeps its current mode.
     */
    public final void setSelectionMode(boolean enabled, boolean isEditable)
    {
        this.selectionMode = enabled;
        if (this.isEquityMode)
        {
            OrderSelectionPanel holder = (OrderSelectionPanel) eqContainer.getTag();
            holder.setSelectionMode(enabled, isEditable);
        } else
        {
            ((SelectablePositionsPanel) dvContainer.getTag()).setSelectMode(enabled, isEditable);
        }
    }

    /**
     * This fragment is always reported as a root fragment.
     */
    @Override
    public final boolean isRootFragment()
    {
        return true;
    }

    /**
     * Ends the visible session in a fixed order: selection mode off, button texts and colour
     * reset, realtime topics released by byte status, hub registrations removed, and isActive
     * cleared last so account events stop.
     */
    @Override
    public final void onInvisible()
    {
        getId();
        this.setSelectionMode(false, true);
        multiCancelText.setText("Cancel Order");
        this.dealDataText.setText("View Detail");
        com.google.gson.internal.UiUtils.setTextColor(dealDataText, ThemeManager.UiColor.buttonTextDisable.toString());
        // The byte codes depend on the market: equity publishes 6 and 35, derivatives publishes
        // 24, all under "portfolio.order".
        if (this.isEquityMode)
        {
            ((RealtimeDispatcher) this.hub.helper).publishByteStatus("portfolio.order", (byte) 6);
            ((RealtimeDispatcher) this.hub.helper).publishByteStatus("portfolio.order", (byte) 35);
        } else {
            ((RealtimeDispatcher) this.hub.helper).publishByteStatus("portfolio.order", (byte) 24);
        }
        this.hub.emitEntries(this);
        this.hub.removeDelivery(this);

        this.isActive = false;
    }

    /**
     * Collects the checked rows of the panel for the default account's market and sends one bulk
     * cancel with the PIN. A checked index that no longer resolves to a row is logged and skipped.
     */
    public final void cancelSelectedOrders(String pin)
    {
        AccountInfo info = Session.getInstance().getDefaultInstrument();
        int i;
        if (info.isEquityMarket())
        {
            ArrayList selectedOrders = new ArrayList();
            OrderSelectionPanel sp = (OrderSelectionPanel) eqContainer.getTag();
            for (i = 0; i < sp.adapter.checkedPositions.size(); i++)
            {
                try
                {
                    int index = sp.adapter.checkedPositions.get(i);
                    PriceOrder order = sp.adapter.getItem(index);
                    selectedOrders.add(order);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // The same "Please enter PIN." message appears both when the PIN is empty and when no
            // row was selected.
            if (!selectedOrders.isEmpty() && !pin.isEmpty())
            {
                cancelEqOrders(pin, selectedOrders);
            } else
            {
                androidx.activity.UiText.showError("Please enter PIN.", (RealtimeDispatcher) hub.helper);
            }
        } else if (info.isDerivativeMarket())
        {
            ArrayList selectedOrders = new ArrayList();
            SelectablePositionsPanel sp = (SelectablePositionsPanel) dvContainer.getTag();
            // The derivatives adapter keeps its selection in selectedPositions rather than
            // checkedPositions.
            for (i = 0; i < sp.adapter.selectedPositions.size(); i++) {
                try {
                    int index = sp.adapter.selectedPositions.get(i);
                    InstrumentDetail order = sp.adapter.getItem(index);
                    selectedOrders.add(order);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!selectedOrders.isEmpty() && !pin.isEmpty())
            {
                this.cancelDvOrders(pin, selectedOrders);
            } else
            {
                androidx.activity.UiText.showError("Please enter PIN.", (RealtimeDispatcher) hub.helper);
            }
        }
    }

    /**
     * Sends one cancel request covering all the given equity orders. A progress dialog is shown
     * first and cannot be closed by an outside touch; DismissOnFailureCallback receives it along
     * with the request and account. Any exception while building or sending shows "Cannot connect
     * to server".
     */
    public final void cancelEqOrders(String pin, ArrayList orderNoList)
    {
        Session session = Session.getInstance();
        AccountEquityInfo acc = session.getFutureInfo(
                session.getDefaultInstrument().accountNo);
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("Cancel Order");
            builder.setMessage("Processing...");
            final AlertDialog alertDialog = builder.show();
            TextView messageText = alertDialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            alertDialog.setCanceledOnTouchOutside(false);
            final ApiRequest request = ApiRequestFactory.buildCancelMultiOrderRequest(acc, orderNoList, pin);
            pendingTags.add(request.tag);
            RealtimeDispatcher dispatcher = (RealtimeDispatcher) hub.helper;
            dispatcher.dispatchAsync(request, new DismissOnFailureCallback(this, request, alertDialog, acc));
        } catch (Exception e)
        {
            androidx.activity.UiText.showError("Cannot connect to server", (RealtimeDispatcher) hub.helper);
        }
    }

    /**
     * There are two request forms. When AppHelpers.isJsonApiAccount(acc) holds, AccountApiImpl builds the cancel
     * request. Otherwise the order fields are posted as comma-separated form values to the
     * cancel-order path.
     */
    public final void cancelDvOrders(final String pin, ArrayList orderNoList)
    {
        Session session = Session.getInstance();
        AccountInfo info = session.getDefaultInstrument();
        final DerivativesAccountInfo acc = session.getSymbolInfo(info.accountNo);
        if (com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(acc))
        {
            try
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle("Cancel Order");
                builder.setMessage("Processing...");
                final AlertDialog alertDialog = builder.show();
                TextView messageText = alertDialog.findViewById(android.R.id.message);
                messageText.setGravity(Gravity.CENTER);

                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                // AccountApiImpl builds this request itself, and SubmitCallback receives the
                // dialog.
                ApiRequest request = new AccountApiImpl().cancelOrderRequest(acc, orderNoList, pin);
                pendingTags.add(request.tag);
                RealtimeDispatcher dispatcher = (RealtimeDispatcher) hub.helper;
                dispatcher.dispatchAsync(request, new SubmitCallback(this, request, alertDialog, acc));
            } catch (Exception e)
            {
                androidx.activity.UiText.showError("Cannot connect to server", (RealtimeDispatcher) hub.helper);
            }
        }
        else
        {
            // Four parallel lists are filled from the same rows, one entry per order in selection
            // order, so the i-th value of each joined field belongs to the same order.
            ArrayList orderNumbers = new ArrayList();
            ArrayList boardNumbers = new ArrayList();
            ArrayList extOrderNumbers = new ArrayList();
            ArrayList sendDates = new ArrayList();
            for (Object orderNoObj : orderNoList)
            {
                InstrumentDetail order = (InstrumentDetail)orderNoObj;
                orderNumbers.add(order.industryCode);
                boardNumbers.add(order.board);
                extOrderNumbers.add(order.sectorCode);
                sendDates.add(order.subSectorCode);
            }

            String param_orderNo = "";
            if (!orderNumbers.isEmpty())
            {
                // Entries are joined with commas and no trailing comma, so orders 101 and 102 give
                // "101,102". An empty list leaves the field as an empty string.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < orderNumbers.size(); i++)
                {
                    builder.append((String)orderNumbers.get(i));
                    if (i != orderNumbers.size() - 1)
                    {
                        builder.append(",");
                    }
                }
                param_orderNo += builder.toString();
            }

            String param_seriesId = "";
            if (!boardNumbers.isEmpty())
            {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < boardNumbers.size(); i++)
                {
                    builder.append((String)boardNumbers.get(i));
                    if (i != boardNumbers.size() - 1)
                    {
                        builder.append(",");
                    }
                }
                param_seriesId += builder.toString();
            }

            String param_sendData = "";
            if (!extOrderNumbers.isEmpty())
            {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < extOrderNumbers.size(); i++)
                {
                    builder.append((String)extOrderNumbers.get(i));
                    if (i != extOrderNumbers.size() - 1)
                    {
                        builder.append(",");
                    }
                }
                param_sendData += builder.toString();
            }

            String param_extOrderNo = "";
            if (!sendDates.isEmpty())
            {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < sendDates.size(); i++)
                {
                    builder.append((String)sendDates.get(i));
                    if (i != sendDates.size() - 1)
                    {
                        builder.append(",");
                    }
                }
                param_extOrderNo += builder.toString();
            }

            try
            {
                ApiRequest request = new ApiRequest();
                HashMap params = request.params;
                Session session1 = Session.getInstance();
                // The URL is the https prefix, followed by the stream host and the derivatives
                // order path from the data cache.
                request.url = getString(R.string.url_https)
                        + Session.getInstance().streamHandler.getHost() + session1.dataCache.getOrderDerivativesUrl();
                params.put("apiService", "Android");
                params.put("accountNo", acc.accountNo);
                params.put("mode", "cancel");
                params.put("pin", pin);
                params.put("seriesId", param_seriesId);
                params.put("orderNo", param_orderNo);
                params.put("sendDate", param_sendData);
                params.put("extOrderNo", param_extOrderNo);
                params.put("txtTerminalType", "android");

                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle("Cancel Order");
                builder.setMessage("Processing...");
                final AlertDialog dialog = builder.show();

                TextView messageText = dialog.findViewById(android.R.id.message);
                messageText.setGravity(Gravity.CENTER);

                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                pendingTags.add(request.tag);
                RealtimeDispatcher dispatcher = (RealtimeDispatcher) hub.helper;
                // This form request goes through postAsync, as the form branch of changeDvOrder
                // does, and OrderCallback receives the dialog.
                dispatcher.postAsync(request, new OrderCallback(this, request, dialog, acc));

            } catch (Exception e)
            {
                // Errors here are logged and then shown as "Cannot connect to server".
                e.printStackTrace();
                androidx.activity.UiText.showError("Cannot connect to server", (RealtimeDispatcher) hub.helper);
            }

        }
    }

    /**
     * Opens the buy/sell popup for a symbol. Null or empty input does nothing, and a name the
     * catalog cannot resolve shows "Symbol not found!". The intent carries the resolved display
     * name and fromPage 1 and is started from the activity with request code 0, so the result
     * returns to the activity.
     */
    public final void openBuySell(String message)
    {
        if (message != null && !message.isEmpty())
        {
            String itemResult2 = Session.getInstance().catalog.findDisplayName(message);
            if (itemResult2 == null)
            {
                DialogHelper.showError(getActivity(), "Symbol not found!");
            }
            else
            {
                Intent intent = new Intent(getActivity(), PopupBuySellActivity.class);
                intent.putExtra("Symbol", itemResult2);
                intent.putExtra("fromPage", 1);
                getActivity().startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * Sends a change for one equity order, but only when the default account is equity and the PIN
     * is not empty. An empty PIN shows "Please enter PIN.", and a non-equity account does nothing.
     */
    public final void changeEqOrder(String pin, PriceOrder order, String newPriceStr, String newVolumeStr, boolean bypassWarning)
    {
        Session session = Session.getInstance();
        AccountInfo defaultAccount = session.getDefaultInstrument();
        if ( defaultAccount .isEquityMarket())
        {
            if (!pin.isEmpty())
            {
                final AccountEquityInfo acc = session.getFutureInfo(
                        session.getDefaultInstrument().accountNo);
                // Pending rows from FakeOrderPush have only reference set, so for them both
                // identifiers fall back to it.
                String orderNo = order.exchange;
                if (orderNo == null || orderNo.isEmpty())
                {
                    orderNo = order.reference;
                }
                String extOrderNo = order.orderNo;
                if (extOrderNo == null || extOrderNo.isEmpty())
                {
                    extOrderNo = order.reference;
                }

                // Commas are stripped before parsing, so "1,234.50" becomes 1234.5; unparseable
                // text leaves the value null.
                Double newPrice = null;
                try
                {
                    newPrice = Double.parseDouble(newPriceStr.replaceAll(",", ""));
                } catch (Exception e)
                {
                }
                Long newVolume = null;
                try
                {
                    newVolume = Long.parseLong(newVolumeStr.replaceAll(",", ""));
                } catch (Exception e)
                {
                }
                try
                {
                    Double orderNewPrice = newPrice;
                    // A value equal to the current one is sent as null, the same as no value. With
                    // order.price 10.5 and new text "10.5", only the volume can change.
                    if (newPrice == null || com.google.gson.internal.UiUtils.isEqual(newPrice, order.price))
                    {
                        orderNewPrice = null;
                    }
                    Long orderNewVolume = newVolume;
                    if (newVolume == null || newVolume == order.openVolume)
                    {
                        orderNewVolume = null;
                    }
                    // The trade date is the row's remark, which the realtime handlers fill from
                    // the push.
                    String orderTday = order.remark;
                    ModifyOrderInput input = new ModifyOrderInput();
                    input.symbol =  orderNo;
                    input.bypassWarning = bypassWarning;
                    input.newPrice = orderNewPrice;
                    input.newVolume = orderNewVolume;
                    input.pin = pin;
                    input.extOrderNo = extOrderNo;
                    input.tradeDate = orderTday;
                    ApiRequest changeRequest = ApiRequestFactory.buildChangeOrderRequest(acc,input);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle(R.string.title_change_order);
                    builder.setMessage(R.string.processing);
                    final AlertDialog alertDialog = builder.show();
                    TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
                    messageText.setGravity(Gravity.CENTER);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                    final ApiRequest request = changeRequest;
                    pendingTags.add(request.tag);
                    RealtimeDispatcher dispatcher = (RealtimeDispatcher)hub.helper;
                    // The callback is an anonymous ChangeOrderCallback, so it can reach the dialog
                    // and request from this scope.
                    dispatcher.dispatchAsync(request, new ChangeOrderCallback(this, order, pin, newVolumeStr, newPriceStr)
                    {
                        @Override
                        public final void onFailure(d_2 httpCall, IOException e)
                        {
                            // On failure, the tag is released and MiscTaskRunnable with code 8 is
                            // posted to the main looper with the dialog.
                            e.getMessage();
                            pendingTags.remove(request.tag);
                            new Handler(Looper.getMainLooper()).post(
                                    new MiscTaskRunnable(
                                            8,
                                            this,
                                            alertDialog
                                    )
                            );
                        }

                        @Override
                        public final void onResponse(d_2 httpCall, final d0_2 response)
                        {
                            // On a response, the tag is released, the dialog dismissed and the
                            // body bytes read, then OrderResponseTask is posted to the main looper
                            // with the response, account and bytes.
                            Objects.toString(response);
                            pendingTags.remove(request.tag);
                            alertDialog.dismiss();
                            final byte[] content = response.o.f();
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(
                                    new OrderResponseTask(
                                            this,
                                            response,
                                            acc,
                                            content
                                    )
                            );
                        }
                    });
                } catch (Exception e)
                {
                    // Any exception while building or sending publishes an ErrorMessage with the
                    // localized cannot-connect text.
                    e.printStackTrace();
                    RealtimeDispatcher helper = (RealtimeDispatcher)this.hub.helper;
                    String msg = this.getActivity().getString(R.string.msg_cannot_connect_server);
                    helper.publishEvent(new ErrorMessage(msg));
                }
            }
            else
            {
                androidx.activity.UiText.showError("Please enter PIN.", (RealtimeDispatcher) hub.helper);
            }
        }
    }

    /**
     * Sends a change for one derivatives order, only when the default account is derivatives and
     * the PIN is not empty. When AppHelpers.isJsonApiAccount(acc) holds, the change is a JSON PATCH; otherwise it is a
     * form post that also carries the old price and volume.
     */
    public final void changeDvOrder(final String pin, final InstrumentDetail itemOrder, final String newPriceStr, final String newVolumeStr, final boolean bypassWarming)
    {
        Session session = Session.getInstance();
        AccountInfo defaultAccount = session.getDefaultInstrument();

        // A default account that is not derivatives does nothing, and no message is shown.
        if (defaultAccount.isDerivativeMarket())
        {
            if (!pin.isEmpty())
            {
                DerivativesAccountInfo acc = session.getSymbolInfo(defaultAccount.accountNo);
                if (com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(acc))
                {
                    // The body carries only what changes: price and volume stay null when
                    // unparseable, NaN or equal to the row's values. The warning flag and the PIN
                    // are always set.
                    final ModifyOrderBody body = new ModifyOrderBody();
                    Double newPrice = null;
                    try
                    {
                        double parsedPrice = Double.parseDouble(newPriceStr.replaceAll(",", ""));
                        if (!Double.isNaN(parsedPrice))
                        {
                            newPrice = parsedPrice;
                        }
                    }
                    catch (Exception e)
                    {
                    }
                    if (newPrice == null || com.google.gson.internal.UiUtils.isEqual(newPrice, itemOrder.price))
                    {
                        newPrice = null;
                    }
                    body.setNewPrice(newPrice);
                    Integer newVolume = null;
                    try
                    {
                        newVolume = Integer.parseInt(newVolumeStr.replaceAll(",", ""));
                    }
                    catch (Exception e)
                    {
                    }
                    // For example, with a row volume of 5, both "5" and "abc" leave newVolume
                    // null.
                    if (newVolume == null || newVolume == itemOrder.volume)
                    {
                        newVolume = null;
                    }
                    body.setNewVolume(newVolume);
                    body.setBypassWarning(bypassWarming);
                    body.setPin(pin);
                    AccountApiImpl accountApi = new AccountApiImpl();
                    final String orderNo = itemOrder.symbol;
                    // This check, and the login check in the form branch, report it outside any
                    // try, and no dialog is shown.
                    if (!AccountApiImpl.isLoggedIn())
                    {
                        androidx.activity.UiText.showError("Pls login!", (RealtimeDispatcher) hub.helper);
                        return;
                    }
                    // Placeholders such as {accountNo} in the path are replaced from this map,
                    // giving one URL per account and order number.
                    AbstractMap params = new AccountHashMap();
                    params.put("{frontType}", AccountApiImpl.frontTypeOf(accountApi, acc));
                    params.put("{brokerId}", SessionUtils.getUserName());
                    params.put("{accountNo}", acc.accountNo);
                    params.put("{orderNo}", orderNo);
                    ApiRequest changeRequest = new ApiRequest();
                    changeRequest.url = AccountApiImpl.baseUrl() + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/orders/{orderNo}/change", params);
                    changeRequest.method = HttpMethod.PATCH;
                    changeRequest.setBody(new Gson().toJson(body));

                    final ApiRequest request = changeRequest;
                    // UniqueTag builds the tag from the "changeOrder.dv." prefix, and the tag is
                    // added to pendingTags before the dialog is built.
                    request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("changeOrder.dv."));
                    pendingTags.add(request.tag);

                    try
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                        builder.setTitle(R.string.title_change_order);
                        builder.setMessage(R.string.processing);
                        final AlertDialog alertDialog = builder.show();
                        TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
                        messageText.setGravity(Gravity.CENTER);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();

                        RealtimeDispatcher topic = (RealtimeDispatcher) hub.helper;
                        // The top-level portfolio3 ChangeOrderCallback handles this reply, not the
                        // nested one. It receives the dialog, the row, the request, the raw texts,
                        // the PIN, the account and this fragment.
                        topic.dispatchAsync(request, new app.portfolio3.ChangeOrderCallback(alertDialog, itemOrder, request, newPriceStr, newVolumeStr, pin, acc, this));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        String m_order = this.getString(R.string.cannot_connectserver);
                        ((RealtimeDispatcher) this.hub.helper).publishEvent(new ErrorMessage(m_order));
                    }
                }
                else
                {
                    // Form branch: the row's industryCode, subSectorCode and sectorCode are posted
                    // as orderNo, extOrderNo and sendDate.
                    Context context = getActivity();
                    String accountNo = acc.accountNo;
                    String seriesId = itemOrder.industryCode;
                    String extOrderNo = itemOrder.subSectorCode;
                    String sendDate = itemOrder.sectorCode;
                    // The login check here reads the dispatcher's client firmware rather than
                    // calling AccountApiImpl.isLoggedIn.
                    if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null)
                    {
                        androidx.activity.UiText.showError(context.getString(R.string.warning_please_login), (RealtimeDispatcher) hub.helper);
                        return;
                    }
                    // The texts are only stripped of commas, not parsed, and the old price and
                    // volume are sent with them. The warning choice travels as "YES" or "NO".
                    String warning = bypassWarming ? "YES" : "NO";
                    String newPrice = newPriceStr.replaceAll(",", "");
                    String newVolume = newVolumeStr.replaceAll(",", "");
                    ApiRequest endpoint = new ApiRequest();
                    endpoint.url = context.getString(R.string.url_https) + Session.getInstance().streamHandler.getHost()
                            + Session.getInstance().dataCache.getOrderDerivativesAjaxChangeUrl();
                    HashMap params = endpoint.params;
                    params.put("txtPIN", pin);
                    params.put("accountNo", accountNo);
                    params.put("txtTerminalType", "Android");
                    params.put("orderNo", seriesId);
                    params.put("extOrderNo", extOrderNo);
                    params.put("sendDate", sendDate);
                    params.put("confirmedWarn", warning);
                    params.put("price", newPrice);
                    params.put("old_price", "" + itemOrder.price);
                    params.put("volume", newVolume);
                    params.put("old_volume", itemOrder.volume + "");
                    endpoint.tag = com.google.firebase.UniqueTag.of(new StringBuilder("orderChangeDV."));
                    endpoint.toString();
                    pendingTags.add(endpoint.tag);
                    try
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                        builder.setTitle(R.string.title_change_order);
                        builder.setMessage(R.string.processing);
                        final AlertDialog sendOrderDialog = builder.show();
                        TextView messageText = sendOrderDialog.findViewById(android.R.id.message);
                        messageText.setGravity(Gravity.CENTER);
                        sendOrderDialog.setCanceledOnTouchOutside(false);
                        sendOrderDialog.show();
                        ApiRequest request = endpoint;
                        RealtimeDispatcher topic = (RealtimeDispatcher) hub.helper;
                        // JsonOrderCallback receives the same arguments as the callback in the
                        // JSON branch.
                        topic.postAsync(request, new JsonOrderCallback(sendOrderDialog, itemOrder, request, newPriceStr, newVolumeStr, pin, acc, this));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        RealtimeDispatcher topic = (RealtimeDispatcher) hub.helper;
                        String m_order = this.getString(R.string.cannot_connectserver);
                        topic.publishEvent(new ErrorMessage(m_order));
                    }
                }
            }
            else
            {
                androidx.activity.UiText.showError("Please enter PIN.", (RealtimeDispatcher) hub.helper);
            }
        }
    }

    /**
     * Dismissing the PIN dialog changes nothing.
     */
    @Override
    public final void onDismissed() {
    }

    /**
     * Entering a PIN starts the bulk cancel of the selected orders for the current market.
     */
    @Override
    public final void onPinEntered(DialogFragment dialog, String pin) {
        cancelSelectedOrders(pin);
    }

    /**
     * The type key uses a hyphen, while textUnselectedColors returns the same words joined by an
     * underscore.
     */
    @Override
    public final String getType()
    {
        return "PORTFOLIO-ORDER";
    }


    @Override
    public final String textUnselectedColors()
    {
        return "PORTFOLIO_ORDER";
    }

    /**
     * The reply handler of an equity order change. It keeps what a confirmed resend needs: the
     * PIN and the new price and volume texts.
     */
    public abstract static class ChangeOrderCallback implements e_2
    {
        /**
         * The anonymous subclass in changeEqOrder passes itself to its follow-up tasks, which
         * reach the fragment and these values through it.
         */
        public final PortfolioOrderFragment fragment;
        public final PriceOrder order;
        public final String pin;
        /**
         * Raw texts as the user typed them, commas included.
         */
        public final String newVolume;
        public final String newPrice;

        /**
         * Volume comes before price in the arguments, and changeEqOrder passes them in that order.
         */
        public ChangeOrderCallback(PortfolioOrderFragment fragment, PriceOrder order, String pin, String newVolume, String newPrice)
        {
            this.fragment = fragment;
            this.order = order;
            this.pin = pin;
            this.newVolume = newVolume;
            this.newPrice = newPrice;
        }
    }
}
