package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.docs.Nav;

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
        assertTrue(Nav.texts(quiz.getWindow().getDecorView()).contains("Which grain is malted for most beers?"));

        answer(quiz, "Rice");
        assertTrue(Nav.texts(quiz.getWindow().getDecorView()).contains("Which of these are hop varieties?"));
        answer(quiz, "Cascade", "Citra");

        List<Map<String, Object>> answers = StartApp.server.records("quiz_answers");
        assertEquals(2, answers.size());
        assertEquals("Rice", answers.get(0).get("answer"));
        assertEquals(List.of("1"), StartApp.server.records("quizzes").get(0).get("completed_by"));
        String shown = Nav.texts(quiz.getWindow().getDecorView());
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
        assertTrue(Nav.texts(quiz.getWindow().getDecorView()).contains("Which grain is malted for most beers?"));
    }

    /** From the landing feed: the quiz entry's Start button, then the quiz's own start button. */
    static QuizActivity startQuiz() throws Exception {
        Activity top = StartApp.loggedIn();
        RecyclerView feed = top.findViewById(R.id.direct_msg_recycler);
        Nav.row(feed, "Brewing basics quiz", R.id.quizActionButton).performClick();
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
            View row = Nav.row(list, option, 0);
            row.performClick();
        }
        quiz.findViewById(R.id.btn_confirm).performClick();
        StartApp.follow(quiz);
    }
}
