/*
 * Collects the details of a Voyazera travel insurance receipt through chained setters, then turns
 * them into printable text using [C]/[L] alignment tags and <b> bold tags. Callers set the fields
 * first and then call build(), which picks the Malagasy or French layout. Both layouts print the
 * same sections in the same order, and each field goes through safe() so unset values show a dash.
 * The QR code is not part of the text: generateUrlQrCode() creates a bitmap, and the caller
 * fetches it with getQrCodeBitmap() and prints it separately.
 */
package com.mobile.assurancearo.utils;

import android.graphics.Bitmap;

/**
 * ReceiptBuilderVoyazera — Construit le texte du reçu d'assurance Voyazera
 * (balises [C]/[L] pour l'alignement, <b> pour le gras).
 *
 * Sections :
 *   - Titre et N° de reçu
 *   - N° de police, compte, id interne
 *   - SOUSCRIPTEUR : Nom et prénom
 *   - ASSURE       : Nom & prénom, sexe, téléphone, CIN ou passeport
 *   - VOYAGE       : départ, destination, immatriculation, date
 *   - Garanties et exclusions
 *   - Montant      : 3 000 Ariary
 *   - QR Code      : fourni en Bitmap séparé
 *
 * Langue : malagasy par défaut, français en option.
 */
public class ReceiptBuilderVoyazera {

    /**
     * build() reads this only to choose between the two layout methods; each value maps to one
     * fixed set of labels and wording.
     */
    public enum Language {
        FRANCAIS, MALAGASY
    }

    /**
     * Defaults to Malagasy. Passing null to language() does not restore this default: build() then
     * falls through to French, because null is not MALAGASY.
     */
    private Language language = Language.MALAGASY;
    private String nomSouscripteur, nomAssure, sexe, dateNaissance, telephone;
    /**
     * Only one of these two reaches the receipt: a non-empty cin wins, and otherwise the passport
     * line is printed, even when passeport is unset.
     */
    private String cin, passeport;
    private String lieuDepart, lieuDestination, immatriculation, dateDepart;
    private String numPolice, numCompte, idInterne, idRecu;
    /**
     * Stays null until generateUrlQrCode() is called; building the text never reads or creates it.
     */
    private Bitmap qrCodeBitmap;

    /**
     * Each setter overwrites the previous value and returns this, so calls can be chained in any
     * order before build().
     */
    public ReceiptBuilderVoyazera language(Language language) {
        this.language = language;
        return this;
    }

    public ReceiptBuilderVoyazera nomSouscripteur(String v) {
        nomSouscripteur = v;
        return this;
    }

    public ReceiptBuilderVoyazera nomAssure(String v) {
        nomAssure = v;
        return this;
    }

    public ReceiptBuilderVoyazera dateNaissance(String v) {
        dateNaissance = v;
        return this;
    }

    public ReceiptBuilderVoyazera sexe(String v) {
        sexe = v;
        return this;
    }

    public ReceiptBuilderVoyazera telephone(String v) {
        telephone = v;
        return this;
    }

    public ReceiptBuilderVoyazera cin(String v) {
        cin = v;
        return this;
    }

    public ReceiptBuilderVoyazera passeport(String v) {
        passeport = v;
        return this;
    }

    public ReceiptBuilderVoyazera lieuDepart(String v) {
        lieuDepart = v;
        return this;
    }

    public ReceiptBuilderVoyazera lieuDestination(String v) {
        lieuDestination = v;
        return this;
    }

    public ReceiptBuilderVoyazera immatriculation(String v) {
        immatriculation = v;
        return this;
    }

    public ReceiptBuilderVoyazera dateDepart(String v) {
        dateDepart = v;
        return this;
    }

    public ReceiptBuilderVoyazera numPolice(String v) {
        numPolice = v;
        return this;
    }

    public ReceiptBuilderVoyazera numCompte(String v) {
        numCompte = v;
        return this;
    }

    public ReceiptBuilderVoyazera idInterne(String v) {
        idInterne = v;
        return this;
    }

    public ReceiptBuilderVoyazera idRecu(String v) {
        idRecu = v;
        return this;
    }

    /**
     * Delegates bitmap creation to QrCodeUtils and keeps the result for getQrCodeBitmap(); the
     * receipt text only carries a line announcing the QR code.
     */
    public ReceiptBuilderVoyazera generateUrlQrCode(String urlEndPoint) {
        qrCodeBitmap = QrCodeUtils.generateUrlQrCode(urlEndPoint);
        return this;
    }

    // Retourne le bitmap QR à imprimer séparément
    public Bitmap getQrCodeBitmap() {
        // Returns null if generateUrlQrCode() was never called; otherwise returns whatever
        // QrCodeUtils produced.
        return qrCodeBitmap;
    }

    // Construit le reçu dans la langue choisie
    public String build() {
        // The check is only against MALAGASY, so FRANCAIS and a null language both produce the
        // French receipt.
        if (language == Language.MALAGASY)
            return buildMalagasy();
        return buildFrancais();
    }

    private String buildFrancais() {
        StringBuilder sb = new StringBuilder();

        sb.append("[C]<b>ASSURANCE VOYAZERA</b>\n");
        // The receipt number goes through safe() like every field, so a builder with nothing set
        // still produces a full receipt filled with dashes.
        sb.append("[L]RECU N°: ").append(safe(idRecu)).append("\n");
        sb.append("[C]================================\n");

        sb.append("[L]POLICE : ").append(safe(numPolice)).append("\n");
        sb.append("[L]COMPTE : ").append(safe(numCompte)).append("\n");
        sb.append("[L]ID INTERNE : ").append(safe(idInterne)).append("\n");

        sb.append("[C]<b>--- SOUSCRIPTEUR ---</b>\n");
        sb.append("[L]Nom & Prénom : ").append(safe(nomSouscripteur)).append("\n");

        sb.append("[C]<b>--- ASSURE ---</b>\n");
        sb.append("[L]Nom & Prénom : ").append(safe(nomAssure)).append("\n");
        sb.append("[L]H/F : ").append(safe(sexe)).append("\n");
        sb.append("[L]Tél : ").append(safe(telephone)).append("\n");
        // Worked example: cin "" with passeport "AB12" prints "PASSEPORT : AB12"; cin null with
        // passeport null prints "PASSEPORT : —". A non-empty cin hides the passport even when both
        // are set.
        if (cin != null && !cin.isEmpty())
            sb.append("[L]CIN : ").append(safe(cin)).append("\n");
        else
            sb.append("[L]PASSEPORT : ").append(safe(passeport)).append("\n");

        sb.append("[C]<b>--- VOYAGE ---</b>\n");
        sb.append("[L]Lieu de départ : ").append(safe(lieuDepart)).append("\n");
        sb.append("[L]Lieu de destination : ").append(safe(lieuDestination)).append("\n");
        sb.append("[L]Immatriculation véhicule: ").append(safe(immatriculation)).append("\n");
        sb.append("[L]Date de départ : ").append(safe(dateDepart)).append("\n");

        sb.append("[C]<b>--- GARANTIES ---</b>\n");
        // Coverage amounts and age limits are fixed text, not builder fields. Changing them means
        // editing both language methods so the two receipts stay consistent.
        sb.append("[L]<b>.</b>Décès : 5 000 000 Ar\n");
        sb.append("[L]Infirmité permanente : 5 000 000 Ar\n");
        sb.append("[L](barème médecin)\n");
        sb.append("[L]Frais médicaux : 800 000 Ar\n");
        sb.append("[L](Remboursement)\n");
        sb.append("[L]<b>.</b>Assuré –12 ans : pas de capital décès\n");
        sb.append("[L]Assuré +70 ans : pas de capital IP\n");
        sb.append("[L]<b>.</b>En cas d'accident uniquement, l'assuré est couvert du moment où il monte dans le véhicule au départ jusqu'au déchargement complet de ses bagages à destination.\n");

        sb.append("[C]<b>--- EXCLUSIONS ---</b>\n");
        sb.append("[L]NON COUVERT :\n");
        sb.append("[L]Arrêt volontaire - maladie\n");
        sb.append("[L]Accident occasionné par catastrophe, guerre, émeute, terrorisme – suicide – état d'ébriété – rixe entre assurés\n");

        // The premium is hard-coded here and in the Malagasy method; no field feeds it.
        sb.append("[C]<b>Montant : 3 000 Ariary</b>\n");
        sb.append("[C]================================\n");
        // Only announces the QR code. The bitmap must be printed by the caller, so the text and
        // the image can go out of sync if the caller skips it.
        sb.append("[C] QR Code sécurisé inclus\n");
        sb.append("[C]ARO vous souhaite bon voyage\n");
        sb.append("[C]Numéro vert ARO : 676\n");

        return sb.toString();
    }

    /**
     * Mirrors buildFrancais() section by section, so adding or moving a field requires the same
     * change in both methods.
     */
    private String buildMalagasy() {
        StringBuilder sb = new StringBuilder();

        sb.append("[C]<b>FIANTOHANA VOYAZERA</b>\n");
        sb.append("[L]RECU N°: ").append(safe(idRecu)).append("\n");
        sb.append("[C]================================\n");

        sb.append("[L]LAHARAN'NY FIANTOHANA : ").append(safe(numPolice)).append("\n");
        sb.append("[L]KAONTY : ").append(safe(numCompte)).append("\n");
        sb.append("[L]ID INTERNE : ").append(safe(idInterne)).append("\n");

        sb.append("[C]<b>--- NY NMPIANTOKA ---</b>\n");
        sb.append("[L]Anarana & Fanampiny : ").append(safe(nomSouscripteur)).append("\n");

        sb.append("[C]<b>--- NY MPISITRAKA FIANTOHANA ---</b>\n");
        sb.append("[L]Anarana & Fanampiny : ").append(safe(nomAssure)).append("\n");
        sb.append("[L]L/V : ").append(safe(sexe)).append("\n");
        sb.append("[L]Tél : ").append(safe(telephone)).append("\n");
        // Same identity-document rule as the French layout: a non-empty cin wins, otherwise the
        // passport line prints.
        if (cin != null && !cin.isEmpty())
            sb.append("[L]CIN : ").append(safe(cin)).append("\n");
        else
            sb.append("[L]PASIPAORO : ").append(safe(passeport)).append("\n");

        sb.append("[C]<b>--- NY MONBA NY DIA ---</b>\n");
        sb.append("[L]Toerana iaingana : ").append(safe(lieuDepart)).append("\n");
        sb.append("[L]Toerana aleha : ").append(safe(lieuDestination)).append("\n");
        sb.append("[L]Laharan'ny fiara : ").append(safe(immatriculation)).append("\n");
        sb.append("[L]Daty iaingana : ").append(safe(dateDepart)).append("\n");

        sb.append("[C]<b>--- NY ANTOKA ---</b>\n");
        sb.append("[L]<b>.</b>Raha sendra Fahafatesana : 5 000 000 Ar\n");
        sb.append("[L]Raha Takaitra : 5 000 000 Ar\n");
        sb.append("[L](taha avy amin'ny mpitsabo)\n");
        sb.append("[L]Sara-pitsaboana : 800 000 Ar\n");
        sb.append("[L](Fanonerana)\n");
        sb.append("[L]<b>.</b>Zaza – 12 taona : Tsy misitraka antoka noho ny fahafatesana\n");
        sb.append("[L]Olona +70 taona : Tsy misitraka antoka noho ny takaitra\n");
        sb.append("[L]<b>.</b>Raha sendra loza mihatra mandritry ny dia, manomboka eo amin'ny toerana hiaingana hatrany amin'ny toerana voatondro haleha.\n");

        sb.append("[C]<b> TSY VOARAKOTRY NY FIANTOHANA -</b>\n");
        sb.append("[L]TSY MISY FIANTOHANA :\n");
        sb.append("[L]Raha midina an-dalana ka tsy manohy ny dia - Voina vokatry ny loza voajanahary – ady – fifamonoana – famonoantena – fimamoana - aretina\n");

        // The Malagasy amount line must match the French one; both are literals.
        sb.append("[C]<b>Sandany : 3 000 Ariary</b>\n");
        sb.append("[C]================================\n");
        sb.append("[C] QR Code sécurisé inclus\n");
        sb.append("[C]Soavadia miaraka amin'ny ARO\n");
        sb.append("[C]Laharana maintso ARO : 676 \n");

        return sb.toString();
    }

    private String safe(String v) {
        // An empty check without trimming: safe(null) and safe("") give "—", but safe(" ") returns
        // " " and prints a blank value.
        return (v != null && !v.isEmpty()) ? v : "—";
    }

}
