package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** A quiz posted in the feed: taking it and seeing the result the server scores. */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    /**
     * Starts Bob's quiz from the feed and answers both questions, the first wrongly: the result is the server's
     * score of the answers it holds (one of two right: 50%), with the right answer beside the user's.
     */
    @Test
    public void answerTheQuizAndSeeTheResult() throws Exception {
        QuizActivity quiz = startQuiz();
        assertTrue(String.join("\n", Screens.texts(quiz.getWindow().getDecorView())).contains("Which grain is malted for most beers?"));

        answer(quiz, "Rice");
        assertTrue(String.join("\n", Screens.texts(quiz.getWindow().getDecorView())).contains("Which of these are hop varieties?"));
        answer(quiz, "Cascade", "Citra");

        List<Map<String, Object>> answers = StartApp.server.records("quiz_answers");
        assertEquals(2, answers.size());
        assertEquals("Rice", answers.get(0).get("answer"));
        assertEquals(List.of("1"), StartApp.server.records("quizzes").get(0).get("completed_by"));
        String shown = String.join("\n", Screens.texts(quiz.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("Your result") && shown.contains("50%"));
        assertTrue(shown, shown.contains("Rice") && shown.contains("Barley"));
    }

    /** Confirming with nothing chosen sends nothing and stays on the question. */
    @Test
    public void confirmWithoutAChoiceSendsNothing() throws Exception {
        QuizActivity quiz = startQuiz();
        quiz.findViewById(R.id.btn_confirm).performClick();
        StartApp.follow(quiz);

        assertTrue(StartApp.server.records("quiz_answers").isEmpty());
        assertTrue(String.join("\n", Screens.texts(quiz.getWindow().getDecorView())).contains("Which grain is malted for most beers?"));
    }

    /** Takes Bob's survey from the feed (its start button, then the question): the server keeps the answer chosen. */
    @Test
    public void answerTheSurveyAndTheServerKeepsIt() throws Exception {
        Activity top = StartApp.loggedIn();
        RecyclerView feed = top.findViewById(R.id.direct_msg_recycler);
        Screens.row(feed, "Taproom feedback survey").findViewById(R.id.quizActionButton).performClick();
        SurveyActivity survey = (SurveyActivity) StartApp.follow(top);
        survey.findViewById(R.id.btn_confirm).performClick();
        StartApp.follow(survey);
        assertTrue(String.join("\n", Screens.texts(survey.getWindow().getDecorView())).contains("Which beer should the taproom pour more often?"));

        RecyclerView list = survey.getSupportFragmentManager().findFragmentById(R.id.question_lyt).getView().findViewById(R.id.answer_List);
        Screens.row(list, "Pale ale").performClick();
        survey.findViewById(R.id.btn_submit).performClick();
        StartApp.follow(survey);

        // the survey is done: its question gives way to the closing page, and the server holds the answer
        assertFalse(Screens.texts(survey.getWindow().getDecorView()).contains("1. Which beer should the taproom pour more often?"));
        List<Map<String, Object>> answers = StartApp.server.records("survey_answers");
        assertEquals(1, answers.size());
        assertEquals("Pale ale", answers.get(0).get("answer"));
        assertEquals(List.of("1"), StartApp.server.records("surveys").get(0).get("completed_by"));
    }

    /** The drawer's Quizzes and Surveys list the server's quizzes and surveys; a survey of the list opens. */
    @Test
    public void theDrawersQuizzesAndSurveysListTheServersAndOpenThem() throws Exception {
        Activity quizzes = Screens.openFromDrawer(StartApp.loggedIn(), "Quizzes");
        assertTrue(Screens.rows(quizzes.findViewById(R.id.quizRecycler)).contains("Brewing basics"));
        Activity surveys = Screens.openFromDrawer(quizzes, "Surveys");
        Activity survey = Screens.tapRow(surveys, surveys.findViewById(R.id.surveyRecycler), "Taproom feedback");

        assertEquals(SurveyActivity.class, survey.getClass());
        assertTrue(Screens.texts(survey.getWindow().getDecorView()).contains("Taproom feedback"));
    }

    /** From the landing feed: the quiz entry's Start button, then the quiz's own start button. */
    static QuizActivity startQuiz() throws Exception {
        Activity top = StartApp.loggedIn();
        RecyclerView feed = top.findViewById(R.id.direct_msg_recycler);
        Screens.row(feed, "Brewing basics quiz").findViewById(R.id.quizActionButton).performClick();
        QuizActivity quiz = (QuizActivity) StartApp.follow(top);
        quiz.findViewById(R.id.btn_confirm).performClick();
        StartApp.follow(quiz);
        return quiz;
    }

    /** Picks the options named on the current question and confirms. */
    static void answer(QuizActivity quiz, String... options) throws Exception {
        RecyclerView list = ((MultichoiceQuestionFragment) quiz.getSupportFragmentManager().findFragmentById(R.id.question_lyt))
                .getView().findViewById(R.id.answer_List);
        for (String option : options) {
            View row = Screens.row(list, option);
            row.performClick();
        }
        quiz.findViewById(R.id.btn_confirm).performClick();
        StartApp.follow(quiz);
    }
}
