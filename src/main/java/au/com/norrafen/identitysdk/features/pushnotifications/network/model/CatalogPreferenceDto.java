/*
 * Gson-mapped JSON category entry whose apiStructType says which payload applies: the multiAuth
 * object, the approved card list or the declined card list. The v2 get mapper switches on that
 * type and reads only the matching payload.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CatalogPreferenceDto implements Serializable {

    public enum CatalogPreferenceApiStructType {
        @SerializedName("multiAuth") MULTIAUTH,
        @SerializedName("cardTransactionApproved") CARD_TRANSACTION_APPROVED,
        @SerializedName("cardTransactionDeclined") CARD_TRANSACTION_DECLINED,
        /**
         * UNKNOWN has no serialized name, so Gson fills it only from the literal string UNKNOWN;
         * any other unrecognised type string deserializes to null. Neither value matches a branch
         * in the v2 get mapper, so such entries are ignored.
         */
        UNKNOWN
    }

    @SerializedName("apiStructType")
    public CatalogPreferenceApiStructType apiStructType;

    @SerializedName("multiAuth")
    public MultiAuthDto multiAuth;

    /**
     * These JSON keys differ from the field names, and both lists are null when their key is
     * absent; callers reach them through the getters below.
     */
    @SerializedName("cardTransactionApproved")
    private List<CardTransactionDto> approvedCardTransactions;

    @SerializedName("cardTransactionDeclined")
    private List<CardTransactionDto> declinedCardTransactions;

    public List<CardTransactionDto> getCardTransactionApproved() {
        return approvedCardTransactions;
    }

    public void setCardTransactionApproved(final List<CardTransactionDto> approvedCardTransactions) {
        this.approvedCardTransactions = approvedCardTransactions;
    }

    public List<CardTransactionDto> getCardTransactionDeclined() {
        return declinedCardTransactions;
    }

    public void setCardTransactionDeclined(final List<CardTransactionDto> declinedCardTransactions) {
        this.declinedCardTransactions = declinedCardTransactions;
    }
}
