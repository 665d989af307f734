package au.com.norrafen.accountssdk.network.mappers.feesandinterestcharges.v1.get;

import au.com.norrafen.accountssdk.domain.feesandinterestcharges.FeesAndInterestChargeType;
import au.com.norrafen.accountssdk.domain.feesandinterestcharges.FeesAndInterestChargesGroup;
import au.com.norrafen.accountssdk.network.responses.feesandinterestcharges.v1.get.FeesAndInterestChargeTypeDto;
import au.com.norrafen.accountssdk.network.responses.feesandinterestcharges.v1.get.FeesAndInterestChargesGroupApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the charges-group API output into a FeesAndInterestChargesGroup. Each transactionType dto
 * becomes a FeesAndInterestChargeType built from its narrative, filename and product type, in the
 * order they arrive. getApiResponseType reports the response class this mapper accepts.
 */
public class FeesAndInterestChargesGroupMapper implements DomainMapper<FeesAndInterestChargesGroupApiOutput, FeesAndInterestChargesGroup> {
    @Override
    public FeesAndInterestChargesGroup map(FeesAndInterestChargesGroupApiOutput input) {
        FeesAndInterestChargesGroup feesAndInterestChargesGroup = new FeesAndInterestChargesGroup();
        // A null input returns a group whose list was never set, unlike a non-null input.
        if (input != null) {
            // Any non-null input gets a list, which stays empty when CollectionUtils.isNotEmpty
            // rejects transactionType. For example, two dtos give a list of two entries in the
            // same order.
            List<FeesAndInterestChargeType> feesAndInterestChargeTypeList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(input.transactionType)) {
                for (FeesAndInterestChargeTypeDto feesAndInterestChargeTypeDto : input.transactionType) {
                    // The argument order is narrative, filename, productType, and swapping them
                    // would put values in the wrong fields. Each element of transactionType must
                    // be non-null.
                    FeesAndInterestChargeType feesAndInterestChargeType =
                            new FeesAndInterestChargeType(
                                    feesAndInterestChargeTypeDto.transNarrative,
                                    feesAndInterestChargeTypeDto.filename,
                                    feesAndInterestChargeTypeDto.productType
                            );
                    feesAndInterestChargeTypeList.add(feesAndInterestChargeType);
                }

            }
            // The list is set even when empty, so callers of a non-null mapping see an empty list
            // rather than a missing one.
            feesAndInterestChargesGroup.setFeesAndInterestChargeTypeList(feesAndInterestChargeTypeList);
        }

        return feesAndInterestChargesGroup;
    }

    @Override
    public Class<FeesAndInterestChargesGroupApiOutput> getApiResponseType() {
        return FeesAndInterestChargesGroupApiOutput.class;
    }

}
