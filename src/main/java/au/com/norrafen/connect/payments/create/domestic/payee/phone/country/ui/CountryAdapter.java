/*
 * Feeds a RecyclerView with country rows. onCreateViewHolder inflates one row layout per holder,
 * and onBindViewHolder gives a CountryViewHolder the current search text and the item at that
 * position. It then attaches a click callback that turns the position the holder reports back into
 * a CountryItem for the registered CountrySelectListener. The list, search text and listener are
 * plain fields set from outside, and every bind and every click reads whatever they hold at that
 * moment.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.country.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.model.CountryItem;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryViewHolder> {

    private List<CountryItem> countries;
    private String searchText;
    private CountrySelectListener listener;

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_country_item, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        // A null list, a position past its end or a null entry leaves the holder showing whatever
        // it was last bound to.
        if (countries != null && (position < countries.size())) {
            final CountryItem country = countries.get(position);
            if (country != null) {
                // The search text is set before bind because bind reads it to build the
                // highlighted label.
                holder.setSearchText(searchText);
                holder.bind(country);
                holder.setListener(new CountryViewHolder.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (listener != null && countries != null && position >= 0
                                && position < countries.size()) {
                            // Looks up the tapped position in whatever list is current at click
                            // time; taps at an index that list no longer holds are ignored.
                            listener.onCountrySelected(countries.get(position));
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows exist until setCountries is called.
        return (countries != null) ? countries.size() : 0;
    }

    public void setCountries(final List<CountryItem> countries) {
        // Only the reference is replaced; later calls to getItemCount and later binds read the new
        // list.
        this.countries = countries;
    }

    public void setSearchText(final String search) {
        this.searchText = search;
    }

    public void setListener(CountrySelectListener listener) {
        this.listener = listener;
    }

    public interface CountrySelectListener {
        void onCountrySelected(final CountryItem country);
    }
}
