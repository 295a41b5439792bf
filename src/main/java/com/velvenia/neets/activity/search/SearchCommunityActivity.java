/*
 * An activity that declares no fields or methods.
 */
package com.velvenia.neets.activity.search;

import android.support.v7.app.AppCompatActivity;

public class SearchCommunityActivity extends AppCompatActivity {
}
