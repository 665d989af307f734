package com.f5.versafe.mobilesafe;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.f5.versafe.mobilesafe.Ciphers.CipherUtil;
import com.f5.versafe.mobilesafe.Modes.LoadMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {
    private final Context context;
    private final Map<String, BaseTask> entries;
    private final LoadMode mode;
    public int version;
    public Map<String, List<String>> permissionGroups;
    private final String configJson;

    public ConfigLoader(Context context, String configJson, Map<String, BaseTask> entries, LoadMode mode) {
        this.context = context;
        this.configJson = configJson;
        this.entries = entries;
        this.mode = mode;
    }

    private int parseVersion(JSONObject json) throws JSONException {
        return json.has(CipherUtil.decodeWithPairs("", '\u00e1', '\\', '\u0001')) ? json.getInt(CipherUtil.decodeWithPairs("", '\u0002', ']', '\u0002')) : 0;
    }

    private Map<String, List<String>> parsePermissions(JSONObject obj) {
        try {
            if (obj.has(CipherUtil.decodeChars("", '+', '\u0001')) && !obj.getBoolean(CipherUtil.decodeChars("", 'k', '\u0002'))) {
                return null;
            }
            if (!obj.has(CipherUtil.decodeChars("", '\u0013', '\u0002'))) {
                return null;
            }
            return parseGroups(obj.getJSONArray(CipherUtil.decodeChars("", 'X', '\0')));
        } catch (JSONException e) {
            return null;
        }
    }

    private Map<String, List<String>> parseGroups(JSONArray jsonArray) {
        int i = 0;
        if (jsonArray.length() <= 0) {
            return null;
        }
        Map<String, List<String>> map = new HashMap<>();
        while (i < jsonArray.length()) {
            try {
                JSONObject rec = jsonArray.getJSONObject(i);
                if (rec.has(CipherUtil.decodeWithPairs("", '\u00aa', '\\', '\u0003'))) {
                    if (rec.has(CipherUtil.decodeWithPairs("", '\u00b0', 'b', '\u0002'))) {
                        String recId = rec.getString(CipherUtil.decodeChars("", '\u00e0', '\u0002'));
                        List<String> permissions = FileUtils.toStringList(rec.getJSONArray(CipherUtil.decodeWithPairs("", '\u0003', '\u00c1', '\0')));
                        map.put(recId, permissions);
                    }
                }
            } catch (JSONException e) {
                // a malformed entry is skipped
            }
            i++;
        }
        return map;
    }

    private boolean shouldSkip(BaseTask task, String moduleName) {
        if (task == null || !task.parsedOk) {
            return true;
        }
        return false;
    }

    public boolean load() {
        BaseTask task;
        try {
            JSONObject jsonObject = new JSONObject(this.configJson);
            int i = 0;
            while (i < jsonObject.names().length()) {
                String moduleName = jsonObject.names().getString(i);
                JSONObject moduleObject = jsonObject.getJSONObject(moduleName);
                if (moduleName.equals(CipherUtil.decodeWithPairs("", '5', '\u0087', '\0'))) {
                    this.version = parseVersion(moduleObject);
                } else if (moduleName.equals(CipherUtil.decodeChars("", '\u0096', '\u0003'))) {
                    this.permissionGroups = parsePermissions(moduleObject);
                } else {
                    if (this.mode == LoadMode.SETTINGS_ONLY) {
                        // no modules are loaded in this mode
                    } else if (!(moduleName.equals(CipherUtil.decodeWithPairs("", '\u001d', '\u00fe', '\0')) || moduleName.equals(CipherUtil.decodeChars("", '\u00b3', '\0'))) || (this.mode != LoadMode.RESTRICTED && this.mode != LoadMode.LIMITED)) {
                        if (!moduleObject.has(CipherUtil.decodeChars("", ';', '\0')) || moduleObject.getBoolean(CipherUtil.decodeWithPairs("", '\u00e0', '\u00e1', '\u0001'))) {
                            if (moduleName.equals(CipherUtil.decodeWithPairs("", '\u00cd', '\u00b7', '\0'))) {
                                GroupTask gt = new GroupTask(this.context, moduleObject);
                                if (!shouldSkip(gt, moduleName)) {
                                    GroupTask gtEx = null;
                                    Map<String, BaseTask> map;
                                    String str;
                                    if (this.mode == LoadMode.ENCRYPTED) {
                                        gtEx = new EncryptedGroupTask(gt);
                                        map = this.entries;
                                        str = gtEx.moduleName;
                                    } else {
                                        this.entries.put(moduleName, gt);
                                        gtEx = new WrappedGroupTask(gt);
                                        map = this.entries;
                                        str = gtEx.moduleName;
                                    }
                                    map.put(str, gtEx);
                                }
                            } else {
                                task = null;
                                // the hash is compared first, as in a string switch
                                int hashCode = moduleName.hashCode();
                                if (hashCode == 111072186 && moduleName.equals(CipherUtil.decodeChars("", '\u00b6', '\u0003'))) {
                                    task = new ResolveChecker(this.context, moduleObject);
                                } else if (hashCode == 3583187 && moduleName.equals(CipherUtil.decodeChars("", '\u00dd', '\u0005'))) {
                                    task = new CertStatusItem(this.context, moduleObject);
                                } else if (hashCode == 3592450 && moduleName.equals(CipherUtil.decodeChars("", 'U', '\u0003'))) {
                                    task = new GroupTask(this.context, moduleObject);
                                } else if (hashCode == 3598459 && moduleName.equals(CipherUtil.decodeChars("", '\u00bf', '\u0001'))) {
                                    task = new CertificateChecker(this.context, moduleObject);
                                }
                                if (!shouldSkip(task, moduleName)) {
                                    this.entries.put(task.moduleName, task);
                                }
                            }
                        }
                    }
                }
                i++;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static int getSeedA() {
        return 89;
    }

    public static int getConstantOne() {
        return 1;
    }
    public static int getConstantTwo() {
        return 2;
    }

    public static int counter, step, divisor, remainder;
    static {
        counter = 3;
        step = 1;
        divisor = 2;
        remainder = 0;
    }
}
