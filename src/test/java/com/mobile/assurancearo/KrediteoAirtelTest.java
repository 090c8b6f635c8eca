/*
 * Checks KrediteoAirtelViewModel against the cashless stub. Each call posts its answer to a
 * LiveData, and next() blocks until that LiveData emits after the call. Purchases and consumption
 * are checked against the balance read back afterwards.
 */
package com.mobile.assurancearo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;

import com.mobile.assurancearo.model.krediteo.airtel.BalanceResponse;
import com.mobile.assurancearo.model.krediteo.airtel.PurchaseBody;
import com.mobile.assurancearo.viewmodel.KrediteoAirtelViewModel;

import org.junit.Test;

/** Issue: a cashpoint's Airtel credit through KrediteoAirtelViewModel and the cashless stub. */
public class KrediteoAirtelTest extends StubbedAppTest {

    /**
     * Runs the call and returns the first value the LiveData delivers afterwards, null included;
     * the array lets the observer lambda write both the value and a seen flag.
     */
    private <T> T next(LiveData<T> data, Runnable call) throws InterruptedException {
        Object[] seen = {null, false};
        data.observeForever(value -> { seen[0] = value; seen[1] = true; });
        // Observing a LiveData that already holds a value delivers it at once, so the flag is
        // reset to wait for the new answer.
        seen[1] = false;
        call.run();
        waitUntil("the answer", () -> (boolean) seen[1]);
        @SuppressWarnings("unchecked") T value = (T) seen[0];
        return value;
    }

    @Test
    public void purchaseRaisesAndConsumptionLowersTheAirtelBalance() throws Exception {
        KrediteoAirtelViewModel viewModel = new KrediteoAirtelViewModel();
        BalanceResponse balance = next(viewModel.balanceCredit(), () -> viewModel.creditBalance("12"));
        assertEquals("20", balance.getCurrentBalance());
        // The cashpoint's name and signature come as text.
        assertEquals("CP-ANA-012", balance.getSignature());

        assertNotNull(next(viewModel.purchaseCredit(), () -> viewModel.purchaseCredit(new PurchaseBody(12, 30, 30000, "ACH-1", "Achat crédit Airtel"))));
        // The purchase took the balance from 20 to 50.
        assertEquals("50", next(viewModel.balanceCredit(), () -> viewModel.creditBalance("12")).getCurrentBalance());

        // One consumption lowers it from 50 to 49, as the next balance call confirms.
        assertEquals(49, next(viewModel.consumeCredit(), () -> viewModel.consumeCredit("12")).getBalanceAfter());
        assertEquals("49", next(viewModel.balanceCredit(), () -> viewModel.creditBalance("12")).getCurrentBalance());
    }

    @Test
    public void failedCallsPostNull() throws Exception {
        KrediteoAirtelViewModel viewModel = new KrediteoAirtelViewModel();
        // An unknown cashpoint makes the call fail, which posts null rather than nothing, so
        // next() still returns.
        assertNull(next(viewModel.balanceCredit(), () -> viewModel.creditBalance("999")));
        // Cashpoint 27 has no Airtel credit left to consume.
        assertNull(next(viewModel.consumeCredit(), () -> viewModel.consumeCredit("27")));
    }
}
