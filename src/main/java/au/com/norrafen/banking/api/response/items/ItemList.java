/*
 * Holds an array of Item models in its public items field.
 */
package au.com.norrafen.banking.api.response.items;

import au.com.norrafen.banking.api.model.item.Item;

public class ItemList {
    public Item[] items;
}
