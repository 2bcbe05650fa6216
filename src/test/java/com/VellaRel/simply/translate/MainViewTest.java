/*
 * Tests the launcher's tab screen and the Locale preference. start() builds MainView from the
 * Intent the package manager gives for launching the package, so it also checks that the manifest
 * names MainView as the launcher. The other test classes call start() to get a running app or a
 * context.
 */
package com.VellaRel.simply.translate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainViewTest {

	/** Starts the app as the launcher would: from the manifest's launcher activity. */
	static MainView start() {
		Context context = RuntimeEnvironment.getApplication();
		// The package manager takes this from the manifest's MAIN and LAUNCHER activity entry.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainView.class.getName(), launch.getComponent().getClassName());
		// setup() runs create through resume, so the tabs exist and tab 0's activity has started.
		return Robolectric.buildActivity(MainView.class, launch).setup().get();
	}

	@Test
	public void launcherShowsThreeTabsAndMenuOpensPreferences() {
		MainView main = start();
		TabHost tabHost = main.getTabHost();
		assertEquals(3, tabHost.getTabWidget().getTabCount());
		assertEquals(HomeView.class, main.getLocalActivityManager().getCurrentActivity().getClass());
		tabHost.setCurrentTab(1);
		assertEquals(RecentView.class, main.getLocalActivityManager().getCurrentActivity().getClass());
		tabHost.setCurrentTab(2);
		assertEquals(FavsView.class, main.getLocalActivityManager().getCurrentActivity().getClass());

		// clickMenuItem hands the item to onOptionsItemSelected, as a tap would.
		shadowOf((Activity) main).clickMenuItem(R.id.Mpreferences);
		Intent prefs = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals(PrefsView.class.getName(), prefs.getComponent().getClassName());
	}

	@Test
	public void localeChosenInPreferencesIsTheSpeechLanguage() {
		PrefsView prefsView = Robolectric.buildActivity(PrefsView.class).setup().get();
		// With nothing stored yet, the expected language is English.
		assertEquals(Locale.ENGLISH, GetLocale.GetLocale(prefsView, "Locale"));
		ListPreference locale = (ListPreference) prefsView.findPreference("Locale");
		assertEquals(12, locale.getEntries().length);
		// setValue saves the value to the shared preferences, which is where GetLocale reads it.
		locale.setValue("5");
		assertEquals(Locale.FRENCH, GetLocale.GetLocale(prefsView, "Locale"));
		// For "5", the spinner position equals the stored value read as a number.
		assertEquals(5, GetLocale.GetSpinnerLocale(prefsView, "Locale"));
		locale.setValue("12");
		assertEquals(Locale.US, GetLocale.GetLocale(prefsView, "Locale"));
	}
}
