package com.f5.versafe.mobilesafe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public class CertStatusItem extends BaseTask {
    // Opaque-predicate counters; they never affect the results.
    public static int predicateSeed = 56;
    public static int predicateStep = 1;
    public static int predicateModulus = 2;
    public static int predicateResult;
    private int level;
    private String currentSign;
    private String expectedSign;
    private boolean tampered = false;

    @SuppressLint("PackageManagerGetSignatures")
    public static boolean checkCertificate(Context context) {
        Signature[] signatures;
        String str = AppUtil.StringDecoder.decodeWithPairs("", (char) 26, '}', '\u0001');
        try {
            PackageManager packageManager = context.getPackageManager();
            signatures = packageManager.getPackageInfo(context.getPackageName(), 64).signatures;
        } catch (Exception e){
            return false;
        }
        int seed = predicateSeed;
        if (seed * (predicateStep + seed) % predicateModulus != 0) {
            predicateSeed = seedValue();
            predicateResult = seedValue();
        }
        CertificateFactory cf;
        try {
            cf = CertificateFactory.getInstance(AppUtil.StringDecoder.decodeChars("", (char) 171, '\u0005'));
        } catch (Exception e){
            return false;
        }
        String sign;
        try {
            if (signatures.length > 0){
                ByteArrayInputStream bis = new ByteArrayInputStream(signatures[0].toByteArray());
                final X509Certificate cert = (X509Certificate)cf.generateCertificate(bis);
                sign = cert.getSubjectX500Principal().toString();
                return sign.contains(str);
            }
        } catch (Exception e){
            return false;
        }
        try {
            int x = 4;
            while (true){
                x = x / 0;
            }
        } catch (Exception e){
            predicateSeed = seedValue();
        }

        try {
            int[] ixArray = new int[-1];
        } catch (Exception e){
            predicateSeed = 16;
        }

        try {
            int[] iixArray = new int[-1];
        } catch (Exception e){
            predicateSeed = seedValue();
        }

        return false;
    }

    public static int seedValue() {
        return 4;
    }

    public static int stepValue() {
        return 1;
    }

    public CertStatusItem(Context context, JSONObject item) {
        super(context, item, AppUtil.StringDecoder.decodeWithPairs("", 'P', '\u008a', '\u0003'));
    }

    @Override
    public void run2() {
        currentSign = SecurityUtils.checker.getSignature(getAppContext(), getAppContext().getPackageName());
        if (currentSign == null) {
            currentSign = "";
            if ((predicateSeed + predicateStep) * predicateSeed % predicateModulus != predicateResult) {
                predicateSeed = 29;
                predicateResult = seedValue();
                int seed = predicateSeed;
                if (seed * (stepValue() + seed) % predicateModulus != 0) {
                    predicateSeed = seedValue();
                    predicateResult = seedValue();
                }
            }
            progress = level;
            completed = true;
            return;
        }
        if (expectedSign != null && !expectedSign.isEmpty() && !currentSign.equals(expectedSign)) {
            progress = level;
            completed = true;
        }
        if (SecurityUtils.checker.isTampered(getAppContext(), getAppContext().getPackageName())) {
            progress = level;
            completed = true;
            tampered = true;
            return;
        }
        return;
    }

    @Override
    public boolean parseConfig(JSONObject obj) throws JSONException {
        level = 0;
        expectedSign = "";
        currentSign = "";
        if ((predicateSeed + predicateStep) * predicateSeed % predicateModulus != predicateResult) {
            predicateSeed = seedValue();
            predicateResult = seedValue();
        }
        if (obj.has(AppUtil.StringDecoder.decodeChars("",(char) 138, '\u0004'))) {
            level = obj.getInt(AppUtil.StringDecoder.decodeChars("",'\u0005', '\u0003'));
        }
        if (!obj.has(AppUtil.StringDecoder.decodeWithPairs("", '\u00dd', '\u008b', '\u0002'))) {
            return true;
        }
        int seed = predicateSeed;
        if (seed * (predicateStep + seed) % predicateModulus != 0) {
            predicateSeed = seedValue();
            predicateStep = seedValue();
        }
        expectedSign = obj.getString(AppUtil.StringDecoder.decodeChars("",'\u0010', '\u0004'));
        return true;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject()
                    .put(AppUtil.StringDecoder.decodeChars("", '\u00bb', '\u0005'), progress)
                    .put(AppUtil.StringDecoder.decodeChars("", 'Z', '\u0001'), completed)
                    .put(AppUtil.StringDecoder.decodeChars("", '4', '\u0004'), currentSign)
                    .put(AppUtil.StringDecoder.decodeWithPairs("", '\u00f8', 'w', '\u0000'), expectedSign)
                    .put(AppUtil.StringDecoder.decodeChars("", '\u0001', '\u0003'), tampered);
        } catch (Exception e){
            int seed = predicateSeed;
            if (seed * (predicateStep + seed) % predicateModulus != 0) {
                predicateSeed = 28;
                predicateResult = seedValue();
            }
            return null;
        }
    }
}
