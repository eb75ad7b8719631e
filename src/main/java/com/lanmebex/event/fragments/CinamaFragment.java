/*
 * Shows the films of one cinema as a vertical list with pull-to-refresh. newInstance puts the
 * cinema id into the arguments, and onCreateView reads it back. When the id is nonzero,
 * onCreateView starts a request, then wires the adapter over the filmEntities list and registers
 * the fragment as the refresh listener. A pull starts the same request again. The inner Parser
 * subclass's callbacks refill that list in place and notify the adapter, or show the error message
 * as a toast, and they stop the refresh spinner in the no-data and error cases.
 */
package com.lanmebex.event.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmebex.event.Base.BaseFragement;
import com.lanmebex.event.R;
import com.lanmebex.event.adapter.MoviesRecyclerAdapter;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.FilmEntity;
import com.lanmebex.event.networking.NetworkConnection;
import com.lanmebex.event.networking.Parser;

import java.util.ArrayList;

public class CinamaFragment extends BaseFragement implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Argument key under which newInstance stores the cinema id and onCreateView reads it back.
     */
    public static final String PROFILEFRAGMENT_KEY = "cinamaFragmentKey";
    public MoviesRecyclerAdapter moviesRecyclerAdapter;

    @Bind(R.id.recyclerMovies)
    RecyclerView recyclerView;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Zero means no cinema; both the initial load and onRefresh skip the request while it stays
     * zero.
     */
    int idOfCinama = 0;

    /**
     * The adapter is built over this instance, and onSuccess changes only its contents, never the
     * reference.
     */
    ArrayList<FilmEntity> filmEntities = new ArrayList<>();

    /**
     * A cinemaId of 0 gives a fragment that shows an empty list and never sends a request.
     */
    public static CinamaFragment newInstance(int cinamaId) {

        CinamaFragment cinamaFragment = new CinamaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PROFILEFRAGMENT_KEY, cinamaId);
        cinamaFragment.setArguments(bundle);
        return cinamaFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_layout, container, false);
        ButterKnife.bind(this,convertView);

        // Requires creation through newInstance, because getArguments returns null when no
        // arguments were set.
        idOfCinama = getArguments().getInt(PROFILEFRAGMENT_KEY);

        if(idOfCinama!=0)
        {
            // The URL is the movies-list base with the id appended as text, so id 12 gives
            // GET_MOVIES_LIST followed by "12".
            new getCinamaFilms(getActivity(),ControllerConstants.GET_MOVIES_LIST+idOfCinama, NetworkConnection.GET, FilmEntity.class).execute();
        }

        moviesRecyclerAdapter = new MoviesRecyclerAdapter(getActivity(),filmEntities);
        recyclerView.setAdapter(moviesRecyclerAdapter);

        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayout);

        FRAGMENT_ID_BACK = 4;
        CINAMA_ID = idOfCinama;

        swipeRefreshLayout.setOnRefreshListener(this);

        return convertView;
    }

    @Override
    public void onRefresh() {

        // A refresh only sends a request while the spinner is showing and a cinema id is known.
        if(swipeRefreshLayout.isRefreshing()&&idOfCinama!=0)
        {
            new getCinamaFilms(getActivity(),ControllerConstants.GET_MOVIES_LIST+idOfCinama, NetworkConnection.GET, FilmEntity.class).execute();
        }
    }

    /**
     * Request for the film list whose callbacks update the list, adapter and spinner of the
     * enclosing fragment.
     */
    private class getCinamaFilms extends Parser {

        public getCinamaFilms(Context mContext, String webAddress, int methodType, Class<?> classs) {
            super(mContext, webAddress, methodType, classs);
        }

        @Override
        public void onSuccess(Object Response, String status) {

            // A "Null" status leaves the current list untouched and only stops the refresh
            // spinner.
            if(!status.equals("Null"))
            {
                // Clearing and then adding replaces the old films rather than appending; the
                // response is cast to a FilmEntity list without a check.
                filmEntities.clear();
                filmEntities.addAll((ArrayList<FilmEntity>)Response);
                moviesRecyclerAdapter.notifyDataSetChanged();

                if(swipeRefreshLayout.isRefreshing())
                {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
            else swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onException(String message) {

            // Stops the spinner before showing the message, so a failed pull does not keep
            // spinning; the list shown stays as it was.
            swipeRefreshLayout.setRefreshing(false);
            ControllerFunctions.getInstance().displayToast(getActivity(),message);
        }

        @Override
        public void onResponseError(String message) {

            // Handled the same way as onException.
            swipeRefreshLayout.setRefreshing(false);
            ControllerFunctions.getInstance().displayToast(getActivity(),message);
        }
    }
}
