/*
 * Shows a preview screen where the user swipes between two animated effects (balloons and
 * confetti) shown over their typed message, and returns the chosen effect to the caller. start
 * launches the screen for a result and passes the typed text. onMAMCreate builds the toolbar, a
 * visible pager of Lottie animations and a second pager whose page selections drive the visible
 * one. The visible pager's listener keeps the indicator, the title and the selectedEffect field in
 * step. The send paths put selectedEffect into the result intent with code 3001 and finish, while
 * back and home only finish.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.ms.engage.R;
import com.ms.engage.tour.DefaultIndicatorController;
import com.ms.engage.tour.IndicatorController;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.NonClicableViewPager;

import java.lang.ref.WeakReference;

public class SpecialEffectPreviewActivity extends EngageBaseActivity {

    /**
     * These values are stored under KEY_SELECTED_EFFECT in the result; page 0 maps to
     * EFFECT_BALLOONS and any other page to EFFECT_CONFITTE.
     */
    public static final String EFFECT_BALLOONS = "effectBalloons";
    public static final String EFFECT_CONFITTE = "effectConfetti";
    public static final String KEY_SELECTED_EFFECT = "selectedEffect";
    public static final String KEY_TYPED_MSG = "key_typed_msg";

    // UI Components
    private WeakReference<SpecialEffectPreviewActivity> activityRef;
    /**
     * This pager shows the animations and receives page changes forwarded from the dummy pager;
     * its own listener updates selectedEffect.
     */
    private NonClicableViewPager viewPager;
    private TextView messageView;
    /**
     * Created in setupIndicator only when still null, so a controller assigned before that call is
     * kept.
     */
    IndicatorController indicatorController;

    // Effect Data
    private String selectedEffect = EFFECT_BALLOONS;

    // Configuration
    private int indicatorCount = 2;
    /**
     * The value 1 means "not set": setupIndicator passes a color to the controller only when it
     * differs from 1, so with the default the controller keeps its own colors.
     */
    private int selectedIndicatorColor = 1;
    private int unselectedIndicatorColor = 1;
    private MAToolBar toolBar;

    /**
     * Handles back key press by performing activity transition
     */
    private void handleBackKey() {
        isActivityPerformed = true;
        finish();
        // Runs after finish and reads the activity through activityRef, which is set in
        // onMAMCreate, so this must not run before creation.
        UiUtility.endActivityTransition(activityRef.get());
    }

    /*******************************************************************
     * Click Listeners
     *******************************************************************/

    /**
     * Handles the send button click to return selected effect
     */
    public static void onSendClick(SpecialEffectPreviewActivity activity, View view) {
        // Delegates to the instance method, so the result carries whatever effect the pager last
        // selected.
        activity.finishWithSelectedEffect(view);
    }

    public static void start(EngageBaseActivity activity, String typedMessage) {

        Intent specialEffectPreviewActivity = new Intent(activity, SpecialEffectPreviewActivity.class);
        specialEffectPreviewActivity.putExtra(KEY_TYPED_MSG, typedMessage);
        // 3001 is the request code, and the same number is used as the result code in
        // onOptionsItemSelected and finishWithSelectedEffect.
        activity.startActivityForResult(specialEffectPreviewActivity,3001 );
    }

    /*******************************************************************
     * Initialization Methods
     *******************************************************************/

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);

        // Initialize activity reference
        activityRef = new WeakReference<>(SpecialEffectPreviewActivity.this);

        // Set content view
        setContentView(R.layout.activity_special_effect_preview);

        Toolbar toolbar = findViewById(R.id.oc_header_layout);

        // Initialize the toolbar
        toolBar = new MAToolBar(activityRef.get(), toolbar);
        toolBar.setActivityName(getString(R.string.str_special_effects_preview_title),activityRef.get(),true);

        // Configure the action button
        toolBar.setTextButtonAction(R.string.str_send, getString(R.string.str_send),
                new ScreenClickListener(this, 5));

        // Looked up inside the toolbar after setTextButtonAction has configured it, so this is the
        // action button that call set up.
        TextView actionBtn = toolbar.findViewById(R.id.action_btn);


        // Initialize message view
        messageView = findViewById(R.id.message_typed);
        // With an empty typed message a placeholder is shown, and the action button is dimmed to
        // 40% opacity with its click listener cleared. Otherwise the real text is shown at full
        // opacity.
        if(getIntent().getStringExtra(KEY_TYPED_MSG).equals("")){
            messageView.setText("Your text here");
            actionBtn.setAlpha((float) 0.4);
            actionBtn.setOnClickListener(null);
        }
        else{
            messageView.setText(getIntent().getStringExtra(KEY_TYPED_MSG));
            actionBtn.setAlpha(1);
        }

        // Set up view pager
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new SpecialEffectPagerAdapter());

        // This second pager inflates two pages from the same layout but does not add them to the
        // container. Its role here is to forward each page it selects to the visible pager.
        ViewPager viewPager1 = findViewById(R.id.dummyPager);

        viewPager1.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Matches the two pages of SpecialEffectPagerAdapter, so every forwarded position
                // exists in the visible pager.
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                return LayoutInflater.from(SpecialEffectPreviewActivity.this).inflate(R.layout.left_avc_layout, container, false);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

                container.removeView((View) object);
            }
        });
        viewPager1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses a smooth scroll; the change then fires the visible pager's own listener,
                // which updates the effect and the title.
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Setup indicator
        setupIndicator();

        // Configure page change listener
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(
                    int position,
                    float positionOffset,
                    int positionOffsetPixels) {
                // No implementation needed
            }

            // Runs on every page change of the visible pager, moving the indicator and setting
            // selectedEffect and the action bar title. For example, position 1 takes the else
            // branch and gives EFFECT_CONFITTE with the title "Confetti Effect".
            @Override
            public void onPageSelected(int position) {
                indicatorController.selectPosition(position);

                // Update selected effect based on page position
                if (position == 0) {
                    selectedEffect = EFFECT_BALLOONS;
                    getSupportActionBar().setTitle("Balloons Effect");

                } else {
                    selectedEffect = EFFECT_CONFITTE;
                    getSupportActionBar().setTitle("Confetti Effect");

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // No implementation needed
            }
        });
    }

    /**
     * Sets up the indicator for the view pager
     */
    private void setupIndicator() {
        // Create default indicator if none was set
        if (indicatorController == null)
            indicatorController = new DefaultIndicatorController();

        // indicatorCount is 2 to match the two effect pages, and the indicator view is added to
        // this container before initialize gives it that count.
        FrameLayout indicatorContainer = findViewById(R.id.indicator_container);

        // Add indicator to container
        indicatorContainer.addView(indicatorController.newInstance(this));

        // Initialize with count
        indicatorController.initialize(indicatorCount);

        // Apply custom colors if set
        if (selectedIndicatorColor != 1)
            indicatorController.setSelectedIndicatorColor(selectedIndicatorColor);

        // Same "1 means not set" rule as for the selected color.
        if (unselectedIndicatorColor != 1)
            indicatorController.setUnselectedIndicatorColor(unselectedIndicatorColor);
    }

    @Override
    public boolean onMAMPrepareOptionsMenu(Menu menu) {
        return super.onMAMPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Sending from the options menu stores the current effect with result code 3001 and then
        // leaves through handleBackKey, which also runs the end transition.
        if(item.getItemId() == R.id.send_preview_btn){
            Intent resultIntent = new Intent();
            resultIntent.putExtra(KEY_SELECTED_EFFECT, selectedEffect);
            setResult(3001, resultIntent);
            handleBackKey();
        }

        if (item.getItemId() == android.R.id.home) {
            handleBackKey();
        }

        // Returns true for every item, so a selection is never passed on to the superclass.
        return true;
    }

    /**
     * Finishes the activity and returns selected effect
     */
    private void finishWithSelectedEffect(View v) {
        // Unlike the menu path, this finishes without calling the end transition.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(KEY_SELECTED_EFFECT, selectedEffect);
        setResult(3001, resultIntent);

        isActivityPerformed = true;
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that leaving goes through handleBackKey; no result is set on
        // this path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*******************************************************************
     * Inner Classes
     *******************************************************************/

    /**
     * Adapter for special effect pages
     */
    private class SpecialEffectPagerAdapter extends PagerAdapter {

        /**
         * Its length gives the page count, and its order matches both the switch in
         * instantiateItem and the effect mapping in the page listener.
         */
        String[] labels = {"Balloons Effect", "Confetti Effect"};

        @Override
        public int getCount() {
            return labels.length;
        }

        @NonNull
        @Override
        public CharSequence getPageTitle(int position) {
            return labels[position];
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Each page inflates a fresh view, and the layout root must be a LottieAnimationView
            // or this cast throws.
            LottieAnimationView animationView = (LottieAnimationView)
                    LayoutInflater.from(SpecialEffectPreviewActivity.this).inflate(R.layout.view_lottie, container, false);

            // Only positions 0 and 1 load an animation; getCount keeps positions to those two.
            switch (position) {
                case 0:
                    animationView.setAnimation(R.raw.balloons_animation);
                    break;
                case 1:
                    animationView.setAnimation(R.raw.party_popper_confetti);
                    break;
            }

            // The page is added to the container and returned as its own key, which the identity
            // check in isViewFromObject and the removal in destroyItem both rely on.
            container.addView(animationView);
            return animationView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            container.removeView((View) object);
        }
    }


}
