/*
 * Shows one resource's episodes in a five-column grid under a collapsing app bar. Data is fetched
 * through JddSearchUtil using the ID extra, 100 rows per page, and load-more is the only way to
 * page because pull-to-refresh is off. The page-1 response fills the title views, episode count,
 * source name and itemType, and later pages are appended. Tapping an episode opens the m3u8 player
 * with that one episode. onResume measures the title and top bar after a delay, and the app bar's
 * offset listener uses those numbers to fade in the bar's background and title as the title
 * scrolls under it.
 */
package com.velvenia.jdd.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.dmdd.R;
import com.velvenia.jdd.adapter.JddSelectResourceAdapter;
import com.velvenia.jdd.presenter.JddSearchUtil;
import com.velvenia.neets.activity.base.BaseRvAdapter;
import com.velvenia.neets.activity.base.api.IntentJump;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.mvp.BaseMvpActivity;
import com.velvenia.neets.activity.detail.model.PlayAbleSourcesBean;
import com.velvenia.neets.model.ResourceItemBean;
import com.velvenia.neets.util.StatusBarUtil;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.views.GifRefreshHeader;

import java.util.ArrayList;
import java.util.List;

public class JddResourceDetailActivity extends BaseMvpActivity {

    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.site)
    TextView site;
    @BindView(R.id.from)
    TextView from;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.layout_bar)
    RelativeLayout layoutBar;
    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.title_small)
    TextView titleSmall;
    public static final String ID = "ID";
    public static final String NAME = "NAME";
    private JddSelectResourceAdapter adapter;
    private String resourceId;
    private int page = 1;
    private int pageSize = 100;
    private String resourceName;


    private int titleScrollRange;
    private int layoutBarBottom;
    private String itemType;


    @Override
    protected void initComponent() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);

        // The status bar is made transparent and the top bar draws under it, so the bar grows by
        // the status bar height to keep its original height below it.
        int statusBarHei = BarUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutBar.getLayoutParams();
        layoutParams.height += statusBarHei;
        layoutBar.setLayoutParams(layoutParams);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range stays 0 until the delayed measure in onResume runs; returning here
                // avoids a division by zero.
                if (titleScrollRange == 0) return;
                int title_bottom = getViewBottom(title);
                // The formula equals (title bottom at measure time − current title bottom) /
                // range. For example, with the bar bottom at 200 and the title bottom at 500, the
                // range is 300. At rest (300−500+200)/300 = 0, which is transparent; with the
                // title bottom at 350 it gives 150/300 = 0.5; at 200 it gives 1, and anything
                // beyond is capped by blendColor.
                double alpha = Math.abs((titleScrollRange - title_bottom + layoutBarBottom) * 1.0 / titleScrollRange);

                int color_layout = getResources().getColor(R.color.white);
                layoutBar.setBackgroundColor(blendColor(color_layout, alpha));

                int title_color = getResources().getColor(R.color.common_title_text_color);
                titleBar.setTextColor(blendColor(title_color, alpha));
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_jdd_resource_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // resourceName starts from the NAME extra, and the response title replaces it on page 1.
        resourceId = intent.getStringExtra(ID);
        resourceName = intent.getStringExtra(NAME);

        recyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        recyclerView.setFooterViewHint("正在为您加载中...", "我也是有底线的(—v—)", "对不起，网络不给力...");
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setRefreshHeader(new GifRefreshHeader(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new JddSelectResourceAdapter(this);
        LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before each request with no check here. showResources sets the
                // no-more footer from isMore, and _onError lowers page again.
                page++;
                loadResources();
            }
        });
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                playResource((PlayAbleSourcesBean.ResourceListBean) data, position);
            }

            // The player gets a one-element list holding only the tapped episode, titled with the
            // show name joined to the episode name; itemType is whatever page 1 set.
            public void playResource(PlayAbleSourcesBean.ResourceListBean data, int position) {
                ArrayList<PlayAbleSourcesBean.ResourceListBean> datas = new ArrayList<>();
                datas.add(data);
                IntentJump.goJddM3u8PlayActivity(JddResourceDetailActivity.this, datas, resourceName + data.getResourceName(), resourceId, resourceName, itemType, "");
            }
        });
        loadResources();
    }

    private void loadResources() {
        JddSearchUtil.getInstance().getResourceItem(mRxManager, resourceId, page, pageSize, new RxSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                onResourceLoaded((ResourceItemBean) o);
            }

            @Override
            protected void _onError(String s) {
                // Ends the loading footer, and the next load-more asks for the failed page again.
                if (page > 1) page--;
                recyclerView.refreshComplete(pageSize);
                ToastUitl.showShort(s);
            }

            protected void onResourceLoaded(ResourceItemBean resourceItemBean) {
                showResources(resourceItemBean);
            }
        });
    }

    /**
     * A null body returns with nothing changed. An empty or missing list switches the footer to
     * no-more on any page.
     */
    private void showResources(ResourceItemBean resourceItemBean) {
        if (resourceItemBean == null) return;
        List<PlayAbleSourcesBean.ResourceListBean> list = resourceItemBean.getList();
        if (list == null || list.size() == 0) recyclerView.setNoMore(true, true);
        else {
            // Only page 1 sets the header texts and itemType and replaces the grid; later pages
            // only append rows.
            if (page == 1) {
                resourceName = resourceItemBean.getTitle();
                title.setText(resourceName);
                titleSmall.setText(resourceName);
                titleBar.setText(resourceName);
                itemType = resourceItemBean.getItemType();
                adapter.refresh(list);
                count.setText("共" + resourceItemBean.getTotal() + "集");
                site.setText(resourceItemBean.getSourceName());
                from.setText("来自    " + resourceItemBean.getSourceName());
            } else {
                adapter.add(list);
            }
            // After every non-empty page, the footer's no-more state follows isMore.
            recyclerView.setNoMore(!resourceItemBean.isMore());
        }
    }


    @OnClick({R.id.back, R.id.back_red})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.back_red:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Keeps red, green and blue and scales only the alpha channel by ratio, capped at 1. The
     * compound multiply truncates back to int, so white with alpha 255 at ratio 0.5 gets alpha
     * 127.
     */
    private int blendColor(int color, double ratio) {
        double cappedRatio = Math.min(ratio, 1.0);
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        alpha *= cappedRatio;
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * The bottom edge in screen coordinates: the view's top y on screen plus its height.
     */
    private int getViewBottom(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1] + view.getHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Measured 300 ms after every resume rather than at once. Both values are screen
        // positions, and titleScrollRange is how far the title's bottom sits below the bar's
        // bottom, which is the scroll distance the listener treats as a full fade-in.
        coordinatorLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutBarBottom = getViewBottom(layoutBar);
                titleScrollRange = getViewBottom(title) - layoutBarBottom;
            }
        }, 300);
    }
}
