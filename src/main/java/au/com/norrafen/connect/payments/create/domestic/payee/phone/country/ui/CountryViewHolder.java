/*
 * Draws one country row and reports taps on it. bind builds a label whose part after the country
 * name is grey and whose matches of the search text are highlighted, puts it in the bound text
 * view, and wires a click handler that passes the holder's current adapter position to the
 * ItemClickListener. The search text must be set before bind, while the listener is read only when
 * a tap happens.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.country.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.common.util.SearchHighlighter;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.model.CountryItem;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.i;

class CountryViewHolder extends RecyclerView.ViewHolder {

    @BindColor(R.color.red) int mRedColor;
    @BindView(R.id.country_info) NabTextView mCountryInfoTv;
    private String searchText;
    private ItemClickListener listener;

    CountryViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    void bind(final CountryItem countryItem) {
        // The name must be no longer than the label, because the grey span runs from the name's
        // length to the label's end. With a 15-character label and a 9-character name, characters
        // 9 to 14 turn grey.
        final Spannable spannable = new SpannableString(countryItem.getLabel());
        // Grey out everything after the country name
        spannable.setSpan(
                new ForegroundColorSpan(Color.GRAY),
                countryItem.getName().length(),
                spannable.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        final SpannableString spannableString = new SpannableString(
                SearchHighlighter.highlightSpannable(
                        itemView.getContext(),
                        searchText,
                        spannable
                )
        );
        mCountryInfoTv.setText(spannableString);

        i.a(this.mCountryInfoTv, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (listener != null) {
                    // getAdapterPosition returns -1 when the holder is no longer tied to an item,
                    // and the adapter's callback ignores that value.
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    void setSearchText(final String searchText) {
        // Null is stored as an empty string, so bind never passes null to the highlighter.
        if (searchText == null) {
            this.searchText = "";
        } else {
            this.searchText = searchText;
        }
    }

    void setListener(final ItemClickListener listener) {
        this.listener = listener;
    }

    interface ItemClickListener {

        void onItemClick(final View view, final int position);

    }
}
