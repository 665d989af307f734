/*
 * Declares the loan-modification SDK service: given an account token and an account id, it returns
 * an ApiResult wrapping that account's home loan modification types.
 */
package au.com.norrafen.accountssdk.loanmodification;

import au.com.norrafen.accountssdk.loanmodification.domain.HomeLoanModificationTypes;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;

public interface LoanModsService extends SdkService {

    ApiResult<HomeLoanModificationTypes> retrieveHomeLoanModificationType(String accountToken, String accountId);

}
