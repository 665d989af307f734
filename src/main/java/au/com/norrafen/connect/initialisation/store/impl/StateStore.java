package au.com.norrafen.connect.initialisation.store.impl;

/**
 * Persists splash state across launches; getters return a default when nothing has been stored.
 */
public interface StateStore {

    /**
     * @return the ID of the upgrade version's whatsNew page ID
     */
    int getWhatsNew();

    void setWhatsNew(int whatsNewId);

    /**
     * Set the time the NPS form was last seen.
     *
     * @param time last seen time
     */
    void setLastSeenNpsForm(long time);

    /**
     * Get the time the NPS form was last seen.
     *
     * @return last seen time, or -1 if never stored
     */
    long getLastSeenNpsForm();

    void resetNpsRequestDisplayCount();

    /**
     * Raises the stored count by one.
     */
    void incrementNpsRequestDisplayCount();

    int getNpsRequestDisplayCount();
}
