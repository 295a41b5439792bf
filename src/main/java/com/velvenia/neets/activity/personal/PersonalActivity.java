/*
 * An activity that adds nothing to AppCompatActivity.
 */
package com.velvenia.neets.activity.personal;

import android.support.v7.app.AppCompatActivity;

public class PersonalActivity extends AppCompatActivity {
}
