/*
 * Routes taps from many screens through one View.OnClickListener: each instance pairs an owner
 * object with an integer action id, and onClick switches on that id, casts the owner to the type
 * that case expects and runs that screen's action. Actions include navigation, toggling popups and
 * password masking, sorting, opening a stock web page, OTP requests, order placing and cancelling,
 * and delete confirmations. Any id outside 0 to 21 falls to the default case. The owner must be
 * the exact type its id's case casts to, or the cast throws ClassCastException at click time.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.alert.ActionHandler;
import app.analytics.RecentQuoteSymbols;
import app.backtest.DcaOrderStatusFragment;
import app.binding.RtWatchItemPopupBinding;
import app.broker.Country;
import com.brabetix.streaming.buysell.BuySellDerivFragment;
import app.buysell.BuySellEquityFragment;
import app.listener.ChartLink;
import app.dalnetix.CondiSeosOrderStatusFragment;
import app.dalnetix.ConditionalOrderFragment;
import app.dalnetix.DialogResultListener;
import app.data.ViewUtils;
import app.dialog.DialogDismissListener;
import app.gesture.TodayRecommendedStockItemView;
import app.input.PasswordField;
import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;
import app.nav.FragmentHost;
import app.order3.OrderStatusAdapter;
import app.order4.StopOrder;
import app.orderview.PortEqItemView;
import app.orderview.PortfolioListController;
import app.orderview.ValueRowHolder;
import app.payoff.PayoffChartFragment;
import app.pin.CheckPinDialog;
import app.popup.QuoteViewHolder;
import app.quote.QuoteFragment;
import app.session2.SettingManager;
import app.session2.Session;
import app.twofa.EditTelNoFragment;
import app.twofa.LoginPcTokenFragment;
import app.twofa.OtpRequestListener;
import app.twofa.SelectLoginTypeFragment;
import app.twofa.VerifyOtpFragment;
import app.web.StringKeys;

import alert.criteria.AlertCriteriaFragment;
import alert.criteria.DialogClickListener;
import alert.criteria.NewsAlertView;
import alert.criteria.NotiReadMoreFragment;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.moremenu.dca.view.DCASymbolSelectorActivity;
import com.brabetix.streaming.popupactivity.PortfolioSorterActivity;
import com.brabetix.streaming.popupactivity.SenseSuggestionActivity;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.util.EditTextHelper;

import java.util.List;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Chooses the switch case; fixed at construction, so one instance always does the same action.
   */
  public final int actionId;
  /**
   * Screen object the action works on; its runtime type must match the case picked by actionId.
   */
  public final Object target;

  /**
   * Called once per button with the owning screen and the action number for that button.
   */
  public ActionClickListener(Object owner, int id) {
    this.target = owner;
    this.actionId = id;
  }

  @Override
  public final void onClick(View v) {
    int id = this.actionId;
    // Only case 14 sets this, to a saved PIN; it stays null whenever no saved PIN applies.
    String pin = null;

    switch (id) {
      case 0:
        ScreenerEditFragment cow11 = (ScreenerEditFragment) this.target;
        // The keyboard is hidden before navigating so it does not stay open over the next page.
        ViewUtils.hideKeyboard(cow11.getActivity(), cow11.contentView);
        cow11.mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, ScreenerEditFragment.backPage, false);
        break;
      case 1:
        ((PayoffChartFragment) this.target).toggleEditMode();
        break;
      case 2:
        ((OrderStatusAdapter.OrderStatusViewHolder) this.target).toggleCheck();
        break;
      case 3:
        TodayRecommendedStockItemView tr8 = (TodayRecommendedStockItemView)target;
        tr8.setupTooltip(tr8.removeIcon);
        break;
      case 4:
        QuoteFragment q3 = (QuoteFragment) this.target;
        Session session3 = q3.appContext;

        String stockName = "https://" + session3.streamHandler.getHost();
        String symbol = q3.quoteState.symbol;

        // The DRX path is chosen only when the quote's symbolCode is a key in displayNames (the DRX list).
        // The first argument is the site base, https plus the stream host.
        String url = StringKeys.build(stockName, session3.catalog.displayNames.containsKey(symbol) ? "/settrade-website-redirect/drx/stock-info/" : "/settrade-website-redirect/equities/stock-info/", symbol);
        q3.openWebView(url);
        break;
      case 5:
        EditTelNoFragment q5 = (EditTelNoFragment)this.target;
        EditTextHelper.hideKeyboard(v);
        q5.listener.goBackUnhandled();
        break;
      case 6:
        // Passes the current login data and selected user on to the PC-token login page through
        // the new fragment's arguments.
        SelectLoginTypeFragment q6 = (SelectLoginTypeFragment)this.target;
        FragmentHost host6 = q6.host;
        LoginData loginData6 = q6.loginData;
        SelectUserData selectUserData6 = q6.selectedUser;
        Bundle bundle6 = new Bundle();
        bundle6.putSerializable("TWO_FA_LOGIN_PC_DATA", loginData6);
        bundle6.putSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA", selectUserData6);
        LoginPcTokenFragment f6 = new LoginPcTokenFragment();
        f6.setArguments(bundle6);
        host6.navigateToPage(f6);
        break;
      case 7:
        VerifyOtpFragment q7 = (VerifyOtpFragment)this.target;
        // Read before showProgress() so the OTP request uses the values present at click time.
        DeviceAction action7 = q7.twoFaData.deviceAction;
        List<Country> countries7 = q7.twoFaData.countries;
        q7.showProgress();
        q7.otpRequester.requestOtp(action7, q7.userId, new OtpRequestListener(q7, countries7));
        break;
      case 8:
        PortfolioSorterActivity q8 = (PortfolioSorterActivity)this.target;
        // Only the actual-volume sort icon stays visible; the other four are hidden, and the
        // chosen column is stored as "Act. Vol.".
        int visible8 = View.VISIBLE;
        q8.symbolImage.setVisibility(View.GONE);
        q8.sideImage.setVisibility(View.GONE);
        q8.actualVolumeImage.setVisibility(visible8);
        q8.unrealizeImage.setVisibility(View.GONE);
        q8.percentUnrealizeImage.setVisibility(View.GONE);
        q8.sortValues.setSortValue("column", "Act. Vol.");
        break;
      case 9:
        ((SenseSuggestionActivity) this.target).finish();
        break;
      case 10:
        // Toggles masking: a field not using the password transformation gets it, and a masked
        // field gets null, which shows plain text.
        PasswordField q10 = (PasswordField)this.target;
        TextView b10 = q10.inputView;
        if (b10 != null) {
          // The cursor end is saved first and restored after the swap so the caret stays in place;
          // getSelectionEnd returns -1 with no selection, hence the p10 >= 0 check.
          int p10 = b10.getSelectionEnd();
          TextView b10_ = q10.inputView;
          if (b10_ != null) {
            TransformationMethod m10 = b10_.getTransformationMethod();
            if (!(m10 instanceof PasswordTransformationMethod)) {
              m10 = PasswordTransformationMethod.getInstance();
            } else {
              m10 = null;
            }
            q10.inputView.setTransformationMethod(m10);
          } else {
            TransformationMethod m10 = PasswordTransformationMethod.getInstance();
            q10.inputView.setTransformationMethod(m10);
          }
          if (p10 >= 0) {
            q10.inputView.setSelection(p10);
          }
          // Runs after the new transformation and selection are set, so it sees the toggled state.
          q10.updateState();
        }
        break;
      case 11:
        DcaOrderStatusFragment dcaOrderStatusFragment = (DcaOrderStatusFragment) this.target;
        dcaOrderStatusFragment.updateButtons();
        break;
      case 12:
        DCASymbolSelectorActivity activity12 = (DCASymbolSelectorActivity) this.target;
        // The bubble and its background are hidden together so no backdrop is left behind.
        int done12 = View.GONE;
        activity12.popup.bubbleLayout.setVisibility(done12);
        activity12.bubbleBackground.setVisibility(done12);
        break;
      case 13:
        // Acts as a toggle: bound is true while the popup is shown, so a second tap dismisses it
        // and a first tap shows it.
        QuoteViewHolder q13 = (QuoteViewHolder)this.target;
        if (q13.bound) {
          PopupWindow w13 = q13.popupWindow;
          if (w13 != null) {
            w13.dismiss();
          }
          q13.bound = false;
        } else {
          q13.dismissPopup();
          // The popup is built once and reused; the binding is stored as the content view's tag so
          // later taps can reach the text view without inflating again.
          if (q13.popupWindow == null) {
            RtWatchItemPopupBinding popupBinding13 = RtWatchItemPopupBinding.inflate(LayoutInflater.from(q13.ltdLabel.getContext()));
            View popupView13 = popupBinding13.getRoot();
            // -2 is WRAP_CONTENT for both width and height; false makes the popup not focusable.
            q13.popupWindow = new PopupWindow(popupView13, -2, -2, false);
            // Clipping off lets the popup extend past the screen edge instead of being moved back
            // inside.
            q13.popupWindow.setClippingEnabled(false);
            q13.popupWindow.setOutsideTouchable(true);
            popupView13.setTag(popupBinding13);
          }
          PopupWindow w13__ = q13.popupWindow;
          if (w13__ != null) {
            View decor13 = w13__.getContentView();
            RtWatchItemPopupBinding binding13 = (RtWatchItemPopupBinding) decor13.getTag();
            TextView t13 = (TextView) binding13.symbolPopup;
            t13.setText(q13.ltdText);
            PopupWindow w13___ = q13.popupWindow;
            View v13 = q13.ltdLabel;
            // Offsets place the popup to the right of the label, lifted by its height so its top
            // lines up with the label's top; a 120x40 label gives offsets (120, -40).
            int width13 = v13.getWidth();
            w13___.showAsDropDown(v13, width13, -q13.ltdLabel.getHeight());
          }
          q13.bound = true;
        }
        break;
      case 14:
        CondiSeosOrderStatusFragment q14 = (CondiSeosOrderStatusFragment)this.target;
        // Outside selection mode the button refreshes; inside it cancels. A saved PIN is used only when
        // savePin is on. Otherwise the PIN dialog asks for one, and DialogResultListener carries
        // on from there.
        if (!q14.adapter.selectionMode) {
          q14.presenter.fetchOrderStatus();
        } else {
          SettingManager sm14 = Session.getInstance().settings;
          if (sm14.savePin) {
            // The PIN passed to cancelOrders is the label of the saved PIN option.
            pin = sm14.savePinOption.label;
          }
          if (pin != null) {
            q14.presenter.cancelOrders(pin, q14.adapter.items);
          } else {
            CheckPinDialog dialog14 = new CheckPinDialog();
            dialog14.callback = new DialogResultListener(q14);
            // The tag names the dialog in the fragment manager.
            dialog14.show(q14.mainActivity.getFragmentManager(), "CheckPINDialogFragment");
          }
        }
        break;
      case 15:
        ConditionalOrderFragment.StopOrderSection s15 = (ConditionalOrderFragment.StopOrderSection)this.target;
        callback.OrderChangeCallback l15 = s15.listener;
        // Nothing happens when no listener is attached or the bracket label matches neither
        // condition; the listener's target must be a ConditionalOrderFragment.
        if (l15 != null) {
          ConditionalOrderFragment conditionalOrderFragment = (ConditionalOrderFragment) l15.target;
          StopOrder.Condition2 bracket = conditionalOrderFragment.presenter.stopOrder.bracket;
          // The label decides which of the two fixed tooltip texts is shown under the "Stop Order"
          // title.
          if ("Last Price >= Trigger Price".equals(bracket.label)) {
            String th = "Stop Order \u0e41\u0e1a\u0e1a >= (\u0e21\u0e32\u0e01\u0e01\u0e27\u0e48\u0e32\u0e2b\u0e23\u0e37\u0e2d\u0e40\u0e17\u0e48\u0e32\u0e01\u0e31\u0e1a) \u0e40\u0e1b\u0e47\u0e19\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e0b\u0e37\u0e49\u0e2d\u0e2b\u0e23\u0e37\u0e2d\u0e02\u0e32\u0e22\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e2b\u0e38\u0e49\u0e19\u0e21\u0e35\u0e23\u0e32\u0e04\u0e32\u0e25\u0e48\u0e32\u0e2a\u0e38\u0e14 (Last Price) \u0e21\u0e32\u0e01\u0e01\u0e27\u0e48\u0e32\u0e2b\u0e23\u0e37\u0e2d\u0e40\u0e17\u0e48\u0e32\u0e01\u0e31\u0e1a\u0e23\u0e32\u0e04\u0e32\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02 (Trigger Price) \u0e42\u0e14\u0e22\u0e23\u0e32\u0e04\u0e32\u0e17\u0e35\u0e48\u0e08\u0e30\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e44\u0e14\u0e49\u0e40\u0e1b\u0e47\u0e19 MP-MTL \u0e2b\u0e23\u0e37\u0e2d Limit Price \u0e42\u0e14\u0e22 Limit Price \u0e08\u0e30\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e23\u0e32\u0e04\u0e32\u0e44\u0e14\u0e49\u0e44\u0e21\u0e48\u0e40\u0e01\u0e34\u0e19 +-5% \u0e08\u0e32\u0e01\u0e23\u0e32\u0e04\u0e32\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02";
            conditionalOrderFragment.showTooltip("Stop Order", "Last Price >= Trigger Price", th);
          } else {
            if ("Last Price <= Trigger Price".equals(bracket.label)) {
              String th = "Stop Order \u0e41\u0e1a\u0e1a <= (\u0e19\u0e49\u0e2d\u0e22\u0e01\u0e27\u0e48\u0e32\u0e2b\u0e23\u0e37\u0e2d\u0e40\u0e17\u0e48\u0e32\u0e01\u0e31\u0e1a) \u0e40\u0e1b\u0e47\u0e19\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e0b\u0e37\u0e49\u0e2d\u0e2b\u0e23\u0e37\u0e2d\u0e02\u0e32\u0e22\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e2b\u0e38\u0e49\u0e19\u0e21\u0e35\u0e23\u0e32\u0e04\u0e32\u0e25\u0e48\u0e32\u0e2a\u0e38\u0e14 (Last Price) \u0e19\u0e49\u0e2d\u0e22\u0e01\u0e27\u0e48\u0e32\u0e2b\u0e23\u0e37\u0e2d\u0e40\u0e17\u0e48\u0e32\u0e01\u0e31\u0e1a\u0e23\u0e32\u0e04\u0e32\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02 (Trigger Price) \u0e42\u0e14\u0e22\u0e23\u0e32\u0e04\u0e32\u0e17\u0e35\u0e48\u0e08\u0e30\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e44\u0e14\u0e49\u0e40\u0e1b\u0e47\u0e19 MP-MTL \u0e2b\u0e23\u0e37\u0e2d Limit Price \u0e42\u0e14\u0e22 Limit Price \u0e08\u0e30\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e23\u0e32\u0e04\u0e32\u0e44\u0e14\u0e49\u0e44\u0e21\u0e48\u0e40\u0e01\u0e34\u0e19 +-5% \u0e08\u0e32\u0e01\u0e23\u0e32\u0e04\u0e32\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02";
              conditionalOrderFragment.showTooltip("Stop Order", "Last Price <= Trigger Price", th);
            }
          }
        }
        break;
      case 16:
        ((BuySellDerivFragment) this.target).timePickerDialog.show();
        break;
      case 17:
        BuySellEquityFragment q17 = (BuySellEquityFragment)this.target;
        // The clicked view is passed to setEnabledState with false before placeOrder runs.
        q17.setEnabledState(v, false);
        q17.placeOrder();
        break;
      case 18:
        NewsAlertView a18 = (NewsAlertView)this.target;
        // Trim makes a blank or whitespace-only symbol count as empty: such a row is removed at
        // once, while a row with a symbol first asks for confirmation.
        if (!a18.symbolText.getText().toString().trim().isEmpty()) {
          AlertDialog.Builder b18 = new AlertDialog.Builder(a18.getContext());
          b18.setTitle("Delete");
          AlertDialog.Builder b18_ = b18.setMessage("Do you want to delete " + a18.symbolText.getText() + " ?");
          b18_ = b18_.setCancelable(false);
          // Yes hands the row to DialogClickListener with action 0; the dialog cannot be cancelled
          // by tapping outside or back, so a button must be chosen.
          b18_ = b18_.setPositiveButton("Yes", new DialogClickListener(a18, 0));
          b18_.setNegativeButton("No", new DialogDismissListener(3));
          b18.create().show();
        } else {
          AlertCriteriaFragment f18_ = a18.owner;
          // After removal the add button and title are recomputed, as the row count has changed.
          f18_.newsCriteriaList.removeView(a18);
          f18_.updateAddButtonVisibility();
          f18_.updateTitleText();
        }
        break;
      case 19:
        ((NotiReadMoreFragment) this.target).mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 3, true);
        break;
      case 20:
        QuickPriceDialog q20 = (QuickPriceDialog) this.target;
        // Price buttons are refreshed only while the price input is enabled; focus still moves and
        // the listener is still told either way.
        if (q20.priceInput.isEnabled()) {
          q20.refreshPriceButtons(true);
        }
        View view20 = q20.getRootView();
        // findViewById returns null when the next-focus id matches no view, so the focus request
        // is skipped then.
        View v20 = view20.findViewById(q20.priceInput.getNextFocusForwardId());
        Objects.toString(v20);
        if (v20 != null) {
          v20.requestFocus();
        }
        QuickPriceDialog.QuickPriceListener l20 = q20.listener;
        if (l20 != null) {
          l20.onPriceSelected();
        }
        break;
      case 21:
        PortEqItemView q21 = (PortEqItemView) this.target;
        ChartLink l21 = q21.portEqListener;
        // Acts only when a listener is set, the item has a symbol code, and the listener's
        // activity is MainActivity; the listener must be a PortfolioListController.
        if (l21 != null) {
          String eqCode21 = q21.eqCode;
          if (eqCode21 != null) {
            PortfolioListController c21 = (PortfolioListController) l21;
            Activity a21 = c21.activity;
            if (a21 instanceof MainActivity) {
              // The symbol is selected in the recent-symbols store before navigating, so the
              // target page opens on it.
              RecentQuoteSymbols.getInstance().selectSymbol(eqCode21, false);
              MainActivity m21 = (MainActivity)a21;
              m21.navigateToDefault(Session.getInstance().searchHistory.menuConfig.mainTabPosition, 2);
            }
          }
        }
        break;
      default:
        ValueRowHolder h22 = (ValueRowHolder) this.target;
        // Any action id not listed above lands here and shows the flipper's fourth child, index 3.
        h22.flipper.setDisplayedChild(3);
        break;
    }
  }
}
