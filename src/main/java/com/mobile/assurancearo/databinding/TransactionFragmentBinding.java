/*
 * Wraps a transaction screen whose layout exposes no child views by ID, so the binding only stores
 * and returns its scrolling root.
 */
package com.mobile.assurancearo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mobile.assurancearo.R;

public final class TransactionFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    private TransactionFragmentBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params here; the view is attached by addView afterwards,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.transaction_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionFragmentBinding bind(@NonNull View rootView) {
        // With no children to look up, this null check is the only validation. The cast below then
        // requires the root to be a ScrollView, otherwise a ClassCastException is thrown.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TransactionFragmentBinding((ScrollView) rootView);
    }
}
