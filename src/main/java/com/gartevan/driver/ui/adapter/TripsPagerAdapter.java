/*
 * Pager adapter with three earnings tabs, today, weekly and custom, in that fixed order. The
 * fragments are created once in the constructor and returned by position, and the tab titles come
 * from the activity's string resources.
 */
package com.gartevan.driver.ui.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.gartevan.driver.R;
import com.gartevan.driver.ui.vehicle.EarningCustomFragment;
import com.gartevan.driver.ui.vehicle.EarningTodayFragment;
import com.gartevan.driver.ui.vehicle.EarningWeeklyFragment;

import java.util.ArrayList;

public class TripsPagerAdapter extends FragmentPagerAdapter {


    private Activity activity;

    private ArrayList<Fragment> fragments;

    /**
     * The activity is kept only to resolve the page title strings.
     */
    public TripsPagerAdapter(Activity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;

        fragments = new ArrayList<>();

        fragments.add(new EarningTodayFragment());
        fragments.add(new EarningWeeklyFragment());
        fragments.add(new EarningCustomFragment());

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Positions 0 to 2 map to the three titles, in the same order as the fragments list. Any other
     * position gives an empty string.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = activity.getString(R.string.str_today);
                break;
            case 1:
                title = activity.getString(R.string.str_weekly);
                break;
            case 2:
                title = activity.getString(R.string.str_custom);
                break;
        }
        return title;
    }
}
