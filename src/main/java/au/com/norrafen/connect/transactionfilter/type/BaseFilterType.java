package au.com.norrafen.connect.transactionfilter.type;

import androidx.annotation.NonNull;

/**
 * Shared order and template handling for the filter types.
 */
public abstract class BaseFilterType implements FilterType {
    protected FilterType template;

    protected int order;

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public FilterType setOrder(final int order) {
        this.order = order;
        return this;
    }

    @Override
    public final FilterType setTemplate(final FilterType template) {
        // A template is kept only when its class has the same name as this one, which the
        // unchecked casts in subclasses rely on. Any other template is ignored and the previous
        // one stays.
        if (template != null) {
            if (this.getClass().getName().equals(template.getClass().getName())) {
                this.template = template;
            }
        } else {
            this.template = null;
        }

        return this;
    }

    @Override
    public final FilterType getTemplate() {
        return template;
    }

    @Override
    public abstract FilterType copy();

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Never throws here: it returns copy() rather than calling Object.clone.
        return copy();
    }

    public int compareOrder(@NonNull final FilterType another) {
        // Lower order sorts first. Filter values are ignored, so two filters with equal order
        // compare as 0 even when they are not equal.
        return getOrder() - another.getOrder();
    }

    /**
     * Compare to another FilterType by order
     *
     * @return a negative integer, zero, or a positive integer as this object
     *         is less than, equal to, or greater than the specified object.
     */
    @Override
    public int compareTo(@NonNull final FilterType another) {
        return compareOrder(another);
    }
}
