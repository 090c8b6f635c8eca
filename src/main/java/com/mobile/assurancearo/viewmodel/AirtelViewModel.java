/*
 * Runs a mobile-money payment as a chain of three asynchronous Airtel calls and publishes each
 * step through LiveData for the UI. startPayment clears the retry counter and queued callbacks,
 * makes a fresh transaction id and requests a token. A successful token call posts the transaction
 * with that token, and an accepted transaction starts polling its status every three seconds.
 * tokenState, transactionState and enquiryState mirror each call, while paymentState carries the
 * overall outcome and transactionReference receives the id once the payment succeeds. Both
 * resetState and startPayment bump paymentRun, so enquiry replies for earlier payments are
 * ignored.
 */
package com.mobile.assurancearo.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mobile.assurancearo.model.airtel.getToken.GetTokenBody;
import com.mobile.assurancearo.model.airtel.getToken.GetTokenResponse;
import com.mobile.assurancearo.model.airtel.postTransaction.PostTransactionBody;
import com.mobile.assurancearo.model.airtel.postTransaction.PostTransactionResponse;
import com.mobile.assurancearo.model.airtel.transactionEnquiry.TransactionEnquiryResponse;
import com.mobile.assurancearo.model.states.PaymentState;
import com.mobile.assurancearo.service.AirtelService;
import com.mobile.assurancearo.service.resource.Resource;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AirtelViewModel extends ViewModel {

    /**
     * Upper bound on delayed re-polls while the status stays TIP: one first enquiry plus 10
     * re-polls, with 10 × 3000 ms = 30 s of delay before timing out.
     */
    private static final int MAX_RETRY = 10;
    private static final long RETRY_DELAY_MS = 3000;

    /**
     * Number of re-polls already scheduled for the current payment; set back to zero when polling
     * ends in a terminal branch or a new payment starts.
     */
    private int retryCount = 0;
    /**
     * Counts payments and resets, so that an enquiry queued or in flight for an earlier payment is
     * dropped instead of publishing over the current one.
     */
    private int paymentRun = 0;
    /**
     * Bound to the main looper so delayed polls run on the main thread, where setValue on the
     * LiveData fields is allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final AirtelService airtelService;

    // -----------------------
    // LiveData
    // -----------------------

    public LiveData<Resource<GetTokenResponse>> getTokenState() {
        return tokenState;
    }

    public LiveData<Resource<PostTransactionResponse>> getTransactionState() {
        return transactionState;
    }

    public LiveData<Resource<TransactionEnquiryResponse>> getEnquiryState() {
        return enquiryState;
    }

    public LiveData<PaymentState> getPaymentState() {
        return paymentState;
    }

    public LiveData<String> getTransactionReference() {
        return transactionReference;
    }

    private final MutableLiveData<Resource<GetTokenResponse>> tokenState = new MutableLiveData<>();
    private final MutableLiveData<Resource<PostTransactionResponse>> transactionState = new MutableLiveData<>();
    private final MutableLiveData<Resource<TransactionEnquiryResponse>> enquiryState = new MutableLiveData<>();
    /**
     * Starts as idle so observers get a defined state before any payment begins.
     */
    private final MutableLiveData<PaymentState> paymentState =
            new MutableLiveData<>(PaymentState.idle());
    /**
     * Stays unset until a poll returns TS; resetState sets it back to null.
     */
    private final MutableLiveData<String> transactionReference = new MutableLiveData<>();

    public AirtelViewModel(AirtelService airtelService) {
        this.airtelService = airtelService;
    }

    // =================================================
    // PUBLIC API
    // =================================================

    public void startPayment(int amount, String reference, String customerNumber) {

        // Loading is published before any network work so the UI reacts at once.
        paymentState.setValue(PaymentState.loading());
        retryCount = 0;
        // Bumped before polling can start, so the enquiry for this payment captures the new run
        // number.
        paymentRun++;
        handler.removeCallbacksAndMessages(null);

        // Generated once and sent with this payment's transaction; also used as the success
        // reference if the enquiry reply lacks a transaction.
        String transactionId = generateTransactionId();

        fetchTokenInternal(amount, reference, customerNumber, transactionId);
    }

    // =================================================
    // TOKEN
    // =================================================

    private void fetchTokenInternal(
            int amount,
            String reference,
            String customerNumber,
            String transactionId) {

        tokenState.setValue(Resource.loading(null));

        GetTokenBody body = new GetTokenBody(
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                "client_credentials"
        );

        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why setValue
        // is called directly inside them.
        airtelService.fetchToken(body).enqueue(new Callback<GetTokenResponse>() {

            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {

                // A 2xx reply with an empty body counts as a failure.
                if (response.isSuccessful() && response.body() != null) {

                    tokenState.setValue(Resource.success(response.body()));

                    // The token is handed straight to the next step rather than stored, so each
                    // payment fetches its own and all its polls reuse it.
                    String token = response.body().getAccess_token();

                    postTransactionInternal(
                            token,
                            amount,
                            reference,
                            customerNumber,
                            transactionId
                    );

                } else {
                    tokenState.setValue(Resource.error("Échec d'authentification: " + response.message(), null));
                    // paymentState gets a short fixed text, while tokenState carries the HTTP
                    // reason phrase.
                    paymentState.setValue(PaymentState.failed("Échec d'authentification"));
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                tokenState.setValue(
                        Resource.error(t.getMessage(), null)
                );
                paymentState.setValue(
                        PaymentState.failed("Erreur réseau: " + t.getMessage())
                );
            }
        });
    }

    // =================================================
    // POST TRANSACTION
    // =================================================

    private void postTransactionInternal(
            String token,
            int amount,
            String reference,
            String customerNumber,
            String transactionId) {

        transactionState.setValue(Resource.loading(null));

        // Country MG and currency MGA are fixed for both subscriber and transaction;
        // customerNumber is the only caller-supplied subscriber field.
        PostTransactionBody.Subscriber subscriber =
                new PostTransactionBody.Subscriber("MG", "MGA", customerNumber);

        PostTransactionBody.Transaction transaction =
                new PostTransactionBody.Transaction(
                        amount,
                        "MG",
                        "MGA",
                        transactionId
                );

        // The caller's reference travels as its own argument of the body, next to the generated
        // transactionId inside the transaction object.
        PostTransactionBody body =
                new PostTransactionBody(reference, subscriber, transaction);

        airtelService.postTransaction(token, body)
                .enqueue(new Callback<PostTransactionResponse>() {

                    @Override
                    public void onResponse(Call<PostTransactionResponse> call,
                                           Response<PostTransactionResponse> response) {

                        if (response.isSuccessful() && response.body() != null) {
                            PostTransactionResponse res = response.body();
                            transactionState.setValue(Resource.success(res));

                            // Polling only starts when the transaction status equals "Success."
                            // exactly, including the trailing dot. Any other value, or a declined
                            // answer with no data or transaction, fails the payment with the
                            // server message or a default text.
                            if (res.getStatus() != null && res.getData() != null && res.getData().getTransaction() != null
                                    && "Success.".equals(res.getData().getTransaction().getStatus())) {
                                // Polling uses the id returned by the server, not the locally
                                // generated one.
                                String txnId = res.getData().getTransaction().getId();
                                checkTransactionStatus(token, txnId);
                            } else {
                                // Falls back to the default text when either the status or its
                                // message is null.
                                String errorMsg = res.getStatus() != null && res.getStatus().getMessage() != null
                                        ? res.getStatus().getMessage()
                                        : "Transaction refusée";
                                paymentState.setValue(PaymentState.failed(errorMsg));
                            }

                        } else {
                            transactionState.setValue(
                                    Resource.error("Échec transaction: " + response.message(), null)
                            );
                            paymentState.setValue(PaymentState.failed("Échec de la transaction"));
                        }
                    }

                    @Override
                    public void onFailure(Call<PostTransactionResponse> call, Throwable t) {
                        transactionState.setValue(Resource.error(t.getMessage(), null));
                        paymentState.setValue(PaymentState.failed("Erreur réseau: " + t.getMessage()));
                    }
                });
    }

    // =================================================
    // POLLING
    // =================================================

    private void checkTransactionStatus(String token, String transactionId) {

        // Captures the run number at request time; both callbacks compare against it so a reply
        // for a reset or replaced payment changes nothing.
        int run = paymentRun;
        enquiryState.setValue(Resource.loading(null));

        airtelService.getTransactionEquiry(token, transactionId)
                .enqueue(new Callback<TransactionEnquiryResponse>() {

                    @Override
                    public void onResponse(Call<TransactionEnquiryResponse> call,
                                           Response<TransactionEnquiryResponse> response) {

                        if (run != paymentRun) return;
                        if (response.isSuccessful() && response.body() != null) {
                            TransactionEnquiryResponse res = response.body();
                            enquiryState.setValue(Resource.success(res));

                            String tipStatus = extractTransactionStatus(res);
                            // Dispatches on the status, which may schedule the next poll.
                            handleTransactionStatus(tipStatus, res, token, transactionId);

                        } else {
                            enquiryState.setValue(
                                    Resource.error("Vérification échouée", null)
                            );
                            // An HTTP error or empty body ends polling at once, without another
                            // try.
                            paymentState.setValue(PaymentState.failed("Échec de vérification"));
                        }
                    }

                    @Override
                    public void onFailure(Call<TransactionEnquiryResponse> call, Throwable t) {
                        if (run != paymentRun) return;
                        // A network failure also ends polling rather than scheduling a retry.
                        retryCount = 0;
                        enquiryState.setValue(
                                Resource.error(t.getMessage() != null ? t.getMessage() : "Erreur réseau", null)
                        );
                        paymentState.setValue(
                                PaymentState.failed("Erreur réseau")
                        );
                    }
                });
    }

    /**
     * Returns null when data or transaction is missing, which handleTransactionStatus reports as
     * an unknown status.
     */
    private String extractTransactionStatus(TransactionEnquiryResponse response) {
        if (response.getData() != null && response.getData().getTransaction() != null) {
            return response.getData().getTransaction().getStatus();
        }
        return null;
    }

    private void handleTransactionStatus(String tipStatus, TransactionEnquiryResponse response, String token, String transactionId) {
        // Null means the reply had no transaction; this ends polling.
        if (tipStatus == null) {
            paymentState.setValue(PaymentState.failed("Statut inconnu"));
            retryCount = 0;
            return;
        }

        switch (tipStatus) {
            case "TIP": // In Progress
                // Pending is republished on every TIP poll. Example: with retryCount at 9 the
                // counter becomes 10 and one more poll is queued; if that poll also returns TIP,
                // the else branch reports the timeout.
                paymentState.setValue(PaymentState.pending());
                if (retryCount < MAX_RETRY) {
                    retryCount++;
                    // Reuses the same token and server id; checkTransactionStatus reads paymentRun
                    // afresh when it runs, and a reset or new payment removes this queued callback
                    // first.
                    handler.postDelayed(() -> checkTransactionStatus(token, transactionId), RETRY_DELAY_MS);
                } else {
                    enquiryState.setValue(Resource.error("Délai d'attente dépassé: transaction en cours", response));
                    paymentState.setValue(PaymentState.failed("Délai d'attente dépassé"));
                    retryCount = 0;
                }
                break;

            case "TS": // Success
                // Success is published before the reference, so transactionReference is updated
                // just after observers see success.
                paymentState.setValue(PaymentState.success());
                retryCount = 0;
                // Prefers the id in the enquiry reply, falling back to the id that was polled.
                String ref = response.getData() != null && response.getData().getTransaction() != null
                        ? response.getData().getTransaction().getId()
                        : transactionId;
                transactionReference.setValue(ref);
                break;

            case "TF": // Failed
                retryCount = 0;
                // Uses the server's failure message only when data, transaction and message are
                // all present.
                String errorMsg = response.getData() != null && response.getData().getTransaction() != null && response.getData().getTransaction().getMessage() != null
                        ? response.getData().getTransaction().getMessage()
                        : "Transaction échouée";
                paymentState.setValue(PaymentState.failed(errorMsg));
                enquiryState.setValue(Resource.error(errorMsg, response));
                break;

            default:
                // Any status other than TIP, TS or TF ends polling and reports the raw value.
                paymentState.setValue(PaymentState.failed("Statut inconnu: " + tipStatus));
                retryCount = 0;
                enquiryState.setValue(Resource.error("Statut de transaction inconnu", response));
        }
    }

    // =================================================
    // UTILS
    // =================================================

    private String generateTransactionId() {
        // A UUID string begins with 8 hex digits, a dash and 4 more, so the 12-character cut keeps
        // that dash, e.g. ARO-1A2B3C4D-5E6F, 16 characters in all.
        return "ARO-" + UUID.randomUUID().toString().substring(0, 12).toUpperCase();
    }

    public void retryPayment(int amount, String reference, String customerNumber) {
        // Same as startPayment: a new transaction id and token are obtained, and nothing from the
        // earlier attempt is reused.
        startPayment(amount, reference, customerNumber);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops any queued poll so it cannot run after the ViewModel is cleared.
        handler.removeCallbacksAndMessages(null);
    }

    public void resetState() {
        // Unlike startPayment, this leaves tokenState, transactionState and enquiryState at their
        // last values.
        paymentState.setValue(PaymentState.idle());
        transactionReference.setValue(null);
        retryCount = 0;
        // Invalidates any enquiry still in flight, since its callback compares its captured run
        // number with this one.
        paymentRun++;
        handler.removeCallbacksAndMessages(null);
    }
}
