/*
 * Runs an MVola payment as a chain of asynchronous Retrofit calls. startPayment fetches an access
 * token, then posts a transaction built from the amount, currency and both numbers, then polls the
 * returned server correlation id until its status is no longer pending. Progress is published
 * through paymentState, statusState and transactionReference for screens to observe. The volatile
 * isCheckingStatus flag and a main-looper Handler are shared by every polling step, so
 * cancelStatusCheck or onCleared stop further polls. The token, correlation id and merchant number
 * are also published in pendingStatusCheck, in the order checkTransactionStatus takes them.
 */
package com.mobile.assurancearo.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mobile.assurancearo.model.mvola.StatusResponse;
import com.mobile.assurancearo.model.mvola.TokenResponse;
import com.mobile.assurancearo.model.mvola.TransactionRequest;
import com.mobile.assurancearo.model.mvola.TransactionResponse;
import com.mobile.assurancearo.model.mvola.factory.TransactionRequestFactory;
import com.mobile.assurancearo.model.states.PaymentState;
import com.mobile.assurancearo.service.MvolaService;
import com.mobile.assurancearo.service.resource.Resource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MvolaViewModel extends ViewModel {
	private final MvolaService service;
	private final MutableLiveData<Resource<TokenResponse>> tokenState = new MutableLiveData<>();
	private final MutableLiveData<Resource<TransactionResponse>> transactionState = new MutableLiveData<>();
	private final MutableLiveData<Resource<StatusResponse>> statusState = new MutableLiveData<>();
	/**
	 * Starts as idle so an observer receives a state at once instead of null.
	 */
	private final MutableLiveData<PaymentState> paymentState = new MutableLiveData<>(PaymentState.idle());
	/**
	 * Bound to the main looper so delayed retries run on the main thread, where setValue is
	 * allowed.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final MutableLiveData<String> transactionReference = new MutableLiveData<>();
	/**
	 * Array order is token, server correlation id, merchant number, matching the arguments of
	 * checkTransactionStatus.
	 */
	private final MutableLiveData<String[]> pendingStatusCheck = new MutableLiveData<>();
	private static final long RETRY_DELAY_MS = 4000; //4 second
	private static final int MAX_RETRY = 20;
	/**
	 * Cleared by cancelStatusCheck, onCleared, a final status or a failed status check. Both the
	 * response callback and the delayed runnable check it, so no poll continues once it is false.
	 */
	private volatile boolean isCheckingStatus = false;
	private int retryCount = 0;


	public MvolaViewModel(MvolaService mvolaService) {
		this.service = mvolaService;
	}

	public LiveData<Resource<TokenResponse>> getTokenState() {
		return tokenState;
	}

	public LiveData<Resource<TransactionResponse>> getTransactionState() {
		return transactionState;
	}

	public LiveData<Resource<StatusResponse>> getStatusState() {
		return statusState;
	}

	public LiveData<PaymentState> getPaymentState() {
		return paymentState;
	}

	public LiveData<String> getReferenceTransaction() {
		return transactionReference;
	}

	public LiveData<String[]> getPendingStatusCheck() {
		return pendingStatusCheck;
	}

	public void startPayment(String amount, String currency, String merchantNumber, String customerNumber) {
		// Loading is set before the token request so the screen reacts at once; because of
		// setValue, this method must be called on the main thread.
		paymentState.setValue(PaymentState.loading());
		fetchTokenInternal(amount, currency, merchantNumber, customerNumber);
	}

	private void fetchTokenInternal(String amount, String currency, String merchantNumber, String customerNumber) {
		// Retrofit delivers callbacks on the Android main thread, which is why every branch below
		// can use setValue directly.
		service.fetchToken().enqueue(new Callback<>() {
			@Override
			public void onResponse(@NonNull Call<TokenResponse> call, @NonNull Response<TokenResponse> response) {
				// A 2xx answer with no body fails the payment just like an error status;
				// response.message() carries the HTTP reason phrase.
				if (response.isSuccessful() && response.body() != null) {
					String token = response.body().getAccessToken();
					TransactionRequest request = TransactionRequestFactory.create(amount ,currency, merchantNumber, customerNumber);
					// merchantNumber is passed on here and later becomes the debitAccount argument
					// of each status poll.
					postTransactionInternal(token,  request,merchantNumber);
				} else {
					paymentState.setValue(PaymentState.failed(response.message()));
				}
			}

			@Override
			public void onFailure(@NonNull Call<TokenResponse> call, @NonNull Throwable t) {
				paymentState.setValue(PaymentState.failed(t.getMessage()));
			}
		});
	}

	private void postTransactionInternal(String token, TransactionRequest request, String merchantNumber) {
		service.postTransaction(token, request, merchantNumber).enqueue(new Callback<>() {
			@Override
			public void onResponse(@NonNull Call<TransactionResponse> call, @NonNull Response<TransactionResponse> response) {
				if (response.isSuccessful() && response.body() != null) {
					String serverCorrelationId = response.body().getServerCorrelationId();

					// Published before the first poll, so it is available even if polling is later
					// cancelled.
					pendingStatusCheck.setValue(new String[]{token, serverCorrelationId, merchantNumber});

					checkTransactionStatus(token, serverCorrelationId, merchantNumber);

				} else {
					paymentState.setValue(PaymentState.failed(response.message()));
				}
			}

			@Override
			public void onFailure(@NonNull Call<TransactionResponse> call, @NonNull Throwable t) {
				paymentState.setValue(PaymentState.failed(t.getMessage()));
			}
		});
	}

	/**
	 * Polls every RETRY_DELAY_MS (4 s) while the status is "pending" or the call fails on the
	 * network. "completed" ends in success and stores the object reference. Any other status, a
	 * non-2xx answer or an empty body ends in failure. Status text is compared ignoring case.
	 */
	public void checkTransactionStatus(String accessToken, String serverCorrelationId, String debitAccount) {
		// Set again on each poll; delayed retries reach this line only after checking the flag, so
		// a cancelled check is not revived by a retry already queued.
		isCheckingStatus = true;
		// Every poll, including each retry, publishes loading again before its request.
		statusState.setValue(Resource.loading(null));

		service.getTransactionStatus(accessToken, serverCorrelationId, debitAccount).enqueue(new Callback<StatusResponse>() {
			@Override
			public void onResponse(Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
				// A response that arrives after cancelStatusCheck or onCleared is dropped, so it
				// cannot overwrite the cancelled state.
				if (!isCheckingStatus) return; // stop callback if cancelled

				if (response.isSuccessful() && response.body() != null) {
					StatusResponse body = response.body();
					String status = body.getStatus();

					if ("pending".equalsIgnoreCase(status)) {
						paymentState.setValue(PaymentState.pending());
						// Each pending answer schedules one further poll 4 s later; for example,
						// three pending answers in a row lead to a fourth request about 12 s after
						// the first answer.
						handler.postDelayed(() -> {
							if (isCheckingStatus) {
								checkTransactionStatus(accessToken, serverCorrelationId, debitAccount);
							}
						}, RETRY_DELAY_MS);
					} else if ("completed".equalsIgnoreCase(status)) {
						// Cleared before publishing success so that no retry still queued starts
						// another poll.
						isCheckingStatus = false; // stop retry loop
						paymentState.setValue(PaymentState.success());
						statusState.setValue(Resource.success(body));
						// This is the only place transactionReference receives a value other than
						// null.
						transactionReference.setValue(body.getObjectReference());
					} else {
						isCheckingStatus = false;
						paymentState.setValue(PaymentState.failed(body.getStatus()));
						statusState.setValue(Resource.error("Transaction failed", body));
					}
				} else {
					// Unlike a network failure, a non-2xx answer or an empty body stops polling
					// without a retry.
					isCheckingStatus = false;
					paymentState.setValue(PaymentState.failed("Échec de vérification"));
					statusState.setValue(Resource.error("Status check failed", null));
				}
			}

			@Override
			public void onFailure(Call<StatusResponse> call, Throwable t) {
				if (!isCheckingStatus) return; // stop callback if cancelled

				// Keep the payment pending on network failure
				paymentState.setValue(PaymentState.pending());

				// retry
				handler.postDelayed(() -> {
					if (isCheckingStatus) {
						checkTransactionStatus(accessToken, serverCorrelationId, debitAccount);
					}
				}, RETRY_DELAY_MS);
			}
		});
	}

	public void cancelStatusCheck() {
		isCheckingStatus = false;
		// A null token removes every callback and message on this handler, which drops all
		// scheduled retries.
		handler.removeCallbacksAndMessages(null); // remove pending retries
		// Active observers are notified synchronously, so they see this failed state and then,
		// through resetState, idle.
		paymentState.setValue(PaymentState.failed("Paiement annulé par l'utilisateur."));
		resetState();
	}


	@Override
	protected void onCleared() {
		super.onCleared();
		// Stops polling when the view model is destroyed; a response still in flight is ignored
		// through the flag check.
		isCheckingStatus = false;
		handler.removeCallbacksAndMessages(null);
	}

	public void resetState() {
		// Only the payment state and reference are reset; statusState and pendingStatusCheck keep
		// their last values.
		paymentState.setValue(PaymentState.idle());
		transactionReference.setValue(null);
		retryCount = 0;
	}

}
