package com.obdavik.tech.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.android.vending.billing.InAppBilling;
import com.obdavik.tech.shadow.lib.CShadowBackgroundMusicService;
import com.obdavik.tech.shadow.lib.CShadowBackgroundMusicServiceFull;

import java.util.Locale;

/**
 * The app's one controller: question progress, settings, the full version, background music,
 * push registration and store links. What it records is saved in SharedPreferences, so it
 * survives a restart.
 */
public class CApplicationController
{
	public enum SectionType {
		ANIMALS_WORLD,
		FRUITS_VEG,
		ABC_MATH,
		TRANSPORT,
		KIDS_IN_MOTION,
		UNKOWN_TYPE
	}

	private static final String PREFERENCES = "shadow_controller";
	private static final String FULL_VERSION = "full_version";
	private static final String MUSIC = "music";
	private static final String SHADOWPRO = "obdavik.tech.shadow.full";
	private static final String AMAZON_APPSTORE = "com.amazon.venezia";
	private static final int BILLING_REQUEST_CODE = 10001;
	/**
	 * Questions past this number in a level are for purchase until the full version is bought; the
	 * default that CMultiLevelsLessonData states.
	 */
	private static final int FREE_LEVEL_QUESTIONS = 6;

	private static CApplicationController s_instance = null;

	private Context m_context;
	private SharedPreferences m_preferences;
	private InAppBilling m_billing = new InAppBilling();
	private GcmNotificationService m_gcmNotificationService;

	private CApplicationController(Context context)
	{
		m_context = context;
		m_preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * One controller for the app; it holds the application context.
	 */
	public static CApplicationController instance(Activity activity)
	{
		if (s_instance == null)
			s_instance = new CApplicationController(activity.getApplicationContext());

		return s_instance;
	}

	private String getQuestionKey(SectionType type, int level, int question)
	{
		return "question_" + type + "_" + level + "_" + question;
	}

	private boolean isLanguage(String language)
	{
		return m_context.getResources().getConfiguration().locale.getLanguage().equals(language);
	}

	private void save(String key, boolean value)
	{
		m_preferences.edit().putBoolean(key, value).commit();
	}

	/**
	 * Play and pause go to the music service as commands; stopping the service stops the music.
	 */
	private Intent getMusicServiceIntent()
	{
		// The same choice as CFindMyShadow.onStart makes.
		boolean isFull = m_context.getPackageName().contains(".full");
		return new Intent(m_context, isFull ? CShadowBackgroundMusicServiceFull.class : CShadowBackgroundMusicService.class);
	}

	public void closeQuestion(SectionType type, int level, int question)
	{
		m_preferences.edit().remove(getQuestionKey(type, level, question)).commit();
	}

	public void createGcmNotificationService(String appName, Activity context, String senderId)
	{
		m_gcmNotificationService = new GcmNotificationService(appName, context, senderId);
	}

	public void disableShowApplicationAdd(String appId)
	{
		save("no_ad_" + appId, true);
	}

	public void finishLesson(SectionType type)
	{
		save("lesson_" + type, true);
	}

	public void finishLevel(SectionType type, int level)
	{
		save("level_" + type + "_" + level, true);
	}

	/**
	 * Marks the question solved, with its score.
	 */
	public void finishQuestion(SectionType type, int level, int question, int score)
	{
		m_preferences.edit().putInt(getQuestionKey(type, level, question), score).commit();
	}

	/**
	 * How many sections' lessons were finished.
	 */
	public int getFinishedLessonsNumber()
	{
		int finished = 0;
		for (SectionType type : SectionType.values())
		{
			if (m_preferences.getBoolean("lesson_" + type, false))
				finished++;
		}
		return finished;
	}

	public String getFlurryKey()
	{
		return "YOUR_FLURRY_API_KEY";
	}

	/**
	 * The section's name in the analytics events.
	 */
	public String getSectionName(SectionType type)
	{
		return type.name().toLowerCase(Locale.US);
	}

	public void handleBillingActivityResult(int requestCode, int resultCode, Intent data)
	{
		m_billing.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * True when the Amazon Appstore installed the app.
	 */
	public boolean isAmazonStore()
	{
		return AMAZON_APPSTORE.equals(m_context.getPackageManager().getInstallerPackageName(m_context.getPackageName()));
	}

	public boolean isArabic()
	{
		return isLanguage("ar");
	}

	public boolean isDutch()
	{
		return isLanguage("nl");
	}

	public boolean isFrench()
	{
		return isLanguage("fr");
	}

	/**
	 * True only once the store reported the full version bought.
	 */
	public boolean isFullVersion()
	{
		return m_preferences.getBoolean(FULL_VERSION, false);
	}

	public boolean isGerman()
	{
		return isLanguage("de");
	}

	public boolean isItalian()
	{
		return isLanguage("it");
	}

	public boolean isMusicEnabled()
	{
		return m_preferences.getBoolean(MUSIC, true);
	}

	public boolean isMusicOn()
	{
		return isMusicEnabled();
	}

	/**
	 * A question counts as open once it is solved, until closeQuestion closes it again.
	 */
	public boolean isOpenQuestion(SectionType type, int level, int question)
	{
		return m_preferences.contains(getQuestionKey(type, level, question));
	}

	public boolean isPolish()
	{
		return isLanguage("pl");
	}

	public boolean isPortuguese()
	{
		return isLanguage("pt");
	}

	public boolean isProVersion()
	{
		return m_context.getPackageName().equals(SHADOWPRO);
	}

	public boolean isQuestionForPurchase(SectionType type, int level, int question)
	{
		return !isFullVersion() && question > FREE_LEVEL_QUESTIONS;
	}

	public boolean isQuestionTimerEnabled()
	{
		return m_preferences.getBoolean("question_timer", false);
	}

	public boolean isRussian()
	{
		return isLanguage("ru");
	}

	public boolean isSpanish()
	{
		return isLanguage("es");
	}

	public boolean isTurkish()
	{
		return isLanguage("tr");
	}

	public boolean isUSAEnglish()
	{
		return isLanguage("en") && m_context.getResources().getConfiguration().locale.getCountry().equals("US");
	}

	public void markEggClicked()
	{
		save("egg_clicked", true);
	}

	public void pauseMusic()
	{
		m_context.startService(getMusicServiceIntent().setAction(CShadowBackgroundMusicService.ACTION_PAUSE));
	}

	/**
	 * Starts the store's purchase of the full version; only a paid answer makes it the full version,
	 * and the purchase is then reported to the backend too.
	 */
	public void purchaseFullVersion(Activity activity)
	{
		m_billing.launchPurchaseFlow(activity, FULL_VERSION, BILLING_REQUEST_CODE, new InAppBilling.OnPurchaseFinishedListener() {
			public void onPurchaseFinished(String itemId, boolean purchased)
			{
				if (purchased)
				{
					save(FULL_VERSION, true);
					if (m_gcmNotificationService != null)
						m_gcmNotificationService.registerPurchase(itemId);
				}
			}
		});
	}

	public void registerGcmServiceIfNeeded()
	{
		m_gcmNotificationService.registerIfNeeded();
	}

	public void setAllOpenedQuestionsFinished(SectionType type)
	{
		save("all_opened_finished_" + type, true);
	}

	public boolean shallShowApplicationAdd(String appId)
	{
		return !m_preferences.getBoolean("no_ad_" + appId, false);
	}

	public void showAppAtMarket(Activity activity, String appId)
	{
		if (isAmazonStore()){
			final String appPackageName = appId;

			Uri uri = Uri.parse("amzn://apps/android?p=" + appPackageName);
			Intent goAmazonAppStore = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(goAmazonAppStore);
		}
		else { //Google Play
			final String appPackageName = appId;
			try {
			    // The market: scheme needs a store app. Without one, the web listing is opened
			    // instead.
			    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
			} catch (ActivityNotFoundException anfe) {
			    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
			}
		}
	}

	public void startSection(SectionType type)
	{
		save("section_started_" + type, true);
	}

	public void stopMusic()
	{
		m_context.stopService(getMusicServiceIntent());
	}

	public void turnMusicOff()
	{
		save(MUSIC, false);
		stopMusic();
	}

	/**
	 * Plays the music; saveSwitch also saves the music switch on.
	 */
	public void turnMusicOn(boolean saveSwitch)
	{
		if (saveSwitch)
			save(MUSIC, true);
		m_context.startService(getMusicServiceIntent().setAction(CShadowBackgroundMusicService.ACTION_PLAY));
	}

	public void turnQuestionTimer(boolean on)
	{
		save("question_timer", on);
	}

	public boolean wasEggClicked()
	{
		return m_preferences.getBoolean("egg_clicked", false);
	}

	public boolean wasSectionStarted(SectionType type)
	{
		return m_preferences.getBoolean("section_started_" + type, false);
	}
}
