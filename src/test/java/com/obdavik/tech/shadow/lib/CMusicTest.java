/*
 * Checks that the background music service follows the menu and lesson activities and the music
 * switch. Robolectric only records service starts and stops, so hostMusic acts as the host: it
 * builds the service on the first start intent, hands each intent to onStartCommand, and destroys
 * the service after any stop. musicPlays runs that step, then reads the service's private player.
 */
package com.obdavik.tech.shadow.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

public class CMusicTest extends CAppTestCase
{
	/**
	 * Null while no service is alive; hostMusic both creates it and clears it.
	 */
	private ServiceController<CShadowBackgroundMusicService> m_music;

	/** The host's part: starts, commands and stops the music service as the app asks. */
	private void hostMusic()
	{
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		// Drains the started-service queue in order, so every command the app sent since the last
		// check runs.
		for (Intent intent = application.getNextStartedService(); intent != null; intent = application.getNextStartedService())
		{
			if (m_music == null)
				m_music = Robolectric.buildService(CShadowBackgroundMusicService.class, intent).create();
			m_music.withIntent(intent).startCommand(0, 0);
		}
		// Starts are handled before stops, so a batch that holds both ends with no service.
		boolean stopped = false;
		while (application.getNextStoppedService() != null)
			stopped = true;
		if (stopped && m_music != null)
		{
			m_music.destroy();
			m_music = null;
		}
	}

	private boolean musicPlays() throws Exception
	{
		hostMusic();
		// False when there is no service; otherwise, whether its player is playing.
		return m_music != null && ((MediaPlayer) getField(m_music.get(), "m_player")).isPlaying();
	}

	@Test
	public void musicPlaysFromTheMenuIntoALessonThenPausesAndStopsWhenTheAppIsLeft() throws Exception
	{
		ActivityController<CFindMyShadow> menu = startMenu();
		assertTrue(musicPlays());

		click(playButton(menu.get()));
		click(menu.get().findViewById(1));
		menu.pause().stop();
		assertTrue(musicPlays());
		ActivityController<CShadowLesson> lesson = follow(menu.get(), CShadowLesson.class);
		assertTrue(musicPlays());

		// Back from the lesson to the menu.
		lesson.pause();
		// The lesson pauses before the menu resumes, and stops only afterwards, as when going
		// back; the music must not drop in between.
		menu.restart().start().resume();
		lesson.stop().destroy();
		assertTrue(musicPlays());

		// Home: the music pauses, then stops.
		menu.pause();
		// A pause silences the music but keeps the service; a stop then destroys it.
		assertFalse(musicPlays());
		assertNotNull(m_music);
		menu.stop();
		assertFalse(musicPlays());
		assertNull(m_music);

		menu.restart().start().resume();
		assertTrue(musicPlays());
	}

	@Test
	public void theMusicSwitchStopsAndRestartsItIsKeptAcrossARestartAndOffSilencesTheLessons() throws Exception
	{
		CFindMyShadow menu = startMenu().get();
		click(menu.findViewById(12));
		ViewGroup settings = menu.findViewById(R.id.main_layout);
		// Child 1 is the music switch: off destroys the service, on plays again, and off stops it
		// once more.
		click(settings.getChildAt(1));
		assertFalse(musicPlays());
		assertNull(m_music);
		click(settings.getChildAt(1));
		assertTrue(musicPlays());
		click(settings.getChildAt(1));
		assertFalse(musicPlays());

		resetApp();
		ActivityController<CFindMyShadow> restarted = startMenu();
		// Music off is stored, so after the restart neither the menu nor a lesson in section 2
		// plays.
		assertFalse(musicPlays());
		click(playButton(restarted.get()));
		click(restarted.get().findViewById(2));
		restarted.pause().stop();
		follow(restarted.get(), CShadowLesson.class);
		assertFalse(musicPlays());
	}
}
