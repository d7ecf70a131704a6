/*
 * Dispatches clicks for many unrelated screens through one listener. The constructor pairs a
 * target object with a kind code, and onClick casts the target to the type that kind expects and
 * runs that screen's action. Nothing checks the pairing beforehand, so a mismatched target fails
 * with ClassCastException only when clicked. Actions include toggling adapter modes, showing
 * dialogs and popups, validating an OTP and posting a device-verification request, nudging a price
 * and launching activities. Any kind not matched by cases 0 to 19 falls to the default branch,
 * which treats the target as an OrderEntryFragment.
 */
package app.payoff;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import app.alert.ActionHandler;
import app.analytics.RecentQuoteSymbols;
import app.auth.DeviceRegistrationPresenter;
import app.auth.LoginRetryCallback;
import app.binding.RtWatchItemPopupBinding;
import app.broker.Country;
import app.buysell.BuySellFragment2;
import app.dalnetix.ConditionalOrderFragment;
import app.dalnetix.CondiSeosOrderStatusFragment;
import app.config.ConfigEntry;
import app.config.NamedValue;
import app.dialog3.DisclaimerDialog;
import app.gesture.ExpireAlertView;
import app.logout.LogoutConfirmFragment;
import app.message.RealtimeDispatcher;
import app.nav.ErrorListener;
import app.order4.ItemModel;
import app.orderview.PortEqItemView;
import app.orderview.PortfolioListController;
import app.orderview.ValueRowHolder;
import app.popup.QuoteViewHolder;
import app.quote.MoreInfoDialog;
import app.quote.QuoteFragment;
import app.session.ScreenerSync;
import app.session2.Session;
import app.settings.MoreMenuFragment;
import app.settings.OrderEntryFragment;
import app.tick.TickSizeTable;
import app.twofa.AccountPickerClickListener;
import app.twofa.EditTelNoFragment;
import app.twofa.LoginPcTokenFragment;
import app.twofa.SelectLoginTypeFragment;
import app.twofa.VerifyOtpFragment;

import com.google.gson.Gson;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.moremenu.ImageViewZoomPanActivity;
import com.brabetix.streaming.moremenu.dca.view.DCAOrderDetailActivity;
import com.brabetix.streaming.popupactivity.PortfolioSorterActivity;
import com.brabetix.streaming.twofa.model.DeviceRegisterRequest;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.EditTextHelper;

import alert.criteria.NewsAlertView;

import app.twofa.data.DeviceInfo;
import app.twofa.data.OtpChallenge;

import app.listener.ChartLink;

import java.util.Iterator;
import java.util.List;

public final class ClickActionHandler implements android.view.View.OnClickListener {
    
    /**
     * Screen object the action runs on; it is cast per case, so it must be the type the case for
     * kind expects.
     */
    public final Object target;
    /**
     * Selects the case in onClick; values 0 to 19 have their own branch and every other value uses
     * the default.
     */
    public final int kind;

    public ClickActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onClick(android.view.View v) {
        switch(kind) {
            case 0: {
                PayoffChartFragment fragment = (PayoffChartFragment) target;
                SimulatePositionAdapter valueAdapter = fragment.valueAdapter;
                // Flip the flag before notifyDataSetChanged() so the adapter redraws with the new mode. The
                // label below then shows the mode just switched to.
                valueAdapter.showSettlement = !valueAdapter.showSettlement;
                valueAdapter.notifyDataSetChanged();
                if (valueAdapter.showSettlement) {
                    (fragment.costSettleView).setText("Settle");
                } else {
                    (fragment.costSettleView).setText("Cost");
                }
                return;
            }
            case 1: {
                // ExpireAlertView
                final ExpireAlertView alertView = (ExpireAlertView)target;
                // The tooltip is anchored on the view's like button, not on the clicked view.
                alertView.setupTooltip(alertView.likeButton);
                return;
            }
            case 2: {
                // QuoteFragment — open "More Info" dialog
                final QuoteFragment quoteFragment = (QuoteFragment)target;
                final String infoData = quoteFragment.quoteState.symbol;

                final MoreInfoDialog dialog = new MoreInfoDialog();
                final Bundle extras = new Bundle();
                // The quote symbol is the dialog's only argument, stored under the MORE_INFO_DATA
                // key.
                extras.putString("MORE_INFO_DATA", infoData);
                dialog.setArguments(extras);
                // Dialog events go to an ActionHandler of kind 3 bound to the same QuoteFragment.
                dialog.listener = new ActionHandler(quoteFragment, 3);

                dialog.show(quoteFragment.getParentFragmentManager(), "MoreInfoDialog");
                return;
            }
            case 3: {
                // EditTelNoFragment
                final EditTelNoFragment editTelNoFragment = (EditTelNoFragment)target;
                // The labels are built in the same order as countryList, and both are handed to
                // AccountPickerClickListener so a picked row index maps back to its Country; an
                // empty list shows a dialog with no rows.
                final List<Country> countryList = editTelNoFragment.twoFaData.countries;
                final int count = countryList.size();
                final String[] items = new String[count];
                for (int i = 0; i < count; i++) {
                    items[i] = EditTelNoFragment.formatPhone(countryList.get(i));
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(
                        editTelNoFragment.getActivity());
                builder.setCancelable(true);
                builder.setItems(items, new AccountPickerClickListener(editTelNoFragment, items,
                        countryList));
                builder.show();
                return;
            }
            case 4: {
                // LoginPcTokenFragment
                final LoginPcTokenFragment loginPcTokenFragment = (LoginPcTokenFragment) target;
                // Hides the keyboard through the clicked view, then drops focus from the PIN
                // input.
                EditTextHelper.hideKeyboard(v);
                loginPcTokenFragment.pinShadowInput.clearFocus();
                return;
            }
            case 5: {
                // SelectLoginTypeFragment
                final SelectLoginTypeFragment selectLoginTypeFragment = (SelectLoginTypeFragment) target;
                selectLoginTypeFragment.host.goBack();
                return;
            }
            case 6: {
                // VerifyOtpFragment
                final VerifyOtpFragment verifyOtpFragment = (VerifyOtpFragment)target;
                // The keyboard is hidden before any check, so it closes even when the OTP is
                // rejected.
                EditTextHelper.hideKeyboard(v);
                OtpChallenge otpChallenge;
                // Without a pending challenge the click ends silently, with no error shown.
                if ((otpChallenge = verifyOtpFragment.twoFaData.challenge) == null) {
                    return;
                }
                final String refCode = otpChallenge.currentId;
                String trim;
                // Input is trimmed first, so whitespace-only text counts as empty.
                if ((trim = verifyOtpFragment.otpInput.getText().toString().trim()).isEmpty()) {
                    verifyOtpFragment.onError("Please enter OTP");
                    return;
                }
                // Only the length is checked here: "12345" is rejected, while any six characters
                // pass to the request.
                if (trim.length() != 6) {
                    verifyOtpFragment.onError("Invalid OTP format: 6 digits required");
                    return;
                }
                // Progress is shown before the request is built, and the callback below carries
                // the challenge id for the next step.
                verifyOtpFragment.showProgress();
                final DeviceRegistrationPresenter presenter = verifyOtpFragment.otpRequester;
                final String userId = verifyOtpFragment.userId;
                final String otpTel = verifyOtpFragment.otpDestination;
                final ScreenerSync proceedCallback = new ScreenerSync(verifyOtpFragment, refCode);
                final Activity activity;
                final DeviceRegisterRequest request =
                        new DeviceRegisterRequest();
                request.setMethodType("OTP");
                request.setDeviceId(refCode);
                request.setRefCode(otpTel);
                request.setOtp(trim);
                // The app name is read through the presenter's activity, which is also passed to
                // the retry callback below.
                final String appName = (activity = presenter.activity).getString(R.string.app_name);
                final DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setAppName(appName);
                deviceInfo.setPlatform("Android");
                final String model = Build.MODEL;
                deviceInfo.setDeviceName(model);
                final Gson gson = new Gson();
                // The device description is the JSON form of a DeviceInfo holding the app name,
                // the platform "Android" and Build.MODEL.
                request.setDeviceDescription(gson.toJson(deviceInfo));
                request.setStreamingAppKey();
                // The request is wrapped with the presenter's user reference and the fragment's
                // user id into client parameters.
                final ClientInfoParams params = TwoFaRequests.verifyDevice(false, presenter.userRef, userId, request);
                ((RealtimeDispatcher) presenter.network.helper).postAsync(params,
                        new LoginRetryCallback(activity, (ErrorListener) presenter.view, proceedCallback));
                return;
            }
            case 7: {
                // PortfolioSorterActivity
                final PortfolioSorterActivity activity2 = (PortfolioSorterActivity) target;
                // Only sideImage stays on screen.
                activity2.symbolImage.setVisibility(View.GONE);
                activity2.sideImage.setVisibility(View.VISIBLE);
                activity2.actualVolumeImage.setVisibility(View.GONE);
                activity2.unrealizeImage.setVisibility(View.GONE);
                activity2.percentUnrealizeImage.setVisibility(View.GONE);
                // Records "Side" as the chosen sort column to match the icon left visible.
                activity2.sortValues.setSortValue("column", "Side");
                return;
            }
            case 8: {
                // DCAOrderDetailActivity
                ((DCAOrderDetailActivity)target).finish();
                return;
            }
            case 9: {
                QuoteViewHolder quoteViewHolder;
                // Acts as a toggle: a tap while the popup is showing only dismisses it.
                if ((quoteViewHolder = (QuoteViewHolder) target).popupShowing) {
                    quoteViewHolder.dismissPopup();
                    return;
                }
                // Any existing window is dismissed before it is shown again.
                if (quoteViewHolder.popupWindow != null) {
                    quoteViewHolder.popupWindow.dismiss();
                }
                quoteViewHolder.bound = false;
                // The window is created once per holder and reused; -2 is WRAP_CONTENT for both
                // sides, and false keeps it unfocusable.
                if (quoteViewHolder.popupWindow == null) {
                    final RtWatchItemPopupBinding instance =
                            RtWatchItemPopupBinding.inflate(LayoutInflater.from(quoteViewHolder.detailsText.getContext()));
                    final View rootView = instance.rootView;
                    quoteViewHolder.popupWindow = new PopupWindow(rootView, -2, -2, false);
                    quoteViewHolder.popupWindow.setClippingEnabled(false);
                    quoteViewHolder.popupWindow.setOutsideTouchable(true);
                    // The binding is kept as the root view's tag so later shows can reach
                    // symbolPopup without inflating again.
                    rootView.setTag(instance);
                }
                if (quoteViewHolder.popupWindow != null) {
                    ((RtWatchItemPopupBinding)quoteViewHolder.popupWindow.getContentView().getTag()).symbolPopup.setText(quoteViewHolder.detailText);
                    // Offsets x by the anchor's width and y by minus its height, so the popup's
                    // top-left corner sits at the anchor's top-right corner.
                    quoteViewHolder.popupWindow.showAsDropDown((View)quoteViewHolder.detailsText, quoteViewHolder.detailsText.getWidth(), -quoteViewHolder.detailsText.getHeight());
                }
                quoteViewHolder.popupShowing = true;
                return;
            }
            case 10: {
                final DisclaimerDialog dialog = (DisclaimerDialog) target;
                // The agree callback runs before the dialog is dismissed.
                dialog.listener.onAgree();
                dialog.dismiss();
                return;
            }
            case 11: {
                CondiSeosOrderStatusFragment fragment = (CondiSeosOrderStatusFragment)target;
                // The new state is the negation of the header checkbox and is applied to every
                // item. Example: header checked, so all items become unchecked before the adapter
                // and buttons refresh.
                boolean newChecked = !fragment.allCheckBox.isChecked();
                fragment.allCheckBox.setChecked(newChecked);
                Iterator<ItemModel> iterator = fragment.adapter.items.iterator();
                while (iterator.hasNext()) {
                    iterator.next().checked = newChecked;
                }
                fragment.adapter.notifyDataSetChanged();
                fragment.refreshButtonState();
                return;
            }
            case 12: {
                // ConditionalOrderFragment$BracketOrderSection — show tooltip
                final ConditionalOrderFragment.BracketOrderSection section =
                        (ConditionalOrderFragment.BracketOrderSection)target;
                callback.OrderChangeCallback listener;
                // Without a listener no tooltip is shown.
                if ((listener = section.listener) == null) {
                    return;
                }
                ((ConditionalOrderFragment)listener.target)
                        .showTooltip("Bracket Order", "Bracket Order",
                "Bracket Order เป็นการตั้งเงื่อนไขเพื่อส่งคำสั่งซื้อหรือขายเข้าตลาดอัตโนมัติได้ทั้งขาขึ้น และขาลง โดยเมื่อหุ้นมีราคาล่าสุด (Last Price) มีค่ามากกว่าหรือเท่ากับราคาเงื่อนไขกรอบบน (Upper Price) หรือมีค่าน้อยกว่าหรือเท่ากับราคาเงื่อนไขกรอบล่าง (Lower Price) ด้านใดด้านหนึ่งก่อน โดยราคาที่จะส่งคำสั่งเข้าตลาดสามารถกำหนดได้เป็น MP-MTL หรือ Limit Price โดย Limit Price จะสามารถกำหนดราคาได้ไม่เกิน +-5% จากราคาเงื่อนไข");
                return;
            }
            case 13: {
                // BuySellFragment2
                final BuySellFragment2 buySellFragment2 = (BuySellFragment2) target;
                // The checkbox has already toggled when onClick runs, so its current state is
                // passed on, with false as the second argument.
                buySellFragment2.togglePinEntry(((CheckBox)v).isChecked(), false);
                return;
            }
            case 14: {
                NewsAlertView newsAlertView = (NewsAlertView)target;
                newsAlertView.owner.hideKeyboard();
                return;
            }
            case 15: {
                // QuickPriceDialog — raise the price by the fixed spread or one tick, capped by a limit
                QuickPriceDialog dialog = (QuickPriceDialog)target;
                // No-op when the price field is missing or disabled.
                if (dialog.priceInput == null || !dialog.priceInput.isEnabled()) return;
                try {
                    double incrementedPrice = dialog.smartPrice;
                    // A positive fixedSpread takes priority; otherwise one tick for the current
                    // price comes from TickSizeTable. Example: smartPrice 10.0 and fixedSpread 0.5
                    // give 10.5.
                    if (dialog.fixedSpread > 0) {
                        incrementedPrice += dialog.fixedSpread;
                    } else {
                        double tick = TickSizeTable.tickSizeFor(incrementedPrice, true);
                        incrementedPrice += tick;
                    }
                    // The raised price is capped. In mode 1 the cap is lowerLimit, so 10.5 with
                    // lowerLimit 10.2 becomes 10.2. In other modes the cap is the quote header's
                    // bidVol converted with priceDigit.
                    if (dialog.priceMode == 1) {
                        double limit = dialog.lowerLimit;
                        incrementedPrice = Math.min(incrementedPrice, limit);
                    } else {
                        double lastPrice = dialog.quote.header.bidVol;
                        double ref = androidx.emoji2.text.QuoteHelpers.toDecimal(lastPrice, dialog.priceDigit);
                        incrementedPrice = Math.min(incrementedPrice, ref);
                    }
                    // Assigned only after both steps succeed, so an exception leaves smartPrice
                    // unchanged.
                    dialog.smartPrice = incrementedPrice;
                    dialog.refreshPriceButtons(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 16: {
                // LogoutConfirmFragment
                LogoutConfirmFragment fragment = (LogoutConfirmFragment)target;
                MainActivity mainActivity = (MainActivity)fragment.requireActivity();
                int lastSelectedMenu = mainActivity.currentTab;
                // A negative currentTab means no tab to restore, so nothing is selected.
                if (lastSelectedMenu >= 0) {
                    mainActivity.onMenuSelected(lastSelectedMenu);
                }
                return;
            }
            case 17: {
                // PortEqItemView
                PortEqItemView itemView = (PortEqItemView)target;
                ChartLink portEqListener = itemView.portEqListener;
                // The click is ignored unless both the listener and the symbol code are set.
                if (portEqListener == null) {
                    return;
                }
                String code = itemView.eqCode;
                if (code == null) {
                    return;
                }
                // The listener must be a PortfolioListController, whose activity launches the
                // chart.
                PortfolioListController controller = (PortfolioListController)portEqListener;
                // The symbol is marked as selected before the chart screen opens.
                RecentQuoteSymbols.getInstance().selectSymbol(code, false);
                // The entry wraps the session's standard technical chart URL, with a
                // TECHNICAL_CHART value and sortOrder 7, and is passed as the webviewData extra.
                ConfigEntry entry = new ConfigEntry(Session.getInstance().dataCache.getStandardTechChartUrl());
                NamedValue webviewData = new NamedValue("TECHNICAL_CHART");
                entry.value = webviewData;
                entry.sortOrder = 7;
                Activity activity = controller.activity;
                Intent intent = new Intent(activity, TemplateCustomActivity.class);
                intent.putExtra("webviewData", entry);
                // These flags reuse an instance already on top rather than stacking a second chart
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                activity.startActivity(intent);
                return;
            }
            case 18: {
                // ValueRowHolder
                ValueRowHolder holder = (ValueRowHolder)target;
                // Returns the flipper to its first child.
                holder.flipper.setDisplayedChild(0);
                return;
            }
            case 19: {
                // ImageViewZoomPanActivity
                ImageViewZoomPanActivity activity = (ImageViewZoomPanActivity)target;
                activity.closeActivity();
                return;
            }
            default: {
                // OrderEntryFragment
                OrderEntryFragment fragment = (OrderEntryFragment)target;
                // The page fragment is looked up by the menu config's icon id and switched to page
                // 11 only when it exists; it is looked up twice and cast to MoreMenuFragment.
                if (fragment.mainActivity.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId) != null) {
                    ((MoreMenuFragment)fragment.mainActivity.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId)).selectPage(11);
                }
                return;
            }
        }
    }
}
