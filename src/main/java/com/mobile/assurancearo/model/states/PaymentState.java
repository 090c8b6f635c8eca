/*
 * Immutable value describing the stage of a payment, built only through the static factories. Each
 * factory pairs a State with its user-facing French message. The is-methods let callers test the
 * stage without comparing the enum directly.
 */
package com.mobile.assurancearo.model.states;

public class PaymentState {
    public enum State {
        IDLE,
        LOADING,
        PENDING,
        SUCCESS,
        FAILED
    }

    private final State state;
    public State getState() { return state; }
    private final String message;

    private PaymentState(State state, String message) {
        this.state = state;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    // Méthodes utilitaires
    public boolean isIdle() { return state == State.IDLE; }
    public boolean isLoading() { return state == State.LOADING; }
    public boolean isPending() { return state == State.PENDING; }
    public boolean isSuccess() { return state == State.SUCCESS; }
    public boolean isFailed() { return state == State.FAILED; }

    // Factory methods
    public static PaymentState idle() {
        // Idle is the only state whose message is null, so callers displaying getMessage must
        // handle null here.
        return new PaymentState(State.IDLE, null);
    }

    public static PaymentState loading() {
        return new PaymentState(State.LOADING, "Traitement en cours...");
    }

    public static PaymentState pending() {
        return new PaymentState(State.PENDING, "Transaction en attente...");
    }

    public static PaymentState success() {
        return new PaymentState(State.SUCCESS, "Paiement réussi");
    }

    public static PaymentState failed(String errorMessage) {
        // A null errorMessage falls back to the default failure text.
        return new PaymentState(State.FAILED, errorMessage != null ? errorMessage : "Échec du paiement");
    }

    @Override
    public String toString() {
        return "PaymentState{" + "state=" + state + ", message='" + message + '\'' + '}';
    }
}
