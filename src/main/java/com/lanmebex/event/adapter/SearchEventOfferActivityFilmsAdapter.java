/*
 * Feeds a RecyclerView with event_cell rows built from one of two lists: event, offer and activity
 * entries that can be filtered by category, or film search results. onCreateViewHolder inflates
 * the row, and the holder binds its widgets by id. onBindViewHolder uses the event list when it is
 * set; for those entries it calls fetchResults, which fills text, image, the date box and follow
 * styling, and sets two click listeners that open a profile screen. Film rows hide the date, time,
 * address and follow widgets and open a film details fragment on click. getItemCount reports the
 * size of whichever list is set.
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
import com.lanmebex.event.fragments.FilmsDetailsFragmentSearcn;
import com.lanmebex.event.fragments.ProfileFragmentSearch;
import com.lanmebex.event.fragments.ProfileScreen;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.FilmSearchEntity;
import com.lanmebex.event.model.GlobalEventVariable;

import java.text.ParseException;
import java.util.ArrayList;

public class SearchEventOfferActivityFilmsAdapter extends RecyclerView.Adapter<SearchEventOfferActivityFilmsAdapter.SearchEventOfferActivityFilmViewHolder> {
    private Context mContext;
    /**
     * Set only by the category constructor. When it is non-null it takes precedence over the film
     * list for both binding and counting.
     */
    private ArrayList<GlobalEventVariable> eventArrayList;
    /**
     * Zero means no filter. The film constructor leaves it at the default zero.
     */
    private int categoryId;
    private ArrayList<FilmSearchEntity> filmEntityArrayList;
    /**
     * Cached count returned by getItemCount. If neither list is set it keeps its last value, which
     * starts at 0.
     */
    private int sizeOfArray = 0;

    /**
     * Film mode: the event list is nulled, so onBindViewHolder and getItemCount use the film list.
     */
    public SearchEventOfferActivityFilmsAdapter(Context mContext, ArrayList<FilmSearchEntity> entityArrayList) {
        this.mContext = mContext;
        this.filmEntityArrayList = entityArrayList;
        this.eventArrayList = null;
    }

    /**
     * Event mode: the film list is nulled. A non-zero categoryId limits the visible rows to
     * entries whose category matches.
     */
    public SearchEventOfferActivityFilmsAdapter(Context mContext, ArrayList<GlobalEventVariable> eventArrayList, int categoryId) {
        this.categoryId = categoryId;
        this.mContext = mContext;
        this.eventArrayList = eventArrayList;
        this.filmEntityArrayList = null;
    }

    @Override
    public SearchEventOfferActivityFilmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        return new SearchEventOfferActivityFilmViewHolder(LayoutInflater.from(mContext).inflate(R.layout.event_cell, parent, false));
    }

    /**
     * When a category filter is set, rows for non-matching entries are still counted and created,
     * but nothing is bound to them and they are hidden, so a recycled holder shows nothing it
     * showed before.
     */
    @Override
    public void onBindViewHolder(final SearchEventOfferActivityFilmViewHolder holder, int position) {
        if (eventArrayList != null) {
            final GlobalEventVariable entity = eventArrayList.get(position);
            // Example with categoryId 3 and entry categories [3, 5, 3]: getItemCount returns 3,
            // rows 0 and 2 are filled and visible, and row 1 is set GONE and left unfilled.
            if (categoryId != 0) {
                holder.itemView.setVisibility(entity.getCategoryId() == categoryId ? View.VISIBLE : View.GONE);
                if (entity.getCategoryId() == categoryId) {
                    fetchResults(entity, holder);
                }
            } else {
                fetchResults(entity, holder);
            }
        } else {
            if (filmEntityArrayList != null) {
                final FilmSearchEntity entity = filmEntityArrayList.get(position);
                // Film rows hide the widgets that only event rows fill. Each constructor nulls the
                // other list, so one adapter never mixes film rows with event rows that would need
                // these widgets shown again.
                holder.dateNumberText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.GONE);
                holder.addressText.setVisibility(View.GONE);
                // The title shows the place name, and the type line shows the film name.
                holder.titleText.setText(entity.getPlaceName());
                holder.typeText.setText(entity.getName());
                holder.relativeDate.setVisibility(View.GONE);
                ControllerFunctions.getInstance().glideShowImage(mContext, entity.getImageUrl(), holder.backgroundImage);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each bind replaces this listener, so a recycled row opens the details of
                        // the film it currently shows.
                        ControllerFunctions.getInstance().startFragmentSearch(mContext, FilmsDetailsFragmentSearcn.newInstance(entity.getFilmId()), true);

                    }
                });
                holder.followButton.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public int getItemCount() {
        if (eventArrayList != null) {
            // The event list is checked first, matching the order used in onBindViewHolder, so the
            // count and the bound rows come from the same list.
            sizeOfArray = eventArrayList.size();
        } else if (filmEntityArrayList != null) {
            sizeOfArray = filmEntityArrayList.size();
        }
        return sizeOfArray;
    }


    public static class SearchEventOfferActivityFilmViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bg_image)
        ImageView backgroundImage;
        @Bind(R.id.followBtn)
        TextView followButton;
        @Bind(R.id.info_btn)
        ImageView infoButton;
        @Bind(R.id.tv_title)
        TextView titleText;
        @Bind(R.id.tv_placeName)
        TextView timeText;
        @Bind(R.id.tv_address)
        TextView addressText;
        @Bind(R.id.tv_details)
        TextView typeText;
        @Bind(R.id.tv_end_date)
        TextView dateText;
        @Bind(R.id.tv_end_date_number)
        TextView dateNumberText;
        @Bind(R.id.logopic)
        ImageView logoPic;
        @Bind(R.id.rel_end_date)
        RelativeLayout relativeDate;
        @Bind(R.id.advertismentImg)
        ImageView advertismentImg;
        @BindString(R.string.interested)
        String interested;


        public SearchEventOfferActivityFilmViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fills an event-style row from entity, passing each text getter through nullableString before
     * setText. It runs only for rows that pass the category filter, or for every row when there is
     * no filter.
     */
    private void fetchResults(final GlobalEventVariable entity, SearchEventOfferActivityFilmViewHolder holder) {
        ControllerFunctions.getInstance().glideShowImage(mContext, entity.getImageUrl(), holder.backgroundImage);
        holder.titleText.setText(ControllerFunctions.getInstance().nullableString(entity.getTitle()));
        holder.typeText.setText(ControllerFunctions.getInstance().nullableString(entity.getType()));
        // The date box is hidden when the start date cannot be parsed or is null, and shown again
        // for a valid one.
        holder.relativeDate.setVisibility(View.VISIBLE);
        // Both formats come from the same start date: false for the date text and true for the day
        // number. Either exception skips the rest of the block and hides the box.
        try {
            holder.dateText.setText(ControllerFunctions.getInstance().stringToDateFormat(entity.getStartDate(), false));
            holder.dateNumberText.setText(ControllerFunctions.getInstance().stringToDateFormat(entity.getStartDate(), true));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.relativeDate.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
            holder.relativeDate.setVisibility(View.GONE);
        }
        // These are set after the date block, so a date failure never leaves the address and
        // details from an earlier row.
        holder.addressText.setText(ControllerFunctions.getInstance().nullableString(entity.getLocation()));
        holder.timeText.setText(ControllerFunctions.getInstance().nullableString(entity.getDetails()));

        // Opens the profile screen on tab 1. The id type comes from the first non-zero of eventId,
        // offerId and activityId; for example, eventId 0 and offerId 12 gives the offer type with
        // key 12. If all three are zero, only OPEN_TAB is put.
        holder.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                if (entity.getEventId() != 0) {
                    args.putString(ProfileScreen.TYPE, ControllerConstants.VARIABLE_EVENT);
                    args.putInt(ProfileScreen.KEY, entity.getEventId());
                } else if (entity.getOfferId() != 0) {
                    args.putString(ProfileScreen.TYPE, ControllerConstants.VARIABLE_OFFER);
                    args.putInt(ProfileScreen.KEY, entity.getOfferId());
                } else if (entity.getActivityId() != 0) {
                    args.putString(ProfileScreen.TYPE, ControllerConstants.VARIABLE_ACTIVITY);
                    args.putInt(ProfileScreen.KEY, entity.getActivityId());
                }
                args.putInt(ProfileScreen.OPEN_TAB, 1);
                ControllerFunctions.getInstance().startFragmentSearch(mContext, ProfileFragmentSearch.newInstance(args), true);
            }
        });
        // Picks the id the same way as the info button but opens tab 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                if (entity.getEventId() != 0) {
                    args.putString(ProfileScreen.TYPE, ControllerConstants.VARIABLE_EVENT);
                    args.putInt(ProfileScreen.KEY, entity.getEventId());
                } else if (entity.getOfferId() != 0) {
                    args.putString(ProfileScreen.TYPE, ControllerConstants.VARIABLE_OFFER);
                    args.putInt(ProfileScreen.KEY, entity.getOfferId());
                } else if (entity.getActivityId() != 0) {
                    args.putString(ProfileScreen.TYPE, ControllerConstants.VARIABLE_ACTIVITY);
                    args.putInt(ProfileScreen.KEY, entity.getActivityId());
                }
                args.putInt(ProfileScreen.OPEN_TAB, 0);
                ControllerFunctions.getInstance().startFragmentSearch(mContext, ProfileFragmentSearch.newInstance(args), true);
            }
        });
        // The text is reset on every bind. The colour call gets 1 for followed entries and 0 for
        // any other value, so a recycled holder does not keep the previous row's styling.
        holder.followButton.setText(holder.interested);
        if (entity.getFollowed() == 1)
            ControllerFunctions.getInstance().changeColorOfTextView(mContext, holder.followButton, 1);
        else
            ControllerFunctions.getInstance().changeColorOfTextView(mContext, holder.followButton, 0);

    }
}
