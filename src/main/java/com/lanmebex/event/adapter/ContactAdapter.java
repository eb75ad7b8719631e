/*
 * Renders one Contact as a fixed list of nine info_cell rows, each an icon with one line of text.
 * Position alone decides which property a row shows: place name, details, event details, start
 * date, end date, type, email, address and telephone, in that order. getItemCount and the switch
 * must stay in step, so adding a property means raising the count and adding a case.
 */
package com.lanmebex.event.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmebex.event.R;
import com.lanmebex.event.model.Contact;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {
    Context mContext;
    /**
     * The one contact behind every row; it is read on each bind, so it must not be null once rows
     * are bound.
     */
    Contact contact;

    public ContactAdapter(Context mContext, Contact contact) {
        this.mContext = mContext;
        this.contact = contact;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(mContext).inflate(R.layout.info_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        // Positions come from getItemCount, so only 0 to 8 reach this switch; any other position
        // matches no case and leaves a recycled row with the icon and text it showed before.
        switch (position) {
            case 0: //place_name
                holder.iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_place_name));
                holder.titleText.setText(contact.getPlaceName());
                break;

            case 1: //details
                holder.iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_details));
                holder.titleText.setText(contact.getDetails());
                break;

            case 2: //event details
                holder.iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_more_more));
                holder.titleText.setText(contact.getEventDetails());
                break;
            case 3: //start date
                holder.iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_calendar));
                // Dates get a literal prefix, so a start date string S shows as "From: S", and a
                // null date shows as "From: null".
                holder.titleText.setText("From: " + contact.getStartDate());
                break;
            case 4: //end date
                holder.iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_calendar));
                holder.titleText.setText("To: " + contact.getEndDate());
                break;
            case 5: //type
                holder.iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_type));
                holder.titleText.setText(contact.getType());
                break;
            case 6: //email
                holder.iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_email_icon));
                holder.titleText.setText(contact.getEmail());
                break;
            case 7: //address
                holder.iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_location));
                holder.titleText.setText(contact.getAddress());
                break;
            case 8: // phone
                holder.iconImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_phone_white));
                holder.titleText.setText(contact.getTelephone());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at nine to match cases 0 to 8, so empty contact properties still get their own
        // row.
        return 9;
    }


    public class ContactViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iconImg)
        ImageView iconImg;
        @Bind(R.id.titleText)
        TextView titleText;

        public ContactViewHolder(View itemView) {
            super(itemView);
            // Fills iconImg and titleText from the row view before any bind uses them.
            ButterKnife.bind(this, itemView);
        }
    }

}
