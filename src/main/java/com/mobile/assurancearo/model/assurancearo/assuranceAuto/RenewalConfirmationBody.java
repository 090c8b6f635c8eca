/*
 * JSON body carrying a numeric id together with contact email and phone strings.
 */
package com.mobile.assurancearo.model.assurancearo.assuranceAuto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class RenewalConfirmationBody {

    /**
     * Being a primitive int, a missing id deserializes to 0 rather than null.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("mailAddress")
    private String mailAddress;
    @JsonProperty("phoneNumber")
    private String phoneNumber;

}
