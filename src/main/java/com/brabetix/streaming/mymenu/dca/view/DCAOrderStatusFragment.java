/*
 * Lists the DCA plans of the active account and lets the user cancel some of them. Plans arrive
 * through onPoliciesLoaded, or through refresh after setUserDetail, and go into a
 * DCAStatusAdapter. onCheckedCountChanged receives the checked and total counts, which drive the
 * select-all checkbox and the submit label. cancelOrderDca toggles cancel mode, and
 * submitCancelDca opens a PIN dialog listing the checked plans. confirmCancel then posts the
 * cancel through a DCACancelPresenter, whose outcome returns via onCancelSuccess, onError,
 * onNetworkError or onFailure. onSymbolClicked fetches a plan's detail, and onDetailLoaded opens
 * DCAOrderDetailActivity with it.
 */
package com.brabetix.streaming.mymenu.dca.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.R;
import app.event.ErrorMessage;
import com.brabetix.streaming.mymenu.dca.adapter.DCAStatusAdapter;
import com.brabetix.streaming.mymenu.dca.presenter.DCACancelPresenter;
import com.brabetix.streaming.mymenu.dca.presenter.DCACancelPresenter$1;
import com.brabetix.streaming.mymenu.dca.presenter.DCAStatusPresenter;
import com.brabetix.streaming.mymenu.dca.presenter.DCAStatusPresenter$1;
import com.brabetix.streaming.mymenu.dca.holder.CancelHolder;
import com.brabetix.streaming.mymenu.dca.holder.RowDCADialogSymbolHolder;
import com.brabetix.streaming.mymenu.dca.model.DCACancelOrderRequest;
import com.brabetix.streaming.mymenu.dca.model.DCAOrderStatusDetailResponse;
import com.brabetix.streaming.mymenu.dca.model.PolicyId;
import com.brabetix.streaming.mymenu.dca.util.DcaUtil;
import com.brabetix.streaming.mymenu.model.DCAUserDetail;
import com.brabetix.streaming.mymenu.model.DCAUserPolicies;
import com.brabetix.streaming.mymenu.model.UserDetailSymbol;
import com.brabetix.streaming.user.SettingManager;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.AmountFormatter;
import com.brabetix.streaming.util.RequestFactory;
import appcontext.AppContextHolder;
import com.brabetix.streaming.view.StreamingSubTabFragment;

import java.util.ArrayList;

public class DCAOrderStatusFragment extends StreamingSubTabFragment
    implements DCAStatusAdapter.SelectionListener, DCACancelPresenter.View, DCAStatusPresenter.View {

  @BindView(R.id.text_view_cancel_order_dca)
  TextView textViewCancelOrderDca;

  @BindView(R.id.order_status_list_container)
  View orderStatusListContainer;

  @BindView(R.id.line_at_bottom)
  ImageView lineAtBottom;

  @BindView(R.id.icon_cancelled_all_checkbox)
  CheckBox iconCancelledAllCheckbox;

  @BindView(R.id.progress_bar_dca_order_loading)
  View progressBarDcaOrderLoading;

  @BindView(R.id.order_status_header)
  LinearLayout orderStatusHeader;

  @BindView(R.id.text_view_submit_cancel_dca)
  TextView textViewSubmitCancelDca;

  @BindView(R.id.recyclerViewDcaStatus)
  RecyclerView recyclerViewDcaStatus;

  private View rootView;
  private DCAStatusAdapter statusAdapter;
  DCACancelPresenter cancelPresenter;
  private DCAStatusPresenter statusPresenter;

  /**
   * Taken once, when the fragment is constructed. onNetworkError and onFailure use it to dispatch
   * an ErrorMessage.
   */
  public final R2d2Client r2d2Service = EventDispatcher.getClient();
  /**
   * Number of cancellable plans. onPoliciesLoaded sets it through countCancellable, and
   * onCheckedCountChanged also updates it; selectAllCancelDca compares it with selectedCount.
   */
  private int totalCount;
  /**
   * Number of checked plans, as last reported to onCheckedCountChanged; resetCancelMode puts it
   * back to 0.
   */
  private int selectedCount = 0;

  /**
   * Stores the given tab index under "tabIndex" and always fixes "subtabIndex" at 1.
   */
  public static DCAOrderStatusFragment newInstance(int tabIdx) {
    DCAOrderStatusFragment dcaOrderStatusFragment = new DCAOrderStatusFragment();
    Bundle args = new Bundle();
    args.putInt("tabIndex", tabIdx);
    args.putInt("subtabIndex", 1);
    dcaOrderStatusFragment.setArguments(args);
    return dcaOrderStatusFragment;
  }

  @Override
  public boolean isTrackable() {
    return false;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated without attaching, because the container attaches the returned view
    // itself.
    rootView = inflater.inflate(R.layout.fm_mo_dca_order_status, container, false);
    ButterKnife.bind(this, rootView);
    // The fragment starts outside cancel mode: the select-all checkbox and progress bar are
    // hidden, while the header and list are shown.
    iconCancelledAllCheckbox.setVisibility(View.GONE);
    progressBarDcaOrderLoading.setVisibility(View.GONE);
    orderStatusHeader.setVisibility(View.VISIBLE);
    recyclerViewDcaStatus.setVisibility(View.VISIBLE);
    statusAdapter = new DCAStatusAdapter(getContext());
    RecyclerView.LayoutManager recordLayoutManager = new LinearLayoutManager(getActivity());
    recyclerViewDcaStatus.setLayoutManager(recordLayoutManager);
    // An empty list lets the adapter render before any plans have been loaded.
    statusAdapter.symbols = new ArrayList<>();
    statusAdapter.listener = this;
    recyclerViewDcaStatus.setAdapter(statusAdapter);
    return rootView;
  }

  @OnClick(R.id.text_view_cancel_order_dca)
  public void cancelOrderDca() {
    // The submit label is shown only when at least one plan is already checked. The branch below
    // still hides it whenever cancel mode is being left.
    if (selectedCount <= 0) {
      textViewSubmitCancelDca.setVisibility(View.GONE);
    } else {
      textViewSubmitCancelDca.setVisibility(View.VISIBLE);
    }
    // The current label decides the direction. A label reading "Back" means cancel mode is on, so
    // it is switched off; any other label turns it on and relabels the button Back.
    if ("Back".equals((String) textViewCancelOrderDca.getText())) {
      textViewCancelOrderDca.setText(R.string.cancel_order);
      iconCancelledAllCheckbox.setVisibility(View.GONE);
      iconCancelledAllCheckbox.setClickable(false);
      statusAdapter.cancelMode = false;
      textViewSubmitCancelDca.setVisibility(View.GONE);
    } else {
      iconCancelledAllCheckbox.setClickable(true);
      textViewCancelOrderDca.setText(R.string.back);
      iconCancelledAllCheckbox.setVisibility(View.VISIBLE);
      statusAdapter.cancelMode = true;
    }
    // A full redraw lets every row pick up the new cancelMode.
    statusAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.icon_cancelled_all_checkbox)
  public void selectAllCancelDca() {
    // When not every cancellable plan is checked, allSelected is forced to false so the flip below
    // makes it true. Example: totalCount 3 and selectedCount 1 end with all cancellable plans
    // checked. When the counts are equal, allSelected is simply inverted from its current value.
    if (totalCount != selectedCount) {
      iconCancelledAllCheckbox.setChecked(true);
      statusAdapter.allSelected = false;
    } else {
      iconCancelledAllCheckbox.setChecked(false);
    }

    statusAdapter.allSelected = !statusAdapter.allSelected;
    for (UserDetailSymbol s : statusAdapter.symbols) {
      // Plans that cannot be cancelled keep their check state.
      if (s.isCanCancel()) {
        s.setCheck(statusAdapter.allSelected);
      }
    }
    statusAdapter.notifyDataSetChanged();
    statusAdapter.notifySelectionChanged();
  }

  /**
   * Setting the label to "Back" and the count to 0 makes cancelOrderDca take its leave branch,
   * which leaves cancel mode with the submit label hidden. The label must be set before the call,
   * because the call reads it.
   */
  public final void resetCancelMode() {
    textViewCancelOrderDca.setText("Back");
    selectedCount = 0;
    iconCancelledAllCheckbox.setChecked(false);
    cancelOrderDca();
  }

  @OnClick(R.id.text_view_submit_cancel_dca)
  public void submitCancelDca() {
    // A fresh presenter per dialog; confirmCancel reads this field, so it only works after this
    // method has run.
    cancelPresenter = new DCACancelPresenter(this, getActivity());
    ArrayList<UserDetailSymbol> symbols = statusAdapter.symbols;
    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
    LayoutInflater inflater = getActivity().getLayoutInflater();
    // Inflated without a parent because the AlertDialog hosts it through setView.
    final View dialog = inflater.inflate(R.layout.dialog_more_dca_cancel_order_comfirmation, null);

    TextView title = new TextView(getActivity());
    title.setText(getResources().getString(R.string.dca_cancel_order_title));
    title.setTextColor(getResources().getColor(R.color.txt_alert_title));
    title.setTextSize(20);
    title.setPadding(20, 40, 20, 40);
    title.setGravity(Gravity.CENTER);
    alertBuilder.setCustomTitle(title);

    // Pin
    final CancelHolder cancelHolder = new CancelHolder();
    ButterKnife.bind(cancelHolder, dialog);

    // Edit PIN
    final EditText editTextPinPutPlancel = cancelHolder.pinDcaCancel;
     SettingManager settingManager = UserSession.getInstance().settingManager;
     boolean isSavePin = settingManager.isSavePin;
    // With a saved PIN the field is prefilled and locked; otherwise it starts empty and editable.
    editTextPinPutPlancel.setText(isSavePin ? settingManager.savePINOption.pin : "");
    editTextPinPutPlancel.setEnabled(!isSavePin);

    // Selected symbols
    View childView;
    RowDCADialogSymbolHolder rowDCADialogSymbolHolder = null;
    // Clears any rows before the checked plans are added.
    cancelHolder.linearLayoutContainerCancelDialog.removeAllViews();
    ArrayList<PolicyId> cancelPoliciesList = new ArrayList<PolicyId>();

    String symbolName;
    // Each checked plan gets one row in the dialog and one PolicyId carrying its policy id and
    // plain symbol. The request therefore lists exactly the plans shown.
    for (int i = 0; i < symbols.size(); i++) {
      if (symbols.get(i).isCheck()) {
        PolicyId policyId = new PolicyId();
        childView =
            inflater.inflate(
                R.layout.row_dca_symbol_in_dialog_confirm,
                cancelHolder.linearLayoutContainerCancelDialog,
                false);
        rowDCADialogSymbolHolder = new RowDCADialogSymbolHolder();
        ButterKnife.bind(rowDCADialogSymbolHolder, childView);

        symbolName = symbols.get(i).getSymbol();
        // NVDR plans are displayed with a "-R" suffix, so "ABC" shows as "ABC-R". The PolicyId
        // still carries the plain symbol.
        String symbol =
                symbols.get(i).isNVDR()
                        ? symbolName + "-" + "R"
                        : symbolName;
        rowDCADialogSymbolHolder.textViewSymbolDialog.setText(symbol);

        rowDCADialogSymbolHolder.textViewAmountDialog.setText(
                AmountFormatter.format(symbols.get(i).getAmount())
        );

        rowDCADialogSymbolHolder.textViewOccurrence.setVisibility(View.GONE);

        cancelHolder.linearLayoutContainerCancelDialog.addView(childView);
        policyId.setPolicyId(symbols.get(i).getPolicyId());
        policyId.setSymbol(symbols.get(i).getSymbol());
        cancelPoliciesList.add(policyId);
      }
    }
    // pin
    alertBuilder.setView(dialog);
    // ok
    alertBuilder.setPositiveButton(getString(R.string.alert_confirm), null);
    // cancel
    alertBuilder.setNegativeButton(getString(R.string.alert_cancel), null);
    final AlertDialog alertDialog = alertBuilder.create();
    final ArrayList<PolicyId> finalCancelPoliciesList = cancelPoliciesList;
    // AlertDialog buttons exist only once the dialog is shown, so the positive button's own
    // listener is installed in onShow.
    alertDialog.setOnShowListener(
        new DialogInterface.OnShowListener() {
          @Override
          public void onShow(DialogInterface dialogInterface) {
            Button btnOk = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            btnOk.setOnClickListener(
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    confirmCancel(alertDialog, cancelHolder, finalCancelPoliciesList);
                  }
                });
          }
        });
    alertDialog.show();
  }

  @Override
  public void onCheckedCountChanged(int selectedCount, int total) {
    // These counts are what selectAllCancelDca and cancelOrderDca read later.
    totalCount = total;
    this.selectedCount = selectedCount;
    if (selectedCount > 0) {
      textViewSubmitCancelDca.setVisibility(View.VISIBLE);
      // An "s" is appended to the formatted label when more than one plan is checked, so 2 checked
      // plans get the plural suffix.
      textViewSubmitCancelDca.setText(
          getResources().getString(R.string.submit_to_cancel_d_order, selectedCount)
              + (selectedCount > 1 ? "s" : ""));
    } else {
      textViewSubmitCancelDca.setVisibility(View.GONE);
    }
    // The select-all box is checked exactly when the counts match, which includes 0 of 0.
    iconCancelledAllCheckbox.setChecked(total == selectedCount);
  }

  @Override
  public void onCancelSuccess(String message) {
    // Leaves cancel mode first, then hides the progress that confirmCancel showed before the
    // result arrives.
    resetCancelMode();
    DcaUtil.getInstance().hideProgress();
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
    dialogBuilder.setTitle(getResources().getString(R.string.transaction_completed));
    dialogBuilder.setMessage(message);
    dialogBuilder.setPositiveButton(
        getResources().getString(R.string.alert_ok),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
    AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.show();
  }

  @Override
  public void onNetworkError() {
    // Hides the cancel progress and reports a generic connection error through the event client.
    DcaUtil.getInstance().hideProgress();
    r2d2Service.getApi().dispatch(new ErrorMessage(getString(R.string.msg_connection_error_try_again)));
  }

  @Override
  public void onFailure() {
    // Handled the same way as onNetworkError, with the same message.
    DcaUtil.getInstance().hideProgress();
    r2d2Service.getApi().dispatch(new ErrorMessage(getString(R.string.msg_connection_error_try_again)));
  }

  @Override
  public void onError(String message) {
    // Hides the cancel progress before showing the message from the response in an error dialog.
    DcaUtil.getInstance().hideProgress();
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
    dialogBuilder.setTitle(getResources().getString(R.string.alert_error));
    dialogBuilder.setMessage(message);
    dialogBuilder.setPositiveButton(
        getResources().getString(R.string.alert_ok),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });

    AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.show();
  }

  /**
   * Returns the first policy group whose account number equals accountNumber. It returns null when
   * the detail or its policy list is null, or when no group matches.
   */
  private static DCAUserPolicies findPoliciesByAccount(
      DCAUserDetail userDetail, String accountNumber) {
    if (userDetail == null || userDetail.getUserPolicies() == null) return null;
    for (DCAUserPolicies policies : userDetail.getUserPolicies()) {
      if (policies.getAccountNumber().equals(accountNumber)) {
        return policies;
      }
    }
    return null;
  }

  @Override
  public void onPoliciesLoaded(DCAUserDetail details) {
    // Only the plans of the active account are shown, even when the detail holds several accounts.
    String accNo = UserSession.getInstance().getActiveAccount().accountNo;
    DCAUserPolicies policies = findPoliciesByAccount(details, accNo);
    if (policies != null && policies.getPolicies() != null) {
      statusAdapter.symbols = policies.getPolicies();
      // totalCount counts only cancellable plans, so the select-all check compares against those.
      // selectedCount is not touched here.
      totalCount = DCAStatusAdapter.countCancellable(policies.getPolicies());
      statusAdapter.notifyDataSetChanged();
    } else {
      // A missing detail, account or plan list shows an empty list with a count of 0.
      statusAdapter.symbols = new ArrayList<>();
      totalCount = 0;
      statusAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onSymbolClicked(UserDetailSymbol symbol) {
    // Does nothing when the fragment is not attached to an activity.
    if (getActivity() == null) return;

    statusPresenter = new DCAStatusPresenter(this, getActivity());
    DCAStatusPresenter presenter = statusPresenter;
    String policyId = symbol.getPolicyId();
    ApiRequest request = RequestFactory.newRequest();
    // The URL is the https prefix, then the system server host, then the detail path.
    request.url =
        AppContextHolder.getString(R.string.url_https)
            + UserSession.getInstance().systemServer.getHost()
            + AppContextHolder.getString(R.string.url_dca_order_status_detail_status);
    request.params.put("policyId", policyId);
    // Each request is tagged with "dca." plus the current time in milliseconds.
    request.tag = "dca." + System.currentTimeMillis();
    // The response is handled by a DCAStatusPresenter$1 built from the presenter's context and
    // view.
    presenter.client.getApi().get(
        request, new DCAStatusPresenter$1(presenter, presenter.context, presenter.view));
  }

  @Override
  public void onDetailLoaded(DCAOrderStatusDetailResponse detail) {
    Intent intent = new Intent(getActivity(), DCAOrderDetailActivity.class);
    // The key must match the extra that DCAOrderDetailActivity reads in onCreate.
    intent.putExtra("DCAOrderStatusDetailResponse", detail);
    startActivity(intent);
  }

  // Validates the entered PIN, then sends the cancel request for the selected policies
  // or shows the validation error.
  private void confirmCancel(
      AlertDialog alertDialog, CancelHolder cancelHolder, ArrayList<PolicyId> cancelPoliciesList) {
    EditText pinDcaCancel = cancelHolder.pinDcaCancel;
    String pinError;
    // Both checks use the trimmed text, so "  12 " trims to "12" with length 2 and fails the
    // at-least-4 rule.
    if (pinDcaCancel.getText().toString().trim().length() == 0) {
      pinError = "Please Enter your PIN.";
    } else if (pinDcaCancel.getText().toString().trim().length() < 4) {
      pinError = "The PIN's length must be at least 4 Characters.";
    } else {
      pinError = null;
    }

    if (pinError == null) {
      DCACancelOrderRequest cancelRequest = new DCACancelOrderRequest();
      cancelRequest.setAccountNumber(UserSession.getInstance().getActiveAccount().accountNo);
      cancelRequest.setPin(cancelHolder.pinDcaCancel.getText().toString());
      cancelRequest.setPolicies(cancelPoliciesList);
      // Relies on the cancelPresenter created in submitCancelDca.
      DCACancelPresenter presenter = cancelPresenter;
      ApiRequest request = RequestFactory.newRequest();
      request.url =
          AppContextHolder.getString(R.string.url_https)
              + UserSession.getInstance().systemServer.getHost()
              + AppContextHolder.getString(R.string.url_dca_cancel_order_status);
      // The body is the whole cancel request as JSON, including account number, PIN and the policy
      // list.
      request.setBody(new Gson().toJson(cancelRequest));
      request.tag = "dca." + System.currentTimeMillis();
      presenter.client.getApi().post(
          request,
          new DCACancelPresenter$1(presenter, presenter.context, presenter.view, cancelRequest));
      // The confirmation dialog closes only here, and a progress dialog replaces it until one of
      // the result callbacks hides it.
      alertDialog.dismiss();
      DcaUtil.getInstance().showProgress(getActivity(), "Cancel Order ", "Processing...");
      return;
    }

    // On a PIN error a separate error dialog appears, and the confirmation dialog stays open for
    // another try.
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
    dialogBuilder.setTitle(getResources().getString(R.string.alert_error));
    dialogBuilder.setMessage(pinError);
    dialogBuilder.setPositiveButton(
        getResources().getString(R.string.alert_ok),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
    dialogBuilder.show();
  }

  /** The plans the DCA screen handed over; refresh() shows them. */
  private DCAUserDetail userDetail;

  public void setUserDetail(DCAUserDetail userDetail) {
    this.userDetail = userDetail;
  }

  /** Shows the plans last handed over by setUserDetail, as a fresh load does. */
  public void refresh() {
    // With no detail handed over, this shows an empty list, because findPoliciesByAccount returns
    // null.
    onPoliciesLoaded(userDetail);
  }
}
