package com.drariza.fantasy.main.pager;

import android.support.v4.app.i;
import android.support.v4.app.n;
import android.support.v4.app.r;

import java.util.List;

public class FragmentListPagerAdapter extends r {
    /**
     * The caller's list is kept by reference, so later changes to it show through here.
     */
    private final List<i> fragments;

    public FragmentListPagerAdapter(n fragmentManager, List<i> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public i a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }
}
