package com.brabetix.streaming.buysell;

import account.AccountInfo;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import app.AppContext;
import base.BaseFragment;
import book.BookController;
import book.ChangeHighlighter;
import book.ViewUtils;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.text.AutofitTextView;
import config.ConfigManager;
import connection.ConnectionEvent;
import dialog.PinDialogFragment;
import events.SessionEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import listener.ActivityCallback;
import listener.ChangeListener;
import order.BidAskSnapshot;
import order.OrderChangeEvent;
import order.OrderInfo;
import order.OrderItem;
import order.OrderUpdateEvent;
import session.AccountState;
import session.AppSession;
import types.AutoType;
import types.ConnectionStatus;

@SuppressLint("NonConstantResourceId")
public class ClickFragment extends BaseFragment
        implements ActivityCallback, ChangeListener, BookController.BookControllerListener,
        PinDialogFragment.BuyOrderSelectListener,
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    public static ClickFragment current;
    public AppContext clientHolder;

    public ConnectionStatus connectionState = ConnectionStatus.DISCONNECTED;

    public BookController orderManager;
    /**
     * The capacity matches the 12 price rows the book shows.
     */
    public final ArrayList<HashMap> priceRows = new ArrayList<>(12);
    public boolean isDerivative = false;

    public final AccountInfo accountSnapshot = new AccountInfo("", "");

    public boolean autoMode = false;
    public String lastSide = "O";

    // region Gesture Interface Implementation
    public final class DragStartListener implements View.OnLongClickListener {
        @Override
        public final boolean onLongClick(View v) {

            rightTrash.setVisibility(View.VISIBLE);

            int selectedBidVol = -1;
            int viewId = v.getId();

            // The loop does not stop at a match, so the last matching view wins. When nothing
            // matches, the index stays -1.
            for (int i = 0; i < bidVolUpperLayout.length; i++) {
                if (bidVolUpperLayout[i].getId() == viewId) {
                    selectedBidVol = i;
                }
            }

            // The drag payload is the row index as text, e.g. "3", or "-1" when the view is not a
            // bid volume cell.
            ClipData.Item item = new ClipData.Item(selectedBidVol + "");
            String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData data = new ClipData("BuyOrder", mimeTypes, item);
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // The dragged view itself is passed as the local state.
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    }
    // endregion


    // region EventBus Interface Implementation

    public void onEventMainThread(OrderUpdateEvent event) {
        // Events without an order number are dropped before any list or view is touched.
        if (event.orderNo.isEmpty()) {
            return;
        }

        int position = 0;
        boolean isExist = false;

        // The position is the index of the order whose orderKey equals the event's orderNo, or -1
        // when none matches.
        ArrayList<OrderInfo> orderInfoArrayList = orderManager.equityOrders;

        for (OrderInfo item : orderInfoArrayList) {
            if (event.orderNo.equals(item.orderKey)) {
                isExist = true;
                break;
            }
            position++;
        }

        if (!isExist) {
            position = -1;
        }

        String orderType = "";
        switch (event.priceTypeCode) {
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
        switch (event.sideCode) {
            case 0: orderSide = "B"; break;
            case 1: orderSide = "S"; break;
            case 2: orderSide = "H"; break;
            case 3: orderSide = "C"; break;
        }

        OrderInfo obj = new OrderInfo();
        obj.symbol = event.symbol;
        obj.volume = event.volume;
        obj.matchedVolume = event.matchedVolume;
        // The price arrives in hundredths, e.g. 12345 becomes 123.45.
        obj.price = event.priceHundredths / 100.0;
        obj.side = orderSide;
        obj.priceType = orderType;
        // Each part is zero padded to two ASCII digits, e.g. 9, 5, 7 gives "09:05:07".
        obj.time = String.format(Locale.US, "%02d", event.hour) + ":" +
                String.format(Locale.US, "%02d", event.minute) + ":" +
                String.format(Locale.US, "%02d", event.second);
        obj.balanceVolume = event.balanceVolume;
        obj.cancelledVolume = event.cancelledVolume;
        obj.status = event.status;
        obj.statusText = event.statusText;
        obj.account = event.account;
        obj.enteredBy = event.enteredBy;
        obj.validity = event.validity;
        obj.condition = event.condition;
        obj.orderNo = event.orderNo;
        obj.orderKey = event.orderKey;
        obj.trustee = event.trustee;

        orderManager.setEquityOrder(position, obj);

        refreshEquityOrders();
        orderManager.notifyEquityOrdersChanged();

        updateRowTouchListeners();
        requestAccountDetail(true);
    }

    public void onEventMainThread(OrderChangeEvent event) {
        // Concatenation turns any value into text; a null becomes "null", which is not empty and
        // so is not dropped.
        if ((event.orderNo+"").isEmpty()) {
            return;
        }

        int position = 0;
        boolean isExist = false;

        ArrayList<OrderItem> orderInfoArrayList = orderManager.derivOrders;

        for (OrderItem item : orderInfoArrayList) {
            if ((event.orderNo+"").equals(item.orderRef)) {
                isExist = true;
                break;
            }
            position++;
        }

        if (!isExist) {
            position = -1;
        }

        OrderItem obj = new OrderItem();
        obj.orderRef = event.orderRef;
        obj.orderNoText = event.orderNo+"";
        obj.series = event.series;
        obj.side = event.side;
        obj.position = event.position;
        obj.priceType = event.priceType;
        obj.volume = event.volume;
        obj.matchedVolume = event.matchedVolume;
        obj.balanceVolume = event.balanceVolume;
        obj.cancelledVolume = event.cancelledVolume;
        // The raw price carries priceDigits implied decimal places
        obj.price = (event.priceDigits == 0) ? event.rawPrice :  (event.rawPrice / Math.pow(10, event.priceDigits));
        obj.status = event.status;
        obj.statusText = event.statusText;
        obj.account = event.account;
        obj.enteredBy = event.enteredBy;
        obj.validity = event.validity;
        obj.validityDate = event.validityDate;
        obj.time = event.time;
        obj.stopCondition = event.stopCondition;
        obj.stopSeries = event.stopSeries;
        obj.stopPrice = event.stopPrice;
        obj.priceDigits = event.priceDigits;
        // The triggered boolean is stored as "Y" or "N".
        obj.triggeredFlag = event.triggered ? "Y" : "N";
        obj.rejectReason = event.rejectReason;

        orderManager.setDerivOrder(position, obj);
        refreshDerivOrders();
        orderManager.notifyDerivOrdersChanged();

        updateRowTouchListeners();
        requestAccountDetail(true);
    }

    public void onEventMainThread(ConnectionEvent event) {
        connectionState = event.status;
        connectionState.toString();
        updatePushPullMode();
    }

    public void onEventMainThread(SessionEvent event) {
        AppSession session = AppSession.getInstance();
        AccountState accountState = session.accountState;
        String finalAccNo = session.getActiveAccount().accountId;
        String currentSide = accountState.defaultPosition;

        if (session.isDerivativeMode()) {
            autoMode = false;

            ArrayList<String> positions = new ArrayList<>();

            // The auto choice is offered only when the account enables auto net and this event is
            // AUTO_NET.
            boolean isSidePull = accountState.autoNetEnabled && (event.autoType == AutoType.AUTO_NET);

            if (isSidePull) positions.add(getStringRes(R.string.buysell_deriv_auto));

            positions.add(getStringRes(R.string.buysell_deriv_open));
            positions.add(getStringRes(R.string.buysell_deriv_close));
            positions.add("Cancel");

            // if account is changed, remember it and take its default side
            AccountInfo acc = session.selectedAccount;
            // lastSide is reset to the account default only when the selected account differs from
            // the snapshot, so a side picked earlier survives events for the same account. The
            // fields are copied, so the snapshot is not the selected account object.
            if (!accountSnapshot.isSame(acc)) {
                lastSide = accountState.defaultPosition;
                if (acc != null) {
                    accountSnapshot.accountNo = acc.accountNo;
                    accountSnapshot.subAccountNo = acc.subAccountNo;
                }
            }

            String sideChoice = lastSide;
            String defaultSide = "O";

            // "A" stays the default only when the auto choice is listed; otherwise "O" is used.
            // For example, lastSide "A" without auto net gives "O".
            if (isSidePull || (!"A".equals(sideChoice))) {
                defaultSide = sideChoice;
            }
            setPositionChoices(defaultSide, positions);

        } else if (session.isEquityMode()) {
            String currSide = accountState.defaultPosition;
            String defaultSide = "O";

            // In equity mode an "A" default falls back to "O".
            if (!"A".equals(currSide)) {
                defaultSide = currSide;
            }
            setAutoOrderMode(defaultSide, false);

        } else if (session.isFundMode()) {
            String orderAvailable = event.orderFlag;
            // Fund mode passes no side; ordering is on only when the flag is exactly "Y".
            setAutoOrderMode(null, "Y".equals(orderAvailable));
        }
    }
    // endregion
    
    
    public static ClickFragment newInstance(int tabIndex) {
        // The static reference always points at the most recently created instance.
        current = new ClickFragment();

        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", 1);

        current.setArguments(args);

        return current;
    }

    public final void refreshPriceBoxes() {
        BookController controller = orderManager;
        AutofitTextView[] bidAllVolTextBox = this.bidAllVolTextBox;
        AutofitTextView[] priceTextBox = this.priceTextBox;
        AutofitTextView[] offerAllVolTextBox = this.offerAllVolTextBox;
        ArrayList<HashMap> rows = priceRows;
        boolean scrollToPrice = isDerivative;

        // Every row is made visible and cleared first, so nothing from the previous snapshot
        // survives. Only rows beyond the level count are hidden again at the end.
        for (int i = 0; i < priceTextBox.length; i++) {
            ((View) priceTextBox[i].getParent().getParent()).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < priceTextBox.length; i++) {
            priceTextBox[i].setText("");
            bidAllVolTextBox[i].setText("");
            offerAllVolTextBox[i].setText("");
            BookController.clearStyle(priceTextBox[i]);
            ViewUtils.setRowBackground((StreamingTopMenuLinearLayout) priceTextBox[i].getParent(),
                    ConfigManager.BgColor.subHeaderBg.toString().toUpperCase());
        }
        BookController.resetRows(rows);

        BidAskSnapshot snapshot = controller.currentBidAsk;
        // In session state 3 no levels are drawn. Row 0 gets zero volumes and is hidden, and the
        // other rows stay visible but blank.
        if (snapshot.sessionState == 3) {
            if (priceTextBox.length > 0) {
                priceTextBox[0].setText("");
                AutofitTextView bidView = bidAllVolTextBox[0];
                bidView.setText(bidView.getContext().getString(R.string.default_zero));
                AutofitTextView offerView = offerAllVolTextBox[0];
                offerView.setText(offerView.getContext().getString(R.string.default_zero));
                ((View) priceTextBox[0].getParent().getParent()).setVisibility(View.GONE);
                // Removing and re-adding at the same index puts the same map back in its slot, so
                // row order is unchanged.
                HashMap row = rows.get(0);
                row.put("price", "");
                rows.remove(0);
                rows.add(0, row);
                BookController.clearStyle(priceTextBox[0]);
            }
        } else {
            float priceRowY = 0.0F;
            for (int i = 0; i < snapshot.levels.size(); i++) {
                // A first level without price but with volume shows the special order type instead
                boolean specialFirstLevel = i == 0 && snapshot.levels.get(i).price == 0
                        && (snapshot.levels.get(i).offerVolume > 0L || snapshot.levels.get(i).bidVolume > 0L);
                // The special types are checked in the order 2, 3, 1 for either side. A bid of 1
                // with an offer of 2 therefore shows ATO.
                if (specialFirstLevel && (snapshot.bidSpecialType == 2 || snapshot.offerSpecialType == 2)) {
                    priceTextBox[i].setText("ATO");
                    HashMap row = rows.get(i);
                    row.put("price", "ATO");
                    rows.remove(i);
                    rows.add(i, row);
                    BookController.clearStyle(priceTextBox[i]);
                } else if (specialFirstLevel && (snapshot.bidSpecialType == 3 || snapshot.offerSpecialType == 3)) {
                    priceTextBox[i].setText("ATC");
                    HashMap row = rows.get(i);
                    row.put("price", "ATC");
                    rows.remove(i);
                    rows.add(i, row);
                    BookController.clearStyle(priceTextBox[i]);
                } else if (specialFirstLevel && (snapshot.bidSpecialType == 1 || snapshot.offerSpecialType == 1)) {
                    priceTextBox[i].setText("MP");
                    HashMap row = rows.get(i);
                    row.put("price", "MP");
                    rows.remove(i);
                    rows.add(i, row);
                    BookController.clearStyle(priceTextBox[i]);
                } else {
                    TextView view = priceTextBox[i];
                    NumberFormat priceFormat = controller.priceFormat;
                    view.setText(priceFormat.format(snapshot.levels.get(i).price / controller.priceDivisor));
                    if (snapshot.levels.get(i).price == snapshot.lastPrice) {
                        ViewUtils.setRowBackground((StreamingTopMenuLinearLayout) priceTextBox[i].getParent(),
                                ConfigManager.BgColor.subHeaderBg.toString().toUpperCase());
                        // Scrolls to the row two above the last-price row, so the last price sits
                        // third from the top. This happens only for i >= 2 and only on a refresh
                        // where isDerivative was set.
                        if (i >= 2 && scrollToPrice) {
                            priceRowY = ((View) priceTextBox[i - 2].getParent().getParent()).getY();
                            // Row not laid out yet: scroll again on a later refresh
                            if (priceRowY - 0.0 < 1e-10) {
                                controller.scrollRetry = true;
                            }
                            byte bidType = snapshot.bidSpecialType;
                            byte offerType = snapshot.offerSpecialType;
                            // During ATO (2) or ATC (3) the book is pinned to the top instead of
                            // scrolled to a price.
                            if (bidType != 2 && offerType != 2 && bidType != 3 && offerType != 3) {
                                ((ScrollView) priceTextBox[i].getParent().getParent().getParent().getParent()
                                        .getParent()).scrollTo(0, Math.round(priceRowY));
                            } else {
                                ((ScrollView) priceTextBox[i].getParent().getParent().getParent().getParent()
                                        .getParent()).scrollTo(0, 0);
                            }
                        }
                    } else {
                        StreamingTopMenuLinearLayout parent = (StreamingTopMenuLinearLayout) priceTextBox[i]
                                .getParent();
                        String background = ConfigManager.BgColor.subHeaderBg.toString().toUpperCase();
                        if (parent instanceof StreamingTopMenuLinearLayout) {
                            parent.colorKey = background;
                            parent.borderMode = 2;
                            parent.fillAlpha = 172;
                            parent.postInvalidate();
                        } else {
                            parent.setBackgroundColor(ConfigManager.getInstance().parseColor(background));
                        }
                    }

                    AutofitTextView priceView = priceTextBox[i];
                    int price = snapshot.levels.get(i).price;
                    byte state = snapshot.sessionState;
                    int reference;
                    // States 0 and 3 compare against priorPrice; every other state uses
                    // referencePrice.
                    if (state != 0 && state != 3) {
                        reference = snapshot.referencePrice;
                    } else {
                        reference = snapshot.priorPrice;
                    }
                    String color;
                    // Integer.MIN_VALUE as the reference, or a zero price or reference, gives the
                    // default colour instead of gainer or loser.
                    if (reference != Integer.MIN_VALUE) {
                        if (reference != 0 && price != 0) {
                            if (price == reference) {
                                color = ConfigManager.TextColor.unchange.toString();
                            } else if (price > reference) {
                                color = ConfigManager.TextColor.gainer.toString();
                            } else {
                                color = ConfigManager.TextColor.loser.toString();
                            }
                        } else {
                            color = ConfigManager.TextColor.defaultText.toString();
                        }
                    } else {
                        color = ConfigManager.TextColor.defaultText.toString();
                    }
                    if (priceView instanceof StreamingTextView) {
                        priceView.setCurrentColor(color);
                    } else {
                        priceView.setTextColor(ConfigManager.getInstance().parseColor(color));
                    }
                    HashMap row = rows.get(i);
                    row.put("price", priceFormat.format(snapshot.levels.get(i).price / controller.priceDivisor));
                    rows.remove(i);
                    rows.add(i, row);
                }

                long bidVolume = snapshot.levels.get(i).bidVolume;
                NumberFormat volumeFormat = controller.volumeFormat;
                // A zero volume leaves its box blank rather than showing 0.
                if (bidVolume != 0L) {
                    bidAllVolTextBox[i].setText(volumeFormat.format(snapshot.levels.get(i).bidVolume));
                }
                if (snapshot.levels.get(i).offerVolume != 0L) {
                    offerAllVolTextBox[i].setText(volumeFormat.format(snapshot.levels.get(i).offerVolume));
                }

                BidAskSnapshot previous = controller.previousBidAsk;
                int previousSize = previous.levels.size();
                ChangeHighlighter highlighter = controller.highlighter;
                // Changes are flagged only for levels that also existed in the previous snapshot.
                if (i < previousSize && snapshot.levels.get(i).price != previous.levels.get(i).price) {
                    highlighter.flash(priceTextBox[i]);
                }
                if (i < previous.levels.size()
                        && snapshot.levels.get(i).bidVolume != previous.levels.get(i).bidVolume) {
                    highlighter.flash(bidAllVolTextBox[i]);
                    // A rise shows as an increase. A fall at the last price with a new match
                    // sequence shows as matched. Any other fall shows as a decrease.
                    if (snapshot.levels.get(i).bidVolume > previous.levels.get(i).bidVolume) {
                        highlighter.showIncrease(bidAllVolTextBox[i]);
                    } else if (previous.matchSequence != snapshot.matchSequence
                            && snapshot.levels.get(i).price == snapshot.lastPrice) {
                        highlighter.showMatched(bidAllVolTextBox[i]);
                    } else {
                        highlighter.showDecrease(bidAllVolTextBox[i]);
                    }
                }
                if (i < previous.levels.size()
                        && snapshot.levels.get(i).offerVolume != previous.levels.get(i).offerVolume) {
                    highlighter.flash(offerAllVolTextBox[i]);
                    if (snapshot.levels.get(i).offerVolume > previous.levels.get(i).offerVolume) {
                        highlighter.showIncrease(offerAllVolTextBox[i]);
                    } else if (previous.matchSequence != snapshot.matchSequence
                            && snapshot.levels.get(i).price == snapshot.lastPrice) {
                        highlighter.showMatched(offerAllVolTextBox[i]);
                    } else {
                        highlighter.showDecrease(offerAllVolTextBox[i]);
                    }
                }
            }

            // Without a current price row to scroll to, scroll to the middle of the book
            if (priceRowY == 0.0F && snapshot.levels.size() > 6
                    && (scrollToPrice || controller.scrollRetry && controller.middleScrollRetry)) {
                // Both retry flags are cleared before this attempt, so a retry happens only if
                // this attempt also finds the row not laid out.
                if (controller.scrollRetry && controller.middleScrollRetry) {
                    controller.scrollRetry = false;
                    controller.middleScrollRetry = false;
                }
                int middle = (snapshot.levels.size() - 6) / 2;
                float middleY = ((View) priceTextBox[middle].getParent().getParent()).getY();
                if (middleY - 0.0 < 1e-10) {
                    controller.middleScrollRetry = true;
                }
                // On a derivative refresh, an unlaid middle row also sets scrollRetry, so a later
                // refresh gets both flags and tries again.
                if (controller.middleScrollRetry && scrollToPrice) {
                    controller.scrollRetry = true;
                }
                byte bidType = snapshot.bidSpecialType;
                byte offerType = snapshot.offerSpecialType;
                if (bidType != 2 && offerType != 2 && bidType != 3 && offerType != 3) {
                    ((ScrollView) priceTextBox[middle].getParent().getParent().getParent().getParent().getParent())
                            .scrollTo(0, Math.round(middleY));
                } else {
                    ((ScrollView) priceTextBox[middle].getParent().getParent().getParent().getParent().getParent())
                            .scrollTo(0, 0);
                }
            }

            // Rows past the level count are blanked and hidden. This indexes up to 11, so
            // priceTextBox must hold at least 12 boxes.
            for (int index = snapshot.levels.size(); index < 12; index++) {
                priceTextBox[index].setText("");
                ((View) priceTextBox[index].getParent().getParent()).setVisibility(View.GONE);
            }
        }
        // The flag is cleared on every refresh, so scrolling to the price happens only on the
        // first refresh after it is set.
        isDerivative = false;
    }

}
