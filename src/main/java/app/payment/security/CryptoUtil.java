package app.payment.security;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/** RSA encryption of the card payloads with the gateway's public key (RSAKeyValue XML, Base64 parts). */
public final class CryptoUtil {

    /** Reads the Modulus and Exponent of an RSAKeyValue XML key. */
    public static Map<String, String> buildKeyMap(String keyXml) {
        Map<String, String> keys = new HashMap<>();
        for (String name : new String[]{"Modulus", "Exponent"}) {
            Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(keyXml == null ? "" : keyXml);
            keys.put(name, m.find() ? m.group(1).trim() : null);
        }
        return keys;
    }

    /** RSA/PKCS#1 encryption of data, Base64 encoded; null when the key is missing or bad. */
    public static String encrypt(String data, String modulus, String exponent) {
        try {
            Base64.Decoder decoder = Base64.getDecoder();
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                    new BigInteger(1, decoder.decode(modulus)), new BigInteger(1, decoder.decode(exponent))));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }
}
