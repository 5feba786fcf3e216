/*
 * Supplies a pager with two settings fragments, creating a new one per request: position 0 gives
 * connection settings, 1 gives preferences; the page count comes from the constructor, not the
 * switch.
 */
package com.ixmelia.apiprostock.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixmelia.apiprostock.settings.ConnectionSettingsF;
import com.ixmelia.apiprostock.settings.PreferencesSettingsF;

public class SettingsAdapter extends FragmentStatePagerAdapter {

    private int allPagers;

    public SettingsAdapter(FragmentManager fm, int allPagers) {
        super(fm);
        this.allPagers = allPagers;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){

            case 0:
                return new ConnectionSettingsF();
            case 1:
                return new PreferencesSettingsF();
            // Only positions 0 and 1 map to a fragment; any other position returns null.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return allPagers;
    }
}
