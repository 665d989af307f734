package au.com.norrafen.identitysdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.AuthzAnswer;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.operation.OperationRegistry;
import au.com.norrafen.coreSdk.operation.OperationStore;
import au.com.norrafen.identitysdk.features.mybanker.domain.MyBankerInfo;
import au.com.norrafen.identitysdk.features.mybanker.domain.MyBankerRelationshipInfo;
import au.com.norrafen.identitysdk.features.mybanker.domain.ServicingTeamInfo;
import au.com.norrafen.identitysdk.features.partners.domain.InitiateOauth;
import au.com.norrafen.identitysdk.features.partners.domain.PartnerRegistrationList;
import au.com.norrafen.identitysdk.features.pushnotifications.domain.v3.PushNotificationSettings;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.ThirdPartyEntityDTO;
import au.com.norrafen.identitysdk.features.thirdpartyregistrations.ThirdPartyRegistrationsDTO;
import au.com.norrafen.identitysdk.model.DeviceInfo;
import au.com.norrafen.identitysdk.model.InitApp;
import au.com.norrafen.identitysdk.model.LoginSuccess;
import au.com.norrafen.identitysdk.model.OAuthVersion;
import au.com.norrafen.identitysdk.model.RegisterDeviceSuccess;
import au.com.norrafen.identitysdk.model.ResetPassword;
import au.com.norrafen.identitysdk.model.Token;
import au.com.norrafen.identitysdk.model.UserSettings;
import au.com.norrafen.identitysdk.model.UserSettingsCategory;
import au.com.norrafen.identitysdk.model.userInfo.DetailedUserInfo;
import au.com.norrafen.identitysdk.model.userInfo.QuickBalanceAccountSetting;
import au.com.norrafen.identitysdk.model.userInfo.UserBriefInfo;
import au.com.norrafen.identitysdk.network.requests.Credentials;
import au.com.norrafen.identitysdk.network.requests.CustomerUpdateRequest;
import au.com.norrafen.identitysdk.network.requests.SmsSecurity;
import au.com.norrafen.identitysdk.network.responses.RegisterPayToMobileResponse;
import au.com.norrafen.identitysdk.network.responses.VerifyPayToMobileResponse;

import java.util.List;
import java.util.Map;

/**
 * Interface for all requests that can be accessed by using clients.
 */
public interface IdentityService extends SdkService, OperationRegistry {

  /** See {@link #getBankerInfo(NabListener)}. */
  NabError<MyBankerInfo> getBankerInfo();

  /**
   * Get the PERA information of the current customer
   *
   * @param listener receives {@link MyBankerInfo}
   */
  @Deprecated
  void getBankerInfo(@Nullable NabListener<MyBankerInfo> listener);

  /**
   * Retrieves customer banker relationship information.
   *
   * @return {@link MyBankerRelationshipInfo}.
   */
  NabError<MyBankerRelationshipInfo> retrieveCustomerBankerRelationshipInfo(@NonNull String customerId);

  /**
   * Retrieves customer banker relationship information.
   *
   * @param customerId   The unique customer accessing banker relationship info.
   * @param listener
   */
  @Deprecated
  void retrieveCustomerBankerRelationshipInfo(@NonNull String customerId,
                                              @NonNull NabListener<MyBankerRelationshipInfo> listener);

  /**
   * Retrieves servicing team data.
   *
   * @param customerId
   *                    The unique customer accessing servicing team info.
   * @return {@link ServicingTeamInfo}.
   */
  NabError<ServicingTeamInfo> retrieveServicingTeamInfo(@NonNull String customerId);

  /**
   * Retrieves servicing team data.
   *
   * @param customerId
   *                    The unique customer accessing servicing team info.
   * @param listener
   */
  @Deprecated
  void retrieveServicingTeamInfo(@NonNull String customerId,
                                 @NonNull NabListener<ServicingTeamInfo> listener);

  //region 3rd Parties

  /**
   * Get corporation type thirdPartyRegistration: searching by customerId
   *
   * @param customerId
   * @param listener
   */
  OperationStore.Operation<ThirdPartyRegistrationsDTO> getThirdPartyRegistration(String customerId, NabListener<ThirdPartyRegistrationsDTO> listener);

  /**
   * Get corporation type ThirdPartyRegistration: searching by customerId, application, & organization.
   *
   * @param customerId
   * @param application
   * @param organization
   * @param listener
   */
  OperationStore.Operation<ThirdPartyRegistrationsDTO> getThirdPartyRegistrations(String customerId, String application, String organization, NabListener<ThirdPartyRegistrationsDTO> listener);

  /**
   * Get corporation type ThirdPartyRegistration: searching by customerId.
   *
   * @param customerId
   * @param listener
   */
  OperationStore.Operation<ThirdPartyRegistrationsDTO> getThirdPartyRegistrations(String customerId, NabListener<ThirdPartyRegistrationsDTO> listener);

  /**
   * Delete corporation type ThirdPartyRegistration: searching by customerId
   *
   * @param thirdPartyEntity
   * @param listener
   */
  OperationStore.Operation<Void> deleteThirdPartyRegistration(ThirdPartyEntityDTO thirdPartyEntity, NabListener<Void> listener);

  /**
   * Register corporation type thirdPartyRegistration:
   *
   * @param thirdPartyEntity
   * @param listener
   */
  OperationStore.Operation<Void> updateThirdPartyRegistration(ThirdPartyEntityDTO thirdPartyEntity, NabListener<Void> listener);

  //endregion

  /**
   * Register user for a new customer
   *
   * @param userSettings
   * @param listener
   */
  OperationStore.Operation<Void> registerNewUserSettings(int userSettings, NabListener<Void> listener);

  /**
   * Log into the app using specific credentials
   *
   * @param credentials
   */
  @Deprecated
  OperationStore.Operation<LoginSuccess> loginWithCredentials(Credentials credentials, NabListener<LoginSuccess> listener);

  /**
   * Listener-free counterpart of the deprecated loginWithCredentials above. The outcome comes back
   * in the returned NabError instead of being delivered to a listener.
   */
  NabError<LoginSuccess> loginWithCredentials(Credentials credentials);

  /**
   * Log into the app using specific credentials with the given Security Header
   * The passed Security Header overrides the default Security Header
   *
   * @param credentials
   */
  @Deprecated
  OperationStore.Operation<LoginSuccess> loginWithCredentialsWithSecurityHeader(Credentials credentials, NabListener<LoginSuccess> listener, String securityHeader);
  /**
   * Listener-free form of loginWithCredentialsWithSecurityHeader. securityHeader replaces the
   * default security header, as described above. In the deprecated form it is the last argument
   * and follows the listener.
   */
  NabError<LoginSuccess> loginWithCredentialsWithSecurityHeader(Credentials credentials, String securityHeader);

  /**
   * Deregisters the device.
   *
   * @param deviceId
   * @param listener
   */
  OperationStore.Operation<Boolean> deregisterDevice(String deviceId, NabListener<Boolean> listener);

  /**
   * Log the user out from the current device
   *
   * @param deviceId
   * @param listener
   */
  void logout(String deviceId, NabListener<Boolean> listener);

  /**
   * Enables passcode for given password and deviceId
   *  @param username
   * @param passcode
   * @param listener
   */
  OperationStore.Operation<Boolean> enablePasscode(String username, String passcode, NabListener<Boolean> listener);

  /**
   * Disables passcode
   *
   * @param passcode
   */
  NabError<NabResponse> disablePasscode(String passcode);

  /**
   * Listener form of disablePasscode. It returns an Operation and reports a Boolean to the
   * listener, while the form above returns NabError<NabResponse>. The two overloads differ only by
   * the listener argument, so passing null for the listener makes the call ambiguous unless it is
   * cast.
   */
  OperationStore.Operation<Boolean> disablePasscode(String passcode, NabListener<Boolean> listener);

  /**
   * Validates credentials by using deviceId and username as password
   *
   * @param password  same as username
   * @param listener
   */
  OperationStore.Operation<Boolean> validateCredentialsUsingPassword(String password, NabListener<Boolean> listener);

  /**
   * Validates credentials by using deviceId and passcode
   *
   * @param passcode
   * @param listener
   */
  OperationStore.Operation<Boolean> validateCredentialsUsingDeviceRegIdPasscode(String passcode, NabListener<Boolean> listener);

  /**
   * Gets the currently logged in user brief info
   */
  @Deprecated
  OperationStore.Operation<UserBriefInfo> getUserBriefInfo(NabListener<UserBriefInfo> listener);

  /**
   * Gets user brief information
   */
  NabError<UserBriefInfo> getUserBriefInfo();

  /**
   * Verifies the pay to mobile registration
   *
   * @param listener
   */
  OperationStore.Operation<VerifyPayToMobileResponse.VerifyResponse> verifyPayToMobile(String activationCode, String pin, String verificationCode,
                                                                                       Map<String, String> params, NabListener<VerifyPayToMobileResponse.VerifyResponse> listener);

  /**
   * Registers a new pay to mobile token
   */
  OperationStore.Operation<RegisterPayToMobileResponse.RegistrationResponse> registerPayToMobile(NabListener<RegisterPayToMobileResponse.RegistrationResponse> listener);

  /**
   * Gets the SMS security setting of the user
   *
   * @param listener
   */
  @Deprecated
  OperationStore.Operation<UserSettings> getUserSettings(UserSettingsCategory userSettingsCategory, NabListener<UserSettings> listener);

  /**
   * Gets the settings of the user, e.g. SMS security setting
   *
   * @param userSettingsCategory
   */
  NabError<UserSettings> getUserSettings(UserSettingsCategory userSettingsCategory);

  /**
   * Update users preferred name.
   *  @param newPreferredName
   * @param listener
   */
  OperationStore.Operation<Void> setUserPreferredName(String newPreferredName, NabListener<Void> listener);

  /**
   * Updates users passcode.
   *  @param deviceId
   * @param oldPassword  cannot be null
   * @param newPasscode
   * @param listener
   */
  OperationStore.Operation<Boolean> updatePasscodeUsingDeviceIdAndPassword(String deviceId, String oldPassword, String newPasscode, NabListener<Boolean> listener);

  /**
   * Sets passcode.
   *
   * @param deviceId
   * @param oldPassword  cannot be null
   * @param newPasscode
   * @param listener
   */
  OperationStore.Operation<Boolean> setPasscodeUsingDeviceIdAndPassword(String deviceId, String oldPassword, String newPasscode, NabListener<Boolean> listener);

  /**
   * Delete the push notification subscription
   *  @param accountToken
   * @param listener
   */
  OperationStore.Operation<Boolean> deletePushNotificationSubscription(String accountToken, NabListener<Boolean> listener);

  /**
   * Update the user's device info
   * @param deviceInfo
   * @param listener
   */
  OperationStore.Operation<Void> updateUserDeviceV2(@NonNull DeviceInfo deviceInfo, @Nullable NabListener<Void> listener);

  /**
   * Initialise App on the device
   *  @param deviceId
   * @param version
   * @param deviceInfo - a dictionary of device info data
   * @param listener
   */
  NabError<InitApp> initApp(String deviceId, String version, Map<String, String> deviceInfo);

  /**
   * Listener form of initApp. It takes the same deviceId, version and deviceInfo arguments, and
   * its result reaches the listener as InitApp.
   */
  OperationStore.Operation<InitApp> initApp(String deviceId, String version, Map<String, String> deviceInfo, NabListener<InitApp> listener);

  /**
   * Initialise App on the device with the given Security Header
   * The passed Security Header overrides the default Security Header
   *
   *  @param deviceId
   * @param version
   * @param deviceInfo - a dictionary of device info data
   * @param listener
   */
  NabError<InitApp> initAppWithSecurityHeader(String deviceId, String version, Map<String, String> deviceInfo, String securityHeader);

  /**
   * securityHeader comes last, after the listener. deviceId, version and securityHeader are all
   * Strings, so a call with these arguments in the wrong order still compiles.
   */
  OperationStore.Operation<InitApp> initAppWithSecurityHeader(String deviceId, String version, Map<String, String> deviceInfo, NabListener<InitApp> listener, String securityHeader);

  /**
   * Reset a user password, or start forgot username
   *
   * @param resetType        password, forgotten username 1, forgotten username 2
   * @param initAuthzType    Authorisation type such as DIGIPASS
   * @param initAuthzAnswer  Optional when authZType is null
   * @param listener
   */
  OperationStore.Operation<ResetPassword> resetPassword(String username, String resetType, String initAuthzType, AuthzAnswer initAuthzAnswer, NabListener<ResetPassword> listener);

  /**
   * Reset a user password, or start forgot username
   *
   * @param resetType  password, forgotten username 1, forgotten username 2
   * @param listener
   */
  OperationStore.Operation<ResetPassword> resetPassword(String username, String resetType, NabListener<ResetPassword> listener);

  /**
   * Change User Password
   *  @param oldPassword
   * @param newPassword
   * @param listener
   */
  OperationStore.Operation<Void> changePassword(String oldPassword, String newPassword, NabListener<Void> listener);

  /**
   * Get user quick balance settings
   *
   * @param listener
   */
  void getQuickBalanceAccounts(NabListener<List<QuickBalanceAccountSetting>> listener);

  /**
   * Set user quick balance settings
   *  @param settings
   * @param listener
   */
  OperationStore.Operation<Void> setQuickBalanceAccounts(List<QuickBalanceAccountSetting> settings, NabListener<Void> listener);

  /**
   * Set user alert balance SMS settings
   *  @param settings
   * @param listener
   */
  OperationStore.Operation<Void> setAccountsAlertBalanceSms(List<QuickBalanceAccountSetting> settings, NabListener<Void> listener);

  /**
   * Turn off user quick balance settings for multiple accounts
   *  @param settings
   * @param listener
   */
  OperationStore.Operation<Void> setQuickBalanceAccountsAlertBalanceSmsOff(List<QuickBalanceAccountSetting> settings, NabListener<Void> listener);

  /**
   * Keep Alive ping
   *
   * @param listener
   */
  OperationStore.Operation<Void> keepAlive(NabListener<Void> listener);

  /**
   * Method used by the bearer token auth network call
   *
   * @param listener
   */
  void getBearerToken(NabListener<Token> listener);

  /**
   * Invalidate the cache for the partner list
   *
   * This will need to be called before trying to request an updated list from the server
   */
  void invalidateOutboundPartnersListCache();

  /**
   * Get the list of partners that the User can register with
   *
   */
  @NonNull
  NabError<PartnerRegistrationList> retrievePartnerRegistrations();

  /**
   * Deregister a partner registration
   *
   * @param partnerId
   * @param registrationId
   */
  @NonNull
  NabError<NabResponse> deregisterPartner(int partnerId, int registrationId);

  /**
   * Create a soft token
   */
  NabError<String> createSoftToken();

  /**
   * Listener form of createSoftToken. Unlike the createRewardsToken listener form, it is not
   * deprecated.
   */
  OperationStore.Operation<String> createSoftToken(NabListener<String> listener);

  /**
   * Retrieve a singular preference for a customer as identified by their customerId.
   */
  NabError<PushNotificationSettings> getCustomerPushNotificationsPreferences(String customerId);

  /**
   * Retrieve all preferences for a customer as identified by their customerId.
   */
  OperationStore.Operation<au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings> getCustomerPushNotificationsPreferences(String customerId,
                                                                                             final NabListener<au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings> listener);

  /**
   * Retrieve a singular preference for a customer as identified by their customerId.
   */
  NabError<au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings> getCustomerPushNotificationsPreferencesV2(String customerId);

  /**
   * Retrieve a singular preference for a customer as identified by their customerId.
   */
  OperationStore.Operation<au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings> getCustomerPushNotificationsPreferencesV2(String customerId,
                                                                                               final NabListener<au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings> listener);
  /**
   * Retrieve a singular preference for a customer as identified by their customerId.
   */
  NabError<PushNotificationSettings> getCustomerPushNotificationsPreferencesV3(String customerId);

  /**
   * Retrieve a singular preference for a customer as identified by their customerId.
   */
  NabError<PushNotificationSettings> getCustomerPushNotificationsPreferencesV4(String customerId);

  /**
   * Send a new preference breakdown for a customer as identified by their customerId.
   */
  OperationStore.Operation<Boolean> setCustomerPushNotificationsPreferences(String customerId,
                                                                            au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings notificationPrefsRequest, NabListener<Boolean> listener);

  /**
   * Register a new customer to receive push notifications
   *
   * @param customerId
   * @param preferencesRequest
   */
  @NonNull
  NabError<NabResponse> setCustomerPushNotificationsPreferences(@NonNull String customerId,
                                                                @NonNull PushNotificationSettings preferencesRequest);

  /**
   * Register a new customer to receive push notifications
   *
   * @param customerId
   * @param preferencesRequest
   */
  @NonNull
  @Deprecated
  NabError<NabResponse> setCustomerPushNotificationsPreferencesV3(@NonNull String customerId,
                                                                  @NonNull PushNotificationSettings preferencesRequest);


  /**
   * Register a new customer to receive push notifications
   *
   * @param customerId
   * @param preferencesRequest
   */
  @NonNull
  @Deprecated
  NabError<NabResponse> setCustomerPushNotificationsPreferencesV4(@NonNull String customerId,
                                                                  @NonNull PushNotificationSettings preferencesRequest);

  /**
   * Update a customer to allow push notifications again
   *
   * @param customerId
   * @param preferencesRequest
   */
  @Deprecated
  NabError<NabResponse> setCustomerPushNotificationsPreferencesV2(String customerId,
                                                                  au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings preferencesRequest);

  /**
   * Update a customer to allow push notifications again
   *
   * @param customerId
   * @param preferencesRequest
   */
  @Deprecated
  OperationStore.Operation<Boolean> setCustomerPushNotificationsPreferencesV2(String customerId,
                                                                              au.com.norrafen.identitysdk.features.pushnotifications.domain.PushNotificationSettings preferencesRequest, NabListener<Boolean> listener);

  /**
   * Update the cached value of push notification settings
   *
   * @param preferencesRequest
   */
  void updateCustomerPushNotificationsPreferencesCache(@NonNull PushNotificationSettings preferencesRequest);

  /**
   * Update the cached value of push notification settings
   *
   * @param preferencesRequest
   */
  @Deprecated
  void updateCustomerPushNotificationsPreferencesCacheV3(@NonNull PushNotificationSettings preferencesRequest);

  /**
   * Update the cached value of push notification settings
   *
   * @param preferencesRequest
   */
  @Deprecated
  void updateCustomerPushNotificationsPreferencesCacheV4(@NonNull PushNotificationSettings preferencesRequest);

  /**
   * Clear the cached value of push notification settings
   */
  void clearCustomerPushNotificationsPreferencesCache();

  /**
   * Clear the cached value of push notification settings
   */
  void clearCustomerPushNotificationsPreferencesCacheV3();

  /**
   * Clear the cached value of push notification settings
   */
  void clearCustomerPushNotificationsPreferencesCacheV4();

  /**
   * Clear the cached value of push notification settings for getCustomerPushNotificationsPreferences
   */
  void clearGetCustomerPushNotificationsPreferencesCache();

  /**
   * Create OAuth initiate url and relevant tokens to link registration to partner
   *
   *
   * @param partnerId - ID of partner to login to
   * @param registrationId - ID of relevant registration with specified partner
   * @param oAuthVersion - API version desired for this endpoint
   **/
  @NonNull
  NabError<InitiateOauth> initiateOauthRequest(int partnerId, int registrationId, @NonNull OAuthVersion oAuthVersion);

  /**
   * Register OAuth callback URL parameters associated with partner registration one time token granted by the partner
   * <p>
   * To obtain user's permission, the application needs to redirect user to partner's OAuth approval page.
   * Partner will redirect browser to a registered URL (callback) with some parameters.
   * This method is to be used to send those parameters to server.
   *
   * @param partnerId       - ID of partner to login to
   * @param registrationId  - ID of relevant registration with specified partner
   * @param code            - "code" query parameter of partner OAuth approval callback. One time token granted by the partner.
   * @param state           - "state" query parameter of partner OAuth approval callback. Server provided state.
   * @param error           - "error" query parameter of partner OAuth approval callback.
   */
  @NonNull
  NabError<NabResponse> oauthPartnerCallback(int partnerId, int registrationId, @NonNull String code, @NonNull String state, @Nullable String error);

  /**
   * Registers the device for receiving push notifications.
   *
   * @param deviceId Id of the device, cannot be null.
   * @param deviceInfo deviceInfo parameters, cannot be null
   */
  OperationStore.Operation<RegisterDeviceSuccess> registerDevice(String deviceId, Map<String, String> deviceInfo, NabListener<RegisterDeviceSuccess> listener);

  /**
   * Create and award an award token
   */
  @Deprecated
  OperationStore.Operation<String> createRewardsToken(NabListener<String> listener);

  /**
   * Listener-free form of createRewardsToken. Only the listener overload above is deprecated.
   */
  NabError<String> createRewardsToken();

  /**
   * Listener form of createTouchToken. Neither of its two overloads is deprecated.
   */
  OperationStore.Operation<String> createTouchToken(NabListener<String> listener);

  /**
   * Listener-free form of createTouchToken. The token string is carried by the returned NabError.
   */
  NabError<String> createTouchToken();

  /**
   * Register SMS Security Settings
   */
  OperationStore.Operation<Void> registerCustomerSecuritySettings(@NonNull SmsSecurity smsSecurity,
                                                   @Nullable AuthzAnswer authzAnswer,
                                                   @NonNull NabListener<Void> listener);

  /**
   * Update Customer Details
   */
  OperationStore.Operation<Void> updateCustomerInfo(CustomerUpdateRequest clientUpdateUserRequest, AuthzAnswer authzAnswer, NabListener<Void> listener);

  /** Delete the user's ID across all devices **/
  NabError<NabResponse> deleteNabIdOnAllDevices();

  /**
   * Listener form of deleteNabIdOnAllDevices. The listener is annotated Nullable, so callers may
   * pass null here. Every other listener in this interface that carries an annotation is NonNull,
   * except on getBankerInfo and updateUserDeviceV2.
   */
  OperationStore.Operation<NabResponse> deleteNabIdOnAllDevices(@Nullable NabListener<NabResponse> listener);

  /**
   * Takes an account token, as deletePushNotificationSubscription does. The listener receives
   * Void, so success carries no payload.
   */
  OperationStore.Operation<Void> setPayToMobilePreferredAccount(String accountToken, NabListener<Void> listener);

  /**
   * Deprecated listener form. Use the NabError overload below, which takes the same
   * dailyLimitValue and authzAnswer.
   */
  @Deprecated
  OperationStore.Operation<Void> updateDeviceDailyLimits(boolean dailyLimitValue, AuthzAnswer authzAnswer, NabListener<Void> listener);
  /**
   * Returns NabError<Void>, so a successful result carries no payload.
   */
  NabError<Void> updateDeviceDailyLimits(boolean dailyLimitValue, AuthzAnswer authzAnswer);

  /** Retrieve detailed user information **/
  NabError<DetailedUserInfo> getDetailedUserInfo();
}
