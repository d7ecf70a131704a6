package com.brabetix.streaming.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import alert.criteria.MoreTab;
import app.orderview.PortEqItemView;
import app.portfolio3.PortfolioFragment;
import app.portfolio3.PortfolioPortsFragment;
import com.brabetix.streaming.LoginFlow;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.popupactivity.CommunityShareActivity;
import com.brabetix.streaming.util.WebAppBridge;

import server.StandInServer;

/**
 * Community share of a technical chart: from alice's ALPHA position on the Portfolio tab the chart
 * button opens the broker's technical chart page; its script's share call (the page can't run
 * here, so the bridge method it calls is called) captures the screen and opens the share screen,
 * whose LINE icon sends the picture with the chart's share link; the broker answers that link
 * with ALPHA's chart shared by alice.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityShareTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void technicalChartIsSharedToLineWithTheBrokersShareLink() throws Exception {
        // Robolectric puts the public Downloads folder outside its external storage root; on a phone it is inside.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // This phone has LINE installed.
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        line.applicationInfo = new ApplicationInfo();
        line.applicationInfo.packageName = line.packageName;
        MainActivity main = LoginFlow.logIn(server, "alice", "alice1234");
        shadowOf(main.getPackageManager()).installPackage(line);
        shadowOf(main.getPackageManager()).setApplicationIcon(line.packageName, new ColorDrawable(0xFF06C755));

        MoreTab.touch(tab(main, main.getString(R.string.menu_main_port)));
        PortfolioFragment portfolio = (PortfolioFragment) main.getPageFragment(main.viewpager.getCurrentItem());
        PortfolioPortsFragment page = (PortfolioPortsFragment) portfolio.adapter.getFragment(0);
        PortEqItemView[] alpha = new PortEqItemView[1];
        assertTrue("ALPHA listed", LoginFlow.await(() -> {
            MoreTab.settle();
            alpha[0] = row(page.eqRefreshList, "ALPHA");
            return alpha[0] != null;
        }));
        // A tap on the row opens its details with its buttons.
        MoreTab.touch(alpha[0].findViewById(R.id.symbol));
        PortEqItemView opened = row(page.eqRefreshList, "ALPHA");
        LoginFlow.reveal(opened.techChartButton);
        MoreTab.touch(opened.techChartButton);

        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(TemplateCustomActivity.class.getName(), chart.getComponent().getClassName());
        TemplateCustomActivity chartPage = Robolectric.buildActivity(TemplateCustomActivity.class, chart).setup().get();
        assertEquals("https://" + server.host() + "/page/StandardTechChartURL", shadowOf(chartPage.webView).getLastLoadedUrl());
        WebAppBridge bridge = (WebAppBridge) shadowOf(chartPage.webView)
                .getJavascriptInterface(chartPage.getString(R.string.js_interface_class_name));
        bridge.androidshareTechnicalChart("ALPHA", "1D");

        Intent share = shadowOf(chartPage).getNextStartedActivity();
        assertEquals(CommunityShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue("screen captured", new File(share.getStringExtra("FilePath")).length() > 0);
        CommunityShareActivity sharePage = Robolectric.buildActivity(CommunityShareActivity.class, share).setup().get();
        ViewGroup icons = sharePage.appIconPane;
        assertEquals("LINE's icon alone", 1, icons.getChildCount());
        MoreTab.touch(icons.getChildAt(0));

        Intent sent = shadowOf(sharePage).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("jp.naver.line.android", sent.getPackage());
        assertEquals("image/png", sent.getType());
        assertNotNull((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM));
        String link = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith("https://" + server.host() + "/community/share.jsp?id="));
        assertTrue(sharePage.isFinishing());
        String shared = LoginFlow.get(link);
        assertTrue(shared, shared.contains("TechnicalChart ALPHA 1D") && shared.contains("shared by alice"));
    }

    private static PortEqItemView row(ListView list, String symbol) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.symbol);
            if (row instanceof PortEqItemView && name != null && symbol.contentEquals(name.getText())) {
                return (PortEqItemView) row;
            }
        }
        return null;
    }

    private static View tab(MainActivity main, String label) {
        return LoginFlow.tab(main.slidingTab.tabContainer, label);
    }
}
