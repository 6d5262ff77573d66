package com.app.radiofm.india;

public final class R {
    public static final class anim {
        public static final int down_from_top = 0x7f040000;
        public static final int push_up_in = 0x7f040001;
        public static final int up_from_bottom = 0x7f040002;
    }
    public static final class array {
        public static final int nav_drawer_icons = 0x7f0a0001;
        public static final int nav_drawer_items = 0x7f0a0000;
    }
    public static final class attr {
        public static final int cardBackgroundColor = 0x7f010000;
        public static final int cardCornerRadius = 0x7f010001;
        public static final int cardElevation = 0x7f010002;
        public static final int cardMaxElevation = 0x7f010003;
        public static final int cardPreventCornerOverlap = 0x7f010005;
        public static final int cardUseCompatPadding = 0x7f010004;
        public static final int contentPadding = 0x7f010006;
        public static final int contentPaddingBottom = 0x7f01000a;
        public static final int contentPaddingLeft = 0x7f010007;
        public static final int contentPaddingRight = 0x7f010008;
        public static final int contentPaddingTop = 0x7f010009;
        public static final int mrl_rippleAlpha = 0x7f01000e;
        public static final int mrl_rippleBackground = 0x7f010012;
        public static final int mrl_rippleColor = 0x7f01000b;
        public static final int mrl_rippleDelayClick = 0x7f010013;
        public static final int mrl_rippleDimension = 0x7f01000c;
        public static final int mrl_rippleDuration = 0x7f01000f;
        public static final int mrl_rippleFadeDuration = 0x7f010010;
        public static final int mrl_rippleHover = 0x7f010011;
        public static final int mrl_rippleInAdapter = 0x7f010015;
        public static final int mrl_rippleOverlay = 0x7f01000d;
        public static final int mrl_ripplePersistent = 0x7f010014;
        public static final int mrl_rippleRoundedCorners = 0x7f010016;
    }
    public static final class color {
        public static final int accent = 0x7f060008;
        public static final int actionbar_color = 0x7f06000e;
        public static final int bkg_card = 0x7f06000a;
        public static final int black = 0x7f060016;
        public static final int blue = 0x7f060018;
        public static final int btn_press_color = 0x7f060029;
        public static final int btn_unpress_color = 0x7f06002a;
        public static final int cardview_dark_background = 0x7f060001;
        public static final int cardview_light_background = 0x7f060000;
        public static final int cardview_shadow_end_color = 0x7f060003;
        public static final int cardview_shadow_start_color = 0x7f060002;
        public static final int colaterals = 0x7f06001c;
        public static final int counter_text_bg = 0x7f06000f;
        public static final int dialog_bg = 0x7f060028;
        public static final int divider_color = 0x7f060026;
        public static final int drawer_arrow_second_color = 0x7f060005;
        public static final int gray = 0x7f060017;
        public static final int green = 0x7f060014;
        public static final int grey = 0x7f06001a;
        public static final int ldrawer_color = 0x7f060004;
        public static final int light_blue = 0x7f06001b;
        public static final int light_yellow = 0x7f060019;
        public static final int list_background = 0x7f06000d;
        public static final int list_background_pressed = 0x7f06000c;
        public static final int mpac_dimbg = 0x7f06001d;
        public static final int mpac_dimbg2 = 0x7f06001e;
        public static final int mpac_header = 0x7f060010;
        public static final int msg_color = 0x7f060027;
        public static final int primary = 0x7f060006;
        public static final int primary_dark = 0x7f060007;
        public static final int red = 0x7f060012;
        public static final int solution_mpac = 0x7f060011;
        public static final int ssg_grayed = 0x7f06001f;
        public static final int ssg_grayed_text_color = 0x7f060020;
        public static final int strgsol1 = 0x7f060021;
        public static final int strgsol2 = 0x7f060022;
        public static final int strgsol3 = 0x7f060023;
        public static final int strgsol4 = 0x7f060024;
        public static final int text_color = 0x7f060025;
        public static final int text_primary = 0x7f060009;
        public static final int transparent = 0x7f06000b;
        public static final int white = 0x7f060015;
        public static final int yellow = 0x7f060013;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070003;
        public static final int activity_vertical_margin = 0x7f070004;
        public static final int cardview_compat_inset_shadow = 0x7f070002;
        public static final int cardview_default_elevation = 0x7f070001;
        public static final int cardview_default_radius = 0x7f070000;
        public static final int dialog_padding = 0x7f07000c;
        public static final int ldrawer_barSize = 0x7f070006;
        public static final int ldrawer_drawableSize = 0x7f070005;
        public static final int ldrawer_gapBetweenBars = 0x7f070009;
        public static final int ldrawer_middleBarArrowSize = 0x7f07000a;
        public static final int ldrawer_thickness = 0x7f070008;
        public static final int ldrawer_topBottomBarArrowSize = 0x7f070007;
        public static final int navdrawer_width = 0x7f07000b;
    }
    public static final class drawable {
        public static final int ab_background = 0x7f020000;
        public static final int ab_background_light = 0x7f020001;
        public static final int btn_press = 0x7f020002;
        public static final int btn_selector = 0x7f020003;
        public static final int btn_unpress = 0x7f020004;
        public static final int button_next = 0x7f020005;
        public static final int button_prev = 0x7f020006;
        public static final int dialog_bg = 0x7f020007;
        public static final int fab__gradient = 0x7f020008;
        public static final int fab__gradient_light = 0x7f020009;
        public static final int header_back = 0x7f02000a;
        public static final int ic_drawer = 0x7f02000b;
        public static final int ic_launcher = 0x7f02000c;
        public static final int ic_next = 0x7f02000d;
        public static final int ic_next_noti = 0x7f02000e;
        public static final int ic_next_pressed = 0x7f02000f;
        public static final int ic_pause = 0x7f020010;
        public static final int ic_pause_noti = 0x7f020011;
        public static final int ic_play = 0x7f020012;
        public static final int ic_play_noti = 0x7f020013;
        public static final int ic_prev = 0x7f020014;
        public static final int ic_prev_noti = 0x7f020015;
        public static final int ic_prev_pressed = 0x7f020016;
        public static final int list_item_bg_normal = 0x7f020017;
        public static final int list_item_bg_pressed = 0x7f020018;
        public static final int list_selector = 0x7f020019;
        public static final int loading1 = 0x7f02001a;
        public static final int loading10 = 0x7f02001b;
        public static final int loading11 = 0x7f02001c;
        public static final int loading12 = 0x7f02001d;
        public static final int loading13 = 0x7f02001e;
        public static final int loading2 = 0x7f02001f;
        public static final int loading3 = 0x7f020020;
        public static final int loading4 = 0x7f020021;
        public static final int loading5 = 0x7f020022;
        public static final int loading6 = 0x7f020023;
        public static final int loading7 = 0x7f020024;
        public static final int loading8 = 0x7f020025;
        public static final int loading9 = 0x7f020026;
        public static final int play = 0x7f020027;
        public static final int progress_indeterminate_horizontal = 0x7f020028;
        public static final int rounded_corner = 0x7f020029;
        public static final int solution_mpac = 0x7f02002a;
        public static final int solution_mpac_bg_normal = 0x7f02002b;
        public static final int solution_mpac_bg_pressed = 0x7f02002c;
        public static final int splash_background = 0x7f02002d;
        public static final int splash_logo = 0x7f02002e;
    }
    public static final class id {
        public static final int alertTitle = 0x7f0b0010;
        public static final int button1 = 0x7f0b0015;
        public static final int button2 = 0x7f0b0016;
        public static final int buttonPlay = 0x7f0b0030;
        public static final int buttonRecord = 0x7f0b0035;
        public static final int buttonStopPlay = 0x7f0b0031;
        public static final int buttonStopRecord = 0x7f0b0036;
        public static final int card_view = 0x7f0b0006;
        public static final int container = 0x7f0b0007;
        public static final int contentPanel = 0x7f0b0012;
        public static final int content_frame = 0x7f0b0001;
        public static final int customPanel = 0x7f0b0014;
        public static final int drawer_layout = 0x7f0b0000;
        public static final int exit = 0x7f0b002d;
        public static final int fab__container = 0x7f0b001c;
        public static final int fab__content_top_margin = 0x7f0b001d;
        public static final int fab__gradient = 0x7f0b0019;
        public static final int fab__header_container = 0x7f0b0018;
        public static final int fab__listview_background = 0x7f0b001a;
        public static final int fab__scroll_view = 0x7f0b001b;
        public static final int icon = 0x7f0b000f;
        public static final int image_view = 0x7f0b0008;
        public static final int languageName = 0x7f0b0003;
        public static final int layout_3 = 0x7f0b0017;
        public static final int linearLayout1 = 0x7f0b002f;
        public static final int linearLayout2 = 0x7f0b0032;
        public static final int linearLayout3 = 0x7f0b0034;
        public static final int main = 0x7f0b000b;
        public static final int mainLayout = 0x7f0b0020;
        public static final int main_layout = 0x7f0b0038;
        public static final int message = 0x7f0b0013;
        public static final int musicArea = 0x7f0b0025;
        public static final int my_recycler_view = 0x7f0b0004;
        public static final int navdrawer = 0x7f0b0005;
        public static final int nextButton = 0x7f0b002a;
        public static final int no = 0x7f0b002c;
        public static final int parentPanel = 0x7f0b000c;
        public static final int pauseButton = 0x7f0b0027;
        public static final int pausePlay = 0x7f0b0026;
        public static final int playButton = 0x7f0b0028;
        public static final int prevButton = 0x7f0b0029;
        public static final int progressBar1 = 0x7f0b002e;
        public static final int progress_bar = 0x7f0b0021;
        public static final int progressbar = 0x7f0b0039;
        public static final int radioStnName = 0x7f0b0024;
        public static final int radioStnSection = 0x7f0b0023;
        public static final int section_label = 0x7f0b001e;
        public static final int textView1 = 0x7f0b0033;
        public static final int textView2 = 0x7f0b0037;
        public static final int title = 0x7f0b0009;
        public static final int titleDivider = 0x7f0b0011;
        public static final int title_template = 0x7f0b000e;
        public static final int topPanel = 0x7f0b000d;
        public static final int txtlistner = 0x7f0b000a;
        public static final int visuFrame = 0x7f0b0022;
        public static final int visualizerView = 0x7f0b001f;
        public static final int waasSolutions = 0x7f0b0002;
        public static final int yes = 0x7f0b002b;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int card_layout = 0x7f030001;
        public static final int dialog_layout = 0x7f030002;
        public static final int drawer_list_item = 0x7f030003;
        public static final int fab__header_container = 0x7f030004;
        public static final int fab__listview_container = 0x7f030005;
        public static final int fab__recyclerview_container = 0x7f030006;
        public static final int fab__scrollview_container = 0x7f030007;
        public static final int fab__webview_container = 0x7f030008;
        public static final int fragment_main = 0x7f030009;
        public static final int home_defn = 0x7f03000a;
        public static final int home_header = 0x7f03000b;
        public static final int main = 0x7f03000c;
        public static final int music_player_layout = 0x7f03000d;
        public static final int play_background_noti = 0x7f03000e;
        public static final int player_layout = 0x7f03000f;
        public static final int splash = 0x7f030010;
        public static final int test_mu = 0x7f030011;
    }
    public static final class raw {
        public static final int test = 0x7f050000;
        public static final int workaround_1min = 0x7f050001;
    }
    public static final class string {
        public static final int app_description = 0x7f090001;
        public static final int app_name = 0x7f090000;
        public static final int drawer_close = 0x7f090003;
        public static final int drawer_open = 0x7f090002;
    }
    public static final class style {
        public static final int ActionBar = 0x7f080004;
        public static final int ActionBar_TitleText = 0x7f080005;
        public static final int AppTheme = 0x7f080003;
        public static final int AppTheme_Light_TranslucentActionBar = 0x7f080012;
        public static final int AppTheme_Light_WebLayout = 0x7f080013;
        public static final int AppTheme_TranslucentActionBar = 0x7f080011;
        public static final int CardView = 0x7f080000;
        public static final int CardView_Dark = 0x7f080002;
        public static final int CardView_Light = 0x7f080001;
        public static final int DialogWindowTitle = 0x7f08000d;
        public static final int Widget = 0x7f080006;
        public static final int Widget_ActionBar = 0x7f080007;
        public static final int Widget_ActionBar_Transparent = 0x7f08000a;
        public static final int Widget_Light = 0x7f080008;
        public static final int Widget_Light_ActionBar = 0x7f080009;
        public static final int Widget_Light_ActionBar_Transparent = 0x7f08000b;
        public static final int Widget_Light_ActionBar_Web = 0x7f08000c;
        public static final int dialog_btn = 0x7f080010;
        public static final int dialog_tran = 0x7f08000e;
        public static final int dialog_untran = 0x7f08000f;
    }
    public static final class styleable {
        public static final int[] CardView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a
        };
        public static final int CardView_cardBackgroundColor = 0;
        public static final int CardView_cardCornerRadius = 1;
        public static final int CardView_cardElevation = 2;
        public static final int CardView_cardMaxElevation = 3;
        public static final int CardView_cardPreventCornerOverlap = 5;
        public static final int CardView_cardUseCompatPadding = 4;
        public static final int CardView_contentPadding = 6;
        public static final int CardView_contentPaddingBottom = 10;
        public static final int CardView_contentPaddingLeft = 7;
        public static final int CardView_contentPaddingRight = 8;
        public static final int CardView_contentPaddingTop = 9;
        public static final int[] MaterialRippleLayout = {
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016
        };
        public static final int MaterialRippleLayout_mrl_rippleAlpha = 3;
        public static final int MaterialRippleLayout_mrl_rippleBackground = 7;
        public static final int MaterialRippleLayout_mrl_rippleColor = 0;
        public static final int MaterialRippleLayout_mrl_rippleDelayClick = 8;
        public static final int MaterialRippleLayout_mrl_rippleDimension = 1;
        public static final int MaterialRippleLayout_mrl_rippleDuration = 4;
        public static final int MaterialRippleLayout_mrl_rippleFadeDuration = 5;
        public static final int MaterialRippleLayout_mrl_rippleHover = 6;
        public static final int MaterialRippleLayout_mrl_rippleInAdapter = 10;
        public static final int MaterialRippleLayout_mrl_rippleOverlay = 2;
        public static final int MaterialRippleLayout_mrl_ripplePersistent = 9;
        public static final int MaterialRippleLayout_mrl_rippleRoundedCorners = 11;
    }
}
