package com.mobile.assurancearo.model.mvola;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One key/value entry of MVola's debitParty, creditParty and metadata lists.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class KeyValue {
    private String key;
    private String value;
}
