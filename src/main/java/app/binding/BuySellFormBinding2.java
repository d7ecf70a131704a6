/*
 * Gives typed access to the views of the fm_bs_click layout so callers can reach each one without
 * their own id lookups. inflate builds the layout and hands its root to bind. bind casts that root
 * to FrameLayout and resolves 221 child ids through find, passing the results to the constructor
 * in a fixed positional order. Every field is final and is set once in the constructor, and
 * getRoot hands back the root the binding was built from. A missing id stops construction with a
 * NullPointerException, so any binding returned by bind or inflate holds a non-null view in each
 * parameter bind fills.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;
import com.brabetix.streaming.view.text.StreamingButton;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. All state is the
 * final view references below, so an instance never changes after it is constructed; rebinding
 * means building a new instance.
 */
public final class BuySellFormBinding2 implements ViewBinding {
    /**
     * Unlike every other field, this is not looked up by id: it is whatever view bind received,
     * cast to FrameLayout, and it is the value getRoot returns.
     */
    public final FrameLayout rootFrame;
    /**
     * Filled, in this order, from bs_click_buyLabel, bs_click_change_price and
     * bs_click_current_price. All three share a type and sit next to each other in bind's argument
     * list, so swapping two of those ids would compile and silently swap these fields.
     */
    public final AutofitTextView autofitText1;
    public final AutofitTextView autofitText2;
    public final AutofitTextView autofitText3;
    /**
     * Filled from bs_click_eq_modePushPull; it is the first ImageView in parameter order, before
     * the two trash icons further down.
     */
    public final ImageView imageView1;
    /**
     * linearLayout1 comes from bs_click_form and linearLayout2 from bs_click_header; the numbering
     * follows parameter position, not anything in the layout.
     */
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    /**
     * imageView2 is bs_click_icon_trash_left and imageView3 is bs_click_icon_trash_right; left
     * precedes right because bind lists the ids in string order.
     */
    public final ImageView imageView2;
    public final ImageView imageView3;
    /**
     * Filled from bs_click_order_reload_progress; bind requires only that the view with this id is
     * a LinearLayout.
     */
    public final LinearLayout linearLayout3;
    /**
     * customEditText1 is bs_click_pin and customEditText2 is bs_click_pin_deriv; the two volume
     * inputs further down use the same type and the same plain-then-_deriv pairing.
     */
    public final CustomEditText customEditText1;
    public final CustomEditText customEditText2;
    /**
     * The only Spinner, filled from bs_click_position_spinner_deriv.
     */
    public final Spinner spinner;
    /**
     * streamingButton1 is bs_click_refresh_order_btn and streamingButton2 is
     * bs_click_refresh_order_btn_deriv.
     */
    public final StreamingButton streamingButton1;
    public final StreamingButton streamingButton2;
    /**
     * Filled from bs_click_scrollview.
     */
    public final ScrollView scrollView;
    /**
     * Filled from bs_click_sellLabel. It is a separate field from autofitText1 (buyLabel) because
     * bind lists the ids in string order, and bs_click_scrollview falls between the two labels.
     */
    public final AutofitTextView autofitText4;
    /**
     * Filled from bs_click_stock.
     */
    public final ClearableAutoCompleteTextView clearableAutoCompleteText;
    /**
     * Four LinearLayouts in a row: linearLayout4 bs_click_trash_left, linearLayout5
     * bs_click_trash_right, linearLayout6 bs_click_vol_pin_deriv, linearLayout7
     * bs_click_vol_pin_equity. Note that here deriv precedes equity, following string order.
     */
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final LinearLayout linearLayout6;
    public final LinearLayout linearLayout7;
    /**
     * customEditText3 is bs_click_volume and customEditText4 is bs_click_volume_deriv.
     */
    public final CustomEditText customEditText3;
    public final CustomEditText customEditText4;
    /**
     * checkBox1 is bs_save_pin_check_box and checkBox2 is bs_save_pin_check_box_deriv.
     */
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    /**
     * Filled from bs_search_stock, the last of the 26 single views before the numbered groups
     * begin.
     */
    public final StreamingImageView streamingImageView;
    /**
     * Twelve fields from click_buy_side_allvol_text_N, where N runs in string order 1, 10, 11, 12,
     * 2, …, 9, not numeric order. For example, autofitText5 is _1, autofitText6 is _10,
     * autofitText8 is _12, autofitText9 is _2 and autofitText16 is _9. Code that indexes rows by N
     * must map through this order.
     */
    public final AutofitTextView autofitText5;
    public final AutofitTextView autofitText6;
    public final AutofitTextView autofitText7;
    public final AutofitTextView autofitText8;
    public final AutofitTextView autofitText9;
    public final AutofitTextView autofitText10;
    public final AutofitTextView autofitText11;
    public final AutofitTextView autofitText12;
    public final AutofitTextView autofitText13;
    public final AutofitTextView autofitText14;
    public final AutofitTextView autofitText15;
    public final AutofitTextView autofitText16;
    /**
     * topMenu1–12 come from click_buy_side_layout_N and topMenu13–24 from
     * click_buy_side_no_of_order_layout_N, each in the same 1, 10, 11, 12, 2…9 order. So topMenu2
     * is layout_10, topMenu5 is layout_2, and topMenu13 is no_of_order_layout_1.
     */
    public final StreamingTopMenuLinearLayout topMenu1;
    public final StreamingTopMenuLinearLayout topMenu2;
    public final StreamingTopMenuLinearLayout topMenu3;
    public final StreamingTopMenuLinearLayout topMenu4;
    public final StreamingTopMenuLinearLayout topMenu5;
    public final StreamingTopMenuLinearLayout topMenu6;
    public final StreamingTopMenuLinearLayout topMenu7;
    public final StreamingTopMenuLinearLayout topMenu8;
    public final StreamingTopMenuLinearLayout topMenu9;
    public final StreamingTopMenuLinearLayout topMenu10;
    public final StreamingTopMenuLinearLayout topMenu11;
    public final StreamingTopMenuLinearLayout topMenu12;
    public final StreamingTopMenuLinearLayout topMenu13;
    public final StreamingTopMenuLinearLayout topMenu14;
    public final StreamingTopMenuLinearLayout topMenu15;
    public final StreamingTopMenuLinearLayout topMenu16;
    public final StreamingTopMenuLinearLayout topMenu17;
    public final StreamingTopMenuLinearLayout topMenu18;
    public final StreamingTopMenuLinearLayout topMenu19;
    public final StreamingTopMenuLinearLayout topMenu20;
    public final StreamingTopMenuLinearLayout topMenu21;
    public final StreamingTopMenuLinearLayout topMenu22;
    public final StreamingTopMenuLinearLayout topMenu23;
    public final StreamingTopMenuLinearLayout topMenu24;
    /**
     * Filled from click_buy_side_no_of_order_text_N in string order. Tracing it: autofitText17 is
     * _1, 18 is _10, 19 is _11, 20 is _12 and 21 is _2, ending at autofitText28 as _9.
     */
    public final AutofitTextView autofitText17;
    public final AutofitTextView autofitText18;
    public final AutofitTextView autofitText19;
    public final AutofitTextView autofitText20;
    public final AutofitTextView autofitText21;
    public final AutofitTextView autofitText22;
    public final AutofitTextView autofitText23;
    public final AutofitTextView autofitText24;
    public final AutofitTextView autofitText25;
    public final AutofitTextView autofitText26;
    public final AutofitTextView autofitText27;
    public final AutofitTextView autofitText28;
    /**
     * Filled from click_buy_side_upper_layout_N in string order. linearLayout8 is _1,
     * linearLayout11 is _12, linearLayout12 is _2 and linearLayout19 is _9.
     */
    public final LinearLayout linearLayout8;
    public final LinearLayout linearLayout9;
    public final LinearLayout linearLayout10;
    public final LinearLayout linearLayout11;
    public final LinearLayout linearLayout12;
    public final LinearLayout linearLayout13;
    public final LinearLayout linearLayout14;
    public final LinearLayout linearLayout15;
    public final LinearLayout linearLayout16;
    public final LinearLayout linearLayout17;
    public final LinearLayout linearLayout18;
    public final LinearLayout linearLayout19;
    /**
     * autofitText29–40 are click_buy_side_upper_vol_text_N and autofitText41–52 are
     * click_buy_side_vol_text_N, both in string order. For example, autofitText33 is
     * upper_vol_text_2 and autofitText41 is vol_text_1.
     */
    public final AutofitTextView autofitText29;
    public final AutofitTextView autofitText30;
    public final AutofitTextView autofitText31;
    public final AutofitTextView autofitText32;
    public final AutofitTextView autofitText33;
    public final AutofitTextView autofitText34;
    public final AutofitTextView autofitText35;
    public final AutofitTextView autofitText36;
    public final AutofitTextView autofitText37;
    public final AutofitTextView autofitText38;
    public final AutofitTextView autofitText39;
    public final AutofitTextView autofitText40;
    /**
     * First field of the click_buy_side_vol_text group. The boundary between the upper and plain
     * volume texts falls here only because upper_vol sorts before vol in bind's id list.
     */
    public final AutofitTextView autofitText41;
    public final AutofitTextView autofitText42;
    public final AutofitTextView autofitText43;
    public final AutofitTextView autofitText44;
    public final AutofitTextView autofitText45;
    public final AutofitTextView autofitText46;
    public final AutofitTextView autofitText47;
    public final AutofitTextView autofitText48;
    public final AutofitTextView autofitText49;
    public final AutofitTextView autofitText50;
    public final AutofitTextView autofitText51;
    public final AutofitTextView autofitText52;
    /**
     * autofitText53–64 come from click_price_text_N in string order. In the constructor, the
     * twelve click_price_layout views arrive between autofitText52 and autofitText53. From this
     * point on, field order and parameter order no longer line up, and bind must follow parameter
     * order.
     */
    public final AutofitTextView autofitText53;
    public final AutofitTextView autofitText54;
    public final AutofitTextView autofitText55;
    public final AutofitTextView autofitText56;
    public final AutofitTextView autofitText57;
    public final AutofitTextView autofitText58;
    public final AutofitTextView autofitText59;
    public final AutofitTextView autofitText60;
    public final AutofitTextView autofitText61;
    public final AutofitTextView autofitText62;
    public final AutofitTextView autofitText63;
    public final AutofitTextView autofitText64;
    /**
     * quickVolumeDialog1 is click_quick_vol_dv_dialog and quickVolumeDialog2 is
     * click_quick_vol_eq_dialog, because dv sorts before eq.
     */
    public final QuickVolumeDialog quickVolumeDialog1;
    public final QuickVolumeDialog quickVolumeDialog2;
    /**
     * Filled from click_sell_side_allvol_text_N, mirroring the buy-side group autofitText5–16
     * position for position. So autofitText66 is _10 and autofitText69 is _2.
     */
    public final AutofitTextView autofitText65;
    public final AutofitTextView autofitText66;
    public final AutofitTextView autofitText67;
    public final AutofitTextView autofitText68;
    public final AutofitTextView autofitText69;
    public final AutofitTextView autofitText70;
    public final AutofitTextView autofitText71;
    public final AutofitTextView autofitText72;
    public final AutofitTextView autofitText73;
    public final AutofitTextView autofitText74;
    public final AutofitTextView autofitText75;
    public final AutofitTextView autofitText76;
    /**
     * topMenu25–36 are click_sell_side_layout_N and topMenu37–48 are
     * click_sell_side_no_of_order_layout_N, in string order. topMenu26 is layout_10, and topMenu37
     * is no_of_order_layout_1.
     */
    public final StreamingTopMenuLinearLayout topMenu25;
    public final StreamingTopMenuLinearLayout topMenu26;
    public final StreamingTopMenuLinearLayout topMenu27;
    public final StreamingTopMenuLinearLayout topMenu28;
    public final StreamingTopMenuLinearLayout topMenu29;
    public final StreamingTopMenuLinearLayout topMenu30;
    public final StreamingTopMenuLinearLayout topMenu31;
    public final StreamingTopMenuLinearLayout topMenu32;
    public final StreamingTopMenuLinearLayout topMenu33;
    public final StreamingTopMenuLinearLayout topMenu34;
    public final StreamingTopMenuLinearLayout topMenu35;
    public final StreamingTopMenuLinearLayout topMenu36;
    public final StreamingTopMenuLinearLayout topMenu37;
    public final StreamingTopMenuLinearLayout topMenu38;
    public final StreamingTopMenuLinearLayout topMenu39;
    public final StreamingTopMenuLinearLayout topMenu40;
    public final StreamingTopMenuLinearLayout topMenu41;
    public final StreamingTopMenuLinearLayout topMenu42;
    public final StreamingTopMenuLinearLayout topMenu43;
    public final StreamingTopMenuLinearLayout topMenu44;
    public final StreamingTopMenuLinearLayout topMenu45;
    public final StreamingTopMenuLinearLayout topMenu46;
    public final StreamingTopMenuLinearLayout topMenu47;
    public final StreamingTopMenuLinearLayout topMenu48;
    /**
     * Filled from click_sell_side_no_of_order_text_N in string order. autofitText77 is _1 and
     * autofitText81 is _2.
     */
    public final AutofitTextView autofitText77;
    public final AutofitTextView autofitText78;
    public final AutofitTextView autofitText79;
    public final AutofitTextView autofitText80;
    public final AutofitTextView autofitText81;
    public final AutofitTextView autofitText82;
    public final AutofitTextView autofitText83;
    public final AutofitTextView autofitText84;
    public final AutofitTextView autofitText85;
    public final AutofitTextView autofitText86;
    public final AutofitTextView autofitText87;
    public final AutofitTextView autofitText88;
    /**
     * Filled from click_sell_side_upper_layout_N in string order. linearLayout20 is _1 and
     * linearLayout24 is _2.
     */
    public final LinearLayout linearLayout20;
    public final LinearLayout linearLayout21;
    public final LinearLayout linearLayout22;
    public final LinearLayout linearLayout23;
    public final LinearLayout linearLayout24;
    public final LinearLayout linearLayout25;
    public final LinearLayout linearLayout26;
    public final LinearLayout linearLayout27;
    public final LinearLayout linearLayout28;
    public final LinearLayout linearLayout29;
    public final LinearLayout linearLayout30;
    public final LinearLayout linearLayout31;
    /**
     * autofitText89–100 are click_sell_side_upper_vol_text_N and autofitText101–112 are
     * click_sell_side_vol_text_N, in string order. autofitText93 is upper_vol_text_2.
     */
    public final AutofitTextView autofitText89;
    public final AutofitTextView autofitText90;
    public final AutofitTextView autofitText91;
    public final AutofitTextView autofitText92;
    public final AutofitTextView autofitText93;
    public final AutofitTextView autofitText94;
    public final AutofitTextView autofitText95;
    public final AutofitTextView autofitText96;
    public final AutofitTextView autofitText97;
    public final AutofitTextView autofitText98;
    public final AutofitTextView autofitText99;
    public final AutofitTextView autofitText100;
    /**
     * First field of the click_sell_side_vol_text group. autofitText101 is vol_text_1 and
     * autofitText112 is vol_text_9.
     */
    public final AutofitTextView autofitText101;
    public final AutofitTextView autofitText102;
    public final AutofitTextView autofitText103;
    public final AutofitTextView autofitText104;
    public final AutofitTextView autofitText105;
    public final AutofitTextView autofitText106;
    public final AutofitTextView autofitText107;
    public final AutofitTextView autofitText108;
    public final AutofitTextView autofitText109;
    public final AutofitTextView autofitText110;
    public final AutofitTextView autofitText111;
    public final AutofitTextView autofitText112;
    /**
     * Filled from outer_layout. This is a descendant found by id and is a different object from
     * rootFrame, which is the view bind was given.
     */
    public final FrameLayout frameLayout;

    /**
     * Copies each argument into the same-named field and checks none of them, so the non-null
     * guarantee exists only on the bind path. There are 222 parameters drawn from a handful of
     * types, so a direct caller must keep this exact positional order. A misplaced argument of the
     * right type still compiles.
     */
    public BuySellFormBinding2(
            FrameLayout rootFrame,
            AutofitTextView autofitText1,
            AutofitTextView autofitText2,
            AutofitTextView autofitText3,
            ImageView imageView1,
            LinearLayout linearLayout1,
            LinearLayout linearLayout2,
            ImageView imageView2,
            ImageView imageView3,
            LinearLayout linearLayout3,
            CustomEditText customEditText1,
            CustomEditText customEditText2,
            Spinner spinner,
            StreamingButton streamingButton1,
            StreamingButton streamingButton2,
            ScrollView scrollView,
            AutofitTextView autofitText4,
            ClearableAutoCompleteTextView clearableAutoCompleteText,
            LinearLayout linearLayout4,
            LinearLayout linearLayout5,
            LinearLayout linearLayout6,
            LinearLayout linearLayout7,
            CustomEditText customEditText3,
            CustomEditText customEditText4,
            CheckBox checkBox1,
            CheckBox checkBox2,
            StreamingImageView streamingImageView,
            AutofitTextView autofitText5,
            AutofitTextView autofitText6,
            AutofitTextView autofitText7,
            AutofitTextView autofitText8,
            AutofitTextView autofitText9,
            AutofitTextView autofitText10,
            AutofitTextView autofitText11,
            AutofitTextView autofitText12,
            AutofitTextView autofitText13,
            AutofitTextView autofitText14,
            AutofitTextView autofitText15,
            AutofitTextView autofitText16,
            StreamingTopMenuLinearLayout topMenu1,
            StreamingTopMenuLinearLayout topMenu2,
            StreamingTopMenuLinearLayout topMenu3,
            StreamingTopMenuLinearLayout topMenu4,
            StreamingTopMenuLinearLayout topMenu5,
            StreamingTopMenuLinearLayout topMenu6,
            StreamingTopMenuLinearLayout topMenu7,
            StreamingTopMenuLinearLayout topMenu8,
            StreamingTopMenuLinearLayout topMenu9,
            StreamingTopMenuLinearLayout topMenu10,
            StreamingTopMenuLinearLayout topMenu11,
            StreamingTopMenuLinearLayout topMenu12,
            StreamingTopMenuLinearLayout topMenu13,
            StreamingTopMenuLinearLayout topMenu14,
            StreamingTopMenuLinearLayout topMenu15,
            StreamingTopMenuLinearLayout topMenu16,
            StreamingTopMenuLinearLayout topMenu17,
            StreamingTopMenuLinearLayout topMenu18,
            StreamingTopMenuLinearLayout topMenu19,
            StreamingTopMenuLinearLayout topMenu20,
            StreamingTopMenuLinearLayout topMenu21,
            StreamingTopMenuLinearLayout topMenu22,
            StreamingTopMenuLinearLayout topMenu23,
            StreamingTopMenuLinearLayout topMenu24,
            AutofitTextView autofitText17,
            AutofitTextView autofitText18,
            AutofitTextView autofitText19,
            AutofitTextView autofitText20,
            AutofitTextView autofitText21,
            AutofitTextView autofitText22,
            AutofitTextView autofitText23,
            AutofitTextView autofitText24,
            AutofitTextView autofitText25,
            AutofitTextView autofitText26,
            AutofitTextView autofitText27,
            AutofitTextView autofitText28,
            LinearLayout linearLayout8,
            LinearLayout linearLayout9,
            LinearLayout linearLayout10,
            LinearLayout linearLayout11,
            LinearLayout linearLayout12,
            LinearLayout linearLayout13,
            LinearLayout linearLayout14,
            LinearLayout linearLayout15,
            LinearLayout linearLayout16,
            LinearLayout linearLayout17,
            LinearLayout linearLayout18,
            LinearLayout linearLayout19,
            AutofitTextView autofitText29,
            AutofitTextView autofitText30,
            AutofitTextView autofitText31,
            AutofitTextView autofitText32,
            AutofitTextView autofitText33,
            AutofitTextView autofitText34,
            AutofitTextView autofitText35,
            AutofitTextView autofitText36,
            AutofitTextView autofitText37,
            AutofitTextView autofitText38,
            AutofitTextView autofitText39,
            AutofitTextView autofitText40,
            AutofitTextView autofitText41,
            AutofitTextView autofitText42,
            AutofitTextView autofitText43,
            AutofitTextView autofitText44,
            AutofitTextView autofitText45,
            AutofitTextView autofitText46,
            AutofitTextView autofitText47,
            AutofitTextView autofitText48,
            AutofitTextView autofitText49,
            AutofitTextView autofitText50,
            AutofitTextView autofitText51,
            AutofitTextView autofitText52,
            // these twelve menu views are accepted but not stored
            StreamingTopMenuLinearLayout unusedTopMenu1,
            StreamingTopMenuLinearLayout unusedTopMenu2,
            StreamingTopMenuLinearLayout unusedTopMenu3,
            StreamingTopMenuLinearLayout unusedTopMenu4,
            StreamingTopMenuLinearLayout unusedTopMenu5,
            StreamingTopMenuLinearLayout unusedTopMenu6,
            StreamingTopMenuLinearLayout unusedTopMenu7,
            StreamingTopMenuLinearLayout unusedTopMenu8,
            StreamingTopMenuLinearLayout unusedTopMenu9,
            StreamingTopMenuLinearLayout unusedTopMenu10,
            StreamingTopMenuLinearLayout unusedTopMenu11,
            StreamingTopMenuLinearLayout unusedTopMenu12,
            AutofitTextView autofitText53,
            AutofitTextView autofitText54,
            AutofitTextView autofitText55,
            AutofitTextView autofitText56,
            AutofitTextView autofitText57,
            AutofitTextView autofitText58,
            AutofitTextView autofitText59,
            AutofitTextView autofitText60,
            AutofitTextView autofitText61,
            AutofitTextView autofitText62,
            AutofitTextView autofitText63,
            AutofitTextView autofitText64,
            QuickVolumeDialog quickVolumeDialog1,
            QuickVolumeDialog quickVolumeDialog2,
            AutofitTextView autofitText65,
            AutofitTextView autofitText66,
            AutofitTextView autofitText67,
            AutofitTextView autofitText68,
            AutofitTextView autofitText69,
            AutofitTextView autofitText70,
            AutofitTextView autofitText71,
            AutofitTextView autofitText72,
            AutofitTextView autofitText73,
            AutofitTextView autofitText74,
            AutofitTextView autofitText75,
            AutofitTextView autofitText76,
            StreamingTopMenuLinearLayout topMenu25,
            StreamingTopMenuLinearLayout topMenu26,
            StreamingTopMenuLinearLayout topMenu27,
            StreamingTopMenuLinearLayout topMenu28,
            StreamingTopMenuLinearLayout topMenu29,
            StreamingTopMenuLinearLayout topMenu30,
            StreamingTopMenuLinearLayout topMenu31,
            StreamingTopMenuLinearLayout topMenu32,
            StreamingTopMenuLinearLayout topMenu33,
            StreamingTopMenuLinearLayout topMenu34,
            StreamingTopMenuLinearLayout topMenu35,
            StreamingTopMenuLinearLayout topMenu36,
            StreamingTopMenuLinearLayout topMenu37,
            StreamingTopMenuLinearLayout topMenu38,
            StreamingTopMenuLinearLayout topMenu39,
            StreamingTopMenuLinearLayout topMenu40,
            StreamingTopMenuLinearLayout topMenu41,
            StreamingTopMenuLinearLayout topMenu42,
            StreamingTopMenuLinearLayout topMenu43,
            StreamingTopMenuLinearLayout topMenu44,
            StreamingTopMenuLinearLayout topMenu45,
            StreamingTopMenuLinearLayout topMenu46,
            StreamingTopMenuLinearLayout topMenu47,
            StreamingTopMenuLinearLayout topMenu48,
            AutofitTextView autofitText77,
            AutofitTextView autofitText78,
            AutofitTextView autofitText79,
            AutofitTextView autofitText80,
            AutofitTextView autofitText81,
            AutofitTextView autofitText82,
            AutofitTextView autofitText83,
            AutofitTextView autofitText84,
            AutofitTextView autofitText85,
            AutofitTextView autofitText86,
            AutofitTextView autofitText87,
            AutofitTextView autofitText88,
            LinearLayout linearLayout20,
            LinearLayout linearLayout21,
            LinearLayout linearLayout22,
            LinearLayout linearLayout23,
            LinearLayout linearLayout24,
            LinearLayout linearLayout25,
            LinearLayout linearLayout26,
            LinearLayout linearLayout27,
            LinearLayout linearLayout28,
            LinearLayout linearLayout29,
            LinearLayout linearLayout30,
            LinearLayout linearLayout31,
            AutofitTextView autofitText89,
            AutofitTextView autofitText90,
            AutofitTextView autofitText91,
            AutofitTextView autofitText92,
            AutofitTextView autofitText93,
            AutofitTextView autofitText94,
            AutofitTextView autofitText95,
            AutofitTextView autofitText96,
            AutofitTextView autofitText97,
            AutofitTextView autofitText98,
            AutofitTextView autofitText99,
            AutofitTextView autofitText100,
            AutofitTextView autofitText101,
            AutofitTextView autofitText102,
            AutofitTextView autofitText103,
            AutofitTextView autofitText104,
            AutofitTextView autofitText105,
            AutofitTextView autofitText106,
            AutofitTextView autofitText107,
            AutofitTextView autofitText108,
            AutofitTextView autofitText109,
            AutofitTextView autofitText110,
            AutofitTextView autofitText111,
            AutofitTextView autofitText112,
            FrameLayout frameLayout) {
        // Fixes the value getRoot returns for the whole life of the binding.
        this.rootFrame = rootFrame;
        this.autofitText1 = autofitText1;
        this.autofitText2 = autofitText2;
        this.autofitText3 = autofitText3;
        this.imageView1 = imageView1;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout3 = linearLayout3;
        this.customEditText1 = customEditText1;
        this.customEditText2 = customEditText2;
        this.spinner = spinner;
        this.streamingButton1 = streamingButton1;
        this.streamingButton2 = streamingButton2;
        this.scrollView = scrollView;
        this.autofitText4 = autofitText4;
        this.clearableAutoCompleteText = clearableAutoCompleteText;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.customEditText3 = customEditText3;
        this.customEditText4 = customEditText4;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.streamingImageView = streamingImageView;
        this.autofitText5 = autofitText5;
        this.autofitText6 = autofitText6;
        this.autofitText7 = autofitText7;
        this.autofitText8 = autofitText8;
        this.autofitText9 = autofitText9;
        this.autofitText10 = autofitText10;
        this.autofitText11 = autofitText11;
        this.autofitText12 = autofitText12;
        this.autofitText13 = autofitText13;
        this.autofitText14 = autofitText14;
        this.autofitText15 = autofitText15;
        this.autofitText16 = autofitText16;
        this.topMenu1 = topMenu1;
        this.topMenu2 = topMenu2;
        this.topMenu3 = topMenu3;
        this.topMenu4 = topMenu4;
        this.topMenu5 = topMenu5;
        this.topMenu6 = topMenu6;
        this.topMenu7 = topMenu7;
        this.topMenu8 = topMenu8;
        this.topMenu9 = topMenu9;
        this.topMenu10 = topMenu10;
        this.topMenu11 = topMenu11;
        this.topMenu12 = topMenu12;
        this.topMenu13 = topMenu13;
        this.topMenu14 = topMenu14;
        this.topMenu15 = topMenu15;
        this.topMenu16 = topMenu16;
        this.topMenu17 = topMenu17;
        this.topMenu18 = topMenu18;
        this.topMenu19 = topMenu19;
        this.topMenu20 = topMenu20;
        this.topMenu21 = topMenu21;
        this.topMenu22 = topMenu22;
        this.topMenu23 = topMenu23;
        this.topMenu24 = topMenu24;
        this.autofitText17 = autofitText17;
        this.autofitText18 = autofitText18;
        this.autofitText19 = autofitText19;
        this.autofitText20 = autofitText20;
        this.autofitText21 = autofitText21;
        this.autofitText22 = autofitText22;
        this.autofitText23 = autofitText23;
        this.autofitText24 = autofitText24;
        this.autofitText25 = autofitText25;
        this.autofitText26 = autofitText26;
        this.autofitText27 = autofitText27;
        this.autofitText28 = autofitText28;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.linearLayout13 = linearLayout13;
        this.linearLayout14 = linearLayout14;
        this.linearLayout15 = linearLayout15;
        this.linearLayout16 = linearLayout16;
        this.linearLayout17 = linearLayout17;
        this.linearLayout18 = linearLayout18;
        this.linearLayout19 = linearLayout19;
        this.autofitText29 = autofitText29;
        this.autofitText30 = autofitText30;
        this.autofitText31 = autofitText31;
        this.autofitText32 = autofitText32;
        this.autofitText33 = autofitText33;
        this.autofitText34 = autofitText34;
        this.autofitText35 = autofitText35;
        this.autofitText36 = autofitText36;
        this.autofitText37 = autofitText37;
        this.autofitText38 = autofitText38;
        this.autofitText39 = autofitText39;
        this.autofitText40 = autofitText40;
        this.autofitText41 = autofitText41;
        this.autofitText42 = autofitText42;
        this.autofitText43 = autofitText43;
        this.autofitText44 = autofitText44;
        this.autofitText45 = autofitText45;
        this.autofitText46 = autofitText46;
        this.autofitText47 = autofitText47;
        this.autofitText48 = autofitText48;
        this.autofitText49 = autofitText49;
        this.autofitText50 = autofitText50;
        this.autofitText51 = autofitText51;
        this.autofitText52 = autofitText52;
        this.autofitText53 = autofitText53;
        this.autofitText54 = autofitText54;
        this.autofitText55 = autofitText55;
        this.autofitText56 = autofitText56;
        this.autofitText57 = autofitText57;
        this.autofitText58 = autofitText58;
        this.autofitText59 = autofitText59;
        this.autofitText60 = autofitText60;
        this.autofitText61 = autofitText61;
        this.autofitText62 = autofitText62;
        this.autofitText63 = autofitText63;
        this.autofitText64 = autofitText64;
        // The dv dialog lands in quickVolumeDialog1 only because bind passes
        // click_quick_vol_dv_dialog first.
        this.quickVolumeDialog1 = quickVolumeDialog1;
        this.quickVolumeDialog2 = quickVolumeDialog2;
        this.autofitText65 = autofitText65;
        this.autofitText66 = autofitText66;
        this.autofitText67 = autofitText67;
        this.autofitText68 = autofitText68;
        this.autofitText69 = autofitText69;
        this.autofitText70 = autofitText70;
        this.autofitText71 = autofitText71;
        this.autofitText72 = autofitText72;
        this.autofitText73 = autofitText73;
        this.autofitText74 = autofitText74;
        this.autofitText75 = autofitText75;
        this.autofitText76 = autofitText76;
        this.topMenu25 = topMenu25;
        this.topMenu26 = topMenu26;
        this.topMenu27 = topMenu27;
        this.topMenu28 = topMenu28;
        this.topMenu29 = topMenu29;
        this.topMenu30 = topMenu30;
        this.topMenu31 = topMenu31;
        this.topMenu32 = topMenu32;
        this.topMenu33 = topMenu33;
        this.topMenu34 = topMenu34;
        this.topMenu35 = topMenu35;
        this.topMenu36 = topMenu36;
        this.topMenu37 = topMenu37;
        this.topMenu38 = topMenu38;
        this.topMenu39 = topMenu39;
        this.topMenu40 = topMenu40;
        this.topMenu41 = topMenu41;
        this.topMenu42 = topMenu42;
        this.topMenu43 = topMenu43;
        this.topMenu44 = topMenu44;
        this.topMenu45 = topMenu45;
        this.topMenu46 = topMenu46;
        this.topMenu47 = topMenu47;
        this.topMenu48 = topMenu48;
        this.autofitText77 = autofitText77;
        this.autofitText78 = autofitText78;
        this.autofitText79 = autofitText79;
        this.autofitText80 = autofitText80;
        this.autofitText81 = autofitText81;
        this.autofitText82 = autofitText82;
        this.autofitText83 = autofitText83;
        this.autofitText84 = autofitText84;
        this.autofitText85 = autofitText85;
        this.autofitText86 = autofitText86;
        this.autofitText87 = autofitText87;
        this.autofitText88 = autofitText88;
        this.linearLayout20 = linearLayout20;
        this.linearLayout21 = linearLayout21;
        this.linearLayout22 = linearLayout22;
        this.linearLayout23 = linearLayout23;
        this.linearLayout24 = linearLayout24;
        this.linearLayout25 = linearLayout25;
        this.linearLayout26 = linearLayout26;
        this.linearLayout27 = linearLayout27;
        this.linearLayout28 = linearLayout28;
        this.linearLayout29 = linearLayout29;
        this.linearLayout30 = linearLayout30;
        this.linearLayout31 = linearLayout31;
        this.autofitText89 = autofitText89;
        this.autofitText90 = autofitText90;
        this.autofitText91 = autofitText91;
        this.autofitText92 = autofitText92;
        this.autofitText93 = autofitText93;
        this.autofitText94 = autofitText94;
        this.autofitText95 = autofitText95;
        this.autofitText96 = autofitText96;
        this.autofitText97 = autofitText97;
        this.autofitText98 = autofitText98;
        this.autofitText99 = autofitText99;
        this.autofitText100 = autofitText100;
        this.autofitText101 = autofitText101;
        this.autofitText102 = autofitText102;
        this.autofitText103 = autofitText103;
        this.autofitText104 = autofitText104;
        this.autofitText105 = autofitText105;
        this.autofitText106 = autofitText106;
        this.autofitText107 = autofitText107;
        this.autofitText108 = autofitText108;
        this.autofitText109 = autofitText109;
        this.autofitText110 = autofitText110;
        this.autofitText111 = autofitText111;
        this.autofitText112 = autofitText112;
        // Last assignment, taking the final argument that bind fills from outer_layout.
        this.frameLayout = frameLayout;
    }

    /**
     * Returns the FrameLayout that bind received. For a binding made by inflate, that is the
     * freshly inflated layout, which sits inside parent only when attachToParent was true.
     */
    @Override
    public final View getRoot() {
        return this.rootFrame;
    }

    /**
     * Produces a new view tree on every call, so two calls give two independent bindings over
     * separate views.
     */
    public static BuySellFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false keeps attaching in the explicit step below, while a non-null
        // parent can still supply the root's layout parameters. parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.fm_bs_click, parent, false);
        // addView runs before bind, so if a lookup in bind throws, the inflated view has already
        // been added to parent. parent must be non-null on this branch, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding comes straight from bind; inflate adds no checks of its own.
        return bind(root);
    }

    /**
     * Looks up every view of fm_bs_click by id, in the order of the constructor's parameters. An
     * absent id throws NullPointerException naming that id.
     */
    public static BuySellFormBinding2 bind(View rootView) {
        // Java evaluates arguments left to right. The FrameLayout cast therefore runs first, and a
        // root of another type throws ClassCastException before any lookup. After that, the first
        // absent id in argument order is the one reported, and later ids are never searched. Each
        // find result is cast here to its parameter's declared type, so an id carried by a view of
        // another class fails at this call, not inside find.
        return new BuySellFormBinding2((FrameLayout) rootView,
                find(rootView, R.id.bs_click_buyLabel), find(rootView, R.id.bs_click_change_price),
                find(rootView, R.id.bs_click_current_price),
                find(rootView, R.id.bs_click_eq_modePushPull), find(rootView, R.id.bs_click_form),
                find(rootView, R.id.bs_click_header), find(rootView, R.id.bs_click_icon_trash_left),
                find(rootView, R.id.bs_click_icon_trash_right),
                find(rootView, R.id.bs_click_order_reload_progress),
                find(rootView, R.id.bs_click_pin), find(rootView, R.id.bs_click_pin_deriv),
                find(rootView, R.id.bs_click_position_spinner_deriv),
                find(rootView, R.id.bs_click_refresh_order_btn),
                find(rootView, R.id.bs_click_refresh_order_btn_deriv),
                find(rootView, R.id.bs_click_scrollview), find(rootView, R.id.bs_click_sellLabel),
                find(rootView, R.id.bs_click_stock), find(rootView, R.id.bs_click_trash_left),
                find(rootView, R.id.bs_click_trash_right),
                find(rootView, R.id.bs_click_vol_pin_deriv),
                find(rootView, R.id.bs_click_vol_pin_equity), find(rootView, R.id.bs_click_volume),
                find(rootView, R.id.bs_click_volume_deriv),
                find(rootView, R.id.bs_save_pin_check_box),
                find(rootView, R.id.bs_save_pin_check_box_deriv),
                find(rootView, R.id.bs_search_stock),
                find(rootView, R.id.click_buy_side_allvol_text_1),
                find(rootView, R.id.click_buy_side_allvol_text_10),
                find(rootView, R.id.click_buy_side_allvol_text_11),
                find(rootView, R.id.click_buy_side_allvol_text_12),
                find(rootView, R.id.click_buy_side_allvol_text_2),
                find(rootView, R.id.click_buy_side_allvol_text_3),
                find(rootView, R.id.click_buy_side_allvol_text_4),
                find(rootView, R.id.click_buy_side_allvol_text_5),
                find(rootView, R.id.click_buy_side_allvol_text_6),
                find(rootView, R.id.click_buy_side_allvol_text_7),
                find(rootView, R.id.click_buy_side_allvol_text_8),
                find(rootView, R.id.click_buy_side_allvol_text_9),
                find(rootView, R.id.click_buy_side_layout_1),
                find(rootView, R.id.click_buy_side_layout_10),
                find(rootView, R.id.click_buy_side_layout_11),
                find(rootView, R.id.click_buy_side_layout_12),
                find(rootView, R.id.click_buy_side_layout_2),
                find(rootView, R.id.click_buy_side_layout_3),
                find(rootView, R.id.click_buy_side_layout_4),
                find(rootView, R.id.click_buy_side_layout_5),
                find(rootView, R.id.click_buy_side_layout_6),
                find(rootView, R.id.click_buy_side_layout_7),
                find(rootView, R.id.click_buy_side_layout_8),
                find(rootView, R.id.click_buy_side_layout_9),
                find(rootView, R.id.click_buy_side_no_of_order_layout_1),
                find(rootView, R.id.click_buy_side_no_of_order_layout_10),
                find(rootView, R.id.click_buy_side_no_of_order_layout_11),
                find(rootView, R.id.click_buy_side_no_of_order_layout_12),
                find(rootView, R.id.click_buy_side_no_of_order_layout_2),
                find(rootView, R.id.click_buy_side_no_of_order_layout_3),
                find(rootView, R.id.click_buy_side_no_of_order_layout_4),
                find(rootView, R.id.click_buy_side_no_of_order_layout_5),
                find(rootView, R.id.click_buy_side_no_of_order_layout_6),
                find(rootView, R.id.click_buy_side_no_of_order_layout_7),
                find(rootView, R.id.click_buy_side_no_of_order_layout_8),
                find(rootView, R.id.click_buy_side_no_of_order_layout_9),
                find(rootView, R.id.click_buy_side_no_of_order_text_1),
                find(rootView, R.id.click_buy_side_no_of_order_text_10),
                find(rootView, R.id.click_buy_side_no_of_order_text_11),
                find(rootView, R.id.click_buy_side_no_of_order_text_12),
                find(rootView, R.id.click_buy_side_no_of_order_text_2),
                find(rootView, R.id.click_buy_side_no_of_order_text_3),
                find(rootView, R.id.click_buy_side_no_of_order_text_4),
                find(rootView, R.id.click_buy_side_no_of_order_text_5),
                find(rootView, R.id.click_buy_side_no_of_order_text_6),
                find(rootView, R.id.click_buy_side_no_of_order_text_7),
                find(rootView, R.id.click_buy_side_no_of_order_text_8),
                find(rootView, R.id.click_buy_side_no_of_order_text_9),
                find(rootView, R.id.click_buy_side_upper_layout_1),
                find(rootView, R.id.click_buy_side_upper_layout_10),
                find(rootView, R.id.click_buy_side_upper_layout_11),
                find(rootView, R.id.click_buy_side_upper_layout_12),
                find(rootView, R.id.click_buy_side_upper_layout_2),
                find(rootView, R.id.click_buy_side_upper_layout_3),
                find(rootView, R.id.click_buy_side_upper_layout_4),
                find(rootView, R.id.click_buy_side_upper_layout_5),
                find(rootView, R.id.click_buy_side_upper_layout_6),
                find(rootView, R.id.click_buy_side_upper_layout_7),
                find(rootView, R.id.click_buy_side_upper_layout_8),
                find(rootView, R.id.click_buy_side_upper_layout_9),
                find(rootView, R.id.click_buy_side_upper_vol_text_1),
                find(rootView, R.id.click_buy_side_upper_vol_text_10),
                find(rootView, R.id.click_buy_side_upper_vol_text_11),
                find(rootView, R.id.click_buy_side_upper_vol_text_12),
                find(rootView, R.id.click_buy_side_upper_vol_text_2),
                find(rootView, R.id.click_buy_side_upper_vol_text_3),
                find(rootView, R.id.click_buy_side_upper_vol_text_4),
                find(rootView, R.id.click_buy_side_upper_vol_text_5),
                find(rootView, R.id.click_buy_side_upper_vol_text_6),
                find(rootView, R.id.click_buy_side_upper_vol_text_7),
                find(rootView, R.id.click_buy_side_upper_vol_text_8),
                find(rootView, R.id.click_buy_side_upper_vol_text_9),
                find(rootView, R.id.click_buy_side_vol_text_1),
                find(rootView, R.id.click_buy_side_vol_text_10),
                find(rootView, R.id.click_buy_side_vol_text_11),
                find(rootView, R.id.click_buy_side_vol_text_12),
                find(rootView, R.id.click_buy_side_vol_text_2),
                find(rootView, R.id.click_buy_side_vol_text_3),
                find(rootView, R.id.click_buy_side_vol_text_4),
                find(rootView, R.id.click_buy_side_vol_text_5),
                find(rootView, R.id.click_buy_side_vol_text_6),
                find(rootView, R.id.click_buy_side_vol_text_7),
                find(rootView, R.id.click_buy_side_vol_text_8),
                find(rootView, R.id.click_buy_side_vol_text_9),
                find(rootView, R.id.click_price_layout_1),
                find(rootView, R.id.click_price_layout_10),
                find(rootView, R.id.click_price_layout_11),
                find(rootView, R.id.click_price_layout_12),
                find(rootView, R.id.click_price_layout_2), find(rootView, R.id.click_price_layout_3),
                find(rootView, R.id.click_price_layout_4), find(rootView, R.id.click_price_layout_5),
                find(rootView, R.id.click_price_layout_6), find(rootView, R.id.click_price_layout_7),
                find(rootView, R.id.click_price_layout_8), find(rootView, R.id.click_price_layout_9),
                find(rootView, R.id.click_price_text_1), find(rootView, R.id.click_price_text_10),
                find(rootView, R.id.click_price_text_11), find(rootView, R.id.click_price_text_12),
                find(rootView, R.id.click_price_text_2), find(rootView, R.id.click_price_text_3),
                find(rootView, R.id.click_price_text_4), find(rootView, R.id.click_price_text_5),
                find(rootView, R.id.click_price_text_6), find(rootView, R.id.click_price_text_7),
                find(rootView, R.id.click_price_text_8), find(rootView, R.id.click_price_text_9),
                find(rootView, R.id.click_quick_vol_dv_dialog),
                find(rootView, R.id.click_quick_vol_eq_dialog),
                find(rootView, R.id.click_sell_side_allvol_text_1),
                find(rootView, R.id.click_sell_side_allvol_text_10),
                find(rootView, R.id.click_sell_side_allvol_text_11),
                find(rootView, R.id.click_sell_side_allvol_text_12),
                find(rootView, R.id.click_sell_side_allvol_text_2),
                find(rootView, R.id.click_sell_side_allvol_text_3),
                find(rootView, R.id.click_sell_side_allvol_text_4),
                find(rootView, R.id.click_sell_side_allvol_text_5),
                find(rootView, R.id.click_sell_side_allvol_text_6),
                find(rootView, R.id.click_sell_side_allvol_text_7),
                find(rootView, R.id.click_sell_side_allvol_text_8),
                find(rootView, R.id.click_sell_side_allvol_text_9),
                find(rootView, R.id.click_sell_side_layout_1),
                find(rootView, R.id.click_sell_side_layout_10),
                find(rootView, R.id.click_sell_side_layout_11),
                find(rootView, R.id.click_sell_side_layout_12),
                find(rootView, R.id.click_sell_side_layout_2),
                find(rootView, R.id.click_sell_side_layout_3),
                find(rootView, R.id.click_sell_side_layout_4),
                find(rootView, R.id.click_sell_side_layout_5),
                find(rootView, R.id.click_sell_side_layout_6),
                find(rootView, R.id.click_sell_side_layout_7),
                find(rootView, R.id.click_sell_side_layout_8),
                find(rootView, R.id.click_sell_side_layout_9),
                find(rootView, R.id.click_sell_side_no_of_order_layout_1),
                find(rootView, R.id.click_sell_side_no_of_order_layout_10),
                find(rootView, R.id.click_sell_side_no_of_order_layout_11),
                find(rootView, R.id.click_sell_side_no_of_order_layout_12),
                find(rootView, R.id.click_sell_side_no_of_order_layout_2),
                find(rootView, R.id.click_sell_side_no_of_order_layout_3),
                find(rootView, R.id.click_sell_side_no_of_order_layout_4),
                find(rootView, R.id.click_sell_side_no_of_order_layout_5),
                find(rootView, R.id.click_sell_side_no_of_order_layout_6),
                find(rootView, R.id.click_sell_side_no_of_order_layout_7),
                find(rootView, R.id.click_sell_side_no_of_order_layout_8),
                find(rootView, R.id.click_sell_side_no_of_order_layout_9),
                find(rootView, R.id.click_sell_side_no_of_order_text_1),
                find(rootView, R.id.click_sell_side_no_of_order_text_10),
                find(rootView, R.id.click_sell_side_no_of_order_text_11),
                find(rootView, R.id.click_sell_side_no_of_order_text_12),
                find(rootView, R.id.click_sell_side_no_of_order_text_2),
                find(rootView, R.id.click_sell_side_no_of_order_text_3),
                find(rootView, R.id.click_sell_side_no_of_order_text_4),
                find(rootView, R.id.click_sell_side_no_of_order_text_5),
                find(rootView, R.id.click_sell_side_no_of_order_text_6),
                find(rootView, R.id.click_sell_side_no_of_order_text_7),
                find(rootView, R.id.click_sell_side_no_of_order_text_8),
                find(rootView, R.id.click_sell_side_no_of_order_text_9),
                find(rootView, R.id.click_sell_side_upper_layout_1),
                find(rootView, R.id.click_sell_side_upper_layout_10),
                find(rootView, R.id.click_sell_side_upper_layout_11),
                find(rootView, R.id.click_sell_side_upper_layout_12),
                find(rootView, R.id.click_sell_side_upper_layout_2),
                find(rootView, R.id.click_sell_side_upper_layout_3),
                find(rootView, R.id.click_sell_side_upper_layout_4),
                find(rootView, R.id.click_sell_side_upper_layout_5),
                find(rootView, R.id.click_sell_side_upper_layout_6),
                find(rootView, R.id.click_sell_side_upper_layout_7),
                find(rootView, R.id.click_sell_side_upper_layout_8),
                find(rootView, R.id.click_sell_side_upper_layout_9),
                find(rootView, R.id.click_sell_side_upper_vol_text_1),
                find(rootView, R.id.click_sell_side_upper_vol_text_10),
                find(rootView, R.id.click_sell_side_upper_vol_text_11),
                find(rootView, R.id.click_sell_side_upper_vol_text_12),
                find(rootView, R.id.click_sell_side_upper_vol_text_2),
                find(rootView, R.id.click_sell_side_upper_vol_text_3),
                find(rootView, R.id.click_sell_side_upper_vol_text_4),
                find(rootView, R.id.click_sell_side_upper_vol_text_5),
                find(rootView, R.id.click_sell_side_upper_vol_text_6),
                find(rootView, R.id.click_sell_side_upper_vol_text_7),
                find(rootView, R.id.click_sell_side_upper_vol_text_8),
                find(rootView, R.id.click_sell_side_upper_vol_text_9),
                find(rootView, R.id.click_sell_side_vol_text_1),
                find(rootView, R.id.click_sell_side_vol_text_10),
                find(rootView, R.id.click_sell_side_vol_text_11),
                find(rootView, R.id.click_sell_side_vol_text_12),
                find(rootView, R.id.click_sell_side_vol_text_2),
                find(rootView, R.id.click_sell_side_vol_text_3),
                find(rootView, R.id.click_sell_side_vol_text_4),
                find(rootView, R.id.click_sell_side_vol_text_5),
                find(rootView, R.id.click_sell_side_vol_text_6),
                find(rootView, R.id.click_sell_side_vol_text_7),
                find(rootView, R.id.click_sell_side_vol_text_8),
                find(rootView, R.id.click_sell_side_vol_text_9), find(rootView, R.id.outer_layout));
    }

    /**
     * The cast to T cannot be checked at run time because T is erased to View. The real type check
     * happens in bind, where the target parameter type is known.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id) {
        // Searches rootView's descendants for the id and returns null when none carries it. That
        // null is the one failure find converts into an exception.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the int id into its package:type/entry name, so the message
            // points at the layout id rather than an opaque number.
            String missingId = rootView.getResources().getResourceName(id);
            // The NullPointerException aborts bind before the constructor runs, so no partly
            // filled binding is ever created.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only with a non-null view. The caller's parameter type decides what T is, and
        // any mismatch surfaces there.
        return (T) view;
    }
}
