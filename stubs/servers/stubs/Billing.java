/*
 * Billing decision of the MVola and Airtel Money stand-ins (MvolaStub, AirtelStub): whether a
 * payment gets paid. The stand-ins are not payment services; by default nothing is ever paid.
 */
package stubs;

public interface Billing {
    Billing UNPAID = (operator, payer, amount) -> false;

    boolean paid(String operator, String payer, long amount);
}
