/*
 * Checks the push registration made on start. With a loopback backend, the app posts its name,
 * language, device id and regId once per app version, and stores the id in shared preferences.
 * Without a backend, the connect failure is logged and the menu still works.
 */
package com.obdavik.tech.shadow.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class CPushRegistrationTest extends CAppTestCase
{
	private static SharedPreferences registrations()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("Kids_Garden_reg_ids", Context.MODE_PRIVATE);
	}

	/** Waits, up to five seconds, for the registration id stored for this app version. */
	private static String awaitStoredId() throws InterruptedException
	{
		// Polls every 20 ms for up to 5000 ms; returns null if nothing is stored by then.
		for (int waited = 0; waited < 5000 && !registrations().contains("Kids_Garden_registration_ids_222"); waited += 20)
			Thread.sleep(20);
		return registrations().getString("Kids_Garden_registration_ids_222", null);
	}

	@Test
	public void theFirstStartRegistersOncePerAppVersionWithTheBackend() throws Exception
	{
		try (CLoopbackBackend backend = new CLoopbackBackend())
		{
			startMenu();
			List<CLoopbackBackend.Post> posts = backend.await(1);
			assertEquals(1, posts.size());
			CLoopbackBackend.Post registration = posts.get(0);
			assertEquals("/services/gcm_register.php", registration.path);
			assertEquals("Kids_Garden", registration.form.get("appName"));
			assertEquals("en", registration.form.get("language"));
			assertTrue(registration.form.containsKey("deviceId"));
			String id = registration.form.get("regId");
			assertFalse(id.isEmpty());
			// The stored id is the one posted, and the stored version is 1.
			assertEquals(id, awaitStoredId());
			assertEquals(1, registrations().getInt("appVersion", 0));

			// A second start of the same version does not register again.
			resetApp();
			// Points the proxy back at this backend before the next start.
			backend.proxyHere();
			startMenu();
			// No post is expected, so a fixed wait stands in for await; the count stays 1.
			Thread.sleep(500);
			assertEquals(1, backend.m_posts.size());

			// A new app version registers again.
			resetApp();
			backend.proxyHere();
			// Version code 2 differs from the stored 1, so the next start registers again.
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
			startMenu();
			assertEquals(2, backend.await(2).size());
			assertEquals("/services/gcm_register.php", backend.m_posts.get(1).path);
		}
	}

	@Test
	public void anUnreachableBackendIsLoggedAndTheAppGoesOn() throws Exception
	{
		CFindMyShadow menu = startMenu().get();
		// Nothing is stored, so the next start registers again.
		assertNull(awaitStoredId());
		boolean logged = false;
		// Any log line that starts with "Exception: " and mentions Connect counts.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			logged |= item.msg.startsWith("Exception: ") && item.msg.contains("Connect");
		assertTrue(logged);

		// The menu stays usable: the sections page opens.
		click(playButton(menu));
		assertNotNull(menu.findViewById(1));
	}
}
