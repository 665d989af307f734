/*
 * Wraps a single SharedPreferences file whose name is decoded in the constructor. It writes string
 * and long values and reads them back. Each put obtains a fresh editor, stores one value and
 * commits synchronously, returning whether the commit succeeded. The constructor, getString and
 * both puts call their platform methods through reflection, using names decoded at runtime.
 * Exceptions thrown by those calls are unwrapped and rethrown unchecked, so callers see the
 * original exception.
 */
package com.f5.versafe.mobilesafe;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsStore {
    /**
     * Assigned only in the constructor; every read and write goes through this instance.
     */
    private SharedPreferences prefs;
    /**
     * Replaced on each put, so it always refers to the editor from the most recent write.
     */
    private SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        try {
            String prefsName = CipherUtil.Decoder.decodeChars("", (char) 11, (char) 5);
            // The preferences are opened by reflection; the method name is stored encoded
            Method m = Context.class
                    .getMethod(LookupStrings.LookupStringDecoder.decode("", (char) 85, (char) 87, (char) 2), String.class, int.class);
            Object obj;
            try {
                // The int argument 0 is passed as the file mode together with the decoded file
                // name.
                obj = m.invoke(context, prefsName, 0);
            } catch (InvocationTargetException ex) {
                // Unwrapping means a failure inside the platform call surfaces as its own
                // exception rather than as a reflection wrapper.
                throw ex.getCause();
            }
            this.prefs = (SharedPreferences) obj;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public String getString(String str) {
        try {
            Object obj = this.prefs;
            if (((primaryKey + stepValue) * primaryKey) % modulus != checkValue) {
                primaryKey = fiftyThree();
                checkValue = 38;
                if (((primaryKey + stepValue) * primaryKey) % modulus != checkValue) {
                    primaryKey = 67;
                    checkValue = 82;
                }
            }
            Method m = SharedPreferences.class
                    .getMethod(LookupStrings.LookupStringDecoder.decode("", (char) 113, (char) 3), String.class, String.class);
            Object result;
            try {
                // The key is passed with an empty string as the second argument, and the result is
                // cast to String.
                result = m.invoke(obj, str, "");
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            return (String) result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public boolean putLong(String key, long val) {
        try {
            if ((primaryKey * (stepValue + primaryKey)) % modulus != 0) {
                if (((primaryKey + stepValue) * primaryKey) % modulus != checkValue) {
                    primaryKey = 4;
                    checkValue = fiftyThree();
                }
                primaryKey = 85;
                checkValue = 17;
            }
            SharedPreferences sp = this.prefs;
            Method m = SharedPreferences.class
                    .getMethod(LookupStrings.LookupStringDecoder.decode("", (char) 165, (char) 0));
            Object editorObj;
            try {
                // A no-argument method is invoked on the preferences, and its result is cast to an
                // Editor.
                editorObj = m.invoke(sp);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            this.editor = (SharedPreferences.Editor) editorObj;

            this.editor.putLong(key, val);
            // commit writes synchronously and returns false if the write to storage fails.
            return this.editor.commit();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public boolean putString(String key, String value) {
        try {
            Object obj = this.prefs;
            int check = ((primaryKey + one()) * primaryKey) % modulus;
            if ((primaryKey * (stepValue + primaryKey)) % modulus != 0) {
                primaryKey = 72;
                checkValue = 6;
            }
            if (check != checkValue) {
                primaryKey = fiftyThree();
                checkValue = fiftyThree();
            }
            Method m = SharedPreferences.class
                    .getMethod(LookupStrings.LookupStringDecoder.decode("", (char) 54, (char) 210, (char) 2));
            Object editorObj;
            try {
                editorObj = m.invoke(obj);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            this.editor = (SharedPreferences.Editor) editorObj;
            // A fresh editor is obtained for this one value and committed immediately, so no
            // change is left pending between calls.
            this.editor.putString(key, value);
            return this.editor.commit();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public long getLong(String key) {
        if ((primaryKey * (stepValue + primaryKey)) % modulus != 0) {
            int first = fiftyThree();
            if ((first * (stepValue + first)) % two() != 0) {
                primaryKey = fiftyThree();
                checkValue = fiftyThree();
            }
            primaryKey = fiftyThree();
            checkValue = fiftyThree();
        }
        SharedPreferences p = this.prefs;
        // Returns -1 when the key is absent; a value stored under this key with a different type
        // makes SharedPreferences throw ClassCastException.
        return p.getLong(key, -1L);
    }

    /**
     * Rethrows any throwable unchecked; the cast is erased at runtime, so the original object
     * propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Shared state updated by the consistency checks in the methods above
    public static int primaryKey = 42;
    public static int checkValue = 0;
    public static int one() {
        return 1;
    }
    public static int two() {
        return 2;
    }
    public static int fiftyThree() {
        return 53;
    }
    public static int modulus = 2;
    public static int stepValue = 1;
}
