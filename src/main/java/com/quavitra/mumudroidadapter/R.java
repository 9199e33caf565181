package com.quavitra.mumudroidadapter;

public final class R {
    private R() {}

    public static final class drawable {

        public static final int bg_quavitra_ad_click = 0x7f08007a;

        public static final int bg_quavitra_ad_subtitle = 0x7f08007b;

        public static final int bg_quavitra_panel = 0x7f08007c;

        public static final int bg_quavitra_panel_img = 0x7f08007d;

        public static final int bg_quavitra_start_page_circle = 0x7f08007e;

        public static final int bg_quavitra_state_default = 0x7f08007f;

        public static final int bg_quavitra_state_pressed = 0x7f080080;

        public static final int ic_quavitra_ads_arrow = 0x7f0800bd;

        public static final int ic_quavitra_ads_close = 0x7f0800be;

        public static final int ic_quavitra_ads_close_gray = 0x7f0800bf;

        public static final int ic_quavitra_ads_star = 0x7f0800c0;

        public static final int ic_quavitra_baseline_close_24 = 0x7f0800c1;

        public static final int quavitra_ads_progress_bar = 0x7f080110;

        public static final int selector_quavitra_btn = 0x7f08015f;

        private drawable (){
        }

    }

    public static final class id {

        public static final int adopen = 0x7f090059;

        public static final int adpic = 0x7f09005a;

        public static final int adtip = 0x7f09005b;

        public static final int close = 0x7f0900c5;

        public static final int downloads_desc = 0x7f0900f6;

        public static final int img = 0x7f09014f;

        public static final int iv_close = 0x7f09016e;

        public static final int pb_loading = 0x7f090220;

        public static final int price_desc = 0x7f090230;

        public static final int rating_desc = 0x7f090251;

        public static final int right_layout = 0x7f090263;

        public static final int sales_desc = 0x7f09026c;

        public static final int subtitle = 0x7f0902c2;

        public static final int title = 0x7f0902e9;

        public static final int tv_title = 0x7f090338;

        public static final int webview = 0x7f090354;

        private id (){
        }

    }

    public static final class layout {

        public static final int activity_quavitra_interstitial = 0x7f0c0033;

        public static final int activity_quavitra_webview = 0x7f0c0034;

        public static final int layout_quavitra_banner_320x60 = 0x7f0c0064;

        public static final int layout_quavitra_splash = 0x7f0c0065;

        private layout (){
        }

    }

    public static final class string {

        public static final int quavitra_adclick_name = 0x7f1200e9;

        public static final int quavitra_adtip = 0x7f1200ea;

        public static final int quavitra_buy = 0x7f1200eb;

        public static final int quavitra_download = 0x7f1200ec;

        public static final int quavitra_open = 0x7f1200ed;

        public static final int quavitra_skip = 0x7f1200ee;

        private string (){
        }

    }

    public static final class style {
        public static final int quavitra_ads_TranslucentTheme = 0x7f1304b7;

        private style (){
        }

    }
}
