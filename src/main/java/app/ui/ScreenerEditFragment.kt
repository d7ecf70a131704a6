/*
 * Shows the add-or-edit form for a stock screener and keeps which screener is open in static
 * companion fields, so later instances share it. onCreate restores those fields from a saved
 * bundle and wires a ScreenerRepository; onCreateView binds the views. Each time the page is
 * shown, onVisible either reloads the screener from the server when restoring is set, or merges
 * back a criterion that onClick saved to preferences before opening the criterion page. Network
 * and text errors hide the progress bar and show a message.
 */
package app.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.data.AppState2
import app.data.ViewUtils
import app.http.HttpMethod
import app.message.RealtimeDispatcher
import app.message.ResultHandler
import app.model6.CriteriaGroup
import app.model6.Criterion
import app.notification.net.RequestExecutor
import app.screener3.MyScreenerNameHandler
import app.screener3.ScreenerRepository
import app.screener3.ScreenerRequestFactory
import app.session2.Session
import app.tabs.BaseFragment
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.R
import com.brabetix.streaming.view.StreamingEditText
import com.brabetix.streaming.view.StreamingTextView
import com.brabetix.streaming.view.text.ClearableEditTextView
import app.format.AmountFormatter as GsonDecoder
import network.JsonCallbackListener
import root.detection.TokenExpiry
import screener.prefs.ExpandHeaderPrefs
import screener.prefs.ScreenerPrefs

class ScreenerEditFragment : BaseFragment(), JsonCallbackListener, View.OnClickListener {
    companion object {

        /**
         * Static, so the value survives across fragment instances; onCreate and
         * onSaveInstanceState read and write it with the other companion fields.
         */
        @JvmField
        var backPage: Int = 15

        /**
         * 1 selects add mode (ADD page type, add title, delete button hidden); any other value
         * selects edit mode.
         */
        @JvmField
        var viewMode: Int = 1

        @JvmField
        var screenerId: String? = null

        /**
         * 2 marks a user's own screener ("My Screener" / MY_SCREENER); any other value is treated
         * as a quick screener.
         */
        @JvmField
        var screenerType: Int = 0

        @JvmField
        var screenerTitle: String? = null

        /**
         * When true, the next onVisible reloads the screener from the server. It is cleared at
         * the end of onVisible and before opening a criterion.
         */
        @JvmField
        var restoring: Boolean = false
    }

    lateinit var mainActivity: MainActivity

    lateinit var settings: ScreenerPrefs

    lateinit var helper: AppState2

    lateinit var contentView: LinearLayout

    lateinit var titleEdit: ClearableEditTextView

    lateinit var descriptionEdit: StreamingEditText

    lateinit var groupCriteria: LinearLayout

    lateinit var deleteButton: Button

    lateinit var presenter: ScreenerRepository

    lateinit var loading: ProgressBar

    /**
     * One holder per criterion row; an index in this list matches an index in
     * criteriaList.criteria.
     */
    lateinit var criteriaItems: ArrayList<CriteriaViewHolder>

    lateinit var typeface: Typeface

    /**
     * Holds the criteria shown in the form; onClick and onVisible index into its criteria list,
     * which must be non-null.
     */
    lateinit var criteriaList: CriteriaGroup

    lateinit var adapter: ExpandHeaderPrefs

    lateinit var criteriaText: StreamingTextView

    lateinit var titleText: StreamingTextView

    lateinit var focusView: EditText

    val messageHandler  = ResultHandler.instance

    /**
     * Set on each onVisible to MY_SCREENER or QUICK_SCREENER from screenerType.
     */
    @JvmField var screenerTypeName: String? = null

    override fun onNetworkError() {
        onTextResult(getString(R.string.cannot_connectserver))
    }

    /**
     * In add mode only the template name is reported; in edit mode the screener type label and id
     * are reported.
     */
    override fun getAttributes(): Map<String, String?> {
        return if (viewMode == 1) {
            val attributes = HashMap<String, String?>()
            attributes["templateName"] = screenerTitle
            attributes
        } else {
            val screenerMode = if (2 == screenerType) "My Screener" else "Quick Screener"
            val attributes = HashMap<String, String?>()
            attributes["screenerType"] = screenerMode
            attributes["screenerId"] = screenerId
            return attributes
        }
    }

    /**
     * Does nothing once the fragment is detached, so a late network reply cannot touch views that
     * may be gone.
     */
    override fun onTextResult(e: String) {
        if (activity == null)
            return
        loading.visibility = View.GONE
        androidx.activity.UiText.showError(e, messageHandler.helper as RealtimeDispatcher)
    }

    override fun onHttpError() {
        onTextResult(getString(R.string.cannot_connectserver))
    }


    /**
     * Uses the same viewMode rule as the rest of the page: 1 is ADD, anything else is EDIT.
     */
    override fun getType(): String {
        return if (viewMode == 1) "STOCK_SCREENER-ADD" else "STOCK_SCREENER-EDIT"
    }


    /**
     * The clicked view's tag must be an Int index into criteriaList.criteria. restoring is cleared
     * so the return trip merges this criterion instead of reloading.
     */
    override fun onClick(event: View?) {
        ViewUtils.hideKeyboard(activity, contentView)
        
        val position = event?.tag as Int
        val criteria = criteriaList.criteria!![position] as Criterion?
        restoring = false
        // This criterion and its position are read back in onVisible when the page is shown
        // again.
        settings.prefs.saveObject(criteria, "STOCK_SCREENER.CRITERIA")
        
        // commit() writes synchronously, so the position is stored before navigation starts.
        settings.prefs.prefs.edit().run {
            putInt("STOCK_SCREENER.EDIT_CRITERIA_POSITION", position)
            commit()
        }

        mainActivity.navigateTo(
            Session.getInstance().searchHistory.menuConfig.iconResourceId,
            19, false
        )
    }


    /**
     * Restores only when the bundle holds a non-null "id". A screener still being added has no id,
     * so its companion fields are left as they are.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.getString("id", null) != null) {
            viewMode = savedInstanceState.getInt("viewMode")
            backPage = savedInstanceState.getInt("backPage")
            screenerId = savedInstanceState.getString("id", null)
            screenerType = savedInstanceState.getInt("type")
            screenerTitle = savedInstanceState.getString("title", null)
            // Forces a server reload on the next onVisible.
            restoring = true
        }
        val tokenExpiry = TokenExpiry()
        val context = activity
        val worker = kotlin.jvm.internal.AnalyticsAndTextHelpers()
        val repository = ScreenerRepository()
        repository.context = context
        repository.fragment = this
        // The executor and the repository share the same worker instance.
        repository.executor = RequestExecutor(context, this, messageHandler, worker, tokenExpiry)
        repository.worker = worker
        repository.appState = AppState2.getInstance()
        this.presenter = repository
        this.criteriaItems = ArrayList()
        // activity!! means this throws if the fragment is not attached when created.
        this.typeface = Typeface.createFromAsset(activity!!.assets, "fonts/DB-Helvethaica-X-v3.2.ttf")
        this.mainActivity = activity as MainActivity
        this.settings = ScreenerPrefs(mainActivity)
        this.helper = AppState2.getInstance()
    }


    /**
     * Looks up every required view in turn. `id` always holds the last id tried, so a missing view
     * is reported by name, e.g. a missing edit_title makes the exception name edit_title.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fm_mo_add_screener, container, false)
        var id = R.id.button_delete
        val button = ViewBindings.findChildViewById(rootView, id) as Button?
        if (button != null) {
            id = R.id.content_view
            val content = ViewBindings.findChildViewById(rootView, id) as LinearLayout?
            if (content != null) {
                id = R.id.edit_description
                val description = ViewBindings.findChildViewById(rootView, id) as StreamingEditText?
                if (description != null) {
                    id = R.id.edit_title
                    val title = ViewBindings.findChildViewById(rootView, id) as ClearableEditTextView?
                    if (title != null) {
                        id = R.id.focus
                        val focus = ViewBindings.findChildViewById(rootView, id) as EditText?
                        if (focus != null) {
                            id = R.id.group_criteria
                            val criteriaGroup = ViewBindings.findChildViewById(rootView, id) as LinearLayout?
                            if (criteriaGroup != null) {
                                id = R.id.loading
                                val progress = ViewBindings.findChildViewById(rootView, id) as ProgressBar?
                                if (progress != null) {
                                    id = R.id.text_cancel
                                    val cancelText = ViewBindings.findChildViewById(rootView, id) as StreamingTextView?
                                    if (cancelText != null) {
                                        id = R.id.text_Criteria
                                        val criteriaLabel = ViewBindings.findChildViewById(rootView, id) as StreamingTextView?
                                        if (criteriaLabel != null) {
                                            id = R.id.text_save
                                            val saveText = ViewBindings.findChildViewById(rootView, id) as StreamingTextView?
                                            if (saveText != null) {
                                                id = R.id.text_title
                                                val titleLabel = ViewBindings.findChildViewById(rootView, id) as StreamingTextView?
                                                if (titleLabel != null) {
                                                    val root = rootView as RelativeLayout
                                                    groupCriteria = criteriaGroup
                                                    titleEdit = title
                                                    descriptionEdit = description
                                                    loading = progress
                                                    criteriaText = criteriaLabel
                                                    titleText = titleLabel
                                                    deleteButton = button
                                                    contentView = content
                                                    focusView = focus

                                                    cancelText.setOnClickListener(ActionClickListener(this, 0))
                                                    saveText.setOnClickListener(ActionClickListener2(this, 0))
                                                    contentView.setOnClickListener { ViewUtils.hideKeyboard(activity, it) }
                                                    deleteButton.setOnClickListener(SecondaryClickListener(this, 0))
                                                    titleEdit.typeface = typeface
                                                    descriptionEdit.typeface = typeface
                                                    criteriaText.typeface = typeface



                                                    // For the Done action the keyboard is hidden and
                                                    // false is returned, leaving the event unconsumed;
                                                    // every other action returns true.
                                                    titleEdit.setOnEditorActionListener { _, id, _ ->

                                                        var isKeyboardLaunched = true
                                                        if (id == EditorInfo.IME_ACTION_DONE) {
                                                            ViewUtils.hideKeyboard(
                                                                activity,
                                                                titleEdit
                                                            )
                                                            isKeyboardLaunched = false
                                                        }

                                                        isKeyboardLaunched
                                                    }

                                                    adapter = ExpandHeaderPrefs(context)
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        val name = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }


    /**
     * Writes the keys onCreate reads back; a null screenerId stores no id, so no restore happens.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("viewMode", viewMode)
        outState.putInt("backPage", backPage)
        outState.putString("id", screenerId)
        outState.putInt("type", screenerType)
        outState.putString("title", screenerTitle)
    }

    /**
     * Records 17 under STOCK_SCREENER.CURRENT_PAGE each time the page is shown.
     */
    override fun onVisible() {
        super.onVisible()
        ViewUtils.hideKeyboard(activity, contentView)
        settings.prefs.prefs.edit().run {
            putInt("STOCK_SCREENER.CURRENT_PAGE", 17)
            commit()
        }

        screenerTypeName = if(2 == screenerType) "MY_SCREENER" else "QUICK_SCREENER"
        if (restoring) {
            contentView.visibility = View.GONE
            if(viewMode == 1) {
                titleText.setText(R.string.label_add_screener)
                deleteButton.visibility = View.GONE
            } else {
                titleText.setText(R.string.lable_edit_screener)
                deleteButton.visibility = View.VISIBLE
            }
        }
        // In add mode during a restore, the keyboard is toggled and the title field takes focus.
        if (restoring && viewMode == 1) {
            mainActivity.getSystemService("input_method").run {
                (this as InputMethodManager).toggleSoftInput(2, 1)
                titleEdit.requestFocus()
            }
        }
        // Reloads the screener by id with a GET; MyScreenerNameHandler receives the title to use
        // with the reply.
        if (restoring) {
            loading.visibility = View.VISIBLE

            presenter.mode = viewMode
            val id = screenerId
            val title = screenerTitle
            val request = ScreenerRequestFactory(presenter, id)
            val executor = presenter.executor
            val handler = MyScreenerNameHandler(presenter, presenter.context, presenter.fragment, title)
            executor.execute(HttpMethod.GET, request, handler)
        } else {
            // Reads the criterion and index saved by onClick. -1 or a missing or unparsable
            // criterion means nothing to merge.
            val i = settings.prefs.prefs.getInt("STOCK_SCREENER.EDIT_CRITERIA_POSITION", -1)
            val store = settings.prefs
            val gson = Gson()
            val key = "STOCK_SCREENER.CRITERIA".replace("/", "SlashSign")
            val prefs = store.prefs
            var criteria: Criterion? = null
            val json = prefs.getString(key, null)
            val parsed: Any? = if (json != null) {
                GsonDecoder.fromJson(Criterion::class.java, gson, json)
            } else {
                null
            }
            if (parsed != null) {
                criteria = parsed as Criterion
            }
            // Replaces the row only if the index is in range. For example, index 2 with three rows
            // updates the third holder and list entry, then rebinds it.
            if(i >= 0 && criteria != null && criteriaItems.size > i) {
                val criteriaView = criteriaItems[i]
                criteriaView.criteria = criteria
                criteriaList.criteria!![i] = criteria
                criteriaView.bind()
            }
        }


        // Clearing the flag makes later onVisible calls, such as the return from the criterion
        // page, take the merge branch instead of reloading.
        restoring = false
    }


    /**
     * Marks the data as loaded and reruns onVisible.
     */
    override fun textSelectedColors() {
        dataLoaded = true
        onVisible()
    }
}
