/*
 * Robolectric tests for the resource detail page, which shows a title header and a five-column
 * grid of episodes paged from the stub's resourcePages. open() starts the page for an id, count()
 * gives the episode cells excluding the list's header and footer, and more() scrolls to the footer
 * to ask for the next page before waiting for a total. The tests cover paging up to the end
 * marker, empty and missing pages, the title bar fading in as the app bar collapses, and an
 * episode tap starting the player.
 */
package com.velvenia.jdd.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;
import com.velvenia.TestSupport;
import com.velvenia.dmdd.R;
import com.velvenia.neets.activity.detail.JddM3u8PlayActivity;
import com.velvenia.neets.activity.detail.model.PlayAbleSourcesBean;
import com.velvenia.stub.StubServer;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JddResourceDetailActivityTest {
    private StubServer server = TestSupport.server();
    private JddResourceDetailActivity a;
    private LRecyclerView rv;

    private void open(String id) throws Exception {
        a = Robolectric.buildActivity(JddResourceDetailActivity.class, new Intent()
                .putExtra("ID", id).putExtra("NAME", "旧名")).setup().get();
        rv = (LRecyclerView) a.findViewById(R.id.recyclerView);
    }

    private int count() {
        // The adapter count includes one header and one footer row, so 102 items mean 100
        // episodes.
        return rv.getAdapter().getItemCount() - 2;
    }

    private void until(final int n) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return count() == n;
            }
        });
    }

    // Scrolls to the footer row so the list asks for the next page, then waits for n episodes.
    private void more(int n) throws Exception {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestSupport.idle(100);
        // The small scroll after the jump sends a scroll event, which is what makes the list ask
        // for the next page.
        rv.scrollBy(0, 10);
        until(n);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject page(int i) {
        return server.data().getAsJsonArray("resourcePages").get(i).getAsJsonObject();
    }

    @Test
    public void pagesEpisodesUntilMoreIsFalse() throws Exception {
        open("r1");
        // The first page holds 100 of the stub's 120 episodes.
        until(100);
        assertEquals("星海少年 樱花站", text(R.id.title));
        assertEquals("星海少年 樱花站", text(R.id.title_bar));
        assertEquals("共120集", text(R.id.count));
        assertEquals("来自    樱花站", text(R.id.from));
        assertEquals(5, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // A failure is set up for the next page request at the footer position before paging;
        // more(120) still reaching 120 shows the page is asked for again.
        TestSupport.failNextPage(rv, rv.getAdapter().getItemCount() - 1);
        more(120);
        // After the last page the count stays at 120, and the footer shows the end-of-list text.
        TestSupport.idle(300);
        assertEquals(120, count());
        assertTrue(footer().contains("底线"));
    }

    private String footer() {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        return ((TextView) rv.getChildAt(rv.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void emptyPageEndsPagingAndErrorsToast() throws Exception {
        open("r1");
        until(100);
        // With the server now reporting 100 episodes, the next page is empty, which must end
        // paging at 100 and show the end footer.
        page(0).addProperty("episodes", 100);
        more(100);
        TestSupport.idle(300);
        assertEquals(100, count());
        assertTrue(footer().contains("底线"));

        // Renaming page 1's id means r2 is no longer found: the page toasts this message and
        // leaves the title blank.
        page(1).addProperty("id", "gone");
        open("r2");
        TestSupport.untilToast("资源不存在");
        assertEquals("", text(R.id.title));
    }

    @Test
    public void episodeTapPlaysItAndTitleBarFadesIn() throws Exception {
        open("r1");
        until(100);
        // Lets 400 ms of posted work pass before reading the bar's background alpha.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        View bar = a.findViewById(R.id.layout_bar);
        assertEquals(0, ((ColorDrawable) bar.getBackground()).getAlpha());
        ((AppBarLayout) a.findViewById(R.id.app_bar)).setExpanded(false, false);
        ShadowLooper.idleMainLooper();
        // The bar is clear (alpha 0) while expanded and fully opaque (alpha 255) once the app bar
        // collapses.
        assertEquals(255, ((ColorDrawable) bar.getBackground()).getAlpha());

        View cell = rv.getChildAt(3);
        String name = ((TextView) cell.findViewById(R.id.tv_name)).getText().toString();
        cell.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(JddM3u8PlayActivity.class.getName(), i.getComponent().getClassName());
        // The player title is the resource title with the episode name appended directly; the list
        // passed holds just that one episode.
        assertEquals("星海少年 樱花站" + name, i.getStringExtra("title"));
        assertEquals("r1", i.getStringExtra("itemId"));
        assertEquals("1", i.getStringExtra("itemType"));
        List<PlayAbleSourcesBean.ResourceListBean> list = i.getParcelableArrayListExtra("list");
        assertEquals(1, list.size());
        assertEquals(name, list.get(0).getResourceName());
        a.findViewById(R.id.back).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }
}
