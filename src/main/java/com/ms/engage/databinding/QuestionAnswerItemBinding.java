/*
 * Gives typed access to the 30 required child views of the question_answer_item layout, whose root
 * is a CardView. Instances come from inflate, which inflates that layout and passes its root to
 * bind, or from bind on a view already holding it. bind looks up every child in the same order as
 * the fields are declared and constructs the object only after all are found, so a returned
 * instance never holds a null field. The first absent id instead ends in a NullPointerException
 * naming it. Apart from the root, callers read all references directly as public final fields.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class QuestionAnswerItemBinding implements ViewBinding 
{
    /**
     * Private; getRoot returns it typed as CardView, and bind obtains it by casting the view it
     * was given.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView addAnswer;

    @NonNull
    public final TextView answer;

    @NonNull
    public final LinearLayout answerLayout;

    @NonNull
    public final TextView answerText;

    /**
     * Typed TextAwesome, so the view with id arrow must be that class or a subclass. The lookup
     * result is cast when assigned in bind, and a mismatch throws ClassCastException there rather
     * than returning null.
     */
    @NonNull
    public final TextAwesome arrow;

    @NonNull
    public final TextView deleteTxt;

    /**
     * Some fields map to snake-case ids in bind, as dislikeCountLayout to dislike_count_layout.
     * Others, such as addAnswer or llMoreAction, use the same spelling as their id.
     */
    @NonNull
    public final LinearLayout dislikeCountLayout;

    @NonNull
    public final TextView dislikeCountTxt;

    @NonNull
    public final ImageView dislikeImg;

    /**
     * dotTxt2 to dotTxt5 map to ids dot_txt2 to dot_txt5; bind looks up no dot_txt1, so the
     * layout's success does not depend on one.
     */
    @NonNull
    public final TextView dotTxt2;

    @NonNull
    public final TextView dotTxt3;

    @NonNull
    public final TextView dotTxt4;

    @NonNull
    public final TextView dotTxt5;

    @NonNull
    public final TextView downvoteTxt;

    @NonNull
    public final TextView editTxt;

    @NonNull
    public final LinearLayout likeCountLayout;

    @NonNull
    public final TextView likeCountTxt;

    @NonNull
    public final ImageView likeImg;

    @NonNull
    public final LinearLayout llMoreAction;

    @NonNull
    public final LinearLayout llUpvoteDownvote;

    /**
     * Also a TextAwesome, with the same type requirement as arrow.
     */
    @NonNull
    public final TextAwesome moreAction;

    @NonNull
    public final TextView moreActionTxt;

    /**
     * A RelativeLayout, unlike the LinearLayout containers such as answerLayout and
     * voteCountLayout. Each field type must match the element type the layout uses for that id.
     */
    @NonNull
    public final RelativeLayout questionLayout;

    @NonNull
    public final TextView questionTxt;

    @NonNull
    public final TextView seeAllAnswer;

    @NonNull
    public final ImageView tickIcon;

    @NonNull
    public final TextView timeBy;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView upvoteTxt;

    @NonNull
    public final LinearLayout voteCountLayout;

    /**
     * Takes the 30 children in field-declaration order, and bind passes them positionally. Any
     * reordering here must match the call in bind, and because many parameters share the type
     * TextView, a mismatch would still compile.
     */
    private QuestionAnswerItemBinding(@NonNull CardView rootView, @NonNull TextView addAnswer,
            @NonNull TextView answer, @NonNull LinearLayout answerLayout,
            @NonNull TextView answerText, @NonNull TextAwesome arrow, @NonNull TextView deleteTxt,
            @NonNull LinearLayout dislikeCountLayout, @NonNull TextView dislikeCountTxt,
            @NonNull ImageView dislikeImg, @NonNull TextView dotTxt2, @NonNull TextView dotTxt3,
            @NonNull TextView dotTxt4, @NonNull TextView dotTxt5, @NonNull TextView downvoteTxt,
            @NonNull TextView editTxt, @NonNull LinearLayout likeCountLayout,
            @NonNull TextView likeCountTxt, @NonNull ImageView likeImg,
            @NonNull LinearLayout llMoreAction, @NonNull LinearLayout llUpvoteDownvote,
            @NonNull TextAwesome moreAction, @NonNull TextView moreActionTxt,
            @NonNull RelativeLayout questionLayout, @NonNull TextView questionTxt,
            @NonNull TextView seeAllAnswer, @NonNull ImageView tickIcon, @NonNull TextView timeBy,
            @NonNull TextView tvQuestion, @NonNull TextView upvoteTxt,
            @NonNull LinearLayout voteCountLayout) {
        this.rootView = rootView;
        this.addAnswer = addAnswer;
        this.answer = answer;
        this.answerLayout = answerLayout;
        this.answerText = answerText;
        this.arrow = arrow;
        this.deleteTxt = deleteTxt;
        this.dislikeCountLayout = dislikeCountLayout;
        this.dislikeCountTxt = dislikeCountTxt;
        this.dislikeImg = dislikeImg;
        this.dotTxt2 = dotTxt2;
        this.dotTxt3 = dotTxt3;
        this.dotTxt4 = dotTxt4;
        this.dotTxt5 = dotTxt5;
        this.downvoteTxt = downvoteTxt;
        this.editTxt = editTxt;
        this.likeCountLayout = likeCountLayout;
        this.likeCountTxt = likeCountTxt;
        this.likeImg = likeImg;
        this.llMoreAction = llMoreAction;
        this.llUpvoteDownvote = llUpvoteDownvote;
        this.moreAction = moreAction;
        this.moreActionTxt = moreActionTxt;
        this.questionLayout = questionLayout;
        this.questionTxt = questionTxt;
        this.seeAllAnswer = seeAllAnswer;
        this.tickIcon = tickIcon;
        this.timeBy = timeBy;
        this.tvQuestion = tvQuestion;
        this.upvoteTxt = upvoteTxt;
        this.voteCountLayout = voteCountLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root is inflated without parent layout parameters
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so root is the item's own CardView
        // rather than the parent, which inflate would return if attaching. Attaching is done
        // explicitly below, and with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.question_answer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionAnswerItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so any break leaves id set to the first missing view. If
        // addAnswer through arrow are found but deleteTxt is missing, id is R.id.deleteTxt, the
        // remaining 24 lookups are skipped, and the message is built from deleteTxt's resource
        // name.
        missingId: {
            id = R.id.addAnswer;
            // findChildViewById searches the views below rootView, so the CardView root itself is
            // never matched for these ids.
            TextView addAnswer = ViewBindings.findChildViewById(rootView, id);
            if (addAnswer == null) {
                break missingId;
            }

            id = R.id.answer;
            TextView answer = ViewBindings.findChildViewById(rootView, id);
            if (answer == null) {
                break missingId;
            }

            id = R.id.answerLayout;
            LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
            if (answerLayout == null) {
                break missingId;
            }

            id = R.id.answerText;
            TextView answerText = ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.arrow;
            TextAwesome arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.deleteTxt;
            TextView deleteTxt = ViewBindings.findChildViewById(rootView, id);
            if (deleteTxt == null) {
                break missingId;
            }

            // From here several ids use underscores, as dislike_count_layout for
            // dislikeCountLayout; the id name, not the field name, must match the layout.
            id = R.id.dislike_count_layout;
            LinearLayout dislikeCountLayout = ViewBindings.findChildViewById(rootView, id);
            if (dislikeCountLayout == null) {
                break missingId;
            }

            id = R.id.dislike_count_txt;
            TextView dislikeCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (dislikeCountTxt == null) {
                break missingId;
            }

            id = R.id.dislike_img;
            ImageView dislikeImg = ViewBindings.findChildViewById(rootView, id);
            if (dislikeImg == null) {
                break missingId;
            }

            id = R.id.dot_txt2;
            TextView dotTxt2 = ViewBindings.findChildViewById(rootView, id);
            if (dotTxt2 == null) {
                break missingId;
            }

            id = R.id.dot_txt3;
            TextView dotTxt3 = ViewBindings.findChildViewById(rootView, id);
            if (dotTxt3 == null) {
                break missingId;
            }

            id = R.id.dot_txt4;
            TextView dotTxt4 = ViewBindings.findChildViewById(rootView, id);
            if (dotTxt4 == null) {
                break missingId;
            }

            id = R.id.dot_txt5;
            TextView dotTxt5 = ViewBindings.findChildViewById(rootView, id);
            if (dotTxt5 == null) {
                break missingId;
            }

            id = R.id.downvoteTxt;
            TextView downvoteTxt = ViewBindings.findChildViewById(rootView, id);
            if (downvoteTxt == null) {
                break missingId;
            }

            id = R.id.editTxt;
            TextView editTxt = ViewBindings.findChildViewById(rootView, id);
            if (editTxt == null) {
                break missingId;
            }

            id = R.id.like_count_layout;
            LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeCountLayout == null) {
                break missingId;
            }

            id = R.id.like_count_txt;
            TextView likeCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (likeCountTxt == null) {
                break missingId;
            }

            id = R.id.like_img;
            ImageView likeImg = ViewBindings.findChildViewById(rootView, id);
            if (likeImg == null) {
                break missingId;
            }

            id = R.id.llMoreAction;
            LinearLayout llMoreAction = ViewBindings.findChildViewById(rootView, id);
            if (llMoreAction == null) {
                break missingId;
            }

            id = R.id.llUpvoteDownvote;
            LinearLayout llUpvoteDownvote = ViewBindings.findChildViewById(rootView, id);
            if (llUpvoteDownvote == null) {
                break missingId;
            }

            id = R.id.moreAction;
            TextAwesome moreAction = ViewBindings.findChildViewById(rootView, id);
            if (moreAction == null) {
                break missingId;
            }

            id = R.id.moreActionTxt;
            TextView moreActionTxt = ViewBindings.findChildViewById(rootView, id);
            if (moreActionTxt == null) {
                break missingId;
            }

            id = R.id.questionLayout;
            RelativeLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
            if (questionLayout == null) {
                break missingId;
            }

            id = R.id.questionTxt;
            TextView questionTxt = ViewBindings.findChildViewById(rootView, id);
            if (questionTxt == null) {
                break missingId;
            }

            id = R.id.seeAllAnswer;
            TextView seeAllAnswer = ViewBindings.findChildViewById(rootView, id);
            if (seeAllAnswer == null) {
                break missingId;
            }

            id = R.id.tickIcon;
            ImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
            if (tickIcon == null) {
                break missingId;
            }

            id = R.id.timeBy;
            TextView timeBy = ViewBindings.findChildViewById(rootView, id);
            if (timeBy == null) {
                break missingId;
            }

            id = R.id.tvQuestion;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.upvoteTxt;
            TextView upvoteTxt = ViewBindings.findChildViewById(rootView, id);
            if (upvoteTxt == null) {
                break missingId;
            }

            id = R.id.voteCountLayout;
            LinearLayout voteCountLayout = ViewBindings.findChildViewById(rootView, id);
            if (voteCountLayout == null) {
                break missingId;
            }

            // Reached only when all 30 lookups succeeded. The cast requires the root passed to
            // bind to be a CardView, else ClassCastException, because the lookups never checked
            // the root's own type.
            return new QuestionAnswerItemBinding((CardView) rootView, addAnswer, answer,
                    answerLayout, answerText, arrow, deleteTxt, dislikeCountLayout, dislikeCountTxt,
                    dislikeImg, dotTxt2, dotTxt3, dotTxt4, dotTxt5, downvoteTxt, editTxt,
                    likeCountLayout, likeCountTxt, likeImg, llMoreAction, llUpvoteDownvote,
                    moreAction, moreActionTxt, questionLayout, questionTxt, seeAllAnswer, tickIcon,
                    timeBy, tvQuestion, upvoteTxt, voteCountLayout);
        }
        // getResourceName converts the stored id to its resource name for the message; the
        // NullPointerException signals a layout that lacks a required view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
