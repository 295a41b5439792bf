/*
 * Robolectric tests for the download tab of the main screen, backed by the stub server and by task
 * records on disk. Tests either reach tasks through the real flow (the resource page or the
 * player's cache button, which downloads from the stub) or plant() task files directly and read
 * them back with tasks(). rows() forces a layout so the RecyclerView has child views, text()
 * flattens each row into "a;b;" form, and waitFor() polls that flattened list. The position list,
 * edit mode, select-all rate limit and event-driven reloads are each checked against that rendered
 * text.
 */
package com.velvenia.jdd.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.velvenia.TestSupport;
import com.velvenia.dmdd.R;
import com.velvenia.neets.activity.base.api.IntentJump;
import com.velvenia.neets.activity.base.rx.RxBus;
import com.velvenia.neets.activity.detail.JddM3u8PlayActivity;
import com.velvenia.neets.activity.detail.model.PlayAbleSourcesBean;
import com.velvenia.neets.http.m3u8.DownloadUtil;
import com.velvenia.neets.http.m3u8.FileWandR;
import com.velvenia.neets.http.m3u8.M3U8Task;
import com.velvenia.stub.StubServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownLoadFragmentTest {
    private StubServer server;
    private MainFrameActivity a;
    private DownLoadFragment d;

    @Before
    public void setUp() {
        // reset() puts the stub data back to its defaults, so edits and downloads from an earlier
        // test don't leak into this one.
        server = TestSupport.server();
        server.reset();
        TestSupport.setAuditState(true);
        a = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        // Fragment index 1 is the download tab; the same index is clicked in the tab layout by
        // show().
        d = (DownLoadFragment) a.getSupportFragmentManager().getFragments().get(1);
    }

    private void show() {
        a.tabLayout.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes a task record straight to disk through FileWandR, skipping any network. Progress 33
     * lets the paused row read "33%". A null url gives a resource bean parsed from "{}".
     */
    private void plant(String id, int state, String url) {
        M3U8Task t = new M3U8Task();
        t.setLocalId(id);
        t.setState(state);
        t.setProgress(33);
        t.setResourceName("任务" + id);
        t.setUrl(url);
        t.setResourceBean(new Gson().fromJson(url == null ? "{}" : "{resourceUrl:'" + url + "'}", PlayAbleSourcesBean.ResourceListBean.class));
        FileWandR.writerString(t);
    }

    private List<M3U8Task> tasks() {
        List<M3U8Task> list = new ArrayList<>();
        // Each task lives in a folder under the download dir with a "<folder>.msg" record inside;
        // folders without that record are skipped.
        for (File f : new File(DownloadUtil.getDir(a)).listFiles()) {
            File msg = new File(f, f.getName() + ".msg");
            if (msg.exists()) list.add(FileWandR.readString(msg));
        }
        return list;
    }

    private static String text(View v) {
        // Depth-first walk: each non-empty TextView gives its text plus ";", empty ones give
        // nothing. A row showing "任务a" and "已暂停 33%" flattens to "任务a;已暂停 33%;".
        if (v instanceof TextView) return ((TextView) v).getText().length() == 0 ? "" : ((TextView) v).getText() + ";";
        String s = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += text(((ViewGroup) v).getChildAt(i));
        return s;
    }

    private static List<String> rows(RecyclerView rv) {
        // A detached RecyclerView creates no children until measured and laid out; the fixed
        // 1000x400 box limits the rows read to those that fit in 400 px.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 400);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(text(rv.getChildAt(i)));
        return out;
    }

    private static void click(RecyclerView rv, String start) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Every row whose flattened text starts with the prefix is clicked, not just the first
            // match.
            if (text(rv.getChildAt(i)).startsWith(start)) rv.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    private void waitFor(final RecyclerView rv, final String shown, final boolean present) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Matches against List.toString(), e.g. "[任务a;已暂停 33%;, 任务b;已缓存;]", so a search
                // text may span the ", " between rows.
                return rows(rv).toString().contains(shown) == present;
            }
        });
    }

    private JddM3u8PlayActivity pressCache() {
        // Consumes the activity's next started intent, so a player launch must have happened just
        // before this call.
        JddM3u8PlayActivity p = Robolectric.buildActivity(JddM3u8PlayActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        p.findViewById(R.id.m3u8_cache).performClick();
        return p;
    }

    /** Opens the player on episode 1 of a stub page, as the resource page does, and presses 缓存. */
    private void cache(String pageId, String playlist) {
        String json = "{id:'" + pageId + "-1',resourceUrl:'http://app.site.example/media/" + playlist + "/" + pageId + "-1.m3u8'}";
        ArrayList<PlayAbleSourcesBean.ResourceListBean> list = new ArrayList<>();
        list.add(new Gson().fromJson(json, PlayAbleSourcesBean.ResourceListBean.class));
        IntentJump.goJddM3u8PlayActivity(a, list, pageId, pageId, "", "1", "");
        pressCache();
    }

    private void selectAll(long afterMs) {
        // Moves the clock forward before tapping, so the select-all rate limit sees a known gap:
        // 100 ms draws the "操作过快" toast, while 600 ms and one hour are accepted.
        ShadowSystemClock.advanceBy(afterMs, TimeUnit.MILLISECONDS);
        d.selectAll.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cachingDownloadsIntoTheTaskFolderAndShowsInTheTab() throws Exception {
        show();
        JddResourceDetailActivity detail = Robolectric.buildActivity(JddResourceDetailActivity.class,
                new Intent().putExtra("ID", "r1").putExtra("NAME", "")).setup().get();
        waitFor(detail.recyclerView, "第1集", true);
        click(detail.recyclerView, "第1集");
        JddM3u8PlayActivity p = pressCache();
        // The player plays the episode's remote url from the resource page.
        assertEquals("http://app.site.example/media/ok/r1-1.m3u8", shadowOf((VideoView) p.findViewById(R.id.video_view)).getVideoPath());
        waitFor(d.recyclerView, "星海少年 樱花站第1集;已缓存;", true);
        assertEquals("已加入缓存", ShadowToast.getTextOfLatestToast());
        M3U8Task t = tasks().get(0);
        // State 3 is the finished state that the row shows as 已缓存; currentP 3 matches the stub
        // playlist's segments, and segment 2.ts is 13 bytes.
        assertEquals(3, t.getState());
        assertEquals(3, t.getCurrentP());
        File dir = new File(DownloadUtil.getDir(a), t.getLocalId());
        assertEquals(13, new File(dir, "2.ts").length());
        // The local playlist is named after the task's local id and sits in that task's own
        // folder.
        assertTrue(new File(dir, t.getLocalId() + ".m3u8").exists());
        // The download also takes cache position 2 on the server for this episode.
        waitFor(d.positionRecyclerView, "缓存位2：星海少年 樱花站 第1集", true);
    }

    @Test
    public void failedDownloadsKeepTheirStateAndFullPositionsRefuse() throws Exception {
        show();
        cache("r2", "empty");
        waitFor(d.recyclerView, "没有可缓存的内容", true);
        cache("r3", "broken");
        waitFor(d.recyclerView, "缓存失败", true);
        // The tasks keep distinct final states: 7 for the empty playlist and 4 for the broken one.
        for (M3U8Task t : tasks()) assertEquals(t.getUrl().contains("/empty/") ? 7 : 4, t.getState());
        cache("r1", "ok");
        // The two failed tasks still hold positions, so a third cache is refused with this toast.
        TestSupport.untilToast("缓存位已用完，请先删除缓存");
        TestSupport.idle(300);
        // The idle gives a late write time to show up; a count of 2 proves the refused cache wrote
        // no task.
        assertEquals(2, tasks().size());
    }

    @Test
    public void listShowsUnfinishedAsPausedAndRowsResumeOrPlay() throws Exception {
        plant("a", 2, "http://app.site.example/media/ok/r1-2.m3u8");
        plant("b", 3, null);
        show();
        List<String> rows = rows(d.recyclerView);
        // A state-2 task shows as paused with its saved progress, while state 3 shows as cached.
        assertTrue(rows.contains("任务a;已暂停 33%;"));
        assertTrue(rows.contains("任务b;已缓存;"));
        click(d.recyclerView, "任务b");
        JddM3u8PlayActivity p = Robolectric.buildActivity(JddM3u8PlayActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // A finished row plays the local file <download dir>/b/b.m3u8, and the player hides its
        // cache button.
        assertTrue(shadowOf((VideoView) p.findViewById(R.id.video_view)).getVideoPath().endsWith("/b/b.m3u8"));
        assertEquals(View.GONE, p.findViewById(R.id.m3u8_cache).getVisibility());
        click(d.recyclerView, "任务a");
        // Tapping the paused row resumes it; its url is under /ok/, so it goes on to finish.
        waitFor(d.recyclerView, "任务a;已缓存;", true);
    }

    @Test
    public void editSelectsAndDeletesByUrlThenById() throws Exception {
        plant("a", 5, "http://app.site.example/media/ok/r1-2.m3u8");
        plant("b", 5, null);
        show();
        a.findViewById(R.id.down_edit).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping 编辑 in the activity header shows the fragment's delete bar.
        assertEquals(View.VISIBLE, d.layoutDelete.getVisibility());
        click(d.recyclerView, "任务a");
        assertEquals("删除(1)", d.tvDelete.getText().toString());
        click(d.recyclerView, "任务a");
        assertEquals("删除", d.tvDelete.getText().toString());
        // With nothing selected the label drops its count and the button is disabled.
        assertFalse(d.tvDelete.isEnabled());
        // The first select-all is an hour after the last, far clear of the rate limit, and selects
        // both rows.
        selectAll(3600000);
        assertEquals("取消全选", d.selectAll.getText().toString());
        assertEquals("删除(2)", d.tvDelete.getText().toString());
        selectAll(100);
        assertEquals("操作过快", ShadowToast.getTextOfLatestToast());
        assertEquals("取消全选", d.selectAll.getText().toString());
        // Accepted after 600 ms; the button acts as 取消全选 and clears the selection, so the next tap
        // selects only 任务a.
        selectAll(600);
        click(d.recyclerView, "任务a");
        d.tvDelete.performClick();
        ShadowLooper.idleMainLooper();
        waitFor(d.recyclerView, "任务a", false);
        // Deleting removes the task's folder from disk, not only the row.
        assertFalse(new File(DownloadUtil.getDir(a), "a").exists());
        // Select-all again, now covering only the remaining 任务b.
        selectAll(600);
        d.tvDelete.performClick();
        ShadowLooper.idleMainLooper();
        waitFor(d.recyclerView, "任务b", false);
        assertEquals(0, tasks().size());
    }

    @Test
    public void positionsReloadOnShowAndEvents() throws Exception {
        show();
        // Positions come from the server: slot 1 is taken by the stub's episode, and slots 2 and 3
        // are free.
        waitFor(d.positionRecyclerView, "[缓存位1：星海少年 樱花站 第1集;, 缓存位2：空闲;, 缓存位3：空闲;]", true);
        for (String event : new String[]{"logout", "refresh_downloaad_position"}) {
            // Locks the shared JSON while editing it; sent() takes the same lock when reading.
            synchronized (server.data()) {
                server.data().getAsJsonArray("cachePositions").get(1).getAsJsonObject().addProperty("resourceName", event);
            }
            // Each event must make the fragment fetch positions again; slot 2 showing the new name
            // proves a fresh fetch.
            RxBus.getInstance().post(event, "");
            waitFor(d.positionRecyclerView, "缓存位2：" + event, true);
        }
    }
}
