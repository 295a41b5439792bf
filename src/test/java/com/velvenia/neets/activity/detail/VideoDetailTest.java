/*
 * Tests the video detail, all-sources and notes screens against the shared stub server. Each
 * screen is opened through the app's own IntentJump call from a plain host activity, and the
 * started intent is replayed with Robolectric. Helpers wait on data-row counts, scroll rows into
 * view and find text. They also read notes straight from the stub's data, so likes, deletes and
 * reports can be checked on the server side. Each click that starts a screen is consumed in order
 * through next(), which checks its target class.
 */
package com.velvenia.neets.activity.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvenia.TestSupport;
import com.velvenia.neets.R;
import com.velvenia.neets.activity.base.api.IntentJump;
import com.velvenia.neets.activity.community.NoteActivity;
import com.velvenia.neets.activity.community.TopicDetailsActivity;
import com.velvenia.neets.activity.detail.model.WebSourceBean;
import com.velvenia.neets.activity.my.LoginActivity;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.stub.StubServer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    private StubServer server = TestSupport.server();
    private Application app = RuntimeEnvironment.getApplication();
    /**
     * A bare activity used only as the context for IntentJump; the starts it makes are read back
     * from the application's shadow.
     */
    private Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private RecyclerView rv;

    private void login(String user) {
        SPUtils.saveString(app, "UserBean", user);
    }

    // Starts the screen with the intent the app's own jump just sent.
    private <T extends Activity> T open(Class<T> cls) {
        T a = Robolectric.buildActivity(cls, next(cls)).setup().get();
        // Later helpers such as count, row and more all work on this list, so it is reset every
        // time a screen is opened.
        rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        return a;
    }

    /**
     * Takes the next started activity off the application's queue, so each call consumes one
     * start, and fails if it targets another class.
     */
    private Intent next(Class<?> cls) {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private int count() {
        RecyclerView.Adapter ad = rv.getAdapter();
        // Behind an LRecyclerViewAdapter it counts only the inner data items, leaving out the
        // wrapper's extra rows, so n in untilCount means data rows.
        return ad instanceof LRecyclerViewAdapter ? ((LRecyclerViewAdapter) ad).getInnerAdapter().getItemCount() : ad.getItemCount();
    }

    private void until(Callable<Boolean> c) throws Exception {
        TestSupport.waitUntil(c);
        // The short idle lets layout and binding catch up with the data change that ended the
        // wait.
        TestSupport.idle(50);
    }

    private void untilCount(final int n) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                // Requiring more than one laid-out child makes sure rows exist before row() looks
                // them up.
                return count() == n && rv.getChildCount() > 1;
            }
        });
    }

    /**
     * Scrolls to the last adapter item, then nudges by 10 pixels, which is what triggers the
     * load-more request.
     */
    private void more() throws Exception {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestSupport.idle(100);
        rv.scrollBy(0, 10);
    }

    /**
     * Returns the view at that adapter position after scrolling it into view, or null if it is
     * still not laid out.
     */
    private View row(int pos) throws Exception {
        rv.scrollToPosition(pos);
        TestSupport.idle(50);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null.
     */
    private static View find(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), s);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Reads a note from the server's own data, returning null once the note has been deleted
     * there.
     */
    private JsonObject note(int id) {
        for (JsonElement e : server.data().getAsJsonArray("notes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private Callable<Boolean> liked(final int id, final int liked) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return note(id).get("liked").getAsInt() == liked;
            }
        };
    }

    /**
     * getLatestAlertDialog still returns the last dialog after it closes, so the caller passes the
     * previous dialog and the check makes sure a new one has appeared before an item is clicked.
     */
    private AlertDialog clickItem(AlertDialog before, final int index) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, d);
        shadowOf(d).clickOnItem(index);
        return d;
    }

    @Test
    public void detailShowsNotesLikesAndOpensScreens() throws Exception {
        login(server.data().get("testUser").toString());
        IntentJump.goVideoDetailActivity(host, "v1", "星海少年");
        JddVideoDetailActivity a = open(JddVideoDetailActivity.class);
        // Three notes for v1; on this screen position 0 is the first note, note 1.
        untilCount(3);
        View r = row(0);
        r.findViewById(R.id.img_like).performClick();
        until(liked(1, 1));
        // The row is fetched again after each change, because rebinding may have replaced the view
        // held before.
        r = row(0);
        // The like count goes from 5 to 6 and the icon changes; a second tap takes both back.
        assertEquals("6", text(r, R.id.tv_like));
        assertEquals(R.mipmap.icon_liked_new, shadowOf(((ImageView) r.findViewById(R.id.img_like)).getDrawable()).getCreatedFromResId());
        r.findViewById(R.id.img_like).performClick();
        until(liked(1, 0));
        assertEquals("5", text(row(0), R.id.tv_like));

        row(0).performClick();
        assertEquals("1", next(NoteActivity.class).getStringExtra("noteId"));
        ((RecyclerView) row(0).findViewById(R.id.image_recyclerview)).getChildAt(0).performClick();
        next(NoteActivity.class);
        row(0).findViewById(R.id.tv_abstract).performClick();
        assertEquals(7, next(TopicDetailsActivity.class).getIntExtra("TopicId", 0));
        a.findViewById(R.id.tv_all_source).performClick();
        assertEquals("v1", next(JddVideoAllSourceActivity.class).getStringExtra("itemId"));
        a.findViewById(R.id.tv_note).performClick();
        assertEquals("星海少年", next(JddVideoNoteActivity.class).getStringExtra("itemName"));
    }

    @Test
    public void loggedOutLikeOpensLogin() throws Exception {
        // An empty stored user means the like has to open login, and after 300 ms the server's
        // flag is still 0.
        login("");
        IntentJump.goVideoDetailActivity(host, "v1", "星海少年");
        open(JddVideoDetailActivity.class);
        untilCount(3);
        row(0).findViewById(R.id.img_like).performClick();
        next(LoginActivity.class);
        TestSupport.idle(300);
        assertEquals(0, note(1).get("liked").getAsInt());
    }

    @Test
    public void allSourcesColoursLinesAndPagesWebSources() throws Exception {
        JsonArray sources = server.data().getAsJsonObject("webSources").getAsJsonArray("v1");
        // Nine copies of source 1 are added, which fills the list to 21 rows so a second page
        // exists.
        for (int i = 0; i < 9; i++) sources.add(sources.get(1).deepCopy());
        IntentJump.goJddVideoAllSourceActivity(host, "v1", "星海少年");
        JddVideoAllSourceActivity a = open(JddVideoAllSourceActivity.class);
        final RecyclerView head = (RecyclerView) a.findViewById(R.id.headerView);
        untilCount(21);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return head.getChildCount() == 4;
            }
        });
        // The expected ARGB colour of each of the four lines' left bar, in header order.
        int[] colours = {0xFF7ED321, 0xFFFFDC4F, 0xFFFFDC4F, 0xFFFF6160};
        for (int i = 0; i < 4; i++) {
            assertEquals(colours[i], ((ColorDrawable) head.getChildAt(i).findViewById(R.id.line_left).getBackground()).getColor());
        }
        // The third line starts the player with its id and a line type of 2.
        head.getChildAt(2).performClick();
        Intent play = next(JddVideoPlayActivity.class);
        assertEquals("l3", play.getStringExtra("lineId"));
        assertEquals(2, play.getIntExtra("lineType", 0));

        // After failNextPage is armed at the last position, the next load-more still has to end
        // with 23 rows; one more load then shows the end-of-list text.
        TestSupport.failNextPage(rv, rv.getAdapter().getItemCount() - 1);
        more();
        untilCount(23);
        more();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return find(rv, "对不起，没有更多了...") != null;
            }
        });
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void oneEpisodeThemePlaysItOtherThemesOpenTheThemeAndMoreTheSource() throws Exception {
        IntentJump.goJddVideoAllSourceActivity(host, "v1", "星海少年");
        open(JddVideoAllSourceActivity.class);
        untilCount(5);
        // Scrolling to the last row lays out the theme and source rows that the find calls below
        // search.
        row(rv.getAdapter().getItemCount() - 1);
        ((View) find(rv, "预告").getParent()).performClick();
        Intent play = next(JddVideoPlayActivity.class);
        assertEquals("预告", ((WebSourceBean.ListBean.ThemesBean.SeriesBean) play.getSerializableExtra("series")).getName());
        ((View) find(rv, "TV版").getParent()).performClick();
        Intent child = next(WebSourceChildActivity.class);
        assertEquals("t1", child.getStringExtra("ThemeId"));
        assertEquals(2, child.getIntExtra("ThemeCount", 0));
        ((View) find(rv, "橘子站").getParent()).findViewById(R.id.tv_more).performClick();
        assertEquals("橘子站", next(WebSourceMoreActivity.class).getStringExtra("SourceName"));
    }

    @Test
    public void notesPageLikeEveryRowDeleteOwnAndReportOthers() throws Exception {
        login(server.data().get("testUser").toString());
        JsonArray notes = server.data().getAsJsonArray("notes");
        // Ten copies of note 1 share its id, so one like must update every row showing note 1;
        // rows 1 and 4 both read 6.
        for (int i = 0; i < 10; i++) notes.add(note(1).deepCopy());
        IntentJump.goJddVideoNoteActivity(host, "v1", "星海少年");
        open(JddVideoNoteActivity.class);
        untilCount(10);
        row(1).findViewById(R.id.layout_like).performClick();
        until(liked(1, 1));
        assertEquals("6", text(row(1), R.id.tv_like));
        assertEquals("6", text(row(4), R.id.tv_like));
        TestSupport.failNextPage(rv, rv.getAdapter().getItemCount() - 1);
        more();
        untilCount(13);

        row(2).findViewById(R.id.layout_more).performClick();
        // For the user's own note, item 0 of the sheet deletes it on the server and removes one
        // row locally.
        AlertDialog sheet = clickItem(null, 0);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return note(2) == null && count() == 12;
            }
        });
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        row(2).findViewById(R.id.layout_more).performClick();
        // For another user's note, item 0 opens a second list, and item 1 there files the report
        // that is stored in feedback.
        clickItem(clickItem(sheet, 0), 1);
        TestSupport.untilToast("感谢反馈");
        JsonObject fb = server.data().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("3", fb.get("resourceId").getAsString());
        assertEquals("fake", fb.get("reasonFlag").getAsString());
        assertEquals("内容不实", fb.get("reason").getAsString());
    }

    @Test
    public void likeAfterADeleteAboveIsForTheTappedNote() throws Exception {
        login(server.data().get("testUser").toString());
        IntentJump.goJddVideoNoteActivity(host, "v1", "星海少年");
        open(JddVideoNoteActivity.class);
        untilCount(3);
        // The view of note 3's row is kept across the deletion, so the like acts on the same view
        // the user tapped.
        View third = row(3);
        row(2).findViewById(R.id.layout_more).performClick();
        clickItem(null, 0);
        untilCount(2);
        third.findViewById(R.id.layout_like).performClick();
        // The held view toggles note 3, whose liked flag has to read 0, and note 1 stays unchanged
        // after the row above is removed.
        until(liked(3, 0));
        assertEquals(0, note(1).get("liked").getAsInt());
    }

    @Test
    public void recycledNoteRowsShowTheirContent() throws Exception {
        JsonArray notes = server.data().getAsJsonArray("notes");
        // Note 1 gets empty content, and twenty copies of note 3 are added, so scrolling reuses
        // the empty-content holder for rows that do have content.
        note(1).addProperty("content", "");
        for (int i = 0; i < 20; i++) notes.add(note(3).deepCopy());
        IntentJump.goVideoDetailActivity(host, "v1", "星海少年");
        open(JddVideoDetailActivity.class);
        untilCount(23);
        for (int i = 0; i < 20; i++) {
            rv.scrollBy(0, 200);
            for (int c = 0; c < rv.getChildCount(); c++) {
                View row = rv.getChildAt(c);
                // Position 0 is skipped; every note row laid out after a scroll step has to show
                // its content view.
                if (rv.getChildAdapterPosition(row) > 0) assertEquals(View.VISIBLE, row.findViewById(R.id.tv_content).getVisibility());
            }
        }
    }

    @Test
    public void deletingTheLastNoteReloadsAndNoAliasIdMeansLogin() throws Exception {
        login(server.data().get("testUser").toString());
        JsonArray notes = server.data().getAsJsonArray("notes");
        notes.remove(note(1));
        notes.remove(note(3));
        IntentJump.goJddVideoNoteActivity(host, "v1", "星海少年");
        open(JddVideoNoteActivity.class);
        untilCount(1);
        // The new note is added on the server only after the first load, so it can only appear
        // through the reload that follows deleting the last row.
        JsonObject added = note(4).deepCopy();
        added.addProperty("itemName", "星海少年");
        notes.add(added);
        row(1).findViewById(R.id.layout_more).performClick();
        clickItem(null, 0);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return note(2) == null;
            }
        });
        untilCount(1);
        assertEquals("旅人", text(row(1), R.id.tv_name));

        // A logged-in user with no aliasId must still be sent to login when liking.
        login("{\"login\":true}");
        row(1).findViewById(R.id.layout_like).performClick();
        next(LoginActivity.class);
    }
}
