/*
 * Fragment that shows a quiz or survey intro or, when the isFeedback argument is true, its
 * completion message. After inflating, it reads the quiz model from the host activity and fills in
 * the title, the header colors, and either an icon glyph or a featured image. It then loads HTML
 * into a WebView. That HTML is either the description with a question count and an optional end
 * time, or the success message with a completed image.
 */
package com.ms.engage.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.R;
import com.ms.engage.model.QuizSurveyModel;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.TextDrawable;

import java.lang.ref.WeakReference;

public class HowItWorksQuizFragment extends Fragment {

	private WeakReference<HowItWorksQuizFragment> fragmentRef;

	String footerText = "";

	SimpleDraweeView imageView;
	TextView iconView;
	LinearLayout imageLayout;
    TextView titleView;
	QuizSurveyModel quizModel;
	String surveyName = "";

	private WebView webView;

	/**
	 * Must run after onCreateView has bound the views, because it writes to them. If the host's
	 * quiz is null, only surveyName is set.
	 */
	public void getParentActivityData() {
		// Any host that is not a QuizActivity is cast to SurveyActivity, so the host must be one
		// of the two or a ClassCastException is thrown.
		EngageBaseActivity activity = getActivity() instanceof QuizActivity ? (QuizActivity) getActivity() : (SurveyActivity) getActivity();

		quizModel = activity instanceof QuizActivity ? ((QuizActivity) activity).quiz : ((SurveyActivity) activity).quiz;

		surveyName = ConfigurationCache.SurveySingularName;
		if(quizModel != null)
		{
		    titleView.setText(quizModel.quizTitle);
			try
			{
				 // One try covers both colors, so an unparseable imageBgColor also leaves the
				 // title color unset.
				 imageLayout.setBackgroundColor(Color.parseColor(quizModel.imageBgColor));

				// Newer servers supply an explicit title color. Otherwise the title gets a
				// contrast color computed from the header background.
				if (Utility.isServerVersion15_6(activity)) {
                    titleView.setTextColor(Color.parseColor(quizModel.titleColor));
                } else {
                    titleView.setTextColor(UiUtility.getContrastColor(Color.parseColor(quizModel.imageBgColor)));
                }
			 }
			 catch (Exception e) {
				 e.printStackTrace();
			 }
			
			if (quizModel.iconProperties != null && !quizModel.iconProperties.isEmpty()) {
				try {
					// iconProperties is read as three colon-separated parts: foreground color,
					// background color and icon name. With fewer parts the indexing throws and the
					// catch swallows it, but the icon view is still shown.
					String[] value = quizModel.iconProperties.split(":");
					String fgColor = value[0];
					String bgColor = value[1];
					String iconVal = value[2];
					iconView.setTypeface(TextDrawable.getFont(activity, iconVal));
					iconView.setText(Utility.getStringResourceByName(activity,iconVal));
					iconView.setTextColor(Color.parseColor(fgColor));
					iconView.setBackgroundColor(Color.parseColor(bgColor));
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				imageView.setVisibility(View.GONE);
				iconView.setVisibility(View.VISIBLE);

			} else {
				
				String tempUrl = quizModel.featuredImage;
				
				if (tempUrl != null) {
					// Spaces are percent-encoded so the URL parses. A null URL clears the image
					// with Uri.EMPTY.
					tempUrl = tempUrl.replaceAll(" ", "%20");
					imageView.setImageURI(Uri.parse(tempUrl));
				} else {
					imageView.setImageURI(Uri.EMPTY);
				}
				
				imageView.setVisibility(View.VISIBLE);
				iconView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.how_it_works_quiz_fragment, container, false);
		fragmentRef = new WeakReference<>(this);
		webView = view.findViewById(R.id.txthowItWorks);
		webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		imageView = view.findViewById(R.id.image_how_itworks);
		iconView = view.findViewById(R.id.image_how_itworks_icon);
		imageLayout = view.findViewById(R.id.imagelayout);
		titleView = view.findViewById(R.id.titletxt);
		getParentActivityData();
		// Without a quiz model the inflated layout is returned with nothing loaded.
		if (quizModel == null) {
			return view;
		}
		final Bundle bundle = getArguments();

		// Defaults to false when the argument or its key is missing.
		Boolean isFeedback = false;
		if( bundle != null && bundle.containsKey("isFeedback")){
			isFeedback = bundle.getBoolean("isFeedback");
		}

		if(isFeedback == false){
			webView.setVisibility(View.VISIBLE);


			String html = quizModel.quizDesc ;

			String quizEndText = "";
			// An end time of 0 means there is no deadline, so the end line is left out.
			if(quizModel.quizEndTime != 0)
			{
				String endFormat = String.format(getString(R.string.str_quiz_end),surveyName);
				quizEndText = endFormat+ " " +TimeUtility.formatTimeOfFeedToString(quizModel.quizEndTime);
			}

			// For example, with five questions and no end time the footer is the total-questions
			// string, a space, 5, then <br>, appended right after the description HTML.
			footerText = getString(R.string.str_total_question_to_answer)+" "+quizModel.questions.size()+"<br>"+quizEndText;

			 html = html + footerText;
			 webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		}else{
			webView.setVisibility(View.VISIBLE);
			
			// A message containing an ordered or unordered list is loaded trimmed and as-is. Any
			// other message is wrapped in center tags.
			if(quizModel.successMsg != null && (quizModel.successMsg.contains("<ol>") || quizModel.successMsg.contains("<ul>")))
			{
				webView.loadDataWithBaseURL(null, quizModel.successMsg.trim(), "text/html", "UTF-8", null);
			}else{
				webView.loadDataWithBaseURL(null, "<center>" + quizModel.successMsg + "</center>", "text/html", "UTF-8", null);
			}

			// Feedback mode swaps the header for the completed image on a whiteDark background and
			// hides the title and the icon.
			imageView.setImageResource(R.drawable.ic_survey_completed);

			imageView.setVisibility(View.VISIBLE);
			iconView.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.GONE);
			imageLayout.setBackgroundColor(fragmentRef.get().getResources().getColor(R.color.whiteDark));
			
		} 
		return view;
	}

}
