/*
 * Converts a payment method types response into a PaymentMethods holder. mapStatement walks each
 * method type, and mapMethodType reads the type's condition flags and gathers aliases from both
 * the condition and the type. mapAliases and mapAlias then turn alias details into PaymentAlias
 * objects. Because the helpers are protected, a subclass can override one step without rewriting
 * the rest.
 */
package au.com.norrafen.account.api.mapper;

import au.com.norrafen.banking.paymentmethods.PaymentMethodTypes;
import au.com.norrafen.banking.paymentmethods.PaymentMethodTypes.AliasDetails;
import au.com.norrafen.banking.paymentmethods.PaymentMethodTypes.Condition;
import au.com.norrafen.banking.paymentmethods.PaymentMethodTypes.MethodType;
import au.com.norrafen.banking.paymentmethods.PaymentMethodTypesResponse;
import au.com.norrafen.account.model.AliasType;
import au.com.norrafen.account.model.PaymentAlias;
import au.com.norrafen.account.model.PaymentMethod;
import au.com.norrafen.account.model.PaymentMethods;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

public class StatementMapper implements DomainMapper<PaymentMethodTypesResponse, PaymentMethods> {

    @Override
    public PaymentMethods map(PaymentMethodTypesResponse response) {
        return mapStatement(response);
    }

    public PaymentMethods mapStatement(PaymentMethodTypesResponse response) {
        PaymentMethods methods = new PaymentMethods();
        List<PaymentMethod> list = new ArrayList<>();

        if (null != response && null != response.data) {
            PaymentMethodTypes data = response.data;
            // A null types list is treated as empty, so a response without types still yields a
            // PaymentMethods with an empty, non-null list.
            List<MethodType> types = (null != data.types) ? data.types : new ArrayList<MethodType>();
            for (MethodType type : types) {
                // The list keeps the response's order, with one element for each type.
                PaymentMethod method = mapMethodType(type);
                list.add(method);
            }
        }
        methods.setMethods(list);

        return methods;
    }

    @Override
    public Class<PaymentMethodTypesResponse> getApiResponseType() {
        return PaymentMethodTypesResponse.class;
    }

    protected PaymentMethod mapMethodType(MethodType type) {
        if (null != type) {
            List<PaymentAlias> aliases = new ArrayList<>();

            // All three flags default to false, so a type with no condition, or a condition
            // missing restriction or eligibility, reports false for them.
            boolean active = false;
            boolean restrictionStatus = false;
            boolean eligibilityStatus = false;
            Condition condition = type.condition;
            if (null != condition) {
                active = condition.active;
                if (null != condition.restriction) {
                    restrictionStatus = condition.restriction.blocked;
                }
                if (null != condition.eligibility) {
                    eligibilityStatus = condition.eligibility.allowed;
                }
                if (null != condition.aliases) {
                    aliases.addAll(mapAliases(condition.aliases));
                }
            }

            PaymentMethod method = new PaymentMethod(type.code, active, restrictionStatus, eligibilityStatus);

            // Type-level aliases are appended after any condition-level ones, and duplicates
            // between the two lists are kept.
            if (null != type.aliases) {
                aliases.addAll(mapAliases(type.aliases));
            }
            method.setAliases(aliases);
            return method;
        }
        return null;
    }

    /**
     * details must be non-null. Null elements inside it are dropped, because mapAlias returns null
     * for them.
     */
    protected List<PaymentAlias> mapAliases(List<AliasDetails> details) {
        List<PaymentAlias> aliases = new ArrayList<>();

        for (AliasDetails detail : details) {
            PaymentAlias alias = mapAlias(detail);
            if (null != alias) {
                aliases.add(alias);
            }
        }

        return aliases;
    }

    protected PaymentAlias mapAlias(AliasDetails detail) {
        if (null != detail) {
            // AliasType.parse turns the label text into an AliasType, while the type and value
            // strings pass through unchanged.
            return new PaymentAlias(detail.type, detail.value, AliasType.parse(detail.label));
        }
        return null;
    }
}
