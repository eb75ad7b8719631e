/*
 * Shows a list of place media in a RecyclerView, one gallery_cell row per item, each drawn as
 * either an image card or a video card. onCreateViewHolder inflates the row, and the holder's
 * constructor binds its views through ButterKnife. onBindViewHolder then chooses the card by the
 * item's type and fills in the poster's name, the date, the media and the profile picture. The
 * adapter reads the list it was given on every bind and count, so that list is shared with the
 * caller.
 */
package com.lanmebex.event.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmebex.event.R;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.PlaceMedia;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * adapter class for gallery media
 */
public class GalleryMediaAdapter extends RecyclerView.Adapter<GalleryMediaAdapter.GalleryViewHolder> {
    /**
     * Kept by reference from the constructor; nothing here copies the list, so changes the caller
     * makes to it appear in getItemCount and binding.
     */
    Context mContext;
    ArrayList<PlaceMedia> placeMediaArrayList;

    public GalleryMediaAdapter(Context mContext, ArrayList<PlaceMedia> placeMediaArrayList) {
        this.mContext = mContext;
        this.placeMediaArrayList = placeMediaArrayList;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout parameters for inflation.
        return new GalleryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.gallery_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        // With recycling turned off, a holder that leaves the screen is not handed to another
        // position, so a row never shows the visibility or video left by an earlier item.
        holder.setIsRecyclable(false);
        final PlaceMedia placeMedia = placeMediaArrayList.get(position);
        // The type "image" shows the image cell; getType() must not be null or this throws. Any
        // other type, video included, shows the video cell.
        if (placeMedia.getType().equals(ControllerConstants.IMAGE_WORD)) {
            holder.videoCellView.setVisibility(View.GONE);
            holder.imageCell.setVisibility(View.VISIBLE);

            // Each name goes through the null check on its own, so a missing one shows as empty.
            holder.textTitle.setText(ControllerFunctions.getInstance().nullableString(placeMedia.getFirstName()) + " " + ControllerFunctions.getInstance().nullableString(placeMedia.getLastName()));
            // convertToDate may throw ParseException; the date is then set to empty so the field
            // holds no stale text.
            try {
                holder.dateText.setText(ControllerFunctions.getInstance().convertToDate(ControllerFunctions.getInstance().nullableString(placeMedia.getMediaDate())));
            } catch (ParseException e) {
                e.printStackTrace();
                holder.dateText.setText("");
            }
            Glide.with(mContext).load(placeMedia.getMediaUrl()).asBitmap().into(holder.imageBackground);
            ControllerFunctions.getInstance().glideShowImage(mContext, placeMedia.getMediaUrl(), holder.imageBackground);
            ControllerFunctions.getInstance().glideShowImage(mContext, placeMedia.getUserImage(), holder.profileImage);
        } else {
            // Mirrors the image branch using the video-side views, with the two containers'
            // visibility swapped.
            holder.videoCellView.setVisibility(View.VISIBLE);
            holder.imageCell.setVisibility(View.GONE);
            holder.textTitleVideo.setText(ControllerFunctions.getInstance().nullableString(placeMedia.getFirstName()) + " " + ControllerFunctions.getInstance().nullableString(placeMedia.getLastName()));
            try {
                holder.dateTextVideo.setText(ControllerFunctions.getInstance().convertToDate(ControllerFunctions.getInstance().nullableString(placeMedia.getMediaDate())));
            } catch (ParseException e) {
                e.printStackTrace();
                holder.dateTextVideo.setText("");
            }
            // Only the video URI is set here; nothing in the adapter starts playback.
            holder.videoView.setVideoURI(Uri.parse(placeMedia.getMediaUrl()));
            ControllerFunctions.getInstance().glideShowImage(mContext, placeMedia.getUserImage(), holder.profileImageVideo);
        }
    }


    @Override
    public int getItemCount() {
        // Read live from the shared list; a null list passed to the constructor would throw here.
        return placeMediaArrayList.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Its fields have
     * package access so the binder in this package can assign them.
     */
    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.date_text)
        TextView dateText;
        @Bind(R.id.date_textVide)
        TextView dateTextVideo;
        @Bind(R.id.imageBackground)
        ImageView imageBackground;
        @Bind(R.id.imgProfile)
        CircleImageView profileImage;
        @Bind(R.id.imgProfileVide)
        CircleImageView profileImageVideo;
        @Bind(R.id.share_icon)
        ImageView shareIcon;
        @Bind(R.id.title_text)
        TextView textTitle;

        @Bind(R.id.video_view)
        VideoView videoView;
        /**
         * Of the two containers, onBindViewHolder makes one VISIBLE and the other GONE for each
         * row.
         */
        @Bind(R.id.video_cell)
        View videoCellView;
        @Bind(R.id.imageCell)
        View imageCell;
        @Bind(R.id.share_iconVide)
        ImageView shareIconVideo;
        @Bind(R.id.title_textVide)
        TextView textTitleVideo;
        @Bind(R.id.image_video_view)
        ImageView imagePlay;


        public GalleryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
