/*
 * Lists the saved favourites. Each time the screen resumes, it reloads them through
 * FavsPrefList.loadArray, sorts them, drops the blank slots and hands them to a ListViewIMG
 * adapter. Tapping an entry opens DisplayItem with that name as the "key" extra.
 */
package com.VellaRel.simply.translate;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavsView extends ListActivity{

	static String[] FAVSLIST = new String[]{};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GetFavsList();
	}

	private void GetFavsList(){
		FAVSLIST = FavsPrefList.loadArray("favs", this);
		// Collator gives locale-aware ordering rather than plain character-code order.
		Arrays.sort(FAVSLIST, Collator.getInstance());
		List<String> list = new ArrayList<String>();

		for (String s : FAVSLIST) {
			if (!s.equals("")) {
				list.add(s);
			}
		}

		FAVSLIST = list.toArray(new String[list.size()]);

	List<String> wordList = Arrays.asList(FAVSLIST);
	setListAdapter(new ListViewIMG(this, wordList));
	}

	@Override
	protected void onPause() {
		FAVSLIST = null;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on resume makes favourites added or removed in DisplayItem show up when the
		// user comes back.
		GetFavsList();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		String selectedValue = (String) getListAdapter().getItem(position);

		Bundle bundleCat = new Bundle();
		Intent openList = new Intent();

		openList.setClass(this, DisplayItem.class);
		bundleCat.putString("key", selectedValue);
		openList.putExtras(bundleCat);
		startActivity(openList);

	}

}
