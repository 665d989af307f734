/*
 * Immutable description of one notification type, built through the nested Builder with chained
 * setters followed by build(). Besides its type key and display strings, a type carries a rules
 * list, a separate template rule, an optional maximum rule count and grouping fields. The
 * constructor copies references, so the rules list object is shared with the Builder and with
 * whoever supplied it.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.domain.v3;

import androidx.annotation.NonNull;

import java.util.List;

public class PushNotificationType {

    /**
     * Call setType before build(): the constructor copies builder.type without a check, so an
     * unset type stays null despite the annotation.
     */
    @NonNull
    private final String type;
    private final String displayName;
    private final String description;
    private final Integer maxRulesLimit;
    private final String groupDisplayName;
    private final boolean enabled;
    private final Boolean showAmount;
    private final List<PushNotificationRule> rules;
    private final PushNotificationRule templateRule;
    private final String groupBy;

    /**
     * Reads the builder's fields once, so later setter calls on that Builder do not change this
     * instance; changes made inside the shared rules list still show through.
     */
    public PushNotificationType(Builder builder) {
        type = builder.type;
        displayName = builder.displayName;
        description = builder.description;
        maxRulesLimit = builder.maxRulesLimit;
        groupDisplayName = builder.groupDisplayName;
        enabled = builder.enabled;
        showAmount = builder.showAmount;
        rules = builder.rules;
        templateRule = builder.templateRule;
        groupBy = builder.groupBy;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public String getGroupDisplayName() {
        return groupDisplayName;
    }

    public Integer getMaxRulesLimit() {
        return maxRulesLimit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Boolean isShowAmount() {
        return showAmount;
    }

    public List<PushNotificationRule> getRules() {
        return rules;
    }

    public PushNotificationRule getTemplateRule() {
        return templateRule;
    }

    public String getGroupBy() {
        return groupBy;
    }

    /**
     * Mutable and reusable: each setter overwrites one field and returns this for chaining, and
     * build() uses the values current at that moment. Fields that are never set keep Java
     * defaults, which are null for objects and boxed values and false for enabled.
     */
    public static class Builder {
        private String type;
        private String displayName;
        private String description;
        private Integer maxRulesLimit;
        private String groupDisplayName;
        private boolean enabled;
        private Boolean showAmount;
        private List<PushNotificationRule> rules;
        private PushNotificationRule templateRule;
        /**
         * The explicit null matches the default that every other object field already gets.
         */
        private String groupBy = null;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setMaxRulesLimit(Integer maxRulesLimit) {
            this.maxRulesLimit = maxRulesLimit;
            return this;
        }

        public Builder setGroupDisplayName(String groupDisplayName) {
            this.groupDisplayName = groupDisplayName;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setShowAmount(Boolean showAmount) {
            this.showAmount = showAmount;
            return this;
        }

        public Builder setRules(List<PushNotificationRule> rules) {
            this.rules = rules;
            return this;
        }

        public Builder setTemplateRule(PushNotificationRule templateRule) {
            this.templateRule = templateRule;
            return this;
        }

        public Builder setGroupBy(String groupBy) {
            this.groupBy = groupBy;
            return this;
        }

        /**
         * Calling it twice gives two instances that share the same rules list and templateRule
         * references.
         */
        public PushNotificationType build() {
            return new PushNotificationType(this);
        }
    }
}
