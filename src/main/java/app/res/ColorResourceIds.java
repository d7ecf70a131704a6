/*
 * Maps color names to fixed int values, one public field per name. Other code reads them as opaque
 * numeric keys. The class has no methods and no mutable state, so no call order or sharing rules
 * apply. Field names are sorted as plain character strings, and the values rise along with them,
 * mostly by one per field, with a few jumps between prefix groups. Every field is static, final
 * and set from a literal, so Java treats each one as a compile-time constant. It copies the number
 * into every class compiled against this one, so an edited value reaches those callers only after
 * they are rebuilt too.
 */
package app.res;

/**
 * Being final, the class cannot be subclassed. Since it declares no constructor, Java gives it the
 * default public one, but an instance carries nothing, because every field is static; read fields
 * as ColorResourceIds.design_error, which yields 2131099828. The values sit close to the int
 * ceiling: the largest here is 2131100740, leaving 16382907 below Integer.MAX_VALUE of 2147483647.
 * Adding two of them overflows and wraps negative. For example, 2131099800 + 2131099800 is
 * 4262199600, which becomes -32767696 as an int, so treat the values as keys, never as quantities.
 */
public final class ColorResourceIds {
  /**
   * The design_ names form one run of 38 fields, from 2131099800 to 2131099837, each one higher
   * than the last. The string sort decides the order rather than any grouping by meaning:
   * design_bottom_navigation_shadow_color comes before design_box_stroke_color only because 't'
   * sorts before 'x'. Inserting a name mid-run in sorted order would mean shifting every later
   * value by one to keep the pattern, and callers holding inlined copies of the old numbers would
   * then disagree with this class.
   */
  public static final int design_bottom_navigation_shadow_color = 2131099800;
  public static final int design_box_stroke_color = 2131099801;
  /**
   * The thirteen design_dark_default_color_ fields take 2131099802 through 2131099814. The
   * design_default_color_ block below has the same thirteen suffixes in the same order. So each
   * suffix's value in the lighter block is the dark one plus 13. For example,
   * design_dark_default_color_primary is 2131099809 and design_default_color_primary is
   * 2131099822. That offset holds only while both blocks keep matching suffix lists.
   */
  public static final int design_dark_default_color_background = 2131099802;
  public static final int design_dark_default_color_error = 2131099803;
  public static final int design_dark_default_color_on_background = 2131099804;
  public static final int design_dark_default_color_on_error = 2131099805;
  public static final int design_dark_default_color_on_primary = 2131099806;
  public static final int design_dark_default_color_on_secondary = 2131099807;
  public static final int design_dark_default_color_on_surface = 2131099808;
  public static final int design_dark_default_color_primary = 2131099809;
  /**
   * Among the dark block's names, primary_dark sorts after primary and before primary_variant,
   * because a name that is a prefix of another sorts first and 'd' sorts before 'v'.
   */
  public static final int design_dark_default_color_primary_dark = 2131099810;
  public static final int design_dark_default_color_primary_variant = 2131099811;
  public static final int design_dark_default_color_secondary = 2131099812;
  public static final int design_dark_default_color_secondary_variant = 2131099813;
  public static final int design_dark_default_color_surface = 2131099814;
  /**
   * The thirteen design_default_color_ fields take 2131099815 through 2131099827. Subtracting 13
   * from any of them gives the design_dark_default_color_ field with the same suffix. For example,
   * design_default_color_surface at 2131099827 minus 13 is 2131099814, which is
   * design_dark_default_color_surface.
   */
  public static final int design_default_color_background = 2131099815;
  public static final int design_default_color_error = 2131099816;
  public static final int design_default_color_on_background = 2131099817;
  public static final int design_default_color_on_error = 2131099818;
  public static final int design_default_color_on_primary = 2131099819;
  public static final int design_default_color_on_secondary = 2131099820;
  public static final int design_default_color_on_surface = 2131099821;
  public static final int design_default_color_primary = 2131099822;
  public static final int design_default_color_primary_dark = 2131099823;
  public static final int design_default_color_primary_variant = 2131099824;
  public static final int design_default_color_secondary = 2131099825;
  public static final int design_default_color_secondary_variant = 2131099826;
  public static final int design_default_color_surface = 2131099827;
  /**
   * design_error follows both default-color blocks, since 'e' sorts after 'd' in the character
   * after "design_". It takes the next number, 2131099828.
   */
  public static final int design_error = 2131099828;
  /**
   * The seven design_fab_ fields run from 2131099829 to 2131099835. Within them, the shadow names
   * come first and the stroke names after, and each of those subsets is again in plain string
   * order (end, mid, start, then end_inner, end_outer, top_inner, top_outer).
   */
  public static final int design_fab_shadow_end_color = 2131099829;
  public static final int design_fab_shadow_mid_color = 2131099830;
  public static final int design_fab_shadow_start_color = 2131099831;
  public static final int design_fab_stroke_end_inner_color = 2131099832;
  public static final int design_fab_stroke_end_outer_color = 2131099833;
  public static final int design_fab_stroke_top_inner_color = 2131099834;
  public static final int design_fab_stroke_top_outer_color = 2131099835;
  public static final int design_icon_tint = 2131099836;
  /**
   * This is the last design_ field, at 2131099837. The next field jumps to 2131099869, so no field
   * in this class takes the 31 numbers from 2131099838 to 2131099868.
   */
  public static final int design_snackbar_background_color = 2131099837;
  /**
   * A single unbroken run starts here and continues through the m3expressive_ names. It holds 606
   * fields from 2131099869 to 2131100474, each one more than the previous. That count checks out
   * as 2131100474 - 2131099869 + 1 = 606.
   */
  public static final int m3_appbar_overlay_color = 2131099869;
  public static final int m3_assist_chip_icon_tint_color = 2131099870;
  public static final int m3_assist_chip_stroke_color = 2131099871;
  public static final int m3_bottom_sheet_drag_handle_color = 2131099872;
  /**
   * In the button names, m3_button_ripple_color comes directly before
   * m3_button_ripple_color_selector, because a name that is a full prefix of another sorts first.
   * Their values, 2131099876 and 2131099877, differ by one.
   */
  public static final int m3_button_background_color_selector = 2131099873;
  public static final int m3_button_foreground_color_selector = 2131099874;
  public static final int m3_button_outline_color_selector = 2131099875;
  public static final int m3_button_ripple_color = 2131099876;
  public static final int m3_button_ripple_color_selector = 2131099877;
  /**
   * The calendar, card, checkbox and chip names below are each grouped only because they share a
   * leading string. m3_chip_assist_text_color sorts first among the chip names because "assist"
   * precedes "background", "ripple", "stroke" and "text".
   */
  public static final int m3_calendar_item_disabled_text = 2131099878;
  public static final int m3_calendar_item_stroke_color = 2131099879;
  public static final int m3_card_foreground_color = 2131099880;
  public static final int m3_card_ripple_color = 2131099881;
  public static final int m3_card_stroke_color = 2131099882;
  public static final int m3_checkbox_button_icon_tint = 2131099883;
  public static final int m3_checkbox_button_tint = 2131099884;
  public static final int m3_chip_assist_text_color = 2131099885;
  public static final int m3_chip_background_color = 2131099886;
  public static final int m3_chip_ripple_color = 2131099887;
  public static final int m3_chip_stroke_color = 2131099888;
  public static final int m3_chip_text_color = 2131099889;
  /**
   * Five m3_dark_ text fields, 2131099890 to 2131099894, come before the two m3_default_ fields.
   * Their m3_dynamic_dark_ counterparts further down are exactly 7 higher. For example,
   * m3_dark_hint_foreground is 2131099893 and m3_dynamic_dark_hint_foreground is 2131099900. The
   * gap of 7 comes from the five dark fields plus the two default fields that sit between the
   * pairs.
   */
  public static final int m3_dark_default_color_primary_text = 2131099890;
  public static final int m3_dark_default_color_secondary_text = 2131099891;
  public static final int m3_dark_highlighted_text = 2131099892;
  public static final int m3_dark_hint_foreground = 2131099893;
  public static final int m3_dark_primary_text_disable_only = 2131099894;
  /**
   * m3_default_color_primary_text at 2131099895 and m3_default_color_secondary_text at 2131099896
   * are 7 below m3_dynamic_default_color_primary_text at 2131099902 and
   * m3_dynamic_default_color_secondary_text at 2131099903. The same 7 separates the dark fields
   * from their dynamic twins.
   */
  public static final int m3_default_color_primary_text = 2131099895;
  public static final int m3_default_color_secondary_text = 2131099896;
  /**
   * The ten m3_dynamic_ text fields run from 2131099897 to 2131099906. The dark ones come first,
   * since "dark" sorts before "default", "highlighted" and "hint" and "primary" follows those.
   */
  public static final int m3_dynamic_dark_default_color_primary_text = 2131099897;
  public static final int m3_dynamic_dark_default_color_secondary_text = 2131099898;
  public static final int m3_dynamic_dark_highlighted_text = 2131099899;
  public static final int m3_dynamic_dark_hint_foreground = 2131099900;
  public static final int m3_dynamic_dark_primary_text_disable_only = 2131099901;
  public static final int m3_dynamic_default_color_primary_text = 2131099902;
  public static final int m3_dynamic_default_color_secondary_text = 2131099903;
  /**
   * The three unprefixed twins of these dynamic fields appear only later: m3_highlighted_text at
   * 2131099915, m3_hint_foreground at 2131099916 and m3_primary_text_disable_only at 2131099929.
   * The distance from the dynamic field is not constant: 11 for highlighted text, 11 for hint
   * foreground and 23 for the disable-only text. So no single offset maps one family to the other.
   */
  public static final int m3_dynamic_highlighted_text = 2131099904;
  public static final int m3_dynamic_hint_foreground = 2131099905;
  public static final int m3_dynamic_primary_text_disable_only = 2131099906;
  /**
   * The fields from m3_efab_ripple_color_selector to m3_floating_toolbar_ fall between the dynamic
   * text fields and m3_highlighted_text. That is because 'e' and 'f' come between 'd' and 'h'.
   */
  public static final int m3_efab_ripple_color_selector = 2131099907;
  public static final int m3_elevated_chip_background_color = 2131099908;
  public static final int m3_fab_efab_background_color_selector = 2131099909;
  public static final int m3_fab_efab_foreground_color_selector = 2131099910;
  public static final int m3_fab_ripple_color_selector = 2131099911;
  /**
   * m3_filled_icon_button_container_color_selector sorts before
   * m3_floating_toolbar_vibrant_icon_button_container_color_selector because 'i' comes before 'l'
   * in the second letter after "m3_f".
   */
  public static final int m3_filled_icon_button_container_color_selector = 2131099912;
  public static final int m3_floating_toolbar_vibrant_icon_button_container_color_selector = 2131099913;
  public static final int m3_floating_toolbar_vibrant_icon_button_text_color_selector = 2131099914;
  public static final int m3_highlighted_text = 2131099915;
  public static final int m3_hint_foreground = 2131099916;
  public static final int m3_icon_button_icon_color_selector = 2131099917;
  /**
   * The seven navigation fields run from 2131099918 to 2131099924, ordered navigation_bar_ before
   * navigation_item_ ('b' before 'i'). The three navigation_rail_ fields follow at 2131099925 to
   * 2131099927. The bar and rail families are not adjacent, because the item names sort between
   * them.
   */
  public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131099918;
  public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131099919;
  public static final int m3_navigation_bar_ripple_color_selector = 2131099920;
  public static final int m3_navigation_item_background_color = 2131099921;
  public static final int m3_navigation_item_icon_tint = 2131099922;
  public static final int m3_navigation_item_ripple_color = 2131099923;
  public static final int m3_navigation_item_text_color = 2131099924;
  /**
   * The navigation_rail_ names follow navigation_item_ because 'r' comes after 'i'. Their two
   * with_indicator tints keep the same icon-then-label order as the navigation_bar_ pair above.
   */
  public static final int m3_navigation_rail_item_with_indicator_icon_tint = 2131099925;
  public static final int m3_navigation_rail_item_with_indicator_label_tint = 2131099926;
  public static final int m3_navigation_rail_ripple_color_selector = 2131099927;
  public static final int m3_popupmenu_overlay_color = 2131099928;
  /**
   * m3_primary_text_disable_only lands after m3_popupmenu_overlay_color because "pr" sorts after
   * "po". The radiobutton pair follows, since 'a' in "ra" comes after 'r' in "pr" only at the
   * first letter, and 'r' comes after 'p'.
   */
  public static final int m3_primary_text_disable_only = 2131099929;
  public static final int m3_radiobutton_button_tint = 2131099930;
  public static final int m3_radiobutton_ripple_tint = 2131099931;
  /**
   * The m3_ref_palette_ names make up 329 consecutive fields, 2131099932 to 2131100260.
   * m3_ref_palette_black is first simply because "black" sorts before "blue" ('a' before 'u').
   * m3_ref_palette_white sits between the tertiary and yellow lists rather than next to black.
   */
  public static final int m3_ref_palette_black = 2131099932;
  /**
   * The thirteen blue fields are ordered by their suffix as text: 0, 10, 100, 20, 30, 40, 50, 60,
   * 70, 80, 90, 95, 98. So blue100 at 2131099935 has a lower value than blue20 at 2131099936. A
   * field's position or value offset does not match its suffix number. For example, blue50 minus
   * blue0 is 2131099939 - 2131099933 = 6, not 5.
   */
  public static final int m3_ref_palette_blue0 = 2131099933;
  public static final int m3_ref_palette_blue10 = 2131099934;
  public static final int m3_ref_palette_blue100 = 2131099935;
  public static final int m3_ref_palette_blue20 = 2131099936;
  public static final int m3_ref_palette_blue30 = 2131099937;
  public static final int m3_ref_palette_blue40 = 2131099938;
  public static final int m3_ref_palette_blue50 = 2131099939;
  public static final int m3_ref_palette_blue60 = 2131099940;
  public static final int m3_ref_palette_blue70 = 2131099941;
  public static final int m3_ref_palette_blue80 = 2131099942;
  public static final int m3_ref_palette_blue90 = 2131099943;
  public static final int m3_ref_palette_blue95 = 2131099944;
  public static final int m3_ref_palette_blue98 = 2131099945;
  /**
   * Every blue_variant field comes after every plain blue field because the underscore, code 95,
   * sorts above all digits, codes 48 to 57. So blue98 at 2131099945 is immediately followed by
   * blue_variant0 at 2131099946.
   */
  public static final int m3_ref_palette_blue_variant0 = 2131099946;
  public static final int m3_ref_palette_blue_variant10 = 2131099947;
  public static final int m3_ref_palette_blue_variant100 = 2131099948;
  public static final int m3_ref_palette_blue_variant20 = 2131099949;
  public static final int m3_ref_palette_blue_variant30 = 2131099950;
  public static final int m3_ref_palette_blue_variant40 = 2131099951;
  public static final int m3_ref_palette_blue_variant50 = 2131099952;
  public static final int m3_ref_palette_blue_variant60 = 2131099953;
  public static final int m3_ref_palette_blue_variant70 = 2131099954;
  public static final int m3_ref_palette_blue_variant80 = 2131099955;
  public static final int m3_ref_palette_blue_variant90 = 2131099956;
  public static final int m3_ref_palette_blue_variant95 = 2131099957;
  public static final int m3_ref_palette_blue_variant98 = 2131099958;
  /**
   * The cyan list has the same thirteen suffixes as blue and blue_variant, ending at 98 rather
   * than 99. Its values run from 2131099959 to 2131099971.
   */
  public static final int m3_ref_palette_cyan0 = 2131099959;
  public static final int m3_ref_palette_cyan10 = 2131099960;
  public static final int m3_ref_palette_cyan100 = 2131099961;
  public static final int m3_ref_palette_cyan20 = 2131099962;
  public static final int m3_ref_palette_cyan30 = 2131099963;
  public static final int m3_ref_palette_cyan40 = 2131099964;
  public static final int m3_ref_palette_cyan50 = 2131099965;
  public static final int m3_ref_palette_cyan60 = 2131099966;
  public static final int m3_ref_palette_cyan70 = 2131099967;
  public static final int m3_ref_palette_cyan80 = 2131099968;
  public static final int m3_ref_palette_cyan90 = 2131099969;
  public static final int m3_ref_palette_cyan95 = 2131099970;
  public static final int m3_ref_palette_cyan98 = 2131099971;
  /**
   * The dynamic_neutral list has 24 fields, from 2131099972 to 2131099995. Its suffixes include
   * single-digit and odd values such as 4, 6, 12, 17, 22, 24, 87, 92, 94 and 96. The string order
   * interleaves them: neutral4 at 2131099981 sits after neutral30 at 2131099980 and before
   * neutral40 at 2131099982, and neutral6 lands between neutral50 and neutral60.
   */
  public static final int m3_ref_palette_dynamic_neutral0 = 2131099972;
  public static final int m3_ref_palette_dynamic_neutral10 = 2131099973;
  public static final int m3_ref_palette_dynamic_neutral100 = 2131099974;
  public static final int m3_ref_palette_dynamic_neutral12 = 2131099975;
  public static final int m3_ref_palette_dynamic_neutral17 = 2131099976;
  public static final int m3_ref_palette_dynamic_neutral20 = 2131099977;
  public static final int m3_ref_palette_dynamic_neutral22 = 2131099978;
  public static final int m3_ref_palette_dynamic_neutral24 = 2131099979;
  public static final int m3_ref_palette_dynamic_neutral30 = 2131099980;
  public static final int m3_ref_palette_dynamic_neutral4 = 2131099981;
  public static final int m3_ref_palette_dynamic_neutral40 = 2131099982;
  public static final int m3_ref_palette_dynamic_neutral50 = 2131099983;
  public static final int m3_ref_palette_dynamic_neutral6 = 2131099984;
  public static final int m3_ref_palette_dynamic_neutral60 = 2131099985;
  public static final int m3_ref_palette_dynamic_neutral70 = 2131099986;
  public static final int m3_ref_palette_dynamic_neutral80 = 2131099987;
  public static final int m3_ref_palette_dynamic_neutral87 = 2131099988;
  public static final int m3_ref_palette_dynamic_neutral90 = 2131099989;
  public static final int m3_ref_palette_dynamic_neutral92 = 2131099990;
  public static final int m3_ref_palette_dynamic_neutral94 = 2131099991;
  public static final int m3_ref_palette_dynamic_neutral95 = 2131099992;
  public static final int m3_ref_palette_dynamic_neutral96 = 2131099993;
  public static final int m3_ref_palette_dynamic_neutral98 = 2131099994;
  public static final int m3_ref_palette_dynamic_neutral99 = 2131099995;
  /**
   * The dynamic_neutral_variant list has the same 24 suffixes as dynamic_neutral, so any field
   * here is exactly 24 above its dynamic_neutral twin. For example, neutral_variant50 is
   * 2131100007, which equals neutral50 at 2131099983 plus 24. The run crosses from 2131099999 to
   * 2131100000 in the middle of this list without any gap.
   */
  public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131099996;
  public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131099997;
  public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131099998;
  public static final int m3_ref_palette_dynamic_neutral_variant12 = 2131099999;
  public static final int m3_ref_palette_dynamic_neutral_variant17 = 2131100000;
  public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131100001;
  public static final int m3_ref_palette_dynamic_neutral_variant22 = 2131100002;
  public static final int m3_ref_palette_dynamic_neutral_variant24 = 2131100003;
  public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131100004;
  public static final int m3_ref_palette_dynamic_neutral_variant4 = 2131100005;
  public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131100006;
  public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131100007;
  public static final int m3_ref_palette_dynamic_neutral_variant6 = 2131100008;
  public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131100009;
  public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131100010;
  public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131100011;
  public static final int m3_ref_palette_dynamic_neutral_variant87 = 2131100012;
  public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131100013;
  public static final int m3_ref_palette_dynamic_neutral_variant92 = 2131100014;
  public static final int m3_ref_palette_dynamic_neutral_variant94 = 2131100015;
  public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131100016;
  public static final int m3_ref_palette_dynamic_neutral_variant96 = 2131100017;
  public static final int m3_ref_palette_dynamic_neutral_variant98 = 2131100018;
  public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131100019;
  /**
   * dynamic_primary, dynamic_secondary and dynamic_tertiary each have 14 fields: the thirteen
   * blue-style suffixes with 99 added after 98. Because they follow one another directly, the same
   * suffix is 14 apart from list to list. For example, dynamic_primary40 is 2131100025,
   * dynamic_secondary40 is 2131100039 and dynamic_tertiary40 is 2131100053.
   */
  public static final int m3_ref_palette_dynamic_primary0 = 2131100020;
  public static final int m3_ref_palette_dynamic_primary10 = 2131100021;
  public static final int m3_ref_palette_dynamic_primary100 = 2131100022;
  public static final int m3_ref_palette_dynamic_primary20 = 2131100023;
  public static final int m3_ref_palette_dynamic_primary30 = 2131100024;
  public static final int m3_ref_palette_dynamic_primary40 = 2131100025;
  public static final int m3_ref_palette_dynamic_primary50 = 2131100026;
  public static final int m3_ref_palette_dynamic_primary60 = 2131100027;
  public static final int m3_ref_palette_dynamic_primary70 = 2131100028;
  public static final int m3_ref_palette_dynamic_primary80 = 2131100029;
  public static final int m3_ref_palette_dynamic_primary90 = 2131100030;
  public static final int m3_ref_palette_dynamic_primary95 = 2131100031;
  public static final int m3_ref_palette_dynamic_primary98 = 2131100032;
  public static final int m3_ref_palette_dynamic_primary99 = 2131100033;
  /**
   * The dynamic_secondary list runs from 2131100034 to 2131100047. Subtracting 14 from any value
   * here gives the dynamic_primary field with the same suffix.
   */
  public static final int m3_ref_palette_dynamic_secondary0 = 2131100034;
  public static final int m3_ref_palette_dynamic_secondary10 = 2131100035;
  public static final int m3_ref_palette_dynamic_secondary100 = 2131100036;
  public static final int m3_ref_palette_dynamic_secondary20 = 2131100037;
  public static final int m3_ref_palette_dynamic_secondary30 = 2131100038;
  public static final int m3_ref_palette_dynamic_secondary40 = 2131100039;
  public static final int m3_ref_palette_dynamic_secondary50 = 2131100040;
  public static final int m3_ref_palette_dynamic_secondary60 = 2131100041;
  public static final int m3_ref_palette_dynamic_secondary70 = 2131100042;
  public static final int m3_ref_palette_dynamic_secondary80 = 2131100043;
  public static final int m3_ref_palette_dynamic_secondary90 = 2131100044;
  public static final int m3_ref_palette_dynamic_secondary95 = 2131100045;
  public static final int m3_ref_palette_dynamic_secondary98 = 2131100046;
  public static final int m3_ref_palette_dynamic_secondary99 = 2131100047;
  /**
   * The dynamic_tertiary list runs from 2131100048 to 2131100061. It ends the dynamic_ palette
   * names, because the next names begin with "error", and 'e' sorts after 'd'.
   */
  public static final int m3_ref_palette_dynamic_tertiary0 = 2131100048;
  public static final int m3_ref_palette_dynamic_tertiary10 = 2131100049;
  public static final int m3_ref_palette_dynamic_tertiary100 = 2131100050;
  public static final int m3_ref_palette_dynamic_tertiary20 = 2131100051;
  public static final int m3_ref_palette_dynamic_tertiary30 = 2131100052;
  public static final int m3_ref_palette_dynamic_tertiary40 = 2131100053;
  public static final int m3_ref_palette_dynamic_tertiary50 = 2131100054;
  public static final int m3_ref_palette_dynamic_tertiary60 = 2131100055;
  public static final int m3_ref_palette_dynamic_tertiary70 = 2131100056;
  public static final int m3_ref_palette_dynamic_tertiary80 = 2131100057;
  public static final int m3_ref_palette_dynamic_tertiary90 = 2131100058;
  public static final int m3_ref_palette_dynamic_tertiary95 = 2131100059;
  public static final int m3_ref_palette_dynamic_tertiary98 = 2131100060;
  public static final int m3_ref_palette_dynamic_tertiary99 = 2131100061;
  /**
   * The error palette list has 14 fields, from 2131100062 to 2131100075, including 99. The
   * color-named lists (blue, cyan, green, grey, orange, pink, purple, red, yellow and their
   * variants) have 13 each and stop at 98. Code that builds a name from a suffix must allow for 99
   * existing in some lists and not in others.
   */
  public static final int m3_ref_palette_error0 = 2131100062;
  public static final int m3_ref_palette_error10 = 2131100063;
  public static final int m3_ref_palette_error100 = 2131100064;
  public static final int m3_ref_palette_error20 = 2131100065;
  public static final int m3_ref_palette_error30 = 2131100066;
  public static final int m3_ref_palette_error40 = 2131100067;
  public static final int m3_ref_palette_error50 = 2131100068;
  public static final int m3_ref_palette_error60 = 2131100069;
  public static final int m3_ref_palette_error70 = 2131100070;
  public static final int m3_ref_palette_error80 = 2131100071;
  public static final int m3_ref_palette_error90 = 2131100072;
  public static final int m3_ref_palette_error95 = 2131100073;
  public static final int m3_ref_palette_error98 = 2131100074;
  public static final int m3_ref_palette_error99 = 2131100075;
  /**
   * The green list has 13 fields, from 2131100076 to 2131100088, with the shorter suffix set that
   * has no 99.
   */
  public static final int m3_ref_palette_green0 = 2131100076;
  public static final int m3_ref_palette_green10 = 2131100077;
  public static final int m3_ref_palette_green100 = 2131100078;
  public static final int m3_ref_palette_green20 = 2131100079;
  public static final int m3_ref_palette_green30 = 2131100080;
  public static final int m3_ref_palette_green40 = 2131100081;
  public static final int m3_ref_palette_green50 = 2131100082;
  public static final int m3_ref_palette_green60 = 2131100083;
  public static final int m3_ref_palette_green70 = 2131100084;
  public static final int m3_ref_palette_green80 = 2131100085;
  public static final int m3_ref_palette_green90 = 2131100086;
  public static final int m3_ref_palette_green95 = 2131100087;
  public static final int m3_ref_palette_green98 = 2131100088;
  /**
   * grey runs from 2131100089 to 2131100101, and grey_variant follows directly from 2131100102 to
   * 2131100114. Each has 13 fields, so a grey_variant field is 13 above the grey field with the
   * same suffix. For example, grey_variant40 at 2131100107 is grey40 at 2131100094 plus 13.
   */
  public static final int m3_ref_palette_grey0 = 2131100089;
  public static final int m3_ref_palette_grey10 = 2131100090;
  public static final int m3_ref_palette_grey100 = 2131100091;
  public static final int m3_ref_palette_grey20 = 2131100092;
  public static final int m3_ref_palette_grey30 = 2131100093;
  public static final int m3_ref_palette_grey40 = 2131100094;
  public static final int m3_ref_palette_grey50 = 2131100095;
  public static final int m3_ref_palette_grey60 = 2131100096;
  public static final int m3_ref_palette_grey70 = 2131100097;
  public static final int m3_ref_palette_grey80 = 2131100098;
  public static final int m3_ref_palette_grey90 = 2131100099;
  public static final int m3_ref_palette_grey95 = 2131100100;
  public static final int m3_ref_palette_grey98 = 2131100101;
  public static final int m3_ref_palette_grey_variant0 = 2131100102;
  public static final int m3_ref_palette_grey_variant10 = 2131100103;
  public static final int m3_ref_palette_grey_variant100 = 2131100104;
  public static final int m3_ref_palette_grey_variant20 = 2131100105;
  public static final int m3_ref_palette_grey_variant30 = 2131100106;
  public static final int m3_ref_palette_grey_variant40 = 2131100107;
  public static final int m3_ref_palette_grey_variant50 = 2131100108;
  public static final int m3_ref_palette_grey_variant60 = 2131100109;
  public static final int m3_ref_palette_grey_variant70 = 2131100110;
  public static final int m3_ref_palette_grey_variant80 = 2131100111;
  public static final int m3_ref_palette_grey_variant90 = 2131100112;
  public static final int m3_ref_palette_grey_variant95 = 2131100113;
  public static final int m3_ref_palette_grey_variant98 = 2131100114;
  /**
   * The non-dynamic neutral list has the same 24 suffixes as dynamic_neutral and runs from
   * 2131100115 to 2131100138. The two lists are separated by every palette name that sorts between
   * "dynamic_" and "neutral", so their offset is 143. For example, neutral0 at 2131100115 is
   * dynamic_neutral0 at 2131099972 plus 143.
   */
  public static final int m3_ref_palette_neutral0 = 2131100115;
  public static final int m3_ref_palette_neutral10 = 2131100116;
  public static final int m3_ref_palette_neutral100 = 2131100117;
  public static final int m3_ref_palette_neutral12 = 2131100118;
  public static final int m3_ref_palette_neutral17 = 2131100119;
  public static final int m3_ref_palette_neutral20 = 2131100120;
  public static final int m3_ref_palette_neutral22 = 2131100121;
  public static final int m3_ref_palette_neutral24 = 2131100122;
  public static final int m3_ref_palette_neutral30 = 2131100123;
  public static final int m3_ref_palette_neutral4 = 2131100124;
  public static final int m3_ref_palette_neutral40 = 2131100125;
  public static final int m3_ref_palette_neutral50 = 2131100126;
  public static final int m3_ref_palette_neutral6 = 2131100127;
  public static final int m3_ref_palette_neutral60 = 2131100128;
  public static final int m3_ref_palette_neutral70 = 2131100129;
  public static final int m3_ref_palette_neutral80 = 2131100130;
  public static final int m3_ref_palette_neutral87 = 2131100131;
  public static final int m3_ref_palette_neutral90 = 2131100132;
  public static final int m3_ref_palette_neutral92 = 2131100133;
  public static final int m3_ref_palette_neutral94 = 2131100134;
  public static final int m3_ref_palette_neutral95 = 2131100135;
  public static final int m3_ref_palette_neutral96 = 2131100136;
  public static final int m3_ref_palette_neutral98 = 2131100137;
  public static final int m3_ref_palette_neutral99 = 2131100138;
  /**
   * Unlike dynamic_neutral_variant, the non-dynamic neutral_variant list has only 14 fields (0,
   * 10, 100, 20 through 90, 95, 98, 99), running from 2131100139 to 2131100152. Names such as
   * m3_ref_palette_neutral_variant12 exist only in the dynamic form.
   */
  public static final int m3_ref_palette_neutral_variant0 = 2131100139;
  public static final int m3_ref_palette_neutral_variant10 = 2131100140;
  public static final int m3_ref_palette_neutral_variant100 = 2131100141;
  public static final int m3_ref_palette_neutral_variant20 = 2131100142;
  public static final int m3_ref_palette_neutral_variant30 = 2131100143;
  public static final int m3_ref_palette_neutral_variant40 = 2131100144;
  public static final int m3_ref_palette_neutral_variant50 = 2131100145;
  public static final int m3_ref_palette_neutral_variant60 = 2131100146;
  public static final int m3_ref_palette_neutral_variant70 = 2131100147;
  public static final int m3_ref_palette_neutral_variant80 = 2131100148;
  public static final int m3_ref_palette_neutral_variant90 = 2131100149;
  public static final int m3_ref_palette_neutral_variant95 = 2131100150;
  public static final int m3_ref_palette_neutral_variant98 = 2131100151;
  public static final int m3_ref_palette_neutral_variant99 = 2131100152;
  /**
   * orange and pink follow neutral_variant with 13 fields each. orange runs from 2131100153 to
   * 2131100165 and pink from 2131100166 to 2131100178.
   */
  public static final int m3_ref_palette_orange0 = 2131100153;
  public static final int m3_ref_palette_orange10 = 2131100154;
  public static final int m3_ref_palette_orange100 = 2131100155;
  public static final int m3_ref_palette_orange20 = 2131100156;
  public static final int m3_ref_palette_orange30 = 2131100157;
  public static final int m3_ref_palette_orange40 = 2131100158;
  public static final int m3_ref_palette_orange50 = 2131100159;
  public static final int m3_ref_palette_orange60 = 2131100160;
  public static final int m3_ref_palette_orange70 = 2131100161;
  public static final int m3_ref_palette_orange80 = 2131100162;
  public static final int m3_ref_palette_orange90 = 2131100163;
  public static final int m3_ref_palette_orange95 = 2131100164;
  public static final int m3_ref_palette_orange98 = 2131100165;
  public static final int m3_ref_palette_pink0 = 2131100166;
  public static final int m3_ref_palette_pink10 = 2131100167;
  public static final int m3_ref_palette_pink100 = 2131100168;
  public static final int m3_ref_palette_pink20 = 2131100169;
  public static final int m3_ref_palette_pink30 = 2131100170;
  public static final int m3_ref_palette_pink40 = 2131100171;
  public static final int m3_ref_palette_pink50 = 2131100172;
  public static final int m3_ref_palette_pink60 = 2131100173;
  public static final int m3_ref_palette_pink70 = 2131100174;
  public static final int m3_ref_palette_pink80 = 2131100175;
  public static final int m3_ref_palette_pink90 = 2131100176;
  public static final int m3_ref_palette_pink95 = 2131100177;
  public static final int m3_ref_palette_pink98 = 2131100178;
  /**
   * The primary list has 14 fields, from 2131100179 to 2131100192, and ends at 99. purple follows
   * with 13, because "primary" sorts before "purple" ('r' before 'u').
   */
  public static final int m3_ref_palette_primary0 = 2131100179;
  public static final int m3_ref_palette_primary10 = 2131100180;
  public static final int m3_ref_palette_primary100 = 2131100181;
  public static final int m3_ref_palette_primary20 = 2131100182;
  public static final int m3_ref_palette_primary30 = 2131100183;
  public static final int m3_ref_palette_primary40 = 2131100184;
  public static final int m3_ref_palette_primary50 = 2131100185;
  public static final int m3_ref_palette_primary60 = 2131100186;
  public static final int m3_ref_palette_primary70 = 2131100187;
  public static final int m3_ref_palette_primary80 = 2131100188;
  public static final int m3_ref_palette_primary90 = 2131100189;
  public static final int m3_ref_palette_primary95 = 2131100190;
  public static final int m3_ref_palette_primary98 = 2131100191;
  public static final int m3_ref_palette_primary99 = 2131100192;
  public static final int m3_ref_palette_purple0 = 2131100193;
  public static final int m3_ref_palette_purple10 = 2131100194;
  public static final int m3_ref_palette_purple100 = 2131100195;
  public static final int m3_ref_palette_purple20 = 2131100196;
  public static final int m3_ref_palette_purple30 = 2131100197;
  public static final int m3_ref_palette_purple40 = 2131100198;
  public static final int m3_ref_palette_purple50 = 2131100199;
  public static final int m3_ref_palette_purple60 = 2131100200;
  public static final int m3_ref_palette_purple70 = 2131100201;
  public static final int m3_ref_palette_purple80 = 2131100202;
  public static final int m3_ref_palette_purple90 = 2131100203;
  public static final int m3_ref_palette_purple95 = 2131100204;
  public static final int m3_ref_palette_purple98 = 2131100205;
  /**
   * The red list has 13 fields, from 2131100206 to 2131100218. The secondary and tertiary lists
   * that follow have 14 each, like primary, so tertiary40 at 2131100238 is secondary40 at
   * 2131100224 plus 14.
   */
  public static final int m3_ref_palette_red0 = 2131100206;
  public static final int m3_ref_palette_red10 = 2131100207;
  public static final int m3_ref_palette_red100 = 2131100208;
  public static final int m3_ref_palette_red20 = 2131100209;
  public static final int m3_ref_palette_red30 = 2131100210;
  public static final int m3_ref_palette_red40 = 2131100211;
  public static final int m3_ref_palette_red50 = 2131100212;
  public static final int m3_ref_palette_red60 = 2131100213;
  public static final int m3_ref_palette_red70 = 2131100214;
  public static final int m3_ref_palette_red80 = 2131100215;
  public static final int m3_ref_palette_red90 = 2131100216;
  public static final int m3_ref_palette_red95 = 2131100217;
  public static final int m3_ref_palette_red98 = 2131100218;
  public static final int m3_ref_palette_secondary0 = 2131100219;
  public static final int m3_ref_palette_secondary10 = 2131100220;
  public static final int m3_ref_palette_secondary100 = 2131100221;
  public static final int m3_ref_palette_secondary20 = 2131100222;
  public static final int m3_ref_palette_secondary30 = 2131100223;
  public static final int m3_ref_palette_secondary40 = 2131100224;
  public static final int m3_ref_palette_secondary50 = 2131100225;
  public static final int m3_ref_palette_secondary60 = 2131100226;
  public static final int m3_ref_palette_secondary70 = 2131100227;
  public static final int m3_ref_palette_secondary80 = 2131100228;
  public static final int m3_ref_palette_secondary90 = 2131100229;
  public static final int m3_ref_palette_secondary95 = 2131100230;
  public static final int m3_ref_palette_secondary98 = 2131100231;
  public static final int m3_ref_palette_secondary99 = 2131100232;
  public static final int m3_ref_palette_tertiary0 = 2131100233;
  public static final int m3_ref_palette_tertiary10 = 2131100234;
  public static final int m3_ref_palette_tertiary100 = 2131100235;
  public static final int m3_ref_palette_tertiary20 = 2131100236;
  public static final int m3_ref_palette_tertiary30 = 2131100237;
  public static final int m3_ref_palette_tertiary40 = 2131100238;
  public static final int m3_ref_palette_tertiary50 = 2131100239;
  public static final int m3_ref_palette_tertiary60 = 2131100240;
  public static final int m3_ref_palette_tertiary70 = 2131100241;
  public static final int m3_ref_palette_tertiary80 = 2131100242;
  public static final int m3_ref_palette_tertiary90 = 2131100243;
  public static final int m3_ref_palette_tertiary95 = 2131100244;
  public static final int m3_ref_palette_tertiary98 = 2131100245;
  public static final int m3_ref_palette_tertiary99 = 2131100246;
  /**
   * m3_ref_palette_white is a single field at 2131100247. It sits here because 't' in tertiary
   * comes before 'w', which comes before 'y' in yellow.
   */
  public static final int m3_ref_palette_white = 2131100247;
  /**
   * The yellow list closes the palette with 13 fields; its last field, yellow98, is 2131100260.
   * The next name, m3_selection_control_ripple_color_selector, follows because "sel" sorts after
   * "ref".
   */
  public static final int m3_ref_palette_yellow0 = 2131100248;
  public static final int m3_ref_palette_yellow10 = 2131100249;
  public static final int m3_ref_palette_yellow100 = 2131100250;
  public static final int m3_ref_palette_yellow20 = 2131100251;
  public static final int m3_ref_palette_yellow30 = 2131100252;
  public static final int m3_ref_palette_yellow40 = 2131100253;
  public static final int m3_ref_palette_yellow50 = 2131100254;
  public static final int m3_ref_palette_yellow60 = 2131100255;
  public static final int m3_ref_palette_yellow70 = 2131100256;
  public static final int m3_ref_palette_yellow80 = 2131100257;
  public static final int m3_ref_palette_yellow90 = 2131100258;
  public static final int m3_ref_palette_yellow95 = 2131100259;
  public static final int m3_ref_palette_yellow98 = 2131100260;
  public static final int m3_selection_control_ripple_color_selector = 2131100261;
  public static final int m3_simple_item_ripple_color = 2131100262;
  /**
   * The nine m3_slider_ fields mix plain and _legacy names. Each _legacy name directly follows its
   * plain twin when one exists: active_track_color is 2131100264 and active_track_color_legacy is
   * 2131100265, and thumb_color is 2131100270 and thumb_color_legacy is 2131100271. halo appears
   * only in the _legacy form.
   */
  public static final int m3_slider_active_tick_marks_color = 2131100263;
  public static final int m3_slider_active_track_color = 2131100264;
  public static final int m3_slider_active_track_color_legacy = 2131100265;
  public static final int m3_slider_halo_color_legacy = 2131100266;
  public static final int m3_slider_inactive_tick_marks_color = 2131100267;
  public static final int m3_slider_inactive_track_color = 2131100268;
  public static final int m3_slider_inactive_track_color_legacy = 2131100269;
  public static final int m3_slider_thumb_color = 2131100270;
  public static final int m3_slider_thumb_color_legacy = 2131100271;
  /**
   * The four m3_standard_toolbar_ fields have the same suffixes, in the same order, as the four
   * m3_vibrant_toolbar_ fields further down. Each vibrant value is 191 above its standard twin.
   * For example, the button text color selector is 2131100272 here and 2131100463 in the vibrant
   * list.
   */
  public static final int m3_standard_toolbar_button_text_color_selector = 2131100272;
  public static final int m3_standard_toolbar_icon_button_container_color_selector = 2131100273;
  public static final int m3_standard_toolbar_icon_button_icon_color_selector = 2131100274;
  public static final int m3_standard_toolbar_icon_button_ripple_color_selector = 2131100275;
  public static final int m3_switch_thumb_tint = 2131100276;
  public static final int m3_switch_track_tint = 2131100277;
  /**
   * m3_sys_color_dark_ holds 34 fields, from 2131100278 to 2131100311. The
   * m3_sys_color_dynamic_dark_ list that follows uses the same 34 suffixes in the same order, so
   * matching fields differ by exactly 34. For example, dark_background is 2131100278 and
   * dynamic_dark_background is 2131100312.
   */
  public static final int m3_sys_color_dark_background = 2131100278;
  public static final int m3_sys_color_dark_error = 2131100279;
  public static final int m3_sys_color_dark_error_container = 2131100280;
  public static final int m3_sys_color_dark_inverse_on_surface = 2131100281;
  public static final int m3_sys_color_dark_inverse_primary = 2131100282;
  public static final int m3_sys_color_dark_inverse_surface = 2131100283;
  public static final int m3_sys_color_dark_on_background = 2131100284;
  public static final int m3_sys_color_dark_on_error = 2131100285;
  public static final int m3_sys_color_dark_on_error_container = 2131100286;
  public static final int m3_sys_color_dark_on_primary = 2131100287;
  public static final int m3_sys_color_dark_on_primary_container = 2131100288;
  public static final int m3_sys_color_dark_on_secondary = 2131100289;
  public static final int m3_sys_color_dark_on_secondary_container = 2131100290;
  public static final int m3_sys_color_dark_on_surface = 2131100291;
  public static final int m3_sys_color_dark_on_surface_variant = 2131100292;
  public static final int m3_sys_color_dark_on_tertiary = 2131100293;
  public static final int m3_sys_color_dark_on_tertiary_container = 2131100294;
  public static final int m3_sys_color_dark_outline = 2131100295;
  public static final int m3_sys_color_dark_outline_variant = 2131100296;
  public static final int m3_sys_color_dark_primary = 2131100297;
  public static final int m3_sys_color_dark_primary_container = 2131100298;
  public static final int m3_sys_color_dark_secondary = 2131100299;
  public static final int m3_sys_color_dark_secondary_container = 2131100300;
  public static final int m3_sys_color_dark_surface = 2131100301;
  /**
   * The surface names show the sort rule inside a family: surface, surface_bright,
   * surface_container, surface_container_high, surface_container_highest, surface_container_low,
   * surface_container_lowest, surface_dim, surface_variant. "high" precedes "highest" as its
   * prefix, and "low" sorts after "highest".
   */
  public static final int m3_sys_color_dark_surface_bright = 2131100302;
  public static final int m3_sys_color_dark_surface_container = 2131100303;
  public static final int m3_sys_color_dark_surface_container_high = 2131100304;
  public static final int m3_sys_color_dark_surface_container_highest = 2131100305;
  public static final int m3_sys_color_dark_surface_container_low = 2131100306;
  public static final int m3_sys_color_dark_surface_container_lowest = 2131100307;
  public static final int m3_sys_color_dark_surface_dim = 2131100308;
  public static final int m3_sys_color_dark_surface_variant = 2131100309;
  public static final int m3_sys_color_dark_tertiary = 2131100310;
  public static final int m3_sys_color_dark_tertiary_container = 2131100311;
  /**
   * The 34 dynamic_dark fields run from 2131100312 to 2131100345. The dynamic_light list that
   * follows repeats the suffixes with a further offset of 34. For example, dynamic_dark_primary is
   * 2131100331 and dynamic_light_primary is 2131100365.
   */
  public static final int m3_sys_color_dynamic_dark_background = 2131100312;
  public static final int m3_sys_color_dynamic_dark_error = 2131100313;
  public static final int m3_sys_color_dynamic_dark_error_container = 2131100314;
  public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100315;
  public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131100316;
  public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131100317;
  public static final int m3_sys_color_dynamic_dark_on_background = 2131100318;
  public static final int m3_sys_color_dynamic_dark_on_error = 2131100319;
  public static final int m3_sys_color_dynamic_dark_on_error_container = 2131100320;
  public static final int m3_sys_color_dynamic_dark_on_primary = 2131100321;
  public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131100322;
  public static final int m3_sys_color_dynamic_dark_on_secondary = 2131100323;
  public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131100324;
  public static final int m3_sys_color_dynamic_dark_on_surface = 2131100325;
  public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131100326;
  public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131100327;
  public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100328;
  public static final int m3_sys_color_dynamic_dark_outline = 2131100329;
  public static final int m3_sys_color_dynamic_dark_outline_variant = 2131100330;
  public static final int m3_sys_color_dynamic_dark_primary = 2131100331;
  public static final int m3_sys_color_dynamic_dark_primary_container = 2131100332;
  public static final int m3_sys_color_dynamic_dark_secondary = 2131100333;
  public static final int m3_sys_color_dynamic_dark_secondary_container = 2131100334;
  public static final int m3_sys_color_dynamic_dark_surface = 2131100335;
  public static final int m3_sys_color_dynamic_dark_surface_bright = 2131100336;
  public static final int m3_sys_color_dynamic_dark_surface_container = 2131100337;
  public static final int m3_sys_color_dynamic_dark_surface_container_high = 2131100338;
  public static final int m3_sys_color_dynamic_dark_surface_container_highest = 2131100339;
  public static final int m3_sys_color_dynamic_dark_surface_container_low = 2131100340;
  public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 2131100341;
  public static final int m3_sys_color_dynamic_dark_surface_dim = 2131100342;
  public static final int m3_sys_color_dynamic_dark_surface_variant = 2131100343;
  public static final int m3_sys_color_dynamic_dark_tertiary = 2131100344;
  public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131100345;
  /**
   * The 34 dynamic_light fields run from 2131100346 to 2131100379. The six dynamic on_*_fixed
   * names and six *_fixed names that follow come after "light" because 'o', 'p', 's' and 't' all
   * sort after 'l'.
   */
  public static final int m3_sys_color_dynamic_light_background = 2131100346;
  public static final int m3_sys_color_dynamic_light_error = 2131100347;
  public static final int m3_sys_color_dynamic_light_error_container = 2131100348;
  public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131100349;
  public static final int m3_sys_color_dynamic_light_inverse_primary = 2131100350;
  public static final int m3_sys_color_dynamic_light_inverse_surface = 2131100351;
  public static final int m3_sys_color_dynamic_light_on_background = 2131100352;
  public static final int m3_sys_color_dynamic_light_on_error = 2131100353;
  public static final int m3_sys_color_dynamic_light_on_error_container = 2131100354;
  public static final int m3_sys_color_dynamic_light_on_primary = 2131100355;
  public static final int m3_sys_color_dynamic_light_on_primary_container = 2131100356;
  public static final int m3_sys_color_dynamic_light_on_secondary = 2131100357;
  public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131100358;
  public static final int m3_sys_color_dynamic_light_on_surface = 2131100359;
  public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131100360;
  public static final int m3_sys_color_dynamic_light_on_tertiary = 2131100361;
  public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131100362;
  public static final int m3_sys_color_dynamic_light_outline = 2131100363;
  public static final int m3_sys_color_dynamic_light_outline_variant = 2131100364;
  public static final int m3_sys_color_dynamic_light_primary = 2131100365;
  public static final int m3_sys_color_dynamic_light_primary_container = 2131100366;
  public static final int m3_sys_color_dynamic_light_secondary = 2131100367;
  public static final int m3_sys_color_dynamic_light_secondary_container = 2131100368;
  public static final int m3_sys_color_dynamic_light_surface = 2131100369;
  public static final int m3_sys_color_dynamic_light_surface_bright = 2131100370;
  public static final int m3_sys_color_dynamic_light_surface_container = 2131100371;
  public static final int m3_sys_color_dynamic_light_surface_container_high = 2131100372;
  public static final int m3_sys_color_dynamic_light_surface_container_highest = 2131100373;
  public static final int m3_sys_color_dynamic_light_surface_container_low = 2131100374;
  public static final int m3_sys_color_dynamic_light_surface_container_lowest = 2131100375;
  public static final int m3_sys_color_dynamic_light_surface_dim = 2131100376;
  public static final int m3_sys_color_dynamic_light_surface_variant = 2131100377;
  public static final int m3_sys_color_dynamic_light_tertiary = 2131100378;
  public static final int m3_sys_color_dynamic_light_tertiary_container = 2131100379;
  /**
   * These twelve dynamic fixed fields, 2131100380 to 2131100391, separate the dynamic_light list
   * from the plain light list. That is why light fields are 46 above their dynamic_light twins,
   * not 34: 34 dynamic_light fields plus 12 fixed fields.
   */
  public static final int m3_sys_color_dynamic_on_primary_fixed = 2131100380;
  public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 2131100381;
  public static final int m3_sys_color_dynamic_on_secondary_fixed = 2131100382;
  public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 2131100383;
  public static final int m3_sys_color_dynamic_on_tertiary_fixed = 2131100384;
  public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2131100385;
  public static final int m3_sys_color_dynamic_primary_fixed = 2131100386;
  public static final int m3_sys_color_dynamic_primary_fixed_dim = 2131100387;
  public static final int m3_sys_color_dynamic_secondary_fixed = 2131100388;
  public static final int m3_sys_color_dynamic_secondary_fixed_dim = 2131100389;
  public static final int m3_sys_color_dynamic_tertiary_fixed = 2131100390;
  public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 2131100391;
  /**
   * The 34 plain light fields run from 2131100392 to 2131100425. For example,
   * m3_sys_color_light_primary is 2131100411, which is m3_sys_color_dynamic_light_primary at
   * 2131100365 plus 46.
   */
  public static final int m3_sys_color_light_background = 2131100392;
  public static final int m3_sys_color_light_error = 2131100393;
  public static final int m3_sys_color_light_error_container = 2131100394;
  public static final int m3_sys_color_light_inverse_on_surface = 2131100395;
  public static final int m3_sys_color_light_inverse_primary = 2131100396;
  public static final int m3_sys_color_light_inverse_surface = 2131100397;
  public static final int m3_sys_color_light_on_background = 2131100398;
  public static final int m3_sys_color_light_on_error = 2131100399;
  public static final int m3_sys_color_light_on_error_container = 2131100400;
  public static final int m3_sys_color_light_on_primary = 2131100401;
  public static final int m3_sys_color_light_on_primary_container = 2131100402;
  public static final int m3_sys_color_light_on_secondary = 2131100403;
  public static final int m3_sys_color_light_on_secondary_container = 2131100404;
  public static final int m3_sys_color_light_on_surface = 2131100405;
  public static final int m3_sys_color_light_on_surface_variant = 2131100406;
  public static final int m3_sys_color_light_on_tertiary = 2131100407;
  public static final int m3_sys_color_light_on_tertiary_container = 2131100408;
  public static final int m3_sys_color_light_outline = 2131100409;
  public static final int m3_sys_color_light_outline_variant = 2131100410;
  public static final int m3_sys_color_light_primary = 2131100411;
  public static final int m3_sys_color_light_primary_container = 2131100412;
  public static final int m3_sys_color_light_secondary = 2131100413;
  public static final int m3_sys_color_light_secondary_container = 2131100414;
  public static final int m3_sys_color_light_surface = 2131100415;
  public static final int m3_sys_color_light_surface_bright = 2131100416;
  public static final int m3_sys_color_light_surface_container = 2131100417;
  public static final int m3_sys_color_light_surface_container_high = 2131100418;
  public static final int m3_sys_color_light_surface_container_highest = 2131100419;
  public static final int m3_sys_color_light_surface_container_low = 2131100420;
  public static final int m3_sys_color_light_surface_container_lowest = 2131100421;
  public static final int m3_sys_color_light_surface_dim = 2131100422;
  public static final int m3_sys_color_light_surface_variant = 2131100423;
  public static final int m3_sys_color_light_tertiary = 2131100424;
  public static final int m3_sys_color_light_tertiary_container = 2131100425;
  /**
   * The twelve non-dynamic fixed fields, 2131100426 to 2131100437, mirror the dynamic fixed block,
   * each 46 higher. For example, m3_sys_color_on_primary_fixed is 2131100426 and
   * m3_sys_color_dynamic_on_primary_fixed is 2131100380. The same 46 applies because the 34 light
   * fields lie between the two blocks.
   */
  public static final int m3_sys_color_on_primary_fixed = 2131100426;
  public static final int m3_sys_color_on_primary_fixed_variant = 2131100427;
  public static final int m3_sys_color_on_secondary_fixed = 2131100428;
  public static final int m3_sys_color_on_secondary_fixed_variant = 2131100429;
  public static final int m3_sys_color_on_tertiary_fixed = 2131100430;
  public static final int m3_sys_color_on_tertiary_fixed_variant = 2131100431;
  public static final int m3_sys_color_primary_fixed = 2131100432;
  public static final int m3_sys_color_primary_fixed_dim = 2131100433;
  public static final int m3_sys_color_secondary_fixed = 2131100434;
  public static final int m3_sys_color_secondary_fixed_dim = 2131100435;
  public static final int m3_sys_color_tertiary_fixed = 2131100436;
  public static final int m3_sys_color_tertiary_fixed_dim = 2131100437;
  /**
   * The six m3_tabs_ fields alternate a plain name with its _secondary twin, from 2131100438 to
   * 2131100443. This pairing comes from the prefix rule: each plain name sorts just before the
   * longer one that extends it.
   */
  public static final int m3_tabs_icon_color = 2131100438;
  public static final int m3_tabs_icon_color_secondary = 2131100439;
  public static final int m3_tabs_ripple_color = 2131100440;
  public static final int m3_tabs_ripple_color_secondary = 2131100441;
  public static final int m3_tabs_text_color = 2131100442;
  public static final int m3_tabs_text_color_secondary = 2131100443;
  public static final int m3_text_button_background_color_selector = 2131100444;
  public static final int m3_text_button_foreground_color_selector = 2131100445;
  public static final int m3_text_button_ripple_color_selector = 2131100446;
  /**
   * The five m3_textfield_ fields are grouped under one prefix and ordered filled_background,
   * indicator, input, label, stroke. They run from 2131100447 to 2131100451.
   */
  public static final int m3_textfield_filled_background_color = 2131100447;
  public static final int m3_textfield_indicator_text_color = 2131100448;
  public static final int m3_textfield_input_text_color = 2131100449;
  public static final int m3_textfield_label_color = 2131100450;
  public static final int m3_textfield_stroke_color = 2131100451;
  /**
   * The ten m3_timepicker_ fields run from 2131100452 to 2131100461. The button, clock and display
   * names come before secondary and time_input, again by plain letter order.
   */
  public static final int m3_timepicker_button_background_color = 2131100452;
  public static final int m3_timepicker_button_ripple_color = 2131100453;
  public static final int m3_timepicker_button_text_color = 2131100454;
  public static final int m3_timepicker_clock_text_color = 2131100455;
  public static final int m3_timepicker_display_background_color = 2131100456;
  public static final int m3_timepicker_display_ripple_color = 2131100457;
  public static final int m3_timepicker_display_text_color = 2131100458;
  public static final int m3_timepicker_secondary_text_button_ripple_color = 2131100459;
  public static final int m3_timepicker_secondary_text_button_text_color = 2131100460;
  public static final int m3_timepicker_time_input_stroke_color = 2131100461;
  public static final int m3_tonal_button_ripple_color_selector = 2131100462;
  /**
   * This is the vibrant twin of the standard toolbar block. Each of the four values here is the
   * standard field with the same suffix plus 191.
   */
  public static final int m3_vibrant_toolbar_button_text_color_selector = 2131100463;
  public static final int m3_vibrant_toolbar_icon_button_container_color_selector = 2131100464;
  public static final int m3_vibrant_toolbar_icon_button_icon_color_selector = 2131100465;
  public static final int m3_vibrant_toolbar_icon_button_ripple_color_selector = 2131100466;
  /**
   * All m3expressive_ names follow every m3_ name, because after "m3" the underscore, code 95,
   * sorts below 'e', code 101. The eight fields continue the unbroken run without a gap, from
   * 2131100467 to 2131100474.
   */
  public static final int m3expressive_bottom_nav_item_icon_tint = 2131100467;
  public static final int m3expressive_bottom_nav_item_label_tint = 2131100468;
  public static final int m3expressive_bottom_nav_item_ripple_tint = 2131100469;
  public static final int m3expressive_button_outline_color_selector = 2131100470;
  public static final int m3expressive_button_outlined_background_color_selector = 2131100471;
  public static final int m3expressive_nav_rail_item_icon_tint = 2131100472;
  public static final int m3expressive_nav_rail_item_label_tint = 2131100473;
  public static final int m3expressive_nav_rail_item_ripple_tint = 2131100474;
  /**
   * The run breaks before material_cursor_color. It jumps from 2131100474 to 2131100480, so no
   * field here takes the five numbers from 2131100475 to 2131100479. Another two, 2131100481 and
   * 2131100482, are skipped before material_divider_color.
   */
  public static final int material_cursor_color = 2131100480;
  /**
   * From material_divider_color at 2131100483 to material_dynamic_tertiary99 at 2131100556, 74
   * fields run with no gap.
   */
  public static final int material_divider_color = 2131100483;
  /**
   * The eight material_dynamic_color_ fields hold the error names in a dark block and a light
   * block of four each, 2131100484 to 2131100491. Each light field is 4 above its dark twin.
   */
  public static final int material_dynamic_color_dark_error = 2131100484;
  public static final int material_dynamic_color_dark_error_container = 2131100485;
  public static final int material_dynamic_color_dark_on_error = 2131100486;
  public static final int material_dynamic_color_dark_on_error_container = 2131100487;
  public static final int material_dynamic_color_light_error = 2131100488;
  public static final int material_dynamic_color_light_error_container = 2131100489;
  public static final int material_dynamic_color_light_on_error = 2131100490;
  public static final int material_dynamic_color_light_on_error_container = 2131100491;
  /**
   * The five material_dynamic_ tone lists (neutral, neutral_variant, primary, secondary and
   * tertiary) have 13 fields each. Their suffixes are 0, 10, 100, 20 through 90, 95, 99: they
   * include 99 but not 98, unlike the m3_ref_palette color lists. Matching suffixes are 13 apart
   * from one list to the next. For example, material_dynamic_primary50 is 2131100524 and
   * material_dynamic_secondary50 is 2131100537.
   */
  public static final int material_dynamic_neutral0 = 2131100492;
  public static final int material_dynamic_neutral10 = 2131100493;
  public static final int material_dynamic_neutral100 = 2131100494;
  public static final int material_dynamic_neutral20 = 2131100495;
  public static final int material_dynamic_neutral30 = 2131100496;
  public static final int material_dynamic_neutral40 = 2131100497;
  public static final int material_dynamic_neutral50 = 2131100498;
  public static final int material_dynamic_neutral60 = 2131100499;
  public static final int material_dynamic_neutral70 = 2131100500;
  public static final int material_dynamic_neutral80 = 2131100501;
  public static final int material_dynamic_neutral90 = 2131100502;
  public static final int material_dynamic_neutral95 = 2131100503;
  public static final int material_dynamic_neutral99 = 2131100504;
  public static final int material_dynamic_neutral_variant0 = 2131100505;
  public static final int material_dynamic_neutral_variant10 = 2131100506;
  public static final int material_dynamic_neutral_variant100 = 2131100507;
  public static final int material_dynamic_neutral_variant20 = 2131100508;
  public static final int material_dynamic_neutral_variant30 = 2131100509;
  public static final int material_dynamic_neutral_variant40 = 2131100510;
  public static final int material_dynamic_neutral_variant50 = 2131100511;
  public static final int material_dynamic_neutral_variant60 = 2131100512;
  public static final int material_dynamic_neutral_variant70 = 2131100513;
  public static final int material_dynamic_neutral_variant80 = 2131100514;
  public static final int material_dynamic_neutral_variant90 = 2131100515;
  public static final int material_dynamic_neutral_variant95 = 2131100516;
  public static final int material_dynamic_neutral_variant99 = 2131100517;
  public static final int material_dynamic_primary0 = 2131100518;
  public static final int material_dynamic_primary10 = 2131100519;
  public static final int material_dynamic_primary100 = 2131100520;
  public static final int material_dynamic_primary20 = 2131100521;
  public static final int material_dynamic_primary30 = 2131100522;
  public static final int material_dynamic_primary40 = 2131100523;
  public static final int material_dynamic_primary50 = 2131100524;
  public static final int material_dynamic_primary60 = 2131100525;
  public static final int material_dynamic_primary70 = 2131100526;
  public static final int material_dynamic_primary80 = 2131100527;
  public static final int material_dynamic_primary90 = 2131100528;
  public static final int material_dynamic_primary95 = 2131100529;
  public static final int material_dynamic_primary99 = 2131100530;
  public static final int material_dynamic_secondary0 = 2131100531;
  public static final int material_dynamic_secondary10 = 2131100532;
  public static final int material_dynamic_secondary100 = 2131100533;
  public static final int material_dynamic_secondary20 = 2131100534;
  public static final int material_dynamic_secondary30 = 2131100535;
  public static final int material_dynamic_secondary40 = 2131100536;
  public static final int material_dynamic_secondary50 = 2131100537;
  public static final int material_dynamic_secondary60 = 2131100538;
  public static final int material_dynamic_secondary70 = 2131100539;
  public static final int material_dynamic_secondary80 = 2131100540;
  public static final int material_dynamic_secondary90 = 2131100541;
  public static final int material_dynamic_secondary95 = 2131100542;
  public static final int material_dynamic_secondary99 = 2131100543;
  public static final int material_dynamic_tertiary0 = 2131100544;
  public static final int material_dynamic_tertiary10 = 2131100545;
  public static final int material_dynamic_tertiary100 = 2131100546;
  public static final int material_dynamic_tertiary20 = 2131100547;
  public static final int material_dynamic_tertiary30 = 2131100548;
  public static final int material_dynamic_tertiary40 = 2131100549;
  public static final int material_dynamic_tertiary50 = 2131100550;
  public static final int material_dynamic_tertiary60 = 2131100551;
  public static final int material_dynamic_tertiary70 = 2131100552;
  public static final int material_dynamic_tertiary80 = 2131100553;
  public static final int material_dynamic_tertiary90 = 2131100554;
  public static final int material_dynamic_tertiary95 = 2131100555;
  public static final int material_dynamic_tertiary99 = 2131100556;
  /**
   * Another break: the values jump from 2131100556 to 2131100564, skipping seven numbers. From
   * material_harmonized_color_error through material_timepicker_modebutton_tint, 77 fields then
   * run with no gap, up to 2131100640.
   */
  public static final int material_harmonized_color_error = 2131100564;
  public static final int material_harmonized_color_error_container = 2131100565;
  public static final int material_harmonized_color_on_error = 2131100566;
  public static final int material_harmonized_color_on_error_container = 2131100567;
  /**
   * The ten material_on_ fields, 2131100568 to 2131100577, are ordered background, primary,
   * surface by prefix. Within each prefix the disabled name comes first, then emphasis_high_type,
   * then emphasis_medium; material_on_surface_stroke is last.
   */
  public static final int material_on_background_disabled = 2131100568;
  public static final int material_on_background_emphasis_high_type = 2131100569;
  public static final int material_on_background_emphasis_medium = 2131100570;
  public static final int material_on_primary_disabled = 2131100571;
  public static final int material_on_primary_emphasis_high_type = 2131100572;
  public static final int material_on_primary_emphasis_medium = 2131100573;
  public static final int material_on_surface_disabled = 2131100574;
  public static final int material_on_surface_emphasis_high_type = 2131100575;
  public static final int material_on_surface_emphasis_medium = 2131100576;
  public static final int material_on_surface_stroke = 2131100577;
  /**
   * The material_personalized_ block holds 52 consecutive fields, 2131100578 to 2131100629. The
   * two names with a double underscore come first, because a second underscore sorts before any
   * letter that follows a single one.
   */
  public static final int material_personalized__highlighted_text = 2131100578;
  public static final int material_personalized__highlighted_text_inverse = 2131100579;
  public static final int material_personalized_color_background = 2131100580;
  public static final int material_personalized_color_control_activated = 2131100581;
  public static final int material_personalized_color_control_highlight = 2131100582;
  public static final int material_personalized_color_control_normal = 2131100583;
  public static final int material_personalized_color_error = 2131100584;
  public static final int material_personalized_color_error_container = 2131100585;
  public static final int material_personalized_color_on_background = 2131100586;
  public static final int material_personalized_color_on_error = 2131100587;
  public static final int material_personalized_color_on_error_container = 2131100588;
  public static final int material_personalized_color_on_primary = 2131100589;
  public static final int material_personalized_color_on_primary_container = 2131100590;
  public static final int material_personalized_color_on_secondary = 2131100591;
  public static final int material_personalized_color_on_secondary_container = 2131100592;
  public static final int material_personalized_color_on_surface = 2131100593;
  public static final int material_personalized_color_on_surface_inverse = 2131100594;
  public static final int material_personalized_color_on_surface_variant = 2131100595;
  public static final int material_personalized_color_on_tertiary = 2131100596;
  public static final int material_personalized_color_on_tertiary_container = 2131100597;
  public static final int material_personalized_color_outline = 2131100598;
  public static final int material_personalized_color_outline_variant = 2131100599;
  public static final int material_personalized_color_primary = 2131100600;
  public static final int material_personalized_color_primary_container = 2131100601;
  public static final int material_personalized_color_primary_inverse = 2131100602;
  public static final int material_personalized_color_primary_text = 2131100603;
  public static final int material_personalized_color_primary_text_inverse = 2131100604;
  public static final int material_personalized_color_secondary = 2131100605;
  public static final int material_personalized_color_secondary_container = 2131100606;
  public static final int material_personalized_color_secondary_text = 2131100607;
  public static final int material_personalized_color_secondary_text_inverse = 2131100608;
  public static final int material_personalized_color_surface = 2131100609;
  public static final int material_personalized_color_surface_bright = 2131100610;
  public static final int material_personalized_color_surface_container = 2131100611;
  public static final int material_personalized_color_surface_container_high = 2131100612;
  public static final int material_personalized_color_surface_container_highest = 2131100613;
  public static final int material_personalized_color_surface_container_low = 2131100614;
  public static final int material_personalized_color_surface_container_lowest = 2131100615;
  public static final int material_personalized_color_surface_dim = 2131100616;
  public static final int material_personalized_color_surface_inverse = 2131100617;
  public static final int material_personalized_color_surface_variant = 2131100618;
  public static final int material_personalized_color_tertiary = 2131100619;
  public static final int material_personalized_color_tertiary_container = 2131100620;
  /**
   * The inverse text names come after tertiary_container, because "text" sorts after "tertiary"
   * ('x' after 'r'). The two disabled forms follow their base names under the prefix rule.
   */
  public static final int material_personalized_color_text_hint_foreground_inverse = 2131100621;
  public static final int material_personalized_color_text_primary_inverse = 2131100622;
  public static final int material_personalized_color_text_primary_inverse_disable_only = 2131100623;
  public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 2131100624;
  public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 2131100625;
  public static final int material_personalized_hint_foreground = 2131100626;
  public static final int material_personalized_hint_foreground_inverse = 2131100627;
  public static final int material_personalized_primary_inverse_text_disable_only = 2131100628;
  public static final int material_personalized_primary_text_disable_only = 2131100629;
  /**
   * The six material_slider_ fields, 2131100630 to 2131100635, have plain suffixes only. Among
   * them, halo_color sits between active and inactive names by letter order, unlike the m3_slider_
   * block, which has halo only in a _legacy form.
   */
  public static final int material_slider_active_tick_marks_color = 2131100630;
  public static final int material_slider_active_track_color = 2131100631;
  public static final int material_slider_halo_color = 2131100632;
  public static final int material_slider_inactive_tick_marks_color = 2131100633;
  public static final int material_slider_inactive_track_color = 2131100634;
  public static final int material_slider_thumb_color = 2131100635;
  /**
   * The five material_timepicker_ fields end the material_ run at 2131100640. The next field, the
   * first mtrl_ one, is 2131100686, so no field here takes the 45 numbers from 2131100641 to
   * 2131100685.
   */
  public static final int material_timepicker_button_background = 2131100636;
  public static final int material_timepicker_button_stroke = 2131100637;
  public static final int material_timepicker_clock_text_color = 2131100638;
  public static final int material_timepicker_clockface = 2131100639;
  public static final int material_timepicker_modebutton_tint = 2131100640;
  /**
   * The mtrl_ names form the final run of 55 consecutive fields, from 2131100686 to 2131100740.
   * mtrl_ follows every material_ name because 't' sorts after 'a' in the second letter.
   */
  public static final int mtrl_btn_bg_color_selector = 2131100686;
  public static final int mtrl_btn_ripple_color = 2131100687;
  public static final int mtrl_btn_stroke_color_selector = 2131100688;
  public static final int mtrl_btn_text_btn_bg_color_selector = 2131100689;
  public static final int mtrl_btn_text_btn_ripple_color = 2131100690;
  /**
   * mtrl_btn_text_color_disabled comes before mtrl_btn_text_color_selector because 'd' precedes
   * 's'. Both follow mtrl_btn_text_btn_ names, since "btn" sorts before "color".
   */
  public static final int mtrl_btn_text_color_disabled = 2131100691;
  public static final int mtrl_btn_text_color_selector = 2131100692;
  public static final int mtrl_btn_transparent_bg_color = 2131100693;
  public static final int mtrl_calendar_item_stroke_color = 2131100694;
  public static final int mtrl_calendar_selected_range = 2131100695;
  public static final int mtrl_card_view_foreground = 2131100696;
  public static final int mtrl_card_view_ripple = 2131100697;
  /**
   * The four mtrl_chip_ fields precede the three mtrl_choice_chip_ fields, because after "ch" the
   * letter 'i' sorts before 'o'. The choice chip names therefore follow the whole chip block, from
   * 2131100702 to 2131100704.
   */
  public static final int mtrl_chip_background_color = 2131100698;
  public static final int mtrl_chip_close_icon_tint = 2131100699;
  public static final int mtrl_chip_surface_color = 2131100700;
  public static final int mtrl_chip_text_color = 2131100701;
  public static final int mtrl_choice_chip_background_color = 2131100702;
  public static final int mtrl_choice_chip_ripple_color = 2131100703;
  public static final int mtrl_choice_chip_text_color = 2131100704;
  public static final int mtrl_error = 2131100705;
  public static final int mtrl_fab_bg_color_selector = 2131100706;
  public static final int mtrl_fab_icon_text_color_selector = 2131100707;
  public static final int mtrl_fab_ripple_color = 2131100708;
  public static final int mtrl_filled_background_color = 2131100709;
  public static final int mtrl_filled_icon_tint = 2131100710;
  public static final int mtrl_filled_stroke_color = 2131100711;
  public static final int mtrl_indicator_text_color = 2131100712;
  /**
   * The navigation_bar_ fields, 2131100713 to 2131100716, come before the navigation_item_ fields,
   * 2131100717 to 2131100719. Within the bar names, the colored variants sort ahead of the plain
   * item tint and ripple.
   */
  public static final int mtrl_navigation_bar_colored_item_tint = 2131100713;
  public static final int mtrl_navigation_bar_colored_ripple_color = 2131100714;
  public static final int mtrl_navigation_bar_item_tint = 2131100715;
  public static final int mtrl_navigation_bar_ripple_color = 2131100716;
  public static final int mtrl_navigation_item_background_color = 2131100717;
  public static final int mtrl_navigation_item_icon_tint = 2131100718;
  public static final int mtrl_navigation_item_text_color = 2131100719;
  public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100720;
  public static final int mtrl_on_surface_ripple_color = 2131100721;
  public static final int mtrl_outlined_icon_tint = 2131100722;
  public static final int mtrl_outlined_stroke_color = 2131100723;
  public static final int mtrl_popupmenu_overlay_color = 2131100724;
  public static final int mtrl_scrim_color = 2131100725;
  /**
   * The four mtrl_switch_ fields run from 2131100726 to 2131100729. The five mtrl_tabs_ fields
   * that follow place the _colored selector directly after its plain name, by the prefix rule.
   */
  public static final int mtrl_switch_thumb_icon_tint = 2131100726;
  public static final int mtrl_switch_thumb_tint = 2131100727;
  public static final int mtrl_switch_track_decoration_tint = 2131100728;
  public static final int mtrl_switch_track_tint = 2131100729;
  public static final int mtrl_tabs_colored_ripple_color = 2131100730;
  public static final int mtrl_tabs_icon_color_selector = 2131100731;
  public static final int mtrl_tabs_icon_color_selector_colored = 2131100732;
  public static final int mtrl_tabs_legacy_text_color_selector = 2131100733;
  public static final int mtrl_tabs_ripple_color = 2131100734;
  public static final int mtrl_text_btn_text_color_selector = 2131100735;
  /**
   * The five mtrl_textinput_ fields close the class, from 2131100736 to 2131100740. Their order is
   * default, disabled, filled, focused, hovered, set by the letters after "mtrl_textinput_".
   */
  public static final int mtrl_textinput_default_box_stroke_color = 2131100736;
  public static final int mtrl_textinput_disabled_color = 2131100737;
  public static final int mtrl_textinput_filled_box_default_background_color = 2131100738;
  public static final int mtrl_textinput_focused_box_stroke_color = 2131100739;
  /**
   * mtrl_textinput_hovered_box_stroke_color holds the largest value in the class, 2131100740. A
   * new field sorted after it would take 2131100741 under the one-step pattern, still far below
   * the int maximum.
   */
  public static final int mtrl_textinput_hovered_box_stroke_color = 2131100740;
}
