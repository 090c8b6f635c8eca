/*
 * Binds the fragment_landing_page layout to an object with typed, final references to five
 * required child views plus its CoordinatorLayout root. inflate builds the tree from the layout
 * and passes it to bind; bind looks up each id in order and either builds the instance or throws a
 * NullPointerException naming the first id that is absent.
 */
package com.mobile.assurancearo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.mobile.assurancearo.R;

/**
 * Instances come only from bind, since the constructor is private, and hold final references that
 * bind has checked for null.
 */
public final class FragmentLandingPageBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final MaterialCardView btnInscription;
    @NonNull
    public final MaterialCardView btnPaiement;
    @NonNull
    public final LinearLayout dotsContainer;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager2 viewPagerCarousel;

    private FragmentLandingPageBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialCardView btnInscription, @NonNull MaterialCardView btnPaiement,
            @NonNull LinearLayout dotsContainer, @NonNull TextView tvTitle,
            @NonNull ViewPager2 viewPagerCarousel) {
        this.rootView = rootView;
        this.btnInscription = btnInscription;
        this.btnPaiement = btnPaiement;
        this.dotsContainer = dotsContainer;
        this.tvTitle = tvTitle;
        this.viewPagerCarousel = viewPagerCarousel;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attachToParent is true, because inflating attached would
        // return parent instead of the new root; parent must then be non-null, as addView is
        // called on it.
        View root = inflater.inflate(R.layout.fragment_landing_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLandingPageBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block on the first missing view, keeping its id for the error.
        int id;
        // Lookups run in field order; with btnInscription found and btnPaiement absent, id is left
        // at R.id.btnPaiement and the message names it through getResourceName.
        missingId: {
            id = R.id.btnInscription;
            MaterialCardView btnInscription = ViewBindings.findChildViewById(rootView, id);
            if (btnInscription == null) {
                break missingId;
            }

            id = R.id.btnPaiement;
            MaterialCardView btnPaiement = ViewBindings.findChildViewById(rootView, id);
            if (btnPaiement == null) {
                break missingId;
            }

            id = R.id.dotsContainer;
            LinearLayout dotsContainer = ViewBindings.findChildViewById(rootView, id);
            if (dotsContainer == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewPagerCarousel;
            // A view with this id that is not a ViewPager2 fails with ClassCastException at this
            // assignment, before the null check.
            ViewPager2 viewPagerCarousel = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerCarousel == null) {
                break missingId;
            }

            // Reached only when all five lookups return non-null; the cast throws
            // ClassCastException if the top view is not a CoordinatorLayout.
            return new FragmentLandingPageBinding((CoordinatorLayout) rootView, btnInscription,
                    btnPaiement, dotsContainer, tvTitle, viewPagerCarousel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
