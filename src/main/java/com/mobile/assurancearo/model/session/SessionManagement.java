/*
 * Keeps the logged-in cashpoint's session in a private SharedPreferences file named session.
 * saveSession writes identity, place, zone, credit balance and signature. getSession and the
 * single getters read them back, with empty-string defaults. updateNbCreditUser and
 * decreaseNbCredit rewrite the credit balance. Every value except the threshold is stored as text,
 * so the credit is parsed with Double.parseDouble when it is decreased. removeSession empties the
 * whole file.
 */
package com.mobile.assurancearo.model.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.assurancearo.model.jirakaiky.Cashpoint;
import com.mobile.assurancearo.model.jirakaiky.CoverageResponse;
import com.mobile.assurancearo.model.jirakaiky.Credit;

public class SessionManagement {

    String SHARED_PREF_NAME = "session";
    String SESSION_KEY_ID = "session_cp_id";
    String SESSION_KEY_NOM = "session_cp_nom";
    String SESSION_KEY_NUMERO = "session_cp_tel";
    String SESSION_KEY_LIEU = "session_cp_lieu";
    String SESSION_KEY_ZONE = "session_cp_zone";

    String SESSION_KEY_KREDIT = "session_cp_kredit";
    String SESSION_KEY_SIGNATURE = "session_cp_signature";
    String SESSION_KEY_SEUILLE = "session_seuille";

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public SessionManagement(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        // One editor is created here and reused by every write made through this instance.
        editor =sharedPreferences.edit();
    }

    public void saveSession(Cashpoint user, CoverageResponse coverage, Credit credit){

        editor.putString(SESSION_KEY_ID, String.valueOf(user.getId())).commit();
        editor.putString(SESSION_KEY_NOM, String.valueOf(user.getNom())).commit();
        editor.putString(SESSION_KEY_NUMERO, String.valueOf(user.getNumero())).commit();
        editor.putString(SESSION_KEY_LIEU, String.valueOf(coverage.getLieu())).commit();
        // Only the first zone's name is stored; an empty zone list makes get(0) throw
        // IndexOutOfBoundsException.
        editor.putString(SESSION_KEY_ZONE, String.valueOf(coverage.getZones().get(0).getNom())).commit();
        editor.putString(SESSION_KEY_KREDIT, String.valueOf(credit.getResteCredit())).commit();
        editor.putString(SESSION_KEY_SIGNATURE, String.valueOf(user.getSignatureCashpoint())).commit();
        editor.putFloat(SESSION_KEY_SEUILLE, 10000f);
    }

    /**
     * Returns values by position: 0 id, 1 name, 2 number, 3 credit, 4 signature, 5 threshold, 6
     * place, 7 zone. Callers index into this array, so the order must stay fixed.
     */
    public String[] getSession(){

        String[] user = {
                sharedPreferences.getString(SESSION_KEY_ID,""),
                sharedPreferences.getString(SESSION_KEY_NOM,""),
                sharedPreferences.getString(SESSION_KEY_NUMERO,""),
                sharedPreferences.getString(SESSION_KEY_KREDIT,""),
                sharedPreferences.getString(SESSION_KEY_SIGNATURE,""),
                // The threshold is stored as a float
                String.valueOf(sharedPreferences.getFloat(SESSION_KEY_SEUILLE, 10000f)),
                sharedPreferences.getString(SESSION_KEY_LIEU, ""),
                sharedPreferences.getString(SESSION_KEY_ZONE, "")
        };

        return user;
    }

    public void removeSession(){
        // apply writes asynchronously, unlike the commit calls elsewhere, and removes every key
        // including the threshold.
        editor.clear().apply();
    }

    public void updateNbCreditUser(double nbCreditBase){
        editor.putString(SESSION_KEY_KREDIT, String.valueOf(nbCreditBase)).commit();
    }

    public String getKredit(){
        return  sharedPreferences.getString(SESSION_KEY_KREDIT,"");
    }

    public String getSignature(){
        return  sharedPreferences.getString(SESSION_KEY_SIGNATURE,"");
    }

    public String getNom(){
        return  sharedPreferences.getString(SESSION_KEY_NOM,"");
    }
    public String getNumero(){
        return  sharedPreferences.getString(SESSION_KEY_NUMERO,"");
    }
    public double getSeuille(){
        return  sharedPreferences.getFloat(SESSION_KEY_SEUILLE, 10000);
    }

    /**
     * Subtracts sortie from the stored credit and saves the result as text. For example, a stored
     * "150.0" minus 50 gives and stores "100.0". With no credit stored, the empty default makes
     * parseDouble throw NumberFormatException.
     */
    public double decreaseNbCredit(double sortie){

        String nbCreditInitiale = sharedPreferences.getString(SESSION_KEY_KREDIT,"");
        double nbCreditFinal = Double.parseDouble(nbCreditInitiale) - sortie;

        editor.putString(SESSION_KEY_KREDIT, String.valueOf(nbCreditFinal)).commit();

        return nbCreditFinal;
    }

}
