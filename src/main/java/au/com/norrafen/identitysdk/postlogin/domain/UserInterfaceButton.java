package au.com.norrafen.identitysdk.postlogin.domain;

import au.com.norrafen.coreSdk.api.v2.shared.UserInterfaceText;

import java.io.Serializable;

/**
 * Button described by the post-login response, with fields stored as given and no null checks.
 * Because it is Serializable, the label and url types must also be serializable.
 */
public final class UserInterfaceButton implements Serializable {

    private final UserInterfaceButtonType type;
    private final UserInterfaceText label;
    private final UserInterfaceURL url;

    public UserInterfaceButton(
            UserInterfaceButtonType type,
            UserInterfaceText label,
            UserInterfaceURL url
    ) {
        this.type = type;
        this.label = label;
        this.url = url;
    }

    /**
     * @return The type of user interface button.
     */
    public UserInterfaceButtonType getType() {
        return this.type;
    }

    /**
     * @return The label of the user interface button.
     */
    public UserInterfaceText getLabel() {
        return this.label;
    }

    /**
     * @return Button URL.
     */
    public UserInterfaceURL getUrl() {
        return this.url;
    }
}
