/*
 * Shows one category of phrases with a search box and an ad banner. The category string arrives as
 * the "key" extra in onCreate. Each onResume resets the static arrays, loads and sorts the
 * matching string-array resource in WhatList, binds it to a ListViewIMG adapter, requests an ad
 * and attaches the search watcher; onPause nulls the arrays. Tapping a row opens DisplayItem with
 * the row's text, except in the "Custom" category, which only shows a message.
 */
package com.VellaRel.simply.translate;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.text.Collator;
import java.util.Arrays;
import java.util.List;

public class ListMenu extends ListActivity {

	ListViewIMG adapter;
	String gotList;

	EditText inputSearch;

	static String[] ALL = new String[] {};
	static String[] FOOD = new String[] {};
	static String[] ITEMS = new String[] {};
	static String[] TRAVEL = new String[] {};
	static String[] PLACES = new String[] {};
	static String[] AMEN = new String[] {};
	static String[] EMER = new String[] {};
	static String[] CUSTOM = new String[] {};
	static String[] MISC = new String[] {};

	AdView layout;
	AdRequest adRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; the custom title layout is then
		// set with setFeatureInt afterwards.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		gotList = getIntent().getExtras().getString("key");
		setContentView(R.layout.listview);
		inputSearch = (EditText) findViewById(R.id.inputSearch);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.window_title);
		layout = (AdView) findViewById(R.id.adViewListBanner);
		// One AdRequest is built here and reused for every loadAd call in onResume.
		adRequest = new AdRequest();

	}

	private void WhatList(String gotList) {
		List<String> wordList = null;
		// Each branch reads the resource array of the same name (e.g. "Amen" loads R.array.Amen)
		// and sorts it with a Collator for locale-aware order before wrapping it as the adapter's
		// list.
		if (gotList.contentEquals("All")) {
			ALL = getResources().getStringArray(R.array.All);
			Arrays.sort(ALL, Collator.getInstance());
			wordList = Arrays.asList(ALL);
		} else if (gotList.contentEquals("Food")) {
			FOOD = getResources().getStringArray(R.array.Food);
			Arrays.sort(FOOD, Collator.getInstance());
			wordList = Arrays.asList(FOOD);
		} else if (gotList.contentEquals("Items")) {
			ITEMS = getResources().getStringArray(R.array.Items);
			Arrays.sort(ITEMS, Collator.getInstance());
			wordList = Arrays.asList(ITEMS);
		} else if (gotList.contentEquals("Travel")) {
			TRAVEL = getResources().getStringArray(R.array.Travel);
			Arrays.sort(TRAVEL, Collator.getInstance());
			wordList = Arrays.asList(TRAVEL);
		} else if (gotList.contentEquals("Places")) {
			PLACES = getResources().getStringArray(R.array.Places);
			Arrays.sort(PLACES, Collator.getInstance());
			wordList = Arrays.asList(PLACES);
		} else if (gotList.contentEquals("Amen")) {
			AMEN = getResources().getStringArray(R.array.Amen);
			Arrays.sort(AMEN, Collator.getInstance());
			wordList = Arrays.asList(AMEN);
		} else if (gotList.contentEquals("Emer")) {
			EMER = getResources().getStringArray(R.array.Emer);
			Arrays.sort(EMER, Collator.getInstance());
			wordList = Arrays.asList(EMER);
		} else if (gotList.contentEquals("Custom")) {
			CUSTOM = getResources().getStringArray(R.array.Custom);
			Arrays.sort(CUSTOM, Collator.getInstance());
			wordList = Arrays.asList(CUSTOM);
		} else if (gotList.contentEquals("Misc")) {
			MISC = getResources().getStringArray(R.array.Misc);
			Arrays.sort(MISC, Collator.getInstance());
			wordList = Arrays.asList(MISC);
		}

		// A new adapter is made on every call, so the search starts from the full list after each
		// resume.
		adapter = new ListViewIMG(this, wordList);
		setListAdapter(adapter);

	}

	@Override
	protected void onPause() {
		MISC = null;
		CUSTOM = null;
		EMER = null;
		AMEN = null;
		PLACES = null;
		TRAVEL = null;
		ITEMS = null;
		FOOD = null;
		ALL = null;
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores empty arrays after onPause nulled them; WhatList then refills only the one for
		// gotList.
		ALL = new String[] {};
		FOOD = new String[] {};
		ITEMS = new String[] {};
		TRAVEL = new String[] {};
		PLACES = new String[] {};
		AMEN = new String[] {};
		EMER = new String[] {};
		CUSTOM = new String[] {};
		MISC = new String[] {};

		WhatList(gotList);
		layout.loadAd(adRequest);
		inputSearch.addTextChangedListener(searchTextWatcher);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Custom entries do not open DisplayItem; a toast is shown instead.
		if (!gotList.contentEquals("Custom")) {
			String selectedValue = adapter
					.getItem(position);
			Bundle bundleCat = new Bundle();
			Intent openList = new Intent();

			openList.setClass(this, DisplayItem.class);
			bundleCat.putString("key", selectedValue);
			openList.putExtras(bundleCat);
			startActivity(openList);
		} else
			Toast
					.makeText(
							this,
							"Thank you for looking at this feature, hopefully it will be added soon.",
							Toast.LENGTH_LONG).show();

	}


	private TextWatcher searchTextWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			System.out.println("Text [" + s + "] - Start [" + start
					+ "] - Before [" + before + "] - Count [" + count + "]");
			// count below before means characters were removed, e.g. a single backspace gives
			// before 1 and count 0.
			if (count < before) {
				// We're deleting char so we need to reset the adapter data
				adapter.resetData();
			}

			// Every change filters the adapter by the full current text of the search box.
			adapter.getFilter().filter(s.toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {

		}
	};

}
