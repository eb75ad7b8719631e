/*
 * Shows one film, fetched by id, in two tabs: details (name, description, type, rating, run time
 * and link) and a list of show times. newInstance stores the id. The first onCreateView sends the
 * request. getFilmDetails.onSuccess keeps the response list, loads the image of its first entry
 * and fills the details tab. The two tab buttons recolor themselves and call setParameters with a
 * flag that selects which group of views is visible. Only the first entry of the response is ever
 * used, and the tabs change nothing until a non-empty response has arrived.
 */
package com.lanmebex.event.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.lanmebex.event.Base.BaseFragement;
import com.lanmebex.event.R;
import com.lanmebex.event.adapter.ShowTimeAdapter;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.FilmEntity;
import com.lanmebex.event.model.FilmsShowTimes;
import com.lanmebex.event.networking.NetworkConnection;
import com.lanmebex.event.networking.Parser;

import java.util.ArrayList;

public class FilmsDetailsFragment extends BaseFragement  {

    /**
     * Argument key under which newInstance stores the film id.
     */
    public static final String FILMS_DETAILS_KEY = "filmsDetailsKey";
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;

    @Bind(R.id.linkTxt)
    TextView linkTxt;

    @Bind(R.id.textType)
    TextView typeOf;

    @Bind(R.id.rateNumber)
    TextView ratingNumber;

    @Bind(R.id.filmDuration)
    TextView filmDuration;

    @Bind(R.id.filmImage)
    ImageView filmImage;

    @Bind(R.id.btnDetails)
    TextView btnDetails;

    @Bind(R.id.btnShowTime)
    TextView showTime;

    @Bind(R.id.textTitle)
    TextView textArticle;

    @Bind(R.id.textDetails)
    TextView textDescription;

    @Bind(R.id.recyclerMovies)
    RecyclerView recyclerMovies;

    /**
     * -1 marks "not fetched yet"; once onCreateView sets it from the arguments, later view
     * rebuilds skip the request.
     */
    int FilmId = -1;
    /**
     * Stays null until a response arrives; onCreateView, showTimes and showDetails check for null
     * or empty before reading it.
     */
    private ArrayList<FilmEntity> filmEntityArrayList;
    /**
     * Rows fed to showTimeAdapter; setParameters refills the same instance, so a rebuilt adapter
     * still sees the earlier show times.
     */
    ArrayList<FilmsShowTimes> filmsShowTimesArrayList = new ArrayList<>();
    ShowTimeAdapter showTimeAdapter;

    public static FilmsDetailsFragment newInstance(int filmId) {

        FilmsDetailsFragment articleDetailsFragment = new FilmsDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FILMS_DETAILS_KEY, filmId);
        articleDetailsFragment.setArguments(bundle);
        return articleDetailsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.film_details_layout, container, false);

        ButterKnife.bind(this,convertView);

        if(FilmId==-1)
        {
            // Requires creation through newInstance, because getArguments returns null when no
            // arguments were set.
            FilmId = getArguments().getInt(FILMS_DETAILS_KEY);

            // The request only runs on first creation; a later view rebuild shows the list
            // already held.
            new getFilmDetails(getActivity(),ControllerConstants.GET_FILMS_DETAILS+FilmId, NetworkConnection.GET, FilmEntity.class).execute();
        }

        // A new adapter is made for each view but is handed the retained list.
        showTimeAdapter = new ShowTimeAdapter(getActivity(),filmsShowTimesArrayList);
        recyclerMovies.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerMovies.setAdapter(showTimeAdapter);
        // After a rebuild with data already held, the screen always reopens on the details tab,
        // whichever tab was showing before.
        if(filmEntityArrayList!=null&&filmEntityArrayList.size()!=0)
        {
            ControllerFunctions.getInstance().glideShowImage(getActivity(),filmEntityArrayList.get(0).getImageUrl(),filmImage);
            setParameters(filmEntityArrayList,true);
        }

        FRAGMENT_ID_BACK = 7;

        return convertView;
    }

    /**
     * Gives the show-time button the accent background and the details button black, then fills
     * the show-times tab when data is present.
     */
    @OnClick(R.id.btnShowTime)
    public void showTimes()
    {
        btnDetails.setBackgroundColor(ContextCompat.getColor(getActivity(),android.R.color.black));
        showTime.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));

        btnDetails.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
        showTime.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.black));

        if(filmEntityArrayList!=null&&filmEntityArrayList.size()!=0)
        {
            setParameters(filmEntityArrayList,false);
        }
    }

    /**
     * Mirror of showTimes: the details button takes the accent color, and the details views are
     * refilled from the first entity.
     */
    @OnClick(R.id.btnDetails)
    public void showDetails()
    {


        btnDetails.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
        showTime.setBackgroundColor(ContextCompat.getColor(getActivity(),android.R.color.black));

        btnDetails.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.black));
        showTime.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));

        if(filmEntityArrayList!=null&&filmEntityArrayList.size()!=0)
        {
            setParameters(filmEntityArrayList,true);
        }
    }

    /**
     * Request for the film's details; its result replaces filmEntityArrayList and fills the
     * details tab.
     */
    private class getFilmDetails extends Parser {

        public getFilmDetails(Context mContext, String webAddress, int methodType, Class<?> classs) {
            super(mContext, webAddress, methodType, classs);
        }

        @Override
        public void onSuccess(Object Response, String status) {

            try {


                // The cast is unchecked; an empty list makes get(0) throw, and the catch below
                // only prints it, so the screen stays blank and the empty list is kept.
                filmEntityArrayList = (ArrayList<FilmEntity>)Response;


                ControllerFunctions.getInstance().glideShowImage(getActivity(),filmEntityArrayList.get(0).getImageUrl(),filmImage);

                setParameters(filmEntityArrayList,true);

            }catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }

        @Override
        public void onException(String message) {
            // Failures only show the message as a toast, and the previously held data is left as
            // it was.
            ControllerFunctions.getInstance().displayToast(getActivity(),message);
        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(getActivity(),message);
        }
    }

    /**
     * Switches between the details views and the show-times list; every value comes from
     * parameters.get(0), so the caller must pass a non-empty list.
     */
    private void setParameters(ArrayList<FilmEntity> parameters,boolean isDetails)
    {
        if(isDetails)
        {
            textDescription.setVisibility(View.VISIBLE);
            textArticle.setVisibility(View.VISIBLE);
            recyclerMovies.setVisibility(View.GONE);

            textDescription.setText(ControllerFunctions.getInstance().nullableString(parameters.get(0).getDetails()));
            textArticle.setText(ControllerFunctions.getInstance().nullableString(parameters.get(0).getName()));


            ratingBar.setRating(parameters.get(0).getRating());

            linkTxt.setVisibility(View.VISIBLE);
            ratingNumber.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.VISIBLE);
            filmDuration.setVisibility(View.VISIBLE);

            linkTxt.setText("Movie Link");
            // OR-ing in the underline bit keeps the other paint flags, and repeating it on later
            // calls changes nothing.
            linkTxt.setPaintFlags(linkTxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            linkTxt.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));

            typeOf.setVisibility(View.VISIBLE);

            typeOf.setText(ControllerFunctions.getInstance().nullableString(parameters.get(0).getType()));

            // Shown as the rating value followed by " / 10", next to the bar set from the same
            // value.
            ratingNumber.setText(parameters.get(0).getRating()+" / 10");

            filmDuration.setText("Run Time : "+ControllerFunctions.getInstance().nullableString(parameters.get(0).getDuration()));
        }
        else
        {
            ratingBar.setVisibility(View.GONE);
            typeOf.setVisibility(View.GONE);
            linkTxt.setVisibility(View.GONE);
            ratingNumber.setVisibility(View.GONE);
            filmDuration.setVisibility(View.GONE);
            recyclerMovies.setVisibility(View.VISIBLE);


            textDescription.setVisibility(View.GONE);
            textArticle.setVisibility(View.GONE);

            // Clearing and then adding replaces the earlier rows instead of appending a second
            // copy when the tab is chosen again.
            if(filmsShowTimesArrayList.size()!=0)
            {
                filmsShowTimesArrayList.clear();
            }

            filmsShowTimesArrayList.addAll(parameters.get(0).getShowDates());

            // The adapter reads the list this fragment just refilled, so it must be told after
            // every change.
            showTimeAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.linkTxt)
    public void showLink()
    {
        // Uses the first entity's link; an empty link means the tap does nothing, and otherwise
        // the link is opened with an ACTION_VIEW intent.
        if(!filmEntityArrayList.get(0).getLink().equals(""))
        {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(filmEntityArrayList.get(0).getLink()));
            startActivity(i);
        }
    }
}
