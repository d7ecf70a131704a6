/*
 * Holds references to parts of an order entry form: a scrolling root, custom text inputs, layout
 * groups, icons, quick price pickers and combo selectors. The caller supplies every view to the
 * constructor, which keeps the root, four text inputs, three layouts, three icons, three quick
 * price pickers and four combos as public final fields. The class does no lookup or inflation
 * itself. getRoot hands back the outer scroll view for placing the form on screen.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialogTop;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialogTop;
import com.brabetix.streaming.view.StreamingCombo;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.ClearableEditTextView;
import com.brabetix.streaming.view.text.CustomEditText;
import androidx.viewbinding.ViewBinding;

public final class OrderFormBinding implements ViewBinding {

    /**
     * The outer ScrollView that getRoot returns. It is the view a host attaches to show the form.
     */
    public final ScrollView root;
    /**
     * Four custom text inputs. Each field takes the constructor argument of the same name.
     */
    public final CustomEditText editText1;
    public final CustomEditText editText2;
    public final CustomEditText editText3;
    public final CustomEditText editText4;
    /**
     * Field numbers follow the constructor's parameter names, so each field shares its name with
     * the argument that fills it. Keep the two in step when reordering arguments.
     */
    public final LinearLayout layout1;
    public final LinearLayout layout3;
    public final LinearLayout layout4;
    /**
     * Icon views. As with the layouts, each field takes the argument of the same name directly.
     */
    public final ImageView imageView2;
    public final ImageView imageView4;
    public final ImageView imageView6;
    /**
     * Quick price pickers numbered three to five, matching the constructor arguments that fill
     * them.
     */
    public final QuickPriceDialogTop quickPriceTop3;
    public final QuickPriceDialogTop quickPriceTop4;
    public final QuickPriceDialogTop quickPriceTop5;
    /**
     * Combo selector views, each set once in the constructor and fixed by final.
     */
    public final StreamingCombo combo3;
    public final StreamingCombo combo4;
    public final StreamingCombo combo5;
    public final StreamingCombo combo6;

    /**
     * Many parameters share a type, such as the seven combos and six image views. Callers must
     * therefore pass views in this exact order, because a swap compiles without complaint. The
     * non-null rule is stated by annotation only.
     */
    public OrderFormBinding(@NonNull ScrollView root,
            @NonNull ClearableAutoCompleteTextView searchEdit,
            @NonNull AutofitTextView label1,
            @NonNull CustomEditText editText1, @NonNull CustomEditText editText2,
            @NonNull CustomEditText editText3, @NonNull CustomEditText editText4,
            @NonNull CustomEditText editText5, @NonNull LinearLayout layout1,
            @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
            @NonNull LinearLayout layout4, @NonNull RelativeLayout relativeLayout,
            @NonNull ImageView imageView1, @NonNull ImageView imageView2,
            @NonNull ImageView imageView3, @NonNull ImageView imageView4,
            @NonNull ImageView imageView5, @NonNull ImageView imageView6,
            @NonNull StreamingImageView imageView7, @NonNull AutofitTextView label2,
            @NonNull QuickPriceDialogTop quickPriceTop1,
            @NonNull QuickPriceDialogTop quickPriceTop2,
            @NonNull QuickPriceDialogTop quickPriceTop3,
            @NonNull QuickPriceDialogTop quickPriceTop4,
            @NonNull QuickPriceDialogTop quickPriceTop5,
            @NonNull QuickVolumeDialogTop quickVolumeTop,
            @NonNull ScrollView root2, @NonNull LinearLayout layout5,
            @NonNull AutofitTextView label3, @NonNull AutofitTextView label4,
            @NonNull AutofitTextView label5, @NonNull StreamingCombo combo1,
            @NonNull ClearableEditTextView searchEdit2, @NonNull StreamingCombo combo2,
            @NonNull StreamingCombo combo3, @NonNull StreamingCombo combo4,
            @NonNull StreamingTextView statusText,
            @NonNull StreamingCombo combo5, @NonNull StreamingCombo combo6, @NonNull StreamingCombo combo7) {
        // No assignment reads another field, so their order does not matter. Each field name
        // matches its source argument.
        this.root = root;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.layout1 = layout1;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.imageView2 = imageView2;
        this.imageView4 = imageView4;
        this.imageView6 = imageView6;
        this.quickPriceTop3 = quickPriceTop3;
        this.quickPriceTop4 = quickPriceTop4;
        this.quickPriceTop5 = quickPriceTop5;
        this.combo3 = combo3;
        this.combo4 = combo4;
        this.combo5 = combo5;
        this.combo6 = combo6;
    }

    /**
     * Returns the ScrollView passed as root, not the second ScrollView argument.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
