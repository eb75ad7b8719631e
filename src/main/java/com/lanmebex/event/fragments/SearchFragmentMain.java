/*
 * Shows a search result as up to five collapsible sections (events, offers, activities, cinama and
 * local events), each built from one list of a SearchList passed in through the fragment
 * arguments. newInstance stores that list; onCreateView reads it back, hides each section whose
 * list is empty, splits events and offers into category buckets, and gives each shown section a
 * header click listener that toggles it open or shut. Opening a section creates a fresh adapter
 * over its list, and the event and offer sections also have category tabs handled by onClick,
 * which swaps in another bucket. The open flags, buckets and looked-up child views are fields
 * shared by onCreateView, the header listeners and onClick, so onCreateView must run before any
 * click arrives.
 */
package com.lanmebex.event.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmebex.event.R;
import com.lanmebex.event.adapter.SearchEventOfferActivityFilmsAdapter;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.model.GlobalEventVariable;
import com.lanmebex.event.model.SearchList;

import java.util.ArrayList;

/**
 * The fragment is itself the click listener for the category tabs; the section headers use their
 * own anonymous listeners.
 */
public class SearchFragmentMain extends Fragment implements View.OnClickListener {

    /**
     * Argument key shared by newInstance, which writes the list, and onCreateView, which reads it.
     */
    public static final String SEARCH_ACTIVITY_KEY = "searchActivity";
    TextView eventText,offerText,activityText,cinamaText,localEventText;
    RecyclerView eventRecycler,offerRecycler,activityRecycler,cinamaRecycler,localEventRecycler;
    LinearLayout eventButtonsLinear,offerButtonLinear;
    View convertView;
    @Bind(R.id.eventBtn)
    View eventBtn;

    @Bind(R.id.offerBtn)
    View offerBtn;

    @Bind(R.id.activityBtn)
    View activityBtn;

    @Bind(R.id.cinamaBtn)
    View cinamaButton;

    @Bind(R.id.localEventButton)
    View localEventButton;

    TextView shopsTabEvent,coffeBarTabEvent,localEventTab,shopsTabOffer,coffeBarTabOffer;

    SearchList searchList = new SearchList();

    /**
     * One open/closed flag per section; each header listener reads its flag to choose between
     * expanding and collapsing, then flips it.
     */
    boolean isEventOpen = false,isOfferOpen = false,isActivityOpen = false,isCinamaOpen = false,isLocalEventOpen = false;

    /**
     * Per-category buckets filled in each onCreateView; the tab handlers hand these same lists to
     * new adapters instead of re-reading searchList.
     */
    ArrayList<GlobalEventVariable> shopsEvents = new ArrayList<>();
    ArrayList<GlobalEventVariable> coffeBarEvents = new ArrayList<>();
    ArrayList<GlobalEventVariable> localEvents = new ArrayList<>();

    ArrayList<GlobalEventVariable> shopsOffer = new ArrayList<>();
    ArrayList<GlobalEventVariable> coffeBarOffer = new ArrayList<>();


    /**
     * Puts the list in the arguments bundle, not a field, so the framework keeps it when it
     * recreates the fragment and onCreateView can always read it from there.
     */
    public static SearchFragmentMain newInstance(SearchList searchList){
        SearchFragmentMain searchFragmentMain = new SearchFragmentMain();
        Bundle bundle = new Bundle();
            bundle.putSerializable(SEARCH_ACTIVITY_KEY,searchList);
            searchFragmentMain.setArguments(bundle);
        return searchFragmentMain;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to container
        // itself.
        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.search_layout,container,false);



        // Fills the five @Bind fields through the ViewBinder; the findViewById calls below
        // dereference those fields, so this must come first.
        ButterKnife.bind(this,convertView);
        // A view built again (back from a result) starts with empty buckets and closed sections.
        shopsEvents.clear(); coffeBarEvents.clear(); localEvents.clear(); shopsOffer.clear(); coffeBarOffer.clear();
        isEventOpen = isOfferOpen = isActivityOpen = isCinamaOpen = isLocalEventOpen = false;

        //Event Binding
        eventText = (TextView) eventBtn.findViewById(R.id.mainTitle);
        // Every section view reuses the same child ids (mainTitle, recyclerViewSearch), so each
        // lookup is scoped to its own section view to get that section's title and list rather
        // than the first match in the whole layout.
        eventRecycler = (RecyclerView) eventBtn.findViewById(R.id.recyclerViewSearch);
        eventButtonsLinear  = (LinearLayout) eventBtn.findViewById(R.id.eventCategories);
        shopsTabEvent = (TextView) eventBtn.findViewById(R.id.coffeShopEvent);
        coffeBarTabEvent = (TextView) eventBtn.findViewById(R.id.coffeBarEventList);
        localEventTab = (TextView) eventBtn.findViewById(R.id.localEventsList);

        //Offer Binding
        offerText = (TextView) offerBtn.findViewById(R.id.mainTitle);
        offerRecycler = (RecyclerView) offerBtn.findViewById(R.id.recyclerViewSearch);
        // The offer section's tab row and tabs have their own ids, separate from the event
        // section's.
        offerButtonLinear  = (LinearLayout) offerBtn.findViewById(R.id.linearCategoriesOffer);
        shopsTabOffer = (TextView) offerBtn.findViewById(R.id.offerEventList);
        coffeBarTabOffer = (TextView) offerBtn.findViewById(R.id.coffeBarOfferList);

        //ActivityTab
        activityText = (TextView) activityBtn.findViewById(R.id.mainTitle);
        activityRecycler = (RecyclerView)activityBtn.findViewById(R.id.recyclerViewSearch);

        //cinamaTab
        cinamaText = (TextView) cinamaButton.findViewById(R.id.mainTitle);
        cinamaRecycler = (RecyclerView)cinamaButton.findViewById(R.id.recyclerViewSearch);

        //LocalEvent Tab
        localEventText = (TextView) localEventButton.findViewById(R.id.mainTitle);
        localEventRecycler = (RecyclerView)localEventButton.findViewById(R.id.recyclerViewSearch);



        //Getting Search List
        try {
            // If no arguments were set, the exception is caught and printed and searchList keeps
            // the value it already held; if the bundle lacks the key, getSerializable gives null.
            searchList = (SearchList) getArguments().getSerializable(SEARCH_ACTIVITY_KEY);
        }catch (Exception e){
            e.printStackTrace();
        }


        // GONE removes an empty section from the layout entirely, so no blank header or gap is
        // left for it.
        if(searchList!=null){
        if(searchList.getEvents().size()==0){
            eventBtn.setVisibility(View.GONE);
        }
        if(searchList.getActivities().size()==0)
            activityBtn.setVisibility(View.GONE);
        if(searchList.getOffers().size()==0){
            offerBtn.setVisibility(View.GONE);
        }
        if(searchList.getCinamaArrayList().size()==0){
            cinamaButton.setVisibility(View.GONE);
        }
        if(searchList.getLocal_event().size()==0)
            localEventButton.setVisibility(View.GONE);}



        //Preparing Events
        if(searchList.getEvents().size()!=0){
           for(int i=0;i<searchList.getEvents().size();i++){
               if(searchList.getEvents().get(i).getCategoryId()==ControllerConstants.TAB_COFFEESHOP){
                   shopsTabEvent.setVisibility(View.VISIBLE);
                   shopsEvents.add(searchList.getEvents().get(i));
               }
               if(searchList.getEvents().get(i).getCategoryId()==ControllerConstants.TAB_COFFEEBAR){
                   coffeBarTabEvent.setVisibility(View.VISIBLE);
                   coffeBarEvents.add(searchList.getEvents().get(i));
               }
               if(searchList.getEvents().get(i).getCategoryId()==ControllerConstants.TAB_LOCALEVENT){
                   localEventTab.setVisibility(View.VISIBLE);
                   localEvents.add(searchList.getEvents().get(i));
               }
           }

            eventText.setText(getResources().getString(R.string.event));
            eventText.setVisibility(View.VISIBLE);

            // All three tabs route to onClick below, which tells them apart by view id.
            localEventTab.setOnClickListener(this);
            shopsTabEvent.setOnClickListener(this);
            coffeBarTabEvent.setOnClickListener(this);

           // Header toggle for the events section: opening shows the tab row and list with a down
           // arrow, closing hides both with an up arrow.
           eventText.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   if(!isEventOpen){
                       eventButtonsLinear.setVisibility(View.VISIBLE);
                       eventText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_down_arrow,0);
                       eventRecycler.setVisibility(View.VISIBLE);
                       SearchEventOfferActivityFilmsAdapter eventAdapter ;
                           // With events present, the section opens on the shops bucket under
                           // TAB_COFFEESHOP.
                           if(searchList.getEvents().size()>0)
                            eventAdapter = new SearchEventOfferActivityFilmsAdapter(getActivity(),shopsEvents,ControllerConstants.TAB_COFFEESHOP);
                           else
                               eventAdapter = new SearchEventOfferActivityFilmsAdapter(getActivity(),localEvents,ControllerConstants.TAB_LOCALEVENT);
                       // A new adapter is built on every open, so a tab picked before the last
                       // close is not remembered; the lines after re-highlight the shops tab to
                       // match what is shown.
                       eventRecycler.setAdapter(eventAdapter);
                       eventRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                       // OR-ing the flag adds an underline and AND-ing its complement removes it,
                       // leaving the view's other paint flags untouched.
                       shopsTabEvent.setPaintFlags(shopsTabEvent.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                       shopsTabEvent.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                       coffeBarTabEvent.setPaintFlags(coffeBarTabEvent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                       coffeBarTabEvent.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                       localEventTab.setPaintFlags(localEventTab.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                       localEventTab.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));

                       isEventOpen = true;
                   }
                   else{
                       eventButtonsLinear.setVisibility(View.GONE);
                       // The arrow direction mirrors the flag: down when the list is showing, up
                       // when it is hidden.
                       eventText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_up_arrow,0);
                       eventRecycler.setVisibility(View.GONE);

                       isEventOpen = false;
                   }
               }
           });


        }

        //Preparing Offers....
        if(searchList.getOffers().size()!=0){
            // Offers are split into only two buckets; an offer whose category is TAB_LOCALEVENT or
            // any other value goes into neither and is never shown by this section.
            for(int i=0;i<searchList.getOffers().size();i++){
                if(searchList.getOffers().get(i).getCategoryId()==ControllerConstants.TAB_COFFEESHOP){
                    shopsTabOffer.setVisibility(View.VISIBLE);
                    shopsOffer.add(searchList.getOffers().get(i));
                }
                if(searchList.getOffers().get(i).getCategoryId()==ControllerConstants.TAB_COFFEEBAR){
                    coffeBarTabOffer.setVisibility(View.VISIBLE);
                    coffeBarOffer.add(searchList.getOffers().get(i));
                }
            }
            // The header title is set only here, for a non-empty list; an empty section has
            // already been hidden above.
            offerText.setText(getResources().getString(R.string.offer));


            // Both offer tabs also go through onClick, where the offerEventList and
            // coffeBarOfferList ids pick the bucket.
            shopsTabOffer.setOnClickListener(this);
            coffeBarTabOffer.setOnClickListener(this);

            offerText.setVisibility(View.VISIBLE);
            offerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!isOfferOpen){
                        offerButtonLinear.setVisibility(View.VISIBLE);
                        offerText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_down_arrow,0);
                        offerRecycler.setVisibility(View.VISIBLE);
                        // Opening always starts on the shops offers bucket, with that tab
                        // underlined and accented and the bar tab reset.
                        SearchEventOfferActivityFilmsAdapter eventOfferAdapter = new SearchEventOfferActivityFilmsAdapter(getActivity(),shopsOffer,ControllerConstants.TAB_COFFEESHOP);
                        offerRecycler.setAdapter(eventOfferAdapter);
                        offerRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        shopsTabOffer.setPaintFlags(shopsTabOffer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        shopsTabOffer.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                        coffeBarTabOffer.setPaintFlags(coffeBarTabOffer.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                        coffeBarTabOffer.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                        isOfferOpen = true;
                    }
                    else{
                        // Collapsing only hides views; the adapter stays attached and is replaced
                        // on the next open.
                        offerButtonLinear.setVisibility(View.GONE);
                        offerText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_up_arrow,0);
                        offerRecycler.setVisibility(View.GONE);
                        isOfferOpen = false;
                    }
                }
            });

        }


        //Preparing Activities
        if(searchList.getActivities().size()!=0){
            // Activities have no category tabs, so the whole list goes straight to one adapter.
            activityText.setText(getResources().getString(R.string.activity));
            activityText.setVisibility(View.VISIBLE);
            activityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!isActivityOpen){
                        activityText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_down_arrow,0);
                        activityRecycler.setVisibility(View.VISIBLE);
                        // The list is read from searchList at click time, so it reflects whatever
                        // onCreateView last loaded into that field.
                        SearchEventOfferActivityFilmsAdapter eventOfferAdapter = new SearchEventOfferActivityFilmsAdapter(getActivity(),searchList.getActivities(),0);
                        activityRecycler.setAdapter(eventOfferAdapter);
                        activityRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        isActivityOpen = true;
                    }
                    else{
                        activityText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_up_arrow,0);
                        activityRecycler.setVisibility(View.GONE);
                        isActivityOpen = false;
                    }
                }
            });
        }

        //Preparing Cinama.....
        if(searchList.getCinamaArrayList().size()!=0){
            // The cinama section follows the same toggle pattern as activities.
            cinamaText.setText(getResources().getString(R.string.cinama));
            cinamaText.setVisibility(View.VISIBLE);
            cinamaText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!isCinamaOpen){
                        cinamaText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_down_arrow,0);
                        cinamaRecycler.setVisibility(View.VISIBLE);
                        // The cinama adapter uses the two-argument constructor, with no category
                        // value passed.
                        SearchEventOfferActivityFilmsAdapter eventOfferAdapter = new SearchEventOfferActivityFilmsAdapter(getActivity(),searchList.getCinamaArrayList());
                        cinamaRecycler.setAdapter(eventOfferAdapter);
                        cinamaRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        isCinamaOpen = true;
                    }
                    else {
                        cinamaText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_up_arrow,0);
                        cinamaRecycler.setVisibility(View.GONE);
                        isCinamaOpen = false;
                    }
                }
            });
        }


        //Preparing Local Events.....
        if(searchList.getLocal_event().size()!=0){
            // The local-event section shows searchList.getLocal_event() directly; it is separate
            // from the localEvents bucket, which holds items from the events list.
            localEventText.setText(getResources().getString(R.string.localevent));
            localEventText.setVisibility(View.VISIBLE);
            localEventText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!isLocalEventOpen){
                        localEventText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_down_arrow,0);
                        localEventRecycler.setVisibility(View.VISIBLE);
                        // Built anew on every open, as in the other sections, so the list always
                        // matches the current searchList.
                        SearchEventOfferActivityFilmsAdapter eventOfferAdapter = new SearchEventOfferActivityFilmsAdapter(getActivity(),searchList.getLocal_event(),0);
                        localEventRecycler.setAdapter(eventOfferAdapter);
                        localEventRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        isLocalEventOpen = true;
                    }
                    else {
                        localEventText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_up_arrow,0);
                        localEventRecycler.setVisibility(View.GONE);
                        isLocalEventOpen = false;
                    }
                }
            });
        }

        // The same view is returned each time onCreateView runs, after the buckets and flags have
        // been rebuilt from the arguments.
        return convertView;
    }

    /**
     * Tab handler for the event and offer sections: it swaps the section's adapter for the tapped
     * category, underlines and accents that tab, and resets the section's other tabs to white
     * without the underline.
     */
    @Override
    public void onClick(View view) {
       // A new layout manager is created per click because a RecyclerView layout manager can be
       // attached to only one RecyclerView at a time; each case below hands it to exactly one.
       LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        SearchEventOfferActivityFilmsAdapter eventAdapter;
        // Only the five tab views are registered with this listener, so a click from any other
        // view matches no case and does nothing.
        switch (view.getId()){
            // Local-events tab of the event section: it shows the localEvents bucket and becomes
            // the only underlined, accented tab of its three.
            case R.id.localEventsList:
                eventAdapter = new SearchEventOfferActivityFilmsAdapter(getActivity(),localEvents,ControllerConstants.TAB_LOCALEVENT);
                eventRecycler.setAdapter(eventAdapter);
                eventRecycler.setLayoutManager(layoutManager);
                localEventTab.setPaintFlags(localEventTab.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                localEventTab.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                shopsTabEvent.setPaintFlags(shopsTabEvent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                shopsTabEvent.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                coffeBarTabEvent.setPaintFlags(coffeBarTabEvent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                coffeBarTabEvent.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));

                break;

            // Shops tab of the event section: the same state the event header sets when it opens.
            case R.id.coffeShopEvent:
                eventAdapter = new SearchEventOfferActivityFilmsAdapter(getActivity(),shopsEvents,ControllerConstants.TAB_COFFEESHOP);
                eventRecycler.setAdapter(eventAdapter);
                eventRecycler.setLayoutManager(layoutManager);
                shopsTabEvent.setPaintFlags(shopsTabEvent.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                shopsTabEvent.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                localEventTab.setPaintFlags(localEventTab.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                localEventTab.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                coffeBarTabEvent.setPaintFlags(coffeBarTabEvent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                coffeBarTabEvent.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                break;
            // Coffee-bar tab of the event section, backed by the coffeBarEvents bucket.
            case R.id.coffeBarEventList:
                eventAdapter = new SearchEventOfferActivityFilmsAdapter(getActivity(),coffeBarEvents,ControllerConstants.TAB_COFFEEBAR);
                eventRecycler.setAdapter(eventAdapter);
                eventRecycler.setLayoutManager(layoutManager);
                coffeBarTabEvent.setPaintFlags(coffeBarTabEvent.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                coffeBarTabEvent.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                shopsTabEvent.setPaintFlags(shopsTabEvent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                shopsTabEvent.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                localEventTab.setPaintFlags(localEventTab.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                localEventTab.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                break;
            // Shops tab of the offer section; it changes only offerRecycler and the two offer
            // tabs, not the event section.
            case R.id.offerEventList:
                eventAdapter = new SearchEventOfferActivityFilmsAdapter(getActivity(),shopsOffer,ControllerConstants.TAB_COFFEESHOP);
                offerRecycler.setAdapter(eventAdapter);
                offerRecycler.setLayoutManager(layoutManager);
                shopsTabOffer.setPaintFlags(shopsTabOffer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                shopsTabOffer.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                coffeBarTabOffer.setPaintFlags(coffeBarTabOffer.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                coffeBarTabOffer.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));

                break;
                // Coffee-bar tab of the offer section, backed by the coffeBarOffer bucket.
                case R.id.coffeBarOfferList:
                    eventAdapter = new SearchEventOfferActivityFilmsAdapter(getActivity(),coffeBarOffer,ControllerConstants.TAB_COFFEEBAR);
                    offerRecycler.setAdapter(eventAdapter);
                    offerRecycler.setLayoutManager(layoutManager);
                    coffeBarTabOffer.setPaintFlags(coffeBarTabOffer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    coffeBarTabOffer.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                    shopsTabOffer.setPaintFlags(shopsTabOffer.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    shopsTabOffer.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                    break;
        }
    }
}
