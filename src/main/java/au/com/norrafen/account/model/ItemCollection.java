/*
 * Mutable holder for header, footer, prefix, suffix and footnote text, plus a list of LabelPair
 * items, all set through setters.
 */
package au.com.norrafen.account.model;

import java.util.ArrayList;
import java.util.List;

public class ItemCollection {

    private String header;

    private String footer;

    private String prefix;

    private String suffix;

    private String footnote;

    private List<LabelPair> items = new ArrayList<>();

    /**
     * Copies into the owned list instead of keeping the caller's list, so later changes to the
     * argument don't show here. Passing null clears the items.
     */
    public void setItems(List<LabelPair> items) {
        this.items.clear();
        if (null != items) {
            this.items.addAll(items);
        }
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setFootnote(String footnote) {
        this.footnote = footnote;
    }
}
