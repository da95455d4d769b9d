package org.ixtero;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_mobile_network=0x7f020000;
        public static final int ic_tab_apps=0x7f020001;
        public static final int ic_tab_apps_white=0x7f020002;
        public static final int ic_tab_graph=0x7f020003;
        public static final int ic_tab_graph_white=0x7f020004;
        public static final int ic_tab_setting=0x7f020005;
        public static final int ic_tab_setting_white=0x7f020006;
        public static final int ic_wifi=0x7f020007;
        public static final int icon=0x7f020008;
    }
    public static final class id {
        public static final int editServerName=0x7f070018;
        public static final int editServerPort=0x7f07001b;
        public static final int editTextPassword=0x7f070013;
        public static final int editTextUserName=0x7f070010;
        public static final int editTextrecipientEmail=0x7f070015;
        public static final int emailCheckBox=0x7f07000d;
        public static final int fromDate=0x7f07001e;
        public static final int imgIcon=0x7f070002;
        public static final int lblAppIcon=0x7f070007;
        public static final int lblAppName=0x7f070008;
        public static final int lblNetworkName=0x7f070006;
        public static final int lblbytesreceived=0x7f070009;
        public static final int lblbytessent=0x7f07000a;
        public static final int linearLayout1=0x7f07000c;
        public static final int linearLayout2=0x7f07000e;
        public static final int linearLayout3=0x7f070011;
        public static final int linearLayout4=0x7f070016;
        public static final int linearLayout5=0x7f070019;
        public static final int linearLayout6=0x7f07001c;
        public static final int maintable=0x7f070001;
        public static final int recipientEmail=0x7f070014;
        public static final int revert=0x7f070021;
        public static final int save=0x7f070020;
        public static final int scroller=0x7f07000b;
        public static final int table_scroll=0x7f070000;
        public static final int toDate=0x7f07001f;
        public static final int txtAppName=0x7f070003;
        public static final int txtbytesreceived=0x7f070004;
        public static final int txtbytessent=0x7f070005;
        public static final int viewBillingCycle=0x7f07001d;
        public static final int viewPassword=0x7f070012;
        public static final int viewServerName=0x7f070017;
        public static final int viewServerPort=0x7f07001a;
        public static final int viewUserName=0x7f07000f;
    }
    public static final class string {
        public static final int appWhatsNew=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int background_color=0x7f060009;
        public static final int close=0x7f060001;
        public static final int editor_label_appname=0x7f060003;
        public static final int editor_label_data_received=0x7f060004;
        public static final int editor_label_data_sent=0x7f060005;
        public static final int helpWhatsNew=0x7f06000a;
        public static final int menu_mobile=0x7f060007;
        public static final int menu_reset=0x7f060008;
        public static final int menu_wifi=0x7f060006;
    }
    public static final class array {
        public static final int sorting=0x7f050000;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }

    public static final class layout {
        public static final int application_body=0x7f030000;
        public static final int application_header=0x7f030001;
        public static final int graph=0x7f030002;
        public static final int settings=0x7f030003;
        public static final int tablayout=0x7f030004;
    }
}
