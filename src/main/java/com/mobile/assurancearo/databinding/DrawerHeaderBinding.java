/*
 * Wraps the drawer header layout, a LinearLayout root with four Material text views, in typed
 * fields. inflate builds the header tree and hands it to bind, which also accepts a header view
 * obtained some other way. bind finds each text view by ID in declaration order and either returns
 * a binding with all four set or throws naming the first ID it could not find.
 */
package com.mobile.assurancearo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mobile.assurancearo.R;

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView actualSessionUserKredit;

  @NonNull
  public final MaterialTextView actualSessionUserNumber;

  @NonNull
  public final MaterialTextView actualSessionUserSignature;

  @NonNull
  public final MaterialTextView actualSessionUsername;

  private DrawerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView actualSessionUserKredit,
      @NonNull MaterialTextView actualSessionUserNumber,
      @NonNull MaterialTextView actualSessionUserSignature,
      @NonNull MaterialTextView actualSessionUsername) {
    this.rootView = rootView;
    this.actualSessionUserKredit = actualSessionUserKredit;
    this.actualSessionUserNumber = actualSessionUserNumber;
    this.actualSessionUserSignature = actualSessionUserSignature;
    this.actualSessionUsername = actualSessionUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching, if requested, happens through
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error below can name it.
    int id;
    missingId: {
      id = R.id.actualSessionUserKredit;
      MaterialTextView actualSessionUserKredit = ViewBindings.findChildViewById(rootView, id);
      if (actualSessionUserKredit == null) {
        break missingId;
      }

      id = R.id.actualSessionUserNumber;
      MaterialTextView actualSessionUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (actualSessionUserNumber == null) {
        break missingId;
      }

      id = R.id.actualSessionUserSignature;
      MaterialTextView actualSessionUserSignature = ViewBindings.findChildViewById(rootView, id);
      if (actualSessionUserSignature == null) {
        break missingId;
      }

      id = R.id.actualSessionUsername;
      MaterialTextView actualSessionUsername = ViewBindings.findChildViewById(rootView, id);
      if (actualSessionUsername == null) {
        break missingId;
      }

      return new DrawerHeaderBinding((LinearLayout) rootView, actualSessionUserKredit,
          actualSessionUserNumber, actualSessionUserSignature, actualSessionUsername);
    }
    // Reached only through a break, with id still holding the ID that just failed; getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
