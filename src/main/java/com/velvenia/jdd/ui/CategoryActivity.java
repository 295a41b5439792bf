/*
 * Shows a paged video list that can be filtered, with a filter panel in the list header and a copy
 * of that panel in a sticky bar that appears once the header scrolls away. Category groups come
 * from one endpoint and are drawn into both panels. Videos come from a search endpoint queried
 * with the current page and six filter values (state, type, country, year, week, order). Refresh,
 * load-more, filter picks and MoreEndVideoEvent each reset or advance pageNo, then call
 * searchVideos. Its callbacks append results, end the list animation, dismiss the progress dialog
 * and report the filter names through dramaEvent. listMap keeps the chosen filters in pick order
 * to build the sticky bar's summary text.
 */
package com.velvenia.jdd.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.dmdd.R;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.activity.base.api.IntentJump;
import com.velvenia.neets.activity.base.mvp.BaseMvpActivity;
import com.velvenia.neets.activity.search.SearchVideoActivity;
import com.velvenia.neets.adapter.CategoryRecycleerItemClickListener;
import com.velvenia.neets.adapter.CategoryRecyclerAdapter;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.http.HttpRequestCallback;
import com.velvenia.neets.model.Category;
import com.velvenia.neets.model.CategoryItem;
import com.velvenia.neets.model.Video;
import com.velvenia.neets.model.event.MoreEndVideoEvent;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.model.result.VideoResult;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.views.CustomView.CustomProgressDialog;
import com.velvenia.neets.views.GifRefreshHeader;
import com.velvenia.neets.views.category.CategoryFatherView;
import com.velvenia.neets.views.category.CategoryLineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements CategoryLineView.ItemOnClickListener so that filter picks from either panel arrive in
 * itemOnClickListener; the listener is installed through a static setter in initData.
 */
public class CategoryActivity extends BaseMvpActivity implements CategoryLineView.ItemOnClickListener {
    /**
     * Tracks whether the sticky bar is showing, so that visibility changes and logging happen only
     * on a real transition rather than on every scroll callback.
     */
    private boolean  barVisible = false;
    private LRecyclerView listView;
    private LinearLayout emptyLayout;
    private ImageView searchButton;
    private LinearLayout sticky;
    private LinearLayout categoryTextLayout;
    private TextView  selecttext;
    private CategoryFatherView navigationFatherView;
    private CategoryFatherView listCategoryView;
    private ArrayList<Video> videos = new ArrayList<>();
    private CategoryRecyclerAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private boolean loading;
    /**
     * One-based page index sent to the search endpoint; load-more increments it, while refresh, a
     * filter pick or MoreEndVideoEvent set it back to 1.
     */
    private int pageNo = 1;
    /**
     * Also passed to refreshComplete after every search response.
     */
    private int pageSize = 10;

    /**
     * Current filter values sent as query parameters; each stays empty until a pick of that type
     * sets it.
     */
    private String state = "";
    private String type = "";
    private String country = "";
    private String year = "";
    private String week = "";
    private String order = "";
    /**
     * Display names of the current picks; setCategoryList matches items by these names and
     * dramaEvent reports them.
     */
    private String stateName = "不限";
    private String typeName = "不限";
    private String countryName = "不限";
    private String yearName = "不限";
    private String weekName = "不限";
    private String orderName = "不限";
    /**
     * Each entry is a one-key map from a filter type to the chosen name; list order is pick order
     * and fixes the order of the summary text.
     */
    private ArrayList<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
    private  CustomProgressDialog progressDialog;
    /**
     * True after a filter pick and false after refresh or load-more; when true and the search
     * returns no data, the list is cleared again.
     */
    private boolean remove = false;
    // 悬浮导航栏中的分类选择是否展开
    private boolean categoryExpanded = false;
    /**
     * Replaced wholesale by getSearchCategory; refresh checks its size to decide whether the
     * categories must be fetched again.
     */
    private ArrayList<Category> categoryList =new ArrayList<Category>();

    /**
     * Makes sure the two panels receive the category list from getSearchCategory only once, even
     * when a later refresh fetches it again.
     */
    private boolean isLoad = false;
    @Override
    protected int getContentView( ) {
        return  R.layout.activity_category;
    }

    @Override
    protected void initComponent() {
        StatusBarUtil2.myStatusBar(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The check avoids a second registration if initView runs again, because EventBus throws
        // when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        listView = findViewById(R.id.category_lrecycle);
        // 设置悬浮导航栏 开始
        searchButton = findViewById(R.id.searchBtn);
        sticky = findViewById(R.id.category_behandbar); // 悬浮导航栏
        categoryTextLayout = findViewById(R.id.category_text_layout);
        selecttext = findViewById(R.id.category_text);
        navigationFatherView = findViewById(R.id.navigation_categor_father_yview);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selecttext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding swaps the summary text for the full filter panel; any scroll state
                // change collapses it again.
                categoryExpanded = true;
                categoryTextLayout.setVisibility(View.GONE);
                navigationFatherView.setVisibility(View.VISIBLE);
            }
        });

        searchButton.setOnClickListener(searchClickListener);
        // 设置悬浮导航栏 结束
        View head = getLayoutInflater().inflate(R.layout.category_list_header, null, false);
        listCategoryView = head.findViewById(R.id.list_categoryView);
        emptyLayout = head.findViewById(R.id.linear_null);
        // Static setter: the listener is held at class level and serves both CategoryFatherView
        // instances.
        CategoryLineView.setItemOnClickListener(this);
        // 下拉刷新样式设置
        listView.setHeaderViewColor(R.color.common_bg_color, R.color.umeng_text_color, R.color.common_bg_color);

        // 上拉加载更多样式设置
        listView.setFooterViewColor(R.color.recycleview_footer_textcolor, R.color.recycleview_footer_textcolor, android.R.color.white);
        listView.setFooterViewHint("正在为您加载中...", "对不起，没有更多了...", "对不起，网络不给力...");
        listView.setLoadingMoreProgressStyle(23);

        listView.setRefreshHeader(new GifRefreshHeader(this));

        // Gives child views without layout params full width and wrap-content height, which
        // matters for the header, since it was inflated with a null parent.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        // 设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);

        adapter = new CategoryRecyclerAdapter(CategoryActivity.this, videos);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        mLRecyclerViewAdapter.addHeaderView(head);
        listView.setAdapter(mLRecyclerViewAdapter);

        //设置下拉刷新监听
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Starts over at page 1 with an empty list. If categories never loaded (the first
                // fetch failed or returned nothing), they are requested again alongside the
                // videos.
                pageNo = 1;
                remove = false;
                videos.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                if (categoryList.size() > 0) {
                    searchVideos();
                } else {
                    getSearchCategory();
                    searchVideos();
                }

            }
        });
        // 设置上拉刷新监听
        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Asks for the next page; remove is cleared so that an empty response does not
                // wipe the pages already shown.
                pageNo++;
                remove = false;
                searchVideos();

            }
        });

        // 设置加载错误监听(网路异常等)
        listView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {

                // Retries with the same pageNo and filters that failed.
                searchVideos();
            }
        });

        // 设置item监听
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Indexes videos directly with the position the wrapper adapter reports.
                Video video = videos.get(position);
                IntentJump.goVideoDetailActivity(CategoryActivity.this, video.getId(), video.getTitle());
            }
        });

        listView.setOnScrollListener(new RecyclerView.OnScrollListener(  ) {

             @Override
             public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                 super.onScrollStateChanged(recyclerView, newState);
                 // Any scroll state change collapses the expanded sticky panel back to its
                 // one-line summary.
                 if (categoryExpanded){
                     categoryExpanded = false;
                     navigationFatherView.setVisibility(View.GONE);
                     categoryTextLayout.setVisibility(View.VISIBLE);
                 }
             }

             @Override
             public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                 super.onScrolled(recyclerView, dx, dy);
                 LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                 //获取第一个可见view的位置
                 int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                 // The first two adapter positions are treated as the header area; once the first
                 // visible position is past them, the filter header has scrolled away and the
                 // sticky bar takes over.
                 if (firstItemPosition == 1 || firstItemPosition == 0) {
                     hideStickyBar();
                 } else {
                     showStickyBar();
                 }
             }


         });

            // Initial load: categories and the first page are requested together; the dialog is
            // dismissed by whichever searchVideos callback runs.
            progressDialog = CustomProgressDialog.show(this, "", true, null);
            getSearchCategory();
            searchVideos();

    }

    // 列表头部可见时隐藏悬浮导航栏
    private void hideStickyBar() {
        // Only acts on a visible-to-hidden change; repeated scroll events while the header shows
        // do nothing.
        if (barVisible) {
            //  这里处理隐藏的代码
            barVisible = false;
            sticky.setVisibility(View.GONE);
            Log.e("隐藏导航栏","。。。。");
        }
    }


    // 列表头部不可见时显示悬浮导航栏
    private void showStickyBar() {
        // Only acts on a hidden-to-visible change, so setVisibility runs once per transition.
        if (!barVisible) {
            //  这里处理显示的代码
            barVisible = true;
            sticky.setVisibility(View.VISIBLE);
            Log.e("显示导航栏","。。。。");
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so that events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // Opens the search screen and records the origin page under the "FromPage" preference
            // key.
            Intent intent = new Intent(CategoryActivity.this, SearchVideoActivity.class);
            startActivity(intent);
            SPUtils.saveString(CategoryActivity.this, "FromPage", "类别页");
        }
    };

    public void getSearchCategory() {
        HttpRequest.Instance(this)
                .Url("https://videos.example/api/video/allCategories")
                .HttpGet(new HttpRequestCallback() {

                    @Override
                    public void onSuccess(String s, int i) {
                        // The response is parsed twice: the envelope carries data as a JSON
                        // string, which is then parsed into the category list.
                        BaseResult baseResult = JSON.parseObject(s, new TypeReference<BaseResult<String>>() {});
                        if(baseResult == null ) return;

                        if (StringUtil.isNotEmpty(baseResult.getCode()) && baseResult.getCode().equals("0")) {

                            String data = (String)baseResult.getData();

                            if (!TextUtils.isEmpty(data)) {
                                categoryList = JSON.parseObject(
                                        data,
                                        new TypeReference<ArrayList<Category>>() {
                                        });
                            if (categoryList != null && categoryList.size() != 0 ) {

                                // Marks the first item of each group as selected and the others as
                                // not, so every group starts with its first option highlighted.
                                for (Category category : categoryList) {
                                    ArrayList<CategoryItem> categoryItems = category.getLists();
                                    if (categoryItems != null && categoryItems.size() > 0) {
                                        for (int j = 0; j < categoryItems.size(); j++) {
                                            CategoryItem item = categoryItems.get(j);
                                            if (j == 0) {
                                                item.setColor(true);
                                            } else {
                                                item.setColor(false);
                                            }
                                            categoryItems.set(j, item);
                                        }
                                    }
                                }
                            }
                            // The first successful load fills both panels; later loads still
                            // replace categoryList but leave the panels as they are.
                            if(!isLoad) {
                                isLoad = true;
                                listCategoryView.setList(categoryList);
                                navigationFatherView.setList(categoryList);
                            }
                            }
                        }

                    }

                    @Override
                    public void onFiled(int errorno) {

                        // onFiled shows a generic error toast; Error does nothing, so a failed
                        // category fetch leaves categoryList empty and a later refresh retries it.
                        Toast.makeText(CategoryActivity.this, getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void Error(String error) {//error

                    }
                });
    }

    public void searchVideos() {
        loading = true;


        // Every filter is sent on every request, empty or not, together with the page number and
        // page size.
        HttpRequest.Instance(this)
                .Url("https://videos.example/api/video/searchByES")
                .addParam("pageNo",pageNo)
                .addParam("pageSize",pageSize)
                .addParam("state",state)
                .addParam("type",type)
                .addParam("country", country)
                .addParam("year",year)
                .addParam("week",week)
                .addParam("order",order)
                .HttpGet(new HttpRequestCallback() {

                    @Override
                    public void onSuccess(String s, int i) {
                        BaseResult baseResult = JSON.parseObject(s, new TypeReference<BaseResult<String>>() {});
                        // An unparsable body counts as empty; the animation and dialog are closed,
                        // and the method returns before dramaEvent, so no statistics event is
                        // sent.
                        if(baseResult == null){
                            emptyState = 1 ;
                            listView.refreshComplete(pageSize);
                            progressDialog.dismiss();
                            return;
                        }

                        if (StringUtil.isNotEmpty(baseResult.getCode()) && baseResult.getCode().equals("0")) {

                            String data = (String)baseResult.getData();

                            if (!TextUtils.isEmpty(data)) {
                                VideoResult result = JSON.parseObject(data, new TypeReference<VideoResult>() {});
                                ArrayList<Video> resultvideos = (ArrayList<Video>)result.getList();

                                // A non-empty page is appended to videos and hides the empty view;
                                // an empty list only sets emptyState and leaves the list as it is.
                                if (resultvideos != null && resultvideos.size() > 0) {
                                    emptyState = 0 ;

                                    emptyLayout.setVisibility(View.GONE);
                                    videos.addAll(resultvideos);

                                }else{
                                    emptyState = 1 ;
                                }

                                mLRecyclerViewAdapter.notifyDataSetChanged();

                            } else {
                                // No data at all: with items already shown this is treated as the
                                // end of the list and load-more is disabled; with none, the empty
                                // view is shown instead.
                                emptyState = 1 ;

                                if (videos.size() > 0) {
                                    // 没有更多加载了
                                    listView.setNoMore(true);
                                }else{
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                                // After a filter pick, a result with no data clears whatever is
                                // left in the list.
                                if (remove) {
                                    videos.clear();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A non-zero code shows the server's message and keeps the current
                            // list.
                            emptyState = 1 ;
                            Toast.makeText(CategoryActivity.this, baseResult.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // 数据全部加载完毕后 必须掉用此方法
                        listView.refreshComplete(pageSize);
                        progressDialog.dismiss();
                        // Each completed response except an unparsable body reports the current
                        // filters and emptyState.
                        dramaEvent();
                    }

                    @Override
                    public void onFiled(int errorno) {
                        emptyState = 1 ;
                        Toast.makeText(CategoryActivity.this, getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                        listView.refreshComplete(pageSize);
                        progressDialog.dismiss();
                        dramaEvent();
                    }

                    @Override
                    public void Error(String error) {//error
                        emptyState = 1 ;
                        listView.refreshComplete(pageSize);
                        progressDialog.dismiss();
                        dramaEvent();
                    }
                });


    }

        /**
         * 分类接口回调函数
         */
    @Override
    public void itemOnClickListener(String value, String type, String name) {
        // Each pick turns load-more back on, since the previous list's end may have turned it off,
        // and restarts from page 1 with remove set. A recognised type then stores the value and
        // name, empties the list, recolours the panels, searches, and updates the summary text.
        // For example, picking name "B" with type "country" sets country and countryName, then
        // puts country→B into listMap. Any other type changes only these three fields and triggers
        // no search.
        listView.setNoMore(false);
        remove = true ;
        pageNo = 1;
        if (type.equals("state")) {
            state = value;
            stateName = name ;
            videos.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // 选择框颜色改变
            setCategoryList(name, type);
            searchVideos();
            allVideosCategory(type, name);
        } else if (type.equals("type")) {
            this.type = value;
            typeName = name ;
            videos.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // 选择框颜色改变
            setCategoryList(name, type);
            searchVideos();
            allVideosCategory(type, name);
        } else if (type.equals("country")) {
            country = value;
            countryName = name ;
            videos.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // 选择框颜色改变
            setCategoryList(name, type);
            searchVideos();
            allVideosCategory(type, name);
        } else if (type.equals("week")) {
            week = value;
            weekName = name ;
            videos.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // 选择框颜色改变
            setCategoryList(name, type);
            searchVideos();
            allVideosCategory(type, name);
        } else if (type.equals("year")) {
            year = value;
            yearName = name ;
            videos.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // 选择框颜色改变
            setCategoryList(name, type);
            searchVideos();
            allVideosCategory(type, name);
        } else if (type.equals("order")) {
            order = value;
            orderName = name ;
            videos.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // 选择框颜色改变
            setCategoryList(name, type);
            searchVideos();
            allVideosCategory(type, name);
        }
    }

    /**
     * Within the group whose param equals type, only items whose name equals name are marked
     * selected, and all others in that group are unmarked; other groups are left alone. Both
     * panels are then cleared and rebuilt from the updated list.
     */
    private void setCategoryList(String name, String type) {
        for (Category category : categoryList) {
            ArrayList<CategoryItem> categoryItems = category.getLists();
            String param = category.getParam();
            if (type.equals(param) && categoryItems != null && categoryItems.size() > 0) {
                for (int i = 0; i < categoryItems.size(); i++) {
                    CategoryItem categoryItem = categoryItems.get(i);
                    String itemName = categoryItem.getName();
                    if (itemName.equals(name)) {
                        categoryItem.setColor(true);
                    } else {
                        categoryItem.setColor(false);
                    }
                    categoryItems.set(i, categoryItem);
                }
            }
        }
        listCategoryView.remove();
        navigationFatherView.remove();
        listCategoryView.setList(categoryList);
        navigationFatherView.setList(categoryList);
    }

    private void allVideosCategory(String key, String value) {
        // Picking the "不限" option drops that filter type from the summary; any other name adds it
        // or updates it in place.
        if (value.equals("不限")) {
            remove(key);
        } else {
            put(key, value);
        }
        setText();
    }

    /**
     * Joins the chosen names with "." in pick order; for example, listMap [{type: A}, {country:
     * B}] gives "A.B". With no picks it shows the "全部分类" text. The text is set after each key, so
     * the last write holds the full string.
     */
    public void setText() {
        if (listMap.size() == 0) {
            selecttext.setText("全部分类");
        } else {
            String str = "";
            for (int i = 0; i < listMap.size(); i++) {
                Map<String, String> map = listMap.get(i);
                Iterator iter = map.keySet().iterator();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    String val = map.get(key);
                    if(i+1 != listMap.size()){
                        str += val + ".";
                    }else{
                        str += val;
                    }
                    selecttext.setText(str);
                }
            }
        }
    }

    /**
     * Deletes the listMap entry whose single key equals key; a type not present leaves the list
     * unchanged.
     */
    private void remove(String key) {
        for (int i = 0; i < listMap.size(); i++) {
            Map<String, String> map = listMap.get(i);
            Iterator iter = map.keySet().iterator();
            //循环判断移除项
            while (iter.hasNext()) {
                String mkey = (String) iter.next();
                if (key.equals(mkey)) {
                    listMap.remove(i);
                }
            }
        }
    }

    /**
     * Updates an existing entry in place, keeping its position, or appends a new one. For example,
     * [{type: A}] with put("type", "C") becomes [{type: C}], and then put("year", "D") gives
     * [{type: C}, {year: D}].
     */
    private void put(String key, String value) {
        boolean f = true ;
        for (int j = 0; j < listMap.size(); j++) {
            Map<String, String> listmap = listMap.get(j);
            Iterator iterator = listmap.keySet().iterator();
            while (iterator.hasNext()) {
                String mkey = (String) iterator.next();
                //选择的选项与集合中的选项相同时，更新集合选项
                if (key.equals(mkey)) {
                    f = false;
                    listmap.clear();
                    listmap.put(mkey, value);
                    listMap.set(j, listmap);
                    break;
                }
            }
        }
        //添加新的类型
        if (f) {
            Map<String, String> map = new HashMap<>();
            map.put(key, value);
            listMap.add(map);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeEvent(SubscribeEvent event) {
        // Runs on the main thread. Copies the event's state onto the first loaded video with a
        // matching id, redraws the list and dismisses CategoryRecycleerItemClickListener; with no
        // match, only the redraw and dismiss happen.
        String videoid = event.getVideoid();
        String state = event.getState();

        for (Video video : videos) {
            if (video.getId().equals(videoid)) {
                video.setOpState(state);
                break;
            }
        }
        mLRecyclerViewAdapter.notifyDataSetChanged();
        CategoryRecycleerItemClickListener.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoreEndVideoEvent(MoreEndVideoEvent event){
        // pageNo is reset even when the event has no key, in which case nothing else changes and
        // no search runs.
        pageNo = 1 ;

        if(StringUtil.isNotEmpty(event.getKey())){
            // As with a filter pick, load-more may have been switched off by the last list's end.
            listView.setNoMore(false);
            // Forces the state filter to value "1" with display name "完结", following the same
            // steps as a manual state pick but without setting remove.
            state = "1" ;
            videos.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            String value = "完结" ;
            stateName = value ;
            // 选择框颜色改变
            setCategoryList(value , "state");
            searchVideos();
            allVideosCategory("state", value);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the statistics payload from the six display names plus emptyState. If a put throws,
     * the exception is only printed, and the object built so far is still sent.
     */
    public void dramaEvent(){
        JSONObject jsParam = null;
        try {

            jsParam = new JSONObject();
            jsParam.put("cat1",stateName);
            jsParam.put("cat2",typeName);
            jsParam.put("cat3",countryName);
            jsParam.put("cat4",weekName);
            jsParam.put("cat5",yearName);
            jsParam.put("cat6",orderName);
            jsParam.put("isEmpty",emptyState);

        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent("分类","CategoryFragment","videoCat","count","类别选择条目",jsParam);
    }

/**
 * Set to 1 when the last search failed or brought no videos and to 0 when it added some;
 * dramaEvent reads it as isEmpty.
 */
private int emptyState = 0 ; // 先初始为0
}
