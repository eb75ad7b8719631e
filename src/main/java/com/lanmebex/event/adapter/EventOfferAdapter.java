/*
 * Binds event_cell rows for one kind of listing: events, offers or activities through the first
 * constructor, or cinema entries and volunteers through the second. The lists that are non-null
 * decide what each row shows. getItemCount takes its size from the first non-null list in a fixed
 * order, while onBindViewHolder reads every non-null list at the same position, and later lists
 * override earlier ones. Text and images go through ControllerFunctions helpers, and tapping a row
 * opens StandAloneActivity with a tab and a fragment id taken from the master pager's current
 * page.
 */
package com.lanmebex.event.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.lanmebex.event.R;
import com.lanmebex.event.activities.MasterActivity;
import com.lanmebex.event.activities.StandAloneActivity;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.GlobalEventVariable;
import com.lanmebex.event.model.PhotoMagazineData;
import com.lanmebex.event.model.Volunteers;

import java.util.ArrayList;

public class EventOfferAdapter extends RecyclerView.Adapter<EventOfferAdapter.EventOfferViewHolder> {
    private int category = 0;  //1=>EVENT,2=>OFFER,3=>ACTIVITIES,4=>CINAMA,5=>VOLUNTEERS
    /**
     * Kept by getItemCount; it starts at 0 and keeps its last value when no list is set.
     */
    private int sizeOfArray = 0;
    private ArrayList<Volunteers> volunteerArrayList;
    private ArrayList<GlobalEventVariable> eventArrayList;
    private ArrayList<GlobalEventVariable> offerArrayList;
    private ArrayList<GlobalEventVariable> activitiesArrayList;
    private ArrayList<PhotoMagazineData> photoMagazineDataArrayList;
    private ArrayList<GlobalEventVariable> cinamaArrayList;
    private Context mContext;

    public EventOfferAdapter(Context context, ArrayList<GlobalEventVariable> eventArrayList, ArrayList<GlobalEventVariable> offerArrayList, ArrayList<GlobalEventVariable> activitiesArrayList) {
        this.eventArrayList = eventArrayList;
        this.offerArrayList = offerArrayList;
        this.activitiesArrayList = activitiesArrayList;
        this.mContext = context;
    }

    /**
     * Cinema entries are read as GlobalEventVariable like events, while volunteers use their own
     * model.
     */
    public EventOfferAdapter(Context context, ArrayList<GlobalEventVariable> cinamaArrayList, ArrayList<Volunteers> volunteerArrayList) {
        this.mContext = context;
        this.volunteerArrayList = volunteerArrayList;
        this.cinamaArrayList = cinamaArrayList;
    }

    @Override
    public EventOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventOfferViewHolder(LayoutInflater.from(mContext).inflate(R.layout.event_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(EventOfferViewHolder holder, int position) {
        Volunteers volunteersEntity;
        GlobalEventVariable globalEventVariable;
        // A new Bundle per bind is captured by this row's click listener, so each row sends its
        // own extras.
        final Bundle bundle = new Bundle();
        // Empty defaults let the getters below run when only one kind of list is set; a
        // volunteering id of 0 then selects the event-style fields.
        volunteersEntity = new Volunteers();
        globalEventVariable = new GlobalEventVariable();

        // Every non-null list is read at this position, so each must be at least as long as the
        // count from getItemCount, or get throws IndexOutOfBoundsException. When several lists are
        // set, the last one checked wins, e.g. offers over events.
        if (eventArrayList != null) {
            globalEventVariable = eventArrayList.get(position);
            category = 1;
        }
        if (offerArrayList != null) {
            globalEventVariable = offerArrayList.get(position);
            category = 2;
        }

        if (activitiesArrayList != null) {
            globalEventVariable = activitiesArrayList.get(position);
            category = 3;
        }

        if (cinamaArrayList != null) {
            globalEventVariable = cinamaArrayList.get(position);
            category = 4;
        }
        if (volunteerArrayList != null) {
            volunteersEntity = volunteerArrayList.get(position);
            category = 5;
        }





        // if volunteer id==0 show another design
        if (cinamaArrayList == null)
            ControllerFunctions.getInstance().glideShowImage(mContext, (volunteersEntity.getVolunteeringId() == 0) ? globalEventVariable.getImageUrl() : volunteersEntity.getImageUrl(), holder.backgroundImage);

        // A volunteering id of 0 takes the title from the event-type object and any other id takes
        // it from the volunteer; the place name below makes the same choice.
        holder.tv_TitleSubject.setText(ControllerFunctions.getInstance().nullableString((volunteersEntity.getVolunteeringId() == 0) ? globalEventVariable.getTitle() : volunteersEntity.getTitle()));
        // Detail, address and date views are hidden on every bind, so a recycled holder never
        // shows them.
        holder.tv_details.setVisibility(View.GONE);
        holder.addressText.setVisibility(View.GONE);
        holder.dateNumberText.setVisibility(View.GONE);
        holder.dateNumberText.setVisibility(View.GONE);
        holder.relativeDate.setVisibility(View.GONE);
        holder.tvPlaceName.setText(ControllerFunctions.getInstance().nullableString((volunteersEntity.getVolunteeringId() == 0) ? globalEventVariable.getPlaceName() : volunteersEntity.getPlaceName()));

        // Cinema rows override the defaults: the address goes in the place name view, the place
        // name becomes the title, and the background URL replaces the image.
        if (cinamaArrayList != null) {
            holder.tvPlaceName.setText(ControllerFunctions.getInstance().nullableString(globalEventVariable.getAddress()));
            holder.tv_TitleSubject.setText(ControllerFunctions.getInstance().nullableString(globalEventVariable.getPlaceName()));
            ControllerFunctions.getInstance().glideShowImage(mContext, globalEventVariable.getBackgroundUrl(), holder.backgroundImage);

        }


        // Event-type rows get follow style 1 when followed equals 1 and style 0 otherwise.
        // Volunteer rows relabel the button with the interested string and get style 3 when
        // interested equals 1 and style 2 otherwise.
        if (volunteersEntity.getVolunteeringId() == 0) {
            if (globalEventVariable.getFollowed() == 1) {
                ControllerFunctions.getInstance().changeColorOfTextView(mContext, holder.followButton, 1);
            } else {
                ControllerFunctions.getInstance().changeColorOfTextView(mContext, holder.followButton, 0);
            }
        } else {
            holder.followButton.setText(holder.interested);

            if (volunteersEntity.getInterested() == 1) {
                ControllerFunctions.getInstance().changeColorOfTextView(mContext, holder.followButton, 3);
            } else {
                ControllerFunctions.getInstance().changeColorOfTextView(mContext, holder.followButton, 2);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 5 is sent when the event list is set and tab 1 otherwise. The fragment id is
                // the master pager's page plus one, e.g. page 0 gives 1. That pager is read
                // through a static field when the row is tapped, so it must be set by then.
                bundle.putInt(StandAloneActivity.FRAGMENT_TAB, (eventArrayList != null) ? 5 : 1);
                bundle.putInt(StandAloneActivity.EXTRA_FRAGMENT_ID, MasterActivity.masterViewPager.getCurrentItem() + 1);
                ControllerFunctions.getInstance().startActivityWithExtras(mContext, StandAloneActivity.class, bundle, StandAloneActivity.EXTRA_INSIDERACTIVITY);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Lists are checked in the order event, offer, activities, cinema, volunteer, photo
        // magazine, and the first non-null one sets the count; e.g. no events and four offers give
        // 4.
        if (eventArrayList != null) {
            sizeOfArray = eventArrayList.size();
        } else {
            if (offerArrayList != null) {
                sizeOfArray = offerArrayList.size();
            } else {
                if (activitiesArrayList != null) {
                    sizeOfArray = activitiesArrayList.size();
                } else {
                    if (cinamaArrayList != null) {
                        sizeOfArray = cinamaArrayList.size();
                    } else {
                        if (volunteerArrayList != null) {
                            sizeOfArray = volunteerArrayList.size();
                        } else {
                            if (photoMagazineDataArrayList != null) {
                                sizeOfArray = photoMagazineDataArrayList.size();
                            }
                        }
                    }
                }
            }
        }
        // When every list is null this returns the previous value, which is 0 if no list was ever
        // seen.
        return sizeOfArray;
    }


    /**
     * Displaying volunteers and event details
     */
    public static class EventOfferViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rel_end_date)
        RelativeLayout relativeDate;
        @Bind(R.id.advertismentImg)
        ImageView advertismentImg;
        @Bind(R.id.logopic)
        ImageView logoPic;
        @Bind(R.id.tv_end_date_number)
        TextView dateNumberText;
        @Bind(R.id.tv_address)
        TextView addressText;
        @Bind(R.id.tv_details)
        TextView tv_details;
        @Bind(R.id.tv_end_date)
        TextView tv_end_date;
        @Bind(R.id.tv_placeName)
        TextView tvPlaceName;
        @Bind(R.id.tv_title)
        TextView tv_TitleSubject;
        @Bind(R.id.info_btn)
        ImageView infoButton;
        @Bind(R.id.followBtn)
        TextView followButton;
        @Bind(R.id.bg_image)
        ImageView backgroundImage;
        /**
         * Filled once by the binder when the holder is created and used as the follow button label
         * on volunteer rows.
         */
        @BindString(R.string.interested)
        String interested;

        public EventOfferViewHolder(View itemView) {
            super(itemView);

            // Fills every @Bind and @BindString field from itemView before the first bind.
            ButterKnife.bind(this, itemView);
        }


    }
}
