/*
 * Text content for one fee or interest charge: a title, a subtitle, and the description as a list
 * of paragraphs, with a second paragraph list named for accessibility. All are public finals set
 * by the constructor.
 */
package au.com.norrafen.accountssdk.network.responses.feesandinterestcharges.v1.get;

import java.util.List;

public class FeesAndInterestChargeDetailsApiOutput {

    public final String title;
    public final String subtitle;
    public final List<String> descParagraphs;
    public final List<String> descParagraphsAccessibility;

    public FeesAndInterestChargeDetailsApiOutput(
            String title,
            String subtitle,
            List<String> descParagraphs,
            List<String> descParagraphsAccessibility
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.descParagraphs = descParagraphs;
        this.descParagraphsAccessibility = descParagraphsAccessibility;
    }
}
