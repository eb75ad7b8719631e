/*
 * Connects FilmsDetailsFragment's eleven view fields to views found in the given source by
 * resource id, and attaches click handlers to three of them. A click on the link text, the details
 * button or the show-time button calls showLink, showDetails or showTimes on the target. Every
 * lookup is required, so a layout missing any id fails during bind. unbind nulls all eleven fields
 * but leaves the click listeners attached.
 */
package com.lanmebex.event.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanmebex.event.R;

public class FilmsDetailsFragment$$ViewBinder<T extends FilmsDetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
        // The same view is kept in the field and also gets a listener, so the lookup message names
        // both the field and the method.
        view = finder.findRequiredView(source, R.id.linkTxt, "field 'linkTxt' and method 'showLink'");
        target.linkTxt = finder.castView(view, R.id.linkTxt, "field 'linkTxt'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, so quick repeated taps call showLink once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showLink();
            }
        });
        view = finder.findRequiredView(source, R.id.textType, "field 'typeOf'");
        target.typeOf = finder.castView(view, R.id.textType, "field 'typeOf'");
        view = finder.findRequiredView(source, R.id.rateNumber, "field 'ratingNumber'");
        target.ratingNumber = finder.castView(view, R.id.rateNumber, "field 'ratingNumber'");
        view = finder.findRequiredView(source, R.id.filmDuration, "field 'filmDuration'");
        target.filmDuration = finder.castView(view, R.id.filmDuration, "field 'filmDuration'");
        view = finder.findRequiredView(source, R.id.filmImage, "field 'filmImage'");
        target.filmImage = finder.castView(view, R.id.filmImage, "field 'filmImage'");
        // The details-tab button is both a bound field and a click target for showDetails.
        view = finder.findRequiredView(source, R.id.btnDetails, "field 'btnDetails' and method 'showDetails'");
        target.btnDetails = finder.castView(view, R.id.btnDetails, "field 'btnDetails'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showDetails();
            }
        });
        // The field name showTime differs from the id btnShowTime; the handler switches the screen
        // to the show-times tab.
        view = finder.findRequiredView(source, R.id.btnShowTime, "field 'showTime' and method 'showTimes'");
        target.showTime = finder.castView(view, R.id.btnShowTime, "field 'showTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showTimes();
            }
        });
        // The textTitle and textDetails views feed fields named textArticle and textDescription,
        // and setParameters fills them with the film's name and details.
        view = finder.findRequiredView(source, R.id.textTitle, "field 'textArticle'");
        target.textArticle = finder.castView(view, R.id.textTitle, "field 'textArticle'");
        view = finder.findRequiredView(source, R.id.textDetails, "field 'textDescription'");
        target.textDescription = finder.castView(view, R.id.textDetails, "field 'textDescription'");
        view = finder.findRequiredView(source, R.id.recyclerMovies, "field 'recyclerMovies'");
        target.recyclerMovies = finder.castView(view, R.id.recyclerMovies, "field 'recyclerMovies'");
    }

    /**
     * Only the eleven field references are cleared; the three listeners set in bind remain on
     * their views.
     */
    @Override public void unbind(T target) {
        target.ratingBar = null;
        target.linkTxt = null;
        target.typeOf = null;
        target.ratingNumber = null;
        target.filmDuration = null;
        target.filmImage = null;
        target.btnDetails = null;
        target.showTime = null;
        target.textArticle = null;
        target.textDescription = null;
        target.recyclerMovies = null;
    }
}
