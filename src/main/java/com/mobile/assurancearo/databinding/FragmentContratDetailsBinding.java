/*
 * Holds the ScrollView root of the fragment_contrat_details layout and fourteen of its descendants
 * in typed fields: two buttons, text labels, a text input with a TextInputLayout, and linear
 * layouts. inflate produces the tree and hands it to bind. bind resolves the fourteen IDs in
 * declaration order and throws naming the first absent one, so an instance always has all fourteen
 * fields set.
 */
package com.mobile.assurancearo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mobile.assurancearo.R;

public final class FragmentContratDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAssuranceType;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final LinearLayout endDateLayout;

  @NonNull
  public final LinearLayout immatriculationLayout;

  @NonNull
  public final TextView immatriculationVoiture;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputStartDate;

  @NonNull
  public final TextView nomAssure;

  @NonNull
  public final LinearLayout parentLayoutContractDetails;

  @NonNull
  public final TextView referenceContrat;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final LinearLayout startDateLayout;

  @NonNull
  public final TextView tvAssuranceType;

  /**
   * Private and called only from bind; its positional parameters must stay in step with the field
   * list and with bind's call, because several neighbours share a type and a swap would still
   * compile.
   */
  private FragmentContratDetailsBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAssuranceType, @NonNull Button btnContinue, @NonNull TextView endDate,
      @NonNull LinearLayout endDateLayout, @NonNull LinearLayout immatriculationLayout,
      @NonNull TextView immatriculationVoiture, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText inputStartDate, @NonNull TextView nomAssure,
      @NonNull LinearLayout parentLayoutContractDetails, @NonNull TextView referenceContrat,
      @NonNull TextView startDate, @NonNull LinearLayout startDateLayout,
      @NonNull TextView tvAssuranceType) {
    this.rootView = rootView;
    this.btnAssuranceType = btnAssuranceType;
    this.btnContinue = btnContinue;
    this.endDate = endDate;
    this.endDateLayout = endDateLayout;
    this.immatriculationLayout = immatriculationLayout;
    this.immatriculationVoiture = immatriculationVoiture;
    this.inputLayout = inputLayout;
    this.inputStartDate = inputStartDate;
    this.nomAssure = nomAssure;
    this.parentLayoutContractDetails = parentLayoutContractDetails;
    this.referenceContrat = referenceContrat;
    this.startDate = startDate;
    this.startDateLayout = startDateLayout;
    this.tvAssuranceType = tvAssuranceType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContratDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContratDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the root stays detached until the flag below asks
    // for addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contrat_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContratDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error below can name it.
    int id;
    missingId: {
      id = R.id.btn_assurance_type;
      Button btnAssuranceType = ViewBindings.findChildViewById(rootView, id);
      if (btnAssuranceType == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // endDate and startDate are plain TextViews, separate from the inputStartDate edit text
      // looked up later; they are distinct IDs, and each must exist.
      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDateLayout;
      LinearLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.immatriculationLayout;
      LinearLayout immatriculationLayout = ViewBindings.findChildViewById(rootView, id);
      if (immatriculationLayout == null) {
        break missingId;
      }

      id = R.id.immatriculationVoiture;
      TextView immatriculationVoiture = ViewBindings.findChildViewById(rootView, id);
      if (immatriculationVoiture == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputStartDate;
      // Declared as TextInputEditText, so a view with this ID that is a plain EditText throws
      // ClassCastException here instead of the missing-view error.
      TextInputEditText inputStartDate = ViewBindings.findChildViewById(rootView, id);
      if (inputStartDate == null) {
        break missingId;
      }

      id = R.id.nomAssure;
      TextView nomAssure = ViewBindings.findChildViewById(rootView, id);
      if (nomAssure == null) {
        break missingId;
      }

      id = R.id.parentLayoutContractDetails;
      LinearLayout parentLayoutContractDetails = ViewBindings.findChildViewById(rootView, id);
      if (parentLayoutContractDetails == null) {
        break missingId;
      }

      id = R.id.referenceContrat;
      TextView referenceContrat = ViewBindings.findChildViewById(rootView, id);
      if (referenceContrat == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startDateLayout;
      LinearLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.tv_assurance_type;
      TextView tvAssuranceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAssuranceType == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast here is the last check and
      // can still throw if the top element is not a ScrollView.
      return new FragmentContratDetailsBinding((ScrollView) rootView, btnAssuranceType, btnContinue,
          endDate, endDateLayout, immatriculationLayout, immatriculationVoiture, inputLayout,
          inputStartDate, nomAssure, parentLayoutContractDetails, referenceContrat, startDate,
          startDateLayout, tvAssuranceType);
    }
    // Reached only through a break, with id still holding the ID that failed, for example
    // tv_assurance_type if only that label is missing; getResourceName gives the package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
