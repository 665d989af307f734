/*
 * Immutable, serializable group of cards linked to a product, with description and
 * selectedDescription texts kept side by side.
 */
package au.com.norrafen.accountssdk.domain.openaccount;

import java.io.Serializable;
import java.util.List;

public class LinkedProducts implements Serializable {
    private final String description;
    private final String selectedDescription;
    private final List<Card> cards;

    public LinkedProducts(String description, String selectedDescription, List<Card> cards) {
        this.description = description;
        this.selectedDescription = selectedDescription;
        // The cards list is stored as passed, not copied.
        this.cards = cards;
    }

    public String getDescription() {
        return description;
    }

    public String getSelectedDescription() {
        return selectedDescription;
    }

    public List<Card> getCards() {
        return cards;
    }
}
