/*
 * Robolectric tests of the category screens. Each Home button starts ListMenu with a category key.
 * ListMenu lists that category's phrases in collation order, its search box narrows them, and a
 * tap opens DisplayItem. The last test checks the resource data: every phrase is in exactly one
 * category array and has both a picture and a thumbnail, and All shows their union.
 */
package com.VellaRel.simply.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ListMenuTest {

	/**
	 * Reads the rows through getCount and getItem, so the result is whatever the adapter currently
	 * exposes, filtered or not.
	 */
	static List<String> rows(ListAdapter adapter) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add((String) adapter.getItem(i));
		}
		return rows;
	}

	/** Types into the search box, waiting for the filter's own thread and then for its results. */
	static void search(ListMenu list, String text, List<String> expected) throws InterruptedException {
		((EditText) list.findViewById(R.id.inputSearch)).setText(text);
		// Polls up to 250 times at 20 ms each, about five seconds. idle() runs the filter's
		// results, which are posted to the paused main looper. The loop stops as soon as the rows
		// match, and the assert below fails if they never do.
		for (int i = 0; i < 250 && !rows(list.getListAdapter()).equals(expected); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(expected, rows(list.getListAdapter()));
	}

	static Intent openCategory(int buttonId) {
		// start() shows tab 0, so the current activity is HomeView.
		HomeView home = (HomeView) MainViewTest.start().getLocalActivityManager().getCurrentActivity();
		home.findViewById(buttonId).performClick();
		// The Intent the button asked for; Robolectric only records it.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void eachHomeButtonOpensItsCategory() {
		int[] buttons = { R.id.bAll, R.id.bFood, R.id.bItems, R.id.bTravel, R.id.bPlaces,
				R.id.bAmenities, R.id.bEmergency, R.id.bCustom, R.id.bMisc };
		// Matched to buttons by index. Amen and Emer are also the names of the R.array resources
		// used in the last test.
		String[] keys = { "All", "Food", "Items", "Travel", "Places", "Amen", "Emer", "Custom", "Misc" };
		for (int i = 0; i < buttons.length; i++) {
			Intent open = openCategory(buttons[i]);
			assertEquals(ListMenu.class.getName(), open.getComponent().getClassName());
			assertEquals(keys[i], open.getStringExtra("key"));
			ListMenu list = Robolectric.buildActivity(ListMenu.class, open).setup().get();
			assertTrue(list.getListAdapter().getCount() > 0);
		}
	}

	@Test
	public void categoryListIsSortedSearchableAndOpensThePhrase() throws Exception {
		ListMenu list = Robolectric.buildActivity(ListMenu.class, openCategory(R.id.bFood)).setup().get();
		List<String> all = rows(list.getListAdapter());
		List<String> sorted = new ArrayList<String>(all);
		// The order is checked against a sorted copy made with the default locale's Collator
		// rather than String order.
		sorted.sort(Collator.getInstance());
		assertEquals(sorted, all);
		assertTrue(all.contains("Apple Juice"));

		// Matching ignores case, and the text may sit anywhere in the phrase, as in Pineapple.
		search(list, "APPLE", List.of("Apple", "Apple Juice", "Pineapple"));
		search(list, "APPLE J", List.of("Apple Juice"));
		// The empty text must bring back every phrase, not just the one left by the search before
		// it.
		search(list, "", all);
		search(list, "juice", List.of("Apple Juice", "Orange Juice"));
		ListView view = list.getListView();
		shadowOf(view).populateItems();
		// Row 1 of the "juice" result is Orange Juice.
		shadowOf(view).performItemClick(1);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(DisplayItem.class.getName(), open.getComponent().getClassName());
		assertEquals("Orange Juice", open.getStringExtra("key"));
	}

	@Test
	public void customTapShowsMessageInstead() {
		ListMenu list = Robolectric.buildActivity(ListMenu.class, openCategory(R.id.bCustom)).setup().get();
		shadowOf(list.getListView()).performItemClick(0);
		// null means no activity was started for the Custom row.
		assertNull(shadowOf(list).getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("hopefully it will be added soon"));
	}

	@Test
	public void everyPhraseHasItsPictureThumbnailAndOneCategory() {
		ListMenu list = Robolectric.buildActivity(ListMenu.class, openCategory(R.id.bAll)).setup().get();
		Resources res = list.getResources();
		Set<String> inCategories = new HashSet<String>();
		// Custom is left out, and All must list exactly the union of these seven arrays.
		for (int category : new int[] { R.array.Food, R.array.Items, R.array.Travel, R.array.Places,
				R.array.Amen, R.array.Emer, R.array.Misc }) {
			for (String phrase : res.getStringArray(category)) {
				// add returns false on a duplicate, so a phrase in two categories fails with that
				// phrase as the message.
				assertTrue(phrase, inCategories.add(phrase));
			}
		}
		assertEquals(231, inCategories.size());
		ListAdapter adapter = list.getListAdapter();
		assertEquals(inCategories, new HashSet<String>(rows(adapter)));
		for (int i = 0; i < adapter.getCount(); i++) {
			String phrase = (String) adapter.getItem(i);
			View row = adapter.getView(i, null, list.getListView());
			assertEquals(phrase, ((TextView) row.findViewById(R.id.label)).getText().toString());
			// The same normalisation the adapter uses: each space, bracket and hyphen becomes one
			// underscore. For example, "Apple Juice" becomes "apple_juice".
			String name = phrase.replace(" ", "_").replace("(", "_").replace(")", "_").replace("-", "_").toLowerCase();
			// A non-zero id is taken to mean a resource with that name was found.
			assertNotEquals(phrase, 0, DisplayItem.getImageId(list, name));
			int thumbnail = DisplayItem.getImageId(list, "t" + name);
			assertNotEquals(phrase, 0, thumbnail);
			ImageView logo = row.findViewById(R.id.logo);
			// The row's logo must have been loaded from that same thumbnail resource.
			assertEquals(phrase, thumbnail, shadowOf(logo.getDrawable()).getCreatedFromResId());
		}
	}
}
