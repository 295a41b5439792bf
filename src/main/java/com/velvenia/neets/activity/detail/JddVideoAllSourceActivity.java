/*
 * Shows every playback source for one video: a header list of lines from getAllSource above a
 * paged tree of web sources from getAllWebSource. initView sets up both adapters and the click
 * listeners, reads the video id and name from the launching intent, and then asks the presenter
 * for page 1 of web sources and for the line list. Replies come back through returnAllWebSource,
 * returnAllSource and returnFail. Each web page is added to treeItems, and the whole list is
 * handed to the tree adapter again. pageIndex is shared: load-more raises it and returnFail lowers
 * it.
 */
package com.velvenia.neets.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.activity.base.BaseRvAdapter;
import com.velvenia.neets.activity.base.api.IntentJump;
import com.velvenia.neets.activity.base.mvp.BaseMvpActivity;
import com.velvenia.neets.activity.detail.adapter.JddVideoAllSourceAdapter;
import com.velvenia.neets.activity.detail.adapter.JddWebSourceChildTree;
import com.velvenia.neets.activity.detail.adapter.JddWebSourceTitleTree;
import com.velvenia.neets.activity.detail.contract.JddVideoAllSourceContract;
import com.velvenia.neets.activity.detail.model.AllSourceBean;
import com.velvenia.neets.activity.detail.model.JddVideoAllSourceModel;
import com.velvenia.neets.activity.detail.model.WebSourceBean;
import com.velvenia.neets.activity.detail.presenter.JddVideoAllSourcePresenter;
import com.velvenia.neets.adapter.TreeRecyclerAdapter;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.views.recyclerview.ItemHelperFactory;
import com.velvenia.neets.views.recyclerview.TreeItem;
import com.velvenia.neets.views.recyclerview.TreeRecyclerType;

import java.util.ArrayList;
import java.util.List;

/**
 * mPresenter and mModel are not declared here, so they come from BaseMvpActivity; this class is
 * the view side of the contract and gets the presenter's results.
 */
public class JddVideoAllSourceActivity extends BaseMvpActivity<JddVideoAllSourcePresenter,JddVideoAllSourceModel> implements JddVideoAllSourceContract.View{


   @Override
   protected int getContentView() {
      return R.layout.activity_jdd_video_allsource;
   }

   @BindView(R.id.title)
   TextView title;
   @BindView(R.id.rightBtn)
   TextView rightBtn;
   @BindView(R.id.recyclerView)
   LRecyclerView lrecyclerview;

   private String videoId;
   private String videoName;

   private JddVideoAllSourceAdapter allSourceAdapter;
   private TreeRecyclerAdapter treeAdapter;
   private List<WebSourceBean.ListBean> sourceBeans;
   private ArrayList<TreeItem> treeItems;

   /**
    * Only passed to refreshComplete to end the footer's loading state; the request itself sends
    * just pageIndex.
    */
   private int pageSize = 10;
   /**
    * Pages start at 1; load-more raises this before each request, and returnFail lowers it again
    * but never below 1.
    */
   private int pageIndex = 1;


   /**
    * The lists are created here so that returnAllWebSource can always append to them.
    */
   public JddVideoAllSourceActivity(){
      sourceBeans = new ArrayList<>();
      treeItems = new ArrayList<>();
   }


   @Override
   protected void initComponent() {
      // Links this view and the model to the presenter, which the requests in initView go through.
      mPresenter.setVM(this,mModel);
      StatusBarUtil2.myStatusBar(this);
   }

   @Override
   public void initView(Bundle savedInstanceState) {

      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      lrecyclerview.setLayoutManager(layoutManager);

      treeAdapter = new TreeRecyclerAdapter();
      LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(treeAdapter);
      lrecyclerview.setAdapter(lRecyclerViewAdapter);
      // With pull-to-refresh off, the web source list only grows through load-more.
      lrecyclerview.setPullRefreshEnabled(false);// 禁用下拉刷新功能
      lrecyclerview.setFooterViewColor(R.color.category_select_color, R.color.category_select_color, android.R.color.white);
      lrecyclerview.setFooterViewHint("正在为您加载中...", "对不起，没有更多了...", "对不起，网络不给力...");
      lrecyclerview.setLoadingMoreProgressStyle(23);

      // The header is inflated with the list as parent but not attached, so it gets matching
      // layout params; addHeaderView below then shows it as the first row.
      View headView = LayoutInflater.from(this).inflate(R.layout.layout_head_jddvideoallsource,lrecyclerview,false);
      RecyclerView recyclerView = headView.findViewById(R.id.headerView);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      allSourceAdapter = new JddVideoAllSourceAdapter(this);
      recyclerView.setAdapter(allSourceAdapter);

      lRecyclerViewAdapter.addHeaderView(headView);

      allSourceAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
         @Override
         public <T> void onItemClick( T data, int pos) {
            // Items from the header adapter are cast to AllSourceBean, and their line id and type
            // are passed to the player together with this screen's video id and name.
            openSourcePlayer((AllSourceBean)data,pos);
         }

         public void openSourcePlayer(AllSourceBean bean,int pos){
            IntentJump.goVideoPlayActtivity(JddVideoAllSourceActivity.this,videoId,videoName,bean.getLineId(),bean.getLineType());
         }
      });

      lrecyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
         @Override
         public void onLoadMore() {
            // Asks for the next page; if it fails, returnFail steps back so the same page is asked
            // for again.
            pageIndex++;
            loadWebSource();
         }
      });

      //更多点击
      JddWebSourceTitleTree.setMoreClickListener(new JddWebSourceTitleTree.moreClickListener() {
         @Override
         public void moreClick(String sourceName) {
            // Opens the "more" screen for one source name, passing the video name under "Key" and
            // the video id.
            Intent in = new Intent();
            in.setClass(JddVideoAllSourceActivity.this,WebSourceMoreActivity.class);
            in.putExtra("Key",videoName);
            in.putExtra("SourceName",sourceName);
            in.putExtra("VideoId",videoId);
            startActivity(in);
         }
      });

      //来源点击
      JddWebSourceChildTree.setContentClickListener(new JddWebSourceChildTree.contentCLickListener() {
         @Override
         public void contentClick(WebSourceBean.ListBean.ThemesBean themesBean, int position) {
            // A theme with exactly one series goes straight to the player with that series, and
            // nothing happens if its series list is null or empty. Any other count opens the child
            // list with request code 10.
            if(themesBean.getSeriesCount() == 1){ //当主题下包含集数为1时直接跳播放界面
               List<WebSourceBean.ListBean.ThemesBean.SeriesBean> seriesBeans = themesBean.getSeries();
               if(seriesBeans != null && seriesBeans.size() > 0){
                  WebSourceBean.ListBean.ThemesBean.SeriesBean seriesBean = seriesBeans.get(0);
                  IntentJump.goVideoPlayActtivity(JddVideoAllSourceActivity.this,videoId,videoName,seriesBean);
               }
            }else{
               Intent in = new Intent();
               in.setClass(JddVideoAllSourceActivity.this,WebSourceChildActivity.class);
               in.putExtra("VideoName",videoName);
               in.putExtra("VideoId",videoId);
               in.putExtra("Source",themesBean.getDomainName());
               in.putExtra("Tag","");
               in.putExtra("ThemeId",themesBean.getThemeId());
               in.putExtra("ThemeCount",themesBean.getSeriesCount());
               startActivityForResult(in,10);
            }
         }
      });

      // The listeners above read videoId and videoName only when a click happens, so setting them
      // here is enough. Both loads below need videoId, so these reads must come before them.
      videoId = getIntent().getStringExtra("itemId");
      videoName = getIntent().getStringExtra("videoName");

      title.setText(videoName);

      loadWebSource();
      mPresenter.getAllSource(videoId);
   }


   private void loadWebSource(){
      mPresenter.getAllWebSource(videoId,pageIndex);
   }

   @OnClick({R.id.img_back})
   public void onViewClicked(View view) {
      if(view.getId() == R.id.img_back){
         finish();
      }
   }

   @Override
   public void returnAllWebSource(WebSourceBean webSourceBeans) {
      // Ends the footer's loading state on every reply, including an empty one.
      lrecyclerview.refreshComplete(pageSize);
      // A null or empty page switches the footer to "no more" and leaves pageIndex as it is.
      if(webSourceBeans != null && webSourceBeans.getList() != null && webSourceBeans.getList().size() > 0){

         List<WebSourceBean.ListBean> list = webSourceBeans.getList();

         // Sets first and last flags on each source's themes. A single theme is both. With three
         // themes, index 0 gets first=true and last=false, index 2 gets first=false and last=true,
         // and index 1 keeps whatever flags it had.
         for (WebSourceBean.ListBean listBean : list) {
            List<WebSourceBean.ListBean.ThemesBean> themesBeans = listBean.getThemes();

            if(themesBeans != null && themesBeans.size() > 0){
               if(themesBeans.size() == 1){
                  WebSourceBean.ListBean.ThemesBean themesBean = themesBeans.get(0);
                  themesBean.setFirst(true);
                  themesBean.setLast(true);
               }else{
                  WebSourceBean.ListBean.ThemesBean themesFirstBean = themesBeans.get(0);
                  themesFirstBean.setFirst(true);
                  themesFirstBean.setLast(false);
                  WebSourceBean.ListBean.ThemesBean themesLastBean = themesBeans.get(themesBeans.size()-1);
                  themesLastBean.setFirst(false);
                  themesLastBean.setLast(true);
               }
            }

         }

         sourceBeans.addAll(list);

         // Tree items are built from this page only, with JddWebSourceTitleTree as the item class.
         // They are then added to treeItems, and the whole list is set again with SHOW_ALL and a
         // full redraw.
         List<TreeItem> treeItemList = ItemHelperFactory.createTreeItemList(list, JddWebSourceTitleTree.class, null);

         treeItems.addAll(treeItemList);
         treeAdapter.setType(TreeRecyclerType.SHOW_ALL);
         treeAdapter.setDatas(treeItems);
         treeAdapter.notifyDataSetChanged();

      }else{
         lrecyclerview.setNoMore(true);
      }
   }

   @Override
   public void returnAllSource(List<AllSourceBean> result) {
      // A null or empty result leaves the header list as it was.
      if(result == null || result.size() == 0){
         return;
      }

      allSourceAdapter.refresh(result);

   }


   @Override
   public void returnFail(String msg) {
      // Ends the loading footer, and the next load-more asks for the failed page again.
      if(pageIndex > 1) pageIndex--;
      lrecyclerview.refreshComplete(pageSize);
      // Shows the presenter's message as a short toast.
      ToastUitl.showShort(msg);
   }


}
