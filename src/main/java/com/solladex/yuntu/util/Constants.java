/*
 * Holds the constants shared across the app: integer codes for modes, types, levels and messages,
 * and string keys and names. Any interface field is implicitly public, static and final, so these
 * are compile-time constants. The compiler copies their values into each class that reads them, so
 * changing a value here only takes effect in those classes once they are recompiled. Code gets the
 * constants either by implementing this interface or by qualifying them with its name.
 */
package com.solladex.yuntu.util;

public interface Constants {

	/**
	 * This field has no public or final modifier, yet as an interface field it is still a public
	 * static final constant like every other field here.
	 */
	static String APIKEY = "YOUR_BAIDU_API_KEY";

	final static int CAMERA_MODE_HIGH_DEFINITION = 1;
	final static int CAMERA_MODE_ = 2;

	/**
	 * The three web view types use 0, 1 and 2, so they can be tested for equality but carry no
	 * order beyond these values.
	 */
	final static int WEBVIEW_TYPE_IN = 0;
	final static int WEBVIEW_TYPE_OUT = 1;
	final static int WEBVIEW_TYPE_NO = 2;

	/**
	 * The codes between 1001 and 1030 spread through this interface are distinct from one another,
	 * so any two of them can be told apart wherever they meet. A new code in this range must take
	 * a free value; 1007, 1008, 1009, 1012 and 1014 are still unused.
	 */
	final static int TAB_HOME_BTN = 1025;
	final static int TAB_FIND_BTN = 1026;
	final static int TAB_MSG_BTN = 1027;
	final static int TAB_USER_BTN = 1028;

	final static int SHARE_START = 1029;
	final static int COMMENT_MORE_NUM = 10;
	final static int COMMENT_REPLY = 1015;
	final static int PUSH_HIDDEN_PILLOWTALK_RAD_DIAN = 1016;
	final static int PUSH_HIDDEN_MYMES_RAD_DIAN = 1017;
	final static int NETWORK_CHANGE = 1018;
	final static int HOME_UPDATE=1019;
	final static int HOME_LISTVIEW_HEADER = 1020;
	final static int HOME_RETURN_NORMAL = 1021;
	final static int HOME_RETURN_SMALL = 1022;
	public static final int CORCERN_OTHER_SUC = 1023;
	public static final int CANCEL_OTHER_SUC = 1024;
	public static final int CHANNEL_CHANGE = 1030;

	/**
	 * The world types run without gaps from 0 to 9.
	 */
	final static int WORLD_TYPE_RECOMMEND = 0;
	final static int WORLD_TYPE_OFFCIAL = 1;
	final static int WORLD_TYPE_ACTIVE = 2;
	final static int WORLD_TYPE_USER = 3;
	final static int WORLD_TYPE_LABELS = 4;
	final static int WORLD_TYPE_NEARBY = 5;
	final static int WORLD_TYPE_NEWEST = 6;
	final static int WORLD_TYPE_BANNER = 7;
	final static int WORLD_TYPE_AIRPLANE = 8;
	final static int WORLD_TYPE_ACTIVELIST = 9;

	/**
	 * These values reuse 1 and 2, which the world types above and the camera modes also use, so an
	 * int alone doesn't show which set it belongs to.
	 */
	final static int WORLD_TPYE_ATLAS = 1;
	final static int WORLD_TPYE_INTERACTIVE = 2;
	final static int QR_SCAN = 10000;
	final static int PILLOWTALK_LEFT = 0;
	final static int PILLOWTALK_RIGHT = 1;
	final static int DELETE_TYPE = 1;
	final static int MAX_SUB_TEXT_NUM = 20;

	final static int UPLOAD_FILE_DONE = 1003;
	final static int UPLOAD_INIT_PROCESS = 1005;
	final static int UPLOAD_IN_PROCESS = 1006;
	final static int VOTE_YES = 1;
	/**
	 * The authentication levels cover 0 to 3 and are declared from highest to lowest value.
	 */
	final static int ADMIN_AUTHENTICATE = 3;
	final static int OFFICIAL_AUTHENTICATE = 2;
	final static int STAR_AUTHENTICATE = 1;
	final static int COMMON_AUTHENTICATE = 0;
	final static int REPORT_TYPE_OTHER = 2;
	final static int REPORT_TYPE_COPYRIGHT = 1;
	final static int REPORT_TYPE_SEX = 0;
	final static int PRE_LOAD_ITEM_REST_COUNT = 5;
	final static int PAGE_COUNT = 15;
	final static int RECOMMOND_PAGESIZE = 30;
	final static int IDETAIL_MAIN_ID = 0;

	public final static int LOADING_FRAME_AFTER_LOADING = 1013;

	/**
	 * Each process name starts with a colon. In an Android manifest's process attribute, that
	 * prefix names a process private to the application.
	 */
	public static final String BDSERVICE_PROCCESS_NAME = ":bdservice_v1";
	public final static String LOCATION_PROCCESS_NAME = ":remote";
	public static final String UMENGSERVICE_PROCCESS_NAME = ":umengService_v1";

	public final static String SRT_WEBVIEW_URL = "webview_url";

	/**
	 * A value stored or passed under one of these keys can only be read back under the exact same
	 * string. Renaming a constant changes nothing at run time, but editing its string does.
	 */
	public static final String SETTING_LOCATION = "location";
	public static final String SETTING_VOICE = "voice";
	public static final String SETTING_SHAKE = "shake";
	public static final String SETTING_COMMENT = "comment";
	public static final String SETTING_FAVO = "favo";
	public static final String SETTING_SUBS = "subs";
	public static final String SETTING_CHAT = "chat";

	public static final String MAIN_TAB_INDEX = "main_tab_index";
	public static final String SEARCH_TAB_INDEX = "search_tab_index";
	public static final String View_PAGER_CURRENT_INDEX = "PERSONAL_PAGE_CURRENT_INDEX";

	public static final String RECORD_ID = "record_id";
	public static final String SUB_TEXT_LOCX = "sub_text_locx";
	public static final String SUB_TEXT_LOCY = "sub_text_locy";

	final static int SELECT_TAG_LEAST_NUM = 3;
	final static int SELECT_PAGE_NUM = 10;

	final static int S_ACTION_EMPTY_DATA = 1001;
	final static int TO_UPLOAD_FILE = 1002;
	final static int TO_SELECT_PHOTO = 1004;


	final static int ACTION_HIDE_CHOOSE_TAG = 1011;
	final static int ACTION_MAINFRAME_LABLE_BUTTON_CLICK = 1010;

	/**
	 * The sticker types are distinct powers of two. A bitwise OR of them, such as 1 | 4 = 5, can
	 * still be split back into its parts.
	 */
	public static final int STICKER_TYPE_RECOMMENT = 1;
	public static final int STICKER_TYPE_NEW = 2;
	public static final int STICKER_TYPE_HOT = 4;


	public static final String VOTE_UUID = "vote_uuid";
	public static final String VOTE_TITLE = "vote_title";

	public static final String CHAT_USER_ID = "userId";
	public static final String THUMB_IMAGE_UP = "thumb_image_up";
	public static final String THUMB_IMAGE_DOWN = "thumb_image_down";
	public static final String NEWS_DETAIL_ID = "news_detail_id";
	public static final String USER_PHOTO_INFO = "user_photo_info";
	public static final String EDIT_LABEL = "edit_label";
	public static final String LABLE_CHOOSED = "lable_choosed";
	public static final String LABLE_UNCHOOSED = "lable_unchoosed";
	public static final String CHAT_GROUP_ID = "groupId";
	public static final String CHAT_IMAGE_URL = "iamge_url";
	public static final String CHAT_NICK_HEADIMG = "otherHeadimg";
	public static final String CHAT_NICK_NAME = "otherNickname";
	public static final String USER_PHOTO_INFO_ID = "user_photo_info_id";
	public static final String INTENT_EXTRE_BITMAP_ID = "bitmap_cache_id";
	public static final String VIDEO_FILENAME = "filename";
	public static final String VIDEO_URI = "playUrl";
	public static final String USER_LIST = "user_list";
	public static final String OUTSIDE_ENTRANCE = "outside_entrance";
	public static final String IDETAIL_INFO_ID = "idetail_info_id";
	public static final String WORLD_ALBUM_ID = "world_album_id";
	public static final String OTHER_CENTER_INFO_ID = "other_center_info";
	public static final String OBTAIN_PHOTO_BY_LABEL = "obtain_photo_by_label";
	public static final String OBTAIN_ACTIVE_BY_ID = "obtain_active_by_id";

	public static final String MENU_BG_URL = "menu_bg_url";

	public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
	public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";

	public static final String DETAIL_PHOTO_LIST = "detail_photo_list";
	public static final String DETAIL_PHOTO_POSITION = "detail_photo_position";
	/**
	 * These two keys differ from the plain ones around them because their values carry a dotted
	 * prefix.
	 */
	public static final String IMAGES_POSITION = "com.yuntu.social.imageposition";
	public static final String IMAGES_URLS = "com.yuntu.social.imageurls";

	public static final String IS_COMMENT_REPLY = "is_go_to";
	public static final String IS_LOGIN_SAVE = "issave";
	public static final String IS_EQUAL_TAG = "issame";

	public static final String THIRD_PLATFORM = "third_platform";
	public static final String LOGIN_FRAME_IS_OTHER_COMER = "login_frame_is_other_comer";
	/**
	 * This key is a String, not an int like QR_SCAN, so it has to be compared with equals rather
	 * than ==.
	 */
	public static final String QR_SCAN_ACTIVE = "10002";
}
