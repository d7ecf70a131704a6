/*
 * Drives a stock screener screen that has an auto-scrolling banner pager with a circle indicator
 * and a tabbed pager of screener pages. onCreate builds both adapters and a ChartSummaryBinding
 * that carries the activity, this fragment, a RequestExecutor and shared state. onVisible later
 * reads these back through casts. inflateBinding produces the PagerIndicatorBinding, and
 * onBindingCreated stores the banner pager and indicator, which createAdapter2 needs. Each time
 * the screen becomes visible, onVisible applies any pending page jump, issues two GET requests and
 * calls onCancel on child pages 0 and 1.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.adapter2.BannerPagerAdapter
import app.binding.ChartSummaryBinding
import app.binding.PagerIndicatorBinding
import app.data.ActionListener
import app.data.AppState2
import app.http.HttpMethod
import app.message.RealtimeDispatcher
import app.message.ResultHandler
import app.message.ScreenerRequestHandler
import app.notification.net.RequestExecutor
import app.screener.ScreenerPagerAdapter
import app.screener3.ScreenerStateHandler
import app.tabs.PagerFragment
import app.tabs.TabPagerAdapter
import com.brabetix.streaming.R
import com.brabetix.streaming.moremenu.condiseos.presenter.OrderSubmitCallback
import com.brabetix.streaming.util.AutoScrollManager
import com.brabetix.streaming.util.ThemeColorStrings
import com.brabetix.streaming.view.StreamingSlidingTabLayout
import com.brabetix.streaming.view.StreamingTextView
import androidx.viewbinding.ViewBinding
import me.relex.circleindicator.CircleIndicator
import network.JsonCallbackListener
import request.ScreenerListRequestHandler
import root.detection.TokenExpiry

/**
 * Both HTTP and network errors end in onTextResult, which shows a fixed "cannot connect" message.
 */
class StockScreenerFragment : PagerFragment<ViewBinding>(), JsonCallbackListener {
    lateinit var pager: ViewPager
    lateinit var indicator: CircleIndicator
    @JvmField var handler: Handler? = null // null when the banner has one page (AutoScrollManager)
    lateinit var tabAdapter: BannerPagerAdapter
    lateinit var pagerAdapter: ScreenerPagerAdapter
    /**
     * The shared ResultHandler instance; its helper is cast to RealtimeDispatcher whenever an
     * error is shown.
     */
    val dispatcher: ResultHandler = ResultHandler.instance
    /**
     * Filled in onCreate and used by onVisible as a holder: rootView, chartList and iconPie are
     * cast back to this fragment, a FragmentActivity and a RequestExecutor.
     */
    lateinit var presenter: ChartSummaryBinding
    lateinit var screenerState: AppState2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tokenExpiry = TokenExpiry()
        activity
        val fragmentManager: FragmentManager = childFragmentManager
        val screenerPagerAdapter = ScreenerPagerAdapter(fragmentManager)
        // Starts empty. onVisible reads positions 0 and 1 from it, which stay null until
        // child pages are registered.
        screenerPagerAdapter.holders = SparseArray()
        pagerAdapter = screenerPagerAdapter
        val bannerActivity = activity
        val bannerAdapter = BannerPagerAdapter()
        bannerAdapter.activity = bannerActivity
        bannerAdapter.fragment = bannerActivity
        // The !! makes onCreate throw when the fragment has no activity.
        bannerAdapter.inflater = LayoutInflater.from(bannerActivity!!)
        tabAdapter = bannerAdapter
        val presenterActivity = activity
        // The same object is handed to the RequestExecutor and stored as iconTotal, so both refer
        // to one instance.
        val sharedState = kotlin.jvm.internal.AnalyticsAndTextHelpers()
        val summaryBinding = ChartSummaryBinding()
        summaryBinding.rootView = this
        summaryBinding.chartList = presenterActivity
        // onVisible casts iconPie back to RequestExecutor, so storing another type here fails
        // there.
        summaryBinding.iconPie = RequestExecutor(presenterActivity, this, dispatcher, sharedState, tokenExpiry)
        summaryBinding.close = AppState2.getInstance()
        summaryBinding.iconTotal = sharedState
        presenter = summaryBinding
        // Clears the AppState2 returned by getInstance(). selectedIndex -1 means no page jump is
        // pending, which onVisible checks.
        screenerState = AppState2.getInstance().apply {
            entries = null
            tag = null
            selectedIndex = -1
            items = null
        }
    }

    override fun getType(): String = "STOCK_SCREENER-MAIN"

    override fun onHttpError() {
        onTextResult(getString(R.string.cannot_connectserver))
    }

    override fun onNetworkError() {
        onTextResult(getString(R.string.cannot_connectserver))
    }

    override fun onTextResult(response: String) {
        // Messages that arrive after the fragment has left its activity are dropped.
        if (activity == null) return
        androidx.activity.UiText.showError(
            response,
            dispatcher.helper as RealtimeDispatcher
        )
    }


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fm_mo_stock_screener, container, false)
        // missingId tracks the view currently being looked up, so the thrown exception names the
        // first required ID that is absent.
        var missingId = R.id.banner_indicator
        val bannerIndicator = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.banner_indicator) as CircleIndicator?
        if (bannerIndicator != null) {
            missingId = R.id.banner_viewpager
            val bannerPager = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.banner_viewpager) as ViewPager?
            if (bannerPager != null) {
                missingId = R.id.btn_back
                val backButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_back) as ImageView?
                if (backButton != null) {
                    missingId = R.id.screener_viewpager_item
                    val screenerPager = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.screener_viewpager_item) as ViewPager?
                    if (screenerPager != null) {
                        missingId = R.id.stock_screener_sliding_tab
                        val tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.stock_screener_sliding_tab) as StreamingSlidingTabLayout?
                        if (tabLayout != null) {
                            missingId = R.id.tv_title
                            // tv_title must be present but is not passed to the binding. The root
                            // view must be a LinearLayout, or the cast throws.
                            if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_title) as StreamingTextView?) != null) {
                                return PagerIndicatorBinding(view as LinearLayout, bannerIndicator, bannerPager, backButton, screenerPager, tabLayout)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun indicatorColors2(): Array<String> {
        // Six entries, all the same highlight color.
        return Array(6) { ThemeColorStrings.topMenuBgHighlight }
    }

    override fun onBindingCreated(binding: ViewBinding) {
        val screenerBinding = binding as PagerIndicatorBinding
        // pager is the banner. The screener tab pager is secondPager, which findViewPager returns.
        pager = screenerBinding.firstPager
        indicator = screenerBinding.circleIndicator
    }

    override fun onBindingReady(binding: ViewBinding) {
        (binding as PagerIndicatorBinding).icon.setOnClickListener(ActionClickListener6(this, 0))
    }

    override fun findTabLayout(binding: ViewBinding): StreamingSlidingTabLayout {
        return (binding as PagerIndicatorBinding).tabLayout
    }

    override fun findViewPager(): ViewPager? {
        return (binding as PagerIndicatorBinding).secondPager
    }

    override fun textSelectedColors() {
        // Set before onVisible runs, so work that checks dataLoaded sees this screen as
        // loaded.
        dataLoaded = true
        onVisible()
    }

    override fun createAdapter2(): TabPagerAdapter {
        pager.adapter = tabAdapter
        // The indicator is attached only when the banner has more than one page. The !! relies on
        // the adapter assigned on the line above.
        if (pager.adapter!!.count > 1) {
            indicator.setViewPager(pager)
        }
        // The returned handler is kept in a field; the previous view's banner stops first.
        handler?.removeCallbacksAndMessages(null)
        // Requires onBindingCreated to have run first, because pager and indicator are lateinit.
        handler = AutoScrollManager.startAutoScroll(pager)
        pager.addOnPageChangeListener(PageChangeListener(this))
        viewPager.addOnPageChangeListener(EmptyPageChangeListener())
        return pagerAdapter
    }

    override fun onDestroy() {
        // Stops the banner's scheduled callbacks so none run after the fragment is destroyed.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()
    }

    override fun onVisible() {
        super.onVisible()
        registerAndLoad()

        // Writes 15 under this key on every visit; commit stores it synchronously.
        val sp = context!!.getSharedPreferences("stock.screener", Context.MODE_PRIVATE)
        sp.edit().apply {
            putInt("STOCK_SCREENER.CURRENT_PAGE", 15)
        }.commit()

        // A pending index, for example 2, moves the tab pager to page 2 with animation and is
        // reset to -1, so the jump happens only once.
        screenerState.selectedIndex.takeIf { it >= 0 }?.run {
            viewPager.setCurrentItem(this, true)
            screenerState.selectedIndex = -1
        }

        // Two GET requests go through the same executor: a state request and a list request. Each
        // callback gets the activity and this fragment back from the presenter.
        val statePresenter = presenter
        val stateRequest = ScreenerRequestHandler(statePresenter)
        val stateExecutor = statePresenter.iconPie as RequestExecutor
        val stateCallback = ScreenerStateHandler(
            statePresenter,
            statePresenter.chartList as FragmentActivity,
            statePresenter.rootView as StockScreenerFragment
        )
        val method = HttpMethod.GET
        stateExecutor.execute(method, stateRequest, stateCallback)
        val listPresenter = presenter
        val listRequest = ScreenerListRequestHandler(listPresenter)
        val listExecutor = listPresenter.iconPie as RequestExecutor
        val listCallback = OrderSubmitCallback(
            listPresenter,
            listPresenter.chartList as FragmentActivity,
            listPresenter.rootView as StockScreenerFragment
        )
        listExecutor.execute(method, listRequest, listCallback)
        // SparseArray.get returns null for positions not yet registered, so only existing pages 0
        // and 1 get onCancel. Their fragments must implement ActionListener.
        pagerAdapter.holders.get(0)?.run {
            (fragment as ActionListener).onCancel()
        }
        pagerAdapter.holders.get(1)?.run {
            (fragment as ActionListener).onCancel()
        }
    }
}
