/*
 * Opens the app's screens. Each static method builds an explicit Intent for one target activity,
 * packs its arguments as extras, and calls startActivity on the given context. Apart from the
 * empty check on videoName, no argument is checked, so a null is passed through to the target as a
 * null extra. The three goVideoPlayActtivity overloads all open JddVideoPlayActivity. They differ
 * in the source data they pass and in the "from" string each one attaches, so the values of that
 * string must stay as they are.
 */
package com.velvenia.neets.activity.base.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velvenia.jdd.ui.CategoryActivity;
import com.velvenia.jdd.ui.ContactDeveloperActivity;
import com.velvenia.jdd.ui.JddResourceDetailActivity;
import com.velvenia.jdd.ui.MainFrameActivity;
import com.velvenia.jdd.ui.WatchLogsActivity;
import com.velvenia.neets.activity.community.AddTopicActivity;
import com.velvenia.neets.activity.community.MoreTopicActivity;
import com.velvenia.neets.activity.community.NoteActivity;
import com.velvenia.neets.activity.community.NoticeCenterActivity;
import com.velvenia.neets.activity.community.TopicDetailsActivity;
import com.velvenia.neets.activity.community.VideoNoteActivity;
import com.velvenia.neets.activity.detail.JddM3u8PlayActivity;
import com.velvenia.neets.activity.detail.JddVideoAllSourceActivity;
import com.velvenia.neets.activity.detail.JddVideoDetailActivity;
import com.velvenia.neets.activity.detail.JddVideoNoteActivity;
import com.velvenia.neets.activity.detail.JddVideoPlayActivity;
import com.velvenia.neets.activity.detail.ProblemWebviewActivity;
import com.velvenia.neets.activity.detail.model.PlayAbleSourcesBean;
import com.velvenia.neets.activity.detail.model.WebSourceBean;
import com.velvenia.neets.activity.inventory.AllSubscribeActivity;
import com.velvenia.neets.activity.inventory.DramaSheetActivity;
import com.velvenia.neets.activity.my.LoginActivity;
import com.velvenia.neets.activity.my.SmsCodeActivity;
import com.velvenia.neets.activity.personal.OthersInfoAcitviy;
import com.velvenia.neets.activity.personal.PersonalActivity;
import com.velvenia.neets.activity.search.SearchCommunityActivity;
import com.velvenia.neets.activity.search.SearchCommunityResultActivity;
import com.velvenia.neets.activity.search.SearchVideoActivity;

import java.util.ArrayList;

/**
 * Static helpers that start screens. Each extra key is case-sensitive and must match the key the
 * target activity reads, for example "VideoId" here and "itemId" elsewhere. Only
 * goVideoDetailActivityNewTask adds FLAG_ACTIVITY_NEW_TASK. The others need an Activity context, because
 * Android rejects starting an activity from other contexts without that flag.
 */
public class IntentJump {

    //******************************************************JDD**********************************************************************

    //去主界面 tab
    public static void goMainActivity(Context context, int tab) {
        // The tab index is passed through without a range check.
        context.startActivity(new Intent(context, MainFrameActivity.class)
                .putExtra("CURRENT_TAB", tab));
    }

    //去搜索页
    public static void goSearchVideoActivity(Context context) {
        // Same as the one-line Intent constructor used elsewhere, just written with setClass.
        Intent intent = new Intent();
        intent.setClass(context, SearchVideoActivity.class);
        context.startActivity(intent);
    }

    //去分类页
    public static void goCategoryActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CategoryActivity.class);
        context.startActivity(intent);
    }

    //去剧单
    public static void goDramaSheetActivity(Context context, String id, String flg) {
        // These keys are upper case ("ID", "FLG"), unlike the lower-case keys most other screens
        // use.
        context.startActivity(new Intent(context, DramaSheetActivity.class)
                .putExtra("ID", id)
                .putExtra("FLG", flg));
    }

    //去所有订阅
    public static void goAllSubscribeActivity(Context context) {
        context.startActivity(new Intent(context, AllSubscribeActivity.class));
    }

    /**
     * 去影视详情
     *
     * @param context
     */
    public static void goVideoDetailActivity(Context context, String itemId, String videoName) {
        Intent intent = new Intent(context, JddVideoDetailActivity.class);
        intent.putExtra("VideoId", itemId);
        // A null or empty name is replaced with "", so the detail screen never gets a null
        // VideoName.
        intent.putExtra("VideoName", TextUtils.isEmpty(videoName) ? "" : videoName);
        context.startActivity(intent);
    }

    /**
     * Besides the new-task flag, CLEAR_TOP makes the launch reuse a JddVideoDetailActivity already
     * in the target task and closes the activities above it, rather than stacking a second copy.
     */
    public static void goVideoDetailActivityNewTask(Context context, String itemId, String videoName) {
        Intent intent = new Intent(context, JddVideoDetailActivity.class);
        intent.putExtra("VideoId", itemId);
        intent.putExtra("VideoName", TextUtils.isEmpty(videoName) ? "" : videoName);
        // setFlags replaces every flag on the Intent instead of adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 去所有资源
     *
     * @param context
     * @param itemId
     * @param name
     */
    public static void goJddVideoAllSourceActivity(Context context, String itemId, String name) {
        Intent intent = new Intent(context, JddVideoAllSourceActivity.class);
        // The item id travels under "itemId" here, not the "VideoId" key the detail screen uses.
        intent.putExtra("itemId", itemId);
        intent.putExtra("videoName", name);
        context.startActivity(intent);
    }

    /**
     * 去播放（series播放）
     *
     * @param context
     * @param itemId
     * @param itemName
     * @param seriesId
     */
    public static void goVideoPlayActtivity(Context context, String itemId, String itemName, String seriesId) {
        Intent intent = new Intent(context, JddVideoPlayActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("itemName", itemName);
        intent.putExtra("seriesId", seriesId);
        // "Series" marks this launch as carrying a seriesId, not a lineId or a series bean.
        intent.putExtra("from", "Series");
        context.startActivity(intent);
    }

    /**
     * 去播放（所有资源）
     *
     * @param context
     * @param itemId
     * @param itemName
     */
    public static void goVideoPlayActtivity(Context context, String itemId, String itemName, String lineId,
                                            int lineType) {
        Intent intent = new Intent(context, JddVideoPlayActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("itemName", itemName);
        intent.putExtra("lineId", lineId);
        // This is an int extra, so the player has to read it with getIntExtra.
        intent.putExtra("lineType", lineType);
        // The tag is spelled "allresouorces" exactly as written, and the receiving comparison has
        // to match that spelling.
        intent.putExtra("from", "allresouorces");
        context.startActivity(intent);
    }

    /**
     * 去播放（web source）
     *
     * @param context
     * @param itemId
     * @param itemName
     * @param seriesBean
     */
    public static void goVideoPlayActtivity(Context context, String itemId, String itemName,
                                            WebSourceBean.ListBean.ThemesBean.SeriesBean seriesBean) {
        Intent intent = new Intent(context, JddVideoPlayActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("itemName", itemName);
        // The bean is stored in the Intent by putExtra, which only compiles because SeriesBean is
        // Parcelable or Serializable. It is marshalled across processes rather than shared by
        // reference.
        intent.putExtra("series", seriesBean);
        // The tag is spelled "webource" exactly as written.
        intent.putExtra("from", "webource");
        context.startActivity(intent);
    }

    /**
     * 去m3u8视频播放页面
     *
     * @param context
     */
    public static void goJddM3u8PlayActivity(Context context,
                                             ArrayList<PlayAbleSourcesBean.ResourceListBean> resourceList,
                                             String path, String itemId, String itemName, String itemType,
                                             String videoPic) {
        Intent intent = new Intent(context, JddM3u8PlayActivity.class);
        // The whole list is parcelled into the Intent, so a very long list counts against the
        // Binder transaction size limit when the activity starts.
        intent.putParcelableArrayListExtra("list", resourceList);
        // The path argument travels under the key "title".
        intent.putExtra("title", path);
        intent.putExtra("itemId", itemId);
        intent.putExtra("itemName", itemName);
        intent.putExtra("itemType", itemType);
        intent.putExtra("videoPic", videoPic);
        context.startActivity(intent);
    }

    /**
     * 去m3u8视频播放页面
     *
     * @param context
     */
    public static void goJddM3u8PlayActivity(Context context, String localId, String path, String itemId, String itemName,
                                             String itemType) {
        Intent intent = new Intent(context, JddM3u8PlayActivity.class);
        // This overload sends a localId instead of a resource list, and it sends no videoPic
        // extra.
        intent.putExtra("localId", localId);
        intent.putExtra("title", path);
        intent.putExtra("itemId", itemId);
        intent.putExtra("itemName", itemName);
        intent.putExtra("itemType", itemType);
        context.startActivity(intent);
    }

    /**
     * 去影视笔记界面
     *
     * @param context
     * @param id
     * @param name
     */
    public static void goJddVideoNoteActivity(Context context, String id, String name) {
        Intent intent = new Intent(context, JddVideoNoteActivity.class);
        intent.putExtra("itemId", id);
        intent.putExtra("itemName", name);
        context.startActivity(intent);
    }

    /**
     * 大图查看
     *
     * @param context
     */
    public static void goBigPicActivity(Context context, ArrayList<String> list, int currentItem) {
        // The list and index keys must match what BigPicActivity reads. The index is an int extra.
        context.startActivity(new Intent(context, BigPicActivity.class).putStringArrayListExtra("list", list)
                .putExtra("index", currentItem));
    }

    /**
     * 去资源查看
     *
     * @param context
     * @param pageId
     */
    public static void goJddResourceDetailActivity(Context context, String pageId, String name) {
        // The page id and name use the upper-case keys "ID" and "NAME".
        context.startActivity(new Intent(context, JddResourceDetailActivity.class).putExtra("ID", pageId).putExtra("NAME", name));
    }

    /**
     * 去搜索社区
     *
     * @param context
     */
    public static void goSearchCommunityActivity(Context context) {
        context.startActivity(new Intent(context, SearchCommunityActivity.class));
    }

    /**
     * 去搜索社区结果
     *
     * @param context
     */
    public static void goSearchCommunityResultActivity(Context context, String key) {
        // Both this method and goMoreTopicActivity pass their string under "key".
        context.startActivity(new Intent(context, SearchCommunityResultActivity.class)
                .putExtra("key", key));
    }

    /**
     * 去更多
     *
     * @param context
     */
    public static void goMoreTopicActivity(Context context, String key) {
        context.startActivity(new Intent(context, MoreTopicActivity.class)
                .putExtra("key", key));
    }

    /**
     * 去话题详情
     *
     * @param context
     */
    public static void goTopicDetailsActivity(Context context, int topicId) {
        // The topic id stays an int here, while note ids below are turned into strings.
        context.startActivity(new Intent(context, TopicDetailsActivity.class)
                .putExtra("TopicId", topicId));
    }

    /**
     * 帖子/视频
     *
     * @param context
     */
    public static void goNoteActivity(Context context, int noteId, int position) {
        // The note id is converted to a String, so 42 arrives as "42" and must be read with
        // getStringExtra. The position stays an int.
        context.startActivity(new Intent(context, NoteActivity.class)
                .putExtra("noteId", noteId + "")
                .putExtra("position", position));
    }

    /**
     * 视频笔记详情
     *
     * @param context
     */
    public static void goVideoNoteActivity(Context context, int noteId, int position) {
        context.startActivity(new Intent(context, VideoNoteActivity.class)
                .putExtra("noteId", noteId + "")
                .putExtra("position", position));
    }

    /**
     * 视频笔记详情 for result
     *
     * @param context
     */
    public static void goVideoNoteActivityForResult(Activity context, int noteId, int position, int req) {
        // This call needs an Activity because startActivityForResult lives on Activity. The result
        // comes back to that activity's onActivityResult along with the req code.
        context.startActivityForResult(new Intent(context, VideoNoteActivity.class)
                .putExtra("noteId", noteId + "")
                .putExtra("position", position), req);

    }

    /**
     * 添加话题
     */
    public static void goAddTopicActivity(Context ctx, String name) {
        ctx.startActivity(new Intent(ctx, AddTopicActivity.class)
                .putExtra("name", name));
    }

    //******************************************************Community**********************************************************************

    /**
     * 去登录
     *
     * @param ctx
     */
    public static void goLoginActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, LoginActivity.class));
    }

    /**
     * 去我的
     *
     * @param ctx
     */
    public static void goPersonalActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, PersonalActivity.class));
    }

    /**
     * 其他用户信息的界面
     *
     * @param ctx
     */
    public static void goOthersInfoAcitviy(Context ctx, String id, String avter, String username) {
        Intent intent = new Intent(ctx, OthersInfoAcitviy.class);
        Bundle bundle = new Bundle();
        // The extras are gathered in a Bundle and merged in with putExtras, which gives the same
        // keys as separate putExtra calls.
        bundle.putString("updateUserId", id);
        bundle.putString("avter", avter);
        bundle.putString("updateUserName", username);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    /**
     * 验证码
     */
    public static void goSmsCodeActivity(Context ctx, String mobile, String randomKey, long timeLeft) {
        // timeLeft is stored as a long, so the code screen must read it with getLongExtra. Reading
        // it with getIntExtra returns the default value instead.
        ctx.startActivity(new Intent(ctx, SmsCodeActivity.class)
                .putExtra("mobile", mobile)
                .putExtra("randomKey", randomKey)
                .putExtra("timeLeft", timeLeft));
    }

    /**
     * 消息公告
     */
    public static void goNoticeCenterActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, NoticeCenterActivity.class));
    }

    /**
     * 联系开发者
     */
    public static void goContactDeveloperActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, ContactDeveloperActivity.class));
    }

    /**
     * 观看历史
     */
    public static void goWatchLogsActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, WatchLogsActivity.class));
    }

    /**
     * 常见问题
     */
    public static void goProblemWebviewActivity(Context ctx, String url, String title) {
        Intent intent = new Intent(ctx, ProblemWebviewActivity.class);
        // The URL and title use the mixed-case keys "URL" and "Title".
        intent.putExtra("URL", url);
        intent.putExtra("Title", title);
        ctx.startActivity(intent);
    }
}
