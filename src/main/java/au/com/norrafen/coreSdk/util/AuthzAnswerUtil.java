/*
 * Builds AuthzAnswer payloads that answer an authorisation challenge. Every builder starts from
 * authzAnswer, which copies the version, data and transaction id and attaches fresh credentials.
 * Each builder then sets credentials.apiStructType to one of the struct-type constants and fills
 * the matching credential object. The SMS, IVR and Q&A builders also set type to the AuthType
 * name; the password and passcode builders do not set type.
 */
package au.com.norrafen.coreSdk.util;

import au.com.norrafen.coreSdk.api.AuthzAnswer;
import au.com.norrafen.coreSdk.api.AuthzChallenge;

public class AuthzAnswerUtil {

    /**
     * Values written to credentials.apiStructType to mark which credential field is filled.
     */
    public static final String AUTH_PASSWORD_STRUCTTYPE = "authPassword";
    public static final String AUTH_PASSCODE_STRUCTTYPE = "authPasscode";
    public static final String IVR_STRUCTTYPE = "ivrPasscode";
    public static final String OTP_STRUCTTYPE = "oneTimePassword";
    public static final String QUESTION_ANSWER_STRUCTTYPE = "questionAndAnswer";

    /**
     * Answer kinds stored in AuthzAnswer.type by their enum names.
     */
    public enum AuthType {
        SMS,
        IVR,
        QA;

        /**
         * Exact, case-sensitive match on the constant name; null, blank or unknown names give
         * null. For example, "sms" decodes to null and "SMS" decodes to SMS.
         */
        public static AuthType decode(String name) {
            AuthType result = null;

            if (TextUtils.isNotBlank(name)) {
                for (AuthType authType : values()) {
                    if (authType.name().equals(name)) {
                        result = authType;
                        break;
                    }
                }
            }

            return result;
        }

        public String encode() {
            return name();
        }
    }

    private AuthzAnswerUtil() {
        //prevent construction
    }

    /**
     * Builds an SMS answer that has no otp value and has resendOtp set to true.
     */
    public static AuthzAnswer resendSMS(int version, String data, String txnId) {
        AuthzAnswer result = authzAnswerSMS(version, data, txnId);
        // oneTimePassword is non-null here because authzAnswerSMS creates it.
        result.credentials.oneTimePassword.resendOtp = true;
        return result;
    }

    /**
     * The challenge must be non-null; its version, data and txnId are copied into the answer.
     */
    public static AuthzAnswer authzAnswerPassword(AuthzChallenge challenge, String password) {
        return authzAnswerPassword(challenge.version, challenge.data, challenge.txnId, password);
    }

    public static AuthzAnswer authzAnswerPassword(int version, String data, String txnId, String password) {
        AuthzAnswer authzAnswer = authzAnswer(version, data, txnId);
        authzAnswer.credentials.apiStructType = AUTH_PASSWORD_STRUCTTYPE;
        authzAnswer.credentials.authPassword = new AuthzAnswer.AuthPassword(password);
        return authzAnswer;
    }

    public static AuthzAnswer authzAnswerPasscode(AuthzChallenge challenge, String passcode) {
        return authzAnswerPasscode(challenge.version, challenge.data, challenge.txnId, passcode);
    }

    public static AuthzAnswer authzAnswerPasscode(int version, String data, String txnId, String passcode) {
        AuthzAnswer authzAnswer = authzAnswer(version, data, txnId);
        authzAnswer.credentials.apiStructType = AUTH_PASSCODE_STRUCTTYPE;
        authzAnswer.credentials.authPasscode = new AuthzAnswer.AuthPasscode(passcode);
        return authzAnswer;
    }

    /**
     * The private three-argument overload creates the OTP credentials, then the given code is
     * stored as otp.
     */
    public static AuthzAnswer authzAnswerSMS(int version, String data, String txnId, String password) {
        AuthzAnswer authzAnswer = authzAnswerSMS(version, data, txnId);
        authzAnswer.credentials.oneTimePassword.otp = password;
        return authzAnswer;
    }

    public static AuthzAnswer authzAnswerIVR(int version, String data, String txnId, String password) {
        AuthzAnswer authzAnswer = authzAnswer(version, data, txnId);
        authzAnswer.credentials.apiStructType = IVR_STRUCTTYPE;
        authzAnswer.credentials.ivrPasscode = new AuthzAnswer.IvrPasscode(password);
        authzAnswer.type = AuthType.IVR.name();
        return authzAnswer;
    }

    public static AuthzAnswer authzAnswerQA(int version, String data, String txnId, AuthzAnswer.QuestionsAndAnswers questionsAndAnswers) {
        AuthzAnswer authzAnswer = authzAnswer(version, data, txnId);
        authzAnswer.credentials.apiStructType = QUESTION_ANSWER_STRUCTTYPE;
        authzAnswer.credentials.questionAndAnswer = questionsAndAnswers;
        authzAnswer.type = AuthType.QA.name();
        return authzAnswer;
    }

    /**
     * Shared by resendSMS and the public SMS overload, so both get the OTP struct type, a new
     * OneTimePassword and type SMS.
     */
    private static AuthzAnswer authzAnswerSMS(int version, String data, String txnId) {
        AuthzAnswer authzAnswer = authzAnswer(version, data, txnId);
        authzAnswer.credentials.apiStructType = OTP_STRUCTTYPE;
        authzAnswer.credentials.oneTimePassword = new AuthzAnswer.OneTimePassword();
        authzAnswer.type = AuthType.SMS.name();
        return authzAnswer;
    }

    /**
     * Creates a new Credentials object for each answer, so builders fill their fields without
     * touching other answers.
     */
    private static AuthzAnswer authzAnswer(int version, String data, String txnId) {
        AuthzAnswer.Credentials credentials = new AuthzAnswer.Credentials();
        AuthzAnswer authzAnswer = new AuthzAnswer();
        authzAnswer.version = version;
        authzAnswer.data = data;
        authzAnswer.txnId = txnId;
        authzAnswer.credentials = credentials;
        return authzAnswer;
    }
}
