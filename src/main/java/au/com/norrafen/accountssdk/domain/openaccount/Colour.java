/*
 * Immutable, serializable colour option holding a colour code, a display name and an image URL
 * string, all set once in the constructor and returned as given.
 */
package au.com.norrafen.accountssdk.domain.openaccount;

import java.io.Serializable;

public class Colour implements Serializable {
    private final String colourCode;
    private final String name;
    private final String imageURL;

    public Colour(String colourCode, String name, String imageURL) {
        this.colourCode = colourCode;
        this.name = name;
        this.imageURL = imageURL;
    }

    public String getColourCode() {
        return colourCode;
    }

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }
}
