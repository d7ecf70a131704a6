package com.brabetix.streaming.buysell.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.emoji2.text.QuoteHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sell calculator shows the order value (volume x price) and warns when the volume is above the holding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // StreamingApplication is not on the build list yet
public class BuySellCalculatorViewTest {

    @Test
    public void orderValueIsVolumeTimesPriceAndOverHoldingWarns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BuySellCalculatorView view = new BuySellCalculatorView(activity, null);

        view.onInputChanged("PTT", "10.50", true, "1,000", true, 500L);

        assertEquals(View.VISIBLE, view.summaryContainer.getVisibility());
        assertEquals("Volume x Price = 1,000 x 10.50 = " + QuoteHelpers.formatDecimals(2, 10500.0) + " THB",
                view.volumePriceText.getText().toString());
        assertEquals(View.VISIBLE, view.errorText.getVisibility());

        view.onInputChanged("PTT", "10.50", true, "1,000", true, 1000L);
        assertEquals(View.GONE, view.errorText.getVisibility());

        // A market price type disables the price input: no summary is shown.
        view.onInputChanged("PTT", "10.50", false, "1,000", true, 1000L);
        assertEquals(View.GONE, view.summaryContainer.getVisibility());
    }
}
