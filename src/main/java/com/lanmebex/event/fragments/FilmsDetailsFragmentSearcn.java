/*
 * Shows one film's details, fetched by id, with two buttons that switch between a description view
 * (title, description, rating) and a list of show times. newInstance stores the id in the
 * arguments. onCreateView reads it and starts a getFilmDetails request only once per fragment
 * instance; later view creations redraw from the list it already holds. The request's onSuccess
 * stores the film list, loads the poster and fills the description view, and the two click
 * handlers recolor the buttons and call setParameters to change mode. Only element 0 of the
 * response list is displayed, and filmsShowTimesArrayList is the single list shared with the
 * show-time adapter.
 */
package com.lanmebex.event.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmebex.event.R;
import com.lanmebex.event.adapter.ShowTimeAdapter;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.FilmEntity;
import com.lanmebex.event.model.FilmsShowTimes;
import com.lanmebex.event.networking.NetworkConnection;
import com.lanmebex.event.networking.Parser;

import java.util.ArrayList;

public class FilmsDetailsFragmentSearcn extends Fragment {

    /**
     * Bundle key under which newInstance stores the film id for onCreateView.
     */
    public static final String FILMS_DETAILS_KEY = "filmsDetailsKey";

    @Bind(R.id.rating_bar)
    RatingBar ratingBar;
    @Bind(R.id.filmImage)
    ImageView filmImage;
    @Bind(R.id.btnDetails)
    TextView btnDetails;
    @Bind(R.id.btnShowTime)
    TextView showTime;

    /**
     * Holds -1 until the first onCreateView copies the id from the arguments.
     */
    int FilmId = -1;

    @Bind(R.id.textTitle)
    TextView textArticle;
    @Bind(R.id.textDetails)
    TextView textDescription;
    @Bind(R.id.recyclerMovies)
    RecyclerView recyclerMovies;

    View convertView;

    ShowTimeAdapter showTimeAdapter;

    private ArrayList<FilmsShowTimes> showDetailsArrayList;
    /**
     * Response of the details request, null until onSuccess runs, which is why every reader checks
     * for null and for emptiness before using element 0.
     */
    private ArrayList<FilmEntity> filmEntityArrayList;

    /**
     * Backing list handed to ShowTimeAdapter; setParameters refills this same instance instead of
     * replacing it, so the adapter sees the change after notifyDataSetChanged.
     */
    ArrayList<FilmsShowTimes> filmsShowTimesArrayList = new ArrayList<>();

    /**
     * Example: newInstance(42) yields a fragment whose arguments map FILMS_DETAILS_KEY to 42, and
     * its request URL is GET_FILMS_DETAILS followed by the text 42.
     */
    public static FilmsDetailsFragmentSearcn newInstance(int variable){
        FilmsDetailsFragmentSearcn filmsDetailsFragment = new FilmsDetailsFragmentSearcn();
        Bundle bundle = new Bundle();
        bundle.putInt(FILMS_DETAILS_KEY,variable);
        filmsDetailsFragment.setArguments(bundle);
        return filmsDetailsFragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.film_details_layout,container,false);
        ButterKnife.bind(this,convertView);
        // The request fires only on the first view creation, so returning to this fragment does
        // not fetch again but shows the film already loaded.
        if(FilmId == -1){
            FilmId = getArguments().getInt(FILMS_DETAILS_KEY);
            // The id is appended to the base constant as text; the reply is parsed as FilmEntity
            // and delivered to onSuccess.
            getFilmDetails getFilmDetails = new getFilmDetails(getActivity(),ControllerConstants.GET_FILMS_DETAILS+FilmId,NetworkConnection.GET, FilmEntity.class);
            getFilmDetails.execute();
        }

        // A new adapter is built for every view, but it wraps the same filmsShowTimesArrayList, so
        // show times loaded earlier are still in it.
        showTimeAdapter = new ShowTimeAdapter(getActivity(),filmsShowTimesArrayList);
        recyclerMovies.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerMovies.setAdapter(showTimeAdapter);
        // On a recreated view the film is already known, so the poster and text are drawn at once;
        // the view always reopens in description mode, whatever mode was shown before.
        if(filmEntityArrayList != null && filmEntityArrayList.size() != 0){
            ControllerFunctions.getInstance().glideShowImage(getActivity(),filmEntityArrayList.get(0).getImageUrl(),filmImage);
            setParameters(filmEntityArrayList,true);
        }

        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets go of the destroyed view; onCreateView binds the next one.
        ButterKnife.unbind(this);
        convertView = null;
    }

    /**
     * Puts the accent color on the show-time button and black on the details button. Before the
     * film has arrived, only the colors change.
     */
    @OnClick(R.id.btnShowTime)
    public void showTimes(){
        btnDetails.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        showTime.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        btnDetails.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        showTime.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        if(filmEntityArrayList != null && filmEntityArrayList.size() != 0){
            setParameters(filmEntityArrayList,false);
        }
    }

    /**
     * Mirror of showTimes: the accent moves to the details button and the description view is
     * shown.
     */
    @OnClick(R.id.btnDetails)
    public void showDetails(){
        btnDetails.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        showTime.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        btnDetails.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        showTime.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        if(filmEntityArrayList != null && filmEntityArrayList.size() != 0){
            setParameters(filmEntityArrayList,true);
        }
    }

    /**
     * true shows title, description and rating and hides the list; false does the reverse and
     * reloads the show times. Only element 0 of the list is read, so callers must pass a non-empty
     * list.
     */
    private void setParameters(ArrayList<FilmEntity> filmEntityArrayList,boolean isDetails){
        if(isDetails) {
            ratingBar.setVisibility(View.VISIBLE);
            textDescription.setVisibility(View.VISIBLE);
            textArticle.setVisibility(View.VISIBLE);
            recyclerMovies.setVisibility(View.GONE);
            textDescription.setText(ControllerFunctions.getInstance().nullableString(filmEntityArrayList.get(0).getDetails()));
            textArticle.setText(ControllerFunctions.getInstance().nullableString(filmEntityArrayList.get(0).getName()));
            // RatingBar takes a float, hence the cast of getRating.
            ratingBar.setRating((float)filmEntityArrayList.get(0).getRating());
        }else {
            ratingBar.setVisibility(View.GONE);
            recyclerMovies.setVisibility(View.VISIBLE);
            textDescription.setVisibility(View.GONE);
            textArticle.setVisibility(View.GONE);
            // Clearing before addAll keeps repeated switches from appending the same dates again;
            // a film with 3 dates shows 3 rows after any number of clicks, not 3, then 6, then 9.
            if(filmsShowTimesArrayList.size() != 0 ){filmsShowTimesArrayList.clear();}
            filmsShowTimesArrayList.addAll(filmEntityArrayList.get(0).getShowDates());
            showTimeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Request for one film's details; its callbacks write the fragment's fields and views
     * directly.
     */
    private class getFilmDetails extends Parser{


        public getFilmDetails(Context mContext, String webAddress, int methodType, Class<?> responseClass) {
            super(mContext, webAddress, methodType, responseClass);
        }

        @Override
        public void onSuccess(Object Response, String status) {
            try{
                // An empty list makes get(0) throw inside the try; the exception is only printed,
                // and the screen stays unfilled.
                filmEntityArrayList = (ArrayList<FilmEntity>) Response;
                ControllerFunctions.getInstance().glideShowImage(getActivity(),filmEntityArrayList.get(0).getImageUrl(),filmImage);
                setParameters(filmEntityArrayList,true);

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        @Override
        public void onException(String message) {
            // Failures only show a toast; FilmId is already set, so a new view of this fragment
            // does not retry the request.
            ControllerFunctions.getInstance().displayToast(getActivity(),message);
        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(getActivity(),message);
        }
    }

}
