/*
 * Runs a quiz screen that finds the quiz from a cached feed or a link, requests its details, then
 * shows a start screen, the next unanswered question, or the result. Network replies reach
 * cacheModified, which posts them to mHandler so that handleUI can load the quiz, show errors or
 * open the result fragment. questionPostion, questionList and currentFragment hold the navigation
 * state, and every submit path casts currentFragment to the fragment type that showCurrentQuestion
 * created for that question's type. Answers go to the server one question at a time, and each
 * question's requestStatus is set to 1 just before its request is sent. Leaving always goes
 * through handleBackKey, which returns a status string with result code 2020.
 */
package com.ms.engage.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Browser;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ms.engage.R;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Engage;
import com.ms.engage.communication.PushService;
import com.ms.engage.model.QuestionsModel;
import com.ms.engage.model.QuizSurveyModel;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.MAToast;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class QuizActivity extends EngageBaseActivity
{
	private final String			logTag	= "QuizActivity";
	public String					quizID;
	public String					quizName;
	public String					feedID;
	/**
	 * Index into questionList of the question on screen. After the last question is submitted it
	 * can sit one past the end, which showCurrentQuestion treats as finished.
	 */
	public int						questionPostion	= 0;
	/**
	 * Replaced by quiz.questions whenever quiz data arrives, so this is the same list the quiz
	 * model holds.
	 */
	public ArrayList<QuestionsModel> questionList = new ArrayList<>();
	private String					pendingText;

	/**
	 * Read from the extras. When true, callOnCreate opens the result fragment without requesting
	 * details, and getQuizResult only sends its request while this is true.
	 */
	boolean			showResults		= false;
	/**
	 * Set by a Confirm tap. handleBackKey uses it to tell QUIZ_NOT_STARTED from QUIZ_STARTED when
	 * no answers were counted.
	 */
	boolean			confirmClicked	= false;
	public boolean	isDescriptiveFragmentOpen	= false;
	/**
	 * When true, quizID comes straight from the extras and the feed cache is not consulted.
	 */
	public boolean	fromLink	= false;
	public boolean    retakeQuiz = false;
	
	/**
	 * btnConfirm carries a string resource id as its tag, and onClick reads that tag to decide
	 * whether a tap submits an answer.
	 */
	public TextView btnConfirm;
	public TextView btnPrevious;
	public TextView btnNext;
	public TextView btnFinish;

	RelativeLayout	quizLayout;
	/**
	 * The soft reference is used as the Context, the click listener and the dialog owner
	 * throughout the class.
	 */
	protected SoftReference<QuizActivity> _instance;
	/**
	 * Fragment currently placed in question_lyt. The submit and error paths cast it to the
	 * fragment type that matches the current question's type.
	 */
	private Fragment				currentFragment;
	private View bottomView;
	/**
	 * Filled from the server reply or from mFeed.quiz. It is set to null after a final submit so
	 * that showResultFragment reloads it from the cached feed.
	 */
	public QuizSurveyModel quiz;
	public Feed mFeed;
	private TextView quizCountText;
	private TextView quizNameText;
	private ImageView quizCancelView;
	private ProgressBar progressBar;
	private RelativeLayout confirmLayout;


	@Override
	public void onMAMCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature has to run before the content view is set, so it comes ahead of
		// super and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onMAMCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);
		_instance = new SoftReference<>(this);
		// If the push service is not up yet, setup waits until onServiceStartCompleted, which also
		// calls callOnCreate.
		if (PushService.getPushService() != null) {
			callOnCreate();
		}
	}

	/**
	 * As a side effect, copies the current fragment's input into the question model unless its
	 * answer was already accepted (requestStatus 2). Returns true
	 * only for an empty answer on a mandatory question. The cast expects currentFragment to match
	 * the question type: 0 and 1 are multi-choice, DESCRIPTIVE is text.
	 */
	private boolean isCurrentAnswerMissing() {
		boolean result = false;
		// Positions past the last question leave the result false and the models untouched.
		if(questionPostion <= quiz.questions.size()-1) {
			QuestionsModel quesModel = questionList.get(questionPostion);
			boolean keepAccepted = quesModel.requestStatus == 2;
			if(questionList.get(questionPostion).questionType == 1 || questionList.get(questionPostion).questionType == 0) {
				ArrayList<String> selected = new ArrayList<>(((MultichoiceQuestionFragment)currentFragment).questionAdapter.getSelectedAnswer());
				if(!keepAccepted)
					quesModel.yourAnswerList = selected;
				if(selected.isEmpty() && quesModel.isMandatory){
					result = true;
				}
			}
			else if(questionList.get(questionPostion).questionType == Constants.DESCRIPTIVE){
				String text = ((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString().trim();
				if(!keepAccepted)
					quesModel.yourAnswerText = text;
				if(text.isEmpty() && quesModel.isMandatory){
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Extras must be read first, because initViews uses quizName for the header and showResults
	 * picks between the details request and the result screen.
	 */
	private void callOnCreate() {
		readIntentExtras();
		initViews();
		if(!showResults){
			requestQuizDetails();
		}else{
			showResultFragment();
		}
	}
	 
	 /**
	  * Every button and the cancel icon send their taps to this activity's onClick. The header bar
	  * only becomes visible when quizName was filled from a cached feed.
	  */
	 private void initViews(){
		quizLayout = findViewById(R.id.activity_quiz);
		btnConfirm = findViewById(R.id.btn_confirm);
		btnPrevious = findViewById(R.id.btn_previous);
		btnNext = findViewById(R.id.btn_next);
		btnFinish = findViewById(R.id.btn_finish);
		btnConfirm.setOnClickListener(_instance.get());
		btnPrevious.setOnClickListener(_instance.get());
		btnNext.setOnClickListener(_instance.get());
		btnFinish.setOnClickListener(_instance.get());
		quizCountText = findViewById(R.id.txt_quiz_count);
		quizNameText  = findViewById(R.id.txt_quiz_name);
		quizCancelView = findViewById(R.id.quiz_cancel);
		quizCancelView.setOnClickListener(_instance.get());
		confirmLayout = findViewById(R.id.lyt_btn_confirm);
		progressBar = findViewById(R.id.progress_bar);
		bottomView = findViewById(R.id.viewbottom);
		if(quizName != null && !quizName.isEmpty()){
			findViewById(R.id.header_bar_lyt).setVisibility(View.VISIBLE);
			quizNameText.setText(String.format(getString(R.string.start_quiz),ConfigurationCache.QuizSingularName));
		}

		// Tints the left compound drawable of Previous with the theme colour.
		btnPrevious.getCompoundDrawables()[0].setColorFilter(ContextCompat.getColor(_instance.get(),R.color.theme_color), PorterDuff.Mode.SRC_IN);
		MAThemeUtil.INSTANCE.setTextViewThemeColor(btnPrevious);
		MAThemeUtil.INSTANCE.setTextViewColor(quizNameText,ContextCompat.getColor(_instance.get(),R.color.header_bar_title_txt_color));
		ImageViewCompat.setImageTintList(quizCancelView,ColorStateList.valueOf(ContextCompat.getColor(_instance.get(),R.color.header_bar_icon_txt_color)));
		MAThemeUtil.INSTANCE.setProgressBarColor(progressBar);
		MAThemeUtil.INSTANCE.setViewThemeDarkBackground(findViewById(R.id.header_bar_lyt));
	 }
	 
	 /**
	  * Three routes: a feed id without FROM_LINK takes quizID and quizName from the cached feed, a
	  * link with a quizID uses that id directly, and any other case leaves through handleBackKey.
	  * For example, quizFeedID "f1" with FROM_LINK false but no cached feed closes the screen.
	  */
	 private void readIntentExtras(){
		Bundle extras = getIntent().getExtras();
		 if(extras != null) {
			 feedID = extras.getString("quizFeedID");
			 showResults = extras.getBoolean("showResults");
			 fromLink = extras.getBoolean("FROM_LINK");
			 String quizId = extras.getString("quizID");
			 retakeQuiz = extras.getBoolean("retakeQuiz");
			 if (feedID != null && !fromLink) {
				  mFeed = FeedsCache.getInstance().getFeed(feedID);
				 if(mFeed != null){
					 quizID = mFeed.quizID;
					 quizName = mFeed.fullFeedMessage;
				 }else{
					 handleBackKey();
					 return;
				 }
			 }else if(fromLink && quizId != null){
				 quizID = quizId;
			 }else{
			 	handleBackKey();
			 	return;
			 }
		 }else{
		 	handleBackKey();
		 	return;
		 }
	 }

	/**
	 * Shows the inline progress bar. The reply arrives later through cacheModified and handleUI.
	 */
	private void requestQuizDetails(){
		showProgressDialog();
		RequestUtility.sendQuizDetailRequest(_instance.get(), quizID, getIHttpTransactionListener(), feedID,retakeQuiz);
	}

	/**
	 * Turns a transaction into a handler message. error_code "200" with an error map gives what 2
	 * and arg2 4 carrying the server message. An invalid-session CO gives the same shape with a
	 * local string. Data replies give what 1 and arg2 3 carrying the data map. Any other
	 * error_code gives what 1 and arg2 4. A response without error_code posts nothing.
	 */
	@Override
	public MResponse cacheModified(MTransaction transaction) {
		Log.d(logTag, "cacheModified() : BEGIN");
		HashMap<String, Object> response = transaction.mResponse.response;
		int requestType = transaction.requestType;

		if (response!=null && response.containsKey("error_code")) {
			if (((String) response.get("error_code")).equals("200")) {
				if (response.containsKey("error")) {
					if(progressBar!=null) {
						progressBar.setVisibility(View.GONE);
					}
					HashMap<String, String> errorMap = (HashMap<String, String>) response.get("error");
					String errorMessage = errorMap.get("message");
					Message mgsg = mHandler.obtainMessage(2,
							requestType, 4, errorMessage);
					mHandler.sendMessage(mgsg);
				}
				else if (response.containsKey("CO")) {
					String CO = (String)response.get("CO");
					if(CO.equals("HANDLE_INVALID_SESSION")) {
						String errorMessage = getString(R.string.not_authorized);
						Message mgsg = mHandler.obtainMessage(2,
								requestType, 4, errorMessage);
						mHandler.sendMessage(mgsg);
					}
				}
				else {
					if(requestType == 395){
						if(progressBar!=null) {
							progressBar.setVisibility(View.GONE);
						}
						HashMap<String, Object> messageMap = (HashMap<String, Object>) response.get("data");
						Message mgsg = mHandler.obtainMessage(1, requestType, 3, messageMap);
						mHandler.sendMessage(mgsg);
					}else if(requestType == 396){
						// The third request parameter holds the last-question flag as text. It is
						// copied into the data map so that handleUI can tell the final submit
						// apart from the others.
						boolean isLastQuestion = transaction.requestParam != null ? Boolean.parseBoolean(transaction.requestParam[2]) : false;
						HashMap<String, Object> messageMap = (HashMap<String, Object>) response.get("data");
						messageMap.put("isLastQuestion",isLastQuestion);
						// Unlike the other two data cases, this one leaves the progress bar as it
						// is, so the bar shown for a final submit stays up while the result screen
						// opens.
						Message mgsg = mHandler.obtainMessage(1, requestType, 3, messageMap);
						mHandler.sendMessage(mgsg);
					}
					
					if (requestType == 397) {
						if(progressBar!=null) {
							progressBar.setVisibility(View.GONE);
						}
						HashMap<String, Object> messageMap = (HashMap<String, Object>) response.get("data");
						Message mgsg = mHandler.obtainMessage(1, requestType, 3, messageMap);
						mHandler.sendMessage(mgsg);
					}
				}
			} else {
				if(progressBar!=null) {
					progressBar.setVisibility(View.GONE);
				}
				Message mgsg = mHandler.obtainMessage(1, requestType, 4, getString(R.string.EXP_MALFORMED_URL));
				mHandler.sendMessage(mgsg);
			}
		}
		Log.d(logTag, "cacheModified() : END");
		return transaction.mResponse;
	}

	/**
	 * True when the question before the current one has an answer that is not yet accepted (status
	 * 2). Position 0 is never pending. Sends are blocked while this holds, and network failures
	 * use it to decide whether to show the error dialog.
	 */
	private boolean isPreviousQuestionPending(){
		return questionPostion != 0 && questionList.get(questionPostion-1).requestStatus != 2;
	}

	/**
	 * Returns true at the first question that holds a real answer. Empty text and the
	 * "::skipped::" marker (any case) count as unanswered. For example, a choice question with
	 * text "::skipped::" and an empty list is passed over, while one with list ["A"] returns true.
	 */
	private boolean hasAnsweredQuestions() {
		for (QuestionsModel q : questionList) {
			if (q.questionType == 1 || q.questionType == 0) {
				// Choice types (0 and 1) count either saved text or a non-empty selection. All
				// other types look only at trimmed text.
				if ((q.yourAnswerText == null || q.yourAnswerText.isEmpty() || q.yourAnswerText.equalsIgnoreCase("::skipped::"))
						&& (q.yourAnswerList == null || q.yourAnswerList.isEmpty())) {
					continue;
				} else {
					return true;
				}
			} else {
					if ((q.yourAnswerText == null || q.yourAnswerText.trim().isEmpty() || q.yourAnswerText.equalsIgnoreCase("::skipped::"))) {
						continue;
					} else {
						return true;
					}
					
			}
		}
		return false;
	}
	 
	/**
	 * The final answer hides the whole quiz layout and shows progress. The quiz only reappears
	 * when the reply reaches handleUI and opens the results, or when the error dialog restores the
	 * layout.
	 */
	void submitAnswerRequest(String answer, boolean isLastQuestion) {
		if (isLastQuestion) {
			quizLayout.setVisibility(View.GONE);
			showProgressDialog();
		}
		RequestUtility.submitQuizAnswerRequest(_instance.get(), quiz, questionPostion, answer, isLastQuestion,retakeQuiz);
	}
	
	private void showQuitDialog(){
		
		AlertDialog.Builder builder=new AlertDialog.Builder(_instance.get(),R.style.AppCompatAlertDialogStyle); 
		builder.setTitle(getString(R.string.str_quiz_quit_header));
		
		// The quiz name from the configuration is inserted twice, in lower case, into the quit
		// message.
		builder.setMessage(String.format(getString(R.string.str_quiz_quit_message),ConfigurationCache.QuizSingularName.toLowerCase(),ConfigurationCache.QuizSingularName.toLowerCase()));
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming the quit leaves through handleBackKey, so the caller still receives a
				// status.
				handleBackKey();
			}
		});
		builder.setNegativeButton(getString(R.string.cancel_txt), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		});
		AlertDialog alert=builder.create();
		UiUtility.showThemeAlertDialog(alert,_instance.get(), getString(R.string.str_quiz_quit_header));
	}

	/**
	 * Places the intro fragment and turns Confirm into a themed start button. Its tag is
	 * str_startquiz_now, so onClick does not submit anything and only shows the question at
	 * questionPostion.
	 */
	private void showStartScreen(){

		Fragment fragment = new HowItWorksQuizFragment();

		currentFragment = fragment;

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.question_lyt, fragment);
		transaction.commitAllowingStateLoss();
		confirmLayout.setVisibility(View.VISIBLE);
		MAThemeUtil.INSTANCE.setViewBackgroundColor(confirmLayout,ContextCompat.getColor(_instance.get(),R.color.theme_color));
		MAThemeUtil.INSTANCE.setTextViewColor(btnConfirm,ContextCompat.getColor(_instance.get(),R.color.cardWhite));
		btnConfirm.setText(String.format(getString(R.string.str_startquiz_now),ConfigurationCache.QuizSingularName));
		btnConfirm.setTag(R.string.str_startquiz_now);
		btnConfirm.setTypeface(btnConfirm.getTypeface(), Typeface.NORMAL);
		btnConfirm.setVisibility(View.VISIBLE);
	}

	private static void dismissMandatoryDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/**
	 * A message-only dialog whose OK button just dismisses it. The current question stays on
	 * screen because every caller returns right after showing it.
	 */
	private void showMandatoryDialog(boolean isLastQuestion){
		AlertDialog.Builder builder = new AlertDialog.Builder(_instance.get(), R.style.customMaterialDialogNoTiitle);
		builder.setMessage(getString(R.string.str_mandatory_survey));
		builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> dismissMandatoryDialog(dialog, which));
		UiUtility.showThemeAlertDialog(builder.create(),_instance.get(),null );
	}

	/**
	 * Builds a fresh fragment for the current question and sets the buttons. With
	 * isQuestionMovement the user gets Previous, Next and Finish. Otherwise the flow is
	 * Confirm-only, with Finish on the last question. For three questions with movement: position
	 * 0 shows Next, position 1 shows Next and Previous, position 2 shows Previous and Finish.
	 */
	private void showCurrentQuestion(boolean isBackPressed){
		
		// Past the last question, nothing more is shown and progress stays up until the server
		// reply opens the results.
		if(questionPostion > quiz.questions.size() - 1){
			confirmLayout.setVisibility(View.GONE);
			quizLayout.setVisibility(View.GONE);
			showProgressDialog();
			return;
		}
		quizNameText.setText(quiz.quizTitle);
		// Only types 0, 1 and DESCRIPTIVE create a fragment. Any other type keeps the previous
		// currentFragment in place.
		if(questionList.get(questionPostion).questionType == 1 || questionList.get(questionPostion).questionType == 0) {
			currentFragment = new MultichoiceQuestionFragment();
		}else if(questionList.get(questionPostion).questionType == Constants.DESCRIPTIVE){
			currentFragment = new DescriptiveQuestionFragment();
		}
		
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		
		// Forward moves slide in from the right and back moves slide in from the left.
		if(!isBackPressed){
			transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
		}else{
			transaction.setCustomAnimations(R.anim.activity_slide_right_in, R.anim.activity_slide_right_out);
		}
		
		transaction.replace(R.id.question_lyt, currentFragment);
		transaction.commitAllowingStateLoss();
		bottomView.setVisibility(View.VISIBLE);
		confirmLayout.setVisibility(View.VISIBLE);
		MAThemeUtil.INSTANCE.setViewBackgroundColor(confirmLayout,ContextCompat.getColor(_instance.get(),R.color.cardWhite));
		
		if(quiz.isQuestionMovement){
			if (questionPostion > quiz.questions.size()-1 || questionPostion < 0)
				return;

			 
			btnConfirm.setVisibility(View.GONE);
			if(questionPostion == (quiz.questions.size()-1)) {
				 btnNext.setVisibility(View.GONE);
				 btnPrevious.setVisibility(View.VISIBLE);
				 btnFinish.setVisibility(View.VISIBLE);
				 Utility.hideKeyboard(_instance.get());
				 if(questionList.size() != 1) {
					 btnPrevious.setVisibility(View.VISIBLE);
				 }
				 else {
					 btnPrevious.setVisibility(View.GONE);
				 }
			
			 }
			else {
				if(questionPostion == 0) {
					// A single-question quiz shows only Finish at position 0.
					if(questionList.size() == 1) {
						btnNext.setVisibility(View.GONE);
						btnPrevious.setVisibility(View.GONE);
						btnFinish.setVisibility(View.VISIBLE);
					}else {
						btnNext.setVisibility(View.VISIBLE);
						btnPrevious.setVisibility(View.GONE);
						btnFinish.setVisibility(View.GONE);
					}
				}
				else {
			     btnNext.setVisibility(View.VISIBLE);
				 btnPrevious.setVisibility(View.VISIBLE);
				 btnFinish.setVisibility(View.GONE);
				 Utility.hideKeyboard(_instance.get());
				}
			}
		}
		else {
			 
			 if(questionPostion == quiz.questions.size()-1){
				 btnConfirm.setVisibility(View.GONE);
				 btnFinish.setVisibility(View.VISIBLE);
				 Utility.hideKeyboard(_instance.get());
			 }
			 else {
				 btnConfirm.setVisibility(View.VISIBLE);
				 btnConfirm.setText(getString(R.string.str_confirm));
				 btnConfirm.setTag(R.string.str_confirm);
				 btnConfirm.setTypeface(btnConfirm.getTypeface(), Typeface.BOLD);

				 // In the Confirm-only flow, a newly reached question starts with Confirm greyed
				 // out and disabled, while returning to a question enables it.
				 if(!isBackPressed){
					 btnConfirm.setEnabled(false);
					 MAThemeUtil.INSTANCE.setTextViewColor(btnConfirm,ContextCompat.getColor(_instance.get(),R.color.grey_about));
				 }else{
					 btnConfirm.setEnabled(true);
					 MAThemeUtil.INSTANCE.setTextViewColor(btnConfirm,ContextCompat.getColor(_instance.get(),R.color.theme_color));
				 }
			 }
			 
		 }
	}

	/**
	 * An ACTION_VIEW intent whose application id is this app's package is first offered to
	 * LinkifyWithMangoApps. Any intent it does not handle starts normally.
	 */
	@Override
	public void startActivity(Intent intent)
	{
		boolean result = false;

		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW))
		{

			String targetApplication = intent.getStringExtra(Browser.EXTRA_APPLICATION_ID);
			String currentPackage    = getApplicationContext().getPackageName();

			if (TextUtils.equals(currentPackage, targetApplication))
			{
				LinkifyWithMangoApps linkify = new LinkifyWithMangoApps(_instance.get(), intent);

				result = linkify.handleLinkifyText();

			}
		}

		if (result == false)
		{

			try
			{
				isActivityPerformed = true;
				super.startActivity(intent);
			}
			catch (ActivityNotFoundException e)
			{
				Uri    data = intent.getData();
				String url = null;
				if (data != null && data.toString() != null)
				{
					url = data.toString().trim();
				}

				if (url != null && (!url.isEmpty()))
				{
					Intent intentWeb = new Intent(_instance.get(), BaseWebView.class);
					intentWeb.putExtra("url", url);
					intentWeb.putExtra("headertitle", "");

					intentWeb.putExtra("showHeaderBar", true);
					intentWeb.putExtra("fromFallBack", true);

					isActivityPerformed = true;
					_instance.get().startActivity(intentWeb);
				}
				else
				{
					MAToast.makeText(_instance.get(), getString(R.string.url_app_not_available), Toast.LENGTH_SHORT);
				}
			}

		}
	}

	/**
	 * This is the deferred setup path for when the push service was not running during
	 * onMAMCreate.
	 */
	@Override
	public void onServiceStartCompleted()
	{
		Log.d(logTag, "onServiceStartCompleted() : BEGIN ");
		super.onServiceStartCompleted();
		callOnCreate();
		Log.d(logTag, "onServiceStartCompleted() : END ");
	}

	/**
	 * Back is always consumed. On a question fragment it does nothing, so quitting mid-quiz needs
	 * the cancel icon. From a descriptive answer it pops back to the fragment tagged "result" and
	 * shows the cancel icon again. Anywhere else it leaves through handleBackKey.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!(currentFragment instanceof MultichoiceQuestionFragment) && !(currentFragment instanceof DescriptiveQuestionFragment)) {
				if (currentFragment instanceof DescriptiveAnswerFragment) {
					getSupportFragmentManager().popBackStack();
					currentFragment = getSupportFragmentManager().findFragmentByTag("result");
					quizCancelView.setVisibility(View.VISIBLE);
					return true;
				}
				handleBackKey();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Picks a status in priority order: RETAKE_QUIZ, then QUIZ_COMPLETED, then QUIZ_NOT_STARTED,
	 * then QUIZ_STARTED. For example, an incomplete quiz with totalQuestionAnswered 0 and no
	 * Confirm tap returns QUIZ_NOT_STARTED. When quiz is null, as after a final submit, the result
	 * intent carries no status.
	 */
	void handleBackKey(){

		isActivityPerformed = true;

		Utility.hideKeyboard(_instance.get());
		Intent data = new Intent();
		if(quiz != null){
			String isComplete;
			if(quiz.canRetakeQuiz)
				isComplete = "RETAKE_QUIZ";
			else if(quiz.isCompleted)
				isComplete = "QUIZ_COMPLETED";
			else if(!confirmClicked && quiz.totalQuestionAnswered == 0)
				isComplete = "QUIZ_NOT_STARTED";
			else
				isComplete = "QUIZ_STARTED";
			Log.d(logTag, "handleBackKey: " + isComplete);
			data.putExtra("status", isComplete);
		}
		setResult(2020, data);
		finish();
		UiUtility.endActivityTransitionToBottom(_instance.get());
	}
	
	/**
	 * Shows the inline progress bar rather than a dialog, and only while the activity is alive.
	 */
	@Override
	public void showProgressDialog(){
		if(UiUtility.isActivityAlive(_instance.get())){
			if(progressBar!=null) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Shows progress, then requests the result only when the screen was opened in results mode.
	 */
	public void getQuizResult(){
		showProgressDialog();
		if(showResults){
			RequestUtility.sendQuizResultRequest(_instance.get(), quizID, getIHttpTransactionListener());
		}
	}

	/**
	 * what 1 and 2 are both decoded here. arg2 4 is an error, with arg1 as the request type. arg2
	 * 3 is data, with the map in obj. Any other message is passed on to the base handler.
	 */
	@Override
	public void handleUI(Message msg){
		
		switch (msg.what) {
		case 1:
			if(msg.arg2 == 4){
				String errorMessage = (String) msg.obj;
				// Failed answer submissions show a dialog that steps back one question. Every
				// other error shows a toast and closes the screen.
				if(msg.arg1 == 396){
					showErrorDialog(errorMessage);
					return;
				}
				Utility.showHeaderToast(_instance.get(), errorMessage, Toast.LENGTH_LONG);
				handleBackKey();
				return;
			}
			
			if(msg.arg2 == 3){
				
					if(msg.arg1 == 395){
						HashMap<String, Object> messageMap = (HashMap<String, Object>) msg.obj;
						if(messageMap != null){
							quiz = (QuizSurveyModel) messageMap.get("quizdata");
							// A missing quiz model or a lost activity reference closes the screen
							// instead of showing a half-loaded quiz.
							if(quiz != null && _instance.get() != null){
								quizLayout.setVisibility(View.VISIBLE);
								onQuizDataLoaded();
							}else{
								handleBackKey();
							}
						}else{
							handleBackKey();
						}
					}
					
					if(msg.arg1 == 397){
						HashMap<String, Object> messageMap = (HashMap<String, Object>) msg.obj;
						if(messageMap != null){
							quiz = (QuizSurveyModel) messageMap.get("quizdata");
							if(quiz != null){
								quizLayout.setVisibility(View.VISIBLE);
								if(mFeed != null) {
									// Caches the result on the feed so that showResultFragment can
									// reuse it later.
									mFeed.quiz = quiz;
								}
								quizNameText.setText(_instance.get().getString(R.string.str_your_result));
								questionList = quiz.questions;
								if(currentFragment instanceof QuizResultFragment){
									((QuizResultFragment)currentFragment).setQuizResultData();
								}
							}else{
								handleBackKey();
							}
						}else{
							handleBackKey();
						}
					}
					
					if(msg.arg1 == 396){
						HashMap<String, Object> messageMap = (HashMap<String, Object>) msg.obj;
						if(messageMap != null){
							// Only the final submit's success changes the screen. quiz is cleared
							// so that showResultFragment takes mFeed.quiz when the feed has one.
							if(messageMap.containsKey("isLastQuestion") && (boolean)messageMap.get("isLastQuestion")){
								quiz = null;
								showResultFragment();
							}
						}
					}
					return;
			}
			break;
			
		case 2:
			if(msg.arg2 == 4){
				String errorMessage = (String) msg.obj;
				if(msg.arg1 == 396){
					showErrorDialog(errorMessage);
					return;
				}
				Utility.showHeaderToast(_instance.get(), errorMessage, Toast.LENGTH_LONG);
				handleBackKey();
				return;
			}
			
			// For these connection codes, the error dialog appears only when the previous answer
			// is still unaccepted. The base class's no-network or airplane-mode handling then runs
			// in each case.
			switch (msg.arg1) {
			case -168:
				if (isPreviousQuestionPending())
						showErrorDialog(getString(R.string.network_error));
					handleNoNetworkMessage(getString(R.string.no_network_connection));
				return;
			case -192:
				if (isPreviousQuestionPending())
						showErrorDialog(getString(R.string.network_error));
				handleAirplaneModeMessage(getString(R.string.in_airplane_mode)+" "+KUtility.INSTANCE.getAppName(_instance.get()));
				return;
			case -170:
				if (isPreviousQuestionPending())
						showErrorDialog(getString(R.string.network_error));
				isViewStale = true;
				handleNoNetworkMessage("");
				return;
			}
			break;}
		
		super.handleUI(msg);
	}
	
	/**
	 * Reuses the quiz cached on the feed when there is one. The fragment is added with the tag
	 * "result" and pushed on the back stack, so onKeyDown can find it again after closing a
	 * descriptive answer.
	 */
	private void showResultFragment(){
		
		if(mFeed != null && mFeed.quiz != null){
			quiz = mFeed.quiz;
			quizNameText.setText(_instance.get().getString(R.string.str_your_result));
			questionList = quiz.questions;
			quizLayout.setVisibility(View.VISIBLE);
		}
		quizCancelView.setVisibility(View.VISIBLE);
		confirmLayout.setVisibility(View.GONE);
		
		currentFragment = new QuizResultFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out,
		R.anim.activity_slide_right_in, R.anim.activity_slide_right_out);
		transaction.replace(R.id.question_lyt, currentFragment, "result");
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
}

	/**
	 * Branches on totalQuestionAnswered. For example, with totalQuestions 5: 0 answered opens the
	 * start screen, 5 answered marks the feed completed and shows the result, and 2 answered
	 * resumes at index 2, the first unanswered question.
	 */
	private void onQuizDataLoaded(){
		quiz.feedId = feedID;
		questionList = quiz.questions;
		if(quiz.totalQuestionAnswered == 0){
			quizNameText.setText(String.format(getString(R.string.start_quiz),ConfigurationCache.QuizSingularName));
			if(mFeed != null && quiz.quizEndTime != 0){
				// A non-zero quiz end time is stored on the feed as decimal text, and the feed's
				// end date is switched on.
				mFeed.expireOn = ""+quiz.quizEndTime;
				mFeed.isEndDateEnabled = true;
			}
			 showStartScreen();
		}else{
			quizNameText.setText(quiz.quizTitle);
			if(quiz.totalQuestionAnswered == quiz.totalQuestions){
				
				if(mFeed != null){
					if(quiz.quizEndTime != 0){
						mFeed.expireOn = ""+quiz.quizEndTime;
						mFeed.isEndDateEnabled = true;
					}
					mFeed.isQuizCompleted = 1;
					mFeed.takenOn = ""+System.currentTimeMillis();
					// Marks the feed as taken now and puts the current user's name at the front of
					// its taker list.
					mFeed.quizUserNameList.add(0, Engage.myFullName);
				}
				quiz = null;
				showResults = true;
				showResultFragment();
			}else{
				questionPostion = quiz.totalQuestionAnswered;
				if(mFeed != null){
					if(quiz.quizEndTime != 0){
						mFeed.expireOn = ""+quiz.quizEndTime;
						mFeed.isEndDateEnabled = true;
					}
					mFeed.answeredCount = quiz.totalQuestionAnswered;
					mFeed.isQuizCompleted = 0;
				}
				showCurrentQuestion(false);
			}
		}
	}

	/**
	 * Enables Finish on a theme-coloured background, or disables it on grey.
	 */
	public void finishBtnEnabledDisable(boolean isEnable){
		if(isEnable){
			btnFinish.setEnabled(true);
			MAThemeUtil.INSTANCE.setViewBackgroundColor(btnFinish,ContextCompat.getColor(_instance.get(),R.color.theme_color));
		}else{
			btnFinish.setEnabled(false);
			MAThemeUtil.INSTANCE.setViewBackgroundColor(btnFinish,ContextCompat.getColor(_instance.get(),R.color.grey_about));
		}
	}
	
	public void nextBtnEnabledDisable(boolean isEnable){
		if(isEnable){
			btnNext.setEnabled(true);
			// Index 2 is the right compound drawable, the arrow beside Next, which is tinted
			// together with the text.
			btnNext.getCompoundDrawables()[2].setColorFilter(ContextCompat.getColor(_instance.get(),R.color.theme_color), PorterDuff.Mode.SRC_IN);
			MAThemeUtil.INSTANCE.setTextViewColor(btnNext,ContextCompat.getColor(_instance.get(),R.color.theme_color));
		}else{
			btnNext.setEnabled(false);
			btnNext.getCompoundDrawables()[2].setColorFilter(ContextCompat.getColor(_instance.get(),R.color.grey_about), PorterDuff.Mode.SRC_IN);
			MAThemeUtil.INSTANCE.setTextViewColor(btnNext,ContextCompat.getColor(_instance.get(),R.color.grey_about));
		}
	}
	
	public void confirmBtnEnabledDisable(boolean isEnable){
		if(isEnable){
			btnConfirm.setEnabled(true);
			MAThemeUtil.INSTANCE.setTextViewColor(btnConfirm,ContextCompat.getColor(_instance.get(),R.color.theme_color));
		}else{
			btnConfirm.setEnabled(false);
			MAThemeUtil.INSTANCE.setTextViewColor(btnConfirm,ContextCompat.getColor(_instance.get(),R.color.grey_about));
		}
	}

	/**
	 * Does nothing without a network connection or past the last question. Otherwise it dispatches
	 * by question type. Both submitters advance questionPostion and show the next question unless
	 * they return early.
	 */
	private void submitCurrentAnswer(){
		if(!Utility.isNetworkAvailable(_instance.get())){
			return;
		}
		
		if(questionPostion > quiz.questions.size()-1)
			return;
		
		int questionType = questionList.get(questionPostion).questionType;
		boolean isMandatory = questionList.get(questionPostion).isMandatory;
		if(questionType == 1 || questionType == 0 ) {
			submitMultichoiceAnswer(isMandatory);
		}else if(questionType == Constants.DESCRIPTIVE){
			submitDescriptiveAnswer(isMandatory);
		}
	}

	private void submitDescriptiveAnswer(boolean isMandatory){
		String answer;
		// The last question is decided by the quiz's totalQuestions, not by the list size.
		boolean isLastQuestion = quiz.totalQuestions-1 == questionPostion;

		int answerLength =((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString().trim().length();

		// The minimum length applies only to non-empty trimmed text. minLength is a numeric string
		// that is parsed and truncated, so "10.0" requires 10 characters and "abc" would be
		// refused with a toast.
		if(((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString().trim().length() !=0
				&& questionList.get(questionPostion).minLength!=null
				&& questionList.get(questionPostion).minLength.length()!=0
				&& ((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString().trim().length()< (int) Double.parseDouble(questionList.get(questionPostion).minLength)){
			MAToast.makeText(_instance.get(),getString(R.string.str_please_enter)+" "+(int) Float.parseFloat(questionList.get(questionPostion).minLength)+" "+getString(R.string.str_characters), Toast.LENGTH_LONG);
			return;
		}

		if(!isMandatory && answerLength==0) {
			// an empty optional answer is sent as skipped
			QuestionsModel questionsModel = questionList.get(questionPostion);
			// A previously accepted, non-empty answer that is now blank is overwritten on the
			// server with the skip marker.
			if (questionsModel.requestStatus == 2 && !questionsModel.yourAnswerText.equalsIgnoreCase("::skipped::")) {
				if (questionsModel.yourAnswerText != null && questionsModel.yourAnswerText.length() != 0) {
					questionsModel.requestStatus = 1;
					questionsModel.yourAnswerText = "::skipped::";
					submitAnswerRequest("\"::skipped::\"", isLastQuestion);
				}
			}else{
				// Statuses -1 and 3, and the last question, send the skip marker. Any other
				// status advances without a request.
				if(questionsModel.requestStatus == -1 || questionsModel.requestStatus == 3 || isLastQuestion) {
					questionsModel.requestStatus = 1;
					questionsModel.yourAnswerText = "::skipped::";
					submitAnswerRequest("\"::skipped::\"", isLastQuestion);
				}
			}
		}else{
			// While the previous answer is unaccepted, the method returns without sending and
			// without moving on.
			if(isPreviousQuestionPending())
				return;

			if (answerLength==0 && isMandatory){
				showMandatoryDialog(isMandatory);
				return;
			}

			String reply = ((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString().trim();
			QuestionsModel questionsModel = questionList.get(questionPostion);
			boolean sendReuqest = true;

			// requestStatus rules shared by the submit paths: -1, 3 and any unlisted value send,
			// and 2 sends only when the reply differs from the saved text or the question is the
			// last one. Status 1 is set just
			// before a request goes out.
			switch(questionsModel.requestStatus){
				case -1:
				case 3:
					sendReuqest = true;
					break;
				case 2:
					if(reply.equals(questionsModel.yourAnswerText) && !isLastQuestion){
						sendReuqest = false;
					}
					break;
			}
			if(sendReuqest){
				// The text is tag-encoded, and real newlines and tabs become the two-character
				// sequences \n and \t before quoting. For example, "hi" followed by a newline and
				// "there" is sent as "hi\nthere" inside double quotes.
				answer = Utility.encodeTags(reply);
				if(answer != null && answer.contains("\n")){
					answer = answer.replace("\n", "\\n");
				}
				if(answer != null && answer.contains("\t")){
					answer = answer.replace("\t", "\\t");
				}
				answer = "\"" + answer + "\"";

				questionsModel.requestStatus = 1;
				// The saved text is the raw, untrimmed field content, while the request carries
				// the trimmed, encoded version.
				questionsModel.yourAnswerText = ((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString();
				// Records which question's answer is in flight.
				quiz.processingQuestionNo = questionPostion;
				submitAnswerRequest(answer, isLastQuestion);
			}

		}
		// Advances even when no request was needed, for example when an unchanged accepted answer
		// is kept.
		questionPostion++;
		showCurrentQuestion(false);

	}

	private void submitMultichoiceAnswer(boolean isMandatory){
		// The default skip answer is a JSON array holding the marker. Type 0 replaces it with a
		// plain quoted marker.
		String answer = "[\"::skipped::\"]";
		boolean isLastQuestion = quiz.totalQuestions-1 == questionPostion;

		//voting case
		if(((MultichoiceQuestionFragment)currentFragment).questionAdapter.getSelectedAnswerPostion().size() != 0 ) {

			if(isPreviousQuestionPending())
				return;

			ArrayList<String> selectedAns = ((MultichoiceQuestionFragment)currentFragment).questionAdapter.getSelectedAnswer();
			QuestionsModel questionsModel = questionList.get(questionPostion);

			boolean sendReuqest = true;

			switch(questionsModel.requestStatus){
				case -1:
				case 3:
					sendReuqest = true;
					break;
				case 2:
					// The same selection as the accepted answer, in any order, is not resent,
					// except on the last question.
					if(isArrayequals(selectedAns,questionsModel.yourAnswerList) && !isLastQuestion){
						sendReuqest = false;
					}
					break;
			}

			if(sendReuqest){
				String choicesString = Arrays.toString(selectedAns.toArray());

				 if(selectedAns.size()==0 && isMandatory) {
					showMandatoryDialog(isMandatory);
					return;
				}

				// Type 0 sends one quoted string. Arrays.toString turns ["A","B"] into "[A, B]",
				// the brackets are stripped, and the result is encoded to give "A, B" in quotes.
				// Other types send a JSON array, so the same selection becomes ["A","B"], with
				// each entry trimmed and encoded.
				if(questionList.get(questionPostion).questionType == 0){
					String descAnsText = choicesString.replace("[", "").replace("]", "");
					answer = "\"" + Utility.encodeTags(descAnsText) + "\"";
				}else if (selectedAns.size()>0) {
					StringBuffer voteParams = new StringBuffer();
					voteParams.append("[");
					for (int i = 0; i < selectedAns.size(); i++) {
						voteParams.append("\"" + Utility.encodeTags(selectedAns.get(i).trim()) + "\",");
					}
					answer = voteParams.substring(0, voteParams.lastIndexOf(",")) + "]";
				}

				questionsModel.requestStatus = 1;
				questionsModel.yourAnswerText = "";
				questionsModel.yourAnswerList = new ArrayList<>(((MultichoiceQuestionFragment) currentFragment).questionAdapter.getSelectedAnswer());
				quiz.processingQuestionNo = questionPostion;
				submitAnswerRequest(answer, isLastQuestion);
			}

		}
		else {
			QuestionsModel questionsModel = questionList.get(questionPostion);
			// An optional question whose accepted selection has been cleared sends the skip marker
			// to replace it on the server.
			if(!isMandatory && questionsModel.requestStatus == 2 && questionsModel.yourAnswerList != null && questionsModel.yourAnswerList.size() != 0 && !questionsModel.yourAnswerText.equalsIgnoreCase("::skipped::")){
				questionsModel.requestStatus = 1;
				questionsModel.yourAnswerText = "::skipped::";
				questionsModel.yourAnswerList = null;
				if(questionList.get(questionPostion).questionType == 0)
					answer = "\"::skipped::\"";
				submitAnswerRequest(answer, isLastQuestion);
			}
			else if(!isMandatory){
				// An optional question left empty sends the skip marker only when its status is -1
				// or 3 or it is the last question. Otherwise it advances without a request.
				if(questionsModel.requestStatus == -1 || questionsModel.requestStatus == 3 || isLastQuestion) {
					questionsModel.requestStatus = 1;
					questionsModel.yourAnswerText = "::skipped::";
					questionsModel.yourAnswerList = null;
					if(questionList.get(questionPostion).questionType == 0)
						answer = "\"::skipped::\"";
					questionsModel.yourAnswerList = null;
					submitAnswerRequest(answer, isLastQuestion);
				}
			}
			else if (isMandatory){
				showMandatoryDialog(isMandatory);
				return;
			}
		}
		questionPostion++;
		showCurrentQuestion(false);

	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_confirm){

				// Only the str_confirm tag submits. The start button's tag falls through to
				// showCurrentQuestion at the end of this block, which shows the question at
				// questionPostion.
				if(((Integer)v.getTag())==R.string.str_confirm){
					if(!Utility.isNetworkAvailable(_instance.get())){
						return;
					}
					Utility.hideKeyboard(_instance.get());
					confirmClicked = true;

					if(questionList.size()-1 < questionPostion)
						return;
					if(isPreviousQuestionPending())
						return;
					boolean isLastQuestion;
					String answer = null;

					// Unlike the Next path, Confirm always sends, with no comparison against an
					// accepted answer, and it calls RequestUtility directly. It requires a
					// selection or non-empty text, whether or not the question is mandatory.
					if(currentFragment instanceof MultichoiceQuestionFragment){

						if(((MultichoiceQuestionFragment)currentFragment).questionAdapter.getSelectedAnswerPostion().size() == 0){
							MAToast.makeText(_instance.get(), R.string.str_select_answer_error, Toast.LENGTH_LONG);
							return;
						}
						ArrayList<String> selectedAns = ((MultichoiceQuestionFragment)currentFragment).questionAdapter.getSelectedAnswer();
						String choicesString = Arrays.toString(selectedAns.toArray());

						if(questionList.get(questionPostion).questionType == 0){
							String decAnsText = choicesString.replace("[", "").replace("]", "");
							answer = "\"" + Utility.encodeTags(decAnsText) + "\"";
						}else {
							StringBuffer voteParams = new StringBuffer();
							voteParams.append("[");
							for (int i = 0; i < selectedAns.size(); i++) {
								voteParams.append("\"" + Utility.encodeTags(selectedAns.get(i).trim()) + "\",");
							}
							answer = voteParams.substring(0, voteParams.lastIndexOf(",")) + "]";
							Log.d("String is", answer);
						}

						questionList.get(questionPostion).requestStatus = 1;
						questionList.get(questionPostion).yourAnswerList = ((MultichoiceQuestionFragment)currentFragment).questionAdapter.getSelectedAnswer();

						// The last question is decided by totalQuestions, matching the Next and
						// Finish submit paths.
						isLastQuestion = quiz.totalQuestions-1 == questionPostion;

					}else if(currentFragment instanceof DescriptiveQuestionFragment){

						if(questionList.get(questionPostion).minLength!=null && questionList.get(questionPostion).minLength.length()!=0 && ((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString().trim().length()< (int) Double.parseDouble(questionList.get(questionPostion).minLength)){
							MAToast.makeText(_instance.get(),getString(R.string.str_please_enter)+" "+(int) Float.parseFloat(questionList.get(questionPostion).minLength)+" "+getString(R.string.str_characters), Toast.LENGTH_LONG);
							return;
						}

						if (((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString().trim().length() == 0){
							MAToast.makeText(_instance.get(), getString(R.string.str_please_enter_answer), Toast.LENGTH_LONG);
							return;
						}

						answer =  Utility.encodeTags(((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString().trim());
						if(answer != null && answer.contains("\n")){
							answer = answer.replace("\n","\\n");
						}
						if(answer != null && answer.contains("\t")){
							answer = answer.replace("\t","\\t");
						}
						answer = "\"" + answer + "\"";

						questionList.get(questionPostion).requestStatus = 1;
						questionList.get(questionPostion).yourAnswerText = ((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString();
						isLastQuestion = quiz.totalQuestions-1 == questionPostion;
					}else {
						return;
					}

					RequestUtility.submitQuizAnswerRequest(_instance.get(), quiz, questionPostion, answer, isLastQuestion,retakeQuiz);

					questionPostion++;
				}
			showCurrentQuestion(false);
		}else if(v.getId() == R.id.quiz_cancel){
			// Leaves without asking when no quiz is loaded, when nothing was answered beyond the
			// server's count in this visit, or when no question is on screen. Otherwise it asks
			// for confirmation first.
			if(quiz == null || quiz.totalQuestionAnswered == questionPostion || !(currentFragment instanceof MultichoiceQuestionFragment || currentFragment instanceof DescriptiveQuestionFragment)){
				handleBackKey();
			}else{
				showQuitDialog();
			}
		}else if(v.getId() == R.id.btn_next) {
			submitCurrentAnswer();
		}
		else if(v.getId() == R.id.btn_finish) {
			// A mandatory question left empty blocks Finish. If no question has any answer at all,
			// the user must confirm before the submit goes ahead.
			if(isCurrentAnswerMissing()){
				showMandatoryDialog(true);
				return;
			}else if (!hasAnsweredQuestions()){
				showSubmitConfirmDialog();
				return;
			}
			submitCurrentAnswer();
		}
		else if(v.getId() == R.id.btn_previous) {
			// Going back sends nothing. It reshows the earlier question with the back animation,
			// then forces Next visible and Finish hidden, overriding what showCurrentQuestion set.
			questionPostion--;
			if(questionPostion>0){
				btnPrevious.setVisibility(View.VISIBLE);
				Utility.hideKeyboard(_instance.get());
			}
			else{
				btnPrevious.setVisibility(View.GONE);
			}
			showCurrentQuestion(true);
			btnNext.setVisibility(View.VISIBLE);
			btnFinish.setVisibility(View.GONE);
			
		}

	}

	/**
	 * The dialog cannot be cancelled, so OK is the only way forward. It saves the on-screen
	 * fragment's input into its model, steps questionPostion back one, and reshows that question,
	 * since the submit paths move forward before the reply arrives.
	 */
	private void showErrorDialog(String errorMsg){

		AlertDialog.Builder builder=new AlertDialog.Builder(_instance.get(), R.style.AppCompatAlertDialogStyle);
		builder.setTitle(getString(R.string.error_dialog_title));
		builder.setCancelable(false);
		builder.setMessage(errorMsg);

		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				quizLayout.setVisibility(View.VISIBLE);

				if(questionList.size()-1 >= questionPostion){
					if(questionList.get(questionPostion).questionType == 1 || questionList.get(questionPostion).questionType == 0) {
						questionList.get(questionPostion).yourAnswerList = new ArrayList<>(((MultichoiceQuestionFragment)currentFragment).questionAdapter.getSelectedAnswer());
					}
					else if(questionList.get(questionPostion).questionType == Constants.DESCRIPTIVE){
							questionList.get(questionPostion).yourAnswerText = ((DescriptiveQuestionFragment)currentFragment).edtAnswer.getText().toString();
					}
				}
				questionPostion--;
				showCurrentQuestion(true);

			}
		});

		AlertDialog alert=builder.create();
		UiUtility.showThemeAlertDialog(alert,_instance.get(), getString(R.string.error_dialog_title));
	}

	 /**
	  * Selects the question whose questionID matches, with the last match winning. It then opens
	  * that question's answer view on the back stack and hides the cancel icon, which onKeyDown
	  * restores.
	  */
	 void openDescriptiveAnswer(QuestionsModel questionsModel, int answerTitlePosition, boolean isYourAnswer){
		for (int i = 0; i < questionList.size(); i++) {
			if (questionsModel.questionID == questionList.get(i).questionID) {
				questionPostion = i;
			}
		}
		isDescriptiveFragmentOpen = true;
		quizCancelView.setVisibility(View.GONE);
		currentFragment = new DescriptiveAnswerFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("answerPos", answerTitlePosition);
		bundle.putBoolean("isYourAnswer", isYourAnswer);
		currentFragment.setArguments(bundle);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
		transaction.replace(R.id.question_lyt, currentFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	 }

	/**
	 * OK continues with the normal submit for the current question. Cancel only dismisses the
	 * dialog.
	 */
	private void showSubmitConfirmDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(_instance.get(), R.style.customMaterialDialogNoTiitle);
		builder.setMessage(getString(R.string.str_continue_survey_submission));
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				submitCurrentAnswer();
			}
		});
		builder.setNegativeButton(getString(R.string.cancel_txt), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert=builder.create();
		UiUtility.showThemeAlertDialog(alert,_instance.get(), null);
	}

	/**
	 * A null second list is never equal. Otherwise the sizes must match and each element of a2
	 * must appear in a1, so order is ignored. For example, ["B","A"] and ["A","B"] count as equal.
	 */
	public boolean isArrayequals(ArrayList<String> a1, ArrayList<String> a2) {
		if(a2== null)
			return false;
		if (a1.size() != a2.size()) {
			return false;
		}
		else {
			for (int i = 0; i < a2.size(); i++) {
				if (!a1.contains(a2.get(i))) {
					return false;
				}
			}
			return true;
		}
	}

	public int getQuestionPostion(){
		return this.questionPostion;
	}
}
