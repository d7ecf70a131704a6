package app.settings;

import app.analytics.AppSettings;
import app.session2.Session;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

/**
 * The Open API key management web page of the More menu (the "Other Services" entry).
 */
public class OpenApiKeyManagementPage extends MoreMenuWebFragment {

    public MainActivity mainActivity;

    @Override
    public final void clearTitle() {
        mainActivity = (MainActivity) getActivity();
        titleView.setText(this.getResources().getString(R.string.open_api_key_management));
    }

    @Override
    public final void loadStartUrl() {
        AppSettings dataCache = Session.getInstance().dataCache;
        if (dataCache != null) {
            currentUrl = dataCache.getOpenApiHostUrl() + dataCache.getOpenApiKeyManagementUrl();
            webView.loadUrl(currentUrl);
        }
    }

    @Override
    public final String getType() {
        return "OPEN_API_KEY_MANAGEMENT";
    }

    @Override
    public final void onBackButtonClick() {
        mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
    }
}
