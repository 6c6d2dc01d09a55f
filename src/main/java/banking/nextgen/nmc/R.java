package banking.nextgen.nmc;

public final class R {
    private R() {
    }

    public static final class color {
        public static int Grey = 2131099648;
        public static int alertColor = 2131099676;
        public static int background_grey = 2131099681;
        public static int background_light = 2131099682;
        public static int bank_service_bg_color = 2131099685;
        public static int blackBorder = 2131099687;
        public static int black_20 = 2131099688;
        public static int black_40 = 2131099689;
        public static int black_5 = 2131099690;
        public static int black_overlay = 2131099691;
        public static int black_transparent = 2131099692;
        public static int borderColor = 2131099693;
        public static int bottomGradiantColor = 2131099694;
        public static int categoryIconColor = 2131099708;
        public static int colorAccent = 2131099709;
        public static int colorBackground = 2131099710;
        public static int colorBlack = 2131099711;
        public static int colorBlackSelected = 2131099712;
        public static int colorBlackTransparent = 2131099713;
        public static int colorBlackUnselected = 2131099714;
        public static int colorBlue = 2131099715;
        public static int colorFailureTxn = 2131099716;
        public static int colorGold = 2131099717;
        public static int colorGreen = 2131099718;
        public static int colorGrey = 2131099719;
        public static int colorGreyDark = 2131099720;
        public static int colorGreyMetalDark = 2131099721;
        public static int colorGreyNew = 2131099722;
        public static int colorHorizontalDivider = 2131099723;
        public static int colorInfo = 2131099724;
        public static int colorLayoutCardDetails = 2131099725;
        public static int colorLightGold = 2131099726;
        public static int colorLightPrimary = 2131099727;
        public static int colorNavBG = 2131099728;
        public static int colorPendingTxn = 2131099729;
        public static int colorPrimary = 2131099730;
        public static int colorPrimaryDark = 2131099731;
        public static int colorPrimaryLight = 2131099732;
        public static int colorRed = 2131099733;
        public static int colorRedTabIcon = 2131099734;
        public static int colorSkyBlue = 2131099735;
        public static int colorSuccessTxn = 2131099736;
        public static int colorTabBG = 2131099737;
        public static int colorWhite = 2131099738;
        public static int colorWhiteTransparent = 2131099739;
        public static int colorYellowish = 2131099740;
        public static int color_editText_background = 2131099741;
        public static int color_gray = 2131099742;
        public static int color_hint = 2131099743;
        public static int color_icon = 2131099744;
        public static int color_payment = 2131099745;
        public static int color_primary_trans = 2131099746;
        public static int color_primary_transparent = 2131099747;
        public static int color_tab_accent = 2131099748;
        public static int color_tab_background = 2131099749;
        public static int colornormal = 2131099750;
        public static int coralOrange = 2131099762;
        public static int dark_green = 2131099763;
        public static int darker_gray = 2131099764;
        public static int debit_new = 2131099765;
        public static int editBackgroundColor = 2131099809;
        public static int editeBackhroundStrokColor = 2131099810;
        public static int errorColor = 2131099811;
        public static int faded_text_color = 2131099815;
        public static int green = 2131099818;
        public static int greenLight = 2131099819;
        public static int hamro_tech_red = 2131099820;
        public static int ic_launcher_background = 2131099823;
        public static int iconColor = 2131099824;
        public static int indicatorColor = 2131099825;
        public static int light_blue_600 = 2131099826;
        public static int light_blue_900 = 2131099827;
        public static int light_blue_A200 = 2131099828;
        public static int light_blue_A400 = 2131099829;
        public static int light_gray_color = 2131099830;
        public static int light_grey = 2131099831;
        public static int loanAccountColor = 2131099832;
        public static int loanTitle = 2131099833;
        public static int loanTitle_shade40 = 2131099834;
        public static int loanTitle_shade5 = 2131099835;
        public static int login_bg_color = 2131099836;
        public static int login_button_back = 2131099837;
        public static int login_text_color = 2131099838;
        public static int lt_blue = 2131099839;
        public static int lt_borderColor = 2131099840;
        public static int lt_grey = 2131099841;
        public static int mbank_accent = 2131100383;
        public static int mbank_primary = 2131100384;
        public static int mbank_primary_dark = 2131100385;
        public static int mbank_primary_shade15 = 2131100386;
        public static int nav_color_unselected = 2131100449;
        public static int nav_header = 2131100450;
        public static int navigationDrawerTextColor = 2131100451;
        public static int objectGreen = 2131100455;
        public static int otherAccountColor = 2131100456;
        public static int payment_color = 2131100457;
        public static int pinacle_blue = 2131100458;
        public static int pink = 2131100459;
        public static int primaryAccountColor = 2131100467;
        public static int profile_title = 2131100476;
        public static int pureRed = 2131100477;
        public static int purple = 2131100478;
        public static int search_background_color = 2131100483;
        public static int secondaryText = 2131100484;
        public static int secondary_green = 2131100485;
        public static int services_icon_bg_color = 2131100490;
        public static int smoothPrimaryTransparent = 2131100491;
        public static int statusBarColor = 2131100492;
        public static int statusTextBlue = 2131100493;
        public static int statusTextGreen = 2131100494;
        public static int statusTextOrange = 2131100495;
        public static int statusTextRed = 2131100496;
        public static int statusTextYellow = 2131100497;
        public static int tabIndicatorColor = 2131100504;
        public static int tabSelectedColor = 2131100505;
        public static int text = 2131100506;
        public static int textColorBlack = 2131100507;
        public static int textColorBlue = 2131100508;
        public static int textColorGray = 2131100509;
        public static int textColorGrey = 2131100510;
        public static int textColorLightGrey = 2131100511;
        public static int text_color = 2131100512;
        public static int text_color_hint = 2131100513;
        public static int toast_background_color = 2131100515;
        public static int topGradiantColor = 2131100518;
        public static int total_transparent = 2131100519;
        public static int transparent = 2131100520;
        public static int transparent_blue = 2131100521;
        public static int unreadNoticebg = 2131100547;
        public static int unselected_button = 2131100548;
        public static int yellow = 2131100552;

        private color() {
        }
    }

    public static final class drawable {
        public static int bank_banner = 2131230915;
        public static int ic_launcher_background = 2131231392;
        public static int ic_stat_notification_icon = 2131231516;
        public static int login = 2131231612;
        public static int splash_background = 2131231887;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755010;
        public static int ic_launcher_foreground = 2131755011;
        public static int ic_launcher_round = 2131755012;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2132017323;
        public static int com_crashlytics_android_build_id = 2132017578;
        public static int copyright_msg = 2132017653;
        public static int gcm_defaultSenderId = 2132018020;
        public static int google_api_key = 2132018039;
        public static int google_app_id = 2132018040;
        public static int google_crash_reporting_api_key = 2132018041;
        public static int google_storage_bucket = 2132018042;
        public static int project_id = 2132018810;

        private string() {
        }
    }
}
