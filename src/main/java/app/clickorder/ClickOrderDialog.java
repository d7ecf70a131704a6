/*
 * Builds the order-cancel screen and turns the rows the user checked into one cancel request.
 * onCreateView looks up every required view and wraps the equity and derivatives layouts in
 * OrderSelectionPanel and SelectablePositionsPanel. It stores each panel as its layout's tag,
 * loads the list that settings.quoteStatus picks and flips to it. toggleSelection and
 * selectAllOrders fetch the panels back through those tags to update the check-all icons and the
 * submit label. A PIN given to onPinEntered reaches cancelOrder, which gathers the checked rows,
 * shows a progress alert and hands the request and alert to an async callback.
 */
package app.clickorder;

import app.pin.CheckPinDialog;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.orderview.OrderSelectionPanel;
import app.orderview.SelectablePositionsPanel;
import app.payoff.ActionClickListener;
import app.payoff.DelegatingItemClickListener;
import app.session2.SettingManager;
import app.session2.Session;
import app.account4.AccountInfo;
import app.account4.AccountEquityInfo;
import app.account4.DerivativesAccountInfo;
import app.ui.ActionClickListener4;
import app.ui.ClickHandler3;
import app.ui.DispatchClickListener;
import com.brabetix.streaming.util.ApiRequest;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBindings;

import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.r2d2.message.OrderAccountInfo;
import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClickOrderListHelper;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.text.StreamingButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

/**
 * Dialog that lists one market's orders (equity or derivatives) and cancels the chosen ones once a
 * PIN arrives through CheckPinDialog.PinDialogListener. Callers must assign settings and the
 * matching order list before the view is created, because onCreateView reads settings.quoteStatus
 * with no null check.
 */
public class ClickOrderDialog extends DialogFragment implements CheckPinDialog.PinDialogListener {
   public StreamingImageView backButton;
   /**
    * Equity rows, shown only when settings.quoteStatus is 0. They are handed to the equity panel in
    * onCreateView.
    */
   public ArrayList<PriceOrder> eqOrders = new ArrayList<>();
   /**
    * Derivatives rows, shown when settings.quoteStatus is 1 or 2.
    */
   public ArrayList<InstrumentDetail> dvOrders = new ArrayList<>();
   /**
    * Equity list layout. Its tag is the OrderSelectionPanel created in onCreateView, which
    * cancelOrder, toggleSelection and selectAllOrders cast back out, so those methods need
    * onCreateView to have run first.
    */
   public LinearLayout eqList;
   /**
    * Derivatives list layout. Its tag holds the SelectablePositionsPanel created in onCreateView
    * and is read back the same way as eqList's.
    */
   public LinearLayout dvList;
   /**
    * Child 0 is the equity list and child 1 the derivatives list, as selected at the end of
    * onCreateView.
    */
   public ViewFlipper flipper;
   /**
    * Check-all icon for the equity list. toggleSelection switches it between checkbox_checked and
    * checkbox_unchecked as the count changes.
    */
   public StreamingImageView eqCheckAll;
   /**
    * Check-all icon for the derivatives list, switched the same way when the derivatives panel is
    * showing.
    */
   public StreamingImageView dvCheckAll;
   /**
    * Bound to the bs_click_order_description view. toggleSelection rewrites its label with the
    * current selected count.
    */
   public StreamingButton submitButton;
   /**
    * Set in onCreateView. The equity branch of cancelOrder refills it from getActivity when it is
    * null, while the derivatives branch and the PIN-error paths use it as it is.
    */
   public MainActivity activity;
   /**
    * Sends the cancel requests. Its helper is cast to RealtimeDispatcher for both dispatchAsync
    * and postAsync.
    */
   public final ResultHandler client;
   /**
    * Raw set of request tags. cancelOrder adds a tag just before it sends each cancel request.
    */
   public final HashSet pendingRequests;
   public ClickOrderListHelper pinInput;
   /**
    * Caller-supplied. quoteStatus 0 means equity and 1 or 2 mean derivatives for both loading and
    * flipping in onCreateView.
    */
   public OrderAccountInfo settings;
   /**
    * Taken from Session.getInstance().settings each time the view is created.
    */
   public SettingManager session;
   public String pin;
   /**
    * Positions toggled through toggleSelection. They are matched by value, and the list is emptied
    * each time the view is created.
    */
   public final ArrayList<Integer> selectedPositions;
   /**
    * True only when the visible panel's selected count equals the size of the matching order list.
    */
   public boolean allSelected;
   /**
    * True only when quoteStatus was 0 at view creation. Any other value leaves it false, so
    * toggleSelection then works on the derivatives panel.
    */
   public boolean showingEquity;
   public static final int DEFAULT_TYPE = 0;

   public ClickOrderDialog() {
      // Every instance of this dialog sends its requests through the one shared
      // ResultHandler.instance.
      ResultHandler instance = ResultHandler.instance;
      this.client = instance;
      this.pendingRequests = new HashSet();
      this.pin = "";
      this.selectedPositions = new ArrayList<>();
      new ArrayList<>();
   }

   /**
    * The market is chosen from Session's default instrument, not from settings.quoteStatus, so the
    * two can disagree. If that instrument is neither equity nor derivatives, nothing is sent and
    * no message appears. An empty selection and an empty pin both end in the same 'Please enter
    * PIN.' alert.
    */
   public final void cancelOrder(String pin) {
      AccountInfo sessionInfo = Session.getInstance().getDefaultInstrument();
      if (sessionInfo.isEquityMarket()) {
         ArrayList selectedItems = new ArrayList<>();
         OrderSelectionPanel orderSelectionPanel = (OrderSelectionPanel) this.eqList.getTag();
         // checkedPositions holds adapter positions, not orders, so each one is resolved through
         // getItem below.
         ArrayList tempSelectedPositions = orderSelectionPanel.adapter.checkedPositions;
         for(int i = 0; i < tempSelectedPositions.size(); ++i) {
            try {
               // If the cast or getItem throws, that position is printed and skipped, so only the
               // rows that resolved are cancelled. For example, with checked positions [0, 5] and
               // a failure on 5, only row 0 is sent.
               int position = (Integer) tempSelectedPositions.get(i);
               ((ArrayList)selectedItems).add(orderSelectionPanel.adapter.getItem(position));
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         if (!selectedItems.isEmpty() && !pin.isEmpty()) {
            Session session = Session.getInstance();
            AccountInfo accountInfo = session.getDefaultInstrument();
            // The equity request is built from the account info keyed by the default instrument's
            // accountNo.
            AccountEquityInfo eqAccountInfo = session.getFutureInfo(accountInfo.accountNo);
            // alert starts as null so that the catch dismisses a progress dialog only if one was
            // actually shown.
            AlertDialog alert = null;
            try {
               if (this.activity == null) {
                  this.activity = (MainActivity)this.getActivity();
               }

               android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(this.activity);
               alertBuilder.setTitle("Cancel Order");
               alertBuilder.setMessage("Processing...");
               // The message view can only be found once show() has built the dialog, so centring
               // comes after it.
               alert = alertBuilder.show();
               ((TextView)alert.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
               // Touching outside cannot close the progress alert. It is passed to
               // DownloadCallback together with the request it reports on.
               alert.setCanceledOnTouchOutside(false);
               // Any exception from here through dispatch lands in the catch. The catch closes the
               // progress alert and reports a connection error through UiText.showError instead of
               // an activity alert.
               ApiRequest request = ApiRequestFactory.buildCancelMultiOrderRequest(eqAccountInfo, (ArrayList)selectedItems, pin);
               // The tag is recorded before the request is handed to the dispatcher. A throw while
               // building the request leaves the set unchanged.
               this.pendingRequests.add(request.tag);
               ((RealtimeDispatcher)this.client.helper).dispatchAsync(request, new DownloadCallback(this, request, alert));
            } catch (Exception e) {
               if (alert != null) {
                  alert.dismiss();
               }
               androidx.activity.UiText.showError("Cannot connect to server", (RealtimeDispatcher)this.client.helper);
            }
         } else {
            this.activity.showErrorAlert("Error!", "Please enter PIN.");
         }
      } else if (sessionInfo.isDerivativeMarket()) {
         ArrayList selectedItems = new ArrayList<>();
         SelectablePositionsPanel selectablePositionsPanel = (SelectablePositionsPanel) this.dvList.getTag();
         // This adapter also exposes positions, not items. They are resolved one by one, and any
         // that throw are printed and skipped as in the equity branch.
         ArrayList tempSelectedPositions = (ArrayList)selectablePositionsPanel.adapter.selectedPositions;

         for(int i = 0; i < tempSelectedPositions.size(); ++i) {
            try {
               int position = (Integer) tempSelectedPositions.get(i);
               ((ArrayList)selectedItems).add(selectablePositionsPanel.adapter.getItem(position));
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         if (!selectedItems.isEmpty() && !pin.isEmpty()) {
            Session session = Session.getInstance();
            AccountInfo sessionInfo2 = session.getDefaultInstrument();
            DerivativesAccountInfo dvAccountInfo = session.getSymbolInfo(sessionInfo2.accountNo);
            // Three parallel lists with one entry per selected row, in selection order. So the Nth
            // symbol, board and sectorCode always describe the same order.
            ArrayList symbolList = new ArrayList();
            ArrayList boardList = new ArrayList();
            ArrayList secNoList = new ArrayList();
            Iterator iterator = ((ArrayList)selectedItems).iterator();

            while(iterator.hasNext()) {
               InstrumentDetail info = (InstrumentDetail) iterator.next();
               ((ArrayList)symbolList).add(info.symbol);
               boardList.add(info.board);
               secNoList.add(info.sectorCode);
            }

            String symbolStr = "";
            if (!symbolList.isEmpty()) {
               // Joins with commas and no trailing comma. For example, ["A", "B", "C"] becomes
               // "A,B,C" and a single ["A"] stays "A". The two loops below join boards and sector
               // codes the same way.
               StringBuilder sb = new StringBuilder();

               for(int i = 0; i < ((ArrayList)symbolList).size(); ++i) {
                  sb.append((String)((ArrayList)symbolList).get(i));
                  if (i != ((ArrayList)symbolList).size() - 1) {
                     sb.append(",");
                  }
               }

               symbolStr = sb.toString();
            }

            String boardStr = "";
            if (!((ArrayList)boardList).isEmpty()) {
               StringBuilder sb = new StringBuilder();

               for(int i = 0; i < ((ArrayList)boardList).size(); ++i) {
                  sb.append((String)((ArrayList)boardList).get(i));
                  if (i != ((ArrayList)boardList).size() - 1) {
                     sb.append(",");
                  }
               }

               boardStr = sb.toString();
            }

            String secNoStr = "";
            if (!((ArrayList)secNoList).isEmpty()) {
               StringBuilder sb = new StringBuilder();

               for(int i = 0; i < ((ArrayList)secNoList).size(); ++i) {
                  sb.append((String)((ArrayList)secNoList).get(i));
                  if (i != ((ArrayList)secNoList).size() - 1) {
                     sb.append(",");
                  }
               }

               secNoStr = sb.toString();
            }

            try {
               // The request is built by hand for derivatives, with form parameters in
               // request.params instead of a factory method.
               ApiRequest request = new ClientInfoParams();
               HashMap data = request.params;
               // The URL is formed from the stream host and the order-derivatives path in the
               // session's data cache, always over https.
               request.url = "https://" + Session.getInstance().streamHandler.getHost() + session.dataCache.getOrderDerivativesUrl();
               data.put("apiService", "iPhone");
               data.put("accountNo", dvAccountInfo.accountNo);
               data.put("mode", "cancel");
               data.put("pin", pin);
               // Keys are fixed by this mapping: boards are sent as seriesId, symbols as orderNo
               // and sector codes as sendDate.
               data.put("seriesId", boardStr);
               data.put("orderNo", symbolStr);
               data.put("sendDate", secNoStr);
               // Unlike the equity branch, this branch has no fallback to getActivity, so it needs
               // the activity field already set by onCreateView.
               AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity);
               alertBuilder.setTitle("Cancel Order");
               alertBuilder.setMessage("Processing...");
               AlertDialog alert = alertBuilder.show();
               ((TextView)alert.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
               alert.setCanceledOnTouchOutside(false);
               alert.show();
               // The tag is stored before postAsync. ContentCallback receives the progress alert
               // but not the request.
               this.pendingRequests.add(request.tag);
               ((RealtimeDispatcher)this.client.helper).postAsync(request, new ContentCallback(this, alert));
            } catch (Exception e) {
               e.printStackTrace();
               this.activity.showErrorAlert("Error!", "Cannot connect to server[2]");
            }
         } else {
            this.activity.showErrorAlert("Error!", "Please enter PIN.");
         }
      }

   }

   /**
    * Negative positions are ignored entirely. Otherwise the position is toggled in
    * selectedPositions, but the count shown comes from the visible panel, not from that list.
    */
   public final void toggleSelection(int position) {
      if (position >= 0) {
         // The position is boxed so that contains and remove work by value. remove(int) would
         // remove by index instead, so toggling 3 off in [3] would aim at index 3.
         Integer pos = position;
         ArrayList<Integer> selected = this.selectedPositions;
         if (!selected.contains(pos)) {
            selected.add(position);
         } else {
            selected.remove(pos);
         }

         Objects.toString(selected);
         int total;
         // showingEquity, set in onCreateView, decides which panel, order list and check-all icon
         // are compared.
         if (this.showingEquity) {
            OrderSelectionPanel orderSelectionPanel = (OrderSelectionPanel) this.eqList.getTag();
            total = orderSelectionPanel.refreshSelectionState();
            // The check-all icon turns on only when the count equals the list size. For example, 4
            // of 4 gives checked and 3 of 4 gives unchecked, and an empty list with a count of 0
            // also shows checked.
            if (total == this.eqOrders.size()) {
               this.allSelected = true;
               this.eqCheckAll.setImageResource(R.drawable.checkbox_checked);
            } else {
               this.allSelected = false;
               this.eqCheckAll.setImageResource(R.drawable.checkbox_unchecked);
            }
         } else {
            SelectablePositionsPanel selectablePositionsPanel = (SelectablePositionsPanel) this.dvList.getTag();
            total = selectablePositionsPanel.getSelectedCount();
            if (total == this.dvOrders.size()) {
               this.allSelected = true;
               this.dvCheckAll.setImageResource(R.drawable.checkbox_checked);
            } else {
               this.allSelected = false;
               this.dvCheckAll.setImageResource(R.drawable.checkbox_unchecked);
            }
         }

         // A count of 0 or less asks for a selection. Otherwise the count goes into the label, so
         // 3 gives 'Submit to cancel 3 order'.
         if (total <= 0) {
            this.submitButton.setText("Please Select Order(s)");
         } else {
            this.submitButton.setText("Submit to cancel " + total + " order");
         }
      }

   }

   /**
    * Forwards to the panel for settings.quoteStatus. 0 is equity and every other value goes to
    * derivatives, whereas onCreateView only treats 1 and 2 as derivatives.
    */
   public final void selectAllOrders(boolean selectAll, boolean updateAdapter) {
      if (this.settings.quoteStatus == 0) {
         OrderSelectionPanel orderSelectionPanel = (OrderSelectionPanel) this.eqList.getTag();
         orderSelectionPanel.setSelectionMode(selectAll, updateAdapter);
      } else {
         SelectablePositionsPanel selectablePositionsPanel = (SelectablePositionsPanel) this.dvList.getTag();
         selectablePositionsPanel.setSelectMode(selectAll, updateAdapter);
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // setStyle takes effect only before the Dialog is created, which is why it is applied in
      // onCreate.
      this.setStyle(STYLE_NORMAL, R.style.clickOrderDialog);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      // The layout is inflated without attaching to parent, because the dialog fragment places the
      // returned view itself.
      View root = inflater.inflate(R.layout.bs_click_order, parent, false);
      int id = R.id.bs_click_order_backtoclick;
      // Each lookup nests inside the one before it. A failed lookup leaves its id in id, the
      // matching else branch keeps it there, and control falls to a single throw that names the
      // missing view.
      StreamingImageView backToStreamingImageView = ViewBindings.findChildViewById(root, id);
      if (backToStreamingImageView != null) {
         id = R.id.bs_click_order_description;
         StreamingButton description = ViewBindings.findChildViewById(root, id);
         if (description != null) {
            id = R.id.bs_click_order_description_left;
            TextView orderDescriptionLeftTextView = ViewBindings.findChildViewById(root, id);
            if (orderDescriptionLeftTextView != null) {
               id = R.id.bs_click_order_description_right;
               TextView orderDescriptionRightTextView = ViewBindings.findChildViewById(root, id);
               if (orderDescriptionRightTextView != null) {
                  id = R.id.bs_click_order_title;
                  StreamingTextView orderTitleTextView = ViewBindings.findChildViewById(root, id);
                  if (orderTitleTextView != null) {
                     id = R.id.bs_click_order_title_right;
                     StreamingTextView orderTitleRightCalTextView = ViewBindings.findChildViewById(root, id);
                     if (orderTitleRightCalTextView != null) {
                        id = R.id.flipper_click_order;
                        ViewFlipper flipperClickOrder = ViewBindings.findChildViewById(root, id);
                        if (flipperClickOrder != null) {
                           id = R.id.linearLayout;
                           StreamingTopMenuLinearLayout linearLayout = ViewBindings.findChildViewById(root, id);
                           if (linearLayout != null) {
                              id = R.id.linearLayout2;
                              LinearLayout linearLayout2 = ViewBindings.findChildViewById(root, id);
                              if (linearLayout2 != null) {
                                 id = R.id.order_click_dv_list;
                                 // The derivatives children are searched inside orderClickDvList
                                 // rather than root, because both lists reuse ids such as listView
                                 // and cancelled_all_checkbox.
                                 View orderClickDvList = ViewBindings.findChildViewById(root, id);
                                 if (orderClickDvList != null) {
                                    id = R.id.bs_click_all_order_dv_checked;
                                    StreamingImageView bsClickAllOrderDvCheckedImageView = ViewBindings.findChildViewById(orderClickDvList, id);
                                    if (bsClickAllOrderDvCheckedImageView != null) {
                                       id = R.id.cancelled_all_checkbox;
                                       StreamingImageView cancelledAllCheckboxDv = ViewBindings.findChildViewById(orderClickDvList, id);
                                       if (cancelledAllCheckboxDv != null) {
                                          id = R.id.listView;
                                          ListView listView = ViewBindings.findChildViewById(orderClickDvList, id);
                                          if (listView != null) {
                                             id = R.id.order_dv_header;
                                             LinearLayout orderDvHeader = ViewBindings.findChildViewById(orderClickDvList, id);
                                             if (orderDvHeader != null) {
                                                id = R.id.order_dv_loading;
                                                RelativeLayout orderDvLoading = ViewBindings.findChildViewById(orderClickDvList, id);
                                                if (orderDvLoading != null) {
                                                   id = R.id.order_dv_pos_tv;
                                                   StreamingTextView orderPosDvTv = ViewBindings.findChildViewById(orderClickDvList, id);
                                                   if (orderPosDvTv != null) {
                                                      id = R.id.order_dv_price_tv;
                                                      StreamingTextView orderPriceDvTv = ViewBindings.findChildViewById(orderClickDvList, id);
                                                      if (orderPriceDvTv != null) {
                                                         id = R.id.order_dv_side_tv;
                                                         StreamingTextView orderSideDvTv = ViewBindings.findChildViewById(orderClickDvList, id);
                                                         if (orderSideDvTv != null) {
                                                            id = R.id.order_dv_status_tv;
                                                            StreamingTextView orderStatusDvTv = ViewBindings.findChildViewById(orderClickDvList, id);
                                                            if (orderStatusDvTv != null) {
                                                               id = R.id.order_dv_symbol_tv;
                                                               StreamingTextView orderSymbolDvTv = ViewBindings.findChildViewById(orderClickDvList, id);
                                                               if (orderSymbolDvTv != null) {
                                                                  id = R.id.order_dv_volume_tv;
                                                                  StreamingTextView orderVolumnDvTv = ViewBindings.findChildViewById(orderClickDvList, id);
                                                                  if (orderVolumnDvTv != null) {
                                                                     // The list container must be a LinearLayout in the
                                                                     // layout file, or this cast throws.
                                                                     LinearLayout dvLayout = (LinearLayout)orderClickDvList;
                                                                     id = R.id.order_click_eq_list;
                                                                     View orderClickEqList = ViewBindings.findChildViewById(root, id);
                                                                     if (orderClickEqList != null) {
                                                                        id = R.id.bs_click_all_order_eq_checked;
                                                                        StreamingImageView bsClickAllOrderEqCheckedImageView = ViewBindings.findChildViewById(orderClickEqList, id);
                                                                        if (bsClickAllOrderEqCheckedImageView != null) {
                                                                           id = R.id.cancelled_all_checkbox;
                                                                           StreamingImageView cancelledAllCheckboxEq = ViewBindings.findChildViewById(orderClickEqList, id);
                                                                           if (cancelledAllCheckboxEq != null) {
                                                                              id = R.id.listView;
                                                                              ListView listViewEq = ViewBindings.findChildViewById(orderClickEqList, id);
                                                                              if (listViewEq != null) {
                                                                                 id = R.id.order_eq_header;
                                                                                 LinearLayout orderEqHeader = ViewBindings.findChildViewById(orderClickEqList, id);
                                                                                 if (orderEqHeader != null) {
                                                                                    id = R.id.order_eq_loading;
                                                                                    RelativeLayout orderEqLoading = ViewBindings.findChildViewById(orderClickEqList, id);
                                                                                    if (orderEqLoading != null) {
                                                                                       id = R.id.order_price_tv;
                                                                                       StreamingTextView orderPriceTv = ViewBindings.findChildViewById(orderClickEqList, id);
                                                                                       if (orderPriceTv != null) {
                                                                                          id = R.id.order_side_tv;
                                                                                          StreamingTextView orderSideTv = ViewBindings.findChildViewById(orderClickEqList, id);
                                                                                          if (orderSideTv != null) {
                                                                                             id = R.id.order_status_tv;
                                                                                             StreamingTextView orderStatusTv = ViewBindings.findChildViewById(orderClickEqList, id);
                                                                                             if (orderStatusTv != null) {
                                                                                                id = R.id.order_symbol_tv;
                                                                                                StreamingTextView orderSymbolTv = ViewBindings.findChildViewById(orderClickEqList, id);
                                                                                                if (orderSymbolTv != null) {
                                                                                                   id = R.id.order_volume_tv;
                                                                                                   StreamingTextView orderVolumeTv = ViewBindings.findChildViewById(orderClickEqList, id);
                                                                                                   if (orderVolumeTv != null) {
                                                                                                      LinearLayout eqLayout = (LinearLayout)orderClickEqList;
                                                                                                      // The inflated root must be a LinearLayout, and it
                                                                                                      // is what onCreateView returns.
                                                                                                      LinearLayout rootLayout = (LinearLayout)root;
                                                                                                      this.eqList = eqLayout;
                                                                                                      this.dvList = dvLayout;
                                                                                                      this.submitButton = description;
                                                                                                      this.backButton = backToStreamingImageView;
                                                                                                      this.eqCheckAll = bsClickAllOrderEqCheckedImageView;
                                                                                                      this.dvCheckAll = bsClickAllOrderDvCheckedImageView;
                                                                                                      this.flipper = flipperClickOrder;
                                                                                                      // Panels are kept as layout tags rather than fields,
                                                                                                      // so every later reader must cast the tag back to
                                                                                                      // the same panel type.
                                                                                                      OrderSelectionPanel orderSelectionPanel = new OrderSelectionPanel(eqLayout);
                                                                                                      this.eqList.setTag(orderSelectionPanel);
                                                                                                      DelegatingItemClickListener listener = new DelegatingItemClickListener(1, this, orderSelectionPanel);
                                                                                                      orderSelectionPanel.listView.setOnItemClickListener(listener);
                                                                                                      SelectablePositionsPanel selectablePositionsPanel = new SelectablePositionsPanel(this.dvList);
                                                                                                      this.dvList.setTag(selectablePositionsPanel);
                                                                                                      ListItemClickListener listener1 = new ListItemClickListener(this, selectablePositionsPanel);
                                                                                                      selectablePositionsPanel.listView.setOnItemClickListener(listener1);
                                                                                                      // This runs before any items are loaded, and on the
                                                                                                      // panel chosen by quoteStatus.
                                                                                                      this.selectAllOrders(true, true);
                                                                                                      int marketType = this.settings.quoteStatus;
                                                                                                      // Only the matching list is loaded. A quoteStatus
                                                                                                      // other than 0, 1 or 2 loads neither list, leaves
                                                                                                      // the flipper at its layout default and leaves
                                                                                                      // showingEquity false.
                                                                                                      if (marketType == 0) {
                                                                                                         orderSelectionPanel = (OrderSelectionPanel) this.eqList.getTag();
                                                                                                         orderSelectionPanel.setItems(this.eqOrders);
                                                                                                      } else if (marketType == 1 || marketType == 2) {
                                                                                                         selectablePositionsPanel = (SelectablePositionsPanel) this.dvList.getTag();
                                                                                                         selectablePositionsPanel.setItems(this.dvOrders);
                                                                                                      }

                                                                                                      Session session = Session.getInstance();
                                                                                                      AccountInfo sessionInfo = session.getDefaultInstrument();
                                                                                                      marketType = this.settings.quoteStatus;
                                                                                                      if (marketType == 0) {
                                                                                                         session.getFutureInfo(sessionInfo.accountNo);
                                                                                                         this.showingEquity = true;
                                                                                                         // Child 0 is the equity list. The derivatives branch
                                                                                                         // below shows child 1.
                                                                                                         this.flipper.setDisplayedChild(0);
                                                                                                      } else if (marketType == 1 || marketType == 2) {
                                                                                                         session.getSymbolInfo(sessionInfo.accountNo);
                                                                                                         this.showingEquity = false;
                                                                                                         this.flipper.setDisplayedChild(1);
                                                                                                      }

                                                                                                      this.activity = (MainActivity)this.getActivity();
                                                                                                      this.session = Session.getInstance().settings;
                                                                                                      this.submitButton.setOnClickListener(new ActionClickListener4(this, 19));
                                                                                                      this.backButton.setOnClickListener(new DispatchClickListener(this, 17));
                                                                                                      // The selection state is reset on every view
                                                                                                      // creation, so a recreated view starts with no
                                                                                                      // positions toggled and the check-all flag off.
                                                                                                      this.selectedPositions.clear();
                                                                                                      this.allSelected = false;
                                                                                                      this.eqCheckAll.setOnClickListener(new ActionClickListener(this, 22));
                                                                                                      this.dvCheckAll.setOnClickListener(new ClickHandler3(this, 25));
                                                                                                      return rootLayout;
                                                                                                   } else {
                                                                                                      id = R.id.order_volume_tv;
                                                                                                   }
                                                                                                } else {
                                                                                                   id = R.id.order_symbol_tv;
                                                                                                }
                                                                                             } else {
                                                                                                id = R.id.order_status_tv;
                                                                                             }
                                                                                          } else {
                                                                                             id = R.id.order_side_tv;
                                                                                          }
                                                                                       } else {
                                                                                          id = R.id.order_price_tv;
                                                                                       }
                                                                                    } else {
                                                                                       id = R.id.order_eq_loading;
                                                                                    }
                                                                                 } else {
                                                                                    id = R.id.order_eq_header;
                                                                                 }
                                                                              } else {
                                                                                 id = R.id.listView;
                                                                              }
                                                                           } else {
                                                                              id = R.id.cancelled_all_checkbox;
                                                                           }
                                                                        } else {
                                                                           id = R.id.bs_click_all_order_eq_checked;
                                                                        }

                                                                        // Reached when the equity container exists but one
                                                                        // of its children is missing. The resource name is
                                                                        // resolved through that container's resources.
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(orderClickEqList.getResources().getResourceName(id)));
                                                                     }

                                                                     id = R.id.order_click_eq_list;
                                                                     // Reached only when order_click_eq_list itself is
                                                                     // missing, so the name is resolved through root's
                                                                     // resources.
                                                                     throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
                                                                  } else {
                                                                     id = R.id.order_dv_volume_tv;
                                                                  }
                                                               } else {
                                                                  id = R.id.order_dv_symbol_tv;
                                                               }
                                                            } else {
                                                               id = R.id.order_dv_status_tv;
                                                            }
                                                         } else {
                                                            id = R.id.order_dv_side_tv;
                                                         }
                                                      } else {
                                                         id = R.id.order_dv_price_tv;
                                                      }
                                                   } else {
                                                      id = R.id.order_dv_pos_tv;
                                                   }
                                                } else {
                                                   id = R.id.order_dv_loading;
                                                }
                                             } else {
                                                id = R.id.order_dv_header;
                                             }
                                          } else {
                                             id = R.id.listView;
                                          }
                                       } else {
                                          id = R.id.cancelled_all_checkbox;
                                       }
                                    } else {
                                       id = R.id.bs_click_all_order_dv_checked;
                                    }

                                    // Reached when the derivatives container exists but one of its
                                    // children is missing.
                                    throw new NullPointerException("Missing required view with ID: ".concat(orderClickDvList.getResources().getResourceName(id)));
                                 } else {
                                    id = R.id.order_click_dv_list;
                                 }
                              } else {
                                 id = R.id.linearLayout2;
                              }
                           } else {
                              id = R.id.linearLayout;
                           }
                        } else {
                           id = R.id.flipper_click_order;
                        }
                     } else {
                        id = R.id.bs_click_order_title_right;
                     }
                  } else {
                     id = R.id.bs_click_order_title;
                  }
               } else {
                  id = R.id.bs_click_order_description_right;
               }
            } else {
               id = R.id.bs_click_order_description_left;
            }
         } else {
            id = R.id.bs_click_order_description;
         }
      } else {
         id = R.id.bs_click_order_backtoclick;
      }

      // A single exit for any missing view found directly under root. The message carries the full
      // resource name of that id.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
   }

   @Override
   public final void onStart() {
      super.onStart();

      Dialog dialog = this.getDialog();
      if (dialog != null) {
         // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width dialog as tall as its
         // content. getDialog can be null, for example when the fragment is not shown as a dialog.
         dialog.getWindow().setLayout(-1, -2);
      }
   }

   @Override
   public final void onPinEntered(DialogFragment dialog, String pin) {
      // The given pin goes straight to cancelOrder. The pin field and the dialog argument are not
      // used.
      this.cancelOrder(pin);
   }

   @Override
   public final void onDismissed() {
   }
}
