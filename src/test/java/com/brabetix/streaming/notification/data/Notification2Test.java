package com.brabetix.streaming.notification.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A pulled notification record becomes a Notification2 that the inbox shows or drops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // StreamingApplication is not on the build list yet
public class Notification2Test {

    @Test
    public void pulledPriceAlertIsParsedWithItsTimeAndTypeNormalised() throws Exception {
        JSONObject record = new JSONObject()
                .put("alert", "PTT last price 35.00")
                .put("time", "20240105143000")
                .put("type", " PRICE ")
                .put("id", "42")
                .put("param", new JSONObject().put("symbol", "PTT").put("price", "35.00")
                        .put("sense_type", "Stock_Alert"));

        Notification2 item = Notification2.fromJson(record);

        assertEquals(Notification2.Type2.price, item.type);
        assertEquals("202401051430", item.time);
        assertEquals("02:30 PM", item.formattedTime());
        assertEquals(Notification2.Category.stock_alert, item.category);
        assertTrue(item.isValid());
        assertFalse(item.hasRequiredFields());
    }

    @Test
    public void unknownTypesAndMissingFieldsAreFlagged() throws Exception {
        JSONObject param = new JSONObject().put("symbol", "PTT");
        Notification2 broker = Notification2.fromJson(new JSONObject()
                .put("alert", "a").put("time", "20240105143000").put("type", "ALL_BROKER_API").put("param", param));
        Notification2 priceWithoutPrice = Notification2.fromJson(new JSONObject()
                .put("alert", "a").put("time", "20240105143000").put("type", "price").put("param", param));
        Notification2 unknown = Notification2.fromJson(new JSONObject()
                .put("alert", "a").put("time", "20240105143000").put("type", "weather").put("param", param));

        assertEquals(Notification2.Type2.broker, broker.type);
        assertTrue(priceWithoutPrice.hasRequiredFields());
        assertEquals(Notification2.Type2.error, unknown.type);
        assertFalse(unknown.isValid());
    }
}
