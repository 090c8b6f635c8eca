package com.mobile.assurancearo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.material.R;

/**
 * Utilitaire pour afficher et gérer un dialog de chargement centralisé.
 * Utilise une animation Lottie pour représenter les états (Chargement, Succès, Erreur).
 */
public class LoadingDialogUtil {

    public enum DialogState {
        LOADING,
        SUCCESS,
        ERROR
    }

    private Dialog dialog;
    private TextView loadingText;
    private LottieAnimationView animationView;
    private Button cancelButton;

    private Handler handler;
    private Runnable dismissRunnable;

    public LoadingDialogUtil(Context context) {
        dialog = new Dialog(context, R.style.Theme_MaterialComponents_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.mobile.assurancearo.R.layout.loading_dialog);
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }

        loadingText = dialog.findViewById(com.mobile.assurancearo.R.id.loading_text);
        animationView = dialog.findViewById(com.mobile.assurancearo.R.id.status_animation);
        cancelButton = dialog.findViewById(com.mobile.assurancearo.R.id.cancel_button);

        handler = new Handler(Looper.getMainLooper());
    }

    public void show(String message, DialogState state) {
        if (dismissRunnable != null) {
            handler.removeCallbacks(dismissRunnable);
            dismissRunnable = null;
        }

        if (dialog != null) {
            updateUI(state, message);

            if (!dialog.isShowing()) {
                dialog.show();
            }

            // Si l'état final est atteint (Succès ou Erreur), masquer automatiquement après 2 secondes
            if (state == DialogState.SUCCESS || state == DialogState.ERROR) {
                dismissRunnable = this::hide;
                handler.postDelayed(dismissRunnable, 2000);
            }
        }
    }

    /**
     * Met à jour l'état visuel du dialogue (animation + message)
     * et l'affiche s'il ne l'est pas encore.
     */
    public void updateState(DialogState state, String message) {
        if (dialog != null) {
            updateUI(state, message);

            if (!dialog.isShowing()) {
                dialog.show();
            }

            // Annuler tout masquage automatique en attente
            if (dismissRunnable != null) {
                handler.removeCallbacks(dismissRunnable);
                dismissRunnable = null;
            }

            // Si l'état final est atteint, masquer automatiquement après 2 secondes
            if (state == DialogState.SUCCESS || state == DialogState.ERROR) {
                dismissRunnable = this::hide;
                handler.postDelayed(dismissRunnable, 2000);
            }
        }
    }

    public void hide() {
        if (dismissRunnable != null) {
            handler.removeCallbacks(dismissRunnable);
            dismissRunnable = null;
        }

        if (dialog != null && dialog.isShowing()) {
            // Éviter les crashs si l'activité parente est en cours de destruction. The dialog's
            // context is a theme wrapper, so the activity is looked for among its base contexts.
            Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Affiche un bouton d'annulation sur le dialog de chargement.
     * @param label texte du bouton
     * @param action action à exécuter au clic
     */
    public void setCancelAction(String label, Runnable action) {
        if (cancelButton != null) {
            cancelButton.setText(label);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(v -> {
                if (action != null) {
                    action.run();
                }
            });
        }
    }

    /**
     * Masque et déconnecte le bouton d'annulation.
     */
    public void hideCancelButton() {
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
            cancelButton.setOnClickListener(null);
        }
    }

    private void updateUI(DialogState state, String message) {
        if (loadingText != null) {
            loadingText.setText(message);
        }

        if (animationView == null) {
            return;
        }

        // Arrêter toute animation en cours
        animationView.cancelAnimation();
        animationView.setProgress(0f);

        switch (state) {
            case LOADING:
                animationView.setVisibility(View.VISIBLE);
                animationView.setRepeatCount(LottieDrawable.INFINITE);
                animationView.setAnimation(com.mobile.assurancearo.R.raw.lottie_loading);
                animationView.playAnimation();
                break;
            case SUCCESS:
                animationView.setVisibility(View.VISIBLE);
                animationView.setRepeatCount(0);
                animationView.setAnimation(com.mobile.assurancearo.R.raw.lottie_success);
                animationView.playAnimation();
                break;
            case ERROR:
                animationView.setVisibility(View.VISIBLE);
                animationView.setRepeatCount(0);
                animationView.setAnimation(com.mobile.assurancearo.R.raw.lottie_error);
                animationView.playAnimation();
                break;
        }
    }

    /**
     * Détruit complètement le dialog. À appeler dans onDestroy() de l'activité
     * parente pour éviter les fuites mémoire et les crashs.
     */
    public void destroy() {
        if (dismissRunnable != null) {
            handler.removeCallbacks(dismissRunnable);
            dismissRunnable = null;
        }

        if (animationView != null) {
            animationView.cancelAnimation();
        }

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

        handler = null;
    }
}
