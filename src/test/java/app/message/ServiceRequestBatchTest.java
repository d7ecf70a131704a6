package app.message;

import static org.junit.Assert.assertEquals;

import app.status.RequestItem;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import okhttp3.FormBody;
import okhttp3.Request;
import org.junit.Test;

/** The pull request of the realtime quote services, as PushScheduler sends it. */
public class ServiceRequestBatchTest {

    private static String field(FormBody body, String name) {
        for (int i = 0; i < body.size(); i++) {
            if (body.name(i).equals(name)) return body.value(i);
        }
        return null;
    }

    @Test
    public void quoteServicesShareOnePostWithTheSequenceIdsOfThePreviousPull() {
        // A pull reply records each symbol's sequence number (ReferrerCallback); the next pull
        // sends it back.
        PushStats.INSTANCE.entries.put("PTT", 42L);
        Set<RequestItem<String>> symbols = new LinkedHashSet<>();
        symbols.add(new RequestItem<>("PTT"));
        symbols.add(new RequestItem<>("AOT"));
        ServiceRequestBatch batch = new ServiceRequestBatch();
        batch.primaryUrl = "https://localhost:8443/realtime/bin";
        batch.addEntries((byte) 3, symbols);

        ArrayList requests = batch.buildPrimaryRequests();

        assertEquals(1, requests.size());
        Request request = (Request) requests.get(0);
        assertEquals("POST", request.method());
        assertEquals("https://localhost:8443/realtime/bin", request.url().toString());
        FormBody form = (FormBody) request.body();
        // Symbols and sequence ids pair up by position, in the group's own order.
        String[] symbolList = field(form, "newInstTicker").split("~");
        String[] sequenceIds = field(form, "sequenceId").split("~");
        assertEquals(2, symbolList.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(symbolList[i].equals("PTT") ? "42" : "0", sequenceIds[i]);
        }
        assertEquals("3", field(form, "service"));
        assertEquals("13", field(form, "APIVersion"));
        assertEquals(0L, PushStats.INSTANCE.entries.get("AOT"));
    }
}
