/*
 * Posts a transaction with an access token through TransactionService and reports its progress as
 * a TransactionState in one LiveData: loading before the call, then success with the response body
 * or an error message. For an error answer the message is read from the JSON error body with
 * Jackson, falling back to a fixed text when that is not possible. resetTransactionState returns
 * the state to idle.
 */
package com.mobile.assurancearo.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mobile.assurancearo.model.states.TransactionState;
import com.mobile.assurancearo.model.transactions.ErrorResponse;
import com.mobile.assurancearo.model.transactions.TransactionBody;
import com.mobile.assurancearo.model.transactions.TransactionResponse;
import com.mobile.assurancearo.service.TransactionService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionViewModel extends ViewModel {

    private final TransactionService transactionService;
    private final MutableLiveData<TransactionState<TransactionResponse>> transactionState = new MutableLiveData<>();
    /**
     * One mapper is kept and reused for every error body this view model parses.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    public TransactionViewModel(TransactionService transactionService) {
        this.transactionService = transactionService;
    }

    public LiveData<TransactionState<TransactionResponse>> getTransactionState() {
        return transactionState;
    }

    public void postTransaction(String accessToken, TransactionBody transactionBody) {
        // Set before the request is queued, so observers show loading at once; setValue requires
        // the main thread.
        transactionState.setValue(TransactionState.loading());

        transactionService.postTransaction(accessToken, transactionBody).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<TransactionResponse> call, @NonNull Response<TransactionResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    transactionState.setValue(TransactionState.success(response.body()));
                } else {
                    // Stays the reported message when there is no error body or it cannot be read
                    // or parsed as ErrorResponse.
                    String errorMessage = "Unknown error occurred";
                    try {
                        if (response.errorBody() != null) {
                            // The error body is read once as a string; any exception during
                            // reading or parsing is swallowed so the fallback message is kept.
                            ErrorResponse errorResponse = objectMapper.readValue(response.errorBody().string(), ErrorResponse.class);
                            errorMessage = errorResponse.getMessage();
                        }
                    } catch (Exception ignored) {}
                    transactionState.setValue(TransactionState.error(errorMessage));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TransactionResponse> call, @NonNull Throwable t) {
                // Transport failures get the message "Network error: " followed by the throwable's
                // message.
                transactionState.setValue(TransactionState.error("Network error: " + t.getMessage()));
            }
        });
    }

    public void resetTransactionState() {
        transactionState.setValue(TransactionState.idle());
    }
}
