/*
 * Routes clicks from many screens through one listener. The constructor stores a target object and
 * an integer kind, and onClick switches on kind, casts target to the screen type that branch
 * expects, and runs that screen's action on its fields and methods. Any kind outside 0–28 falls to
 * the default branch. Some branches post a Gson-serialized request asynchronously through a
 * RealtimeDispatcher and leave the result to a callback. Others only flip view state, start an
 * activity or set an activity result. The handler keeps no state of its own beyond its two final
 * fields.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import alert.criteria.NotificationSettingsFragment;
import alert.criteria.SmartPricePopup;
import alert.criteria.SmartPricePopup2;
import alert.criteria.StockSummaryCriteriaFragment;
import alert.criteria.WebViewHolder;
import app.auth.DeviceRegistrationPresenter;
import app.auth.LoginContext;
import app.auth.NavigateToOtpCallback;
import app.auth.RegisterDeviceCallback;
import app.backtest.DcaBacktestFragment;
import app.backtest.DcaOrderFragment2;
import com.brabetix.streaming.buysell.BuySellDerivFragment;
import app.buysell.BuySellEquityFragment;
import app.clickorder.ClickOrderDialog;
import app.dalnetix.ConditionalOrderFragment;
import events.ChartConfig;
import app.core.AppContext;
import app.data.DateFormats;
import app.data.DatePickerDialogFragment;
import app.dialog3.ValidatePasswordDialog;
import app.event.BooleanEvent;
import app.gesture.BrokerAnnouncementView;
import app.gesture.SenseTurnoverHolder;
import app.message.RealtimeDispatcher;
import app.nav.ErrorListener;
import app.nav.FragmentNavigator;
import com.brabetix.streaming.util.ApiRequest;
import notificationview.ImageNotificationView;
import app.orderview.PortfolioDvItemView;
import app.orderview.SelectablePositionsPanel;
import app.orderview.SymbolListController;
import app.orderview.ValueHeaderHolder;
import listener.ActivityRef;
import app.payoff.FixedSpreadCallback;
import app.portfolio3.DealSumFragment;
import app.quote.QuoteFragment;
import app.session2.Session;
import app.settings.NewsListHolder;
import app.twofa.ConfirmTelNoFragment;
import app.twofa.LoginPcVerifyPinFragment;
import app.twofa.OtpVerifyFragment;
import app.twofa.ProgressFragment;
import app.twofa.StateHolder;
import app.twofa.data.LastFavoriteItem;
import app.twofa.data.TwoFaData;
import view.animation.HideOnAnimationEndListener;

import com.google.android.gms.common.util.Strings;
import com.google.gson.Gson;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.SSOSessionTokenActivity;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.moremenu.condiseos.presenter.ConditionalOrderPresenter;
import com.brabetix.streaming.popupactivity.CategoryListActivity;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.twofa.enums.TelNoStatusCode;
import com.brabetix.streaming.twofa.model.ConfirmTelNoRequest;
import com.brabetix.streaming.twofa.model.OtpVerifyRequest;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.EditTextHelper;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Shared click listener; {@code kind} selects which screen handles the click.
 */
public final class ClickHandler3 implements View.OnClickListener {
    /**
     * Picks the branch run on every click; it is final, so one instance always runs the same
     * branch.
     */
    public final int kind;
    /**
     * Each branch casts this to its own screen type, so a target that does not match its kind
     * throws ClassCastException on the first click.
     */
    public final Object target;

    public ClickHandler3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
    switch (kind) {
        case 0:
            // Seeds a date picker from the criteria date field: a non-empty text other than "0" is
            // parsed with the shared date format, and an empty or "0" field starts from the
            // current date.
            CriteriaEditFragment self = (CriteriaEditFragment) target;
            io.sentry.android.core.internal.debugmeta.a_2 helper = self.datePicker;
            String text = self.dateCriteria.getText().toString();
            if (!text.isEmpty() && !"0".equals(text) && text.length() > 0) {
                Calendar cal = Calendar.getInstance(Locale.US);
                try {
                    DateFormat fmt = DateFormats.DATE_FORMAT;
                    Calendar parsed = Calendar.getInstance();
                    // A parse failure, for example on "abc", is swallowed and cal keeps the
                    // Locale.US current time set just above, so the picker still opens.
                    parsed.setTimeInMillis(fmt.parse(text).getTime());
                    cal = parsed;
                } catch (Exception unused) {
                }
                helper.f = cal;
            } else {
                helper.f = Calendar.getInstance(Locale.US);
            }
            Calendar cal2 = (Calendar) helper.f;
            CriteriaEditFragment self2 = (CriteriaEditFragment) helper.e;
            // The chosen date is delivered to the fragment held by the helper, wrapped in a
            // DelegatingHandler, and the picker opens on the year, zero-based month and day of
            // cal2.
            DatePickerDialogFragment picker = DatePickerDialogFragment.newInstance(
                new DelegatingHandler(self2),
                cal2.get(Calendar.YEAR),
                cal2.get(Calendar.MONTH),
                cal2.get(Calendar.DAY_OF_MONTH)
            );
            SimpleDateFormat sdf = DateFormats.DATE_FORMAT;
            // Field 1 is Calendar.YEAR, so the latest selectable date is ten years after the
            // seeded date; the clone leaves cal2 itself unchanged.
            Calendar maxDate = (Calendar) cal2.clone();
            maxDate.add(1, 10);
            picker.setMaxDate(maxDate);
            picker.applyLimits();
            // The dialog is shown under the tag "CriteriaDate" through the activity's support
            // fragment manager.
            picker.show(self2.activity.getSupportFragmentManager(), "CriteriaDate");
            break;
        case 1:
            BrokerAnnouncementView broker = (BrokerAnnouncementView) target;
            // Passes the view's own icon and label so the like state and its display change
            // together.
            broker.toggleLike(broker.likeIcon, broker.likeText);
            break;
        case 2:
            SenseTurnoverHolder sense1 = (SenseTurnoverHolder) target;
            sense1.setupTooltip(sense1.likeButton);
            break;
        case 3:
            QuoteFragment quote = (QuoteFragment) target;
            // refreshPending records that the previous click showed the popup, so this click only
            // dismisses it and clears the flag.
            if (quote.refreshPending) {
                PopupWindow popup = quote.popupWindow;
                if (popup != null) {
                    popup.dismiss();
                }
                quote.refreshPending = false;
            } else {
                PopupWindow popup = quote.popupWindow;
                if (popup != null) {
                    popup.dismiss();
                }
                quote.popupPending = false;
                // The popup is built once and reused on later clicks; -2 is WRAP_CONTENT for both
                // width and height, and clipping is off so it may extend past the screen edge.
                if (quote.popupWindow == null) {
                    View popupView = View.inflate(quote.getContext(), R.layout.rt_watch_item_popup, null);
                    quote.popupWindow = new PopupWindow(popupView, -2, -2, false);
                    quote.popupWindow.setClippingEnabled(false);
                    quote.popupWindow.setOutsideTouchable(true);
                }
                PopupWindow shownPopup = quote.popupWindow;
                if (shownPopup != null) {
                    TextView tv = (TextView) shownPopup.getContentView().findViewById(R.id.symbol_popup);
                    tv.setText(quote.ltdDetailText);
                    // The x offset of the label's width and the y offset of minus its height move
                    // the popup from below the label to its top right corner.
                    quote.popupWindow.showAsDropDown(
                        quote.ltdText, 
                        quote.ltdText.getWidth(), 
                        -quote.ltdText.getHeight()
                    );
                }
                // Set after showing, so the next click takes the dismiss branch.
                quote.refreshPending = true;
            }
            break;
        case 4:
            ConfirmTelNoFragment confirmFrag = (ConfirmTelNoFragment) target;
            List countryList = confirmFrag.twoFaData.countries;
            // The format check runs first: the pending number is split against the TwoFaData
            // country list, and a null value in the result gives the country code error before the
            // emptiness check is reached.
            if (com.bumptech.glide.manager.f_2.splitPhoneNumber(confirmFrag.pendingTelNo, countryList).value == null) {
                confirmFrag.onError("Invalid phone no. format: Please edit to re-enter proper country code");
            } else if (Strings.isEmptyOrWhitespace(confirmFrag.pendingTelNo)) {
                confirmFrag.onError("Please enter phone no.");
            } else {
                TelNoStatusCode status = confirmFrag.telNoType;
                TelNoStatusCode statusA = TelNoStatusCode.A;
                // For status A no request is sent; the same TwoFaData goes under "TWO_FA_DATA" to
                // a new OtpVerifyFragment.
                if (status == statusA) {
                    FragmentNavigator fragNav = confirmFrag.host;
                    TwoFaData data = confirmFrag.twoFaData;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TWO_FA_DATA", data);
                    OtpVerifyFragment otpFrag = new OtpVerifyFragment();
                    otpFrag.setArguments(bundle);
                    fragNav.navigateTo(otpFrag);
                } else {
                    // Progress is shown before the request is posted, and the number travels in a
                    // ConfirmTelNoRequest body serialized with Gson.
                    confirmFrag.showProgress();
                    LoginContext ctx = confirmFrag.telNoPresenter;
                    String pendingNo = confirmFrag.pendingTelNo;
                    StateHolder holder = new StateHolder(confirmFrag);
                    ConfirmTelNoRequest request = new ConfirmTelNoRequest();
                    request.setConfirmTelNo(pendingNo);
                    
                    String userName = ctx.name;
                    AccountRequests accRequests = ApiRequestFactory.tradingSessionHelper;
                    ApiRequest apiReq = new ClientInfoParams();
                    apiReq.url = "https://" + SessionUtils.getSessionAccount() + "/api/um/v1/" + userName + "/user/confirm-tel-no";
                    apiReq.setBody(new Gson().toJson(request));
                    
                    StringBuilder sb = new StringBuilder();
                    sb.append("confirmMobileNo.");
                    // The request tag is built by UniqueTag.of from the "confirmMobileNo." prefix.
                    String key = com.google.firebase.UniqueTag.of(sb);
                    apiReq.tag = key;
                    
                    RealtimeDispatcher dispatcher = (RealtimeDispatcher) ctx.client.helper;
                    Activity act = ctx.activity;
                    ConfirmTelNoFragment fragRef = ctx.fragment;
                    // postAsync returns at once, and the reply reaches NavigateToOtpCallback with
                    // the presenter's activity and fragment and a StateHolder wrapping
                    // confirmFrag.
                    NavigateToOtpCallback callback = new NavigateToOtpCallback(act, fragRef, holder);
                    dispatcher.postAsync(apiReq, callback);
                }
            }
            break;
        case 5:
            LoginPcVerifyPinFragment pcFrag = (LoginPcVerifyPinFragment) target;
            // Hides the keyboard, then drops focus from the PIN field.
            EditTextHelper.hideKeyboard(view);
            pcFrag.pinInput.clearFocus();
            break;
        case 6:
            OtpVerifyFragment otpFrag = (OtpVerifyFragment) target;
            EditTextHelper.hideKeyboard(view);
            // The OTP is trimmed before checking, and only its length is tested: "12345" gets the
            // six-digit error, while " 123456 " passes as "123456".
            String otpStr = otpFrag.otpInput.getText().toString().trim();
            if (otpStr.isEmpty()) {
                otpFrag.onError("Please enter OTP");
            } else if (otpStr.length() != 6) {
                otpFrag.onError("Invalid OTP format: 6 digits required");
            } else {
                LastFavoriteItem fav = otpFrag.twoFaData.loginData;
                String favRef = fav.username;
                String favA = fav.getSttUsername();
                // Progress is shown before the request is built and posted.
                otpFrag.showProgress();
                DeviceRegistrationPresenter regPresenter = otpFrag.presenter;
                String maskedTel = otpFrag.maskedPhone;
                String refCode = otpFrag.phoneNumber;
                FixedSpreadCallback cb = new FixedSpreadCallback(otpFrag);
                OtpVerifyRequest verifyReq = new OtpVerifyRequest();
                verifyReq.setRefCode(refCode);
                verifyReq.setOtp(otpStr);
                String refUrl = regPresenter.userRef;
                AccountRequests tsHelper = ApiRequestFactory.tradingSessionHelper;
                ApiRequest verifyApi = new ClientInfoParams();
                // The path carries the presenter's userRef and the fragment's maskedPhone, while
                // phoneNumber goes into the body as the ref code next to the OTP.
                verifyApi.url = "https://" + SessionUtils.getSessionAccount() + "/api/um/v1/" + refUrl + "/2fa/" + maskedTel + "/OTP";
                verifyApi.setBody(new Gson().toJson(verifyReq));
                
                StringBuilder verSb = new StringBuilder();
                verSb.append("verifyOtp.");
                String verKey = com.google.firebase.UniqueTag.of(verSb);
                verifyApi.tag = verKey;
                
                RealtimeDispatcher regDispatcher = (RealtimeDispatcher) regPresenter.network.helper;
                Activity regAct = regPresenter.activity;
                ProgressFragment progress = regPresenter.view;
                // The presenter's view must also be an ErrorListener for this cast; both usernames
                // and a FixedSpreadCallback wrapping the fragment go to RegisterDeviceCallback,
                // which receives the reply.
                RegisterDeviceCallback regCallback = new RegisterDeviceCallback(regPresenter, regAct, (ErrorListener) progress, favRef, favA, cb);
                regDispatcher.postAsync(verifyApi, regCallback);
            }
            break;
        case 7:
            CategoryListActivity catActivity = (CategoryListActivity) target;
            // Selection is cleared before flipping back, so the previous page starts with no
            // selection and position 0.
            catActivity.hasSelection = false;
            catActivity.selectedName = "";
            catActivity.selectedItem = null;
            catActivity.selectedPosition = 0;
            // The current page slides out to the right while the previous one slides in from the
            // left.
            catActivity.viewSwitcher.setOutAnimation(catActivity.slideOutRightAnim);
            catActivity.viewSwitcher.setInAnimation(catActivity.slideInLeftAnim);
            catActivity.viewSwitcher.showPrevious();
            break;
        case 8:
            PopupBuySellActivity popupBuy = (PopupBuySellActivity) target;
            int constOrder = PopupBuySellActivity.ORDER_REQUEST;
            // Returns an order request to the caller: order 1, the symbol, and the best offer
            // price exactly as the label shows it, as a string.
            int orderType = 1;
            String symbol = popupBuy.symbol;
            String price = popupBuy.bestOfferText.getText().toString();
            Intent resultIntent = new Intent();
            resultIntent.putExtra("order", orderType);
            resultIntent.putExtra("Symbol", symbol);
            resultIntent.putExtra("price", price);
            // Setting the result does not close the activity; updateFavorites runs after it.
            popupBuy.setResult(Activity.RESULT_OK, resultIntent);
            popupBuy.updateFavorites();
            break;
        case 9:
            RealtimeBigChartActivity bigChart = (RealtimeBigChartActivity) target;
            ((RealtimeDispatcher) bigChart.streamingSession.helper).publishEvent(new BooleanEvent(true));
            bigChart.finish();
            break;

        case 10:
            MainActivity mainAct = (MainActivity) target;
            // Toggles the account detail sheet with a 200 ms slide of 700 px, and isDetailShown
            // records which way it went last.
            if (mainAct.isDetailShown) {
                StreamingTopMenuLinearLayout sheet = mainAct.accountDetailSheet;
                sheet.getMeasuredHeight();
                // Slides the sheet 700 px down; fillAfter keeps it at the end position, and the
                // listener built on the sheet runs when the slide ends.
                TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, 0.0F, 700.0F);
                anim.setFillAfter(true);
                anim.setAnimationListener(new HideOnAnimationEndListener(sheet));
                anim.setDuration(200L);
                AnimationSet animSet = new AnimationSet(false);
                animSet.addAnimation(anim);
                sheet.startAnimation(animSet);
                // The flag flips when the slide starts, so a second click within the 200 ms starts
                // the opposite slide.
                mainAct.isDetailShown = false;
            } else {
                // The account list sheet is hidden first, so the two sheets are never
                // shown together.
                if (mainAct.isListShown) {
                    mainAct.accountListSheet.setVisibility(View.GONE);
                    mainAct.isListShown = false;
                }
                View sheet = mainAct.accountDetailSheet;
                // The sheet is made VISIBLE before sliding up from 700 px below its place.
                sheet.setVisibility(View.VISIBLE);
                sheet.getMeasuredHeight();
                TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, 700.0F, 0.0F);
                anim.setFillAfter(true);
                anim.setDuration(200L);
                AnimationSet animSet = new AnimationSet(false);
                animSet.addAnimation(anim);
                sheet.startAnimation(animSet);
                mainAct.isDetailShown = true;
            }
            break;
        case 11:
            SSOSessionTokenActivity ssoActivity = (SSOSessionTokenActivity) target;
            int ssoFinish = SSOSessionTokenActivity.REQUEST_CODE;
            // Finishes the SSO activity without setting a result.
            ssoActivity.finish();
            break;
        case 12:
            DcaBacktestFragment backtestFrag = (DcaBacktestFragment) target;
            // The keyboard is hidden through the content layout before the info bubble is filled
            // with the info_result text as a spannable and then shown and positioned.
            backtestFrag.hideKeyboard(backtestFrag.contentLayout);
            String infoText = backtestFrag.getString(R.string.info_result);

            SpannableString spannableText = new SpannableString(infoText);
            backtestFrag.bubbleMsgText.setText(spannableText, TextView.BufferType.SPANNABLE);

            backtestFrag.resultBubbleHelper.showAndPosition();
            break;
        case 13:
            DcaOrderFragment2 orderFrag = (DcaOrderFragment2) target;
            orderFrag.resetForm();
            break;
        case 14:
            ValidatePasswordDialog valDialog = (ValidatePasswordDialog) target;
            // The listener hears the disagreement before the dialog is dismissed.
            valDialog.listener.onDisagree();
            valDialog.dismiss();
            break;
        case 15:
            ConditionalOrderFragment condFrag = (ConditionalOrderFragment) target;
            ConditionalOrderPresenter condPresenter = condFrag.presenter;

            // A null order list from the session becomes an empty list, so the selector always
            // receives a list.
            ArrayList sessionSymbols = (ArrayList) Session.getInstance().catalog.orders;
            if (sessionSymbols == null) {
                sessionSymbols = new ArrayList();
            }
            // The presenter keeps the session's own list in its original order, while the selector
            // gets a sorted copy; Collections.sort needs mutually comparable elements or throws
            // ClassCastException.
            condPresenter.orders = sessionSymbols;

            ArrayList sortedSymbols = new ArrayList(sessionSymbols);
            Collections.sort(sortedSymbols);

            FragmentActivity activity = condFrag.getActivity();
            Intent symbolIntent = new Intent(activity, SymbolSelectorActivity.class);
            // SINGLE_TOP reuses an existing selector instance already at the top of the task
            // instead of starting another one.
            symbolIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            symbolIntent.putExtra("SYMBOL_LIST_KEY", sortedSymbols);
            symbolIntent.putExtra("IS_SET_CURRENT", true);

            condFrag.startActivity(symbolIntent);
            break;

        case 16:
            ImageNotificationView notifView = (ImageNotificationView) target;
            // Passes the view's source icon and time label to its like toggle.
            notifView.toggleLike(notifView.sourceIcon, notifView.timeText);
            break;
        case 17:
            BuySellDerivFragment derivFrag = (BuySellDerivFragment) target;
            // Moves the choice to the session option, which is checked and locked, while the price
            // option is unchecked but left selectable; stop order visibility is then recomputed
            // from these states.
            derivFrag.positionPrice.setEnabled(true);
            derivFrag.positionSession.setEnabled(false);
            derivFrag.positionPrice.setChecked(false);
            derivFrag.positionSession.setChecked(true);
            derivFrag.updateStopOrderVisibility();
            break;
        case 18:
            BuySellEquityFragment equityFrag = (BuySellEquityFragment) target;
            // The mode is assigned to the field first because the scroll view and button updates
            // read it from there; both quick dialogs are reset before symbol info and the quote
            // are fetched again.
            equityFrag.sblMode = 1;
            equityFrag.quickPriceDialog.setSBLMode(1);
            equityFrag.quickPriceDialog.reset();
            equityFrag.quickVolumeDialog.reset();
            equityFrag.scrollView.setSblMode(equityFrag.sblMode);
            equityFrag.updateSblButtons(equityFrag.sblMode);
            equityFrag.fetchSymbolInfo(false);
            equityFrag.refreshQuote();
            break;

        case 19:
            DealSumFragment dealFrag = (DealSumFragment) target;
            // Reshows whichever tab the static currentTab holds.
            dealFrag.showTab(DealSumFragment.currentTab);
            break;

        case 20:
            WebViewHolder webHolder = (WebViewHolder) target;
            // Returns the holder's fragment to page 0.
            webHolder.fragment.showPage(0);
            break;

        case 21:
            SmartPricePopup2 pricePopup = (SmartPricePopup2) target;
            String lessText = pricePopup.getResources().getString(R.string.noti_price_vol_less);
            String moreText = pricePopup.getResources().getString(R.string.noti_price_vol_more);
            String currentText = pricePopup.lessMoreText.getText().toString();
            // Any text other than the "more" string becomes "more", for example an empty label;
            // only an exact "more" becomes "less". The listener then refreshes the title.
            if (moreText.equals(currentText)) {
                pricePopup.lessMoreText.setText(lessText);
            } else {
                pricePopup.lessMoreText.setText(moreText);
            }
            pricePopup.listener.updateTitleText();
            break;

        case 22:
            NotificationSettingsFragment notifSettings = (NotificationSettingsFragment) target;
            // The checkbox follows the switch: switch off gives unchecked and disabled, switch on
            // gives checked and enabled, and the texts are refreshed afterwards.
            if (!notifSettings.orderAlertSwitch.isChecked()) {
                notifSettings.orderAlertCheckBox.setChecked(false);
                notifSettings.orderAlertCheckBox.setEnabled(false);
            } else {
                notifSettings.orderAlertCheckBox.setChecked(true);
                notifSettings.orderAlertCheckBox.setEnabled(true);
            }
            notifSettings.updateOrderAlertText();
            notifSettings.updateTitle();
            break;
        case 23:
            StockSummaryCriteriaFragment stockFrag = (StockSummaryCriteriaFragment) target;
            ChartConfig userConfig = AppContext.getInstance().getChartConfig();
            // The page and subpage from the shared chart config are passed either way; saving
            // happens only when the adapter reports changes.
            if (stockFrag.adapter.hasChanges()) {
                stockFrag.saveCriteria(userConfig.page, userConfig.subPage);
            } else {
                stockFrag.goBack(userConfig.page, userConfig.subPage);
            }
            break;
        case 24:
            SmartPricePopup stepPopup = (SmartPricePopup) target;
            // Adjusts the price by the popup's negative large step.
            stepPopup.adjustByStep(stepPopup.negativeLargeStep);
            break;

        case 25:
            ClickOrderDialog clickDialog = (ClickOrderDialog) target;
            // Select-all toggle; the list panel is taken from the tag of dvList, so the tag must
            // hold a SelectablePositionsPanel.
            ArrayList selectedPos = clickDialog.selectedPositions;
            SelectablePositionsPanel listView = (SelectablePositionsPanel) clickDialog.dvList.getTag();

            // With five orders and {1, 3} selected, indexes 3 then 1 are toggled off and the list
            // is cleared, then 0 through 4 are each toggled on in the adapter, the visible row and
            // the dialog.
            if (!clickDialog.allSelected) {
                for (int i = selectedPos.size() - 1; i >= 0; i--) {
                    listView.adapter.toggleSelection(((Integer) selectedPos.get(i)).intValue());
                    listView.refreshVisibleItem(((Integer) selectedPos.get(i)).intValue());
                    clickDialog.toggleSelection(((Integer) selectedPos.get(i)).intValue());
                }
                selectedPos.clear();

                for (int i = 0; i < clickDialog.dvOrders.size(); i++) {
                    listView.adapter.toggleSelection(i);
                    listView.refreshVisibleItem(i);
                    clickDialog.toggleSelection(i);
                }
            } else {
                // When all are selected, each index is toggled once to flip it off, and the
                // selection list is emptied afterwards.
                for (int i = 0; i < clickDialog.dvOrders.size(); i++) {
                    listView.adapter.toggleSelection(i);
                    listView.refreshVisibleItem(i);
                    clickDialog.toggleSelection(i);
                }
                selectedPos.clear();
            }

            Objects.toString(selectedPos);
            break;
        case 26:
            QuickVolumeDialog quickVolDialog = (QuickVolumeDialog) target;
            // Adjusts the volume by the dialog's small step.
            quickVolDialog.adjustVolume(quickVolDialog.smallStep);
            break;

        case 27:
            PortfolioDvItemView portItem = (PortfolioDvItemView) target;
            ActivityRef stateHolder = portItem.portDvListener;
            // Does nothing when the listener or rowKey is null, or when the listener's activity is
            // not MainActivity; the listener must be a SymbolListController for the cast.
            if (stateHolder != null) {
                String itemId = portItem.rowKey;
                if (itemId != null) {
                    SymbolListController ctrl = (SymbolListController) stateHolder;
                    Activity currentAct = ctrl.activity;
                    if (currentAct instanceof MainActivity) {
                        // Calls MainActivity.onActivityResult directly with request code 0 and the
                        // order and Symbol extras of the popup buy result, but no price.
                        Intent itemIntent = new Intent();
                        itemIntent.putExtra("order", 1);
                        itemIntent.putExtra("Symbol", itemId);
                        ((MainActivity) currentAct).onActivityResult(0, Activity.RESULT_OK, itemIntent);
                    }
                }
            }
            break;

        case 28:
            ValueHeaderHolder headerHolder = (ValueHeaderHolder) target;
            // Shows the flipper's fifth child, index 4.
            headerHolder.flipper.setDisplayedChild(4);
            break;
        default:
            // Reached by any kind outside 0–28, so the target must then be a NewsListHolder.
            NewsListHolder newsHolder = (NewsListHolder) target;
            // Back: the More tab's menu page.
            newsHolder.fragment.activity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
            break;
    }
    }
}
