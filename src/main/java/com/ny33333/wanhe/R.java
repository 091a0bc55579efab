package com.ny33333.wanhe;

public final class R {

    public static final class attr {

        public static final int centered = 0x7f010004;

        public static final int fillColor = 0x7f010005;

        public static final int orientation = 0x7f010006;

        public static final int radius = 0x7f010007;

        public static final int snap = 0x7f010008;

        public static final int strokeColor = 0x7f010009;

        public static final int strokeWidth = 0x7f01000a;

        // 自定义attrs字段
        public static final int vpiCirclePageIndicatorStyle = 0x7f010000;

        public static final int vpiTitlePageIndicatorStyle = 0x7f010001;

        public static final int vpiTabPageIndicatorStyle = 0x7f010002;

        public static final int vpiTabTextStyle = 0x7f010003;

        public static final int clipPadding = 0x7f01000b;

        public static final int footerColor = 0x7f01000c;

        public static final int footerLineHeight = 0x7f01000d;

        public static final int footerIndicatorStyle = 0x7f01000e;

        public static final int footerIndicatorHeight = 0x7f01000f;

        public static final int footerIndicatorUnderlinePadding = 0x7f010010;

        public static final int footerPadding = 0x7f010011;

        public static final int selectedColor = 0x7f010012;

        public static final int selectedBold = 0x7f010013;

        public static final int textColor = 0x7f010014;

        public static final int textSize = 0x7f010015;

        public static final int titlePadding = 0x7f010016;

        public static final int topPadding = 0x7f010017;

    }

    public static final class bool {
        public static final int default_circle_indicator_centered = 0x7f0a0000;

        public static final int default_circle_indicator_snap = 0x7f0a0001;

        public static final int default_title_indicator_selected_bold = 0x7f0a0002;
    }

    public static final class color {
        public static final int contents_text = 0x7f060000;

        public static final int encode_view = 0x7f060001;

        public static final int help_button_view = 0x7f060002;

        public static final int help_view = 0x7f060003;

        public static final int possible_result_points = 0x7f060004;

        public static final int result_image_border = 0x7f060005;

        public static final int result_minor_text = 0x7f060006;

        public static final int result_points = 0x7f060007;

        public static final int result_text = 0x7f060008;

        public static final int result_view = 0x7f060009;

        public static final int sbc_header_text = 0x7f06000a;

        public static final int sbc_header_view = 0x7f06000b;

        public static final int sbc_list_item = 0x7f06000c;

        public static final int sbc_layout_view = 0x7f06000d;

        public static final int sbc_page_number_text = 0x7f06000e;

        public static final int sbc_snippet_text = 0x7f06000f;

        public static final int share_text = 0x7f060010;

        public static final int share_view = 0x7f060011;

        public static final int status_view = 0x7f060012;

        public static final int status_text = 0x7f060013;

        public static final int transparent = 0x7f060014;

        public static final int viewfinder_frame = 0x7f060015;

        public static final int viewfinder_laser = 0x7f060016;

        public static final int viewfinder_mask = 0x7f060017;

        public static final int viewfinder_focus = 0x7f060018;

        public static final int white = 0x7f06001a;

        public static final int blue = 0x7f06001c;

        public static final int black = 0x7f060019;

        public static final int gray = 0x7f06001d;

        public static final int red = 0x7f06001e;

        public static final int darkgray = 0x7f06001b;

        public static final int bg_color = 0x7f06001f;

        public static final int list_bg_color = 0x7f060020;

        public static final int transparency = 0x7f060021;

        public static final int vpi__background_holo_dark = 0x7f060022;

        public static final int vpi__background_holo_light = 0x7f060023;

        public static final int vpi__bright_foreground_holo_dark = 0x7f060024;

        public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f060026;

        public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f060028;

        public static final int vpi__bright_foreground_holo_light = 0x7f060025;

        public static final int vpi__bright_foreground_disabled_holo_light = 0x7f060027;

        public static final int vpi__bright_foreground_inverse_holo_light = 0x7f060029;

        public static final int default_circle_indicator_fill_color = 0x7f06002a;

        public static final int default_circle_indicator_stroke_color = 0x7f06002b;

        public static final int default_title_indicator_footer_color = 0x7f06002c;

        public static final int default_title_indicator_selected_color = 0x7f06002d;

        public static final int default_title_indicator_text_color = 0x7f06002e;

        public static final int vpi__light_theme = 0x7f060030;

        public static final int vpi__dark_theme = 0x7f06002f;
    }

    public static final class dimen {
        public static final int default_circle_indicator_radius = 0x7f0c0000;

        public static final int default_circle_indicator_stroke_width = 0x7f0c0001;

        public static final int default_title_indicator_clip_padding = 0x7f0c0002;

        public static final int default_title_indicator_footer_line_height = 0x7f0c0003;

        public static final int default_title_indicator_footer_indicator_height = 0x7f0c0004;

        public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0c0005;

        public static final int default_title_indicator_footer_padding = 0x7f0c0006;

        public static final int default_title_indicator_text_size = 0x7f0c0007;

        public static final int default_title_indicator_title_padding = 0x7f0c0008;

        public static final int default_title_indicator_top_padding = 0x7f0c0009;
    }

    public static final class drawable {
        public static final int btn_bg_1 = 0x7f020008;

        public static final int btn_1 = 0x7f020003;

        public static final int icon = 0x7f020024;

        public static final int arrow = 0x7f020000;
        public static final int background = 0x7f020001;

        public static final int map_marker = 0x7f02002b;
        public static final int iconmarker = 0x7f020025;

        public static final int footer_bg = 0x7f020020;

        public static final int bottom_navigate_btn_selector = 0x7f020002;

        public static final int home_ad_bg = 0x7f020023;
        public static final int image_bg = 0x7f020026;
        public static final int tab_one_normal = 0x7f020033;

        public static final int tab_two_highlight = 0x7f020034;
        public static final int vpi__tab_indicator = 0x7f020041;

        public static final int vpi__tab_selected_focused_holo = 0x7f020042;

        public static final int vpi__tab_selected_holo = 0x7f020043;

        public static final int vpi__tab_selected_pressed_holo = 0x7f020044;

        public static final int vpi__tab_unselected_focused_holo = 0x7f020045;

        public static final int vpi__tab_unselected_holo = 0x7f020046;

        public static final int vpi__tab_unselected_pressed_holo = 0x7f020047;
        public static final int btn_press_selector = 0x7f020010;

        public static final int button_pressed = 0x7f020012;

        public static final int drop_list_ys = 0x7f02001f;
        public static final int drop_list_hover = 0x7f02001e;

        public static final int photoshow_placeholder = 0x7f02002c;

        public static final int btn_bg_2 = 0x7f02000a;

        public static final int btn_bg_3 = 0x7f02000c;

        public static final int btn_bg_4 = 0x7f02000e;

        public static final int btn_bg_2_2 = 0x7f02000b;
        public static final int btn_bg_1_2 = 0x7f020009;
        public static final int btn_bg_3_2 = 0x7f02000d;
        public static final int btn_bg_4_2 = 0x7f02000f;

        public static final int login_input_bg = 0x7f020028;

        public static final int reviews_bg = 0x7f02002f;

        public static final int btn_2 = 0x7f020004;
        public static final int btn_3 = 0x7f020005;
        public static final int btn_5 = 0x7f020006;
        public static final int btn_6 = 0x7f020007;

        public static final int button_press = 0x7f020011;
        public static final int download = 0x7f02001d;
        public static final int progressbar_style1 = 0x7f02002e;
        public static final int play = 0x7f02002d;
        public static final int custom_tab_indicator = 0x7f020013;
        public static final int custom_tab_indicator_focused = 0x7f020014;
        public static final int custom_tab_indicator_selected = 0x7f020015;
        public static final int custom_tab_indicator_selected_focused = 0x7f020016;
        public static final int custom_tab_indicator_selected_pressed = 0x7f020017;
        public static final int custom_tab_indicator_unselected = 0x7f020018;
        public static final int custom_tab_indicator_unselected_focused = 0x7f020019;
        public static final int custom_tab_indicator_unselected_pressed = 0x7f02001a;

        public static final int divider = 0x7f02001b;
        public static final int downbutton_corne = 0x7f02001c;

        public static final int hide_more = 0x7f020022;
        public static final int loading = 0x7f020027;
        public static final int logo = 0x7f020029;
        public static final int show_more = 0x7f020030;
        public static final int splash = 0x7f020031;
        public static final int submitbutton_bg = 0x7f020032;

        public static final int map_custom_info_bubble = 0x7f02002a;

        public static final int header = 0x7f020021;

        public static final int umeng_common_gradient_green = 0x7f020035;

        public static final int umeng_common_gradient_orange = 0x7f020036;

        public static final int umeng_common_gradient_red = 0x7f020037;

        public static final int umeng_update_button_cancel_normal = 0x7f020038;

        public static final int umeng_update_button_cancel_selector = 0x7f020039;

        public static final int umeng_update_button_cancel_tap = 0x7f02003a;

        public static final int umeng_update_button_ok_normal = 0x7f02003b;

        public static final int umeng_update_button_ok_selector = 0x7f02003c;

        public static final int umeng_update_button_ok_tap = 0x7f02003d;

        public static final int umeng_update_dialog_bg = 0x7f02003e;

        public static final int umeng_update_title_bg = 0x7f02003f;

        public static final int umeng_update_wifi_disable = 0x7f020040;

    }

    public static final class id {
        public static final int pager = 0x7f07003a;

        public static final int title = 0x7f070027;

        public static final int mWebView = 0x7f070015;

        public static final int mProgressBar = 0x7f070058;

        public static final int layout_product = 0x7f07004c;

        public static final int map = 0x7f070012;

        public static final int product = 0x7f07004d;

        public static final int news_product = 0x7f07004f;

        public static final int underline = 0x7f070010;

        public static final int sites = 0x7f070054;

        public static final int setting = 0x7f070052;

        public static final int viewpager = 0x7f070047;

        public static final int introduces = 0x7f07004b;

        public static final int install_tip = 0x7f07006e;

        public static final int imageView1 = 0x7f07002b;

        public static final int content = 0x7f07006c;

        public static final int video_list_category = 0x7f070080;

        public static final int video_img = 0x7f070081;

        public static final int image = 0x7f070045;

        public static final int indicator = 0x7f070048;

        public static final int item_name = 0x7f070034;

        public static final int index = 0x7f070035;

        public static final int geocode = 0x7f07005b;

        public static final int reversegeocode = 0x7f07005c;

        public static final int geocodekey = 0x7f07005a;

        public static final int categories = 0x7f070029;

        public static final int cat_name = 0x7f07002a;

        public static final int horizontal = 0x7f07000c;

        public static final int contactus_list = 0x7f070033;

        public static final int city = 0x7f070059;

        public static final int contactus = 0x7f070038;

        public static final int message = 0x7f070037;

        public static final int none = 0x7f07000e;

        public static final int selectNumber = 0x7f070022;

        public static final int number = 0x7f070025;

        public static final int mLinearLayout = 0x7f070021;

        public static final int mListView = 0x7f070023;

        public static final int text1 = 0x7f070024;

        public static final int triangle = 0x7f07000f;

        public static final int curPage = 0x7f070014;

        public static final int vertical = 0x7f07000d;
        public static final int body = 0x7f070062;
        public static final int image_section = 0x7f070016;

        public static final int product_image = 0x7f070017;

        public static final int product_name = 0x7f07001a;

        public static final int product_desc = 0x7f07001b;

        public static final int show_more = 0x7f070019;

        public static final int desc_section = 0x7f070018;

        public static final int hide_more = 0x7f07001d;

        public static final int desc_section_full = 0x7f07001c;

        public static final int product_name_full = 0x7f07001f;

        public static final int product_desc_full = 0x7f070020;

        public static final int loading = 0x7f07002c;

        public static final int submit = 0x7f07006d;

        public static final int navigation = 0x7f070032;

        public static final int layout_divider2 = 0x7f07003c;

        public static final int hit = 0x7f070060;

        public static final int snippet = 0x7f070028;

        public static final int badge = 0x7f070026;

        public static final int _id = 0x7f07002f;

        public static final int MyLetterListView01 = 0x7f07002e;

        public static final int name = 0x7f070031;

        public static final int alpha = 0x7f070030;

        public static final int create_date = 0x7f07005f;

        public static final int imgPicture = 0x7f070065;

        public static final int product_image_thumb = 0x7f070066;

        public static final int preview_view = 0x7f070067;

        public static final int restart_preview = 0x7f070008;

        public static final int return_scan_result = 0x7f070009;

        public static final int search_book_contents_failed = 0x7f07000a;

        public static final int search_book_contents_succeeded = 0x7f07000b;

        public static final int launch_product_query = 0x7f070006;

        public static final int quit = 0x7f070007;
        public static final int auto_focus = 0x7f070000;

        public static final int decode = 0x7f070001;

        public static final int decode_failed = 0x7f070002;

        public static final int decode_succeeded = 0x7f070003;

        public static final int encode_failed = 0x7f070004;

        public static final int encode_succeeded = 0x7f070005;

        public static final int header_bg = 0x7f07003e;

        public static final int linearlayout_left = 0x7f07003f;

        public static final int top_menu_left = 0x7f070040;

        public static final int top_menu_title = 0x7f070042;

        public static final int linearlayout_right = 0x7f070043;

        public static final int top_menu_right = 0x7f070044;

        public static final int linearlayout_center = 0x7f070041;

        public static final int banner = 0x7f070046;

        public static final int viewpager1 = 0x7f070013;

        public static final int center = 0x7f070049;

        public static final int news_image = 0x7f070061;

        public static final int nodata = 0x7f070057;

        public static final int txtResult = 0x7f070069;

        public static final int umeng_common_app = 0x7f07006f;

        public static final int umeng_common_appIcon = 0x7f070070;

        public static final int umeng_common_progress_text = 0x7f070071;

        public static final int umeng_common_notification_controller = 0x7f070072;

        public static final int umeng_common_rich_notification_continue = 0x7f070073;

        public static final int umeng_common_rich_notification_cancel = 0x7f070074;

        public static final int umeng_common_notification = 0x7f070075;

        public static final int umeng_common_title = 0x7f070076;

        public static final int umeng_common_description = 0x7f070077;

        public static final int umeng_common_progress_bar = 0x7f070078;

        public static final int umeng_update_wifi_indicator = 0x7f070079;

        public static final int umeng_update_content = 0x7f07007a;

        public static final int umeng_update_id_ok = 0x7f07007b;

        public static final int umeng_update_id_cancel = 0x7f07007c;

        public static final int bar = 0x7f07007d;

        public static final int bmapView = 0x7f07005d;

        public static final int desc_section_full_content = 0x7f07001e;

        public static final int detail_scrollview = 0x7f07003d;

        public static final int download = 0x7f070082;

        public static final int gallery_image = 0x7f070055;

        public static final int hide_detail = 0x7f07003b;

        public static final int layout_contactus = 0x7f070050;

        public static final int layout_divider = 0x7f070039;

        public static final int layout_image_full = 0x7f070063;

        public static final int layout_introduces = 0x7f07004a;

        public static final int layout_news_product = 0x7f07004e;

        public static final int layout_setting = 0x7f070051;

        public static final int layout_sites = 0x7f070053;

        public static final int layout_topmenu = 0x7f070011;

        public static final int list_view = 0x7f07002d;

        public static final int news_image_full = 0x7f070064;

        public static final int news_title = 0x7f07005e;

        public static final int recommand = 0x7f070036;

        public static final int result = 0x7f07006b;

        public static final int total_time = 0x7f070083;

        public static final int txtMore = 0x7f070056;

        public static final int txtResultMe = 0x7f07006a;

        public static final int txt_percent = 0x7f07007e;

        public static final int txt_tip = 0x7f07007f;

        public static final int video = 0x7f070084;

        public static final int viewfinder_view = 0x7f070068;

    }

    public static final class integer {
        public static final int default_circle_indicator_orientation = 0x7f0b0000;

        public static final int default_title_indicator_footer_indicator_style = 0x7f0b0001;
    }

    public static final class layout {
        public static final int index_activity = 0x7f030013;

        public static final int item = 0x7f030014;

        public static final int categories_listview = 0x7f030009;

        public static final int contactus_activity = 0x7f03000c;

        public static final int address_book_activity = 0x7f030004;

        public static final int address_book_adapter_1 = 0x7f030005;

        public static final int footer_layout = 0x7f03000f;
        public static final int header = 0x7f030011;

        public static final int overlay = 0x7f03001b;

        public static final int bg = 0x7f030007;

        public static final int qrcode_activity = 0x7f03001f;

        public static final int photo_show_activity = 0x7f03001c;

        public static final int video_adapter_1 = 0x7f030027;

        public static final int video_activity = 0x7f030026;

        public static final int videopaly_activity = 0x7f030028;

        public static final int product_show_activity = 0x7f03001e;

        public static final int image_show = 0x7f030012;

        public static final int adapter_product_img = 0x7f030003;

        public static final int news_show_activity = 0x7f03001a;

        public static final int updateing = 0x7f030025;

        public static final int list_data_activity = 0x7f030015;

        public static final int qrcode_result_activity = 0x7f030020;

        public static final int write_message = 0x7f030029;

        public static final int contact_list_adapter_1 = 0x7f03000b;

        public static final int contact_list_activity = 0x7f03000a;

        public static final int mymap_activity = 0x7f030017;

        public static final int amap_custom_info_window = 0x7f030006;

        public static final int loading_progress_bar = 0x7f030016;

        public static final int fragment_pager = 0x7f030010;

        public static final int distributor_item = 0x7f03000d;

        public static final int recommand_activity = 0x7f030021;

        public static final int product_list = 0x7f03001d;

        public static final int splash_activity = 0x7f030022;

        public static final int news_list = 0x7f030019;

        public static final int categories = 0x7f030008;

        public static final int activity_amap = 0x7f030000;

        public static final int activity_product_show = 0x7f030001;

        public static final int activity_web = 0x7f030002;

        public static final int umeng_common_download_notification = 0x7f030023;

        public static final int umeng_update_dialog = 0x7f030024;

        public static final int footer = 0x7f03000e;

        public static final int new_arrival_activity = 0x7f030018;
    }

    public static final class raw {
        public static final int beep = 0x7f050000;
    }

    public static final class string {

        public static final int newsCatListImgSize = 0x7f080003;

        public static final int newsListImgSize = 0x7f080004;

        public static final int newsShowImgSize = 0x7f080005;

        public static final int newsShowBigImgSize = 0x7f080006;

        public static final int videoListImgSize = 0x7f080007;

        public static final int newArrivalImgSize = 0x7f080008;

        public static final int adImgSize = 0x7f080009;

        public static final int app_name = 0x7f08000a;

        public static final int data_empty_content = 0x7f08000e;

        public static final int network_error = 0x7f08000f;

        public static final int nodata = 0x7f080012;

        public static final int data_null = 0x7f080010;

        public static final int data_error = 0x7f080011;

        public static final int error_title = 0x7f080013;

        public static final int success_title = 0x7f080014;

        public static final int failed_title = 0x7f080015;

        public static final int warning_title = 0x7f080016;

        public static final int exit = 0x7f080017;

        public static final int back = 0x7f080018;

        public static final int forward = 0x7f080019;

        public static final int tip = 0x7f08001a;

        public static final int publish = 0x7f08001b;

        public static final int change = 0x7f08001c;

        public static final int load = 0x7f08001e;

        public static final int post = 0x7f08001d;
        public static final int offline_bag_download = 0x7f080056;

        public static final int detail = 0x7f080059;

        public static final int detailInfo = 0x7f08005a;

        public static final int language = 0x7f080028;

        public static final int index = 0x7f080025;

        public static final int name = 0x7f080044;

        public static final int address = 0x7f08003f;

        public static final int email = 0x7f080040;

        public static final int describe = 0x7f080045;

        public static final int product_detail = 0x7f080047;

        public static final int recommend = 0x7f080049;

        public static final int new_arrival = 0x7f080048;

        public static final int phone_error = 0x7f08004a;

        public static final int recommend_failed = 0x7f08004b;

        public static final int recommend_success = 0x7f08004c;

        public static final int recommend_phone = 0x7f08004d;

        public static final int recommend_content = 0x7f08004f;

        public static final int download_address = 0x7f080050;

        public static final int finished_playing = 0x7f080051;

        public static final int downloading = 0x7f080057;
        public static final int Cancel = 0x7f08000c;

        public static final int Confirm = 0x7f08000b;

        public static final int product = 0x7f080052;
        public static final int productName = 0x7f08005c;
        public static final int productNumber = 0x7f08005d;
        public static final int salesArea = 0x7f080060;
        public static final int productionDate = 0x7f08005f;
        public static final int soldTime = 0x7f080063;
        public static final int unsold = 0x7f080064;
        public static final int selectLinkMan = 0x7f080066;
        public static final int contact_man = 0x7f08004e;
        public static final int switchboard = 0x7f08003d;

        public static final int history_title = 0x7f08008f;

        public static final int zxing_url = 0x7f0800e2;

        public static final int umeng_common_network_break_alert = 0x7f0800e9;
        public static final int productionBatch = 0x7f08005e;

        public static final int Submit = 0x7f08000d;

        public static final int UMAppUpdate = 0x7f0800f3;

        public static final int UMBreak_Network = 0x7f0800eb;

        public static final int UMDialog_InstallAPK = 0x7f0800f6;

        public static final int UMGprsCondition = 0x7f0800f1;

        public static final int UMNewVersion = 0x7f0800ed;

        public static final int UMNotNow = 0x7f0800f4;

        public static final int UMTargetSize = 0x7f0800f0;

        public static final int UMToast_IsUpdating = 0x7f0800f5;

        public static final int UMUpdateContent = 0x7f0800ee;

        public static final int UMUpdateNow = 0x7f0800f2;

        public static final int UMUpdateSize = 0x7f0800ef;

        public static final int UMUpdateTitle = 0x7f0800ec;

        public static final int about = 0x7f080055;

        public static final int about_us = 0x7f080042;

        public static final int app_picker_name = 0x7f080068;

        public static final int baidu_map_key = 0x7f080021;

        public static final int bookmark_picker_name = 0x7f080069;

        public static final int button_add_calendar = 0x7f08006a;

        public static final int button_add_contact = 0x7f08006b;

        public static final int button_back = 0x7f08006c;

        public static final int button_book_search = 0x7f08006d;

        public static final int button_cancel = 0x7f08006e;

        public static final int button_clipboard_empty = 0x7f08006f;

        public static final int button_custom_product_search = 0x7f080070;

        public static final int button_dial = 0x7f080071;

        public static final int button_done = 0x7f080072;

        public static final int button_email = 0x7f080073;

        public static final int button_get_directions = 0x7f080074;

        public static final int button_google_shopper = 0x7f080075;

        public static final int button_mms = 0x7f080076;

        public static final int button_ok = 0x7f080077;

        public static final int button_open_browser = 0x7f080078;

        public static final int button_product_search = 0x7f080079;

        public static final int button_read_book = 0x7f08007a;

        public static final int button_search_book_contents = 0x7f08007b;

        public static final int button_share_app = 0x7f08007c;

        public static final int button_share_bookmark = 0x7f08007d;

        public static final int button_share_by_email = 0x7f08007e;

        public static final int button_share_by_sms = 0x7f08007f;

        public static final int button_share_clipboard = 0x7f080080;

        public static final int button_share_contact = 0x7f080081;

        public static final int button_show_map = 0x7f080082;

        public static final int button_sms = 0x7f080083;

        public static final int button_web_search = 0x7f080084;

        public static final int button_wifi = 0x7f080085;

        public static final int check_data = 0x7f08002c;

        public static final int chinese = 0x7f080029;

        public static final int choice_email = 0x7f08003b;

        public static final int choice_language = 0x7f080027;

        public static final int comment_is_null = 0x7f080037;

        public static final int comment_list = 0x7f080039;

        public static final int comment_success = 0x7f080038;

        public static final int connotFindInfo = 0x7f080065;

        public static final int consult = 0x7f08002e;

        public static final int contact_us = 0x7f080043;

        public static final int contents_contact = 0x7f080086;

        public static final int contents_email = 0x7f080087;

        public static final int contents_location = 0x7f080088;

        public static final int contents_phone = 0x7f080089;

        public static final int contents_sms = 0x7f08008a;

        public static final int contents_text = 0x7f08008b;

        public static final int customer_service = 0x7f08003e;

        public static final int data_processing = 0x7f080058;

        public static final int direct_call = 0x7f08003c;

        public static final int english = 0x7f08002a;

        public static final int hide_detail = 0x7f080046;

        public static final int history_clear_text = 0x7f08008c;

        public static final int history_email_title = 0x7f08008d;

        public static final int history_send = 0x7f08008e;

        public static final int hot = 0x7f080054;

        public static final int input_comment = 0x7f08003a;

        public static final int install_tip = 0x7f08001f;

        public static final int introduces = 0x7f080031;

        public static final int join = 0x7f080036;

        public static final int menu_about = 0x7f080090;

        public static final int menu_help = 0x7f080091;

        public static final int menu_history = 0x7f080092;

        public static final int menu_settings = 0x7f080093;

        public static final int menu_share = 0x7f080094;

        public static final int msg_about = 0x7f080095;

        public static final int msg_buggy = 0x7f080096;

        public static final int msg_bulk_mode_scanned = 0x7f080097;

        public static final int msg_camera_framework_bug = 0x7f080098;

        public static final int msg_default_contents = 0x7f080099;

        public static final int msg_default_format = 0x7f08009a;

        public static final int msg_default_meta = 0x7f08009b;

        public static final int msg_default_mms_subject = 0x7f08009c;

        public static final int msg_default_status = 0x7f08009d;

        public static final int msg_default_time = 0x7f08009e;

        public static final int msg_default_type = 0x7f08009f;

        public static final int msg_encode_barcode_failed = 0x7f0800a0;

        public static final int msg_encode_contents_failed = 0x7f0800a1;

        public static final int msg_google_shopper_missing = 0x7f0800a2;

        public static final int msg_install_google_shopper = 0x7f0800a3;

        public static final int msg_intent_failed = 0x7f0800a4;

        public static final int msg_loading_apps = 0x7f0800a5;

        public static final int msg_not_our_results = 0x7f0800a6;

        public static final int msg_redirect = 0x7f0800a7;

        public static final int msg_sbc_book_not_searchable = 0x7f0800a8;

        public static final int msg_sbc_failed = 0x7f0800a9;

        public static final int msg_sbc_no_page_returned = 0x7f0800aa;

        public static final int msg_sbc_page = 0x7f0800ab;

        public static final int msg_sbc_searching_book = 0x7f0800ac;

        public static final int msg_sbc_snippet_unavailable = 0x7f0800ad;

        public static final int msg_sbc_unknown_page = 0x7f0800ae;

        public static final int msg_share_explanation = 0x7f0800af;

        public static final int msg_share_subject_line = 0x7f0800b0;

        public static final int msg_share_text = 0x7f0800b1;

        public static final int msg_unmount_usb = 0x7f0800b2;

        public static final int mymap = 0x7f080022;

        public static final int news = 0x7f080034;

        public static final int noContact = 0x7f080067;

        public static final int not_wifi = 0x7f080024;

        public static final int onekey_update = 0x7f080026;

        public static final int please_waiting = 0x7f080023;

        public static final int preferences_actions_title = 0x7f0800b3;

        public static final int preferences_bulk_mode_summary = 0x7f0800b4;

        public static final int preferences_bulk_mode_title = 0x7f0800b5;

        public static final int preferences_copy_to_clipboard_title = 0x7f0800b6;

        public static final int preferences_custom_product_search_summary = 0x7f0800b7;

        public static final int preferences_custom_product_search_title = 0x7f0800b8;

        public static final int preferences_decode_1D_title = 0x7f0800b9;

        public static final int preferences_decode_Data_Matrix_title = 0x7f0800ba;

        public static final int preferences_decode_QR_title = 0x7f0800bb;

        public static final int preferences_front_light_summary = 0x7f0800bc;

        public static final int preferences_front_light_title = 0x7f0800bd;

        public static final int preferences_general_title = 0x7f0800be;

        public static final int preferences_name = 0x7f0800bf;

        public static final int preferences_play_beep_title = 0x7f0800c0;

        public static final int preferences_remember_duplicates_summary = 0x7f0800c1;

        public static final int preferences_remember_duplicates_title = 0x7f0800c2;

        public static final int preferences_result_title = 0x7f0800c5;

        public static final int preferences_reverse_image_summary = 0x7f0800c3;

        public static final int preferences_reverse_image_title = 0x7f0800c4;

        public static final int preferences_scanning_title = 0x7f0800c6;

        public static final int preferences_supplemental_summary = 0x7f0800c7;

        public static final int preferences_supplemental_title = 0x7f0800c8;

        public static final int preferences_vibrate_title = 0x7f0800c9;

        public static final int productCatListImgSize = 0x7f080000;

        public static final int productListImgSize = 0x7f080001;

        public static final int productShowImgSize = 0x7f080002;

        public static final int product_zone = 0x7f08002f;

        public static final int qrcodeResult = 0x7f08005b;

        public static final int result_address_book = 0x7f0800ca;

        public static final int result_calendar = 0x7f0800cb;

        public static final int result_email_address = 0x7f0800cc;

        public static final int result_geo = 0x7f0800cd;

        public static final int result_isbn = 0x7f0800ce;

        public static final int result_product = 0x7f0800cf;

        public static final int result_sms = 0x7f0800d0;

        public static final int result_tel = 0x7f0800d1;

        public static final int result_text = 0x7f0800d2;

        public static final int result_uri = 0x7f0800d3;

        public static final int result_wifi = 0x7f0800d4;

        public static final int salesInfo = 0x7f080062;

        public static final int sbc_name = 0x7f0800d5;

        public static final int select_contact = 0x7f080020;

        public static final int setting = 0x7f080032;

        public static final int share_name = 0x7f0800d6;

        public static final int shelfLife = 0x7f080061;

        public static final int star = 0x7f080035;

        public static final int title_about = 0x7f0800d7;

        public static final int training = 0x7f080030;

        public static final int umeng_common_action_cancel = 0x7f0800e7;

        public static final int umeng_common_action_continue = 0x7f0800e6;

        public static final int umeng_common_action_info_exist = 0x7f0800e3;

        public static final int umeng_common_action_pause = 0x7f0800e5;

        public static final int umeng_common_download_failed = 0x7f0800ea;

        public static final int umeng_common_download_notification_prefix = 0x7f0800e8;

        public static final int umeng_common_info_interrupt = 0x7f0800e4;

        public static final int update_tip = 0x7f08002b;

        public static final int updateing = 0x7f08002d;

        public static final int video = 0x7f080053;

        public static final int video_clips = 0x7f080033;

        public static final int wa_name = 0x7f0800d8;

        public static final int website = 0x7f080041;

        public static final int wifi_changing_network = 0x7f0800d9;

        public static final int wifi_connect_failed = 0x7f0800df;

        public static final int wifi_connected = 0x7f0800da;

        public static final int wifi_creating_network = 0x7f0800db;

        public static final int wifi_modifying_network = 0x7f0800dc;

        public static final int wifi_ssid_label = 0x7f0800e0;

        public static final int wifi_ssid_missing = 0x7f0800dd;

        public static final int wifi_type_incorrect = 0x7f0800de;

        public static final int wifi_type_label = 0x7f0800e1;
    }

    public static final class style {
        public static final int button_style_01 = 0x7f090001;

        public static final int linear_navigation_style = 0x7f090000;

        public static final int main_layout = 0x7f090002;

        public static final int listview_style_1 = 0x7f090003;

        public static final int header_title = 0x7f090004;

        public static final int coupons_detail_header_title = 0x7f090005;

        public static final int header_title_linearlayout = 0x7f090006;

        public static final int footer_navigation = 0x7f090007;

        public static final int listview_text = 0x7f090008;

        public static final int listview_text_2 = 0x7f090009;

        public static final int listview_text_3 = 0x7f09000a;

        public static final int listview_text_4 = 0x7f09000b;

        public static final int listview_text_5 = 0x7f09000c;

        public static final int listview_text_6 = 0x7f09000d;

        public static final int tips_word = 0x7f09000e;

        public static final int AlertDialog_EditText = 0x7f09000f;

        public static final int EditText_1 = 0x7f090010;

        public static final int Footer_Text = 0x7f090011;

        public static final int Footer_Image = 0x7f090012;

        public static final int index_image_style = 0x7f090013;

        public static final int index_text_style = 0x7f090014;

        public static final int StyledIndicators = 0x7f090015;

        public static final int CustomTitlePageIndicator = 0x7f090016;
        public static final int CustomCirclePageIndicator = 0x7f090017;
        public static final int CustomTabPageIndicator = 0x7f090018;
        public static final int CustomTabPageIndicator_Text = 0x7f090019;
        public static final int home_icon_layout = 0x7f09001a;

        public static final int home_icon_img = 0x7f09001b;

        public static final int home_icon_text = 0x7f09001c;

        public static final int Theme_PageIndicatorDefaults = 0x7f09001d;

        public static final int Widget = 0x7f09001e;

        public static final int Widget_TitlePageIndicator = 0x7f090020;

        public static final int Widget_CirclePageIndicator = 0x7f09001f;

        public static final int Widget_TabPageIndicator = 0x7f090021;

        public static final int Widget_TabPageIndicator_Text = 0x7f090022;

        public static final int TextAppearance_TabPageIndicator = 0x7f090023;
    }

    public static final class xml {

        public static final int preferences = 0x7f040000;
    }

    public static final class styleable {

        public static final int[] CirclePageIndicator = { 0x7f010004,
                0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
                0x7f01000a };
        public static final int CirclePageIndicator_centered = 0;

        public static final int CirclePageIndicator_fillColor = 1;

        public static final int CirclePageIndicator_orientation = 2;

        public static final int CirclePageIndicator_radius = 3;

        public static final int CirclePageIndicator_snap = 4;

        public static final int CirclePageIndicator_strokeColor = 5;

        public static final int CirclePageIndicator_strokeWidth = 6;

        public static final int[] TitlePageIndicator = { 0x7f01000b,
                0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
                0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
                0x7f010016, 0x7f010017 };
        public static final int TitlePageIndicator_clipPadding = 0;

        public static final int TitlePageIndicator_footerColor = 1;

        public static final int TitlePageIndicator_footerLineHeight = 2;

        public static final int TitlePageIndicator_footerIndicatorStyle = 3;

        public static final int TitlePageIndicator_footerIndicatorHeight = 4;

        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;

        public static final int TitlePageIndicator_footerPadding = 6;

        public static final int TitlePageIndicator_selectedColor = 7;

        public static final int TitlePageIndicator_selectedBold = 8;

        public static final int TitlePageIndicator_textColor = 9;

        public static final int TitlePageIndicator_textSize = 10;

        public static final int TitlePageIndicator_titlePadding = 11;

        public static final int TitlePageIndicator_topPadding = 12;

        public static final int[] ViewPagerIndicator = { 0x7f010000,
                0x7f010001, 0x7f010002, 0x7f010003 };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 1;

        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 2;

        public static final int ViewPagerIndicator_vpiTabTextStyle = 3;

    }
}
