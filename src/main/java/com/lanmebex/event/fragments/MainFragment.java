/*
 * Shows one of five listings in a RecyclerView, chosen by an integer from 1 to 5 read from the
 * arguments, each value picking its own URL constant. onCreateView inflates and binds the layout,
 * then switchTheResult starts the matching getWebServiceResult request, tagged with the same
 * number. The request's onSuccess builds an EventOfferAdapter for that tag and installs it with a
 * non-scrolling layout manager. For tags 1 and 2, an empty reply instead starts follow-up requests
 * that advance the shared TAB field. Each view creation starts a fresh request.
 */
package com.lanmebex.event.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmebex.event.R;
import com.lanmebex.event.adapter.EventOfferAdapter;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.helpers.UnScrcollLinearLayoutManager;
import com.lanmebex.event.model.GlobalEventVariable;
import com.lanmebex.event.model.Volunteers;
import com.lanmebex.event.networking.NetworkConnection;
import com.lanmebex.event.networking.Parser;

import java.util.ArrayList;

public class MainFragment extends Fragment {

    @Bind(R.id.recyclerViewMaster)
    RecyclerView recyclerView;
    /**
     * Arguments key for the listing number that switchTheResult switches on.
     */
    public static final String FRAGMENT_KEY = "fragment_main";

    View convertView;

    /**
     * Stays -1 until the first onCreateView reads the arguments, and the value is kept afterwards,
     * so a recreated view requests the same listing.
     */
    public int valueCatched = -1;

    /**
     * Category that event and offer requests currently ask for; onSuccess reads and advances it,
     * so the fragment and all of its pending requests share it.
     */
    private int TAB = 0;

    boolean isTouchListenerActivated = false;
    /**
     * Arguments key for the boolean read into isTouchListenerActivated.
     */
    public static final String FRAGMENT_ONTOUCHLISTENER = "fragment_Listener";

    /**
     * The bundle must hold an int under FRAGMENT_KEY; a missing key reads as 0, which matches no
     * case, so no request is made.
     */
    public static MainFragment newInstance(Bundle bundle){
        MainFragment mainFragment = new MainFragment();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(valueCatched == -1){
            valueCatched = getArguments().getInt(FRAGMENT_KEY);
        }

        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_layout,container,false);
        ButterKnife.bind(this,convertView);


        // Events and offers start at category 1; TAB also tracks which fallback category to ask for
        // next.
        TAB = ControllerConstants.TAB_COFFEESHOP;
        // Runs on every onCreateView, so returning to this fragment fetches the list again,
        // starting over from the first category.
        switchTheResult();

        // getBoolean returns false for an absent key; the catch covers a failure reading the
        // arguments and also falls back to false.
        try{
            isTouchListenerActivated = getArguments().getBoolean(FRAGMENT_ONTOUCHLISTENER);
        }catch (Exception ex){
            ex.printStackTrace();
            isTouchListenerActivated = false;
        }

        return convertView;
    }

    /**
     * Values 1 to 5 each start one request whose tag equals the value, and any other value starts
     * none. Only case 1 puts TAB in its URL; case 2 always asks for TAB_COFFEESHOP, and cases 3 to
     * 5 append only viewerId().
     */
    public void switchTheResult(){
        switch (valueCatched){
            case 1:
                // With TAB at 1, the query is "category_id=1" followed by viewerId().
                getWebServiceResult getWeb1 = new getWebServiceResult(getActivity(),ControllerConstants.EVENT_URL+TAB+ControllerConstants.viewerId(),NetworkConnection.GET, GlobalEventVariable.class,1);
                getWeb1.execute();
                break;
            case 2:
                getWebServiceResult getWeb2 = new getWebServiceResult(getActivity(),ControllerConstants.OFFER_URL+ControllerConstants.TAB_COFFEESHOP+ControllerConstants.viewerId(),NetworkConnection.GET, GlobalEventVariable.class,2);
                getWeb2.execute();
                break;
            case 3:
                getWebServiceResult getWeb3 = new getWebServiceResult(getActivity(),ControllerConstants.ACTIVITY_URL+ControllerConstants.viewerId(),NetworkConnection.GET, GlobalEventVariable.class,3);
                getWeb3.execute();
                break;
            case 4:
                getWebServiceResult getWeb4 = new getWebServiceResult(getActivity(),ControllerConstants.CINAMA_URL+ControllerConstants.viewerId(),NetworkConnection.GET, GlobalEventVariable.class,4);
                getWeb4.execute();
                break;
            case 5:
                // Only this case parses into Volunteers rather than GlobalEventVariable, matching
                // the Volunteers cast that onSuccess makes for tag 5.
                getWebServiceResult getWeb5 = new getWebServiceResult(getActivity(),ControllerConstants.VOLUNTEERS_URL+ControllerConstants.viewerId(),NetworkConnection.GET, Volunteers.class,5);
                getWeb5.execute();
                break;

            default:

                break;
        }
    }

    /**
     * One request per listing; FLAG tells onSuccess which EventOfferAdapter constructor and list
     * slot the response goes into.
     */
    private class getWebServiceResult extends Parser {
        int FLAG;

        public getWebServiceResult(Context mContext, String webAddress, int methodType, Class<?> responseClass, int FLAG) {
            super(mContext, webAddress, methodType, responseClass);
            this.FLAG = FLAG;
        }

        @Override
        public void onSuccess(Object Response, String status) {
            // Placeholder adapter with three empty lists, installed unchanged when no case
            // replaces it, e.g. an empty tag-1 reply that starts a retry, or an unknown tag.
            EventOfferAdapter eventOfferAdapter = new EventOfferAdapter(getActivity(),new ArrayList<GlobalEventVariable>(),new ArrayList<GlobalEventVariable>(),
                    new ArrayList<GlobalEventVariable>());
            switch (FLAG){
                case 1:
                    // The status "Null" marks an empty result; events then retry with category 2,
                    // then category 5, and an empty category 5 leaves the list empty.
                    if(!status.equals("Null")){
                        // The three-list constructor takes events in its first slot, offers in the
                        // second and activities in the third.
                        eventOfferAdapter = new EventOfferAdapter(getActivity(),(ArrayList<GlobalEventVariable>) Response,null,null);
                        eventOfferAdapter.notifyDataSetChanged();
                    }else{
                        // Each fallback request carries tag 1 again, so its reply returns to this
                        // same case and the TAB check picks the next step.
                        if(TAB == ControllerConstants.TAB_COFFEESHOP){
                            new getWebServiceResult(getActivity(),ControllerConstants.EVENT_URL+ControllerConstants.TAB_COFFEEBAR+ ControllerConstants.viewerId(),NetworkConnection.GET, GlobalEventVariable.class,1).execute();
                            // TAB moves to 2 after the first retry and to 5 after the second.
                            TAB = ControllerConstants.TAB_COFFEEBAR;
                        }else if(TAB == ControllerConstants.TAB_COFFEEBAR){
                            new getWebServiceResult(getActivity(),ControllerConstants.EVENT_URL+ControllerConstants.TAB_LOCALEVENT+ ControllerConstants.viewerId(),NetworkConnection.GET, GlobalEventVariable.class,1).execute();
                            TAB = ControllerConstants.TAB_LOCALEVENT;
                        }

                    }
                    break;
                case 2:
                    // An empty offers reply retries only while TAB is still TAB_COFFEESHOP; after
                    // that retry TAB is TAB_COFFEEBAR, so a second empty reply leaves the
                    // placeholder adapter.
                    if(!status.equals("Null")){
                        eventOfferAdapter = new EventOfferAdapter(getActivity(),null,(ArrayList<GlobalEventVariable>) Response,null);
                        eventOfferAdapter.notifyDataSetChanged();
                    }else if(TAB == ControllerConstants.TAB_COFFEESHOP){
                        // The offers fallback asks once for category 2 and is handled as offers.
                        new getWebServiceResult(getActivity(),ControllerConstants.OFFER_URL+ControllerConstants.TAB_COFFEEBAR+ ControllerConstants.viewerId(),NetworkConnection.GET, GlobalEventVariable.class,2).execute();
                        TAB = ControllerConstants.TAB_COFFEEBAR;
                    }
                    break;
                case 3:
                    if(!status.equals("Null")){
                        eventOfferAdapter = new EventOfferAdapter(getActivity(),null,null,(ArrayList<GlobalEventVariable>) Response);
                        eventOfferAdapter.notifyDataSetChanged();
                    }else{
                        // Activities show an empty list on a Null status rather than retrying.
                        eventOfferAdapter = new EventOfferAdapter(getActivity(),null,null,new ArrayList<GlobalEventVariable>());
                    }
                    break;
                // Cinema and volunteers use a two-list constructor: cinema items in the first
                // slot, volunteers in the second.
                case 4:
                    if(!status.equals("Null")){
                        eventOfferAdapter = new EventOfferAdapter(getActivity(),(ArrayList<GlobalEventVariable>) Response,null);
                    }else{
                        eventOfferAdapter = new EventOfferAdapter(getActivity(),new ArrayList<GlobalEventVariable>(),null);
                    }
                    break;
                case 5:
                    if(!status.equals("Null")){
                        eventOfferAdapter = new EventOfferAdapter(getActivity(),null,(ArrayList<Volunteers>) Response);
                    }else{
                        eventOfferAdapter = new EventOfferAdapter(getActivity(),null,new ArrayList<Volunteers>());
                    }
                    break;
                default:
                    break;

            }
            // Runs for every tag. Each reply, including an empty one that starts a retry, replaces
            // the adapter on screen, and the retry's reply replaces it again.
            recyclerView.setAdapter(eventOfferAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            UnScrcollLinearLayoutManager linearLayoutManager = new UnScrcollLinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);

        }

        @Override
        public void onException(String message) {
            // Errors only show a toast and the adapter from any earlier reply stays. Fallbacks
            // start only from onSuccess, so a failing fallback request ends the chain.
            ControllerFunctions.getInstance().displayToast(getActivity(),message);
        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(getActivity(),message);
        }
    }

}
