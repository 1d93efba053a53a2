/*
 * Plays the exam screen's sound effects and spoken feedback clips through Android MediaPlayer.
 * Most play methods pass a fixed raw resource id, or an id looked up through CLanguageService for
 * the current language, to playRawAudioFile. That method creates a player for the clip, starts it
 * and releases it when the clip ends. The sound-off flag and the last created player are static,
 * so every instance shares them and turnSoundOff and turnSoundOn act globally. playRawAudioFiles
 * plays clips one after another with a pause between them, and the forced path plays even while
 * sound is off.
 */
package com.obdavik.tech.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.obdavik.tech.shadow.lib.R;

public class CExamAudioPlayer
{
	/**
	 * A single generator is shared by all instances. rand returns an index from 0 to length - 1
	 * inclusive, so any name in the lists below can be picked.
	 */
	private static CRandomService s_RandomService = new CRandomService();
	/**
	 * Holds only the most recently created player; each playRawAudioFile call overwrites it.
	 */
	private static MediaPlayer m_mediaPlayer = null;
	private static boolean s_soundIsTurnedOff = false;
	
	private CLanguageService m_languageService;
	private Context m_context;
	/**
	 * These are root names only: getLanguageAudio appends the current language's suffix before the
	 * raw resource is looked up.
	 */
	private String m_correctAnswerAudioFiles[] = { 	"well_done",
													"awesome",
													"excellent", 
													"great", 
													"fantastic", 
													"super_v", 
													"correct", 
													"remarkable", 
													"marvelous"
												 };
	private String m_incorrectAnswerAudioFiles[] = { "not_like_this", "no_no_no", "try_again", "try_once_more" };

	public CExamAudioPlayer(Activity activity)
	{
		m_context = activity;
		m_languageService = CLanguageService.instance(activity);
	}
	
	/**
	 * Skips the sound-off check of playRawAudioFile, so the clip plays even after turnSoundOff;
	 * the player releases itself when the clip ends.
	 */
	private MediaPlayer forcedPlayRawAudioFile(Integer rawAudioFile)
	{
		MediaPlayer player = MediaPlayer.create(m_context, rawAudioFile);
		player.start();
		
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
            	mp.reset();
            	mp.release();
            }
        });
		
		return player;
    }
	
	public static boolean isSoundOn()
	{
		return !s_soundIsTurnedOff;
	}
	
	/**
	 * Example: an index of 2 picks "excellent", which becomes that word plus the current language
	 * suffix before the lookup.
	 */
	private Integer randomlySelectCorrectAnswerFile()
	{
		int randomIndex = s_RandomService.rand(0, m_correctAnswerAudioFiles.length - 1);
		randomIndex = Math.abs(randomIndex);
		
		Integer correctAnswerFile = getLanguageAudio(m_correctAnswerAudioFiles[randomIndex]);
		
		return correctAnswerFile;
	}
	
	private Integer randomlySelectIncorrectAnswerFile()
	{
		int randomIndex = s_RandomService.rand(0, m_incorrectAnswerAudioFiles.length - 1);
		randomIndex = Math.abs(randomIndex);
		
		Integer incorrectAnswerFile = getLanguageAudio(m_incorrectAnswerAudioFiles[randomIndex]);
		return incorrectAnswerFile;
	}
	
	public static void turnSoundOff()
	{
	    s_soundIsTurnedOff = true;
	}
	
	public static void turnSoundOn()
	{
        s_soundIsTurnedOff = false;
	}
	
	public MediaPlayer forcedPlayClickExit()
	{
		return forcedPlayRawAudioFile(R.raw.button_click_5);
	}
	
    Integer getLanguageAudio(String audioName)
    {
        return m_languageService.getAudioResourceId(audioName);
    }
    
	/**
	 * Returns the duration in milliseconds by creating a throwaway player and releasing it at
	 * once, without playing anything; returns 0 when the player cannot be created.
	 */
	public long getRawFileLength(Integer rawAudioFile)
    {
        long length = 0;
        MediaPlayer player = MediaPlayer.create(m_context, rawAudioFile);
        if (player != null)
        {
            length = player.getDuration();
            player.release();
        }
        return length;
    }
	
	public MediaPlayer playBeep()
	{
		// The volume is set after the clip has started, to 5 percent on both channels; a null
		// player, returned when sound is off or the clip fails, is passed back unchanged.
		MediaPlayer player = playRawAudioFile(R.raw.beep_04);
		if (player != null)
		    player.setVolume(0.05f, 0.05f);
		return player;
	}
	
	public MediaPlayer playCardFlip()
	{
		return playRawAudioFile(R.raw.camera_shutter_take_picture_03);
	}
	
	public MediaPlayer playClickExit()
	{
		return playRawAudioFile(R.raw.button_click_5);
	}
	
	public MediaPlayer playClickQuestionIcon()
	{
		return playRawAudioFile(R.raw.button_click_1);
	}
	
	public MediaPlayer playClickSectionIcon()
	{
		return playRawAudioFile(R.raw.button_click_2);
	}
	
	public MediaPlayer playCongrats()
	{
		return playRawAudioFile(getLanguageAudio("congrats"));
	}

	public MediaPlayer playCorrectAnswer()
	{
		return playRawAudioFile(randomlySelectCorrectAnswerFile());
	}
	
	public MediaPlayer playCorrectDrop()
	{
		return playRawAudioFile(R.raw.correct_drop);
	}
	
	public MediaPlayer playFinishSectionApplause()
	{
		return playRawAudioFile(R.raw.applause1);
	}
	
	public MediaPlayer playFirstQuestionStart()
	{
		return playRawAudioFile(R.raw.bell_01);
	}
	
	public MediaPlayer playIncorrectAnswer()
	{
		return playRawAudioFile(randomlySelectIncorrectAnswerFile());
	}
	
	public MediaPlayer playIncorrectBeep()
	{
		return playRawAudioFile(R.raw.cartoon_sounds_bong_spring_01);
	}
	
	public MediaPlayer playRawAudioFile(final Integer rawAudioFile)
	{
	    MediaPlayer player = null;
	    // An id of 0 is what a failed resource-name lookup returns, so a missing language clip
	    // stays silent and the method returns null.
	    if ( !s_soundIsTurnedOff && rawAudioFile != 0 )
	    {
    	    m_mediaPlayer = MediaPlayer.create(m_context, rawAudioFile);
    	    if ( m_mediaPlayer != null )
    	    {
                m_mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                {
                    @Override
                    public void onPrepared(MediaPlayer mp)
                    {
                        mp.start();
                    }
                });
    
                m_mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    public void onCompletion(MediaPlayer mp)
                    {
                    	if ( mp != null )
                    	{
                            mp.reset();
                            mp.release(); // Release the resources
                    	}
                    }
                });
                // create() has already prepared the player, so the prepared listener above does
                // not fire: the clip starts here.
                m_mediaPlayer.start();
    	        
                player = m_mediaPlayer;
    	    }
	    }
        return player;
	}
	
	/**
	 * Plays the clips in order with waitPeriodInMSeconds of silence between them. Example: for [a,
	 * b, c] with 500, a plays, b starts 500 ms after a ends, and so on. Each step recurses on a
	 * copy without the first element, and the isSoundOn check stops the rest of the chain if sound
	 * is turned off.
	 */
	public void playRawAudioFiles(final Integer[] rawAudioFiles, final long waitPeriodInMSeconds)
	{
		if ( rawAudioFiles.length == 0 || !isSoundOn() )
			return;

		final MediaPlayer mediaPlayer = playRawAudioFile(rawAudioFiles[0]);
		
		if (rawAudioFiles.length == 1)
			return;
		
		final Integer[] rest = new Integer[rawAudioFiles.length - 1];
		for ( int i = 1; i < rawAudioFiles.length; i++ )
		{
			rest[i-1] = rawAudioFiles[i];
		}
		// A clip that does not play is skipped, and the rest follow at once.
		if (mediaPlayer == null)
		{
			playRawAudioFiles(rest, waitPeriodInMSeconds);
			return;
		}

	    // This listener replaces the release listener set in playRawAudioFile, so it must still
	    // reset and release the player before scheduling the next clip.
	    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            public void onCompletion(MediaPlayer mp)
            {
            	if ( mp != null )
            	{
                mp.reset();
                mp.release(); // Release the resources
    			// A Handler created without a looper argument is bound to the looper of the thread
    			// running this callback, and the next step is posted there after the delay.
    			Handler handler = new Handler();
    			handler.postDelayed(new Runnable() {
    				@Override
    				public void run() {
    					playRawAudioFiles(rest, waitPeriodInMSeconds);
    				}
    			}, waitPeriodInMSeconds);
            	}
            }
        });
	}
	
	public MediaPlayer playRotateSectionIcon()
	{
		return playRawAudioFile(R.raw.button_click_4);
	}
	
	public MediaPlayer playSimpleClickSound()
	{
		return playRawAudioFile(R.raw.button_click_1);
	}
	
	public MediaPlayer playTimeOutAlarm()
	{
		return playRawAudioFile(R.raw.time_out_alarm);
	}
}
