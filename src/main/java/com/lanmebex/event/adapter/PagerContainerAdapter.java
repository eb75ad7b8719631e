/*
 * Serves a fixed list of fragments to a ViewPager as pages, with one page per list entry. Each
 * page title comes from the tabs string array at the same index. Every page position is reported
 * as changed, so after a data change the pager rebuilds its pages from the current list.
 */
package com.lanmebex.event.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanmebex.event.R;

import java.util.ArrayList;
import java.util.List;

public class PagerContainerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> Frags = new ArrayList<>();
    private Context mContext;

    public PagerContainerAdapter(Context context, FragmentManager fm, List<Fragment> Frags) {
        super(fm);
        this.Frags = Frags;
        mContext = context;
    }

    @Override
    public Fragment getItem(int index) {
        return Frags.get(index);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every object makes the pager drop and recreate each page when
        // notifyDataSetChanged is called, so edits to Frags show up.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles are matched to pages by index, so the tabs array needs at least getCount()
        // entries. A shorter array throws ArrayIndexOutOfBoundsException.
        String[] arrayTitle = mContext.getResources().getStringArray(R.array.tabs);
        return arrayTitle[position];
    }

    @Override
    public int getCount() {
        return Frags.size();
    }
}
