package com.obdavik.tech.shadow.lib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here, as the launcher does: the splash screen, then
 * the main menu that it starts. Prints the views on screen and saves a screenshot of the menu as
 * target/main-menu.png. Run it with the README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CAppStart
{
	@Test
	public void start() throws Exception
	{
		// The backend's fixed address leads to this machine, where nothing listens.
		CLoopbackBackend.proxyToNowhere();
		// The host's media: every sound file plays for 200 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		CSplashScreen splash = Robolectric.setupActivity(CSplashScreen.class);
		while (shadowOf(splash).peekNextStartedActivity() == null)
		{
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		}
		Intent next = shadowOf(splash).getNextStartedActivity();
		CFindMyShadow menu = Robolectric.buildActivity(CFindMyShadow.class, next).setup().get();
		View screen = menu.getWindow().getDecorView();
		print(screen, "");

		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/main-menu.png"))
		{
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/main-menu.png");
	}

	private static void print(View view, String indent)
	{
		int[] place = new int[2];
		view.getLocationOnScreen(place);
		// Ids set in code have no package byte and so no resource name.
		String id = view.getId() == View.NO_ID ? "-" : (view.getId() >>> 24) == 0 ? String.valueOf(view.getId())
				: view.getResources().getResourceEntryName(view.getId());
		System.out.println(indent + view.getClass().getSimpleName() + " id=" + id + " at " + place[0] + "," + place[1]
				+ " size " + view.getWidth() + "x" + view.getHeight() + (view.isShown() ? "" : " (hidden)"));
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
