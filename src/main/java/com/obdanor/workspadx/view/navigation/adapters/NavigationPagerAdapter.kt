/*
 * Builds a new fragment each time the state pager asks for a page, so page state is held by
 * FragmentStatePagerAdapter's saved state and not by this class.
 */
package com.obdanor.workspadx.view.navigation.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obdanor.workspadx.view.navigation.NavigationFragment
import com.obdanor.workspadx.view.navigation.SettingsFragment

/**
 * A simple pager adapter with 2 pages: settings first, then navigation.
 */
class NavigationPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Any position other than 0 or 1 falls back to the settings page instead of throwing.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> SettingsFragment()
            1 -> NavigationFragment()
            else -> SettingsFragment()
        }
    }

    override fun getCount(): Int {
        // Must stay in step with the branches of getItem: a larger count without new branches
        // would show extra settings pages.
        return NUM_PAGES
    }

    companion object {
        private const val NUM_PAGES = 2
    }
}
