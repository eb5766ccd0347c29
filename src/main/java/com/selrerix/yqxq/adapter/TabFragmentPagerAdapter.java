/*
 * Serves a list of fragments to a ViewPager by index, relying on FragmentPagerAdapter to manage
 * them through the given FragmentManager. getCount treats a null list as zero pages, so a null
 * list gives an empty pager. getItem returns the fragment stored at the requested position.
 */
package com.selrerix.yqxq.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter
{
    private FragmentManager fragmentManager;
    List<Fragment> fragments = new ArrayList<Fragment>();

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments)
    {
        super(fm);
        this.fragmentManager = fm;
        this.fragments= fragments;
    }

    @Override
    public int getCount()
    {
        return fragments==null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int i)
    {
        return fragments.get(i);
    }
    
    
    
    
}
