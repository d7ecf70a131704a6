package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DetailItemBinding;
import app.binding.RtWatchItemPopupBinding;
import app.binding.TwofaResultBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Layouts of several parts inflate with the views, and view classes, that their code looks up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // StreamingApplication is not on the build list yet
public class LayoutsTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        inflater = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private <T extends View> T find(View root, int id, Class<T> type) {
        View v = root.findViewById(id);
        assertTrue(root.getResources().getResourceEntryName(id) + " is " + v, type.isInstance(v));
        return type.cast(v);
    }

    @Test
    public void viewBindingsFindEveryRequiredView() {
        // Each inflate throws when a required view is missing or the root has another class.
        assertTrue(TwofaResultBinding.inflate(inflater, null).root instanceof ScrollView);
        assertEquals(R.id.symbol_popup, RtWatchItemPopupBinding.inflate(inflater).symbolPopup.getId());
        assertTrue(DetailItemBinding.inflate(inflater).getRoot() instanceof LinearLayout);
    }

    @Test
    public void screensHoldTheViewsTheirCodeLooksUp() {
        View splash = inflater.inflate(R.layout.activity_splash, null);
        find(splash, R.id.loading, ProgressBar.class);
        find(splash, R.id.txtVersion, TextView.class);
        find(splash, R.id.retryButton, Button.class);

        View quickPrice = inflater.inflate(R.layout.bs_quick_price, null);
        for (int id : new int[] {R.id.close_btn, R.id.current_price, R.id.minus_price, R.id.plus_price}) {
            find(quickPrice, id, Button.class);
        }
        find(quickPrice, R.id.quick_price_frame, LinearLayout.class);

        View consolidate = inflater.inflate(R.layout.pf_port_consolidate_item, null);
        find(consolidate, R.id.tvHeader, AppCompatTextView.class);
        find(consolidate, R.id.imgExpand, AppCompatImageView.class);
        find(consolidate, R.id.layoutHeader, ConstraintLayout.class);
    }

    @Test
    public void idsWrittenAsNumbersKeepTheirValues() {
        // WatchFragment @OnClick({2131298202, 2131298201}), PortTotal @OnClick(2131298646),
        // LoginPcVerifyPasswordFragment @OnClick(2131297471)
        assertEquals(2131298202, R.id.rt_watch_edit);
        assertEquals(2131298201, R.id.rt_watch_done);
        assertEquals(2131298646, R.id.total_value);
        assertEquals(2131297471, R.id.login_pc_submit_button);
    }
}
