/*
 * Immutable notification rule that combines a name, the accounts and cards it covers, a schedule,
 * an amount filter and a template flag. The single constructor takes every field at once and
 * stores each as given with no null checks, so any part may be absent. PushNotificationType holds
 * a list of these and one separate template rule.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.domain.v3;

public class PushNotificationRule {

    private final String name;
    private final PushNotificationResources accounts;
    private final PushNotificationResources cards;
    private final PushNotificationSchedule schedule;
    private final PushNotificationAmountFilter amountFilter;
    /**
     * Set per rule; PushNotificationType keeps its template separately in templateRule, and
     * nothing here ties that rule to this flag.
     */
    private final boolean template;

    public PushNotificationRule(String name, PushNotificationResources accounts, PushNotificationResources cards, PushNotificationSchedule schedule, PushNotificationAmountFilter amountFilter, boolean template) {
        this.name = name;
        this.accounts = accounts;
        this.cards = cards;
        this.schedule = schedule;
        this.amountFilter = amountFilter;
        this.template = template;
    }

    public String getName() {
        return name;
    }

    public PushNotificationResources getAccounts() {
        return accounts;
    }

    public PushNotificationResources getCards() {
        return cards;
    }

    public PushNotificationSchedule getSchedule() {
        return schedule;
    }

    public PushNotificationAmountFilter getAmountFilter() {
        return amountFilter;
    }

    public boolean isTemplate() {
        return template;
    }
}
