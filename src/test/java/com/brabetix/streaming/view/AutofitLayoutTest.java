package com.brabetix.streaming.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;
import android.widget.TextView;

import app.text.AutoSizeTextHelper;

import com.brabetix.streaming.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** AutofitLayout hands its XML settings (the AutofitTextView attributes) to each text child. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // StreamingApplication is not on the build list yet
public class AutofitLayoutTest {

    @Test
    public void childTakesTheLayoutsMinSizePrecisionAndSwitch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.minTextSize, "12px")
                .addAttribute(R.attr.precision, "0.25")
                .addAttribute(R.attr.sizeToFit, "false")
                .build();
        AutofitLayout layout = new AutofitLayout(activity, attrs);
        TextView child = new TextView(activity);

        layout.addView(child);

        AutoSizeTextHelper helper = layout.helperMap.get(child);
        assertEquals(12f, helper.minTextSize, 0f);
        assertEquals(0.25f, helper.precision, 0f);
        assertFalse(helper.enabled);
    }

    @Test
    public void withoutAttributesTheChildKeepsTheHelperDefaults() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutofitLayout layout = new AutofitLayout(activity, Robolectric.buildAttributeSet().build());
        TextView child = new TextView(activity);

        layout.addView(child);

        AutoSizeTextHelper helper = layout.helperMap.get(child);
        assertTrue(helper.enabled);
        assertEquals(1f, helper.precision, 0f);
        assertEquals(5 * activity.getResources().getDisplayMetrics().scaledDensity, helper.minTextSize, 0f);
    }
}
