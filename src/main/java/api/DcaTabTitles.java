package api;

import com.brabetix.streaming.util.MyMenuTabTitles;

/** The DCA screen's tab indicator colours. */
public final class DcaTabTitles {

    private DcaTabTitles() {
    }

    public static String[] getTitles() {
        return MyMenuTabTitles.getDcaTabTitles();
    }
}
