/*
 * Records page-view analytics events through one shared instance, skipping repeats and some
 * follow-up pages. track first checks the session's analytics config, then asks shouldTrack
 * whether the normalized page name and params differ from the stored last page. If they do, it
 * builds a screen event and sends it through ActionClient. The stored last page and params are the
 * state shouldTrack compares against; within this class only updateLastPage sets them, so calls
 * with isAutoUpdate false never move that baseline.
 */
package com.brabetix.streaming.analytics;

import analytics.StatBuilderFactory;
import app.analytics2.ApiEvent;
import app.sense.action.ActionClient;
import com.brabetix.streaming.user.UserSession;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SensePageTracker
{
    /**
     * Plain holder handed to track; each getter returns the reference given to the constructor.
     */
    public static class Data implements AnalyticsTrackable, Serializable
    {
        private String name;
        private List<String> symbols;
        private Map<String, String> params;

        public Data(String name, List<String> symbols, Map<String, String> params)
        {
            this.name = name;
            this.symbols = symbols;
            this.params = params;
        }

        @Override
        public final String getName()
        {
            return name;
        }

        @Override
        public final List<String> getSymbols()
        {
            return symbols;
        }

        @Override
        public final Map<String, String> getParams()
        {
            return params;
        }
    }

    /**
     * If the last recorded page is one of these, a following BUY_SELL-LONG page is not tracked.
     */
    private static final Set<String> sellSblActions = new HashSet<>(Arrays.asList(
            new String[]{"BUY_SELL-SELL", "BUY_SELL-SBL"}
    ));
    /**
     * If the last recorded page is this one, a following BUY_SELL-BUY page is not tracked.
     */
    private static final Set<String> shortActions = new HashSet<>(Arrays.asList(
            new String[]{"BUY_SELL-SHORT"}
    ));

    /**
     * Created lazily by the first getInstance call.
     */
    private static SensePageTracker instance = null;
    /**
     * Normalized name of the last page stored by a track call with isAutoUpdate true. It stays
     * null until then, so the first page with a non-null name is always tracked.
     */
    public String lastPage;
    /**
     * Params stored with lastPage and compared by value in shouldTrack.
     */
    private Map<String, String> lastParams;

    private SensePageTracker()
    {
    }

    public static SensePageTracker getInstance()
    {
        if (instance == null)
        {
            instance = new SensePageTracker();
        }
        return instance;
    }

    /**
     * A NullPointerException anywhere in the check or send is printed and the event is dropped.
     * That includes a missing afterLoginMessage or config. No baseline update happens in that
     * case.
     */
    public final void track(AnalyticsTrackable CurrentData, boolean isAutoUpdate)
    {
        try
        {
            if (!UserSession.getInstance().afterLoginMessage.getSenseAnalyticsConfig().isEnableTrack())
            {
                return;
            }
            if (shouldTrack(CurrentData))
            {
                ActionClient.getInstance();

                ApiEvent analyticsPageEventApi = StatBuilderFactory.buildScreen(
                        SensePageTracker.normalizePageName(CurrentData),
                        CurrentData.getSymbols(),
                        CurrentData.getParams()
                );

                ActionClient.getInstance().recordEvent(analyticsPageEventApi);

                // Only auto-updating calls make this page the baseline for later duplicate checks.
                if (isAutoUpdate)
                {
                    updateLastPage(CurrentData);
                }
            }

        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }

    }

    private void updateLastPage(AnalyticsTrackable CurrentData)
    {
        lastPage = normalizePageName(CurrentData);
        lastParams = CurrentData.getParams();
    }

    /**
     * Uppercases with Locale.ROOT so the result does not depend on the device language, then turns
     * spaces into underscores; for example "buy sell-long" becomes "BUY_SELL-LONG". Null data or a
     * null name gives "".
     */
    private static String normalizePageName(AnalyticsTrackable CurrentData)
    {
        if (CurrentData == null || CurrentData.getName() == null)
        {
            return "";
        }

        String currentPage = CurrentData.getName();
        currentPage = currentPage.toUpperCase(Locale.ROOT);
        currentPage = currentPage.replaceAll(" ", "_");
        return currentPage;
    }

    /**
     * Returns false for null data or a null name. It also returns false for the same page with
     * equal params, where both null counts as equal. For example, with lastPage "BUY_SELL-SELL"
     * and a current name "buy_sell-long", this gives "BUY_SELL-LONG" and the method returns false.
     * A different page, or the same page with different params, returns true unless one of the
     * follow-up rules below matches.
     */
    private boolean shouldTrack(AnalyticsTrackable CurrentData)
    {
        if (CurrentData == null || CurrentData.getName() == null)
        {
            return false;
        }

        String currentPage = SensePageTracker.normalizePageName(CurrentData);

        if (lastPage != null)
        {
            if ((lastPage.equals(currentPage)) &&
                    (lastParams == null && CurrentData.getParams() == null ||
                            lastParams != null && lastParams.equals(CurrentData.getParams())))
            {
                return false;
            }

            if (sellSblActions.contains(lastPage) && currentPage.equals("BUY_SELL-LONG"))
            {
                return false;
            }

            if (shortActions.contains(lastPage) && currentPage.equals("BUY_SELL-BUY"))
            {
                return false;
            }

            // After a BUY_SELL-CLICK page, the "system" param decides the rule. "E" suppresses a
            // following BUY_SELL-LONG and "D" suppresses a following BUY_SELL-BUY.
            if ("BUY_SELL-CLICK".equals(lastPage))
            {
                if (lastParams != null && lastParams.containsKey("system"))
                {
                    if (lastParams.get("system").equals("E") && currentPage.equals("BUY_SELL-LONG"))
                    {
                        return false;
                    }

                    if (lastParams.get("system").equals("D") && currentPage.equals("BUY_SELL-BUY"))
                    {
                        return false;
                    }
                }
            }
        }

        return true;
    }

}
