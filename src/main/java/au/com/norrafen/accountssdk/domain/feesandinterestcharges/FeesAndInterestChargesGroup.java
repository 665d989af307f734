/*
 * Cacheable, mutable wrapper around a list of fee and interest charge types, set and read through
 * a single setter and getter.
 */
package au.com.norrafen.accountssdk.domain.feesandinterestcharges;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.List;

public class FeesAndInterestChargesGroup implements Cacheable<FeesAndInterestChargesGroup> {
    /**
     * Stays null until setFeesAndInterestChargeTypeList is called.
     */
    private List<FeesAndInterestChargeType> feesAndInterestChargeTypeList;


    public List<FeesAndInterestChargeType> getFeesAndInterestChargeTypeList() {
        return feesAndInterestChargeTypeList;
    }

    public void setFeesAndInterestChargeTypeList(List<FeesAndInterestChargeType> feesAndInterestChargeTypeList) {
        this.feesAndInterestChargeTypeList = feesAndInterestChargeTypeList;
    }

    @Override
    public int compareTo(@NonNull FeesAndInterestChargesGroup another) {
        // Every instance compares equal to every other and reports the same constant model id, so
        // neither ordering nor the id tells groups apart.
        return 0;
    }

    @NonNull
    @Override
    public String getModelId() {
        return "";
    }
}
