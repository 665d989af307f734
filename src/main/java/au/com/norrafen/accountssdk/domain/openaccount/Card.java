/*
 * Immutable, serializable card offering: name, description, its CardFees and the list of available
 * Colour entries.
 */
package au.com.norrafen.accountssdk.domain.openaccount;

import java.io.Serializable;
import java.util.List;

public class Card implements Serializable {
    private final String name;
    private final String description;
    private final CardFees fees;
    private final List<Colour> colours;

    public Card(String name, String description, CardFees fees, List<Colour> colours) {
        this.name = name;
        this.description = description;
        this.fees = fees;
        // Stores the colours list reference as given; serialization needs the list passed in to be
        // a serializable implementation.
        this.colours = colours;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public CardFees getFees() {
        return fees;
    }

    public List<Colour> getColours() {
        return colours;
    }
}
