// Stand-in for the missing com.awesome.pro library: only the members this project calls.
package com.awesome.pro.utilities;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts Base64 text encrypted with AES (ECB, PKCS5 padding) under the hex key given in the
 * system property {@value #PROPERTY_KEY}, as made by
 * {@code printf %s PASSWORD | openssl enc -aes-128-ecb -K HEXKEY -base64}.
 */
public class EncryptionUtils
{
    public static final String PROPERTY_KEY = "fiddlenium.key";

    public static String decrypt(final String encrypted) throws Exception
    {
        final String hexKey = System.getProperty(PROPERTY_KEY);
        if (hexKey == null)
        {
            throw new IllegalStateException("No decryption key: set the system property " + PROPERTY_KEY);
        }
        final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(HexFormat.of().parseHex(hexKey), "AES"));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    private EncryptionUtils()
    {
    }
}
