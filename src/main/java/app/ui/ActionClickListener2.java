/*
 * One click listener serves many screens: the constructor stores a target object and an integer
 * kind, and onClick switches on kind, casts target to the type that case expects and runs that
 * screen's action. Kinds 0 to 19 each have a case, and any other value falls to the default, which
 * treats the target as a news detail holder. Some cases validate input and then pass a request and
 * a callback to a repository executor or a realtime dispatcher. Others toggle views, write shared
 * session state or finish an activity. Kind and target must be paired to match, or the cast fails
 * with ClassCastException on the click.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.moremenu.dca.view.DCASymbolSelectorActivity;
import com.brabetix.streaming.popupactivity.FilterListActivity;
import com.brabetix.streaming.popupactivity.PortfolioSorterActivity;
import com.brabetix.streaming.popupactivity.SenseSuggestionActivity;
import com.brabetix.streaming.twofa.enums.ToggleState;
import com.brabetix.streaming.twofa.model.LoginRequest;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.EditTextHelper;

import app.auth.TwoFaRepository;
import app.auth.TwoFaVerifyCallback;
import app.backtest.DcaOrderStatusFragment;
import androidx.core.content.ContextCompat;
import app.dalnetix.ConditionalOrderFragment;
import app.data.ViewUtils;
import trade.policy.PolicyOrder;
import app.dialog2.DialogHelper;
import app.dialog3.PinSaveCallback;
import app.dialog3.SavePinDialog;
import app.model6.CriteriaGroup;
import app.model6.CriteriaSet;
import app.nav.FragmentHost;
import app.message.RealtimeDispatcher;
import app.orderview.PortEqItemView;
import app.orderview.PortfolioListController;
import app.orderview.ValueRowHolder;
import app.payoff.OptionSummaryConfigDialog;
import app.payoff.OptionSummaryFragment;
import app.payoff.PayoffChartFragment;
import app.request.RowBinding;
import app.screener2.ScreenerDetailStore;
import app.screener3.ScreenerOpenHandler;
import app.screener3.ScreenerRepository;
import app.screener3.ScreenerSelectHandler;
import app.screenerapi.ScreenerUpdateRequest;
import app.session2.Session;
import app.settings.NewsDetailHolder;
import app.twofa.ChangeTelNoCallback;
import app.twofa.ConfirmActionClickListener;
import app.twofa.EditTelNoFragment;
import app.twofa.LoginPcByQrFragment;
import app.twofa.LoginPcVerifyFragment;
import app.twofa.SelectLoginTypeFragment;
import app.twofa.VerifyOtpFragment;
import app.twofa.data.LastFavoriteItem;
import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;
import app.gesture.TodayRecommendedStockItemView;
import app.http.HttpMethod;
import app.account4.AccountInfo;
import app.notification.net.RequestExecutor;
import alert.criteria.NewsAlertView;
import alert.criteria.SmartPricePopup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Both fields are final and set once, so each instance performs one fixed action on one object for
 * every click.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Saves the screener being edited: it stops when there is no criteria group,
                // requires a non-blank name, copies the name and description into the group, then
                // either POSTs a new criteria set or PUTs an update.
                final ScreenerEditFragment fragment = (ScreenerEditFragment) this.target;
                ViewUtils.hideKeyboard(fragment.getActivity(), fragment.contentView);
                CriteriaGroup selected = fragment.criteriaList;
                // Returning here leaves selectedIndex unchanged, unlike the name check below,
                // which runs after it is set.
                if (selected == null) return;

                // The screener pager opens tab 1 next; set before validation, so it stays even when the empty-name check
                // below returns early.
                fragment.helper.selectedIndex = 1;

                // Trimming makes a name of only spaces count as empty, so "   " becomes "" and
                // fails the check.
                String title = fragment.titleEdit.getText().toString().trim();
                String description = fragment.descriptionEdit.getText().toString().trim();

                // The pair holds a success flag and a message, and the message is null when the
                // name is valid.
                Pair<Boolean, String> validation;
                if (title.isEmpty()) {
                    validation = new Pair<>(Boolean.FALSE, "Please enter My Screener name.");
                } else {
                    validation = new Pair<>(Boolean.TRUE, null);
                }
                if (!validation.first) {
                    // The message goes back to the fragment and no request is sent.
                    fragment.onTextResult(validation.second);
                    return;
                }

                fragment.criteriaList.setTitle(title);
                fragment.criteriaList.setDescription(description);

                // viewMode and screenerId are static on ScreenerEditFragment, so they hold
                // whatever value was last assigned, not state owned by this fragment instance.
                if (ScreenerEditFragment.viewMode == 1) {
                    // The shared detail store's refreshed flag is set before the request is sent,
                    // on both branches.
                    ScreenerDetailStore.getInstance().refreshed = true;
                    final ScreenerRepository repo = fragment.presenter;
                    CriteriaSet criteriaSet = ScreenerRepository.toSet(fragment.criteriaList);
                    RowBinding binding = new RowBinding(criteriaSet);
                    // The criteria set goes to the handler as well as into the body, so the
                    // handler gets the same data that was posted.
                    repo.executor.execute(HttpMethod.POST, binding, new ScreenerSelectHandler(
                            repo, repo.context, repo.fragment, criteriaSet));
                } else {
                    ScreenerDetailStore.getInstance().refreshed = true;
                    final ScreenerRepository repo = fragment.presenter;
                    String criteriaId = ScreenerEditFragment.screenerId;
                    CriteriaSet criteriaSet = ScreenerRepository.toSet(fragment.criteriaList);
                    // The id is set on the set itself and also passed to the request, so the body
                    // and the request carry the same screener id.
                    criteriaSet.setId(criteriaId);
                    ScreenerUpdateRequest request = new ScreenerUpdateRequest(criteriaSet, criteriaId);
                    RequestExecutor executor = repo.executor;
                    ScreenerOpenHandler handler =
                            new ScreenerOpenHandler(repo, repo.context, repo.fragment, criteriaId);
                    executor.execute(HttpMethod.PUT, request, handler);
                }
                break;
            }
            case 1: {
                // The dialog receives the fragment's current request as its params and is shown on
                // the child fragment manager, so it is tied to this fragment's lifetime.
                OptionSummaryFragment f = (OptionSummaryFragment) this.target;
                OptionSummaryConfigDialog d = new OptionSummaryConfigDialog();
                d.params = f.request;
                d.jsonParser = new com.google.gson.internal.OptionSummaryHolder(f);
                d.show(f.getChildFragmentManager(), "OptionSummaryConfigDialog");
                break;
            }
            case 2:
                ((PayoffChartFragment) this.target).toggleEditMode();
                break;
            case 3:
                ((TodayRecommendedStockItemView) this.target).toggleLike(((TodayRecommendedStockItemView) this.target).likeIcon, ((TodayRecommendedStockItemView) this.target).likeCountText);
                break;
            case 4: {
                // Handles saving a new phone number for two-factor login. When two-factor is
                // disabled, no number is changed and only a message about contacting the broker is
                // shown.
                final EditTelNoFragment fragment3 = (EditTelNoFragment) this.target;
                EditTextHelper.hideKeyboard(view);
                if (fragment3.twoFaData.toggleState == ToggleState.DISABLE) {
                    final String message5 = com.bumptech.glide.manager.f_2.contactBrokerMessage(fragment3.twoFaData, fragment3.getString(R.string.twofa_change_tel_no_detail));

                    // url stays null unless websiteUrl is set, and an empty URL is treated the
                    // same as a missing one.
                    String url = null;
                    if (fragment3.twoFaData != null && fragment3.twoFaData.websiteUrl != null) {
                        url = fragment3.twoFaData.websiteUrl;
                    }

                    if (url != null && !url.isEmpty()) {
                        final AlertDialog.Builder builder4 = new AlertDialog.Builder(fragment3.getActivity());
                        builder4.setTitle(R.string.alert_info);
                        builder4.setMessage(message5);
                        // The positive button passes the URL to ConfirmActionClickListener with
                        // kind 0, and the negative button only closes the dialog.
                        builder4.setPositiveButton(R.string.alert_go_to_website, new ConfirmActionClickListener(0, fragment3, url));
                        builder4.setNegativeButton(R.string.alert_ok, null);
                        builder4.show();
                    } else {
                        // Without a URL, a plain information dialog shows the same message.
                        DialogHelper.showConfirm(fragment3.getActivity(), fragment3.getActivity().getString(R.string.alert_info), message5, null, true, false);
                    }
                } else {
                    final boolean forEditTelNoChange = fragment3.editTelNoData.mode == 1;
                    final String newPhoneTel = fragment3.phoneInput.getText().toString().trim();
                    final String selectedCountryCallingCode = ((fragment3.currentPhone != null) ? fragment3.currentPhone.getCallingCode() : null);
                    // The empty fallback only keeps the concatenation below from producing "null".
                    // A missing calling code is still rejected by the first check.
                    final String callCode = ((selectedCountryCallingCode != null) ? selectedCountryCallingCode : "");
                    // A leading zero is replaced by the country calling code
                    final String fullMobileNo = newPhoneTel.startsWith("0") ? newPhoneTel.replaceFirst("0", callCode) : (callCode + newPhoneTel);

                    // Checks run in order and only the first failing message is shown. The length
                    // limits apply to the combined number: with calling code "66", input
                    // "0812345678" becomes "66812345678", which has 11 characters and falls within
                    // 7 to 15.
                    if (selectedCountryCallingCode == null) {
                        fragment3.onError("Invalid phone no. format: Please edit to re-enter proper country code");
                    } else if (newPhoneTel.isEmpty()) {
                        fragment3.onError("Please enter phone no.");
                    } else if (fullMobileNo.length() < 7) {
                        fragment3.onError("Invalid phone no. format.");
                    } else if (fullMobileNo.length() > 15) {
                        fragment3.onError("Invalid phone no. format.");
                    } else {
                        // Only in edit mode is an unchanged number rejected, and the comparison
                        // uses the full number including the calling code.
                        if (forEditTelNoChange && fullMobileNo.equals(fragment3.editTelNoData.telNo)) {
                            fragment3.onError("Your phone no. is the same, please enter the new one");
                        } else {
                            // showProgress runs before both paths below.
                            fragment3.showProgress();
                            // When skipping is allowed, the number is changed directly. Otherwise
                            // a login verification request is posted, and ChangeTelNoCallback is
                            // given the login item and the full number.
                            if (fragment3.skipAllowed) {
                                fragment3.changeTelNo(fullMobileNo);
                            } else {
                                final LastFavoriteItem lastItem = fragment3.twoFaData.loginData;
                                final TwoFaRepository verifyPresenter = fragment3.verifyPresenter;
                                final ChangeTelNoCallback callback = new ChangeTelNoCallback(fragment3, lastItem, fullMobileNo);

                                // The request is built from the stored login item and sent for
                                // that item's broker id.
                                final LoginRequest request8 = TwoFaRepository.createLoginRequest(lastItem);
                                final ClientInfoParams params = com.google.protobuf.TwoFaRequests.startLoginVerification(lastItem.brokerId, request8);
                                ((RealtimeDispatcher) verifyPresenter.handler.helper).postAsync(params, new TwoFaVerifyCallback(verifyPresenter, verifyPresenter.activity, callback, lastItem, callback));
                            }
                            break;
                        }
                    }
                }
                break;
            }

            case 5:
                // The broker list dialog is shown only when it is not already added, so repeated
                // taps do not add the same dialog fragment twice.
                final LoginPcVerifyFragment fragment5 = (LoginPcVerifyFragment) this.target;
                if (!fragment5.dialogFragment.isAdded()) {
                    fragment5.dialogFragment.show(fragment5.getParentFragmentManager(), "BrokerList");
                    break;
                }
                break;
            case 6: {
                // QR login needs a camera, and on a device without one the click does nothing.
                final SelectLoginTypeFragment fragment6 = (SelectLoginTypeFragment) this.target;
                final boolean hasSystemFeature = fragment6.getActivity().getPackageManager().hasSystemFeature("android.hardware.camera.any");
                if (hasSystemFeature) {
                    final int checkSelfPermission2 = ContextCompat.checkSelfPermission(fragment6.getActivity(), "android.permission.CAMERA");
                    // A value of 0 is PackageManager.PERMISSION_GRANTED. With permission, the
                    // fragment navigates to the QR page, passing the login data and selected user
                    // as Serializable arguments.
                    if (checkSelfPermission2 == 0) {
                        final FragmentHost fragmentManager2 = fragment6.host;
                        final LoginData data = fragment6.loginData;
                        final SelectUserData selectUser = fragment6.selectedUser;
                        final Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("TWO_FA_LOGIN_PC_DATA", data);
                        bundle2.putSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA", selectUser);
                        final LoginPcByQrFragment fragment7 = new LoginPcByQrFragment();
                        fragment7.setArguments(bundle2);
                        fragmentManager2.navigateToPage(fragment7);
                    } else {
                        // Without permission, it asks for the camera permission under request code
                        // 4444, and the result comes back to this fragment's permission callback.
                        fragment6.requestPermissions(new String[]{"android.permission.CAMERA"}, 4444);
                    }
                    break;
                }
                break;
            }
            case 7: {
                final VerifyOtpFragment fragment8 = (VerifyOtpFragment) this.target;

                // The keyboard is hidden through the clicked view before the host goes back.
                EditTextHelper.hideKeyboard(view);
                fragment8.host.goBackUnhandled();
                break;
            }
            case 8: {
                // Replaces the session's stock type filter with the labels of the checked boxes.
                // Only direct CheckBox children are scanned, so boxes A and C checked with B
                // unchecked gives [A, C], and nothing checked leaves the list empty.
                final FilterListActivity activity = (FilterListActivity) this.target;
                final Session instance = Session.getInstance();
                final ArrayList<String> tmpStockTypes = new ArrayList<String>();
                final int childCount = activity.filterList.getChildCount();
                for (int m = 0; m < childCount; ++m) {
                    final View child = activity.filterList.getChildAt(m);
                    if (child instanceof CheckBox) {
                        final CheckBox checkbox = (CheckBox) child;
                        if (checkbox.isChecked()) {
                            final String text13 = checkbox.getText().toString();
                            tmpStockTypes.add(text13);
                        }
                    }
                }
                // The list is cleared and refilled rather than merged, so unchecked types are
                // removed from the session.
                instance.stockTypes.clear();
                instance.stockTypes.addAll(tmpStockTypes);
                activity.finish();
                break;
            }
            case 9: {
                // Selects sort by unrealized profit and loss: only that column's marker stays
                // visible, and the sort column key is set to "U.PL".
                final PortfolioSorterActivity activity = (PortfolioSorterActivity) this.target;
                activity.symbolImage.setVisibility(View.GONE);
                activity.sideImage.setVisibility(View.GONE);
                activity.actualVolumeImage.setVisibility(View.GONE);
                activity.unrealizeImage.setVisibility(View.VISIBLE);
                activity.percentUnrealizeImage.setVisibility(View.GONE);
                activity.sortValues.setSortValue("column", "U.PL");
                break;
            }
            case 10: {
                final SenseSuggestionActivity activity = (SenseSuggestionActivity) this.target;
                // The intent only carries data back to the caller and does not start anything.
                final Intent intent3 = new Intent();
                intent3.putExtra("GO_TO_SENSE_SETTING", true);
                // The caller receives GO_TO_SENSE_SETTING as true.
                activity.setResult(Activity.RESULT_OK, intent3);
                activity.finish();
                break;
            }
            case 11: {
                // Toggles cancel-all. If selectedCount differs from stepIndex, the checkbox is
                // checked and selectAll is forced false, so the flip below makes it true and every
                // cancelable order is checked. If they are equal, the checkbox is cleared and
                // selectAll is inverted from its current value.
                final DcaOrderStatusFragment fragment14 = (DcaOrderStatusFragment) this.target;
                if (fragment14.selectedCount != fragment14.stepIndex) {
                    fragment14.cancelAllCheckbox.setChecked(true);
                    fragment14.statusAdapter.selectAll = false;
                } else {
                    fragment14.cancelAllCheckbox.setChecked(false);
                }
                fragment14.statusAdapter.selectAll = !fragment14.statusAdapter.selectAll;
                // Orders that cannot be cancelled keep their check state, whatever selectAll is.
                for (final PolicyOrder statusAdapter2 : fragment14.statusAdapter.items) {
                    if (statusAdapter2.isCanCancel()) {
                        statusAdapter2.setCheck(fragment14.statusAdapter.selectAll);
                    }
                }
                // The adapter is refreshed before the selection summary is updated.
                fragment14.statusAdapter.refresh();
                fragment14.statusAdapter.updateSelectionSummary();
                break;
            }
            case 12:
                ((DCASymbolSelectorActivity) this.target).popup.showAndPosition();
                ((DCASymbolSelectorActivity) this.target).bubbleBackground.setVisibility(View.VISIBLE);
                break;
            case 13: {
                // Checks a PIN with the server. The URL is the https prefix string plus the stream
                // host plus the data provider path, and the request carries service CheckPin, the
                // system code and the PIN.
                final SavePinDialog saveAndCheckPinPresenter3 = (SavePinDialog) this.target;
                com.bumptech.glide.manager.AppHelpers.hideKeyboard(saveAndCheckPinPresenter3.getActivity(), saveAndCheckPinPresenter3.pinInput);
                final String pin = saveAndCheckPinPresenter3.pinInput.getText().toString();
                final ClientInfoParams params3 = new ClientInfoParams();
                final Session instance2 = Session.getInstance();
                params3.url = saveAndCheckPinPresenter3.getString(R.string.url_https) + Session.getInstance().streamHandler.getHost() + instance2.dataCache.getDataProviderJsonUrl();
                final AccountInfo accountInfo3 = instance2.getDefaultInstrument();
                String market;
                // The market comes from the default account, or else from the system market. If
                // both are null, an empty system code is sent.
                if (accountInfo3 != null) {
                    market = accountInfo3.market;
                } else {
                    market = instance2.dataCache.getSystemMarket();
                }
                final String systemCode = (market != null) ? market : "";
                final HashMap<String, String> fields3 = params3.params;
                fields3.put("service", "CheckPin");
                fields3.put("system", systemCode);
                fields3.put("pin", pin);
                final AlertDialog.Builder builder5 = new AlertDialog.Builder(saveAndCheckPinPresenter3.getActivity());
                builder5.setTitle(saveAndCheckPinPresenter3.getString(R.string.setting_save_pin_processing_title));
                builder5.setMessage(saveAndCheckPinPresenter3.getString(R.string.processing));
                // The message TextView exists only once the dialog is shown, so the lookup and
                // centering come after show().
                final AlertDialog show3 = builder5.show();
                final TextView textView27 = (TextView) show3.findViewById(android.R.id.message);
                textView27.setGravity(Gravity.CENTER);
                // Touching outside does not dismiss the processing dialog, so it stays up until
                // the callback handles it.
                show3.setCanceledOnTouchOutside(false);
                show3.show();
                // The request tag is recorded as pending before posting. PinSaveCallback receives
                // the params, the dialog and the PIN.
                saveAndCheckPinPresenter3.pending.add(params3.tag);
                ((RealtimeDispatcher) saveAndCheckPinPresenter3.store.helper).postAsync(params3, new PinSaveCallback(saveAndCheckPinPresenter3, params3, show3, pin));
                break;
            }
            case 14: {
                final ConditionalOrderFragment.StopOrderSection section2 = (ConditionalOrderFragment.StopOrderSection) this.target;
                // Open inputs are dismissed before the trigger condition list is shown, and the
                // choice goes to the callback built with the section.
                ConditionalOrderFragment orderFragment2 = section2.owner;
                orderFragment2.dismissInputs();
                app.dialog4.DialogHelper.show(orderFragment2.getActivity(), "Select Trigger Condition.", app.order4.OrderCodes.triggerConditions, new com.google.gson.internal.c_2(section2, 5));
                break;
            }
            case 15:
                ((NewsAlertView) this.target).setEditMode(false);
                break;
            case 16:
                ((SmartPricePopup) this.target).stepDown();
                break;
            case 17:
                ((QuickPriceDialog) this.target).priceInput.setText("");
                break;
            case 18: {
                // Opens an order for this row's symbol, but only when both the listener and eqCode
                // are set and the controller's activity is MainActivity.
                final PortEqItemView itemView = (PortEqItemView) this.target;
                if (itemView.portEqListener != null && itemView.eqCode != null) {
                    final PortfolioListController controller = (PortfolioListController) itemView.portEqListener;
                    final Activity activity2 = controller.activity;
                    final boolean isMainActivity = activity2 instanceof MainActivity;
                    if (isMainActivity) {
                        final Intent data2 = new Intent();
                        data2.putExtra("order", 0);
                        data2.putExtra("Symbol", itemView.eqCode);
                        final MainActivity mainActivity = (MainActivity) activity2;
                        // onActivityResult is called directly with request code 0, result -1
                        // (Activity.RESULT_OK) and extras order=0 and Symbol, so MainActivity
                        // treats it like a returned result.
                        mainActivity.onActivityResult(0, -1, data2);
                        break;
                    }
                    break;
                }
                break;
            }
            case 19: {
                final ValueRowHolder holder = (ValueRowHolder) this.target;
                // The flipper switches to the child at index 4, the fifth child.
                holder.flipper.setDisplayedChild(4);
                break;
            }
            default:
                // Any kind outside 0 to 19 lands here, so an unmatched kind must be paired with a
                // NewsDetailHolder target.
                final NewsDetailHolder newsDetailHolder = (NewsDetailHolder) this.target;
                newsDetailHolder.fragment.showPage(0);
                break;
        }
    }
}
