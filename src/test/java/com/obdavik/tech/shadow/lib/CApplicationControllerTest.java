/*
 * Checks the controller's stored rules for questions and lessons. It starts the menu, finishes a
 * question and some lessons, then reads them back through a new instance after resetApp, so each
 * rule is seen to outlast a reset.
 */
package com.obdavik.tech.shadow.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdavik.tech.utils.CApplicationController;
import com.obdavik.tech.utils.CApplicationController.SectionType;

import org.junit.Test;

public class CApplicationControllerTest extends CAppTestCase
{
	@Test
	public void sixQuestionsALevelAreFreeSolvedOnesStayOpenUntilClosedAndPrizesCountSections() throws Exception
	{
		CApplicationController controller = CApplicationController.instance(startMenu().get());
		for (SectionType type : SectionType.values())
		{
			// In every section, question 6 of level 3 is free and question 7 of level 1 is for
			// purchase.
			assertFalse(controller.isQuestionForPurchase(type, 3, 6));
			assertTrue(controller.isQuestionForPurchase(type, 1, 7));
		}

		controller.finishQuestion(SectionType.TRANSPORT, 2, 5, 3);
		controller.finishLesson(SectionType.TRANSPORT);
		controller.finishLesson(SectionType.TRANSPORT);
		controller.finishLesson(SectionType.ABC_MATH);
		resetApp();
		controller = CApplicationController.instance(startMenu().get());
		assertTrue(controller.isOpenQuestion(SectionType.TRANSPORT, 2, 5));
		// Level and question swapped name a different question, so 5, 2 stays closed.
		assertFalse(controller.isOpenQuestion(SectionType.TRANSPORT, 5, 2));
		assertFalse(controller.isOpenQuestion(SectionType.ANIMALS_WORLD, 2, 5));
		// Two finished TRANSPORT lessons and one ABC_MATH give 2, so a repeated section counts
		// once.
		assertEquals(2, controller.getFinishedLessonsNumber());

		controller.closeQuestion(SectionType.TRANSPORT, 2, 5);
		assertFalse(controller.isOpenQuestion(SectionType.TRANSPORT, 2, 5));
	}
}
