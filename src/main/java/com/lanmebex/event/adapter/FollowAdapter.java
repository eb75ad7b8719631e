/*
 * Lists followed places in a RecyclerView, one following_cell row per MenuPlace. Each bind sets
 * the place name and loads the icon and background URLs into the logo and background images
 * through the ControllerFunctions image helper. The context and list are public fields read on
 * every bind, so changing or replacing the list shows only after the adapter is notified.
 */
package com.lanmebex.event.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmebex.event.R;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.MenuPlace;

import java.util.ArrayList;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.FollowViewHolder> {
    public Context mContext;
    public ArrayList<MenuPlace> menuPlaceArrayList;

    public FollowAdapter(Context context, ArrayList<MenuPlace> menuPlaceArrayList) {
        this.mContext = context;
        this.menuPlaceArrayList = menuPlaceArrayList;
    }

    @Override
    public FollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.following_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(FollowViewHolder holder, int position) {
        // position comes from getItemCount, so it is always within the list as long as the list is
        // not changed without notifying the adapter.
        MenuPlace menuPlace = menuPlaceArrayList.get(position);
        holder.placeName.setText(menuPlace.getPlace_name());
        ControllerFunctions.getInstance().glideShowImage(mContext, menuPlace.getIcon_url(), holder.logicPic);
        ControllerFunctions.getInstance().glideShowImage(mContext, menuPlace.getBackground_url(), holder.backgroundImage);

    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this throws NullPointerException; an empty list gives zero
        // rows.
        return menuPlaceArrayList.size();
    }

    public static class FollowViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.hotel_name_text)
        TextView placeName;
        @Bind(R.id.text_location)
        TextView locationName;
        @Bind(R.id.bg_image)
        ImageView backgroundImage;
        @Bind(R.id.logopic)
        ImageView logicPic;

        public FollowViewHolder(View itemView) {
            super(itemView);
            // Fills the four @Bind fields from itemView before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
