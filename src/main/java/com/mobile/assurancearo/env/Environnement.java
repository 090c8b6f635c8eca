/*
 * Supplies per-environment endpoints, a merchant number and a credentials string, each chosen by
 * comparing one instance field against PROD. Because that field is final and initialised to
 * PREPROD, every getter returns its non-PROD value. The two static URLs are read only by the
 * insurance server getters. No state changes after construction, so the getters can be called in
 * any order.
 */
package com.mobile.assurancearo.env;

public class Environnement {
    public enum EnvironmentType {
        PREPROD,
        PROD,
    }

    /**
     * Final and without a setter, so getEnvironment always reports PREPROD and each ternary below
     * takes its second branch.
     */
    private final EnvironmentType environment = EnvironmentType.PREPROD;

    /**
     * Static and non-final, so these two fields are shared by all instances. Only
     * getDomainNameAssuranceAro and getDomainNameAssuranceAroMock read them.
     */
    private static String aroServerURL = "https://pricing.insurer.example";
    private static String aroMockServerURL = "https://MOCK_SERVER_ID.mock.pstmn.io";

    public EnvironmentType getEnvironment() {
        return environment;
    }

    /**
     * Get the domain name of Cashless payment
     *
     * @return Domain name
     */
    public String getDomainNameCashless() {
        return environment == Environnement.EnvironmentType.PROD ?
                "https://cashless.vendor.example" :
                "https://preprod.api.cashless.vendor.example";
    }

    public String getDomainNameJirama() {
        return environment == Environnement.EnvironmentType.PROD ?
                "https://prod1.vendor.example/" :
                "https://gestapp.vendor.example/";
    }

    /**
     * Picked by the same environment test as the domain getters, so the merchant number and the
     * domains always come from the same environment.
     */
    public String getMerchantNumber() {
        return environment == Environnement.EnvironmentType.PROD ?
                "0340000001" :
                "0340000002";
    }

    /**
     * Get the domain name of MVola payment
     *
     * @return Domain name
     */
    public String getDomainNameMvola() {
        return environment == Environnement.EnvironmentType.PROD ?
                "https://api.mvola.mg" :
                "https://MVOLA_MOCK_SERVER_ID.mock.pstmn.io";
    }

    /**
     * Get the domain name of MVola payment
     *
     * @return Domain name
     */
    public String getDomainNameMvolaMock() {
        // Returns the same pair of values as getDomainNameMvola, so both methods resolve to the
        // same host.
        return environment == Environnement.EnvironmentType.PROD ?
                "https://api.mvola.mg" :
                "https://MVOLA_MOCK_SERVER_ID.mock.pstmn.io";
    }

    /**
     * Get the credentials to encode
     *
     * @return Credentials
     */
    public String getCredentialsToEncode() {
        // Returns the colon-joined pair as plain text; no encoding happens in this method.
        return environment == Environnement.EnvironmentType.PROD ?
                "PROD_CONSUMER_KEY:PROD_CONSUMER_SECRET" :
                "PREPROD_CONSUMER_KEY:PREPROD_CONSUMER_SECRET";
    }

    /**
     * Get the domain name of Airtel payment
     *
     * @return Domain name
     */
    public String getDomainNameAirtelMoney() {
        return environment == Environnement.EnvironmentType.PROD ?
                "https://openapi.airtel.africa/" :
                "https://openapiuat.airtel.mg";
    }

    /**
     * Get the domain name of the insurance server
     *
     * @return Domain name
     */
    public String getDomainNameAssuranceAro() {
        return environment == Environnement.EnvironmentType.PROD ?
                "" :
                aroServerURL;
    }

    public String getDomainNameAssuranceAroMock() {
        return environment == Environnement.EnvironmentType.PROD ?
                "" :
                aroMockServerURL;
    }

    public String getDomainNameTransactionAssurance() {
        return environment == Environnement.EnvironmentType.PROD ?
                "" :
                "https://assurances.vendor.example";
    }

    public String getDomainNameKeycloak() {
        return environment == Environnement.EnvironmentType.PROD ?
                "" :
                "https://preprod.sso.vendor.example";
    }
}
