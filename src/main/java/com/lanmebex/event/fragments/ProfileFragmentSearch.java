/*
 * Hosts a ProfileScreen as a plain support Fragment built through newInstance with its arguments
 * bundle, and, unlike ProfileFragment, sets no back target or tab.
 */
package com.lanmebex.event.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The profile of an event, offer or activity inside SearchActivity.
 */
public class ProfileFragmentSearch extends Fragment {

    public static ProfileFragmentSearch newInstance(Bundle bundle) {
        ProfileFragmentSearch profileFragment = new ProfileFragmentSearch();
        profileFragment.setArguments(bundle);
        return profileFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ProfileScreen reads getArguments in its constructor, so the arguments must be set before
        // this runs, as newInstance does.
        return new ProfileScreen(this, inflater, container).getView();
    }
}
