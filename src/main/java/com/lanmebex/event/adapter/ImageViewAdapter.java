/*
 * Supplies a ViewPager with one center-cropped ImageView per slider entry, loading each image from
 * its URL through ControllerFunctions.glideShowImage. Pages are created in instantiateItem and
 * removed in destroyItem. The ImageView itself serves as the page's key object, which is why
 * isViewFromObject compares by identity.
 */
package com.lanmebex.event.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.ImageSlidersLogin;

import java.util.ArrayList;

/**
 * The login slider's pages: one image per ImageSlidersLogin.
 */
public class ImageViewAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<ImageSlidersLogin> imageSlidersLoginArrayList;

    public ImageViewAdapter(Context context, ArrayList<ImageSlidersLogin> imageSlidersLoginArrayList) {
        this.mContext = context;
        this.imageSlidersLoginArrayList = imageSlidersLoginArrayList;
    }

    @Override
    public int getCount() {
        // The list must not be null, and its size fixes the number of pages.
        return imageSlidersLoginArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity test holds because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ControllerFunctions.getInstance().glideShowImage(mContext, imageSlidersLoginArrayList.get(position).getImage_url(), imageView);
        // The page must be added to the container here, because the pager does not add it itself.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
