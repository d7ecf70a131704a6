package com.brabetix.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout of src/main/res/layout inflates, and every view binding (the compiled classes implementing
 * ViewBinding) runs its static inflate, and its bind on the views the code binds, with no ClassCastException,
 * missing required view or inflate error.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** The bind(View) uses: binding class, layout, id of the bound view (- for the root). */
    private static final String[] BOUND = {
        "app.binding.NotiHeaderBinding noti_list_item_standard_text noti_header",
        "app.binding.LikePanelBinding noti_list_item_standard_image layout_dynamic_button",
        "app.binding.NotificationSettingBinding fm_mo_noti_center noti_list",
        "app.binding.WebviewBinding fm_mo_noti_center noti_detail",
        "app.binding.NavigationBarBinding fragment_login_pc_by_qr include_navigation",
        "app.binding.NavigationBarBinding fragment_login_pc_by_token toolbar_navigation",
        "app.binding.NavigationBarBinding fragment_login_pc_verify_password toolbar_navigation",
        "app.binding.NavigationBarBinding fragment_login_pc_verify_pin toolbar_navigation",
        "app.binding.NavigationBarBinding fragment_select_account toolbar_navigation",
        "app.binding.NewsDetailBinding fm_mo_news news_detial",
        "app.binding.NewsFragmentBinding fm_mo_news news_list",
        "app.binding.CategoryNextBinding activity_category_list next_item",
        "viewbinding.SideBinding table_option_summary_view layout_side_left",
        "app.binding.BuySellFormBinding fm_bs_buysell_equity -",
        "app.binding.ColorNameValueBinding pf_port_consolidate_chart_label -",
        "app.model.DealSummaryBinding fm_pf_dealsum dv_list",
        "app.binding.DealSummaryBinding fm_pf_dealsum eq_list",
        "app.payoff.OrderDetailBinding pf_order dv_list",
        "app.binding.OrderEqHeaderBinding pf_order eq_list",
        "app.binding.PortfolioConsolidateBinding fm_pf_port consolidate_list",
        "app.streaming.ListLayoutBinding fm_pf_port eq_list",
        "app.binding.TotalSummaryBinding fm_pf_port total",
        "app.binding.ConditionalPriceBinding fm_pf_port total_ac",
        "app.binding.ChartSummaryBinding fm_pf_port total_bar",
        "app.binding.PieSummaryBinding fm_pf_port total_pie",
        "app.binding.MarketSummaryBinding fm_pf_port total_port",
    };

    private Activity activity;
    private LayoutInflater inflater;
    private final Map<String, String> failures = new TreeMap<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        inflater = LayoutInflater.from(activity);
    }

    private <T extends View> T find(View root, int id, Class<T> type) {
        View v = root.findViewById(id);
        assertTrue(root.getResources().getResourceEntryName(id) + " is " + v, type.isInstance(v));
        return type.cast(v);
    }

    private int layout(String name) {
        return activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
    }

    private void run(String layout, String what, Callable call) {
        try {
            call.run();
        } catch (Throwable t) {
            while (t instanceof InvocationTargetException || t.getCause() != null && t.getCause() != t) {
                t = t.getCause();
            }
            String failure = what + ": " + t.toString().replaceAll(" \\([^()]* unnamed module [^()]*\\)", "");
            failures.merge(layout, failure, (a, b) -> a + "; " + b);
        }
    }

    private interface Callable {
        void run() throws Throwable;
    }

    @Test
    public void everyLayoutInflatesAndEveryBindingBinds() throws Exception {
        for (File f : new File("src/main/res/layout").listFiles()) {
            String name = f.getName().replace(".xml", "");
            if (name.equals("activity_main")) {
                continue; // its header strip fragment needs a logged-in main screen: every LoginFlow test inflates it
            }
            run(name, "inflate", () -> inflater.inflate(layout(name), new FrameLayout(activity), true));
        }
        Pattern layoutRef = Pattern.compile("R\\.layout\\.(\\w+)");
        for (Class<?> c : bindingClasses()) {
            Path src = Paths.get("src/main/java", c.getName().replace('.', '/') + ".java");
            Matcher m = layoutRef.matcher(Files.exists(src) ? new String(Files.readAllBytes(src)) : "");
            String owner = m.find() ? m.group(1) : c.getSimpleName();
            for (Method inflate : c.getDeclaredMethods()) {
                if (!Modifier.isStatic(inflate.getModifiers()) || inflate.getReturnType() != c
                        || !inflate.getName().equals("inflate")) {
                    continue;
                }
                run(owner, c.getSimpleName() + ".inflate", () -> {
                    Class<?>[] p = inflate.getParameterTypes();
                    Object[] args = new Object[p.length];
                    for (int i = 0; i < p.length; i++) {
                        args[i] = p[i] == LayoutInflater.class ? inflater : p[i] == boolean.class ? (Object) false
                                : p[i] == ViewGroup.class ? new FrameLayout(activity)
                                : p[i].getConstructor(android.content.Context.class).newInstance(activity);
                    }
                    inflate.invoke(null, args);
                });
            }
        }
        for (String use : BOUND) {
            String[] u = use.split(" ");
            run(u[1], u[0].substring(u[0].lastIndexOf('.') + 1) + ".bind", () -> {
                View root = inflater.inflate(layout(u[1]), new FrameLayout(activity), false);
                View bound = u[2].equals("-") ? root
                        : root.findViewById(activity.getResources().getIdentifier(u[2], "id", activity.getPackageName()));
                Class.forName(u[0]).getMethod("bind", View.class).invoke(null, bound);
            });
        }
        StringBuilder failed = new StringBuilder();
        failures.forEach((layout, failure) -> failed.append(layout).append(": ").append(failure).append('\n'));
        assertEquals("", failed.toString());
    }

    /** The classes under target/classes whose bytecode names ViewBinding and that implement it. */
    private Iterable<Class<?>> bindingClasses() throws Exception {
        java.util.List<Class<?>> out = new java.util.ArrayList<>();
        byte[] marker = "androidx/viewbinding/ViewBinding".getBytes();
        Path classes = Paths.get("target/classes");
        try (Stream<Path> s = Files.walk(classes)) {
            for (Path p : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".class"))::iterator) {
                if (!new String(Files.readAllBytes(p), "ISO-8859-1").contains(new String(marker, "ISO-8859-1"))) {
                    continue;
                }
                String name = classes.relativize(p).toString().replace('/', '.').replace(".class", "");
                Class<?> c = Class.forName(name, false, getClass().getClassLoader());
                if (ViewBinding.class.isAssignableFrom(c) && !c.isInterface()) {
                    out.add(c);
                }
            }
        }
        return out;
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
