/*
 * Keeps a bitmask of which transaction filters are shown and a map from each set bit to its
 * filter. applyFlags keeps the two in step: a newly set bit gets a filter instance created by
 * reflection, and a cleared bit drops its filter. countActive counts filters that differ from
 * their starting state, and resetFilters restores them. copy builds an independent set whose
 * filters keep their templates.
 */
package au.com.norrafen.connect.transactionfilter.type;

import support.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterSet {

    /**
     * Bit 0x0001 is date, 0x0002 amount and 0x0004 transaction type, per FilterFlag.
     */
    private int flags = 0;
    /**
     * applyFlags stores each filter under its single-bit flag value, e.g. the amount filter under
     * key 2.
     */
    private Map<Integer, FilterType> filters = new HashMap<>();

    /**
     * Returns copy(), which throws no CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public FilterSet() {}

    /**
     * Uses the given map as is and does not call applyFlags; copy relies on this to fill the map
     * after construction.
     */
    public FilterSet(int flags, Map<Integer, FilterType> filters) {
        this();
        this.flags = flags;
        this.filters = filters;
    }

    /**
     * Example: flags 0x0001, then enableFlag(0x0002), gives 0x0003, and applyFlags adds an
     * AmountFilterType under key 2 while the existing date filter keeps its state. Passing 0x0007
     * sets all three bits.
     */
    public void enableFlag(int flag) {
        this.flags |= flag;
        applyFlags();
    }

    public void disableFlag(int flag) {
        this.flags &= ~flag;
        applyFlags();
    }

    /**
     * Walks only the three single-bit flags and keeps existing filters for set bits. A failed
     * instantiation is logged and its bit cleared through disableFlag, which runs this pass again.
     */
    public void applyFlags() {
        for (int flag : FilterFlag.allFlags()) {
            if (isFlagSet(flag)) {
                if (!filters.containsKey(flag)) {
                    try {
                        FilterFlag filterFlag = FilterFlag.fromFlag(flag);
                        Class klass = filterFlag.filterClass;
                        if (klass != null) {
                            FilterType filter = (FilterType) klass.newInstance();
                            filters.put(flag, filter);
                        }
                    } catch (Exception e) {
                        Logger.error(e, e.getLocalizedMessage());
                        disableFlag(flag);
                    }
                }
            } else {
                filters.remove(flag);
            }
        }
    }

    /**
     * A filter counts as active when isUnchanged is false; e.g. a changed date filter plus an
     * untouched amount filter gives 1.
     */
    public int countActive() {
        int activeCount = 0;

        for (int flag : filters.keySet()) {
            if (!filters.get(flag).isUnchanged()) {
                activeCount++;
            }
        }
        return activeCount;
    }

    public boolean isFlagSet(int flag) {
        return (flag & flags) != 0;
    }

    /**
     * Each copied filter is given the original's template, because FilterType.copy implementations
     * such as TransactionTypeFilter's do not carry it over, and isUnchanged and reset depend on
     * it.
     */
    public FilterSet copy() {
        Map<Integer, FilterType> filtersCopy = new HashMap<>();
        FilterSet copy = new FilterSet(flags, filtersCopy);

        for (Integer key : filters.keySet()) {
            FilterType filter = filters.get(key);
            filtersCopy.put(key, filter.copy());
            filtersCopy.get(key).setTemplate(filter.getTemplate());
        }
        return copy;
    }

    public FilterType getFilter(int key) {
        return filters.get(key);
    }

    /**
     * Returns a new list whose order is whatever the HashMap key iteration yields.
     */
    public List<FilterType> getFilters() {
        List<FilterType> list = new ArrayList<>();
        for (Integer key : filters.keySet()) {
            list.add(filters.get(key));
        }
        return list;
    }

    public void resetFilters() {
        for (int key : filters.keySet()) {
            FilterType filter = filters.get(key);
            filter.reset();
        }
    }

    /**
     * Flags selecting the shown filters, each with the filter class it creates.
     */
    private static enum FilterFlag {
        FLAG_SHOW_DATE(0x0001, DateFilterType.class),
        FLAG_SHOW_AMOUNT(0x0002, AmountFilterType.class),
        FLAG_SHOW_TRANSACTION_TYPE(0x0004, TransactionTypeFilter.class),
        /**
         * Has no filter class and is left out of allFlags, so applyFlags never creates a filter
         * for it.
         */
        FLAG_SHOW_ALL(0x0007, null);

        public final int flag;
        public final Class filterClass;

        FilterFlag(int flag, Class filterClass) {
            this.flag = flag;
            this.filterClass = filterClass;
        }

        /**
         * Returns null for a value matching no constant, e.g. 0x0003; applyFlags passes only
         * values from allFlags, which always match.
         */
        public static FilterFlag fromFlag(int flag) {
            for (FilterFlag filterFlag : FilterFlag.values()) {
                if (filterFlag.flag == flag) {
                    return filterFlag;
                }
            }
            return null;
        }

        public static int[] allFlags() {
            return new int[]{
                    FLAG_SHOW_DATE.flag,
                    FLAG_SHOW_AMOUNT.flag,
                    FLAG_SHOW_TRANSACTION_TYPE.flag
            };
        }
    }
}
