/*
 * Home screen with nine category buttons. Each press opens ListMenu with a category string in the
 * "key" extra, and ListMenu's WhatList compares that string to pick which string-array resource to
 * show. The buttons are looked up once in onCreate and get this activity as their click listener
 * in onStart.
 */
package com.VellaRel.simply.translate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

public class HomeView extends Activity implements View.OnClickListener {

	Button All;
	Button Food;
	Button Items;
	Button Travel;
	Button Places;
	Button Amenities;
	Button Emergency;
	Button Custom;
	Button Misc;
	TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hometab1);

		All = (Button) findViewById(R.id.bAll);
		Food = (Button) findViewById(R.id.bFood);
		Items = (Button) findViewById(R.id.bItems);
		Travel = (Button) findViewById(R.id.bTravel);
		Places = (Button) findViewById(R.id.bPlaces);
		Amenities = (Button) findViewById(R.id.bAmenities);
		Emergency = (Button) findViewById(R.id.bEmergency);
		Custom = (Button) findViewById(R.id.bCustom);
		Misc = (Button) findViewById(R.id.bMisc);

	}

	@Override
	protected void onStart() {
		super.onStart();
		All.setOnClickListener(this);
		Food.setOnClickListener(this);
		Items.setOnClickListener(this);
		Travel.setOnClickListener(this);
		Places.setOnClickListener(this);
		Amenities.setOnClickListener(this);
		Emergency.setOnClickListener(this);
		Custom.setOnClickListener(this);
		Misc.setOnClickListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		// Only the nine buttons above use this listener, so one case always sets stringCat.
		String stringCat = null;
		Bundle bundleCat = new Bundle();
		Intent openList = new Intent();

		switch (v.getId()) {
		case R.id.bAll:
			stringCat = "All";
			break;
		case R.id.bFood:
			stringCat = "Food";
			break;
		case R.id.bItems:
			stringCat = "Items";
			break;
		case R.id.bTravel:
			stringCat = "Travel";
			break;
		case R.id.bPlaces:
			stringCat = "Places";
			break;
		case R.id.bAmenities:
			// The short strings "Amen" and "Emer" must match exactly the names ListMenu compares
			// against.
			stringCat = "Amen";
			break;
		case R.id.bEmergency:
			stringCat = "Emer";
			break;
		case R.id.bCustom:
			stringCat = "Custom";
			break;
		case R.id.bMisc:
			stringCat = "Misc";
			break;
		}
		openList.setClass(this, ListMenu.class);
		bundleCat.putString("key", stringCat);
		openList.putExtras(bundleCat);
		startActivity(openList);
	}

}
