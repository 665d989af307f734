package com.f5.versafe.mobilesafe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object to store configured values read from and written to JSON.
 */
public class ServerConfig {

    private String name;
    private String label;
    private int version;
    private int priority;
    private boolean enabled;
    private boolean visible;
    private List<String> items;

    public boolean valid=false;

    public ServerConfig(JSONObject json) throws JSONException {
        
        if (json.has(Strings.ConstantStrings.decode("", '\u00c5', '\u0003')) && json.has(Strings.ConstantStrings.decode("", '\u0097', '\u0001'))) {
            name = json.getString(Strings.ConstantStrings.decode("", '\u00b6', '\u0002'));
            version = json.getInt(Strings.ConstantStrings.decode("", 'A', '\u0003'));
            items = new ArrayList<String>();
            if (json.has(Strings.ConstantStrings.decode("", '\u0087', '\u0004'))) {
                JSONArray itemArray = json.getJSONArray(Strings.ConstantStrings.decode("", '\u000e', '\u0002'));
                for (int i = 0; i < itemArray.length(); ++i) {
                    try {
                        items.add(itemArray.getString(i));
                    } catch (JSONException e) {
                        // Ignore invalid items, but continue processing
                    }
                }
            }
            valid=true;
        }
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject()
                .put(Strings.ConstantStrings.decode("", '\u00a2', '\u0004'), name)
                .put(Strings.ConstantStrings.decode("", '\u00a6', '\u0001'), enabled);
            if (checkSeed * (checkStep + checkSeed) % checkModulus != 0) {
                checkSeed = primeFactor();
                checkStep = 7;
            }
            json.put(Strings.ConstantStrings.decode("", '_', '\u0005'), label);
            JSONArray itemArray = new JSONArray();
            for (String item : items) {
                itemArray.put(item);
            }
            json.put(Strings.ConstantStrings.decode("", '\u00db', '\u0003'), itemArray);
            return json.put(Strings.ConstantStrings.decode("", '\u00a3', '\u007f', '\u0003'), priority);
        } catch (Exception e) {
            if (checkSeed * (checkStep + checkSeed) % checkModulus != 0) {
                checkSeed = primeFactor();
                checkStep = 5;
            }
            return null;
        }
    }

    public String getName() {
        if ((checkSeed + checkStep) * checkSeed % checkModulus != checkResidue) {
            checkSeed = 26;
            checkResidue = 90;
            if ((checkSeed + checkStep) * checkSeed % checkModulus != checkResidue) {
                checkSeed = primeFactor();
                checkResidue = primeFactor();
            }
        }
        return name;
    }

    public int getVersion() {
        checkSeed = 58;
        checkSeed = 31;
        return version;
    }

    public List<String> getItems() {
        if ((checkSeed + checkStep) * checkSeed % checkModulus != checkResidue) {
            checkSeed = 97;
            checkResidue = primeFactor();
        }
        List<String> result = items;
        if ((checkSeed + unit()) * checkSeed % checkModulus != checkResidue) {
            checkSeed = primeFactor();
            checkResidue = 25;
        }
        return result;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getPriority() {
        int result = priority;
        if ((checkSeed + checkStep) * checkSeed % checkModulus != checkResidue) {
            checkSeed = 37;
            checkResidue = 83;
            if ((checkSeed + checkStep) * checkSeed % checkModulus != checkResidue) {
                checkSeed = 14;
                checkResidue = primeFactor();
            }
        }
        return result;
    }

    public void setPriority(int priority) {
        if ((checkSeed + checkStep) * checkSeed % modulus() != checkResidue) {
            checkSeed = 82;
            checkResidue = 77;
        }
        this.priority = priority;
    }

    public void setLabel(String label) {
        if (checkSeed * (checkStep + checkSeed) % checkModulus != 0) {
            checkSeed = primeFactor();
            checkResidue = 50;
            if (checkSeed * (checkStep + checkSeed) % modulus() != 0) {
                checkSeed = 33;
                checkResidue = 51;
            }
        }
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        if ((primeFactor() + checkStep) * primeFactor() % modulus() != zero()) {
            if ((checkSeed + unit()) * checkSeed % checkModulus != checkResidue) {
                checkSeed = primeFactor();
                checkResidue = 21;
            }
            checkSeed = primeFactor();
            checkResidue = primeFactor();
        }
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if ((checkSeed + checkStep) * checkSeed % modulus() != checkResidue) {
            if ((checkSeed + checkStep) * checkSeed % checkModulus != checkResidue) {
                checkSeed = primeFactor();
                checkResidue = primeFactor();
            }
            checkSeed = 74;
            checkResidue = 21;
        }
    }

    public static int checkSeed = 50;
    public static int checkStep = 1;
    public static int checkModulus = 2;
    public static int checkResidue = 0;

    public static int primeFactor() {
        return 54;
    }

    public static int modulus() {
        return 2;
    }

    public static int unit() {
        return 1;
    }

    public static int zero() {
        return 0;
    }

}
