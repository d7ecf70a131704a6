package com.brabetix.streaming.util;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.message.MessageUtils;
import app.message.ServiceRequestBatch;
import app.status.RequestItem;

import com.brabetix.r2d2.message.SessionMessage;

import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Realtime quote of a symbol: the service-1 pull the quote screen subscribes to (symbol, "I"), as the
 * stand-in answers it, parsed by the program's frame parser and shown by the formatter the quote screen
 * and the bid/offer rows draw with.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeQuoteTest {

    @Test
    public void quoteOfAlphaShowsLastPriceChangeAndBestBidOffer() throws Exception {
        StandInServer server = StandInServer.start(0);
        byte[] body;
        try {
            ServiceRequestBatch batch = new ServiceRequestBatch();
            batch.primaryUrl = "https://" + server.host() + "/realtime/iphone/dataProviderBin.jsp";
            batch.addEntries((byte) 1, Collections.singleton(new RequestItem<>("ALPHA", "I")));
            try (Response response = new OkHttpClient().newCall((Request) batch.buildPrimaryRequests().get(0)).execute()) {
                body = response.body().bytes();
            }
        } finally {
            server.stop();
        }
        List<byte[]> frames = MessageUtils.splitFrames(body);
        assertEquals(1, frames.size());
        SessionMessage message = (SessionMessage) MessageUtils.parseMessage(frames.get(0));

        QuoteTextFormatter quote = new QuoteTextFormatter("ALPHA");
        quote.update(message);
        TextView last = text(), change = text(), prevClose = text();
        TextView bid = text(), bidVolume = text(), offer = text(), offerVolume = text();
        // As the quote screen draws its header (text_last_price, text_percent_change) and details
        quote.showLowPrice(last);
        quote.showChangeFormatted(change, "%s (%s)");
        quote.showPrevClose(prevClose);
        // As the bid/offer rows draw their first level
        quote.showBidAskLevel(bid, bidVolume, true, 0);
        quote.showBidAskLevel(offer, offerVolume, false, 0);

        assertEquals("33.25", last.getText().toString());
        assertEquals("+0.25 (+0.76%)", change.getText().toString());
        assertEquals("33.00", prevClose.getText().toString());
        assertEquals("33.25 150,000 33.50 120,000",
                bid.getText() + " " + bidVolume.getText() + " " + offer.getText() + " " + offerVolume.getText());
    }

    private static TextView text() {
        return new TextView(RuntimeEnvironment.getApplication());
    }
}
