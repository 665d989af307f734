/*
 * Person gender codes, with a text parser matching constant names.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import au.com.norrafen.coreSdk.util.TextUtils;

/**
 * Gender for a Person.
 */
public enum PersonGender { FEM, MAL, OTH, UDC;

    /**
     * Returns null when TextUtils.isNotBlank rejects the text; "fem" gives FEM, while a full word
     * such as "female" throws IllegalArgumentException.
     */
    public static PersonGender parse(String personGender) {
        if (TextUtils.isNotBlank(personGender)) {
            //noinspection ConstantConditions
            for (PersonGender n : PersonGender.values()) {
                if (personGender.equalsIgnoreCase(n.name())) {
                    return n;
                }
            }
            throw new IllegalArgumentException("Cannot parse '" + personGender + "' as PersonGender");
        } else {
            return null;
        }
    }

}
