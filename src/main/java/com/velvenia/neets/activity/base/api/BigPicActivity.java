/*
 * Declares an activity with no members beyond AppCompatActivity's own.
 */
package com.velvenia.neets.activity.base.api;

import android.support.v7.app.AppCompatActivity;

public class BigPicActivity extends AppCompatActivity {
}
