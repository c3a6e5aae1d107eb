package com.ms.engage.ui.feed.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.communication.JsonEncoder;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 26: the questions feed, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

    @Test
    public void aColleaguesQuestionIsInTheQuestionsFeedAndTheOtherUpdatesAreNot() throws Exception {
        Activity top = StartApp.loggedIn();
        // bob asks a question from his phone (the request the app sends for "Ask a question")
        String question = "Which hop should we try in the next IPA?";
        Screens.sendAs("bob", "bob-pass", "POST", "feeds/question.json",
                JsonEncoder.getInstance().encode(68, new String[]{"[]", "QUE", "", "PUBLIC", question, ""}, null));

        Activity questions = Screens.openFromDrawer(top, "Questions");
        assertEquals(QuestionsActivity.class, questions.getClass());
        assertNotNull(StartApp.describe(questions), Screens.onScreen(questions, question));
        assertNotNull(Screens.onScreen(questions, "Bob Barley"));
        for (Map<String, Object> feed : StartApp.server.records("feeds")) {
            if (!"QUE".equals(feed.get("feed_type")))
                assertNull(Screens.onScreen(questions, (String) feed.get("body")));
        }
    }

    /** Compose's "Ask a question" in the questions feed: the question is held as one and the feed lists it. */
    @Test
    public void aQuestionAskedFromTheQuestionsFeedIsHeldAndListedThere() throws Exception {
        Activity compose = Screens.compose(Screens.openFromDrawer("Questions"), "Ask a question");
        compose.findViewById(R.id.select_people_btn).performClick();
        ((android.widget.TextView) compose.findViewById(R.id.compose_msg)).setText("Who has the key to the cold room?");
        Activity questions = Screens.tap(compose, R.id.action_btn);

        assertEquals("QUE", Screens.stored("feeds", "body", "Who has the key to the cold room?").get(0).get("feed_type"));
        assertEquals(QuestionsActivity.class, questions.getClass());
        // the user pulls the list down: the question is there
        ((QuestionsActivity) questions).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionsFeedListViewFragment).findFirst().map(f -> (QuestionsFeedListViewFragment) f).get().onRefresh();
        StartApp.follow(questions);
        assertNotNull(StartApp.describe(questions), Screens.onScreen(questions, "Who has the key to the cold room?"));
    }
}
