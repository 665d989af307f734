/*
 * Models a login credential as a tagged choice among eleven shapes. Each nested static class is
 * one shape with its own API_STRUCT_TYPE string; a Credentials object holds that string in
 * apiStructType and the shape in the one matching field, leaving the other ten null. The public
 * static factories are the only way to build one from outside: each creates the shape and passes
 * it to a private constructor overloaded on that shape's type. That constructor first chains to
 * the String constructor to set the tag, then stores the shape. There are twelve factories for
 * eleven shapes because both passcode factories build DeviceRegIdPasscode.
 */
package au.com.norrafen.identitysdk.network.requests;

import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateString;

public class Credentials {

    /**
     * Every nested shape follows this pattern: a constant tag plus public final fields copied
     * straight from the constructor arguments, with no checks, so null or empty values are stored
     * as they are.
     */
    public static class UsernamePassword {
        /**
         * Credentials(UsernamePassword) passes this into this(...), so it becomes apiStructType
         * whenever a factory sets a usernamePassword payload.
         */
        public static final String API_STRUCT_TYPE = "usernamePassword";

        public final String username;
        public final String password;

        public UsernamePassword(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    public static class DeviceRegIdPassword {
        public static final String API_STRUCT_TYPE = "deviceRegIdPassword";

        public final String deviceRegId;
        public final String password;

        public DeviceRegIdPassword(String deviceRegId, String password) {
            this.deviceRegId = deviceRegId;
            this.password = password;
        }
    }

    public static class DeviceRegIdPasscode {
        public static final String API_STRUCT_TYPE = "deviceRegIdPasscode";

        public final String deviceRegId;
        public final String passcode;
        /**
         * The only shape field not taken from an argument; the constructors set it either to null
         * or to a fixed literal.
         */
        public final String signature;

        /**
         * Leaves signature null; forDeviceRegIdPasscode reaches this constructor.
         */
        public DeviceRegIdPasscode(String deviceRegId, String passcode) {
            this.deviceRegId = deviceRegId;
            this.passcode = passcode;
            this.signature = null;
        }

        //Can not have two constructors with same type arguments.
        public DeviceRegIdPasscode(String deviceRegId, String passcode, boolean signature) {
            this.deviceRegId = deviceRegId;
            this.passcode = passcode;
            // Maps the flag to a value: true gives the literal "signature" and false gives null,
            // so forDeviceRegIdPasscodeForLogin("r1", "1234") yields signature "signature" while
            // forDeviceRegIdPasscode("r1", "1234") yields null.
            if (signature) {
                this.signature = "signature";
            } else {
                this.signature = null;
            }
        }

    }

    /**
     * Same fields as DeviceRegIdFaceprint; only the tag differs, so apiStructType is what tells
     * the two apart.
     */
    public static class DeviceRegIdFingerprint {
        public static final String API_STRUCT_TYPE = "deviceRegIdFingerprint";

        public final String deviceRegId;
        public final String key;

        public DeviceRegIdFingerprint(String deviceRegId, String key) {
            this.deviceRegId = deviceRegId;
            this.key = key;
        }
    }

    public static class DeviceRegIdFaceprint {
        public static final String API_STRUCT_TYPE = "deviceRegIdFaceprint";

        public final String deviceRegId;
        public final String key;

        public DeviceRegIdFaceprint(String deviceRegId, String key) {
            this.deviceRegId = deviceRegId;
            this.key = key;
        }
    }

    /**
     * Same three-String layout as IvrActiveVoice, which holds svcToken where this holds passcode.
     */
    public static class IvrPasscode {
        public static final String API_STRUCT_TYPE = "ivrPasscode";

        public final String username;
        public final String passcode;
        public final String gguid;

        public IvrPasscode(String username, String passcode, String gguid) {
            this.username = username;
            this.passcode = passcode;
            this.gguid = gguid;
        }
    }

    public static class UsernameTokenCode {
        public static final String API_STRUCT_TYPE = "usernameTokenCode";

        public final String username;
        public final String tokenCode;

        public UsernameTokenCode(String username, String tokenCode) {
            this.username = username;
            this.tokenCode = tokenCode;
        }
    }

    /**
     * Adds password between username and tokenCode, and carries its own tag distinct from
     * UsernameTokenCode's.
     */
    public static class UsernamePasswordTokenCode {
        public static final String API_STRUCT_TYPE = "usernamePasswordTokenCode";

        public final String username;
        public final String password;
        public final String tokenCode;

        public UsernamePasswordTokenCode(String username, String password, String tokenCode) {
            this.username = username;
            this.password = password;
            this.tokenCode = tokenCode;
        }
    }

    public static class IvrActiveVoice {
        public static final String API_STRUCT_TYPE = "ivrActiveVoice";

        public final String username;
        public final String svcToken;
        public final String gguid;

        public IvrActiveVoice(String username, String svcToken, String gguid) {
            this.username = username;
            this.svcToken = svcToken;
            this.gguid = gguid;
        }
    }

    /**
     * The only shape with a non-String field; dateOfBirth keeps the given ApiDateString reference.
     */
    public static class PartyIdentifiers {
        public static final String API_STRUCT_TYPE = "partyIdentifiers";

        public final String firstGivenName;
        public final String surname;
        public final ApiDateString dateOfBirth;
        public final String mobile;

        public PartyIdentifiers(String firstGivenName, String surname, ApiDateString dateOfBirth, String mobile) {
            this.firstGivenName = firstGivenName;
            this.surname = surname;
            this.dateOfBirth = dateOfBirth;
            this.mobile = mobile;
        }
    }

    public static class Token {
        public static final String API_STRUCT_TYPE = "token";

        public final String token;

        public Token(String token) {
            this.token = token;
        }
    }

    // utility properties
    public final String apiStructType;
    // properties
    public UsernamePassword usernamePassword;
    /**
     * Payload slots: a factory sets exactly one, the slot whose class tag matches apiStructType.
     * They are public and not final, so assigning one later leaves apiStructType unchanged.
     */
    public DeviceRegIdPassword deviceRegIdPassword;
    public DeviceRegIdPasscode deviceRegIdPasscode;
    public DeviceRegIdFingerprint deviceRegIdFingerprint;
    public DeviceRegIdFaceprint deviceRegIdFaceprint;
    public IvrPasscode ivrPasscode;
    public UsernameTokenCode usernameTokenCode;
    public UsernamePasswordTokenCode usernamePasswordTokenCode;
    public IvrActiveVoice ivrActiveVoice;
    public PartyIdentifiers partyIdentifiers;
    public Token token;

    /**
     * Base constructor that every other constructor chains to; it fixes the final tag and assigns
     * no payload, so all eleven payload fields start as null.
     */
    private Credentials(String apiStructType) {
        this.apiStructType = apiStructType;
    }

    /**
     * Java requires this(...) to come first in a constructor, so the tag is set before the
     * payload. For example, forUsernamePassword("u1", "pw") ends with apiStructType
     * "usernamePassword", usernamePassword set, and the other ten fields null.
     */
    private Credentials(UsernamePassword usernamePassword) {
        this(UsernamePassword.API_STRUCT_TYPE);
        this.usernamePassword = usernamePassword;
    }

    private Credentials(DeviceRegIdPassword deviceRegIdPassword) {
        this(DeviceRegIdPassword.API_STRUCT_TYPE);
        this.deviceRegIdPassword = deviceRegIdPassword;
    }

    /**
     * Both passcode factories share this constructor, so both produce the tag
     * "deviceRegIdPasscode"; only the signature field tells them apart.
     */
    private Credentials(DeviceRegIdPasscode deviceRegIdPasscode) {
        this(DeviceRegIdPasscode.API_STRUCT_TYPE);
        this.deviceRegIdPasscode = deviceRegIdPasscode;
    }

    private Credentials(DeviceRegIdFingerprint deviceRegIdFingerprint) {
        this(DeviceRegIdFingerprint.API_STRUCT_TYPE);
        this.deviceRegIdFingerprint = deviceRegIdFingerprint;
    }

    private Credentials(DeviceRegIdFaceprint deviceRegIdFaceprint) {
        this(DeviceRegIdFaceprint.API_STRUCT_TYPE);
        this.deviceRegIdFaceprint = deviceRegIdFaceprint;
    }

    private Credentials(IvrPasscode ivrPasscode) {
        this(IvrPasscode.API_STRUCT_TYPE);
        this.ivrPasscode = ivrPasscode;
    }

    private Credentials(UsernameTokenCode usernameTokenCode) {
        this(UsernameTokenCode.API_STRUCT_TYPE);
        this.usernameTokenCode = usernameTokenCode;
    }

    private Credentials(UsernamePasswordTokenCode usernamePasswordTokenCode) {
        this(UsernamePasswordTokenCode.API_STRUCT_TYPE);
        this.usernamePasswordTokenCode = usernamePasswordTokenCode;
    }

    private Credentials(IvrActiveVoice ivrActiveVoice) {
        this(IvrActiveVoice.API_STRUCT_TYPE);
        this.ivrActiveVoice = ivrActiveVoice;
    }

    private Credentials(PartyIdentifiers partyIdentifiers) {
        this(PartyIdentifiers.API_STRUCT_TYPE);
        this.partyIdentifiers = partyIdentifiers;
    }

    private Credentials(Token token) {
        this(Token.API_STRUCT_TYPE);
        this.token = token;
    }

    /**
     * Factories do no validation: any argument, null included, goes straight into the new shape.
     */
    public static Credentials forUsernamePassword(String username, String password) {
        return new Credentials(new UsernamePassword(username, password));
    }

    public static Credentials forUsernameTokenCode(String username, String tokenCode) {
        return new Credentials(new UsernameTokenCode(username, tokenCode));
    }

    public static Credentials forDeviceRegIdPassword(String deviceRegId, String password) {
        return new Credentials(new DeviceRegIdPassword(deviceRegId, password));
    }

    public static Credentials forDeviceRegIdPasscode(String deviceRegId, String passcode) {
        return new Credentials(new DeviceRegIdPasscode(deviceRegId, passcode));
    }

    /**
     * Passes true for signature; otherwise identical to forDeviceRegIdPasscode.
     */
    public static Credentials forDeviceRegIdPasscodeForLogin(String deviceRegId, String passcode) {
        return new Credentials(new DeviceRegIdPasscode(deviceRegId, passcode, true));
    }

    /**
     * Builds the DeviceRegIdFingerprint shape; the key argument becomes its key field.
     */
    public static Credentials forDeviceRegIdFingerprintToken(String deviceRegId, String key) {
        return new Credentials(new DeviceRegIdFingerprint(deviceRegId, key));
    }

    public static Credentials forDeviceRegIdFaceprint(String deviceRegId, String key) {
        return new Credentials(new DeviceRegIdFaceprint(deviceRegId, key));
    }

    public static Credentials forIvrPasscode(String username, String passcode, String gguid) {
        return new Credentials(new IvrPasscode(username, passcode, gguid));
    }

    public static Credentials forUsernamePasswordTokenCode(String username, String password, String tokenCode) {
        return new Credentials(new UsernamePasswordTokenCode(username, password, tokenCode));
    }

    public static Credentials forIvrActiveVoice(String username, String svcToken, String gguid) {
        return new Credentials(new IvrActiveVoice(username, svcToken, gguid));
    }

    /**
     * The parameters map one to one, in order, onto the PartyIdentifiers fields.
     */
    public static Credentials forPartyIdentifiers(String firstGivenName, String surname, ApiDateString dateOfBirth, String mobile) {
        return new Credentials(new PartyIdentifiers(firstGivenName, surname, dateOfBirth, mobile));
    }

    /**
     * Wraps a single string in the Token shape, tagged "token".
     */
    public static Credentials forToken(String token) {
        return new Credentials(new Token(token));
    }



}
