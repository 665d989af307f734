/*
 * Reads a package's signing certificates through PackageManager and turns the first one into a hex
 * digest. signaturesOf is the one lookup both nested classes share, digestOf builds on it, and
 * Checker and Verifier only choose the algorithm or test the count. Every failure comes back as
 * null rather than an exception, so callers must test for null: an unknown package, a package with
 * no signatures, or an algorithm name MessageDigest does not know.
 */
package com.f5.versafe.mobilesafe;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Signing-certificate checks of installed packages: checker reads an app's signature and whether
 * it looks tampered with, verifier gives digests of a package's signing certificate.
 */
public final class SecurityUtils {
    public static final Checker checker = new Checker();
    public static final Verifier verifier = new Verifier();

    private SecurityUtils() {
    }

    /**
     * Any exception from the lookup, such as PackageManager.NameNotFoundException for a package
     * that is not installed, becomes null; otherwise the array is passed on as PackageInfo holds
     * it.
     */
    static Signature[] signaturesOf(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return info.signatures;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only the first certificate is hashed, so a package signed by several certificates still gets
     * a digest here even though isTampered reports it.
     */
    static String digestOf(Context context, String packageName, String algorithm) {
        Signature[] signatures = signaturesOf(context, packageName);
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        try {
            // MessageDigest.getInstance throws for an unknown algorithm name, and that case also
            // ends as null.
            return FileUtils.toHexString(MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            return null;
        }
    }

    public static final class Checker {
        /** The SHA-256 of the package's first signing certificate, or null when it has none. */
        public String getSignature(Context context, String packageName) {
            return digestOf(context, packageName, "SHA-256");
        }

        /** A package that cannot be read or is signed by more than one certificate counts as tampered. */
        public boolean isTampered(Context context, String packageName) {
            Signature[] signatures = signaturesOf(context, packageName);
            return signatures == null || signatures.length != 1;
        }
    }

    /**
     * The three methods differ only in the algorithm name given to digestOf, so all of them share
     * its null rules.
     */
    public static final class Verifier {
        public String md5Of(Context context, String packageName) {
            return digestOf(context, packageName, "MD5");
        }

        public String sha1Of(Context context, String packageName) {
            return digestOf(context, packageName, "SHA-1");
        }

        public String sha256Of(Context context, String packageName) {
            return digestOf(context, packageName, "SHA-256");
        }
    }
}
