/*
 * Runs a two-page notification inbox in a ViewFlipper: page 0 is the list, driven by a
 * NotificationCenterController, and page 1 is a detail page held by a WebViewHolder. onCreateView
 * binds the views and stores each helper in its layout's tag, which showTab and onDestroyView
 * later cast back, so it must run first. When the fragment becomes visible it starts visit timing
 * and, if logged in, pulls notifications with itself as callback; both callbacks redisplay
 * currentTab. When the fragment becomes invisible it ends visit timing, pulls again, flushes the
 * action dispatcher and marks everything read.
 */
package alert.criteria

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ViewFlipper
import app.binding.NotificationSettingBinding
import app.binding.WebviewBinding
import app.notification.read.ReadTracker
import app.sense.action.ActionDispatcher
import app.session2.Session
import app.tabs.BaseFragment
import appcontext.AppContextHolder
import androidx.viewbinding.ViewBindings
import com.brabetix.streaming.R
import com.brabetix.streaming.notification.data.NotificationList
import com.brabetix.streaming.notification.data.NotificationPuller
import com.brabetix.streaming.service.background.SenseStatCollectorIntentService
import features.FeatureNames
import kotlin.jvm.internal.d0_2
import notification.NotificationManager2
import notification2.NotificationReceiver

open class NotificationFragment : BaseFragment(), NotificationPuller.PullCallback {

  /**
   * Child 0 is the list page and child 1 is the detail page, matching the tab numbers used by
   * showTab.
   */
  private lateinit var flipper: ViewFlipper
  private lateinit var notiListLayout: LinearLayout
  lateinit var notiDetailLayout: LinearLayout

  private lateinit var visitTimer: ReadTracker
  override fun getSymbols(): List<String> = FeatureNames.sense
  override fun getType(): String = "NOTI_INBOX"

  // 0 -> stack to list, 1 -> forward to detail
  private var currentTab: Int = 0

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
    val root = inflater.inflate(R.layout.fm_mo_noti_center, container, false) as RelativeLayout

    // Each required child that is missing throws a NullPointerException naming the resource, so a
    // broken layout fails here rather than later.
    val fgFlipper = ViewBindings.findChildViewById(root, R.id.flipper_noti) as ViewFlipper?
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.flipper_noti))
    val detailLayout = ViewBindings.findChildViewById<View>(root, R.id.noti_detail)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.noti_detail))
    val detailBinding = WebviewBinding.bind(detailLayout)
    val fgList = ViewBindings.findChildViewById<View>(root, R.id.noti_list)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.noti_list))
    val listBinding = NotificationSettingBinding.bind(fgList)
    flipper = fgFlipper
    notiListLayout = listBinding.rootView
    notiDetailLayout = detailBinding.linearRoot as LinearLayout
    visitTimer = ReadTracker()

    val notiCenterController = NotificationCenterController(notiListLayout, this, visitTimer)
    // The tag is how showTab and onDestroyView find the controller again, so nothing else may
    // overwrite it.
    notiListLayout.tag = notiCenterController

    val webViewHolder = WebViewHolder(notiDetailLayout, this)
    notiDetailLayout.tag = webViewHolder
    return root
  }

  override fun onDestroyView() {
    // Removes the controller from NotificationReceiver's listeners before the view goes away; the
    // cast fails if the tag was replaced.
    NotificationReceiver.listeners.remove(notiListLayout.tag as NotificationCenterController)
    super.onDestroyView()
  }

  override fun onVisible() {
    super.onVisible()

    // Starts the visit timing that onInvisible ends with trackVisibleReads.
    visitTimer.lastUpdate = System.currentTimeMillis()
    // The timer is reset even when logged out; only the pull and the score update depend on login.
    if (NotificationManager2.isLoggedIn()) {
      NotificationPuller.pullNotifications(activity, this)
      val context = AppContextHolder.getInstance().context as Context
      val intent = Intent()
      intent.action = "com.brabetix.streaming.service.background.action.UPDATE_SCORE"
      SenseStatCollectorIntentService.enqueueWork(context, intent)
    }
  }

  override fun onInvisible() {
    // Ends the visit timing that onVisible started.
    visitTimer.trackVisibleReads()
    if (Session.getInstance() != null) {
      // Any exception from the pull or the pinning loop is swallowed, so the dispatcher flush and
      // markAllRead below still run.
      try {
        if (NotificationManager2.isLoggedIn()) {
          NotificationManager2.getInstance().pullNotifications(activity)
          for (resp in NotificationManager2.allNotifications) {
            resp.pinned = true
          }
        }
      } catch (ignored: Exception) {
      }
    }
    val dispatcher = ActionDispatcher.getInstance()
    // Clearing the pending flag and cancelling the scheduled flush makes this immediate flush
    // replace the timed one.
    dispatcher.flushPending = false
    dispatcher.flushScheduler.cancel()
    dispatcher.flush()
    NotificationManager2.getInstance().markAllRead()

    d0_2.d?.refresh()
  }

  /**
   * Redisplays the tab the user was on; for tab 0 this reloads and pins the fresh list before
   * everything is marked read.
   */
  override fun onSuccess(list: NotificationList) {
    showTab(currentTab)

    NotificationManager2.getInstance().markAllRead()
  }

  override fun onError() {
    showTab(currentTab)
  }

  fun showPage(tab: Int) = showTab(tab)

  /**
   * Tab 0 reloads messages, pins every notification and shows the list; tab 1 only flips to the
   * detail page; any other value leaves both the view and currentTab unchanged.
   */
  fun showTab(tab: Int) {
    when (tab) {
      0 -> {
        currentTab = 0
        val controller = notiListLayout.tag as NotificationCenterController
        controller.reloadMessages(true)

        for (resp in NotificationManager2.allNotifications) {
          resp.pinned = true
        }

        flipper.displayedChild = 0
      }
      1 -> {
        flipper.displayedChild = 1
        currentTab = 1
      }
    }
  }
}
