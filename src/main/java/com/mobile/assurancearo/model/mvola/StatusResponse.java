/*
 * Holds a request status with its correlation id, notification method and object reference; Lombok
 * adds accessors.
 */
package com.mobile.assurancearo.model.mvola;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class StatusResponse {
    private String status;
    private String serverCorrelationId;
    private String notificationMethod;
    private String objectReference;


}
