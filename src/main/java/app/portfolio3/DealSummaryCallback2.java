/*
 * Handles the HTTP reply to a deal summary request for one symbol. On success it refills the
 * fragment's settlement list, sets its selected subtab and hands the matching rows to the main
 * handler. Both callbacks first remove the request's tag from the fragment's pendingRequests and
 * post a task to mainHandler 200 ms later, so that cleanup runs whatever the outcome. Errors are
 * published as ErrorMessage events through the fragment's eventBus. Once the fragment reports
 * dataLoaded as false, a response is dropped without being read.
 */
package app.portfolio3;

import android.os.Handler;

import app.account4.DerivativesAccountInfo;
import app.alert.DeferredAction;
import com.brabetix.streaming.util.ApiRequest;
import errors.ErrorResponse;
import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.pin.ViewFormats;
import app.task.EnableViewTask;
import com.bumptech.glide.manager.a_2;
import com.bumptech.glide.manager.AppHelpers;
import com.brabetix.r2d2.message.DealSummaryMessage;
import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.DispatchRunnable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class DealSummaryCallback2
    implements HttpCallback
{
    /**
     * The fragment's pendingRequests, mainHandler, eventBus, settlementDates and selectedSubtab
     * are all read or written from this callback.
     */
    public final DealSumFragment fragment;
    public final ApiRequest request;
    public final DerivativesAccountInfo info;
    /**
     * This becomes the selected subtab each time a successful DealSummary response is processed.
     */
    public final String symbol;

    public DealSummaryCallback2(DealSumFragment paramDealSumFragment, ApiRequest paramApiRequest, DerivativesAccountInfo paramDerivativesAccountInfo, String paramString)
    {
        fragment = paramDealSumFragment;
        request = paramApiRequest;
        info = paramDerivativesAccountInfo;
        symbol = paramString;
    }

    @Override
    public final void onFailure(HttpCall call, IOException paramIOException)
    {
        DealSumFragment fragment = this.fragment;
        ResultHandler resultHandler = fragment.eventBus;
        // The tag is removed before anything else, so the pending set stays correct even when no
        // error is shown.
        fragment.pendingRequests.remove(request.tag);
        fragment.mainHandler.postDelayed(new EnableViewTask(this, 6), 200L);
        // An IOException whose message is "Canceled" skips the connection error. The a_2 event on
        // the next line is published in both cases.
        if (!"Canceled".equals(paramIOException.getMessage()))
            ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(fragment.getString(R.string.msg_connection_error_try_again)));
        ((RealtimeDispatcher) resultHandler.helper).publishEvent(new a_2());
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse paramHttpResponse)
    {
        DealSumFragment fragment = this.fragment;
        ResultHandler resultHandler = fragment.eventBus;
        fragment.pendingRequests.remove(request.tag);
        Handler handler = fragment.mainHandler;
        // This task is posted before the dataLoaded check, so it runs even when the body is
        // ignored.
        handler.postDelayed(new DeferredAction(this, 6), 200L);


        // When the fragment no longer holds data, the response is dropped entirely, including any
        // error status.
        if (!fragment.dataLoaded)
            return;

        byte[] arrayOfByte = paramHttpResponse.body.bytes();
        boolean bool = paramHttpResponse.successful;
        DerivativesAccountInfo info = this.info;

        if (!bool)
        {
            // For JSON API accounts, the server's error body is parsed and its message is shown.
            // If parsing returns null, the invalid-response text is shown instead. Other accounts
            // get a fixed derivatives-info message.
            if (AppHelpers.isJsonApiAccount(info))
            {
                ErrorResponse errorResponse = ErrorResponse.parse(arrayOfByte);
                ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(errorResponse != null ? errorResponse.getMessage() : fragment.getString(R.string.msg_invalid_response)));
                return;
            }
            ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(fragment.getString(R.string.msg_cannot_get_deriv_info)));
            return;
        }

        // The same account check chooses the format used to parse a successful body.
        ArrayList<TradeResponse> arrayList = TradeResponse.parseResponse(AppHelpers.isJsonApiAccount(info), TradeResponse.ResponseType.DealSummary, arrayOfByte);
        // A null or empty parse result is treated as an invalid response, and the a_2 event is
        // published as well.
        if ((arrayList == null) || (arrayList.isEmpty()))
        {
            ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(fragment.getString(R.string.msg_invalid_response)));
            ((RealtimeDispatcher) resultHandler.helper).publishEvent(new a_2());
            return;
        }

        // Collects rows for the selected subtab across every successful DealSummary response. It
        // is not cleared between responses.
        ArrayList<ViewFormats> localArrayList2 = new ArrayList<ViewFormats>();
        Iterator<TradeResponse> iterator = arrayList.iterator();

        while (iterator.hasNext()) {
            TradeResponse response = iterator.next();
            if (response.success)
            {

                // Responses with success false, or of another type, are skipped without any
                // message.
                if (TradeResponse.ResponseType.DealSummary == response.type)
                {
                    // settlementDates and selectedSubtab are reset for each DealSummary response.
                    // With several such responses, only the last one's settlement names remain,
                    // while the rows from all of them accumulate.
                    this.fragment.settlementDates.clear();
                    this.fragment.selectedSubtab = this.symbol;
                    ArrayList<DealSummaryMessage> localArrayList = response.dealItems;
                    if (localArrayList != null)
                    {
                        Iterator<DealSummaryMessage> iterator2 = localArrayList.iterator();
                        while (iterator2.hasNext())
                        {
                            final DealSummaryMessage dealSummaryMsg = iterator2.next();
                            // With an empty symbol, the first item's accountName becomes the
                            // subtab. For example, if items have accountName A, A, B, the subtab
                            // becomes A and the B item is skipped.
                            if ("".equals(this.fragment.selectedSubtab))
                                this.fragment.selectedSubtab = dealSummaryMsg.accountName;
                            // Items whose code ends in "_TOTAL" only add their accountName to
                            // settlementDates and never become rows, even when the name matches
                            // the subtab.
                            if ((dealSummaryMsg.code != null) && dealSummaryMsg.code.endsWith("_TOTAL"))
                                this.fragment.settlementDates.add(dealSummaryMsg.accountName);
                            else if ((dealSummaryMsg.accountName != null) && (dealSummaryMsg.accountName.equals(this.fragment.selectedSubtab)))
                            {
                                final ViewFormats viewFormats = new ViewFormats();
                                viewFormats.orderInfo = dealSummaryMsg;
                                localArrayList2.add(viewFormats);
                            }
                        }
                    }
                    else
                    {
                        ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(response.message));

                    }

                }
            }
        }

        // The list is handed over even when it is empty, wrapped in a DispatchRunnable with code
        // 5.
        handler.post(new DispatchRunnable(5, this, localArrayList2));
        return;
    }
}
