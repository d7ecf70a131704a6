/*
 * Handles the reply to a request for all derivatives info. It clears the request's pending tag,
 * posts a task to the main handler, and on a successful status passes the raw body and account
 * info to a BackgroundLoadTask. Failures are published as ErrorMessage events through the
 * fragment's eventBus, and only while the fragment still reports dataLoaded.
 */
package app.portfolio3;

import android.os.Handler;
import android.os.Looper;

import app.account4.DerivativesAccountInfo;
import app.alert.ProgressTask;
import com.brabetix.streaming.util.ApiRequest;
import errors.ErrorResponse;
import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.twofa.BackgroundLoadTask;
import com.bumptech.glide.manager.AppHelpers;
import com.brabetix.streaming.R;

import java.io.IOException;

public final class DerivativeInfoCallback
    implements HttpCallback
{
    public final DealSumFragment fragment;
    public final ApiRequest request;
    public final DerivativesAccountInfo info;

    public DerivativeInfoCallback(DealSumFragment paramDealSumFragment, ApiRequest paramApiRequest, DerivativesAccountInfo paramDerivativesAccountInfo)
    {
        fragment = paramDealSumFragment;
        request = paramApiRequest;
        info = paramDerivativesAccountInfo;
    }

    @Override
    public final void onFailure(HttpCall call, IOException paramIOException)
    {
        DealSumFragment fragment = this.fragment;
        // The tag is removed before the error decision, so the pending set is updated even when
        // nothing is shown.
        fragment.pendingRequests.remove(request.tag);
        fragment.mainHandler.post(new io.sentry.android.core.internal.modules.a_2(this, 7));
        // A connection error is shown only when data is loaded and the exception message is not
        // "Canceled".
        if ((fragment.dataLoaded) && (!"Canceled".equals(paramIOException.getMessage())))
            ((RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new ErrorMessage(fragment.getString(R.string.msg_connection_error_try_again)));
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse paramHttpResponse)
    {
        DealSumFragment fragment = this.fragment;
        ResultHandler resultHandler = fragment.eventBus;
        fragment.pendingRequests.remove(request.tag);
        fragment.mainHandler.post(new ProgressTask(this, 9));

        // The task above is already posted, so it runs even when the response is dropped here.
        if (!fragment.dataLoaded)
            return;

        byte[] arrayOfByte = paramHttpResponse.body.bytes();
        boolean bool = paramHttpResponse.successful;
        DerivativesAccountInfo info = this.info;

        if (!bool)
        {
            // JSON API accounts show the parsed server message, or the invalid-response text when
            // parsing returns null. Other accounts show the fixed all-derivatives message.
            if (AppHelpers.isJsonApiAccount(info))
            {
                ErrorResponse localErrorResponse = ErrorResponse.parse(arrayOfByte);
                ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(localErrorResponse != null ? localErrorResponse.getMessage() : fragment.getString(R.string.msg_invalid_response)));
                return;
            }
            else
            {
                ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(fragment.getString(R.string.msg_cannot_get_all_deriv_info)));
                return;
            }
        }
        else
        {
            // A new Handler on the main looper posts the task, so the body is processed on the
            // main thread after this callback returns.
            new Handler(Looper.getMainLooper()).post(new BackgroundLoadTask(1, arrayOfByte, this, info));
            return;
        }
    }
}
