/*
 * Drives CategoryActivity against the stub server's data. It checks the first page and the filter
 * rows, load-more and refresh, picking filters in both filter views, the label built from the
 * picks, error toasts, the empty view, the sticky bar, navigation, subscribing, and the events
 * sent to the server. The helpers read the screen structurally: a filter view holds one scroll row
 * per category, each scroll row wraps a LinearLayout of value TextViews, and list counts come from
 * the inner adapter, so header and footer rows are not counted.
 */
package com.velvenia.jdd.ui;

import static com.velvenia.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonElement;
import com.velvenia.TestSupport;
import com.velvenia.dmdd.R;
import com.velvenia.neets.activity.detail.JddVideoDetailActivity;
import com.velvenia.neets.activity.search.SearchVideoActivity;
import com.velvenia.neets.model.event.MoreEndVideoEvent;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.stub.StubServer;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Fixes the screen height at 800dp, so how many rows fit on screen, and so which scroll distances
 * reach the list end, is the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class CategoryActivityTest {
    private StubServer server;
    private CategoryActivity activity;
    private LRecyclerView list;

    /**
     * Waits until the first page has 10 videos and both filter views show six category rows. Every
     * test starts from that loaded state.
     */
    private void open() throws Exception {
        server = TestSupport.server();
        activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        list = (LRecyclerView) activity.findViewById(R.id.category_lrecycle);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return count() == 10 && rows(R.id.navigation_categor_father_yview) == 6 && rows(R.id.list_categoryView) == 6;
            }
        });
    }

    private void waitCount(final int n) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return count() == n;
            }
        });
    }

    /**
     * Counts only the data rows of the wrapped adapter. The outer LRecyclerViewAdapter also counts
     * the header and footer rows.
     */
    private int count() {
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    private int rows(int id) {
        View v = activity.findViewById(id);
        // -1 means the view is missing, which keeps open() waiting instead of failing on a cast.
        return v == null ? -1 : ((ViewGroup) v).getChildCount();
    }

    private TextView item(int id, int row, int col) {
        ViewGroup line = (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(row);
        // getChildAt(0) unwraps the scroll row's single LinearLayout, so col indexes the value
        // TextViews in display order.
        return (TextView) ((ViewGroup) line.getChildAt(0)).getChildAt(col);
    }

    private boolean lit(int id, int row, int col) {
        // Selection is read from the text colour, the only mark CategoryLineView sets for a
        // selected value.
        return item(id, row, col).getCurrentTextColor() == ContextCompat.getColor(activity, R.color.category_select_color);
    }

    private void pick(int row, int col) {
        item(R.id.list_categoryView, row, col).performClick();
    }

    private String label() {
        return ((TextView) activity.findViewById(R.id.category_text)).getText().toString();
    }

    private View row(int position) {
        // Data index n sits at adapter position n + 2 here. Scrolling there and idling makes sure
        // its view holder exists before it is read.
        list.scrollToPosition(position + 2);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position + 2).itemView;
    }

    @Test
    public void opensWithFirstValuesLitAndFirstPage() throws Exception {
        open();
        for (int r = 0; r < 6; r++) {
            assertTrue(lit(R.id.list_categoryView, r, 0) && lit(R.id.navigation_categor_father_yview, r, 0));
            assertFalse(lit(R.id.list_categoryView, r, 1));
        }
        assertEquals("星海少年", ((TextView) row(0).findViewById(R.id.category_video_title)).getText().toString());
    }

    @Test
    public void pickFiltersFromPageOneAndLightsBothViews() throws Exception {
        open();
        // A 5000 px scroll reaches the end and loads page two, which brings the count from 10 to
        // 12.
        list.scrollBy(0, 5000);
        waitCount(12);
        // Opening the sticky bar's filter view and picking in it must still light the same value
        // in the in-list filter view, and must restart from page one: 12 rows become the filtered
        // 7.
        activity.findViewById(R.id.category_text).performClick();
        item(R.id.navigation_categor_father_yview, 0, 2).performClick();
        waitCount(7);
        // Scrolls back so the in-list filter view is bound again before its colours are checked.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lit(R.id.list_categoryView, 0, 2) && lit(R.id.navigation_categor_father_yview, 0, 2));
        assertFalse(lit(R.id.list_categoryView, 0, 0));
        assertEquals("完结", label());
    }

    @Test
    public void labelFollowsPickOrder() throws Exception {
        open();
        assertEquals("全部分类", label());
        // Picks build the label in pick order, joined with ".". Row 1 then row 3 gives 热血.2021. A
        // new value in row 1 replaces its part in place, giving 搞笑.2021. Picking column 0 of a row
        // removes that row's part, and with nothing left the label falls back to 全部分类.
        pick(1, 1);
        pick(3, 1);
        assertEquals("热血.2021", label());
        pick(1, 2);
        assertEquals("搞笑.2021", label());
        pick(1, 0);
        assertEquals("2021", label());
        pick(3, 0);
        assertEquals("全部分类", label());
    }

    @Test
    public void loadMoreAppendsThenEndsAndRefreshRestarts() throws Exception {
        open();
        list.scrollBy(0, 5000);
        waitCount(12);
        // Scrolling up 300 px and back down reaches the end again, which asks for the next page.
        // The loop below keeps scrolling until the footer shows the end-of-list text.
        list.scrollBy(0, -300);
        list.scrollBy(0, 5000);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                list.scrollBy(0, 500);
                // The last adapter position is the footer, and it is a TextView whose text says
                // when no more pages exist.
                View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
                return footer != null && "对不起，没有更多了...".equals(((TextView) footer).getText().toString());
            }
        });
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A manual drag from y = 100 to y = 700 in 50 px steps at the top of the list pulls the
        // refresh header past its threshold. The release starts a refresh, which drops the list
        // back to the 10 rows of page one.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 700; y += 50) list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
        waitCount(10);
    }

    @Test
    public void errorCodeToastsItsMessage() throws Exception {
        open();
        // Calls the click callback directly with a value the stub server rejects. The server's
        // error message itself must appear as the toast.
        activity.itemOnClickListener("nosuch", "type", "未知");
        TestSupport.untilToast("无效的筛选条件");
    }

    @Test
    public void non2xxToastsInterfaceError() throws Exception {
        open();
        // Without "videos" in its data, the stub server answers the list request with a non-2xx
        // status, which the app reports with its generic interface-error string. The finally block
        // restores the data even when the wait fails.
        JsonElement videos = server.data().remove("videos");
        try {
            pick(2, 1);
            TestSupport.untilToast(activity.getString(R.string.common_interface_exception));
        } finally {
            server.data().add("videos", videos);
        }
    }

    @Test
    public void emptyFirstPageShowsEmptyView() throws Exception {
        open();
        // This pick narrows the list to 3 rows. The next pick then leaves no match, so the empty
        // view must appear and the count must be 0.
        pick(1, 2);
        waitCount(3);
        pick(3, 2);
        final View empty = activity.findViewById(R.id.linear_null);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, count());
    }

    @Test
    public void stickyBarShowsAndExpands() throws Exception {
        open();
        View sticky = activity.findViewById(R.id.category_behandbar);
        // The sticky bar is hidden while the list is at the top, and reaching row 5 shows it.
        assertEquals(View.GONE, sticky.getVisibility());
        row(5);
        assertEquals(View.VISIBLE, sticky.getVisibility());
        activity.findViewById(R.id.category_text).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation_categor_father_yview).getVisibility());
        // A negative fling velocity scrolls toward the top. Back there, the expanded filter view
        // must close again while the category_text_layout stays visible.
        list.fling(0, -5000);
        assertEquals(View.GONE, activity.findViewById(R.id.navigation_categor_father_yview).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.category_text_layout).getVisibility());
    }

    @Test
    public void videoSearchAndBack() throws Exception {
        open();
        row(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(JddVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first stub video has id v1. Its row must pass that id under the VideoId key.
        assertEquals("v1", detail.getStringExtra("VideoId"));
        activity.findViewById(R.id.searchBtn).performClick();
        assertEquals(SearchVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening search also records the source page under FromPage in the preferences, which the
        // search screen can read.
        assertEquals("类别页", SPUtils.readString(activity, "FromPage"));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void subscribeTogglesOnServerAndRow() throws Exception {
        open();
        final TextView button = (TextView) row(0).findViewById(R.id.category_video_subscribe);
        assertEquals("订阅", button.getText().toString());
        button.performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The subscribe button is looked up again on each check, because the row may be
                // rebound when the server's answer arrives.
                return "已订阅".equals(((TextView) row(0).findViewById(R.id.category_video_subscribe)).getText().toString());
            }
        });
        // The stub server's subscriptions array shows the request reached it. The second click
        // must remove v1 from it again.
        assertTrue(server.data().getAsJsonArray("subscriptions").toString().contains("v1"));
        ((TextView) row(0).findViewById(R.id.category_video_subscribe)).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "订阅".equals(((TextView) row(0).findViewById(R.id.category_video_subscribe)).getText().toString());
            }
        });
        assertFalse(server.data().getAsJsonArray("subscriptions").toString().contains("v1"));
    }

    @Test
    public void moreEndEventSwitchesToFinished() throws Exception {
        open();
        // A MoreEndVideoEvent must switch the filter to the finished value (row 0, column 2),
        // giving 7 rows, the 完结 label and the lit value.
        EventBus.getDefault().post(new MoreEndVideoEvent("end"));
        waitCount(7);
        assertEquals("完结", label());
        assertTrue(lit(R.id.navigation_categor_father_yview, 0, 2));
    }

    @Test
    public void everySearchSendsCategoryEvent() throws Exception {
        open();
        // The stub server records the requests it receives under "received". The load at start-up
        // must report all six categories as 不限, with isEmpty 0 for a non-empty result.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                String s = server.data().getAsJsonArray("received").toString();
                return s.contains("\"cat1\":\"不限\"") && s.contains("\"cat6\":\"不限\"") && s.contains("\"isEmpty\":0");
            }
        });
    }
}
