package jp.co.ralsafen.nsdev.kanjigradeappslibrary;

public final class R {
    private R() {}

    public static final class drawable {
		public static final int sousyoconverter=2131165811;
		public static final int sousyoconverter2=2131165812;
		public static final int learnsousyo=2131165766;
		public static final int learnsousyo2=2131165767;
    	public static final int reisyoconverter=2131165805;
    	public static final int reisyoconverter2=2131165806;
    	public static final int gyousyoconverter=2131165696;
    	public static final int gyousyoconverter2=2131165697;
		public static final int syotaiconverter=2131165819;
		public static final int syotaiconverter2=2131165820;
		public static final int mouhitsuconverter=2131165768;
		public static final int mouhitsuconverter2=2131165769;
    	
		public static final int next=2131165787;
		
        public static final int kanjiquizn1afree=2131165703;
        public static final int kanjiquizn1bfree=2131165704;
        public static final int kanjiquizn1cfree=2131165705;
        public static final int kanjiquizn1dfree=2131165706;
        public static final int kanjiquizn1efree=2131165707;
        public static final int kanjiquizn1ffree=2131165708;
        public static final int kanjiquizn1gfree=2131165709;
        public static final int kanjiquizn1hfree=2131165710;
        public static final int kanjiquizn1ifree=2131165711;
        public static final int kanjiquizn1jfree=2131165712;
        public static final int kanjiquizn1kfree=2131165713;
        public static final int kanjiquizn1lfree=2131165714;
        public static final int kanjiquizn2afree=2131165715;
        public static final int kanjiquizn2bfree=2131165716;
        public static final int kanjiquizn2cfree=2131165717;
        public static final int kanjiquizn2dfree=2131165718;
        public static final int kanjiquizn3afree=2131165719;
        public static final int kanjiquizn3bfree=2131165720;
        public static final int kanjiquizn3cfree=2131165721;
        public static final int kanjiquizn3dfree=2131165722;
        public static final int kanjiquizn3efree=2131165723;
        public static final int kanjiquizn4afree=2131165724;
        public static final int kanjiquizn4bfree=2131165725;
        public static final int kanjiquizn5free=2131165726;
        public static final int kanjistrokeshl1free=2131165729;
        public static final int kanjistrokeshl2free=2131165730;
        public static final int kanjistrokeshl3free=2131165731;
        public static final int kanjistrokeshl4free=2131165732;
        public static final int kanjistrokeshl5free=2131165733;
        public static final int kanjistrokeshl6free=2131165734;
        public static final int kanjistrokeshl7free=2131165735;
        public static final int kanjistrokeshl8free=2131165736;
        public static final int kanjistrokeshl9free=2131165737;
        public static final int kanjistrokesquizn1afree=2131165738;
        public static final int kanjistrokesquizn1bfree=2131165739;
        public static final int kanjistrokesquizn1cfree=2131165740;
        public static final int kanjistrokesquizn2free=2131165741;
        public static final int kanjistrokesquizn3free=2131165742;
        public static final int kanjistrokesquizn4free=2131165743;
        public static final int kanjistrokesquizn5free=2131165744;
        public static final int kanjistrokestest1free=2131165745;
        public static final int kanjistrokestest2free=2131165746;
        public static final int kanjistrokestest3free=2131165747;
        public static final int kanjistrokestest4free=2131165748;
        public static final int kanjistrokestest5free=2131165749;
        public static final int kanjistrokestest6free=2131165750;
        public static final int kanjistrokestest7free=2131165751;
        public static final int kanjistrokestest8free=2131165752;
        public static final int kanjistrokestest9free=2131165753;
        public static final int kanjisousyoquizfree=2131165727;
        public static final int kanjisousyoquizfree2=2131165728;
        public static final int kanjitest01free=2131165754;
        public static final int kanjitest02afree=2131165755;
        public static final int kanjitest02bfree=2131165756;
        public static final int kanjitest03afree=2131165757;
        public static final int kanjitest03bfree=2131165758;
        public static final int kanjitest04afree=2131165759;
        public static final int kanjitest04bfree=2131165760;
        public static final int kanjitest05afree=2131165761;
        public static final int kanjitest05bfree=2131165762;
        public static final int kanjitest06afree=2131165763;
        public static final int kanjitest06bfree=2131165764;
        public static final int nijijyukugofree=2131165789;
        public static final int nijijyukugobottomfree=2131165788;
        public static final int nijijyukugotopfree=2131165790;
        public static final int sanjijyukugofree=2131165807;
        public static final int yojijyukugotestfree=2131165823;
        public static final int sousyokanjipuzzlefree=2131165813;
        public static final int sousyonijijyukugofree=2131165815;
        public static final int sousyonijijyukugobottomfree=2131165814;
        public static final int sousyonijijyukugotopfree=2131165816;
        public static final int sousyosanjijyukugofree=2131165817;
        public static final int sousyoyojijyukugotestfree=2131165818;
        public static final int hiraganakatakanatestfree=2131165698;
        public static final int hiraganavoicetestfree=2131165699;
        public static final int katakanavoicetestfree=2131165765;
        public static final int kanjipuzzlefree=2131165702;
        public static final int kanji4fontslist=2131165701;
        public static final int nsdev_apps_line_bg=2131165803;
        public static final int nsdev_apps_line_bg_title=2131165804;

        private drawable() {}
    }
    
    public static final class id {
        public static final int ll_nsdev_apps = 	 			2131230865;
        public static final int tv_nsdev_apps_title = 	 		2131231006;
        public static final int tv_nsdev_apps_series = 	 		2131231005;
        public static final int iv_nsdev_apps_icon = 	 		2131230855;
        public static final int tv_nsdev_apps_name = 	 		2131231004;
        public static final int tv_nsdev_apps_free = 	 		2131231003;
        public static final int listview_nsdev_apps = 		 	2131230862;
        
        public static final int btn_menu = 					2131230785;
        public static final int mainLayout = 				2131230871;
        public static final int ImageView01 = 				2131230740;

        private id() {}
    }
    
    public static final class layout {
        public static final int nsdev_apps = 	        2131361846;
        public static final int nsdev_apps_line = 	    2131361847;

        private layout() {}
     }
    
    public static final class string {
        public static final int layout_nsdev_apps_title = 2131558499;

        private string() {}
	}
    
    public static final class color {
        public static final int KGAL_black=2131034114; // 黒色
        public static final int KGAL_white=2131034120; // 白色
        public static final int KGAL_colorPrimary = 2131034117;               // 見出し用の配色
        public static final int KGAL_colorPrimaryDark = 2131034118;       // 見出し用の補助色
        public static final int KGAL_colorAccent = 2131034115;                 // アクセント色
        public static final int KGAL_colorListBG = 2131034116;     				// リスト背景色（メニュー画面）
        public static final int KGAL_colorTitle = 2131034119;     				// リストタイトルテキスト色
        public static final int KGAL_List_free = 2131034112;     					// リストメッセージ色
        public static final int KGAL_List_name = 2131034113;     					// リスト項目テキスト色

        private color() {}
    }
    
    public static final class array {
        public static final int nsdev_apps = 					2130837509;

        private array() {}
    }
    
}
