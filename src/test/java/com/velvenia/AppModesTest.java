/*
 * Checks that the main screen's tabs follow the AuditState preference: true shows the video tabs
 * and false shows the community tabs. Each test resets the stub server, writes the preference,
 * then starts MainFrameActivity. It reads tab titles as the texts of every TextView under the tab
 * layout, in depth-first order.
 */
package com.velvenia;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenia.jdd.ui.MainFrameActivity;
import com.velvenia.neets.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppModesTest {

    @Test
    public void videoModeShowsAnimeAndCacheTabs() throws Exception {
        assertEquals("[动漫, 缓存]", tabTitles(true).toString());
    }

    @Test
    public void communityModeShowsCommunityAndMyTabs() throws Exception {
        assertEquals("[社区, 我的]", tabTitles(false).toString());
    }

    /**
     * The preference is written before the activity is built, so the mode is already set when the
     * activity sets up its tabs.
     */
    static List<String> tabTitles(boolean auditState) throws Exception {
        TestSupport.server();
        TestSupport.setAuditState(auditState);
        MainFrameActivity activity = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        List<String> titles = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.tabLayout), titles);
        return titles;
    }

    /**
     * Visits children in index order and collects only TextView texts, so the list matches the
     * order the tabs appear in. A ViewGroup adds nothing itself.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
