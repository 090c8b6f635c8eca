/*
 * Turns the fragment_payment_inscription layout into a typed holder of its views. The two inflate
 * overloads parse the layout and hand its root to bind. bind resolves every required child by id
 * and builds the binding, or throws an error naming the first id it could not find. Fields are
 * final and set once in the private constructor, and the layout root must be a ScrollView.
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

public final class FragmentPaymentInscriptionBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. Its type is fixed by the cast in bind, which runs only after
   * every child lookup has succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView benefPhone;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final Button btnAirtel;

  @NonNull
  public final Button btnAssuranceType;

  @NonNull
  public final Button btnMvola;

  @NonNull
  public final Button btnRetour;

  @NonNull
  public final LinearLayout contactBenefLayout;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final LinearLayout contactSouscripteurLayout;

  @NonNull
  public final TextView customerBirthday;

  @NonNull
  public final TextView customerPhone;

  @NonNull
  public final TextInputEditText debitNumber;

  @NonNull
  public final TextInputLayout debitNumberLayout;

  @NonNull
  public final TextView nomAssure;

  @NonNull
  public final TextView nomBenef;

  @NonNull
  public final TextView nomSouscripteur;

  @NonNull
  public final LinearLayout parentLayoutDeposit;

  @NonNull
  public final RadioButton rbFr;

  @NonNull
  public final RadioButton rbMg;

  @NonNull
  public final RadioGroup rgReceiptLanguage;

  @NonNull
  public final TextView subscriberPhone;

  @NonNull
  public final TextView totalPaye;

  @NonNull
  public final TextView tvAssuranceType;

  private FragmentPaymentInscriptionBinding(@NonNull ScrollView rootView,
      @NonNull TextView benefPhone, @NonNull LinearLayout birthdayLayout, @NonNull Button btnAirtel,
      @NonNull Button btnAssuranceType, @NonNull Button btnMvola, @NonNull Button btnRetour,
      @NonNull LinearLayout contactBenefLayout, @NonNull LinearLayout contactLayout,
      @NonNull LinearLayout contactSouscripteurLayout, @NonNull TextView customerBirthday,
      @NonNull TextView customerPhone, @NonNull TextInputEditText debitNumber,
      @NonNull TextInputLayout debitNumberLayout, @NonNull TextView nomAssure,
      @NonNull TextView nomBenef, @NonNull TextView nomSouscripteur,
      @NonNull LinearLayout parentLayoutDeposit, @NonNull RadioButton rbFr,
      @NonNull RadioButton rbMg, @NonNull RadioGroup rgReceiptLanguage,
      @NonNull TextView subscriberPhone, @NonNull TextView totalPaye,
      @NonNull TextView tvAssuranceType) {
    this.rootView = rootView;
    this.benefPhone = benefPhone;
    this.birthdayLayout = birthdayLayout;
    this.btnAirtel = btnAirtel;
    this.btnAssuranceType = btnAssuranceType;
    this.btnMvola = btnMvola;
    this.btnRetour = btnRetour;
    this.contactBenefLayout = contactBenefLayout;
    this.contactLayout = contactLayout;
    this.contactSouscripteurLayout = contactSouscripteurLayout;
    this.customerBirthday = customerBirthday;
    this.customerPhone = customerPhone;
    this.debitNumber = debitNumber;
    this.debitNumberLayout = debitNumberLayout;
    this.nomAssure = nomAssure;
    this.nomBenef = nomBenef;
    this.nomSouscripteur = nomSouscripteur;
    this.parentLayoutDeposit = parentLayoutDeposit;
    this.rbFr = rbFr;
    this.rbMg = rbMg;
    this.rgReceiptLanguage = rgReceiptLanguage;
    this.subscriberPhone = subscriberPhone;
    this.totalPaye = totalPaye;
    this.tvAssuranceType = tvAssuranceType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentInscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentInscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false even when attaching is requested. The parent only supplies layout
    // params, and this way the returned view is the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_payment_inscription, parent, false);
    // Manual attach. attachToParent true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentInscriptionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    // Labelled block: a failed lookup breaks out of it, and the code after the block is reached
    // only on failure, because success returns from inside.
    missingId: {
      // id is updated before each lookup, so after a break it names the view that failed.
      id = R.id.benefPhone;
      TextView benefPhone = ViewBindings.findChildViewById(rootView, id);
      if (benefPhone == null) {
        break missingId;
      }

      id = R.id.birthdayLayout;
      LinearLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      // R.id values are shared across the app, so this is the same btn_airtel id that the payment
      // binding uses. Here it is searched only under this layout's root, so the two bindings do
      // not see each other's views.
      id = R.id.btn_airtel;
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

      id = R.id.contactBenefLayout;
      LinearLayout contactBenefLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactBenefLayout == null) {
        break missingId;
      }

      id = R.id.contactLayout;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.contactSouscripteurLayout;
      LinearLayout contactSouscripteurLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactSouscripteurLayout == null) {
        break missingId;
      }

      id = R.id.customerBirthday;
      TextView customerBirthday = ViewBindings.findChildViewById(rootView, id);
      if (customerBirthday == null) {
        break missingId;
      }

      id = R.id.customerPhone;
      TextView customerPhone = ViewBindings.findChildViewById(rootView, id);
      if (customerPhone == null) {
        break missingId;
      }

      id = R.id.debitNumber;
      // The variable's type sets the expected widget, so a plain EditText under debitNumber would
      // throw ClassCastException here instead of breaking out.
      TextInputEditText debitNumber = ViewBindings.findChildViewById(rootView, id);
      if (debitNumber == null) {
        break missingId;
      }

      id = R.id.debitNumberLayout;
      TextInputLayout debitNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (debitNumberLayout == null) {
        break missingId;
      }

      id = R.id.nomAssure;
      TextView nomAssure = ViewBindings.findChildViewById(rootView, id);
      if (nomAssure == null) {
        break missingId;
      }

      id = R.id.nomBenef;
      TextView nomBenef = ViewBindings.findChildViewById(rootView, id);
      if (nomBenef == null) {
        break missingId;
      }

      id = R.id.nomSouscripteur;
      TextView nomSouscripteur = ViewBindings.findChildViewById(rootView, id);
      if (nomSouscripteur == null) {
        break missingId;
      }

      id = R.id.parentLayoutDeposit;
      LinearLayout parentLayoutDeposit = ViewBindings.findChildViewById(rootView, id);
      if (parentLayoutDeposit == null) {
        break missingId;
      }

      // rb_fr and rb_mg are looked up anywhere under the root. Nothing here checks that they
      // belong to rg_receipt_language.
      id = R.id.rb_fr;
      RadioButton rbFr = ViewBindings.findChildViewById(rootView, id);
      if (rbFr == null) {
        break missingId;
      }

      id = R.id.rb_mg;
      RadioButton rbMg = ViewBindings.findChildViewById(rootView, id);
      if (rbMg == null) {
        break missingId;
      }

      // Lookups follow alphabetical field order. If rb_mg and subscriberPhone were both absent,
      // the error would name rb_mg, because the search stops at the first miss.
      id = R.id.rg_receipt_language;
      RadioGroup rgReceiptLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgReceiptLanguage == null) {
        break missingId;
      }

      id = R.id.subscriberPhone;
      TextView subscriberPhone = ViewBindings.findChildViewById(rootView, id);
      if (subscriberPhone == null) {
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

      // Only reached with every view found. The ScrollView cast comes last, so a wrong root type
      // gives ClassCastException rather than the missing-view message.
      return new FragmentPaymentInscriptionBinding((ScrollView) rootView, benefPhone, birthdayLayout,
          btnAirtel, btnAssuranceType, btnMvola, btnRetour, contactBenefLayout, contactLayout,
          contactSouscripteurLayout, customerBirthday, customerPhone, debitNumber, debitNumberLayout,
          nomAssure, nomBenef, nomSouscripteur, parentLayoutDeposit, rbFr, rbMg, rgReceiptLanguage,
          subscriberPhone, totalPaye, tvAssuranceType);
    }
    // Resolves the last failing id to its full resource name, so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as NullPointerException, so bind never returns null and callers
    // must catch that type to recover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
