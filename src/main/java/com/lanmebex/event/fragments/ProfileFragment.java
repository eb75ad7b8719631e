package com.lanmebex.event.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmebex.event.Base.BaseFragement;

/**
 * The profile of an event, offer or activity inside StandAloneActivity; back returns to the list
 * it came from, on the same sub-tab.
 */
public class ProfileFragment extends BaseFragement {

    public static ProfileFragment newInstance(Bundle bundle) {
        ProfileFragment profileFragment = new ProfileFragment();
        profileFragment.setArguments(bundle);
        return profileFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        convertView = new ProfileScreen(this, inflater, container).getView();
        FRAGMENT_ID_BACK = ProfileScreen.listOf(getArguments().getString(ProfileScreen.TYPE));
        FRAGMENT_TAB = getArguments().getInt(ProfileScreen.TAB_VALUE);
        return convertView;
    }
}
