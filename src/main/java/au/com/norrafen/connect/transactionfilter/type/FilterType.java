package au.com.norrafen.connect.transactionfilter.type;

/**
 * To indicate a filter cast it can duplicate all its value of a new instance
 * Has a order
 */

public interface FilterType extends Comparable<FilterType> {
    int getOrder();

    /**
     * Returns this so the call can be chained, as copy() does.
     */
    FilterType setOrder(int order);

    /**
     * Set a template for initilize the filter, might not be usse depend on the implementation
     * @param filter template
     * @return this object
     */
    FilterType setTemplate(FilterType filter);

    /**
     * Get a template for initilize the filter, null indicate the current object have no template
     * @return template or NULL
     */
    FilterType getTemplate();

    /**
     * The shown implementations return a new instance with the same values and order but no
     * template.
     */
    FilterType copy();

    /**
     * Whether the filter equals its template, or its defaults when there is no template
     * @return true = is unchanged
     */
    boolean isUnchanged();

    /**
     * Restores the template's values, or the defaults when there is no template.
     */
    void reset();

    FilterLabels getLabels();

    /**
     * return id it mapping
     * @return Id
     */
    int getMappingId();
}
