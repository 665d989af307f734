/*
 * Cacheable, mutable description of one fee or interest item: a title, a subtitle, body
 * paragraphs, a separate list of paragraphs for accessibility, and a fees type. The fees type
 * serves as the cache model id, while ordering follows the title.
 */
package au.com.norrafen.accountssdk.domain.feesandinterestcharges;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.List;

public class FeesAndInterestDetail implements Cacheable<FeesAndInterestDetail> {

    private String title;
    private String subTitle;
    private List<String> descParagraphs;
    private List<String> descParagraphsAccessibility;
    /**
     * Also the model id, so it needs to be set before the object is cached; it stays null until
     * setFeesType runs.
     */
    private String feesType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getDescParagraphs() {
        return descParagraphs;
    }

    public void setDescParagraphs(List<String> descParagraphs) {
        this.descParagraphs = descParagraphs;
    }

    public List<String> getDescParagraphsAccessibility() {
        return descParagraphsAccessibility;
    }

    public void setDescParagraphsAccessibility(List<String> descParagraphsAccessibility) {
        this.descParagraphsAccessibility = descParagraphsAccessibility;
    }

    public void setFeesType(String feesType) {
        this.feesType = feesType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getFeesType() { return feesType; }

    @NonNull
    @Override
    public String getModelId() {
        return feesType;
    }

    @Override
    public int compareTo(@NonNull FeesAndInterestDetail another) {
        // Orders by title lexicographically; a null argument returns -1, which places this detail
        // before it.
        return another == null ? -1 : this.title.compareTo(another.title);
    }
}
