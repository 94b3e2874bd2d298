package com.evtania.cyclenow.activity.stations.tabs;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the stations screen's ViewPager, one fragment and title per tab.
 */
public class StopsFragmentPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public StopsFragmentPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Places the page at the given index, which is the tab's index in StationsTabsController.Tab.
     */
    public void addFragment(Fragment fragment, String title, int position) {
        fragments.add(position, fragment);
        titles.add(position, title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * After a restart the pager hands back the fragment the manager restored, not the one added
     * here, so that one becomes the page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
