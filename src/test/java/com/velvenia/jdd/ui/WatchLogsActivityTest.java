/*
 * Tests the watch-history screen against the shared stub server by driving its list the way a user
 * would. Each test stores the stub's test user, starts the activity and polls the adapter count
 * through until(). That count covers paging, pull-to-refresh, clearing, and reloads posted on
 * RxBus. Tapping rows checks which detail screen is started and with which extras. The stub's data
 * object is both the source of the rows and, after clearing, the evidence that the server-side
 * list was emptied.
 */
package com.velvenia.jdd.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonArray;
import com.velvenia.TestSupport;
import com.velvenia.dmdd.R;
import com.velvenia.neets.activity.base.rx.RxBus;
import com.velvenia.neets.activity.detail.JddVideoDetailActivity;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.stub.StubServer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WatchLogsActivityTest {
    /**
     * The stub's data() JSON supplies the test user and the watchLogs array, and tests change that
     * array directly to control what the next request returns.
     */
    private StubServer server = TestSupport.server();
    private WatchLogsActivity a;
    private LRecyclerView rv;

    private void open() throws Exception {
        // The user JSON is saved before the activity is built, so it is already in preferences
        // when setup() runs the create, start and resume callbacks.
        SPUtils.saveString(RuntimeEnvironment.getApplication(), "UserBean", server.data().get("testUser").toString());
        a = Robolectric.buildActivity(WatchLogsActivity.class).setup().get();
        rv = (LRecyclerView) a.findViewById(R.id.recyclerView);
    }

    /**
     * Polls until the list holds n data rows; it must run after open(), because rv is null until
     * then.
     */
    private void until(final int n) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter reports two more items than there are logs, so the subtraction makes
                // n a count of log rows only; with 10 logs the adapter returns 12.
                return rv.getAdapter().getItemCount() - 2 == n;
            }
        });
    }

    /**
     * The empty layout and the clear button switch together: the empty layout is visible exactly
     * when the right button is gone, and the reverse.
     */
    private void emptyShown(boolean empty) {
        assertEquals(empty, a.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(empty, a.findViewById(R.id.rightBtn).getVisibility() == View.GONE);
    }

    /**
     * Clicks the laid-out child at that index and returns the activity start it caused, or null if
     * the click started none.
     */
    private Intent tap(int child) {
        rv.getChildAt(child).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void pagesRefreshesAndOpensDetails() throws Exception {
        open();
        until(10);
        emptyShown(false);
        // After failNextPage is armed at position 11, scrolling to the end and nudging by 10
        // pixels asks for the next page, and the list still has to grow from 10 to 12 rows.
        TestSupport.failNextPage(rv, 11);
        rv.scrollToPosition(11);
        TestSupport.idle(100);
        rv.scrollBy(0, 10);
        until(12);

        rv.scrollToPosition(0);
        TestSupport.idle(100);
        // One DOWN at y 10, three MOVEs and an UP at y 900 make an 890-pixel downward drag from
        // the top of the list, which must refresh it back to the first page of 10.
        int[] ys = {10, 100, 500, 900, 900};
        for (int k = 0; k < ys.length; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, ys[k], 0));
        }
        until(10);

        rv.scrollToPosition(0);
        TestSupport.idle(100);
        // Child 0 is not a log row, so children 1 and 2 are the first two logs: a video log and a
        // resource log, each opening its own detail screen.
        Intent i = tap(1);
        assertEquals(JddVideoDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("v1", i.getStringExtra("VideoId"));
        i = tap(2);
        assertEquals(JddResourceDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("r1", i.getStringExtra("ID"));
        assertEquals("星海少年 樱花站", i.getStringExtra("NAME"));
    }

    @Test
    public void clearAsksThenEmptiesTheList() throws Exception {
        open();
        until(10);
        a.findViewById(R.id.rightBtn).performClick();
        // The confirmation dialog only exists after the main looper has run the queued work from
        // the click.
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(0);
        TestSupport.idle(100);
        emptyShown(true);
        // Confirming must also empty watchLogs on the server, not only the list on screen.
        assertEquals(0, server.data().getAsJsonArray("watchLogs").size());
    }

    @Test
    public void emptyFirstPageThenRefreshEventReloads() throws Exception {
        // The original logs are kept so they can be put back for the refresh that follows the
        // empty first page.
        JsonArray logs = server.data().getAsJsonArray("watchLogs");
        server.data().add("watchLogs", new JsonArray());
        open();
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE;
            }
        });
        emptyShown(true);
        server.data().add("watchLogs", logs);
        // Only the posted refresh_watch_logs event triggers a reload here, so the list updating
        // proves the activity listens for it.
        RxBus.getInstance().post("refresh_watch_logs", "");
        until(10);
        emptyShown(false);
        server.data().add("watchLogs", new JsonArray());
        RxBus.getInstance().post("refresh_watch_logs", "");
        until(0);
        emptyShown(true);
    }
}
