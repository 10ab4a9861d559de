package com.zalrezo.cjsgsdkencrypt;

import com.telrotix.supersdk.utils.DesUtil;

/**
 * Stand-in for the native (JNI) signer, which no registry serves. Crypt type 6 is the SDK
 * server's reply sign, which the project's own DesUtil makes; other types are not known here.
 */
public final class EncryptJni {

    private static final EncryptJni INSTANCE = new EncryptJni();

    private EncryptJni() {
    }

    public static EncryptJni getInstance() {
        return INSTANCE;
    }

    public String Encrypt(CJEncrypt request, Object context) {
        if (request.getCryptType() != 6) {
            throw new IllegalArgumentException("unknown crypt type " + request.getCryptType());
        }
        return DesUtil.getSdkSign(request.getSource(), request.getIndex());
    }
}
