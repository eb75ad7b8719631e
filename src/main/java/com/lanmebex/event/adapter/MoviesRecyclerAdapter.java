/*
 * Shows a list of films in a RecyclerView. Each row is inflated from film_cell, and its view
 * holder looks up the image and title views through ButterKnife when it is built, so
 * onBindViewHolder only fills them. The image is loaded from the film's URL, and the title is
 * passed through nullableString before being shown. A tap on a row opens a details fragment for
 * that film's id. The constructor keeps the caller's list itself, so getItemCount follows that
 * list's size.
 */
package com.lanmebex.event.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmebex.event.R;
import com.lanmebex.event.fragments.FilmsDetailsFragment;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.model.FilmEntity;

import java.util.ArrayList;

public class MoviesRecyclerAdapter extends RecyclerView.Adapter<MoviesRecyclerAdapter.TextViewHolder> {

    private Context mContext;
    /**
     * The same list object the caller passed in, shared with the caller rather than copied.
     */
    private ArrayList<FilmEntity> filmsEntity;

    public MoviesRecyclerAdapter(Context context, ArrayList<FilmEntity> filmsEntity) {
        mContext = context;
        this.filmsEntity = filmsEntity;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.film_cell, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TextViewHolder holder, final int position) {

        ControllerFunctions.getInstance().glideShowImage(mContext,filmsEntity.get(position).getImageUrl(),holder.mainImageView);
        holder.titleText.setText(ControllerFunctions.getInstance().nullableString(filmsEntity.get(position).getName()));

        // Each bind sets a new click listener, replacing the one from the row's last use, so a
        // recycled row opens the film it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ControllerFunctions.getInstance().startFragmentInsider(mContext, FilmsDetailsFragment.newInstance(filmsEntity.get(position).getFilmId()), true);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list on each call, so an empty list gives zero rows.
        return filmsEntity.size();
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.mainImage)
        ImageView mainImageView;
        @Bind(R.id.titleText)
        TextView titleText;

        public TextViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView once, so binding a row reuses the same view
            // references.
            ButterKnife.bind(this, itemView);
        }
    }
}
