/*
 * Shows a form for creating or editing a stock screener: a title, a description and one checkable
 * row per criterion from a server template. The mode and the target screener live in static
 * fields, set by setEditParams or restored from saved state. reloadPending decides whether the
 * next resume fetches a fresh template or only merges back a criterion edited on another page. The
 * presenter reports back through the ScreenerView methods, which fill the form, post errors on the
 * event bus, or switch MainActivity to another page.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import app.event.ErrorMessage;
import com.brabetix.streaming.mymenu.dca.util.FocusHelper;
import com.brabetix.streaming.mymenu.stockscreener.holder.CurrentScreener;
import com.brabetix.streaming.mymenu.stockscreener.holder.CurrentScreenerHolder;
import com.brabetix.streaming.mymenu.stockscreener.model.AddScreenerResponse;
import com.brabetix.streaming.mymenu.stockscreener.model.Criteria;
import com.brabetix.streaming.mymenu.stockscreener.model.TemplateResponse;
import com.brabetix.streaming.mymenu.stockscreener.network.StockScreenerApi;
import com.brabetix.streaming.mymenu.stockscreener.presenter.ScreenerPresenter;
import com.brabetix.streaming.mymenu.stockscreener.cache.CriteriaCache;
import com.brabetix.streaming.mymenu.stockscreener.preference.ExpandPreferences;
import com.brabetix.streaming.mymenu.stockscreener.utils.ConfirmDialog;
import com.brabetix.streaming.mymenu.stockscreener.utils.DialogUtils;
import com.brabetix.streaming.mymenu.stockscreener.utils.ScreenerSessionState;
import com.brabetix.streaming.security.JWTTokenSession;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.view.StreamingSubTabFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddScreenerFragment extends StreamingSubTabFragment implements View.OnClickListener, ScreenerPresenter.ScreenerView {

    // 1 = add mode, anything else = edit mode
    private static int viewMode = 1;
    /**
     * Page to return to on cancel; defaults to 17. These statics are shared by every instance and
     * outlive any one fragment, so the next showing uses whatever setEditParams or onCreate stored
     * last.
     */
    private static int backPage = 17;
    private static String screenerId;
    private static int screenerType;
    private static String screenerTitle;

    /**
     * True when the next resume must reset the form and refetch the template. It is cleared at the
     * end of doResumeFragment and before leaving for the criterion editor.
     */
    private static boolean reloadPending;

    /**
     * Fixes the mode and target screener for every instance and forces a full reload on the next
     * resume, so it is meant to run before this page is shown.
     */
    public static void setEditParams(int viewMode, int backPage, String screenerId, int screenerType, String screenerTitle) {
        AddScreenerFragment.viewMode = viewMode;
        AddScreenerFragment.backPage = backPage;
        AddScreenerFragment.screenerId = screenerId;
        AddScreenerFragment.screenerType = screenerType;
        AddScreenerFragment.screenerTitle = screenerTitle;

        reloadPending = true;
    }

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

    @BindView(R.id.focus)
    EditText focus;

    /**
     * Kept in the same order as template.getCriteria(), so one row index serves both lists.
     */
    private ArrayList<CriteriaView> criteriaViews;

    /**
     * Null until showTemplate runs; doSave and deleteScreener return early while it is null.
     */
    private TemplateResponse template;

    private final R2d2Client eventBus = EventDispatcher.getClient();

    private ScreenerPresenter presenter;

    private Typeface typeface;
    private MainActivity mainActivity;
    private CriteriaCache criteriaCache;
    private ScreenerSessionState criteriaSettings;
    private ExpandPreferences analytics;
    private String screenerTypeName;

    /**
     * Stores only the tab and sub-tab indexes as arguments; the screener to show comes from the
     * statics.
     */
    public static AddScreenerFragment newInstance(int tabIndex, int subTabIndex) {

        AddScreenerFragment fragment = new AddScreenerFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", subTabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Restores the statics only when a screener id was saved, and then forces a reload. With
        // no saved id, the current static values are kept.
        if (savedInstanceState != null) {
            String s = savedInstanceState.getString("id", null);
            if (s != null) {
                viewMode = savedInstanceState.getInt("viewMode");
                backPage = savedInstanceState.getInt("backPage");
                screenerId = savedInstanceState.getString("id", null);
                screenerType = savedInstanceState.getInt("type");
                screenerTitle = savedInstanceState.getString("title", null);

                reloadPending = true;
            }
        }

        presenter = new ScreenerPresenter(getActivity(), this, this.eventBus, new StockScreenerApi(), new JWTTokenSession());
        criteriaViews = new ArrayList<>();

        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DB-Helvethaica-X-v3.2.ttf");
        mainActivity = (MainActivity) getActivity();
        criteriaCache = new CriteriaCache(mainActivity);
        criteriaSettings = ScreenerSessionState.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fm_mo_add_screener, container, false);
        ButterKnife.bind(this, view);

        editTitle.setTypeface(typeface);
        editDescription.setTypeface(typeface);
        textCriteria.setTypeface(typeface);
        // On the keyboard's Done action the title is trimmed in place and the keyboard closed.
        // Returning true consumes that action; any other action returns false and gets default
        // handling.
        editTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.setText(v.getText().toString().trim());
                    DialogUtils.hideKeyboard(getActivity(), v);
                    return true;
                }
                return false;
            }
        });

        analytics = new ExpandPreferences(getContext());

        return view;
    }

    @Override
    public final void doResumeFragment() {
        super.doResumeFragment();

        DialogUtils.hideKeyboard(getActivity(), contentView);

        criteriaCache.setCurrentPage(19);
        // Screener type 2 maps to MY_SCREENER and any other value to QUICK_SCREENER. The name
        // forms part of the expand-state keys written on add, update and delete.
        screenerTypeName = screenerType == 2 ? "MY_SCREENER" : "QUICK_SCREENER";

        if (reloadPending) {
            // The form stays hidden until a template arrives. The header and the delete button
            // follow the mode, with viewMode 1 meaning add and any other value meaning edit.
            contentView.setVisibility(View.GONE);

            if (viewMode == 1) {
                textTitle.setText(R.string.label_add_screener);
                buttonDelete.setVisibility(View.GONE);
            } else {
                textTitle.setText(R.string.lable_edit_screener);
                buttonDelete.setVisibility(View.VISIBLE);
            }

        }

        // Only a fresh add opens the soft keyboard and focuses the title, so returning from a
        // criterion edit leaves the keyboard closed.
        if (reloadPending && viewMode == 1) {
            ((InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            editTitle.requestFocus();
        }

        // The presenter is given the current mode before the template request is sent. The loading
        // view shown here is hidden again by showTemplate or showError.
        if (reloadPending) {
            viewLoadin.setVisibility(View.VISIBLE);
            presenter.viewMode = viewMode;
            ScreenerPresenter.TemplateCallback onTemplate = new ScreenerPresenter.TemplateCallback(presenter, screenerId);
            presenter.api.get(3, onTemplate, new ScreenerPresenter.TemplateErrorCallback(presenter,
                    presenter.screenerView, presenter.activity, screenerTitle));
        } else {

            // On return from the criterion editor, onClick has already stored the row position and
            // the criterion. The edited criterion read back here replaces that row in both the
            // view and the template, so a later save sends it. A position of -1 or a missing
            // criterion means there is nothing to merge.
            int selectedPosition = criteriaCache.preferences.sharedPreferences.getInt("STOCK_SCREENER.EDIT_CRITERIA_POSITION", -1);
            Criteria criteria = criteriaCache.getEditCriteria();

            if (selectedPosition >= 0 && criteria != null) {

                // Guards against a stale position, for example 4 stored while only 3 rows exist,
                // which would otherwise make get throw.
                if (criteriaViews.size() <= selectedPosition) return;

                CriteriaView view = criteriaViews.get(selectedPosition);
                view.criteria = criteria;
                template.getCriteria().set(selectedPosition, criteria);
                view.refresh();
            }
        }

        // Cleared after both branches, so a plain resume without setEditParams or a restore keeps
        // the form as it is.
        reloadPending = false;
    }

    @OnClick(R.id.text_cancel)
    public void goBack() {
        DialogUtils.hideKeyboard(getActivity(), contentView);
        mainActivity.showPage(UserSession.getInstance().customizeManager.getMymenuPosition(), backPage, false);
    }


    @OnClick(R.id.text_save)
    public void doSave() {
        DialogUtils.hideKeyboard(getActivity(), contentView);
        if (template == null) return;

        criteriaSettings.mode = 1;

        String title = editTitle.getText().toString().trim();
        String description = editDescription.getText().toString().trim();

        Pair<Boolean, String> pair;
        // Only the title is required, and it is checked after trimming: a title of spaces shows
        // the error and nothing is sent. The description may be empty.
        if (title.length() <= 0) {
            pair = new Pair<>(false, "Please enter My Screener name.");
        } else {
            pair = new Pair<>(true, null);
        }

        if (!pair.first) {
            showError(pair.second);
            return;
        }

        template.setTitle(title);
        template.setDescription(description);

        // Both paths flag the holder for reload before the request. Add mode creates a new
        // screener; edit mode updates the one in screenerId.
        if (viewMode == 1) {
            CurrentScreenerHolder.getInstance().needsReload = true;
            presenter.addScreener(template);

        } else {
            CurrentScreenerHolder.getInstance().needsReload = true;
            presenter.updateScreener(template, screenerId);
        }
    }


    @OnClick(R.id.content_view)
    public void hideKeyboard() {
        DialogUtils.hideKeyboard(getActivity(), contentView);
        focus.requestFocus();
    }

    @OnClick(R.id.button_delete)
    public void deleteScreener() {
        DialogUtils.hideKeyboard(getActivity(), contentView);
        if (template == null) return;

        // Nothing is deleted until the user confirms; the prompt quotes the template's current
        // title.
        final String title = getString(R.string.label_delete_confirm) + " \"" + template.getTitle() + "\" ?";

        ConfirmDialog.show(getActivity(), getString(R.string.title_delete_confirmation), title, new ConfirmDialog.OnConfirmListener() {
            @Override
            public final void onConfirm() {
                ScreenerPresenter presenter = AddScreenerFragment.this.presenter;
                // Deletion targets screenerId as it stands when the user confirms, not when the
                // dialog opened.
                String id = screenerId;
                ScreenerPresenter.DeleteCallback onDeleted = new ScreenerPresenter.DeleteCallback(presenter, id);
                presenter.api.delete(3, onDeleted, new ScreenerPresenter.DeleteErrorCallback(presenter,
                        presenter.screenerView, presenter.activity, id));
            }
        });
    }


    @Override
    public final void onConnectionFailed() {
        // Presenter callbacks can arrive after the fragment has left its activity. Each one
        // returns early then, so no view or string lookup touches a detached fragment.
        if (getActivity() == null) return;
        showError(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onServerUnavailable() {
        if (getActivity() == null) return;
        showError(getString(R.string.cannot_connectserver));
    }


    @Override
    public final void showError(String error) {
        // Hides the loading view so a failed fetch or save does not leave it showing, then posts
        // the text as an ErrorMessage on the event bus.
        if (getActivity() == null) return;

        viewLoadin.setVisibility(View.GONE);
        eventBus.events().post(new ErrorMessage(error));
    }

    @Override
    public final void showTemplate(TemplateResponse response, int viewMode) {
        if (getActivity() == null) return;

        // Keeps the response object itself, so the criteria shown in the rows are the same objects
        // that doSave later sends.
        this.template = response;

        viewLoadin.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        editTitle.setText(template.getTitle());
        FocusHelper.placeCursorAtEnd(editTitle);
        editDescription.setText(template.getDescription());

        // Rebuilds every row from scratch, clearing the old views and the list first so positions
        // restart at 0.
        criteriaViews.clear();

        groupCriteria.removeAllViews();
        int criteriaSize = template.getCriteria().size();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (int i = 0; i < criteriaSize; i++) {

            Criteria each = template.getCriteria().get(i);
            CriteriaView view = new CriteriaView(inflater, typeface, viewMode, each);
            criteriaViews.add(view);
            View rootView = view.rootView;
            groupCriteria.addView(rootView);
            // The tag holds the row's index, which onClick reads back to find the criterion;
            // tapping the third row, for example, yields 2.
            rootView.setTag(i);
            rootView.setOnClickListener(this);
        }
    }

    @Override
    public final void onScreenerAdded(AddScreenerResponse response, String title) {
        if (getActivity() == null) return;

        // The new screener becomes the current one with type 2, its header is marked expanded for
        // this login, and MainActivity moves to page 18.
        String id = response.getData().getId();
        CurrentScreener currentScreener = new CurrentScreener(id, 2, title);
        CurrentScreenerHolder.getInstance().setCurrentScreener(currentScreener);

        String customerId = UserSession.getInstance().userLoginInfo.getLoginKey();
        analytics.setExpanded(true, customerId, screenerTypeName, id);

        mainActivity.showPage(UserSession.getInstance().customizeManager.getMymenuPosition(), 18, false);

    }

    @Override
    public final void onScreenerDeleted(String screenerId) {
        if (getActivity() == null) return;

        // Drops the stored expand flag, for example the key
        // STOCK_SCREENER.EXPAND_HEADER_MY_SCREENER_42 for screener 42, then returns to page 17.
        analytics.preferenceHelper.remove("STOCK_SCREENER.EXPAND_HEADER_" + screenerTypeName + "_" + screenerId);
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.showPage(UserSession.getInstance().customizeManager.getMymenuPosition(), 17, false);
    }

    @Override
    public final void onScreenerUpdated(String id) {
        if (getActivity() == null) return;

        // Uses the title held in the template, which doSave set from the trimmed input.
        String title = template.getTitle();
        CurrentScreener currentScreener = new CurrentScreener(id, 2, title);
        CurrentScreenerHolder.getInstance().setCurrentScreener(currentScreener);

        String customerId = UserSession.getInstance().userLoginInfo.getLoginKey();
        analytics.setExpanded(true, customerId, screenerTypeName, id);
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.showPage(UserSession.getInstance().customizeManager.getMymenuPosition(), 18, false);
    }


    @Override
    public void onClick(View view) {
        DialogUtils.hideKeyboard(getActivity(), contentView);
        // Rows carry their index as an Integer tag, set in showTemplate.
        int position = (int) view.getTag();
        Criteria clickCriteria = template.getCriteria().get(position);

        // Clearing the flag makes the next resume merge the edited criterion instead of
        // refetching. commit writes the position synchronously before the editor page 21 opens.
        reloadPending = false;
        criteriaCache.setEditCriteria(clickCriteria);
        SharedPreferences.Editor editor = criteriaCache.preferences.sharedPreferences.edit();
        editor.putInt("STOCK_SCREENER.EDIT_CRITERIA_POSITION", position);
        editor.commit();

        mainActivity.showPage(UserSession.getInstance().customizeManager.getMymenuPosition(), 21, false);
    }

    @Override
    public final void scheduleResumeCheck() {
        // Marks the fragment as started before running the same resume logic.
        fragmentStarted = true;
        doResumeFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the statics under the keys that onCreate reads back; a null id makes onCreate skip
        // the restore.
        outState.putInt("viewMode", viewMode);
        outState.putInt("backPage", backPage);
        outState.putString("id", screenerId);
        outState.putInt("type", screenerType);
        outState.putString("title", screenerTitle);
    }

    @Override
    public final Map<String, String> getAnalyticsParams() {

        // Add mode reports the template name; edit mode reports a readable screener type and the
        // screener id.
        if (viewMode == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("templateName", screenerTitle);
            return params;
        } else {
            String screenerTypeName = (screenerType == 2) ? "My Screener" : "Quick Screener";
            Map<String, String> params = new HashMap<>();
            params.put("screenerType", screenerTypeName);
            params.put("screenerId", screenerId);
            return params;
        }
    }

    @Override
    public final String getAnalyticsType() {
        return (viewMode == 1) ? "STOCK_SCREENER-ADD" : "STOCK_SCREENER-EDIT";
    }
}
