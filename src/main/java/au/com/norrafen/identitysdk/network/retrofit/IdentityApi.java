package au.com.norrafen.identitysdk.network.retrofit;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.network.OptionalUrlParameter;
import au.com.norrafen.identitysdk.features.mybanker.network.responses.MyBankerInfoApiOutput;
import au.com.norrafen.identitysdk.features.mybanker.network.responses.MyBankerRelationshipInfoApiOutput;
import au.com.norrafen.identitysdk.features.mybanker.network.responses.ServicingTeamInfoApiOutput;
import au.com.norrafen.identitysdk.features.partners.network.requests.OauthInitRequestBody;
import au.com.norrafen.identitysdk.features.partners.network.responses.InitiateOauthApiOutput;
import au.com.norrafen.identitysdk.features.partners.network.responses.PartnerRegistrationApiOutput;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v1.get.GetUserPushNotificationsSettingsResponse;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v1.set.SetUserPushNotificationsSettingsRequest;
import au.com.norrafen.identitysdk.features.pushnotifications.network.v5.set.SetUserPushNotificationsSettingsRequestBody;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.get.GetThirdPartyRegistrationResponse;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.get.GetThirdPartyRegistrationsResponse;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.set.UpdateThirdPartyRegistrationRequest;
import au.com.norrafen.identitysdk.network.requests.AppInitBody;
import au.com.norrafen.identitysdk.network.requests.AssertionRequestBody;
import au.com.norrafen.identitysdk.network.requests.BearerTokenRequestBody;
import au.com.norrafen.identitysdk.network.requests.CustomerUpdateRequestBody;
import au.com.norrafen.identitysdk.network.requests.LimitsUpdateBody;
import au.com.norrafen.identitysdk.network.requests.LoginRequestBody;
import au.com.norrafen.identitysdk.network.requests.PasscodeStatusBody;
import au.com.norrafen.identitysdk.network.requests.PasswordRequestBody;
import au.com.norrafen.identitysdk.network.requests.RegisterDeviceRequestBody;
import au.com.norrafen.identitysdk.network.requests.RegisterNewUserSettingsBody;
import au.com.norrafen.identitysdk.network.requests.RegisterPayToMobileRequestBody;
import au.com.norrafen.identitysdk.network.requests.ResetPasswordBody;
import au.com.norrafen.identitysdk.network.requests.SecuritySettingsRequestBody;
import au.com.norrafen.identitysdk.network.requests.SetOrUpdatePasscodeRequestBody;
import au.com.norrafen.identitysdk.network.requests.TokenRequestBody;
import au.com.norrafen.identitysdk.network.requests.UpdateDeviceStateRequestBody;
import au.com.norrafen.identitysdk.network.requests.UpdateUserDeviceRequestV2;
import au.com.norrafen.identitysdk.network.requests.ValidateCredentialsRequestBody;
import au.com.norrafen.identitysdk.network.requests.VerifyPayToMobileRequestBody;
import au.com.norrafen.identitysdk.network.requests.settings.SetUserSettingsRequestBody;
import au.com.norrafen.identitysdk.network.responses.AssertionResponse;
import au.com.norrafen.identitysdk.network.responses.BearerTokenResponse;
import au.com.norrafen.identitysdk.network.responses.GetDetailedUserInfoResponse;
import au.com.norrafen.identitysdk.network.responses.GetUserBriefInfoResponse;
import au.com.norrafen.identitysdk.network.responses.GetUserSettingsResponse;
import au.com.norrafen.identitysdk.network.responses.InitAppResponse;
import au.com.norrafen.identitysdk.network.responses.LimitsUpdateResponse;
import au.com.norrafen.identitysdk.network.responses.LoginResponse;
import au.com.norrafen.identitysdk.network.responses.RegisterDeviceResponse;
import au.com.norrafen.identitysdk.network.responses.RegisterNewUserSettingsResponse;
import au.com.norrafen.identitysdk.network.responses.RegisterPayToMobileResponse;
import au.com.norrafen.identitysdk.network.responses.ResetPasswordResponse;
import au.com.norrafen.identitysdk.network.responses.TokenResponse;
import au.com.norrafen.identitysdk.network.responses.VerifyPayToMobileResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Every endpoint here carries its API version as a fixed "?v=N" query in the annotation, so the
 * same path with a different N is a separate endpoint with its own request and response shapes,
 * and changing N without changing the model types breaks parsing.
 */
public interface IdentityApi {

    /**
     * Login with credentials in the body.
     *
     * @param loginRequestBody - Body of the httpRequest that includes the channel and credentials.
     * @return LoginResponse
     */
    @POST("init/auth?v=4")
    Call<LoginResponse> loginWithCredentials(@Body LoginRequestBody loginRequestBody);

    /**
     * Authentication login end point v7 with sensor data in the request header.
     *
     * @param loginRequestBody - Body request include credentials
     * @param sensorData       - sensor data for security
     * @return retrofit call.
     */
    @POST("init/auth?v=7")
    Call<LoginResponse> loginWithCredentials_V7WithSecurityHeader(@Body LoginRequestBody loginRequestBody,
                                                                         @Header("X-acf-sensor-data") String sensorData);

    /**
     * Authentication login end point v7.
     *
     * @param loginRequestBody - Body request include credentials
     * @return retrofit call.
     */
    @POST("init/auth?v=7")
    Call<LoginResponse> loginWithCredentials_V7(@Body LoginRequestBody loginRequestBody);


    /**
     * Authentication login end point v8 with sensor data in the request header.
     *
     * @param loginRequestBody - Body request include credentials
     * @param sensorData       - sensor data for security
     * @return retrofit call.
     */
    @POST("init/auth?v=8")
    Call<LoginResponse> loginWithCredentials_V8WithSecurityHeader(@Body LoginRequestBody loginRequestBody,
                                                                  @Header("X-acf-sensor-data") String sensorData);

    /**
     * Authentication login end point v8.
     *
     * @param loginRequestBody - Body request include credentials
     * @return retrofit call.
     */
    @POST("init/auth?v=8")
    Call<LoginResponse> loginWithCredentials_V8(@Body LoginRequestBody loginRequestBody);

    /**
     * Authentication login end point v9 with sensor data in the request header.
     *
     * @param loginRequestBody - Body request include credentials
     * @param sensorData       - sensor data for security
     * @return retrofit call.
     */
    @POST("init/auth?v=9")
    Call<LoginResponse> loginWithCredentials_V9WithSecurityHeader(@Body LoginRequestBody loginRequestBody,
                                                                  @Header("X-acf-sensor-data") String sensorData);

    /**
     * Authentication login end point v9.
     *
     * @param loginRequestBody - Body request include credentials
     * @return retrofit call.
     */
    @POST("init/auth?v=9")
    Call<LoginResponse> loginWithCredentials_V9(@Body LoginRequestBody loginRequestBody);

    /**
     * Logout the authenticated session.
     *
     * @param authToken value of the Authorization header
     * @return NabResponse.
     */
    @DELETE("init/auth?v=1")
    Call<NabResponse> logout(@Header("Authorization") String authToken);

    /**
     * Register the device for pay to mobile.
     *
     * @param registerPayToMobileReq body of the registration request
     * @return RegisterPayToMobileResponse
     */
    @POST("init/device/registration?v=1")
    Call<RegisterPayToMobileResponse> registerPayToMobile
    (@Body RegisterPayToMobileRequestBody registerPayToMobileReq);


    /**
     * Verify pay to mobile
     *
     * @param verifyPayToMobileReq body of the verification request
     * @return VerifyPayToMobileResponse
     */
    @PUT("init/device/registration?v=2")
    Call<VerifyPayToMobileResponse> verifyPayToMobile
            (@Body VerifyPayToMobileRequestBody verifyPayToMobileReq);


    /**
     * Register the device.
     *
     * @param idToken body of the device registration request
     * @return RegisterDeviceResponse
     */
    @PUT("init/device/registration?v=3")
    Call<RegisterDeviceResponse> registerDevice(@Body RegisterDeviceRequestBody idToken);

    /**
     * Update user device.
     *
     * @param body update user device body
     * @return NabResponse
     */
    @POST("/init/device?v=2")
    Call<NabResponse> updateUserDeviceV2(@Body UpdateUserDeviceRequestV2 body);


    /**
     * Get a bearer token.
     *
     * @param requestBody BearerTokenRequestBody
     * @return BearerTokenResponse
     */
    @POST("/init/app?v=4")
    Call<BearerTokenResponse> getBearerToken(@Body BearerTokenRequestBody requestBody);

    /**
     * Generate an assertion.
     *
     * @param assertionIdToken - body of the assertion request
     * @return AssertionResponse
     */
    @PUT("init/token/assertion?v=1")
    Call<AssertionResponse> createAssertion(@Body AssertionRequestBody assertionIdToken);

    /**
     * Update the device state.
     *
     * @param encryptedUserInfoJwtBasedOnBearerToken body of the device state request
     * @return NabResponse
     */
    @POST("init/device/state?v=1")
    Call<NabResponse> updateDeviceState(@Body UpdateDeviceStateRequestBody encryptedUserInfoJwtBasedOnBearerToken);

    /**
     * Deregister the device.
     *
     * @param deviceRegIdToken - deviceRegId.
     * @return NabResponse.
     */
    @DELETE("init/device/registration/{deviceRegIdToken}?v=3")
    Call<NabResponse> deregisterDevice(@Path("deviceRegIdToken") String deviceRegIdToken);

    /**
     * Create a new token.
     *
     * @param assertionIdToken body of the token request.
     * @return TokenResponse with token.
     */
    @PUT("init/token?v=1")
    Call<TokenResponse> createToken(@Body TokenRequestBody assertionIdToken);

    /**
     * Reset password.
     *
     * @param resetPasswordRequest ResetPasswordBody
     * @return ResetPasswordResponse
     */
    @PUT("init/auth/password?v=1")
    Call<ResetPasswordResponse> resetPassword(@Body ResetPasswordBody resetPasswordRequest);

    /**
     * Change password.
     *
     * @param changePasswordRequest PasswordRequestBody
     * @return NabResponse
     */
    @POST("init/auth/password?v=1")
    Call<NabResponse> changePassword(@Body PasswordRequestBody changePasswordRequest);

    /**
     * Delete the push notification subscription of the device.
     *
     * @param deviceRegIdToken device registration id token
     * @return NabResponse
     */
    @DELETE("/init/device/{deviceRegIdToken}/pushnotification/subscription?v=1")
    Call<NabResponse> deletePushNotificationRegistration(@Path("deviceRegIdToken") String deviceRegIdToken);

    /**
     * Set passcode.
     *
     * @param setPasscodeBody body of the passcode request
     * @return NabResponse
     */
    @PUT("init/device/passcode?v=2")
    Call<NabResponse> setPasscode(@Body SetOrUpdatePasscodeRequestBody setPasscodeBody);

    /**
     * Update passcode.
     *
     * @param setPasscodeBody body of the passcode request
     * @return NabResponse
     */
    @POST("/init/device/passcode?v=2")
    Call<NabResponse> updatePasscode(@Body SetOrUpdatePasscodeRequestBody setPasscodeBody);

    /**
     * Update the passcode status for the device id token.
     *
     * @param deviceRegIdToken device registration id token.
     * @param passcode         passcode status body.
     * @return NabResponse.
     */
    @POST("/init/device/passcode/{deviceRegIdToken}?v=2")
    Call<NabResponse> setPasscodeStatus(@Path("deviceRegIdToken") String deviceRegIdToken,
                                        @Body PasscodeStatusBody passcode);

    /**
     * Get user settings by category id.
     *
     * @param customerId     - line of business
     * @param settingsTypeId - category id of the settings to fetch
     * @return GetUserSettingsResponse
     */
    @GET("banking/{lob}/user/settings/{categoryId}?v=2")
    Call<GetUserSettingsResponse> getUserSettings(@Path("lob") String customerId,
                                                  @Path("categoryId") String settingsTypeId);

    /**
     * Update user settings.
     *
     * @param customerId           line of business.
     * @param switchesSettingsBody settings to update.
     * @return NabResponse
     */
    @POST("banking/{lob}/user/settings?v=2")
    Call<NabResponse> setUserSettings(@Path("lob") String customerId,
                                      @Body SetUserSettingsRequestBody switchesSettingsBody);

    /**
     * Register the security settings.
     *
     * @return NabResponse
     */
    @PUT("/customer/{lob}/settings/security?v=1")
    Call<NabResponse> registerSecuritySettings(@Path("lob") String customerId, @Body SecuritySettingsRequestBody securitySettings);

    /**
     * Keep alive session.
     *
     * @return NabResponse
     */
    @GET("init/heartbeat?v=1")
    Call<NabResponse> keepAlive();

    /**
     * Initialise the app.
     */
    @POST("/init/app?v=3")
    Call<InitAppResponse> initApp(
            @Body AppInitBody appInitBody);

    /**
     * Initialise the app with sensor data in the request header.
     */
    @POST("/init/app?v=3")
    Call<InitAppResponse> initAppWithSecurityHeader(
            @Body AppInitBody appInitBody,
            @Header("X-acf-sensor-data") String sensorData);

    /**
     * Register new user settings.
     *
     * @param userSettings customers setting data
     * @return RegisterNewUserSettingsResponse
     */
    @PUT("/init/app/user?v=1")
    Call<RegisterNewUserSettingsResponse> registerNewUserSettings(@Body RegisterNewUserSettingsBody userSettings);

    /**
     * Get detailed user information
     *
     * @return GetDetailedUserInfoResponse
     */
    @GET("customer/{lob}/profile/detailed?v=4")
    Call<GetDetailedUserInfoResponse> getUserDetailedInfo(@Path("lob") String lob);

    /**
     * Get user brief basic user information.
     *
     * @return GetUserBriefInfoResponse
     */
    @GET("customer/{lob}/profile/brief?v=2")
    Call<GetUserBriefInfoResponse> getUserBriefInfo(@Path("lob") String line);

    /**
     * Update customer information.
     *
     * @param line                line of business
     * @param customerInfoRequest customers new information to update into the back-end system
     * @return NabResponse
     */
    @POST("customer/{lob}/profile?v=1")
    Call<NabResponse> updateCustomerInfo(@Path("lob") String line,
                                         @Body CustomerUpdateRequestBody customerInfoRequest);

    /**
     * Update users limits.
     *
     * @param lob                 - Line of Business
     * @param limitsUpdateRequest - Body of the request.
     * @return Response with status.
     */
    @POST("/banking/{lob}/limits?v=1")
    Call<LimitsUpdateResponse> updateLimits(@Path("lob") String lob, @Body LimitsUpdateBody limitsUpdateRequest);


    /**
     * Validate the users current credentials.
     *
     * @param credentialsMatchRequest customers current credentials.
     * @return NabResponse
     */
    @POST("init/auth/validation?v=1")
    Call<NabResponse> validateCredentials
    (@Body ValidateCredentialsRequestBody credentialsMatchRequest);

    /**
     * Retrieve banker information.
     *
     * @param lob Line of business
     * @return MyBankerInfoApiOutput.
     */
    @GET("/customer/{lob}/profile/banker?v=1")
    Call<MyBankerInfoApiOutput> retrieveCustomerBankerInfo(@Path("lob") String lob);

    /**
     * Get business banker servicing team information.
     *
     * @param teamId full url of the request
     * @return ServicingTeamInfoApiOutput.
     */
    @GET
    Call<ServicingTeamInfoApiOutput> retrieveBusinessServicingTeam(
            @Url @NonNull String teamId);

    /**
     * Fetch customer and banker relationship data.
     *
     * @param lob               Line of business
     * @param bankerRelationOid banker token
     * @return MyBankerRelationshipInfoApiOutput.
     */
    @GET("/banking/{lob}/banker/{bankerToken}?v=1")
    Call<MyBankerRelationshipInfoApiOutput> retrieveBankerRelationshipInfo(@Path("lob") String lob,
                                                                           @Path("bankerToken") String
                                                                                   bankerRelationOid);

    /**
     * Get partner registration.
     *
     * @param lob Line of business
     * @return PartnerRegistrationApiOutput
     */
    @GET("/banking/{lob}/partners/enrolments?v=1")
    Call<PartnerRegistrationApiOutput> retrievePartnersRegistration(@Path("lob") String lob);

    /**
     * Deregister partner.
     *
     * @param partnerId - partner Unique Id
     * @param nabAppId          - customer nabApp Id
     * @return NabResponse
     */
    @DELETE("/init/auth/oauth/registration/{partnerId}/{nabAppId}?v=1")
    Call<NabResponse> deregisterPartner(@Path("partnerId") String partnerId,
                                        @Path("nabAppId") String nabAppId);

    /**
     * Init OAuth for partner.
     *
     * @param partnerId       - partner UniqueId.
     * @param nabAppId        - customer nabApp Id
     * @param initiateOauthBody - body of the oauth init request.
     * @return InitiateOauthApiOutput
     */
    @PUT("/init/auth/oauth/registration/{partnerId}/{nabAppId}?v=1")
    Call<InitiateOauthApiOutput> initiateOauthRequest(@Path("partnerId") String partnerId,
                                                      @Path("nabAppId") String nabAppId,
                                                      @Body OauthInitRequestBody initiateOauthBody);

    /**
     * Oauth callback for partner authorization.
     *
     * @param partnerId       - partner UniqueId.
     * @param nabAppId        - customer nabApp Id
     * @param oauthToken        - provider oauth token
     * @param oauthVerifier     - provider oauth verifier
     * @param partnerOrganizationId - partner organisation id
     * @return NabResponse
     */
    @GET("/init/auth/oauth/callback/{partnerId}/{nabAppId}/{token}/{verifier}/{org}?v=1")
    Call<NabResponse> oauthPartnerCallback(@Path("partnerId") String partnerId,
                                           @Path("nabAppId") String nabAppId,
                                           @Path("token") String oauthToken,
                                           @Path("verifier") String oauthVerifier,
                                           @Path("org")
                                                   OptionalUrlParameter<String> partnerOrganizationId);

    // ThirdPartyRegistrationsApi

    /**
     * Get a third party registration.
     *
     * @return GetThirdPartyRegistrationResponse
     */
    @GET("/init/auth/registration/{registrationId}?v=1")
    Call<GetThirdPartyRegistrationResponse> getThirdPartyRegistration(@Path("registrationId") String
                                                                                      registrationId);

    /**
     * Update a registration.
     *
     * @return NabResponse with status.
     */
    @POST("/init/auth/registration/{registrationId}?v=1")
    Call<NabResponse> updateThirdPartyRegistration(@Path("registrationId") String registrationId,
                                                   @Body UpdateThirdPartyRegistrationRequest override);

    /**
     * Delete a registration.
     *
     * @return NabResponse with status.
     */
    @DELETE("/init/auth/registration/{registrationId}?v=1")
    Call<NabResponse> deleteThirdPartyRegistration(@Path("registrationId") String registrationId);

    /**
     * Get users push notification settings.
     *
     * @return GetUserPushNotificationsSettingsResponse
     */
    @GET("/customer/{lob}/device/{deviceRegToken}/notifications/preferences/push?v=1")
    Call<GetUserPushNotificationsSettingsResponse> getCustomerPushNotificationsPreferences(@Path("lob") String
                                                                                                     customerIdentificationNumber,
                                                                                           @Path("deviceRegToken")
                                                                                                     String
                                                                                                     deviceRegToken);

    /**
     * Set users push notification settings.
     *
     * @return NabResponse
     */
    @POST("/customer/{lob}/device/{deviceRegToken}/notifications/preferences/push?v=1")
    Call<NabResponse> setCustomerPushNotificationsPreferences(@Path
                                                                      ("lob")
                                                                      String customerIdentificationNumber,
                                                              @Path("deviceRegToken") String
                                                                      deviceRegToken,
                                                              @Body SetUserPushNotificationsSettingsRequest
                                                                      setUserPushNotificationsSettingsRequest);



    /**
     * Get users push notification settings.
     *
     * @return GetUserPushNotificationsSettingsResponse
     */
    @GET("/customer/{lob}/notifications/preferences/push/{deviceRegToken}?v=2")
    Call<au.com.norrafen.identitysdk.features.pushnotifications.network.v2.get.GetUserPushNotificationsSettingsResponse> getCustomerPushNotificationsPreferencesV2(@Path("lob") String
                                                                                                        customerIdentificationNumber,
                                                                                                  @Path("deviceRegToken")
                                                                                                 String
                                                                                                  deviceRegToken);


    /**
     * Set users push notification settings.
     *
     * @return NabResponse
     */
    @POST("/customer/{lob}/notifications/preferences/push/{deviceRegToken}?v=2")
    Call<NabResponse> setCustomerPushNotificationsPreferencesV2(@Path
                                                                         ("lob")
                                                                         String customerIdentificationNumber,
                                                                @Path("deviceRegToken") String
                                                                         deviceRegToken,
                                                                @Body au.com.norrafen.identitysdk.features.pushnotifications.network.v2.set.SetUserPushNotificationsSettingsRequest
                                                                         setUserPushNotificationsSettingsRequestV2);




    /**
     * Get users push notification settings.
     *
     * @return GetUserPushNotificationsSettingsResponse
     */
    @GET("/customer/{lob}/notifications/preferences/push/{deviceRegToken}?v=3")
    Call<au.com.norrafen.identitysdk.features.pushnotifications.network.v3.get.GetUserPushNotificationsSettingsResponse> getCustomerPushNotificationsPreferencesV3(@Path("lob") String
                                                                                                        customerIdentificationNumber,
                                                                                                @Path("deviceRegToken")
                                                                                                        String
                                                                                                        deviceRegToken);

    /**
     * Set users push notification settings.
     *
     * @return NabResponse
     */
    @POST("/customer/{lob}/notifications/preferences/push/{deviceRegToken}?v=3")
    Call<NabResponse> setCustomerPushNotificationsPreferencesV3(@Path
                                                                         ("lob")
                                                                         String customerIdentificationNumber,
                                                                @Path("deviceRegToken") String
                                                                         deviceRegToken,
                                                                @Body au.com.norrafen.identitysdk.features.pushnotifications.network.v3.set.SetUserPushNotificationsSettingsRequest
                                                                         setUserPushNotificationsSettingsRequestV3);

    /**
     * Set users push notification settings.
     *
     * @return NabResponse
     */
    @POST("/customer/{lob}/notifications/preferences/push/{deviceRegToken}?v=4")
    Call<NabResponse> setCustomerPushNotificationsPreferencesV4(@Path
                                                                         ("lob")
                                                                         String customerIdentificationNumber,
                                                                @Path("deviceRegToken") String
                                                                         deviceRegToken,
                                                                @Body au.com.norrafen.identitysdk.features.pushnotifications.network.v4.set.SetUserPushNotificationsSettingsRequest
                                                                         setUserPushNotificationsSettingsRequestV4);


    /**
     * Get users push notification settings.
     *
     * @return GetUserPushNotificationsSettingsResponse
     */
    @GET("/customer/{lob}/notifications/preferences/push/{deviceRegToken}?v=4")
    Call<au.com.norrafen.identitysdk.features.pushnotifications.network.v4.get.GetUserPushNotificationsSettingsResponse> getCustomerPushNotificationsPreferencesV4(@Path("lob") String
                                                                                                        customerIdentificationNumber,
                                                                                                @Path("deviceRegToken")
                                                                                                        String
                                                                                                        deviceRegToken);


    /**
     * Set users push notification settings.
     *
     * @return NabResponse
     */
    @POST("/customer/{lob}/notifications/preferences/push/{deviceRegToken}?v=5")
    Call<NabResponse> setCustomerPushNotificationsPreferencesV5(@Path
                                                                         ("lob")
                                                                         String customerIdentificationNumber,
                                                                @Path("deviceRegToken") String
                                                                         deviceRegToken,
                                                                @Body SetUserPushNotificationsSettingsRequestBody
                                                                         setUserPushNotificationsSettingsRequest);

    /**
     * Get users push notification settings; v5 uses the v4 response model.
     *
     * @return GetUserPushNotificationsSettingsResponse
     */
    @GET("/customer/{lob}/notifications/preferences/push/{deviceRegToken}?v=5")
    Call<au.com.norrafen.identitysdk.features.pushnotifications.network.v4.get.GetUserPushNotificationsSettingsResponse> getCustomerPushNotificationsPreferencesV5(@Path("lob") String
                                                                                                        customerIdentificationNumber,
                                                                                                @Path("deviceRegToken")
                                                                                                        String
                                                                                                        deviceRegToken);


    /**
     * Retrieve third party registrations.
     *
     * @param registrationStatus registration status to filter by
     * @return GetThirdPartyRegistrationsResponse
     */
    @GET("/init/auth/registrations/{registrationStatus}?v=1")
    Call<GetThirdPartyRegistrationsResponse> getThirdPartyRegistrations(@Path("registrationStatus")
                                                                                    OptionalUrlParameter<String> registrationStatus);

    /**
     * Retrieve third party registrations for a customer.
     *
     * @param customerIdentificationNumber line of business
     * @param deviceRegToken               customer id
     * @param registrationStatus           registration status to filter by
     * @return GetThirdPartyRegistrationsResponse
     */
    @GET("/internal/{lob}/customer/{customerId}/auth/registrations/{registrationStatus}?v=1")
    Call<GetThirdPartyRegistrationsResponse> getThirdPartyRegistrations(@Path("lob") String
                                                                                   customerIdentificationNumber,
                                                                           @Path("customerId") String
                                                                                   deviceRegToken,
                                                                           @Path("registrationStatus")
                                                                                    OptionalUrlParameter<String> registrationStatus);

}
