/*
 * Supplies two ViewPager pages titled from mTitles: temporary passengers at position 0 and
 * frequent passengers at any other position. getItem creates a new fragment each time it runs and
 * remembers it in a field. The two getters hand those fragments to the host, and they return null
 * until getItem has run for that position.
 */
package com.ellefen.newtmc.adapter.system;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ellefen.newtmc.fragment.system.SystemContactsFragment;
import com.ellefen.newtmc.fragment.system.SystemTempContactsFragment;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles = new String[]{"临时旅客", "常用旅客"};

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private SystemContactsFragment cyFragment;
    private SystemTempContactsFragment tempFragment;

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 produces the frequent-passenger fragment, overwriting the
        // previously stored one.
        if (position == 0) {
            tempFragment = new SystemTempContactsFragment();
            return tempFragment;
        } else {
            cyFragment = new SystemContactsFragment();
            return cyFragment;
        }
    }

    @Override
    public int getCount() {
        // The page count follows mTitles (two entries), so only positions 0 and 1 are requested.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public SystemContactsFragment getCurrentFragment() {
        return cyFragment;
    }

    public SystemTempContactsFragment getTempCurrentFragment() {
        return tempFragment;
    }
}
