/*
 * Parses a deal summary body for one equity account and adds every total except the "All" ones to
 * the fragment's equityRows as active rows. The fragment's itemCount works as a countdown shared
 * by several parsers. It drops by one for each successful DealSummary response, for each failed
 * response and when an exception is thrown, and whichever drop reaches zero calls buildSummary.
 * Errors are shown through DialogHelper as dialogs on the fragment's activity.
 */
package app.portfolio3;

import app.account4.AccountEquityInfo;
import app.dialog2.DialogHelper;
import app.pin.DealSummaryHolder;
import com.brabetix.r2d2.message.DealSummaryTotal;
import com.brabetix.r2d2.message.PriceQuote;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class DealSummaryParser
    implements Runnable
{
    public final SummaryCallback callback;
    public final AccountEquityInfo summary;
    public final byte[] body;

    public DealSummaryParser(SummaryCallback paramSummaryCallback, AccountEquityInfo paramAccountEquityInfo, byte[] paramArrayOfByte)
    {
        callback = paramSummaryCallback;
        summary = paramAccountEquityInfo;
        body = paramArrayOfByte;
    }

    @Override
    public final void run()
    {
        final AccountEquityInfo accountEquityInfo = summary;
        byte[] arrayOfByte = body;
        DealSumFragment pfPage = callback.fragment;
        try {
            // Any parse or processing exception falls through to the single connection error
            // below. That path also decrements itemCount.
            Iterator<QueryResponse> iterator1 = QueryResponse.parse(QueryResponse.QueryType.DealSummary, accountEquityInfo.frontType, arrayOfByte).iterator();
            while (iterator1.hasNext()) {
                QueryResponse response = iterator1.next();
                if (response.success) {
                    if (QueryResponse.QueryType.DealSummary == response.type)
                    {
                        Iterator<DealSummaryTotal> iterator2 = response.dealSummaries.iterator();
                        while (iterator2.hasNext()) {
                            // Each total's name is set to this account's accountNo before
                            // filtering, so every row carries the account it came from.
                            iterator2.next().name = accountEquityInfo.accountNo;
                        }

                        ArrayList<DealSummaryTotal> aiwa = new ArrayList<DealSummaryTotal>();
                        iterator2 = response.dealSummaries.iterator();
                        while (iterator2.hasNext()) {
                            DealSummaryTotal dealSummaryTotal = iterator2.next();
                            // Totals whose accountNo is null or "All" are dropped; all other
                            // totals become rows.
                            if ((dealSummaryTotal.accountNo != null) && (!dealSummaryTotal.accountNo.equals("All")))
                                aiwa.add(dealSummaryTotal);
                        }


                        for (PriceQuote priceQuote : aiwa)
                        {
                            DealSummaryHolder dealSummaryHolder = new DealSummaryHolder();
                            dealSummaryHolder.active = true;
                            dealSummaryHolder.dealSummary = priceQuote;
                            pfPage.equityRows.add(dealSummaryHolder);
                        }
                        // The countdown drops once per response, not once per row. A successful
                        // response of another type leaves itemCount unchanged.
                        pfPage.itemCount = (-1 + pfPage.itemCount);
                        // For example, if three accounts are requested, itemCount starts at 3, and
                        // the third response to arrive takes it to 0 and builds the summary.
                        if (pfPage.itemCount == 0)
                            pfPage.buildSummary();
                    }
                }
                else
                {
                    // A failed response still counts as one finished item. The summary is built
                    // before the error dialog is shown.
                    pfPage.itemCount = (-1 + pfPage.itemCount);
                    if (pfPage.itemCount == 0)
                        pfPage.buildSummary();
                    DialogHelper.showError(pfPage.getActivity(), response.errorMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            pfPage.itemCount = (-1 + pfPage.itemCount);
            if (pfPage.itemCount == 0)
                pfPage.buildSummary();
            // The generic cannot-connect message is shown here instead of any server-specific
            // text.
            DialogHelper.showError(pfPage.getActivity(), pfPage.getString(R.string.msg_cannot_connect_server));
        }
    }
}
