/*
 * Lists album media in a RecyclerView, with one cell_myalbum cell per PlaceMedia. An item whose
 * type equals IMAGE_WORD shows its image, loaded from the media URL. Any other type shows the
 * video view instead. In volunteer mode, tapping an image starts GalleryActivity with album and
 * volunteer extras, then finishes the current activity. The two constructors differ only in
 * setting volunteer mode and the volunteer id.
 */
package com.lanmebex.event.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmebex.event.R;
import com.lanmebex.event.activities.GalleryActivity;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.PlaceMedia;

import java.util.ArrayList;

public class MyAlbumMediaAdapter extends RecyclerView.Adapter<MyAlbumMediaAdapter.GalleryViewHolder> {
    Context mContext;
    ArrayList<PlaceMedia> placeMediaArrayList;
    /**
     * False unless the four-argument constructor is used, and it gates every click listener this
     * adapter sets.
     */
    boolean isVolunteer = false;
    /**
     * Passed to GalleryActivity as the volunteer id. It stays 0 with the two-argument constructor.
     */
    int volenteerId = 0;

    public MyAlbumMediaAdapter(Context context, ArrayList<PlaceMedia> placeMediaArrayList) {
        this.mContext = context;
        this.placeMediaArrayList = placeMediaArrayList;
    }

    public MyAlbumMediaAdapter(Context context, ArrayList<PlaceMedia> placeMediaArrayList, boolean isVolunteer, int volId) {
        this.mContext = context;
        this.isVolunteer = isVolunteer;
        this.volenteerId = volId;
        this.placeMediaArrayList = placeMediaArrayList;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cell_myalbum, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {

        // Declared final so the click listener below can capture it.
        final PlaceMedia placeMedia = placeMediaArrayList.get(position);

        // getType() is called on the item, so a media item with a null type throws here.
        if (placeMedia.getType().equals(ControllerConstants.IMAGE_WORD)) {
            ControllerFunctions.getInstance().glideShowImage(mContext, placeMedia.getMediaUrl(), holder.imageBackground);
            // An image item shows the image view and hides the video view, and any other item
            // does the reverse, so each cell, reused or not, shows one of the two.
            holder.imageBackground.setVisibility(View.VISIBLE);
            holder.videoSurfaceView.setVisibility(View.GONE);
        }else {
            holder.videoSurfaceView.setVisibility(View.VISIBLE);
            holder.imageBackground.setVisibility(View.GONE);
        }

        // Only image items in volunteer mode get a listener. With the two-argument constructor,
        // this adapter sets no listener at all.
        if (isVolunteer && placeMedia.getType().equals(ControllerConstants.IMAGE_WORD)) {
            holder.imageBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(GalleryActivity.IS_ALBUM_FLAG, true);
                    bundle.putBoolean(GalleryActivity.FROM_VOLUNTEER, true);
                    bundle.putInt(GalleryActivity.VOLUENTEER_ID, volenteerId);
                    // The bundle carries the album flag, the volunteer flag and the volunteer id.
                    // IS_ALBUM_FLAG is also passed as the helper's last argument.
                    ControllerFunctions.getInstance().startActivityWithExtras(mContext, GalleryActivity.class, bundle, GalleryActivity.IS_ALBUM_FLAG);
                    ((Activity) mContext).finish();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Returns the size of the list held by reference, so later changes to that list change the
        // count.
        return placeMediaArrayList.size();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.myalbumImage)
        ImageView imageBackground;
        @Bind(R.id.surfaceViewVideo)
        VideoView videoSurfaceView;

        public GalleryViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
