/*
 * Maps the net position API output to a NetPosition, returning null when the output or its
 * accountNetPositionResponse is missing.
 */
package au.com.norrafen.accountssdk.network.mappers;

import au.com.norrafen.accountssdk.domain.NetPosition;
import au.com.norrafen.accountssdk.network.responses.netposition.NetPositionApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.math.BigDecimal;

public class NetPositionMapper implements DomainMapper<NetPositionApiOutput, NetPosition> {

    @Override
    public NetPosition map(NetPositionApiOutput response) {
        NetPosition netPosition = null;
        if(null != response && null != response.accountNetPositionResponse) {
            // Credit and debit totals are stored as magnitudes, so -250.00 becomes 250.00, while
            // totalAmount on the next lines keeps its sign.
            BigDecimal totalCreditAmt = response.accountNetPositionResponse.totalCreditAmount.abs();
            BigDecimal totalDebitAmt = response.accountNetPositionResponse.totalDebitAmount.abs();
            BigDecimal totalAmt = response.accountNetPositionResponse.totalAmount;
            netPosition = new NetPosition(totalCreditAmt, totalDebitAmt, totalAmt);
        }
        // Callers get null, not an empty NetPosition, when there was nothing to map.
        return netPosition;
    }

    @Override
    public Class<NetPositionApiOutput> getApiResponseType() {
        return NetPositionApiOutput.class;
    }
}
