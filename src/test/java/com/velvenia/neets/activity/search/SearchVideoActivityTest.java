package com.velvenia.neets.activity.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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

    @Test
    public void keywordListsPagesAndTapOpensDetail() throws Exception {
        TestSupport.server();
        final SearchVideoActivity a = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        ((EditText) a.findViewById(R.id.et_search)).setText("星海");
        a.findViewById(R.id.tv_search).performClick();
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1;
            }
        });
        rv.getChildAt(0).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(JddResourceDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("r1", i.getStringExtra("ID"));
        assertEquals("星海少年 樱花站", i.getStringExtra("NAME"));
    }
}
