/*
 * Wraps a new account nickname as {"updateAccountNicknameRequest": {"nickname": ...}} for sending;
 * the constructor builds the nested body at once.
 */
package au.com.norrafen.accountssdk.network.requests.balances.v1;

import au.com.norrafen.coreSdk.api.NabRequest;

import com.google.gson.annotations.SerializedName;

public class UpdateAccountNicknameRequest extends NabRequest {

    @SuppressWarnings("WeakerAccess")
    @SerializedName("updateAccountNicknameRequest")
    NicknameRequestBody updateAccountNicknameRequest;

    public UpdateAccountNicknameRequest(String nickName) {
        updateAccountNicknameRequest = new NicknameRequestBody(nickName);
    }

    /**
     * A non-static inner class, so each instance needs an enclosing UpdateAccountNicknameRequest,
     * which the outer constructor supplies.
     */
    class NicknameRequestBody {
        @SuppressWarnings("WeakerAccess")
        @SerializedName("nickname")
        String nickname;

        public NicknameRequestBody(String nickname) {
            this.nickname = nickname;
        }
    }
}
