package com.f5.versafe.mobilesafe;

import android.content.Context;

import com.f5.versafe.mobilesafe.Ciphers.CipherUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceInfo {
    public String checksum;
    public int enabledFlag;
    public String md5;
    public String name;
    public String packageName;
    public boolean parsedFromJson = false;
    public String sha1;
    public String sha256;
    public String tag;
    public int versionCode;

    public ServiceInfo(String serviceName, String packageName, int versionCode, int enabledFlag) {
        this.name = serviceName;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.enabledFlag = enabledFlag;
    }

    public ServiceInfo(JSONObject obj) throws JSONException {
        this.parsedFromJson = false;
        if (obj.has(CipherUtil.decodeChars("", '#', '\u0001')) && obj.has(CipherUtil.decodeChars("", '6', '\u0004')) && obj.has(CipherUtil.decodeChars("", 'Q', '\u0004'))) {
            this.name = obj.getString(CipherUtil.decodeChars("", '\u0083', '\u0003'));
            this.packageName = obj.getString(CipherUtil.decodeChars("", '^', '\u0003'));
            this.versionCode = obj.getInt(CipherUtil.decodeChars("", '6', '\u0005'));
            this.enabledFlag = 0;
            this.parsedFromJson = true;
        }
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().put(CipherUtil.decodeWithPairs("", '\u00a9', '\u00d3', '\u0003'), this.name).put(CipherUtil.decodeChars("", 'x', '\0'), this.packageName).put(CipherUtil.decodeWithPairs("", 'N', 'Y', '\0'), true).put(CipherUtil.decodeWithPairs("", '\u0090', '\u000f', '\u0001'), this.versionCode).put(CipherUtil.decodeChars("", '8', '\u0005'), this.enabledFlag).put(CipherUtil.decodeChars("", '\u00e6', '\u0003'), this.sha1).put(CipherUtil.decodeWithPairs("", '`', '\u00da', '\u0003'), this.md5).put(CipherUtil.decodeChars("", '\u00fb', '\u0001'), this.sha256).put(CipherUtil.decodeWithPairs("", '\u00ed', '\u00c0', '\0'), this.checksum).put(CipherUtil.decodeWithPairs("", '\u0018', '\u00f8', '\u0001'), this.tag);
        } catch (Exception e) {
            return null;
        }
    }

    public void resolveHashes(Context context) {
        this.sha1 = SecurityUtils.verifier.sha1Of(context, this.packageName);
        this.md5 = SecurityUtils.verifier.md5Of(context, this.packageName);
        this.sha256 = SecurityUtils.verifier.sha256Of(context, this.packageName);
    }

    @Override
    public String toString() {
        return new StringBuilder().append(CipherUtil.decodeWithPairs("", '\u00d9', '\t', '\u0001')).append(this.name).append(CipherUtil.decodeWithPairs("", '|', '\u00e0', '\u0001')).append(this.packageName).append(CipherUtil.decodeWithPairs("", '\u00cb', '\u00eb', '\0')).append(this.versionCode).append(CipherUtil.decodeChars("", '\u00c0', '\0')).append(this.enabledFlag).append(CipherUtil.decodeChars("", '\u0092', '\u0002')).toString();
    }

    public static int counter, remainder, step, divisor;
    static {
        counter = 69;
        remainder = 0;
        step = 1;
        divisor = 2;
    }
    public static int getSeedA() {
        return 97;
    }
    public static int getSeedB() {
        return 1;
    }
}
