/*
 * Holds the app's fixed strings: environment labels, SDK app and slot identifiers, and endpoint
 * URLs built by joining a few base hosts to fixed paths. Every static final String here is a
 * compile-time constant, even when built with +, so Java copies its value into each class that
 * reads it, and changing a value means recompiling those readers too. WX_API is the only mutable
 * member: a single shared slot that stays null until some code assigns it. ITEM_WEBSOURCE_GRABS is
 * the only method, and it splices an id into a path when called. Many constants end in "/", "?" or
 * "=" so a segment or query value can be appended directly.
 */
package com.velvenia.neets.constant;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class ResourceConstants {
    /**
     * Environment has the same text as release below, so any equality check against beta, test or
     * release can only match release; switching environments means editing this literal and
     * recompiling.
     */
    public static final String Environment = "release";
    /**
     * The labels Environment is compared with; each value is its own lowercase field name.
     */
    public static final String beta = "beta";
    public static final String test = "test";
    public static final String release = "release";
    /**
     * The identifiers from here to WECHATAPI are plain literals, and none is derived from another
     * constant, so each can be edited alone.
     */
    public static final String TENCENTAPI = "YOUR_TENCENT_APP_ID";
    public static final String CSJ_ID = "YOUR_CSJ_APP_ID";
    public static final String CSJ_REWARD_ID = "YOUR_CSJ_REWARD_SLOT_ID";
    public static final String GDT_ID = "YOUR_GDT_APP_ID";
    public static final String GDT_KP_ID = "YOUR_GDT_SPLASH_SLOT_ID";
    public static final String GDT_PLAY_M3_ID = "YOUR_GDT_PLAY_SLOT_ID";
    public static final String GDT_SITE_PLAY_ID = "YOUR_GDT_SITE_PLAY_SLOT_ID";
    public static final String WECHATAPI = "YOUR_WECHAT_APP_ID";
    /**
     * WX_API is neither final nor initialized, so it reads as null until assigned; being static,
     * one IWXAPI reference is shared by the whole process, and a later assignment replaces it for
     * every reader.
     */
    public static IWXAPI WX_API;
    /**
     * Inlined into readers as the literal 2, so readers compiled earlier keep the old number after
     * an edit here.
     */
    public static final int freePosition = 2;
    public static final String SERVER_URL_BASE = "https://site.example/api";
    public static final String MC = "https://app.site.example/api";
    public static final String COMMUNITY_DETETAILS = MC+"/community/topic/";
    public static final String FEEDBACK = MC+"/community/feedback";
    public static final String NOTEDETAILS = MC+"/community/note/";
    /**
     * ITEM_TOPIC keeps a trailing slash for an appended segment, while ITEM_DETAIL_TOPIC is the
     * same path without it.
     */
    public static final String ITEM_TOPIC = MC+"/community/item/notes/";
    public static final String ITEM_DETAIL_TOPIC = MC+"/community/item/notes";
    /**
     * These item-series and item links are plain http literals on app.site.example and do not
     * derive from MC or NEW_SERVER_URL_BASE, so changing those bases leaves them unchanged.
     */
    public static final String RECOMMEND_LINK_NEW = "http://app.site.example/item-series/recommends/";
    public static final String RECOMMEND_ALL_LINK = "http://app.site.example/item-series/video-relate-links";
    public static final String ITEM_DETAIL_MESSAGE = "http://app.site.example/items/video-detail/";
    public static final String LIKESALL = MC+"/mc/msgs/likes";
    /**
     * FAVORITE_LIST and MY_HOUSE repeat SERVER_URL_BASE's text as a literal rather than
     * referencing it.
     */
    public static final String FAVORITE_LIST = "https://site.example/api"+"/col-videos/private-favorite-list";
    public static final String MY_HOUSE = "https://site.example/api"+"/col-videos/private-list";
    public static final String ITEM_AGGREGATION_LIST = "http://app.site.example/item-sources/";
    public static final String ITEM_SERIES_LIST = "http://app.site.example/item-series/home-page/";
    public static final String ITEM_SERIES_LSIT = "http://app.site.example/item-series/";

    public static final String NEW_API_LINK_SERIES = "http://app.site.example/item-series/relate-links/";
    /**
     * NEW_SERVER_URL_BASE has no "/api" segment, unlike SERVER_URL_BASE and MC.
     */
    public static final String NEW_SERVER_URL_BASE = "https://app.site.example";
    public static final String VIDEO_SHARE_URL = "http://www.download.example"+ "/app-download";
    public static String ITEM_WEBSOURCE_GRABS(String itemId){
        return NEW_SERVER_URL_BASE+"/full-texts/items/"+itemId+"/grab-datas";
    }
    public static final String NEW_MY_DESCRIBE = NEW_SERVER_URL_BASE+"/subscribe-logs";
    /**
     * COMMENT, NOTEDETAILS and DELETENOTE all resolve to MC + "/community/note/"; they are
     * separate fields, so editing one leaves the others unchanged.
     */
    public static final String COMMENT = MC+"/community/note/";
    public static final String RECOMMEND_LINK = "http://app.site.example/item-series/recommend-links/";
    public static final String NEW_DRAMA_RECOMENT = "http://app.site.example/jdd-col-item-pools";
    public static final String GRABDATAURL = "https://site.example"+"/api/vs/parsers/intercept";
    public static final String API_NEWWEBSEACH= "https://site.example"+"/api/full-text/grab-datas";
    public static final String API_WEB_SOURCE= "https://site.example"+"/api/full-text/videos/";
    public static final String NOTE_TYPE= MC+"/community/notes/type/";
    public static final String HOT_WORD= "https://site.example"+"/api/hotsearch/words";
    public static final String REGISTTATION_ID = "https://site.example"+"/api/users/bind/registration-id";
    public static final String UNBAND_ID = "https://site.example"+"/api/users/unbind/registration-id";
    public static final String API_CREATE_ITEM= "https://site.example"+"/api/col-videos/series";
    public static final String API_REACH_SERIES= "https://site.example"+"/api/videoSeries/watch";
    public static final String API_GET_ALLCATEGORY_URL= "https://site.example"+"/api/video/allCategories";
    public static final String API_DRAMA_LIST = "https://site.example"+"/api/col-videos-recommend/series";
    public static final String API_HOTVIDEO_LIST = "https://site.example"+"/api/col-videos-recommend/list-qualities";
    public static final String COL_VIDEOS_RECOMMEND = "https://site.example" + "/api/col-videos-recommend/other-favorite/";
    public static final String OTHER_CREATE = "https://site.example" + "/api/col-videos-recommend/other-create/";
    public static final String API_DRAMA_DETAIL = "https://site.example"+"/api/col-videos-recommend/detail";
    public static final String API_DRAMA_CREATE_DETAIL = "https://site.example"+"/api/col-videos/detail";
    public static final String SEACH_DRAMA = "https://site.example"+"/api/col-videos-recommend/query";
    public static final String API_ASEARCH_URL= "https://site.example"+"/api/video/asearch";
    public static final String API_SUBSCRIBER_VIDEO= "https://site.example"+"/api/subscriber";
    public static final String API_EARLIER_RECORD_URL= "https://site.example"+"/api/operateLog/morelogs";
    public static final String API_GETCREATE_LIST= "https://site.example"+"/api/col-videos/list";
    public static final String API_RECOMMEND_VIDEOLIST= "https://site.example"+"/api/col-videos-recommend/list";
    public static final String API_WATCHLOG= "https://site.example"+"/api/videoSeries/watchlogs";
    public static final String API_VIDEO_SERIES= "https://site.example"+"/api/videoSeries/list";
    /**
     * API_DAILY_RECOMMEND and API_SEARCHVIDEO_BY_TAG_URL resolve to the same
     * ".../api/video/searchByES" URL.
     */
    public static final String API_DAILY_RECOMMEND ="https://site.example"+"/api/video/searchByES";
    public static final String API_RECENTLYUPDATED="https://site.example"+"/api/videoSeries/recentlyUpdated";
    public static final String API_WXLOGIN="https://site.example"+"/api/wx/ios_app/callback";

    public static final String API_DELETE_LIST= "https://site.example" + "/api/col-videos/delete";
    public static final String API_CREATE_DRAMA= "https://site.example" + "/api/col-videos/create";
    public static final String API_UPDATE_DRAMA = "https://site.example" + "/api/col-videos/update";
    public static final String API_DELETE_ITEM = "https://site.example" + "/api/col-videos/remove-item";
    public static final String API_COLLECTION_DRAMA= "https://site.example" + "/api/col-videos/add-favorite";
    public static final String API_BIND_PHONE= "https://site.example" + "/api/register";
    public static final String API_SEARCHVIDEO_BY_KEYWORD_URL= "https://site.example" + "/api/hotsearch/list";
    public static final String API_SEARCHVIDEO_BY_TAG_URL= "https://site.example" + "/api/video/searchByES";
    public static final String API_MINE_UPLOADIMAGE_URL= "https://site.example" + "/api/users/updateAvter";
    public static final String API_MINE_MOBILELOGIN_URL= "https://site.example" + "/api/register/app-register";
    public static final String API_MINE_GETVALIDATECODE_URL= "https://site.example" + "/api/users/smses/login";
    public static final String API_MINE_FEEDBACK_URL= "https://site.example" + "/api/reportproblem/create-problem";
    public static final String API_MINE_UNBINDMOBILE_URL= "https://site.example" + "/api/register/unbind";
    public static final String API_MINE_EDITNICKNAME_URL= "https://site.example" + "/api/users/updateNickName";
    public static final String API_MINE_EDITSIGN_URL= "https://site.example" + "/api/users/updateSign";
    public static final String API_RECEPT_MESSAGE= "https://site.example" + "/api/users/syssetting/resume-push";
    public static final String API_STOP_MESSAGE= "https://site.example" + "/api/users/syssetting/stop-push";
    public static final String API_MARK_VIDEO_WATCHED= "https://site.example" + "/api/subscriber/reach";
    public static final String AIP_CANCLE_SUBSCRIBER= "https://site.example" + "/api/subscriber/cancle";
    public static final String API_MY_WATCHED_LIST_URL= "https://site.example" + "/api/video/reach";
    public static final String API_MY_SUBSCRIBE_LIST_URL= "https://site.example" + "/api/video/subscribe";
    public static final String API_MESSAGE_RECORD_URL= "https://site.example" + "/api/jmessage/list-messages";
    public static final String API_TODAY_RECORD_URL= "https://site.example" + "/api/operateLog/today";
    public static final String API_YESTERDAY_RECORD_URL= "https://site.example" + "/api/operateLog/yesterday";
    public static final String API_PREWEEK_RECORD_URL= "https://site.example" + "/api/operateLog/preweeklogs";
    public static final String API_CANCLE_VIDEO_WATCHED= "https://site.example" + "/api/video/reach/cancle";
    public static final String API_DELETE_FOOTPRINT = "https://site.example" + "/api/footprint-logs/batch-delete";
    public static final String API_VIDEO_SOURCE ="https://site.example" + "/api/videoSource/list";
    public static final String API_VIDEO_SOURCE_VSCOL ="https://site.example" + "/api/videoSource/vsCol";
    public static final String API_VIDEO_DETAIL = "https://site.example" + "/api/video/detail";
    public static final String API_CANCLE_COLLECTION ="https://site.example" + "/api/col-videos/remove-favorite";
    public static final String API_FOOTPRINT_LOG = "https://site.example" + "/api/footprint-logs/list";
    public static final String CANCLE_TO_TOP = "https://site.example" + "/api/videos/cancel-top";
    public static final String VIDEO_TO_TOP = "https://site.example" + "/api/videos/enable-top";
    /**
     * API_SHARE_H5 is only the http host, with no "/api" path.
     */
    public static final String API_SHARE_H5 = "http://site.example";
    public static final String API_CLEAR_FOOTPRINT = "https://site.example" + "/api/footprint-logs/clear";
    public static final String API_MARK_FOOTPRINT= "https://site.example" + "/api/footprint-logs/mark-footprintlog";
    /**
     * API_GRAB_THEMES and API_GRAB_THEME have identical values.
     */
    public static final String API_GRAB_THEMES="https://site.example" + "/api/full-text/grab-themes";
    public static final String API_GRAB_THEME="https://site.example" + "/api/full-text/grab-themes";
    public static final String MARK_RECENTLY= "https://site.example" + "/api/videoSeries/recently-watch";
    /**
     * The trailing slash expects a segment to be appended.
     */
    public static final String GET_RECENTLY_RRECORED= "https://site.example" + "/api/videoSeries/latest-watch/";
    /**
     * A literal on app.site.example, independent of both MARKET_URL and NEW_SERVER_URL_BASE.
     */
    public static final String GET_STORE_STATE= "https://app.site.example" + "/point/storeStatus";
    public static final String POINT_STATISTICS  ="https://log.site.example";
    public static final String INIT_API  = POINT_STATISTICS+"/init";
    public static final String ENTER_API  =  POINT_STATISTICS+"/pv/enter";
    public static final String EXIT_API  = POINT_STATISTICS+"/pv/exit";
    public static final String DURATION_API  =  POINT_STATISTICS+"/pv/duration";
    public static final String EVENT_API  =  POINT_STATISTICS+"/event";
    public static final String BLACK_WHITE= NEW_SERVER_URL_BASE+"/black-white";
    /**
     * MARKET_URL has the same text as NEW_SERVER_URL_BASE but is a separate field; MARKET_ACTION
     * and UPDATE_TIME follow this one only.
     */
    public static final String MARKET_URL  ="https://app.site.example";
    public static final String MARKET_ACTION = MARKET_URL+ "/actions/exec";
    public static final String CLEAR_AD = "https://site.example"+ "/api/domain-scripts/intercept";
    public static final String INIT_SCRIPT_URL  ="http://app.site.example"+"/init-scripts";
    public static final String BANNER  ="http://app.site.example"+"/banner-posters";
    /**
     * The trailing slash expects an appended segment, unlike BANNER and INIT_SCRIPT_URL.
     */
    public static final String ADVERSTANMENT  ="http://app.site.example"+"/open-screen-ads/";
    public static final String UPDATE_TIME  =MARKET_URL+"/online-durations/report";
    public static final String API_UPDATE  ="http://app.site.example"+"/app-versions/latest";
    public static final String BROADCASTS  =MC+"/mc/msgs/broadcasts";
    public static final String COMMENTSLIKE  =MC+"/community/comment/like/";
    /**
     * COMMUNITYTEST is MC itself, with no path added.
     */
    public static final String COMMUNITYTEST  =MC;
    public static final String LIKES  =MC+"/mc/msgs/likes";
    public static final String REPLIES  =MC+"/mc/msgs/replies";
    public static final String SUBSCRIBES  =MC+"/mc/msgs/subscribes";
    public static final String SETTINGS  =MC+"/mc/msgs/settings";
    public static final String COMMUNITY_HOME  =MC + "/community/home";
    /**
     * CLEAR and OPEN end with "/" for an appended segment; OPEN is the SETTINGS path plus that
     * slash.
     */
    public static final String CLEAR  =MC+"/mc/msgs/";
    public static final String OPEN  =MC+"/mc/msgs/settings/";
    public static final String DELETENOTE  =MC+"/community/note/";
    public static final String DELETENOTECOMMENT  =MC+"/community/comment/";
    public static final String HOTTOPIC  =MC+"/community/particpate-hot-topics";
    public static final String IINVOLVED  =MC+"/community/topic/particpate/note";
    public static final String IMAGES  =MC+"/community/images";
    /**
     * Ends with "?keyWord=" so a keyword is appended as the query value; nothing here encodes it,
     * so characters such as "&" or spaces must be encoded before appending.
     */
    public static final String KEYWORD  =MC+"/community/topics?keyWord=";

    public static final String NOTELIKECARD= MC+"/community/note/like";
    public static final String MYNOTES  =MC+"/community/user/detail_v2/";
    public static final String PAGING  =MC+"/community/note/comment/";
    public static final String PAGINGTOPIC  =MC+"/community/topic/paging/";
    public static final String PUBLISNOTE  =MC+"/community/note";
    /**
     * PUBLISNOTE2 is PUBLISNOTE's path with "_v2" added, a distinct endpoint, not a variant
     * parameter.
     */
    public static final String PUBLISNOTE2  =MC+"/community/note_v2";
    public static final String RECORDS  ="https://site.example"+"/api/video/subscribe-records/";
    public static final String REPLY  =MC+"/community/comment/";
    public static final String SHARE  =MC+"/community/note/share/";
    public static final String SPREAD  =MC+"/community/note/comment/spread/";
    public static final String SPREADALL  =MC+"/community/note/comment/spread/paging/";

    public static final String USERINFO="https://site.example"+"/api/users/userInfo/";

    /**
     * UPDATESEX and BIRTHDAY end with "=" so the value is appended directly as the query
     * parameter.
     */
    public static final String UPDATESEX="https://site.example"+"/api/users/updateSex?sex=";
    public static final String BIRTHDAY="https://site.example"+"/api/users/update/birthday?birthday=";
    /**
     * Ends with "?" so the first query pair is appended without a leading "&".
     */
    public static final String HOME_POST =MC+"/community/home/notes?";
    /**
     * UC_HOST is a bare host with no path, separate from the other bases.
     */
    public static final String UC_HOST = "https://uc.site.example";
    /**
     * The play-links URLs from here to URL_FOOT_URL_REDUCE follow NEW_SERVER_URL_BASE, except
     * URL_PROBLEM, which is a site.example "/api" literal.
     */
    public static final String URL_TOTAL = NEW_SERVER_URL_BASE+"/play-links/count-urls";
    public static final String URL_PLUS = NEW_SERVER_URL_BASE+"/play-links/plus-score";
    public static final String URL_FOOT_URL_PLUS = NEW_SERVER_URL_BASE+"/play-links/footurl-plus-score";
    public static final String URL_UNLIKE = NEW_SERVER_URL_BASE+"/play-links/unlike";
    public static final String URL_REDUCE =NEW_SERVER_URL_BASE+"/play-links/reduce-score";
    public static final String URL_PROBLEM= "https://site.example"+"/api/error/url/add";
    public static final String URL_FOOT_URL_REDUCE =NEW_SERVER_URL_BASE+"/play-links/footurl-reduce-score";
    /**
     * mzsm and yhxy are full page URLs on site.example with no "/api" segment.
     */
    public static final String mzsm="https://site.example/jddv-disclaimer";
    public static final String yhxy="https://site.example/jddv-user-protocol";

    public static final String API_COLLECTION_DRAMA_LIST="https://site.example"+"/api/col-videos/favorite-list";
    public static final String API_ADD_ITEM ="https://site.example"+"/api/col-videos/add-item";

}
