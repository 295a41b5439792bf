/*
 * Declares an activity with no members beyond AppCompatActivity's own.
 */
package com.velvenia.neets.activity.community;

import android.support.v7.app.AppCompatActivity;

public class NoteActivity extends AppCompatActivity {
}
