/*
 * Reads the app's identity from a Context: its package name, and a colon-separated upper-case hex
 * SHA-1 of its first signing certificate, which comes back as an empty string on any failure
 * rather than throwing.
 */
package com.wangjing.utilslibrary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * SHA-1 of the app's signing certificate as "AB:CD:…" (Baidu's "mcode"); empty when unsigned.
     */
    public static String getSha1(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder sha1 = new StringBuilder();
            // Only the first signature is hashed, so an app with several signers is identified by
            // its first one alone.
            for (byte b : MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray())) {
                // The colon goes before every byte but the first, so bytes 0xAB and 0x0C give
                // "AB:0C"; %02X keeps the leading zero.
                sha1.append(sha1.length() > 0 ? ":" : "").append(String.format("%02X", b));
            }
            return sha1.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
