/*
 * Shows a two-slide image carousel that advances by itself, with a row of dots marking the current
 * slide. Two buttons start either the AUTO payment flow or the VOYAZERA subscription flow. The
 * auto-scroll runnable reposts itself on the main-thread handler; onResume starts it, and onPause
 * and onDestroyView stop it, so it runs only while the fragment is resumed. Page changes, whether
 * automatic or swiped, reach updateDots through the page callback. Each button records the
 * insurance type on the host activity and navigates with the operation type and insurance type
 * arguments.
 */
package com.mobile.assurancearo.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.mobile.assurancearo.R;
import com.mobile.assurancearo.databinding.FragmentLandingPageBinding;
import com.mobile.assurancearo.view.adapter.CarouselAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Landing page of the app.
 * Displays promotional carousel and action buttons.
 */
public class LandingPageFragment extends Fragment {

    // Navigation argument keys
    public static final String ARG_OPERATION_TYPE = "operation_type";
    /**
     * Public so destination screens can read the arguments with the same keys.
     */
    public static final String ARG_INSURANCE_TYPE = "assurance_type";

    // Operation types
    public static final String TYPE_PAIEMENT = "PAIEMENT";
    public static final String TYPE_SOUSCRIPTION = "SOUSCRIPTION";

    // Assurance types
    public static final String TYPE_AUTO = "AUTO";
    public static final String TYPE_VOYAZERA = "VOYAZERA";

    private static final List<Integer> SLIDE_IMAGES = Arrays.asList(
            R.drawable.carousel_slide_1,
            R.drawable.carousel_slide_2
    );

    private FragmentLandingPageBinding binding;

    // Auto-scroll
    private final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    private static final long AUTO_SCROLL_DELAY_MS = 3500;
    /**
     * Each run moves one page forward with a smooth scroll and schedules itself again after 3.5 s;
     * with two slides the modulo makes the index go 0, 1, 0, 1. The null check stops a run that
     * was already queued when the view was destroyed.
     */
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding == null) return;
            int currentItem = binding.viewPagerCarousel.getCurrentItem();
            int nextItem = (currentItem + 1) % SLIDE_IMAGES.size();
            binding.viewPagerCarousel.setCurrentItem(nextItem, true);
            autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY_MS);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentLandingPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupCarousel();
        setupDots();
        setupButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts one delayed chain per resume; onPause removes it, so chains do not pile up across
        // pause and resume.
        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY_MS);
    }

    @Override
    public void onPause() {
        super.onPause();
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed again here so that no queued run touches a view that is being torn down.
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        binding = null;
    }

    private void setupCarousel() {
        CarouselAdapter adapter = new CarouselAdapter(SLIDE_IMAGES);
        binding.viewPagerCarousel.setAdapter(adapter);
        binding.viewPagerCarousel.setOffscreenPageLimit(1);

        // Keeps the dots in step with the page after both user swipes and auto-scroll.
        binding.viewPagerCarousel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateDots(position);
            }
        });
    }

    /**
     * Builds one dot per slide, with the first shown as active to match the pager's starting page
     * 0. Existing dots are removed first so that a recreated view does not get a second set.
     */
    private void setupDots() {
        if (getContext() == null) return;
        binding.dotsContainer.removeAllViews();

        int dotSize = dpToPx(8);
        int dotMargin = dpToPx(4);

        for (int i = 0; i < SLIDE_IMAGES.size(); i++) {
            ImageView dot = new ImageView(requireContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            dot.setLayoutParams(params);
            dot.setImageResource(i == 0 ? R.drawable.dot_active : R.drawable.dot_inactive);
            binding.dotsContainer.addView(dot);
        }
    }

    /**
     * Assumes every child of dotsContainer is one of the ImageView dots added by setupDots.
     */
    private void updateDots(int activeIndex) {
        for (int i = 0; i < binding.dotsContainer.getChildCount(); i++) {
            ImageView dot = (ImageView) binding.dotsContainer.getChildAt(i);
            dot.setImageResource(i == activeIndex ? R.drawable.dot_active : R.drawable.dot_inactive);
        }
    }

    private void setupButtons() {
        binding.btnPaiement.setOnClickListener(v -> onPaiementClicked());
        binding.btnInscription.setOnClickListener(v -> onInscriptionClicked());
    }

    /**
     * Payment uses the AUTO type and the action that leads to the auto insurance screen.
     */
    private void onPaiementClicked() {
        saveSelection(TYPE_AUTO);
        // For AUTO: skip subscriber step and go directly to assurance fragment
        Bundle args = new Bundle();
        args.putString(ARG_OPERATION_TYPE, TYPE_PAIEMENT);
        args.putString(ARG_INSURANCE_TYPE, TYPE_AUTO);
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_landing_to_assurance_auto, args);
    }

    private void onInscriptionClicked() {
        saveSelection(TYPE_VOYAZERA);
        // For VOYAZERA: go to subscriber step
        Bundle args = new Bundle();
        args.putString(ARG_OPERATION_TYPE, TYPE_SOUSCRIPTION);
        args.putString(ARG_INSURANCE_TYPE, TYPE_VOYAZERA);
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_landing_to_info_souscripteur, args);
    }

    /**
     * Stores the type only when the host is MainActivity; under any other activity nothing is
     * recorded.
     */
    private void saveSelection(String assuranceType) {
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).setSelectedAssuranceType(assuranceType);
        }
    }

    /**
     * Converts dp to whole pixels by the screen density and rounds: 8 dp at density 2.75 gives 22
     * px.
     */
    private int dpToPx(int dp) {
        float density = requireContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
