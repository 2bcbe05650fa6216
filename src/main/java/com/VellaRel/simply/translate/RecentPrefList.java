/*
 * AddToRecent rebuilds the whole array on each call. The new name goes first, then the stored
 * entries without blanks and without that name. The result is padded with blanks up to ten and cut
 * to ten.
 */
package com.VellaRel.simply.translate;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last ten phrases opened, newest first, in the "recent" array of FavsPrefList's
 * preferences, with an empty string marking a free slot.
 */
public class RecentPrefList {

	static final int RECENT_SIZE = 10;

	public void AddToRecent(String recentName, Context mContext) {
		List<String> list = new ArrayList<String>();
		list.add(recentName);
		// A phrase already there moves to the front instead of standing twice.
		for (String s : FavsPrefList.loadArray("recent", mContext)) {
			if (!s.equals(recentName) && !s.equals("")) {
				list.add(s);
			}
		}
		while (list.size() < RECENT_SIZE) {
			list.add("");
		}
		// A new phrase added to a full list gives eleven entries. subList keeps the first ten, so
		// the oldest entry drops off.
		new FavsPrefList().saveArray(list.subList(0, RECENT_SIZE).toArray(new String[RECENT_SIZE]),
				"recent", mContext);
	}
}
