/*
 * Lists DCA orders, one row per item, showing symbol, amount, period and a status coloured by
 * state. A row tap has two modes. In checkbox mode it toggles selection of cancellable orders and
 * reports the selected and cancellable counts back to the fragment. Otherwise it requests that
 * order's detail through a presenter built for the fragment. The row position recorded at bind
 * time links each tapped view to its item. Both modes depend on statusCallback being the
 * DCAOrderStatusFragment.
 */
package com.brabetix.streaming.moremenu.dca.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.UiText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.view.DCAOrderStatusFragment;

import model.DcaOrderItem;
import j9.OrderItem;

import java.util.ArrayList;

import urlpath.PathParams;

import app.session2.Session;

import presenter.DcaStatusPresenter;
import presenter.StatusResponseCallback;

import util.AppUtils;
import util.TextUtils2;
import util.UrlTemplate;

import config.ConfigManager;
import app.account4.AccountEquityInfo;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import com.brabetix.streaming.util.ApiRequest;
import requesttag.RequestTagFactory;

import format.NumberFormatter;

public final class DCAStatusAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Every use casts this to DCAOrderStatusFragment, so any other StatusCallback implementation
     * makes taps and summary updates throw ClassCastException.
     */
    public StatusCallback statusCallback;
    /**
     * This must be set before the adapter is asked for its count.
     */
    public ArrayList<OrderItem> items;
    /**
     * When true, taps toggle selection instead of opening details. Rows show or hide their
     * checkboxes only after they are rebound, for example through refresh.
     */
    public boolean checkboxMode = false;
    public boolean allSelected = false;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DCAStatusHolder statusHolder = (DCAStatusHolder) holder;
        // The position and the holder tag let onClick find the item for a tapped row. The position
        // is refreshed on every bind, so a recycled holder never points at a stale item.
        statusHolder.position = position;
        View view = statusHolder.rowView;
        view.setTag(statusHolder);
        view.setOnClickListener(this);
        DcaOrderItem item = items.get(position);
        if (checkboxMode && item.isCancellable()) {
            statusHolder.iconCancelledAllCheckboxItem.setVisibility(View.VISIBLE);
        } else {
            statusHolder.iconCancelledAllCheckboxItem.setVisibility(View.GONE);
        }
        // The checked state is copied even when the checkbox is hidden, so it stays correct when
        // checkbox mode is turned on.
        statusHolder.iconCancelledAllCheckboxItem.setChecked(item.isSelected());

        String symbol = item.getSymbol();
        if (item.hasRSuffix()) {
            symbol = UiText.concat(symbol, "-R");
        }
        statusHolder.textViewDcaOrderSymbolItem.setText(symbol);
        statusHolder.textViewDcaOrderAmountItem.setText(TextUtils2.formatAmount(item.getAmount()));
        // A null period becomes an empty label. A null status, by contrast, would throw two lines
        // below.
        String period = item.getPeriod() == null ? "" : item.getPeriod();
        statusHolder.textViewDcaOrderPeriodItem.setText(NumberFormatter.formatLabel(period.toLowerCase()));
        statusHolder.textViewDcaOrderStatusItem.setText(NumberFormatter.formatLabel(item.getStatus().toLowerCase()));
        TextView textView = statusHolder.textViewDcaOrderStatusItem;
        String status = item.getStatus();
        // Status text is styled by the label that matches its state
        ConfigManager.ButtonLabels label = status.equalsIgnoreCase("waiting") ? ConfigManager.ButtonLabels.unchange :
                status.equalsIgnoreCase("pending") ? ConfigManager.ButtonLabels.unchange :
                        status.equalsIgnoreCase("activating") ? ConfigManager.ButtonLabels.unchange :
                                status.equalsIgnoreCase("done") ? ConfigManager.ButtonLabels.gainer :
                                        status.equalsIgnoreCase("activated") ? ConfigManager.ButtonLabels.gainer :
                                                status.equalsIgnoreCase("cancelled") ? ConfigManager.ButtonLabels.loser :
                                                        status.equalsIgnoreCase("p-cancelled") ? ConfigManager.ButtonLabels.loser :
                                                                status.equalsIgnoreCase("rejected") ? ConfigManager.ButtonLabels.loser :
                                                                        status.equalsIgnoreCase("expired") ? ConfigManager.ButtonLabels.loser : ConfigManager.ButtonLabels.defaultText;
        // The label's name, not the label itself, is passed on. For example, "Done" and
        // "activated" both colour as gainer, and an unlisted status such as "partial" falls back
        // to defaultText.
        rd.ViewUtils.applyTextColor(textView, label.toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mo_dca_status_cancel_item, null, false);
        return new DCAStatusHolder(view);
    }

    /**
     * Counts selected items that are also cancellable, and all cancellable items, then reports
     * both to the fragment. For example, four items, with three cancellable and two selected of
     * which one is not cancellable, report (1, 3).
     */
    public void updateSelectionSummary() {
        int selected = 0;
        int total = 0;

        for (DcaOrderItem item : items) {
            if (item.isSelected() && item.isCancellable()) {
                selected++;
            }
        }

        StatusCallback callback = this.statusCallback;
        for (DcaOrderItem item : items) {
            if (item.isCancellable()) {
                total++;
            }
        }
        ((DCAOrderStatusFragment) callback).updateCancelSelection(selected, total);
    }


    /**
     * Holds one row's views plus the row view itself, which carries the holder as its tag for
     * onClick.
     */
    public static class DCAStatusHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_cancelled_all_checkbox_item)
        CheckBox iconCancelledAllCheckboxItem;

        @BindView(R.id.text_view_dca_order_symbol_item)
        TextView textViewDcaOrderSymbolItem;

        @BindView(R.id.text_view_dca_order_amount_item)
        TextView textViewDcaOrderAmountItem;

        @BindView(R.id.text_view_dca_order_period_item)
        TextView textViewDcaOrderPeriodItem;

        @BindView(R.id.text_view_dca_order_status_item)
        TextView textViewDcaOrderStatusItem;

        public final View rowView;
        public int position;

        public DCAStatusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rowView = itemView;
        }
    }

    @Override
    public void onClick(View view) {
        DCAStatusHolder holder = (DCAStatusHolder) view.getTag();
        if (checkboxMode) {
            // Taps on non-cancellable rows change nothing, but the summary below is still
            // re-reported.
            if (items.get(holder.position).isCancellable()) {
                if (items.get(holder.position).isSelected()) {
                    holder.iconCancelledAllCheckboxItem.setChecked(false);
                    items.get(holder.position).setSelected(false);
                } else {
                    holder.iconCancelledAllCheckboxItem.setChecked(true);
                    items.get(holder.position).setSelected(true);
                }
            }
            updateSelectionSummary();

        } else {
            StatusCallback callback = this.statusCallback;
            OrderItem order = items.get(holder.position);
            DCAOrderStatusFragment statusFragment = (DCAOrderStatusFragment) callback;
            // A fragment detached from its activity makes the tap do nothing.
            if (statusFragment.getActivity() != null) {
                DcaStatusPresenter presenter = new DcaStatusPresenter(statusFragment, statusFragment.getActivity());
                String policyNo = order.getPolicyNo();
                Session session = Session.getInstance();
                // The account is resolved from the account number of the session's default
                // instrument.
                AccountEquityInfo account = session.getFutureInfo(session.getDefaultInstrument().accountNo);
                // Requires a logged-in session; otherwise the tap reports it.
                if (!com.bumptech.glide.manager.f_2.isLoggedIn()) {
                    statusFragment.showError("Pls login!");
                    return;
                }
                // These path params fill the account and policy placeholders of the URL template
                // expanded below.
                PathParams pathParams = new PathParams(account, policyNo);
                ApiRequest request = new ApiRequest();
                request.url = com.bumptech.glide.manager.f_2.gatewayBaseUrl() + UrlTemplate.expand("/api/dca/v3/{brokerId}/accounts/{accountNo}/policies/{policyNo}", pathParams);
                request.method = HttpMethod.GET;
                // Each request is tagged with this fixed prefix as input to RequestTagFactory. The
                // reply is handled by StatusResponseCallback, which receives the presenter, its
                // listener, its context, the account and the policy number.
                request.tag = RequestTagFactory.create(new StringBuilder("dca.status.detail."));
                ((RealtimeDispatcher) presenter.owner.httpClient).send(request,
                        new StatusResponseCallback(presenter, presenter.listener, presenter.context, account, policyNo));
            }
        }
    }

    /** Redraws every row, so the rows follow checkboxMode and the items' selection. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * This interface declares no methods. It only types statusCallback, and that value is always
     * used through a cast to DCAOrderStatusFragment.
     */
    public interface StatusCallback {

    }
}
