package com.f5.versafe.mobilesafe;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

public class EmulatorDetector {
    
    public static boolean isEmulator(Context context) {
        String product = Build.PRODUCT;
        boolean isEmulator = false;
        if (product != null) {
            if (product.equals(CipherUtil.decoder.decodeChars("", '\u00b4', '\0'))
                    || product.contains(CipherUtil.decoder.decodeChars("", '\u00db', '\u0001'))) {
                isEmulator = true;
            } else {
                if ((seedA + seedB) * seedA % twoC != getZero()) {
                    seedA = 61;
                    seedB = getFiftyNine();
                }
                isEmulator = product.contains(CipherUtil.decoder.decodeChars("", 'x', '\u0002'));
            }
        }
        String firstProperty = getSystemProperty(CipherUtil.decoder.decodeWithPairCipher("",'y','\u00ec','\u0001'));
        String secondProperty = getSystemProperty(CipherUtil.decoder.decodeWithPairCipher("", '\u0001', '\u00c3', '\u0002'));
        String thirdProperty = getSystemProperty(CipherUtil.decoder.decodeChars("", '\u00ea', '\u0003'));
        if((seedA + seedB) * seedA % twoC != getZero()){
            seedA = getFiftyNine();
            seedB = 19;
        }
        isEmulator |= CipherUtil.decoder.decodeWithPairCipher("", '\t', '\u00e6', '\0').equals(firstProperty);
        isEmulator |= (secondProperty != null && secondProperty.length() > 0);
        isEmulator |= CipherUtil.decoder.decodeWithPairCipher("", '\u00ab', '\u0087', '\0').equals(thirdProperty);
        return isEmulator;
    }

    public static int seedA = 20;
    public static int seedB = 1;
    public static int twoC = 2;
    public static int zeroD = 0;
    public static int getZero(){
        return 0;
    }
    public static int getFiftyNine(){
        return 59;
    }
    public static int getTwo(){
        return 2;
    }
    private static String getSystemProperty(String name) {
        try {
            Class clazz = Class.forName(CipherUtil.decoder.decodeChars("",
                    '\u00c0', '\u0001'));
            Method method = clazz.getMethod(CipherUtil.decoder.decodeChars("",'u','\u0002'), String.class);
            String ret = (String)method.invoke(null, name);
            return ret;
        } catch (Exception e) {
            return null;
        }
    }
}
