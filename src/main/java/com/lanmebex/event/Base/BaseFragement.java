/*
 * Base fragment that decides what the back button does on screens hosted by StandAloneActivity.
 * onStart registers the fragment as the activity's back-press listener and casts the same activity
 * to DrawerLayoutInit, so the host must be both types or a ClassCastException follows. A back
 * press first closes an open drawer, then an open search layout, and only then navigates by the
 * static FRAGMENT_ID_BACK. The static fields are shared by every instance, so whichever screen
 * last set them decides where back leads.
 */
package com.lanmebex.event.Base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lanmebex.event.activities.StandAloneActivity;
import com.lanmebex.event.fragments.CinamaFragment;
import com.lanmebex.event.fragments.StandAloneFragment;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.interfaces.DrawerLayoutInit;

public class BaseFragement extends Fragment implements StandAloneActivity.OnBackPressListener {

    /**
     * Target screen for back; the default -1 reaches the switch's default branch, so back does
     * nothing until some screen sets it.
     */
    public static int FRAGMENT_ID_BACK = -1;
    /**
     * Id handed to CinamaFragment when FRAGMENT_ID_BACK is 7; VOLUNTEER_ID plays the same role for
     * 8.
     */
    public static int CINAMA_ID = -1;
    public static int VOLUNTEER_ID = -1;
    /**
     * Tab passed to StandAloneFragment only for back targets 1 and 2; targets 3 to 6 always reopen
     * on tab 0.
     */
    public static int FRAGMENT_TAB = 1;
    public View convertView;
    //drawerLayout initialisation
    public DrawerLayoutInit drawerLayoutClick;

    /**
     * Registering in onStart means the most recently started fragment replaces any earlier
     * listener and receives the activity's back presses.
     */
    @Override
    public void onStart() {
        ((StandAloneActivity)getActivity()).setOnFragmentBackPressedListener(this);
        drawerLayoutClick = (DrawerLayoutInit)getActivity();
        super.onStart();
    }


    @Override
    public void onFragmentBackPress() {
        // close the drawer or the search layout first, otherwise go back to the previous screen
        if (drawerLayoutClick.isDrawerOpen()) {
            drawerLayoutClick.closingDrawer();
        } else if(drawerLayoutClick.isLinearSearchOpen()){
            drawerLayoutClick.closingLinearSearch();
        } else {
            // 0 closes the activity, 1 to 6 rebuild StandAloneFragment with that id, 7 and 8 open
            // CinamaFragment, and 9 opens StandAloneFragment built from 0 alone.
            switch (FRAGMENT_ID_BACK){
                case 0:
                    getActivity().finish();
                    break;
                case 1:
                    ControllerFunctions.getInstance().startFragmentInsider(getActivity(), StandAloneFragment.newInstance(FRAGMENT_ID_BACK, FRAGMENT_TAB), false);
                    break;
                case 2:
                    ControllerFunctions.getInstance().startFragmentInsider(getActivity(), StandAloneFragment.newInstance(FRAGMENT_ID_BACK, FRAGMENT_TAB), false);
                    break;
                case 3:
                    ControllerFunctions.getInstance().startFragmentInsider(getActivity(), StandAloneFragment.newInstance(FRAGMENT_ID_BACK, 0), false);
                    break;
                case 4:
                    ControllerFunctions.getInstance().startFragmentInsider(getActivity(), StandAloneFragment.newInstance(FRAGMENT_ID_BACK, 0), false);
                    break;
                case 5:
                    ControllerFunctions.getInstance().startFragmentInsider(getActivity(), StandAloneFragment.newInstance(FRAGMENT_ID_BACK, 0), false);
                    break;
                case 6:
                    ControllerFunctions.getInstance().startFragmentInsider(getActivity(), StandAloneFragment.newInstance(FRAGMENT_ID_BACK, 0), false);
                    break;
                case 7:
                    ControllerFunctions.getInstance().startFragmentInsider(getActivity(), CinamaFragment.newInstance(CINAMA_ID), false);
                    break;
                case 8:
                    ControllerFunctions.getInstance().startFragmentInsider(getActivity(), CinamaFragment.newInstance(VOLUNTEER_ID), false);
                    break;
                case 9:
                    ControllerFunctions.getInstance().startFragmentInsider(getActivity(), StandAloneFragment.newInstance(0), false);
                    break;
                default:
                    break;
            }
        }
    }
}
