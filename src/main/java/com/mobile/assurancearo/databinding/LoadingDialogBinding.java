/*
 * Holds typed references to a loading dialog's vertical root, cancel button, message text and
 * Lottie status animation. inflate builds the layout and delegates to bind, which resolves the
 * three children in a fixed order and returns an immutable holder. Callers then use the public
 * fields instead of repeated lookups.
 */
package com.mobile.assurancearo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.assurancearo.R;

public final class LoadingDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final LottieAnimationView statusAnimation;

    private LoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
            @NonNull TextView loadingText, @NonNull LottieAnimationView statusAnimation) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.loadingText = loadingText;
        this.statusAnimation = statusAnimation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching happens through addView afterwards so that the dialog root itself is returned.
        // A null parent with attachToParent true would fail at addView.
        View root = inflater.inflate(R.layout.loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a break leaves the block it holds the identifier
        // of the first child not found. For example, if the button exists but the text does not,
        // id is the loading text's id.
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.status_animation;
            LottieAnimationView statusAnimation = ViewBindings.findChildViewById(rootView, id);
            if (statusAnimation == null) {
                break missingId;
            }

            return new LoadingDialogBinding((LinearLayout) rootView, cancelButton, loadingText, statusAnimation);
        }
        // getResourceName turns the numeric id into its resource name for a readable exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
