package au.com.norrafen.banking.api.model.item;

/**
 * One entry of an item list.
 */
public class Item {
}
