/*
 * A fragment that adds nothing to the support Fragment.
 */
package com.velvenia.neets.activity.my;

import android.support.v4.app.Fragment;

public class MyFragment extends Fragment {
}
