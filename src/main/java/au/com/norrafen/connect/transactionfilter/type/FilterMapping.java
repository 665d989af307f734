/*
 * Links each filter mapping id to the fragment class that edits that filter, so the value from a
 * FilterType's getMappingId can be turned into a screen to show.
 */
package au.com.norrafen.connect.transactionfilter.type;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import au.com.norrafen.connect.transactionfilter.amount.impl.FilterAmountIntervalFragment;
import au.com.norrafen.connect.transactionfilter.date.impl.FilterDateIntervalFragment;
import au.com.norrafen.connect.transactionfilter.type.impl.FilterTransactionTypeFragment;

/**
 * This class maps the Filter Type Id to its Fragment class
 */

public enum FilterMapping {
    MAPPING_FRAGMENT_DATE(1, FilterDateIntervalFragment.class),
    MAPPING_FRAGMENT_TRANSACTION_TYPE(4, FilterTransactionTypeFragment.class),
    MAPPING_FRAGMENT_AMOUNT(2, FilterAmountIntervalFragment.class);

    /**
     * Only fragmentForId reads these ids; the declaration order does not follow them.
     */
    public final int mappingId;
    public final Class<? extends Fragment> fragmentClass;

    FilterMapping(final int mappingId, final Class<? extends Fragment> fragmentClass) {
        this.mappingId = mappingId;
        this.fragmentClass = fragmentClass;
    }

    @Nullable
    public static Class<? extends Fragment> fragmentForId(final int id) {
        // A linear scan in declaration order that returns the first entry with that id, or null
        // for an id with no entry, such as 3.
        for (final FilterMapping mapping : FilterMapping.values()) {
            if (mapping.mappingId == id) {
                return mapping.fragmentClass;
            }
        }

        return null;
    }
}
