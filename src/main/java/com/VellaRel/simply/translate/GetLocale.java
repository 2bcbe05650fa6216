/*
 * Turns the number stored as a string under a preference key in the default SharedPreferences into
 * a speech Locale; DisplayItem calls it with the "Locale" key.
 */
package com.VellaRel.simply.translate;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

public class GetLocale {

	private static SharedPreferences getPref;

	public static Locale GetLocale(Context c, String key) {

		getPref = PreferenceManager.getDefaultSharedPreferences(c);
		Locale returnThis = Locale.ENGLISH;

		// With no saved value the default "4" gives ENGLISH, and any number outside 1 to 12 also
		// stays ENGLISH; the stored string must parse as an integer.
		switch (Integer.parseInt(getPref.getString(key, "4"))) {
		case 1:
			returnThis = Locale.CANADA;
			break;
		case 2:
			returnThis = Locale.CANADA_FRENCH;
			break;
		case 3:
			returnThis = Locale.CHINESE;
			break;
		case 4:
			returnThis = Locale.ENGLISH;
			break;
		case 5:
			returnThis = Locale.FRENCH;
			break;
		case 6:
			returnThis = Locale.GERMAN;
			break;
		case 7:
			returnThis = Locale.ITALIAN;
			break;
		case 8:
			returnThis = Locale.JAPANESE;
			break;
		case 9:
			returnThis = Locale.KOREAN;
			break;
		case 10:
			returnThis = Locale.TAIWAN;
			break;
		case 11:
			returnThis = Locale.UK;
			break;
		case 12:
			returnThis = Locale.US;
			break;
		}

		return returnThis;
	}

	public static int GetSpinnerLocale(Context c, String key) {
		getPref = PreferenceManager.getDefaultSharedPreferences(c);
		// Returns the raw stored number with the same "4" default, without mapping it to a Locale.
		return Integer.parseInt(getPref.getString(key, "4"));
	}

}
