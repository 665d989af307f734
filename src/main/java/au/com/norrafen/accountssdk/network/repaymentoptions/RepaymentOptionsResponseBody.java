/*
 * Gson reads a loan repayment options reply into these classes: the outer body holds one
 * RepaymentOptionsResponseDto under "loanRepaymentOptionsResponse", which holds the contract's
 * current repayment, a flag for frequency changes, and a list of alternative options. Each field's
 * JSON key is fixed by @SerializedName, so a Java field can be renamed without changing what is
 * read, but editing an annotation string changes the key looked up. RepaymentOptionsResponseMapper
 * walks this tree once and copies the values into domain objects.
 */
package au.com.norrafen.accountssdk.network.repaymentoptions;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateIsoString;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply body; it extends NabResponse, so it carries whatever that base class declares
 * alongside the single nested object.
 */
public class RepaymentOptionsResponseBody extends NabResponse {

    /**
     * One alternative repayment choice; unlike ContractRepaymentDto it uses the key
     * "nextPaymentDate" and has no loan end date.
     */
    static public class RepaymentOptionsDto {
        @NonNull
        @SerializedName("frequency")
        private String frequency;

        @NonNull
        @SerializedName("minimumAmount")
        private ApiAmountString minimumAmount;

        @NonNull
        @SerializedName("nextPaymentDate")
        private ApiDateIsoString nextPaymentDate;

        @NonNull
        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(@NonNull String frequency) {
            this.frequency = frequency;
        }

        @NonNull
        public ApiAmountString getMinimumAmount() {
            return minimumAmount;
        }

        public void setMinimumAmount(@NonNull ApiAmountString minimumAmount) {
            this.minimumAmount = minimumAmount;
        }

        @NonNull
        public ApiDateIsoString getNextPaymentDate() {
            return nextPaymentDate;
        }

        public void setNextPaymentDate(@NonNull ApiDateIsoString nextPaymentDate) {
            this.nextPaymentDate = nextPaymentDate;
        }
    }


    /**
     * The repayment currently on the contract, keyed by "nextInstalmentDate" rather than
     * "nextPaymentDate", plus the loan's end date.
     */
    static public class ContractRepaymentDto {
        @NonNull
        @SerializedName("frequency")
        private String frequency;

        @NonNull
        @SerializedName("minimumAmount")
        private ApiAmountString minimumAmount;

        @NonNull
        @SerializedName("nextInstalmentDate")
        private ApiDateIsoString nextInstalmentDate;

        @NonNull
        @SerializedName("loanEndDate")
        private ApiDateIsoString loanEndDate;

        @NonNull
        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(@NonNull String frequency) {
            this.frequency = frequency;
        }

        @NonNull
        public ApiAmountString getMinimumAmount() {
            return minimumAmount;
        }

        public void setMinimumAmount(@NonNull ApiAmountString minimumAmount) {
            this.minimumAmount = minimumAmount;
        }

        @NonNull
        public ApiDateIsoString getNextInstalmentDate() {
            return nextInstalmentDate;
        }

        public void setNextInstalmentDate(@NonNull ApiDateIsoString nextInstalmentDate) {
            this.nextInstalmentDate = nextInstalmentDate;
        }

        @NonNull
        public ApiDateIsoString getLoanEndDate() {
            return loanEndDate;
        }

        public void setLoanEndDate(@NonNull ApiDateIsoString loanEndDate) {
            this.loanEndDate = loanEndDate;
        }
    }

    /**
     * Groups the three parts of the reply that the mapper passes, in this order, to the
     * RepaymentInformation constructor.
     */
    static public class RepaymentOptionsResponseDto {
        @NonNull
        @SerializedName("contractRepayment")
        private ContractRepaymentDto contractRepayment;

        /**
         * A primitive boolean, so a reply without this key leaves it at false.
         */
        @SerializedName("isChangeFrequencyAllowed")
        private boolean isChangeFrequencyAllowed;

        /**
         * The mapper tests this with CollectionUtils.isEmpty before looping, so an empty list
         * produces an empty domain list.
         */
        @NonNull
        @SerializedName("repaymentOptions")
        private List<RepaymentOptionsDto> repaymentOptions;

        @NonNull
        public ContractRepaymentDto getContractRepayment() {
            return contractRepayment;
        }

        public void setContractRepayment(@NonNull ContractRepaymentDto contractRepayment) {
            this.contractRepayment = contractRepayment;
        }

        public boolean isChangeFrequencyAllowed() {
            return isChangeFrequencyAllowed;
        }

        public void setChangeFrequencyAllowed(boolean changeFrequencyAllowed) {
            isChangeFrequencyAllowed = changeFrequencyAllowed;
        }

        @NonNull
        public List<RepaymentOptionsDto> getRepaymentOptions() {
            return repaymentOptions;
        }

        public void setRepaymentOptions(@NonNull List<RepaymentOptionsDto> repaymentOptions) {
            this.repaymentOptions = repaymentOptions;
        }
    }

    /**
     * The only field of the body; every value the mapper reads is reached through it.
     */
    @NonNull
    @SerializedName("loanRepaymentOptionsResponse")
    private RepaymentOptionsResponseDto loanRepaymentOptionsResponse;

    @NonNull
    public RepaymentOptionsResponseDto getLoanRepaymentOptionsResponse() {
        return loanRepaymentOptionsResponse;
    }

    public void setLoanRepaymentOptionsResponse(@NonNull RepaymentOptionsResponseDto setLoanRepaymentOptionsResponse) {
        this.loanRepaymentOptionsResponse = setLoanRepaymentOptionsResponse;
    }
}
