package com.pelletro.documentass;

public final class R {

    public static final class array {
        public static final int theme_list = 2130903042;

        private array() {
        }
    }

    public static final class attr {
        public static final int can_rotate = 2130968716;
        public static final int duration = 2130968943;
        public static final int menu_drawable = 2130969259;
        public static final int menu_item_width = 2130969260;
        public static final int menu_width = 2130969261;
        public static final int spread_radius = 2130969505;
        public static final int stick_indicator_anim_time = 2130969529;
        public static final int stick_indicator_big_dot_width = 2130969530;
        public static final int stick_indicator_default_color = 2130969531;
        public static final int stick_indicator_dot_padding = 2130969532;
        public static final int stick_indicator_select_color = 2130969533;
        public static final int stick_indicator_show_count = 2130969534;
        public static final int stick_indicator_small_dot_width = 2130969535;
        public static final int stick_indicator_stick_enable = 2130969536;
        public static final int t_color = 2130969554;
        public static final int t_effect = 2130969555;
        public static final int t_end = 2130969556;
        public static final int t_invalidate = 2130969557;
        public static final int t_size = 2130969558;
        public static final int t_start = 2130969559;
        public static final int t_strie = 2130969560;
        public static final int t_under = 2130969561;

        private attr() {
        }
    }

    public static final class color {
        public static final int C1 = 2131099648;
        public static final int C2 = 2131099649;
        public static final int C3 = 2131099650;
        public static final int C4 = 2131099651;
        public static final int C5 = 2131099652;
        public static final int black = 2131099721;
        public static final int colorAccent = 2131099735;
        public static final int colorAccent_60 = 2131099736;
        public static final int colorAccent_B0 = 2131099737;
        public static final int colorAccent_night = 2131099738;
        public static final int colorAccent_night_60 = 2131099739;
        public static final int colorAccent_night_B0 = 2131099740;
        public static final int colorPrimary = 2131099741;
        public static final int colorPrimaryDark = 2131099742;
        public static final int colorPrimaryDark_60 = 2131099743;
        public static final int colorPrimaryDark_B0 = 2131099744;
        public static final int colorPrimaryDark_night = 2131099745;
        public static final int colorPrimaryDark_night_60 = 2131099746;
        public static final int colorPrimary_60 = 2131099747;
        public static final int colorPrimary_B0 = 2131099748;
        public static final int colorPrimary_night = 2131099749;
        public static final int colorPrimary_nightDark_B0 = 2131099750;
        public static final int colorPrimary_night_60 = 2131099751;
        public static final int colorPrimary_night_B0 = 2131099752;
        public static final int purple_200 = 2131099954;
        public static final int purple_500 = 2131099955;
        public static final int purple_700 = 2131099956;
        public static final int teal_200 = 2131099980;
        public static final int teal_700 = 2131099981;
        public static final int transform = 2131100001;
        public static final int white = 2131100014;

        private color() {
        }
    }

    public static final class dimen {
        public static final int qrcode_flight_margin = 2131165603;
        public static final int qrcode_info_height = 2131165604;
        public static final int qrcode_input_code_height = 2131165605;
        public static final int qrcode_input_code_margin = 2131165606;
        public static final int scan_rect_width = 2131165607;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bianhua01 = 2131230840;
        public static final int bianhua02 = 2131230841;
        public static final int bianhua03 = 2131230842;
        public static final int border01 = 2131230844;
        public static final int border01_ld = 2131230845;
        public static final int border01_rd = 2131230846;
        public static final int border02 = 2131230847;
        public static final int choose_pics = 2131230856;
        public static final int chu_chat = 2131230859;
        public static final int chu_excle = 2131230862;
        public static final int chu_http = 2131230864;
        public static final int chu_pdf = 2131230867;
        public static final int chu_reward = 2131230868;
        public static final int chu_text = 2131230870;
        public static final int chu_txt = 2131230871;
        public static final int chu_word = 2131230873;
        public static final int dash_line01 = 2131230881;
        public static final int dash_line02 = 2131230882;
        public static final int dd = 2131230883;
        public static final int e_hisrecord = 2131230893;
        public static final int e_set = 2131230894;
        public static final int e_superscan = 2131230895;
        public static final int gray = 2131230899;
        public static final int ic_launcher_background = 2131230925;
        public static final int ic_launcher_foreground = 2131230926;
        public static final int list = 2131230950;
        public static final int menu = 2131230963;
        public static final int save = 2131230994;
        public static final int set_agreen = 2131231014;
        public static final int set_feedback = 2131231015;
        public static final int set_go = 2131231016;
        public static final int set_proli = 2131231017;
        public static final int set_server = 2131231018;
        public static final int set_set = 2131231019;
        public static final int set_update = 2131231020;
        public static final int share = 2131231021;
        public static final int topng = 2131231028;
        public static final int warning = 2131231065;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Set_img1 = 2131296275;
        public static final int Set_img2 = 2131296276;
        public static final int Set_t1 = 2131296277;
        public static final int drawer_view = 2131296495;
        public static final int flush_btn = 2131296532;
        public static final int fra1_tab_layout = 2131296534;
        public static final int function_title_bar = 2131296539;
        public static final int his_record_add = 2131296562;
        public static final int his_record_all = 2131296563;
        public static final int his_record_delete = 2131296564;
        public static final int his_record_drawer_layout = 2131296565;
        public static final int his_record_mode = 2131296566;
        public static final int his_record_recyle01 = 2131296567;
        public static final int his_record_search_view = 2131296568;
        public static final int his_record_titlebar = 2131296569;
        public static final int his_reward = 2131296570;
        public static final int home_tips = 2131296573;
        public static final int id_content = 2131296586;
        public static final int id_main_framelayout = 2131296597;
        public static final int id_menu_his_record = 2131296600;
        public static final int id_menu_set = 2131296601;
        public static final int id_menu_super_sacn = 2131296602;
        public static final int id_title_bar = 2131296615;
        public static final int img_btn = 2131296630;
        public static final int img_text = 2131296635;
        public static final int img_titlebar = 2131296636;
        public static final int indicator = 2131296639;
        public static final int msg = 2131296754;
        public static final int navigation = 2131296779;
        public static final int normal_t1 = 2131296792;
        public static final int pdfView = 2131296818;
        public static final int result01_copy = 2131296850;
        public static final int result01_e1 = 2131296851;
        public static final int result01_e2 = 2131296852;
        public static final int result01_img1 = 2131296853;
        public static final int result01_share = 2131296854;
        public static final int result01_t1 = 2131296855;
        public static final int result01_t2 = 2131296856;
        public static final int result01_t3 = 2131296857;
        public static final int result01_title_bar = 2131296858;
        public static final int result02_b1 = 2131296859;
        public static final int result02_b2 = 2131296860;
        public static final int result02_b3 = 2131296861;
        public static final int result02_b4 = 2131296862;
        public static final int result02_input = 2131296863;
        public static final int result02_lin1 = 2131296864;
        public static final int result02_lin2 = 2131296865;
        public static final int result02_replace = 2131296866;
        public static final int result02_search_view = 2131296867;
        public static final int result02_share = 2131296868;
        public static final int result02_title_bar = 2131296869;
        public static final int rim2 = 2131296878;
        public static final int set_b1 = 2131296930;
        public static final int set_image = 2131296931;
        public static final int set_items = 2131296932;
        public static final int set_login = 2131296933;
        public static final int set_turntable_sp1 = 2131296934;
        public static final int set_turntable_sw1 = 2131296935;
        public static final int set_turntable_sw2 = 2131296936;
        public static final int set_turntable_sw3 = 2131296937;
        public static final int set_turntable_sw4 = 2131296938;
        public static final int set_turntable_titlebar = 2131296939;
        public static final int splash_container = 2131296958;
        public static final int start_dialog01_check01 = 2131296973;
        public static final int super_flush_btn = 2131296981;
        public static final int super_img_btn = 2131296982;
        public static final int super_t1 = 2131296983;
        public static final int super_viewfinderView = 2131296984;
        public static final int superscan_style = 2131296985;
        public static final int superscan_viewpa = 2131296986;
        public static final int textView10 = 2131297016;
        public static final int tv_cancel = 2131297075;
        public static final int tv_sure = 2131297102;
        public static final int tv_title = 2131297104;
        public static final int view_pager = 2131297121;
        public static final int webView = 2131297135;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492930;
        public static final int activity_reward_video = 2131492933;
        public static final int activity_set_main = 2131492937;
        public static final int activity_splash = 2131492938;
        public static final int activity_splash_toutiao = 2131492939;
        public static final int activity_webview = 2131492940;
        public static final int dialog_xy_agreement = 2131492967;
        public static final int fragment_historyrecord = 2131492971;
        public static final int fragment_set = 2131492973;
        public static final int fragment_superscan = 2131492974;
        public static final int q = 2131493049;
        public static final int resulr_img = 2131493053;
        public static final int scan_normal = 2131493054;
        public static final int scan_result01 = 2131493055;
        public static final int scan_result02 = 2131493056;
        public static final int scan_super = 2131493057;
        public static final int set_dialog01 = 2131493067;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu = 2131558402;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623946;
        public static final int ic_launcher_round = 2131623947;
        public static final int icon_ = 2131623949;
        public static final int ys = 2131623948;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820571;
        public static final int bbh = 2131820573;
        public static final int hello_blank_fragment = 2131820614;
        public static final int qsn = 2131820698;
        public static final int scan_filetip = 2131820699;
        public static final int scan_supertip = 2131820700;
        public static final int scan_tip = 2131820701;
        public static final int wall_description = 2131820804;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_DocumentAss = 2131886528;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ArcMenuView = {R.attr.can_rotate, R.attr.duration, R.attr.menu_drawable, R.attr.menu_item_width, R.attr.menu_width, R.attr.spread_radius};
        public static final int ArcMenuView_can_rotate = 0;
        public static final int ArcMenuView_duration = 1;
        public static final int ArcMenuView_menu_drawable = 2;
        public static final int ArcMenuView_menu_item_width = 3;
        public static final int ArcMenuView_menu_width = 4;
        public static final int ArcMenuView_spread_radius = 5;
        public static final int[] MyTextview01 = {R.attr.t_color, R.attr.t_effect, R.attr.t_end, R.attr.t_invalidate, R.attr.t_size, R.attr.t_start, R.attr.t_strie, R.attr.t_under};
        public static final int MyTextview01_t_color = 0;
        public static final int MyTextview01_t_effect = 1;
        public static final int MyTextview01_t_end = 2;
        public static final int MyTextview01_t_invalidate = 3;
        public static final int MyTextview01_t_size = 4;
        public static final int MyTextview01_t_start = 5;
        public static final int MyTextview01_t_strie = 6;
        public static final int MyTextview01_t_under = 7;
        public static final int[] YStickIndicator = {R.attr.stick_indicator_anim_time, R.attr.stick_indicator_big_dot_width, R.attr.stick_indicator_default_color, R.attr.stick_indicator_dot_padding, R.attr.stick_indicator_select_color, R.attr.stick_indicator_show_count, R.attr.stick_indicator_small_dot_width, R.attr.stick_indicator_stick_enable};
        public static final int YStickIndicator_stick_indicator_anim_time = 0;
        public static final int YStickIndicator_stick_indicator_big_dot_width = 1;
        public static final int YStickIndicator_stick_indicator_default_color = 2;
        public static final int YStickIndicator_stick_indicator_dot_padding = 3;
        public static final int YStickIndicator_stick_indicator_select_color = 4;
        public static final int YStickIndicator_stick_indicator_show_count = 5;
        public static final int YStickIndicator_stick_indicator_small_dot_width = 6;
        public static final int YStickIndicator_stick_indicator_stick_enable = 7;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int wallpaper_file = 2132017162;

        private xml() {
        }
    }

    private R() {
    }
}
