/*
 * Holds Robolectric shadows as static nested classes, each marked @Implements for one framework
 * class. The three tab shadows declare no @Implementation methods. The fourth replaces one static
 * method of a class outside the public SDK.
 */
package com.VellaRel.simply.translate;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of the tab classes only record Intents; these empty ones let the
 * framework's tab code run, so that each tab starts its activity.
 */
public class RealTabShadows {

	@Implements(TabActivity.class)
	public static class Activity extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	/**
	 * This always answers false, so no Intent a tab starts is treated as one for the SDK sandbox.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SdkSandboxActivityAuthority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
