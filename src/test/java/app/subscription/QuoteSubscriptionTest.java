package app.subscription;

import static org.junit.Assert.assertEquals;

import app.message.ServiceRequestBatch;
import java.util.ArrayList;
import okhttp3.FormBody;
import okhttp3.Request;
import org.junit.Test;

/** What the quote screen subscribes for a symbol, as the pull request sends it. */
public class QuoteSubscriptionTest {

    private static String field(FormBody body, String name) {
        for (int i = 0; i < body.size(); i++) {
            if (body.name(i).equals(name)) return body.value(i);
        }
        return null;
    }

    @Test
    public void quoteScreenAsksForInstrumentInfoSnapshotAndIntradayChartOfItsSymbol() {
        ServiceRequestBatch batch = new ServiceRequestBatch();
        batch.primaryUrl = "https://localhost:8443/realtime/bin";
        QuoteSubscription info = QuoteSubscription.create(new String[] {"PTT"}, new String[] {"I"});
        DepthSubscription snapshot = DepthSubscription.create(new String[] {"PTT"});
        TradeSubscription chart = TradeSubscription.create(new int[] {0}, new String[] {"PTT"}, new String[] {""});
        batch.addEntries(info.getServiceId(), info.getParameters());
        batch.addEntries(snapshot.getServiceId(), snapshot.getParameters());
        batch.addEntries(chart.getServiceId(), chart.getParameters());

        ArrayList requests = batch.buildPrimaryRequests();

        // Services 1 and 2 take many symbols per post, the chart one symbol, so all three fit one.
        assertEquals(1, requests.size());
        FormBody form = (FormBody) ((Request) requests.get(0)).body();
        assertEquals("PTT", field(form, "newInstInfo"));
        assertEquals("I", field(form, "pageInfo"));
        assertEquals("PTT", field(form, "newInstSs"));
        assertEquals("0", field(form, "chartType"));
        assertEquals("PTT", field(form, "instChart1"));
        assertEquals("", field(form, "instChart2"));
        String[] services = field(form, "service").split(",");
        java.util.Arrays.sort(services);
        assertEquals("[1, 2, 32]", java.util.Arrays.toString(services));
    }
}
