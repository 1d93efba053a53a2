/*
 * Keeps the current language as a flag drawable id and maps it to a file-name suffix, which
 * selects language-specific raw audio and drawable resources. m_flagIcons and m_flagSuffixes are
 * parallel arrays: getFlagIndex finds the flag's position, and the suffix at that position is
 * appended to a root name. One shared instance is created on first use, starting from the language
 * the application controller reports. changeToNextLanguage cycles through the flags in array
 * order.
 */
package com.obdavik.tech.utils;

import android.app.Activity;
import android.content.Context;

import com.obdavik.tech.shadow.lib.R;

public class CLanguageService 
{
	private static CLanguageService m_instance = null;
	private CApplicationController m_applicationController;
	private Context m_context;
	/**
	 * Must keep the same order and length as m_flagSuffixes, because both arrays are read at the
	 * same position.
	 */
	private Integer m_flagIcons[] = { 	R.drawable.flag_en_gb,
										R.drawable.flag_en,
										R.drawable.flag_de, 
										R.drawable.flag_es, 
										R.drawable.flag_ru, 
										R.drawable.flag_fr, 
										R.drawable.flag_it,
										R.drawable.flag_tr,
										R.drawable.flag_pt,
										R.drawable.flag_ar,
										R.drawable.flag_nl,
										R.drawable.flag_pl
									};
	/**
	 * US English has an empty suffix, so its files use the bare root name.
	 */
	private String m_flagSuffixes[] = { "_en_gb", 
										"", 
										"_de", 
										"_es", 
										"_ru", 
										"_fr", 
										"_it",
										"_tr",
										"_pt",
										"_ar",
										"_nl",
										"_pl"
									  };
	private Integer m_currentFlag;
	
	private CLanguageService(Activity activity)
	{
		m_context = activity.getApplicationContext();
		m_applicationController = CApplicationController.instance(activity);
		m_currentFlag = getDefaultLanguageIcon();
	}
	
	public static Integer getAudioResourceId(Context context, String fileName)
	{		
		Integer id = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
		return id;
	}
	
	private Integer getDefaultLanguageIcon()
	{
		Integer languageIndex;
		
		// The first matching check wins; if none matches, British English is the default.
		if ( m_applicationController.isFrench() )
			languageIndex = R.drawable.flag_fr;
		else if ( m_applicationController.isGerman() )
			languageIndex = R.drawable.flag_de;
		else if ( m_applicationController.isItalian() )
			languageIndex = R.drawable.flag_it;
		else if ( m_applicationController.isTurkish() )
			languageIndex = R.drawable.flag_tr;
		else if ( m_applicationController.isPortuguese() )
			languageIndex = R.drawable.flag_pt;
		else if ( m_applicationController.isSpanish() )
			languageIndex = R.drawable.flag_es;
		else if ( m_applicationController.isArabic() )
			languageIndex = R.drawable.flag_ar;
		else if ( m_applicationController.isRussian() )
			languageIndex = R.drawable.flag_ru;
		else if ( m_applicationController.isDutch() )
			languageIndex = R.drawable.flag_nl;
		else if ( m_applicationController.isPolish() )
			languageIndex = R.drawable.flag_pl;
		else if ( m_applicationController.isUSAEnglish() )
			languageIndex = R.drawable.flag_en;
		else
			languageIndex = R.drawable.flag_en_gb;
		
		return languageIndex;
	}
	
	/**
	 * Returns 0, the British English position, when the id is not in the table, so an unknown flag
	 * gets the "_en_gb" suffix.
	 */
	private Integer getFlagIndex(Integer flagID)
	{
		Integer flagIndex = 0;
		for ( int i = 0; i<m_flagIcons.length; i++ )
		{
			if (m_flagIcons[i].equals(flagID))
			{
				flagIndex = i;
				break;
			}
		}
		
		return flagIndex;
	}
	
	/**
	 * The first Activity's application context is kept. Later calls ignore their argument.
	 */
	public static CLanguageService instance(Activity activity)
	{
		if ( m_instance == null )
			m_instance = new CLanguageService(activity);
		
		return m_instance;
	}
	
	public void changeToNextLanguage()
	{
		// Example: Polish, at index 11, becomes 12 % 12 = 0 and wraps back to British English.
		Integer nextFlagIndex = getFlagIndex(m_currentFlag);
		nextFlagIndex++;
		m_currentFlag = m_flagIcons[nextFlagIndex % m_flagIcons.length]; 
	}
	
	public Integer getAudioResourceId(String fileRootName)
	{		
		Integer flagIndex = getFlagIndex(m_currentFlag);
		// Example: "congrats" with German as the current language gives "congrats_de"; the lookup
		// returns 0 when no such raw file exists.
		String fileName = fileRootName + m_flagSuffixes[flagIndex];
		Integer id = getAudioResourceId(m_context, fileName);
		return id;
	}
	
	public Integer getCurrentLanguageFlagIcon()
	{		
		return m_currentFlag;
	}
    
	public int getCurrentflagIndex()
	{
	    return getFlagIndex(m_currentFlag);
	}
	
	public Integer[] getFlags()
	{
		// Returns a copy, so callers cannot reorder the table.
		return m_flagIcons.clone();
	}
	
	public Integer getImageThumbId( String fileRootName)
	{
		Integer flagIndex = getFlagIndex(m_currentFlag);
		String fileName = fileRootName + m_flagSuffixes[flagIndex];
		Integer id = CImageService.getImageThumbId(m_context, fileName);
		
		// Falls back to the bare root name when no language-specific drawable exists.
		if ( id == 0)
		{
			id = CImageService.getImageThumbId(m_context, fileRootName);
		}
		return id;
	}
	
	public boolean isArabic()
	{
		// m_currentFlag is unboxed for this comparison, so the id values are compared, not Integer
		// identity.
		return m_currentFlag == R.drawable.flag_ar;
	}
	
	public boolean isDutch()
	{
		return m_currentFlag == R.drawable.flag_nl;
	}
	
	public boolean isEnglish()
	{
		return ( m_currentFlag == R.drawable.flag_en || m_currentFlag == R.drawable.flag_en_gb );
	}
	
	public boolean isFrench()
	{
		return m_currentFlag == R.drawable.flag_fr;
	}
	
	public boolean isGerman()
	{
		return m_currentFlag == R.drawable.flag_de;
	}
	
	public boolean isItalian()
	{
		return m_currentFlag == R.drawable.flag_it;
	}
	
	public boolean isPolish()
	{
		return m_currentFlag == R.drawable.flag_pl;
	}
	
	public boolean isPortuguese()
	{
		return m_currentFlag == R.drawable.flag_pt;
	}
	
	public boolean isRussian()
	{
		return m_currentFlag == R.drawable.flag_ru;
	}
	
	public boolean isSpanish()
	{
		return m_currentFlag == R.drawable.flag_es;
	}
	
	public boolean isTurkish()
	{
		return m_currentFlag == R.drawable.flag_tr;
	}
	
	/**
	 * Any id is accepted. An id that is not in m_flagIcons gets the British English suffix, and
	 * none of the language checks match it.
	 */
	public void setCurrentflag(Integer Flag)
    {
        m_currentFlag = Flag;
    }
}
