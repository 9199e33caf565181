/*
 * Small hashing and HTTP helpers: a text digest through MD5Util, an upper-case hex digest of an
 * installed package's signing certificate, and OkHttp's rule on which methods carry a body.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.quavitra.ads.utils.MD5Util;

import java.security.MessageDigest;

public final class HashUtils {

    /**
     * md5 hex of the text, used for the part-file names of a download url.
     */
    public static String hash(String text) {
        return MD5Util.md5(text);
    }

    /**
     * Upper-case hex digest of the first signing certificate of pkg; algorithm "MD5", "SHA1" or
     * "SHA256". Returns "" when the package or its signature cannot be read.
     */
    public static String getSignatureHash(Context context, String pkg, String algorithm) {
        // Every failure is caught and ends in the empty string below: an unknown package, an
        // unsupported algorithm or an empty signer array.
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures;
            // From API 28 (P) the signers come from SigningInfo; older releases only offer the
            // signatures field, and both paths yield a Signature array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                signatures = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
            } else {
                signatures = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES).signatures;
            }
            // Normalises short SHA names for MessageDigest: "SHA256" becomes "SHA-256" and "SHA1"
            // becomes "SHA-1", while "MD5" and names that already hold a dash pass unchanged.
            String name = algorithm.startsWith("SHA") && !algorithm.contains("-") ? "SHA-" + algorithm.substring(3) : algorithm;
            MessageDigest digest = MessageDigest.getInstance(name);
            // Only the first signer is hashed, so a package with several signers is identified by
            // signatures[0] alone.
            return MD5Util.toHex(digest.digest(signatures[0].toByteArray())).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Whether an http method may carry a request body (OkHttp's rule).
     */
    public static boolean permitsRequestBody(String method) {
        return okhttp3.internal.http.HttpMethod.permitsRequestBody(method);
    }
}
