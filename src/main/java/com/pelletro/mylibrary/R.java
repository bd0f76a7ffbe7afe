package com.pelletro.mylibrary;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int add = 2131230825;
        public static final int add_white = 2131230826;
        public static final int border01 = 2131230844;
        public static final int chu_bac_transform = 2131230857;
        public static final int chu_bac_white = 2131230858;
        public static final int chu_click = 2131230860;
        public static final int chu_delete = 2131230861;
        public static final int chu_hor_lines = 2131230863;
        public static final int chu_loading = 2131230865;
        public static final int chu_ok = 2131230866;
        public static final int chu_share_black = 2131230869;
        public static final int chu_ver_lines = 2131230872;
        public static final int e_set = 2131230894;
        public static final int e_superscan = 2131230895;
        public static final int flashlight_off = 2131230896;
        public static final int flashlight_on = 2131230897;
        public static final int ic_back = 2131230904;
        public static final int ic_copy = 2131230913;
        public static final int left = 2131230948;
        public static final int line_red = 2131230949;
        public static final int photo = 2131230989;
        public static final int right = 2131230991;
        public static final int txt = 2131231047;
        public static final int type = 2131231048;

        private drawable() {
        }
    }

    public static final class style {
        public static final int mainStyle = 2131886846;
        public static final int popmenuDivier = 2131886847;
        public static final int popmenuText = 2131886848;

        private style() {
        }
    }

    public static final class id {
        public static final int cehsi1_ok = 2131296408;
        public static final int cehsi1_reset = 2131296409;
        public static final int changeIO = 2131296419;
        public static final int chu_loading_t1 = 2131296430;
        public static final int dialog011_layout = 2131296473;
        public static final int dialog01_t1 = 2131296474;
        public static final int iv_ing = 2131296660;
        public static final int list_recyle = 2131296692;
        public static final int list_title = 2131296693;
        public static final int main = 2131296715;
        public static final int open = 2131296802;
        public static final int recyle_dialog01_avatar = 2131296843;
        public static final int recyle_dialog01_check01 = 2131296844;
        public static final int recyle_dialog01_lin1 = 2131296845;
        public static final int recyle_dialog01_name = 2131296846;
        public static final int recyle_dialog02_lin1 = 2131296847;
        public static final int recyle_dialog02_t1 = 2131296848;
        public static final int rollcall = 2131296880;
        public static final int simplelist_img = 2131296946;
        public static final int workfinish = 2131297151;
        public static final int workstart = 2131297152;

        private id() {
        }
    }

    public static final class layout {
        public static final int ces = 2131492943;
        public static final int chu_loading = 2131492944;
        public static final int dialog01 = 2131492964;
        public static final int dialog_list = 2131492965;
        public static final int recyle_dailog02 = 2131493051;
        public static final int recyle_dialog01 = 2131493052;
        public static final int simplelist_ = 2131493068;

        private layout() {
        }
    }

    public static final class menu {
        public static final int samplelist = 2131558403;
        public static final int samplelist02 = 2131558404;

        private menu() {
        }
    }

    public static final class color {
        public static final int transform = 2131100001;

        private color() {
        }
    }

    public static final class styleable {
        public static final int MyTextview01_t_color = 0;
        public static final int MyTextview01_t_effect = 1;
        public static final int MyTextview01_t_end = 2;
        public static final int MyTextview01_t_invalidate = 3;
        public static final int MyTextview01_t_size = 4;
        public static final int MyTextview01_t_start = 5;
        public static final int MyTextview01_t_strie = 6;
        public static final int MyTextview01_t_under = 7;
        public static final int[] MyTextview01 = {2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561};

        private styleable() {
        }
    }
}
