/*
 * Runs SearchVideoActivity under Robolectric against the shared test server. A keyword search
 * fills the list page by page, and a failed page is loaded again on the next scroll. The list ends
 * with the no-more footer, and tapping a result starts the detail screen. until polls because
 * results arrive asynchronously.
 */
package com.velvenia.neets.activity.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvenia.TestSupport;
import com.velvenia.dmdd.R;
import com.velvenia.jdd.ui.JddResourceDetailActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchVideoActivityTest {
    private SearchVideoActivity a;
    private RecyclerView rv;

    private void search(String keyword) {
        ((EditText) a.findViewById(R.id.et_search)).setText(keyword);
        a.findViewById(R.id.tv_search).performClick();
    }

    private void until(final int count) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Counts only the inner adapter's rows, leaving out the refresh row and footer
                // that the wrapper adds.
                return ((LRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter().getItemCount() == count;
            }
        });
    }

    @Test
    public void keywordListsPagesAndTapOpensDetail() throws Exception {
        JsonArray pages = TestSupport.server().data().getAsJsonArray("resourcePages");
        // There are twenty-three matching pages, and the first load stops at 20, so the last three
        // need a further page.
        for (int i = 1; i <= 23; i++) {
            JsonObject page = new JsonObject();
            page.addProperty("id", "p" + i);
            page.addProperty("name", "长篇 " + i);
            pages.add(page);
        }
        a = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        search("长篇");
        until(20);
        // The load set off by reaching the footer at 21 is made to fail, and the scrollBy
        // afterwards triggers the retry that brings the count to 23.
        TestSupport.failNextPage(rv, 21);
        rv.scrollToPosition(21);
        TestSupport.idle(100);
        rv.scrollBy(0, 10);
        until(23);
        rv.scrollToPosition(24);
        TestSupport.idle(100);
        // Adapter position 0 is the refresh row, so result n sits at position n and the footer at
        // 24.
        assertEquals("长篇 23", ((TextView) rv.findViewHolderForAdapterPosition(23).itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("没有更多了", ((TextView) rv.findViewHolderForAdapterPosition(24).itemView).getText().toString());

        search("星海");
        until(1);
        TestSupport.idle(100);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(JddResourceDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("r1", i.getStringExtra("ID"));
        assertEquals("星海少年 樱花站", i.getStringExtra("NAME"));
    }
}
