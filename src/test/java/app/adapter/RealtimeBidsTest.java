package app.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.message.MessageUtils;
import app.message.ServiceRequestBatch;
import app.status.RequestItem;

import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.QuoteTextFormatter;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Bid/offer board: a streamed service-1 frame lands in the board's row the way BidsFragment hands it
 * on (formatter of the row updated, then the row bound), and each column shows its own figure.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeBidsTest {

    @Test
    public void boardRowShowsEachFigureInItsColumn() throws Exception {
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
        SessionMessage message = (SessionMessage) MessageUtils.parseMessage(MessageUtils.splitFrames(body).get(0));

        BidAdapter board = new BidAdapter();
        board.items = Collections.singletonList("ALPHA");
        board.entries = new QuoteTextFormatter[1];
        board.decimals = 5;
        RecyclerView.ViewHolder row = board.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        board.getBid(0).update(message);
        board.onBindViewHolder(row, 0);

        View v = row.itemView;
        assertEquals("33.25", text(v, R.id.price));
        assertEquals("+0.25\r\n(+0.76%)", text(v, R.id.chg));
        assertEquals("33.50 32.75", text(v, R.id.high) + " " + text(v, R.id.low));
        assertEquals("42.90 23.10", text(v, R.id.ceil) + " " + text(v, R.id.floor));
        assertEquals("33.00 320,000 | 33.75 280,000",
                text(v, R.id.b_p_2) + " " + text(v, R.id.b_v_2) + " | " + text(v, R.id.o_p_2) + " " + text(v, R.id.o_v_2));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
