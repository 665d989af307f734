/*
 * Filters lists of Property items by comparing one named property with a fixed value. matchesAnd
 * narrows the list through each criterion in turn. matchesOr keeps any item that at least one
 * criterion accepts. The two constants serve as neutral receivers for building such combinations.
 */
package au.com.norrafen.identitysdk.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class FilterCriterion<T extends Property> {
    /**
     * Has no property, so it accepts every item; for example, AND_PASS.matchesAnd(props, f) gives
     * the same result as f.matches(props).
     */
    public static final FilterCriterion AND_PASS = new FilterCriterion(true) {
        @Override
        public List matchesOr(@NonNull List props, FilterCriterion... filters) {
            return props;
        }
    };
    /**
     * Rejects every item, so OR_PASS.matchesOr(props, f) keeps only what f accepts.
     */
    public static final FilterCriterion OR_PASS = new FilterCriterion(false) {
        @Override
        public List matchesAnd(@NonNull List props, FilterCriterion... filters) {
            return props;
        }
    };

    @Property.Identifier
    public final String mProperty;
    public final String mValue;
    private final boolean passDefault;

    private FilterCriterion(boolean passDefault) {
        mProperty = null;
        mValue = null;
        this.passDefault = passDefault;
    }

    public FilterCriterion(@NonNull @Property.Identifier String property, @NonNull String value) {
        mProperty = property;
        mValue = value;
        passDefault = false;
    }

    public boolean matches(T property) {
        // A criterion without a property or value returns passDefault; otherwise the item's value
        // must equal mValue exactly.
        return (mProperty == null || mValue == null) ? passDefault : property.getProperty(mProperty).equals(mValue);
    }

    public List<T> matches(@NonNull List<T> props) {
        List<T> list = new ArrayList<>();
        for (T prop : props) {
            if (matches(prop)) {
                list.add(prop);
            }
        }
        return list;
    }

    public List<T> matchesAnd(@NonNull List<T> props, FilterCriterion... filters) {
        for (FilterCriterion filter : collectCriteria(filters)) {
            props = filter.matches(props);
        }
        return props;
    }

    public List<T> matchesOr(@NonNull List<T> props, FilterCriterion... filters) {
        List<FilterCriterion> filter = collectCriteria(filters);
        List<T> list = new ArrayList<>();
        // The labelled continue adds each item at most once and keeps the input order.
        nextProp:
        for (T prop : props) {
            for (FilterCriterion f : filter) {
                if (f.matches(prop)) {
                    list.add(prop);
                    continue nextProp;
                }
            }
        }
        return list;
    }

    private List<FilterCriterion> collectCriteria(FilterCriterion... filters) {
        List<FilterCriterion> filter = new ArrayList<>();
        // The receiver is applied first, then the vararg criteria in the order given.
        filter.add(this);
        for (FilterCriterion f : filters) {
            filter.add(f);
        }
        return filter;
    }
}
