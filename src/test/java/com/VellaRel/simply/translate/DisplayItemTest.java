/*
 * Robolectric tests of DisplayItem and of the Recent and Favs tabs that list what it saves. The
 * helpers open a phrase through an Intent carrying the phrase under "key", read which resource a
 * background was made from, and tap a row while checking the Intent it starts. Robolectric gives
 * each test a fresh application, so every test starts with empty recent and favs arrays.
 */
package com.VellaRel.simply.translate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DisplayItemTest {

	/** Opens a phrase as ListMenu, RecentView and FavsView do. */
	static DisplayItem open(String phrase) {
		// setup() takes the activity through create, start and resume. Whatever DisplayItem does
		// on opening, such as saving to recent, has therefore already happened when this returns.
		return Robolectric.buildActivity(DisplayItem.class,
				new Intent().putExtra("key", phrase)).setup().get();
	}

	static int background(Activity item) {
		// Gives the id of the drawable the Fav button's background was loaded from. This is how
		// the tests tell fav_icon from fav_icon_already.
		return shadowOf(item.findViewById(R.id.bFav).getBackground()).getCreatedFromResId();
	}

	static void tap(Activity tab, int position, String phrase) {
		ListView list = tab.findViewById(android.R.id.list);
		// Makes the ListView build its row views so that the click has a row to act on.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(position);
		// Takes the next recorded Intent off the queue. Robolectric records it and does not start
		// the activity.
		Intent opened = shadowOf(tab).getNextStartedActivity();
		assertEquals(DisplayItem.class.getName(), opened.getComponent().getClassName());
		assertEquals(phrase, opened.getStringExtra("key"));
	}

	@Test
	public void openingAPhraseShowsItAndSavesItToRecent() {
		DisplayItem item = open("Flag (UK)");
		assertEquals("Flag (UK)", item.getTitle().toString());
		ImageView picture = item.findViewById(R.id.ivDisplayItem);
		assertEquals(R.raw.flag__uk_, shadowOf(picture.getDrawable()).getCreatedFromResId());
		// Index 0 of the recent array holds the newest phrase.
		assertEquals("Flag (UK)", FavsPrefList.loadArray("recent", item)[0]);
	}

	@Test
	public void talkSpeaksThePhraseInThePreferredLanguage() {
		// The value is stored as a string, as a ListPreference stores it. MainViewTest.start() is
		// used here only to get the application's context.
		PreferenceManager.getDefaultSharedPreferences(MainViewTest.start()).edit()
				.putString("Locale", "6").commit();
		// Without this, the shadow engine would not report German as available for the screen to
		// set.
		ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN);
		ActivityController<DisplayItem> screen = Robolectric.buildActivity(DisplayItem.class,
				new Intent().putExtra("key", "Apple Juice")).setup();
		DisplayItem item = screen.get();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The shadow engine does not call the listener itself, so the test calls it with SUCCESS
		// as a started engine would.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		item.findViewById(R.id.bTalk).performClick();
		assertEquals("Apple Juice", shadowOf(tts).getLastSpokenText());
		assertEquals(Locale.GERMAN, shadowOf(tts).getCurrentLanguage());

		// Covered briefly by another window: paused and resumed, never stopped.
		screen.pause().resume();
		// The engine is fetched again after resume, so the check applies to whichever instance is
		// current.
		assertFalse(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
	}

	@Test
	public void favTogglesAndAFifthIsRefused() {
		DisplayItem item = open("Apple");
		assertEquals(R.drawable.fav_icon, background(item));
		item.findViewById(R.id.bFav).performClick();
		assertEquals(R.drawable.fav_icon_already, background(item));
		assertTrue(new FavsPrefList().CheckIfInArray("Apple", item));
		// A new screen for the same phrase reads favs back from preferences, so it must show the
		// filled icon too.
		assertEquals(R.drawable.fav_icon_already, background(open("Apple")));
		item.findViewById(R.id.bFav).performClick();
		assertEquals(R.drawable.fav_icon, background(item));
		assertFalse(new FavsPrefList().CheckIfInArray("Apple", item));

		// These four fill favs, so the fifth tap below must be refused.
		String[] four = { "Bus", "Cake", "Dog", "Eggs" };
		for (String phrase : four) {
			open(phrase).findViewById(R.id.bFav).performClick();
		}
		DisplayItem fifth = open("Fish");
		fifth.findViewById(R.id.bFav).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Fav's Are Full"));
		assertEquals(R.drawable.fav_icon, background(fifth));
		// Favs still holds exactly these four, in the order they were added, so the refused phrase
		// overwrote none of them.
		assertArrayEquals(four, FavsPrefList.loadArray("favs", fifth));
	}

	@Test
	public void recentTabListsTheLastTenNewestFirst() {
		// Apple to Lamb are eleven distinct phrases, so Apple is pushed out after Lamb. The second
		// Fish then moves from the middle to the front instead of being listed twice.
		for (String phrase : new String[] { "Apple", "Bus", "Cake", "Dog", "Eggs", "Fish", "Gun",
				"Hotel", "Jam", "Key", "Lamb", "Fish" }) {
			open(phrase);
		}
		MainView main = MainViewTest.start();
		// Index 1 is the Recent tab.
		main.getTabHost().setCurrentTab(1);
		Activity recent = main.getLocalActivityManager().getCurrentActivity();
		assertEquals(List.of("Fish", "Lamb", "Key", "Jam", "Hotel", "Gun", "Eggs", "Dog",
				"Cake", "Bus"), ListMenuTest.rows(((RecentView) recent).getListAdapter()));
		tap(recent, 1, "Lamb");
	}

	@Test
	public void favsTabListsTheFavouritesSortedWithoutBlanks() {
		for (String phrase : new String[] { "Tea", "Bus", "Map" }) {
			open(phrase).findViewById(R.id.bFav).performClick();
		}
		// A second tap on Bus removes it. That leaves Tea and Map, which the tab must show sorted.
		open("Bus").findViewById(R.id.bFav).performClick();
		MainView main = MainViewTest.start();
		main.getTabHost().setCurrentTab(2);
		Activity favs = main.getLocalActivityManager().getCurrentActivity();
		assertEquals(List.of("Map", "Tea"), ListMenuTest.rows(((FavsView) favs).getListAdapter()));
		tap(favs, 1, "Tea");
	}
}
