package com.ms.engage.model;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MTransaction;

import static com.ms.engage.utils.StringUtils.text;
import static com.ms.engage.utils.StringUtils.number;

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

	/** Whether the reply of this request type is a quiz to read (readReply): 395 the quiz, 396 an answer taken, 397 the result, 398 a survey. */
	public static boolean isQuizReply(int type) {
		return type == 395 || type == 396 || type == 397 || type == 398;
	}

	/**
	 * Marks an answered question sent (396, the question is the request's extra). Puts the quiz of a reply ("quiz": title, description, success_message, featured_image, image_bg_color, title_color,
	 * icon_properties, end_time,
	 * is_completed, can_retake, total_questions, answered_count, required_percentage and, with the
	 * result, your_percentage and is_passed; "questions" each with id, type, question, mandatory,
	 * options, the user's your_answer and, once finished, correct_answers) in the reply's data as
	 * "quizdata", where QuizActivity reads it.
	 */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		if (transaction.requestType == 396) {
			// the server took the answer: the question is sent (2), and the next one may go
			if (transaction.extraInfo instanceof QuestionsModel)
				((QuestionsModel) transaction.extraInfo).requestStatus = 2;
			return;
		}
		if (!(response.get("quiz") instanceof HashMap))
			return;
		HashMap<String, Object> record = (HashMap<String, Object>) response.get("quiz");
		QuizSurveyModel quiz = new QuizSurveyModel();
		quiz.quizTitle = text(record, "title");
		quiz.quizDesc = text(record, "description");
		quiz.successMsg = text(record, "success_message");
		quiz.featuredImage = text(record, "featured_image");
		quiz.imageBgColor = text(record, "image_bg_color");
		quiz.titleColor = text(record, "title_color");
		quiz.iconProperties = text(record, "icon_properties");
		quiz.quizEndTime = number(text(record, "end_time"));
		quiz.isCompleted = "true".equals(text(record, "is_completed"));
		quiz.canRetakeQuiz = "true".equals(text(record, "can_retake"));
		quiz.isAnonymousQuizSurvey = "true".equals(text(record, "is_anonymous"));
		quiz.totalQuestions = (int) number(text(record, "total_questions"));
		quiz.totalQuestionAnswered = (int) number(text(record, "answered_count"));
		quiz.requiredPercentage = text(record, "required_percentage");
		quiz.yourPercentage = text(record, "your_percentage");
		quiz.isPassed = "true".equals(text(record, "is_passed"));
		if (record.get("questions") instanceof ArrayList) {
			for (Object item : (ArrayList<?>) record.get("questions")) {
				if (!(item instanceof HashMap))
					continue;
				HashMap<String, Object> fields = (HashMap<String, Object>) item;
				QuestionsModel question = new QuestionsModel();
				question.questionID = text(fields, "id");
				question.questionType = (int) number(text(fields, "type"));
				question.questionText = text(fields, "question");
				question.isMandatory = "true".equals(text(fields, "mandatory"));
				question.answerList = strings(fields.get("options"));
				Object given = fields.get("your_answer");
				if (given instanceof ArrayList) {
					question.yourAnswerList = strings(given);
					question.requestStatus = 2;
				} else if (given != null) {
					question.yourAnswerText = String.valueOf(given);
					question.yourAnswerList = new ArrayList<>();
					for (String choice : question.yourAnswerText.split(", "))
						question.yourAnswerList.add(choice);
					question.requestStatus = 2;
				}
				question.correctAnswerList = strings(fields.get("correct_answers"));
				quiz.questions.add(question);
			}
		}
		HashMap<String, Object> data = response.get("data") instanceof HashMap ? (HashMap<String, Object>) response.get("data") : response;
		data.put("quizdata", quiz);
	}

	private static ArrayList<String> strings(Object list) {
		ArrayList<String> out = new ArrayList<>();
		if (list instanceof ArrayList) {
			for (Object item : (ArrayList<?>) list)
				out.add(String.valueOf(item));
		}
		return out;
	}

}
