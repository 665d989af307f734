/*
 * Serializable wrapper for one public text string, which toString returns unchanged.
 */
package au.com.norrafen.account.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class TextValue implements Serializable {

    @NonNull
    public String text;

    @Override
    public String toString() {
        return text;
    }
}
