/*
 * Settings screen that loads localized labels from the content provider's language table, then
 * builds a two-tab pager for the connection and preference pages. The login_status flag in the
 * "login_settings" preferences drives the whole screen: it decides whether a logoff menu entry
 * appears and where the home button leads. Choosing logoff opens the login screen on a cleared
 * task and resets that flag. The logoff label is filled during onCreate, before the menu is
 * inflated.
 */
package com.ixmelia.apiprostock.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.ixmelia.apiprostock.R;
import com.ixmelia.apiprostock.adapters.SettingsAdapter;
import com.ixmelia.apiprostock.auth.LoginA;
import com.ixmelia.apiprostock.main.ProgressLoading;
import com.ixmelia.apiprostock.main.StockTransactions;
import com.ixmelia.apiprostock.provider.CustomProvider;
import com.google.android.material.tabs.TabLayout;

/**
 * Sets the settings
 */

public class SettingsA extends ProgressLoading {

    private SharedPreferences mPreferences;

    /**
     * English default, replaced by replaceLanguage when a "Logoff" row exists, and read by
     * onCreateOptionsMenu.
     */
    private String logoff = "Logoff";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Must be assigned before the menu and item callbacks run, since they all read
        // login_status from it.
        mPreferences = getSharedPreferences("login_settings", MODE_PRIVATE);

        replaceLanguage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d("mLog", "LOGIN_STATUS - " + mPreferences.getBoolean("login_status", false));

        // Show logoff when it's login
        if (mPreferences.getBoolean("login_status", false)) {
            getMenuInflater().inflate(R.menu.menu_settings_logoff, menu);
            MenuItem menuItem = menu.findItem(R.id.action_logoff);
            menuItem.setTitle(logoff);
        }
        // Returning true with no inflated items leaves the menu empty when logged out.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mPreferences.getBoolean("login_status", false)) {
                    startActivity(new Intent(getApplicationContext(), StockTransactions.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginA.class));
                }
                return true;
            case R.id.action_logoff:
                Intent startMain = new Intent(getApplicationContext(), LoginA.class);
                // CLEAR_TASK with NEW_TASK empties the back stack, so Back from login cannot
                // return here.
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);

                // apply writes asynchronously, so the flag is reset without blocking the UI
                // thread.
                SharedPreferences.Editor mEditor = mPreferences.edit();
                mEditor.putBoolean("login_status", false);
                mEditor.apply();
                break;
        }
        // Home returns early, while logoff breaks out and still reaches the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set settings own sub items
     */
    private void setUI(String setL, String conL, String preL) {
        setTitle(setL);

        final TabLayout tabLayout = findViewById(R.id.tab_layout_settings);
        tabLayout.addTab(tabLayout.newTab().setText(conL));
        tabLayout.addTab(tabLayout.newTab().setText(preL));

        final ViewPager viewPager = findViewById(R.id.view_pager_treatment);
        // The page count of 2 matches the two tabs added above, so a tab position maps directly to
        // a pager index.
        final SettingsAdapter settingAdapter = new SettingsAdapter(getSupportFragmentManager(), 2);
        viewPager.setAdapter(settingAdapter);
        // Swipes update the selected tab, and the listener below does the reverse.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Gets the localized title, tab and logoff labels
     */
    private void replaceLanguage() {
        // These defaults remain when the provider returns no cursor or no matching rows.
        String setL = "Settings", conL = "Connection", preL = "Preferences";

        Cursor cursor = getContentResolver().query(CustomProvider.CONTENT_URI_LANGUAGE, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {

            do {
                // Each row's ref picks which label its txt replaces. Unknown refs are ignored, and
                // for a duplicate ref the last row wins.
                switch (cursor.getString(cursor.getColumnIndex("ref"))) {
                    case "Settings":
                        setL = cursor.getString(cursor.getColumnIndex("txt"));
                        break;
                    case "Connection":
                        conL = cursor.getString(cursor.getColumnIndex("txt"));
                        break;
                    case "Preferences":
                        preL = cursor.getString(cursor.getColumnIndex("txt"));
                        break;
                    case "Logoff":
                        logoff = cursor.getString(cursor.getColumnIndex("txt"));
                        break;
                }
            } while (cursor.moveToNext());
        }
        // Closed whether or not it held rows.
        if (cursor != null) {
            cursor.close();
        }
        // Runs only after every row is read, so the title and tabs get their final labels.
        setUI(setL, conL, preL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
