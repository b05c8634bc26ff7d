/*
 * Checks two gateway helpers: how Volley error types map to numeric error codes, and that
 * CryptoUtil encrypts with an RSA public key given in RSAKeyValue XML, so that a standard
 * RSA/PKCS1 cipher holding the private key can decrypt the result.
 */
package app.payment;

import static org.junit.Assert.assertEquals;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;

import org.junit.Test;

import app.payment.security.CryptoUtil;

public class GatewayRulesTest {

    @Test
    public void volleyErrorsMapToTheClientsCodes() {
        // In Volley, NoConnectionError is a subclass of NetworkError, so the distinct codes 1000
        // and 1002 show that the subclass is told apart; a plain VolleyError maps to 0.
        assertEquals(2, GatewayRequests.errorCode(new TimeoutError()));
        assertEquals(1000, GatewayRequests.errorCode(new NoConnectionError()));
        assertEquals(1001, GatewayRequests.errorCode(new ServerError()));
        assertEquals(1002, GatewayRequests.errorCode(new NetworkError()));
        assertEquals(0, GatewayRequests.errorCode(new VolleyError()));
    }

    /** The card payload encrypted with the gateway's RSAKeyValue key opens with its private key. */
    @Test
    public void cardPayloadIsRsaEncryptedWithTheGatewayKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
        // Modulus and exponent are written as Base64 of their unsigned big-endian bytes inside the
        // XML.
        String xml = "<RSAKeyValue><Modulus>" + b64(pub.getModulus()) + "</Modulus><Exponent>"
                + b64(pub.getPublicExponent()) + "</Exponent></RSAKeyValue>";

        Map<String, String> key = CryptoUtil.buildKeyMap(xml);
        String sealed = CryptoUtil.encrypt("{\"PAN\":\"0\",\"PIN2\":\"12345\"}", key.get("Modulus"), key.get("Exponent"));

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("{\"PAN\":\"0\",\"PIN2\":\"12345\"}", new String(cipher.doFinal(Base64.getDecoder().decode(sealed)), "UTF-8"));
        // Null modulus and exponent make encrypt return null instead of throwing.
        assertEquals(null, CryptoUtil.encrypt("x", null, null));
    }

    /**
     * BigInteger.toByteArray adds a leading zero sign byte when the top bit is set, e.g. 129 bytes
     * for a 1024-bit modulus; it is dropped to leave 128, while an exponent such as 65537 gives
     * three bytes and is kept whole.
     */
    private static String b64(BigInteger n) {
        byte[] bytes = n.toByteArray();
        if (bytes[0] == 0 && bytes.length > 1) {
            bytes = java.util.Arrays.copyOfRange(bytes, 1, bytes.length);
        }
        return Base64.getEncoder().encodeToString(bytes);
    }
}
