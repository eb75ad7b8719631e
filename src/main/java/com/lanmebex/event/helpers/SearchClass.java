/*
 * Runs the combined search: doSearchWebService builds one query from the chosen filters and hands
 * it to a Parser subclass, whose onSuccess splits the JSON reply into per-category lists held in
 * this object's fields. When any checked category has results, they are packed into a SearchList
 * and SearchActivity is opened with it; otherwise a Toast reports no results. Parser errors and
 * unreadable replies also end in a Toast. The inner task and the outer object share the lists, and
 * the lists are emptied in place after each hand-off.
 */
package com.lanmebex.event.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.lanmebex.event.activities.SearchActivity;
import com.lanmebex.event.model.FilmSearchEntity;
import com.lanmebex.event.model.GlobalEventVariable;
import com.lanmebex.event.model.SearchList;
import com.lanmebex.event.model.Volunteers;
import com.lanmebex.event.networking.Parser;

import java.util.ArrayList;

import org.json.JSONObject;

public class SearchClass {
    /**
     * Package-private and replaced wholesale by each successful onSuccess, which assigns new lists
     * to them.
     */
    ArrayList<GlobalEventVariable> eventEntityArrayList;
    ArrayList<GlobalEventVariable> offerArrayList;
    ArrayList<GlobalEventVariable> activitiesArrayList;
    ArrayList<FilmSearchEntity> cinamaArrayList;
    ArrayList<GlobalEventVariable> localEventEntityArrayList;
    ArrayList<Volunteers> volunteeringArrayList;
    Context mContext;

    public SearchClass(Context mContext) {
        this.eventEntityArrayList = new ArrayList<>();
        this.offerArrayList = new ArrayList<>();
        this.activitiesArrayList = new ArrayList<>();
        this.cinamaArrayList = new ArrayList<>();
        this.localEventEntityArrayList = new ArrayList<>();
        this.volunteeringArrayList = new ArrayList<>();
        this.mContext = mContext;
    }

    /**
     * A coordinate of 0.0 on either axis leaves order_by_location empty, but latitude and
     * longitude are still sent. The search text and the address are encoded as query values.
     */
    public void doSearchWebService(String checkedOptions,
                                   String dateTime, int activities, int localevent, String address,
                                   String searchText, double xCoordination, double yCoordination) {
        // checkedOptions and dateTime go in unencoded, so they must already be valid query text.
        // With activities 1, localevent 0 and both coordinates 0.0, the tail reads
        // "&activity=1&local_event=0&search_text=...&order_by_location=&latitude=0.0&longitude=0.0".
        // execute() starts the request, and the result comes back through the callbacks below.
        new searchWebservice(mContext, ControllerConstants.SEARCH
                + String.valueOf(checkedOptions) +
                ControllerConstants.SEARCH_P2
                + dateTime + ControllerConstants.SEARCH_P3
                + String.valueOf(activities) + ControllerConstants.SEARCH_P4
                + String.valueOf(localevent) + ControllerConstants.SEARCH_P5
                + Uri.encode(searchText) + ControllerConstants.SEARCH_P6
                + (address == "" ? "" : Uri.encode(address))
                + ControllerConstants.SEARCH_P7
                + ((xCoordination != 0.0 & yCoordination != 0.0) ? "1" : "")
                + "&latitude=" + xCoordination
                + "&longitude=" + yCoordination,
                2, SearchList.class).execute();
    }

    /**
     * An inner, non-static class, so its callbacks write to the enclosing SearchClass's lists and
     * use its mContext.
     */
    private class searchWebservice extends Parser {
        public searchWebservice(Context mContext, String webAddress, int
                methodType, Class<?> classs) {
            super(mContext, webAddress, methodType, classs);
        }

        @Override
        public void onSuccess(Object Response, String message) {
            try {
                // All six keys must be present. A missing key or malformed JSON is reported as a
                // failed search, and nothing is shown.
                JSONObject jsonObject = new JSONObject(Response.toString());
                // The casts hold because parseJsonToList builds an ArrayList. If a later key
                // fails, the lists assigned before it have already been replaced.
                eventEntityArrayList = (ArrayList<GlobalEventVariable>) ControllerFunctions.getInstance().parseJsonToList(jsonObject.getJSONArray("events").toString(),
                        GlobalEventVariable.class);
                offerArrayList = (ArrayList<GlobalEventVariable>) ControllerFunctions.getInstance().parseJsonToList(jsonObject.getJSONArray("offers").toString(),
                        GlobalEventVariable.class);
                activitiesArrayList = (ArrayList<GlobalEventVariable>) ControllerFunctions.getInstance().parseJsonToList(jsonObject.getJSONArray("activities").toString(),
                        GlobalEventVariable.class);
                localEventEntityArrayList = (ArrayList<GlobalEventVariable>) ControllerFunctions.getInstance().parseJsonToList(jsonObject.getJSONArray("local_event").toString(),
                        GlobalEventVariable.class);
                cinamaArrayList = (ArrayList<FilmSearchEntity>) ControllerFunctions.getInstance().parseJsonToList(jsonObject.getJSONArray("films").toString(),
                        FilmSearchEntity.class);
                volunteeringArrayList = (ArrayList<Volunteers>) ControllerFunctions.getInstance().parseJsonToList(jsonObject.getJSONArray("volunteerings").toString(),
                        Volunteers.class);
            } catch (Exception e) {
                e.printStackTrace();
                // Routes through this class's own onException, so the user sees a Toast reading
                // "Not OK"; the return keeps the result logic below from running.
                onException("Not OK");
                return;
            }

            // Replacing an empty list with another empty list leaves the size unchanged.
            if (eventEntityArrayList.size() == 0) {
                eventEntityArrayList = new ArrayList<>();
            }
            if (offerArrayList.size() == 0) {
                offerArrayList = new ArrayList<>();
            }
            if (activitiesArrayList.size() == 0) {
                activitiesArrayList = new ArrayList<>();
            }
            if (localEventEntityArrayList.size() == 0) {
                localEventEntityArrayList = new ArrayList<>();
            }
            if (cinamaArrayList.size() == 0) {
                cinamaArrayList = new ArrayList<>();
            }

            // Only events, offers, activities, local events and films are checked; the search
            // counts as empty when all of them have size 0.
            if ((eventEntityArrayList.size() == 0) & (offerArrayList.size() == 0)
                    & (activitiesArrayList.size() == 0)
                    & (localEventEntityArrayList.size() == 0)
                    & (cinamaArrayList.size() == 0) & (activitiesArrayList.size() == 0)
                    ) {
                ControllerFunctions.getInstance().displayToast(mContext, "NO RESULTS !");
            } else {
                //passing entities
                Bundle bundle = new Bundle();
                // SearchList receives five lists. startActivityWithExtras nests this bundle under
                // EXTRA_BUNDLE, so SearchActivity must read that bundle first and then the
                // serializable stored under EXTRA_RECEIVED_ENTITY; SearchList must therefore be
                // Serializable.
                SearchList searchList = new SearchList();
                searchList.setEvents(eventEntityArrayList);
                searchList.setOffers(offerArrayList);
                searchList.setActivities(activitiesArrayList);
                searchList.setLocal_event(localEventEntityArrayList);
                searchList.setCinamaArrayList(cinamaArrayList);
                bundle.putSerializable(SearchActivity.EXTRA_RECEIVED_ENTITY, searchList);
                ControllerFunctions.getInstance().startActivityWithExtras(mContext,SearchActivity.class,bundle,SearchActivity.EXTRA_BUNDLE);
                // Runs after startActivity has returned.
                clearParameters();
            }
        }

        @Override
        public void onException(String message) {
            ControllerFunctions.getInstance().displayToast(mContext, message);
        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(mContext, message);
        }
    }

    /**
     * Empties five of the six lists in place; volunteeringArrayList keeps its contents until the
     * next search reassigns it.
     */
    private void clearParameters() {
        eventEntityArrayList.clear();
        offerArrayList.clear();
        activitiesArrayList.clear();
        cinamaArrayList.clear();
        localEventEntityArrayList.clear();

    }
}
