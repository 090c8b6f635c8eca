/*
 * Collects receipt fields through chained setters, each storing one value and returning the same
 * builder, then build() turns them into ESC/POS-style formatted text using alignment tags such as
 * [C] and [L] and <b> for bold. generateQrCode() reads idInterne, idRecu, montantPaye, date and
 * nomAssure when it is called, so those setters must run before it. For on-site delivery, build()
 * emits a marker line that PrintUtils.print swaps for the QR image hex, so the two strings must
 * stay identical. Unset string fields are appended as the text "null".
 */
package com.mobile.assurancearo.utils;

import android.graphics.Bitmap;

import java.text.NumberFormat;
import java.util.Locale;

public class ReceiptBuilder {
    public static final String TYPE_AUTO = "AUTO";
    /**
     * Only used in build's switch, where it adds a travel title under the MICROASSURANCE heading.
     */
    private static final String TYPE_VOYAGE = "VOYAGE";
    /**
     * The value is "SOUSCRIPTION", not the constant's name; operationType must carry this exact
     * string to get the subscription heading.
     */
    public static final String TYPE_INSCRIPTION = "SOUSCRIPTION";
    public static final String TYPE_PAIEMENT = "PAIEMENT";

    private String date, cashpoint, nomAssure, operateur, transactionReference, typePaiement, periodePaiement;
    private double montantPaye;
    private String deliveryMethod, emailAddress, immatriculation, certificateNumber, idRecu;
    private int frais, fraisRelais; //frais: delivery charge / frais de livraison
    /**
     * fraisOp is appended with Double.toString, so 500 prints as "500.0", while totalPaye goes
     * through the French formatter.
     */
    private double fraisOp, totalPaye;
    private String idInterne;

    private String referenceContrat, insuranceType; // CONTRAT
    private String anneeVehicule, marqueVehicule, domicileAssure; // AUTO

    /**
     * Any other value, including null, produces no heading line before the receipt number.
     */
    private String operationType; // "PAIEMENT" or "SOUSCRIPTION"
    
    private String numeroPayeur;
    private Bitmap qrCodeBitmap;

    public ReceiptBuilder insuranceType(String type) {
        this.insuranceType = type;
        return this;
    }
    public ReceiptBuilder operationType(String operationType) {
        this.operationType = operationType;
        return this;
    }

    public ReceiptBuilder date(String date) {
        this.date = date;
        return this;
    }

    public ReceiptBuilder cashpoint(String cashpoint) {
        this.cashpoint = cashpoint;
        return this;
    }

    public ReceiptBuilder referenceContrat(String ref) {
        this.referenceContrat = ref;
        return this;
    }

    public ReceiptBuilder nomAssure(String nom) {
        this.nomAssure = nom;
        return this;
    }

    public ReceiptBuilder operateur(String operateur) {
        this.operateur = operateur;
        return this;
    }

    public ReceiptBuilder transactionReference(String ref) {
        this.transactionReference = ref;
        return this;
    }

    public ReceiptBuilder montantPaye(double montant) {
        this.montantPaye = montant;
        return this;
    }
    public ReceiptBuilder deliveryMethod(String method) {
        this.deliveryMethod = method;
        return this;
    }
    public ReceiptBuilder emailAddress(String email) {
        this.emailAddress = email;
        return this;
    }
    public ReceiptBuilder frais(int frais) {
        this.frais = frais;
        return this;
    }
    public ReceiptBuilder fraisRelais(int fraisRelais) {
        this.fraisRelais = fraisRelais;
        return this;
    }
    public ReceiptBuilder fraisOp(double fraisOp) {
        this.fraisOp = fraisOp;
        return this;
    }
    public ReceiptBuilder totalPaye(double totalPaye) {
        this.totalPaye = totalPaye;
        return this;
    }
    public ReceiptBuilder idInterne(String idInterne) {
        this.idInterne = idInterne;
        return this;
    }
    public ReceiptBuilder typePaiement(String type) {
        this.typePaiement = type;
        return this;
    }
    public ReceiptBuilder periodePaiement(String periodePaiement) {
        this.periodePaiement = periodePaiement;
        return this;
    }
    /**
     * Also sets idRecu, so whichever of vehicule() and idRecu() runs last decides the receipt id.
     */
    public ReceiptBuilder vehicule(String immatriculation, String certificateNumber, String idRecu) {
        this.immatriculation = immatriculation;
        this.certificateNumber = certificateNumber;
        this.idRecu=idRecu;
        return this;
    }
    public ReceiptBuilder adresse(String domicile) {
        this.domicileAssure = domicile;
        return this;
    }
    
    public ReceiptBuilder numeroPayeur(String numeroPayeur) {
        this.numeroPayeur = numeroPayeur;
        return this;
    }
    
    public ReceiptBuilder idRecu(String idRecu) {
        this.idRecu = idRecu;
        return this;
    }
    
    /**
     * Generate QR Code for the receipt with payment confirmation information
     * Only generates if a receipt id is set
     * @return this ReceiptBuilder instance for chaining
     */
    public ReceiptBuilder generateQrCode() {
        // Only generate QR Code when a receipt id is available
        if (idRecu != null && !idRecu.isEmpty()) {
            // montantPaye goes through String.valueOf, so 15000 becomes "15000.0" in the QR
            // payload, unlike the formatted amount on the printed text.
            this.qrCodeBitmap = QrCodeUtils.generateReceiptQrCode(
                    idInterne, idRecu, 
                    String.valueOf(montantPaye), date, nomAssure
            );
        }
        // Returns the builder even when idRecu is null or empty; qrCodeBitmap then keeps whatever
        // it held before, null if never generated.
        return this;
    }
    
    /**
     * Get the generated QR Code bitmap
     * @return QR Code bitmap or null if not generated
     */
    public Bitmap getQrCodeBitmap() {
        return qrCodeBitmap;
    }
    NumberFormat formatter;
    public String build() {
        // Recreated on each build; Locale.FRANCE with exactly two decimals turns 15000 into "15
        // 000,00", with a space-like grouping character and a comma decimal.
        formatter = NumberFormat.getNumberInstance(Locale.FRANCE);
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);

        StringBuilder builder = new StringBuilder();

        if (TYPE_PAIEMENT.equals(operationType)) {
            builder.append("[C]<b>Reçu de paiement</b>\n");
        } else if (TYPE_INSCRIPTION.equals(operationType)) {
            builder.append("[C]<b>Reçu de souscription</b>\n");
        }

        // The receipt id line is always printed; without idRecu it reads "RECU ARO - null".
        builder.append("[C]<b>RECU ARO - ").append(idRecu).append("</b>\n");

        // --- TITRE PRODUIT ---
        if (TYPE_AUTO.equals(insuranceType)) {
            builder.append("[C]<b>ASSURANCE AUTO</b>\n");
        }
        else {
            builder.append("[C]<b>MICROASSURANCE</b>\n");

            // The null check is needed because switching on a null String throws
            // NullPointerException; null falls to default and adds nothing.
            switch (insuranceType != null ? insuranceType : "") {
                case TYPE_VOYAGE:
                    builder.append("[C]<b>ASSURANCE VOYAGE</b>\n");
                    break;
                default:
                    break;
            }
        }

        // Both separator rules are 32 characters, which matches the 32 characters per line that
        // PrintUtils gives the printer.
        builder.append("[C]================================\n")
                .append("[L]Du : ").append(date).append("\n")
                .append("[L]Caissier : ").append(cashpoint).append("\n")
                .append("[L]Id interne : ").append(idInterne).append("\n");

        // --- INFORMATIONS CONTRAT ---
        builder.append("[C]--------------------------------\n")
                .append("[L]Référence contrat : ").append(referenceContrat).append("\n")
                .append("[L]Assuré : ").append(nomAssure).append("\n")
                .append("[L]Adresse : ").append(domicileAssure != null ? domicileAssure : "").append("\n");

        // --- TYPE PAIEMENT ---
        builder.append("[L]Type de paiement : ").append(typePaiement).append("\n")
                .append("Annuel".equals(typePaiement) ? "[L]Année : " : "[L]Mois : ")
                .append(periodePaiement).append("\n");

        // --- VEHICULE ---
        builder.append("[L]Immatriculation : ").append(immatriculation).append("\n")
                .append("[L]Numero de certificat : ").append(certificateNumber).append("\n");

        // --- DELIVERY ---
        if (deliveryMethod != null) {
            // Only "EMAIL" and "SUR PLACE" add a delivery line; other non-null methods print
            // nothing here.
            if ("EMAIL".equals(deliveryMethod)) {
                builder.append("[L]Délivré par : Email\n");
                if (emailAddress != null && !emailAddress.isEmpty()) {
                    builder.append("[L]E-mail : ").append(emailAddress).append("\n");
                }
            } else if ("SUR PLACE".equals(deliveryMethod)) {
                builder.append("[L]Délivré par : CASHPOINT\n");
            }
        }

        // --- PAIEMENT ---
        builder.append("[C]--------------------------------\n")
                .append("[L]Numero payeur : ").append(numeroPayeur).append("\n")
                .append("[L]Opérateur : ").append(operateur).append("\n")
                .append("[L]Référence transaction : ").append(transactionReference != null ? transactionReference : "N/A").append("\n")
                .append("[L]Montant : ").append(formatter.format(montantPaye))
                .append(" MGA\n")
                .append("[L]Frais opérateur : ").append(fraisOp)
                .append(" MGA\n")
                .append("[L]Frais relais : ").append(fraisRelais)
                .append(" MGA\n");

        // A delivery charge of zero or below is left off entirely, while operator and relay fees
        // are printed even when zero.
        if (frais > 0) {
            builder.append("[L]Frais livraison : ").append(frais)
                    .append(" MGA\n");
        }

        // totalPaye is printed as supplied; it is not summed from montantPaye and the fees here.
        builder
                .append("[L]<b>Total payé : ").append(formatter.format(totalPaye)).append(" MGA</b>\n");

        // --- QR Code indicator ---
        if (deliveryMethod != null && "SUR PLACE".equals(deliveryMethod)) {
            // PrintUtils.print replaces this exact line, including the leading space and newline,
            // with the QR image, or with nothing when no bitmap is passed; editing the text here
            // without editing it there leaves the marker printed as text.
            builder.append("[C] QR Code sécurisé inclus\n");
        }

        // --- FOOTER ---
        builder.append("[C]--------------------------------\n")
                .append("[L]Veuillez conserver ce ticket\n")
                .append("[L]Tehirizo tsara ity rosia ity\n")
                .append("[C]Numéro vert ARO : 676 \n");

        // The string is plain tagged text; the logo and QR image are added later by
        // PrintUtils.print.
        return builder.toString();
    }
}
