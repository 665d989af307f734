/*
 * Converts the transfer response object into the TransferCode domain value for the core call
 * executor, copying each field unchanged. It also names the response class the executor should
 * expect.
 */
package au.com.norrafen.identitysdk.externaltransfer.v1.network.mapper;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.externaltransfer.v1.domain.TransferCode;
import au.com.norrafen.identitysdk.externaltransfer.v1.network.response.GetTransferCodeResponse;

public final class GetTransferCodeMapper
    implements DomainMapper<GetTransferCodeResponse,TransferCode> {

  @Override
  public TransferCode map(GetTransferCodeResponse getTransferCodeResponse) {
    // Constructor order is number, code, expiry; no defaults or validation are applied, so
    // whatever the response holds passes straight through.
    return new TransferCode(getTransferCodeResponse.getAccessNumber(),
    getTransferCodeResponse.getAccessCode(), getTransferCodeResponse.getExpiryTimestamp());
  }

  @Override
  public Class<GetTransferCodeResponse> getApiResponseType() {
    return GetTransferCodeResponse.class;
  }
}
