package com.ixmelia.apiprostock.settings;

import androidx.fragment.app.FragmentActivity;

/** A screen that hosts LanguageChoice, as its interface asks, and keeps the last code it reports. */
public class LanguageHost extends FragmentActivity implements LanguageChoice.LanguageChoiceClick {

    public String choice = "none";

    @Override
    public void onLanguageChoice(String item) {
        choice = item;
    }
}
