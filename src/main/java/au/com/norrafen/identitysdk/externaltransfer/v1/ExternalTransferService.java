/*
 * Contract for fetching a transfer code: the caller passes locale, intent and timezone strings and
 * gets the outcome wrapped in the core SDK's ApiResult.
 */
package au.com.norrafen.identitysdk.externaltransfer.v1;

import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.identitysdk.externaltransfer.v1.domain.TransferCode;

public interface ExternalTransferService extends SdkService {
  ApiResult<TransferCode> retrieveTransferCode(String locale, String intent,
                                                     String timezone);
}
