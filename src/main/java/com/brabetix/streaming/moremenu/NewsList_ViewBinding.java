/*
 * Wires the NewsList fields to views in the layout and attaches debouncing click listeners to five
 * views plus the back button. Each listener forwards to the NewsList method of the same purpose.
 * Views that get a listener are also kept in fields here, so unbind can detach those listeners.
 * Every lookup is required, so a missing view or a wrong type throws at once with the quoted
 * description. unbind clears the fields and listeners, and it can run only once.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NewsList_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public NewsList target;

    /**
     * The clickable views are held here because back has no NewsList field, and unbind still needs
     * each view to detach its listener.
     */
    public View langLabelView;
    public View enFlagView;
    public View thFlagView;
    public View typePickerView;
    public View typeLabelView;
    public View backView;

    public NewsList_ViewBinding(NewsList target, View source) {
        this.target = target;

        target.titleLabel = Utils.findRequiredViewAsType(source, R.id.mo_news_fm_title, "field 'titleLabel'",
                TextView.class);

        // One lookup serves both the langLabel field and the click handler, so the view is fetched
        // once and reused.
        View view = Utils.findRequiredView(source, R.id.mo_news_change_lang,
                "field 'langLabel' and method 'changeLanguageButtonDidClick'");
        // castView throws if the view found under this id is not a Button.
        target.langLabel = Utils.castView(view, R.id.mo_news_change_lang, "field 'langLabel'", Button.class);
        langLabelView = view;
        view.setOnClickListener(new ChangeLanguageClickListener(target));

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.changeLanguageView = Utils.findRequiredViewAsType(source, R.id.change_language_view,
                "field 'changeLanguageView'", LinearLayout.class);


        view = Utils.findRequiredView(source, R.id.en_flag, "field 'enFlag' and method 'enFlagDidClick'");
        target.enFlag = Utils.castView(view, R.id.en_flag, "field 'enFlag'", ImageView.class);
        enFlagView = view;
        view.setOnClickListener(new EnFlagClickListener(target));


        view = Utils.findRequiredView(source, R.id.th_flag, "field 'thFlag' and method 'thFlagDidClick'");
        target.thFlag = Utils.castView(view, R.id.th_flag, "field 'thFlag'", ImageView.class);
        thFlagView = view;
        view.setOnClickListener(new ThFlagClickListener(target));


        view = Utils.findRequiredView(source, R.id.mo_news_type_picker,
                "field 'typePicker' and method 'newsTypePickerDidClick'");
        target.typePicker = Utils.castView(view, R.id.mo_news_type_picker, "field 'typePicker'", ImageView.class);
        typePickerView = view;
        view.setOnClickListener(new NewsTypePickerClickListener(target));


        view = Utils.findRequiredView(source, R.id.mo_news_fm_type,
                "field 'typeLabel' and method 'newsTypeLabelDidClick'");
        target.typeLabel = Utils.castView(view, R.id.mo_news_fm_type, "field 'typeLabel'", TextView.class);
        typeLabelView = view;
        view.setOnClickListener(new NewsTypeLabelClickListener(target));


        target.loadingView = Utils.findRequiredView(source, R.id.news_loading, "field 'loadingView'");

        // The back button gets only a listener and no field on NewsList.
        view = Utils.findRequiredView(source, R.id.button_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new BackClickListener(target));
    }

    @Override
    public final void unbind() {
        NewsList target = this.target;
        // Throwing here stops a second unbind from reaching the listener-view fields, which were
        // already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleLabel = null;
        target.langLabel = null;
        target.listView = null;
        target.changeLanguageView = null;
        target.enFlag = null;
        target.thFlag = null;
        target.typePicker = null;
        target.typeLabel = null;
        target.loadingView = null;

        // Removing listeners drops each view's reference to a listener that holds the NewsList.
        langLabelView.setOnClickListener(null);
        langLabelView = null;

        enFlagView.setOnClickListener(null);
        enFlagView = null;

        thFlagView.setOnClickListener(null);
        thFlagView = null;

        typePickerView.setOnClickListener(null);
        typePickerView = null;

        typeLabelView.setOnClickListener(null);
        typeLabelView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
