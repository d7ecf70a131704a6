/*
 * Tracks whether a page is really on screen and loads its data once each time it is shown. A page
 * counts as shown when its own hint is set, its parent's hint is set and it is resumed.
 * setUserVisibleHint and onResume lead to notifyVisible, which sends a BooleanEvent to
 * MainActivity and, when nothing is loaded, schedules tryLoadData 100 ms later. tryLoadData checks
 * the conditions again and runs onVisible, which applies theme refreshes and tracks the screen.
 * onPause or a hidden hint goes through notifyHidden, which calls onInvisible and clears
 * dataLoaded so the next show loads again.
 */
package app.tabs

import analytics.StatData
import analytics.StatTracker
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.brabetix.streaming.buysell.BuySellDerivFragment
import app.buysell.BuySellFragment2
import app.event.BooleanEvent
import app.theme.ThemeManager
import com.brabetix.r2d2.message.SenseTrackingHelper
import com.brabetix.streaming.MainActivity

abstract class BaseFragment : Fragment(), StatData {
    /**
     * Holds the value from the last setUserVisibleHint call, and getUserVisibleHint returns it.
     */
    var userVisible = false
    /**
     * This flag is set to true only in tryLoadData, after onVisible runs, and cleared only in
     * notifyHidden.
     */
    @JvmField var dataLoaded = false

    /**
     * By default this is true only for BuySellFragment2 pages, and it decides whether
     * getAttributes returns account info.
     */
    open val isRootFragment: Boolean
        get() = this is BuySellFragment2

    open fun isKeepAlive(): Boolean {
        return false
    }

    /** Whether the page reloads its data on a refresh; most pages don't. */
    open fun isRefreshable(): Boolean {
        return false
    }

    /**
     * A root page reports the account info map to analytics, and every other page reports null.
     */
    override fun getAttributes(): Map<String, String?>? {
        if (isRootFragment) {
            @Suppress("UNCHECKED_CAST")
            return SenseTrackingHelper.buildAccountInfo() as Map<String, String?>?
        }
        return null
    }

    override fun getSymbols(): List<String>? = null

    override fun getType(): String = "OTHER"

    /**
     * Declared final so that parents and children all see the userVisible field, which
     * isParentVisible depends on.
     */
    final override fun getUserVisibleHint(): Boolean {
        super.getUserVisibleHint()
        return this.userVisible
    }

    override fun setUserVisibleHint(userVisible: Boolean) {
        super.setUserVisibleHint(userVisible)
        this.userVisible = userVisible
        id
        this.isParentVisible()
        // Loads only when this page and its parent are visible and the fragment is resumed. Any
        // other change unloads through notifyHidden.
        if (userVisible && this.isParentVisible() && this.isResumed) {
            this.notifyVisible()
        } else {
            this.notifyHidden()
        }
    }

    open fun onInvisible() {
    }

    /**
     * Returns false only for BuySellDerivFragment, and trackScreen skips such pages.
     */
    open fun createAdapter(): Boolean {
        return this !is BuySellDerivFragment
    }

    /**
     * Does nothing when no data is loaded, so repeated hides call onInvisible only once per load.
     */
    fun notifyHidden() {
        id
        if (this.dataLoaded) {
            System.currentTimeMillis()
            this.onInvisible()
            this.dataLoaded = false
            System.currentTimeMillis()
            id
        }
    }

    /**
     * A top-level fragment counts as visible; a nested one follows its parent's hint.
     */
    fun isParentVisible(): Boolean {
        return if (this.parentFragment != null) {
            this.parentFragment!!.userVisibleHint
        } else {
            true
        }
    }

    fun notifyVisible() {
        id
        // dataLoaded stays false until the delayed tryLoadData runs, so a second call within 100
        // ms schedules a second attempt. The !dataLoaded check in tryLoadData keeps that second
        // attempt from loading twice.
        if (!this.dataLoaded) {
            id
            (this.requireActivity() as MainActivity).onEventMainThread(
                BooleanEvent(
                    this.isTrackingEnabled
                )
            )
            this.textSelectedColors()
            return
        }
        id
        // requireActivity throws when the fragment is detached, and the cast throws when the host
        // is not a MainActivity.
        val activity = this.requireActivity() as MainActivity
        activity.onEventMainThread(BooleanEvent(this.isTrackingEnabled))
        this.dataLoaded = true
    }

    open val isTrackingEnabled: Boolean
        get() = true

    override fun onPause() {
        id
        this.notifyHidden()
        super.onPause()
    }

    override fun onResume() {
        id
        super.onResume()
        id
        super.getUserVisibleHint()
        this.isParentVisible()
        super.getUserVisibleHint()
        // A resumed page reloads only when its own hint and its parent's hint are both set.
        if (this.userVisible && this.isParentVisible()) {
            this.notifyVisible()
        }

    }

    open fun onVisible() {
        ThemeManager.applyPendingRefresh()
        this.trackScreen()
    }

    /**
     * Registers the shown page with the host again (the same event notifyVisible sends); News,
     * the screener and the criteria editor call it each time they load.
     */
    fun registerAndLoad() {
        (activity as? MainActivity)?.onEventMainThread(BooleanEvent(this.isTrackingEnabled))
    }

    /**
     * Subclasses that override this change how loading starts. The posted runnable keeps a
     * reference to this fragment until it runs.
     */
    open fun textSelectedColors() {
        // Try loading the data again after a short delay
        Handler(Looper.getMainLooper()).postDelayed({ tryLoadData(this) }, 100L)
    }

    open fun textUnselectedColors(): String? {
        return null
    }

    fun hideKeyboard(editText: EditText) {
        // activity!! throws when the fragment is detached. "input_method" is the
        // Context.INPUT_METHOD_SERVICE name.
        val imm = this.activity!!
            .getSystemService("input_method") as InputMethodManager?
        imm?.hideSoftInputFromWindow(editText.windowToken, 0)

        editText.clearFocus()
    }

    open fun onLayoutChanged(screenWidth: Int, screenHeight: Int) {
    }

    /**
     * The screen name comes from textUnselectedColors, which is null unless a subclass overrides
     * it.
     */
    fun trackScreen() {
        if (this.createAdapter()) {
            StatTracker.getInstance().track(this, true)
            kotlin.jvm.internal.AnalyticsAndTextHelpers.logScreenView(this.activity, this.textUnselectedColors())
        }
    }

    companion object {
        @JvmStatic
        fun tryLoadData(m: BaseFragment) {
            m.userVisibleHint
            // Example: under a BaseTabFragment whose selectedPage is 2, nothing loads and
            // dataLoaded stays false. With selectedPage 0, or with a parent that is not a tab
            // fragment, onVisible runs and dataLoaded becomes true.
            if (m.userVisible && m.isParentVisible() && m.isResumed && !m.dataLoaded) {
                val parent: Fragment? = m.parentFragment
                val selectedPage: Int = if (m.parentFragment != null && parent is BaseTabFragment<*>) {
                    parent.selectedPage
                } else {
                    0
                }

                if (selectedPage == 0) {
                    System.currentTimeMillis()
                    m.onVisible()
                    m.dataLoaded = true
                    System.currentTimeMillis()
                    m.id
                }
            }
        }
    }
}
