package com.obdavik.tech.shadow.lib;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obdavik.tech.utils.CApplicationController;
import com.obdavik.tech.utils.CExamAudioPlayer;
import com.obdavik.tech.utils.CLanguageService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app in Robolectric for a test: fresh singletons, sound files that play, the raw ids of
 * the sounds the app played, a backend address that leads to this machine, and the taps, drags
 * and waits of a user.
 */
@RunWith(RobolectricTestRunner.class)
// The JVM's own TLS reaches the loopback backend; Robolectric's Conscrypt provider breaks it.
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class CAppTestCase
{
	private final List<Integer> m_sounds = new ArrayList<Integer>();

	@Before
	public void resetApp() throws Exception
	{
		setStatic(CApplicationController.class, "s_instance", null);
		setStatic(CLanguageService.class, "m_instance", null);
		CExamAudioPlayer.turnSoundOn();
		CMultiLevelsLessonData.setCurrentSectionType(CApplicationController.SectionType.UNKOWN_TYPE);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// A sound counts when the code that made its player has started it.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> new Handler(Looper.getMainLooper()).post(() -> {
			if (shadow.getState() == ShadowMediaPlayer.State.STARTED)
				m_sounds.add(shadow.getSourceResId());
		}));
		Thread.setDefaultUncaughtExceptionHandler(null);
		CLoopbackBackend.proxyToNowhere();
		// Animators end at once, as with animations off on a device: the clock moves only as the
		// test lets it.
		ValueAnimator.setDurationScale(0);
	}

	/** Raw resource ids of the sounds the app played, in order. */
	protected List<Integer> sounds()
	{
		return m_sounds;
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception
	{
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	protected static Object getField(Object owner, String name) throws Exception
	{
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	protected static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets the real clock move on, for the code that compares new Date()s. */
	protected static void tick() throws InterruptedException
	{
		Thread.sleep(3);
	}

	protected static void click(View view)
	{
		view.performClick();
		idle(0);
	}

	protected static ActivityController<CFindMyShadow> startMenu()
	{
		return Robolectric.buildActivity(CFindMyShadow.class).setup();
	}

	/** The activity that the given one started last, started for real. */
	protected static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** From the main menu, Play then the section's tile: the lesson it opens, in front. */
	protected static ActivityController<CShadowLesson> openSection(CFindMyShadow menu, int section)
	{
		click(playButton(menu));
		idle(1000);
		click(menu.findViewById(section));
		return follow(menu, CShadowLesson.class);
	}

	/** The main menu's Play button: the one that is not the title, settings or flag. */
	protected static View playButton(CFindMyShadow menu)
	{
		return ((ViewGroup) menu.findViewById(R.id.main_layout)).getChildAt(1);
	}

	protected static MotionEvent touch(int action, int[] point)
	{
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, point[0], point[1], 0);
	}

	protected static int[] centreOf(View view)
	{
		int[] place = new int[2];
		view.getLocationOnScreen(place);
		return new int[] { place[0] + view.getWidth() / 2, place[1] + view.getHeight() / 2 };
	}

	/** Every view under root of the given type, in drawing order. */
	protected static <T extends View> List<T> find(View root, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(find(((ViewGroup) root).getChildAt(i), type));
		}
		return found;
	}

	/** The resource that the drawable was made from, 0 for none. */
	protected static int resourceOf(Drawable drawable)
	{
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	protected static int rawId(String name)
	{
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "raw", RuntimeEnvironment.getApplication().getPackageName());
	}
}
