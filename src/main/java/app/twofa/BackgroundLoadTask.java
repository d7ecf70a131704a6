/*
 * Runs one of two background jobs, chosen by taskType, and casts target, context and payload to
 * the types that job expects. Type 0 loads a broker logo into a LoginPcVerifyFragment through
 * Glide. Any other type parses a derivatives deal summary response and appends rows to the owning
 * DealSumFragment. That branch decrements the fragment's shared itemCount on both the normal and
 * the exception path. It calls buildSummary when the count reaches zero, so several of these tasks
 * can feed one summary.
 */
package app.twofa;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.r2d2.message.DealSummaryMessage;
import com.brabetix.r2d2.message.DvDealSummary;
import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.streaming.R;

import app.account4.DerivativesAccountInfo;
import app.dialog2.DialogHelper;
import app.pin.DealSummaryHolder;
import app.portfolio3.DealSumFragment;
import app.portfolio3.DerivativeInfoCallback;

import com.bumptech.glide.manager.AppHelpers;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The runtime types of the three Object fields depend on taskType. The casts in run sit outside
 * the try blocks, so a mismatched combination throws ClassCastException to the caller.
 */
public final class BackgroundLoadTask implements Runnable {

    /**
     * Value 0 selects the logo load, and every other value selects the deal summary path.
     */
    public final int taskType;
    /**
     * A LoginPcVerifyFragment for type 0, otherwise a DerivativeInfoCallback whose fragment
     * receives the rows.
     */
    public final Object target;
    /**
     * A FragmentActivity for type 0, otherwise the DerivativesAccountInfo whose account number
     * goes into each row.
     */
    public final Object context;
    /**
     * A broker code String for type 0, otherwise the raw response bytes.
     */
    public final Serializable payload;

    public BackgroundLoadTask(int taskType, Serializable payload, Object target, Object context) {
        this.taskType = taskType;
        this.target = target;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                // Shows the broker logo on the verify screen
                LoginPcVerifyFragment fragment = (LoginPcVerifyFragment) target;
                FragmentActivity activity = (FragmentActivity) context;
                String brokerCode = (String) payload;
                try {
                    // The view is made visible before the load starts. A failure inside the try is
                    // only printed, so the view can stay visible with no image.
                    fragment.brokerLogo.setVisibility(View.VISIBLE);
                    // The disk cache strategy is automatic and the memory cache is skipped, so
                    // this load does not reuse a bitmap already held in Glide's memory cache.
                    com.bumptech.glide.Glide.with(activity).load(fragment.getBrokerLogoPath(brokerCode)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true).into(fragment.brokerLogo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Collects the total rows of a derivatives deal summary response
                DerivativeInfoCallback task = (DerivativeInfoCallback) target;
                DerivativesAccountInfo accountInfo = (DerivativesAccountInfo) context;
                byte[] responseBytes = (byte[]) payload;
                DealSumFragment parent = task.fragment;
                ArrayList rows = parent.derivRows;
                try {
                    // The JSON-API check on the account is passed to parseResponse as its first
                    // flag.
                    boolean canTrade = AppHelpers.isJsonApiAccount(accountInfo);
                    String accountNo = accountInfo.accountNo;
                    ArrayList tradeResponses = TradeResponse.parseResponse(canTrade, TradeResponse.ResponseType.DealSummary, responseBytes);
                    for (Object obj : tradeResponses) {
                        TradeResponse resp = (TradeResponse) obj;
                        // Any parsed response of another type is ignored.
                        if (TradeResponse.ResponseType.DealSummary == resp.type) {
                            ArrayList items = resp.dealItems;
                            if (items != null) {
                                for (Object item : items) {
                                    DealSummaryMessage msg = (DealSummaryMessage) item;
                                    // Only items whose code ends with _TOTAL become rows, and an
                                    // item with a null code is skipped. For example, codes A_TOTAL
                                    // and A_DETAIL yield one row.
                                    if (msg.code != null && msg.code.endsWith("_TOTAL")) {
                                        DealSummaryHolder holder = new DealSummaryHolder();
                                        holder.active = true;
                                        DvDealSummary summary = new DvDealSummary(accountNo, msg);
                                        holder.dealSummary = summary;
                                        rows.add(holder);
                                    }
                                }
                            } else {
                                // A DealSummary response with no item list shows its message as an
                                // error. It still adds one active placeholder row built from an
                                // empty DealSummaryMessage.
                                DialogHelper.showError(parent.getActivity(), resp.message);
                                DealSummaryHolder holder = new DealSummaryHolder();
                                holder.active = true;
                                DvDealSummary summary = new DvDealSummary(accountNo, new DealSummaryMessage());
                                holder.dealSummary = summary;
                                rows.add(holder);
                            }
                        }
                    }
                    // itemCount counts responses still pending, and the summary is built only when
                    // the last one arrives. For example, with 3 pending the counts go 2, 1, 0. An
                    // exception above takes the same decrement below.
                    int count = parent.itemCount - 1;
                    parent.itemCount = count;
                    if (count == 0) {
                        parent.buildSummary();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    parent.itemCount = parent.itemCount - 1;
                    if (parent.itemCount == 0) {
                        parent.buildSummary();
                    }
                    DialogHelper.showError(parent.getActivity(), parent.getString(R.string.msg_cannot_connect_server));
                }
                break;
        }
    }

}
