/*
 * Wraps the view tree of the fragment_info_voyageur layout in an object whose final fields hold
 * typed references to its required child views, so callers reach them without repeated id lookups.
 * The inflate overloads build the tree from the layout resource and pass it to bind, which can
 * also be called directly on a tree inflated elsewhere. bind looks up every required id in a fixed
 * order and either passes all results to the private constructor or throws a NullPointerException
 * naming the first id it could not find. The root is kept privately and exposed through getRoot as
 * a ScrollView.
 */
package com.mobile.assurancearo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

/**
 * An instance cannot change once built: every reference is final, and only bind creates instances
 * because the constructor is private.
 */
public final class FragmentInfoVoyageurBinding implements ViewBinding {
    /**
     * Kept private and returned only through getRoot, which the ViewBinding interface requires;
     * its declared type fixes the cast that bind applies before construction.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * Each public field is assigned once in the constructor from a lookup that bind has already
     * checked for null, so none is null on an instance returned by bind or inflate.
     */
    @NonNull
    public final TextInputLayout adresseLayout;
    @NonNull
    public final TextView agentCP;
    @NonNull
    public final TextInputLayout birthdayLayout;
    @NonNull
    public final Button btnAssuranceType;
    @NonNull
    public final Button btnContinue;
    @NonNull
    public final TextInputLayout cinLayout;
    @NonNull
    public final TextInputLayout contactLayout;
    @NonNull
    public final TextInputEditText customerAdresse;
    @NonNull
    public final TextInputEditText customerBirthday;
    @NonNull
    public final TextInputEditText customerCin;
    @NonNull
    public final TextInputEditText customerContact;
    @NonNull
    public final TextInputEditText customerEmail;
    @NonNull
    public final TextInputEditText customerLastName;
    @NonNull
    public final TextInputEditText customerName;
    @NonNull
    public final TextInputEditText customerPassport;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout nomAssureLayout;
    @NonNull
    public final LinearLayout parentLayoutDeposit;
    @NonNull
    public final TextInputLayout passportLayout;
    @NonNull
    public final TextView pointRelais;
    @NonNull
    public final TextInputLayout prenomAssureLayout;
    @NonNull
    public final AutoCompleteTextView sexeCustomer;
    @NonNull
    public final TextInputLayout sexeLayout;
    @NonNull
    public final TextView soldeKrediteo;
    @NonNull
    public final TextView terminal;
    @NonNull
    public final TextView tvSolde;

    /**
     * Private so that bind is the only caller; it stores its arguments without checks because bind
     * has already rejected nulls. Argument order must match the call at the end of bind: nine
     * parameters are TextInputLayout and eight are TextInputEditText, so swapping two of the same
     * type still compiles but binds the wrong view to a field.
     */
    private FragmentInfoVoyageurBinding(@NonNull ScrollView rootView,
            @NonNull TextInputLayout adresseLayout, @NonNull TextView agentCP,
            @NonNull TextInputLayout birthdayLayout, @NonNull Button btnAssuranceType,
            @NonNull Button btnContinue, @NonNull TextInputLayout cinLayout,
            @NonNull TextInputLayout contactLayout, @NonNull TextInputEditText customerAdresse,
            @NonNull TextInputEditText customerBirthday, @NonNull TextInputEditText customerCin,
            @NonNull TextInputEditText customerContact, @NonNull TextInputEditText customerEmail,
            @NonNull TextInputEditText customerLastName, @NonNull TextInputEditText customerName,
            @NonNull TextInputEditText customerPassport, @NonNull TextInputLayout emailLayout,
            @NonNull TextInputLayout nomAssureLayout, @NonNull LinearLayout parentLayoutDeposit,
            @NonNull TextInputLayout passportLayout, @NonNull TextView pointRelais,
            @NonNull TextInputLayout prenomAssureLayout,
            @NonNull AutoCompleteTextView sexeCustomer, @NonNull TextInputLayout sexeLayout,
            @NonNull TextView soldeKrediteo, @NonNull TextView terminal, @NonNull TextView tvSolde) {
        this.rootView = rootView;
        this.adresseLayout = adresseLayout;
        this.agentCP = agentCP;
        this.birthdayLayout = birthdayLayout;
        this.btnAssuranceType = btnAssuranceType;
        this.btnContinue = btnContinue;
        this.cinLayout = cinLayout;
        this.contactLayout = contactLayout;
        this.customerAdresse = customerAdresse;
        this.customerBirthday = customerBirthday;
        this.customerCin = customerCin;
        this.customerContact = customerContact;
        this.customerEmail = customerEmail;
        this.customerLastName = customerLastName;
        this.customerName = customerName;
        this.customerPassport = customerPassport;
        this.emailLayout = emailLayout;
        this.nomAssureLayout = nomAssureLayout;
        this.parentLayoutDeposit = parentLayoutDeposit;
        this.passportLayout = passportLayout;
        this.pointRelais = pointRelais;
        this.prenomAssureLayout = prenomAssureLayout;
        this.sexeCustomer = sexeCustomer;
        this.sexeLayout = sexeLayout;
        this.soldeKrediteo = soldeKrediteo;
        this.terminal = terminal;
        this.tvSolde = tvSolde;
    }

    /**
     * Returns the object that bind received as rootView, already cast to ScrollView.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * container and the caller must add it to one.
     */
    @NonNull
    public static FragmentInfoVoyageurBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInfoVoyageurBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, even when attachToParent is true: LayoutInflater.inflate
        // returns the parent instead of the new view when it attaches. Inflating detached and
        // adding afterward keeps root pointing at the layout's own top view, while parent still
        // supplies its layout parameters.
        View root = inflater.inflate(R.layout.fragment_info_voyageur, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the add, so if a required view is missing the exception is thrown
        // after root has already been attached to parent.
        return bind(root);
    }

    /**
     * Searches only the children of rootView and their descendants through
     * ViewBindings.findChildViewById, which returns null when no view carries the id; rootView
     * itself must be the layout's ScrollView.
     */
    @NonNull
    public static FragmentInfoVoyageurBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block on the first missing view, keeping its id for the error.
        int id;
        // The label lets each failed check jump straight past the return; the only normal exit is
        // that return at the end of the block, so the code after the block runs only when a view
        // is missing.
        missingId: {
            // Each step stores the id in id before looking it up, so after a break id still holds
            // the id that failed.
            id = R.id.adresseLayout;
            TextInputLayout adresseLayout = ViewBindings.findChildViewById(rootView, id);
            if (adresseLayout == null) {
                break missingId;
            }

            // Order only decides which id is reported when several are missing: with adresseLayout
            // found and agentCP absent, the break here leaves id equal to R.id.agentCP and later
            // views are never looked up.
            id = R.id.agentCP;
            TextView agentCP = ViewBindings.findChildViewById(rootView, id);
            if (agentCP == null) {
                break missingId;
            }

            id = R.id.birthdayLayout;
            TextInputLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
            if (birthdayLayout == null) {
                break missingId;
            }

            // Field names are the ids in camel case: btn_assurance_type becomes btnAssuranceType,
            // as tv_solde becomes tvSolde below.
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

            id = R.id.cinLayout;
            TextInputLayout cinLayout = ViewBindings.findChildViewById(rootView, id);
            if (cinLayout == null) {
                break missingId;
            }

            id = R.id.contactLayout;
            TextInputLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactLayout == null) {
                break missingId;
            }

            id = R.id.customerAdresse;
            TextInputEditText customerAdresse = ViewBindings.findChildViewById(rootView, id);
            if (customerAdresse == null) {
                break missingId;
            }

            id = R.id.customerBirthday;
            TextInputEditText customerBirthday = ViewBindings.findChildViewById(rootView, id);
            if (customerBirthday == null) {
                break missingId;
            }

            id = R.id.customerCin;
            TextInputEditText customerCin = ViewBindings.findChildViewById(rootView, id);
            if (customerCin == null) {
                break missingId;
            }

            id = R.id.customerContact;
            TextInputEditText customerContact = ViewBindings.findChildViewById(rootView, id);
            if (customerContact == null) {
                break missingId;
            }

            id = R.id.customerEmail;
            TextInputEditText customerEmail = ViewBindings.findChildViewById(rootView, id);
            if (customerEmail == null) {
                break missingId;
            }

            id = R.id.customerLastName;
            TextInputEditText customerLastName = ViewBindings.findChildViewById(rootView, id);
            if (customerLastName == null) {
                break missingId;
            }

            id = R.id.customerName;
            TextInputEditText customerName = ViewBindings.findChildViewById(rootView, id);
            if (customerName == null) {
                break missingId;
            }

            id = R.id.customerPassport;
            TextInputEditText customerPassport = ViewBindings.findChildViewById(rootView, id);
            if (customerPassport == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.nomAssureLayout;
            TextInputLayout nomAssureLayout = ViewBindings.findChildViewById(rootView, id);
            if (nomAssureLayout == null) {
                break missingId;
            }

            id = R.id.parentLayoutDeposit;
            // The lookup's return type is inferred from this variable, so a view with this id that
            // is not a LinearLayout fails with ClassCastException at this assignment rather than
            // at the null check.
            LinearLayout parentLayoutDeposit = ViewBindings.findChildViewById(rootView, id);
            if (parentLayoutDeposit == null) {
                break missingId;
            }

            id = R.id.passportLayout;
            TextInputLayout passportLayout = ViewBindings.findChildViewById(rootView, id);
            if (passportLayout == null) {
                break missingId;
            }

            id = R.id.pointRelais;
            TextView pointRelais = ViewBindings.findChildViewById(rootView, id);
            if (pointRelais == null) {
                break missingId;
            }

            id = R.id.prenomAssureLayout;
            TextInputLayout prenomAssureLayout = ViewBindings.findChildViewById(rootView, id);
            if (prenomAssureLayout == null) {
                break missingId;
            }

            id = R.id.sexeCustomer;
            AutoCompleteTextView sexeCustomer = ViewBindings.findChildViewById(rootView, id);
            if (sexeCustomer == null) {
                break missingId;
            }

            id = R.id.sexeLayout;
            TextInputLayout sexeLayout = ViewBindings.findChildViewById(rootView, id);
            if (sexeLayout == null) {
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

            // Last of the twenty-six lookups; once it passes, every constructor argument except
            // the root is known to be non-null.
            id = R.id.tv_solde;
            TextView tvSolde = ViewBindings.findChildViewById(rootView, id);
            if (tvSolde == null) {
                break missingId;
            }

            // Reached only when all twenty-six lookups succeeded; the cast throws
            // ClassCastException if the layout's top view is not a ScrollView.
            return new FragmentInfoVoyageurBinding((ScrollView) rootView, adresseLayout, agentCP,
                    birthdayLayout, btnAssuranceType, btnContinue, cinLayout, contactLayout,
                    customerAdresse, customerBirthday, customerCin, customerContact, customerEmail,
                    customerLastName, customerName, customerPassport, emailLayout, nomAssureLayout,
                    parentLayoutDeposit, passportLayout, pointRelais, prenomAssureLayout,
                    sexeCustomer, sexeLayout, soldeKrediteo, terminal, tvSolde);
        }
        // The local missingId does not clash with the label of the same name, as Java keeps labels
        // and variables apart. getResourceName returns the full package:type/entry form, so in the
        // agentCP example the message ends in id/agentCP rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any instance exists, so a caller never holds a binding with some fields
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
