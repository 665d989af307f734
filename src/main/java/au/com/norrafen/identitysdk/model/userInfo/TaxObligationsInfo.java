/*
 * Serializable tax obligation details: one AustraliaInfo with a residency flag and TfnStatus, plus
 * a list of OtherInfo entries, each a country with a tax identification number or a reason it is
 * absent. All fields are final and set once by constructors; the list is stored and returned as
 * the same reference given to the constructor.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import java.io.Serializable;
import java.util.List;

public class TaxObligationsInfo implements Serializable {
    private final AustraliaInfo au;
    private final List<OtherInfo> other;

    public TaxObligationsInfo(AustraliaInfo au, List<OtherInfo> other) {
        this.au = au;
        this.other = other;
    }

    public AustraliaInfo getAu() {
        return au;
    }

    public List<OtherInfo> getOther() {
        return other;
    }

    public static class AustraliaInfo implements Serializable {
        private final boolean auTaxResident;
        private final TfnStatus tfnStatus;

        /**
         * Takes a boxed Boolean but keeps a primitive: Boolean.TRUE.equals maps both null and
         * FALSE to false, so an absent residency flag reads as not resident.
         */
        public AustraliaInfo(Boolean isAuTaxResident, TfnStatus tfnStatus) {
            auTaxResident = Boolean.TRUE.equals(isAuTaxResident);
            this.tfnStatus = tfnStatus;

        }

        public boolean isAuTaxResident() {
            return auTaxResident;
        }

        public TfnStatus getTfnStatus() {
            return tfnStatus;
        }
    }

    public static class OtherInfo implements Serializable {
        private final String taxCountry;
        private final String taxIdentificationNumber;
        private final String absentTinReasonCode;
        private final String absentTinReasonExplanation;

        /**
         * Stores all four Strings as given, with no check that either a number or an absent reason
         * is present.
         */
        public OtherInfo(String taxCountry, String taxIdentificationNumber, String absentTinReasonCode, String absentTinReasonExplanation) {
            this.taxCountry = taxCountry;
            this.taxIdentificationNumber = taxIdentificationNumber;
            this.absentTinReasonCode = absentTinReasonCode;
            this.absentTinReasonExplanation = absentTinReasonExplanation;
        }

        public String getTaxCountry() {
            return taxCountry;
        }

        public String getTaxIdentificationNumber() {
            return taxIdentificationNumber;
        }

        public String getAbsentTinReasonCode() {
            return absentTinReasonCode;
        }

        public String getAbsentTinReasonExplanation() {
            return absentTinReasonExplanation;
        }
    }
}
