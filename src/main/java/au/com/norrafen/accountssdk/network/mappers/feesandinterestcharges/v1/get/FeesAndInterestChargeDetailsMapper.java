/*
 * Maps the API output for one fee or interest charge into a FeesAndInterestDetail. The output is
 * tagged with the fees type given at construction, and the title, subtitle and description
 * paragraphs are copied across. getApiResponseType reports the response class this mapper accepts.
 */
package au.com.norrafen.accountssdk.network.mappers.feesandinterestcharges.v1.get;

import au.com.norrafen.accountssdk.domain.feesandinterestcharges.FeesAndInterestDetail;
import au.com.norrafen.accountssdk.network.responses.feesandinterestcharges.v1.get.FeesAndInterestChargeDetailsApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class FeesAndInterestChargeDetailsMapper implements DomainMapper<FeesAndInterestChargeDetailsApiOutput, FeesAndInterestDetail> {
    /**
     * Set once per instance, so a separate mapper is needed for each fees type.
     */
    private String mFeesType;

    public FeesAndInterestChargeDetailsMapper(String feesType) {
        mFeesType = feesType;
    }

    @Override
    public FeesAndInterestDetail map(FeesAndInterestChargeDetailsApiOutput input) {
        FeesAndInterestDetail feesAndInterestDetail = new FeesAndInterestDetail();
        // A null input still returns a new, empty detail rather than null, and in that case even
        // the fees type is not set.
        if (input != null) {
            feesAndInterestDetail.setFeesType(mFeesType);
            feesAndInterestDetail.setTitle(input.title);
            feesAndInterestDetail.setSubTitle(input.subtitle);
            feesAndInterestDetail.setDescParagraphs(input.descParagraphs);
            feesAndInterestDetail.setDescParagraphsAccessibility(input.descParagraphsAccessibility);
        }

        return feesAndInterestDetail;
    }

    @Override
    public Class<FeesAndInterestChargeDetailsApiOutput> getApiResponseType() {
        return FeesAndInterestChargeDetailsApiOutput.class;
    }

}
