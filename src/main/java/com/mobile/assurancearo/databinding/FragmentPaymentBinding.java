/*
 * Turns the fragment_payment layout into a typed holder of its views. Both inflate overloads parse
 * the layout and pass the root to bind. bind looks up each required child by id, then either
 * builds the binding or throws an error naming the first id it could not find. Every public field
 * is final and set once in the private constructor, so a caller only ever gets a binding whose
 * views were all found. The layout root must be a ScrollView, and getRoot hands back that same
 * view.
 */
package com.mobile.assurancearo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mobile.assurancearo.R;

public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to this type, so a layout whose
   * root is some other widget fails at that cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAirtel;

  @NonNull
  public final Button btnAssuranceType;

  @NonNull
  public final Button btnMvola;

  @NonNull
  public final Button btnRetour;

  @NonNull
  public final CheckBox cbUseCurrent;

  @NonNull
  public final TextView currentEmail;

  @NonNull
  public final TextInputEditText debitNumber;

  @NonNull
  public final TextInputLayout debitNumberLayout;

  @NonNull
  public final LinearLayout defaultEmailLayout;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final LinearLayout endDateLayout;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final LinearLayout fraisLayout;

  @NonNull
  public final TextView fraisLivraison;

  @NonNull
  public final LinearLayout immatriculationLayout;

  @NonNull
  public final TextView immatriculationVoiture;

  @NonNull
  public final LinearLayout marqueLayout;

  @NonNull
  public final TextView marqueVoiture;

  @NonNull
  public final TextView montantPrime;

  @NonNull
  public final TextView mvolaFees;

  @NonNull
  public final LinearLayout mvolaFeesLayout;

  @NonNull
  public final LinearLayout parentLayoutDeposit;

  @NonNull
  public final RadioButton rbEmail;

  @NonNull
  public final RadioButton rbPickup;

  @NonNull
  public final TextView relaisFees;

  @NonNull
  public final LinearLayout relaisFeesLayout;

  @NonNull
  public final RadioGroup rgDeliveryMethod;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final LinearLayout startDateLayout;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final TextView totalPaye;

  @NonNull
  public final TextView tvAssuranceType;

  @NonNull
  public final TextView voitureType;

  @NonNull
  public final LinearLayout voitureTypeLayout;

  private FragmentPaymentBinding(@NonNull ScrollView rootView, @NonNull Button btnAirtel,
      @NonNull Button btnAssuranceType, @NonNull Button btnMvola, @NonNull Button btnRetour,
      @NonNull CheckBox cbUseCurrent, @NonNull TextView currentEmail,
      @NonNull TextInputEditText debitNumber, @NonNull TextInputLayout debitNumberLayout,
      @NonNull LinearLayout defaultEmailLayout, @NonNull TextView endDate,
      @NonNull LinearLayout endDateLayout, @NonNull EditText etEmail,
      @NonNull LinearLayout fraisLayout, @NonNull TextView fraisLivraison,
      @NonNull LinearLayout immatriculationLayout, @NonNull TextView immatriculationVoiture,
      @NonNull LinearLayout marqueLayout, @NonNull TextView marqueVoiture,
      @NonNull TextView montantPrime, @NonNull TextView mvolaFees,
      @NonNull LinearLayout mvolaFeesLayout, @NonNull LinearLayout parentLayoutDeposit,
      @NonNull RadioButton rbEmail, @NonNull RadioButton rbPickup, @NonNull TextView relaisFees,
      @NonNull LinearLayout relaisFeesLayout, @NonNull RadioGroup rgDeliveryMethod,
      @NonNull TextView startDate, @NonNull LinearLayout startDateLayout,
      @NonNull LinearLayout totalLayout, @NonNull TextView totalPaye,
      @NonNull TextView tvAssuranceType, @NonNull TextView voitureType,
      @NonNull LinearLayout voitureTypeLayout) {
    this.rootView = rootView;
    this.btnAirtel = btnAirtel;
    this.btnAssuranceType = btnAssuranceType;
    this.btnMvola = btnMvola;
    this.btnRetour = btnRetour;
    this.cbUseCurrent = cbUseCurrent;
    this.currentEmail = currentEmail;
    this.debitNumber = debitNumber;
    this.debitNumberLayout = debitNumberLayout;
    this.defaultEmailLayout = defaultEmailLayout;
    this.endDate = endDate;
    this.endDateLayout = endDateLayout;
    this.etEmail = etEmail;
    this.fraisLayout = fraisLayout;
    this.fraisLivraison = fraisLivraison;
    this.immatriculationLayout = immatriculationLayout;
    this.immatriculationVoiture = immatriculationVoiture;
    this.marqueLayout = marqueLayout;
    this.marqueVoiture = marqueVoiture;
    this.montantPrime = montantPrime;
    this.mvolaFees = mvolaFees;
    this.mvolaFeesLayout = mvolaFeesLayout;
    this.parentLayoutDeposit = parentLayoutDeposit;
    this.rbEmail = rbEmail;
    this.rbPickup = rbPickup;
    this.relaisFees = relaisFees;
    this.relaisFeesLayout = relaisFeesLayout;
    this.rgDeliveryMethod = rgDeliveryMethod;
    this.startDate = startDate;
    this.startDateLayout = startDateLayout;
    this.totalLayout = totalLayout;
    this.totalPaye = totalPaye;
    this.tvAssuranceType = tvAssuranceType;
    this.voitureType = voitureType;
    this.voitureTypeLayout = voitureTypeLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the field set from bind's argument, so this is the very view that was inflated or
    // bound, not a new one.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment, so the root gets no layout params from a parent
    // and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. The parent is
    // passed only so LayoutInflater can build the root's layout params from it, and with false the
    // call returns the new layout's root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true the parent must be
    // non-null, because addView is called on it directly and a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    // Labelled block used as a forward jump. Each failed lookup breaks out of it, and the code
    // after the block runs only on a failure, because the success path returns from inside.
    missingId: {
      // id is assigned before each lookup so that, on a break, it holds the id that just failed
      // rather than the previous one. Skipping the assignment for a new view would make the error
      // name the wrong view.
      id = R.id.btn_airtel;
      // findChildViewById is generic, so the expected view type comes from the variable it is
      // assigned to. If the layout has a different widget under this id, the implicit cast throws
      // ClassCastException here rather than yielding null.
      Button btnAirtel = ViewBindings.findChildViewById(rootView, id);
      if (btnAirtel == null) {
        break missingId;
      }

      id = R.id.btn_assurance_type;
      Button btnAssuranceType = ViewBindings.findChildViewById(rootView, id);
      if (btnAssuranceType == null) {
        break missingId;
      }

      id = R.id.btn_mvola;
      Button btnMvola = ViewBindings.findChildViewById(rootView, id);
      if (btnMvola == null) {
        break missingId;
      }

      id = R.id.btn_retour;
      Button btnRetour = ViewBindings.findChildViewById(rootView, id);
      if (btnRetour == null) {
        break missingId;
      }

      id = R.id.cb_use_current;
      CheckBox cbUseCurrent = ViewBindings.findChildViewById(rootView, id);
      if (cbUseCurrent == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the field names, and the first miss stops the search.
      // For example, if both btn_mvola and totalPaye were absent, only btn_mvola would appear in
      // the message.
      id = R.id.currentEmail;
      TextView currentEmail = ViewBindings.findChildViewById(rootView, id);
      if (currentEmail == null) {
        break missingId;
      }

      id = R.id.debitNumber;
      // The Material TextInputEditText type is required here, so a plain EditText under
      // debitNumber in the layout would fail the cast rather than bind.
      TextInputEditText debitNumber = ViewBindings.findChildViewById(rootView, id);
      if (debitNumber == null) {
        break missingId;
      }

      id = R.id.debitNumberLayout;
      TextInputLayout debitNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (debitNumberLayout == null) {
        break missingId;
      }

      id = R.id.defaultEmailLayout;
      LinearLayout defaultEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultEmailLayout == null) {
        break missingId;
      }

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

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.fraisLayout;
      LinearLayout fraisLayout = ViewBindings.findChildViewById(rootView, id);
      if (fraisLayout == null) {
        break missingId;
      }

      id = R.id.fraisLivraison;
      TextView fraisLivraison = ViewBindings.findChildViewById(rootView, id);
      if (fraisLivraison == null) {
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

      id = R.id.marqueLayout;
      LinearLayout marqueLayout = ViewBindings.findChildViewById(rootView, id);
      if (marqueLayout == null) {
        break missingId;
      }

      id = R.id.marqueVoiture;
      TextView marqueVoiture = ViewBindings.findChildViewById(rootView, id);
      if (marqueVoiture == null) {
        break missingId;
      }

      id = R.id.montantPrime;
      TextView montantPrime = ViewBindings.findChildViewById(rootView, id);
      if (montantPrime == null) {
        break missingId;
      }

      id = R.id.mvolaFees;
      TextView mvolaFees = ViewBindings.findChildViewById(rootView, id);
      if (mvolaFees == null) {
        break missingId;
      }

      id = R.id.mvolaFeesLayout;
      LinearLayout mvolaFeesLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvolaFeesLayout == null) {
        break missingId;
      }

      id = R.id.parentLayoutDeposit;
      LinearLayout parentLayoutDeposit = ViewBindings.findChildViewById(rootView, id);
      if (parentLayoutDeposit == null) {
        break missingId;
      }

      // rb_email and rb_pickup are found by id anywhere under the root. The binding does not check
      // that they sit inside rg_delivery_method.
      id = R.id.rb_email;
      RadioButton rbEmail = ViewBindings.findChildViewById(rootView, id);
      if (rbEmail == null) {
        break missingId;
      }

      id = R.id.rb_pickup;
      RadioButton rbPickup = ViewBindings.findChildViewById(rootView, id);
      if (rbPickup == null) {
        break missingId;
      }

      id = R.id.relaisFees;
      TextView relaisFees = ViewBindings.findChildViewById(rootView, id);
      if (relaisFees == null) {
        break missingId;
      }

      id = R.id.relaisFeesLayout;
      LinearLayout relaisFeesLayout = ViewBindings.findChildViewById(rootView, id);
      if (relaisFeesLayout == null) {
        break missingId;
      }

      id = R.id.rg_delivery_method;
      RadioGroup rgDeliveryMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgDeliveryMethod == null) {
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

      id = R.id.totalLayout;
      LinearLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.totalPaye;
      TextView totalPaye = ViewBindings.findChildViewById(rootView, id);
      if (totalPaye == null) {
        break missingId;
      }

      id = R.id.tv_assurance_type;
      TextView tvAssuranceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAssuranceType == null) {
        break missingId;
      }

      id = R.id.voitureType;
      TextView voitureType = ViewBindings.findChildViewById(rootView, id);
      if (voitureType == null) {
        break missingId;
      }

      id = R.id.voitureTypeLayout;
      LinearLayout voitureTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (voitureTypeLayout == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded. The cast to ScrollView happens only here,
      // after every child was found, so a root of another type gives ClassCastException instead of
      // the missing-view error.
      return new FragmentPaymentBinding((ScrollView) rootView, btnAirtel, btnAssuranceType,
          btnMvola, btnRetour, cbUseCurrent, currentEmail, debitNumber, debitNumberLayout,
          defaultEmailLayout, endDate, endDateLayout, etEmail, fraisLayout, fraisLivraison,
          immatriculationLayout, immatriculationVoiture, marqueLayout, marqueVoiture, montantPrime,
          mvolaFees, mvolaFeesLayout, parentLayoutDeposit, rbEmail, rbPickup, relaisFees,
          relaisFeesLayout, rgDeliveryMethod, startDate, startDateLayout, totalLayout, totalPaye,
          tvAssuranceType, voitureType, voitureTypeLayout);
    }
    // getResourceName turns the numeric id kept from the failed step into its full resource name,
    // including package, type and entry, so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException with the resolved name appended, so bind
    // never returns null. A caller who wants to recover must catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
