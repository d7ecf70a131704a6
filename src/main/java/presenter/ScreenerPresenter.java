package presenter;

import androidx.fragment.app.FragmentActivity;

import app.message.ResultHandler;
import app.model6.Indicator;
import app.session2.Session;

import appcontext.AppContextHolder;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;

import handler.ResponseHandler;
import model.Screener;
import model.ScreenerDto;
import model.StockCriteria;
import qf.PositionSpinnerListener;

import java.util.ArrayList;

/**
 * Presenter of the middle-version screener add/edit screen: loads the template (FetchTask and
 * FetchCallback), adds (Create*), updates (Update*) and deletes (Delete*) the user's screener
 * through requester. mode 1 adds a copy of a quick screener; any other value edits an own one.
 */
public final class ScreenerPresenter {

    /**
     * What the add/edit screen does with failures.
     */
    public interface View {
        void showError(String message);

        /** The server answered with an error status. */
        void onServerError();

        /** The server could not be reached. */
        void onConnectFailed();
    }

    public final FragmentActivity context;
    public final View view;
    public final ResultHandler dataService;
    public final PositionSpinnerListener requester;
    public final ResponseHandler responseHandler;
    public int mode = 1;

    public ScreenerPresenter(FragmentActivity context, View view, ResultHandler dataService,
                             PositionSpinnerListener requester, ResponseHandler responseHandler) {
        this.context = context;
        this.view = view;
        this.dataService = dataService;
        this.requester = requester;
        this.responseHandler = responseHandler;
    }

    /**
     * The body that adds or updates the screener, as the newer screen builds it: the values as
     * numbers (an empty or non-numeric value as null).
     */
    public static ScreenerDto toDto(Screener screener) {
        ScreenerDto dto = new ScreenerDto();
        dto.setTitle(screener.getName());
        dto.setDescription(screener.getDescription());
        ArrayList<Indicator> indicators = new ArrayList<>();
        for (StockCriteria criteria : screener.getCriteria()) {
            Indicator indicator = new Indicator();
            indicator.setId(criteria.getId());
            indicator.setShortName(criteria.getShortName());
            indicator.setDescription(criteria.getDescription());
            indicator.setOperation(criteria.getOperation());
            indicator.setUnit(criteria.getUnit());
            indicator.setValue1(toNumber(criteria.getValue1()));
            indicator.setValue2(toNumber(criteria.getValue2()));
            indicator.setDataType(criteria.getDataType());
            indicator.setDecimalDigit(criteria.getDecimalDigit());
            indicator.setEnable(criteria.isEnable());
            indicators.add(indicator);
        }
        dto.setCriteria(indicators);
        return dto;
    }

    private static Double toNumber(String value) {
        if (value == null) return null;
        try {
            return Double.valueOf(value.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A request to the stock screener host with the screener token current when it is built. */
    static ApiRequest screenerRequest(String path) {
        ApiRequest request = new ClientInfoParams();
        request.url = AppContextHolder.getString(R.string.url_https)
                + Session.getInstance().dataCache.getStockScreenerHost() + path;
        request.tag = "quickscreener." + System.currentTimeMillis();
        request.authRequired = true;
        request.headerName = "Authorization";
        request.headerValue = ApiRequestFactory.currentBearerToken();
        return request;
    }
}
