/*
 * Runs a three-tab pager screen (place order, order status, backtesting) that builds its view
 * binding by hand, wires two presenters to itself and the shared ResultHandler, and reacts to
 * event-bus events. The order of calls matters: onCreateView lets the base class create the
 * binding, which fills the lateinit views in onBindingCreated, and only then builds the presenters
 * and hides the views. onVisible swaps its event registrations, flushes any pending event, and
 * posts an init-data request built from the session's accounts; onInvisible removes the
 * registrations again. The onEventMainThread handlers switch tabs and feed the adapter, and
 * resetState copies presenter state into the child fragments.
 */
package app.backtest

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager

import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.brabetix.r2d2.message.SenseTrackingHelper
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.R
import com.brabetix.streaming.moremenu.dca.presenter.DcaStatusPresenter
import com.brabetix.streaming.moremenu.dca.presenter.DcaUserDetailState
import com.brabetix.streaming.moremenu.dca.presenter.DcaAccessCheckCallback
import com.brabetix.streaming.util.SessionUtils
import com.brabetix.streaming.util.ColumnHashMap
import com.brabetix.streaming.util.ClientInfoParams
import com.brabetix.streaming.util.ThemeColorStrings
import com.brabetix.streaming.view.StreamingSlidingTabLayout
import com.brabetix.streaming.view.StreamingTextView
import analytics.StatTracker
import app.tabs.PagerFragment
import app.tabs.TabPagerAdapter
import app.binding.CategoryNextBinding as AccessLog
import app.binding.TabbedPagerBinding2
import app.event.AccessStateEvent
import app.event.PendingEventHolder
import app.event.ScreenEnterEvent as ScreenShownEvent
import app.util2.ViewStyleHolder
import app.http.HttpMethod
import app.message.RealtimeDispatcher
import app.message.ResultHandler
import app.session2.Session
import app.i18n.LocalizedNameProvider
import app.i18n.OrderStateListener
import app.state2.MessageState
import app.state2.TextState
import app.state2.PayloadState
import app.state2.TitleState
import app.state2.ClosedState
import app.state2.IdleState
import app.state2.EmptyState
import account.data.AccountListResponse
import app.account4.AccountEquityInfo
import account.data.TradingLimits
import account.data.AccountInfo
import trade.policy.PolicyOverview
import de.greenrobot.event.EventBus as EventHub
import de.greenrobot.event.EventBusException as EventHubException
import network.JsonCallbackListener
import app.dca.status.DcaTabAdapter
import app.ui.ClickDispatcher3
import java.util.AbstractMap
import java.util.ArrayList

/**
 * Implements the listener interfaces so that the presenters and the request callback, which
 * receive this fragment as their view, can call back into it.
 */
open class DcaOrderFragment : PagerFragment<ViewBinding>(), LocalizedNameProvider,
    OrderStateListener, JsonCallbackListener, StreamingSlidingTabLayout.TabListener {

    @JvmField
    var mainActivity: MainActivity? = null
    /**
     * Assigned in onCreateView; its detailService and fragment are reused in onVisible to dispatch
     * the init-data request.
     */
    lateinit var orderPresenter: DcaStatusPresenter
    /**
     * Its summary starts as an empty PolicyOverview and is replaced by each PayloadState event.
     */
    lateinit var dcaPresenter: DcaUserDetailState

    /**
     * These views are lateinit and are only assigned in onBindingCreated, so reading them before
     * the binding exists throws.
     */
    lateinit var tabLayout2: StreamingSlidingTabLayout
    lateinit var viewPager2: ViewPager
    lateinit var noPermissionLayout: RelativeLayout
    lateinit var waitBar: ProgressBar
    lateinit var titleText: TextView
    lateinit var pagerAdapter: DcaTabAdapter
    /**
     * This is the same singleton that other methods reach through ResultHandler.instance.
     */
    @JvmField
    val store = ResultHandler.instance

    /**
     * Jumps to the first tab, and adds the message as a symbol only when it is non-null.
     */
    fun onEventMainThread(request: MessageState) {
        viewPager.setCurrentItem(0, true)

        val symbol = request.message
        if (symbol != null) {
            pagerAdapter.addSymbol(symbol)
        }
    }

    /**
     * Tab indices follow the titles set in createAdapter2: 1 is Order Status.
     */
    fun onEventMainThread(r: ClosedState) {
        viewPager.setCurrentItem(1, true)
    }

    /**
     * Index 2 is the Backtesting tab.
     */
    fun onEventMainThread(r: IdleState) {
        viewPager.setCurrentItem(2, true)
    }

    /**
     * Like the MessageState handler, but it adds the title without a null check.
     */
    fun onEventMainThread(r: TitleState) {
        viewPager.setCurrentItem(0, true)
        pagerAdapter.addSymbol(r.title)
    }

    /**
     * Always moves to Order Status, and shows the completion alert only when the text is non-null.
     */
    fun onEventMainThread(r: TextState) {
        viewPager.setCurrentItem(1, true)

        val msg = r.text
        msg ?: return

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(resources.getString(R.string.transaction_completed))
        builder.setMessage(msg)
        builder.setPositiveButton(resources.getString(R.string.alert_ok), DialogButtonListener(0))
        builder.show()
    }

    fun onEventMainThread(r: AccessStateEvent) {
        orderPresenter.updateAccessState()
    }

    /**
     * EmptyState events are received here but change nothing.
     */
    fun onEventMainThread(r: EmptyState) {}

    /**
     * Stores the payload first, so that resetState hands the new summary to the child fragments.
     */
    fun onEventMainThread(r: PayloadState) {
        dcaPresenter.summary = r.payload
        resetState()
    }

    override fun getDisplayName(): String {
        return "more.dcaorder.main"
    }

    /**
     * Three titles give pages 0 to 2, which match the indices used by the event handlers and
     * logDcaEvent.
     */
    override fun createAdapter2(): TabPagerAdapter {
        activity
        pagerAdapter = DcaTabAdapter(childFragmentManager)
        pagerAdapter.tabTitles = arrayOf("Place Order", "Order Status", "Backtesting")

        return pagerAdapter
    }

    /**
     * Each of the six entries is the same highlight colour.
     */
    override fun indicatorColors2(): Array<String?> {
        return arrayOf(ThemeColorStrings.topMenuBgHighlight, ThemeColorStrings.topMenuBgHighlight, ThemeColorStrings.topMenuBgHighlight, ThemeColorStrings.topMenuBgHighlight, ThemeColorStrings.topMenuBgHighlight, ThemeColorStrings.topMenuBgHighlight)
    }

    /**
     * Looks up each required view in turn, and before each lookup sets missingId to that view's
     * id. If a lookup fails, the error names the first missing view; for example, if dca_viewpage
     * is absent, missingId is R.id.dca_viewpage when the exception is thrown.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val parts = inflater.inflate(R.layout.fragment_dca, container, false)
        // Id of the view reported as missing when a lookup fails
        var missingId = R.id.button_back
        val backButton = ViewBindings.findChildViewById(parts, R.id.button_back) as ImageView?
        if (backButton != null) {
            missingId = R.id.dca_slidingTab
            val slidingTab = ViewBindings.findChildViewById(parts, R.id.dca_slidingTab) as StreamingSlidingTabLayout?
            if (slidingTab != null) {
                missingId = R.id.dca_viewpage
                val pager = ViewBindings.findChildViewById(parts, R.id.dca_viewpage) as ViewPager?
                if (pager != null) {
                    missingId = R.id.fm_mo_dca_no_permission
                    val noPermissionView = ViewBindings.findChildViewById(parts, R.id.fm_mo_dca_no_permission) as View?
                    if (noPermissionView != null) {
                        val noPermissionRoot = noPermissionView as RelativeLayout
                        // This text view lives inside the no-permission layout, so a failed lookup
                        // throws right here with its own id rather than falling through.
                        val noPermissionText = ViewBindings.findChildViewById(noPermissionView, R.id.text_view_no_permission) as TextView?
                        if (noPermissionText == null) {
                            val resourceName = noPermissionView.resources.getResourceName(R.id.text_view_no_permission)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                        val noPermission = AccessLog(noPermissionRoot, noPermissionRoot, noPermissionText, 1)
                        missingId = R.id.mo_news_detail_fm_title
                        // The title view must exist, but it is not passed to the binding.
                        if ((ViewBindings.findChildViewById(parts, R.id.mo_news_detail_fm_title) as StreamingTextView?) != null) {
                            missingId = R.id.waitBar
                            val progressBar = ViewBindings.findChildViewById(parts, R.id.waitBar) as ProgressBar?
                            if (progressBar != null) {
                                // The binding is returned only when every lookup has succeeded.
                                return TabbedPagerBinding2(parts as RelativeLayout, backButton, slidingTab, pager, noPermission, progressBar)
                            }
                        }
                    }
                }
            }
        }
        // Control reaches this point only when one of the nested lookups returned null.
        val resourceName = parts.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The cast relies on the binding having been built by inflateBinding.
     */
    override fun findTabLayout(binding: ViewBinding): StreamingSlidingTabLayout {
        return (binding as TabbedPagerBinding2).tabLayout
    }

    override fun findViewPager(): ViewPager {
        return (binding as TabbedPagerBinding2).viewPager
    }

    /**
     * The back button's click handling is given to ClickDispatcher3 with code 11.
     */
    override fun onBindingReady(binding: ViewBinding) {
        (binding as TabbedPagerBinding2).imageView.setOnClickListener(ClickDispatcher3(this, 11))
    }

    /**
     * Called from all three error callbacks and once in onCreateView, so content starts hidden.
     */
    fun hideViews() {
        noPermissionLayout.visibility = View.GONE
        viewPager2.visibility = View.GONE
        tabLayout2.visibility = View.GONE
        waitBar.visibility = View.GONE
    }

    /**
     * Gives the symbol fragment the presenter data only when both the status and the summary are
     * non-null. It updates the order fragment only while that fragment is attached to an activity.
     * Any exception from the child fragments is swallowed, so the wait bar is still hidden and the
     * pending event is still flushed.
     */
    fun resetState() {
        val adapter = pagerAdapter
        val data = orderPresenter.status
        val p = dcaPresenter.summary
        try {
            val fragment = adapter.symbolFragment
            if (fragment != null) {
                fragment.refreshPin()
                if (data != null && p != null) {
                    fragment.navigator = data
                    fragment.pendingRequest = p
                }
            }
            val status = adapter.orderFragment
            if (status != null && status.activity != null) {
                // The summary is passed even when it is null.
                status.applyOrderStatus(p)
                status.actionButton.text = "Back"
                status.stepIndex = 0
                status.cancelAllCheckbox.isChecked = false
                status.updateButtons()
            }
        } catch (ignored: Exception) {}

        waitBar.visibility = View.GONE

        val pending = PendingEventHolder.instance
        val pe = pending.event

        if (pe != null) {
            (ResultHandler.instance.helper as RealtimeDispatcher).post(pe)
        }
        // Cleared after posting, so neither a later reset nor onVisible posts the same event
        // twice.
        pending.event = null
    }

    /**
     * Maps the current page to a tracking name: 0 gives DCA-PLACE_ORDER, 1 gives DCA-ORDER_STATUS,
     * and any other index gives DCA-BACK_TESTING. The screen-view path has no fallback: with pos 3
     * the tracked name is DCA-BACK_TESTING, but the path is null.
     */
    fun logDcaEvent(isNewUser: Boolean) {
        val pos = viewPager.currentItem
        val pageName = if (pos == 0) "DCA-PLACE_ORDER" else if (pos == 1) "DCA-ORDER_STATUS" else { "DCA-BACK_TESTING" }
        StatTracker.getInstance().track(StatTracker.Snapshot(pageName, null, SenseTrackingHelper.buildAuthorizedAccountInfo(isNewUser)), true)

        if (isNewUser) {
            val fragmentActivity = activity
            val pagePath = if (pos == 0) "DCA_PLACE_ORDER" else if (pos == 1) "DCA_ORDER_STATUS" else { if (pos == 2) "DCA_BACK_TESTING" else null }
            kotlin.jvm.internal.AnalyticsAndTextHelpers.logScreenView(fragmentActivity, pagePath)
        }
    }

    override fun onHttpError() {
        hideViews()
    }

    /**
     * Besides hiding the views, shows the text through the shared dispatcher.
     */
    override fun onTextResult(text: String) {
        hideViews()
        androidx.activity.UiText.showError(text, store.helper as RealtimeDispatcher)
    }

    override fun onNetworkError() {
        hideViews()
    }

    /**
     * Mirrors the first half of onVisible. Exceptions are ignored, so unregistering when nothing
     * is registered has no effect.
     */
    override fun onInvisible() {
        super.onInvisible()
        val handler = store
        try {
            EventHub.getDefault().unregister(this)
        } catch (ignored: Exception) {}
        try {
            handler.emitEntries(this)
            handler.removeDelivery(this)
        } catch (ignored: EventHubException) {}
    }

    /**
     * The base call must come first, because it creates the binding that assigns the lateinit
     * views used by hideViews below.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // hideViews below reads lateinit views assigned in onBindingCreated. They must be set by this
        // point, or it throws.
        val elem = super.onCreateView(inflater, container, savedInstanceState)

        // The cast is nullable, so a null activity leaves mainActivity null instead of throwing
        // here.
        mainActivity = activity as MainActivity?

        val statusActivity = activity
        val statusPresenter = DcaStatusPresenter()
        statusPresenter.detailService = ResultHandler.instance
        statusPresenter.view = this
        statusPresenter.fragment = statusActivity
        // Starting with an empty TradingLimits means resetState sees a non-null status before any
        // response arrives.
        statusPresenter.status = TradingLimits()
        orderPresenter = statusPresenter

        val detailActivity = activity
        val detailPresenter = DcaUserDetailState()
        detailPresenter.statusClient = ResultHandler.instance
        detailPresenter.view = this
        detailPresenter.fragment = detailActivity
        // The !! throws if the fragment is not attached to an activity at this point.
        detailPresenter.session = ViewStyleHolder(detailActivity!!)
        detailPresenter.summary = PolicyOverview()
        dcaPresenter = detailPresenter

        hideViews()

        viewPager2.addOnPageChangeListener(NoOpPageChangeListener())

        return elem
    }

    /**
     * The tab listener is set only when the base class has a tab layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = this.tabLayout

        if (tabLayout != null) {
            tabLayout.listener = this;
        }
    }

    /**
     * Unregisters before registering, so repeated visibility changes do not register this fragment
     * twice; each step ignores its own exceptions.
     */
    override fun onVisible() {
        super.onVisible()

        val handler = store
        try {
            EventHub.getDefault().unregister(this)
        } catch (ignored: Exception) {}
        try {
            handler.emitEntries(this)
            handler.removeDelivery(this)
        } catch (ignored: EventHubException) {}
        try {
            EventHub.getDefault().register(this)
        } catch (ignored: Exception) {}
        try {
            handler.addRecord(this)
            handler.addDelivery(this)
            (handler.helper as RealtimeDispatcher).post(ScreenShownEvent())
        } catch (ignored: EventHubException) {}

        // As in resetState, the held event is posted at most once and then cleared.
        val request = PendingEventHolder.instance
        val request2 = request.event

        if (request2 != null) {
            (ResultHandler.instance.helper as RealtimeDispatcher).post(request2)
        }
        request.event = null

        val services = orderPresenter

        // Builds the request body from the session's futures accounts, keeping only those with a
        // non-empty otherType. For example, three accounts where one has an empty otherType give
        // two entries. A null frontType is sent as an empty string.
        val groups = Session.getInstance().futureList
        val elementsQueue2 = ArrayList<AccountInfo>()
        val symbolNames = AccountListResponse()

        // The unchecked cast throws if futureList is not an ArrayList.
        for (r in groups as ArrayList<AccountEquityInfo>) {
            val other = r.otherType

            if (other != null && other.isNotEmpty()) {
                val insertOnStart = AccountInfo()
                insertOnStart.setAccountNumber(r.accountNo)
                insertOnStart.setAccountType(r.otherType)
                var brokerId = r.frontType
                if (brokerId == null) {
                    brokerId = ""
                }
                insertOnStart.setFrontType(brokerId)
                elementsQueue2.add(insertOnStart)
            }
        }

        symbolNames.setAccountList(elementsQueue2)

        // When not logged in, the request is skipped. The listeners registered above stay
        // registered.
        if (!com.bumptech.glide.manager.f_2.isLoggedIn()) {
            return
        }

        // The map pairs the {brokerId} placeholder in the path with the session user name.
        val m = ColumnHashMap() as AbstractMap<String, String>
        m.put("{brokerId}", SessionUtils.getUserName())

        val request1 = ClientInfoParams()
        val host = "https://" + SessionUtils.getSessionAccount()

        request1.url = host + SessionUtils.replacePlaceholders("/api/dca/v3/{brokerId}/init-data", m)
        request1.method = HttpMethod.POST
        request1.tag = com.google.firebase.UniqueTag.of(StringBuilder("dca.init.data."))
        // Gson serialises the filtered account list as the POST body.
        request1.setBody(Gson().toJson(symbolNames))

        (services.detailService.helper as RealtimeDispatcher).dispatchAsync(
            request1,
            DcaAccessCheckCallback(services, services.fragment, services.view))
    }

    /**
     * Runs inside super.onCreateView, before anything reads these lateinit fields.
     */
    override fun onBindingCreated(binding: ViewBinding) {
        val part = binding as TabbedPagerBinding2
        tabLayout2 = part.tabLayout
        viewPager2 = part.viewPager

        val listMajorView = part.statusHeader
        // The no-permission layout and the title text both come from the nested statusHeader
        // binding.
        noPermissionLayout = listMajorView.category_next_listview as RelativeLayout

        waitBar = part.progressBar
        titleText = listMajorView.category_next_title as TextView
    }
}
