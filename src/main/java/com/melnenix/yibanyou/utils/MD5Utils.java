/*
 * Hashes a string's UTF-8 bytes with MessageDigest and turns each digest byte into two hex
 * characters.
 */
package com.melnenix.yibanyou.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 字符串的MD5值（小写十六进制），出错时返回空字符串
     */
    public static String stringToMd5(String md5Str) {
        byte[] md5Arr = null;
        try {
            // A null input throws NullPointerException here, and that exception is not caught.
            md5Arr = MessageDigest.getInstance("MD5").digest(md5Str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (md5Arr == null) {
            return "";
        }
        StringBuilder md5 = new StringBuilder(2 * md5Arr.length);
        for (int i = 0, size = md5Arr.length; i < size; i++) {
            // Masking maps the signed byte to 0–255. Byte -1 becomes 255, which gives "ff"; byte
            // 10 needs the zero pad to become "0a", so every byte yields exactly two digits.
            int temp = md5Arr[i] & 0xFF;
            if (temp < 0x10) {

                md5.append("0");

            }
            md5.append(Integer.toHexString(temp));

        }
        return md5.toString();

    }

}
