/*
 * Declares the app's Retrofit endpoints, one annotated method per HTTP request, each returning an
 * RxJava Observable of the response bean. Retrofit builds the implementation from the annotations.
 * @Path values fill the braces in the relative URL, @Query values are appended as query
 * parameters, and @Body sends a ready-made okhttp RequestBody as is. Relative paths resolve
 * against the base URL given when the Retrofit instance is built. The returned Observables are
 * lazy, so no request goes out until something subscribes.
 */
package com.velvenia.neets.activity.base.api;

import com.google.gson.JsonObject;
import com.velvenia.jdd.bean.BannerAndListBean;
import com.velvenia.jdd.bean.DownloadCountBean;
import com.velvenia.jdd.bean.DownloadPositionListBean;
import com.velvenia.jdd.bean.TextTemplatesBean;
import com.velvenia.jdd.bean.WatchLogsBean;
import com.velvenia.neets.activity.community.model.QiniuToken;
import com.velvenia.neets.activity.detail.model.AllSourceBean;
import com.velvenia.neets.activity.detail.model.ItemDetailBean;
import com.velvenia.neets.activity.detail.model.JddVideoAllNoteBean;
import com.velvenia.neets.activity.detail.model.JddVideoNoteBean;
import com.velvenia.neets.activity.detail.model.PlayAbleSourcesBean;
import com.velvenia.neets.activity.detail.model.PlayResourcesBean;
import com.velvenia.neets.activity.detail.model.SeriesBean;
import com.velvenia.neets.activity.detail.model.WebSourceBean;
import com.velvenia.neets.activity.detail.model.YouLikeBean;
import com.velvenia.neets.model.BannerBean;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.LoginBean;
import com.velvenia.neets.model.NewsBean;
import com.velvenia.neets.model.PlayStatementBean;
import com.velvenia.neets.model.ResourceItemBean;
import com.velvenia.neets.model.ResourceItemListBean;
import com.velvenia.neets.model.SysDictionaryBean;
import com.velvenia.neets.model.UpdateBean;
import com.velvenia.neets.model.UserBean;
import com.velvenia.neets.model.communitybean.NoteDetailsBean;
import com.velvenia.neets.model.communitybean.SearchHotTopicBean;
import com.velvenia.neets.model.communitybean.SearchNoteBean;
import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.model.communitybean.TopicHomeBean;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.model.result.HotListBean;
import com.velvenia.neets.model.result.ValidateCodeResult;
import com.velvenia.neets.model.result.VideoSriesResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * Pairs with unBindPush, which sends a body to the same path with DELETE instead of POST.
     */
    @POST("users/registration-id")
    Observable<BaseMsgBean> bindPush(@Body RequestBody body);

    /**
     * Favoriting and unfavoriting use two different POST paths rather than one path with two HTTP
     * methods.
     */
    @POST("col-videos/remove-favorite/{id}")
    Observable<BaseMsgBean> cancelCollectDrama(@Path("id") String id);

    /**
     * Same path as likeNote. The HTTP method alone decides whether the like is added (POST) or
     * removed (DELETE).
     */
    @DELETE("community/note/like/{id}")
    Observable<BaseMsgBean> cancelLikeNote(@Path("id") String id);

    /**
     * Both subscribe and cancleSubscribe are plain GETs with the video id in the path, and both
     * wrap their answer in BaseResult<String>.
     */
    @GET("subscriber/cancle/{videoId}")
    Observable<BaseResult<String>> cancleSubscribe(@Path("videoId") String videoId);

    /**
     * All four path values are encoded by Retrofit, so a slash inside an id cannot add a path
     * segment. With itemId "12", lineId "3", currSeriesNum "5", lineType 1 and platform "p", the
     * request goes to items/12/lines/3/resources/series/5/{opType}?lineType=1&platform=p.
     */
    @GET("items/{itemId}/lines/{lineId}/resources/series/{currSeriesNum}/{opType}")
    Observable<PlayResourcesBean> changeSeries(@Path("itemId") String itemId, @Path("lineId") String lineId,
            @Path("currSeriesNum") String currSeriesNum, @Path("opType") String opType,
            @Query("lineType") int lineType, @Query("platform") String platform);

    @DELETE("jdd-watch-logs/clear")
    Observable<BaseMsgBean> clearWatchLogs();

    @POST("col-videos/add-favorite/{id}")
    Observable<BaseMsgBean> collectDrama(@Path("id") String id);

    @POST("community/v3/notes")
    Observable<BaseMsgBean> commitNote(@Body RequestBody body);

    @DELETE("community/note/{id}")
    Observable<BaseMsgBean> deleteNote(@Path("id") String id);

    @POST
    Observable<BannerBean> demo(@Body RequestBody body);

    @POST("community/feedback")
    Observable<BaseMsgBean> feedback(@Body RequestBody body);

    /**
     * Because limit is a primitive int, it is always sent, even when it is 0.
     */
    @GET("items/{itemId}/playable-sources/resources")
    Observable<List<PlayAbleSourcesBean>> getAllPlayable(@Path("itemId") String itemId, @Query("limit") int limit);

    @GET("items/{itemId}/lines/{lineId}/resources")
    Observable<PlayResourcesBean> getAllResources(@Path("itemId") String itemId, @Path("lineId") String lineId,
            @Query("lineType") int lineType, @Query("platform") String platform);

    @GET("items/{itemId}/lines")
    Observable<List<AllSourceBean>> getAllSource(@Path("itemId") String itemId, @Query("platform") String platform);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segments
     * in the base URL are dropped for this call only.
     */
    @GET("/full-texts/items/{itemId}/grab-datas")
    Observable<WebSourceBean> getAllWebSource(@Path("itemId") String itemId, @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize, @Query("seriesSize") int seriesSize, @Query("themeSize") int themeSize);

    /**
     * Any of the four String parameters passed as null is left out of the query string, while the
     * four int parameters are always sent.
     */
    @GET("jdd-homepage")
    Observable<BannerAndListBean> getBannerAndList(@Query("country") String country, @Query("subtype") String subtype,
            @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("itemSize") int itemSize,
            @Query("total") int total, @Query("bucketSortRule") String bucketSortRule,
            @Query("indexStartRule") String indexStartRule);

    @GET("play-resources/cache-positions/available-count")
    Observable<DownloadCountBean> getDownloadCount();

    @GET("play-resources/cache-positions/available")
    Observable<List<DownloadPositionListBean>> getDownloadList();

    @GET("community/hot-topic")
    Observable<List<SearchHotTopicBean>> getHotTopic();

    @GET("toutiao-ali/index")
    Observable<NewsBean> getNews(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("community/note/comment/paging/{id}")
    Observable<NoteDetailsBean> getNoteComments(@Path("id") String id, @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * The query string is fixed inside the path, so this call always fetches page 1 with 10
     * comments. Later pages go through getNoteComments.
     */
    @GET("community/note_v2/{id}?pageNo=1&pageSize=10")
    Observable<NoteDetailsBean> getNoteDetail(@Path("id") String id);

    @GET("items/{itemId}/playable-sources/{sourceId}/resources")
    Observable<PlayAbleSourcesBean> getPlayableResources(@Path("itemId") String itemId,
            @Path("sourceId") String sourceId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("community/qiniu-oss/upload-token")
    Observable<QiniuToken> getQiniuToken();

    @GET("play-resources/pages/{pageId}/resources")
    Observable<ResourceItemBean> getResourceItem(@Path("pageId") String pageId, @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    @GET("play-resources/pages")
    Observable<ResourceItemListBean> getResourceItemList(@Query("keyword") String keyword,
            @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("items/series/{seriesId}/resources")
    Observable<PlayResourcesBean> getSeriesResources(@Path("seriesId") String seriesId,
            @Query("platform") String platform);

    @GET("items/playable-sources/statement")
    Observable<PlayStatementBean> getStatement();

    @GET("community/sysDictionary/{id}")
    Observable<List<SysDictionaryBean>> getSysDictionary(@Path("id") String id);

    @GET("text-templates/{key}")
    Observable<List<TextTemplatesBean>> getTextTemplates(@Path("key") String key);

    /**
     * The parameter is sent under the key timeCusor exactly as written in the annotation, not
     * under the Java parameter name.
     */
    @GET("community/home/new/notes_v2")
    Observable<TopicHomeBean> getTopicHomeList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
            @Query("timeCusor") String timeCursor);

    @GET("community/topics")
    Observable<List<SearchHotTopicBean>> getTopicKeyWord(@Query("keyWord") String keyWord);

    @GET("app-versions/latest-version")
    Observable<UpdateBean> getUpdate();

    @GET("users/data")
    Observable<UserBean> getUserData();

    /**
     * The phone number goes into the path, not a body, so it is URL-encoded.
     */
    @POST("sms/send/{phone}")
    Observable<ValidateCodeResult> getValidateCode(@Path("phone") String phone);

    @GET("items/video-detail/{videoId}")
    Observable<ItemDetailBean> getVideoMessage(@Path("videoId") String videoId);

    @GET("community/v3/items/notes")
    Observable<JddVideoAllNoteBean> getVideoNotes(@Query("itemName") String itemName, @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    @GET("items/{itemId}/playable-series")
    Observable<SeriesBean> getVideoSeriesList(@Path("itemId") String itemId, @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize, @Query("order") String order);

    /**
     * Gson reads this nested generic type from the method's declared return type, so the three
     * layers must match the JSON shape.
     */
    @GET("col-videos/list")
    Observable<BaseResult<VideoSriesResult<HotListBean>>> getVideosList(@Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    @GET("jdd-watch-logs")
    Observable<WatchLogsBean> getWatchLogs(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("community/v3/items/notes/wonderful")
    Observable<List<JddVideoNoteBean>> getWonderfulNote(@Query("itemName") String itemName);

    @GET("items/recommend-items/{itemId}")
    Observable<YouLikeBean> guessYouLike(@Path("itemId") String itemId, @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    @POST("community/note/like/{id}")
    Observable<BaseMsgBean> likeNote(@Path("id") String id);

    @POST("login/sms-code")
    Observable<LoginBean> login(@Body RequestBody body);

    @POST("play-resources/cache-positions/open")
    Observable<BaseMsgBean> openDownload();

    @POST("items/{itemId}/playable-sources/resources/{resourceId}/feedback")
    Observable<BaseMsgBean> playFeedback(@Body RequestBody body, @Path("itemId") String itemId,
            @Path("resourceId") String resourceId);

    /**
     * The declared header sets the Content-Type sent with this body. The reply is kept as a raw
     * JsonObject, so the caller reads its fields by name.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("community/note_v2")
    Observable<JsonObject> releaseVideo(@Body RequestBody body);

    @GET("community/search-note")
    Observable<SearchNoteBean> searchNote(@Query("keyWord") String keyWord, @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    @GET("community/search-topic")
    Observable<SearchTopicBean> searchTopic(@Query("keyWord") String keyWord, @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    @GET("subscriber/{videoId}")
    Observable<BaseResult<String>> subscribe(@Path("videoId") String videoId);

    @HTTP(hasBody = true, method = "DELETE", path = "users/registration-id")
    Observable<BaseMsgBean> unBindPush(@Body RequestBody body);

    /**
     * Only the resource id in the path identifies what takes the cache position. No body is sent.
     */
    @POST("play-resources/{resourceId}/cache-positions/acquire")
    Observable<BaseMsgBean> useDownloadPosition(@Path("resourceId") String resourceId);

    @POST("jdd-watch-logs/report")
    Observable<BaseMsgBean> watchReport(@Body RequestBody body);
}
