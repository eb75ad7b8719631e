/*
 * Shows check-ins in a RecyclerView, one checkin_cell row per CheckIn. The list given to the
 * constructor is kept by reference, and both the item count and binding read it by position, so
 * changes to it show only once the adapter is notified. Each row loads the user's picture through
 * the ControllerFunctions image helper, joins first and last name with a space, and shows a fixed
 * string from resources as its detail line.
 */
package com.lanmebex.event.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmebex.event.R;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.CheckIn;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CheckinAdapter extends RecyclerView.Adapter<CheckinAdapter.GalleryViewHolder> {
    ArrayList<CheckIn> checkInArrayList;
    Context mContext;

    public CheckinAdapter(Context context, ArrayList<CheckIn> checkInArrayList) {
        this.mContext = context;
        this.checkInArrayList = checkInArrayList;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
        // here as well would fail.
        return new GalleryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.checkin_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        CheckIn checkInEntity = checkInArrayList.get(position);
        ControllerFunctions.getInstance().glideShowImage(mContext, checkInEntity.getUser_img(), holder.profileImage);
        holder.detailText.setText("");
        // String concatenation turns a null part into the text null, so a first name X with a null
        // last name shows as "X null".
        holder.nameText.setText(checkInEntity.getFirst_name() + " " + checkInEntity.getLast_name());
        // The detail line gets the same resource string on every row, whatever the check-in holds.
        holder.detailText.setText(mContext.getResources().getString(R.string.withothers));

    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list gives zero rows.
        return checkInArrayList.size();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imageProfile)
        CircleImageView profileImage;
        @Bind(R.id.txtName)
        TextView nameText;
        @Bind(R.id.detailText)
        TextView detailText;


        public GalleryViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView; without this they stay null and
            // onBindViewHolder throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
