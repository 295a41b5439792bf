/*
 * Robolectric tests for the home tab of the main screen: its banner, header buttons and the paged
 * list of collection rows served by the stub. setUp waits for the first page of two rows. Helpers
 * then drive the list by scrolling to the footer (load more) or by sending a synthetic drag (pull
 * to refresh). until() checks either the stub's log of received requests (through
 * MainFrameActivityTest.sent) or a TextView with exact text. settle() lets 100 ms of main-looper
 * time pass after each action so posted UI work runs.
 */
package com.velvenia.jdd.ui;

import static com.velvenia.jdd.ui.MainFrameActivityTest.next;
import static com.velvenia.jdd.ui.MainFrameActivityTest.sent;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;
import com.velvenia.TestSupport;
import com.velvenia.dmdd.R;
import com.velvenia.neets.activity.base.rx.RxBus;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.stub.StubServer;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JddMainFragmentTest {
    private StubServer server;
    private MainFrameActivity a;
    private JddMainFragment f;

    @Before
    public void setUp() throws Exception {
        // Also sets MainFrameActivityTest's static server, because the imported sent() reads that
        // field.
        server = MainFrameActivityTest.server = TestSupport.server();
        TestSupport.setAuditState(true);
        a = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        f = (JddMainFragment) a.getSupportFragmentManager().getFragments().get(0);
        rows(2);
    }

    private void rows(final int n) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Counts the inner adapter only, leaving out the header and footer rows that the
                // LRecyclerView wrapper adds.
                return ((LRecyclerViewAdapter) f.recyclerView.getAdapter()).getInnerAdapter().getItemCount() == n;
            }
        });
        settle();
    }

    private void until(final String text) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Settles on every poll so responses posted to the main thread get applied; done
                // when a request containing the text was sent or a view shows it.
                settle();
                return sent(text) || find(f.recyclerView, text) != null;
            }
        });
    }

    private static void settle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private JsonObject col(int i) {
        return server.data().getAsJsonArray("collections").get(i).getAsJsonObject();
    }

    static TextView find(View v, String text) {
        // Exact, depth-first match; returns the first TextView found, or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private void click(View v) {
        v.performClick();
        settle();
    }

    private void loadMore() {
        // Scrolling to the last wrapped item brings the footer into view, which is what asks for
        // the next page.
        f.recyclerView.scrollToPosition(f.recyclerView.getAdapter().getItemCount() - 1);
        settle();
    }

    private void pull() {
        f.recyclerView.scrollToPosition(0);
        settle();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // A down at y=10, a move to y=400 and an up, all at x=10, drag 390 px downward from the
        // top to start a refresh.
        for (int i = 0; i < 3; i++) f.recyclerView.onTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, i == 0 ? 10 : 400, 0));
    }

    @Test
    public void firstShowLoadsBannerHeaderAndRowsOnce() throws Exception {
        ViewPager pager = (ViewPager) ((ViewGroup) f.recyclerView.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
        assertNotNull(((ImageView) f.recyclerView.findViewById(R.id.head_pic1)).getDrawable());
        assertNotNull(find(f.recyclerView, "热血合集"));
        assertNotNull(find(f.recyclerView, "星海少年"));
        col(0).addProperty("name", "改名");
        a.tabLayout.getChildAt(1).performClick();
        a.tabLayout.getChildAt(0).performClick();
        // After leaving the tab and coming back, the old name still shows, so showing the tab
        // again doesn't reload page one.
        TestSupport.idle(1000);
        settle();
        assertNotNull(find(f.recyclerView, "热血合集"));
    }

    @Test
    public void pagingAppendsUntilNoMoreAndRefreshReplaces() throws Exception {
        loadMore();
        rows(3);
        loadMore();
        // The third page ends the list, so the footer shows its end-of-list text.
        assertNotNull(find(f.recyclerView, "我也是有底线的(—v—)"));
        col(0).addProperty("name", "热血合集2");
        pull();
        // Refresh replaces the list, so it drops back to page one's two rows, now carrying the new
        // name.
        rows(2);
        until("热血合集2");
    }

    @Test
    public void failedPageIsAskedForAgain() throws Exception {
        TestSupport.network(false);
        loadMore();
        TestSupport.untilToast("网络不给力，请稍后再试");
        TestSupport.network(true);
        loadMore();
        // Once online again, the same load-more asks for page two again and gets the third row.
        rows(3);
    }

    @Test
    public void staleRulesToastTheServerMessageAndLoginReloadsPageOne() throws Exception {
        // Changing the sort rule on the server makes the next page request stale; the toast must
        // carry the server's message.
        server.data().getAsJsonObject("homepage").addProperty("bucketSortRule", "bucket-new");
        loadMore();
        TestSupport.untilToast("分页参数已失效，请刷新");
        settle();
        // After the failure the loading footer text must be gone.
        assertNull(find(f.recyclerView, "正在为您加载中..."));
        col(1).addProperty("name", "治愈时光2");
        // A login event reloads page one, and paging works again from there.
        RxBus.getInstance().post("login", "");
        until("治愈时光2");
        loadMore();
        rows(3);
    }

    @Test
    public void bannerTapRedirectsByType() throws Exception {
        ViewPager pager = (ViewPager) ((ViewGroup) f.recyclerView.findViewById(R.id.banner)).getChildAt(0);
        String[] to = {"ProblemWebviewActivity", "JddVideoDetailActivity", "DramaSheetActivity", null};
        Intent[] got = new Intent[4];
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i, false);
            settle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                // ViewPager children aren't in page order, so the visible page is the child whose
                // left edge equals the scroll offset.
                if (pager.getChildAt(c).getLeft() == pager.getScrollX()) click(pager.getChildAt(c));
            }
            got[i] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The fourth banner type opens no screen, so null is expected.
            assertEquals(to[i], got[i] == null ? null : got[i].getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertEquals("http://app.site.example/pages/guide", got[0].getStringExtra("URL"));
        assertEquals("新番导视", got[0].getStringExtra("Title"));
        assertEquals("v1", got[1].getStringExtra("VideoId"));
        assertEquals("c1", got[2].getStringExtra("ID"));
        // The fourth banner tap is still reported to the server, with its name and sort.
        until("{\"name\":\"夏日活动\",\"sort\":4}");
    }

    @Test
    public void headerButtons() throws Exception {
        // An empty UserBean means logged out, so 我的订阅 leads to the login screen.
        SPUtils.saveString(a, "UserBean", "");
        click(f.recyclerView.findViewById(R.id.my_subscribe));
        assertEquals("LoginActivity", next());
        SPUtils.saveString(a, "UserBean", server.data().get("testUser").toString());
        click(f.recyclerView.findViewById(R.id.my_subscribe));
        assertEquals("AllSubscribeActivity", next());
        click(f.recyclerView.findViewById(R.id.all_movies));
        assertEquals("CategoryActivity", next());
        until("{\"name\":\"全部影片\"}");
    }

    @Test
    public void collectionRowsOpenScreensAndToggleFavourite() throws Exception {
        // The row is the grandparent of its title text.
        View row = (View) find(f.recyclerView, "热血合集").getParent().getParent();
        click(find(row, "全部"));
        assertEquals("c1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("ID"));
        click((View) find(row, "星海少年").getParent());
        assertEquals("v1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("VideoId"));
        click(find(row, "收藏"));
        until("\"type\":\"collect\"");
        assertEquals(1, col(0).get("favorited").getAsInt());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The button is looked up again from the current views as the second child of the title's
        // parent, rather than reusing the old reference.
        TextView button = (TextView) ((ViewGroup) find(f.recyclerView, "热血合集").getParent()).getChildAt(1);
        assertEquals("已收藏", button.getText().toString());
        click(button);
        until("\"type\":\"cancelCollect\"");
        assertEquals(0, col(0).get("favorited").getAsInt());
        // Also confirms that requests of type "more" and for recommList were sent along the way.
        assertTrue(sent("\"type\":\"more\"") && sent("recommList"));
    }
}
