/*
 * Holds the ScrollView root of the fragment_assurance_auto layout and nineteen of its descendants
 * in typed fields: text inputs, labels, two buttons, a radio group with two radio buttons, and
 * several linear layouts. The inflate methods produce the view tree and pass it to bind, the
 * single place where children are resolved. bind walks the nineteen IDs in the order the fields
 * are declared, stops at the first absent one and throws with its resource name, so a caller gets
 * either every field filled or no object at all. This class sets no view state; it only exposes
 * the views.
 */
package com.mobile.assurancearo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentAssuranceAutoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText agenceVoyageInput;

  @NonNull
  public final TextView agentCP;

  @NonNull
  public final Button btnAssuranceType;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextInputEditText dateDepartInput;

  @NonNull
  public final TextInputEditText inputCustomer;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LinearLayout inputMethodLayout;

  @NonNull
  public final LinearLayout parentLayoutDeposit;

  @NonNull
  public final TextInputEditText pointArriveInput;

  @NonNull
  public final TextInputEditText pointDepartInput;

  @NonNull
  public final TextView pointRelais;

  @NonNull
  public final RadioButton rbLicensePlate;

  @NonNull
  public final RadioButton rbPolicyNumber;

  @NonNull
  public final RadioGroup rgInputMethod;

  @NonNull
  public final TextView soldeKrediteo;

  @NonNull
  public final TextView terminal;

  @NonNull
  public final TextView tvSolde;

  @NonNull
  public final LinearLayout voyageFieldsLayout;

  /**
   * Only bind calls this, passing arguments in the same order as the fields. Adding or removing a
   * view means changing the field list, this signature and the call in bind together, since the
   * positional lists must line up and several neighbours share a type.
   */
  private FragmentAssuranceAutoBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText agenceVoyageInput, @NonNull TextView agentCP,
      @NonNull Button btnAssuranceType, @NonNull Button btnContinue,
      @NonNull TextInputEditText dateDepartInput, @NonNull TextInputEditText inputCustomer,
      @NonNull TextInputLayout inputLayout, @NonNull LinearLayout inputMethodLayout,
      @NonNull LinearLayout parentLayoutDeposit, @NonNull TextInputEditText pointArriveInput,
      @NonNull TextInputEditText pointDepartInput, @NonNull TextView pointRelais,
      @NonNull RadioButton rbLicensePlate, @NonNull RadioButton rbPolicyNumber,
      @NonNull RadioGroup rgInputMethod, @NonNull TextView soldeKrediteo, @NonNull TextView terminal,
      @NonNull TextView tvSolde, @NonNull LinearLayout voyageFieldsLayout) {
    this.rootView = rootView;
    this.agenceVoyageInput = agenceVoyageInput;
    this.agentCP = agentCP;
    this.btnAssuranceType = btnAssuranceType;
    this.btnContinue = btnContinue;
    this.dateDepartInput = dateDepartInput;
    this.inputCustomer = inputCustomer;
    this.inputLayout = inputLayout;
    this.inputMethodLayout = inputMethodLayout;
    this.parentLayoutDeposit = parentLayoutDeposit;
    this.pointArriveInput = pointArriveInput;
    this.pointDepartInput = pointDepartInput;
    this.pointRelais = pointRelais;
    this.rbLicensePlate = rbLicensePlate;
    this.rbPolicyNumber = rbPolicyNumber;
    this.rgInputMethod = rgInputMethod;
    this.soldeKrediteo = soldeKrediteo;
    this.terminal = terminal;
    this.tvSolde = tvSolde;
    this.voyageFieldsLayout = voyageFieldsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssuranceAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssuranceAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; false keeps the root detached, so the attachToParent
    // check below is the one place attachment happens.
    View root = inflater.inflate(R.layout.fragment_assurance_auto, parent, false);
    // The one-argument inflate passes a null parent with false; a caller passing true must pass a
    // real parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssuranceAutoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error below can name it.
    int id;
    missingId: {
      id = R.id.agenceVoyageInput;
      // findChildViewById is generic, so the declared variable type fixes what is expected; a view
      // with this ID but an incompatible class throws ClassCastException at this assignment rather
      // than taking the missing-view branch.
      TextInputEditText agenceVoyageInput = ViewBindings.findChildViewById(rootView, id);
      if (agenceVoyageInput == null) {
        break missingId;
      }

      id = R.id.agentCP;
      TextView agentCP = ViewBindings.findChildViewById(rootView, id);
      if (agentCP == null) {
        break missingId;
      }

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

      id = R.id.dateDepartInput;
      TextInputEditText dateDepartInput = ViewBindings.findChildViewById(rootView, id);
      if (dateDepartInput == null) {
        break missingId;
      }

      id = R.id.inputCustomer;
      TextInputEditText inputCustomer = ViewBindings.findChildViewById(rootView, id);
      if (inputCustomer == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      // This is found independently of inputCustomer; bind does not check that the edit text sits
      // inside this TextInputLayout, only that both exist somewhere under the root.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputMethodLayout;
      LinearLayout inputMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputMethodLayout == null) {
        break missingId;
      }

      id = R.id.parentLayoutDeposit;
      LinearLayout parentLayoutDeposit = ViewBindings.findChildViewById(rootView, id);
      if (parentLayoutDeposit == null) {
        break missingId;
      }

      id = R.id.pointArriveInput;
      TextInputEditText pointArriveInput = ViewBindings.findChildViewById(rootView, id);
      if (pointArriveInput == null) {
        break missingId;
      }

      id = R.id.pointDepartInput;
      TextInputEditText pointDepartInput = ViewBindings.findChildViewById(rootView, id);
      if (pointDepartInput == null) {
        break missingId;
      }

      id = R.id.pointRelais;
      TextView pointRelais = ViewBindings.findChildViewById(rootView, id);
      if (pointRelais == null) {
        break missingId;
      }

      id = R.id.rb_license_plate;
      // The two radio buttons are looked up on their own, not through rgInputMethod, so bind
      // succeeds whether or not they are children of that group.
      RadioButton rbLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (rbLicensePlate == null) {
        break missingId;
      }

      id = R.id.rb_policy_number;
      RadioButton rbPolicyNumber = ViewBindings.findChildViewById(rootView, id);
      if (rbPolicyNumber == null) {
        break missingId;
      }

      id = R.id.rg_input_method;
      RadioGroup rgInputMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgInputMethod == null) {
        break missingId;
      }

      id = R.id.soldeKrediteo;
      TextView soldeKrediteo = ViewBindings.findChildViewById(rootView, id);
      if (soldeKrediteo == null) {
        break missingId;
      }

      id = R.id.terminal;
      TextView terminal = ViewBindings.findChildViewById(rootView, id);
      if (terminal == null) {
        break missingId;
      }

      id = R.id.tv_solde;
      TextView tvSolde = ViewBindings.findChildViewById(rootView, id);
      if (tvSolde == null) {
        break missingId;
      }

      id = R.id.voyageFieldsLayout;
      LinearLayout voyageFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (voyageFieldsLayout == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned views, which is what makes every field
      // non-null.
      return new FragmentAssuranceAutoBinding((ScrollView) rootView, agenceVoyageInput, agentCP,
          btnAssuranceType, btnContinue, dateDepartInput, inputCustomer, inputLayout,
          inputMethodLayout, parentLayoutDeposit, pointArriveInput, pointDepartInput, pointRelais,
          rbLicensePlate, rbPolicyNumber, rgInputMethod, soldeKrediteo, terminal, tvSolde,
          voyageFieldsLayout);
    }
    // Reached only through a break; id then holds the ID whose lookup just failed, for example
    // rb_policy_number if that radio button is absent, and getResourceName renders it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
