/*
 * Feeds the banner widget's image-loading hook from Glide, showing each banner URL center-cropped
 * with 4 dp rounded corners.
 */
package com.velvenia.jdd.customer;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.dmdd.R;
import com.velvenia.neets.util.DisplayUtils;
import com.youth.banner.loader.ImageLoader;

public class BanerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be a String, or this cast throws ClassCastException.
        String  url = (String)path;
        // Cropping runs before rounding, so the corners are cut from the filled frame; one mipmap
        // serves as both placeholder and error image.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.placeholderOf(R.mipmap.picture_holding_page).error(R.mipmap.picture_holding_page)
                        .transforms(new CenterCrop(),new RoundedCorners(DisplayUtils.dp2px(context,4.0F))))
                .into(imageView);
    }


    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
