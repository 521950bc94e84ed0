package com.ebay.half.com;

public final class R
{
    public static final class anim
    {

        public static final int disappear = 0x7f040000;
        public static final int grow_from_bottom = 0x7f040001;
        public static final int grow_from_bottomleft_to_topright = 0x7f040002;
        public static final int grow_from_bottomright_to_topleft = 0x7f040003;
        public static final int grow_from_top = 0x7f040004;
        public static final int grow_from_topleft_to_bottomright = 0x7f040005;
        public static final int grow_from_topright_to_bottomleft = 0x7f040006;
        public static final int pump_bottom = 0x7f040007;
        public static final int pump_top = 0x7f040008;
        public static final int rail = 0x7f040009;
        public static final int shrink_from_bottom = 0x7f04000a;
        public static final int shrink_from_bottomleft_to_topright = 0x7f04000b;
        public static final int shrink_from_bottomright_to_topleft = 0x7f04000c;
        public static final int shrink_from_top = 0x7f04000d;
        public static final int shrink_from_topleft_to_bottomright = 0x7f04000e;
        public static final int shrink_from_topright_to_bottomleft = 0x7f04000f;

        public anim()
        {
        }
    }

    public static final class array
    {

        public static final int item_condition_text = 0x7f060004;
        public static final int min_condition = 0x7f060002;
        public static final int select_category = 0x7f060001;
        public static final int select_period = 0x7f060000;
        public static final int seller_feedback = 0x7f060003;

        public array()
        {
        }
    }

    public static final class attr
    {

        public static final int Items = 0x7f010001;
        public static final int SelectedItem = 0x7f010002;
        public static final int UseReflection = 0x7f010000;
        public static final int animationDuration = 0x7f010006;
        public static final int closedHandle = 0x7f01000a;
        public static final int linearFlying = 0x7f010008;
        public static final int maxQuantity = 0x7f010005;
        public static final int maxTheta = 0x7f010003;
        public static final int minQuantity = 0x7f010004;
        public static final int openedHandle = 0x7f010009;
        public static final int position = 0x7f010007;
        public static final int transitionDrawable = 0x7f01000b;
        public static final int transitionDrawableLength = 0x7f01000c;
        public static final int transitionTextColorDown = 0x7f01000e;
        public static final int transitionTextColorUp = 0x7f01000d;

        public attr()
        {
        }
    }

    public static final class color
    {

        public static final int Ash_1 = 0x7f080017;
        public static final int Ash_2 = 0x7f08001a;
        public static final int Ash_3 = 0x7f08001e;
        public static final int Ash_4 = 0x7f080020;
        public static final int Black = 0x7f080001;
        public static final int Blue_1 = 0x7f080016;
        public static final int Blue_2 = 0x7f080019;
        public static final int Blue_3 = 0x7f08001f;
        public static final int Brown = 0x7f080013;
        public static final int Brown_1 = 0x7f08001c;
        public static final int DarkBlue = 0x7f080010;
        public static final int DarkBrown = 0x7f08001d;
        public static final int DarkGray = 0x7f08001b;
        public static final int Gray = 0x7f08000b;
        public static final int HomeScreenListBackground = 0x7f080012;
        public static final int LightBlack = 0x7f08000d;
        public static final int LightBlue = 0x7f080003;
        public static final int LightBrown = 0x7f080025;
        public static final int LightGray = 0x7f08000c;
        public static final int LightGreen = 0x7f080002;
        public static final int LightOrange = 0x7f08000e;
        public static final int LighterGreen = 0x7f080004;
        public static final int Login_Activity_Fields_Background = 0x7f08000a;
        public static final int Mincond_Separator = 0x7f080022;
        public static final int Orange = 0x7f080007;
        public static final int Orange_1 = 0x7f080015;
        public static final int Orange_2 = 0x7f080018;
        public static final int Orange_3 = 0x7f080008;
        public static final int PaleOrange = 0x7f08000f;
        public static final int Pink = 0x7f080006;
        public static final int Red = 0x7f080011;
        public static final int ThemeOrange = 0x7f080009;
        public static final int TitleBackground = 0x7f080005;
        public static final int White = 0x7f080000;
        public static final int Wishlist_ContextMenu_lightblue = 0x7f080021;
        public static final int dashboard_text_grey = 0x7f080014;
        public static final int help_text = 0x7f080024;
        public static final int redeem_yellow = 0x7f080023;

        public color()
        {
        }
    }

    public static final class drawable
    {

        public static final int addtowishlist_btn_bg = 0x7f020000;
        public static final int all_category_carousal_normal = 0x7f020001;
        public static final int all_category_carousal_selected = 0x7f020002;
        public static final int all_category_rounded_rect_style_active = 0x7f020003;
        public static final int all_category_rounded_rect_style_normal = 0x7f020004;
        public static final int bg_addtowishlist = 0x7f020005;
        public static final int bg_background = 0x7f020006;
        public static final int bg_button = 0x7f020007;
        public static final int bg_button_nondominant = 0x7f020008;
        public static final int bg_button_normal = 0x7f020009;
        public static final int bg_carousalview_productinfo = 0x7f02000a;
        public static final int bg_carousalview_productprice = 0x7f02000b;
        public static final int bg_content_share_messageform = 0x7f02000c;
        public static final int bg_couponcode_field = 0x7f02000d;
        public static final int bg_dottedline = 0x7f02000e;
        public static final int bg_draggablebar = 0x7f02000f;
        public static final int bg_dropdown_menucontent = 0x7f020010;
        public static final int bg_dropdown_menuheader = 0x7f020011;
        public static final int bg_errormessage = 0x7f020012;
        public static final int bg_header = 0x7f020013;
        public static final int bg_header_shareon_twitter = 0x7f020014;
        public static final int bg_header_shareonfacebook = 0x7f020015;
        public static final int bg_infomessage = 0x7f020016;
        public static final int bg_itemcondition_normal = 0x7f020017;
        public static final int bg_itemcondition_selected = 0x7f020018;
        public static final int bg_itemdetail_row = 0x7f020019;
        public static final int bg_itemsummary = 0x7f02001a;
        public static final int bg_itemsummary_priceinfo = 0x7f02001b;
        public static final int bg_loadingcarousalimage = 0x7f02001c;
        public static final int bg_mywishlist_collapsed = 0x7f02001d;
        public static final int bg_mywishlist_collapsed_content = 0x7f02001e;
        public static final int bg_mywishlist_collapsed_header = 0x7f02001f;
        public static final int bg_mywishlist_expanded = 0x7f020020;
        public static final int bg_mywishlist_expanded_content = 0x7f020021;
        public static final int bg_mywishlist_expanded_footer = 0x7f020022;
        public static final int bg_mywishlist_expanded_header = 0x7f020023;
        public static final int bg_ordersuccess_content = 0x7f020024;
        public static final int bg_ordersummary_content = 0x7f020025;
        public static final int bg_ordersummary_header = 0x7f020026;
        public static final int bg_ordersummary_shippingdetails = 0x7f020027;
        public static final int bg_pricedetails_maximized = 0x7f020028;
        public static final int bg_pricedetails_minimised = 0x7f020029;
        public static final int bg_pricedetails_separator = 0x7f02002a;
        public static final int bg_processing = 0x7f02002b;
        public static final int bg_productdetails_maximized = 0x7f02002c;
        public static final int bg_productdetails_minimized = 0x7f02002d;
        public static final int bg_productdetails_minimized_header = 0x7f02002e;
        public static final int bg_productdetails_share = 0x7f02002f;
        public static final int bg_productpage_addtowishlist = 0x7f020030;
        public static final int bg_productpage_share = 0x7f020031;
        public static final int bg_purchasedetails_separator = 0x7f020032;
        public static final int bg_redeemcoupon_amount = 0x7f020033;
        public static final int bg_search_autosuggest_results_seperator = 0x7f020034;
        public static final int bg_searchbar = 0x7f020035;
        public static final int bg_searchcategory_button_large_active = 0x7f020036;
        public static final int bg_searchcategory_button_large_normal = 0x7f020037;
        public static final int bg_searchcategory_button_small_active = 0x7f020038;
        public static final int bg_searchcategory_button_small_normal = 0x7f020039;
        public static final int bg_searchfield_default = 0x7f02003a;
        public static final int bg_searchfield_disabled = 0x7f02003b;
        public static final int bg_selectfield = 0x7f02003c;
        public static final int bg_sellerinfo = 0x7f02003d;
        public static final int bg_shareproduct = 0x7f02003e;
        public static final int bg_sign_in = 0x7f02003f;
        public static final int bg_sign_in_edit_text = 0x7f020040;
        public static final int bg_viewlargethumbnail = 0x7f020041;
        public static final int black = 0x7f020042;
        public static final int books = 0x7f020043;
        public static final int bt_searchcategory_global_active = 0x7f020044;
        public static final int bt_searchcategory_global_normal = 0x7f020045;
        public static final int category_selector_bg = 0x7f020046;
        public static final int category_selector_button = 0x7f020047;
        public static final int count_circle = 0x7f020048;
        public static final int dash = 0x7f020049;
        public static final int divider = 0x7f02004a;
        public static final int divider2 = 0x7f02004b;
        public static final int dollar_sign = 0x7f02004c;
        public static final int dollar_sign_disabled = 0x7f02004d;
        public static final int drag = 0x7f02004e;
        public static final int facebook_icon = 0x7f02004f;
        public static final int fb_login = 0x7f020050;
        public static final int fb_logout = 0x7f020051;
        public static final int games = 0x7f020052;
        public static final int go = 0x7f020053;
        public static final int go_disabled = 0x7f020054;
        public static final int home_ic_search_active = 0x7f020055;
        public static final int home_searchbarbg_black = 0x7f020056;
        public static final int ic_addtowishlist_large = 0x7f020057;
        public static final int ic_alert = 0x7f020058;
        public static final int ic_arrow_grey = 0x7f020059;
        public static final int ic_books_medium = 0x7f02005a;
        public static final int ic_carousalview_moredetails = 0x7f02005b;
        public static final int ic_carousalview_nextset_disabled = 0x7f02005c;
        public static final int ic_carousalview_nextset_selected = 0x7f02005d;
        public static final int ic_carousalview_previousset_disabled = 0x7f02005e;
        public static final int ic_carousalview_previousset_selected = 0x7f02005f;
        public static final int ic_delete = 0x7f020060;
        public static final int ic_dropdown = 0x7f020061;
        public static final int ic_dropdown_menuindicator = 0x7f020062;
        public static final int ic_expeditedshipment = 0x7f020063;
        public static final int ic_games_medium = 0x7f020064;
        public static final int ic_info = 0x7f020065;
        public static final int ic_itemdetails_viewmore = 0x7f020066;
        public static final int ic_launcher = 0x7f020067;
        public static final int ic_loadingthumbnail = 0x7f020068;
        public static final int ic_menu_help_normal = 0x7f020069;
        public static final int ic_menu_help_selected = 0x7f02006a;
        public static final int ic_menu_home_normal = 0x7f02006b;
        public static final int ic_menu_home_selected = 0x7f02006c;
        public static final int ic_menu_myaccount_normal = 0x7f02006d;
        public static final int ic_menu_myaccount_selected = 0x7f02006e;
        public static final int ic_menu_mywishlist_normal = 0x7f02006f;
        public static final int ic_menu_mywishlist_selected = 0x7f020070;
        public static final int ic_menu_settings_normal = 0x7f020071;
        public static final int ic_menu_signin = 0x7f020072;
        public static final int ic_menu_signout = 0x7f020073;
        public static final int ic_movies_medium = 0x7f020074;
        public static final int ic_music_medium = 0x7f020075;
        public static final int ic_mypurchases = 0x7f020076;
        public static final int ic_mywishlist_black = 0x7f020077;
        public static final int ic_newuser_register = 0x7f020078;
        public static final int ic_newuser_speedycheckout = 0x7f020079;
        public static final int ic_ordersuccess = 0x7f02007a;
        public static final int ic_pageview_control_nextset = 0x7f02007b;
        public static final int ic_pageview_control_previousset = 0x7f02007c;
        public static final int ic_radio_normal = 0x7f02007d;
        public static final int ic_radio_selected = 0x7f02007e;
        public static final int ic_scan_large_normal = 0x7f02007f;
        public static final int ic_scan_large_pressed = 0x7f020080;
        public static final int ic_scan_pressed = 0x7f020081;
        public static final int ic_search_active = 0x7f020082;
        public static final int ic_search_books = 0x7f020083;
        public static final int ic_search_games = 0x7f020084;
        public static final int ic_search_global = 0x7f020085;
        public static final int ic_search_movies = 0x7f020086;
        public static final int ic_search_music = 0x7f020087;
        public static final int ic_searchcategory_books_active = 0x7f020088;
        public static final int ic_searchcategory_books_normal = 0x7f020089;
        public static final int ic_searchcategory_dropdown = 0x7f02008a;
        public static final int ic_searchcategory_games_active = 0x7f02008b;
        public static final int ic_searchcategory_games_normal = 0x7f02008c;
        public static final int ic_searchcategory_global_active = 0x7f02008d;
        public static final int ic_searchcategory_global_normal = 0x7f02008e;
        public static final int ic_searchcategory_movies_active = 0x7f02008f;
        public static final int ic_searchcategory_movies_normal = 0x7f020090;
        public static final int ic_searchcategory_music_active = 0x7f020091;
        public static final int ic_searchcategory_music_normal = 0x7f020092;
        public static final int ic_sellerrating = 0x7f020093;
        public static final int ic_sellerrating_black = 0x7f020094;
        public static final int ic_share_product_facebook_small = 0x7f020095;
        public static final int ic_share_product_twitter_small = 0x7f020096;
        public static final int ic_shareproduct_email = 0x7f020097;
        public static final int ic_shareproduct_facebook = 0x7f020098;
        public static final int ic_shareproduct_twitter = 0x7f020099;
        public static final int item_condition_selector_bg = 0x7f02009a;
        public static final int logo = 0x7f02009b;
        public static final int movies = 0x7f02009c;
        public static final int music = 0x7f02009d;
        public static final int no_image_large = 0x7f02009e;
        public static final int no_image_small = 0x7f02009f;
        public static final int order_billing_style = 0x7f0200a0;
        public static final int overlay_logo = 0x7f0200a1;
        public static final int product_grid_active_bg = 0x7f0200a2;
        public static final int product_grid_normal_bg = 0x7f0200a3;
        public static final int progress_layout_bgnd = 0x7f0200a4;
        public static final int radio = 0x7f0200a5;
        public static final int rounded_rect_style = 0x7f0200a6;
        public static final int rounded_rect_style_active = 0x7f0200a7;
        public static final int scan = 0x7f0200a8;
        public static final int search = 0x7f0200a9;
        public static final int searchbarbg_black = 0x7f0200aa;
        public static final int selected = 0x7f0200ab;
        public static final int sign_in_button_bg = 0x7f0200ac;
        public static final int text_color = 0x7f0200ad;
        public static final int tw_logout = 0x7f0200ae;
        public static final int twitter = 0x7f0200af;
        public static final int twitterconnect = 0x7f0200b0;
        public static final int unselected = 0x7f0200b1;
        public static final int wishlist_options_dialog_bg = 0x7f0200b2;

        public drawable()
        {
        }
    }

    public static final class id
    {

        public static final int AllCategoryItemID = 0x7f070004;
        public static final int Buy_options_ListRow = 0x7f07003f;
        public static final int EulaInfo = 0x7f07005f;
        public static final int EulaMessage = 0x7f070060;
        public static final int Eula_title = 0x7f07005e;
        public static final int FacebookTitle = 0x7f070063;
        public static final int ImageView01 = 0x7f07013f;
        public static final int ImageView02 = 0x7f070143;
        public static final int Note = 0x7f07012e;
        public static final int PostButton = 0x7f070068;
        public static final int RadioGroup01 = 0x7f070017;
        public static final int SearchBar = 0x7f070097;
        public static final int SearchButton = 0x7f07009b;
        public static final int SearchText = 0x7f070099;
        public static final int SearchcategoryButton = 0x7f070098;
        public static final int SeeAllAutoComplete = 0x7f070038;
        public static final int TextView01 = 0x7f070141;
        public static final int TextView01title = 0x7f070140;
        public static final int TextView02 = 0x7f070145;
        public static final int TextView02title = 0x7f070144;
        public static final int TitleText = 0x7f07015d;
        public static final int TwitterTitle = 0x7f070171;
        public static final int acceptable_radio_button = 0x7f07001d;
        public static final int acceptable_text = 0x7f070016;
        public static final int add_to_wishlist = 0x7f07015b;
        public static final int address_text = 0x7f0700c4;
        public static final int addtowishlistbtn = 0x7f07000c;
        public static final int alert_message = 0x7f07004f;
        public static final int alert_title = 0x7f07004e;
        public static final int allcategoriestextview = 0x7f070176;
        public static final int any_radio_button = 0x7f070018;
        public static final int any_text = 0x7f070011;
        public static final int arrow_up = 0x7f070094;
        public static final int arrowmark = 0x7f070100;
        public static final int autoCompleteExpandableListView = 0x7f07009c;
        public static final int autoCompleteResultItem = 0x7f070036;
        public static final int autoCompleteType = 0x7f070037;
        public static final int bill_text = 0x7f0700c5;
        public static final int billed_to_details = 0x7f07016d;
        public static final int books_gallery = 0x7f070029;
        public static final int books_gallery_header = 0x7f070026;
        public static final int books_gallery_title = 0x7f070027;
        public static final int books_match_count = 0x7f070028;
        public static final int bottom = 0x7f070001;
        public static final int bracket = 0x7f07014e;
        public static final int brandnew_radio_button = 0x7f070019;
        public static final int brandnew_text = 0x7f070012;
        public static final int buy_options_footer_gallery = 0x7f07004d;
        public static final int buy_options_header = 0x7f070039;
        public static final int buy_options_isbn10_number = 0x7f07003c;
        public static final int buy_options_isbn13_number = 0x7f07003d;
        public static final int buy_options_item_fb_percent = 0x7f070046;
        public static final int buy_options_item_fb_score = 0x7f070044;
        public static final int buy_options_list_item_description_1 = 0x7f070047;
        public static final int buy_options_list_item_exp_image = 0x7f070041;
        public static final int buy_options_list_item_price = 0x7f070043;
        public static final int buy_options_list_item_right_arrow = 0x7f070042;
        public static final int buy_options_list_item_title = 0x7f070040;
        public static final int buy_options_publisher_name = 0x7f07003e;
        public static final int buy_options_star = 0x7f070045;
        public static final int buy_options_thumbnailImageView = 0x7f07003a;
        public static final int buy_options_title_text = 0x7f07003b;
        public static final int buyarrow = 0x7f0700ff;
        public static final int buying_Options_List = 0x7f07004b;
        public static final int cancelbtn = 0x7f0700e8;
        public static final int category1_text = 0x7f070179;
        public static final int category2_text = 0x7f07017a;
        public static final int category3_text = 0x7f07017b;
        public static final int category4_text = 0x7f07017c;
        public static final int category5_text = 0x7f07017d;
        public static final int category_books = 0x7f070054;
        public static final int category_everything = 0x7f070053;
        public static final int category_games = 0x7f070057;
        public static final int category_image = 0x7f070102;
        public static final int category_movies = 0x7f070056;
        public static final int category_music = 0x7f070055;
        public static final int category_selector = 0x7f070052;
        public static final int category_selector_btn = 0x7f070177;
        public static final int changeShippingbtn = 0x7f0700b7;
        public static final int checkoutbtn = 0x7f0700c7;
        public static final int close_button = 0x7f070113;
        public static final int closebtn = 0x7f0700d9;
        public static final int comments_text = 0x7f0700e2;
        public static final int conditionSelector = 0x7f070058;
        public static final int condition_image = 0x7f070010;
        public static final int condition_label = 0x7f0700da;
        public static final int condition_text = 0x7f0700db;
        public static final int cost = 0x7f0700c0;
        public static final int coupon_field = 0x7f0700bb;
        public static final int dashimg = 0x7f07008c;
        public static final int deleteimg = 0x7f070193;
        public static final int divider = 0x7f0700c3;
        public static final int divider1 = 0x7f07001e;
        public static final int divider2 = 0x7f07001f;
        public static final int divider3 = 0x7f070020;
        public static final int divider4 = 0x7f070021;
        public static final int divider5 = 0x7f070022;
        public static final int dollar = 0x7f07018e;
        public static final int edit_text = 0x7f070198;
        public static final int editbox = 0x7f070009;
        public static final int editwishlistbtn = 0x7f07005b;
        public static final int email_share = 0x7f07015a;
        public static final int error_image = 0x7f07005c;
        public static final int eula_NegativeBtn = 0x7f070062;
        public static final int eula_PositiveBtn = 0x7f070061;
        public static final int expedited_cost = 0x7f070164;
        public static final int expedited_radio_button = 0x7f070162;
        public static final int expedited_text = 0x7f070160;
        public static final int expiredatetextview = 0x7f070192;
        public static final int expiretextview = 0x7f070191;
        public static final int extend_text = 0x7f070199;
        public static final int facebook_message = 0x7f070067;
        public static final int facebook_message_label = 0x7f070066;
        public static final int facebook_product_img = 0x7f070064;
        public static final int facebook_product_title = 0x7f070065;
        public static final int facebook_share = 0x7f070158;
        public static final int fbscore_couple = 0x7f0700de;
        public static final int feedback = 0x7f0700ac;
        public static final int feedback_couple = 0x7f0700dd;
        public static final int feedback_image = 0x7f0700cc;
        public static final int feedback_percent = 0x7f07014f;
        public static final int feedback_score = 0x7f0700ae;
        public static final int feedback_text = 0x7f0700ad;
        public static final int feedback_title = 0x7f0700cb;
        public static final int filterCount = 0x7f07005a;
        public static final int filterName = 0x7f070059;
        public static final int first = 0x7f07013e;
        public static final int footer_prefix = 0x7f070138;
        public static final int full_content = 0x7f070180;
        public static final int full_contentofprices = 0x7f070183;
        public static final int gallery = 0x7f070106;
        public static final int games_gallery = 0x7f070035;
        public static final int games_gallery_header = 0x7f070032;
        public static final int games_gallery_title = 0x7f070033;
        public static final int games_match_count = 0x7f070034;
        public static final int good_radio_button = 0x7f07001c;
        public static final int good_text = 0x7f070015;
        public static final int hdr_logo = 0x7f07006a;
        public static final int hdr_scan_btn = 0x7f07006d;
        public static final int hdr_search_btn = 0x7f07006c;
        public static final int hdr_title = 0x7f07006b;
        public static final int headerbar = 0x7f070069;
        public static final int help_child_text = 0x7f07006e;
        public static final int help_close_btn = 0x7f07008e;
        public static final int help_content_text = 0x7f07008d;
        public static final int help_menu = 0x7f07019f;
        public static final int help_parent_arrow = 0x7f070070;
        public static final int help_parent_arroweight = 0x7f07007e;
        public static final int help_parent_arrowfive = 0x7f070084;
        public static final int help_parent_arrowfour = 0x7f070081;
        public static final int help_parent_arrowone = 0x7f070075;
        public static final int help_parent_arrowseven = 0x7f07008a;
        public static final int help_parent_arrowsix = 0x7f070087;
        public static final int help_parent_arrowthree = 0x7f07007b;
        public static final int help_parent_arrowtwo = 0x7f070078;
        public static final int help_parent_text = 0x7f07006f;
        public static final int help_text_eight = 0x7f07007d;
        public static final int help_text_five = 0x7f070083;
        public static final int help_text_four = 0x7f070080;
        public static final int help_text_one = 0x7f070074;
        public static final int help_text_seven = 0x7f070089;
        public static final int help_text_six = 0x7f070086;
        public static final int help_text_three = 0x7f07007a;
        public static final int help_text_two = 0x7f070077;
        public static final int help_title = 0x7f070072;
        public static final int help_title_text = 0x7f07008b;
        public static final int home_category_selector = 0x7f070092;
        public static final int home_grid = 0x7f070091;
        public static final int home_grid_icon_view = 0x7f070095;
        public static final int home_grid_text_view = 0x7f070096;
        public static final int home_menu = 0x7f07019b;
        public static final int icondown = 0x7f07015e;
        public static final int imageView1 = 0x7f07016e;
        public static final int isbn10_number = 0x7f0700a5;
        public static final int isbn13 = 0x7f0700a6;
        public static final int isbn13_number = 0x7f0700a7;
        public static final int item_attribute_container = 0x7f07011a;
        public static final int item_email_share = 0x7f0700a0;
        public static final int item_facebook_share = 0x7f07009e;
        public static final int item_twitter_share = 0x7f07009f;
        public static final int layout_root = 0x7f07000d;
        public static final int layout_root1 = 0x7f07014a;
        public static final int left = 0x7f070002;
        public static final int likenew_radio_button = 0x7f07001a;
        public static final int likenew_text = 0x7f070013;
        public static final int linlayout = 0x7f07009d;
        public static final int loading_footer = 0x7f07004c;
        public static final int location = 0x7f070127;
        public static final int location_text = 0x7f070151;
        public static final int media_cost = 0x7f070163;
        public static final int media_radio_button = 0x7f070161;
        public static final int media_text = 0x7f07015f;
        public static final int methods_text = 0x7f0700b1;
        public static final int middle_panel = 0x7f070005;
        public static final int minimum_title = 0x7f07000f;
        public static final int minimumcancelbtn = 0x7f070023;
        public static final int misc_detail = 0x7f0700a8;
        public static final int misc_settings_list = 0x7f070155;
        public static final int movies_gallery = 0x7f070031;
        public static final int movies_gallery_header = 0x7f07002e;
        public static final int movies_gallery_title = 0x7f07002f;
        public static final int movies_match_count = 0x7f070030;
        public static final int music_gallery = 0x7f07002d;
        public static final int music_gallery_header = 0x7f07002a;
        public static final int music_gallery_title = 0x7f07002b;
        public static final int music_match_count = 0x7f07002c;
        public static final int my_account_menu = 0x7f07019d;
        public static final int my_wishlist = 0x7f07019c;
        public static final int name_text = 0x7f0700c2;
        public static final int next_page_arrow = 0x7f070107;
        public static final int no_btn = 0x7f070050;
        public static final int ok_btn = 0x7f07005d;
        public static final int okbtn = 0x7f070170;
        public static final int ord_condition = 0x7f0700f2;
        public static final int ord_condition_text = 0x7f0700f3;
        public static final int ord_isbn10_number = 0x7f0700eb;
        public static final int ord_isbn13_number = 0x7f0700ec;
        public static final int ord_price_text = 0x7f0700f5;
        public static final int ord_publisher_name = 0x7f0700ed;
        public static final int ord_redeem_text = 0x7f0700fa;
        public static final int ord_redeemamt = 0x7f0700fb;
        public static final int ord_seller = 0x7f0700ee;
        public static final int ord_seller_text = 0x7f0700ef;
        public static final int ord_shipping_cost_value = 0x7f0700f8;
        public static final int ord_shipping_text = 0x7f0700f7;
        public static final int ord_ships_from = 0x7f0700f0;
        public static final int ord_ships_from_text = 0x7f0700f1;
        public static final int ord_thumbnailImageView = 0x7f0700e9;
        public static final int ord_tick = 0x7f0700e3;
        public static final int ord_title_text = 0x7f0700ea;
        public static final int ord_totalPrice_text = 0x7f0700f6;
        public static final int orderSummary = 0x7f0700e5;
        public static final int orderSummaryText = 0x7f0700e6;
        public static final int order_details_bottom_div = 0x7f0700e1;
        public static final int order_price = 0x7f07011f;
        public static final int pager_layout = 0x7f070103;
        public static final int panelContent = 0x7f07004a;
        public static final int panelHandle = 0x7f070049;
        public static final int parent_empty_view = 0x7f07013b;
        public static final int pbar = 0x7f070114;
        public static final int period1_text = 0x7f0700cd;
        public static final int period2_text = 0x7f0700ce;
        public static final int period3_text = 0x7f0700cf;
        public static final int period4_text = 0x7f0700d0;
        public static final int period5_text = 0x7f0700d1;
        public static final int period6_text = 0x7f0700d2;
        public static final int period_selector = 0x7f07012c;
        public static final int period_title = 0x7f07012d;
        public static final int placeOrder = 0x7f0700e4;
        public static final int pr_text = 0x7f0700fe;
        public static final int previous_page_arrow = 0x7f070105;
        public static final int price = 0x7f07018f;
        public static final int price_layout = 0x7f0700f4;
        public static final int price_tab = 0x7f070119;
        public static final int price_text = 0x7f0700b4;
        public static final int prod_buy_page_container = 0x7f0700be;
        public static final int productGrid = 0x7f070112;
        public static final int product_currency_id = 0x7f07013a;
        public static final int product_description = 0x7f070131;
        public static final int product_details_bar = 0x7f070108;
        public static final int product_details_bar_title = 0x7f070109;
        public static final int product_details_desc = 0x7f07010a;
        public static final int product_details_list_price = 0x7f07010f;
        public static final int product_details_list_save_pc = 0x7f070110;
        public static final int product_details_misc_desc = 0x7f07010c;
        public static final int product_details_price = 0x7f07010e;
        public static final int product_details_price_bar = 0x7f07010d;
        public static final int product_details_sub_desc = 0x7f07010b;
        public static final int product_item_condition = 0x7f070133;
        public static final int product_order_price = 0x7f070134;
        public static final int product_pager = 0x7f070104;
        public static final int product_seller_name = 0x7f070132;
        public static final int product_shipping_cost = 0x7f070136;
        public static final int product_shipping_name = 0x7f070135;
        public static final int product_title = 0x7f070118;
        public static final int product_total_price = 0x7f070137;
        public static final int progress_bar = 0x7f07009a;
        public static final int purchase_date = 0x7f070116;
        public static final int purchase_details_container = 0x7f070115;
        public static final int purchase_id = 0x7f070117;
        public static final int purchase_item_condition = 0x7f07011d;
        public static final int purchase_item_seller_details = 0x7f07011b;
        public static final int purchase_list_view_container = 0x7f07012a;
        public static final int purchases_child_footer = 0x7f070130;
        public static final int purchases_list_view = 0x7f07012f;
        public static final int purchases_parent_footer = 0x7f070139;
        public static final int purchases_result_count = 0x7f07012b;
        public static final int purchasesbtn = 0x7f0700e7;
        public static final int pwd = 0x7f070168;
        public static final int radio_button1 = 0x7f0700d3;
        public static final int radio_button2 = 0x7f0700d4;
        public static final int radio_button3 = 0x7f0700d5;
        public static final int radio_button4 = 0x7f0700d6;
        public static final int radio_button5 = 0x7f0700d7;
        public static final int radio_button6 = 0x7f0700d8;
        public static final int rating1_text = 0x7f070146;
        public static final int rating2_text = 0x7f070147;
        public static final int rating3_text = 0x7f070148;
        public static final int rating4_text = 0x7f070149;
        public static final int rating_image = 0x7f07014d;
        public static final int rd1 = 0x7f070007;
        public static final int rd2 = 0x7f070008;
        public static final int redeem_layout = 0x7f0700f9;
        public static final int redeemamt = 0x7f0700bd;
        public static final int redeemcoupontext = 0x7f0700bc;
        public static final int redeemlayout = 0x7f0700ba;
        public static final int register_text_link = 0x7f070169;
        public static final int relativeeight = 0x7f07007c;
        public static final int relativefive = 0x7f070082;
        public static final int relativefour = 0x7f07007f;
        public static final int relativeone = 0x7f070073;
        public static final int relativeseven = 0x7f070088;
        public static final int relativesix = 0x7f070085;
        public static final int relativethree = 0x7f070079;
        public static final int relativetwo = 0x7f070076;
        public static final int remove_text = 0x7f07019a;
        public static final int right = 0x7f070003;
        public static final int right_arrow = 0x7f070111;
        public static final int score_text = 0x7f0700af;
        public static final int score_title = 0x7f07014c;
        public static final int search_results_count = 0x7f070025;
        public static final int search_title = 0x7f070024;
        public static final int second = 0x7f07013d;
        public static final int seller = 0x7f0700aa;
        public static final int seller_couple = 0x7f0700dc;
        public static final int seller_info = 0x7f070121;
        public static final int seller_name = 0x7f07011c;
        public static final int seller_text = 0x7f0700ab;
        public static final int sellerlayout = 0x7f0700a9;
        public static final int settingsTitle = 0x7f070153;
        public static final int settings_icon = 0x7f070071;
        public static final int settings_items = 0x7f070152;
        public static final int settings_list_item_image = 0x7f070157;
        public static final int settings_list_item_text = 0x7f070156;
        public static final int settings_menu = 0x7f0701a0;
        public static final int sharing_settings_list = 0x7f070154;
        public static final int shipCancel = 0x7f070165;
        public static final int ship_location = 0x7f0700b3;
        public static final int ship_text = 0x7f0700c1;
        public static final int ship_to_details = 0x7f07016f;
        public static final int shipment_loc = 0x7f070122;
        public static final int shipment_loc_text = 0x7f070123;
        public static final int shipment_text = 0x7f0700b8;
        public static final int shipping_cost = 0x7f070120;
        public static final int shipping_cost_value = 0x7f0700b9;
        public static final int shipping_location = 0x7f070150;
        public static final int shipping_method_couple = 0x7f0700df;
        public static final int shipping_methods = 0x7f0700b0;
        public static final int shipping_text = 0x7f0700b6;
        public static final int shipping_title = 0x7f07014b;
        public static final int ships_from = 0x7f070126;
        public static final int ships_from_couple = 0x7f0700e0;
        public static final int ships_note = 0x7f070128;
        public static final int ships_note_text = 0x7f070129;
        public static final int ships_text = 0x7f0700b2;
        public static final int sign_in_error_msg = 0x7f07016b;
        public static final int sign_in_menu = 0x7f07019e;
        public static final int signin_name_layout = 0x7f07008f;
        public static final int signin_user_name = 0x7f070090;
        public static final int signinbtn = 0x7f07016a;
        public static final int signinui = 0x7f070166;
        public static final int speedy_checkout_message = 0x7f07016c;
        public static final int status = 0x7f07011e;
        public static final int summary = 0x7f0700a2;
        public static final int terms_of_use_text = 0x7f0700c9;
        public static final int text_min_condition = 0x7f07000a;
        public static final int text_root = 0x7f07000e;
        public static final int text_seller_feedback = 0x7f07000b;
        public static final int third = 0x7f070142;
        public static final int thumbnail = 0x7f070101;
        public static final int thumbnailImageView = 0x7f0700a3;
        public static final int thumbnail_img = 0x7f070196;
        public static final int thumnaillayout = 0x7f07017f;
        public static final int title = 0x7f07013c;
        public static final int titleText = 0x7f07015c;
        public static final int title_text = 0x7f0700a4;
        public static final int top = 0x7f070000;
        public static final int topPanel = 0x7f070048;
        public static final int total = 0x7f0700fc;
        public static final int totalPrice_text = 0x7f0700b5;
        public static final int total_text = 0x7f0700bf;
        public static final int total_value = 0x7f0700fd;
        public static final int tou_close_btn = 0x7f0700ca;
        public static final int tou_title = 0x7f0700c8;
        public static final int tracking_number = 0x7f070125;
        public static final int tracking_text = 0x7f070124;
        public static final int tracks = 0x7f070093;
        public static final int twitter__product_img = 0x7f070172;
        public static final int twitter_message = 0x7f070174;
        public static final int twitter_product_title = 0x7f070173;
        public static final int twitter_share = 0x7f070159;
        public static final int uname = 0x7f070167;
        public static final int verygood_radio_button = 0x7f07001b;
        public static final int verygood_text = 0x7f070014;
        public static final int visa_text = 0x7f0700c6;
        public static final int wishlist_child_header_description = 0x7f070181;
        public static final int wishlist_child_mincondition = 0x7f070187;
        public static final int wishlist_child_options_maxprice = 0x7f070184;
        public static final int wishlist_child_seller = 0x7f07018a;
        public static final int wishlist_child_seller_feedback = 0x7f07018b;
        public static final int wishlist_expandable_list_view = 0x7f070178;
        public static final int wishlist_maxprice = 0x7f070185;
        public static final int wishlist_mincondtion = 0x7f070188;
        public static final int wishlist_parent_footer = 0x7f070194;
        public static final int wishlist_parent_header = 0x7f070190;
        public static final int wishlist_product_description_five = 0x7f070189;
        public static final int wishlist_product_description_four = 0x7f070186;
        public static final int wishlist_product_description_six = 0x7f07018c;
        public static final int wishlist_product_title = 0x7f070197;
        public static final int wishlist_product_title_child = 0x7f070182;
        public static final int wishlist_thumbnail_layout = 0x7f070195;
        public static final int wishlist_view_container = 0x7f070175;
        public static final int wishlistbtn = 0x7f0700a1;
        public static final int wishlistheader = 0x7f07018d;
        public static final int wishlistlayout = 0x7f07017e;
        public static final int wishlisttextview = 0x7f070006;
        public static final int yes_btn = 0x7f070051;

        public id()
        {
        }
    }

    public static final class layout
    {

        public static final int add_to_wishlist = 0x7f030000;
        public static final int addwishlist_mincondition_dialog = 0x7f030001;
        public static final int all_category_view = 0x7f030002;
        public static final int auto_complete_child = 0x7f030003;
        public static final int auto_complete_parent = 0x7f030004;
        public static final int buy_options_header = 0x7f030005;
        public static final int buy_options_list_row = 0x7f030006;
        public static final int buying_options_list = 0x7f030007;
        public static final int cancel_order_dialog_layout = 0x7f030008;
        public static final int category_selector = 0x7f030009;
        public static final int condition_selector_btn = 0x7f03000a;
        public static final int edit_wishlist = 0x7f03000b;
        public static final int error_dialog_layout = 0x7f03000c;
        public static final int eula_page = 0x7f03000d;
        public static final int facebook_post_message_page = 0x7f03000e;
        public static final int header = 0x7f03000f;
        public static final int help_list_child = 0x7f030010;
        public static final int help_list_parent = 0x7f030011;
        public static final int help_page = 0x7f030012;
        public static final int help_sub_activity = 0x7f030013;
        public static final int home = 0x7f030014;
        public static final int home_category_selector = 0x7f030015;
        public static final int home_grid = 0x7f030016;
        public static final int home_search_bar = 0x7f030017;
        public static final int home_search_bar_popup = 0x7f030018;
        public static final int home_search_bar_with_selector = 0x7f030019;
        public static final int item_attribute_child = 0x7f03001a;
        public static final int item_list_share_options = 0x7f03001b;
        public static final int item_order_product_details_view = 0x7f03001c;
        public static final int item_product_buy_page = 0x7f03001d;
        public static final int list_loading_footer = 0x7f03001e;
        public static final int misc_act_layout = 0x7f03001f;
        public static final int mypurchases_periodselector_dialog = 0x7f030020;
        public static final int order_product_details_view = 0x7f030021;
        public static final int order_success_page = 0x7f030022;
        public static final int order_summary = 0x7f030023;
        public static final int order_summary_view_part = 0x7f030024;
        public static final int page_image_view = 0x7f030025;
        public static final int product_buy_page = 0x7f030026;
        public static final int product_category_image_layout = 0x7f030027;
        public static final int product_category_view = 0x7f030028;
        public static final int product_detailspage_view = 0x7f030029;
        public static final int product_grid = 0x7f03002a;
        public static final int product_thumbnail_view = 0x7f03002b;
        public static final int progress_dialog = 0x7f03002c;
        public static final int purchase_details = 0x7f03002d;
        public static final int purchase_list = 0x7f03002e;
        public static final int purchases_item_child = 0x7f03002f;
        public static final int purchases_item_parent = 0x7f030030;
        public static final int registration_dialog = 0x7f030031;
        public static final int search_bar = 0x7f030032;
        public static final int search_bar_popup = 0x7f030033;
        public static final int search_bar_with_selector = 0x7f030034;
        public static final int seller_feedback_selector = 0x7f030035;
        public static final int seller_info_dialog = 0x7f030036;
        public static final int settings_page = 0x7f030037;
        public static final int settings_page_listview_item = 0x7f030038;
        public static final int sharing_options = 0x7f030039;
        public static final int shipping_selection_dialog = 0x7f03003a;
        public static final int signin = 0x7f03003b;
        public static final int speedy_checkout_dialog = 0x7f03003c;
        public static final int twitter_message_page = 0x7f03003d;
        public static final int wish_list = 0x7f03003e;
        public static final int wishlist_categoryselector_dialog = 0x7f03003f;
        public static final int wishlist_item_child = 0x7f030040;
        public static final int wishlist_item_parent = 0x7f030041;
        public static final int wishlist_options = 0x7f030042;

        public layout()
        {
        }
    }

    public static final class menu
    {

        public static final int options_menu = 0x7f0b0000;

        public menu()
        {
        }
    }

    public static final class raw
    {

        public static final int beep = 0x7f050000;

        public raw()
        {
        }
    }

    public static final class string
    {

        public static final int CART_ERROR10_CUSTOM_MESSAGE = 0x7f09008b;
        public static final int CART_ERROR26_CUSTOM_MESSAGE = 0x7f09008c;
        public static final int CART_ERROR32_CUSTOM_MESSAGE = 0x7f09008e;
        public static final int CART_ERROR35_CUSTOM_MESSAGE = 0x7f09008d;
        public static final int CART_ERROR3_CUSTOM_MESSAGE = 0x7f090087;
        public static final int CART_ERROR41_CUSTOM_MESSAGE = 0x7f09008f;
        public static final int CART_ERROR42_OR_43_CUSTOM_MESSAGE = 0x7f090090;
        public static final int CART_ERROR4_CUSTOM_MESSAGE = 0x7f090088;
        public static final int CART_ERROR50_CUSTOM_MESSAGE = 0x7f090092;
        public static final int CART_ERROR51_CUSTOM_MESSAGE = 0x7f090091;
        public static final int CART_ERROR55_CUSTOM_MESSAGE = 0x7f090093;
        public static final int CART_ERROR56_CUSTOM_MESSAGE = 0x7f090094;
        public static final int CART_ERROR57_CUSTOM_MESSAGE = 0x7f090095;
        public static final int CART_ERROR59_CUSTOM_MESSAGE = 0x7f090096;
        public static final int CART_ERROR5_CUSTOM_MESSAGE = 0x7f090089;
        public static final int CART_ERROR60_CUSTOM_MESSAGE = 0x7f090097;
        public static final int CART_ERROR61_CUSTOM_MESSAGE = 0x7f090098;
        public static final int CART_ERROR64_CUSTOM_MESSAGE = 0x7f090099;
        public static final int CART_ERROR9_CUSTOM_MESSAGE = 0x7f09008a;
        public static final int ISBNcolon10 = 0x7f090009;
        public static final int ISBNcolon13 = 0x7f09000a;
        public static final int ISBNdash10 = 0x7f090005;
        public static final int ISBNdash13 = 0x7f090006;
        public static final int ISBNdashcolon10 = 0x7f090007;
        public static final int ISBNdashcolon13 = 0x7f090008;
        public static final int acceptable_text = 0x7f09009f;
        public static final int add_to_wishlist = 0x7f090053;
        public static final int add_to_your_wishlist = 0x7f090075;
        public static final int address = 0x7f0900bd;
        public static final int addto_wishlist_max_price = 0x7f09006f;
        public static final int addto_wishlist_min_condition = 0x7f090070;
        public static final int addto_wishlist_seller_feedback = 0x7f090071;
        public static final int agree = 0x7f0900c4;
        public static final int alert = 0x7f0900bf;
        public static final int all_categories = 0x7f09005d;
        public static final int allcategory_html = 0x7f0900e2;
        public static final int any_text = 0x7f09009a;
        public static final int app_name = 0x7f09001f;
        public static final int barcode_align_text = 0x7f090050;
        public static final int barcode_hold_scan = 0x7f090051;
        public static final int bill_to = 0x7f0900be;
        public static final int billed_to = 0x7f0900ce;
        public static final int bit_ly_authenticationKey = 0x7f0900b6;
        public static final int bit_ly_login = 0x7f0900b5;
        public static final int books = 0x7f090028;
        public static final int brandnew_text = 0x7f09009b;
        public static final int buy = 0x7f0900c0;
        public static final int cancel_button_label = 0x7f09002f;
        public static final int cancel_text = 0x7f0900c2;
        public static final int category1_text = 0x7f0900a4;
        public static final int category2_text = 0x7f0900a5;
        public static final int category3_text = 0x7f0900a6;
        public static final int category4_text = 0x7f0900a7;
        public static final int category5_text = 0x7f0900a8;
        public static final int category_html = 0x7f0900e1;
        public static final int checkout = 0x7f0900cd;
        public static final int choose_shipping = 0x7f0900d0;
        public static final int close_button_text = 0x7f09004e;
        public static final int colon = 0x7f09000d;
        public static final int colon_leftspace = 0x7f09000f;
        public static final int colon_space = 0x7f09000e;
        public static final int comma = 0x7f090014;
        public static final int comma_space = 0x7f09001b;
        public static final int condition = 0x7f09003b;
        public static final int connected = 0x7f090000;
        public static final int dollar = 0x7f0900c1;
        public static final int dollar_listprice = 0x7f09001e;
        public static final int dollar_negative = 0x7f0900e6;
        public static final int dots = 0x7f090019;
        public static final int edit = 0x7f0900b1;
        public static final int edit_wishlist = 0x7f0900af;
        public static final int edit_wishlistbtn = 0x7f0900b0;
        public static final int error_invalid_credentials = 0x7f090034;
        public static final int eula_info = 0x7f0900d5;
        public static final int eula_message = 0x7f0900d6;
        public static final int everything = 0x7f090027;
        public static final int expedited_price = 0x7f09007a;
        public static final int expedited_text = 0x7f090079;
        public static final int expires_on = 0x7f09005e;
        public static final int extend = 0x7f0900b2;
        public static final int facebook = 0x7f090003;
        public static final int fb_messages = 0x7f0900e4;
        public static final int feedback_score = 0x7f090066;
        public static final int for_search = 0x7f090041;
        public static final int found = 0x7f090043;
        public static final int from_ships = 0x7f090018;
        public static final int games = 0x7f09002b;
        public static final int gift_coupon = 0x7f0900e7;
        public static final int good_text = 0x7f09009e;
        public static final int hash = 0x7f090013;
        public static final int header = 0x7f09006e;
        public static final int help = 0x7f090022;
        public static final int help_additem = 0x7f0900ee;
        public static final int help_addwishlistitem_content = 0x7f0900dd;
        public static final int help_buyitem = 0x7f0900eb;
        public static final int help_buyitem_content = 0x7f0900da;
        public static final int help_gift = 0x7f0900f0;
        public static final int help_gift_content = 0x7f0900df;
        public static final int help_myaccnt = 0x7f0900ec;
        public static final int help_myaccnt_content = 0x7f0900db;
        public static final int help_searchitem = 0x7f0900ea;
        public static final int help_searchitem_content = 0x7f0900d9;
        public static final int help_sharing = 0x7f0900ef;
        public static final int help_sharing_content = 0x7f0900de;
        public static final int help_speedy = 0x7f0900e9;
        public static final int help_speedy_content = 0x7f0900d8;
        public static final int help_wishlist = 0x7f0900ed;
        public static final int help_wishlistitem_content = 0x7f0900dc;
        public static final int home = 0x7f090026;
        public static final int isbn10 = 0x7f09000b;
        public static final int isbn13 = 0x7f09000c;
        public static final int item_cost = 0x7f09004b;
        public static final int last_twentyfour = 0x7f0900d3;
        public static final int left_close = 0x7f090015;
        public static final int legal = 0x7f090004;
        public static final int legal_text = 0x7f0900e0;
        public static final int license_agree_title = 0x7f0900b7;
        public static final int likenew_text = 0x7f09009c;
        public static final int location = 0x7f0900bb;
        public static final int logout = 0x7f090001;
        public static final int match = 0x7f09003f;
        public static final int matches = 0x7f09003e;
        public static final int max_price = 0x7f090061;
        public static final int mediaMail_price = 0x7f090078;
        public static final int mediaMail_text = 0x7f090077;
        public static final int min_condition = 0x7f090062;
        public static final int movies = 0x7f09002a;
        public static final int music = 0x7f090029;
        public static final int my_account = 0x7f090025;
        public static final int my_purchases_title = 0x7f090038;
        public static final int my_wishlist = 0x7f09005c;
        public static final int na = 0x7f09004f;
        public static final int name = 0x7f0900bc;
        public static final int navigation_alert_message = 0x7f09007d;
        public static final int navigation_alert_no = 0x7f09007f;
        public static final int navigation_alert_title = 0x7f09007c;
        public static final int navigation_alert_yes = 0x7f09007e;
        public static final int network_error = 0x7f090035;
        public static final int network_unavailable = 0x7f090036;
        public static final int no_items_available = 0x7f090076;
        public static final int no_purchases_available = 0x7f090044;
        public static final int no_results_found = 0x7f090045;
        public static final int no_wishlist_available = 0x7f090069;
        public static final int not_a_half_member_label = 0x7f090055;
        public static final int not_in_stock = 0x7f090086;
        public static final int ok = 0x7f09005b;
        public static final int okay = 0x7f0900c3;
        public static final int options = 0x7f09006a;
        public static final int order_placed = 0x7f0900ba;
        public static final int order_price = 0x7f09003c;
        public static final int order_status = 0x7f090046;
        public static final int order_summary = 0x7f0900b8;
        public static final int password_label = 0x7f09002d;
        public static final int percentage = 0x7f09001a;
        public static final int period1_text = 0x7f0900a9;
        public static final int period2_text = 0x7f0900aa;
        public static final int period3_text = 0x7f0900ab;
        public static final int period4_text = 0x7f0900ac;
        public static final int period5_text = 0x7f0900ad;
        public static final int period6_text = 0x7f0900ae;
        public static final int periodSelector = 0x7f090039;
        public static final int placeOrder_text = 0x7f090082;
        public static final int placeorder = 0x7f0900cb;
        public static final int positive_feedback = 0x7f090065;
        public static final int post = 0x7f0900cc;
        public static final int price = 0x7f090068;
        public static final int proceed_to_checkout = 0x7f09007b;
        public static final int products = 0x7f090042;
        public static final int purchase_note_desc = 0x7f0900f1;
        public static final int rating1_text = 0x7f0900a0;
        public static final int rating2_text = 0x7f0900a1;
        public static final int rating3_text = 0x7f0900a2;
        public static final int rating4_text = 0x7f0900a3;
        public static final int redeemcouponstring = 0x7f0900e5;
        public static final int registration_link = 0x7f090032;
        public static final int registration_msg_1 = 0x7f090056;
        public static final int registration_msg_2 = 0x7f090057;
        public static final int registration_msg_3 = 0x7f090058;
        public static final int registration_msg_4 = 0x7f090059;
        public static final int registration_msg_5 = 0x7f09005a;
        public static final int registration_text = 0x7f090031;
        public static final int remove = 0x7f0900b3;
        public static final int right_bracket = 0x7f0900d4;
        public static final int right_close = 0x7f090016;
        public static final int save = 0x7f09005f;
        public static final int save_small = 0x7f09001d;
        public static final int search_hint_text = 0x7f090033;
        public static final int search_result_prefix = 0x7f090040;
        public static final int see_all = 0x7f090054;
        public static final int select_category = 0x7f090060;
        public static final int selectcategory = 0x7f090072;
        public static final int seller = 0x7f090047;
        public static final int seller_colon = 0x7f090012;
        public static final int seller_comments = 0x7f0900d1;
        public static final int seller_feedback = 0x7f090063;
        public static final int seller_label = 0x7f09003a;
        public static final int sellerfeedback = 0x7f090064;
        public static final int settings = 0x7f090023;
        public static final int share_facebook = 0x7f0900c5;
        public static final int share_product_label = 0x7f090052;
        public static final int share_twitter = 0x7f0900c6;
        public static final int sharing = 0x7f090024;
        public static final int ship_to = 0x7f0900b9;
        public static final int shipped_to = 0x7f0900cf;
        public static final int shipping_cost = 0x7f09004c;
        public static final int shipping_method_expedited = 0x7f090084;
        public static final int shipping_method_mediamail = 0x7f090085;
        public static final int shipping_method_standard = 0x7f090083;
        public static final int shipping_methods = 0x7f090067;
        public static final int ships_from = 0x7f090049;
        public static final int ships_multiple = 0x7f090017;
        public static final int sign_in = 0x7f090020;
        public static final int sign_in_button_label = 0x7f09002e;
        public static final int sign_in_dialog_title = 0x7f090030;
        public static final int sign_in_successful = 0x7f090037;
        public static final int sign_out = 0x7f090021;
        public static final int speedy_checkout_full_message = 0x7f0900e3;
        public static final int status = 0x7f090011;
        public static final int terms_of_use_text = 0x7f090073;
        public static final int terms_of_use_text_normal = 0x7f090074;
        public static final int title = 0x7f09004a;
        public static final int total_cost = 0x7f09004d;
        public static final int total_price = 0x7f09003d;
        public static final int tracking_number = 0x7f090048;
        public static final int twitter = 0x7f090002;
        public static final int twitter_duplicate_message = 0x7f0900c8;
        public static final int twitter_long_message = 0x7f0900c7;
        public static final int twitter_posting_failed = 0x7f0900c9;
        public static final int upc = 0x7f09001c;
        public static final int username_label = 0x7f09002c;
        public static final int version_html = 0x7f0900e8;
        public static final int verygood_text = 0x7f09009d;
        public static final int view_purchases = 0x7f0900ca;
        public static final int will_be = 0x7f090010;
        public static final int wishlist_Extend_Expiration_success = 0x7f0900d7;
        public static final int wishlist_addition_success = 0x7f090081;
        public static final int wishlist_deletion_success = 0x7f0900b4;
        public static final int wishlist_max_price = 0x7f09006b;
        public static final int wishlist_min_condition = 0x7f09006c;
        public static final int wishlist_modified_success = 0x7f090080;
        public static final int wishlist_seller_feedback = 0x7f09006d;
        public static final int zero_brace = 0x7f0900d2;

        public string()
        {
        }
    }

    public static final class style
    {

        public static final int Animations = 0x7f0a0000;
        public static final int Animations_PopDownMenu = 0x7f0a0001;
        public static final int Animations_PopDownMenu_Center = 0x7f0a0002;
        public static final int Animations_PopDownMenu_Left = 0x7f0a0003;
        public static final int Animations_PopDownMenu_Reflect = 0x7f0a0005;
        public static final int Animations_PopDownMenu_Right = 0x7f0a0004;
        public static final int Animations_PopUpMenu = 0x7f0a0006;
        public static final int Animations_PopUpMenu_Center = 0x7f0a0007;
        public static final int Animations_PopUpMenu_Left = 0x7f0a0008;
        public static final int Animations_PopUpMenu_Reflect = 0x7f0a000a;
        public static final int Animations_PopUpMenu_Right = 0x7f0a0009;
        public static final int Ash = 0x7f0a0034;
        public static final int AshBold = 0x7f0a0035;
        public static final int Black = 0x7f0a0028;
        public static final int BlackBold = 0x7f0a0027;
        public static final int BlueBold = 0x7f0a0048;
        public static final int Bold = 0x7f0a001a;
        public static final int ButtonStyle = 0x7f0a0025;
        public static final int DarkBlueBold = 0x7f0a004d;
        public static final int FullHeightDialog = 0x7f0a000c;
        public static final int HelpText = 0x7f0a0056;
        public static final int OrangeBold = 0x7f0a004e;
        public static final int OrangeBold2 = 0x7f0a0030;
        public static final int RadioButton = 0x7f0a000d;
        public static final int Red = 0x7f0a004c;
        public static final int RedeemPrice = 0x7f0a0055;
        public static final int RedeemText = 0x7f0a0054;
        public static final int Serif = 0x7f0a004b;
        public static final int Text1 = 0x7f0a001f;
        public static final int Text10 = 0x7f0a0036;
        public static final int Text11 = 0x7f0a0031;
        public static final int Text12 = 0x7f0a0039;
        public static final int Text13 = 0x7f0a002c;
        public static final int Text14 = 0x7f0a0046;
        public static final int Text16 = 0x7f0a0033;
        public static final int Text17 = 0x7f0a003a;
        public static final int Text2 = 0x7f0a000f;
        public static final int Text21 = 0x7f0a001b;
        public static final int Text22 = 0x7f0a002a;
        public static final int Text23 = 0x7f0a003b;
        public static final int Text24 = 0x7f0a003d;
        public static final int Text25 = 0x7f0a0032;
        public static final int Text26 = 0x7f0a0047;
        public static final int Text27 = 0x7f0a003e;
        public static final int Text271 = 0x7f0a0052;
        public static final int Text28 = 0x7f0a0049;
        public static final int Text29 = 0x7f0a0040;
        public static final int Text3 = 0x7f0a0013;
        public static final int Text30 = 0x7f0a0043;
        public static final int Text32 = 0x7f0a004f;
        public static final int Text33 = 0x7f0a0026;
        public static final int Text34 = 0x7f0a0015;
        public static final int Text35 = 0x7f0a002d;
        public static final int Text36 = 0x7f0a0041;
        public static final int Text37 = 0x7f0a0010;
        public static final int Text38 = 0x7f0a0011;
        public static final int Text39 = 0x7f0a003c;
        public static final int Text4 = 0x7f0a001e;
        public static final int Text40 = 0x7f0a0021;
        public static final int Text42 = 0x7f0a0022;
        public static final int Text43 = 0x7f0a0023;
        public static final int Text44 = 0x7f0a002f;
        public static final int Text45 = 0x7f0a0044;
        public static final int Text46 = 0x7f0a0045;
        public static final int Text47 = 0x7f0a0012;
        public static final int Text48 = 0x7f0a0016;
        public static final int Text481 = 0x7f0a0051;
        public static final int Text482 = 0x7f0a0017;
        public static final int Text49 = 0x7f0a0024;
        public static final int Text50 = 0x7f0a001c;
        public static final int Text51 = 0x7f0a0020;
        public static final int Text52 = 0x7f0a0018;
        public static final int Text53 = 0x7f0a0019;
        public static final int Text54 = 0x7f0a002e;
        public static final int Text55 = 0x7f0a003f;
        public static final int Text56 = 0x7f0a000e;
        public static final int Text57 = 0x7f0a0029;
        public static final int Text571 = 0x7f0a0050;
        public static final int Text58 = 0x7f0a001d;
        public static final int Text61 = 0x7f0a0042;
        public static final int Text7 = 0x7f0a0014;
        public static final int Text8 = 0x7f0a002b;
        public static final int TextColor = 0x7f0a004a;
        public static final int TextMenu = 0x7f0a0053;
        public static final int Theme_Dialog_Translucent = 0x7f0a000b;
        public static final int White = 0x7f0a0038;
        public static final int WhiteBold = 0x7f0a0037;

        public style()
        {
        }
    }

    public static final class styleable
    {

        public static final int Carousel_Items = 3;
        public static final int Carousel_SelectedItem = 4;
        public static final int Carousel_UseReflection = 2;
        public static final int Carousel_android_animationDuration = 1;
        public static final int Carousel_android_gravity = 0;
        public static final int Carousel_maxQuantity = 7;
        public static final int Carousel_maxTheta = 5;
        public static final int Carousel_minQuantity = 6;
        public static final int Gallery1_android_galleryItemBackground = 0;
        public static final int Panel_animationDuration = 0;
        public static final int Panel_closedHandle = 4;
        public static final int Panel_linearFlying = 2;
        public static final int Panel_openedHandle = 3;
        public static final int Panel_position = 1;
        public static final int SmoothButton_transitionDrawable = 0;
        public static final int SmoothButton_transitionDrawableLength = 1;
        public static final int SmoothButton_transitionTextColorDown = 3;
        public static final int SmoothButton_transitionTextColorUp = 2;
        public static final int Carousel[] = {
            0x10100af, 0x1010112, 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int Gallery1[] = {
            0x101004c
        };
        public static final int Panel[] = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
        };
        public static final int SmoothButton[] = {
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e
        };

        public styleable()
        {
        }
    }


    public R()
    {
    }
}
