/*
 * Turns the loan-modification API response into domain objects. Each LoanModType in the response
 * becomes one HomeLoanModificationType in the same order, and the resulting list is wrapped in
 * HomeLoanModificationTypes. The mod type, the current repayment type and each repayment switch
 * option string are converted through Companion factory methods on HomeLoanModificationType. Name
 * and description are copied as they are.
 */
package au.com.norrafen.accountssdk.loanmodification.network.mapper;

import au.com.norrafen.accountssdk.loanmodification.domain.HomeLoanModificationType;
import au.com.norrafen.accountssdk.loanmodification.domain.HomeLoanModificationTypes;
import au.com.norrafen.accountssdk.loanmodification.network.response.loanmodstypes.v2.HomeLoanModificationOptionsOutput;
import au.com.norrafen.accountssdk.loanmodification.network.response.loanmodstypes.v2.LoanModType;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HomeLoanModificationMapper implements DomainMapper<HomeLoanModificationOptionsOutput, HomeLoanModificationTypes> {

    @Override
    public HomeLoanModificationTypes map(HomeLoanModificationOptionsOutput response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        List<LoanModType> loanModTypes = response.getLoanModTypes();
        // Sized to the input, so a response with 3 mod types yields exactly 3 entries, and an
        // empty list yields an empty HomeLoanModificationTypes.
        List<HomeLoanModificationType> modificationTypes = new ArrayList<>(loanModTypes.size());
        for (LoanModType loanModType : loanModTypes) {
            List<String> repaymentSwitchOptions = loanModType.getDetails().getRepaymentSwitchOptions();
            List<HomeLoanModificationType.RepaymentTypeSwitchOption> switchOptions = new ArrayList<>(repaymentSwitchOptions.size());
            for (String option : repaymentSwitchOptions) {
                // Options keep their response order: two option strings give a two-element list in
                // the same sequence.
                switchOptions.add(HomeLoanModificationType.RepaymentTypeSwitchOption.Companion.fromCurrentRepaymentSwitchOption(option));
            }
            modificationTypes.add(new HomeLoanModificationType(
                    HomeLoanModificationType.ModType.Companion.fromModType(loanModType.getModType()),
                    loanModType.getDetails().getName(),
                    loanModType.getDetails().getDescription(),
                    HomeLoanModificationType.CurrentRepaymentType.Companion.fromCurrentRepaymentType(loanModType.getDetails().getCurrentRepaymentType()),
                    switchOptions
            ));
        }
        return new HomeLoanModificationTypes(modificationTypes);
    }

    @Override
    public Class<HomeLoanModificationOptionsOutput> getApiResponseType() {
        return HomeLoanModificationOptionsOutput.class;
    }
}
