/*
 * Converts a DeviceInfo model into an UpdateUserDeviceRequestV2 body, the reverse direction of the
 * response mappers beside it. The optional app and device attribute groups become nested request
 * objects only when they are present. Every field then goes into a single DeviceRequest, which the
 * outer request wraps.
 */
package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.model.DeviceInfo;
import au.com.norrafen.identitysdk.network.requests.UpdateUserDeviceRequestV2;

public class UpdateUserDeviceRequestMapperV2
        implements DomainMapper<DeviceInfo, UpdateUserDeviceRequestV2> {

    @Override
    public UpdateUserDeviceRequestV2 map(DeviceInfo apiRequest) {
        // A missing attribute group stays null in the request rather than becoming an object with
        // null fields. deviceAttributes below follows the same rule.
        UpdateUserDeviceRequestV2.DeviceRequest.AppAttributes appAttributes = (apiRequest.appAttributes != null) ?
                new UpdateUserDeviceRequestV2.DeviceRequest.AppAttributes(
                        apiRequest.appAttributes.appName,
                        apiRequest.appAttributes.appVersion) : null;

        UpdateUserDeviceRequestV2.DeviceRequest.DeviceAttributes deviceAttributes = (apiRequest.deviceAttributes != null) ?
                new UpdateUserDeviceRequestV2.DeviceRequest.DeviceAttributes(
                        apiRequest.deviceAttributes.operatingSystem,
                        apiRequest.deviceAttributes.operatingSystemVersion) : null;

        // Create DeviceRequest
        UpdateUserDeviceRequestV2.DeviceRequest device = new UpdateUserDeviceRequestV2.DeviceRequest(
                apiRequest.deviceRegistrationToken,
                apiRequest.physicalDeviceId,
                apiRequest.nabPayEnabled,
                apiRequest.nickname,
                deviceAttributes,
                apiRequest.pushId,
                appAttributes);

        UpdateUserDeviceRequestV2 updateUserDeviceRequestV2 = new UpdateUserDeviceRequestV2(device);

        return updateUserDeviceRequestV2;
    }

    /**
     * Reports DeviceInfo, the input type, because this method returns the class of the mapper's
     * first type parameter, and here that parameter is a model rather than a response.
     */
    @Override
    public Class<DeviceInfo> getApiResponseType() {
        return DeviceInfo.class;
    }

}
