/*
 * Runs an intro carousel. On create it inflates the binding, attaches the indicator, and lets the
 * subclass add fragments through init and addSlide. It then wires a ViewPager adapter over the
 * slide list. Page changes move the indicator dot and switch the buttons; next advances the pager,
 * and skip and done go to the subclass's handlers.
 */
package com.ms.engage.tour;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.engage.databinding.IntroLayoutBinding;
import com.ms.engage.ui.BaseActivity;

import java.util.ArrayList;

/**
 * A pager of intro slides with skip, next and done buttons and a dot indicator (layout intro_layout).
 * Subclasses add their slides in init and decide what skip and done do.
 */
public abstract class AppIntro extends BaseActivity implements View.OnClickListener {

    protected IntroLayoutBinding binding;
    /**
     * Backs the pager adapter directly, since getItem and getCount read it; adding a slide after
     * the adapter exists therefore needs the notification in addSlide.
     */
    private final ArrayList<Fragment> slides = new ArrayList<>();
    private final IndicatorController indicatorController = new DefaultIndicatorController();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void onSkipPressed();

    protected abstract void onDonePressed();

    public void addSlide(@NonNull Fragment slide) {
        slides.add(slide);
        // During init the adapter is not yet set, so slides are only collected, and the indicator
        // is built once afterwards from the final count.
        if (binding.viewPager.getAdapter() != null) {
            binding.viewPager.getAdapter().notifyDataSetChanged();
            indicatorController.initialize(slides.size());
        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        // The binding must exist before init runs, because addSlide reads binding.viewPager.
        binding = IntroLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // newInstance has to create the indicator view before initialize, which fills its
        // container with dots.
        binding.indicatorContainer.addView(indicatorController.newInstance(this));
        init(savedInstanceState);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        indicatorController.initialize(slides.size());
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorController.selectPosition(position);
                updateButtons(position);
            }
        });
        binding.skip.setOnClickListener(this);
        binding.next.setOnClickListener(this);
        binding.done.setOnClickListener(this);
        // The page listener is added after the adapter and fires only on a change, so the first
        // page's buttons are set here.
        updateButtons(0);
    }

    /** The last slide offers done instead of next and skip. */
    private void updateButtons(int position) {
        // With three slides, positions 0 and 1 show next and skip, and position 2 shows done. With
        // no slides, size - 1 is -1, so position 0 already counts as last.
        boolean last = position >= slides.size() - 1;
        binding.next.setVisibility(last ? View.GONE : View.VISIBLE);
        // Skip becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        binding.skip.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        binding.done.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.next) {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, true);
        } else if (v == binding.skip) {
            onSkipPressed();
        } else if (v == binding.done) {
            onDonePressed();
        }
    }
}
