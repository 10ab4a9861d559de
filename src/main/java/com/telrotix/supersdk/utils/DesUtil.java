package com.telrotix.supersdk.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encoding of the data that the SDK and its servers exchange, and the request and response
 * signs built on it. The SDK's server, the user centre and the game config asset share these keys.
 */
public final class DesUtil {

    private static final String DATA_KEY = "SgSdkD@t";

    private static final String UC_KEY = "SgUcS1gn";

    private static final String UC_MODE_KEY = "SgUcM0de";

    /**
     * One key per random index r (0..7) that a request or reply carries.
     */
    private static final String[] SIGN_KEYS = {"SgSign#0", "SgSign#1", "SgSign#2", "SgSign#3",
            "SgSign#4", "SgSign#5", "SgSign#6", "SgSign#7"};

    private DesUtil() {
    }

    private static byte[] des(int mode, String key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return cipher.doFinal(input);
    }

    private static String encode(String src, String key, int flags) {
        try {
            return Base64.encodeToString(des(Cipher.ENCRYPT_MODE, key, src.getBytes("UTF-8")), flags);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Encodes text for the SDK's server and the game config.
     */
    public static String encode(String src) {
        return encode(src, DATA_KEY, Base64.NO_WRAP);
    }

    /**
     * Encodes text for the user centre, in the URL-safe alphabet, since it travels in forms and
     * addresses.
     */
    public static String encodeUC(String src) {
        return encode(src, DATA_KEY, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Decodes what encode or encodeUC made.
     */
    public static String decode(String src) {
        try {
            byte[] data = Base64.decode(src.trim().replace('-', '+').replace('_', '/'), Base64.DEFAULT);
            return new String(des(Cipher.DECRYPT_MODE, DATA_KEY, data), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The sign of the SDK's server: the MD5 of the source encoded with the key of index r.
     */
    public static String getSdkSign(String src, int index) {
        return MD5Util.MD5(encode(src, SIGN_KEYS[index], Base64.NO_WRAP));
    }

    /**
     * The sign of the user centre; ucMode selects the key of the user-centre mode requests.
     */
    public static String getUcSign(String src, boolean ucMode) {
        return MD5Util.MD5(encode(src, ucMode ? UC_MODE_KEY : UC_KEY, Base64.NO_WRAP));
    }
}
