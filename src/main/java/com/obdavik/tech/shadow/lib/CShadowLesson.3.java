package com.obdavik.tech.shadow.lib;
import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import com.obdavik.tech.utils.CApplicationController;

import java.util.HashMap;

/**
 * The activity implements the long-click, touch and adapter item-click listener interfaces and
 * ILesson itself, so this one object can be passed as any of those listeners. Its question table
 * is a grid of levels by questions, and fillQuestions fills it from the current section type and
 * the language checks.
 */
public class CShadowLesson extends Activity
                           implements View.OnLongClickListener,
                                      View.OnTouchListener,
                                      AdapterView.OnItemClickListener,
                                      ILesson
{
	/**
	 * This is a non-static inner class, so each instance keeps a reference to the enclosing
	 * activity. That reference is what lets the constructor call the activity's addDragDrop.
	 */
	private class CShadowImage
	{
		public Integer m_image;
		/**
		 * After construction this always has four entries. Index 0 holds the same id that was
		 * passed to addDragDrop with m_image.
		 */
		public Integer[] m_shadows;

		/**
		 * Takes exactly four shadow ids and stores all of them, but only the first is passed on to
		 * addDragDrop. A null in shadow2 to shadow4 is stored as it is.
		 */
		public CShadowImage(Integer image, Integer shadow1, Integer shadow2, Integer shadow3, Integer shadow4)
		{
			// This runs before m_image and m_shadows are assigned. Only image and shadow1 are
			// passed here; shadow2 to shadow4 are only kept in the array.
			addDragDrop(image, shadow1);

			m_image = image;
			// The length is fixed at 4 here rather than taken from m_shadowNumber. The two agree
			// only while m_shadowNumber stays 4.
			m_shadows = new Integer[4];
			m_shadows[0] = shadow1;
			m_shadows[1] = shadow2;
			m_shadows[2] = shadow3;
			m_shadows[3] = shadow4;
		}
	}
	/**
	 * Supplies m_levelsNum and m_levelQuestionsNum. It must be non-null before fillQuestions runs,
	 * or reading the counts throws NullPointerException.
	 */
	private CMultiLevelsLessonData m_data;

	/**
	 * This is static and not final, so every instance shares it. It sets only the length of the
	 * innermost arrays allocated in fillQuestions.
	 */
	private static int m_shadowNumber = 4;

	/**
	 * Null until fillQuestions first runs. Each call replaces it with a new empty map, so no entry
	 * from an earlier call remains in the current one.
	 */
	private HashMap<Integer, Integer> m_imageIdToThumbnailId;

	/**
	 * Indexed [level][question]. After fillQuestions, each slot holds either the array addQuestion
	 * returned or, where no branch writes that slot, the array of m_shadowNumber nulls allocated
	 * at the start.
	 */
	private CShadowImage[][][] m_shadowImages;

	// Fills the shadow questions of every level for the current section and language.
	private void fillQuestions()
	{
		// Both counts must cover every index the chosen branch writes. That means 12 questions per
		// level, plus 4 levels for the Polish, Turkish and Russian ABC_MATH paths and 3 for every
		// other section. A smaller count throws ArrayIndexOutOfBoundsException at the first write
		// past it, and a negative one throws NegativeArraySizeException at the allocation below.
		int countLevels = m_data.m_levelsNum;
		int countQuestions = m_data.m_levelQuestionsNum;
		// Each [level][question] slot starts as an array of m_shadowNumber nulls. Assigning an
		// addQuestion result replaces that whole inner array, so the allocated one survives only
		// in slots no branch writes. For example, with 4 levels and 12 questions, TRANSPORT writes
		// 36 of the 48 slots, and all 12 level-3 slots keep four nulls each. If no section
		// matches, every slot does.
		m_shadowImages = new CShadowImage[countLevels][countQuestions][m_shadowNumber];
		// A new map is assigned here instead of clearing the old one. Any reference still held to
		// the previous map keeps its old entries.
		m_imageIdToThumbnailId = new HashMap<Integer, Integer>();

		// Lesson sounds
		fillQuestionSounds();

		// First Level
		if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.ABC_MATH && isPolish())
		{
			// The Polish ABC_MATH branch fills all 48 slots of levels 0 to 3. Besides the shared
			// abnm names, it uses abnm_97 to abnm_114, which no other branch uses; for example,
			// [0][1] leads with abnm_97 and [0][4] with abnm_99. In every addQuestion call in this
			// method, the first two arguments are the same id and the third is the next-numbered
			// name after it, such as abnm_97 then abnm_98, or abnm_5_1 then abnm_5_2.
			m_shadowImages[0][0] = addQuestion(getLanguageThumbId("abnm_1"), getLanguageThumbId("abnm_1"), getLanguageThumbId("abnm_2"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_8"));
			m_shadowImages[0][1] = addQuestion(getLanguageThumbId("abnm_97"), getLanguageThumbId("abnm_97"), getLanguageThumbId("abnm_98"), getLanguageThumbId("abnm_2"), getLanguageThumbId("abnm_100"), getLanguageThumbId("abnm_8"));
			m_shadowImages[0][2] = addQuestion(getLanguageThumbId("abnm_3"), getLanguageThumbId("abnm_3"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_10"), getLanguageThumbId("abnm_12"), getLanguageThumbId("abnm_16"));
			m_shadowImages[0][3] = addQuestion(getLanguageThumbId("abnm_5"), getLanguageThumbId("abnm_5"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_8"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][4] = addQuestion(getLanguageThumbId("abnm_99"), getLanguageThumbId("abnm_99"), getLanguageThumbId("abnm_100"), getLanguageThumbId("abnm_102"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][5] = addQuestion(getLanguageThumbId("abnm_7"), getLanguageThumbId("abnm_7"), getLanguageThumbId("abnm_8"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_18"));
			m_shadowImages[0][6] = addQuestion(getLanguageThumbId("abnm_9"), getLanguageThumbId("abnm_9"), getLanguageThumbId("abnm_10"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_48"));
			m_shadowImages[0][7] = addQuestion(getLanguageThumbId("abnm_101"), getLanguageThumbId("abnm_101"), getLanguageThumbId("abnm_102"), getLanguageThumbId("abnm_104"), getLanguageThumbId("abnm_108"), getLanguageThumbId("abnm_10"));
			m_shadowImages[0][8] = addQuestion(getLanguageThumbId("abnm_11"), getLanguageThumbId("abnm_11"), getLanguageThumbId("abnm_12"), getLanguageThumbId("abnm_14"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_38"));
			m_shadowImages[0][9] = addQuestion(getLanguageThumbId("abnm_13"), getLanguageThumbId("abnm_13"), getLanguageThumbId("abnm_14"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"));
			m_shadowImages[0][10] = addQuestion(getLanguageThumbId("abnm_15"), getLanguageThumbId("abnm_15"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][11] = addQuestion(getLanguageThumbId("abnm_17"), getLanguageThumbId("abnm_17"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_22"));

			// Second Level
			m_shadowImages[1][0] = addQuestion(getLanguageThumbId("abnm_19"), getLanguageThumbId("abnm_19"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_22"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_24"));
			m_shadowImages[1][1] = addQuestion(getLanguageThumbId("abnm_21"), getLanguageThumbId("abnm_21"), getLanguageThumbId("abnm_22"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][2] = addQuestion(getLanguageThumbId("abnm_23"), getLanguageThumbId("abnm_23"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][3] = addQuestion(getLanguageThumbId("abnm_103"), getLanguageThumbId("abnm_103"), getLanguageThumbId("abnm_104"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][4] = addQuestion(getLanguageThumbId("abnm_25"), getLanguageThumbId("abnm_25"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_34"));
			m_shadowImages[1][5] = addQuestion(getLanguageThumbId("abnm_27"), getLanguageThumbId("abnm_27"), getLanguageThumbId("abnm_28"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_38"));
			m_shadowImages[1][6] = addQuestion(getLanguageThumbId("abnm_105"), getLanguageThumbId("abnm_105"), getLanguageThumbId("abnm_106"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_28"), getLanguageThumbId("abnm_38"));
			m_shadowImages[1][7] = addQuestion(getLanguageThumbId("abnm_29"), getLanguageThumbId("abnm_29"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_18"));
			m_shadowImages[1][8] = addQuestion(getLanguageThumbId("abnm_107"), getLanguageThumbId("abnm_107"), getLanguageThumbId("abnm_108"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_18"));
			m_shadowImages[1][9] = addQuestion(getLanguageThumbId("abnm_31"), getLanguageThumbId("abnm_31"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][10] = addQuestion(getLanguageThumbId("abnm_35"), getLanguageThumbId("abnm_35"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_50"));
			m_shadowImages[1][11] = addQuestion(getLanguageThumbId("abnm_37"), getLanguageThumbId("abnm_37"), getLanguageThumbId("abnm_38"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_16"));

			// Third Level
			m_shadowImages[2][0] = addQuestion(getLanguageThumbId("abnm_109"), getLanguageThumbId("abnm_109"), getLanguageThumbId("abnm_110"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_16"));
			m_shadowImages[2][1] = addQuestion(getLanguageThumbId("abnm_39"), getLanguageThumbId("abnm_39"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_48"));
			m_shadowImages[2][2] = addQuestion(getLanguageThumbId("abnm_41"), getLanguageThumbId("abnm_41"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_48"));
			m_shadowImages[2][3] = addQuestion(getLanguageThumbId("abnm_45"), getLanguageThumbId("abnm_45"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_112"));
			m_shadowImages[2][4] = addQuestion(getLanguageThumbId("abnm_49"), getLanguageThumbId("abnm_49"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_114"));
			m_shadowImages[2][5] = addQuestion(getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_38"), getLanguageThumbId("abnm_50"));
			m_shadowImages[2][6] = addQuestion(getLanguageThumbId("abnm_111"), getLanguageThumbId("abnm_111"), getLanguageThumbId("abnm_112"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_100"));
			m_shadowImages[2][7] = addQuestion(getLanguageThumbId("abnm_113"), getLanguageThumbId("abnm_113"), getLanguageThumbId("abnm_114"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_102"));
			// From [2][8] on, the Polish branch passes R.drawable ids directly instead of names
			// resolved through getLanguageThumbId. The leads restart at abnm_53 and run through
			// abnm_85 by odd numbers, skipping abnm_71 (abnm_69 at [3][4], abnm_73 at [3][5]).
			m_shadowImages[2][8] = addQuestion(R.drawable.abnm_53, R.drawable.abnm_53, R.drawable.abnm_54, R.drawable.abnm_56, R.drawable.abnm_66, R.drawable.abnm_72);
			m_shadowImages[2][9] = addQuestion(R.drawable.abnm_55, R.drawable.abnm_55, R.drawable.abnm_56, R.drawable.abnm_58, R.drawable.abnm_62, R.drawable.abnm_70);
			m_shadowImages[2][10] = addQuestion(R.drawable.abnm_57, R.drawable.abnm_57, R.drawable.abnm_58, R.drawable.abnm_60, R.drawable.abnm_66, R.drawable.abnm_68);
			m_shadowImages[2][11] = addQuestion(R.drawable.abnm_59, R.drawable.abnm_59, R.drawable.abnm_60, R.drawable.abnm_62, R.drawable.abnm_64, R.drawable.abnm_68);

			// Forth Level
			m_shadowImages[3][0] = addQuestion(R.drawable.abnm_61, R.drawable.abnm_61, R.drawable.abnm_62, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_70);
			m_shadowImages[3][1] = addQuestion(R.drawable.abnm_63, R.drawable.abnm_63, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_70, R.drawable.abnm_68);
			m_shadowImages[3][2] = addQuestion(R.drawable.abnm_65, R.drawable.abnm_65, R.drawable.abnm_66, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_72);
			m_shadowImages[3][3] = addQuestion(R.drawable.abnm_67, R.drawable.abnm_67, R.drawable.abnm_68, R.drawable.abnm_64, R.drawable.abnm_70, R.drawable.abnm_72);
			m_shadowImages[3][4] = addQuestion(R.drawable.abnm_69, R.drawable.abnm_69, R.drawable.abnm_70, R.drawable.abnm_74, R.drawable.abnm_60, R.drawable.abnm_62);
			m_shadowImages[3][5] = addQuestion(R.drawable.abnm_73, R.drawable.abnm_73, R.drawable.abnm_74, R.drawable.abnm_78, R.drawable.abnm_72, R.drawable.abnm_82);
			m_shadowImages[3][6] = addQuestion(R.drawable.abnm_75, R.drawable.abnm_75, R.drawable.abnm_76, R.drawable.abnm_82, R.drawable.abnm_80, R.drawable.abnm_72);
			m_shadowImages[3][7] = addQuestion(R.drawable.abnm_77, R.drawable.abnm_77, R.drawable.abnm_78, R.drawable.abnm_80, R.drawable.abnm_60, R.drawable.abnm_70);
			m_shadowImages[3][8] = addQuestion(R.drawable.abnm_79, R.drawable.abnm_79, R.drawable.abnm_80, R.drawable.abnm_82, R.drawable.abnm_78, R.drawable.abnm_76);
			m_shadowImages[3][9] = addQuestion(R.drawable.abnm_81, R.drawable.abnm_81, R.drawable.abnm_82, R.drawable.abnm_80, R.drawable.abnm_76, R.drawable.abnm_74);
			m_shadowImages[3][10] = addQuestion(R.drawable.abnm_83, R.drawable.abnm_83, R.drawable.abnm_84, R.drawable.abnm_76, R.drawable.abnm_80, R.drawable.abnm_82);
			m_shadowImages[3][11] = addQuestion(R.drawable.abnm_85, R.drawable.abnm_85, R.drawable.abnm_86, R.drawable.abnm_84, R.drawable.abnm_80, R.drawable.abnm_82);
		}
		else if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.ABC_MATH && isTurkish())
		{
			// The Turkish ABC_MATH branch also fills all 48 slots of levels 0 to 3. It inserts
			// suffixed names (abnm_5_1, abnm_13_1, abnm_17_1, abnm_29_1, abnm_37_1 and abnm_41_1),
			// which push later questions back. For example, abnm_17 leads [0][8] in the generic
			// branch but [0][10] here.
			m_shadowImages[0][0] = addQuestion(getLanguageThumbId("abnm_1"), getLanguageThumbId("abnm_1"), getLanguageThumbId("abnm_2"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_8"));
			m_shadowImages[0][1] = addQuestion(getLanguageThumbId("abnm_3"), getLanguageThumbId("abnm_3"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_10"), getLanguageThumbId("abnm_12"), getLanguageThumbId("abnm_16"));
			m_shadowImages[0][2] = addQuestion(getLanguageThumbId("abnm_5"), getLanguageThumbId("abnm_5"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_8"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][3] = addQuestion(getLanguageThumbId("abnm_5_1"), getLanguageThumbId("abnm_5_1"), getLanguageThumbId("abnm_5_2"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_8"));
			m_shadowImages[0][4] = addQuestion(getLanguageThumbId("abnm_7"), getLanguageThumbId("abnm_7"), getLanguageThumbId("abnm_8"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_18"));
			m_shadowImages[0][5] = addQuestion(getLanguageThumbId("abnm_9"), getLanguageThumbId("abnm_9"), getLanguageThumbId("abnm_10"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_48"));
			m_shadowImages[0][6] = addQuestion(getLanguageThumbId("abnm_11"), getLanguageThumbId("abnm_11"), getLanguageThumbId("abnm_12"), getLanguageThumbId("abnm_14"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_38"));
			m_shadowImages[0][7] = addQuestion(getLanguageThumbId("abnm_13"), getLanguageThumbId("abnm_13"), getLanguageThumbId("abnm_14"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"));
			m_shadowImages[0][8] = addQuestion(getLanguageThumbId("abnm_13_1"), getLanguageThumbId("abnm_13_1"), getLanguageThumbId("abnm_13_2"), getLanguageThumbId("abnm_14"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_5_2"));
			m_shadowImages[0][9] = addQuestion(getLanguageThumbId("abnm_15"), getLanguageThumbId("abnm_15"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][10] = addQuestion(getLanguageThumbId("abnm_17"), getLanguageThumbId("abnm_17"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][11] = addQuestion(getLanguageThumbId("abnm_17_1"), getLanguageThumbId("abnm_17_1"), getLanguageThumbId("abnm_17_2"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_28"));

			// Second Level
			m_shadowImages[1][0] = addQuestion(getLanguageThumbId("abnm_19"), getLanguageThumbId("abnm_19"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_22"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_24"));
			m_shadowImages[1][1] = addQuestion(getLanguageThumbId("abnm_21"), getLanguageThumbId("abnm_21"), getLanguageThumbId("abnm_22"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][2] = addQuestion(getLanguageThumbId("abnm_23"), getLanguageThumbId("abnm_23"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][3] = addQuestion(getLanguageThumbId("abnm_25"), getLanguageThumbId("abnm_25"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_34"));
			m_shadowImages[1][4] = addQuestion(getLanguageThumbId("abnm_27"), getLanguageThumbId("abnm_27"), getLanguageThumbId("abnm_28"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_38"));
			m_shadowImages[1][5] = addQuestion(getLanguageThumbId("abnm_29"), getLanguageThumbId("abnm_29"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_18"));
			m_shadowImages[1][6] = addQuestion(getLanguageThumbId("abnm_29_1"), getLanguageThumbId("abnm_29_1"), getLanguageThumbId("abnm_29_2"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_41_2"), getLanguageThumbId("abnm_18"));
			m_shadowImages[1][7] = addQuestion(getLanguageThumbId("abnm_31"), getLanguageThumbId("abnm_31"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][8] = addQuestion(getLanguageThumbId("abnm_35"), getLanguageThumbId("abnm_35"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_50"));
			m_shadowImages[1][9] = addQuestion(getLanguageThumbId("abnm_37"), getLanguageThumbId("abnm_37"), getLanguageThumbId("abnm_38"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_16"));
			m_shadowImages[1][10] = addQuestion(getLanguageThumbId("abnm_37_1"), getLanguageThumbId("abnm_37_1"), getLanguageThumbId("abnm_37_2"), getLanguageThumbId("abnm_38"), getLanguageThumbId("abnm_5_2"), getLanguageThumbId("abnm_16"));
			m_shadowImages[1][11] = addQuestion(getLanguageThumbId("abnm_39"), getLanguageThumbId("abnm_39"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_48"));

			// Third Level
			m_shadowImages[2][0] = addQuestion(getLanguageThumbId("abnm_41"), getLanguageThumbId("abnm_41"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_48"));
			m_shadowImages[2][1] = addQuestion(getLanguageThumbId("abnm_41_1"), getLanguageThumbId("abnm_41_1"), getLanguageThumbId("abnm_41_2"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_29_2"), getLanguageThumbId("abnm_40"));
			m_shadowImages[2][2] = addQuestion(getLanguageThumbId("abnm_43"), getLanguageThumbId("abnm_43"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_48"));
			m_shadowImages[2][3] = addQuestion(getLanguageThumbId("abnm_49"), getLanguageThumbId("abnm_49"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_14"));
			m_shadowImages[2][4] = addQuestion(getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_38"), getLanguageThumbId("abnm_50"));
			// The Turkish branch switches to R.drawable ids at [2][5], starting with abnm_71. It
			// then runs from abnm_53 to abnm_89 by odd numbers without using abnm_71 again. This
			// is the only branch where abnm_71 leads a question and the only one that goes past
			// abnm_85.
			m_shadowImages[2][5] = addQuestion(R.drawable.abnm_71, R.drawable.abnm_71, R.drawable.abnm_72, R.drawable.abnm_76, R.drawable.abnm_68, R.drawable.abnm_74);
			m_shadowImages[2][6] = addQuestion(R.drawable.abnm_53, R.drawable.abnm_53, R.drawable.abnm_54, R.drawable.abnm_56, R.drawable.abnm_66, R.drawable.abnm_72);
			m_shadowImages[2][7] = addQuestion(R.drawable.abnm_55, R.drawable.abnm_55, R.drawable.abnm_56, R.drawable.abnm_58, R.drawable.abnm_62, R.drawable.abnm_70);
			m_shadowImages[2][8] = addQuestion(R.drawable.abnm_57, R.drawable.abnm_57, R.drawable.abnm_58, R.drawable.abnm_60, R.drawable.abnm_66, R.drawable.abnm_68);
			m_shadowImages[2][9] = addQuestion(R.drawable.abnm_59, R.drawable.abnm_59, R.drawable.abnm_60, R.drawable.abnm_62, R.drawable.abnm_64, R.drawable.abnm_68);
			m_shadowImages[2][10] = addQuestion(R.drawable.abnm_61, R.drawable.abnm_61, R.drawable.abnm_62, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_70);
			m_shadowImages[2][11] = addQuestion(R.drawable.abnm_63, R.drawable.abnm_63, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_70, R.drawable.abnm_68);

			// Forth Level
			m_shadowImages[3][0] = addQuestion(R.drawable.abnm_65, R.drawable.abnm_65, R.drawable.abnm_66, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_72);
			m_shadowImages[3][1] = addQuestion(R.drawable.abnm_67, R.drawable.abnm_67, R.drawable.abnm_68, R.drawable.abnm_64, R.drawable.abnm_70, R.drawable.abnm_72);
			m_shadowImages[3][2] = addQuestion(R.drawable.abnm_69, R.drawable.abnm_69, R.drawable.abnm_70, R.drawable.abnm_74, R.drawable.abnm_60, R.drawable.abnm_62);
			m_shadowImages[3][3] = addQuestion(R.drawable.abnm_73, R.drawable.abnm_73, R.drawable.abnm_74, R.drawable.abnm_78, R.drawable.abnm_72, R.drawable.abnm_82);
			m_shadowImages[3][4] = addQuestion(R.drawable.abnm_75, R.drawable.abnm_75, R.drawable.abnm_76, R.drawable.abnm_82, R.drawable.abnm_80, R.drawable.abnm_72);
			m_shadowImages[3][5] = addQuestion(R.drawable.abnm_77, R.drawable.abnm_77, R.drawable.abnm_78, R.drawable.abnm_80, R.drawable.abnm_60, R.drawable.abnm_70);
			m_shadowImages[3][6] = addQuestion(R.drawable.abnm_79, R.drawable.abnm_79, R.drawable.abnm_80, R.drawable.abnm_82, R.drawable.abnm_78, R.drawable.abnm_76);
			m_shadowImages[3][7] = addQuestion(R.drawable.abnm_81, R.drawable.abnm_81, R.drawable.abnm_82, R.drawable.abnm_80, R.drawable.abnm_76, R.drawable.abnm_74);
			m_shadowImages[3][8] = addQuestion(R.drawable.abnm_83, R.drawable.abnm_83, R.drawable.abnm_84, R.drawable.abnm_76, R.drawable.abnm_80, R.drawable.abnm_82);
			m_shadowImages[3][9] = addQuestion(R.drawable.abnm_85, R.drawable.abnm_85, R.drawable.abnm_86, R.drawable.abnm_84, R.drawable.abnm_80, R.drawable.abnm_82);
			// abnm_87 to abnm_90 and abnm_92 appear only in these last two Turkish questions.
			m_shadowImages[3][10] = addQuestion(R.drawable.abnm_87, R.drawable.abnm_87, R.drawable.abnm_88, R.drawable.abnm_84, R.drawable.abnm_66, R.drawable.abnm_64);
			m_shadowImages[3][11] = addQuestion(R.drawable.abnm_89, R.drawable.abnm_89, R.drawable.abnm_90, R.drawable.abnm_84, R.drawable.abnm_92, R.drawable.abnm_68);
		}
		else if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.ABC_MATH)
		{
			// This generic ABC_MATH path covers every language not matched above. Up to [1][9],
			// the lead name follows one rule: abnm_(2 × (12 × level + question) + 1). For example,
			// [1][3] gives 2 × 15 + 1 = 31, so it leads with abnm_31. Later slots depend on the
			// language checks below, and only the Russian path reaches level 3.
			m_shadowImages[0][0] = addQuestion(getLanguageThumbId("abnm_1"), getLanguageThumbId("abnm_1"), getLanguageThumbId("abnm_2"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_8"));
			m_shadowImages[0][1] = addQuestion(getLanguageThumbId("abnm_3"), getLanguageThumbId("abnm_3"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_10"), getLanguageThumbId("abnm_12"), getLanguageThumbId("abnm_16"));
			m_shadowImages[0][2] = addQuestion(getLanguageThumbId("abnm_5"), getLanguageThumbId("abnm_5"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_4"), getLanguageThumbId("abnm_8"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][3] = addQuestion(getLanguageThumbId("abnm_7"), getLanguageThumbId("abnm_7"), getLanguageThumbId("abnm_8"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_18"));
			m_shadowImages[0][4] = addQuestion(getLanguageThumbId("abnm_9"), getLanguageThumbId("abnm_9"), getLanguageThumbId("abnm_10"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_48"));
			m_shadowImages[0][5] = addQuestion(getLanguageThumbId("abnm_11"), getLanguageThumbId("abnm_11"), getLanguageThumbId("abnm_12"), getLanguageThumbId("abnm_14"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_38"));
			m_shadowImages[0][6] = addQuestion(getLanguageThumbId("abnm_13"), getLanguageThumbId("abnm_13"), getLanguageThumbId("abnm_14"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"));
			m_shadowImages[0][7] = addQuestion(getLanguageThumbId("abnm_15"), getLanguageThumbId("abnm_15"), getLanguageThumbId("abnm_16"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][8] = addQuestion(getLanguageThumbId("abnm_17"), getLanguageThumbId("abnm_17"), getLanguageThumbId("abnm_18"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_22"));
			m_shadowImages[0][9] = addQuestion(getLanguageThumbId("abnm_19"), getLanguageThumbId("abnm_19"), getLanguageThumbId("abnm_20"), getLanguageThumbId("abnm_22"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_24"));
			m_shadowImages[0][10] = addQuestion(getLanguageThumbId("abnm_21"), getLanguageThumbId("abnm_21"), getLanguageThumbId("abnm_22"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_28"));
			m_shadowImages[0][11] = addQuestion(getLanguageThumbId("abnm_23"), getLanguageThumbId("abnm_23"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_28"));

			// Second Level
			m_shadowImages[1][0] = addQuestion(getLanguageThumbId("abnm_25"), getLanguageThumbId("abnm_25"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_6"), getLanguageThumbId("abnm_34"));
			m_shadowImages[1][1] = addQuestion(getLanguageThumbId("abnm_27"), getLanguageThumbId("abnm_27"), getLanguageThumbId("abnm_28"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_38"));
			m_shadowImages[1][2] = addQuestion(getLanguageThumbId("abnm_29"), getLanguageThumbId("abnm_29"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_18"));
			m_shadowImages[1][3] = addQuestion(getLanguageThumbId("abnm_31"), getLanguageThumbId("abnm_31"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][4] = addQuestion(getLanguageThumbId("abnm_33"), getLanguageThumbId("abnm_33"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_28"));
			m_shadowImages[1][5] = addQuestion(getLanguageThumbId("abnm_35"), getLanguageThumbId("abnm_35"), getLanguageThumbId("abnm_36"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_50"));
			m_shadowImages[1][6] = addQuestion(getLanguageThumbId("abnm_37"), getLanguageThumbId("abnm_37"), getLanguageThumbId("abnm_38"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_16"));
			m_shadowImages[1][7] = addQuestion(getLanguageThumbId("abnm_39"), getLanguageThumbId("abnm_39"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_24"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_48"));
			m_shadowImages[1][8] = addQuestion(getLanguageThumbId("abnm_41"), getLanguageThumbId("abnm_41"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_48"));
			m_shadowImages[1][9] = addQuestion(getLanguageThumbId("abnm_43"), getLanguageThumbId("abnm_43"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_32"), getLanguageThumbId("abnm_52"));

			// All languages on this path share levels 0 and 1 up to [1][9]. From [1][10] on,
			// Portuguese skips abnm_45 and abnm_49: it leads with abnm_47 and abnm_51, then
			// abnm_53 at [2][0]. It stops at [2][11] and leaves level 3 unwritten.
			if (isPortuguese())
			{
				m_shadowImages[1][10] = addQuestion(getLanguageThumbId("abnm_47"), getLanguageThumbId("abnm_47"), getLanguageThumbId("abnm_48"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_28"));
				m_shadowImages[1][11] = addQuestion(getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_8"));
				m_shadowImages[2][0] = addQuestion(getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_58"));
				m_shadowImages[2][1] = addQuestion(getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_72"));
				m_shadowImages[2][2] = addQuestion(getLanguageThumbId("abnm_57"), getLanguageThumbId("abnm_57"), getLanguageThumbId("abnm_58"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_62"));
				m_shadowImages[2][3] = addQuestion(getLanguageThumbId("abnm_59"), getLanguageThumbId("abnm_59"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_66"), getLanguageThumbId("abnm_68"));
				m_shadowImages[2][4] = addQuestion(getLanguageThumbId("abnm_61"), getLanguageThumbId("abnm_61"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_70"));
				m_shadowImages[2][5] = addQuestion(getLanguageThumbId("abnm_63"), getLanguageThumbId("abnm_63"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_70"), getLanguageThumbId("abnm_68"));
				m_shadowImages[2][6] = addQuestion(getLanguageThumbId("abnm_65"), getLanguageThumbId("abnm_65"), getLanguageThumbId("abnm_66"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_72"));
				m_shadowImages[2][7] = addQuestion(getLanguageThumbId("abnm_67"), getLanguageThumbId("abnm_67"), getLanguageThumbId("abnm_68"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_70"), getLanguageThumbId("abnm_72"));
				m_shadowImages[2][8] = addQuestion(getLanguageThumbId("abnm_69"), getLanguageThumbId("abnm_69"), getLanguageThumbId("abnm_70"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_66"), getLanguageThumbId("abnm_62"));
				m_shadowImages[2][9] = addQuestion(getLanguageThumbId("abnm_73"), getLanguageThumbId("abnm_73"), getLanguageThumbId("abnm_74"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_70"), getLanguageThumbId("abnm_68"));
				// Portuguese switches to R.drawable ids only for its last two questions, abnm_75
				// and abnm_77. abnm_71 never leads a question here, since [2][9] goes from abnm_69
				// straight to abnm_73.
				m_shadowImages[2][10] = addQuestion(R.drawable.abnm_75, R.drawable.abnm_75, R.drawable.abnm_76, R.drawable.abnm_82, R.drawable.abnm_80, R.drawable.abnm_72);
				m_shadowImages[2][11] = addQuestion(R.drawable.abnm_77, R.drawable.abnm_77, R.drawable.abnm_78, R.drawable.abnm_80, R.drawable.abnm_60, R.drawable.abnm_70);
			}
			else
			{
				// The non-Portuguese languages continue the odd-number sequence without gaps:
				// abnm_45, abnm_47, abnm_49 and abnm_51 for [1][10] to [2][1]. From [2][2] on, the
				// Arabic and Russian checks below decide what follows.
				m_shadowImages[1][10] = addQuestion(getLanguageThumbId("abnm_45"), getLanguageThumbId("abnm_45"), getLanguageThumbId("abnm_46"), getLanguageThumbId("abnm_48"), getLanguageThumbId("abnm_30"), getLanguageThumbId("abnm_38"));
				m_shadowImages[1][11] = addQuestion(getLanguageThumbId("abnm_47"), getLanguageThumbId("abnm_47"), getLanguageThumbId("abnm_48"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_28"));
				m_shadowImages[2][0] = addQuestion(getLanguageThumbId("abnm_49"), getLanguageThumbId("abnm_49"), getLanguageThumbId("abnm_50"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_26"), getLanguageThumbId("abnm_14"));
				m_shadowImages[2][1] = addQuestion(getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_51"), getLanguageThumbId("abnm_52"), getLanguageThumbId("abnm_34"), getLanguageThumbId("abnm_42"), getLanguageThumbId("abnm_8"));

				// Arabic, Russian and the remaining languages all lead [2][2] and [2][3] with
				// abnm_53 and abnm_55 by name. They differ in the other ids: Arabic and Russian
				// pass abnm_44, abnm_56 and abnm_48 to [2][2], while the rest pass abnm_64,
				// abnm_56 and abnm_58.
				if (isArabic())
				{
					m_shadowImages[2][2] = addQuestion(getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_48"));
					m_shadowImages[2][3] = addQuestion(getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_32"));
					// From [2][4] the Arabic branch passes R.drawable ids, and the leads restart
					// at abnm_53. As a result, abnm_53 and abnm_55 each lead two level-2
					// questions: once resolved by name at [2][2] and [2][3], and once as
					// R.drawable ids at [2][4] and [2][5].
					m_shadowImages[2][4] = addQuestion(R.drawable.abnm_53, R.drawable.abnm_53, R.drawable.abnm_54, R.drawable.abnm_64, R.drawable.abnm_56, R.drawable.abnm_58);
					m_shadowImages[2][5] = addQuestion(R.drawable.abnm_55, R.drawable.abnm_55, R.drawable.abnm_56, R.drawable.abnm_54, R.drawable.abnm_60, R.drawable.abnm_72);
					m_shadowImages[2][6] = addQuestion(R.drawable.abnm_57, R.drawable.abnm_57, R.drawable.abnm_58, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_62);
					m_shadowImages[2][7] = addQuestion(R.drawable.abnm_59, R.drawable.abnm_59, R.drawable.abnm_60, R.drawable.abnm_62, R.drawable.abnm_66, R.drawable.abnm_68);
					m_shadowImages[2][8] = addQuestion(R.drawable.abnm_61, R.drawable.abnm_61, R.drawable.abnm_62, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_70);
					m_shadowImages[2][9] = addQuestion(R.drawable.abnm_63, R.drawable.abnm_63, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_70, R.drawable.abnm_68);
					m_shadowImages[2][10] = addQuestion(R.drawable.abnm_65, R.drawable.abnm_65, R.drawable.abnm_66, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_72);
					m_shadowImages[2][11] = addQuestion(R.drawable.abnm_67, R.drawable.abnm_67, R.drawable.abnm_68, R.drawable.abnm_64, R.drawable.abnm_70, R.drawable.abnm_72);
				}
				else if (isRussian())
				{
					// Russian keeps names resolved through getLanguageThumbId up to [2][8],
					// covering abnm_53 to abnm_65. At [2][9] it restarts at R.drawable.abnm_53 and
					// carries on into level 3, which no other language on the generic path writes.
					m_shadowImages[2][2] = addQuestion(getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_44"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_48"));
					m_shadowImages[2][3] = addQuestion(getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_40"), getLanguageThumbId("abnm_32"));
					m_shadowImages[2][4] = addQuestion(getLanguageThumbId("abnm_57"), getLanguageThumbId("abnm_57"), getLanguageThumbId("abnm_58"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_48"));
					m_shadowImages[2][5] = addQuestion(getLanguageThumbId("abnm_59"), getLanguageThumbId("abnm_59"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_66"));
					m_shadowImages[2][6] = addQuestion(getLanguageThumbId("abnm_61"), getLanguageThumbId("abnm_61"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_66"));
					m_shadowImages[2][7] = addQuestion(getLanguageThumbId("abnm_63"), getLanguageThumbId("abnm_63"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_66"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_32"));
					m_shadowImages[2][8] = addQuestion(getLanguageThumbId("abnm_65"), getLanguageThumbId("abnm_65"), getLanguageThumbId("abnm_66"), getLanguageThumbId("abnm_62"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_64"));
					m_shadowImages[2][9] = addQuestion(R.drawable.abnm_53, R.drawable.abnm_53, R.drawable.abnm_54, R.drawable.abnm_64, R.drawable.abnm_56, R.drawable.abnm_58);
					m_shadowImages[2][10] = addQuestion(R.drawable.abnm_55, R.drawable.abnm_55, R.drawable.abnm_56, R.drawable.abnm_54, R.drawable.abnm_60, R.drawable.abnm_72);
					m_shadowImages[2][11] = addQuestion(R.drawable.abnm_57, R.drawable.abnm_57, R.drawable.abnm_58, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_62);
					// The Russian level-3 leads run from R.drawable.abnm_59 to abnm_83 by odd
					// numbers, skipping abnm_71 (abnm_69 at [3][5], abnm_73 at [3][6]).
					m_shadowImages[3][0] = addQuestion(R.drawable.abnm_59, R.drawable.abnm_59, R.drawable.abnm_60, R.drawable.abnm_62, R.drawable.abnm_66, R.drawable.abnm_68);
					m_shadowImages[3][1] = addQuestion(R.drawable.abnm_61, R.drawable.abnm_61, R.drawable.abnm_62, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_70);
					m_shadowImages[3][2] = addQuestion(R.drawable.abnm_63, R.drawable.abnm_63, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_70, R.drawable.abnm_68);
					m_shadowImages[3][3] = addQuestion(R.drawable.abnm_65, R.drawable.abnm_65, R.drawable.abnm_66, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_72);
					m_shadowImages[3][4] = addQuestion(R.drawable.abnm_67, R.drawable.abnm_67, R.drawable.abnm_68, R.drawable.abnm_64, R.drawable.abnm_70, R.drawable.abnm_72);
					m_shadowImages[3][5] = addQuestion(R.drawable.abnm_69, R.drawable.abnm_69, R.drawable.abnm_70, R.drawable.abnm_74, R.drawable.abnm_60, R.drawable.abnm_62);
					m_shadowImages[3][6] = addQuestion(R.drawable.abnm_73, R.drawable.abnm_73, R.drawable.abnm_74, R.drawable.abnm_78, R.drawable.abnm_72, R.drawable.abnm_82);
					m_shadowImages[3][7] = addQuestion(R.drawable.abnm_75, R.drawable.abnm_75, R.drawable.abnm_76, R.drawable.abnm_82, R.drawable.abnm_80, R.drawable.abnm_72);
					m_shadowImages[3][8] = addQuestion(R.drawable.abnm_77, R.drawable.abnm_77, R.drawable.abnm_78, R.drawable.abnm_80, R.drawable.abnm_60, R.drawable.abnm_70);
					m_shadowImages[3][9] = addQuestion(R.drawable.abnm_79, R.drawable.abnm_79, R.drawable.abnm_80, R.drawable.abnm_82, R.drawable.abnm_78, R.drawable.abnm_76);
					m_shadowImages[3][10] = addQuestion(R.drawable.abnm_81, R.drawable.abnm_81, R.drawable.abnm_82, R.drawable.abnm_80, R.drawable.abnm_76, R.drawable.abnm_74);
					m_shadowImages[3][11] = addQuestion(R.drawable.abnm_83, R.drawable.abnm_83, R.drawable.abnm_84, R.drawable.abnm_76, R.drawable.abnm_80, R.drawable.abnm_82);
				}
				else
				{
					// The remaining languages resolve only [2][2] and [2][3] by name and switch to
					// R.drawable ids at [2][4] with abnm_57. Their sequence therefore does not
					// repeat abnm_53 or abnm_55, and [2][11] jumps from abnm_69 to abnm_73.
					m_shadowImages[2][2] = addQuestion(getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_53"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_64"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_58"));
					m_shadowImages[2][3] = addQuestion(getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_55"), getLanguageThumbId("abnm_56"), getLanguageThumbId("abnm_54"), getLanguageThumbId("abnm_60"), getLanguageThumbId("abnm_72"));
					m_shadowImages[2][4] = addQuestion(R.drawable.abnm_57, R.drawable.abnm_57, R.drawable.abnm_58, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_62);
					m_shadowImages[2][5] = addQuestion(R.drawable.abnm_59, R.drawable.abnm_59, R.drawable.abnm_60, R.drawable.abnm_62, R.drawable.abnm_66, R.drawable.abnm_68);
					m_shadowImages[2][6] = addQuestion(R.drawable.abnm_61, R.drawable.abnm_61, R.drawable.abnm_62, R.drawable.abnm_64, R.drawable.abnm_60, R.drawable.abnm_70);
					m_shadowImages[2][7] = addQuestion(R.drawable.abnm_63, R.drawable.abnm_63, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_70, R.drawable.abnm_68);
					m_shadowImages[2][8] = addQuestion(R.drawable.abnm_65, R.drawable.abnm_65, R.drawable.abnm_66, R.drawable.abnm_64, R.drawable.abnm_62, R.drawable.abnm_72);
					m_shadowImages[2][9] = addQuestion(R.drawable.abnm_67, R.drawable.abnm_67, R.drawable.abnm_68, R.drawable.abnm_64, R.drawable.abnm_70, R.drawable.abnm_72);
					m_shadowImages[2][10] = addQuestion(R.drawable.abnm_69, R.drawable.abnm_69, R.drawable.abnm_70, R.drawable.abnm_64, R.drawable.abnm_66, R.drawable.abnm_62);
					m_shadowImages[2][11] = addQuestion(R.drawable.abnm_73, R.drawable.abnm_73, R.drawable.abnm_74, R.drawable.abnm_64, R.drawable.abnm_70, R.drawable.abnm_68);
				}
			}
		}

		// The four section checks from here on are separate ifs, not part of the ABC_MATH chain.
		// Each compares s_currentSectionType with a different constant, so while that value stays
		// the same, at most one of all these branches writes the array. TRANSPORT passes only
		// R.drawable ids and writes levels 0 to 2.
		if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.TRANSPORT)
		{
			// First Level
			m_shadowImages[0][0] = addQuestion(R.drawable.trs_1, R.drawable.trs_1, R.drawable.trs_2, R.drawable.trs_4, R.drawable.trs_6, R.drawable.trs_8);
			m_shadowImages[0][1] = addQuestion(R.drawable.trs_3, R.drawable.trs_3, R.drawable.trs_4, R.drawable.trs_10, R.drawable.trs_12, R.drawable.trs_16);
			m_shadowImages[0][2] = addQuestion(R.drawable.trs_5, R.drawable.trs_5, R.drawable.trs_6, R.drawable.trs_4, R.drawable.trs_8, R.drawable.trs_22);
			m_shadowImages[0][3] = addQuestion(R.drawable.trs_7, R.drawable.trs_7, R.drawable.trs_8, R.drawable.trs_34, R.drawable.trs_36, R.drawable.trs_18);
			m_shadowImages[0][4] = addQuestion(R.drawable.trs_9, R.drawable.trs_9, R.drawable.trs_10, R.drawable.trs_54, R.drawable.trs_46, R.drawable.trs_48);
			m_shadowImages[0][5] = addQuestion(R.drawable.trs_11, R.drawable.trs_11, R.drawable.trs_12, R.drawable.trs_14, R.drawable.trs_16, R.drawable.trs_38);
			m_shadowImages[0][6] = addQuestion(R.drawable.trs_13, R.drawable.trs_13, R.drawable.trs_14, R.drawable.trs_16, R.drawable.trs_18, R.drawable.trs_20);
			m_shadowImages[0][7] = addQuestion(R.drawable.trs_15, R.drawable.trs_15, R.drawable.trs_16, R.drawable.trs_18, R.drawable.trs_20, R.drawable.trs_22);
			m_shadowImages[0][8] = addQuestion(R.drawable.trs_17, R.drawable.trs_17, R.drawable.trs_18, R.drawable.trs_20, R.drawable.trs_24, R.drawable.trs_22);
			m_shadowImages[0][9] = addQuestion(R.drawable.trs_19, R.drawable.trs_19, R.drawable.trs_20, R.drawable.trs_22, R.drawable.trs_26, R.drawable.trs_24);
			// Every odd trs number from 1 to 71 leads exactly one question, and most follow trs_(2
			// × (12 × level + question) + 1). trs_39 and trs_21 trade places: by that rule [0][10]
			// would be trs_21 and [1][7] would be trs_39.
			m_shadowImages[0][10] = addQuestion(R.drawable.trs_39, R.drawable.trs_39, R.drawable.trs_40, R.drawable.trs_24, R.drawable.trs_42, R.drawable.trs_48);
			m_shadowImages[0][11] = addQuestion(R.drawable.trs_23, R.drawable.trs_23, R.drawable.trs_24, R.drawable.trs_26, R.drawable.trs_30, R.drawable.trs_28);

			// Second Level
			m_shadowImages[1][0] = addQuestion(R.drawable.trs_25, R.drawable.trs_25, R.drawable.trs_26, R.drawable.trs_32, R.drawable.trs_6, R.drawable.trs_34);
			m_shadowImages[1][1] = addQuestion(R.drawable.trs_27, R.drawable.trs_27, R.drawable.trs_28, R.drawable.trs_36, R.drawable.trs_30, R.drawable.trs_38);
			m_shadowImages[1][2] = addQuestion(R.drawable.trs_29, R.drawable.trs_29, R.drawable.trs_30, R.drawable.trs_46, R.drawable.trs_36, R.drawable.trs_18);
			m_shadowImages[1][3] = addQuestion(R.drawable.trs_31, R.drawable.trs_31, R.drawable.trs_32, R.drawable.trs_44, R.drawable.trs_36, R.drawable.trs_28);
			m_shadowImages[1][4] = addQuestion(R.drawable.trs_33, R.drawable.trs_33, R.drawable.trs_34, R.drawable.trs_44, R.drawable.trs_36, R.drawable.trs_28);
			m_shadowImages[1][5] = addQuestion(R.drawable.trs_35, R.drawable.trs_35, R.drawable.trs_36, R.drawable.trs_24, R.drawable.trs_40, R.drawable.trs_50);
			m_shadowImages[1][6] = addQuestion(R.drawable.trs_37, R.drawable.trs_37, R.drawable.trs_38, R.drawable.trs_50, R.drawable.trs_26, R.drawable.trs_16);
			m_shadowImages[1][7] = addQuestion(R.drawable.trs_21, R.drawable.trs_21, R.drawable.trs_22, R.drawable.trs_24, R.drawable.trs_26, R.drawable.trs_28);
			m_shadowImages[1][8] = addQuestion(R.drawable.trs_41, R.drawable.trs_41, R.drawable.trs_42, R.drawable.trs_46, R.drawable.trs_44, R.drawable.trs_48);
			m_shadowImages[1][9] = addQuestion(R.drawable.trs_43, R.drawable.trs_43, R.drawable.trs_44, R.drawable.trs_46, R.drawable.trs_32, R.drawable.trs_52);
			m_shadowImages[1][10] = addQuestion(R.drawable.trs_45, R.drawable.trs_45, R.drawable.trs_46, R.drawable.trs_48, R.drawable.trs_30, R.drawable.trs_38);
			m_shadowImages[1][11] = addQuestion(R.drawable.trs_47, R.drawable.trs_47, R.drawable.trs_48, R.drawable.trs_50, R.drawable.trs_52, R.drawable.trs_28);

			// Third Level
			m_shadowImages[2][0] = addQuestion(R.drawable.trs_49, R.drawable.trs_49, R.drawable.trs_50, R.drawable.trs_52, R.drawable.trs_26, R.drawable.trs_14);
			m_shadowImages[2][1] = addQuestion(R.drawable.trs_51, R.drawable.trs_51, R.drawable.trs_52, R.drawable.trs_34, R.drawable.trs_42, R.drawable.trs_8);
			m_shadowImages[2][2] = addQuestion(R.drawable.trs_53, R.drawable.trs_53, R.drawable.trs_54, R.drawable.trs_64, R.drawable.trs_56, R.drawable.trs_58);
			m_shadowImages[2][3] = addQuestion(R.drawable.trs_55, R.drawable.trs_55, R.drawable.trs_56, R.drawable.trs_54, R.drawable.trs_60, R.drawable.trs_72);
			m_shadowImages[2][4] = addQuestion(R.drawable.trs_57, R.drawable.trs_57, R.drawable.trs_58, R.drawable.trs_64, R.drawable.trs_60, R.drawable.trs_62);
			m_shadowImages[2][5] = addQuestion(R.drawable.trs_59, R.drawable.trs_59, R.drawable.trs_60, R.drawable.trs_62, R.drawable.trs_66, R.drawable.trs_68);
			m_shadowImages[2][6] = addQuestion(R.drawable.trs_61, R.drawable.trs_61, R.drawable.trs_62, R.drawable.trs_64, R.drawable.trs_60, R.drawable.trs_70);
			m_shadowImages[2][7] = addQuestion(R.drawable.trs_63, R.drawable.trs_63, R.drawable.trs_64, R.drawable.trs_62, R.drawable.trs_70, R.drawable.trs_68);
			m_shadowImages[2][8] = addQuestion(R.drawable.trs_65, R.drawable.trs_65, R.drawable.trs_66, R.drawable.trs_64, R.drawable.trs_62, R.drawable.trs_72);
			m_shadowImages[2][9] = addQuestion(R.drawable.trs_67, R.drawable.trs_67, R.drawable.trs_68, R.drawable.trs_64, R.drawable.trs_70, R.drawable.trs_72);
			m_shadowImages[2][10] = addQuestion(R.drawable.trs_69, R.drawable.trs_69, R.drawable.trs_70, R.drawable.trs_64, R.drawable.trs_66, R.drawable.trs_62);
			m_shadowImages[2][11] = addQuestion(R.drawable.trs_71, R.drawable.trs_71, R.drawable.trs_72, R.drawable.trs_64, R.drawable.trs_70, R.drawable.trs_68);
		}

		// ANIMALS_WORLD passes only R.drawable ids and writes levels 0 to 2. Its 36 leads are
		// every odd anml number from 1 to 71, each used once, in an order not tied to the
		// numbering.
		if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.ANIMALS_WORLD)
		{
			// First Level
			m_shadowImages[0][0] = addQuestion(R.drawable.anml_1, R.drawable.anml_1, R.drawable.anml_2, R.drawable.anml_4, R.drawable.anml_6, R.drawable.anml_8);
			// This is paired with the [1][4] conditional below. Arabic puts anml_15 here and
			// anml_33 at [1][4], and every other language does the reverse. Both conditionals must
			// stay mirror images, or one question appears twice and another is never shown.
			m_shadowImages[0][1] = (isArabic())
			        ? addQuestion(R.drawable.anml_15, R.drawable.anml_15, R.drawable.anml_16, R.drawable.anml_18, R.drawable.anml_20, R.drawable.anml_22)
			        : addQuestion(R.drawable.anml_33, R.drawable.anml_33, R.drawable.anml_34, R.drawable.anml_44, R.drawable.anml_36, R.drawable.anml_28);
			m_shadowImages[0][2] = addQuestion(R.drawable.anml_5, R.drawable.anml_5, R.drawable.anml_6, R.drawable.anml_4, R.drawable.anml_8, R.drawable.anml_22);
			m_shadowImages[0][3] = addQuestion(R.drawable.anml_37, R.drawable.anml_37, R.drawable.anml_38, R.drawable.anml_50, R.drawable.anml_26, R.drawable.anml_16);
			m_shadowImages[0][4] = addQuestion(R.drawable.anml_49, R.drawable.anml_49, R.drawable.anml_50, R.drawable.anml_52, R.drawable.anml_26, R.drawable.anml_14);
			m_shadowImages[0][5] = addQuestion(R.drawable.anml_35, R.drawable.anml_35, R.drawable.anml_36, R.drawable.anml_24, R.drawable.anml_40, R.drawable.anml_50);
			m_shadowImages[0][6] = addQuestion(R.drawable.anml_13, R.drawable.anml_13, R.drawable.anml_14, R.drawable.anml_16, R.drawable.anml_18, R.drawable.anml_20);
			// This is paired with the [2][0] conditional below. French puts anml_31 here and
			// anml_53 at [2][0], and the rest do the reverse. Every language keeps the same 36
			// questions; only the level of these two changes.
			m_shadowImages[0][7] = (isFrench())
			        ? addQuestion(R.drawable.anml_31, R.drawable.anml_31, R.drawable.anml_32, R.drawable.anml_44, R.drawable.anml_36, R.drawable.anml_28)
			        : addQuestion(R.drawable.anml_53, R.drawable.anml_53, R.drawable.anml_54, R.drawable.anml_64, R.drawable.anml_56, R.drawable.anml_58);
			m_shadowImages[0][8] = addQuestion(R.drawable.anml_17, R.drawable.anml_17, R.drawable.anml_18, R.drawable.anml_20, R.drawable.anml_24, R.drawable.anml_22);
			m_shadowImages[0][9] = addQuestion(R.drawable.anml_43, R.drawable.anml_43, R.drawable.anml_44, R.drawable.anml_46, R.drawable.anml_32, R.drawable.anml_52);
			m_shadowImages[0][10] = addQuestion(R.drawable.anml_63, R.drawable.anml_63, R.drawable.anml_64, R.drawable.anml_62, R.drawable.anml_70, R.drawable.anml_68);
			m_shadowImages[0][11] = addQuestion(R.drawable.anml_23, R.drawable.anml_23, R.drawable.anml_24, R.drawable.anml_26, R.drawable.anml_30, R.drawable.anml_28);

			// Second Level
			m_shadowImages[1][0] = addQuestion(R.drawable.anml_25, R.drawable.anml_25, R.drawable.anml_26, R.drawable.anml_32, R.drawable.anml_6, R.drawable.anml_34);
			m_shadowImages[1][1] = addQuestion(R.drawable.anml_39, R.drawable.anml_39, R.drawable.anml_40, R.drawable.anml_24, R.drawable.anml_42, R.drawable.anml_48);
			m_shadowImages[1][2] = addQuestion(R.drawable.anml_29, R.drawable.anml_29, R.drawable.anml_30, R.drawable.anml_46, R.drawable.anml_36, R.drawable.anml_18);
			m_shadowImages[1][3] = addQuestion(R.drawable.anml_57, R.drawable.anml_57, R.drawable.anml_58, R.drawable.anml_64, R.drawable.anml_60, R.drawable.anml_62);
			// This mirrors the [0][1] conditional above, with the same isArabic test and the two
			// anml groups in swapped positions. Change both together.
			m_shadowImages[1][4] = (isArabic())
			        ? addQuestion(R.drawable.anml_33, R.drawable.anml_33, R.drawable.anml_34, R.drawable.anml_44, R.drawable.anml_36, R.drawable.anml_28)
			        : addQuestion(R.drawable.anml_15, R.drawable.anml_15, R.drawable.anml_16, R.drawable.anml_18, R.drawable.anml_20, R.drawable.anml_22);
			m_shadowImages[1][5] = addQuestion(R.drawable.anml_71, R.drawable.anml_71, R.drawable.anml_72, R.drawable.anml_64, R.drawable.anml_70, R.drawable.anml_68);
			m_shadowImages[1][6] = addQuestion(R.drawable.anml_9, R.drawable.anml_9, R.drawable.anml_10, R.drawable.anml_54, R.drawable.anml_46, R.drawable.anml_48);
			m_shadowImages[1][7] = addQuestion(R.drawable.anml_21, R.drawable.anml_21, R.drawable.anml_22, R.drawable.anml_24, R.drawable.anml_26, R.drawable.anml_28);
			m_shadowImages[1][8] = addQuestion(R.drawable.anml_41, R.drawable.anml_41, R.drawable.anml_42, R.drawable.anml_46, R.drawable.anml_44, R.drawable.anml_48);
			m_shadowImages[1][9] = addQuestion(R.drawable.anml_19, R.drawable.anml_19, R.drawable.anml_20, R.drawable.anml_22, R.drawable.anml_26, R.drawable.anml_24);
			m_shadowImages[1][10] = addQuestion(R.drawable.anml_45, R.drawable.anml_45, R.drawable.anml_46, R.drawable.anml_48, R.drawable.anml_30, R.drawable.anml_38);
			m_shadowImages[1][11] = addQuestion(R.drawable.anml_47, R.drawable.anml_47, R.drawable.anml_48, R.drawable.anml_50, R.drawable.anml_52, R.drawable.anml_28);

			// Third Level
			m_shadowImages[2][0] = (isFrench())
			        ? addQuestion(R.drawable.anml_53, R.drawable.anml_53, R.drawable.anml_54, R.drawable.anml_64, R.drawable.anml_56, R.drawable.anml_58)
			        : addQuestion(R.drawable.anml_31, R.drawable.anml_31, R.drawable.anml_32, R.drawable.anml_44, R.drawable.anml_36, R.drawable.anml_28);
			m_shadowImages[2][1] = addQuestion(R.drawable.anml_51, R.drawable.anml_51, R.drawable.anml_52, R.drawable.anml_34, R.drawable.anml_42, R.drawable.anml_8);
			m_shadowImages[2][2] = addQuestion(R.drawable.anml_7, R.drawable.anml_7, R.drawable.anml_8, R.drawable.anml_34, R.drawable.anml_36, R.drawable.anml_18);
			m_shadowImages[2][3] = addQuestion(R.drawable.anml_55, R.drawable.anml_55, R.drawable.anml_56, R.drawable.anml_54, R.drawable.anml_60, R.drawable.anml_72);
			m_shadowImages[2][4] = addQuestion(R.drawable.anml_3, R.drawable.anml_3, R.drawable.anml_4, R.drawable.anml_10, R.drawable.anml_12, R.drawable.anml_16);
			m_shadowImages[2][5] = addQuestion(R.drawable.anml_59, R.drawable.anml_59, R.drawable.anml_60, R.drawable.anml_62, R.drawable.anml_66, R.drawable.anml_68);
			m_shadowImages[2][6] = addQuestion(R.drawable.anml_27, R.drawable.anml_27, R.drawable.anml_28, R.drawable.anml_36, R.drawable.anml_30, R.drawable.anml_38);
			m_shadowImages[2][7] = addQuestion(R.drawable.anml_61, R.drawable.anml_61, R.drawable.anml_62, R.drawable.anml_64, R.drawable.anml_60, R.drawable.anml_70);
			m_shadowImages[2][8] = addQuestion(R.drawable.anml_65, R.drawable.anml_65, R.drawable.anml_66, R.drawable.anml_64, R.drawable.anml_62, R.drawable.anml_72);
			m_shadowImages[2][9] = addQuestion(R.drawable.anml_67, R.drawable.anml_67, R.drawable.anml_68, R.drawable.anml_64, R.drawable.anml_70, R.drawable.anml_72);
			m_shadowImages[2][10] = addQuestion(R.drawable.anml_69, R.drawable.anml_69, R.drawable.anml_70, R.drawable.anml_64, R.drawable.anml_66, R.drawable.anml_62);
			m_shadowImages[2][11] = addQuestion(R.drawable.anml_11, R.drawable.anml_11, R.drawable.anml_12, R.drawable.anml_14, R.drawable.anml_16, R.drawable.anml_38);
		}
		
		// The FRUITS_VEG assignments are not written in slot order. Each of the 36 slots from
		// [0][0] to [2][11] is written exactly once, and every odd frg number from 1 to 71 leads
		// exactly one question. The indices alone decide where a question appears. To move one,
		// swap indices with another line; otherwise one slot is written twice and another keeps
		// the null-filled array from the allocation.
		if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.FRUITS_VEG)
		{
			m_shadowImages[0][0] = addQuestion(R.drawable.frg_1, R.drawable.frg_1, R.drawable.frg_2, R.drawable.frg_4, R.drawable.frg_6, R.drawable.frg_8);
			m_shadowImages[1][4] = addQuestion(R.drawable.frg_3, R.drawable.frg_3, R.drawable.frg_4, R.drawable.frg_10, R.drawable.frg_12, R.drawable.frg_16);
			m_shadowImages[0][7] = addQuestion(R.drawable.frg_43, R.drawable.frg_43, R.drawable.frg_44, R.drawable.frg_46, R.drawable.frg_32, R.drawable.frg_52);
			m_shadowImages[0][3] = addQuestion(R.drawable.frg_7, R.drawable.frg_7, R.drawable.frg_8, R.drawable.frg_34, R.drawable.frg_36, R.drawable.frg_18);
			m_shadowImages[0][4] = addQuestion(R.drawable.frg_21, R.drawable.frg_21, R.drawable.frg_22, R.drawable.frg_24, R.drawable.frg_26, R.drawable.frg_28);
			m_shadowImages[2][8] = addQuestion(R.drawable.frg_11, R.drawable.frg_11, R.drawable.frg_12, R.drawable.frg_14, R.drawable.frg_16, R.drawable.frg_38);
			m_shadowImages[2][11] = addQuestion(R.drawable.frg_13, R.drawable.frg_13, R.drawable.frg_14, R.drawable.frg_16, R.drawable.frg_18, R.drawable.frg_20);
			m_shadowImages[1][2] = addQuestion(R.drawable.frg_15, R.drawable.frg_15, R.drawable.frg_16, R.drawable.frg_18, R.drawable.frg_20, R.drawable.frg_22);
			m_shadowImages[0][8] = addQuestion(R.drawable.frg_41, R.drawable.frg_41, R.drawable.frg_42, R.drawable.frg_46, R.drawable.frg_44, R.drawable.frg_48);
			m_shadowImages[0][9] = addQuestion(R.drawable.frg_19, R.drawable.frg_19, R.drawable.frg_20, R.drawable.frg_22, R.drawable.frg_26, R.drawable.frg_24);
			m_shadowImages[0][10] = addQuestion(R.drawable.frg_9, R.drawable.frg_9, R.drawable.frg_10, R.drawable.frg_54, R.drawable.frg_46, R.drawable.frg_48);
			m_shadowImages[0][11] = addQuestion(R.drawable.frg_23, R.drawable.frg_23, R.drawable.frg_24, R.drawable.frg_26, R.drawable.frg_30, R.drawable.frg_28);

			m_shadowImages[1][0] = addQuestion(R.drawable.frg_25, R.drawable.frg_25, R.drawable.frg_26, R.drawable.frg_32, R.drawable.frg_6, R.drawable.frg_34);
			m_shadowImages[1][1] = addQuestion(R.drawable.frg_27, R.drawable.frg_27, R.drawable.frg_28, R.drawable.frg_36, R.drawable.frg_30, R.drawable.frg_38);
			m_shadowImages[2][9] = addQuestion(R.drawable.frg_29, R.drawable.frg_29, R.drawable.frg_30, R.drawable.frg_46, R.drawable.frg_36, R.drawable.frg_18);
			m_shadowImages[1][3] = addQuestion(R.drawable.frg_31, R.drawable.frg_31, R.drawable.frg_32, R.drawable.frg_44, R.drawable.frg_36, R.drawable.frg_28);
			m_shadowImages[2][1] = addQuestion(R.drawable.frg_33, R.drawable.frg_33, R.drawable.frg_34, R.drawable.frg_44, R.drawable.frg_36, R.drawable.frg_28);
			m_shadowImages[1][5] = addQuestion(R.drawable.frg_35, R.drawable.frg_35, R.drawable.frg_36, R.drawable.frg_24, R.drawable.frg_40, R.drawable.frg_50);
			m_shadowImages[1][6] = addQuestion(R.drawable.frg_37, R.drawable.frg_37, R.drawable.frg_38, R.drawable.frg_50, R.drawable.frg_26, R.drawable.frg_16);
			m_shadowImages[1][7] = addQuestion(R.drawable.frg_39, R.drawable.frg_39, R.drawable.frg_40, R.drawable.frg_24, R.drawable.frg_42, R.drawable.frg_48);
			m_shadowImages[1][8] = addQuestion(R.drawable.frg_17, R.drawable.frg_17, R.drawable.frg_18, R.drawable.frg_20, R.drawable.frg_24, R.drawable.frg_22);
			m_shadowImages[1][9] = addQuestion(R.drawable.frg_5, R.drawable.frg_5, R.drawable.frg_6, R.drawable.frg_4, R.drawable.frg_8, R.drawable.frg_22);
			m_shadowImages[1][10] = addQuestion(R.drawable.frg_45, R.drawable.frg_45, R.drawable.frg_46, R.drawable.frg_48, R.drawable.frg_30, R.drawable.frg_38);
			m_shadowImages[1][11] = addQuestion(R.drawable.frg_47, R.drawable.frg_47, R.drawable.frg_48, R.drawable.frg_50, R.drawable.frg_52, R.drawable.frg_28);

			m_shadowImages[2][0] = addQuestion(R.drawable.frg_49, R.drawable.frg_49, R.drawable.frg_50, R.drawable.frg_52, R.drawable.frg_26, R.drawable.frg_14);
			m_shadowImages[0][1] = addQuestion(R.drawable.frg_51, R.drawable.frg_51, R.drawable.frg_52, R.drawable.frg_34, R.drawable.frg_42, R.drawable.frg_8);
			m_shadowImages[2][2] = addQuestion(R.drawable.frg_53, R.drawable.frg_53, R.drawable.frg_54, R.drawable.frg_64, R.drawable.frg_56, R.drawable.frg_58);
			m_shadowImages[2][3] = addQuestion(R.drawable.frg_55, R.drawable.frg_55, R.drawable.frg_56, R.drawable.frg_54, R.drawable.frg_60, R.drawable.frg_72);
			m_shadowImages[2][4] = addQuestion(R.drawable.frg_57, R.drawable.frg_57, R.drawable.frg_58, R.drawable.frg_64, R.drawable.frg_60, R.drawable.frg_62);
			m_shadowImages[2][5] = addQuestion(R.drawable.frg_59, R.drawable.frg_59, R.drawable.frg_60, R.drawable.frg_62, R.drawable.frg_66, R.drawable.frg_68);
			m_shadowImages[2][6] = addQuestion(R.drawable.frg_61, R.drawable.frg_61, R.drawable.frg_62, R.drawable.frg_64, R.drawable.frg_60, R.drawable.frg_70);
			m_shadowImages[2][7] = addQuestion(R.drawable.frg_63, R.drawable.frg_63, R.drawable.frg_64, R.drawable.frg_62, R.drawable.frg_70, R.drawable.frg_68);
			m_shadowImages[2][10] = addQuestion(R.drawable.frg_65, R.drawable.frg_65, R.drawable.frg_66, R.drawable.frg_64, R.drawable.frg_62, R.drawable.frg_72);
			m_shadowImages[0][2] = addQuestion(R.drawable.frg_67, R.drawable.frg_67, R.drawable.frg_68, R.drawable.frg_64, R.drawable.frg_70, R.drawable.frg_72);
			m_shadowImages[0][5] = addQuestion(R.drawable.frg_69, R.drawable.frg_69, R.drawable.frg_70, R.drawable.frg_64, R.drawable.frg_66, R.drawable.frg_62);
			m_shadowImages[0][6] = addQuestion(R.drawable.frg_71, R.drawable.frg_71, R.drawable.frg_72, R.drawable.frg_64, R.drawable.frg_70, R.drawable.frg_68);
		}
		
		// KIDS_IN_MOTION writes levels 0 to 2 strictly in order. The lead of [level][question] is
		// kdm_(2 × (12 × level + question) + 1); for example, [2][0] gives 2 × 24 + 1 = 49, so it
		// leads with kdm_49 and kdm_50 comes third.
		if (CMultiLevelsLessonData.s_currentSectionType == CApplicationController.SectionType.KIDS_IN_MOTION)
		{
			// First Level
			m_shadowImages[0][0] = addQuestion(R.drawable.kdm_1, R.drawable.kdm_1, R.drawable.kdm_2, R.drawable.kdm_4, R.drawable.kdm_6, R.drawable.kdm_8);
			m_shadowImages[0][1] = addQuestion(R.drawable.kdm_3, R.drawable.kdm_3, R.drawable.kdm_4, R.drawable.kdm_10, R.drawable.kdm_12, R.drawable.kdm_16);
			m_shadowImages[0][2] = addQuestion(R.drawable.kdm_5, R.drawable.kdm_5, R.drawable.kdm_6, R.drawable.kdm_4, R.drawable.kdm_8, R.drawable.kdm_22);
			m_shadowImages[0][3] = addQuestion(R.drawable.kdm_7, R.drawable.kdm_7, R.drawable.kdm_8, R.drawable.kdm_34, R.drawable.kdm_36, R.drawable.kdm_18);
			m_shadowImages[0][4] = addQuestion(R.drawable.kdm_9, R.drawable.kdm_9, R.drawable.kdm_10, R.drawable.kdm_54, R.drawable.kdm_46, R.drawable.kdm_48);
			m_shadowImages[0][5] = addQuestion(R.drawable.kdm_11, R.drawable.kdm_11, R.drawable.kdm_12, R.drawable.kdm_14, R.drawable.kdm_16, R.drawable.kdm_38);
			m_shadowImages[0][6] = addQuestion(R.drawable.kdm_13, R.drawable.kdm_13, R.drawable.kdm_14, R.drawable.kdm_16, R.drawable.kdm_18, R.drawable.kdm_20);
			m_shadowImages[0][7] = addQuestion(R.drawable.kdm_15, R.drawable.kdm_15, R.drawable.kdm_16, R.drawable.kdm_18, R.drawable.kdm_20, R.drawable.kdm_22);
			m_shadowImages[0][8] = addQuestion(R.drawable.kdm_17, R.drawable.kdm_17, R.drawable.kdm_18, R.drawable.kdm_20, R.drawable.kdm_24, R.drawable.kdm_22);
			m_shadowImages[0][9] = addQuestion(R.drawable.kdm_19, R.drawable.kdm_19, R.drawable.kdm_20, R.drawable.kdm_22, R.drawable.kdm_26, R.drawable.kdm_24);
			m_shadowImages[0][10] = addQuestion(R.drawable.kdm_21, R.drawable.kdm_21, R.drawable.kdm_22, R.drawable.kdm_24, R.drawable.kdm_26, R.drawable.kdm_28);
			m_shadowImages[0][11] = addQuestion(R.drawable.kdm_23, R.drawable.kdm_23, R.drawable.kdm_24, R.drawable.kdm_26, R.drawable.kdm_30, R.drawable.kdm_28);

			// Second Level
			m_shadowImages[1][0] = addQuestion(R.drawable.kdm_25, R.drawable.kdm_25, R.drawable.kdm_26, R.drawable.kdm_32, R.drawable.kdm_6, R.drawable.kdm_34);
			m_shadowImages[1][1] = addQuestion(R.drawable.kdm_27, R.drawable.kdm_27, R.drawable.kdm_28, R.drawable.kdm_36, R.drawable.kdm_30, R.drawable.kdm_38);
			m_shadowImages[1][2] = addQuestion(R.drawable.kdm_29, R.drawable.kdm_29, R.drawable.kdm_30, R.drawable.kdm_46, R.drawable.kdm_36, R.drawable.kdm_18);
			m_shadowImages[1][3] = addQuestion(R.drawable.kdm_31, R.drawable.kdm_31, R.drawable.kdm_32, R.drawable.kdm_44, R.drawable.kdm_36, R.drawable.kdm_28);
			m_shadowImages[1][4] = addQuestion(R.drawable.kdm_33, R.drawable.kdm_33, R.drawable.kdm_34, R.drawable.kdm_44, R.drawable.kdm_36, R.drawable.kdm_28);
			m_shadowImages[1][5] = addQuestion(R.drawable.kdm_35, R.drawable.kdm_35, R.drawable.kdm_36, R.drawable.kdm_24, R.drawable.kdm_40, R.drawable.kdm_50);
			m_shadowImages[1][6] = addQuestion(R.drawable.kdm_37, R.drawable.kdm_37, R.drawable.kdm_38, R.drawable.kdm_50, R.drawable.kdm_26, R.drawable.kdm_16);
			m_shadowImages[1][7] = addQuestion(R.drawable.kdm_39, R.drawable.kdm_39, R.drawable.kdm_40, R.drawable.kdm_24, R.drawable.kdm_42, R.drawable.kdm_48);
			m_shadowImages[1][8] = addQuestion(R.drawable.kdm_41, R.drawable.kdm_41, R.drawable.kdm_42, R.drawable.kdm_46, R.drawable.kdm_44, R.drawable.kdm_48);
			m_shadowImages[1][9] = addQuestion(R.drawable.kdm_43, R.drawable.kdm_43, R.drawable.kdm_44, R.drawable.kdm_46, R.drawable.kdm_32, R.drawable.kdm_52);
			m_shadowImages[1][10] = addQuestion(R.drawable.kdm_45, R.drawable.kdm_45, R.drawable.kdm_46, R.drawable.kdm_48, R.drawable.kdm_30, R.drawable.kdm_38);
			m_shadowImages[1][11] = addQuestion(R.drawable.kdm_47, R.drawable.kdm_47, R.drawable.kdm_48, R.drawable.kdm_50, R.drawable.kdm_52, R.drawable.kdm_28);

			// Third Level
			m_shadowImages[2][0] = addQuestion(R.drawable.kdm_49, R.drawable.kdm_49, R.drawable.kdm_50, R.drawable.kdm_52, R.drawable.kdm_26, R.drawable.kdm_14);
			m_shadowImages[2][1] = addQuestion(R.drawable.kdm_51, R.drawable.kdm_51, R.drawable.kdm_52, R.drawable.kdm_34, R.drawable.kdm_42, R.drawable.kdm_8);
			m_shadowImages[2][2] = addQuestion(R.drawable.kdm_53, R.drawable.kdm_53, R.drawable.kdm_54, R.drawable.kdm_64, R.drawable.kdm_56, R.drawable.kdm_58);
			m_shadowImages[2][3] = addQuestion(R.drawable.kdm_55, R.drawable.kdm_55, R.drawable.kdm_56, R.drawable.kdm_54, R.drawable.kdm_60, R.drawable.kdm_72);
			m_shadowImages[2][4] = addQuestion(R.drawable.kdm_57, R.drawable.kdm_57, R.drawable.kdm_58, R.drawable.kdm_64, R.drawable.kdm_60, R.drawable.kdm_62);
			m_shadowImages[2][5] = addQuestion(R.drawable.kdm_59, R.drawable.kdm_59, R.drawable.kdm_60, R.drawable.kdm_62, R.drawable.kdm_66, R.drawable.kdm_68);
			m_shadowImages[2][6] = addQuestion(R.drawable.kdm_61, R.drawable.kdm_61, R.drawable.kdm_62, R.drawable.kdm_64, R.drawable.kdm_60, R.drawable.kdm_70);
			m_shadowImages[2][7] = addQuestion(R.drawable.kdm_63, R.drawable.kdm_63, R.drawable.kdm_64, R.drawable.kdm_62, R.drawable.kdm_70, R.drawable.kdm_68);
			m_shadowImages[2][8] = addQuestion(R.drawable.kdm_65, R.drawable.kdm_65, R.drawable.kdm_66, R.drawable.kdm_64, R.drawable.kdm_62, R.drawable.kdm_72);
			m_shadowImages[2][9] = addQuestion(R.drawable.kdm_67, R.drawable.kdm_67, R.drawable.kdm_68, R.drawable.kdm_64, R.drawable.kdm_70, R.drawable.kdm_72);
			m_shadowImages[2][10] = addQuestion(R.drawable.kdm_69, R.drawable.kdm_69, R.drawable.kdm_70, R.drawable.kdm_64, R.drawable.kdm_66, R.drawable.kdm_62);
			m_shadowImages[2][11] = addQuestion(R.drawable.kdm_71, R.drawable.kdm_71, R.drawable.kdm_72, R.drawable.kdm_64, R.drawable.kdm_70, R.drawable.kdm_68);
		}
	}

}
