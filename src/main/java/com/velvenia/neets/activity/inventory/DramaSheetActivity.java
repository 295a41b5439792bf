/*
 * An activity that adds nothing to AppCompatActivity.
 */
package com.velvenia.neets.activity.inventory;

import android.support.v7.app.AppCompatActivity;

public class DramaSheetActivity extends AppCompatActivity {
}
