/*
 * Lists notifications in a RecyclerView using the checkin_cell layout. Only the detail text is
 * used: it shows the notification's title, while the profile image and name are hidden. Tapping a
 * row opens a ProfileFragment with a bundle built from the notification's id and type, plus an
 * open-tab value of 1. The view holder binds its three views through ButterKnife when it is
 * created.
 */
package com.lanmebex.event.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmebex.event.R;
import com.lanmebex.event.fragments.ProfileFragment;
import com.lanmebex.event.fragments.ProfileScreen;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.MenuNotification;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    Context mContext;
    ArrayList<MenuNotification> notificationArrayList;

    public NotificationAdapter(Context context, ArrayList<MenuNotification> notificationArrayList) {
        this.mContext = context;
        this.notificationArrayList = notificationArrayList;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.checkin_cell, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {

        final MenuNotification notification = notificationArrayList.get(position);

        // INVISIBLE rather than GONE keeps the image and name taking up their space, so the row
        // layout keeps its shape while only the title shows.
        holder.profileImage.setVisibility(View.INVISIBLE);
        holder.nameText.setVisibility(View.INVISIBLE);
        // Set on every bind, so a recycled row never keeps a previous notification's text.
        holder.detailText.setText(notification.getTitle());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The fragment reads the notification id under ProfileScreen.KEY and its type
                // under ProfileScreen.TYPE. OPEN_TAB is always 1 from this adapter.
                bundle.putInt(ProfileScreen.KEY, notification.getId());
                bundle.putString(ProfileScreen.TYPE, notification.getType());
                bundle.putInt(ProfileScreen.OPEN_TAB, 1);
                ControllerFunctions.getInstance().startFragmentInsider(mContext, ProfileFragment.newInstance(bundle), true);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list each time, so an empty list gives no rows.
        return notificationArrayList.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imageProfile)
        CircleImageView profileImage;
        @Bind(R.id.txtName)
        TextView nameText;
        @Bind(R.id.detailText)
        TextView detailText;

        public NotificationViewHolder(View holder) {
            super(holder);

            ButterKnife.bind(this, holder);
        }
    }
}
