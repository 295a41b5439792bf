/*
 * Hosts the app's main screen. It has a bottom tab bar of fragments, a top header that switches
 * between a search box and a download edit bar, and a left drawer of account and navigation
 * entries. initComponent registers the M3U8 download listener, which saves each task and forwards
 * it to the download tab. It also sets communityMode from the stored audit flag, routes any launch
 * intent and subscribes to login, logout and profile-change events. initView reads communityMode
 * to build one of two tab sets and hands them to the tab layout. Four parallel lists describe the
 * tabs, and a tab position indexes all four, so they must stay the same length and order.
 */
package com.velvenia.jdd.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velvenia.dmdd.R;
import com.velvenia.jdd.bean.MoviesType;
import com.velvenia.jdd.customer.DownLoadExpection;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.activity.base.api.IntentJump;
import com.velvenia.neets.activity.base.mvp.BaseMvpActivity;
import com.velvenia.neets.activity.community.CommunityNewFragment;
import com.velvenia.neets.activity.detail.ProblemWebviewActivity;
import com.velvenia.neets.activity.my.MyFragment;
import com.velvenia.neets.activity.my.SettingActivity;
import com.velvenia.neets.http.m3u8.DownloadUtil;
import com.velvenia.neets.http.m3u8.FileWandR;
import com.velvenia.neets.http.m3u8.M3U8Downloader;
import com.velvenia.neets.http.m3u8.M3U8Task;
import com.velvenia.neets.http.m3u8.OnM3U8DownloadListener;
import com.velvenia.neets.model.TabEntity;
import com.velvenia.neets.model.UserBean;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.UMengUtils;
import com.velvenia.neets.views.upgrade.VersionCheckUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 应用程序主界面  集成了 社区 我的等
 *
 */
public class MainFrameActivity extends BaseMvpActivity {


    @BindView(R.id.head_avatar)
    ImageView headAvatar;
    @BindView(R.id.layout_head_search)
    LinearLayout layoutHeadSearch;
    @BindView(R.id.down_edit)
    TextView downEdit;
    @BindView(R.id.layout_head_down)
    RelativeLayout layoutHeadDown;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.layout_user)
    RelativeLayout layoutUser;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    @BindView(R.id.layout_subscribe)
    LinearLayout layoutSubscribe;
    @BindView(R.id.layout_watch_logs)
    LinearLayout layoutWatchLogs;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;


    public static final String CURRENT_TAB = "CURRENT_TAB";
    /**
     * Static, so other code can check whether this activity is between onResume, which sets it
     * true, and onPause, which sets it false.
     */
    public static boolean isForeground = false;

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";


    /**
     * Created in initComponent. onStart, onStop and onActivityResult all dereference it, so it
     * must be set before those callbacks run.
     */
    private JPluginPlatformInterface pushPlatform;


    /**
     * Entry i of fragments, tabTitles, tabIconsSelected and tabIconsNormal together describe tab
     * i, so initView appends to all four in the same block.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    private ArrayList<Integer> tabIconsNormal = new ArrayList<>();
    private ArrayList<Integer> tabIconsSelected = new ArrayList<>();

    /**
     * Each fragment field stays null until initView creates it, and the null checks there keep a
     * repeat call from adding a duplicate tab. In community mode mainFragment and downloadFragment
     * stay null, which is why every use of downloadFragment is guarded.
     */
    private JddMainFragment mainFragment;//动漫
    private Fragment communityFragment;
    private DownLoadFragment downloadFragment;
    private Fragment myFragment;


    /**
     * Time of the last back press that showed the exit toast. The starting value of zero makes the
     * first press always count as a first press.
     */
    private long lastBackPressTime = 0;


    /**
     * Picks the tab set: community and my tabs when true, cartoon and cache tabs when false.
     */
    private boolean communityMode;  //当前是否是 社区模式

    @Override
    protected int getContentView() {
        return R.layout.activity_main_mainframe;
    }


    @Override
    protected void initComponent() {

        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);

        DownloadUtil.init(this);


        // Most callbacks save the task with FileWandR and then refresh the download tab if it
        // exists, so the saved record and the list stay in step.
        M3U8Downloader.getInstance().setOnM3U8DownloadListener(new OnM3U8DownloadListener() {
            @Override
            public void onDownloadPending(M3U8Task task) {
                FileWandR.writerString(task);
                if (downloadFragment != null) downloadFragment.refreshData(task);

            }

            @Override
            public void onDownloadPrepare(M3U8Task task) {
                FileWandR.writerString(task);
                if (downloadFragment != null) downloadFragment.refreshData(task);
            }

            // Progress ticks only refresh the list and are not saved. The saved progress is
            // therefore only as recent as the last state change or segment write.
            @Override
            public void onDownloadProgress(M3U8Task task) {
                if (downloadFragment != null) downloadFragment.refreshData(task);
            }

            @Override
            public void onDownloadPause(M3U8Task task) {
                FileWandR.writerString(task);
                if (downloadFragment != null) downloadFragment.refreshData(task);
            }

            @Override
            public void onDownloadSuccess(M3U8Task task) {
                // Forces progress to 100 before saving, so the stored record reads complete
                // whatever the last progress tick was.
                task.setProgress(100);
                FileWandR.writerString(task);
                if (downloadFragment != null) downloadFragment.refreshData(task);

            }

            @Override
            public void onDownloadError(M3U8Task task, Throwable errorMsg) {
                // Only a DownLoadExpection moves the task to state 7. Any other error saves the
                // task with the state it already had.
                if(errorMsg instanceof DownLoadExpection){
                    task.setState(7);
                }
                FileWandR.writerString(task);
                if (downloadFragment != null) downloadFragment.refreshData(task);
                Logger.e(TAG, "缓存失败:" + "errorMsg = " + errorMsg);
            }

            @Override
            public void onDownloadItem(M3U8Task task, long itemFileSize, int totalTs, int curTs) {
                // Records curTs, the index of the segment just finished out of totalTs, and saves
                // the task without refreshing the list.
                task.setCurrentP(curTs);
                FileWandR.writerString(task);

            }
        });

        // Community mode is the inverse of the stored AuditState flag.
        communityMode = !SPUtils.readBoolean(this, "AuditState");

        // set an intent
        sendIntent();

        //设置推送信息
        pushPlatform = new JPluginPlatformInterface(getApplicationContext());


        new VersionCheckUtil(this).checkUpdate(mRxManager, this);


        // All three events re-read the stored user and redraw the drawer and header avatar. Any
        // screen that changes login state or the profile only needs to post one of these names.
        mRxManager.on("login", new Action1<Object>() {
            @Override
            public void call(Object o) {
                refreshUserInfo();
            }
        });

        mRxManager.on("logout", new Action1<Object>() {
            @Override
            public void call(Object o) {
                refreshUserInfo();
            }
        });
        mRxManager.on("changeUserInfo", new Action1<Object>() {
            @Override
            public void call(Object o) {
                refreshUserInfo();
            }
        });


    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // In community mode the header keeps its layout defaults, and the subscribe and watch-log
        // drawer entries are hidden.
        if (communityMode) {
            //显示社区界面
            if (communityFragment == null) {
                communityFragment = new CommunityNewFragment();
                fragments.add(communityFragment);
                tabTitles.add(getString(R.string.main_tab_community));
                tabIconsSelected.add(R.drawable.icon_feed_selected);
                tabIconsNormal.add(R.drawable.icon_feed);
            }

            if (myFragment == null) {

                myFragment = new MyFragment();
                fragments.add(myFragment);
                tabTitles.add(getString(R.string.main_tab_my));
                tabIconsSelected.add(R.drawable.icon_me_selected);
                tabIconsNormal.add(R.drawable.icon_me);
            }

            layoutSubscribe.setVisibility(View.GONE);
            layoutWatchLogs.setVisibility(View.GONE);

        } else {
            //显示首页界面
            layoutHeadDown.setVisibility(View.GONE);
            // In home mode the header starts on the search box, matching tab 0, which is the
            // cartoon fragment.
            layoutHeadSearch.setVisibility(View.VISIBLE);

            if (mainFragment == null) {
                mainFragment = JddMainFragment.getInstance(MoviesType.dongman);
                fragments.add(mainFragment);
                tabTitles.add(MoviesType.dongman.getName());
                tabIconsSelected.add(R.drawable.icon_cartoon_seletcted);
                tabIconsNormal.add(R.drawable.icon_cartoon);
            }


            if (downloadFragment == null) {
                downloadFragment = DownLoadFragment.getInstance(this);
                fragments.add(downloadFragment);
                tabTitles.add("缓存");
                tabIconsSelected.add(R.drawable.icon_download_selected);
                tabIconsNormal.add(R.drawable.icon_download);

            }

        }

        // Builds one tab entry per title from the parallel lists. For example, in home mode index
        // 0 pairs the cartoon title and icons with mainFragment, and index 1 pairs "缓存" with
        // downloadFragment.
        final ArrayList<CustomTabEntity> customTabEntityList = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            TabEntity tabEntity = new TabEntity(tabTitles.get(i), tabIconsSelected.get(i), tabIconsNormal.get(i));
            customTabEntityList.add(tabEntity);
        }

        // set custom TabLayout
        tabLayout.setTabData(customTabEntityList, this, R.id.activity_main_container, fragments);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Fragment f = fragments.get(position);
                // Only the download and main fragments switch the header; community and my tabs
                // leave it as it was.
                boolean isDown = f instanceof DownLoadFragment;
                if (isDown) {
                    layoutHeadDown.setVisibility(View.VISIBLE);
                    layoutHeadSearch.setVisibility(View.GONE);
                } else if (f instanceof JddMainFragment) {
                    layoutHeadDown.setVisibility(View.GONE);
                    layoutHeadSearch.setVisibility(View.VISIBLE);
                }
                String tabTitle = tabTitles.get(position);
                dramaEvent(tabTitle);
                // Leaving the download tab while editing ends edit mode and resets the button to
                // "编辑", so the edit state and the label agree when the user comes back.
                if (!isDown && downloadFragment != null && downloadFragment.isEdit()) {
                    downloadFragment.endEdit();
                    downEdit.setText("编辑");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        refreshUserInfo();


    }

    /**
     * A logged-in user gets the user panel with nickname and avatar. Otherwise the login panel is
     * shown and the header falls back to the default head icon.
     */
    private void refreshUserInfo() {
        UserBean userBean = SPUtils.getUserBean(this);
        if (userBean != null && userBean.isLogin()) {
            layoutUser.setVisibility(View.VISIBLE);
            layoutLogin.setVisibility(View.GONE);
            String nickName = userBean.getNickName();
            String avaterUrl = userBean.getAvatar();
            name.setText(nickName);
            if (!TextUtils.isEmpty(avaterUrl)) {
                // Appending the current milliseconds makes each refresh request a different URL,
                // so a cache keyed by URL cannot return the earlier avatar.
                avaterUrl = avaterUrl + "?" + String.valueOf(System.currentTimeMillis());
                GlideCacheUtil.getInstance().loadAvter(this, avaterUrl, avatar);
                GlideCacheUtil.getInstance().loadAvter(this, avaterUrl, headAvatar);
            }

        } else {
            layoutUser.setVisibility(View.GONE);
            layoutLogin.setVisibility(View.VISIBLE);

            headAvatar.setImageResource(R.mipmap.icon_head_me);
        }

    }

    /**
     * Routes the launch intent by its FLG extra. "1" with a video id opens video detail, and "3"
     * with a URL opens the web page in a new task that clears the activities above it. "8" opens
     * the drama sheet for the ID extra, and any other value does nothing.
     */
    public void sendIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("FLG")) {
            String flg = intent.getStringExtra("FLG");
            String videoid = intent.getStringExtra("VideoId");
            String videoName = intent.getStringExtra("VideoName");
            String url = intent.getStringExtra("URL");
            if (flg.equals("1") && StringUtil.isNotEmpty(videoid)) {  //跳转到视频详情

                if (SPUtils.readBoolean(this, "AuditState")) {
                    IntentJump.goVideoDetailActivityNewTask(this, videoid, videoName);
                } else {
                    IntentJump.goVideoDetailActivityNewTask(this, videoid, videoName);
                }
            } else if (flg.equals("3") && StringUtil.isNotEmpty(url)) {  //跳转Url
                Intent intent1 = new Intent(this, ProblemWebviewActivity.class);
                intent1.putExtra("URL", url);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            } else if (flg.equals("8")) {// 跳转到动画表详情

                String id = intent.getStringExtra("ID");
                IntentJump.goDramaSheetActivity(this, id, "1");

            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clamps the requested tab to the last one; for example, with two tabs a CURRENT_TAB of 5
        // becomes 1. The download header is then shown whichever tab was chosen.
        if (intent.hasExtra(CURRENT_TAB)) {
            int fIndex = intent.getIntExtra(CURRENT_TAB, 0);
            if (fIndex > fragments.size() - 1) {
                fIndex = fragments.size() - 1;
            }
            tabLayout.setCurrentTab(fIndex);
            layoutHeadDown.setVisibility(View.VISIBLE);
            layoutHeadSearch.setVisibility(View.GONE);
        }

        // Uses the same FLG routing as sendIntent. "add_video" and "collect_video_list" are
        // matched explicitly and trigger no navigation.
        if (intent.hasExtra("FLG")) {
            String flg = intent.getStringExtra("FLG");
            String videoid = intent.getStringExtra("VideoId");
            String videoName = intent.getStringExtra("VideoName");
            String url = intent.getStringExtra("URL");

            if (flg.equals("1") && StringUtil.isNotEmpty(videoid)) {  //跳转到视频详情
                if (SPUtils.readBoolean(this, "AuditState")) {
                    IntentJump.goVideoDetailActivityNewTask(this, videoid, videoName);
                } else {
                    IntentJump.goVideoDetailActivityNewTask(this, videoid, videoName);
                }
            } else if (flg.equals("3") && StringUtil.isNotEmpty(url)) {  //跳转Url
                Intent intent1 = new Intent(this, ProblemWebviewActivity.class);
                intent1.putExtra("URL", url);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            } else if (flg.equals("add_video")) { //不进行任何跳转
            } else if (flg.equals("collect_video_list")) { //不进行任何跳转
            } else if (flg.equals("8")) {// 跳转到动画表详情

                String id = intent.getStringExtra("ID");
                IntentJump.goDramaSheetActivity(this, id, "1");
            }


        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        //友盟
        UMengUtils.onResume(this);
        UMengUtils.onPageStart("MainActivity");
    }


    @Override
    public void onStop() {
        super.onStop();
        pushPlatform.onStop(MainFrameActivity.this);
    }

    @Override
    public void onStart() {
        super.onStart();
        pushPlatform.onStart(MainFrameActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results for request code 10001 are passed on to the push platform.
        if (requestCode == 10001) {
            pushPlatform.onActivityResult(this, requestCode, resultCode, intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        UMengUtils.onPause(this);
        UMengUtils.onPageEnd("MainActivity");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses are needed to exit. A press more than 2000 ms after the last recorded
            // one shows the toast and records the time; a press within 2000 ms exits. For example,
            // presses at t and t+1500 ms exit, while presses at t and t+2500 ms show the toast
            // twice.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                //友盟对app监测
                MobclickAgent.onKillProcess(this);
                // Before the activity finishes, the process end is reported to analytics and the
                // current download is paused.
                M3U8Downloader.getInstance().pauseCurrent();
                finish();
            }
            // Consuming the back key here stops the default handling from closing the activity on
            // the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.down_edit, R.id.head_avatar, R.id.layout_head_search, R.id.layout_msg, R.id.layout_setting, R.id.layout_subscribe, R.id.layout_watch_logs, R.id.layout_contact, R.id.layout_phone, R.id.layout_user, R.id.tv_login})
    public void onViewClicked(View view) {
        // The stored user is read once per click. Drawer entries that need an account send the
        // user to login when there is no user or the user is logged out.
        UserBean userBean = SPUtils.getUserBean(this);
        switch (view.getId()) {
            case R.id.down_edit:

                // Toggles download edit mode. The label names the action the next press takes:
                // "取消" while editing and "编辑" otherwise.
                if (downloadFragment != null) {
                    if (downloadFragment.isEdit()) {
                        downloadFragment.endEdit();
                        downEdit.setText("编辑");
                    } else {
                        downloadFragment.startEdit();
                        downEdit.setText("取消");
                    }
                }

                break;
            case R.id.head_avatar:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.tv_login: //登陆
                IntentJump.goLoginActivity(this);
                closeDrawerLater();
                break;
            case R.id.layout_phone:
                closeDrawerLater();
                break;
            case R.id.layout_setting: //设置
                if (userBean != null && userBean.isLogin()) {
                    startActivity(new Intent(this, SettingActivity.class));
                } else {
                    IntentJump.goLoginActivity(this);
                }
                closeDrawerLater();
                break;
            case R.id.layout_msg:  //消息中心
                if (userBean != null && userBean.isLogin()) {  //已登陆 跳转消息中心界面
                    IntentJump.goNoticeCenterActivity(this);
                } else {
                    IntentJump.goLoginActivity(this);
                }
                closeDrawerLater();
                break;
            case R.id.layout_subscribe: //全部订阅
                if (userBean != null && userBean.isLogin()) {
                    IntentJump.goAllSubscribeActivity(this);
                } else {
                    IntentJump.goLoginActivity(this);
                }
                closeDrawerLater();
                break;
            case R.id.layout_watch_logs:
                if (userBean != null && userBean.isLogin()) {
                    IntentJump.goWatchLogsActivity(this);
                } else {
                    IntentJump.goLoginActivity(this);
                }
                closeDrawerLater();
                break;

            // Without a login this entry only closes the drawer.
            case R.id.layout_user:   //点击用户进入个人信息界面 只有登陆后可见
                if (userBean != null && userBean.isLogin()) {
                    IntentJump.goPersonalActivity(this);
                }
                closeDrawerLater();
                break;
            case R.id.layout_head_search:

                IntentJump.goSearchVideoActivity(this);
                SPUtils.saveString(this, "FromPage", "首页");

                break;
            case R.id.layout_contact:
                IntentJump.goContactDeveloperActivity(this);
                closeDrawerLater();

                break;
        }
    }

    /**
     * Posts the close with a 500 ms delay on the drawer view instead of closing at once. For
     * layout_phone this delayed close is the whole action.
     */
    private void closeDrawerLater() {
        drawerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        }, 500);
    }

    /**
     * Sends a bottom-bar event whose payload is {"tab": title}; for example, selecting the cache
     * tab sends {"tab":"缓存"}. If building the JSON throws, the stack trace is printed and the
     * event is still sent.
     */
    public void dramaEvent(String tab) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("tab", tab);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent("Main", "MainFramaActivity", "bottomBar", "count", "底bar", object);

    }
}
