/*
 * Binds the views of the R.layout.fragment_info_subscriber layout to typed final fields. Either
 * inflate overload inflates the layout and calls bind. bind looks up each required child by ID in
 * a fixed order, throws with the resource name of the first one absent, and otherwise hands every
 * found view to the private constructor. The object keeps no other state, and getRoot gives the
 * ScrollView root.
 */
package com.mobile.assurancearo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mobile.assurancearo.R;

/**
 * Built only through bind, as the constructor is private, so every field is assigned once and
 * holds a non-null view.
 */
public final class FragmentInfoSubscriberBinding implements ViewBinding {
  /**
   * bind casts its argument to ScrollView, so this layout's root must be a ScrollView or binding
   * ends in a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView agentCP;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView pointRelais;

  /**
   * Typed as AutoCompleteTextView rather than TextInputEditText like the subscriber input fields,
   * so code reading or filling it must use that type's API.
   */
  @NonNull
  public final AutoCompleteTextView sexeSubscriber;

  /**
   * Each field ending in Layout is a Material TextInputLayout found by its own ID, separate from
   * the input field it is named after; this class never links the two.
   */
  @NonNull
  public final TextInputLayout sexeSubscriberLayout;

  @NonNull
  public final TextView soldeKrediteo;

  @NonNull
  public final TextInputEditText subscriberAdresse;

  @NonNull
  public final TextInputLayout subscriberAdresseLayout;

  @NonNull
  public final TextInputEditText subscriberCin;

  @NonNull
  public final TextInputLayout subscriberCinLayout;

  @NonNull
  public final TextInputEditText subscriberEmail;

  @NonNull
  public final TextInputLayout subscriberEmailLayout;

  @NonNull
  public final TextInputEditText subscriberLastName;

  @NonNull
  public final TextInputLayout subscriberLastNameLayout;

  @NonNull
  public final TextInputEditText subscriberName;

  @NonNull
  public final TextInputLayout subscriberNameLayout;

  @NonNull
  public final TextInputEditText subscriberPassport;

  @NonNull
  public final TextInputLayout subscriberPassportLayout;

  @NonNull
  public final TextInputEditText subscriberPhone;

  @NonNull
  public final TextInputLayout subscriberPhoneLayout;

  @NonNull
  public final TextView terminal;

  /**
   * Parameter order must match the argument list in bind; several neighbouring parameters share a
   * type, so a swap would compile and bind the wrong views.
   */
  private FragmentInfoSubscriberBinding(@NonNull ScrollView rootView, @NonNull TextView agentCP,
      @NonNull Button btnContinue, @NonNull TextView pointRelais,
      @NonNull AutoCompleteTextView sexeSubscriber, @NonNull TextInputLayout sexeSubscriberLayout,
      @NonNull TextView soldeKrediteo, @NonNull TextInputEditText subscriberAdresse,
      @NonNull TextInputLayout subscriberAdresseLayout, @NonNull TextInputEditText subscriberCin,
      @NonNull TextInputLayout subscriberCinLayout, @NonNull TextInputEditText subscriberEmail,
      @NonNull TextInputLayout subscriberEmailLayout,
      @NonNull TextInputEditText subscriberLastName,
      @NonNull TextInputLayout subscriberLastNameLayout,
      @NonNull TextInputEditText subscriberName, @NonNull TextInputLayout subscriberNameLayout,
      @NonNull TextInputEditText subscriberPassport,
      @NonNull TextInputLayout subscriberPassportLayout,
      @NonNull TextInputEditText subscriberPhone, @NonNull TextInputLayout subscriberPhoneLayout,
      @NonNull TextView terminal) {
    this.rootView = rootView;
    this.agentCP = agentCP;
    this.btnContinue = btnContinue;
    this.pointRelais = pointRelais;
    this.sexeSubscriber = sexeSubscriber;
    this.sexeSubscriberLayout = sexeSubscriberLayout;
    this.soldeKrediteo = soldeKrediteo;
    this.subscriberAdresse = subscriberAdresse;
    this.subscriberAdresseLayout = subscriberAdresseLayout;
    this.subscriberCin = subscriberCin;
    this.subscriberCinLayout = subscriberCinLayout;
    this.subscriberEmail = subscriberEmail;
    this.subscriberEmailLayout = subscriberEmailLayout;
    this.subscriberLastName = subscriberLastName;
    this.subscriberLastNameLayout = subscriberLastNameLayout;
    this.subscriberName = subscriberName;
    this.subscriberNameLayout = subscriberNameLayout;
    this.subscriberPassport = subscriberPassport;
    this.subscriberPassportLayout = subscriberPassportLayout;
    this.subscriberPhone = subscriberPhone;
    this.subscriberPhoneLayout = subscriberPhoneLayout;
    this.terminal = terminal;
  }

  /**
   * Narrows the return type from View to ScrollView so callers can use scroll methods without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; the root then receives no layout params from a
   * container.
   */
  @NonNull
  public static FragmentInfoSubscriberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it with no
   * check.
   */
  @NonNull
  public static FragmentInfoSubscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root rather than the parent, so bind gets
    // the ScrollView it expects; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_info_subscriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failed lookup throws while the root stays added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any inflated view and checks all required children before constructing anything, so it
   * either returns a full binding or throws, with nothing partly set.
   */
  @NonNull
  public static FragmentInfoSubscriberBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its ID, which is reported below.
    int id;
    // The return at the end of the block is its only normal exit; the code after the block runs
    // only through break, when id still holds the ID assigned right before the failed lookup.
    missingId: {
      id = R.id.agentCP;
      TextView agentCP = ViewBindings.findChildViewById(rootView, id);
      if (agentCP == null) {
        break missingId;
      }

      // The ID is btn_continue while the field is btnContinue, so this lookup, not the field name,
      // ties the button to the layout.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.pointRelais;
      TextView pointRelais = ViewBindings.findChildViewById(rootView, id);
      if (pointRelais == null) {
        break missingId;
      }

      // The lookup is generic on the expected type; a view with this ID but of an unrelated class
      // would fail with a ClassCastException at the assignment, not with the missing-ID error.
      id = R.id.sexeSubscriber;
      AutoCompleteTextView sexeSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (sexeSubscriber == null) {
        break missingId;
      }

      id = R.id.sexeSubscriberLayout;
      TextInputLayout sexeSubscriberLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexeSubscriberLayout == null) {
        break missingId;
      }

      id = R.id.soldeKrediteo;
      TextView soldeKrediteo = ViewBindings.findChildViewById(rootView, id);
      if (soldeKrediteo == null) {
        break missingId;
      }

      id = R.id.subscriberAdresse;
      TextInputEditText subscriberAdresse = ViewBindings.findChildViewById(rootView, id);
      if (subscriberAdresse == null) {
        break missingId;
      }

      id = R.id.subscriberAdresseLayout;
      TextInputLayout subscriberAdresseLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriberAdresseLayout == null) {
        break missingId;
      }

      id = R.id.subscriberCin;
      TextInputEditText subscriberCin = ViewBindings.findChildViewById(rootView, id);
      if (subscriberCin == null) {
        break missingId;
      }

      id = R.id.subscriberCinLayout;
      TextInputLayout subscriberCinLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriberCinLayout == null) {
        break missingId;
      }

      id = R.id.subscriberEmail;
      TextInputEditText subscriberEmail = ViewBindings.findChildViewById(rootView, id);
      if (subscriberEmail == null) {
        break missingId;
      }

      id = R.id.subscriberEmailLayout;
      TextInputLayout subscriberEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriberEmailLayout == null) {
        break missingId;
      }

      id = R.id.subscriberLastName;
      TextInputEditText subscriberLastName = ViewBindings.findChildViewById(rootView, id);
      if (subscriberLastName == null) {
        break missingId;
      }

      id = R.id.subscriberLastNameLayout;
      TextInputLayout subscriberLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriberLastNameLayout == null) {
        break missingId;
      }

      id = R.id.subscriberName;
      TextInputEditText subscriberName = ViewBindings.findChildViewById(rootView, id);
      if (subscriberName == null) {
        break missingId;
      }

      id = R.id.subscriberNameLayout;
      TextInputLayout subscriberNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriberNameLayout == null) {
        break missingId;
      }

      id = R.id.subscriberPassport;
      TextInputEditText subscriberPassport = ViewBindings.findChildViewById(rootView, id);
      if (subscriberPassport == null) {
        break missingId;
      }

      id = R.id.subscriberPassportLayout;
      TextInputLayout subscriberPassportLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriberPassportLayout == null) {
        break missingId;
      }

      id = R.id.subscriberPhone;
      TextInputEditText subscriberPhone = ViewBindings.findChildViewById(rootView, id);
      if (subscriberPhone == null) {
        break missingId;
      }

      id = R.id.subscriberPhoneLayout;
      TextInputLayout subscriberPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriberPhoneLayout == null) {
        break missingId;
      }

      id = R.id.terminal;
      TextView terminal = ViewBindings.findChildViewById(rootView, id);
      if (terminal == null) {
        break missingId;
      }

      // Reached once every lookup succeeded; the ScrollView cast is checked only here, after all
      // the child searches.
      return new FragmentInfoSubscriberBinding((ScrollView) rootView, agentCP, btnContinue,
          pointRelais, sexeSubscriber, sexeSubscriberLayout, soldeKrediteo, subscriberAdresse,
          subscriberAdresseLayout, subscriberCin, subscriberCinLayout, subscriberEmail,
          subscriberEmailLayout, subscriberLastName, subscriberLastNameLayout, subscriberName,
          subscriberNameLayout, subscriberPassport, subscriberPassportLayout, subscriberPhone,
          subscriberPhoneLayout, terminal);
    }
    // getResourceName gives a name of the form package:type/entry, so a missing terminal view
    // would be reported with a name ending in id/terminal.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the non-null contract of bind, so callers never see a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
