/*
 * Callback for an equity account's deal summary request, which hands successful bodies to
 * DealSummaryParser. Both paths remove the request tag from pendingRequests first. Failure then
 * posts a ResetViewTask, while a response posts a BidsTask. On a successful status, a parser is
 * queued on the same main handler, and it updates the fragment's itemCount countdown.
 */
package app.portfolio3;

import android.os.Handler;

import app.account4.AccountEquityInfo;
import app.alert.BidsTask;
import errors.ErrorResponse;
import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.payoff.ResetViewTask;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ClientInfoParams;

import java.io.IOException;

public final class SummaryCallback
    implements HttpCallback
{
    public final DealSumFragment fragment;
    /**
     * Only its tag is read, to remove this request from the fragment's pending set.
     */
    public final ClientInfoParams resultHandler;
    public final AccountEquityInfo summary;

    public SummaryCallback(DealSumFragment paramDealSumFragment, ClientInfoParams paramClientInfoParams, AccountEquityInfo paramAccountEquityInfo)
    {
        fragment = paramDealSumFragment;
        resultHandler = paramClientInfoParams;
        summary = paramAccountEquityInfo;
    }

    @Override
    public final void onFailure(HttpCall call, IOException paramIOException)
    {
        DealSumFragment fragment = this.fragment;
        fragment.pendingRequests.remove(resultHandler.tag);
        fragment.mainHandler.post(new ResetViewTask(this, 5));
        // The connection error appears only while data is loaded and the exception message is not
        // "Canceled".
        if ((fragment.dataLoaded) && (!"Canceled".equals(paramIOException.getMessage())))
            ((RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new ErrorMessage(fragment.getString(R.string.msg_connection_error_try_again)));
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse paramHttpResponse)
    {
        DealSumFragment fragment = this.fragment;
        fragment.pendingRequests.remove(resultHandler.tag);
        Handler handler = fragment.mainHandler;
        handler.post(new BidsTask(this, 3));

        // When data is not loaded, the method returns before parsing, so no DealSummaryParser is
        // queued for this account.
        if (!fragment.dataLoaded)
            return;

        byte[] arrayOfByte = paramHttpResponse.body.bytes();
        // Every unsuccessful status parses the body as an ErrorResponse, with no account-type
        // check. A null parse result falls back to the invalid-response text.
        if (!paramHttpResponse.successful)
        {
            ErrorResponse localErrorResponse = ErrorResponse.parse(arrayOfByte);
            ((RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new ErrorMessage(localErrorResponse != null ? localErrorResponse.getMessage() : fragment.getString(R.string.msg_invalid_response)));
            return;
        }

        // Parsing is queued on the same handler after the BidsTask, so it runs after that task on
        // the main thread.
        handler.post(new DealSummaryParser(this, summary, arrayOfByte));
    }
}
