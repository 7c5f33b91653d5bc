/*
 * Feeds a ViewPager from two parallel lists: fragments by index and tab titles by index.
 */
package com.ellefen.newtmc.adapter.system;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    private List<String> strings;
    private Context context;
    private List<Fragment> fragments;

    public TabFragmentAdapter(List<Fragment> fragments, List<String> strings,FragmentManager mFm,Context context) {
        super(mFm);
        this.strings = strings;
        this.context = context;
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int position) {
        if(fragments != null) {
            // A null fragment list makes every page null.
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so the fragment list needs at least as many
        // entries as there are titles.
        return strings.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return strings.get(position);
    }
}
