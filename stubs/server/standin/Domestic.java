package server.standin;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.standin.Bank.Account;
import server.standin.Bank.Payee;
import server.standin.Bank.Payment;
import server.standin.StandInServer.Reply;
import server.standin.StandInServer.Request;

/**
 * Stand-in bank server: the domestic (pay anyone) calls, answered from the bank's accounts, payees
 * and payments: on the Connect host the from accounts, the payee list, saving a payee, validating
 * and submitting a payment, a BSB's bank and address (/nabc/appPayments/pmt/...); on the ESG host the BSB lookup
 * (/info/bank/{prefix}), the payment method types and the PayID lookup (/banking/{lob}/...).
 */
final class Domestic {

    /**
     * Banks by the first two digits of their BSBs: the name, whether they take NPP (fast) payments, and the
     * address of their head office (street, city, state).
     */
    private static final Map<String, Object[]> BANKS = Map.of(
            "01", new Object[]{"Southern Bank", true, "1 Collins Street", "Melbourne", "VIC 3000"},
            "03", new Object[]{"Harbour Bank", true, "2 Circular Quay", "Sydney", "NSW 2000"},
            "06", new Object[]{"Commonwealth Savings Bank", true, "3 Martin Place", "Sydney", "NSW 2000"},
            "08", new Object[]{"Stand-in Bank", true, "4 Bourke Street", "Melbourne", "VIC 3000"},
            "80", new Object[]{"Country Credit Union", false, "5 Main Street", "Dubbo", "NSW 2830"});

    /** PayIDs registered with the payments platform: type, PayID and the payee's name. */
    private static final List<String[]> PAY_IDS = List.of(
            new String[]{"email", "accounts@smithplumbing.example", "Smith Plumbing"},
            new String[]{"phone", "0412345678", "Jo Citizen"},
            new String[]{"businessNumber", "51824753556", "Harbour Traders Pty Ltd"});

    private Domestic() {
    }

    /** The answer to a domestic call, or null when the path is not one. */
    static Reply route(Bank bank, Request r, String p) {
        switch (p) {
            case "/pmt/accounts.html": {
                List<Object> list = new ArrayList<>();
                for (Account a : bank.accounts.values()) {
                    list.add(Json.obj("accountName", a.name, "accountNickName", a.nickname == null ? a.name : a.nickname,
                            "accountType", "CREDIT_CARD".equals(a.category) ? "Credit card" : "Bank account", "bsb_1", a.bsb,
                            "accountNumber", a.number, "key", a.key(), "fullAccountNumber", a.display(),
                            "currency", a.currency, "category", a.category, "domestic", true));
                }
                return Routes.ok(list);
            }
            case "/pmt/getBeneficiaryListAjax.html": {
                Map<String, Object> payees = new LinkedHashMap<>();
                for (Payee payee : bank.payees.values()) {
                    if ("AU".equals(payee.country) && "AUD".equals(payee.currency)) {
                        payees.put(payee.id, beneficiary(payee));
                    }
                }
                return Routes.ok(payees);
            }
            case "/pmt/saveBeneficiaryAjax.html":
                return savePayee(bank, r);
            case "/pmt/validateTransactionDomesticAjax.html": {
                List<Object> errors = check(Json.find(r.json, "instructedAmount"), Json.find(r.json, "bsb"),
                        Json.find(r.json, "accountNumber"), Json.find(r.json, "transactionReference"));
                return errors.isEmpty() ? Routes.ok(null) : invalid(errors);
            }
            case "/pmt/submitPaymentDomesticAjax.html":
                return submit(bank, r);
            case "/pmt/getBsbDetail.html": {
                // A BSB that no bank has gives no bank name, which the app reads as no match.
                String bsb = r.param("bsb") == null ? "" : r.param("bsb").replace("-", "");
                Object[] known = bsb.matches("[0-9]{6}") ? bankOf(bsb) : null;
                return Reply.json(200, known == null ? Json.obj() : Json.obj("bankName", known[0],
                        "bankAddress1", known[2], "bankAddress2", known[3], "bankAddress3", known[4]));
            }
            default:
                break;
        }
        if (p.startsWith("/info/bank/")) {
            Object[] known = bankOf(p.substring("/info/bank/".length()));
            if (known == null) {
                return Routes.nabError(404, "API-404", "No bank has this BSB");
            }
            return Routes.nabOk(Json.obj("data", Json.obj("banks", List.of(Json.obj("bankName", known[0],
                    "bsb", p.substring("/info/bank/".length()), "country", "AU", "currencyCode", "AUD")))));
        }
        if (p.matches("/banking/[^/]+/payment/method/types")) {
            return methodTypes(bank, r);
        }
        if (p.matches("/banking/[^/]+/search/paymentAlias")) {
            Object details = Json.findAll(r.json, "payeeDetails").stream().findFirst().orElse(null);
            String type = details instanceof Map ? String.valueOf(((Map<?, ?>) details).get("type")) : null;
            String[] payId = payId(Json.find(Json.findAll(details, type),
                    "email".equals(type) ? "address" : "businessName".equals(type) ? "name" : "number"));
            if (payId == null || !payId[0].equals(type)) {
                return Routes.nabError(404, "API-404", "No payee is registered with this PayID");
            }
            Map<String, Object> alias = Json.obj("type", type, "suburb", payId[2], "legalName", payId[2],
                    "tradingName", "PAYID-" + payId[1], "state", "ACTIVE", "streetNumber", "2020-02-01T00:00:00.000Z",
                    "streetType", Instant.now().toString());
            alias.put(type, "email".equals(type) ? Json.obj("type", type, "address", payId[1]) : Json.obj("type", type, "number", payId[1]));
            return Routes.nabOk(Json.obj("result", Json.obj("alias", alias)));
        }
        return null;
    }

    /** The bank of a BSB (or its first digits), as { name, takes NPP payments }; null when none has it. */
    private static Object[] bankOf(String bsb) {
        String digits = bsb == null ? "" : bsb.replace("-", "");
        return digits.length() < 2 ? null : BANKS.get(digits.substring(0, 2));
    }

    /** The registered PayID (or a PayID payee's token, "PAYID-" and the PayID), or null. */
    private static String[] payId(String value) {
        for (String[] payId : PAY_IDS) {
            if (value != null && (payId[1].equalsIgnoreCase(value.replace(" ", "")) || ("PAYID-" + payId[1]).equals(value))) {
                return payId;
            }
        }
        return null;
    }

    private static Map<String, Object> beneficiary(Payee payee) {
        Object[] known = bankOf(payee.bsb);
        return Json.obj("beneficiaryName", payee.name, "accountName", payee.name,
                "bsb", payee.bsb == null ? null : payee.bsb.replace("-", ""), "accountNumber", payee.number,
                "bankName", known == null ? null : known[0], "aliasType", payee.aliasType, "aliasShortname",
                payee.alias == null ? null : payee.name, "id", payee.alias);
    }

    /** The rules a payment's line keeps: an amount, a known BSB, an account number and a reference. */
    private static List<Object> check(String amount, String bsb, String number, String reference) {
        List<Object> errors = new ArrayList<>();
        BigDecimal value = amount(amount);
        if (value == null || value.signum() <= 0 || value.scale() > 2 || value.compareTo(new BigDecimal("99999999.99")) > 0) {
            errors.add(Json.obj("fieldName", "instructedAmount", "message", "Please enter an amount from $0.01 to $99,999,999.99"));
        }
        if (bsb != null && (!bsb.replace("-", "").matches("[0-9]{6}") || bankOf(bsb) == null)) {
            errors.add(Json.obj("fieldName", "bsb", "message", "BSB " + bsb + " is not valid"));
        }
        if (bsb != null && (number == null || !number.matches("[0-9A-Za-z]{1,9}"))) {
            errors.add(Json.obj("fieldName", "accountNumber", "message", "Please enter an account number of up to 9 characters"));
        }
        if (reference == null || reference.trim().isEmpty() || reference.length() > 18) {
            errors.add(Json.obj("fieldName", "transactionReference", "message", "Please enter a reference of up to 18 characters"));
        }
        return errors;
    }

    private static BigDecimal amount(String text) {
        try {
            return text == null ? null : new BigDecimal(text.replace(",", "").replace("$", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Reply invalid(List<Object> errors) {
        Map<String, Object> body = Routes.connectResponse("FAILURE", null, null, null);
        body.put("validationErrors", errors);
        return Reply.json(200, body);
    }

    /** Saves a new payee, or changes the one named by beneficiaryId: a BSB and account, or a PayID. */
    private static Reply savePayee(Bank bank, Request r) {
        String name = r.param("beneficiaryName");
        String aliasType = r.param("aliasType") == null ? "bsbAccount" : r.param("aliasType");
        if (name == null || name.trim().isEmpty()) {
            return Routes.failure("Please enter the payee's name");
        }
        if ("bsbAccount".equals(aliasType)) {
            List<Object> errors = check("1", r.param("bsb"), r.param("accountNumber"), name);
            if (r.param("bsb") == null || !errors.isEmpty()) {
                return r.param("bsb") == null ? Routes.failure("Please enter a BSB") : invalid(errors);
            }
        } else if (r.param("aliasIdentifier") == null || r.param("aliasIdentifier").trim().isEmpty()) {
            return Routes.failure("Please enter the payee's PayID");
        }
        Payee payee = r.param("beneficiaryId") == null ? null : bank.payees.get(r.param("beneficiaryId"));
        if (payee == null) {
            long id = bank.payees.size() + 1;
            while (bank.payees.containsKey(String.valueOf(id))) {
                id++;
            }
            payee = new Payee();
            payee.id = String.valueOf(id);
            payee.country = "AU";
            payee.currency = "AUD";
            bank.payees.put(payee.id, payee);
        }
        payee.name = name.trim();
        payee.aliasType = aliasType;
        payee.alias = "bsbAccount".equals(aliasType) ? null : r.param("aliasIdentifier");
        payee.bsb = "bsbAccount".equals(aliasType) ? r.param("bsb").replace("-", "").replaceAll("(...)(...)", "$1-$2") : null;
        payee.number = "bsbAccount".equals(aliasType) ? r.param("accountNumber") : null;
        Map<String, Object> saved = beneficiary(payee);
        saved.put("beneficiaryId", payee.id);
        saved.put("paymentType", "DOMESTIC");
        saved.put("accountName", "bsbAccount".equals(aliasType) ? r.param("accountName") : null);
        saved.put("aliasIdentifier", payee.alias);
        return Routes.ok(saved);
    }

    /** Puts a payment to a saved payee (or to the BSB and account the line gives) in the register. */
    private static Reply submit(Bank bank, Request r) {
        Account from = bank.accountByNumber(Json.find(r.json, "balancingTxAccountName"));
        List<Object> lines = Json.findAll(r.json, "transactions");
        Object line = lines.isEmpty() || !(lines.get(0) instanceof List) || ((List<?>) lines.get(0)).isEmpty()
                ? null : ((List<?>) lines.get(0)).get(0);
        if (from == null || "CREDIT_CARD".equals(from.category)) {
            return Routes.failure("Please select an account to pay from");
        }
        if (line == null) {
            return Routes.failure("Please select a payee");
        }
        Payee payee = bank.payees.get(String.valueOf(Json.find(line, "beneficiaryId")));
        if (payee == null) {
            payee = new Payee();
            payee.name = Json.find(line, "accountName");
            payee.bsb = Json.find(line, "bsb");
            payee.number = Json.find(line, "accountNumber");
            payee.country = "AU";
        }
        String reference = Json.find(line, "transactionReference");
        List<Object> errors = check(Json.find(line, "instructedAmount"), payee.alias == null ? payee.bsb : null, payee.number, reference);
        if (!errors.isEmpty()) {
            return invalid(errors);
        }
        String priority = String.valueOf(Json.find(r.json, "priority"));
        Object[] payeeBank = bankOf(payee.bsb);
        if (priority.matches("x2p1\\.01|sct\\.01") && payee.alias == null && (payeeBank == null || !(Boolean) payeeBank[1])) {
            return Routes.failure("The payee's bank does not take fast payments; please pay overnight");
        }
        Payment payment = bank.payment("DOMESTIC", from, null, payee, Bank.money(amount(Json.find(line, "instructedAmount"))),
                "AUD", reference);
        payment.subType = priority.startsWith("x2p") ? "DOMESTIC_NPP_X2P_SERVICE_1" : priority.startsWith("sct")
                ? "DOMESTIC_NPP_SINGLE_CREDIT_TRANSFER" : "URGENT".equals(priority) ? "DOMESTIC_URGENT" : "DOMESTIC";
        String date = Json.find(r.json, "valueDate");
        if (date != null && !date.isEmpty()) {
            payment.valueDate = LocalDate.parse(date, Bank.DMY);
        }
        return Reply.json(200, Routes.connectResponse("SUCCESS", null, Json.obj("paymentId", payment.id), null));
    }

    /**
     * The payment methods from an account of the customer to a payee (a BSB and account, or a
     * saved PayID payee's token): NPP when the payee's bank takes it, and direct entry (overnight).
     */
    private static Reply methodTypes(Bank bank, Request r) {
        Object primary = Json.findAll(r.json, "primaryLookup").stream().findFirst().orElse(null);
        Object secondary = Json.findAll(r.json, "secondaryLookup").stream().findFirst().orElse(null);
        Account from = bank.accountByNumber(String.valueOf(Json.find(primary, "bsb")) + Json.find(primary, "accountNumber"));
        if (from == null) {
            return Routes.nabError(400, "API-400", "The account to pay from is not one of the customer's");
        }
        String token = Json.find(Json.findAll(secondary, "contactAccount"), "value");
        Object[] payeeBank = bankOf(Json.find(secondary, "bsb"));
        boolean npp = token != null ? payId(token) != null : payeeBank != null && (Boolean) payeeBank[1];
        return Routes.nabOk(Json.obj("data", Json.obj("types", List.of(
                Json.obj("code", "NPP", "condition", Json.obj("active", true, "restriction", Json.obj("blocked", false),
                        "eligibility", Json.obj("allowed", npp))),
                Json.obj("code", "DE", "condition", Json.obj("active", true, "restriction", Json.obj("blocked", false),
                        "eligibility", Json.obj("allowed", true)))))));
    }
}
