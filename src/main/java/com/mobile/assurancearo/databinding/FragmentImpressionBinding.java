/*
 * Binds the views of the R.layout.fragment_impression layout to typed final fields so callers can
 * reach them without their own lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up each required child by ID, stops at the first one that is absent and
 * throws naming it, and otherwise passes all the found views to the private constructor. The
 * resulting object holds no other state, and getRoot returns the ScrollView that callers place on
 * screen.
 */
package com.mobile.assurancearo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.assurancearo.R;

/**
 * Instances come only from bind, because the constructor is private, so every field below is set
 * once and is non-null for the life of the object.
 */
public final class FragmentImpressionBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy; bind casts the view it is given to ScrollView, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is the child found under the root by its matching R.id; a TextView and the
   * LinearLayout named after it come from separate lookups, so neither is derived from the other.
   */
  @NonNull
  public final TextView adresseAssure;

  @NonNull
  public final TextView agenceVoyage;

  @NonNull
  public final LinearLayout agenceVoyageLayout;

  @NonNull
  public final TextView anneeScolaire;

  @NonNull
  public final LinearLayout anneeScolaireLayout;

  @NonNull
  public final TextView anneeVoiture;

  @NonNull
  public final LinearLayout anneeVoitureLayout;

  /**
   * Found under R.id.btn_terminer, whose spelling differs from the field name, so the link between
   * this button and the layout lives in that lookup in bind, not in the name.
   */
  @NonNull
  public final Button btnTerminer;

  @NonNull
  public final LinearLayout domicileLayout;

  @NonNull
  public final LinearLayout dureeLayout;

  @NonNull
  public final TextView dureeVoyage;

  @NonNull
  public final LinearLayout ecoleLayout;

  @NonNull
  public final ImageView ivCheckmark;

  @NonNull
  public final TextView lieuTravail;

  @NonNull
  public final LinearLayout lieuTravailLayout;

  @NonNull
  public final TextView lieuVoyage;

  @NonNull
  public final LinearLayout lieuVoyageLayout;

  @NonNull
  public final TextView marqueVoiture;

  @NonNull
  public final LinearLayout marqueVoitureLayout;

  @NonNull
  public final TextView nomAssure;

  @NonNull
  public final TextView nomEcole;

  @NonNull
  public final TextView numRecu;

  @NonNull
  public final LinearLayout parentLayoutImpressionAuto;

  @NonNull
  public final TextView professionAssure;

  @NonNull
  public final LinearLayout professionLayout;

  @NonNull
  public final TextView referenceContrat;

  @NonNull
  public final TextView totalPaye;

  /**
   * Takes the root and the children in the same order bind passes them; reordering parameters of
   * the same type would still compile but would silently swap views.
   */
  private FragmentImpressionBinding(@NonNull ScrollView rootView, @NonNull TextView adresseAssure,
      @NonNull TextView agenceVoyage, @NonNull LinearLayout agenceVoyageLayout,
      @NonNull TextView anneeScolaire, @NonNull LinearLayout anneeScolaireLayout,
      @NonNull TextView anneeVoiture, @NonNull LinearLayout anneeVoitureLayout,
      @NonNull Button btnTerminer, @NonNull LinearLayout domicileLayout,
      @NonNull LinearLayout dureeLayout, @NonNull TextView dureeVoyage,
      @NonNull LinearLayout ecoleLayout, @NonNull ImageView ivCheckmark,
      @NonNull TextView lieuTravail, @NonNull LinearLayout lieuTravailLayout,
      @NonNull TextView lieuVoyage, @NonNull LinearLayout lieuVoyageLayout,
      @NonNull TextView marqueVoiture, @NonNull LinearLayout marqueVoitureLayout,
      @NonNull TextView nomAssure, @NonNull TextView nomEcole, @NonNull TextView numRecu,
      @NonNull LinearLayout parentLayoutImpressionAuto, @NonNull TextView professionAssure,
      @NonNull LinearLayout professionLayout, @NonNull TextView referenceContrat,
      @NonNull TextView totalPaye) {
    this.rootView = rootView;
    this.adresseAssure = adresseAssure;
    this.agenceVoyage = agenceVoyage;
    this.agenceVoyageLayout = agenceVoyageLayout;
    this.anneeScolaire = anneeScolaire;
    this.anneeScolaireLayout = anneeScolaireLayout;
    this.anneeVoiture = anneeVoiture;
    this.anneeVoitureLayout = anneeVoitureLayout;
    this.btnTerminer = btnTerminer;
    this.domicileLayout = domicileLayout;
    this.dureeLayout = dureeLayout;
    this.dureeVoyage = dureeVoyage;
    this.ecoleLayout = ecoleLayout;
    this.ivCheckmark = ivCheckmark;
    this.lieuTravail = lieuTravail;
    this.lieuTravailLayout = lieuTravailLayout;
    this.lieuVoyage = lieuVoyage;
    this.lieuVoyageLayout = lieuVoyageLayout;
    this.marqueVoiture = marqueVoiture;
    this.marqueVoitureLayout = marqueVoitureLayout;
    this.nomAssure = nomAssure;
    this.nomEcole = nomEcole;
    this.numRecu = numRecu;
    this.parentLayoutImpressionAuto = parentLayoutImpressionAuto;
    this.professionAssure = professionAssure;
    this.professionLayout = professionLayout;
    this.referenceContrat = referenceContrat;
    this.totalPaye = totalPaye;
  }

  /**
   * Returns the ScrollView itself rather than the plain View the interface declares, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * use the three-argument form when a parent exists.
   */
  @NonNull
  public static FragmentImpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent set to true requires a non-null parent, since parent.addView is
   * then called on it directly.
   */
  @NonNull
  public static FragmentImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent for layout params only and makes inflate return the layout's
    // own root rather than the parent, which is what bind needs; attaching is done by hand just
    // after.
    View root = inflater.inflate(R.layout.fragment_impression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on an already inflated view as well as on one from inflate. It checks each required
   * child before anything is built, so the caller gets either a complete binding or an exception,
   * never a partly filled one.
   */
  @NonNull
  public static FragmentImpressionBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its ID, which is reported below.
    int id;
    // The normal path leaves the block through the return at its end, so the lines after the block
    // run only after a break, when id still holds the ID assigned just before the failed lookup.
    missingId: {
      id = R.id.adresseAssure;
      // Lookups go in a fixed order and the first null ends the search, so if both adresseAssure
      // and totalPaye were absent, the exception would name only adresseAssure.
      TextView adresseAssure = ViewBindings.findChildViewById(rootView, id);
      if (adresseAssure == null) {
        break missingId;
      }

      id = R.id.agenceVoyage;
      TextView agenceVoyage = ViewBindings.findChildViewById(rootView, id);
      if (agenceVoyage == null) {
        break missingId;
      }

      id = R.id.agenceVoyageLayout;
      LinearLayout agenceVoyageLayout = ViewBindings.findChildViewById(rootView, id);
      if (agenceVoyageLayout == null) {
        break missingId;
      }

      id = R.id.anneeScolaire;
      TextView anneeScolaire = ViewBindings.findChildViewById(rootView, id);
      if (anneeScolaire == null) {
        break missingId;
      }

      id = R.id.anneeScolaireLayout;
      LinearLayout anneeScolaireLayout = ViewBindings.findChildViewById(rootView, id);
      if (anneeScolaireLayout == null) {
        break missingId;
      }

      id = R.id.anneeVoiture;
      TextView anneeVoiture = ViewBindings.findChildViewById(rootView, id);
      if (anneeVoiture == null) {
        break missingId;
      }

      id = R.id.anneeVoitureLayout;
      LinearLayout anneeVoitureLayout = ViewBindings.findChildViewById(rootView, id);
      if (anneeVoitureLayout == null) {
        break missingId;
      }

      id = R.id.btn_terminer;
      Button btnTerminer = ViewBindings.findChildViewById(rootView, id);
      if (btnTerminer == null) {
        break missingId;
      }

      id = R.id.domicileLayout;
      LinearLayout domicileLayout = ViewBindings.findChildViewById(rootView, id);
      if (domicileLayout == null) {
        break missingId;
      }

      id = R.id.dureeLayout;
      LinearLayout dureeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dureeLayout == null) {
        break missingId;
      }

      id = R.id.dureeVoyage;
      TextView dureeVoyage = ViewBindings.findChildViewById(rootView, id);
      if (dureeVoyage == null) {
        break missingId;
      }

      id = R.id.ecoleLayout;
      LinearLayout ecoleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecoleLayout == null) {
        break missingId;
      }

      id = R.id.iv_checkmark;
      ImageView ivCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      id = R.id.lieuTravail;
      TextView lieuTravail = ViewBindings.findChildViewById(rootView, id);
      if (lieuTravail == null) {
        break missingId;
      }

      id = R.id.lieuTravailLayout;
      LinearLayout lieuTravailLayout = ViewBindings.findChildViewById(rootView, id);
      if (lieuTravailLayout == null) {
        break missingId;
      }

      id = R.id.lieuVoyage;
      TextView lieuVoyage = ViewBindings.findChildViewById(rootView, id);
      if (lieuVoyage == null) {
        break missingId;
      }

      id = R.id.lieuVoyageLayout;
      LinearLayout lieuVoyageLayout = ViewBindings.findChildViewById(rootView, id);
      if (lieuVoyageLayout == null) {
        break missingId;
      }

      id = R.id.marqueVoiture;
      TextView marqueVoiture = ViewBindings.findChildViewById(rootView, id);
      if (marqueVoiture == null) {
        break missingId;
      }

      id = R.id.marqueVoitureLayout;
      LinearLayout marqueVoitureLayout = ViewBindings.findChildViewById(rootView, id);
      if (marqueVoitureLayout == null) {
        break missingId;
      }

      id = R.id.nomAssure;
      TextView nomAssure = ViewBindings.findChildViewById(rootView, id);
      if (nomAssure == null) {
        break missingId;
      }

      id = R.id.nomEcole;
      TextView nomEcole = ViewBindings.findChildViewById(rootView, id);
      if (nomEcole == null) {
        break missingId;
      }

      id = R.id.numRecu;
      TextView numRecu = ViewBindings.findChildViewById(rootView, id);
      if (numRecu == null) {
        break missingId;
      }

      id = R.id.parentLayoutImpressionAuto;
      LinearLayout parentLayoutImpressionAuto = ViewBindings.findChildViewById(rootView, id);
      if (parentLayoutImpressionAuto == null) {
        break missingId;
      }

      id = R.id.professionAssure;
      TextView professionAssure = ViewBindings.findChildViewById(rootView, id);
      if (professionAssure == null) {
        break missingId;
      }

      id = R.id.professionLayout;
      LinearLayout professionLayout = ViewBindings.findChildViewById(rootView, id);
      if (professionLayout == null) {
        break missingId;
      }

      id = R.id.referenceContrat;
      TextView referenceContrat = ViewBindings.findChildViewById(rootView, id);
      if (referenceContrat == null) {
        break missingId;
      }

      id = R.id.totalPaye;
      TextView totalPaye = ViewBindings.findChildViewById(rootView, id);
      if (totalPaye == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is not cast to ScrollView until here,
      // so a root of another type passes all the child lookups and fails only at this line.
      return new FragmentImpressionBinding((ScrollView) rootView, adresseAssure, agenceVoyage,
          agenceVoyageLayout, anneeScolaire, anneeScolaireLayout, anneeVoiture,
          anneeVoitureLayout, btnTerminer, domicileLayout, dureeLayout, dureeVoyage, ecoleLayout,
          ivCheckmark, lieuTravail, lieuTravailLayout, lieuVoyage, lieuVoyageLayout, marqueVoiture,
          marqueVoitureLayout, nomAssure, nomEcole, numRecu, parentLayoutImpressionAuto,
          professionAssure, professionLayout, referenceContrat, totalPaye);
    }
    // getResourceName yields the full name in package:type/entry form, for example one ending in
    // id/numRecu when numRecu was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
