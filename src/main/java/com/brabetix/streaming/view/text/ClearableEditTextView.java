/*
 * Edit text with a clear icon in the right compound-drawable slot, shown only while the field is
 * focused and holds text; lifting a touch on it empties the field. The view registers itself
 * through super as its own touch, focus and text listener. Caller touch and focus listeners are
 * stored and invoked after its own handling. setShowPassword can attach an external toggle image
 * and mask the input.
 */
package com.brabetix.streaming.view.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.list.TextChangeWatcher;
import app.ui.ClickDispatcher2;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingEditText;

public class ClearableEditTextView
        extends StreamingEditText
        implements View.OnTouchListener, View.OnFocusChangeListener, TextChangeWatcher.TextListener {

    public interface ClearableListener {}

    public ImageView showPasswordToggle;
    public boolean passwordVisible;
    public final Drawable clearIcon;
    public View.OnFocusChangeListener userFocusListener;
    public View.OnTouchListener userTouchListener;

    public ClearableEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        passwordVisible = false;

        Drawable icon = this.getCompoundDrawables()[2];
        if (icon == null) {
            // A layout-supplied right drawable becomes the clear icon; otherwise a platform icon
            // at alpha 127 of 255 is used. Its bounds are set to its intrinsic size because
            // setCompoundDrawables does not size drawables.
            icon = getResources().getDrawable(android.R.drawable.presence_offline);
            icon.setAlpha(127);
        }
        clearIcon = icon;
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        setClearIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextChangeWatcher(this, this));
    }

    @Override
    public final void onTextEntered(String text) {
        // Text changes while unfocused leave the icon as it is.
        if (!isFocused()) {
            return;
        }
        setClearIconVisible(!(text == null || text.length() == 0));
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            CharSequence text = getText();
            setClearIconVisible(!(text == null || text.length() == 0));
        } else {
            setClearIconVisible(false);
        }

        if (userFocusListener != null) {
            userFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    @SuppressLint("Range")
    public final boolean onTouch(View v, MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            // The clear zone is x beyond width minus right padding minus icon width, for example
            // 500 - 16 - 40 = 444. Every event there is consumed. On ACTION_UP the icon is placed
            // in the right slot before the text is emptied.
            boolean tappedX = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth());
            if (tappedX) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Drawable left = getCompoundDrawables()[0];
                    Drawable top = getCompoundDrawables()[1];
                    Drawable bottom = getCompoundDrawables()[3];
                    setCompoundDrawables(left, top, clearIcon, bottom);
                    setText("");
                }

                return true;
            }
        }

        if (userTouchListener != null) {
            return userTouchListener.onTouch(v, event);
        }

        return false;
    }

    public void setClearIconVisible(boolean visible) {
        Drawable x = visible ? clearIcon : null;
        setCompoundDrawables(
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                x,
                getCompoundDrawables()[3]);
    }

    public void setListener(ClearableListener listener) {}

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        // This only stores the listener, since this view stays the real focus listener.
        // onFocusChange calls the stored one after updating the icon.
        this.userFocusListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.userTouchListener = onTouchListener;
    }

    public void setShowPassword(ImageView password) {
        // Masking starts on, with the show icon displayed, and click handling for the toggle is
        // delegated to ClickDispatcher2.
        showPasswordToggle = password;
        password.setVisibility(VISIBLE);
        showPasswordToggle.setOnClickListener(new ClickDispatcher2(this, 15));
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        showPasswordToggle.setImageResource(R.drawable.ic_password_show);
        passwordVisible = true;
    }

}
