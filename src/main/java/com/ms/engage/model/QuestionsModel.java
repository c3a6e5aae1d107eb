package com.ms.engage.model;

import java.util.ArrayList;

/**
 * A question of a quiz or survey, with the user's answer. requestStatus tracks sending the answer
 * (1 sending, 2 sent, 3 to resend, -1 not sent); a skipped question has the answer "::skipped::".
 * minLength, maxLength and mdefault are the numeric bounds and default of rating and slider
 * questions, as text.
 */
public class QuestionsModel {

	public String questionID;
	public int questionType;
	/** The question as the server gives it (HTML). */
	public String questionText;
	public boolean isMandatory;
	public ArrayList<String> answerList = new ArrayList<>();
	public String minLength;
	public String maxLength;
	public String mdefault;
	public String dateFormat;
	public String filter;
	public int leftImage = -1;
	public int rightImage = -1;
	public int maxLineCount;
	public int requestStatus = -1;
	public String yourAnswerText;
	public ArrayList<String> yourAnswerList;
	/** The right answers of a quiz question, shown with the quiz result. */
	public ArrayList<String> correctAnswerList = new ArrayList<>();
}
