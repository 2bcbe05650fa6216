/*
 * Shows one phrase picked from a list. The name arrives as the "key" intent extra; it picks the
 * raw image resource, is recorded as recent, and can be toggled as a favourite through
 * FavsPrefList. A TextToSpeech engine is created in onStart and shut down in onStop. onInit sets
 * the engine's language from the saved "Locale" preference and, when voice data is missing, starts
 * a data check whose answer comes back through onActivityResult. When a network is up, choosing
 * another language in the spinner runs TranslateTask, whose result replaces translatedText, the
 * text the Talk button speaks, and the title.
 */
package com.VellaRel.simply.translate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.memetix.mst.language.Language;
import com.memetix.mst.translate.Translate;

public class DisplayItem extends Activity implements View.OnClickListener,
		TextToSpeech.OnInitListener {
	
	private static SharedPreferences getPref;

	private String itemImageName;
	private String imageName;
	private TextToSpeech tts;
	private Button TalkButton;
	private Button favButton;
	/**
	 * Text spoken by the Talk button and shown in the title; it starts as the untranslated name
	 * and is overwritten by TranslateTask, including with its failure message.
	 */
	private String translatedText;
	private ProgressDialog progressDialog;
	private Spinner TransLan;
	private Language[] languages = Language.values();
	/**
	 * Spinner position last acted on. 8 is "ENGLISH" in GetAllValues and is the starting
	 * selection, so a selection callback for that position does not start a translation.
	 */
	private int LastTranLan = 8;

	/**
	 * Request code that ties the voice-data check started in onInit to its answer in
	 * onActivityResult.
	 */
	public final int MY_DATA_CHECK_CODE = 0;

	FavsPrefList favList = new FavsPrefList();
	/**
	 * Mirrors whether itemImageName is stored in the favourites, so the Fav button knows whether a
	 * press adds or removes.
	 */
	Boolean Faved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.displayitem);

		// The launching intent must carry a "key" extra; FavsView and ListMenu both send the item
		// name this way.
		itemImageName = getIntent().getExtras().getString("key");
		translatedText = itemImageName;
		ImageView imgView = (ImageView) findViewById(R.id.ivDisplayItem);
		imageName = itemImageName;
		// The name is turned into a resource name, e.g. "Ice Cream (Soft)" becomes
		// "Ice_Cream__Soft_" after the four replacements and "ice_cream__soft_" once lowercased.
		imageName = imageName.replace(" ", "_");
		imageName = imageName.replace("(", "_");
		imageName = imageName.replace(")", "_");
		imageName = imageName.replace("-", "_");
		imgView.setImageResource(DisplayItem.getImageId(this, imageName.toLowerCase()));
		SaveRecent();
		TalkButton = (Button) findViewById(R.id.bTalk);
		favButton = (Button) findViewById(R.id.bFav);
		// Reads the favourite state from storage before any click, so the button starts with the
		// matching icon.
		if (favList.CheckIfInArray(itemImageName, this)) {
			favButton.setBackgroundResource(R.drawable.fav_icon_already);
			Faved = true;
		}

		TransLan = (Spinner) findViewById(R.id.sTranslateto);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, GetAllValues());
		TransLan.setAdapter(adapter);
		TransLan.setSelection(LastTranLan);

	}

	@Override
	protected void onStart() {
		super.onStart();
		setTitle(itemImageName);
		// A new engine is built on every start because onStop shuts the previous one down. onInit
		// runs once it is ready.
		tts = new TextToSpeech(this, // Context
				this // TextToSpeech.OnInitListener
		);
		TalkButton.setOnClickListener(this);
		favButton.setOnClickListener(this);

		// The spinner stays visible and gets a listener only when a network is connected at start;
		// otherwise it is hidden and no translation can be requested until the next start.
		if (isNetworkAvailable()) {
			TransLan.setVisibility(View.VISIBLE);
			TransLan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Translating only on a real change avoids a request for the position already
					// handled; LastTranLan is updated right after the task is queued.
					if (TransLan.getSelectedItemPosition() != LastTranLan) {
						new TranslateTask().execute();
						LastTranLan = TransLan.getSelectedItemPosition();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		} else {
			TransLan.setVisibility(View.INVISIBLE);
			Toast.makeText(
					this,
					"Text translation is not available until you have a internet connection.",
					Toast.LENGTH_LONG).show();
		}

	}

	// Stop speech when
	// activity is paused
	@Override
	protected void onPause() {
		if (tts != null) {
			tts.stop();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		imageName = null;
		super.onPause();
	}

	// Shutdown TTS when activity is stopped
	@Override
	protected void onStop() {
		if (tts != null) {
			tts.shutdown();
		}
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bFav:
			// AddToFavs can refuse when all four slots are taken, so the stored list is checked
			// again and the icon and flag change only if the name was really stored.
			if (!Faved) {
				favList.AddToFavs(itemImageName, this);
				if (favList.CheckIfInArray(itemImageName, this)) {
					favButton.setBackgroundResource(R.drawable.fav_icon_already);
					Faved = true;
				}
			} else {
				// Removal blanks every matching slot, so the flag can be reset without checking
				// again.
				favList.RemoveFromFavs(itemImageName, this);
				favButton.setBackgroundResource(R.drawable.fav_icon);
				Faved = false;
			}
			break;
		case R.id.bTalk:
			speakOut(translatedText);
			break;
		}

	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {

			// The speech language comes from the "Locale" preference via GetLocale, separately
			// from the translation language chosen in the spinner.
			int result = tts.setLanguage(GetLocale
					.GetLocale(this, "Locale"));
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				// Language data is missing or the language is not supported.
				Log.e("TTS", "This Language is not supported.");
				Intent checkIntent = new Intent();
				checkIntent
						.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
				// Starts the engine's voice-data check; its outcome arrives in onActivityResult
				// under MY_DATA_CHECK_CODE.
				startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);
			}

		} else {
			// Initialization failed.
			Log.e("TTS", "Initialization Failed!.");
		}
	}

	private void speakOut(String Text) {
		tts.speak(Text, TextToSpeech.QUEUE_FLUSH, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == MY_DATA_CHECK_CODE) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// success, replace the TTS instance
				tts.shutdown();
				tts = new TextToSpeech(this, this);
			} else {
				// missing data, install it
				Intent installIntent = new Intent();
				installIntent
						.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
			}
		}
	}

	public String translateText(String text) throws Exception {

		// Set the Client ID / Secret
		Translate.setClientId("YOUR_CLIENT_ID");
		Translate
				.setClientSecret("YOUR_CLIENT_SECRET");

		// Translate the text to desired language
		return Translate.execute(itemImageName,
				Language.ENGLISH, languages[TransLan.getSelectedItemPosition()+1]);

	}

	public String[] GetAllValues() {

		// The order here defines the spinner positions that LastTranLan and translateText index
		// by.
		String[] lan = {"ARABIC","BULGARIAN","CATALAN","CHINESE_SIMPLIFIED","CHINESE_TRADITIONAL","CZECH","DANISH",
				"DUTCH","ENGLISH","ESTONIAN","FINNISH","FRENCH","GERMAN","GREEK","HAITIAN_CREOLE","HEBREW","HINDI","HMONG_DAW",
				"HUNGARIAN","INDONESIAN","ITALIAN","JAPANESE","KOREAN","LATVIAN","LITHUANIAN","MALAY","NORWEGIAN","PERSIAN",
				"POLISH","PORTUGUESE","ROMANIAN","RUSSIAN","SLOVAK","SLOVENIAN","SPANISH","SWEDISH","THAI","TURKISH","UKRAINIAN",
				"URDU","VIETNAMESE"};
		return lan;
	}

	// get ID of the image you want.
	public static int getImageId(Context context, String imageName) {
		// Looks the name up as a raw resource in this app's package; getIdentifier returns 0 when
		// nothing matches.
		return context.getResources().getIdentifier("raw/" + imageName, null,
				context.getPackageName());

	}

	class TranslateTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled by the user; it is closed in onPostExecute or by
			// onPause.
			progressDialog = ProgressDialog.show(DisplayItem.this,
					"Getting Translation.", "", false, false);

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread. Any failure, including a network error, becomes the text
			// "Unable to translate", which is then shown and spoken like a translation.
			try {
				translatedText = translateText(itemImageName);
			} catch (Exception e) {
				translatedText = "Unable to translate";
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// onPostExecute runs on the UI thread, so the toast and the title can be updated here.
			Toast.makeText(DisplayItem.this, translatedText, Toast.LENGTH_LONG)
					.show();
			setTitle(translatedText);
			super.onPostExecute(result);
		}
	}// END Asynctask

	private void SaveRecent() {
		RecentPrefList prefList = new RecentPrefList();
		prefList.AddToRecent(itemImageName, this);

	}
	
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // True only when an active network exists and reports itself connected; with no active
	    // network the info is null and the result is false.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	
}
