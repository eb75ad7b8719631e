/*
 * Shows one row per show time entry in a RecyclerView, inflating show_time_cell and letting the
 * holder bind its two TextViews by id. Each bind formats the same show date twice through the
 * shared ControllerFunctions instance, one format for each TextView. A formatting failure blanks
 * the row's texts instead of failing the bind.
 */
package com.lanmebex.event.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmebex.event.R;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.FilmsShowTimes;

import java.util.ArrayList;

public class ShowTimeAdapter extends RecyclerView.Adapter<ShowTimeAdapter.FilmViewHolder> {

    private ArrayList<FilmsShowTimes> filmsShowTimesArrayList;
    private Context mContext;

    public ShowTimeAdapter(Context mContext, ArrayList<FilmsShowTimes> filmsShowDetailsArrayList) {
        this.filmsShowTimesArrayList = filmsShowDetailsArrayList;
        this.mContext = mContext;
    }

    @Override
    public ShowTimeAdapter.FilmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShowTimeAdapter.FilmViewHolder(LayoutInflater.from(mContext).inflate(R.layout.show_time_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(ShowTimeAdapter.FilmViewHolder holder, int position) {
        final FilmsShowTimes filmsShowTimes = filmsShowTimesArrayList.get(position);
        // timeFrom gets convertToDate of the null-guarded show date, and timeTo gets dateTimePMAM
        // of the raw show date. Any exception from either blanks both, so a recycled row never
        // keeps an earlier entry's times.
        try {
            holder.timeFrom.setText(ControllerFunctions.getInstance().convertToDate(ControllerFunctions.getInstance().nullableString(filmsShowTimes.getShowDate())));
            holder.timeTo.setText(ControllerFunctions.getInstance().dateTimePMAM(filmsShowTimes.getShowDate()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.timeFrom.setText("");
            holder.timeTo.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is read directly, so it must be non-null.
        return filmsShowTimesArrayList.size();
    }

    public static class FilmViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTimeFrom)
        TextView timeFrom;
        @Bind(R.id.tvTimeTo)
        TextView timeTo;

        public FilmViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
