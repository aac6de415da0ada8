package com.prisatia.carclean.utils;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * For the case we need to get Registered fragment within the Adapter View
 * Find a fragment according to position
 * you can get fragment like this:
 * yourAdapter.getRegisteredFragment(position)*/

public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds only fragments the pager currently has instantiated, keyed by position.
         */
        private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

        public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Registered after super creates or restores the fragment, so the map holds the same
            // instance the pager shows.
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        /**
         * Returns null for a position whose fragment has not been created yet or was destroyed,
         * for example pages beyond the offscreen limit.
         */
        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
}
