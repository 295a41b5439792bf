/*
 * Robolectric tests for the contact-developer screen, run against the shared stub server. open()
 * builds the activity, polls until its progress dialog is hidden, then drains the main looper so
 * the loaded rows are laid out before any assertion. The first test checks the rows, the title-bar
 * position and the back button. The second test edits the stub's JSON before each open to check an
 * empty template list and a response of the wrong shape.
 */
package com.velvenia.jdd.ui;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvenia.TestSupport;
import com.velvenia.dmdd.R;
import com.velvenia.neets.BuildConfig;
import com.velvenia.stub.StubServer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactDeveloperActivityTest {
    /**
     * The stub server is shared, and the second test edits its data in place, so every open()
     * after an edit sees the changed templates.
     */
    private StubServer server = TestSupport.server();

    private ContactDeveloperActivity open() throws Exception {
        ContactDeveloperActivity a = Robolectric.buildActivity(ContactDeveloperActivity.class).setup().get();
        // The request is over once its progress dialog is gone.
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Assumes the activity has shown at least one dialog during setup; the poll ends
                // as soon as that latest dialog stops showing.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Results posted after the dialog closes still sit in the looper queue, so they must run
        // before the caller reads views.
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void showsTemplatesWithVersion() throws Exception {
        ContactDeveloperActivity a = open();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        // The stub's template list yields three rows; only rows 1 and 2 have their text checked,
        // and row 2 gets the build's version name appended after "V".
        assertEquals(3, rv.getChildCount());
        assertEquals("QQ群：10000001", ((TextView) rv.getChildAt(1)).getText().toString());
        assertEquals("当前版本：V" + BuildConfig.VERSION_NAME, ((TextView) rv.getChildAt(2)).getText().toString());
        int[] titleBar = new int[2];
        ((View) a.findViewById(R.id.img_back).getParent()).getLocationInWindow(titleBar);
        // The title bar's top in window coordinates must be at least the status-bar height, so the
        // bar is laid out below the status bar rather than under it.
        assertTrue(BarUtils.getStatusBarHeight() > 0 && titleBar[1] >= BarUtils.getStatusBarHeight());
        a.findViewById(R.id.img_back).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyListStaysBlankAndErrorToasts() throws Exception {
        JsonObject t = server.data().getAsJsonObject("textTemplates");
        // An empty array for this key must leave the list without an adapter and show no toast.
        t.add("JDD_CONTACT_DEVELOPER", new JsonArray());
        ContactDeveloperActivity a = open();
        assertNull(((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter());
        assertNull(ShadowToast.getLatestToast());

        // Replacing the textTemplates object with an array changes the response's shape; the
        // screen must then show a toast with some text.
        server.data().add("textTemplates", new JsonArray());
        open();
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
