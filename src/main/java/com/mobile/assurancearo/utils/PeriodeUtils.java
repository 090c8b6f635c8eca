/*
 * Builds French period labels (a year, one month name, or months joined by " - ") from either a
 * payment frequency and today's date or two ISO dates. Month counts come from ChronoUnit.MONTHS,
 * which counts whole months only. Both date-based methods catch every exception and return an
 * empty string.
 */
package com.mobile.assurancearo.utils;

import java.time.LocalDate;
import java.time.Month;
import java.time.temporal.ChronoUnit;

public class PeriodeUtils {

    /**
     * typePaiement must not be null, since a switch on a null String throws NullPointerException;
     * an unknown value returns "".
     */
    public static String getPeriode(String typePaiement) {
        LocalDate now = LocalDate.now();

        switch (typePaiement) {
            case "Annuel":
                return String.valueOf(now.getYear());
            case "Semestriel":
                // Five months added to the current one gives six names, e.g. from Avril: "Avril -
                // Mai - Juin - Juillet - Août - Septembre".
                return getMonthRange(now, 5);
            case "Trimestriel":
                return getMonthRange(now, 2);
            case "Mensuel":
                return getMonthName(now.getMonth());
            default:
                return "";
        }
    }

    /**
     * monthsToAdd is inclusive, so the label holds monthsToAdd + 1 names; plusMonths rolls into
     * the next year, e.g. Novembre with 2 gives "Novembre - Décembre - Janvier".
     */
    private static String getMonthRange(LocalDate from, int monthsToAdd) {
        StringBuilder range = new StringBuilder();
        for (int i = 0; i <= monthsToAdd; i++) {
            LocalDate month = from.plusMonths(i);
            range.append(getMonthName(month.getMonth()));
            if (i < monthsToAdd) {
                range.append(" - ");
            }
        }
        return range.toString();
    }

    /**
     * Only plain yyyy-MM-dd strings parse here; a time part, null or bad text reaches the catch
     * and returns "".
     */
    public static String inferTypePaiement(String startDate, String endDate) {
        try {
            LocalDate start = LocalDate.parse(startDate);
            LocalDate end = LocalDate.parse(endDate);

            // A start on the 15th and an end on the 14th of the next month count as 0 months,
            // which, like any negative or above-12 count, falls to default and returns "".
            long months = ChronoUnit.MONTHS.between(start, end);

            switch ((int) months) {
                case 1: return "Mensuel";
                case 2: return "Bimestriel";
                case 3: return "Trimestriel";
                case 4: return "Quadrimestriel";
                case 5: return "Quinquemestriel";
                case 6: return "Semestriel";
                case 7: return "Septrimestriel";
                case 8: return "Octomestriel";
                case 9: return "Novemestriel";
                case 10: return "Décimestriel";
                case 11: return "Undécimestriel";
                case 12: return "Annuel";
                default: return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Calcule la période couverte entre deux dates (dateEffet -> dateEcheance).
     * Supporte les dates avec ou sans heure (ex: "2026-02-20" ou "2026-02-20T00:00:00.000").
     * - 1 mois  → "Février"
     * - 12 mois → "2026"
     * - sinon   → "Février - Mars - Avril"
     */
    public static String getPeriodeFromDates(String dateEffet, String dateEcheance) {
        try {
            // Extraire la partie date (YYYY-MM-DD) si l'API renvoie un format avec timestamp
            LocalDate start = LocalDate.parse(dateEffet.contains("T") ? dateEffet.split("T")[0] : dateEffet);
            LocalDate end = LocalDate.parse(dateEcheance.contains("T") ? dateEcheance.split("T")[0] : dateEcheance);
            long months = ChronoUnit.MONTHS.between(start, end);

            // Exactly 12 months gives the start year, even when the span ends in the next year.
            if (months == 12) {
                return String.valueOf(start.getYear());
            }

            StringBuilder periode = new StringBuilder();
            // Unlike getMonthRange, the count is exclusive: 3 months from a Mars start gives "Mars
            // - Avril - Mai", and 0 or negative months gives "".
            for (int i = 0; i < months; i++) {
                if (i > 0) periode.append(" - ");
                periode.append(getMonthName(start.plusMonths(i).getMonth()));
            }
            return periode.toString();

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Every Month constant has a case, so the default branch only lets the switch end in a return.
     */
    private static String getMonthName(Month month) {
        switch (month) {
            case JANUARY: return "Janvier";
            case FEBRUARY: return "Février";
            case MARCH: return "Mars";
            case APRIL: return "Avril";
            case MAY: return "Mai";
            case JUNE: return "Juin";
            case JULY: return "Juillet";
            case AUGUST: return "Août";
            case SEPTEMBER: return "Septembre";
            case OCTOBER: return "Octobre";
            case NOVEMBER: return "Novembre";
            case DECEMBER: return "Décembre";
            default: return "";
        }
    }
}
