/*
 * Keeps the favourites as a string array in the "ArrayLists" SharedPreferences file, stored as a
 * "favs_size" count plus one "favs_<i>" key per slot. The array is created with four slots on the
 * first add, and an empty string marks a free slot. AddToFavs fills the first free slot and
 * RemoveFromFavs blanks matches in place, so positions and size stay fixed. Every method reloads
 * from storage, so each sees what the last saveArray committed.
 */
package com.VellaRel.simply.translate;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class FavsPrefList {

	/**
	 * True while the new name has not yet been placed in a slot during AddToFavs.
	 */
	boolean checkInArray;
	String[] stringArray;

	public void AddToFavs(String favName, Context mContext) {
		checkInArray = true;
		// loads array and if there are more than 3 registers full message
		int count = 0;
		
		String[] stringArray = loadArray("favs", mContext);

		// Example: stored {"Apple","","",""} plus "Bread" fills slot 1 and saves
		// {"Apple","Bread","",""}. When all four slots are filled, count reaches 4 with the flag
		// still true and the full message shows. No duplicate check is made here.
		if (stringArray.length > 0) {
			for (String s : stringArray) {
				if (s.contentEquals("") && checkInArray != false) {

					stringArray[count] = favName;
					saveArray(stringArray, "favs", mContext);
					checkInArray = false;
					Toast.makeText(mContext, favName + " Added To Fav's",
							Toast.LENGTH_SHORT).show();
				}
				count++;

				if (count == 4 && checkInArray == true) {
					Toast.makeText(mContext,
							"Fav's Are Full\nRemove a Fav(s) Before Adding "
									+ favName + ".", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			// Nothing is saved yet, so loadArray returned an empty array; a fresh four-slot array
			// is created with the name in slot 0.
			String[] newArray = new String[] { "", "", "", "" };
			newArray[0] = favName;
			Toast.makeText(mContext, favName + " Added To Fav's",
					Toast.LENGTH_SHORT).show();
			saveArray(newArray, "favs", mContext);

		}
	}

	public boolean CheckIfInArray(String checkName, Context mContext) {

		Boolean checkFlag = false;
		stringArray = loadArray("favs", mContext);
		if (stringArray.length > 0) {
			for (int i = 0; i < stringArray.length; i++) {
				// Scans every slot; an empty array or no match gives false.
				if (checkName.contentEquals(stringArray[i])) {					
					checkFlag = true;
				}
			}
		}
		return checkFlag;
	}

	public void RemoveFromFavs(String removeName, Context mContext) {
		stringArray = loadArray("favs", mContext);
		List<String> list = new ArrayList<String>();

		for (String s : stringArray) {
			if (!s.equals(removeName)) {
				list.add(s);
			} else {
				if (s.equals(removeName)) {

					Log.d("Removing", s);
					// A blank replaces the match instead of dropping it, which keeps four slots so
					// AddToFavs can reuse this one.
					list.add("");
					Toast.makeText(mContext, removeName + " Removed From Fav's",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		stringArray = list.toArray(new String[list.size()]);

		saveArray(stringArray, "favs", mContext);
		stringArray = new String[4];
	}

	public boolean saveArray(String[] array, String arrayName, Context mContext) {

		SharedPreferences prefs = mContext.getSharedPreferences("ArrayLists",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// The size is written along with the elements so loadArray knows how many indexed keys to
		// read; keys past that size are ignored on load.
		editor.putInt(arrayName + "_size", array.length);

		for (int i = 0; i < array.length; i++) {
			editor.putString(arrayName + "_" + i, array[i]);

		}
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}

	public static String[] loadArray(String arrayName, Context mContext) {

		SharedPreferences prefs = mContext.getSharedPreferences("ArrayLists",
				Context.MODE_PRIVATE);
		// With nothing saved the size defaults to 0 and an empty array comes back, which AddToFavs
		// treats as first use.
		int size = prefs.getInt(arrayName + "_size", 0);
		String array[] = new String[size];
		for (int i = 0; i < size; i++) {
			array[i] = prefs.getString(arrayName + "_" + i, null);
		}

		return array;
	}
}
