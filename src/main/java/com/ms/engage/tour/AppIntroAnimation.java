/*
 * Builds the post-login tour from two string arrays, one SlideFragment per title. Each fragment
 * carries its title, its description and the app name as footer in its arguments. Skip and done
 * share one exit that records "app_tour" as finished in PrefsManager's store and closes with
 * RESULT_OK.
 */
package com.ms.engage.tour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ms.engage.R;
import com.ms.engage.databinding.CollaborationIntro2Binding;

/**
 * The app tour shown once after the first login: a few slides about what the app offers. Skip and
 * done mark the "app_tour" sequence finished and return RESULT_OK to the login flow.
 */
public class AppIntroAnimation extends AppIntro {

    @Override
    protected void init(Bundle savedInstanceState) {
        String[] titles = getResources().getStringArray(R.array.app_tour_titles);
        String[] descriptions = getResources().getStringArray(R.array.app_tour_descriptions);
        // Titles and descriptions are paired by index, so descriptions needs at least as many
        // entries as titles; a shorter array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            Bundle args = new Bundle();
            args.putString("title", titles[i]);
            args.putString("description", descriptions[i]);
            args.putString("footer", getString(R.string.app_name));
            Fragment slide = new SlideFragment();
            slide.setArguments(args);
            addSlide(slide);
        }
    }

    private void finishTour() {
        // Uses the same finished marker as a showcase sequence, so a PrefsManager check for
        // "app_tour" reports the tour done.
        new PrefsManager(this, "app_tour").setFired();
        setResult(RESULT_OK);
        isActivityPerformed = true;
        finish();
    }

    @Override
    protected void onSkipPressed() {
        finishTour();
    }

    @Override
    protected void onDonePressed() {
        finishTour();
    }

    /** One tour slide (layout collaboration_intro2): title, picture and description. */
    public static class SlideFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            CollaborationIntro2Binding binding = CollaborationIntro2Binding.inflate(inflater, container, false);
            // requireArguments throws IllegalStateException for a fragment created without
            // arguments; init always sets them before adding the slide.
            Bundle args = requireArguments();
            binding.inroHeaderName.setText(args.getString("title"));
            binding.msgDescId.setText(args.getString("description"));
            binding.bottomLayout.setText(args.getString("footer"));
            // Every slide shows the same app icon; only the texts differ.
            binding.inroImage.setImageResource(R.drawable.app_icon);
            return binding.getRoot();
        }
    }
}
