/*
 * Number of rewards points due to expire on a given date, declared Cacheable with the raw type.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.Date;

public class RewardsExpiringBalance implements Cacheable {

    private Date date;

    private int expiringPoints;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getExpiringPoints() {
        return expiringPoints;
    }

    public void setExpiringPoints(int expiringPoints) {
        this.expiringPoints = expiringPoints;
    }


    /**
     * Returns null, so no id tells instances apart.
     */
    @NonNull
    @Override
    public String getModelId() {
        return null;
    }

    /**
     * Accepts any object and returns 0 for every one.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
