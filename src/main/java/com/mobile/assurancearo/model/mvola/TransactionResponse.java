/*
 * Holds a transaction reply's status, correlation id and notification method.
 */
package com.mobile.assurancearo.model.mvola;

import lombok.Data;

@Data
public class TransactionResponse {
    private String status;
    private String serverCorrelationId;
    private String notificationMethod;
}
