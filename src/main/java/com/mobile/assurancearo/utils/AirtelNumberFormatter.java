package com.mobile.assurancearo.utils;

/**
 * Utilitaire pour formater les numéros de téléphone Airtel Money.
 * <p>
 * Le numéro est ramené à 9 chiffres, sans le "+", sans l'indicatif
 * pays "261" et sans le "0" initial.
 * <p>
 * Exemples :
 * +261 32 12 345 67 → 321234567
 * 032 12 345 67     → 321234567
 * 033 12 345 67     → 331234567
 * 261 32 12 345 67  → 321234567
 */
public final class AirtelNumberFormatter {

    private static final String COUNTRY_CODE = "261";
    private static final int EXPECTED_LENGTH = 9; // 32/33 + 7 chiffres

    private AirtelNumberFormatter() {
        throw new UnsupportedOperationException("Utility class");
    }

    /**
     * Formate un numéro de téléphone pour l'API Airtel Money.
     * <p>
     * Traitement :
     * 1. Suppression des espaces
     * 2. Suppression du "+" éventuel
     * 3. Suppression du préfixe pays "261" éventuel
     * 4. Suppression du "0" initial éventuel
     *
     * @param rawNumber numéro brut saisi par l'utilisateur
     * @return numéro formaté (ex: "321234567"), ou chaîne vide si le numéro est null
     */
    public static String format(String rawNumber) {
        if (rawNumber == null) return "";

        String number = rawNumber.trim().replaceAll("\\s+", "");

        // 1. Supprimer le "+"
        if (number.startsWith("+")) {
            number = number.substring(1);
        }

        // 2. Supprimer le préfixe pays
        if (number.startsWith(COUNTRY_CODE)) {
            number = number.substring(COUNTRY_CODE.length());
        }

        // 3. Supprimer le "0" initial
        if (number.startsWith("0")) {
            number = number.substring(1);
        }

        return number;
    }

    /**
     * Vérifie si un numéro formaté est un numéro Airtel valide
     * (préfixes 32 et 33).
     *
     * @param formattedNumber numéro au format 32xxxxxxx ou 33xxxxxxx
     * @return true si le numéro est valide
     */
    public static boolean isValid(String formattedNumber) {
        if (formattedNumber == null) return false;
        return formattedNumber.length() == EXPECTED_LENGTH
                && formattedNumber.matches("^(32|33)\\d{7}$");
    }
}
