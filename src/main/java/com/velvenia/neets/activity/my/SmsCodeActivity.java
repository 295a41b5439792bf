/*
 * An activity that declares no fields or methods.
 */
package com.velvenia.neets.activity.my;

import android.support.v7.app.AppCompatActivity;

public class SmsCodeActivity extends AppCompatActivity {
}
