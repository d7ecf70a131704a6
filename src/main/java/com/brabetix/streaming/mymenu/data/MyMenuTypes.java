package com.brabetix.streaming.mymenu.data;

/**
 * The My Menu pages that open only after their disclaimer is accepted: DCA (20) and the
 * conditional orders for derivatives (22) and for equities (23).
 */
public class MyMenuTypes {
    public static final int PAGE_DCA = 20;
    public static final int PAGE_CONDITIONAL_ORDER_DGW = 22;
    public static final int PAGE_CONDITIONAL_ORDER_STD = 23;

    public static boolean isMarketSummary(int pagerPosition) {
        return pagerPosition == PAGE_DCA;
    }

    public static boolean isFinancialSummaryFree(int pagerPosition) {
        return pagerPosition == PAGE_CONDITIONAL_ORDER_DGW;
    }

    public static boolean isMasterHouseView(int pagerPosition) {
        return pagerPosition == PAGE_CONDITIONAL_ORDER_STD;
    }
}
