/*
 * The order of the addTab calls fixes the tab indices: 0 is Home, 1 is Recent and 2 is Favs. The
 * first tab added is the one shown at start. The menu code handles only the preferences item and
 * leaves any other to the superclass.
 */
package com.VellaRel.simply.translate;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

/**
 * The launcher: three tabs, Home, Recent and Favs, each showing its activity, and an options menu
 * that opens the preferences.
 */
public class MainView extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("Home").setIndicator("Home")
				.setContent(new Intent(this, HomeView.class)));
		tabHost.addTab(tabHost.newTabSpec("Recent").setIndicator("Recent")
				.setContent(new Intent(this, RecentView.class)));
		tabHost.addTab(tabHost.newTabSpec("Favs").setIndicator("Favs")
				.setContent(new Intent(this, FavsView.class)));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home_menu, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.Mpreferences) {
			startActivity(new Intent(this, PrefsView.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
