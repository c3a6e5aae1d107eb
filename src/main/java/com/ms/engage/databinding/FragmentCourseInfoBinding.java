/*
 * Wraps the inflated course-info layout, whose root is a NestedScrollView, and holds a typed
 * reference to each of its required child views so callers need no findViewById calls. Both
 * inflate overloads inflate R.layout.fragment_course_info, optionally add it to a parent, and end
 * in bind, the only place the private constructor is called. bind looks up every child by id in a
 * fixed order and throws on the first one that is absent, so a constructed binding never holds a
 * null field. nestedView and the root are one object, taken from the root by a cast rather than by
 * a lookup.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.CustomWebView;
import com.ms.engage.widget.maratingbar.MaRatingBar;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

/**
 * Instances cannot change: every field is final and assigned once in the constructor, so a binding
 * shows the view tree as it was when bind ran and is not refreshed if views are later removed or
 * replaced.
 */
public final class FragmentCourseInfoBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; bind passes this same object again as nestedView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Fields are public and final, so callers read them directly and none can be pointed at
     * another view after construction.
     */
    @NonNull
    public final AppCompatButton askBtn;

    @NonNull
    public final LinearLayout askQuesAns;

    @NonNull
    public final AppCompatEditText askQuestion;

    @NonNull
    public final SimpleDraweeView attachImage;

    @NonNull
    public final CardView certificateContainer;

    @NonNull
    public final SimpleDraweeView certificateImage;

    @NonNull
    public final TextView completedCourses;

    @NonNull
    public final LinearLayout completedLayout;

    @NonNull
    public final CardView countLayout;

    @NonNull
    public final CardView cvDescription;

    @NonNull
    public final CardView cvRatings;

    @NonNull
    public final LinearLayout details;

    @NonNull
    public final TextView expiredOn;

    @NonNull
    public final FrameLayout flReviews;

    /**
     * The only field typed as ProgressBar; the field named progressBar below is a RelativeLayout
     * and has no ProgressBar methods.
     */
    @NonNull
    public final ProgressBar indicator;

    @NonNull
    public final EmptyRecyclerView instructorList;

    @NonNull
    public final TextView learnersLabel;

    @NonNull
    public final LinearLayout llInstructorView;

    @NonNull
    public final TextView myCompletedLebel;

    /**
     * Same instance as rootView, set in bind by casting the root rather than by looking up an id,
     * so it is never checked for null on its own.
     */
    @NonNull
    public final NestedScrollView nestedView;

    @NonNull
    public final TextView obtainAt;

    @NonNull
    public final TextView ongoingCourses;

    @NonNull
    public final LinearLayout ongoingLayout;

    @NonNull
    public final TextView placeHolder;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final RelativeLayout playerLayout;

    @NonNull
    public final CustomWebView playerView;

    /**
     * Typed as RelativeLayout, matching the class that bind requests for R.id.progressBar, not as
     * a ProgressBar.
     */
    @NonNull
    public final RelativeLayout progressBar;

    @NonNull
    public final RelativeLayout quesAnsTitle;

    @NonNull
    public final TextView questionLabel;

    @NonNull
    public final RecyclerView questionList;

    @NonNull
    public final MaRatingBar ratingBar;

    @NonNull
    public final TextView ratingsLabel;

    @NonNull
    public final RelativeLayout ratingsLayout;

    @NonNull
    public final TextView reviewsLabel;

    @NonNull
    public final RelativeLayout reviewsLayout;

    @NonNull
    public final TextView rightArrow;

    @NonNull
    public final TextView seeAllQuestions;

    @NonNull
    public final TextView seeAllRatings;

    @NonNull
    public final TextView seeAllReviews;

    @NonNull
    public final TextView showMore;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView userOutOfRate;

    @NonNull
    public final TextView validity;

    @NonNull
    public final LinearLayout viewLayout;

    @NonNull
    public final TextView viewedTimes;

    /**
     * Called only from bind. Many parameters share the type TextView, LinearLayout or CardView, so
     * swapping two arguments of one type in the call still compiles and quietly wires a field to
     * the wrong view; the argument order in bind must follow this list exactly.
     */
    private FragmentCourseInfoBinding(@NonNull NestedScrollView rootView,
                                      @NonNull AppCompatButton askBtn, @NonNull LinearLayout askQuesAns,
                                      @NonNull AppCompatEditText askQuestion,
                                      @NonNull SimpleDraweeView attachImage,
                                      @NonNull CardView certificateContainer,
                                      @NonNull SimpleDraweeView certificateImage,
                                      @NonNull TextView completedCourses,
                                      @NonNull LinearLayout completedLayout,
                                      @NonNull CardView countLayout, @NonNull CardView cvDescription,
                                      @NonNull CardView cvRatings, @NonNull LinearLayout details,
                                      @NonNull TextView expiredOn, @NonNull FrameLayout flReviews,
                                      @NonNull ProgressBar indicator,
                                      @NonNull EmptyRecyclerView instructorList,
                                      @NonNull TextView learnersLabel,
                                      @NonNull LinearLayout llInstructorView,
                                      @NonNull TextView myCompletedLebel,
                                      @NonNull NestedScrollView nestedView, @NonNull TextView obtainAt,
                                      @NonNull TextView ongoingCourses,
                                      @NonNull LinearLayout ongoingLayout,
                                      @NonNull TextView placeHolder, @NonNull ImageView playImage,
                                      @NonNull RelativeLayout playerLayout,
                                      @NonNull CustomWebView playerView,
                                      @NonNull RelativeLayout progressBar,
                                      @NonNull RelativeLayout quesAnsTitle,
                                      @NonNull TextView questionLabel,
                                      @NonNull RecyclerView questionList,
                                      @NonNull MaRatingBar ratingBar,
                                      @NonNull TextView ratingsLabel,
                                      @NonNull RelativeLayout ratingsLayout,
                                      @NonNull TextView reviewsLabel,
                                      @NonNull RelativeLayout reviewsLayout,
                                      @NonNull TextView rightArrow,
                                      @NonNull TextView seeAllQuestions,
                                      @NonNull TextView seeAllRatings,
                                      @NonNull TextView seeAllReviews,
                                      @NonNull TextView showMore,
                                      @NonNull TextView tvDescription,
                                      @NonNull TextView userOutOfRate,
                                      @NonNull TextView validity,
                                      @NonNull LinearLayout viewLayout,
                                      @NonNull TextView viewedTimes) {
        // Assigns each reference with no checks of its own; non-null values come from bind, which
        // stops at the first missing view before it reaches the constructor.
        this.rootView = rootView;
        this.askBtn = askBtn;
        this.askQuesAns = askQuesAns;
        this.askQuestion = askQuestion;
        this.attachImage = attachImage;
        this.certificateContainer = certificateContainer;
        this.certificateImage = certificateImage;
        this.completedCourses = completedCourses;
        this.completedLayout = completedLayout;
        this.countLayout = countLayout;
        this.cvDescription = cvDescription;
        this.cvRatings = cvRatings;
        this.details = details;
        this.expiredOn = expiredOn;
        this.flReviews = flReviews;
        this.indicator = indicator;
        this.instructorList = instructorList;
        this.learnersLabel = learnersLabel;
        this.llInstructorView = llInstructorView;
        this.myCompletedLebel = myCompletedLebel;
        this.nestedView = nestedView;
        this.obtainAt = obtainAt;
        this.ongoingCourses = ongoingCourses;
        this.ongoingLayout = ongoingLayout;
        this.placeHolder = placeHolder;
        this.playImage = playImage;
        this.playerLayout = playerLayout;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.quesAnsTitle = quesAnsTitle;
        this.questionLabel = questionLabel;
        this.questionList = questionList;
        this.ratingBar = ratingBar;
        this.ratingsLabel = ratingsLabel;
        this.ratingsLayout = ratingsLayout;
        this.reviewsLabel = reviewsLabel;
        this.reviewsLayout = reviewsLayout;
        this.rightArrow = rightArrow;
        this.seeAllQuestions = seeAllQuestions;
        this.seeAllRatings = seeAllRatings;
        this.seeAllReviews = seeAllReviews;
        this.showMore = showMore;
        this.tvDescription = tvDescription;
        this.userOutOfRate = userOutOfRate;
        this.validity = validity;
        this.viewLayout = viewLayout;
        this.viewedTimes = viewedTimes;
    }

    /**
     * Meets the ViewBinding contract with the narrower NestedScrollView return type, so callers
     * get scroll methods without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent from which to build layout params for the
        // root, so layout_ attributes on the root tag are not applied as they would be when a
        // parent is given.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent,
     * parent.addView throws NullPointerException after inflation has already happened.
     */
    @NonNull
    public static FragmentCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout's own root rather than
        // the parent; the parent serves only to build layout params, and attaching is done
        // explicitly below.
        View root = inflater.inflate(R.layout.fragment_course_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws even though the view has already
        // been added to the parent.
        return bind(root);
    }

    /**
     * Accepts any view whose tree matches this layout, including one inflated elsewhere, and
     * checks the required ids in field order, failing on the first absent one. The root must
     * itself be a NestedScrollView, or the cast inside the block throws ClassCastException.
     */
    @NonNull
    public static FragmentCourseInfoBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block with its id still set.
        int id;
        // The labeled block lets the single throw after it serve every lookup: the return at the
        // block's end is reached only if no break fired.
        missingId: {
            // id is assigned before each lookup, not after, so the value left at a break is the id
            // of the absent view. For example, if askBtn is found but ask_ques_ans is not, id
            // stays R.id.ask_ques_ans and the message ends with its name in the
            // package:id/ask_ques_ans form that getResourceName returns.
            id = R.id.askBtn;
            // The result type is inferred from the local variable, so a view with this id but of
            // another class causes a ClassCastException here instead of a null result and the
            // missing-view message.
            AppCompatButton askBtn = ViewBindings.findChildViewById(rootView, id);
            if (askBtn == null) {
                break missingId;
            }

            // Ids use both snake_case and camelCase, while every local and field is camelCase:
            // ask_ques_ans is held as askQuesAns.
            id = R.id.ask_ques_ans;
            LinearLayout askQuesAns = ViewBindings.findChildViewById(rootView, id);
            if (askQuesAns == null) {
                break missingId;
            }

            id = R.id.askQuestion;
            AppCompatEditText askQuestion = ViewBindings.findChildViewById(rootView, id);
            if (askQuestion == null) {
                break missingId;
            }

            id = R.id.attach_image;
            SimpleDraweeView attachImage = ViewBindings.findChildViewById(rootView, id);
            if (attachImage == null) {
                break missingId;
            }

            id = R.id.certificateContainer;
            CardView certificateContainer = ViewBindings.findChildViewById(rootView, id);
            if (certificateContainer == null) {
                break missingId;
            }

            id = R.id.certificateImage;
            SimpleDraweeView certificateImage = ViewBindings.findChildViewById(rootView, id);
            if (certificateImage == null) {
                break missingId;
            }

            id = R.id.completedCourses;
            TextView completedCourses = ViewBindings.findChildViewById(rootView, id);
            if (completedCourses == null) {
                break missingId;
            }

            id = R.id.completedLayout;
            LinearLayout completedLayout = ViewBindings.findChildViewById(rootView, id);
            if (completedLayout == null) {
                break missingId;
            }

            id = R.id.countLayout;
            CardView countLayout = ViewBindings.findChildViewById(rootView, id);
            if (countLayout == null) {
                break missingId;
            }

            id = R.id.cvDescription;
            CardView cvDescription = ViewBindings.findChildViewById(rootView, id);
            if (cvDescription == null) {
                break missingId;
            }

            id = R.id.cvRatings;
            CardView cvRatings = ViewBindings.findChildViewById(rootView, id);
            if (cvRatings == null) {
                break missingId;
            }

            id = R.id.details;
            LinearLayout details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.expiredOn;
            TextView expiredOn = ViewBindings.findChildViewById(rootView, id);
            if (expiredOn == null) {
                break missingId;
            }

            id = R.id.flReviews;
            FrameLayout flReviews = ViewBindings.findChildViewById(rootView, id);
            if (flReviews == null) {
                break missingId;
            }

            id = R.id.indicator;
            ProgressBar indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.instructorList;
            // Requested as EmptyRecyclerView, a different class from the RecyclerView requested
            // for questionList, so each id must carry the class named at its own lookup.
            EmptyRecyclerView instructorList = ViewBindings.findChildViewById(rootView, id);
            if (instructorList == null) {
                break missingId;
            }

            id = R.id.learnersLabel;
            TextView learnersLabel = ViewBindings.findChildViewById(rootView, id);
            if (learnersLabel == null) {
                break missingId;
            }

            id = R.id.llInstructorView;
            LinearLayout llInstructorView = ViewBindings.findChildViewById(rootView, id);
            if (llInstructorView == null) {
                break missingId;
            }

            id = R.id.myCompletedLebel;
            TextView myCompletedLebel = ViewBindings.findChildViewById(rootView, id);
            if (myCompletedLebel == null) {
                break missingId;
            }

            // The only entry with no lookup and no id assignment: the root itself is the scroll
            // view, so this step cannot reach the missing-view path, and a root of another class
            // throws ClassCastException out of bind after the earlier lookups have already
            // succeeded.
            NestedScrollView nestedView = (NestedScrollView) rootView;

            id = R.id.obtainAt;
            TextView obtainAt = ViewBindings.findChildViewById(rootView, id);
            if (obtainAt == null) {
                break missingId;
            }

            id = R.id.ongoingCourses;
            TextView ongoingCourses = ViewBindings.findChildViewById(rootView, id);
            if (ongoingCourses == null) {
                break missingId;
            }

            id = R.id.ongoingLayout;
            LinearLayout ongoingLayout = ViewBindings.findChildViewById(rootView, id);
            if (ongoingLayout == null) {
                break missingId;
            }

            id = R.id.placeHolder;
            TextView placeHolder = ViewBindings.findChildViewById(rootView, id);
            if (placeHolder == null) {
                break missingId;
            }

            id = R.id.play_image;
            ImageView playImage = ViewBindings.findChildViewById(rootView, id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.playerLayout;
            RelativeLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
            if (playerLayout == null) {
                break missingId;
            }

            id = R.id.player_view;
            // Requested by the class CustomWebView, so the element under player_view must be that
            // class or a subclass, or the assignment fails with ClassCastException rather than the
            // missing-view message.
            CustomWebView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // Requested as a RelativeLayout, so the layout element with this id must be a
            // RelativeLayout or one of its subclasses.
            id = R.id.progressBar;
            RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.ques_ans_title;
            RelativeLayout quesAnsTitle = ViewBindings.findChildViewById(rootView, id);
            if (quesAnsTitle == null) {
                break missingId;
            }

            id = R.id.questionLabel;
            TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
            if (questionLabel == null) {
                break missingId;
            }

            id = R.id.questionList;
            RecyclerView questionList = ViewBindings.findChildViewById(rootView, id);
            if (questionList == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            MaRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.ratingsLabel;
            TextView ratingsLabel = ViewBindings.findChildViewById(rootView, id);
            if (ratingsLabel == null) {
                break missingId;
            }

            id = R.id.ratingsLayout;
            RelativeLayout ratingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingsLayout == null) {
                break missingId;
            }

            id = R.id.reviewsLabel;
            TextView reviewsLabel = ViewBindings.findChildViewById(rootView, id);
            if (reviewsLabel == null) {
                break missingId;
            }

            id = R.id.reviewsLayout;
            RelativeLayout reviewsLayout = ViewBindings.findChildViewById(rootView, id);
            if (reviewsLayout == null) {
                break missingId;
            }

            id = R.id.right_arrow;
            TextView rightArrow = ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            id = R.id.seeAllQuestions;
            TextView seeAllQuestions = ViewBindings.findChildViewById(rootView, id);
            if (seeAllQuestions == null) {
                break missingId;
            }

            id = R.id.seeAllRatings;
            TextView seeAllRatings = ViewBindings.findChildViewById(rootView, id);
            if (seeAllRatings == null) {
                break missingId;
            }

            id = R.id.seeAllReviews;
            TextView seeAllReviews = ViewBindings.findChildViewById(rootView, id);
            if (seeAllReviews == null) {
                break missingId;
            }

            id = R.id.showMore;
            TextView showMore = ViewBindings.findChildViewById(rootView, id);
            if (showMore == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.userOutOfRate;
            TextView userOutOfRate = ViewBindings.findChildViewById(rootView, id);
            if (userOutOfRate == null) {
                break missingId;
            }

            id = R.id.validity;
            TextView validity = ViewBindings.findChildViewById(rootView, id);
            if (validity == null) {
                break missingId;
            }

            id = R.id.viewLayout;
            LinearLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewLayout == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all 45 looked-up child views were
            // found.
            id = R.id.viewedTimes;
            TextView viewedTimes = ViewBindings.findChildViewById(rootView, id);
            if (viewedTimes == null) {
                break missingId;
            }

            // rootView is cast again here and nestedView is the earlier cast of the same object,
            // so the binding's root and nestedView are identical references.
            return new FragmentCourseInfoBinding((NestedScrollView) rootView, askBtn, askQuesAns,
                    askQuestion, attachImage, certificateContainer, certificateImage, completedCourses,
                    completedLayout, countLayout, cvDescription, cvRatings, details, expiredOn, flReviews,
                    indicator, instructorList, learnersLabel, llInstructorView, myCompletedLebel,
                    nestedView, obtainAt, ongoingCourses, ongoingLayout, placeHolder, playImage,
                    playerLayout, playerView, progressBar, quesAnsTitle, questionLabel, questionList,
                    ratingBar, ratingsLabel, ratingsLayout, reviewsLabel, reviewsLayout, rightArrow,
                    seeAllQuestions, seeAllRatings, seeAllReviews, showMore, tvDescription, userOutOfRate,
                    validity, viewLayout, viewedTimes);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown, not returned as null, so callers of bind and of both inflate
        // overloads get either a complete binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
