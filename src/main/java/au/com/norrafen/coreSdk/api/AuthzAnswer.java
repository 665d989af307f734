/*
 * Data holders for an answer to an authorization challenge, with public fields for the
 * transaction, type, method, data and version. Credentials has one field for each credential kind,
 * and the caller fills in the ones that apply. The passcode and password holders are immutable
 * with constructor-set fields, while the question, answer and one-time-password holders are
 * mutable.
 */
package au.com.norrafen.coreSdk.api;

public class AuthzAnswer {
    public String txnId;
    public String type;
    public String method;
    public String data;
    public int version;
    public Credentials credentials;

    public static class Credentials {
        public String apiStructType;
        public AuthPasscode authPasscode;
        public AuthPassword authPassword;
        public IvrPasscode ivrPasscode;
        public OneTimePassword oneTimePassword;
        public QuestionsAndAnswers questionAndAnswer;
    }

    public static class QuestionsAndAnswers {
        public QuestionAndAnswer[] qas;

        public static class QuestionAndAnswer {
            public String question;
            public String answer;
        }
    }

    public static class OneTimePassword {
        public String otp;
        /**
         * Boxed Boolean, so null leaves the resend choice unset instead of forcing false.
         */
        public Boolean resendOtp;
    }

    public static class AuthPasscode {
        public final String passcode;

        public AuthPasscode(String passcode) {
            this.passcode = passcode;
        }
    }

    public static class AuthPassword {
        public final String password;

        public AuthPassword(String password) {
            this.password = password;
        }
    }

    public static class IvrPasscode {
        public final String passcode;

        public IvrPasscode(String passcode) {
            this.passcode = passcode;
        }
    }
}
