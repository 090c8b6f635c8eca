/*
 * Immutable snapshot of a transaction registration for observers: the private constructor leaves
 * the factory methods as the only way to build one, and each sets data only for SUCCESS and
 * message only for ERROR.
 */
package com.mobile.assurancearo.model.states;

/**
 * State of a transaction registration: idle, loading, success with the response, or error.
 */
public class TransactionState<T> {

    public enum Status {
        IDLE,
        LOADING,
        SUCCESS,
        ERROR
    }

    private final Status status;
    private final T data;
    private final String message;

    private TransactionState(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> TransactionState<T> idle() {
        return new TransactionState<>(Status.IDLE, null, null);
    }

    public static <T> TransactionState<T> loading() {
        return new TransactionState<>(Status.LOADING, null, null);
    }

    public static <T> TransactionState<T> success(T data) {
        return new TransactionState<>(Status.SUCCESS, data, null);
    }

    public static <T> TransactionState<T> error(String message) {
        return new TransactionState<>(Status.ERROR, null, message);
    }

    public Status getStatus() { return status; }
    /**
     * Null unless the status is SUCCESS; success(null) is accepted too, so even a SUCCESS can hold
     * null.
     */
    public T getData() { return data; }
    public String getMessage() { return message; }
}
