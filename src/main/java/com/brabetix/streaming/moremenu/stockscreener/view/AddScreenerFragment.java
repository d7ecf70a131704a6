/*
 * Shows a form for creating a stock screener (viewMode 1) or editing one (any other mode), with a
 * name, a description and one row per criterion. Page parameters live in static fields. They are
 * saved in onSaveInstanceState and restored in onCreate, which also sets pendingLoad. When
 * pendingLoad is set, onPageResume asks the presenter to fetch the screener; showScreener then
 * fills the form and builds the CriteriaView rows. Tapping a row stores that criterion and its
 * index in shared preferences and opens the criteria page. The next resume runs with pendingLoad
 * false, so it copies the edited criterion back into the same index. Save validates the name, then
 * creates or updates through the presenter. Delete asks for confirmation first.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import presenter.ScreenerPresenter;
import presenter.FetchCallback;
import presenter.FetchTask;
import presenter.CreateCallback;
import presenter.CreateTask;
import presenter.UpdateCallback;
import presenter.UpdateTask;
import presenter.DeleteCallback;
import presenter.DeleteTask;

import util.AlertUtils;
import util.ConfirmClickListener;
import util.CancelClickListener;
import ib.ScreenerCache;
import rd.ViewUtils;

import app.message.ResultHandler;

import model.Screener;
import model.ScreenerDto;
import model.StockCriteria;

import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.session2.Session;
import qf.PositionSpinnerListener;
import keyboard.KeyboardUtil;
import base.BaseFragment;
import app.screener2.ScreenerDetailStore;
import preference.CriteriaStore;
import preference.ScreenerPreferences;
import listener.TitleEditorActionListener;
import handler.ResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddScreenerFragment
extends BaseFragment
implements View.OnClickListener, ScreenerPresenter.View {
    /**
     * Static and shared by every instance. 1 selects add mode; any other value selects edit mode,
     * which affects the screen name, the title, the delete button and whether save creates or
     * updates.
     */
    public static int viewMode = 1;
    /**
     * Page number that goBack passes to openPage.
     */
    public static int backPage = 15;
    /**
     * Used as the id for fetch, update and delete requests, and reported in edit-mode tracking.
     */
    public static String screenerId;
    /**
     * 2 means a user-owned screener ("My Screener" / MY_SCREENER); any other value is treated as a
     * quick screener.
     */
    public static int screenerType;
    public static String screenerTitle;
    /**
     * True means the next onPageResume fetches the screener from the server; false means resume is
     * returning from the criteria page and applies the edited criterion.
     */
    public static boolean pendingLoad;

    @BindView(R.id.group_criteria)
    LinearLayout groupCriteria;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_description)
    EditText editDescription;
    @BindView(R.id.loading)
    View viewLoadin;
    @BindView(R.id.text_Criteria)
    TextView textCriteria;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.button_delete)
    View buttonDelete;
    @BindView(R.id.content_view)
    View contentView;
    /**
     * Receives focus when the content area is tapped, which takes focus off the text fields.
     */
    @BindView(R.id.focus)
    EditText focus;

    public Typeface typeface;
    public Screener screener;
    /**
     * Kept parallel to screener.getCriteria(): index i in both lists refers to the same criterion,
     * and row i carries i as its tag.
     */
    public ArrayList<CriteriaView> criteriaViews;
    public ScreenerPreferences tracker;
    public MainActivity mainActivity;
    public String screenerKind;
    public CriteriaStore preferenceHelper;
    public ScreenerCache screenerManager;
    /**
     * Passed to the presenter; its helper is also used as the dispatcher when showError shows a
     * message.
     */
    public final ResultHandler dataService = ResultHandler.instance;


    public ScreenerPresenter presenter;


    @Override
    public String getScreenName() {
        // Any viewMode other than 1 is reported as the edit screen.
        return (viewMode == 1) ? "STOCK_SCREENER-ADD" : "STOCK_SCREENER-EDIT";
    }

    @Override
    public Map<String, String> getTrackingParams() {
        // In add mode only the template title is tracked. In edit mode, screenerType 2 with id
        // "42" yields {screenerType: "My Screener", screenerId: "42"}.
        if (viewMode == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("templateName", screenerTitle);
            return map;
        } else {
            String type;
            if (2 == screenerType) {
                type = "My Screener";
            } else {
                type = "Quick Screener";
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("screenerType", type);
            map.put("screenerId", screenerId);
            return map;
        }
    }

    @Override
    public void onPageStart() {
        // Marks the page visible before running the shared resume logic.
        this.visible = true;
        onPageResume();
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // The keyboard is hidden first; add mode may show it again further down.
        ViewUtils.hideKeyboard(getActivity(), contentView);
        preferenceHelper.setMode(17);
        screenerKind = (2 == screenerType) ? "MY_SCREENER" : "QUICK_SCREENER";
        // On a fresh load the content stays hidden until showScreener runs. Title text and
        // delete-button visibility depend on the mode.
        if (pendingLoad) {
            contentView.setVisibility(View.GONE);
            if (viewMode == 1) {
                textTitle.setText(R.string.label_add_screener);
                buttonDelete.setVisibility(View.GONE);
            } else {
                textTitle.setText(R.string.lable_edit_screener);
                buttonDelete.setVisibility(View.VISIBLE);
            }
        }
        // Only a fresh add form forces the soft keyboard up and puts the cursor in the title
        // field.
        if (pendingLoad && viewMode == 1) {
            ((InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            editTitle.requestFocus();
        }
        if (!pendingLoad) {
            // Returning from the criteria page: apply the edited criteria
            int pos = preferenceHelper.preferences.sharedPreferences.getInt("STOCK_SCREENER.EDIT_CRITERIA_POSITION", -1);
            StockCriteria criteria = preferenceHelper.getSelectedCriteria();
            // A stored position of -1 means none was saved. The bounds check stops a stale
            // position from indexing past the current rows. Both the row and the screener's list
            // are updated, so a later save sends the edited criterion.
            if (pos >= 0 && criteria != null && criteriaViews.size() > pos) {
                CriteriaView view = criteriaViews.get(pos);
                view.criteria = criteria;
                screener.getCriteria().set(pos, criteria);
                view.refresh();
            }
        } else {
            // Shows the loading view and copies the mode into the presenter. It then sends a GET
            // built from the static id, and the callback receives the title as well.
            viewLoadin.setVisibility(View.VISIBLE);
            ScreenerPresenter presenter = this.presenter;
            presenter.mode = AddScreenerFragment.viewMode;
            String id = AddScreenerFragment.screenerId;
            String title = AddScreenerFragment.screenerTitle;
            FetchTask task = new FetchTask(presenter, id);
            FetchCallback callback = new FetchCallback(presenter, presenter.view, presenter.context, title);
            presenter.requester.request(HttpMethod.GET, task, callback);
        }
        // Cleared after either branch, so later resumes take the return-from-criteria path until
        // onCreate sets the flag again.
        pendingLoad = false;
    }

    public void showScreener(Screener screener, int size) {
        // Results that arrive after the fragment has detached are dropped.
        if (getActivity() == null) { return; }
        this.screener = screener;
        viewLoadin.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        editTitle.setText(screener.getName());
        KeyboardUtil.showKeyboard(editTitle);
        editDescription.setText(screener.getDescription());
        // Old rows are cleared from both the list and the container first, so showing a screener
        // again does not duplicate rows.
        criteriaViews.clear();
        groupCriteria.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < screener.getCriteria().size(); i++) {
            StockCriteria criteria = screener.getCriteria().get(i);
            CriteriaView view = new CriteriaView(inflater, typeface, criteria);
            criteriaViews.add(view);
            groupCriteria.addView(view.rootView);
            // The tag holds the row's index, which onClick uses to find the criterion.
            view.rootView.setTag(i);
            view.rootView.setOnClickListener(this);
        }
    }

    @Override
    public void showError(String message) {
        // Skipped when detached. Otherwise the loading view is hidden so an error does not leave
        // the spinner running.
        if (getActivity() == null) { return; }
        viewLoadin.setVisibility(View.GONE);
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) dataService.helper);
    }

    @OnClick(R.id.button_delete)
    public void deleteScreener() {
        ViewUtils.hideKeyboard(getActivity(), contentView);
        // Nothing can be deleted before a screener has loaded.
        if (screener == null) { return; }
        // For a screener named "Growth" the message is the confirm label followed by " \"Growth\"
        // ?".
        String message = getString(R.string.label_delete_confirm) + " \"" + screener.getName() + "\" ?";

        FragmentActivity activity = getActivity();
        String title = getString(R.string.title_delete_confirmation);
        AlertUtils.Callback listener = new AlertUtils.Callback() {
            @Override
            public void onConfirm() {
                // Runs only when the user confirms. It sends a DELETE request for the static
                // screenerId.
                ScreenerPresenter presenter = AddScreenerFragment.this.presenter;
                String id = AddScreenerFragment.screenerId;
                DeleteTask task = new DeleteTask(presenter, id);
                DeleteCallback callback = new DeleteCallback(presenter, presenter.view, presenter.context, id);
                presenter.requester.request(HttpMethod.DELETE, task, callback);
            }
        };
        int type = AlertUtils.DEFAULT_TYPE;
        // Failures while building or showing the dialog are logged rather than thrown, so no
        // confirmation appears and nothing is deleted.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.confirm, new ConfirmClickListener(listener));
            builder.setNegativeButton(R.string.cancel, new CancelClickListener(listener));
            builder.show();
        } catch (Exception e) {
            Log.e("f", "showConfirmCancel: error " + e.getMessage(), e);
        }
    }

    @OnClick(R.id.text_save)
    public void doSave() {
        ViewUtils.hideKeyboard(getActivity(), contentView);
        // Save is ignored until a screener has loaded.
        if (screener == null) { return; }
        // This is set before validation, so it changes even when the save is then rejected.
        screenerManager.kind = 1;
        // Input is trimmed, so a title of only spaces becomes "" and fails validation.
        String name = editTitle.getText().toString().trim();
        String desc = editDescription.getText().toString().trim();
        Pair<Boolean, String> validation = validate(name, desc);
        if (!validation.first) {
            showError(validation.second);
            return;
        }
        screener.setName(name);
        screener.setDescription(desc);
        // Both branches set the store's refreshed flag before sending. Add mode submits a
        // CreateTask with code 3. Edit mode stamps the static id onto the DTO and sends a PUT.
        if (viewMode == 1) {
            ScreenerDetailStore.getInstance().refreshed = true;
            ScreenerPresenter presenter = this.presenter;
            ScreenerDto dto = ScreenerPresenter.toDto(this.screener);
            CreateTask task = new CreateTask(dto);
            CreateCallback callback = new CreateCallback(presenter, presenter.view, presenter.context, dto);
            presenter.requester.submit(3, task, callback);
        } else {
            ScreenerDetailStore.getInstance().refreshed = true;
            ScreenerPresenter presenter = this.presenter;
            String id = AddScreenerFragment.screenerId;
            ScreenerDto dto = ScreenerPresenter.toDto(this.screener);
            dto.setId(id);
            UpdateTask task = new UpdateTask(dto, id);
            UpdateCallback callback = new UpdateCallback(presenter, presenter.view, presenter.context, id);
            presenter.requester.request(HttpMethod.PUT, task, callback);
        }
    }

    @OnClick(R.id.text_cancel)
    public void goBack() {
        ViewUtils.hideKeyboard(getActivity(), contentView);
        // Returns to the page stored in backPage, using the menu icon resource from the current
        // session.
        mainActivity.openPage(Session.getInstance().searchHistory.menuConfig.iconResourceId, backPage, false);
    }

    @OnClick(R.id.content_view)
    public void hideKeyboard() {
        ViewUtils.hideKeyboard(getActivity(), contentView);
        // Tapping the content area moves focus away from the input fields.
        focus.requestFocus();
    }

    /**
     * Only the name is checked: an empty name gives (false, message) and anything else gives
     * (true, null). The description is accepted as it is.
     */
    static Pair<Boolean, String> validate(String name, String desc) {
        if (name.length() <= 0) {
            return new Pair<>(false, "Please enter My Screener name.");
        }
        return new Pair<>(true, null);
    }

    @Override
    public void onClick(View v) {
        ViewUtils.hideKeyboard(getActivity(), contentView);
        // The tag is the Integer index that showScreener set on the row.
        int pos = (int) v.getTag();
        StockCriteria criteria = screener.getCriteria().get(pos);
        // Cleared so that coming back from the criteria page applies the edit instead of fetching
        // the screener again.
        pendingLoad = false;
        preferenceHelper.preferences.saveCriteria(criteria, "STOCK_SCREENER.CRITERIA");
        SharedPreferences.Editor editor = preferenceHelper.preferences.sharedPreferences.edit();
        editor.putInt("STOCK_SCREENER.EDIT_CRITERIA_POSITION", pos);
        // commit writes synchronously, so the position is already stored when the criteria page
        // opens and when onPageResume later reads it.
        editor.commit();
        mainActivity.openPage(Session.getInstance().searchHistory.menuConfig.iconResourceId, 19, false);

    }

    @Override
    public void onServerError() {
        if (getActivity() == null) { return; }
        showError(getString(R.string.cannot_connectserver));
    }

    @Override
    public void onConnectFailed() {
        if (getActivity() == null) { return; }
        showError(getString(R.string.cannot_connectserver));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mo_add_screener, container, false);
        ButterKnife.bind(this, view);
        editTitle.setTypeface(typeface);
        editDescription.setTypeface(typeface);
        textCriteria.setTypeface(typeface);
        editTitle.setOnEditorActionListener(new TitleEditorActionListener(this, editTitle));
        tracker = new ScreenerPreferences(getContext());
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("id", null) != null) {
            viewMode = savedInstanceState.getInt("viewMode");
            backPage = savedInstanceState.getInt("backPage");
            screenerId = savedInstanceState.getString("id", null);
            screenerType = savedInstanceState.getInt("type");
            screenerTitle = savedInstanceState.getString("title", null);
            pendingLoad = true;
        }
        ResponseHandler responseHandler = new ResponseHandler();
        presenter = new ScreenerPresenter(
                getActivity(),
                this,
                dataService,
                new PositionSpinnerListener(18),
                responseHandler
        );
        criteriaViews = new ArrayList<>();
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf");
        mainActivity = (MainActivity) getActivity();
        preferenceHelper = new CriteriaStore(mainActivity);
        screenerManager = ScreenerCache.getInstance();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("viewMode", viewMode);
        outState.putInt("backPage", backPage);
        outState.putString("id", screenerId);
        outState.putInt("type", screenerType);
        outState.putString("title", screenerTitle);
    }

}
