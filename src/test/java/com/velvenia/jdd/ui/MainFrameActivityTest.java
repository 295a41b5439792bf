/*
 * Robolectric tests for the main screen: tab switching, the side drawer logged in and out,
 * incoming links, double-back exit, the update check and lifecycle flags. start() builds the
 * activity and keeps its controller for later newIntent and lifecycle calls. login() writes or
 * clears the stored user before start. The static next() and sent() helpers, shared with
 * JddMainFragmentTest, read the next started screen's class name and search the stub's log of
 * received requests.
 */
package com.velvenia.jdd.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvenia.TestSupport;
import com.velvenia.dmdd.R;
import com.velvenia.neets.activity.base.rx.RxBus;
import com.velvenia.neets.activity.detail.ProblemWebviewActivity;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.stub.StubServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainFrameActivityTest {
    /**
     * Static so that sent() can read it and JddMainFragmentTest can set it; each setUp here
     * reassigns it.
     */
    static StubServer server;
    private Application app;
    private ActivityController<MainFrameActivity> ctl;
    private MainFrameActivity a;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        TestSupport.setAuditState(true);
    }

    private MainFrameActivity start(Intent intent) {
        ctl = Robolectric.buildActivity(MainFrameActivity.class, intent).setup();
        return a = ctl.get();
    }

    private void login(boolean in) {
        // Logged in means the test user's JSON is stored under "UserBean"; an empty string means
        // logged out.
        SPUtils.saveString(app, "UserBean", in ? server.data().get("testUser").toString() : "");
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Strips the package from the short class name, so ".ui.LoginActivity" becomes
        // "LoginActivity"; returns null when no activity was started.
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static boolean sent(final String text) throws Exception {
        // Locks the stub data while reading its "received" log, since the JSON is shared and
        // edited in place.
        synchronized (server.data()) {
            return server.data().get("received").toString().contains(text);
        }
    }

    @Test
    public void tabsSwapFragmentHeaderAndEditMode() throws Exception {
        start(null);
        assertEquals("动漫", ((TextView) ((android.view.ViewGroup) a.tabLayout.getChildAt(0)).getChildAt(1)).getText());
        a.tabLayout.getChildAt(1).performClick();
        // Tab 1 unhides the download fragment and swaps the search header for the download header.
        assertFalse(a.getSupportFragmentManager().getFragments().get(1).isHidden());
        assertEquals(View.VISIBLE, a.layoutHeadDown.getVisibility());
        assertEquals(View.GONE, a.layoutHeadSearch.getVisibility());
        click(R.id.down_edit);
        assertEquals("取消", a.downEdit.getText().toString());
        DownLoadFragment d = (DownLoadFragment) a.getSupportFragmentManager().getFragments().get(1);
        assertTrue(d.isEdit());
        a.tabLayout.getChildAt(0).performClick();
        // Going back to tab 0 clears edit mode and resets the header label.
        assertFalse(d.isEdit());
        assertEquals("编辑", a.downEdit.getText().toString());
        assertEquals(View.VISIBLE, a.layoutHeadSearch.getVisibility());
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Both tab switches must reach the server, each tagged with its tab name.
                return sent("{\"tab\":\"缓存\"}") && sent("{\"tab\":\"动漫\"}");
            }
        });
    }

    @Test
    public void drawerLoggedOutSendsEveryEntryToLogin() {
        login(false);
        start(null);
        assertEquals(View.VISIBLE, a.layoutLogin.getVisibility());
        assertEquals(View.GONE, a.layoutUser.getVisibility());
        for (int id : new int[]{R.id.tv_login, R.id.layout_setting, R.id.layout_msg, R.id.layout_subscribe, R.id.layout_watch_logs}) {
            click(id);
            assertEquals("LoginActivity", next());
        }
        // The user area opens nothing while logged out.
        click(R.id.layout_user);
        assertNull(next());
        frames(1000);
        click(R.id.head_avatar);
        frames(1000);
        // The avatar opens the drawer; frames() lets the slide finish.
        assertTrue(a.drawerLayout.isDrawerOpen(Gravity.LEFT));
        click(R.id.layout_phone);
        frames(400);
        // 400 ms after tapping the phone entry the drawer is still open; it is closed only after a
        // further second.
        assertTrue(a.drawerLayout.isDrawerOpen(Gravity.LEFT));
        frames(1000);
        assertFalse(a.drawerLayout.isDrawerOpen(Gravity.LEFT));
    }

    /** Lets time pass and draws the screen, so the drawer's slide runs as on a device. */
    private void frames(int ms) {
        // Steps in 50 ms slices and draws the window into a 320x470 bitmap each step; 1000 ms
        // gives 20 steps.
        Canvas c = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            a.getWindow().getDecorView().draw(c);
        }
    }

    @Test
    public void drawerLoggedInOpensScreensAndFollowsEvents() {
        login(true);
        start(null);
        assertEquals(View.VISIBLE, a.layoutUser.getVisibility());
        assertEquals("测试用户", a.name.getText().toString());
        int[] ids = {R.id.layout_setting, R.id.layout_msg, R.id.layout_subscribe, R.id.layout_watch_logs, R.id.layout_user, R.id.layout_contact, R.id.layout_head_search, R.id.layout_phone};
        // The phone entry starts no activity, hence null.
        String[] to = {"SettingActivity", "NoticeCenterActivity", "AllSubscribeActivity", "WatchLogsActivity", "PersonalActivity", "ContactDeveloperActivity", "SearchVideoActivity", null};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            assertEquals(to[i], next());
        }
        // Opening one of these screens stores "首页" as the FromPage preference.
        assertEquals("首页", SPUtils.readString(a, "FromPage"));
        login(false);
        RxBus.getInstance().post("logout", "");
        ShadowLooper.idleMainLooper();
        // The logout and login events swap the drawer between its login and user layouts without a
        // restart.
        assertEquals(View.VISIBLE, a.layoutLogin.getVisibility());
        login(true);
        RxBus.getInstance().post("login", "");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, a.layoutUser.getVisibility());
    }

    @Test
    public void linksFromOutside() {
        // FLG picks the target: 1 opens a video by VideoId, 3 opens a web page by URL, and 8 opens
        // a collection by ID.
        start(new Intent().putExtra("FLG", "1").putExtra("VideoId", "v1"));
        assertEquals("v1", shadowOf(app).getNextStartedActivity().getStringExtra("VideoId"));
        start(new Intent().putExtra("FLG", "3").putExtra("URL", "http://x.example/p"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(ProblemWebviewActivity.class.getName(), web.getComponent().getClassName());
        ProblemWebviewActivity p = Robolectric.buildActivity(ProblemWebviewActivity.class, web.putExtra("Title", "T")).setup().get();
        assertEquals("http://x.example/p", shadowOf((WebView) p.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("T", ((TextView) p.findViewById(R.id.title)).getText().toString());
        start(new Intent().putExtra("FLG", "8").putExtra("ID", "c1"));
        assertEquals("c1", shadowOf(app).getNextStartedActivity().getStringExtra("ID"));
        // On a new intent the CURRENT_TAB extra with value 5 still leaves fragment 1 shown, and
        // FLG is handled as on first start.
        ctl.newIntent(new Intent().putExtra(MainFrameActivity.CURRENT_TAB, 5).putExtra("FLG", "1").putExtra("VideoId", "v2"));
        assertFalse(a.getSupportFragmentManager().getFragments().get(1).isHidden());
        assertEquals("v2", shadowOf(app).getNextStartedActivity().getStringExtra("VideoId"));
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() throws Exception {
        start(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Field last = MainFrameActivity.class.getDeclaredField("lastBackPressTime");
        last.setAccessible(true);
        // Backdates the first press by 2100 ms, past the two-second window, so the next press
        // counts as a first press again and only toasts.
        last.setLong(a, System.currentTimeMillis() - 2100);
        ShadowToast.reset();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // This press comes straight after the previous one, inside the window, so the activity
        // finishes.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() throws Exception {
        start(null);
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing();
            }
        });
        // The stub offers a newer version, and the dialog message starts with its version name.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("1.1.0"));
        ShadowAlertDialog.reset();
        // With appVersions[1] removed, no newer version is left, so no dialog shows within 1.5 s.
        server.data().getAsJsonArray("appVersions").remove(1);
        start(null);
        TestSupport.idle(1500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lifecycleRunsPushAndAnalyticsStandIns() {
        start(null);
        assertTrue(MainFrameActivity.isForeground);
        // A result for request code 10001 with result code 0 and null data must be handled without
        // throwing.
        a.onActivityResult(10001, 0, null);
        ctl.pause().stop().destroy();
        // The foreground flag is set while running and cleared once paused, stopped and destroyed.
        assertFalse(MainFrameActivity.isForeground);
    }
}
