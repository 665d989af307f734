/*
 * Typed ArrayList of global config items whose final Object overrides of size, contains, indexOf,
 * lastIndexOf and remove delegate to typed overloads, which in turn call the ArrayList versions.
 * An argument of any other type, null included, never reaches the list: contains and remove give
 * false and the index lookups give -1, even when the list holds a null element, because instanceof
 * fails for null.
 */
package au.com.norrafen.connect.sdk.identity.network.response;

import java.util.ArrayList;

/**
 * List of global config entries; the {@code Object} overloads only forward to the typed ones when
 * given a {@link GlobalConfigV2ApiResponse}.
 */
public final class GlobalConfigListV2ApiResponse extends ArrayList<GlobalConfigV2ApiResponse> {

    public int getSize() {
        return super.size();
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    public boolean contains(GlobalConfigV2ApiResponse o) {
        return super.contains(o);
    }

    @Override
    public final boolean contains(Object o) {
        if (o instanceof GlobalConfigV2ApiResponse) {
            return contains((GlobalConfigV2ApiResponse)o);
        }
        return false;
    }

    public int indexOf(GlobalConfigV2ApiResponse o) {
        return super.indexOf(o);
    }

    @Override
    public final int indexOf(Object o) {
        if (o instanceof GlobalConfigV2ApiResponse) {
            return indexOf((GlobalConfigV2ApiResponse)o);
        }
        return -1;
    }

    public int lastIndexOf(GlobalConfigV2ApiResponse o) {
        return super.lastIndexOf(o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o instanceof GlobalConfigV2ApiResponse) {
            return lastIndexOf((GlobalConfigV2ApiResponse)o);
        }
        return -1;
    }

    public boolean remove(GlobalConfigV2ApiResponse o) {
        return super.remove(o);
    }

    @Override
    public final boolean remove(Object o) {
        if (o instanceof GlobalConfigV2ApiResponse) {
            return remove((GlobalConfigV2ApiResponse)o);
        }
        return false;
    }

    /**
     * Named removeAt so the index removal cannot be confused with
     * remove(GlobalConfigV2ApiResponse); remove(int) below forwards here.
     */
    public GlobalConfigV2ApiResponse removeAt(int i) {
        return super.remove(i);
    }

    /**
     * By Java overload rules, remove(2) with an int literal picks this index overload, while
     * remove(Integer.valueOf(2)) reaches remove(Object) and returns false.
     */
    @Override
    public final GlobalConfigV2ApiResponse remove(int i) {
        return removeAt(i);
    }

}
