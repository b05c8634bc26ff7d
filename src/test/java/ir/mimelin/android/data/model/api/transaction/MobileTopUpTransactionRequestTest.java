/*
 * Builds top-up requests for one operator, varying the direct flag, the type and the transfer
 * target, and checks the title and transfer line that each combination gives.
 */
package ir.mimelin.android.data.model.api.transaction;

import static org.junit.Assert.assertEquals;

import app.bills.type.ChargeKind;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A top-up's invoice title and transfer line, as the top-up invoice sheet shows them. */
@RunWith(RobolectricTestRunner.class)
public class MobileTopUpTransactionRequestTest {

    private static MobileTopUpTransactionRequest request(boolean direct, String type, String transferredTo) {
        MobileTopUpTransactionRequest request = new MobileTopUpTransactionRequest();
        request.setOperator("irancell");
        request.setDirect(direct);
        request.setType(type);
        request.setTransferredTo(transferredTo);
        return request;
    }

    @Test
    public void titleFollowsTheKindOfTopUp() {
        // For a direct request, the title depends on the type: the amazing kind, normal and an
        // unrecognised type each give a different title, and the unrecognised type falls back to a
        // fixed one.
        assertEquals("شارژ شگفت‌انگیز ایرانسل",
                request(true, ChargeKind.ChargeKindEntry.AMAZING_IRANCELL.getValue(), "").getTitle());
        assertEquals("شارژ مستقیم ایرانسل", request(true, "normal", "").getTitle());
        assertEquals("بسته اینترنت..", request(true, "unknown", "").getTitle());
        // A request that is not direct gets the plain operator title, even when its type is null.
        assertEquals("شارژ ایرانسل", request(false, null, "").getTitle());
    }

    @Test
    public void transportStatusNamesTheOperatorTransferredTo() {
        // An empty transferredTo gives "-". An operator code gives a line naming that operator.
        assertEquals("-", request(false, null, "").transportStatus());
        assertEquals("انتقال به رایتل", request(false, null, "rightel").transportStatus());
    }
}
