/*
 * Renders one kind of list (events, offers, activities, cinema places or volunteering posts) into
 * the event_cell layout, depending on which lists were passed to a constructor. onBindViewHolder
 * takes the item at the position from the non-null lists and stores a category number in a shared
 * field. It then fills the title, address, dates and image and wires the follow, info and
 * whole-cell clicks. Event-like items open a profile or cinema fragment, while volunteer items
 * open VolunteersActivity. The follow button's text colour doubles as its state: followButtonRule
 * reads it to choose follow or unfollow, recolours it and starts a postFollow request whose
 * callbacks show a toast.
 */
package com.lanmebex.event.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.lanmebex.event.activities.VolunteersActivity;
import com.lanmebex.event.fragments.CinamaFragment;
import com.lanmebex.event.fragments.ProfileFragment;
import com.lanmebex.event.fragments.ProfileScreen;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.GlobalEventVariable;
import com.lanmebex.event.model.PhotoMagazineData;
import com.lanmebex.event.model.Sponsored;
import com.lanmebex.event.model.Volunteers;
import com.lanmebex.event.networking.NetworkConnection;
import com.lanmebex.event.networking.Parser;

import java.text.ParseException;
import java.util.ArrayList;

public class InsiderEventOfferAdapter extends RecyclerView.Adapter<InsiderEventOfferAdapter.InsiderEventOfferViewHolder> {

    private Context mContext;
    /**
     * Rewritten on every bind and read by the click listeners only when a click happens. The lists
     * never change after construction, so each bind writes the same value.
     */
    private int category = 0;
    /**
     * Forwarded to profile screens as TAB_VALUE. It stays 0 when the cinema/volunteer constructor
     * is used.
     */
    private int TAB;
    /**
     * Cached by getItemCount. It keeps its previous value, starting at 0, when every list is null.
     */
    private int sizeOfArray = 0;

    private ArrayList<GlobalEventVariable> eventArrayList;
    private ArrayList<GlobalEventVariable> offerArrayList;
    private ArrayList<GlobalEventVariable> activitiesArrayList;
    private ArrayList<Volunteers> volunteerArrayList;
    private ArrayList<GlobalEventVariable> cinamaArrayList;
    private ArrayList<PhotoMagazineData> photoMagazineDataArrayList;
    private ArrayList<Sponsored> sponsoreds;


    /**
     * Cinema/volunteer variant: the event, offer and activities lists stay null and TAB stays 0.
     */
    public InsiderEventOfferAdapter(Context mContext, ArrayList<GlobalEventVariable> cinamaArrayList, ArrayList<Volunteers> volunteerArrayList) {
        this.mContext = mContext;
        this.volunteerArrayList = volunteerArrayList;
        this.cinamaArrayList = cinamaArrayList;
    }

    /**
     * Event/offer/activities variant; the cinema and volunteer lists stay null.
     */
    public InsiderEventOfferAdapter(Context mContext, ArrayList<GlobalEventVariable> eventArrayList,
                                    ArrayList<GlobalEventVariable> offerArrayList, ArrayList<GlobalEventVariable> activitiesArrayList,
                                    int TAB) {
        this.eventArrayList = eventArrayList;
        this.offerArrayList = offerArrayList;
        this.activitiesArrayList = activitiesArrayList;
        this.mContext = mContext;
        this.TAB = TAB;
    }

    @Override
    public InsiderEventOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new InsiderEventOfferViewHolder(LayoutInflater.from(mContext).inflate(R.layout.event_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(final InsiderEventOfferViewHolder holder, int position) {
        // Holders are not recycled, so views hidden with GONE below are never reused for another
        // item; none of them is ever set back to VISIBLE.
        holder.setIsRecyclable(false);


        // One bundle per bound cell, captured by the listeners. Later clicks put the same keys
        // again and overwrite the earlier values.
        final Bundle bundle = new Bundle();
        GlobalEventVariable globalEventVariable = new GlobalEventVariable();
        Volunteers volunteerss = new Volunteers();

        // The checks run in order without else, so when several lists are set the last non-null
        // one decides both the item and the category. Example: with cinema and volunteer lists
        // both set, category ends as 5 and volunteerss is read from the volunteer list.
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
            volunteerss = volunteerArrayList.get(position);
            category = 5;
        }
        // Final copies so the anonymous listeners below can capture them.
        final Volunteers finalVolunteers = volunteerss;
        final GlobalEventVariable finalGlobalEventVariable = globalEventVariable;


        // Throughout this method, getVolunteeringId() == 0 means "read the event fields", and any
        // other id means "read the volunteer fields". Cinema cells get their image from
        // getBackgroundUrl further down, so they skip this load.
        if (cinamaArrayList == null)
            ControllerFunctions.getInstance().glideShowImage(mContext, finalVolunteers.getVolunteeringId() == 0 ? finalGlobalEventVariable.getImageUrl() : finalVolunteers.getImageUrl(), holder.backgroundImage);

        holder.tv_TitleSubject.setText(ControllerFunctions.getInstance().
                nullableString(finalVolunteers.getVolunteeringId() == 0 ? finalGlobalEventVariable.getTitle() : (finalVolunteers.getTitle())));


        // Together with the next check, tv_details ends up GONE in every case: volunteer lists set
        // the text and then hide it, and other lists hide it directly.
        if (volunteerArrayList != null) {
            holder.tv_details.setText(ControllerFunctions.getInstance().
                    nullableString(finalVolunteers.getVolunteeringId() == 0 ? finalGlobalEventVariable.getDetails() : ""));
        } else {
            holder.tv_details.setVisibility(View.GONE);
        }
        if (volunteerArrayList != null) {
            holder.tv_details.setVisibility(View.GONE);
        }


        holder.addressText.setText(ControllerFunctions.getInstance().nullableString(
                finalVolunteers.getVolunteeringId() == 0 ? finalGlobalEventVariable.getLocation() : finalVolunteers.getLocation()));
        holder.tvPlaceName.setText(ControllerFunctions.getInstance().nullableString(finalVolunteers.getVolunteeringId() == 0 ? finalGlobalEventVariable.getPlaceName() : finalVolunteers.getPlaceName()));

        // stringToDateFormat is called with false for the text label and true for the number label
        // of each date. It may throw ParseException, and a null date can reach it.
        try {

            holder.dateEndText.setText(ControllerFunctions.getInstance().
                    stringToDateFormat(finalVolunteers.getVolunteeringId() == 0 ?
                            finalGlobalEventVariable.getEndDate() : finalVolunteers.getEndDate(), false));

            holder.dateEndNumberText.setText(ControllerFunctions.getInstance().
                    stringToDateFormat(finalVolunteers.getVolunteeringId() == 0 ?
                            finalGlobalEventVariable.getEndDate() : finalVolunteers.getEndDate(), true));

            holder.dateStartText.setText(ControllerFunctions.getInstance().
                    stringToDateFormat(finalVolunteers.getVolunteeringId() == 0 ?
                            finalGlobalEventVariable.getStartDate() : finalVolunteers.getStartDate(), false));

            holder.dateStartNumberText.setText(ControllerFunctions.getInstance().
                    stringToDateFormat(finalVolunteers.getVolunteeringId() == 0 ?
                            finalGlobalEventVariable.getStartDate() : finalVolunteers.getStartDate(), true));
        } catch (ParseException e) {
            // On either failure all four date labels show "0", including any that were already
            // filled before the exception.
            e.printStackTrace();

            holder.dateEndText.setText("0");
            holder.dateEndNumberText.setText("0");
            holder.dateStartText.setText("0");
            holder.dateStartNumberText.setText("0");
        } catch (NullPointerException e) {
            e.printStackTrace();

            holder.dateEndText.setText("0");
            holder.dateEndNumberText.setText("0");
            holder.dateStartText.setText("0");
            holder.dateStartNumberText.setText("0");
        }


        // Cinema cells override earlier steps. The end-date block and place name are hidden, the
        // address comes from getAddress instead of getLocation, the image comes from the
        // background URL, and the title is replaced by the place name.
        if (cinamaArrayList != null) {
            holder.relativeDate.setVisibility(View.GONE);
            holder.dateEndText.setVisibility(View.GONE);
            holder.dateEndNumberText.setVisibility(View.GONE);
            holder.tvPlaceName.setVisibility(View.GONE);
            holder.addressText.setText(finalGlobalEventVariable.getAddress());
            ControllerFunctions.getInstance().glideShowImage(mContext, finalGlobalEventVariable.getBackgroundUrl(),
                    holder.backgroundImage);
            holder.tv_TitleSubject.setText(ControllerFunctions.getInstance().nullableString(finalGlobalEventVariable.getPlaceName()));
        }


        // Event-like branch: follow styles 1 (followed) and 0, with navigation bundles built at
        // click time.
        if (finalVolunteers.getVolunteeringId() == 0) {

            if (finalGlobalEventVariable.getFollowed() == 1) {
                ControllerFunctions.getInstance().changeColorOfTextView(mContext, holder.followButton, 1);
            } else {
                ControllerFunctions.getInstance().changeColorOfTextView(mContext, holder.followButton, 0);
            }

            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cinema entries follow by getId; all other places follow by getPlaceId.
                    if (cinamaArrayList == null) {
                        followButtonRule(holder.followButton, mContext, finalGlobalEventVariable.getPlaceId(), false);
                    } else {
                        followButtonRule(holder.followButton, mContext, finalGlobalEventVariable.getId(), false);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens profile tab 0. Case 3 puts neither OPEN_TAB nor TAB_VALUE and passes
                    // false as the last argument. Any other category, such as 5 for a volunteer
                    // item whose id is 0, does nothing.
                    switch (category) {
                        case 1:
                            bundle.putInt(ProfileScreen.KEY, finalGlobalEventVariable.getEventId());
                            bundle.putString(ProfileScreen.TYPE, ControllerConstants.VARIABLE_EVENT);
                            bundle.putInt(ProfileScreen.OPEN_TAB, 0);
                            bundle.putInt(ProfileScreen.TAB_VALUE, TAB);
                            ControllerFunctions.getInstance().startFragmentInsider(mContext, ProfileFragment.newInstance(bundle), true);
                            break;
                        case 2:
                            bundle.putInt(ProfileScreen.KEY, finalGlobalEventVariable.getOfferId());
                            bundle.putString(ProfileScreen.TYPE, ControllerConstants.VARIABLE_OFFER);
                            bundle.putInt(ProfileScreen.OPEN_TAB, 0);
                            bundle.putInt(ProfileScreen.TAB_VALUE, TAB);
                            ControllerFunctions.getInstance().startFragmentInsider(mContext, ProfileFragment.newInstance(bundle), true);
                            break;
                        case 3:
                            bundle.putInt(ProfileScreen.KEY, finalGlobalEventVariable.getActivityId());
                            bundle.putString(ProfileScreen.TYPE, ControllerConstants.VARIABLE_ACTIVITY);
                            ControllerFunctions.getInstance().startFragmentInsider(mContext, ProfileFragment.newInstance(bundle), false);
                            break;
                        case 4:
                            ControllerFunctions.getInstance().startFragmentInsider(mContext, CinamaFragment.newInstance(finalGlobalEventVariable.getId()), true);
                            break;
                    }
                }
            });

            holder.infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same targets as the cell click but with OPEN_TAB 1. Here the activity case
                    // also puts OPEN_TAB and TAB_VALUE.
                    switch (category) {
                        case 1:
                            bundle.putInt(ProfileScreen.KEY, finalGlobalEventVariable.getEventId());
                            bundle.putString(ProfileScreen.TYPE, ControllerConstants.VARIABLE_EVENT);
                            bundle.putInt(ProfileScreen.OPEN_TAB, 1);
                            bundle.putInt(ProfileScreen.TAB_VALUE, TAB);
                            ControllerFunctions.getInstance().startFragmentInsider(mContext, ProfileFragment.newInstance(bundle), true);
                            break;
                        case 2:
                            bundle.putInt(ProfileScreen.KEY, finalGlobalEventVariable.getOfferId());
                            bundle.putString(ProfileScreen.TYPE, ControllerConstants.VARIABLE_OFFER);
                            bundle.putInt(ProfileScreen.OPEN_TAB, 1);
                            bundle.putInt(ProfileScreen.TAB_VALUE, TAB);
                            ControllerFunctions.getInstance().startFragmentInsider(mContext, ProfileFragment.newInstance(bundle), true);
                            break;
                        case 3:
                            bundle.putInt(ProfileScreen.KEY, finalGlobalEventVariable.getActivityId());
                            bundle.putString(ProfileScreen.TYPE, ControllerConstants.VARIABLE_ACTIVITY);
                            bundle.putInt(ProfileScreen.OPEN_TAB, 1);
                            bundle.putInt(ProfileScreen.TAB_VALUE, TAB);
                            ControllerFunctions.getInstance().startFragmentInsider(mContext, ProfileFragment.newInstance(bundle), false);
                            break;
                        case 4:
                            ControllerFunctions.getInstance().startFragmentInsider(mContext, CinamaFragment.newInstance(finalGlobalEventVariable.getId()), true);
                            break;
                    }
                }
            });

        } else {



            // Volunteer branch: the follow button shows the interested string and uses styles 3
            // (interested) and 2.
            holder.followButton.setText(holder.interested);
            if (finalVolunteers.getInterested() == 1) {
                ControllerFunctions.getInstance().changeColorOfTextView(mContext, holder.followButton, 3);
            } else {
                ControllerFunctions.getInstance().changeColorOfTextView(mContext, holder.followButton, 2);
            }

            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followButtonRule(holder.followButton, mContext, finalVolunteers.getVolunteeringId(), true);
                }
            });

            // Unlike the event branch, the bundle key is filled once at bind time and shared by
            // both listeners below.
            bundle.putInt(VolunteersActivity.VOLUNTEERS_KEY, finalVolunteers.getVolunteeringId());


            holder.infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ControllerFunctions.getInstance().startActivityWithExtras(mContext, VolunteersActivity.class, bundle, VolunteersActivity.VOLUNTEERS_KEY);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ControllerFunctions.getInstance().startActivityWithExtras(mContext, VolunteersActivity.class, bundle, VolunteersActivity.VOLUNTEERS_KEY);
                    ((Activity) (mContext)).finish();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Counts the first non-null list in this order.
        if (eventArrayList != null) {
            sizeOfArray = eventArrayList.size();
        } else if (offerArrayList != null) {
            sizeOfArray = offerArrayList.size();
        } else if (activitiesArrayList != null) {
            sizeOfArray = activitiesArrayList.size();
        } else if (cinamaArrayList != null) {
            sizeOfArray = cinamaArrayList.size();
        } else if (volunteerArrayList != null) {
            sizeOfArray = volunteerArrayList.size();
        } else if (photoMagazineDataArrayList != null) {
            sizeOfArray = photoMagazineDataArrayList.size();
        }

        return sizeOfArray;
    }

    // A black text colour marks the not-yet-followed state; clicking toggles it and posts the change.
    private void followButtonRule(TextView followButton, Context mContext, int Id, boolean isVolunteer) {
        // Place and cinema buttons use styles 1 and 0 with the follow and unfollow URLs; volunteer
        // buttons use 3 and 2 with the interest URLs. The id is appended to the URL and sent as
        // GET. Example: a black place button with Id 42 becomes style 1 and requests followPlace()
        // + "42". The button is recoloured before the request finishes, and the failure callbacks
        // do not change it back.
        if (!isVolunteer) {
            if (followButton.getTextColors().getDefaultColor() == ContextCompat.getColor(mContext, android.R.color.black)) {
                ControllerFunctions.getInstance().changeColorOfTextView(mContext, followButton, 1);
                new postFollow(mContext, ControllerConstants.followPlace() + Id, NetworkConnection.GET, 1).execute();
            } else {
                ControllerFunctions.getInstance().changeColorOfTextView(mContext, followButton, 0);
                new postFollow(mContext, ControllerConstants.unfollowPlace() + Id, NetworkConnection.GET, 0).execute();
            }
        } else {
            // Same toggle for volunteering, with interested as style 3 and not interested as style
            // 2.
            if (followButton.getTextColors().getDefaultColor() == ContextCompat.getColor(mContext, android.R.color.black)) {
                ControllerFunctions.getInstance().changeColorOfTextView(mContext, followButton, 3);
                new postFollow(mContext, ControllerConstants.interestedVolunteer() + Id, NetworkConnection.GET, 3).execute();
            } else {
                ControllerFunctions.getInstance().changeColorOfTextView(mContext, followButton, 2);
                new postFollow(mContext, ControllerConstants.uninterestedVolunteer() + Id, NetworkConnection.GET, 2).execute();
            }
        }
    }

    /**
     * Sends a follow or unfollow request, or a volunteer interest change. follow 1 or 0 picks the
     * place message, 3 or 2 the volunteering one; any other value shows none.
     */
    private class postFollow extends Parser {

        private int follow;

        /**
         * Context, URL and method type go to Parser unchanged; the request starts only when
         * execute() is called.
         */
        public postFollow(Context mContext, String webAddress, int methodType, int Follow) {
            super(mContext, webAddress, methodType);
            this.follow = Follow;
        }

        @Override
        public void onSuccess(Object Response, String message) {
            switch (follow) {
                case 0:
                    ControllerFunctions.getInstance().displayToast(mContext, "You have Unfollow this place");
                    break;
                case 1:
                    ControllerFunctions.getInstance().displayToast(mContext, "You have follow this place");
                    break;
                case 2:
                    ControllerFunctions.getInstance().displayToast(mContext, "You are no longer interested in this volunteering");
                    break;
                case 3:
                    ControllerFunctions.getInstance().displayToast(mContext, "You are interested in this volunteering");
                    break;
            }

        }

        @Override
        public void onException(String message) {
            // The message from the failure is shown as is.
            ControllerFunctions.getInstance().displayToast(mContext, message);
        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(mContext, message);
        }
    }

    /**
     * Its fields are package-private so the ViewBinder in the same package can assign them.
     */
    public static class InsiderEventOfferViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.info_btn)
        ImageView infoButton;
        @Bind(R.id.followBtn)
        TextView followButton;
        @Bind(R.id.bg_image)
        ImageView backgroundImage;
        @Bind(R.id.tv_title)
        TextView tv_TitleSubject;
        @Bind(R.id.tv_placeName)
        TextView tvPlaceName;
        @Bind(R.id.tv_address)
        TextView addressText;
        @Bind(R.id.tv_details)
        TextView tv_details;
        @Bind(R.id.tv_start_date)
        TextView dateStartText;
        @Bind(R.id.tv_start_date_number)
        TextView dateStartNumberText;
        @Bind(R.id.tv_end_date)
        TextView dateEndText;
        @Bind(R.id.tv_end_date_number)
        TextView dateEndNumberText;
        @Bind(R.id.rel_end_date)
        RelativeLayout relativeDate;
        @BindString(R.string.interested)
        String interested;


        public InsiderEventOfferViewHolder(View itemView) {
            super(itemView);
            // Fills every bound field, including the interested string, before the adapter touches
            // the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
