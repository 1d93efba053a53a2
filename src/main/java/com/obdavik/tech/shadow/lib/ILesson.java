/*
 * Declares what a lesson screen offers its callers: moving between level pages and questions,
 * recording finished questions and levels, question timing and time-outs, the complexity setting,
 * question icons, exiting and the full-version purchase.
 */
package com.obdavik.tech.shadow.lib;

import android.app.Activity;
import android.widget.ImageView;

import com.obdavik.tech.utils.CApplicationController;

import java.util.Date;

/**
 * A lesson screen as the lesson data, its level pages and the drag layer drive it.
 */
public interface ILesson
{
	void exit();

	void finishLevel(int level);

	void finishQuestion(int level, int questionNumber, int gold);

	int getComplexityLevel();

	Activity getContext();

	Date getLastQuestionStartTime();

	Integer getQuestionIcon(int sectionNumber, int questionNumber);

	CApplicationController.SectionType getType();

	void handleExitQuestion(int sectionNumber);

	void handleTimeOut();

	boolean isExiting();

	boolean isNewQuestion(int section, int question);

	void loadLevelsPage(int level, boolean animate);

	void loadQuestion(int level, int questionNumber, boolean questionShoutAudio);

	void purchaseFullVersion();

	void setComplexityLevel(int complexityLevel);

	void setIconView(int current, int total, ImageView imageView);
}
