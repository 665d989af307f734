/*
 * Immutable, serializable title and description pair, fixed at construction; ProductInfo holds a
 * list of these.
 */
package au.com.norrafen.accountssdk.domain.openaccount;

import java.io.Serializable;

public class ImportantInformation implements Serializable {
    private final String title;
    private final String description;

    public ImportantInformation(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
