package com.jalrirex.app.common.util.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil
{

    /**
     * AES加密
     *
     * @param b       需要加密的字节流
     * @param bAesKey 密钥
     * @param bAesIv  向量IV
     * @return 返回加密后的字节流
     */
    public static final byte[] encrypt(byte[] b, byte[] bAesKey,
            byte[] bAesIv) throws Exception
    {
        // The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws. PKCS5 padding
        // rounds the output up to the next whole 16-byte block: 20 bytes become 32, and 16 become
        // 32.
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec k = new SecretKeySpec(bAesKey, "AES");
        IvParameterSpec iv = new IvParameterSpec(bAesIv);
        c.init(Cipher.ENCRYPT_MODE, k, iv);
        return c.doFinal(b);
    }

    /**
     * AES加密,并采用Base64编码的字符串,输入输出都是字符串
     *
     * @param strSource 需要加密的字符串
     * @param bAesKey   密钥
     * @param bAesIv    向量IV
     * @return 返回加密后的字符串
     */
    public static final String encryptToBase64(String strSource,
            byte[] bAesKey, byte[] bAesIv) throws Exception
    {
        // UTF-8 fixes the byte form so the result does not depend on the platform charset; a null
        // source throws.
        byte[] bIn = strSource.getBytes("utf-8");
        byte[] bOut = encrypt(bIn, bAesKey, bAesIv);
        return Base64Encoder.encode(bOut);
    }

}
