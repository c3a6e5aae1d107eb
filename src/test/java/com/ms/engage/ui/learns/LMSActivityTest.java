package com.ms.engage.ui.learns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.model.LearnModel;
import com.ms.engage.model.LearnSectionModel;
import com.ms.engage.ui.learns.adapters.LMSAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Learning: the user's courses from the server, and a course opened from them. */
@RunWith(RobolectricTestRunner.class)
public class LMSActivityTest {

    /**
     * Opens Learning from the drawer: My Learning shows the server's sections with the user's courses (not a course the
     * user is not enrolled in) and asks for them once, not again and again; tapping a
     * course opens it.
     */
    @Test
    public void myLearningShowsTheUsersCoursesAndOpensOne() throws Exception {
        Activity lms = Screens.openFromDrawer("Learns");
        assertEquals(LMSActivity.class, lms.getClass());
        RecyclerView list = (RecyclerView) Screens.find(lms.getWindow().getDecorView(), R.id.learnList);
        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.contains("Enrolled (1)"));
        assertTrue(rows.toString(), rows.contains("Cellar hygiene"));
        assertTrue(rows.toString(), rows.contains("Completed (1)"));
        assertTrue(rows.toString(), rows.contains("Hop varieties"));
        assertFalse(rows.toString(), rows.contains("Forklift safety"));

        // the list came once: waiting asks the server for nothing more
        int asked = StartApp.server.requestCount();
        Screens.after(2000, lms);
        assertEquals(asked, StartApp.server.requestCount());

        Activity course = Screens.tapRow(lms, list, "Cellar hygiene");
        assertEquals(CourseDetailsActivity.class, course.getClass());
        assertTrue(Screens.texts(course.getWindow().getDecorView()).toString(),
                Screens.texts(course.getWindow().getDecorView()).contains("Cleaning and sanitising the cellar, step by step."));
    }

    /**
     * A row takes its layout from its own section: an enrolled session's row bound after the next section's header (as
     * scrolling up binds them) still shows its session.
     */
    @Test
    public void aRowKeepsItsSectionsLayoutWhateverHeaderWasBoundLast() throws Exception {
        Activity lms = Screens.openFromDrawer("Learns");
        LearnSectionModel sessions = new LearnSectionModel(), courses = new LearnSectionModel();
        sessions.keyName = "enrolled_sessions";
        sessions.courses.add(new LearnModel());
        courses.keyName = "enrolled_courses";
        courses.courses.add(new LearnModel());
        LMSAdapter adapter = new LMSAdapter(new ArrayList<>(List.of(sessions, courses)), lms, null);
        FrameLayout parent = new FrameLayout(lms);
        RecyclerView.ViewHolder header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(header, 2);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.enrolledSessionLayout).getVisibility());
    }

    /**
     * An instructor-led course opened on its sessions tab before the app holds it (as from a link) opens, and shows the
     * course once the server's details come.
     */
    @Test
    public void opensACourseNotYetHeldOnItsSessionsTab() throws Exception {
        Activity landing = Screens.landing();
        landing.startActivity(new android.content.Intent(landing, CourseDetailsActivity.class)
                .putExtra("courseId", "1904").putExtra("isChangeTab", true));
        Activity course = StartApp.follow(landing);
        assertEquals(CourseDetailsActivity.class, course.getClass());
        assertTrue(Screens.texts(course.getWindow().getDecorView()).toString(),
                Screens.texts(course.getWindow().getDecorView()).contains("Learning to taste and score beer with the panel."));
    }

    /**
     * The catalogue tab lists every course the server holds, enrolled or not; an instructor-led course opened from it
     * shows, under its sessions button, the course's sessions still to come (not one already over).
     */
    @Test
    public void catalogueTabShowsTheServersCoursesAndACoursesSessions() throws Exception {
        Activity lms = Screens.openFromDrawer("Learns");
        RecyclerView list = tabList(lms, 1, R.id.learnList);
        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("Cellar hygiene", "Hop varieties", "Forklift safety", "Tasting panel training")));

        Activity course = Screens.tapRow(lms, list, "Tasting panel training");
        assertEquals(CourseDetailsActivity.class, course.getClass());
        Screens.tapText(course, "Sessions");
        List<String> sessions = Screens.rows((RecyclerView) Screens.find(course.getWindow().getDecorView(), R.id.chapterList));
        assertTrue(sessions.toString(), sessions.contains("Spring tasting panel"));
        assertFalse(sessions.toString(), sessions.contains("Winter tasting panel"));
    }

    /** A curriculum from the catalogue shows, under its content button, its steps in order, each with its courses. */
    @Test
    public void curriculumShowsItsStepsAndTheirCourses() throws Exception {
        Activity lms = Screens.openFromDrawer("Learns");
        Activity curriculum = Screens.tapRow(lms, tabList(lms, 1, R.id.learnList), "Brewing basics");
        assertEquals(CourseDetailsActivity.class, curriculum.getClass());
        Screens.tapText(curriculum, "Curriculum Content");
        List<String> rows = Screens.rows((RecyclerView) Screens.find(curriculum.getWindow().getDecorView(), R.id.chapterList));
        assertEquals(rows.toString(), List.of("The cellar", "Cellar hygiene", "Ingredients", "Hop varieties"),
                rows.stream().filter(List.of("The cellar", "Cellar hygiene", "Ingredients", "Hop varieties")::contains).collect(java.util.stream.Collectors.toList()));
    }

    /**
     * In an instructor-led course the user may enrol in, Enroll on a session, confirmed, enrols the user on the server:
     * the row then offers Cancel and the course shows the session as the user's; Cancel, confirmed, takes it back.
     */
    @Test
    public void enrolsInACoursesSessionAndCancels() throws Exception {
        Activity course = tastingPanelSessions();
        RecyclerView sessions = (RecyclerView) Screens.find(course.getWindow().getDecorView(), R.id.chapterList);
        Screens.row(sessions, "Spring tasting panel").findViewById(R.id.enrollBtn).performClick();
        confirm(course);
        assertEquals(List.of("1"), Screens.stored("ilt_sessions", "id", "1911").get(0).get("enrolled_by"));
        View row = Screens.row(sessions, "Spring tasting panel");
        assertEquals(View.VISIBLE, row.findViewById(R.id.cancelBtn).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.enrollBtn).getVisibility());
        assertEquals(View.VISIBLE, course.findViewById(R.id.enrolledSessionLayout).getVisibility());
        assertEquals("My Enrolled Session", ((TextView) course.findViewById(R.id.enrolledSessionSummary)).getText().toString());

        row.findViewById(R.id.cancelBtn).performClick();
        confirm(course);
        assertEquals(List.of(), Screens.stored("ilt_sessions", "id", "1911").get(0).get("enrolled_by"));
        assertEquals(View.VISIBLE, Screens.row(sessions, "Spring tasting panel").findViewById(R.id.enrollBtn).getVisibility());
        assertEquals(View.GONE, course.findViewById(R.id.enrolledSessionLayout).getVisibility());
    }

    /**
     * Enrolled in one session, "Switch to another Session" from the course's session menu and Enroll on another asks to
     * switch, and the server then holds the user in the new session only; "Cancel Enrollment" from that menu takes the
     * new one back.
     */
    @Test
    public void switchesToAnotherSessionAndCancelsFromTheCourse() throws Exception {
        Activity course = tastingPanelSessions();
        RecyclerView sessions = (RecyclerView) Screens.find(course.getWindow().getDecorView(), R.id.chapterList);
        Screens.row(sessions, "Spring tasting panel").findViewById(R.id.enrollBtn).performClick();
        confirm(course);

        sessionMenu(course, "Switch to another Session");
        Screens.row(sessions, "Summer tasting panel").findViewById(R.id.enrollBtn).performClick();
        List<String> asked = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(asked.toString(), asked.contains("Confirm Session Enrollment"));
        assertTrue(asked.toString(), asked.stream().anyMatch(text -> text.startsWith("You can be enrolled in only one session.")));
        confirm(course);
        assertEquals(List.of(), Screens.stored("ilt_sessions", "id", "1911").get(0).get("enrolled_by"));
        assertEquals(List.of("1"), Screens.stored("ilt_sessions", "id", "1913").get(0).get("enrolled_by"));
        assertEquals(View.VISIBLE, Screens.row(sessions, "Spring tasting panel").findViewById(R.id.enrollBtn).getVisibility());
        assertEquals("Summer tasting panel", ((TextView) Screens.find(course.findViewById(R.id.llDetailsHeader).getRootView(), R.id.sessionTitle)).getText().toString());

        sessionMenu(course, "Cancel Enrollment");
        confirm(course);
        assertEquals(List.of(), Screens.stored("ilt_sessions", "id", "1913").get(0).get("enrolled_by"));
        assertEquals(View.GONE, course.findViewById(R.id.enrolledSessionLayout).getVisibility());
    }

    /**
     * The sessions' filter offers the server's office locations; one picked and Done, the course lists only the
     * sessions held there.
     */
    @Test
    public void filtersACoursesSessionsByPlace() throws Exception {
        Activity course = tastingPanelSessions();
        Activity filter = Screens.tap(course, R.id.sessionFilter);
        assertEquals(ILTSessionFilterActivity.class, filter.getClass());
        Screens.tap(filter, R.id.rlLocation);
        AlertDialog places = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> offered = new java.util.ArrayList<>();
        for (int i = 0; i < places.getListView().getAdapter().getCount(); i++)
            offered.add(String.valueOf(places.getListView().getAdapter().getItem(i)));
        assertTrue(offered.toString(), offered.containsAll(List.of("All", "Main brewery", "Taproom")));
        places.getListView().performItemClick(null, offered.indexOf("Taproom"), offered.indexOf("Taproom"));
        assertEquals(course, Screens.tapHeaderAction(filter, R.string.done));
        List<String> sessions = Screens.rows((RecyclerView) Screens.find(course.getWindow().getDecorView(), R.id.chapterList));
        assertTrue(sessions.toString(), sessions.contains("Spring tasting panel"));
        assertFalse(sessions.toString(), sessions.contains("Summer tasting panel"));
    }

    /** On a server that has them, the staff tab lists the people the user manages with their learning counted. */
    @Test
    public void staffTabShowsTheUsersStaff() throws Exception {
        Activity lms = learningOnServer155();
        List<String> rows = Screens.rows(tabList(lms, 1, R.id.myStaffList));
        assertTrue(rows.toString(), rows.containsAll(List.of("Bob Barley", "Assigned Courses 1", "In Progress Courses 1")));
    }

    /**
     * The certificates tab lists the user's certificates by their course's name, an expired one marked so; the header's
     * filter set to expired asks the server again and shows only that one, which opens in the certificate preview.
     */
    @Test
    public void certificatesTabShowsTheUsersCertificatesAndFiltersThem() throws Exception {
        Activity lms = learningOnServer155();
        RecyclerView list = tabList(lms, 3, R.id.learnList);
        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("Hop varieties", "Forklift safety", "Expired")));

        Screens.tapHeaderAction(lms, R.drawable.feed_filter);
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        filter.getListView().performItemClick(null, 2, 2);
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.follow(lms);
        rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.contains("Forklift safety"));
        assertFalse(rows.toString(), rows.contains("Hop varieties"));

        Activity certificate = Screens.tapRow(lms, list, "Forklift safety");
        assertEquals(CertificatePreviewActivity.class, certificate.getClass());
        assertTrue(StartApp.describe(certificate), Screens.texts(certificate.getWindow().getDecorView()).contains("Forklift safety"));
    }

    /**
     * The transcripts tab lists the user's transcripts; one opened, Delete from its menu, confirmed, is gone from the
     * server and from the tab.
     */
    @Test
    public void transcriptsTabShowsTheUsersTranscriptsAndDeletesOne() throws Exception {
        Activity lms = learningOnServer155();
        RecyclerView list = tabList(lms, 4, R.id.learnList);
        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.contains("Brewing year 2025"));

        Activity transcript = Screens.tapRow(lms, list, "Brewing year 2025");
        assertEquals(CertificatePreviewActivity.class, transcript.getClass());
        Screens.tapHeaderAction(transcript, R.drawable.main_menu_logo);
        ListView options = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View option = options.getAdapter().getView(i, null, options);
            if (Integer.valueOf(R.string.str_delete).equals(option.getTag()))
                options.performItemClick(option, i, i);
        }
        StartApp.follow(transcript);
        confirm(transcript);
        assertTrue(Screens.stored("transcripts", "id", "1931").isEmpty());
        rows = Screens.rows(tabList(lms, 4, R.id.learnList));
        assertFalse(rows.toString(), rows.contains("Brewing year 2025"));
    }

    /**
     * The transcripts tab's add opens the server's templates; Next stays hidden until one is picked. Picked, Next and
     * Generate for this year make the server hold a transcript of that template, and back on the tab it is listed.
     */
    @Test
    public void generatesATranscriptFromATemplate() throws Exception {
        Activity lms = learningOnServer155();
        tabList(lms, 4, R.id.learnList);
        AddTranscriptActivity add = (AddTranscriptActivity) Screens.tapHeaderAction(lms, R.drawable.add_icon);
        assertEquals(View.GONE, add.findViewById(R.id.btnLayout).getVisibility());
        Screens.tapRow(add, (RecyclerView) add.findViewById(R.id.templateList), "Training record");
        Screens.tap(add, R.id.btnLayout);
        Screens.tapRow(add, (RecyclerView) add.findViewById(R.id.periodList), "This year");
        Screens.tap(add, R.id.btnLayout);
        assertEquals("this_year", Screens.stored("transcripts", "template_id", "1941").get(0).get("period"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(lms, StartApp.follow(add));
        List<String> rows = Screens.rows(tabList(lms, 4, R.id.learnList));
        assertTrue(rows.toString(), rows.containsAll(List.of("Training record", "Brewing year 2025")));
    }

    /**
     * On a course, a question typed and asked is held by the server and listed on the course; opened, "Add answer" with
     * a typed answer, done, is held as its answer and listed under it; Upvote on the answer is held as alice's vote, and
     * the answer's votes then list her.
     */
    @Test
    public void asksAQuestionOnACourseAnswersItAndUpvotesTheAnswer() throws Exception {
        Activity lms = Screens.openFromDrawer("Learns");
        Activity course = Screens.tapRow(lms, (RecyclerView) Screens.find(lms.getWindow().getDecorView(), R.id.learnList), "Cellar hygiene");
        ((TextView) Screens.find(course.getWindow().getDecorView(), R.id.askQuestion)).setText("How often is the cellar sanitised?");
        Screens.find(course.getWindow().getDecorView(), R.id.askBtn).performClick();
        StartApp.follow(course);
        String questionId = String.valueOf(Screens.stored("course_questions", "course_id", "1901").get(0).get("id"));
        RecyclerView questions = (RecyclerView) Screens.find(course.getWindow().getDecorView(), R.id.questionList);
        assertTrue(Screens.rows(questions).toString(), Screens.rows(questions).contains("How often is the cellar sanitised?"));

        Activity question = Screens.tapRow(course, questions, "How often is the cellar sanitised?");
        assertEquals(QuestionReviewActivity.class, question.getClass());
        Activity answer = Screens.tap(question, R.id.add_answer);
        ((TextView) Screens.find(answer.getWindow().getDecorView(), R.id.editView)).setText("Every Friday after the last brew.");
        assertEquals(question, Screens.tapHeaderAction(answer, R.string.save_txt));
        assertEquals("Every Friday after the last brew.", Screens.stored("course_answers", "question_id", questionId).get(0).get("message_comment"));
        RecyclerView answers = (RecyclerView) Screens.find(question.getWindow().getDecorView(), R.id.answer_List);
        Screens.row(answers, "Every Friday after the last brew.").findViewById(R.id.upvoteTxt).performClick();
        StartApp.follow(question);
        assertEquals(List.of("1"), Screens.stored("course_answers", "question_id", questionId).get(0).get("upvoted_by"));

        // the answer's vote count opens who voted: alice among those who upvoted
        Screens.row(answers, "Every Friday after the last brew.").findViewById(R.id.like_count_layout).performClick();
        Activity votes = StartApp.follow(question);
        assertEquals(UpvoteDownvoteActivity.class, votes.getClass());
        List<String> voters = Screens.rows((RecyclerView) Screens.find(votes.getWindow().getDecorView(), R.id.rvUserList));
        assertTrue(voters.toString(), voters.contains("Alice Archer"));
    }

    /**
     * An online course in progress resumes in the course page, at the server's start address with the app's flag added
     * to its query; a presentation the page opens (through its Android bridge, as the page's script does) shows in the
     * notes screen at its address.
     */
    @Test
    public void resumesACourseAndOpensAPresentationFromIt() throws Exception {
        Activity lms = Screens.openFromDrawer("Learns");
        Activity course = Screens.tapRow(lms, (RecyclerView) Screens.find(lms.getWindow().getDecorView(), R.id.learnList), "Cellar hygiene");
        Activity page = Screens.tap(course, R.id.startCourseBtn);
        assertEquals(LearnDetailsWebView.class, page.getClass());
        android.webkit.WebView web = (android.webkit.WebView) Screens.find(page.getWindow().getDecorView(), R.id.learnCourseWebView);
        assertEquals("https://" + StartApp.server.host() + ":" + StartApp.server.port() + "/mobile/learn/courses/1901/start?locale=en&from_mobile=true",
                shadowOf(web).getLastLoadedUrl());
        ((LearnDetailsWebView.WebViewJavaScriptInterface) shadowOf(web).getJavascriptInterface("Android"))
                .viewPresentation("https://brewers-guild.example/spring-fest");
        Activity notes = StartApp.follow(page);
        assertEquals(NoteActivity.class, notes.getClass());
        android.webkit.WebView shown = (android.webkit.WebView) Screens.find(notes.getWindow().getDecorView(), R.id.sso_web_view);
        assertEquals("https://brewers-guild.example/spring-fest", shadowOf(shown).getLastLoadedUrl());
    }

    /**
     * A completed course offers "Rate this Course"; Submit stays off until a star is given. Four stars with a comment,
     * submitted, are held by the server, and the course then shows their average and "1 Review" instead of the rate
     * button; the review count opens the course's reviews with alice's.
     */
    @Test
    public void ratesACompletedCourseAndSeesTheReview() throws Exception {
        Activity lms = Screens.openFromDrawer("Learns");
        Activity course = Screens.tapRow(lms, (RecyclerView) Screens.find(lms.getWindow().getDecorView(), R.id.learnList), "Hop varieties");
        RatingActivity rating = (RatingActivity) Screens.tapText(course, "Rate this Course");
        Screens.tapHeaderAction(rating, R.string.str_submit);
        assertTrue(Screens.stored("course_reviews", "course_id", "1902").isEmpty());

        rating.getGiveFragment().getBinding().ratingBar.setRating(4);
        rating.getGiveFragment().getBinding().reviewTxt.setText("Clear on what each hop brings");
        assertEquals(course, Screens.tapHeaderAction(rating, R.string.str_submit));
        assertEquals(4.0, Screens.stored("course_reviews", "course_id", "1902").get(0).get("rating"));
        assertEquals(4f, ((RatingBar) course.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals(View.VISIBLE, course.findViewById(R.id.ratingBar).getVisibility());
        assertEquals(View.GONE, course.findViewById(R.id.ratingLayout).getVisibility());

        Activity reviews = Screens.tapText(course, "1 Review");
        List<String> rows = Screens.rows((RecyclerView) Screens.find(reviews.getWindow().getDecorView(), R.id.reviewList));
        assertTrue(rows.toString(), rows.containsAll(List.of("Alice Archer", "Clear on what each hop brings")));
    }

    /**
     * On a course's answered questions, a question's vote count opens the votes of the answer it shows: bob's upvote.
     * On the question alice asked on a course, opened from the course's answered questions, Accept answer from an answer's menu, confirmed, is held as the question's
     * answer and ticked; Downvote on it is held, and its votes' downvote tab lists alice; the other answer flagged with a
     * reason is held as her flag and gone from the question; the question edited from the header's menu is held and shown.
     */
    @Test
    public void acceptsDownvotesAndFlagsAnswersAndEditsTheQuestion() throws Exception {
        Activity lms = Screens.openFromDrawer("Learns");
        Activity course = Screens.tapRow(lms, (RecyclerView) Screens.find(lms.getWindow().getDecorView(), R.id.learnList), "Hop varieties");
        Activity questions = Screens.tap(course, R.id.answeredQues);
        Screens.sendAs("bob", "bob-pass", "POST", "learns/answers/1962/vote.json", "{\"ms_request\":{\"course_answer_id\":\"1962\",\"vote\":\"upvote\"}}");
        Screens.row((RecyclerView) Screens.find(questions.getWindow().getDecorView(), R.id.questionList), "Which hop goes into the pale ale?")
                .findViewById(R.id.like_count_layout).performClick();
        UpvoteDownvoteActivity upvotes = (UpvoteDownvoteActivity) StartApp.follow(questions);
        List<String> upvoters = Screens.rows(((com.ms.engage.ui.learns.fragments.UpvoteFragment) upvotes.getCurrentFragment()).getBinding().rvUserList);
        assertTrue(upvoters.toString(), upvoters.contains("Bob Barley"));
        upvotes.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals(questions, StartApp.follow(upvotes));
        Activity question = Screens.tapRow(questions, (RecyclerView) Screens.find(questions.getWindow().getDecorView(), R.id.questionList),
                "Which hop goes into the pale ale?");
        RecyclerView answers = (RecyclerView) Screens.find(question.getWindow().getDecorView(), R.id.answer_List);
        popupMenu(question, Screens.row(answers, "Cascade, late in the boil.").findViewById(R.id.llMoreAction), "Accept answer");
        confirm(question);
        assertEquals("1962", Screens.stored("course_questions", "id", "1961").get(0).get("accepted_answer_id"));
        assertEquals(View.VISIBLE, Screens.row(answers, "Cascade, late in the boil.").findViewById(R.id.tickIcon).getVisibility());

        Screens.row(answers, "Cascade, late in the boil.").findViewById(R.id.downvoteTxt).performClick();
        StartApp.follow(question);
        assertEquals(List.of("1"), Screens.stored("course_answers", "id", "1962").get(0).get("downvoted_by"));
        Screens.row(answers, "Cascade, late in the boil.").findViewById(R.id.dislike_count_layout).performClick();
        UpvoteDownvoteActivity votes = (UpvoteDownvoteActivity) StartApp.follow(question);
        Screens.selectTab(votes, 1);
        List<String> voters = Screens.rows(((com.ms.engage.ui.learns.fragments.DownvoteFragment) votes.getCurrentFragment()).getBinding().rvUserList);
        assertTrue(voters.toString(), voters.contains("Alice Archer"));
        votes.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals(question, StartApp.follow(votes));

        popupMenu(question, Screens.row(answers, "Whatever is left in the cold store.").findViewById(R.id.llMoreAction), "Flag content");
        android.app.Dialog flag = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) flag.findViewById(R.id.inappropriate)).setChecked(true);
        ((TextView) flag.findViewById(R.id.ed_comment)).setText("Not an answer");
        flag.findViewById(R.id.submit_btn).performClick();
        StartApp.follow(question);
        assertEquals("1", Screens.stored("answer_flags", "answer_id", "1963").get(0).get("reason_type"));
        assertFalse(Screens.rows(answers).toString(), Screens.rows(answers).contains("Whatever is left in the cold store."));

        Activity edit = Screens.moreOption(question, R.string.str_edit);
        ((TextView) Screens.find(edit.getWindow().getDecorView(), R.id.editView)).setText("Which hop goes into the summer pale ale?");
        assertEquals(question, Screens.tapHeaderAction(edit, R.string.save_txt));
        assertEquals("Which hop goes into the summer pale ale?", Screens.stored("course_questions", "id", "1961").get(0).get("message_comment"));
        assertEquals("Which hop goes into the summer pale ale?", ((TextView) question.findViewById(R.id.questionTxt)).getText().toString());
    }

    /**
     * A curriculum not started offers to start it; started, the server holds alice enrolled with it in progress, and the
     * curriculum shows as ongoing.
     */
    @Test
    public void startsACurriculum() throws Exception {
        Activity lms = Screens.openFromDrawer("Learns");
        Activity curriculum = Screens.tapRow(lms, tabList(lms, 1, R.id.learnList), "Brewing basics");
        Screens.tapText(curriculum, "Start Curriculum");
        java.util.Map<String, Object> held = Screens.stored("courses", "id", "1905").get(0);
        assertEquals(java.util.Map.of("1", 0), held.get("stage_of"));
        assertEquals(List.of("1"), held.get("enrolled_by"));
        assertTrue(StartApp.describe(curriculum), Screens.texts(curriculum.getWindow().getDecorView()).contains("Status: ongoing"));
    }

    /** bob's review of a course, flagged by alice from its menu, is held as her flag and gone from the course's reviews. */
    @Test
    public void flagsAnotherUsersReview() throws Exception {
        Activity lms = Screens.openFromDrawer("Learns");
        Object review = StartApp.server.add("course_reviews", new java.util.HashMap<>(java.util.Map.of("course_id", "1902",
                "rating", 2.0, "comment", "Too short", "anonymous", false)), "bob").get("id");
        Activity course = Screens.tapRow(lms, (RecyclerView) Screens.find(lms.getWindow().getDecorView(), R.id.learnList), "Hop varieties");
        Activity reviews = Screens.tapText(course, "1 Review");
        RecyclerView list = (RecyclerView) Screens.find(reviews.getWindow().getDecorView(), R.id.reviewList);
        popupMenu(reviews, Screens.row(list, "Too short").findViewById(R.id.llMoreAction), "Flag content");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn).performClick();
        StartApp.follow(reviews);
        assertEquals("2", Screens.stored("review_flags", "review_id", String.valueOf(review)).get(0).get("reason_type"));
        assertFalse(Screens.rows(list).toString(), Screens.rows(list).contains("Too short"));
    }

    /** On a course, the picture of bob's review opens bob's profile. */
    @Test
    public void reviewersPictureOpensTheirProfile() throws Exception {
        Activity lms = Screens.openFromDrawer("Learns");
        StartApp.server.add("course_reviews", new java.util.HashMap<>(java.util.Map.of("course_id", "1902",
                "rating", 2.0, "comment", "Too short", "anonymous", false)), "bob");
        Activity course = Screens.tapRow(lms, (RecyclerView) Screens.find(lms.getWindow().getDecorView(), R.id.learnList), "Hop varieties");
        Screens.find(Screens.find(course.getWindow().getDecorView(), R.id.flReviews), R.id.profile_img).performClick();
        assertEquals(StartApp.describe(course), com.ms.engage.ui.ColleagueProfileView.class, StartApp.follow(course).getClass());
    }

    /** Learning opened from the drawer by alice, on a server upgraded to 15.5 (staff and certificate tabs). */
    private static Activity learningOnServer155() throws Exception {
        return Screens.openFromDrawer(Screens.logInAfter("alice", "alice-pass",
                () -> StartApp.server.configure("current_version", "15.5")), "Learns");
    }

    /** The catalogue's instructor-led course "Tasting panel training" opened on its sessions. */
    private static Activity tastingPanelSessions() throws Exception {
        Activity lms = Screens.openFromDrawer("Learns");
        Activity course = Screens.tapRow(lms, tabList(lms, 1, R.id.learnList), "Tasting panel training");
        return Screens.tapText(course, "Sessions");
    }

    /** Taps "Yes, I'm sure" on the confirmation the screen shows. */
    private static void confirm(Activity screen) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.follow(screen);
    }

    /** Opens the menu of the course's enrolled session and taps the option with this label. */
    private static void sessionMenu(Activity course, String label) throws Exception {
        popupMenu(course, course.findViewById(R.id.more_action_menu), label);
    }

    /** Taps anchor and the option with this label of the menu it pops up. */
    private static void popupMenu(Activity course, View anchor, String label) throws Exception {
        anchor.performClick();
        StartApp.follow(course);
        ListView options = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(((MenuItem) options.getAdapter().getItem(i)).getTitle()))) {
                options.performItemClick(null, i, i);
                StartApp.follow(course);
                return;
            }
        }
        throw new AssertionError("no menu option " + label);
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    /** Picks the Learning tab at position; returns its page's list listId. */
    private static RecyclerView tabList(Activity lms, int position, int listId) throws Exception {
        ((TabLayout) lms.findViewById(R.id.tabLayoutInner)).getTabAt(position).select();
        StartApp.follow(lms);
        return ((FragmentActivity) lms).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).requireView().findViewById(listId);
    }
}
