/*
 * Tax obligation details, split into one Australian record and an array of records for other
 * countries. Each record is a mutable bean whose getters and setters store and return references
 * directly. Any field not set stays null.
 */
package au.com.norrafen.identitysdk.network.responses;

public class TaxObligationsData {

    private AustraliaData au;

    /**
     * One entry per other tax country; this field is null, not an empty array, when nothing was
     * set.
     */
    private OtherData[] other;

    public AustraliaData getAu() {
        return au;
    }

    public void setAu(AustraliaData au) {
        this.au = au;
    }

    public OtherData[] getOther() {
        return other;
    }

    public void setOther(OtherData[] other) {
        this.other = other;
    }

    public static class AustraliaData {
        /**
         * Boxed Boolean, so an unknown residency stays null; its getter and setter drop the is
         * prefix from the name.
         */
        private Boolean isAuTaxResident;
        private String tfnStatus;

        public Boolean getAuTaxResident() {
            return isAuTaxResident;
        }

        public void setAuTaxResident(Boolean auTaxResident) {
            isAuTaxResident = auTaxResident;
        }

        public String getTfnStatus() {
            return tfnStatus;
        }

        public void setTfnStatus(String tfnStatus) {
            this.tfnStatus = tfnStatus;
        }
    }

    public static class OtherData {

        /**
         * A country can carry a tax identification number, or an absent-TIN reason code with an
         * explanation; nothing here enforces which fields are filled.
         */
        private String taxCountry;
        private String taxIdentificationNumber;
        private String absentTinReasonCode;
        private String absentTinReasonExplanation;

        public String getTaxCountry() {
            return taxCountry;
        }

        public void setTaxCountry(String taxCountry) {
            this.taxCountry = taxCountry;
        }

        public String getTaxIdentificationNumber() {
            return taxIdentificationNumber;
        }

        public void setTaxIdentificationNumber(String taxIdentificationNumber) {
            this.taxIdentificationNumber = taxIdentificationNumber;
        }

        public String getAbsentTinReasonCode() {
            return absentTinReasonCode;
        }

        public void setAbsentTinReasonCode(String absentTinReasonCode) {
            this.absentTinReasonCode = absentTinReasonCode;
        }

        public String getAbsentTinReasonExplanation() {
            return absentTinReasonExplanation;
        }

        public void setAbsentTinReasonExplanation(String absentTinReasonExplanation) {
            this.absentTinReasonExplanation = absentTinReasonExplanation;
        }
    }
}
