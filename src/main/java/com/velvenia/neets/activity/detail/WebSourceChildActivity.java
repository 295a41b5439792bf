/*
 * Declares an activity with no members beyond AppCompatActivity's own.
 */
package com.velvenia.neets.activity.detail;

import android.support.v7.app.AppCompatActivity;

public class WebSourceChildActivity extends AppCompatActivity {
}
