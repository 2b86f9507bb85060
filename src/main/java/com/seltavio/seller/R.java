package com.seltavio.seller;

public final class R {

    public static final class anim {
        public static final int alpha_0_to_100_in = 2130968576;
        public static final int alpha_100_to_0_out = 2130968577;
        public static final int push_left_in = 2130968578;
        public static final int push_left_out = 2130968579;
        public static final int push_right_in = 2130968580;
        public static final int push_right_out = 2130968581;
        public static final int push_top_in = 2130968582;
        public static final int push_top_out = 2130968583;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int black = 2131034116;
        public static final int gray = 2131034114;
        public static final int light_black = 2131034119;
        public static final int light_gray = 2131034117;
        public static final int ligth_orange = 2131034113;
        public static final int middle_gray = 2131034120;
        public static final int orange = 2131034112;
        public static final int session_delete_nor = 2131034121;
        public static final int session_delete_pressed = 2131034122;
        public static final int transparent = 2131034118;
        public static final int white = 2131034115;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int bg_area_type_choice = 2130837504;
        public static final int bg_area_type_def = 2130837505;
        public static final int bg_area_type_line = 2130837506;
        public static final int bg_area_type_right = 2130837507;
        public static final int bg_chat_from = 2130837508;
        public static final int bg_chat_to = 2130837509;
        public static final int bg_chioce_itemxml = 2130837510;
        public static final int bg_common_footer = 2130837511;
        public static final int bg_context_menu = 2130837512;
        public static final int bg_demand_item = 2130837513;
        public static final int bg_dialog_2btns = 2130837514;
        public static final int bg_dialog_tips = 2130837515;
        public static final int bg_dis_content = 2130837516;
        public static final int bg_editlayout = 2130837517;
        public static final int bg_edittext_content = 2130837518;
        public static final int bg_gray_nor = 2130837519;
        public static final int bg_gray_pressed = 2130837520;
        public static final int bg_headimg_bg = 2130837521;
        public static final int bg_item = 2130837522;
        public static final int bg_orange_nor = 2130837523;
        public static final int bg_orange_pressed = 2130837524;
        public static final int bg_session_item = 2130837525;
        public static final int bg_set_item = 2130837526;
        public static final int bg_tab_selector = 2130837527;
        public static final int bg_tab_text_selector = 2130837528;
        public static final int btn_add_to_cart = 2130837529;
        public static final int btn_gray = 2130837530;
        public static final int btn_msg_sendfrom = 2130837531;
        public static final int btn_msg_sendto = 2130837532;
        public static final int btn_orange = 2130837533;
        public static final int btn_sesson_del = 2130837534;
        public static final int btn_short_gray_bg = 2130837535;
        public static final int btn_short_orange_bg = 2130837536;
        public static final int btn_submit_bg = 2130837537;
        public static final int btn_top_back = 2130837538;
        public static final int btn_top_submit = 2130837539;
        public static final int btn_white = 2130837540;
        public static final int chain_seperate_shadow = 2130837541;
        public static final int chatfrom_bg_normal = 2130837542;
        public static final int chatfrom_bg_pressed = 2130837543;
        public static final int chatto_bg_normal = 2130837544;
        public static final int chatto_bg_pressed = 2130837545;
        public static final int dialog_tips_loading = 2130837546;
        public static final int filter_bar_bg = 2130837547;
        public static final int footer_selector = 2130837548;
        public static final int ic_launcher = 2130837549;
        public static final int icon_delete = 2130837550;
        public static final int img_btn_w_nor = 2130837551;
        public static final int img_btn_w_pressed = 2130837552;
        public static final int img_chat_sendfrom = 2130837553;
        public static final int img_no_pic = 2130837554;
        public static final int img_regist_bg = 2130837555;
        public static final int img_sendfrom_nor = 2130837556;
        public static final int img_sendfrom_pressed = 2130837557;
        public static final int img_sendto_nor = 2130837558;
        public static final int img_sendto_pressed = 2130837559;
        public static final int img_start = 2130837560;
        public static final int img_top_back_nor = 2130837561;
        public static final int img_top_back_pressed = 2130837562;
        public static final int img_top_bar = 2130837563;
        public static final int img_top_right = 2130837564;
        public static final int img_top_right_pressed = 2130837565;
        public static final int img_user_female = 2130837566;
        public static final int img_user_male = 2130837567;
        public static final int list_item_selector = 2130837568;
        public static final int loading = 2130837569;
        public static final int loading_01 = 2130837570;
        public static final int loading_02 = 2130837571;
        public static final int loading_03 = 2130837572;
        public static final int loading_04 = 2130837573;
        public static final int loading_05 = 2130837574;
        public static final int loading_06 = 2130837575;
        public static final int loading_07 = 2130837576;
        public static final int loading_08 = 2130837577;
        public static final int loading_09 = 2130837578;
        public static final int loading_10 = 2130837579;
        public static final int loading_11 = 2130837580;
        public static final int loading_12 = 2130837581;
        public static final int patton_line = 2130837582;
        public static final int seperate_line = 2130837583;
        public static final int seperate_line2 = 2130837584;
        public static final int session_item_selector = 2130837585;
        public static final int tips_loading1 = 2130837586;
        public static final int tips_loading10 = 2130837587;
        public static final int tips_loading11 = 2130837588;
        public static final int tips_loading12 = 2130837589;
        public static final int tips_loading13 = 2130837590;
        public static final int tips_loading14 = 2130837591;
        public static final int tips_loading15 = 2130837592;
        public static final int tips_loading16 = 2130837593;
        public static final int tips_loading17 = 2130837594;
        public static final int tips_loading18 = 2130837595;
        public static final int tips_loading19 = 2130837596;
        public static final int tips_loading2 = 2130837597;
        public static final int tips_loading20 = 2130837598;
        public static final int tips_loading3 = 2130837599;
        public static final int tips_loading4 = 2130837600;
        public static final int tips_loading5 = 2130837601;
        public static final int tips_loading6 = 2130837602;
        public static final int tips_loading7 = 2130837603;
        public static final int tips_loading8 = 2130837604;
        public static final int tips_loading9 = 2130837605;
    }

    public static final class id {
        public static final int about_webview = 2131361792;
        public static final int action_settings = 2131361874;
        public static final int chat_item_sendfrom_rellayout_msg = 2131361802;
        public static final int chat_item_sendfrom_tv_msgcontent = 2131361803;
        public static final int chat_item_sendfrom_tv_time = 2131361801;
        public static final int chat_item_sendto_rellayout_msg = 2131361805;
        public static final int chat_item_sendto_tv_msgcontent = 2131361806;
        public static final int chat_item_sendto_tv_time = 2131361804;
        public static final int demand_btn_abort = 2131361812;
        public static final int demand_btn_agree = 2131361813;
        public static final int demand_lilayout_title = 2131361807;
        public static final int demand_rellayout_fun = 2131361811;
        public static final int demand_tv_detail = 2131361810;
        public static final int demand_tv_name = 2131361808;
        public static final int demand_tv_time = 2131361809;
        public static final int dialog_tips_view_iv = 2131361814;
        public static final int dialog_tips_view_tv = 2131361815;
        public static final int inc_header_btn_cancle = 2131361816;
        public static final int inc_header_btn_submit = 2131361818;
        public static final int inc_header_tv = 2131361817;
        public static final int inc_navigation_btn_back = 2131361820;
        public static final int inc_navigation_btn_submit = 2131361821;
        public static final int inc_navigation_tv_title = 2131361819;
        public static final int inc_session_detail_resizeable = 2131361822;
        public static final int lilayout_start = 2131361864;
        public static final int login_btn_login = 2131361839;
        public static final int login_et_name = 2131361835;
        public static final int login_et_password = 2131361838;
        public static final int login_header = 2131361831;
        public static final int login_lilayout_name = 2131361832;
        public static final int login_rellayout_name = 2131361833;
        public static final int login_rellayout_pass = 2131361836;
        public static final int login_tv_name = 2131361834;
        public static final int login_tv_password = 2131361837;
        public static final int main_btn_exit = 2131361841;
        public static final int main_demand_list = 2131361798;
        public static final int main_linlayout_header = 2131361793;
        public static final int main_more_btn_about = 2131361840;
        public static final int main_tab_iv = 2131361795;
        public static final int main_tabhost = 2131361794;
        public static final int main_tv_business = 2131361869;
        public static final int main_tv_demands = 2131361867;
        public static final int main_tv_more = 2131361868;
        public static final int main_tv_no_damend = 2131361797;
        public static final int onebutton_dialog_btn_ok = 2131361844;
        public static final int onebutton_dialog_tv_msg = 2131361843;
        public static final int onebutton_dialog_tv_title = 2131361842;
        public static final int reg_et_address = 2131361851;
        public static final int reg_et_description = 2131361857;
        public static final int reg_et_name = 2131361848;
        public static final int reg_et_phone = 2131361854;
        public static final int reg_header = 2131361845;
        public static final int reg_lilayout_address = 2131361849;
        public static final int reg_lilayout_description = 2131361855;
        public static final int reg_lilayout_name = 2131361846;
        public static final int reg_lilayout_phone = 2131361852;
        public static final int reg_tv_address = 2131361850;
        public static final int reg_tv_description = 2131361856;
        public static final int reg_tv_name = 2131361847;
        public static final int reg_tv_phone = 2131361853;
        public static final int session_detail_btn_send = 2131361828;
        public static final int session_detail_et_content = 2131361829;
        public static final int session_detail_header = 2131361860;
        public static final int session_detail_lilayout_title = 2131361823;
        public static final int session_detail_lists = 2131361830;
        public static final int session_detail_rellayout_chatfun = 2131361827;
        public static final int session_detail_tv_detail = 2131361825;
        public static final int session_detail_tv_name = 2131361824;
        public static final int session_detail_tv_time = 2131361826;
        public static final int session_item_tv_content = 2131361863;
        public static final int session_item_tv_name = 2131361861;
        public static final int session_item_tv_time = 2131361862;
        public static final int session_sessions_list = 2131361859;
        public static final int session_tv_no_damend = 2131361858;
        public static final int start_iv_loading = 2131361865;
        public static final int start_tv_loading = 2131361866;
        public static final int tab1 = 2131361796;
        public static final int tab2 = 2131361799;
        public static final int tab3 = 2131361800;
        public static final int twobutton_dialog_btn_cancle = 2131361873;
        public static final int twobutton_dialog_btn_ok = 2131361872;
        public static final int twobutton_dialog_tv_msg = 2131361871;
        public static final int twobutton_dialog_tv_title = 2131361870;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int chat_item_sendfrom = 2130903042;
        public static final int chat_item_sendto = 2130903043;
        public static final int context_menu = 2130903044;
        public static final int demand_item = 2130903045;
        public static final int dialog_tips_view = 2130903046;
        public static final int inc_header_btns = 2130903047;
        public static final int inc_navigation_header = 2130903048;
        public static final int inc_session_detail = 2130903049;
        public static final int login_activity = 2130903050;
        public static final int more = 2130903051;
        public static final int onebutton_dialog = 2130903052;
        public static final int registe_activity = 2130903053;
        public static final int session_activity = 2130903054;
        public static final int session_delete_layout = 2130903055;
        public static final int session_detail = 2130903056;
        public static final int session_detail_activity = 2130903057;
        public static final int session_item_view = 2130903058;
        public static final int start_activity = 2130903059;
        public static final int tab_demands = 2130903060;
        public static final int tab_more = 2130903061;
        public static final int tab_sessions = 2130903062;
        public static final int twobutton_dialog = 2130903063;
    }

    public static final class menu {
        public static final int main = 2131296256;
    }

    public static final class string {
        public static final int abort = 2131165210;
        public static final int action_settings = 2131165185;
        public static final int address = 2131165197;
        public static final int address_hint = 2131165198;
        public static final int agree = 2131165211;
        public static final int all_demand = 2131165192;
        public static final int all_session = 2131165194;
        public static final int app_name = 2131165184;
        public static final int back = 2131165188;
        public static final int business_name = 2131165196;
        public static final int business_name_hint = 2131165204;
        public static final int businesses = 2131165191;
        public static final int cancle = 2131165189;
        public static final int demands = 2131165193;
        public static final int description = 2131165200;
        public static final int description_hint = 2131165205;
        public static final int loading = 2131165186;
        public static final int login = 2131165201;
        public static final int more = 2131165209;
        public static final int password = 2131165203;
        public static final int password_hint = 2131165208;
        public static final int phone = 2131165199;
        public static final int phone_hint = 2131165206;
        public static final int regist = 2131165190;
        public static final int sessions = 2131165195;
        public static final int submit = 2131165187;
        public static final int username = 2131165202;
        public static final int username_hint = 2131165207;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int dialog = 2131230722;
    }
}
