/*
 * Looks up every view that the fragment_info_voyage layout must contain and hands them back as one
 * object with typed, non-null fields, so callers need no findViewById or casts. Either inflate
 * overload builds the view tree from that layout and passes its root to bind; bind can also be
 * called on a tree inflated elsewhere. bind searches the tree once per required id, in a fixed
 * order, and only calls the private constructor when all 34 views were found. A missing view stops
 * the lookup and raises an exception that names the resource of the first id not found.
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
 * Holds one reference per required view of the layout plus the ScrollView root; all fields are
 * final and set once by the constructor, so an instance always reflects the tree it was bound to
 * and never changes afterwards.
 */
public final class FragmentInfoVoyageBinding implements ViewBinding {
    @NonNull
    public final TextInputEditText addressBene;

    @NonNull
    public final TextInputLayout addressBeneLayout;

    @NonNull
    public final TextView agentCP;

    @NonNull
    public final Button btnAssuranceType;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final TextInputEditText carImmatriculation;

    @NonNull
    public final LinearLayout dateSousLayout;

    @NonNull
    public final TextView dateSouscription;

    @NonNull
    public final TextInputEditText departureDate;

    @NonNull
    public final TextInputLayout departureDateLayout;

    @NonNull
    public final TextInputLayout destinationLayout;

    @NonNull
    public final TextInputEditText emailBene;

    @NonNull
    public final TextInputLayout emailBeneLayout;

    @NonNull
    public final TextInputLayout immatriculationLayout;

    @NonNull
    public final AutoCompleteTextView lieuDepart;

    @NonNull
    public final TextInputLayout lieuDepartLayout;

    @NonNull
    public final AutoCompleteTextView lieuDestination;

    @NonNull
    public final AutoCompleteTextView linkBene;

    @NonNull
    public final TextInputLayout linkBeneLayout;

    @NonNull
    public final TextView montantApayer;

    @NonNull
    public final LinearLayout montantApayerLayout;

    @NonNull
    public final TextInputEditText nomBene;

    @NonNull
    public final TextInputLayout nomBeneLayout;

    @NonNull
    public final LinearLayout parentLayoutDeposit;

    @NonNull
    public final TextInputEditText phoneBene;

    @NonNull
    public final TextInputLayout phoneBeneLayout;

    @NonNull
    public final TextView pointRelais;

    @NonNull
    public final TextInputEditText prenomBene;

    @NonNull
    public final TextInputLayout prenomBeneLayout;

    @NonNull
    public final TextView soldeKrediteo;

    @NonNull
    public final TextView terminal;

    @NonNull
    public final TextView tvDatesous;

    @NonNull
    public final TextView tvMontapayer;

    @NonNull
    public final TextView tvSolde;

    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires;
     * bind casts the root it receives to ScrollView before storing it here.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Private, so the only way to get an instance is through bind, which guarantees every argument
     * was found in the same tree before this runs; the parameter order must match the argument
     * order of the call in bind, since most neighbouring parameters share a type and a swap would
     * still compile.
     */
    private FragmentInfoVoyageBinding(@NonNull ScrollView rootView,
            @NonNull TextInputEditText addressBene, @NonNull TextInputLayout addressBeneLayout,
            @NonNull TextView agentCP, @NonNull Button btnAssuranceType,
            @NonNull Button btnContinue, @NonNull TextInputEditText carImmatriculation,
            @NonNull LinearLayout dateSousLayout, @NonNull TextView dateSouscription,
            @NonNull TextInputEditText departureDate,
            @NonNull TextInputLayout departureDateLayout, @NonNull TextInputLayout destinationLayout,
            @NonNull TextInputEditText emailBene, @NonNull TextInputLayout emailBeneLayout,
            @NonNull TextInputLayout immatriculationLayout,
            @NonNull AutoCompleteTextView lieuDepart, @NonNull TextInputLayout lieuDepartLayout,
            @NonNull AutoCompleteTextView lieuDestination,
            @NonNull AutoCompleteTextView linkBene,
            @NonNull TextInputLayout linkBeneLayout, @NonNull TextView montantApayer,
            @NonNull LinearLayout montantApayerLayout, @NonNull TextInputEditText nomBene,
            @NonNull TextInputLayout nomBeneLayout,
            @NonNull LinearLayout parentLayoutDeposit,
            @NonNull TextInputEditText phoneBene, @NonNull TextInputLayout phoneBeneLayout,
            @NonNull TextView pointRelais, @NonNull TextInputEditText prenomBene,
            @NonNull TextInputLayout prenomBeneLayout, @NonNull TextView soldeKrediteo,
            @NonNull TextView terminal, @NonNull TextView tvDatesous,
            @NonNull TextView tvMontapayer, @NonNull TextView tvSolde) {
        this.rootView = rootView;
        this.addressBene = addressBene;
        this.addressBeneLayout = addressBeneLayout;
        this.agentCP = agentCP;
        this.btnAssuranceType = btnAssuranceType;
        this.btnContinue = btnContinue;
        this.carImmatriculation = carImmatriculation;
        this.dateSousLayout = dateSousLayout;
        this.dateSouscription = dateSouscription;
        this.departureDate = departureDate;
        this.departureDateLayout = departureDateLayout;
        this.destinationLayout = destinationLayout;
        this.emailBene = emailBene;
        this.emailBeneLayout = emailBeneLayout;
        this.immatriculationLayout = immatriculationLayout;
        this.lieuDepart = lieuDepart;
        this.lieuDepartLayout = lieuDepartLayout;
        this.lieuDestination = lieuDestination;
        this.linkBene = linkBene;
        this.linkBeneLayout = linkBeneLayout;
        this.montantApayer = montantApayer;
        this.montantApayerLayout = montantApayerLayout;
        this.nomBene = nomBene;
        this.nomBeneLayout = nomBeneLayout;
        this.parentLayoutDeposit = parentLayoutDeposit;
        this.phoneBene = phoneBene;
        this.phoneBeneLayout = phoneBeneLayout;
        this.pointRelais = pointRelais;
        this.prenomBene = prenomBene;
        this.prenomBeneLayout = prenomBeneLayout;
        this.soldeKrediteo = soldeKrediteo;
        this.terminal = terminal;
        this.tvDatesous = tvDatesous;
        this.tvMontapayer = tvMontapayer;
        this.tvSolde = tvSolde;
    }

    /**
     * Returns the same ScrollView passed to bind, which is the view a fragment would hand back as
     * its content view.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Convenience form for when no parent is known: it delegates with a null parent and
     * attachToParent false, so the new tree is never added to anything and the caller decides
     * where it goes.
     */
    @NonNull
    public static FragmentInfoVoyageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because the add step
     * below calls parent.addView directly and would throw a NullPointerException on a null parent.
     */
    @NonNull
    public static FragmentInfoVoyageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters suited to that parent,
        // but attachToRoot stays false so inflate returns the layout's own root rather than the
        // parent, which is what bind needs to search.
        View root = inflater.inflate(R.layout.fragment_info_voyage, parent, false);
        // Attaching is done by hand after inflating, so the returned binding still points at the
        // layout root; with attachToParent false the caller must add getRoot() to a container
        // itself.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and lookup share one path, so an inflated layout that lacks a required id
        // fails here exactly as a direct bind call would.
        return bind(root);
    }

    /**
     * Accepts a tree inflated from this layout, or any tree whose root is a ScrollView and that
     * contains all the ids below; it searches the views under rootView for each id and keeps the
     * typed result in a local until all are found.
     */
    @NonNull
    public static FragmentInfoVoyageBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported after the block.
        int id;
        // The labelled block lets each failed lookup leave with a single break instead of
        // repeating the throw 34 times; the return at its end is reached only when no break fired,
        // so falling out of the block always means a view was missing.
        missingId: {
            // id is assigned before each lookup so that, if the lookup returns null, the value
            // left in id is exactly the one that failed; for example, with addressBene present but
            // addressBeneLayout absent, id holds R.id.addressBeneLayout when the break runs.
            id = R.id.addressBene;
            // findChildViewById is generic, so the returned view is cast to the declared local
            // type; a view with this id but an unrelated class would throw a ClassCastException on
            // this line rather than take the break path.
            TextInputEditText addressBene = ViewBindings.findChildViewById(rootView, id);
            if (addressBene == null) {
                break missingId;
            }

            id = R.id.addressBeneLayout;
            TextInputLayout addressBeneLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressBeneLayout == null) {
                break missingId;
            }

            id = R.id.agentCP;
            TextView agentCP = ViewBindings.findChildViewById(rootView, id);
            if (agentCP == null) {
                break missingId;
            }

            // Some resource ids use underscores while their fields use camel case, as with
            // btn_assurance_type and btnAssuranceType, so a renamed id in the layout must be
            // matched here and in the field name separately.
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

            id = R.id.carImmatriculation;
            TextInputEditText carImmatriculation = ViewBindings.findChildViewById(rootView, id);
            if (carImmatriculation == null) {
                break missingId;
            }

            id = R.id.dateSousLayout;
            LinearLayout dateSousLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateSousLayout == null) {
                break missingId;
            }

            id = R.id.dateSouscription;
            TextView dateSouscription = ViewBindings.findChildViewById(rootView, id);
            if (dateSouscription == null) {
                break missingId;
            }

            id = R.id.departureDate;
            TextInputEditText departureDate = ViewBindings.findChildViewById(rootView, id);
            if (departureDate == null) {
                break missingId;
            }

            id = R.id.departureDateLayout;
            TextInputLayout departureDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (departureDateLayout == null) {
                break missingId;
            }

            id = R.id.destinationLayout;
            TextInputLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
            if (destinationLayout == null) {
                break missingId;
            }

            id = R.id.emailBene;
            TextInputEditText emailBene = ViewBindings.findChildViewById(rootView, id);
            if (emailBene == null) {
                break missingId;
            }

            id = R.id.emailBeneLayout;
            TextInputLayout emailBeneLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailBeneLayout == null) {
                break missingId;
            }

            id = R.id.immatriculationLayout;
            TextInputLayout immatriculationLayout = ViewBindings.findChildViewById(rootView, id);
            if (immatriculationLayout == null) {
                break missingId;
            }

            id = R.id.lieuDepart;
            AutoCompleteTextView lieuDepart = ViewBindings.findChildViewById(rootView, id);
            if (lieuDepart == null) {
                break missingId;
            }

            id = R.id.lieuDepartLayout;
            TextInputLayout lieuDepartLayout = ViewBindings.findChildViewById(rootView, id);
            if (lieuDepartLayout == null) {
                break missingId;
            }

            id = R.id.lieuDestination;
            AutoCompleteTextView lieuDestination = ViewBindings.findChildViewById(rootView, id);
            if (lieuDestination == null) {
                break missingId;
            }

            id = R.id.linkBene;
            AutoCompleteTextView linkBene = ViewBindings.findChildViewById(rootView, id);
            if (linkBene == null) {
                break missingId;
            }

            id = R.id.linkBeneLayout;
            TextInputLayout linkBeneLayout = ViewBindings.findChildViewById(rootView, id);
            if (linkBeneLayout == null) {
                break missingId;
            }

            id = R.id.montantApayer;
            TextView montantApayer = ViewBindings.findChildViewById(rootView, id);
            if (montantApayer == null) {
                break missingId;
            }

            id = R.id.montantApayerLayout;
            LinearLayout montantApayerLayout = ViewBindings.findChildViewById(rootView, id);
            if (montantApayerLayout == null) {
                break missingId;
            }

            id = R.id.nomBene;
            TextInputEditText nomBene = ViewBindings.findChildViewById(rootView, id);
            if (nomBene == null) {
                break missingId;
            }

            id = R.id.nomBeneLayout;
            TextInputLayout nomBeneLayout = ViewBindings.findChildViewById(rootView, id);
            if (nomBeneLayout == null) {
                break missingId;
            }

            id = R.id.parentLayoutDeposit;
            LinearLayout parentLayoutDeposit = ViewBindings.findChildViewById(rootView, id);
            if (parentLayoutDeposit == null) {
                break missingId;
            }

            id = R.id.phoneBene;
            TextInputEditText phoneBene = ViewBindings.findChildViewById(rootView, id);
            if (phoneBene == null) {
                break missingId;
            }

            id = R.id.phoneBeneLayout;
            TextInputLayout phoneBeneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneBeneLayout == null) {
                break missingId;
            }

            id = R.id.pointRelais;
            TextView pointRelais = ViewBindings.findChildViewById(rootView, id);
            if (pointRelais == null) {
                break missingId;
            }

            id = R.id.prenomBene;
            TextInputEditText prenomBene = ViewBindings.findChildViewById(rootView, id);
            if (prenomBene == null) {
                break missingId;
            }

            id = R.id.prenomBeneLayout;
            TextInputLayout prenomBeneLayout = ViewBindings.findChildViewById(rootView, id);
            if (prenomBeneLayout == null) {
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

            id = R.id.tv_datesous;
            TextView tvDatesous = ViewBindings.findChildViewById(rootView, id);
            if (tvDatesous == null) {
                break missingId;
            }

            id = R.id.tv_montapayer;
            TextView tvMontapayer = ViewBindings.findChildViewById(rootView, id);
            if (tvMontapayer == null) {
                break missingId;
            }

            id = R.id.tv_solde;
            TextView tvSolde = ViewBindings.findChildViewById(rootView, id);
            if (tvSolde == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException if the layout root is not a ScrollView,
            // even when every child id was found; the arguments follow the constructor's parameter
            // order one for one.
            return new FragmentInfoVoyageBinding((ScrollView) rootView, addressBene,
                    addressBeneLayout, agentCP, btnAssuranceType, btnContinue, carImmatriculation,
                    dateSousLayout, dateSouscription, departureDate, departureDateLayout,
                    destinationLayout, emailBene, emailBeneLayout, immatriculationLayout, lieuDepart,
                    lieuDepartLayout, lieuDestination, linkBene, linkBeneLayout, montantApayer,
                    montantApayerLayout, nomBene, nomBeneLayout, parentLayoutDeposit, phoneBene,
                    phoneBeneLayout, pointRelais, prenomBene, prenomBeneLayout, soldeKrediteo,
                    terminal, tvDatesous, tvMontapayer, tvSolde);
        }
        // getResourceName turns the numeric id left by the break into its full resource name,
        // package, type and entry, so the message identifies the view by its layout name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException so that no binding with a missing view is ever
        // returned; callers that inflate this layout get the failure here rather than a null
        // reference from a field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
