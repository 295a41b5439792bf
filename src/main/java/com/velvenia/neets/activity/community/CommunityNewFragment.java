/*
 * Declares a support fragment with no members of its own.
 */
package com.velvenia.neets.activity.community;

import android.support.v4.app.Fragment;

public class CommunityNewFragment extends Fragment {
}
