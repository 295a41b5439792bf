/*
 * Builds one tab of the home screen for a MoviesType. getInstance fixes the tab's region, genre,
 * analytics TAG and header images, and initView sets up an LRecyclerView whose first row is a
 * header with a banner and two entry buttons. Every request goes through the private loadData, and
 * the presenter answers with returnBannerAndList or returnFail. Page 1 replaces the list and
 * stores the total and the two sort rules, which later pages send back unchanged; load-more
 * appends rows. Login and logout events, pull-to-refresh and the first unhide with nothing loaded
 * start from page 1, and taps and visibility changes are reported to SendMessageService.
 */
package com.velvenia.jdd.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.dmdd.R;
import com.velvenia.jdd.adapter.JddMainListAdapter;
import com.velvenia.jdd.bean.BannerAndListBean;
import com.velvenia.jdd.bean.MoviesType;
import com.velvenia.jdd.contract.JddMainContract;
import com.velvenia.jdd.customer.BanerImageLoader;
import com.velvenia.jdd.model.JddMainModel;
import com.velvenia.jdd.presenter.JddMainPresenter;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.activity.base.api.IntentJump;
import com.velvenia.neets.activity.base.mvp.BaseMvpFragment;
import com.velvenia.neets.model.UserBean;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.views.GifRefreshHeader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 主页面3个tab
 */
public class JddMainFragment extends BaseMvpFragment<JddMainPresenter, JddMainModel> implements View.OnClickListener, JddMainContract.View {
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    private JddMainListAdapter adapter;

    private ImageView headPic1;
    private ImageView headPic2;
    private Banner banner;
    private List<BannerAndListBean.BannerListBean> bannerList;
    private String region;//"america"
    private String genre;//"animation"
    /**
     * 1-based page sent with each request. Refresh and login/logout reset it to 1, load-more
     * raises it, and returnFail lowers it again when a later page fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * total, bucketSortRule and indexStartRule start as 0 and empty strings. Only a page-1
     * response overwrites them, and every later request passes them back unchanged.
     */
    private int total = 0;
    private String bucketSortRule = "";
    private String indexStartRule = "";
    private int headPic1Resource;
    private int headPic2Resource;
    /**
     * Whether the server reported more rows. It is false until the first page arrives, so a
     * load-more before then only shows the no-more footer.
     */
    private boolean hasMore;
    /**
     * Set by loadData and cleared in initView. onHiddenChanged reads it, so showing the tab sends
     * a request only when none was made since the view was built.
     */
    private boolean loaded;//是否已经请求过
    private String typeName;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_jdd_main;
    }

    /**
     * moviesType must be non-null, since getName is read before any check. Only dongman, meiju and
     * hanju set region, genre, TAG and the header images; any other type leaves region and genre
     * null and both image resources at 0.
     */
    public static JddMainFragment getInstance(MoviesType moviesType) {
        JddMainFragment fragment = new JddMainFragment();
        fragment.typeName = moviesType.getName();
        if (moviesType == MoviesType.dongman) {
            fragment.region = "";
            fragment.genre = "animation";
            fragment.TAG = "DongmanFragemnt";
            fragment.headPic1Resource = R.mipmap.cartoon_button_mysubscribe;
            fragment.headPic2Resource = R.mipmap.cartoon_button_allfilm;
        }
        if (moviesType == MoviesType.meiju) {
            fragment.region = "america";
            fragment.genre = "";
            fragment.TAG = "MeijuFragemnt";
            fragment.headPic1Resource = R.mipmap.american_button_mysubscribe;
            fragment.headPic2Resource = R.mipmap.american_button_allfilm;
        }
        if (moviesType == MoviesType.hanju) {
            fragment.region = "korea";
            fragment.genre = "";
            fragment.TAG = "HanjuFragemnt";
            fragment.headPic1Resource = R.mipmap.korea_button_mysubscribe;
            fragment.headPic2Resource = R.mipmap.korea_button_allfilm;
        }
        return fragment;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Login and logout both restart paging at page 1 and request again, so the page-1 branch
        // of returnBannerAndList replaces the list for the new account state.
        mRxManager.on("login", new Action1<Object>() {
            @Override
            public void call(Object o) {
                page = 1;
                loadData();
            }
        });

        mRxManager.on("logout", new Action1<Object>() {
            @Override
            public void call(Object o) {
                page = 1;
                loadData();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A freshly built view has loaded nothing yet, so the next unhide of the tab will request
        // data.
        loaded = false;
        recyclerView.setRefreshHeader(new GifRefreshHeader(getContext()));
        recyclerView.setFooterViewColor(R.color.recycleview_footer_textcolor, R.color.recycleview_footer_textcolor, android.R.color.white);
        recyclerView.setFooterViewHint("正在为您加载中...", "我也是有底线的(—v—)", "对不起，网络不给力...");

        DividerDecoration divider = new DividerDecoration.Builder(getContext())
                .setPadding(R.dimen.delive_height)
                .setHeight(R.dimen.delive_height_home)
                .setColorResource(R.color.line_home)
                .build();

        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new JddMainListAdapter(getContext(), mRxManager);
        // The adapter is wrapped so that header views can sit above its rows; setupHeader adds its
        // header through this wrapper.
        LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerViewAdapter);

        setupHeader(recyclerViewAdapter);

        // Pull-to-refresh restarts at page 1, so the response also refreshes total and the two
        // sort rules.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once a response said there is nothing more, no request is sent and the footer
                // switches to its no-more state.
                if (hasMore) {
                    page++;
                    loadData();
                } else {
                    recyclerView.setNoMore(true, true);
                }
            }
        });
        adapter.setOnListClickListener(new JddMainListAdapter.OnListClickListener() {
            @Override
            public void clickAllList(String id, String name, int pos) {
                IntentJump.goDramaSheetActivity(getContext(), id, "1");
                // A tap on the whole collection is reported as type "more", with pos used as the
                // collection's list position.
                pointColItemFeedClick("more", id, name, pos);
            }

            @Override
            public void clickListItem(String collectionId, String collectionName, String itemId, String name, int favorited, int list, int sort) {
                IntentJump.goVideoDetailActivity(getContext(), itemId, name);
                pointRecommList(collectionId, collectionName, itemId, name, favorited, list, sort);
            }

            // The adapter's own type string is passed straight into the same feed-click event.
            @Override
            public void clickCollect(String type, String collectionId, String collectionName, int list) {
                pointColItemFeedClick(type, collectionId, collectionName, list);
            }
        });
    }


    /**
     * Inflates the header with recyclerView as its layout parent but not attached to it, then adds
     * it through the wrapper. The two image views and the banner are kept so that
     * returnBannerAndList can fill them later.
     */
    private void setupHeader(LRecyclerViewAdapter recyclerViewAdapter) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_jdd_main_head, recyclerView, false);
        recyclerViewAdapter.addHeaderView(header);
        header.findViewById(R.id.my_subscribe).setOnClickListener(this);
        header.findViewById(R.id.all_movies).setOnClickListener(this);
        headPic1 = header.findViewById(R.id.head_pic1);
        headPic2 = header.findViewById(R.id.head_pic2);


        banner = header.findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置图片加载器
        banner.setImageLoader(new BanerImageLoader());
        //设置是否允许自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);
        banner.setBannerAnimation(Transformer.Default);
        // A tap uses the entry at the same index in bannerList, which returnBannerAndList sets
        // together with the banner images so the indexes match. Redirect type 1 opens a web page,
        // 2 a video detail and 3 a drama sheet, each with the entry's target; any other type opens
        // nothing but is still reported.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerAndListBean.BannerListBean bannerListBean = bannerList.get(position);
                int redirectType = bannerListBean.getRedirectType();
                if (redirectType == 1) {
                    IntentJump.goProblemWebviewActivity(getContext(), bannerListBean.getRedirectTarget(), bannerListBean.getTitle());
                }
                if (redirectType == 2) {
                    IntentJump.goVideoDetailActivity(getContext(), bannerListBean.getRedirectTarget(), bannerListBean.getTitle());
                }
                if (redirectType == 3) {
                    IntentJump.goDramaSheetActivity(getContext(), bannerListBean.getRedirectTarget(), "1");
                }
                pointBanner(bannerListBean.getTitle(), bannerListBean.getSort());
            }
        });

    }

    /**
     * Marks the tab as loaded before sending. The request carries the current page and the paging
     * state kept from the last page-1 response.
     */
    private void loadData() {
        loaded = true;
        mPresenter.getBannerAndList(region, genre, page, pageSize, total, bucketSortRule, indexStartRule);
    }

    @Override
    public void returnBannerAndList(BannerAndListBean bannerAndListBean) {
        // The indicator is ended first, so it also stops when the body is null and nothing else
        // changes.
        recyclerView.refreshComplete(pageSize);
        if (bannerAndListBean == null) return;
        // The header images are set on each non-null response rather than in initView, so they
        // appear only after the first reply.
        headPic1.setImageResource(headPic1Resource);
        headPic2.setImageResource(headPic2Resource);
        List<BannerAndListBean.BannerListBean> bannerListBeans = bannerAndListBean.getBannerList();
        BannerAndListBean.ColItemListBean colItemListBean = bannerAndListBean.getColItemList();
        // Page 1 replaces the list and saves total, hasMore and the two sort rules. If colItemList
        // is missing, the old list and paging state stay.
        if (page == 1) {
            if (colItemListBean != null) {
                adapter.refresh(colItemListBean.getList());
                total = colItemListBean.getTotal();
                hasMore = colItemListBean.isMore();
                bucketSortRule = colItemListBean.getBucketSortRule();
                indexStartRule = colItemListBean.getIndexStartRule();
            }
            // The banner is replaced only when the response holds at least one entry, so an empty
            // banner list keeps the previous images and bannerList. For example, three entries
            // give three URLs in the same order, so image index 2 maps back to bannerList.get(2)
            // on click.
            if (bannerListBeans != null && bannerListBeans.size() > 0) {
                bannerList = bannerListBeans;
                List<String> imgUrls = new ArrayList<>();
                for (BannerAndListBean.BannerListBean bannerListBean : bannerList) {
                    imgUrls.add(bannerListBean.getPosterImageUrl());
                }
                banner.setImages(imgUrls);
                banner.start();
            }
        } else {
            // For later pages, a missing or empty list ends paging. Otherwise the rows are
            // appended and hasMore decides the footer. Total and the sort rules are never updated
            // on these pages.
            if (colItemListBean == null || colItemListBean.getList() == null || colItemListBean.getList().size() == 0) {
                recyclerView.setNoMore(true, true);
                return;
            } else {
                adapter.add(colItemListBean.getList());
                hasMore = colItemListBean.isMore();
                if (!hasMore) recyclerView.setNoMore(true, true);
            }
        }
    }

    @Override
    public void returnFail(String msg) {
        // Stops the refresh or load-more indicator before rolling the page back and showing the
        // message.
        recyclerView.refreshComplete(pageSize);
        // A failed later page is asked for again by the next load-more.
        if (page > 1) page--;
        ToastUitl.showShort(msg);
    }

    /**
     * The saved user is read on every tap, so the subscribe button follows the current login
     * state. It opens subscriptions when logged in and the login screen otherwise, and both
     * buttons report their name whichever screen opens.
     */
    @Override
    public void onClick(View v) {
        UserBean userBean = SPUtils.getUserBean(getContext());
        switch (v.getId()) {
            case R.id.my_subscribe:
                if (userBean != null && userBean.isLogin()) {
                    IntentJump.goAllSubscribeActivity(getContext());
                } else {
                    IntentJump.goLoginActivity(getContext());
                }
                pointHomeMiddleBtn("我的追剧");
                break;
            case R.id.all_movies:
                IntentJump.goCategoryActivity(getContext());
                pointHomeMiddleBtn("全部影片");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tabs hidden with hide/show still receive onResume and onPause, so enter and exit are
        // reported here only for the visible tab. Hide and show changes are reported in
        // onHiddenChanged.
        if (!isHidden()) {
            SendMessageService.EnterPager(TAG);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            SendMessageService.ExitPager();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            SendMessageService.ExitPager();
        } else {
            SendMessageService.EnterPager(TAG);
            // This is where a tab first requests data once it becomes visible; later shows reuse
            // what was already loaded.
            if (!loaded) {
                loadData();
            }
        }
    }

    /**
     * @param bannerName banner名
     * @param position   位置
     */
    public void pointBanner(String bannerName, int position) {
        JSONObject json = null;
        // The try only handles the checked JSONException from put. The object is created first, so
        // whatever was put before a failure is still sent; every point method tags its event with
        // typeName and TAG from getInstance.
        try {
            json = new JSONObject();
            json.put("name", bannerName);
            json.put("sort", position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent(typeName, TAG, "banner", "count", "banner", json);
    }

    /**
     * @param buttonName 按钮名称
     */
    public void pointHomeMiddleBtn(String buttonName) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("name", buttonName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent(typeName, TAG, "homeMiddleBtn", "", "页面中间入口", json);
    }


    /**
     * @param type           点击类型，如 more：更多
     * @param colItemId      合集id
     * @param colItemName    合集名称
     * @param colItemListPos 当前合集在列表中的位置
     */
    public void pointColItemFeedClick(String type, String colItemId, String colItemName, int colItemListPos) {
        // Used for both "more" and collect taps from the adapter; list is the collection's
        // position in the feed.
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("type", type);
            json.put("collectionId", colItemId);
            json.put("collectionName", colItemName);
            json.put("list", colItemListPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent(typeName, TAG, "colItemFeedClick", "", "清单流收藏/更多", json);
    }

    /**
     * @param collectionId   合集id
     * @param collectionName 合集名称
     * @param itemId         item id
     * @param resourceName   item 名称
     * @param favorited      是否已收藏
     * @param colItemListPos 当前合集在列表中的位置
     * @param colItemPos     当前合集中item位置
     */
    public void pointRecommList(String collectionId, String collectionName, String itemId, String resourceName, int favorited, int colItemListPos, int colItemPos) {
        // Reports a tap on one item inside a collection: list is the collection's position in the
        // feed and sort is the item's position within it.
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("collectionId", collectionId);
            json.put("collectionName", collectionName);
            json.put("itemId", itemId);
            json.put("name", resourceName);
            json.put("favorited", favorited);
            json.put("list", colItemListPos);
            json.put("sort", colItemPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent(typeName, TAG, "recommList", "", "推荐清单列表", json);
    }

}
