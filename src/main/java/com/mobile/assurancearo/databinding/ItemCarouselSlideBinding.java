/*
 * Binds a single-image slide layout: the inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind looks up the one required image child and wraps the
 * root and image in an immutable holder whose getRoot returns the frame. bind throws if the child
 * is missing or the root is not a FrameLayout.
 */
package com.mobile.assurancearo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.assurancearo.R;

public final class ItemCarouselSlideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivSlide;

    private ItemCarouselSlideBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSlide) {
        this.rootView = rootView;
        this.ivSlide = ivSlide;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarouselSlideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarouselSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the slide root rather than
        // the parent, while parent can still supply layout params. parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_carousel_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarouselSlideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivSlide;
            ImageView ivSlide = ViewBindings.findChildViewById(rootView, id);
            if (ivSlide == null) {
                break missingId;
            }

            return new ItemCarouselSlideBinding((FrameLayout) rootView, ivSlide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
