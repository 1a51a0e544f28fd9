package com.obsara.tv;

public final class R {
  private R() {}

  public static final class anim {
    public static final int slide_in_left = 0x7f01002e;

    public static final int slide_in_left_menu_name = 0x7f01002f;

    private anim() {}
  }

  public static final class color {
    public static final int black = 0x7f060021;

    public static final int dark_black = 0x7f06003f;

    public static final int dark_red = 0x7f060040;

    public static final int dark_white = 0x7f060041;

    public static final int flat_button = 0x7f060076;

    public static final int green = 0x7f060079;

    public static final int grey_fifth = 0x7f06007a;

    public static final int grey_first = 0x7f06007b;

    public static final int grey_fourth = 0x7f06007c;

    public static final int grey_second = 0x7f06007d;

    public static final int grey_third = 0x7f06007e;

    public static final int ic_launcher_background = 0x7f060081;

    public static final int light_black = 0x7f0600b6;

    public static final int light_red = 0x7f0600b7;

    public static final int menu_active = 0x7f0602f0;

    public static final int red = 0x7f060333;

    public static final int transparent = 0x7f060342;

    public static final int white = 0x7f060343;

    private color() {}
  }

  public static final class dimen {
    public static final int default_status_bar_height = 0x7f070060;

    public static final int default_tabs_margin_start = 0x7f070061;

    public static final int default_tabs_margin_top = 0x7f070062;

    public static final int expanded_tabs_margin = 0x7f0700b8;

    public static final int full_bottom_nav_height = 0x7f0700bc;

    public static final int movies_bottom_padding = 0x7f070344;

    public static final int movies_horizontal_spacing = 0x7f070345;

    public static final int movies_start_padding = 0x7f070346;

    public static final int movies_top_padding = 0x7f070347;

    private dimen() {}
  }

  public static final class drawable {
    public static final int background = 0x7f080079;

    public static final int background_bottom_nav = 0x7f08007a;

    public static final int background_bottom_nav_item = 0x7f08007b;

    public static final int background_button = 0x7f08007c;

    public static final int background_button_green = 0x7f08007d;

    public static final int background_dialog_offer_game = 0x7f08007e;

    public static final int background_game_info_basketball = 0x7f08007f;

    public static final int background_game_info_boxing = 0x7f080080;

    public static final int background_game_info_football = 0x7f080081;

    public static final int background_game_info_hockey = 0x7f080082;

    public static final int background_games_type = 0x7f080083;

    public static final int background_games_type_active = 0x7f080084;

    public static final int background_header_offer_game = 0x7f080085;

    public static final int background_info = 0x7f080086;

    public static final int background_info_state = 0x7f080087;

    public static final int background_info_state_active = 0x7f080088;

    public static final int background_item_game = 0x7f080089;

    public static final int background_player_number = 0x7f08008a;

    public static final int background_stats_value = 0x7f08008b;

    public static final int background_support = 0x7f08008c;

    public static final int background_top = 0x7f08008d;

    public static final int background_webview = 0x7f08008e;

    public static final int baseline_forward_10_24 = 0x7f08008f;

    public static final int baseline_replay_10_24 = 0x7f080090;

    public static final int bg_black_circular = 0x7f080091;

    public static final int bg_circle_menu = 0x7f080092;

    public static final int bg_circle_menu_active = 0x7f080093;

    public static final int bg_circle_menu_normal = 0x7f080094;

    public static final int bg_flat_button = 0x7f080095;

    public static final int bg_flat_button_active = 0x7f080096;

    public static final int bg_flat_button_normal = 0x7f080097;

    public static final int bg_flat_circle_menu = 0x7f080098;

    public static final int bg_flat_circle_menu_active = 0x7f080099;

    public static final int bg_flat_circle_menu_normal = 0x7f08009a;

    public static final int bg_menu_item = 0x7f08009b;

    public static final int bg_menu_item_active = 0x7f08009c;

    public static final int bg_movie_card = 0x7f08009d;

    public static final int bg_movie_card_normal = 0x7f08009e;

    public static final int bg_movie_card_selected = 0x7f08009f;

    public static final int bg_player_button = 0x7f0800a0;

    public static final int bg_player_button_active = 0x7f0800a1;

    public static final int bg_player_button_normal = 0x7f0800a2;

    public static final int bg_quality_button = 0x7f0800a3;

    public static final int bg_quality_button_active = 0x7f0800a4;

    public static final int bg_quality_button_normal = 0x7f0800a5;

    public static final int bg_red_shape = 0x7f0800a6;

    public static final int bg_tv_background = 0x7f0800a7;

    public static final int fake_before_stats = 0x7f080117;

    public static final int fake_stats = 0x7f080118;

    public static final int fake_teams = 0x7f080119;

    public static final int fake_video = 0x7f08011a;

    public static final int ic_all_league_placeholder = 0x7f08011d;

    public static final int ic_back = 0x7f08011f;

    public static final int ic_baseline_arrow_back_24 = 0x7f080120;

    public static final int ic_baseline_forward_10_24 = 0x7f080121;

    public static final int ic_baseline_fullscreen_24 = 0x7f080122;

    public static final int ic_baseline_replay_10_24 = 0x7f080123;

    public static final int ic_baseline_screen_rotation_24 = 0x7f080124;

    public static final int ic_baseline_settings_24 = 0x7f080125;

    public static final int ic_basketball = 0x7f080126;

    public static final int ic_basketball_active = 0x7f080127;

    public static final int ic_basketball_league_placeholder = 0x7f080128;

    public static final int ic_basketball_normal = 0x7f080129;

    public static final int ic_bets = 0x7f08012a;

    public static final int ic_boxing = 0x7f08012b;

    public static final int ic_boxing_active = 0x7f08012c;

    public static final int ic_boxing_league_placeholder = 0x7f08012d;

    public static final int ic_boxing_normal = 0x7f08012e;

    public static final int ic_camera = 0x7f080135;

    public static final int ic_close = 0x7f080138;

    public static final int ic_exit = 0x7f080139;

    public static final int ic_exit_active = 0x7f08013a;

    public static final int ic_exit_normal = 0x7f08013b;

    public static final int ic_fire = 0x7f08013c;

    public static final int ic_football = 0x7f08013d;

    public static final int ic_football_active = 0x7f08013e;

    public static final int ic_football_league_placeholder = 0x7f08013f;

    public static final int ic_football_normal = 0x7f080140;

    public static final int ic_forecasts = 0x7f080141;

    public static final int ic_hockey = 0x7f080142;

    public static final int ic_hockey_active = 0x7f080143;

    public static final int ic_hockey_league_placeholder = 0x7f080144;

    public static final int ic_hockey_normal = 0x7f080145;

    public static final int ic_hot = 0x7f080146;

    public static final int ic_hot_active = 0x7f080147;

    public static final int ic_hot_colored = 0x7f080148;

    public static final int ic_live = 0x7f08014a;

    public static final int ic_logo = 0x7f08014b;

    public static final int ic_logo_tv = 0x7f08014c;

    public static final int ic_matches = 0x7f080150;

    public static final int ic_no_internet = 0x7f080155;

    public static final int ic_other = 0x7f080157;

    public static final int ic_other_active = 0x7f080158;

    public static final int ic_other_normal = 0x7f080159;

    public static final int ic_player_next = 0x7f08015a;

    public static final int ic_player_pause = 0x7f08015b;

    public static final int ic_player_play = 0x7f08015c;

    public static final int ic_player_prev = 0x7f08015d;

    public static final int ic_player_settings = 0x7f08015e;

    public static final int ic_progress = 0x7f08015f;

    public static final int ic_quality_check = 0x7f080160;

    public static final int ic_reload = 0x7f080161;

    public static final int ic_reviews = 0x7f080162;

    public static final int ic_splash = 0x7f080164;

    public static final int ic_sup = 0x7f080165;

    public static final int ic_support = 0x7f080166;

    public static final int ic_support_qr_tv = 0x7f080167;

    public static final int ic_telegram = 0x7f080168;

    public static final int ic_tennis = 0x7f080169;

    public static final int ic_tennis_active = 0x7f08016a;

    public static final int ic_update = 0x7f08016b;

    public static final int progress_drawable = 0x7f0801e5;

    public static final int quality_text_color = 0x7f0801e6;

    public static final int selector_bottom_nav = 0x7f0801e7;

    public static final int shadow = 0x7f0801e8;

    private drawable() {}
  }

  public static final class font {
    public static final int inter_bold = 0x7f090000;

    public static final int inter_extra_bold = 0x7f090001;

    public static final int inter_medium = 0x7f090002;

    public static final int inter_regular = 0x7f090003;

    public static final int inter_semi_bold = 0x7f090004;

    public static final int kreon_bold = 0x7f090005;

    private font() {}
  }

  public static final class id {
    public static final int bBasketball = 0x7f0b0064;

    public static final int bBoxing = 0x7f0b0065;

    public static final int bFootball = 0x7f0b0066;

    public static final int bHockey = 0x7f0b0067;

    public static final int bHot = 0x7f0b0068;

    public static final int bOther = 0x7f0b0069;

    public static final int bTennis = 0x7f0b006a;

    public static final int back = 0x7f0b006b;

    public static final int bottom_nav = 0x7f0b007a;

    public static final int btnExit = 0x7f0b008e;

    public static final int btnRetry = 0x7f0b008f;

    public static final int btnToHome = 0x7f0b0090;

    public static final int btnUpdate = 0x7f0b0091;

    public static final int buttonSquads = 0x7f0b0094;

    public static final int cardView = 0x7f0b009a;

    public static final int cb_active = 0x7f0b009c;

    public static final int close = 0x7f0b00ad;

    public static final int close_update = 0x7f0b00ae;

    public static final int constraintLayout = 0x7f0b00b5;

    public static final int constraintLayout2 = 0x7f0b00b6;

    public static final int constraintLayout22 = 0x7f0b00b7;

    public static final int constraintLayout3 = 0x7f0b00b8;

    public static final int constraintLayout5 = 0x7f0b00b9;

    public static final int container = 0x7f0b00ba;

    public static final int containerExitSmall = 0x7f0b00bb;

    public static final int containerIcon = 0x7f0b00bc;

    public static final int containerRoot = 0x7f0b00bd;

    public static final int containerSupportIcon = 0x7f0b00be;

    public static final int containerSupportSmallIcon = 0x7f0b00bf;

    public static final int container_list = 0x7f0b00c0;

    public static final int container_open_nav = 0x7f0b00c1;

    public static final int container_support = 0x7f0b00c2;

    public static final int content = 0x7f0b00c3;

    public static final int dialog_root = 0x7f0b00f5;

    public static final int error = 0x7f0b0114;

    public static final int exo_pause = 0x7f0b0132;

    public static final int exo_play = 0x7f0b0133;

    public static final int exo_track_selection_view = 0x7f0b0146;

    public static final int fragmentBets = 0x7f0b015f;

    public static final int fragmentForecasts = 0x7f0b0160;

    public static final int fragmentGames = 0x7f0b0161;

    public static final int fragmentReviews = 0x7f0b0162;

    public static final int fragment_container = 0x7f0b0163;

    public static final int fragment_support_container = 0x7f0b0165;

    public static final int fwd = 0x7f0b0168;

    public static final int header = 0x7f0b018c;

    public static final int icBasketball = 0x7f0b0194;

    public static final int icBoxing = 0x7f0b0195;

    public static final int icFootball = 0x7f0b0196;

    public static final int icHockey = 0x7f0b0197;

    public static final int icHot = 0x7f0b0198;

    public static final int icOther = 0x7f0b0199;

    public static final int icTennis = 0x7f0b019a;

    public static final int ic_hockey = 0x7f0b019b;

    public static final int iconLogo = 0x7f0b019d;

    public static final int iconLogoSmall = 0x7f0b019e;

    public static final int iconMenuItem = 0x7f0b019f;

    public static final int iconNetwork = 0x7f0b01a0;

    public static final int iconSupport = 0x7f0b01a1;

    public static final int iconUpdate = 0x7f0b01a2;

    public static final int icon_away_team = 0x7f0b01a3;

    public static final int icon_duration_live = 0x7f0b01a4;

    public static final int icon_home_team = 0x7f0b01a6;

    public static final int icon_league = 0x7f0b01a7;

    public static final int icon_live = 0x7f0b01a8;

    public static final int imageView10 = 0x7f0b01ae;

    public static final int imageView11 = 0x7f0b01af;

    public static final int imageView14 = 0x7f0b01b0;

    public static final int imageView15 = 0x7f0b01b1;

    public static final int imageView16 = 0x7f0b01b2;

    public static final int imageView17 = 0x7f0b01b3;

    public static final int imageView18 = 0x7f0b01b4;

    public static final int imageView3 = 0x7f0b01b5;

    public static final int imageView4 = 0x7f0b01b6;

    public static final int imageView5 = 0x7f0b01b7;

    public static final int imageView6 = 0x7f0b01b8;

    public static final int imageView7 = 0x7f0b01b9;

    public static final int imageView8 = 0x7f0b01ba;

    public static final int imageView9 = 0x7f0b01bb;

    public static final int layout = 0x7f0b01ce;

    public static final int layout_no_internet = 0x7f0b01cf;

    public static final int layout_splash = 0x7f0b01d0;

    public static final int layout_stats = 0x7f0b01d1;

    public static final int layout_team = 0x7f0b01d2;

    public static final int layout_update = 0x7f0b01d3;

    public static final int linearLayout = 0x7f0b01fb;

    public static final int linearLayout2 = 0x7f0b01fc;

    public static final int linearLayout3 = 0x7f0b01fd;

    public static final int linearLayout4 = 0x7f0b01fe;

    public static final int linearLayout5 = 0x7f0b01ff;

    public static final int linearLayout6 = 0x7f0b0200;

    public static final int linearLayout7 = 0x7f0b0201;

    public static final int loading = 0x7f0b0204;

    public static final int logo = 0x7f0b0205;

    public static final int main_FL = 0x7f0b0209;

    public static final int nav_fragment = 0x7f0b0254;

    public static final int noForecasts = 0x7f0b0260;

    public static final int no_games = 0x7f0b0263;

    public static final int offer_action = 0x7f0b026b;

    public static final int offer_action_button = 0x7f0b026c;

    public static final int offer_description = 0x7f0b026d;

    public static final int openTelegram = 0x7f0b0274;

    public static final int pager = 0x7f0b0280;

    public static final int panel = 0x7f0b0281;

    public static final int progress = 0x7f0b0298;

    public static final int reconnect = 0x7f0b029d;

    public static final int relativeLayout = 0x7f0b029f;

    public static final int relativeLayout2 = 0x7f0b02a0;

    public static final int relativeLayout3 = 0x7f0b02a1;

    public static final int relativeLayout4 = 0x7f0b02a2;

    public static final int relativeLayout5 = 0x7f0b02a3;

    public static final int rew = 0x7f0b02a5;

    public static final int rvEvents = 0x7f0b02af;

    public static final int rvForecasts = 0x7f0b02b0;

    public static final int rvGameSquads = 0x7f0b02b1;

    public static final int rvGameStats = 0x7f0b02b2;

    public static final int rvGames = 0x7f0b02b3;

    public static final int rv_qualities = 0x7f0b02b4;

    public static final int shadow = 0x7f0b02df;

    public static final int streamView = 0x7f0b0304;

    public static final int support = 0x7f0b0308;

    public static final int textAppName = 0x7f0b031b;

    public static final int textAppSlogan = 0x7f0b031c;

    public static final int textDescription = 0x7f0b031d;

    public static final int textNewVersion = 0x7f0b031f;

    public static final int textNoInternet = 0x7f0b0320;

    public static final int textNoInternetDescription = 0x7f0b0321;

    public static final int textRefreshApplication = 0x7f0b0322;

    public static final int textTitle = 0x7f0b0326;

    public static final int textView = 0x7f0b0328;

    public static final int textView10 = 0x7f0b0329;

    public static final int textView11 = 0x7f0b032a;

    public static final int textView2 = 0x7f0b032b;

    public static final int textView3 = 0x7f0b032c;

    public static final int textView4 = 0x7f0b032d;

    public static final int textView5 = 0x7f0b032e;

    public static final int textView6 = 0x7f0b032f;

    public static final int textView7 = 0x7f0b0330;

    public static final int textView8 = 0x7f0b0331;

    public static final int textView9 = 0x7f0b0332;

    public static final int text_away_team = 0x7f0b0334;

    public static final int text_caption = 0x7f0b0335;

    public static final int text_current_version = 0x7f0b0336;

    public static final int text_duration = 0x7f0b0337;

    public static final int text_duration_separator = 0x7f0b0338;

    public static final int text_empty = 0x7f0b0339;

    public static final int text_home_team = 0x7f0b033a;

    public static final int text_position = 0x7f0b033e;

    public static final int text_sub_title = 0x7f0b033f;

    public static final int text_timing = 0x7f0b0340;

    public static final int text_title = 0x7f0b0341;

    public static final int text_video_sub_title = 0x7f0b0342;

    public static final int text_video_title = 0x7f0b0343;

    public static final int topLayout = 0x7f0b0355;

    public static final int update = 0x7f0b0367;

    public static final int video_container = 0x7f0b036a;

    public static final int view = 0x7f0b036e;

    public static final int viewBasket = 0x7f0b036f;

    public static final int viewFootball = 0x7f0b0370;

    public static final int viewHockey = 0x7f0b0371;

    public static final int viewLogo = 0x7f0b0372;

    public static final int viewMma = 0x7f0b0373;

    public static final int viewNoInternet = 0x7f0b0374;

    public static final int viewOther = 0x7f0b0375;

    public static final int viewProgress = 0x7f0b0376;

    public static final int viewQrContainer = 0x7f0b0377;

    public static final int viewSupport = 0x7f0b0378;

    public static final int viewUpdateAvailable = 0x7f0b0379;

    public static final int view_player = 0x7f0b037b;

    public static final int view_sub_title_spacer = 0x7f0b037c;

    public static final int view_timebar = 0x7f0b037d;

    public static final int webview = 0x7f0b0385;

    public static final int webview_container = 0x7f0b0386;

    public static final int webview_error = 0x7f0b0387;

    public static final int webview_loading = 0x7f0b0388;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main = 0x7f0e001c;

    public static final int activity_television_main = 0x7f0e001d;

    public static final int activity_television_video = 0x7f0e001e;

    public static final int dialog_offer = 0x7f0e0031;

    public static final int dialog_offer_game = 0x7f0e0032;

    public static final int fragment_browser = 0x7f0e003d;

    public static final int fragment_exo_player = 0x7f0e003e;

    public static final int fragment_forecast_list = 0x7f0e003f;

    public static final int fragment_forecasts = 0x7f0e0040;

    public static final int fragment_game_info = 0x7f0e0041;

    public static final int fragment_game_list = 0x7f0e0042;

    public static final int fragment_main = 0x7f0e0043;

    public static final int fragment_quality = 0x7f0e0044;

    public static final int fragment_reviews = 0x7f0e0045;

    public static final int fragment_support = 0x7f0e0046;

    public static final int fragment_television_nav_menu = 0x7f0e0047;

    public static final int item_event = 0x7f0e0048;

    public static final int item_forecast = 0x7f0e0049;

    public static final int item_game = 0x7f0e004a;

    public static final int item_icon_header = 0x7f0e004b;

    public static final int item_players = 0x7f0e004c;

    public static final int item_quality = 0x7f0e004d;

    public static final int item_stats = 0x7f0e004e;

    public static final int item_television_card_match = 0x7f0e004f;

    public static final int item_title = 0x7f0e0050;

    public static final int layout_no_internet = 0x7f0e0051;

    public static final int layout_update = 0x7f0e0052;

    public static final int lb_rows_fragment = 0x7f0e0084;

    public static final int view_logo = 0x7f0e00d7;

    public static final int view_no_internet = 0x7f0e00d8;

    public static final int view_playback_forward = 0x7f0e00d9;

    public static final int view_playback_rewind = 0x7f0e00da;

    public static final int view_player_controls = 0x7f0e00db;

    public static final int view_support = 0x7f0e00dc;

    public static final int view_update_available = 0x7f0e00dd;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_nav = 0x7f100000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_banner = 0x7f110000;

    public static final int ic_banner_background = 0x7f110001;

    public static final int ic_banner_foreground = 0x7f110002;

    public static final int ic_launcher = 0x7f110003;

    public static final int ic_launcher_foreground = 0x7f110004;

    public static final int ic_launcher_round = 0x7f110005;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 0x7f14001d;

    public static final int browser_activity_not_found = 0x7f140025;

    public static final int cancel = 0x7f14002d;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f140032;

    public static final int default_web_client_id = 0x7f140046;

    public static final int empty = 0x7f140047;

    public static final int error = 0x7f140048;

    public static final int exit = 0x7f14004b;

    public static final int game_stats = 0x7f140088;

    public static final int game_stats_before = 0x7f140089;

    public static final int gcm_defaultSenderId = 0x7f14008a;

    public static final int google_api_key = 0x7f14008b;

    public static final int google_app_id = 0x7f14008c;

    public static final int google_crash_reporting_api_key = 0x7f14008d;

    public static final int google_storage_bucket = 0x7f14008e;

    public static final int main_app_name = 0x7f1400cb;

    public static final int main_app_slogan = 0x7f1400cc;

    public static final int main_no_internet = 0x7f1400cd;

    public static final int main_no_internet_description = 0x7f1400ce;

    public static final int main_retry = 0x7f1400cf;

    public static final int main_support_description = 0x7f1400d0;

    public static final int main_support_title = 0x7f1400d1;

    public static final int main_to_home = 0x7f1400d2;

    public static final int main_update_refresh_app = 0x7f1400d3;

    public static final int main_update_update = 0x7f1400d4;

    public static final int main_update_update_available = 0x7f1400d5;

    public static final int match_stream_not_available = 0x7f1400d6;

    public static final int menu_basket = 0x7f1400ed;

    public static final int menu_football = 0x7f1400ee;

    public static final int menu_hockey = 0x7f1400ef;

    public static final int menu_mma = 0x7f1400f0;

    public static final int menu_other = 0x7f1400f1;

    public static final int no_matches = 0x7f140130;

    public static final int ok = 0x7f140133;

    public static final int position = 0x7f14013d;

    public static final int project_id = 0x7f14013e;

    public static final int quality_check_content_description = 0x7f14013f;

    public static final int quality_title = 0x7f140140;

    public static final int stream_unavailable = 0x7f140148;

    public static final int update_download_file_error = 0x7f140149;

    public static final int update_storage_permission_not_allow = 0x7f14014a;

    private string() {}
  }

  public static final class style {
    public static final int RowHeaderTextStyle = 0x7f15015e;

    public static final int ShapeAppearanceOverlay_card_custom_corners = 0x7f1501ab;

    public static final int Theme_LeanbackMatchOnline = 0x7f150273;

    public static final int Theme_MatchOnline = 0x7f150274;

    public static final int VarHorizontalGridView = 0x7f15032e;

    public static final int VarRowHeader = 0x7f15032f;

    public static final int WebViewCardStyle = 0x7f150330;

    private style() {}
  }

  public static final class xml {
    public static final int file_paths = 0x7f180000;

    public static final int network_security = 0x7f180002;

    private xml() {}
  }
}
