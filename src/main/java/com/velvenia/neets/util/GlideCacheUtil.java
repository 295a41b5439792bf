/*
 * A lazily created singleton around Glide image loading. It holds no state, so the instance only
 * groups the helper. Glide.with ties each load to the given context's lifecycle.
 */
package com.velvenia.neets.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.neets.R;

public class GlideCacheUtil {
    private static volatile GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            synchronized (GlideCacheUtil.class) {
                if (instance == null) {
                    instance = new GlideCacheUtil();
                }
            }
        }
        return instance;
    }

    /** Round avatar; the default head while loading or when the url fails. */
    public void loadAvter(Context context, String url, ImageView imageView) {
        // Crops the image to a circle. Placeholder and error use the same head icon, so a null or
        // failed url shows it.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.icon_head_me).error(R.mipmap.icon_head_me)).into(imageView);
    }
}
