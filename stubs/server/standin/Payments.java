package server.standin;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.standin.Bank.Account;
import server.standin.Bank.Payee;
import server.standin.Bank.Payment;
import server.standin.Bank.Quote;
import server.standin.StandInServer.Reply;
import server.standin.StandInServer.Request;

/** Stand-in bank server: the Connect payments calls (/nabc/appPayments/...), answered from the bank's payments. */
final class Payments {

    /** Payments of this many AUD or more need transaction signing, which the app does not offer. */
    private static final BigDecimal SIGNING_LIMIT = new BigDecimal("250000.00");

    private Payments() {
    }

    static Reply route(Routes routes, Bank bank, Request r, String p) {
        switch (p) {
            case "/pmt/getSelectableShowMeCounts.html": {
                int authorisable = 0;
                for (Payment payment : bank.payments.values()) {
                    authorisable += payment.authorisable() ? 1 : 0;
                }
                return Reply.json(200, Json.obj("APPROVABLE_DECLINABLE", 0, "AUTHORISABLE", authorisable, "REPAIRABLE", 0));
            }
            case "/pmt/getPaymentListNoSession.html":
                return register(bank, r);
            case "/pmt/review.html": {
                List<Long> ids = ids(r.params("paymentId"));
                boolean signing = false;
                for (Long id : ids) {
                    Payment payment = bank.payments.get(id);
                    signing |= payment != null && bank.audAmount(payment).compareTo(SIGNING_LIMIT) >= 0;
                }
                return Reply.json(200, Routes.connectResponse("SUCCESS", assessments(bank, ids, review(bank, ids)),
                        Json.obj("signingRequired", signing, "singleDirectLink", false, "singleNabPayment", false), null));
            }
            case "/pmt/getPaymentStatusAjax.html": {
                Payment payment = payment(bank, r.param("id"));
                if (payment == null) {
                    return Routes.failure("Payment not found");
                }
                if ("PROCESSING".equals(payment.status)) {
                    // An authorised payment reads as processing until its status is next asked for.
                    payment.status = "PROCESSED";
                }
                return Routes.ok(status(bank, payment));
            }
            case "/pmt/deleteConfirm.html": {
                Payment payment = payment(bank, r.param("paymentId"));
                if (payment == null || !payment.authorisable()) {
                    return Routes.failure("Payment cannot be deleted");
                }
                payment.status = "DELETED";
                payment.history.add(new String[]{LocalDate.now().format(Bank.DMY), "Deleted: " + r.param("reason")});
                return Routes.ok(null);
            }
            case "/pmt/paymentHistoryAjax.html": {
                Payment payment = payment(bank, r.param("pid"));
                if (payment == null) {
                    return Routes.failure("Payment not found");
                }
                List<Object> items = new ArrayList<>();
                for (String[] h : payment.history) {
                    items.add(Json.obj("date", h[0], "dateTime", h[0], "description", h[1], "time", ""));
                }
                return Routes.ok(Json.obj("payment", String.valueOf(payment.id), "paymentHistoryItems", items));
            }
            case "/pmt/authorise.html": {
                List<Long> ids = new ArrayList<>();
                List<String> actions = new ArrayList<>();
                for (Object action : Json.findAll(r.json, "paymentActions")) {
                    for (Object item : action instanceof List ? (List<?>) action : List.of()) {
                        ids.add(Long.parseLong(Json.find(item, "paymentId")));
                        actions.add(Json.find(item, "action"));
                    }
                }
                if (!bank.acceptOtp(Json.find(r.json, "token"))) {
                    return Routes.failure("The security token code is not valid");
                }
                Map<Long, String[]> issues = new LinkedHashMap<>();
                for (int i = 0; i < ids.size(); i++) {
                    Payment payment = bank.payments.get(ids.get(i));
                    if (payment == null) {
                        continue;
                    }
                    String issue = "DECLINE".equalsIgnoreCase(actions.get(i)) ? decline(payment) : authorise(bank, payment);
                    if (issue != null) {
                        issues.put(payment.id, new String[]{"ERROR", issue});
                    }
                }
                return authorised(bank, ids, issues);
            }
            case "/pmt/poll.html": {
                // An authorisation completes as it is made, unless the payment still waits for its RTR quote.
                List<Long> ids = ids(r.params("callIds"));
                int completed = 0;
                for (Long id : ids) {
                    completed += bank.payments.containsKey(id) && !bank.payments.get(id).awaitingQuote ? 1 : 0;
                }
                return Routes.ok(Json.obj("completedNumber", completed, "totalNumber", ids.size()));
            }
            case "/pmt/authSummary.html": {
                List<Object> list = new ArrayList<>();
                for (Long id : ids(r.params("callIds"))) {
                    Payment payment = bank.payments.get(id);
                    if (payment != null) {
                        list.add(assessment(bank, payment, outcome(payment) == null ? null : new String[]{"ERROR", outcome(payment)}));
                    }
                }
                return Routes.ok(list);
            }
            case "/pmt/newquote.html":
            case "/pmt/quote.html": {
                Quote quote = bank.newQuote(ids(r.params("paymentId")), r.param("groupId"));
                return quote == null ? Routes.failure("A quote is not available for these payments") : Routes.ok(quote(quote));
            }
            case "/pmt/accept.html":
            case "/pmt/skipauthorisation.html": {
                List<Long> ids = ids(r.params("paymentIds"));
                List<Long> batch = bank.rtrBatches.getOrDefault(r.param("quotePaymentId"), ids);
                for (Long id : ids) {
                    Payment payment = bank.payments.get(id);
                    if (payment == null || !payment.awaitingQuote) {
                        return Routes.failure("Payment " + id + " is not waiting for a quote");
                    }
                }
                if (p.equals("/pmt/skipauthorisation.html")) {
                    for (Long id : ids) {
                        Payment payment = bank.payments.get(id);
                        payment.awaitingQuote = false;
                        payment.history.add(new String[]{LocalDate.now().format(Bank.DMY), "RTR quote not taken; authorisation skipped"});
                    }
                    return authorised(bank, batch, null);
                }
                Quote quote = bank.quotes.get(r.param("quoteId"));
                if (quote == null || quote.expiresAtMillis < System.currentTimeMillis() || !quote.paymentIds.containsAll(ids)
                        || !quote.quotePaymentId.equals(r.param("quotePaymentId"))) {
                    return Routes.failure("The quote has expired. Please get a new quote.");
                }
                quote.accepted = true;
                Map<Long, String[]> issues = new LinkedHashMap<>();
                for (Long id : ids) {
                    String issue = authorise(bank, bank.payments.get(id));
                    if (issue != null) {
                        issues.put(id, new String[]{"ERROR", issue});
                    }
                }
                return authorised(bank, batch, issues);
            }
            case "/pmt/getTransferFromAccounts.html":
            case "/pmt/getTransferToAccounts.html": {
                Account other = bank.accountByNumber(r.param(p.contains("From") ? "counterTxnAccountNumber" : "balancingTxnAccountNumber"));
                List<Object> list = new ArrayList<>();
                for (Account a : bank.accounts.values()) {
                    if (a != other && !"CREDIT_CARD".equals(a.category)) {
                        // The app reads the label as "name: account" and the type as its display label.
                        list.add(Json.obj("label", (a.nickname != null ? a.nickname : a.name) + ": " + a.display(),
                                "value", a.key(), "type", "Bank account"));
                    }
                }
                return Reply.json(200, list);
            }
            case "/pmt/getAccountBalances.html": {
                Map<String, Object> balances = new LinkedHashMap<>();
                for (Account a : bank.accounts.values()) {
                    balances.put(a.key(), amount(a.available()));
                }
                return Routes.ok(balances);
            }
            case "/pmt/submitPaymentLinkedAccountTransfer.html":
                return submitTransfer(bank, r);
            default:
                break;
        }
        if (p.startsWith("/api/payment/")) {
            String[] s = p.substring("/api/payment/".length()).split("/");
            Payment payment = payment(bank, s[0]);
            if (payment == null) {
                return Routes.notFound();
            }
            if (s.length == 2 && s[1].equals("transactions")) {
                // Pages are counted from 0, as the app asks for them.
                int size = r.param("pageSize") == null ? 25 : Integer.parseInt(r.param("pageSize"));
                int num = r.param("pageNum") == null ? 0 : Integer.parseInt(r.param("pageNum"));
                List<Object> all = transactions(bank, payment);
                int start = Math.max(0, num * size);
                return Reply.json(200, start >= all.size() ? List.of() : all.subList(start, Math.min(all.size(), start + size)));
            }
            return Reply.json(200, information(bank, payment));
        }
        return Routes.notFound();
    }

    /**
     * The answer to an authorisation step of a batch of payments: while some of them wait for an RTR
     * quote, the next quote group (one currency) with the group's payments; then the batch's
     * payments to poll, which makes the app fetch the authorisation summary.
     */
    private static Reply authorised(Bank bank, List<Long> batch, Map<Long, String[]> issues) {
        Map<String, List<Long>> groups = new LinkedHashMap<>();
        List<String> callIds = new ArrayList<>();
        for (Long id : batch) {
            Payment payment = bank.payments.get(id);
            if (payment != null) {
                callIds.add(String.valueOf(id));
                if (payment.awaitingQuote) {
                    groups.computeIfAbsent(payment.currency, currency -> new ArrayList<>()).add(id);
                }
            }
        }
        Map<String, Object> data = Json.obj("pollingInterval", 1000, "pollingMaxAttempts", 10);
        if (groups.isEmpty()) {
            data.put("pollingCallIds", callIds);
            return Reply.json(200, Routes.connectResponse("SUCCESS", assessments(bank, batch, issues), data, null));
        }
        List<Long> group = groups.values().iterator().next();
        BigDecimal foreign = BigDecimal.ZERO;
        for (Long id : group) {
            foreign = foreign.add(bank.payments.get(id).amount);
        }
        String groupId = "G" + group.get(0);
        bank.rtrBatches.put(groupId, batch);
        data.put("rtrGroupId", groupId);
        data.put("rtrGroupTotal", groups.size());
        data.put("rtrInstructedAmount", Json.obj("amount", foreign, "currency", bank.payments.get(group.get(0)).currency,
                "debit", false, "credit", true, "zero", foreign.signum() == 0));
        return Reply.json(200, Routes.connectResponse("SUCCESS", assessments(bank, group, issues), data, null));
    }

    /** Authorises a payment; a processed one reads as processing until its status is next asked for. */
    private static String authorise(Bank bank, Payment payment) {
        String issue = bank.authorise(payment, bank.customerName);
        if (issue == null && "PROCESSED".equals(payment.status)) {
            payment.status = "PROCESSING";
        }
        return issue;
    }

    /**
     * The review's issues: an error for a payment that cannot be authorised or is over its account's
     * available balance, a warning for one that fits alone but not with the others from its account.
     */
    private static Map<Long, String[]> review(Bank bank, List<Long> ids) {
        Map<Account, BigDecimal> totals = new LinkedHashMap<>();
        for (Long id : ids) {
            Payment p = bank.payments.get(id);
            if (p != null && p.authorisable()) {
                totals.merge(p.from, bank.audAmount(p), BigDecimal::add);
            }
        }
        Map<Long, String[]> issues = new LinkedHashMap<>();
        for (Long id : ids) {
            Payment p = bank.payments.get(id);
            if (p == null) {
                continue;
            }
            BigDecimal available = p.from.available();
            if (!p.authorisable()) {
                issues.put(id, new String[]{"ERROR", "Payment " + p.id + " is " + label(p.status) + " and cannot be authorised"});
            } else if (bank.audAmount(p).compareTo(available) > 0) {
                issues.put(id, new String[]{"ERROR", "The payment is more than the available balance of " + p.from.display()});
            } else if (totals.get(p.from).compareTo(available) > 0) {
                issues.put(id, new String[]{"WARNING", "With the other payments from " + p.from.display()
                        + " this payment is more than its available balance"});
            }
        }
        return issues;
    }

    /** Why an authorisation did not go through: the payment's latest history, or null once authorised. */
    private static String outcome(Payment p) {
        return p.authorisable() && p.authsDone == 0 ? p.history.get(p.history.size() - 1)[1] : null;
    }

    private static String decline(Payment payment) {
        if (!payment.authorisable()) {
            return "Payment " + payment.id + " is " + payment.status;
        }
        payment.status = "DECLINED";
        payment.history.add(new String[]{LocalDate.now().format(Bank.DMY), "Declined"});
        return null;
    }

    private static Reply register(Bank bank, Request r) {
        int rows = r.param("rows") == null ? 25 : Integer.parseInt(r.param("rows"));
        int page = r.param("page") == null ? 1 : Math.max(1, Integer.parseInt(r.param("page")));
        String bucket = r.param("selectedShowMeType");
        LocalDate from = r.param("valueDateFrom") == null || r.param("valueDateFrom").isEmpty() ? null : LocalDate.parse(r.param("valueDateFrom"), Bank.DMY);
        LocalDate to = r.param("valueDateTo") == null || r.param("valueDateTo").isEmpty() ? null : LocalDate.parse(r.param("valueDateTo"), Bank.DMY);
        List<Payment> list = new ArrayList<>();
        for (Payment payment : bank.payments.values()) {
            if ("DELETED".equals(payment.status) || ("AUTHORISABLE".equals(bucket) && !payment.authorisable())
                    || (from != null && payment.valueDate.isBefore(from)) || (to != null && payment.valueDate.isAfter(to))) {
                continue;
            }
            list.add(payment);
        }
        Comparator<Payment> order = Comparator.comparingLong(payment -> payment.id);
        list.sort("asc".equalsIgnoreCase(r.param("dir")) ? order : order.reversed());
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * rows; i < Math.min(list.size(), page * rows); i++) {
            out.add(row(bank, list.get(i)));
        }
        Map<String, Object> data = Json.obj("page", page, "records", list.size(), "total", (list.size() + rows - 1) / rows,
                "totalRecords", list.size(), "rows", out);
        return Routes.ok(data);
    }

    private static Reply submitTransfer(Bank bank, Request r) {
        Account from = bank.accountByNumber(r.param("balancingTxAccountName"));
        Account to = bank.accountByNumber(r.param("accountName"));
        if (from == null || to == null) {
            return Routes.failure("Please select both accounts");
        }
        if (from == to) {
            return Routes.failure("The from and to accounts must differ");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(String.valueOf(r.param("instructedAmount")).replace(",", "").replace("$", ""));
        } catch (NumberFormatException e) {
            return Routes.failure("Please enter a valid amount");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            return Routes.failure("Please enter a valid amount");
        }
        String reference = r.param("transactionReference");
        Payment payment = bank.payment("LINKED_ACCOUNT_TRANSFER", from, to, null, Bank.money(amount), "AUD",
                reference == null ? "" : reference);
        String date = r.param("valueDate") != null && !r.param("valueDate").isEmpty() ? r.param("valueDate") : r.param("firstPaymentDate");
        if (date != null && !date.isEmpty()) {
            payment.valueDate = LocalDate.parse(date, Bank.DMY);
        }
        if (r.param("frequency") != null) {
            payment.frequency = r.param("frequency");
        }
        return Reply.json(200, Routes.connectResponse("SUCCESS", null, Json.obj("paymentId", payment.id), null));
    }

    private static List<Long> ids(List<String> values) {
        List<Long> ids = new ArrayList<>();
        for (String value : values) {
            for (String one : value.split(",")) {
                if (one.trim().matches("[0-9]+")) {
                    ids.add(Long.parseLong(one.trim()));
                }
            }
        }
        return ids;
    }

    private static Payment payment(Bank bank, String id) {
        return id == null || !id.matches("[0-9]+") ? null : bank.payments.get(Long.parseLong(id));
    }

    /** Whom the payment pays: its to account, its payee, or a payroll's staff. */
    private static String toName(Payment p) {
        return p.to != null ? p.to.name : p.payee != null ? p.payee.name : p.credits.size() + " staff";
    }

    private static String toAccount(Payment p) {
        return p.to != null ? p.to.display() : p.payee != null ? p.payee.bsb + " " + p.payee.number : "";
    }

    /** The payment's items: a payroll's credits, else one. */
    private static int items(Payment p) {
        return Math.max(1, p.credits.size());
    }

    /**
     * Adds last payday's payroll from the account, processed: 28 staff paid at their banks, which the
     * payment's information lists a page (25 transactions) at a time.
     */
    static void addPayroll(Bank bank, Account from) {
        String[] first = {"Ava", "Ben", "Chloe", "Dan", "Ella", "Finn", "Grace"};
        String[] last = {"Nguyen", "Patel", "Smith", "Walker"};
        Payment payroll = bank.payment("PAYROLL", from, null, null, "0.00", "AUD", "Wages");
        for (int i = 0; i < first.length * last.length; i++) {
            Payee staff = new Payee();
            staff.name = first[i % first.length] + " " + last[i / first.length];
            staff.bsb = String.format("%02d%d-%03d", new int[]{1, 3, 6, 8}[i % 4], i % 10, 100 + i);
            staff.number = String.valueOf(40000000 + 1111 * i);
            staff.country = "AU";
            staff.currency = "AUD";
            payroll.credits.put(staff, BigDecimal.valueOf(180000 + 2500 * i, 2));
            payroll.amount = payroll.amount.add(payroll.credits.get(staff));
        }
        payroll.valueDate = LocalDate.now().minusDays(3);
        payroll.authsDone = payroll.authsRequired;
        payroll.status = "PROCESSED";
        payroll.history.add(new String[]{LocalDate.now().format(Bank.DMY), "Payment processed"});
        bank.addTransaction(from, payroll.valueDate, "Payroll " + payroll.reference, payroll.amount.negate(), "493", false);
    }

    private static Map<String, Object> row(Bank bank, Payment p) {
        return Json.obj("amount", Bank.money(p.amount), "currency", p.currency, "description", p.reference,
                "entityRegistered", true, "fromAccount", p.from.name + " " + p.from.display(), "fromAccountPresence", 1,
                "id", String.valueOf(p.id), "interchangeId", p.id, "multileg", false, "nbrAuthsDone", p.authsDone,
                "nbrAuthsRemaining", Math.max(0, p.authsRequired - p.authsDone), "noOfItems", items(p),
                "paymentId", String.valueOf(p.id), "paymentStatus", label(p.status), "paymentStatusCode", p.status,
                "paymentSubType", p.subType, "paymentType", p.type, "paymentTypeCode", p.type, "refinance", false,
                "toAccountPresence", 1, "updated", false, "valueDate", p.valueDate.format(Bank.DMY));
    }

    private static List<Object> assessments(Bank bank, List<Long> ids, Map<Long, String[]> issues) {
        List<Object> list = new ArrayList<>();
        for (Long id : ids) {
            Payment p = bank.payments.get(id);
            if (p != null) {
                list.add(assessment(bank, p, issues == null ? null : issues.get(id)));
            }
        }
        return list;
    }

    private static Map<String, Object> assessment(Bank bank, Payment p, String[] issue) {
        boolean rtr = p.awaitingQuote || (p.international() && p.authorisable() && bank.quoteFor(p) == null);
        return Json.obj("paymentId", p.id, "paymentType", p.type, "paymentSubType", p.subType,
                "instructedCreditSubType", false, "instructedCreditRtrPayment", p.international(), "rtrRequired", rtr,
                "items", items(p), "status", label(p.status), "totalAmount", amount(p.amount),
                "totalAmountUnformatted", p.amount, "currency", p.currency, "description", p.reference,
                "valueDate", p.valueDate.format(Bank.DMY),
                "issues", issue == null ? List.of() : List.of(Json.obj("severity", issue[0], "message", issue[1])),
                "international", p.international(), "multiLeg", false, "fromAccount", p.from.name + " " + p.from.display(),
                "fromAccountPresence", 1, "toAccountPresence", 1,
                "displayInstructedRtrAmount", p.international() ? Bank.formatted(bank.audAmount(p), "AUD") : null,
                "debitAccountForRtr", p.from.display(), "refinance", false);
    }

    private static Map<String, Object> status(Bank bank, Payment p) {
        return Json.obj("aud", !p.international(), "authorisationProgress", p.authsDone + " of " + p.authsRequired,
                "authoriseable", p.authorisable(), "balancingTransactionAccountName", p.from.name,
                "balancingTransactionBsbAndAccount", p.from.display(), "balancingTransactionDescription", p.reference,
                "balancingTransactionHeading", "From", "counterTransactionAccName", toName(p),
                "counterTransactionAmount", p.currency + " " + amount(p.amount),
                "counterTransactionBSBAccountNumber", toAccount(p),
                "counterTransactionHeading", "To", "counterTransactionReference", p.reference,
                "counterTransactionStatus", label(p.status), "counterTransactionTransactionNumber", 1,
                "editable", p.authorisable(), "frequency", p.frequency, "interchangeId", p.id,
                "linkedAccountTransferAvailable", true, "nbrAuthsDone", p.authsDone,
                "nbrAuthsRemaining", Math.max(0, p.authsRequired - p.authsDone), "numberOfTransactions", items(p),
                "paymentId", String.valueOf(p.id), "paymentReference", p.reference, "paymentStatus", label(p.status),
                "paymentStatusCode", p.status, "paymentSubType", p.subType, "paymentType", p.type,
                "paymentTypeCode", p.type, "rtr", p.international(), "totalAmountAndCurrency", p.currency + " " + amount(p.amount),
                "validActions", p.authorisable() ? "AUTHORISE,DELETE" : "", "valueDate", p.valueDate.format(Bank.DMY),
                "visible", true, "processedStatus", "PROCESSED".equals(p.status));
    }

    private static Map<String, Object> quote(Quote q) {
        long seconds = Math.max(0, (q.expiresAtMillis - System.currentTimeMillis()) / 1000);
        return Json.obj("calculatedValue", Bank.money(q.debitAmount), "debitAmountFormatted", Bank.formatted(q.debitAmount, q.debitCurrency),
                "debitAmount", Json.obj("debit", true, "amount", q.debitAmount, "zero", q.debitAmount.signum() == 0, "currency", q.debitCurrency, "credit", false),
                "creditAmountFormatted", Bank.formatted(q.creditAmount, q.creditCurrency),
                "creditAmount", Json.obj("debit", false, "amount", q.creditAmount, "zero", q.creditAmount.signum() == 0, "currency", q.creditCurrency, "credit", true),
                "expiryTime", seconds, "quoteId", q.quoteId, "fxRate", q.fxRate, "quotePaymentId", q.quotePaymentId);
    }

    private static Map<String, Object> information(Bank bank, Payment p) {
        List<Object> all = transactions(bank, p);
        List<Object> debit = all.subList(0, 1);
        List<Object> credit = all.subList(1, all.size());
        return Json.obj("authorisationProgress", p.authsDone + " of " + p.authsRequired, "authorisers", List.of(),
                "counterPartyTransactions", credit, "interchangeId", p.id, "numberOfAuthorisationsDone", p.authsDone,
                "numberOfAuthorisationsRemaining", Math.max(0, p.authsRequired - p.authsDone),
                "numberOfCreditTransactions", credit.size(), "numberOfDebitTransactions", 1, "originalPartyTransactions", debit,
                "paymentId", p.id, "paymentReference", p.reference, "paymentStatus", p.status, "paymentSubType", p.subType,
                "paymentType", p.type, "valueDate", p.valueDate.format(Bank.DMY), "ownerName", bank.customerName,
                "totalAmountCurrency", p.currency, "totalAmount", p.amount, "initiatingPartyId", bank.userId,
                "initiatingPartyName", bank.customerName, "numberOfNewBeneficiaries", 0);
    }

    /** The payment's transactions: its debit, then its credit, or a payroll's credits (one a staff member). */
    private static List<Object> transactions(Bank bank, Payment p) {
        List<Object> all = new ArrayList<>();
        all.add(transaction(bank, p, 0, null));
        for (Payee payee : p.credits.isEmpty() ? java.util.Collections.singletonList(p.payee) : p.credits.keySet()) {
            all.add(transaction(bank, p, all.size(), payee));
        }
        return all;
    }

    /** The payment's debit (leg 0), or a credit to its to account or to the payee. */
    private static Map<String, Object> transaction(Bank bank, Payment p, int leg, Payee payee) {
        boolean debitSide = leg == 0;
        boolean toPayee = !debitSide && payee != null;
        Account account = debitSide ? p.from : p.to;
        BigDecimal amount = debitSide ? bank.audAmount(p) : p.credits.isEmpty() ? p.amount : p.credits.get(payee);
        return Json.obj("accountName", toPayee ? payee.name : account.name,
                "accountNumber", toPayee ? payee.number : account.number, "bsb", toPayee ? payee.bsb : account.bsb,
                "accountOwnerName", toPayee ? payee.name : bank.customerName,
                "accountOwnerAddressCountry", toPayee ? payee.country : "AU",
                "debitCreditIndicator", debitSide ? "DEBIT" : "CREDIT", "instructedAmount", amount,
                "instructedAmountCurrency", debitSide ? "AUD" : p.currency, "interchangeId", p.id, "paymentId", p.id,
                "transactionId", p.id * 100 + leg + 1, "transactionReference", p.reference,
                "transactionStatusExternal", "DECLINED".equals(p.status) ? p.status : "VALID", "valueDate", p.valueDate.format(Bank.DMY), "newBeneficiary", false,
                "exchangeRate", p.international() ? Bank.RATES.get(p.currency) : BigDecimal.ONE);
    }

    /** An amount as the app's parsers read it: digits, grouping commas and a decimal point. */
    private static String amount(BigDecimal value) {
        return String.format(Locale.ROOT, "%,.2f", value);
    }

    private static String label(String code) {
        StringBuilder out = new StringBuilder();
        for (String word : code.split("_")) {
            out.append(out.length() == 0 ? "" : " ").append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        return out.toString();
    }
}
