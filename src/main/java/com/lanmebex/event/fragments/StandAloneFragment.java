/*
 * Shows events, offers, activities, cinemas or volunteering entries in a RecyclerView, chosen by
 * an int key in the fragment arguments. onCreateView binds the views, reads the key and tab, and
 * calls switchTheResult. For keys 1 and 2 that shows a row of tab buttons and presses one through
 * onClick; for keys 3 to 5 it starts a request at once. Each request is a categoryWebService whose
 * onSuccess builds an InsiderEventOfferAdapter from the response according to its FLAG, installs
 * it and stops the refresh spinner. onRefresh replays switchTheResult with the stored key and TAB,
 * so a swipe reloads the last chosen tab.
 */
package com.lanmebex.event.fragments;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmebex.event.Base.BaseFragement;
import com.lanmebex.event.R;
import com.lanmebex.event.adapter.InsiderEventOfferAdapter;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.GlobalEventVariable;
import com.lanmebex.event.model.Volunteers;
import com.lanmebex.event.networking.NetworkConnection;
import com.lanmebex.event.networking.Parser;

import java.util.ArrayList;

public class StandAloneFragment extends BaseFragement implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument key for the category number: 1 events, 2 offers, 3 activities, 4 cinemas, 5
     * volunteering, as labelled in switchTheResult.
     */
    public static final String FRAGMENT_KEY = "insiderFragment";
    /**
     * Argument key for the starting tab, which only keys 1 and 2 read.
     */
    public static final String FRAGMENT_TAB = "fragmentTab";
    @Bind(R.id.recyclerViewMaster)
    RecyclerView recyclerView;
    @Bind(R.id.buttonsMenuRecycler)
    View buttonLinearLayout;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays -1 until onCreateView reads the key. A value outside 1 to 5 makes switchTheResult do
     * nothing, so the list stays empty.
     */
    public int valueCatched= -1;
    /**
     * These tab views are looked up inside buttonLinearLayout in onCreateView and are null before
     * it runs.
     */
    LinearLayout eventButtonsLinear;
    TextView shopsTabEvent;
    TextView coffeBarTabEvent;
    TextView localeventBarTabEvent;
    LinearLayout offerButtonLinear;
    TextView shopsTabOffer;
    TextView coffeBarTabOffer;

    Bundle bundle = new Bundle();
    /**
     * Last chosen tab: onClick sets it to 0, 2 or 5, and onRefresh passes it back to
     * switchTheResult.
     */
    int TAB = 0;

    /**
     * Both values go into the arguments, and onCreateView reads them back.
     */
    public static StandAloneFragment newInstance(int fragmentKey,int fragmentTab) {
        StandAloneFragment fragment = new StandAloneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_TAB,fragmentTab);
        bundle.putInt(FRAGMENT_KEY, fragmentKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No tab is stored here, so Bundle.getInt returns 0 for FRAGMENT_TAB and the shops tab is
     * chosen for keys 1 and 2.
     */
    public static StandAloneFragment newInstance(int Id) {
        StandAloneFragment fragment = new StandAloneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_KEY, Id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching to container and kept in the inherited
        // convertView, which this method returns.
        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_layout, container, false);
        // This must come before the findViewById calls below, because buttonLinearLayout is null
        // until ButterKnife fills it.
        ButterKnife.bind(this, convertView);
        eventButtonsLinear =(LinearLayout) buttonLinearLayout.findViewById(R.id.eventCategories);
        shopsTabEvent = (TextView) buttonLinearLayout.findViewById(R.id.coffeShopEvent);
        coffeBarTabEvent = (TextView) buttonLinearLayout.findViewById(R.id.coffeBarEventList);
        localeventBarTabEvent = (TextView) buttonLinearLayout.findViewById(R.id.localEventsList);
        offerButtonLinear = (LinearLayout)buttonLinearLayout.findViewById(R.id.linearCategoriesOffer);
        shopsTabOffer = (TextView) buttonLinearLayout.findViewById(R.id.offerEventList);
        coffeBarTabOffer = (TextView) buttonLinearLayout.findViewById(R.id.coffeBarOfferList);

            // A missing key makes getInt return 0 rather than throw, so a fragment built with the
            // one-argument newInstance gets TAB 0.
            try {
                TAB = getArguments().getInt(FRAGMENT_TAB);
                valueCatched = getArguments().getInt(FRAGMENT_KEY);
            }catch (Exception e){
                e.printStackTrace();
                valueCatched = getArguments().getInt(FRAGMENT_KEY);
            }
       // This runs before the click listeners are set; that is fine, because switchTheResult calls
       // onClick directly instead of relying on a listener.
       switchTheResult(valueCatched,TAB);

        FRAGMENT_ID_BACK =0;



        shopsTabEvent.setOnClickListener(this);
        coffeBarTabEvent.setOnClickListener(this);
        localeventBarTabEvent.setOnClickListener(this);
        shopsTabOffer.setOnClickListener(this);
        coffeBarTabOffer.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        return convertView;
    }

    /**
     * Example: key 1 with tab 2 shows the event row and underlines the shops tab. It then calls
     * onClick(coffeBarTabEvent), which requests coffee-bar events and moves the underline to that
     * tab. Keys 3 to 5 ignore tab.
     */
    public void switchTheResult(int Value,int tab) {
        switch (Value) {
            case 1:// Events
                buttonLinearLayout.setVisibility(View.VISIBLE);
                eventButtonsLinear.setVisibility(View.VISIBLE);
                shopsTabEvent.setVisibility(View.VISIBLE);
                coffeBarTabEvent.setVisibility(View.VISIBLE);
                localeventBarTabEvent.setVisibility(View.VISIBLE);
                // The shops tab is marked first, so it stays highlighted even when tab matches no
                // case below. In that case no request is sent.
                shopsTabEvent.setPaintFlags(shopsTabEvent.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
                shopsTabEvent.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                // Tabs 0 and 1 both pick the shops tab; only 2 and 5 pick another, and any other
                // value leaves the list unloaded.
                switch (tab){
                    case 0:
                        onClick(shopsTabEvent);
                        break;
                    case 1:
                        onClick(shopsTabEvent);
                        break;
                    case 2:
                        onClick(coffeBarTabEvent);
                        break;
                    case 5:
                        onClick(localeventBarTabEvent);
                        break;
                }


                break;
            case 2:// Offers
                buttonLinearLayout.setVisibility(View.VISIBLE);
                offerButtonLinear.setVisibility(View.VISIBLE);
                shopsTabOffer.setVisibility(View.VISIBLE);
                coffeBarTabOffer.setVisibility(View.VISIBLE);

                // The underline is added on top of whatever flags this tab holds.
                shopsTabOffer.setPaintFlags(shopsTabOffer.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
                shopsTabOffer.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                // The offer row has no local-events tab, so tab 5 starts no request here.
                switch (tab){
                    case 0:
                        onClick(shopsTabOffer);
                        break;
                    case 1:
                        onClick(shopsTabOffer);
                        break;
                    case 2:
                        onClick(coffeBarTabOffer);
                        break;
                }

                break;
            case 3:// Activities
                // FLAG 3 selects the activities slot in onSuccess, which passes tab 0 to the
                // adapter whatever TAB is given here.
                new categoryWebService(getActivity(), ControllerConstants.ACTIVITY_URL +ControllerConstants.viewerId(), NetworkConnection.GET, GlobalEventVariable.class, 3, 1).execute();
                break;
            case 4://Local Cinemas
              // FLAG 4 uses the adapter's three-argument constructor, with the response in the
              // first list slot.
              new categoryWebService(getActivity(), ControllerConstants.CINAMA_URL+ControllerConstants.viewerId(), NetworkConnection.GET, GlobalEventVariable.class,4,0).execute();
                break;
            case 5:// Local Volunteering
                // Only this category parses the response as Volunteers instead of
                // GlobalEventVariable.
                new categoryWebService(getActivity(), ControllerConstants.VOLUNTEERS_URL+ControllerConstants.viewerId(), NetworkConnection.GET, Volunteers.class, 5, 0).execute();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case starts a request, highlights the pressed tab with underline and accent colour,
        // takes the underline off the others and turns them white, and records the tab in TAB. A
        // request is fired even when the same tab is pressed again.
        switch (v.getId()) {
            // The last two constructor arguments are FLAG 1 (events) and TAB 5, which the adapter
            // receives.
            case R.id.localEventsList:
                // The viewer id is appended straight after the category_id value, with no
                // separator added here.
                new categoryWebService(getActivity(), ControllerConstants.EVENT_URL + ControllerConstants.TAB_LOCALEVENT + ControllerConstants.viewerId(), NetworkConnection.GET, GlobalEventVariable.class, 1, 5).execute();
                localeventBarTabEvent.setPaintFlags(localeventBarTabEvent.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
                localeventBarTabEvent.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                shopsTabEvent.setPaintFlags(shopsTabEvent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                shopsTabEvent.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                coffeBarTabEvent.setPaintFlags(coffeBarTabEvent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                coffeBarTabEvent.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                TAB=5;
                break;
            case R.id.coffeShopEvent:
                   new categoryWebService(getActivity(), ControllerConstants.EVENT_URL + ControllerConstants.TAB_COFFEESHOP + ControllerConstants.viewerId(), NetworkConnection.GET, GlobalEventVariable.class, 1, 1).execute();
                    shopsTabEvent.setPaintFlags(shopsTabEvent.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
                    shopsTabEvent.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                    coffeBarTabEvent.setPaintFlags(coffeBarTabEvent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    coffeBarTabEvent.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                    // Only the shops event tab is given centred gravity; the other tabs keep their
                    // gravity from the layout.
                    shopsTabEvent.setGravity(Gravity.CENTER);

                    localeventBarTabEvent.setPaintFlags(localeventBarTabEvent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    localeventBarTabEvent.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                    TAB=0;
                break;
            case R.id.coffeBarEventList:
                new categoryWebService(getActivity(), ControllerConstants.EVENT_URL + ControllerConstants.TAB_COFFEEBAR + ControllerConstants.viewerId(), NetworkConnection.GET, GlobalEventVariable.class, 1, 2).execute();
                coffeBarTabEvent.setPaintFlags(coffeBarTabEvent.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
                coffeBarTabEvent.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                shopsTabEvent.setPaintFlags(shopsTabEvent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                shopsTabEvent.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));

                localeventBarTabEvent.setPaintFlags(localeventBarTabEvent.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                localeventBarTabEvent.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                TAB=2;
                break;
            // Offer tabs use FLAG 2, which puts the response in the adapter's second list slot.
            case R.id.offerEventList:
                new categoryWebService(getActivity(), ControllerConstants.OFFER_URL + ControllerConstants.TAB_COFFEESHOP + ControllerConstants.viewerId(), NetworkConnection.GET, GlobalEventVariable.class, 2, 1).execute();
                shopsTabOffer.setPaintFlags(shopsTabOffer.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
                shopsTabOffer.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                coffeBarTabOffer.setPaintFlags(coffeBarTabOffer.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                coffeBarTabOffer.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                TAB=0;
                break;
            case R.id.coffeBarOfferList:
                new categoryWebService(getActivity(), ControllerConstants.OFFER_URL + ControllerConstants.TAB_COFFEEBAR + ControllerConstants.viewerId(), NetworkConnection.GET, GlobalEventVariable.class, 2, 2).execute();
                coffeBarTabOffer.setPaintFlags(coffeBarTabOffer.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
                coffeBarTabOffer.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                shopsTabOffer.setPaintFlags(shopsTabOffer.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                shopsTabOffer.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                TAB=2;
                break;
        }
    }

    /**
     * The isRefreshing check lets the reload run when the swipe gesture starts it. The request's
     * callbacks then turn the spinner off.
     */
    @Override
    public void onRefresh() {
        if(swipeRefreshLayout.isRefreshing()){
            switchTheResult(valueCatched,TAB);
        }
    }

    /**
     * One request per instance. FLAG picks how onSuccess wraps the response, and this class's own
     * TAB hides the fragment's TAB, so TAB inside it means the request's tab.
     */
    private class categoryWebService extends Parser {
        int TAB;
        int FLAG;

        /**
         * FLAG comes before TAB. For example, (…, 1, 2) means the events category on the
         * coffee-bar tab.
         */
        public categoryWebService(Context mContext, String webAddress, int methodType, Class<?> classs, int FLAG, int TAB) {
            super(mContext, webAddress, methodType, classs);
            this.FLAG = FLAG;
            this.TAB = TAB;
        }

        @Override
        public void onSuccess(Object Response, String message) {
            InsiderEventOfferAdapter eventOfferAdapter = null;
            // A message equal to "Null" means no data, and the else branch shows an empty list
            // instead.
            if (!message.equals("Null")) {
                switch (FLAG) {
                    case 1:
                        // Events go in the first list slot, offers in the second and activities in
                        // the third; the other slots stay null.
                        eventOfferAdapter = new InsiderEventOfferAdapter(getActivity(), (ArrayList) Response, null,null, TAB);
                        eventOfferAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        eventOfferAdapter = new InsiderEventOfferAdapter(getActivity(), null, (ArrayList) Response, null,TAB);
                        eventOfferAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        eventOfferAdapter = new InsiderEventOfferAdapter(getActivity(),null, null, (ArrayList) Response,0);
                        eventOfferAdapter.notifyDataSetChanged();
                    break;
                    case 4:
                          eventOfferAdapter = new InsiderEventOfferAdapter(getActivity(),(ArrayList) Response,null);
                        eventOfferAdapter.notifyDataSetChanged();
                    break;
                    case 5://Volunteers
                        eventOfferAdapter = new InsiderEventOfferAdapter(getActivity(),null,(ArrayList) Response);
                        eventOfferAdapter.notifyDataSetChanged();
                        break;
                    // The message is shown as a toast, and eventOfferAdapter stays null.
                    default:
                        ControllerFunctions.getInstance().displayToast(getActivity(), message);
                        break;
                }
                // A new adapter and a new LinearLayoutManager are installed on every response,
                // replacing the previous list.
                recyclerView.setAdapter(eventOfferAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                // The spinner is stopped only if a swipe started it; a request from a tab press
                // leaves it untouched.
                if (swipeRefreshLayout.isRefreshing()) {
                    eventOfferAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                }
            } else {
                // The empty list goes in the second slot with this request's TAB, whatever FLAG
                // was.
                eventOfferAdapter = new InsiderEventOfferAdapter(getActivity(),null, new ArrayList<GlobalEventVariable>(), null,TAB);
                eventOfferAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(eventOfferAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                if (swipeRefreshLayout.isRefreshing()) {
                    eventOfferAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                }

            }


        }

        /**
         * A failure stops the spinner and shows the message, and the list keeps its previous
         * adapter.
         */
        @Override
        public void onException(String message) {
            swipeRefreshLayout.setRefreshing(false);
            ControllerFunctions.getInstance().displayToast(getActivity(), message);
        }

        /**
         * Handled the same way as onException: the spinner stops, a toast shows, and the current
         * list stays.
         */
        @Override
        public void onResponseError(String message) {
           swipeRefreshLayout.setRefreshing(false);
           ControllerFunctions.getInstance().displayToast(getActivity(),message);

        }
    }
}
