package com.ms.engage.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A quiz or survey: how it looks, its questions and the user's progress through them.
 * quizEndTime is an epoch time, 0 when it never ends. singlePageAnswers holds, by question id,
 * the answers given on the one-page layout (a String, or a list of Strings).
 */
public class QuizSurveyModel {

	public String feedId;
	public String quizTitle;
	public String quizDesc;
	public String successMsg;
	public String featuredImage;
	public String iconProperties;
	public String imageBgColor;
	public String titleColor;
	public long quizEndTime;
	public boolean isCompleted;
	public boolean canRetakeQuiz;
	public boolean isQuestionMovement;
	public boolean isAnonymousQuizSurvey;
	public boolean showQuestionsInSinglePage;
	public int totalQuestions;
	public int totalQuestionAnswered;
	public int processingQuestionNo;
	/** The result of a finished quiz: the score and the pass mark in percent, and whether it passed. */
	public String yourPercentage = "";
	public String requiredPercentage = "";
	public boolean isPassed;
	public ArrayList<QuestionsModel> questions = new ArrayList<>();
	public HashMap<String, Object> singlePageAnswers = new HashMap<>();
}
