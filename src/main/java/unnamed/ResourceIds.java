/*
 * Holds two groups of named integer identifiers, one for drawable resources and one for string
 * resources, each a public static final int with a literal value. No method reads or writes these
 * values; other code refers to them by name, so the only shared state is the set of constants,
 * fixed at compile time. Because every initializer is a literal, each field is a constant variable
 * in the Java sense, and the compiler copies its value into any class that names it instead of
 * loading it at run time. Within each nested class the values rise strictly in declaration order,
 * and the two ranges do not overlap.
 */
package unnamed;

/**
 * Serves only as a namespace for the two nested constant holders; it has no fields or methods of
 * its own beyond its constructor, and being final it cannot be subclassed.
 */
public final class ResourceIds {
	
	/**
	 * Drawable identifiers run from 2131230727 to 2131231269 in strictly rising order, so no two
	 * names here share a value, and the whole set lies below every value in StringIds. The numbers
	 * are not contiguous: abc_item_background_holo_light is 2131230766 and the next name,
	 * abc_list_divider_mtrl_alpha, is 2131230768, so 2131230767 is skipped. Adding one to a value
	 * therefore does not reliably give the next name in the list.
	 */
	public static final class DrawableIds {
		
		/**
		 * Changing this literal, or any other here, does not reach classes already compiled
		 * against the old value, because constant variables are inlined at compile time; those
		 * callers must be recompiled to pick up the new number.
		 */
		public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
		
		public static final int abc_action_bar_item_background_material = 2131230728;
		
		public static final int abc_btn_borderless_material = 2131230729;
		
		public static final int abc_btn_check_material = 2131230730;
		
		/**
		 * The 000 and 015 suffixes sit on consecutive values, 2131230731 and 2131230732, so these
		 * two names are adjacent even though their suffixes differ by fifteen.
		 */
		public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
		
		public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
		
		public static final int abc_btn_colored_material = 2131230733;
		
		public static final int abc_btn_default_mtrl_shape = 2131230734;
		
		public static final int abc_btn_radio_material = 2131230735;
		
		public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
		
		public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
		
		/**
		 * Likewise the 00001 and 00012 suffixes map to the consecutive values 2131230738 and
		 * 2131230739; the suffix number does not predict the gap between values.
		 */
		public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
		
		public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
		
		public static final int abc_cab_background_internal_bg = 2131230740;
		
		public static final int abc_cab_background_top_material = 2131230741;
		
		public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
		
		public static final int abc_control_background_material = 2131230743;
		
		public static final int abc_dialog_material_background = 2131230744;
		
		public static final int abc_edit_text_material = 2131230745;
		
		public static final int abc_ic_ab_back_material = 2131230746;
		
		public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
		
		public static final int abc_ic_clear_material = 2131230748;
		
		public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
		
		public static final int abc_ic_go_search_api_material = 2131230750;
		
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
		
		public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
		
		public static final int abc_ic_menu_overflow_material = 2131230753;
		
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
		
		public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
		
		public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
		
		public static final int abc_ic_search_api_material = 2131230757;
		
		/**
		 * The three star sizes take 2131230758 to 2131230760, and the half-star names continue at
		 * 2131230761 to 2131230763 in the same 16, 36, 48 order.
		 */
		public static final int abc_ic_star_black_16dp = 2131230758;
		
		public static final int abc_ic_star_black_36dp = 2131230759;
		
		public static final int abc_ic_star_black_48dp = 2131230760;
		
		public static final int abc_ic_star_half_black_16dp = 2131230761;
		
		public static final int abc_ic_star_half_black_36dp = 2131230762;
		
		public static final int abc_ic_star_half_black_48dp = 2131230763;
		
		public static final int abc_ic_voice_search_api_material = 2131230764;
		
		public static final int abc_item_background_holo_dark = 2131230765;
		
		public static final int abc_item_background_holo_light = 2131230766;
		
		public static final int abc_list_divider_mtrl_alpha = 2131230768;
		
		public static final int abc_list_focused_holo = 2131230769;
		
		public static final int abc_list_longpressed_holo = 2131230770;
		
		public static final int abc_list_pressed_holo_dark = 2131230771;
		
		public static final int abc_list_pressed_holo_light = 2131230772;
		
		public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
		
		public static final int abc_list_selector_background_transition_holo_light = 2131230774;
		
		public static final int abc_list_selector_disabled_holo_dark = 2131230775;
		
		public static final int abc_list_selector_disabled_holo_light = 2131230776;
		
		public static final int abc_list_selector_holo_dark = 2131230777;
		
		public static final int abc_list_selector_holo_light = 2131230778;
		
		public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
		
		public static final int abc_popup_background_mtrl_mult = 2131230780;
		
		public static final int abc_ratingbar_indicator_material = 2131230781;
		
		public static final int abc_ratingbar_material = 2131230782;
		
		public static final int abc_ratingbar_small_material = 2131230783;
		
		public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
		
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
		
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
		
		public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
		
		public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
		
		public static final int abc_seekbar_thumb_material = 2131230789;
		
		public static final int abc_seekbar_tick_mark_material = 2131230790;
		
		public static final int abc_seekbar_track_material = 2131230791;
		
		public static final int abc_spinner_mtrl_am_alpha = 2131230792;
		
		public static final int abc_spinner_textfield_background_material = 2131230793;
		
		public static final int abc_switch_thumb_material = 2131230794;
		
		public static final int abc_switch_track_mtrl_alpha = 2131230795;
		
		public static final int abc_tab_indicator_material = 2131230796;
		
		public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
		
		public static final int abc_text_cursor_material = 2131230798;
		
		/**
		 * The six text-select handle names alternate dark then light for left, middle and right,
		 * covering the consecutive values 2131230799 to 2131230804.
		 */
		public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
		
		public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
		
		public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
		
		public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
		
		public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
		
		public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
		
		public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
		
		public static final int abc_textfield_default_mtrl_alpha = 2131230806;
		
		public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
		
		public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
		
		public static final int abc_textfield_search_material = 2131230809;
		
		public static final int abc_vector_test = 2131230810;
		
		/**
		 * A gap opens here: abc_vector_test is 2131230810 and this value is 2131230934, a
		 * difference of 124, so the numbers between them belong to no name in this class.
		 */
		public static final int ic_audiotrack_dark = 2131230934;
		
		public static final int ic_audiotrack_light = 2131230935;
		
		public static final int ic_dialog_close_dark = 2131230941;
		
		public static final int ic_dialog_close_light = 2131230942;
		
		/**
		 * The sixteen collapse names follow a fixed step, ic_group_collapse_NN equals 2131230945
		 * plus NN. For example, _07 is 2131230945 + 7 = 2131230952 and _15 is 2131230960. Nothing
		 * in the class enforces this spacing; it holds only because the literals are written that
		 * way, and editing one breaks any arithmetic that assumes it.
		 */
		public static final int ic_group_collapse_00 = 2131230945;
		
		public static final int ic_group_collapse_01 = 2131230946;
		
		public static final int ic_group_collapse_02 = 2131230947;
		
		public static final int ic_group_collapse_03 = 2131230948;
		
		public static final int ic_group_collapse_04 = 2131230949;
		
		public static final int ic_group_collapse_05 = 2131230950;
		
		public static final int ic_group_collapse_06 = 2131230951;
		
		public static final int ic_group_collapse_07 = 2131230952;
		
		public static final int ic_group_collapse_08 = 2131230953;
		
		public static final int ic_group_collapse_09 = 2131230954;
		
		public static final int ic_group_collapse_10 = 2131230955;
		
		public static final int ic_group_collapse_11 = 2131230956;
		
		public static final int ic_group_collapse_12 = 2131230957;
		
		public static final int ic_group_collapse_13 = 2131230958;
		
		public static final int ic_group_collapse_14 = 2131230959;
		
		public static final int ic_group_collapse_15 = 2131230960;
		
		/**
		 * The expand series starts right after the last collapse value and keeps the same step,
		 * ic_group_expand_NN = 2131230961 + NN, so _10 is 2131230971. Together the two series fill
		 * the 32 consecutive values 2131230945 through 2131230976.
		 */
		public static final int ic_group_expand_00 = 2131230961;
		
		public static final int ic_group_expand_01 = 2131230962;
		
		public static final int ic_group_expand_02 = 2131230963;
		
		public static final int ic_group_expand_03 = 2131230964;
		
		public static final int ic_group_expand_04 = 2131230965;
		
		public static final int ic_group_expand_05 = 2131230966;
		
		public static final int ic_group_expand_06 = 2131230967;
		
		public static final int ic_group_expand_07 = 2131230968;
		
		public static final int ic_group_expand_08 = 2131230969;
		
		public static final int ic_group_expand_09 = 2131230970;
		
		public static final int ic_group_expand_10 = 2131230971;
		
		public static final int ic_group_expand_11 = 2131230972;
		
		public static final int ic_group_expand_12 = 2131230973;
		
		public static final int ic_group_expand_13 = 2131230974;
		
		public static final int ic_group_expand_14 = 2131230975;
		
		public static final int ic_group_expand_15 = 2131230976;
		
		/**
		 * Between ic_group_expand_15 at 2131230976 and this value, 2131230983, six numbers are
		 * skipped.
		 */
		public static final int ic_media_pause_dark = 2131230983;
		
		public static final int ic_media_pause_light = 2131230984;
		
		public static final int ic_media_play_dark = 2131230985;
		
		public static final int ic_media_play_light = 2131230986;
		
		public static final int ic_media_stop_dark = 2131230987;
		
		public static final int ic_media_stop_light = 2131230988;
		
		/**
		 * From here the connected series uses two values per index, dark then light.
		 * ic_mr_button_connected_NN_dark is 2131230990 + 2 × NN, and the matching _light is one
		 * more. For NN = 12 that gives 2131230990 + 24 = 2131231014 for dark and 2131231015 for
		 * light, which matches the literals below. Index 30 ends the run at 2131231051, so the 31
		 * indices use 62 values.
		 */
		public static final int ic_mr_button_connected_00_dark = 2131230990;
		
		public static final int ic_mr_button_connected_00_light = 2131230991;
		
		public static final int ic_mr_button_connected_01_dark = 2131230992;
		
		public static final int ic_mr_button_connected_01_light = 2131230993;
		
		public static final int ic_mr_button_connected_02_dark = 2131230994;
		
		public static final int ic_mr_button_connected_02_light = 2131230995;
		
		public static final int ic_mr_button_connected_03_dark = 2131230996;
		
		public static final int ic_mr_button_connected_03_light = 2131230997;
		
		public static final int ic_mr_button_connected_04_dark = 2131230998;
		
		public static final int ic_mr_button_connected_04_light = 2131230999;
		
		public static final int ic_mr_button_connected_05_dark = 2131231000;
		
		public static final int ic_mr_button_connected_05_light = 2131231001;
		
		public static final int ic_mr_button_connected_06_dark = 2131231002;
		
		public static final int ic_mr_button_connected_06_light = 2131231003;
		
		public static final int ic_mr_button_connected_07_dark = 2131231004;
		
		public static final int ic_mr_button_connected_07_light = 2131231005;
		
		public static final int ic_mr_button_connected_08_dark = 2131231006;
		
		public static final int ic_mr_button_connected_08_light = 2131231007;
		
		public static final int ic_mr_button_connected_09_dark = 2131231008;
		
		public static final int ic_mr_button_connected_09_light = 2131231009;
		
		public static final int ic_mr_button_connected_10_dark = 2131231010;
		
		public static final int ic_mr_button_connected_10_light = 2131231011;
		
		public static final int ic_mr_button_connected_11_dark = 2131231012;
		
		public static final int ic_mr_button_connected_11_light = 2131231013;
		
		public static final int ic_mr_button_connected_12_dark = 2131231014;
		
		public static final int ic_mr_button_connected_12_light = 2131231015;
		
		public static final int ic_mr_button_connected_13_dark = 2131231016;
		
		public static final int ic_mr_button_connected_13_light = 2131231017;
		
		public static final int ic_mr_button_connected_14_dark = 2131231018;
		
		public static final int ic_mr_button_connected_14_light = 2131231019;
		
		public static final int ic_mr_button_connected_15_dark = 2131231020;
		
		public static final int ic_mr_button_connected_15_light = 2131231021;
		
		public static final int ic_mr_button_connected_16_dark = 2131231022;
		
		public static final int ic_mr_button_connected_16_light = 2131231023;
		
		public static final int ic_mr_button_connected_17_dark = 2131231024;
		
		public static final int ic_mr_button_connected_17_light = 2131231025;
		
		public static final int ic_mr_button_connected_18_dark = 2131231026;
		
		public static final int ic_mr_button_connected_18_light = 2131231027;
		
		public static final int ic_mr_button_connected_19_dark = 2131231028;
		
		public static final int ic_mr_button_connected_19_light = 2131231029;
		
		public static final int ic_mr_button_connected_20_dark = 2131231030;
		
		public static final int ic_mr_button_connected_20_light = 2131231031;
		
		public static final int ic_mr_button_connected_21_dark = 2131231032;
		
		public static final int ic_mr_button_connected_21_light = 2131231033;
		
		public static final int ic_mr_button_connected_22_dark = 2131231034;
		
		public static final int ic_mr_button_connected_22_light = 2131231035;
		
		public static final int ic_mr_button_connected_23_dark = 2131231036;
		
		public static final int ic_mr_button_connected_23_light = 2131231037;
		
		public static final int ic_mr_button_connected_24_dark = 2131231038;
		
		public static final int ic_mr_button_connected_24_light = 2131231039;
		
		public static final int ic_mr_button_connected_25_dark = 2131231040;
		
		public static final int ic_mr_button_connected_25_light = 2131231041;
		
		public static final int ic_mr_button_connected_26_dark = 2131231042;
		
		public static final int ic_mr_button_connected_26_light = 2131231043;
		
		public static final int ic_mr_button_connected_27_dark = 2131231044;
		
		public static final int ic_mr_button_connected_27_light = 2131231045;
		
		public static final int ic_mr_button_connected_28_dark = 2131231046;
		
		public static final int ic_mr_button_connected_28_light = 2131231047;
		
		public static final int ic_mr_button_connected_29_dark = 2131231048;
		
		public static final int ic_mr_button_connected_29_light = 2131231049;
		
		public static final int ic_mr_button_connected_30_dark = 2131231050;
		
		public static final int ic_mr_button_connected_30_light = 2131231051;
		
		/**
		 * The connecting series follows directly after connected_30_light with the same
		 * two-per-index layout. Dark is 2131231052 + 2 × NN and light is one more, so
		 * connecting_05 gives 2131231062 and 2131231063, and connecting_30 ends at 2131231113.
		 */
		public static final int ic_mr_button_connecting_00_dark = 2131231052;
		
		public static final int ic_mr_button_connecting_00_light = 2131231053;
		
		public static final int ic_mr_button_connecting_01_dark = 2131231054;
		
		public static final int ic_mr_button_connecting_01_light = 2131231055;
		
		public static final int ic_mr_button_connecting_02_dark = 2131231056;
		
		public static final int ic_mr_button_connecting_02_light = 2131231057;
		
		public static final int ic_mr_button_connecting_03_dark = 2131231058;
		
		public static final int ic_mr_button_connecting_03_light = 2131231059;
		
		public static final int ic_mr_button_connecting_04_dark = 2131231060;
		
		public static final int ic_mr_button_connecting_04_light = 2131231061;
		
		public static final int ic_mr_button_connecting_05_dark = 2131231062;
		
		public static final int ic_mr_button_connecting_05_light = 2131231063;
		
		public static final int ic_mr_button_connecting_06_dark = 2131231064;
		
		public static final int ic_mr_button_connecting_06_light = 2131231065;
		
		public static final int ic_mr_button_connecting_07_dark = 2131231066;
		
		public static final int ic_mr_button_connecting_07_light = 2131231067;
		
		public static final int ic_mr_button_connecting_08_dark = 2131231068;
		
		public static final int ic_mr_button_connecting_08_light = 2131231069;
		
		public static final int ic_mr_button_connecting_09_dark = 2131231070;
		
		public static final int ic_mr_button_connecting_09_light = 2131231071;
		
		public static final int ic_mr_button_connecting_10_dark = 2131231072;
		
		public static final int ic_mr_button_connecting_10_light = 2131231073;
		
		public static final int ic_mr_button_connecting_11_dark = 2131231074;
		
		public static final int ic_mr_button_connecting_11_light = 2131231075;
		
		public static final int ic_mr_button_connecting_12_dark = 2131231076;
		
		public static final int ic_mr_button_connecting_12_light = 2131231077;
		
		public static final int ic_mr_button_connecting_13_dark = 2131231078;
		
		public static final int ic_mr_button_connecting_13_light = 2131231079;
		
		public static final int ic_mr_button_connecting_14_dark = 2131231080;
		
		public static final int ic_mr_button_connecting_14_light = 2131231081;
		
		public static final int ic_mr_button_connecting_15_dark = 2131231082;
		
		public static final int ic_mr_button_connecting_15_light = 2131231083;
		
		public static final int ic_mr_button_connecting_16_dark = 2131231084;
		
		public static final int ic_mr_button_connecting_16_light = 2131231085;
		
		public static final int ic_mr_button_connecting_17_dark = 2131231086;
		
		public static final int ic_mr_button_connecting_17_light = 2131231087;
		
		public static final int ic_mr_button_connecting_18_dark = 2131231088;
		
		public static final int ic_mr_button_connecting_18_light = 2131231089;
		
		public static final int ic_mr_button_connecting_19_dark = 2131231090;
		
		public static final int ic_mr_button_connecting_19_light = 2131231091;
		
		public static final int ic_mr_button_connecting_20_dark = 2131231092;
		
		public static final int ic_mr_button_connecting_20_light = 2131231093;
		
		public static final int ic_mr_button_connecting_21_dark = 2131231094;
		
		public static final int ic_mr_button_connecting_21_light = 2131231095;
		
		public static final int ic_mr_button_connecting_22_dark = 2131231096;
		
		public static final int ic_mr_button_connecting_22_light = 2131231097;
		
		public static final int ic_mr_button_connecting_23_dark = 2131231098;
		
		public static final int ic_mr_button_connecting_23_light = 2131231099;
		
		public static final int ic_mr_button_connecting_24_dark = 2131231100;
		
		public static final int ic_mr_button_connecting_24_light = 2131231101;
		
		public static final int ic_mr_button_connecting_25_dark = 2131231102;
		
		public static final int ic_mr_button_connecting_25_light = 2131231103;
		
		public static final int ic_mr_button_connecting_26_dark = 2131231104;
		
		public static final int ic_mr_button_connecting_26_light = 2131231105;
		
		public static final int ic_mr_button_connecting_27_dark = 2131231106;
		
		public static final int ic_mr_button_connecting_27_light = 2131231107;
		
		public static final int ic_mr_button_connecting_28_dark = 2131231108;
		
		public static final int ic_mr_button_connecting_28_light = 2131231109;
		
		public static final int ic_mr_button_connecting_29_dark = 2131231110;
		
		public static final int ic_mr_button_connecting_29_light = 2131231111;
		
		public static final int ic_mr_button_connecting_30_dark = 2131231112;
		
		public static final int ic_mr_button_connecting_30_light = 2131231113;
		
		/**
		 * The disabled, disconnected and grey names follow the connecting series without a gap,
		 * from 2131231114 to 2131231118. The disabled and disconnected pairs again keep the dark
		 * value even and the light value odd.
		 */
		public static final int ic_mr_button_disabled_dark = 2131231114;
		
		public static final int ic_mr_button_disabled_light = 2131231115;
		
		public static final int ic_mr_button_disconnected_dark = 2131231116;
		
		public static final int ic_mr_button_disconnected_light = 2131231117;
		
		public static final int ic_mr_button_grey = 2131231118;
		
		/**
		 * These are not ordered by suffix. speaker_dark is 2131231135, then come
		 * speaker_group_dark and speaker_group_light, and speaker_light is 2131231138, so the dark
		 * and light forms of one name are not always adjacent.
		 */
		public static final int ic_vol_type_speaker_dark = 2131231135;
		
		public static final int ic_vol_type_speaker_group_dark = 2131231136;
		
		public static final int ic_vol_type_speaker_group_light = 2131231137;
		
		public static final int ic_vol_type_speaker_light = 2131231138;
		
		public static final int ic_vol_type_tv_dark = 2131231139;
		
		public static final int ic_vol_type_tv_light = 2131231140;
		
		/**
		 * Values 2131231160 through 2131231179 are consecutive. Each dark and light pair sits side
		 * by side with dark first, while the collapse and expand names at 2131231170 and
		 * 2131231171 stand alone between the pairs.
		 */
		public static final int mr_button_connected_dark = 2131231160;
		
		public static final int mr_button_connected_light = 2131231161;
		
		public static final int mr_button_connecting_dark = 2131231162;
		
		public static final int mr_button_connecting_light = 2131231163;
		
		public static final int mr_button_dark = 2131231164;
		
		public static final int mr_button_light = 2131231165;
		
		public static final int mr_dialog_close_dark = 2131231166;
		
		public static final int mr_dialog_close_light = 2131231167;
		
		public static final int mr_dialog_material_background_dark = 2131231168;
		
		public static final int mr_dialog_material_background_light = 2131231169;
		
		public static final int mr_group_collapse = 2131231170;
		
		public static final int mr_group_expand = 2131231171;
		
		public static final int mr_media_pause_dark = 2131231172;
		
		public static final int mr_media_pause_light = 2131231173;
		
		public static final int mr_media_play_dark = 2131231174;
		
		public static final int mr_media_play_light = 2131231175;
		
		public static final int mr_media_stop_dark = 2131231176;
		
		public static final int mr_media_stop_light = 2131231177;
		
		public static final int mr_vol_type_audiotrack_dark = 2131231178;
		
		public static final int mr_vol_type_audiotrack_light = 2131231179;
		
		/**
		 * The notification names take the consecutive run 2131231186 to 2131231197 in the order
		 * written, after a gap of six values following 2131231179.
		 */
		public static final int notification_action_background = 2131231186;
		
		public static final int notification_bg = 2131231187;
		
		public static final int notification_bg_low = 2131231188;
		
		public static final int notification_bg_low_normal = 2131231189;
		
		public static final int notification_bg_low_pressed = 2131231190;
		
		public static final int notification_bg_normal = 2131231191;
		
		public static final int notification_bg_normal_pressed = 2131231192;
		
		public static final int notification_icon_background = 2131231193;
		
		public static final int notification_template_icon_bg = 2131231194;
		
		public static final int notification_template_icon_low_bg = 2131231195;
		
		public static final int notification_tile_bg = 2131231196;
		
		public static final int notify_panel_notification_icon_bg = 2131231197;
		
		/**
		 * The last two drawable values, 2131231268 and 2131231269, are the highest in this class.
		 * Nothing here checks that a newly added literal differs from the existing ones, so
		 * uniqueness rests entirely on the values as written.
		 */
		public static final int tooltip_frame_dark = 2131231268;
		
		public static final int tooltip_frame_light = 2131231269;
		
		/**
		 * Public no-argument constructor with an empty body. Every member is static, so an
		 * instance carries no state and offers nothing that the class name does not.
		 */
		public DrawableIds() {
		}
	}
	
	/**
	 * String identifiers run from 2131820545 to 2131820750, all above the highest drawable value
	 * of 2131231269, so a value from one holder never equals one from the other. As with the
	 * drawable list, the values rise in declaration order but skip ranges.
	 */
	public static final class StringIds {
		
		/**
		 * As a compile-time constant this can serve as a case label in a switch. Labels drawn from
		 * either holder never clash within one switch, because every value across both classes is
		 * distinct.
		 */
		public static final int abc_action_bar_home_description = 2131820545;
		
		public static final int abc_action_bar_up_description = 2131820546;
		
		public static final int abc_action_menu_overflow_description = 2131820547;
		
		public static final int abc_action_mode_done = 2131820548;
		
		public static final int abc_activity_chooser_view_see_all = 2131820549;
		
		public static final int abc_activitychooserview_choose_application = 2131820550;
		
		public static final int abc_capital_off = 2131820551;
		
		public static final int abc_capital_on = 2131820552;
		
		/**
		 * The twelve font-family names take the consecutive values 2131820553 to 2131820564, in
		 * the order body 1, body 2, button, caption, display 1 to 4, headline, menu, subhead and
		 * title.
		 */
		public static final int abc_font_family_body_1_material = 2131820553;
		
		public static final int abc_font_family_body_2_material = 2131820554;
		
		public static final int abc_font_family_button_material = 2131820555;
		
		public static final int abc_font_family_caption_material = 2131820556;
		
		public static final int abc_font_family_display_1_material = 2131820557;
		
		public static final int abc_font_family_display_2_material = 2131820558;
		
		public static final int abc_font_family_display_3_material = 2131820559;
		
		public static final int abc_font_family_display_4_material = 2131820560;
		
		public static final int abc_font_family_headline_material = 2131820561;
		
		public static final int abc_font_family_menu_material = 2131820562;
		
		public static final int abc_font_family_subhead_material = 2131820563;
		
		public static final int abc_font_family_title_material = 2131820564;
		
		/**
		 * Ten values are skipped before this one: the font names end at 2131820564 and
		 * abc_search_hint is 2131820575.
		 */
		public static final int abc_search_hint = 2131820575;
		
		public static final int abc_searchview_description_clear = 2131820576;
		
		public static final int abc_searchview_description_query = 2131820577;
		
		public static final int abc_searchview_description_search = 2131820578;
		
		public static final int abc_searchview_description_submit = 2131820579;
		
		public static final int abc_searchview_description_voice = 2131820580;
		
		public static final int abc_shareactionprovider_share_with = 2131820581;
		
		public static final int abc_shareactionprovider_share_with_application = 2131820582;
		
		public static final int abc_toolbar_collapse_description = 2131820583;
		
		/**
		 * A wider gap of 105 unnamed values lies between abc_toolbar_collapse_description at
		 * 2131820583 and this value, 2131820689. From here through mr_user_route_category_name at
		 * 2131820709, the twenty-one names are consecutive in the order written.
		 */
		public static final int mr_button_content_description = 2131820689;
		
		public static final int mr_cast_button_connected = 2131820690;
		
		public static final int mr_cast_button_connecting = 2131820691;
		
		public static final int mr_cast_button_disconnected = 2131820692;
		
		public static final int mr_chooser_searching = 2131820693;
		
		public static final int mr_chooser_title = 2131820694;
		
		public static final int mr_controller_album_art = 2131820695;
		
		public static final int mr_controller_casting_screen = 2131820696;
		
		public static final int mr_controller_close_description = 2131820697;
		
		public static final int mr_controller_collapse_group = 2131820698;
		
		public static final int mr_controller_disconnect = 2131820699;
		
		public static final int mr_controller_expand_group = 2131820700;
		
		public static final int mr_controller_no_info_available = 2131820701;
		
		public static final int mr_controller_no_media_selected = 2131820702;
		
		public static final int mr_controller_pause = 2131820703;
		
		public static final int mr_controller_play = 2131820704;
		
		public static final int mr_controller_stop = 2131820705;
		
		public static final int mr_controller_stop_casting = 2131820706;
		
		public static final int mr_controller_volume_slider = 2131820707;
		
		public static final int mr_system_route_name = 2131820708;
		
		public static final int mr_user_route_category_name = 2131820709;
		
		/**
		 * After 2131820709 the numbering jumps to 2131820741 here, and then to 2131820750 for the
		 * final string, leaving two more unnamed ranges.
		 */
		public static final int search_menu_title = 2131820741;
		
		public static final int status_bar_notification_info_overflow = 2131820750;
		
		/**
		 * Public no-argument constructor with an empty body. As in DrawableIds, all members are
		 * static, so creating an instance gives access to nothing beyond what the class name
		 * already provides.
		 */
		public StringIds() {
		}
	}
	
	/**
	 * Outer constructor, public like the nested ones, with an empty body. Both nested classes are
	 * static, so their constants can be reached through ResourceIds.DrawableIds and
	 * ResourceIds.StringIds without any instance of this class.
	 */
	public ResourceIds() {
	}
}
