/*
 * Wraps a push token in a nested PushNotificationRequest built by the constructor; both levels are
 * final, so the token cannot change after construction.
 */
package au.com.norrafen.identitysdk.network.requests;

public class SetOrUpdatePushNotificationSubscriptionBody {
    public final PushNotificationRequest pushNotificationRequest;

    public SetOrUpdatePushNotificationSubscriptionBody(String pushToken) {
        pushNotificationRequest = new PushNotificationRequest(pushToken);
    }

    public static class PushNotificationRequest {
        public final String pushToken;

        public PushNotificationRequest(String pushToken) {
            this.pushToken = pushToken;
        }
    }
}
