/*
 * Builds the screen from the prefs XML resource. The framework saves each choice in the default
 * shared preferences, where other screens read it.
 */
package com.VellaRel.simply.translate;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The preferences: the speech language stored under "Locale", which GetLocale reads.
 */
public class PrefsView extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}

}
