/*
 * Holds direct references to the views of a layout built from a RelativeLayout root, a
 * LinearLayout container and forty auto-fitting text views, so callers can read and update them
 * without repeated lookups. The caller finds every view and passes it to the constructor, and the
 * binding does no lookup of its own. The root, the container and the forty texts are fixed as
 * public final fields and cannot be reassigned after construction. getRoot hands the root back so
 * a host can attach the whole hierarchy.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.brabetix.streaming.view.text.AutofitTextView;
import androidx.viewbinding.ViewBinding;

public final class DetailRowsBinding implements ViewBinding {
    /**
     * Top of the bound hierarchy and the value getRoot returns, so this is the view a host
     * attaches or uses as its content.
     */
    public final RelativeLayout root;

    /**
     * Separate LinearLayout reference passed in as the container argument. The constructor stores
     * it as given and does not check how it relates to the root.
     */
    public final LinearLayout container;

    /**
     * The forty text fields are numbered by their position in the constructor's argument list: the
     * first text argument fills text1, and so on up to text40. Any caller that builds this binding
     * must keep that order, because every one of these parameters has the same type and a swapped
     * argument would still compile.
     */
    public final AutofitTextView text1;
    public final AutofitTextView text2;
    public final AutofitTextView text3;
    public final AutofitTextView text4;
    public final AutofitTextView text5;
    public final AutofitTextView text6;
    public final AutofitTextView text7;
    public final AutofitTextView text8;
    public final AutofitTextView text9;
    public final AutofitTextView text10;
    public final AutofitTextView text11;
    public final AutofitTextView text12;
    public final AutofitTextView text13;
    public final AutofitTextView text14;
    public final AutofitTextView text15;
    public final AutofitTextView text16;
    public final AutofitTextView text17;
    public final AutofitTextView text18;
    public final AutofitTextView text19;
    public final AutofitTextView text20;
    public final AutofitTextView text21;
    public final AutofitTextView text22;
    public final AutofitTextView text23;
    public final AutofitTextView text24;
    public final AutofitTextView text25;
    public final AutofitTextView text26;
    public final AutofitTextView text27;
    public final AutofitTextView text28;
    public final AutofitTextView text29;
    public final AutofitTextView text30;
    public final AutofitTextView text31;
    public final AutofitTextView text32;
    public final AutofitTextView text33;
    public final AutofitTextView text34;
    public final AutofitTextView text35;
    public final AutofitTextView text36;
    public final AutofitTextView text37;
    public final AutofitTextView text38;
    public final AutofitTextView text39;
    public final AutofitTextView text40;

    /**
     * The non-null rule is stated only by annotation and nothing here checks it. A null passed
     * from code that ignores the annotation is stored and fails later, at its first use.
     */
    public DetailRowsBinding(@NonNull RelativeLayout root, @NonNull LinearLayout row1,
            @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull LinearLayout row4,
            @NonNull LinearLayout row5, @NonNull LinearLayout row6, @NonNull LinearLayout row7,
            @NonNull LinearLayout row8, @NonNull LinearLayout row9, @NonNull LinearLayout row10,
            @NonNull LinearLayout row11, @NonNull LinearLayout container,
            @NonNull AutofitTextView text1, @NonNull AutofitTextView text2,
            @NonNull AutofitTextView text3, @NonNull AutofitTextView text4,
            @NonNull AutofitTextView text5, @NonNull AutofitTextView text6,
            @NonNull AutofitTextView text7, @NonNull AutofitTextView text8,
            @NonNull AutofitTextView text9, @NonNull AutofitTextView text10,
            @NonNull AutofitTextView text11, @NonNull AutofitTextView text12,
            @NonNull AutofitTextView text13, @NonNull AutofitTextView text14,
            @NonNull AutofitTextView text15, @NonNull AutofitTextView text16,
            @NonNull AutofitTextView text17, @NonNull AutofitTextView text18,
            @NonNull AutofitTextView text19, @NonNull AutofitTextView text20,
            @NonNull AutofitTextView text21, @NonNull AutofitTextView text22,
            @NonNull AutofitTextView text23, @NonNull AutofitTextView text24,
            @NonNull AutofitTextView text25, @NonNull AutofitTextView text26,
            @NonNull AutofitTextView text27, @NonNull AutofitTextView text28,
            @NonNull AutofitTextView text29, @NonNull AutofitTextView text30,
            @NonNull AutofitTextView text31, @NonNull AutofitTextView text32,
            @NonNull AutofitTextView text33, @NonNull AutofitTextView text34,
            @NonNull AutofitTextView text35, @NonNull AutofitTextView text36,
            @NonNull AutofitTextView text37, @NonNull AutofitTextView text38,
            @NonNull AutofitTextView text39, @NonNull AutofitTextView text40) {
        // Plain assignments in declaration order. The order has no effect, because no assignment
        // reads another field.
        this.root = root;
        this.container = container;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.text18 = text18;
        this.text19 = text19;
        this.text20 = text20;
        this.text21 = text21;
        this.text22 = text22;
        this.text23 = text23;
        this.text24 = text24;
        this.text25 = text25;
        this.text26 = text26;
        this.text27 = text27;
        this.text28 = text28;
        this.text29 = text29;
        this.text30 = text30;
        this.text31 = text31;
        this.text32 = text32;
        this.text33 = text33;
        this.text34 = text34;
        this.text35 = text35;
        this.text36 = text36;
        this.text37 = text37;
        this.text38 = text38;
        this.text39 = text39;
        this.text40 = text40;
    }

    /**
     * Meets the ViewBinding contract by returning the same root instance on every call, so
     * repeated attach calls refer to one view.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
