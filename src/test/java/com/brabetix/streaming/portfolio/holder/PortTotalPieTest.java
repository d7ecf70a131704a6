package com.brabetix.streaming.portfolio.holder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.graph.ThaisPie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import portmodel.PieSlice;

/** The portfolio pie page lists each slice's share of the summed absolute values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // StreamingApplication is not on the build list yet
public class PortTotalPieTest {

    private static final int[] BULLETS = {R.id.bullet1, R.id.bullet2, R.id.bullet3, R.id.bullet4, R.id.bullet5};

    private static void add(LinearLayout page, View view, int id) {
        view.setId(id);
        page.addView(view);
    }

    private static PieSlice slice(String label, double value) {
        PieSlice slice = new PieSlice();
        slice.label = label;
        slice.value = value;
        return slice;
    }

    @Test
    public void bulletsShowSharesAndHideUnusedSlots() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The page holds the views that PortTotalPie binds, as in the total_pie block of fm_pf_port.
        LinearLayout page = new LinearLayout(activity);
        add(page, new ThaisPie(activity, null), R.id.pie);
        add(page, new TextView(activity), R.id.close);
        add(page, new TextView(activity), R.id.icon_bar);
        add(page, new TextView(activity), R.id.icon_total);
        for (int id : BULLETS) {
            add(page, new TextView(activity), id);
        }
        PortTotalPie pie = new PortTotalPie(page, new ViewFlipper(activity));

        pie.updateBullets(Arrays.asList(slice("A", 1), slice("B", 2), slice("C", 3)));
        // A shorter list hides the slots the longer one used; a negative value counts by its size.
        pie.updateBullets(Arrays.asList(slice("PTT", 300), slice("SCB", -100)));

        assertEquals("PTT , 75.00%", ((TextView) page.findViewById(R.id.bullet1)).getText().toString());
        assertEquals("SCB , -25.00%", ((TextView) page.findViewById(R.id.bullet2)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bullet2).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.bullet3).getVisibility());
        assertEquals(Arrays.asList(300.0, -100.0), ((ThaisPie) page.findViewById(R.id.pie)).sliceValues);
    }
}
