/*
 * Shows the activity-owned shared WebView inside this fragment's FrameLayout while the page is
 * visible, and handles bus events while registered. onVisible registers for events, takes the URL
 * from the session, publishes BooleanFlagEvent(false), installs an insets callback and loads the
 * WebView into the container when needed. onInvisible publishes BooleanFlagEvent(true),
 * unregisters and, on a tab switch, blanks and detaches the WebView. The resumed and paused flags,
 * set by onResume and onPause and reset by onVisible and onInvisible, tell a lifecycle-driven
 * visibility change from a tab change. An ActivityResultEvent picks an instrument and opens buy or
 * sell.
 */
package app.menu2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.ConcatText;

import app.account4.StatusRecord;
import app.buysell.BuySellFragment;
import app.deeplink.AppLink;
import app.event.ActivityResultEvent;
import app.event.BooleanFlagEvent;
import app.event.IntPairEvent;
import app.event.AccountSelectedEvent;
import app.i18n.OrderStateListener;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import androidx.core.view.ViewCompat;
import app.session2.Session;
import app.tabs.BaseFragment;
import app.web.InsetsDispatchListener;
import com.brabetix.streaming.util.InsetsApplyListener;
import app.web.WindowInsetsHolder;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EdgeToEdgeUtil;

import java.util.ArrayList;

public class StreamingWebViewFragment extends BaseFragment implements OrderStateListener
{
    public FrameLayout container;
    public String url;

    /**
     * The shared ResultHandler: addDelivery and removeDelivery register this fragment, and its
     * helper, cast to RealtimeDispatcher, publishes events.
     */
    public final ResultHandler eventBus;
    /**
     * resumed is true from onResume until the next onVisible, and paused is true from onPause
     * until the next onInvisible.
     */
    public boolean resumed;
    public boolean paused;

    public StreamingWebViewFragment()
    {
        super();
        eventBus = ResultHandler.instance;
        resumed = false;
        paused = false;
    }

    /**
     * Passes second before first to navigateTo, with false as the third argument.
     */
    public void onEventMainThread(IntPairEvent event)
    {
        ((MainActivity) getActivity()).navigateTo(event.second, event.first, false);
    }

    /**
     * Without data extras, price and volume become null.
     */
    public void onEventMainThread(ActivityResultEvent event)
    {
        // event.data must be non-null, because getExtras is called on it without a check.
        Session session = Session.getInstance();
        Intent data = event.data;
        int resultCode = event.resultCode;

        if (data.getExtras() != null && data.getExtras().getString("Symbol") != null)
        {
            String symbol = data.getExtras().getString("Symbol");
            // The scan runs when the symbol is not a catalog state key or the default instrument
            // is equity; otherwise the first future, if any, is selected.
            if (!session.catalog.containsStateKey(symbol) || session.getDefaultInstrument().isEquityMarket())
            {
                ArrayList statusRecords = session.catalog.activeList;
                for (int i = 0; i < statusRecords.size(); i++)
                {
                    // Only the first record whose key equals the symbol counts. On a match, the
                    // first index is selected and AccountSelectedEvent is published, but only for
                    // a non-derivative default instrument with a non-empty indexList.
                    if (symbol.equals(((StatusRecord) statusRecords.get(i)).key))
                    {
                        if (!session.getDefaultInstrument().isDerivativeMarket())
                        {
                            if (!session.indexList.isEmpty())
                            {
                                session.setSelected(session.getFirstIndex());
                                ((RealtimeDispatcher) eventBus.helper).publishEvent(new AccountSelectedEvent());
                            }
                        }
                        // Stops at the first match even when nothing was selected.
                        break;
                    }
                }
            }
            else if (!session.futureList.isEmpty())
            {
                session.setSelected(session.getFirstFuture());
                ((RealtimeDispatcher) eventBus.helper).publishEvent(new AccountSelectedEvent());
            }
        }
        // Reuses the session's link when present, otherwise a new internal buySellDefault link.
        // Price, volume and screen are overwritten either way.
        AppLink appLink = session.appLink;
        if (appLink == null)
        {
            appLink = new AppLink(AppLink.AppScreen.buySellDefault, AppLink.LinkSource.internal);
        }
        Bundle extras = data.getExtras();
        appLink.price = extras != null ? extras.getString("price") : null;
        appLink.volume = extras != null ? extras.getString("volume") : null;
        // A resultCode of 1 gives sell; any other value, such as 0 or 2, gives buy.
        appLink.screen = resultCode == 1 ? AppLink.AppScreen.sell : AppLink.AppScreen.buy;

        // Stored so the buy/sell page can read it. The page at morePosition must be a
        // BuySellFragment for the cast below, and its tab is selected by resultCode.
        session.appLink = appLink;
        ((MainActivity) getActivity()).onMenuSelected(Session.getInstance().searchHistory.menuConfig.morePosition);
        ((BuySellFragment) ((MainActivity) getActivity()).getPageFragment(Session.getInstance().searchHistory.menuConfig.morePosition)).selectTab(resultCode);
    }

    /**
     * The url is kept in a field rather than in the Bundle; onVisible replaces it from the session
     * anyway.
     */
    public static StreamingWebViewFragment newInstance(int tabIndex, int subtabIndex, String url)
    {
        StreamingWebViewFragment fragment = new StreamingWebViewFragment();
        Bundle b = new Bundle();
        b.putInt("tabIndex", tabIndex);
        b.putInt("subtabIndex", subtabIndex);
        fragment.setArguments(b);
        fragment.url = url;
        return fragment;
    }

    @Override
    public final void onInvisible()
    {
        int id = getId();
        ((RealtimeDispatcher) eventBus.helper).publishEvent(new BooleanFlagEvent(true));
        MainActivity mainActivity = ((MainActivity) getActivity());

        View rootView = mainActivity.findViewById(android.R.id.content);

        // Below API 30 insets are routed through a compat dispatch listener
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
        {
            InsetsDispatchListener insetsDispatchListener = new InsetsDispatchListener();
            rootView.setTag(R.id.tag_compat_insets_dispatch, insetsDispatchListener);
            rootView.setOnApplyWindowInsetsListener(insetsDispatchListener);
            WindowInsetsHolder.compatEnabled = true;
        }
        // Installs InsetsApplyListener on the content root and forces the trading view visible
        // while this page is hidden.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsApplyListener(null, 2));
        mainActivity.setTradingVisible(true);
        // When paused is false, the hide comes from a tab switch: the focused EditText's keyboard
        // is closed and the shared WebView is blanked and taken out of this container. After
        // onPause the WebView is left in place.
        if (!paused)
        {
            if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus() instanceof EditText)
            {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
            ViewGroup viewGroup = container;
            WebView webView = mainActivity.webView;
            if (webView != null)
            {
                webView.loadUrl("about:blank");
                // removeView does nothing if the WebView currently sits in another parent.
                viewGroup.removeView(mainActivity.webView);
            }
        }
        // Stops bus delivery, and resetting paused means the next hide counts as a tab switch
        // unless onPause runs again.
        eventBus.removeDelivery(this);
        paused = false;
    }

    @Override
    public final boolean isRefreshable()
    {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout root must be a FrameLayout; it becomes the container that receives the shared
        // WebView.
        View view = inflater.inflate(R.layout.fm_mo_customize_webview, container, false);
        if (view != null)
        {
            this.container = (FrameLayout) view;
            return view;
        }
        else
        {
            throw new NullPointerException("rootView");
        }
    }

    @Override
    public final void onPause()
    {
        int id = getId();
        // Marks the next onInvisible as caused by the lifecycle, so the WebView is not detached.
        paused = true;
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        int id = getId();
        // Tells the next onVisible to reload only if the WebView is not already in this container.
        resumed = true;
        super.onResume();
    }

    @Override
    public final void onVisible()
    {
        super.onVisible();
        // Registered only while visible; onInvisible removes the registration.
        eventBus.addDelivery(this);

        // Overwrites any url given to newInstance with the session's current web URL.
        url = Session.getInstance().searchHistory.webUrl;
        ((RealtimeDispatcher) eventBus.helper).publishEvent(new BooleanFlagEvent(false));

        MainActivity mainActivity = (MainActivity) getActivity();

        View placeholder = mainActivity.findViewById(android.R.id.content);
        // While visible, inset changes toggle the trading view through
        // MainActivityVisibilityCallback.
        EdgeToEdgeUtil.setupInsetsListener(placeholder, new MainActivityVisibilityCallback(mainActivity));

        // Without a preceding resume the page always loads. After a resume it reloads only when
        // the WebView is null, unattached, or attached elsewhere. If the WebView is already in
        // this container, the result is false and no reload happens.
        if (!resumed)
        {
            mainActivity.loadWebView(container, url);
        }
        else
        {
            FrameLayout container = this.container;

            View webView = mainActivity.webView;
            boolean result = (webView != null && webView.getParent() != null) ?
                    ! (mainActivity.webView.getParent().equals(container)) : true;
            boolean loadUrl = result;
            if (loadUrl)
            {
                mainActivity.loadWebView(this.container, url);
            }
        }
        // Reset so that a later tab-driven onVisible always loads.
        resumed = false;
    }
}
