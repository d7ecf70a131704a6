/*
 * Runs a popup with four step buttons that add to or subtract from a whole-number volume typed
 * into a bound field. bind must run first: it stores the field, activity and anchor tag that
 * alignToAnchor, adjustVolume and dismiss all read. setupSmartVol picks the step sizes from a
 * quote's status or from mode, writes them onto the buttons and attaches their click listeners;
 * reset removes those listeners. adjustVolume parses the field, applies a step and keeps the
 * result at zero or above. Subclasses override show and alignToAnchor to place the popup
 * differently.
 */
package com.brabetix.streaming.buysell.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.backtest.FocusChangeHandler;
import app.clickorder.QuickVolumeEditorActionListener;
import app.payoff.ActionClickListener;
import app.tabs.FocusChangeListener;
import app.text.ThousandsSeparatorWatcher;
import app.ui.ActionClickListener5;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler3;
import app.ui.SecondaryClickDispatcher;

import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.R;

/**
 * The constructor fails fast when the inflated layout lacks any required view, so the final button
 * fields are never left null.
 */
public class QuickVolumeDialog extends FrameLayout {

    public final Button closeButton;

    public final Button minusButton;

    public final Button plusButton;

    public final Button minusMoreButton;

    public final Button plusMoreButton;

    public Activity activity;

    public EditText editText;

    public String viewTag;

    /**
     * When no quote is given, mode 1 or 2 selects steps of 1 and 10; any other value selects 100
     * and 1000.
     */
    public int mode;

    /**
     * The step pairs are set together in setupSmartVol; the negative ones always mirror the
     * positive ones.
     */
    public long smallStep;

    public long largeStep;

    public long negativeSmallStep;

    public long negativeLargeStep;

    public QuickVolumeDialogListener listener;

    public static final int DEFAULT_MODE = 0;

    public interface QuickVolumeDialogListener {
        void onDismissed();
        void onShown();
    }

    public QuickVolumeDialog(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        // The layout is inflated without attaching and then added, so it becomes this frame's only
        // child.
        View view = LayoutInflater.from(ctx).inflate(R.layout.bs_quick_volume, this, false);
        addView(view);

        // missingId tracks the view being looked up so a missing one can be reported
        int missingId = R.id.quick_volume_frame;
        if (ViewBindings.findChildViewById(view, R.id.quick_volume_frame) != null) {
            missingId = R.id.vol_close_btn;
            Button c = ViewBindings.findChildViewById(view, R.id.vol_close_btn);
            if (c != null) {
                missingId = R.id.vol_minus;
                Button mpbtn = ViewBindings.findChildViewById(view, R.id.vol_minus);
                if (mpbtn != null) {
                    missingId = R.id.vol_minus_more;
                    Button lmbtn = ViewBindings.findChildViewById(view, R.id.vol_minus_more);
                    if (lmbtn != null) {
                        missingId = R.id.vol_plus;
                        Button ppbtn = ViewBindings.findChildViewById(view, R.id.vol_plus);
                        if (ppbtn != null) {
                            missingId = R.id.vol_plus_more;
                            Button lpbtn = ViewBindings.findChildViewById(view, R.id.vol_plus_more);
                            if (lpbtn != null) {
                                closeButton = c;
                                minusButton = mpbtn;
                                plusButton = ppbtn;
                                minusMoreButton = lmbtn;
                                plusMoreButton = lpbtn;
                                // Returning here is the only way out that assigns the final
                                // buttons; every other path falls through to the throw.
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void show() {
        // Passing null makes the step sizes follow mode. This base show does not call the
        // listener's onShown.
        setupSmartVol(null);
        setVisibility(VISIBLE);
    }

    public void alignToAnchor(){

        View editText = this.editText;
        String tag = this.viewTag;
        int[] location = new int[2];
        editText.getRootView().findViewWithTag(tag).getLocationOnScreen(location);
        float anchorYPosition = (float) location[1];
        float dialogHeight = 0.0f;
        location = new int[2];
        editText.getLocationOnScreen(location);
        // With field height 48, field screen y 500 and anchor y 100, this gives Y = 448, just
        // under the field relative to the anchor.
        setY((dialogHeight + ((float) editText.getHeight())) + ((float) (location[1] - ((int) anchorYPosition))));
    }

    public final void bind(EditText editText, FragmentActivity activity, String viewTag) {
        this.activity = activity;
        this.editText = editText;
        this.viewTag = viewTag;

        closeButton.setOnClickListener(new SecondaryClickDispatcher(editText, 16));
        editText.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
        editText.setOnEditorActionListener(new QuickVolumeEditorActionListener(this, editText));
        setOnFocusChangeListener(new FocusChangeListener(this, 2));
        // addTextChangedListener appends, so every bind call adds one more watcher to the field.
        editText.addTextChangedListener(new ThousandsSeparatorWatcher(editText));

    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setQuickVolumeDialogListener(QuickVolumeDialogListener quickVolumeDialogListener) {
        this.listener = quickVolumeDialogListener;
    }

    @SuppressLint("SetTextI18n")
    public void setupSmartVol(SessionMessage quote) {
        // Positioning runs first and reads editText and viewTag, so bind must have been called.
        alignToAnchor();

        if (quote != null){
            // A quote with status 0 gets steps of 100 and 1000; any other status gets 1 and 10.
            if (quote.status == 0) {
                this.smallStep = (long) 100;
                this.largeStep = (long) 1000;
                this.negativeSmallStep = (long) -100;
                this.negativeLargeStep = (long) -1000;
            } else {
                this.smallStep = (long) 1;
                this.largeStep = (long) 10;
                this.negativeSmallStep = (long) -1;
                this.negativeLargeStep = (long) -10;
            }
        } else if (this.mode == 1 || this.mode == 2) {
            this.smallStep = (long) 1;
            this.largeStep = (long) 10;
            this.negativeSmallStep = (long) -1;
            this.negativeLargeStep = (long) -10;
        } else {
            this.smallStep = (long) 100;
            this.largeStep = (long) 1000;
            this.negativeSmallStep = (long) -100;
            this.negativeLargeStep = (long) -1000;
        }

        // The labels show the absolute values of the steps, so the minus buttons read "100" rather
        // than "-100".
        String valueOf = "" + Math.abs(this.negativeSmallStep);
        this.minusButton.setText(valueOf);
        this.minusButton.setOnClickListener(new ActionClickListener(this, 23));
        valueOf = "" + Math.abs(this.smallStep);
        this.plusButton.setText(valueOf);
        this.plusButton.setOnClickListener(new ClickHandler3(this, 26));
        valueOf = "" + Math.abs(this.negativeLargeStep);
        this.minusMoreButton.setText(valueOf);
        this.minusMoreButton.setOnClickListener(new ActionClickListener5(this, 19));
        valueOf = "" + Math.abs(this.largeStep);
        this.plusMoreButton.setText(valueOf);
        this.plusMoreButton.setOnClickListener(new ClickDispatcher(this,  18));
    }

    @SuppressLint("SetTextI18n")
    public final void adjustVolume(long delta) {

        long volume = 0;
        try {
            // Commas are removed before parsing. If the text is empty or not a number, the
            // exception is logged and the volume counts as 0.
            volume = Long.parseLong(editText.getText().toString().replaceAll(",",""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        volume = volume + delta;
        // Results below zero are clamped. For example, "1,250" with delta -1000 gives "250", while
        // an empty field with delta -100 gives "0".
        if (volume >= 0) {
            editText.setText(volume + "");
        } else {
            editText.setText("0");
        }
        // The caret is kept at the end after the text is replaced.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Like QuickPriceDialog.reset: the step buttons do nothing until setupSmartVol runs again for
     * the next quote.
     */
    public final void reset() {
        minusButton.setOnClickListener(null);
        plusButton.setOnClickListener(null);
        minusMoreButton.setOnClickListener(null);
        plusMoreButton.setOnClickListener(null);
    }

    public final void dismiss() {
        EditText editText = this.editText;
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        setVisibility(GONE);
        if (this.listener != null) {
            // onDismissed fires only after the popup is hidden.
            this.listener.onDismissed();
        }
    }

    /** The older order forms' listener: done when the dialog is dismissed, edit requested when it shows. */
    public interface Listener {
        void onQuickVolumeDone();
        void onVolumeEditRequested();
    }

    public void setQuickVolumeDialogListener(final Listener l) {
        // Wraps the older listener in the current interface. Both overloads write the same field,
        // so the latest call replaces any earlier listener.
        setQuickVolumeDialogListener(new QuickVolumeDialogListener() {
            @Override
            public void onDismissed() {
                l.onQuickVolumeDone();
            }

            @Override
            public void onShown() {
                l.onVolumeEditRequested();
            }
        });
    }

    public final void setupQuickVolumeDialog(EditText editText, FragmentActivity activity, String viewTag) {
        bind(editText, activity, viewTag);
    }

    public final void hide() {
        dismiss();
    }
}
