/*
 * Robolectric tests of online translation on DisplayItem, run against a local TranslatorService
 * reached through the JVM's proxy properties. The server starts once and stays up for the later
 * tests. Before each test, the http and https proxies point at its port, and
 * failedCallGivesUnableToTranslate redirects them to a closed port. The translate helper picks a
 * spinner position and polls until the screen title changes.
 */
package com.VellaRel.simply.translate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import standin.TranslatorService;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

	/** One stand-in for the run: the library keeps the token it was given. */
	static TranslatorService service;

	@Before
	public void startStandIn() throws Exception {
		if (service == null) {
			service = new TranslatorService(System.getProperty("standin.keystore"),
					System.getProperty("standin.password"));
		}
		// This is set again before every test because failedCallGivesUnableToTranslate points the
		// proxies at a closed port.
		proxyTo(service.getPort());
	}

	static void proxyTo(int port) {
		for (String scheme : new String[] { "http", "https" }) {
			// URL connections in the JVM read these properties, so HTTPS calls arrive as CONNECT
			// requests through this port.
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(port));
		}
	}

	/** Chooses a language in the spinner and waits for the background translation's result. */
	static String translate(DisplayItem item, int position) throws InterruptedException {
		String before = item.getTitle().toString();
		((Spinner) item.findViewById(R.id.sTranslateto)).setSelection(position);
		// Polls up to 500 times, about ten seconds in all. idle() runs the translation's result
		// once it has been posted to the main looper.
		for (int i = 0; i < 500 && item.getTitle().toString().equals(before); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// The same text must also have been shown as a toast.
		assertEquals(item.getTitle().toString(), ShadowToast.getTextOfLatestToast());
		return item.getTitle().toString();
	}

	@Test
	public void chosenLanguageTranslatesThePhraseAndTalkSpeaksIt() throws Exception {
		DisplayItem item = DisplayItemTest.open("Apple Juice");
		// Position 11 gives French and 12 gives German, as the "[to] text" reply shows.
		assertEquals("[fr] Apple Juice", translate(item, 11));
		assertEquals("[de] Apple Juice", translate(item, 12));
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		item.findViewById(R.id.bTalk).performClick();
		// Talk speaks the translated title, not the original phrase.
		assertEquals("[de] Apple Juice", shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void failedCallGivesUnableToTranslate() throws Exception {
		int closed;
		// Port 0 asks for a free port. Once the socket closes, nothing listens there.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		proxyTo(closed);
		assertEquals("Unable to translate", translate(DisplayItemTest.open("Apple"), 11));
	}

	@Test
	public void offlineHidesTheSpinner() {
		Context context = MainViewTest.start();
		// A null active network means offline. It is set before the screen is opened, since the
		// assertions run right after opening.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		DisplayItem item = DisplayItemTest.open("Apple");
		assertEquals(View.INVISIBLE, item.findViewById(R.id.sTranslateto).getVisibility());
		assertEquals("Text translation is not available until you have a internet connection.",
				ShadowToast.getTextOfLatestToast());
	}
}
