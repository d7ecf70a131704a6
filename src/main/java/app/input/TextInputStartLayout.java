/*
 * Builds and runs the leading strip of a Material text field: a horizontal row pinned to the start
 * edge, holding a checkable start icon followed by a prefix label. The constructor reads the
 * icon's tint, tint mode, drawable, description, checkable flag, minimum size and scale type, and
 * the prefix styling, from the styled attributes, then adds both children. Icon and prefix
 * visibility feed updateVisibility, which hides the whole row when neither shows and then calls
 * back into the owning TextInputLayout. The prefix padding is copied from the field's EditText
 * after each measure pass, so it follows the text's insets.
 */
package app.input;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.brabetix.streaming.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import chip.text.TintModes;
import font.ResourceHelper;
import o.TintTypedArray;

@SuppressLint({"ViewConstructor"})
public final class TextInputStartLayout extends LinearLayout {
    // When true, the prefix label stays hidden even if prefixText is set; only updateVisibility
    // reads it.
    public boolean prefixHidden;
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton startIcon;
    public final AppCompatTextView prefixTextView;
    public View.OnLongClickListener startIconLongClickListener;
    // Tint list and mode applied to the icon whenever a non-null drawable is set; each stays null
    // unless its attribute is present.
    public ColorStateList colorList;
    public PorterDuff.Mode mode;
    // Last applied minimum width and height of the icon in pixels; it starts at 0, so the
    // constructor applies any non-zero size it reads.
    public int startIconMinSize;
    public ImageView.ScaleType scaleType;
    // Prefix text, or null when empty; updateVisibility checks this field, not the label's own
    // text.
    public CharSequence prefixText;

    public TextInputStartLayout(TextInputLayout textInputLayout, TintTypedArray tintTypedArray) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts hidden; updateVisibility near the end of the constructor sets the real state.
        setVisibility(View.GONE);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
        this.startIcon = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        this.prefixTextView = new AppCompatTextView(getContext(), null);
        // In right-to-left layouts the icon's end margin is set to zero.
        if (ResourceHelper.isRtl(getContext())) {
            ((ViewGroup.MarginLayoutParams) this.startIcon.getLayoutParams()).setMarginEnd(0);
        }
        // Clears the icon's click and long-click listeners; startIconLongClickListener is still
        // null here, so every helper call receives null.
        View.OnLongClickListener longClickListener = this.startIconLongClickListener;
        this.startIcon.setOnClickListener(null);
        UrlUtil.setViewListener(this.startIcon, longClickListener);
        this.startIconLongClickListener = null;
        this.startIcon.setOnLongClickListener(null);
        UrlUtil.setViewListener(this.startIcon, null);
        TypedArray typedArray = tintTypedArray.b;
        // Tint and mode must be read before the drawable, because setStartIconDrawable applies
        // colorList and mode at the moment it is called.
        if (typedArray.hasValue(R.styleable.TextInputLayout_startIconTint)) {
            this.colorList = ResourceHelper.getColorStateList(getContext(), tintTypedArray, R.styleable.TextInputLayout_startIconTint);
        }
        if (typedArray.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
            this.mode = TintModes.parse(typedArray.getInt(R.styleable.TextInputLayout_startIconTintMode, -1), null);
        }
        // Description and checkable flag are read only when a drawable is declared; checkable
        // defaults to true.
        if (typedArray.hasValue(R.styleable.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(tintTypedArray.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
            if (typedArray.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
                CharSequence text = typedArray.getText(R.styleable.TextInputLayout_startIconContentDescription);
                if (this.startIcon.getContentDescription() != text) {
                    this.startIcon.setContentDescription(text);
                }
            }
            this.startIcon.setCheckable(typedArray.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }
        // Falls back to the minimum touch-target dimension, and a negative value is rejected.
        // Example: a 40px attribute sets both minimum width and height to 40.
        int minSize = typedArray.getDimensionPixelSize(R.styleable.TextInputLayout_startIconMinSize, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (minSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (minSize != this.startIconMinSize) {
            this.startIconMinSize = minSize;
            this.startIcon.setMinimumWidth(minSize);
            this.startIcon.setMinimumHeight(minSize);
        }
        if (typedArray.hasValue(R.styleable.TextInputLayout_startIconScaleType)) {
            this.scaleType = UrlUtil.toScaleType(typedArray.getInt(R.styleable.TextInputLayout_startIconScaleType, -1));
            this.startIcon.setScaleType(this.scaleType);
        }
        this.prefixTextView.setVisibility(View.GONE);
        this.prefixTextView.setId(R.id.textinput_prefix_text);
        this.prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Live region 1 is polite, so accessibility services announce prefix changes.
        this.prefixTextView.setAccessibilityLiveRegion(1);
        this.prefixTextView.setTextAppearance(typedArray.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (typedArray.hasValue(R.styleable.TextInputLayout_prefixTextColor)) {
            this.prefixTextView.setTextColor(tintTypedArray.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));
        }
        CharSequence charSequence = typedArray.getText(R.styleable.TextInputLayout_prefixText);
        // Empty text is stored as null so updateVisibility counts it as no prefix; the label still
        // receives the raw value.
        this.prefixText = TextUtils.isEmpty(charSequence) ? null : charSequence;
        this.prefixTextView.setText(charSequence);
        updateVisibility();
        // Icon is added first, so the prefix follows it along the row.
        addView(this.startIcon);
        addView(this.prefixTextView);
    }

    // Width before the typed text: the row's start padding, plus the icon's measured width and end
    // margin when it is visible, plus the label's start padding. Example: padding 0, a 48px icon
    // with a 4px margin and label padding 0 give 52. It uses measured width, so it is only
    // meaningful after a measure pass.
    public final int getStartWidth() {
        int measuredWidth = this.startIcon.getVisibility() == View.VISIBLE ? this.startIcon.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) this.startIcon.getLayoutParams()).getMarginEnd() : 0;
        return (getPaddingStart() + measuredWidth) + this.prefixTextView.getPaddingStart();
    }

    // A non-null drawable is tinted with colorList and mode, shown, and has its tint state
    // refreshed; null hides the icon, removes its listeners and clears its content description.
    public final void setStartIconDrawable(Drawable drawable) {
        this.startIcon.setImageDrawable(drawable);
        if (drawable != null) {
            TextInputLayout textInputLayout = this.textInputLayout;
            ColorStateList colorStateList = this.colorList;
            PorterDuff.Mode mode = this.mode;
            UrlUtil.applyIconTint(textInputLayout, this.startIcon, colorStateList, mode);
            setStartIconVisible(true);
            TextInputLayout textInputLayout2 = this.textInputLayout;
            CheckableImageButton checkableImageButton = this.startIcon;
            ColorStateList colorStateList2 = this.colorList;
            UrlUtil.applyIconTintState(textInputLayout2, checkableImageButton, colorStateList2);
            return;
        }
        setStartIconVisible(false);
        // Same reset as in the constructor: both listeners end up null and the stored long-click
        // listener is dropped.
        View.OnLongClickListener longClickListener = this.startIconLongClickListener;
        this.startIcon.setOnClickListener(null);
        UrlUtil.setViewListener(this.startIcon, longClickListener);
        this.startIconLongClickListener = null;
        this.startIcon.setOnLongClickListener(null);
        UrlUtil.setViewListener(this.startIcon, null);
        if (this.startIcon.getContentDescription() != null) {
            this.startIcon.setContentDescription(null);
        }
    }

    // Acts only when the requested state differs from the current one, then recomputes prefix
    // padding and row visibility; repeated calls with the same value do nothing.
    public final void setStartIconVisible(boolean z) {
        if ((this.startIcon.getVisibility() == View.VISIBLE) != z) {
            this.startIcon.setVisibility(z ? View.VISIBLE : View.GONE);
            updateStartIconPadding();
            updateVisibility();
        }
    }

    // Aligns the prefix with the EditText: top and bottom padding copy its compound padding, end
    // padding is the fixed prefix-to-text gap, and start padding is zero beside a visible icon or
    // the text's own start padding otherwise. Returns early while that EditText is null.
    public final void updateStartIconPadding() {
        EditText editText = this.textInputLayout.m;
        if (editText == null) {
            return;
        }
        int start;
        if (this.startIcon.getVisibility() == View.VISIBLE) {
            start = 0;
        } else {
            start = editText.getPaddingStart();
        }
        this.prefixTextView.setPaddingRelative(start, editText.getCompoundPaddingTop(), getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding), editText.getCompoundPaddingBottom());
    }

    // The row shows when the icon or the prefix does, and the prefix shows only with non-null
    // prefixText and prefixHidden false. Example: icon gone and prefixText "$" not hidden leaves
    // both row and label visible.
    public final void updateVisibility() {
        int i = View.GONE;
        int prefixVisibility = (this.prefixText != null && !this.prefixHidden) ? View.VISIBLE : View.GONE;
        if (this.startIcon.getVisibility() == View.VISIBLE || prefixVisibility == View.VISIBLE) {
            i = View.VISIBLE;
        }
        setVisibility(i);
        this.prefixTextView.setVisibility(prefixVisibility);
        this.textInputLayout.s();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Padding is refreshed after every measure so the prefix follows later changes to the
        // EditText's padding.
        super.onMeasure(i, i2);
        updateStartIconPadding();
    }
}
