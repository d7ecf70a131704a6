/*
 * Turns confirmation of a plan-order dialog into a POST request. It gathers the plan id, the
 * selected holdings and the captured form values into an AccountInfo, together with the session's
 * default account. It then maps that AccountInfo onto a ScheduledOrderRequest and serializes it
 * with Gson. The request goes out asynchronously through the presenter's dispatcher, and
 * DcaOrderStatusCallback handles the reply. The dialog is dismissed and the progress indicator is
 * shown without waiting for that reply.
 */
package app.dca.order

import android.content.DialogInterface
import android.widget.Button
import app.account2.AccountInfo
import app.account2.HoldingItem
import app.http.HttpMethod
import app.message.RealtimeDispatcher
import com.brabetix.streaming.util.ApiRequest
import app.session2.Session
import app.ui2.ProgressDialogHelper
import com.bumptech.glide.manager.f_2
import com.google.android.gms.common.util.Strings
import com.google.firebase.UniqueTag
import com.google.gson.Gson
import com.brabetix.streaming.moremenu.dca.presenter.DcaOrderStatusCallback
import com.brabetix.streaming.util.ClientInfoParams
import com.brabetix.streaming.util.QuoteRowMap
import com.brabetix.streaming.util.SessionUtils
import dca.DcaHistoryItem
import java.util.AbstractMap
import kotlin.jvm.internal.AnalyticsAndTextHelpers
import order.dto.ScheduledOrderRequest

class PlaceOrderClickListener(
    val holder: DialogHost,
    val dcaPlanId: String,
    val selectedDays: ArrayList<HoldingItem>,
    val formValues: DcaHistoryItem,
    val confirmButton: Button
) : DialogInterface.OnClickListener {
    /**
     * The which argument is ignored, and dialog must be non-null because it is dismissed with !!.
     * The early login return skips all of the closing steps below.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // AccountInfo serves as a staging object here: pin carries dcaPlanId and symbolList
        // carries selectedDays.
        val accountInfo = AccountInfo().apply {
            setAccountNumber(Session.getInstance().defaultInstrument.accountNo)
            pin = dcaPlanId
            symbolList = selectedDays
            session = formValues.session // Use the captured session
            duration = formValues.duration  // Use the captured duration
            date = formValues.date
            dcaType = formValues.dcaType // Use the captured dcaType
        }

        // Create the API request to place a Plan order
        val presenter = holder.presenter
        // This is looked up by the default instrument's account number and is used without a null
        // check; its otherType, accountType and accountNo all feed the request.
        val equity =
            Session.getInstance().getFutureInfo(Session.getInstance().defaultInstrument.accountNo)
        accountInfo.setFullAccountType(equity.otherType)
        accountInfo.isNVDR = Session.getInstance().settings.nvdr
        // Reported when f_2.isLoggedIn() is false, before any URL or body is built.
        if (!f_2.isLoggedIn()) {
            presenter.view.onTextResult("Pls login!")
            return
        }
        // Values for the placeholders of the policies path
        val map = QuoteRowMap() as AbstractMap<String, String>
        map["{brokerId}"] = SessionUtils.getUserName()
        map["{accountNo}"] = equity.accountNo

        val request = ScheduledOrderRequest()

        // Matching ignores case, so "WEEKLY" becomes "Weekly"; any other type leaves the recursion
        // unset.
        if ("monthly".equals(accountInfo.dcaType, ignoreCase = true)) {
            request.setRecursion("Monthly")
        } else if ("weekly".equals(accountInfo.dcaType, ignoreCase = true)) {
            request.setRecursion("Weekly")
        }

        // Any session value other than morning or afternoon leaves the session id unset.
        if ("morning".equals(accountInfo.session, ignoreCase = true)) {
            request.setSessionId("Morning")
        } else if ("afternoon".equals(accountInfo.session, ignoreCase = true)) {
            request.setSessionId("Afternoon")
        }

        // The date is read according to the type: for monthly, "15" parses to 15 and a non-numeric
        // value throws; for weekly it goes through weekdayNumber. A blank date sets neither field.
        if ("monthly".equals(accountInfo.dcaType, ignoreCase = true)
            && !Strings.isEmptyOrWhitespace(
                accountInfo.date
            )
        ) {
            request.setDateOfMonth(accountInfo.date.toInt())
        } else if ("weekly".equals(accountInfo.dcaType, ignoreCase = true)
            && !Strings.isEmptyOrWhitespace(
                accountInfo.date
            )
        ) {
            request.setDayOfWeek(AnalyticsAndTextHelpers.weekdayNumber(accountInfo.date))
        }
        request.setPin(accountInfo.pin)
        request.setNvdr(accountInfo.isNVDR)
        request.setAccountType(equity.accountType)
        request.setSymbolList(accountInfo.symbolList)
        // A blank duration is left out, while a non-blank non-numeric duration throws on toInt.
        if (!Strings.isEmptyOrWhitespace(accountInfo.duration)) {
            request.setDuration(accountInfo.duration.toInt())
        }


        val apiRequest: ApiRequest = ClientInfoParams()
        // The map keys are exactly the path's placeholders, braces included, and the filled path
        // is appended to the gateway base URL.
        apiRequest.url =
            f_2.gatewayBaseUrl() + SessionUtils.replacePlaceholders("/api/dca/v3/{brokerId}/accounts/{accountNo}/policies", map)
        apiRequest.method =  HttpMethod.POST
        apiRequest.tag = UniqueTag.of(StringBuilder("dca.place.order."))
        apiRequest.setBody(Gson().toJson(request))
        (presenter.statusClient.helper as RealtimeDispatcher).dispatchAsync(
            apiRequest,
            DcaOrderStatusCallback(presenter, presenter.activity, presenter.view)
        )
        // These steps run straight after the asynchronous dispatch, so they do not depend on the
        // outcome.
        dialog!!.dismiss()
        confirmButton.isEnabled = true
        // The progress dialog is shown here but never hidden in this method.
        ProgressDialogHelper.getInstance().show(holder.activity, "Place Order ")
    }
}
