package app.screener3;

import androidx.fragment.app.FragmentActivity;

import app.data.AppState2;
import app.model6.CriteriaGroup;
import app.model6.CriteriaSet;
import app.model6.Criterion;
import app.model6.Indicator;
import app.notification.net.RequestExecutor;
import app.ui.ScreenerEditFragment;

import java.util.ArrayList;

/**
 * State that ScreenerEditFragment shares with its request factories and response handlers: the
 * host activity and fragment, the request executor, the screen mode (1 = new from a pre-defined
 * template) and the app state that holds the user's screener list.
 */
public final class ScreenerRepository {
    public FragmentActivity context;
    public ScreenerEditFragment fragment;
    public RequestExecutor executor;
    public kotlin.jvm.internal.AnalyticsAndTextHelpers worker;
    public AppState2 appState;
    public int mode;

    /** Builds the request body for saving the edited criteria group. */
    public static CriteriaSet toSet(CriteriaGroup group) {
        CriteriaSet set = new CriteriaSet();
        set.setTitle(group.getTitle());
        set.setDescription(group.getDescription());
        ArrayList<Indicator> indicators = new ArrayList<>();
        if (group.getCriteria() != null) {
            for (Criterion criterion : group.getCriteria()) {
                Indicator indicator = new Indicator();
                indicator.setId(criterion.getId());
                indicator.setShortName(criterion.getShortName());
                indicator.setDescription(criterion.getDescription());
                indicator.setOperation(criterion.getOperation());
                indicator.setUnit(criterion.getUnit());
                indicator.setValue1(toNumber(criterion.getValue1()));
                indicator.setValue2(toNumber(criterion.getValue2()));
                indicator.setDataType(criterion.getDataType());
                indicator.setDecimalDigit(criterion.getDecimalDigit());
                indicator.setEnable(criterion.isEnable());
                indicators.add(indicator);
            }
        }
        set.setCriteria(indicators);
        return set;
    }

    /** An empty or non-numeric value is sent as null. */
    private static Double toNumber(String value) {
        if (value == null) return null;
        try {
            return Double.valueOf(value.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
