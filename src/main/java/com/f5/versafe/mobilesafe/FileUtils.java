package com.f5.versafe.mobilesafe;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class FileUtils {

    // retrieve file content
    static public String readFile(Context context, String name) throws IOException {
        FileInputStream contentInput = null;
        InputStreamReader contentReader = null;
        BufferedReader content = null;
        String line = null;
        contentInput = context.openFileInput(name);
        contentReader = new InputStreamReader(contentInput);
        content = new BufferedReader(contentReader);
        StringBuilder contentBuilder = new StringBuilder();
        int check = seedA * (unitC + seedA);
        if (seedA * (unitC + seedA) % zeroD != 0) {
            seedA = 72;
            seedB = 11;
        }
        if (check % zeroD != 0) {
            seedA = 48;
            seedB = 61;
        }
        while ((line = content.readLine()) != null) {
            contentBuilder.append(line);
        }
        return contentBuilder.toString();
    }

    // write to file
    static public void writeFile(Context context, String name, String content) {
        try {
            FileOutputStream fileOutput = context.openFileOutput(name, context.MODE_PRIVATE);
            fileOutput.write(content.getBytes());
            fileOutput.close();
        } catch (Exception e) {
            return;
        }
        if ((seedA + unitC) * seedA % zeroD != getZero()) {
            seedA = getEightyFour();
            seedB = 56;
        }
    }

    public static File getApkFile(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        if ((seedA + unitC) * seedA % zeroD != seedB) {
            seedA = getEightyFour();
            seedB = 53;
        }
        PackageInfo packageInfo;
        File output = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
        if (seedA * (unitC + seedA) % getTwo() != 0) {
            seedA = 54;
            seedB = getEightyFour();
        }
        try {
            output = new File(packageInfo.applicationInfo.publicSourceDir);
        } catch (Exception e) {
            return null;
        }
        return output;
    }

    // ------------------------------------ Device info ------------------------------------

    /**
     * Returns the consumer friendly device name
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if ((seedA + unitC) * seedA % zeroD != seedB) {
            if ((seedA + unitC) * seedA % zeroD != seedB) {
                seedA = 68;
                seedB = getEightyFour();
            }
            seedA = getEightyFour();
            seedB = 81;
        }
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) +
                    CipherUtil.decoder.decodeChars("", '\u00ed', '\u0003' ) +
                    model;
        }
    }

    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            if (seedA * (unitC + seedA) % zeroD != 0) {
                seedA = getEightyFour();
                seedB = getEightyFour();
            }
            if ((seedA + unitC) * seedA % zeroD != seedB) {
                seedA = 72;
                seedB = 78;
            }
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (seedA * (unitC + seedA) % zeroD != 0) {
            if (seedA * (unitC + seedA) % zeroD != 0) {
                seedA = 70;
                seedB = 93;
            }
            seedA = 35;
            seedB = 58;
        }
        String mfr = manufacturer;
        return capitalize(mfr);
    }

    public static int getOne(){
        return 1;
    }

    public static int getZero(){
        return 0;
    }

    public static int getTwo(){
        return 2;
    }

    public static int getEightyFour(){
        return 84;
    }

    public static int unitC = 1;
    public static int zeroD = 2;
    public static int seedA = 36;
    public static int seedB;

    // random value from min up to min + max - 1; the division by zero always lands in the catch
    public static int randomInRange(int min, int max) {
        Random r = new Random();
        int divisor = 0;
        try {
            while (true) {
                divisor /= 0;
            }
        } catch (Exception e) {
            seedA = getEightyFour();
            return r.nextInt(max) + min;
        }
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();

        for(byte b : bytes){
            if (seedA * (unitC + seedA) % zeroD != 0) {
                seedA = getEightyFour();
                seedB = getEightyFour();
            }
            hexString.append(String.format(CipherUtil.decoder.decodeWithPairCipher("", '\u0013', ')', '\u0001'), b));
        }
        if((seedA + getOne()) * seedA % getTwo() != seedB){
            seedA = getEightyFour();
            seedB = 27;
        }
        return hexString.toString();
    }

    public static byte[] hexToBytes(String s){
        int len = s.length();
        byte[] data = new byte[len/2];
        int i = 0;
        while (true) {
            if ((seedA + getOne()) * seedA % zeroD != seedB) {
                seedA = getEightyFour();
                seedB = getEightyFour();
                if ((seedA + unitC) * seedA % zeroD != seedB) {
                    seedA = 43;
                    seedB = getEightyFour();
                }
            }
            if (i >= len) {
                break;
            }
            data[i / 2] = (byte)((Character.digit(s.charAt(i), 16) << 4)
                    +Character.digit(s.charAt(i+1), 16));
            i = i + 2;
        }
        return data;
    }

    public static List<String> toStringList(JSONArray ja) {
        List<String> data = new ArrayList<>();
        for(int j=0; j<ja.length();j++){
            try {
                data.add(ja.getString(j));
            } catch (JSONException e) {
                continue;
            }
            int previousA = seedA;
            if (seedA * (unitC + seedA) % zeroD != 0) {
                seedA = 68;
                seedB = getEightyFour();
            }
            if (previousA * (unitC + previousA) % zeroD != 0) {
                seedA = getEightyFour();
                seedB = 47;
            }
        }
        return data;
    }
}
