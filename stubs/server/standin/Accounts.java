/*
 * Answers the accounts requests by splitting the path into segments (banking, the line of
 * business, then the resource) and choosing a branch by the segment count and names. Each reply is
 * built with Json.obj from the Bank's in-memory accounts and transactions, then wrapped by
 * Routes.nabOk, Routes.nabError or Routes.notFound. Balances are recomputed from the opening
 * balance and the transactions on every call, and end-of-day and running balances leave out
 * pending transactions. The nickname PUT is the only branch that changes state. Transaction lists
 * treat "_" as an unset filter, put the newest first and return a 1-based, inclusive from/to page.
 */
package server.standin;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.standin.Bank.Account;
import server.standin.Bank.Transaction;
import server.standin.StandInServer.Reply;
import server.standin.StandInServer.Request;

/** Stand-in bank server: the ESG accounts calls (/banking/{lob}/...), answered from the bank's accounts. */
final class Accounts {

    private Accounts() {
    }

    static Reply route(Routes routes, Bank bank, Request r, String p, int version) {
        String[] s = p.substring(1).split("/");
        // s[0] = banking, s[1] = lob
        if (s.length == 3 && s[2].equals("accounts")) {
            return accountList(bank);
        }
        if (s.length == 4 && s[2].equals("accounts") && s[3].equals("profiles")) {
            List<Object> list = new ArrayList<>();
            for (Account a : bank.accounts.values()) {
                list.add(Json.obj("accountToken", a.token, "accountIdDisplay", a.display(), "category", category(a),
                        "type", a.type, "goldType", a.type, "currency", a.currency, "nickname", a.nickname == null ? a.name : a.nickname,
                        "isVisible", true, "isNominatedAccount", false, "status", "OPEN", "accountAttributes", a.attributes));
            }
            return Routes.nabOk(Json.obj("accountsResponse", Json.obj("accounts", list)));
        }
        if (s.length == 4 && s[2].equals("accounts") && s[3].equals("groups")) {
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Account a : bank.accounts.values()) {
                groups.computeIfAbsent(a.groupId, g -> new ArrayList<>())
                        .add(Json.obj("accountToken", a.token, "accountIdDisplay", a.display()));
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
                out.add(Json.obj("groupId", g.getKey(), "groupName", groupName(g.getKey()), "groupAttribute", "USER",
                        "accounts", g.getValue()));
            }
            return Routes.nabOk(Json.obj("accountGroupsResponse", Json.obj("accountGroups", out)));
        }
        if (s.length == 5 && s[2].equals("accounts") && s[3].equals("groups")) {
            List<Object> members = new ArrayList<>();
            for (Account a : bank.accounts.values()) {
                if (a.groupId.equals(s[4])) {
                    members.add(Json.obj("accountToken", a.token, "accountIdDisplay", a.display()));
                }
            }
            if (members.isEmpty()) {
                return Routes.nabError(404, "API-404", "No such group");
            }
            return Routes.nabOk(Json.obj("accountGroupDetailResponse", Json.obj("groupId", s[4], "groupName", groupName(s[4]),
                    "groupAttribute", "USER", "accounts", members)));
        }
        if (s.length == 4 && s[2].equals("accounts") && s[3].equals("balances")) {
            Collection<Account> chosen = bank.accounts.values();
            if ("POST".equals(r.method)) {
                chosen = new ArrayList<>();
                for (Object token : Json.findAll(r.json, "accountToken")) {
                    Account a = bank.accounts.get(String.valueOf(token));
                    if (a != null) {
                        chosen.add(a);
                    }
                }
            }
            List<Object> list = new ArrayList<>();
            for (Account a : chosen) {
                list.add(Json.obj("accountToken", a.token, "accountIdDisplay", a.display(), "accountType", a.type,
                        "category", a.category, "nickname", a.nickname == null ? a.name : a.nickname, "balance", balance(a)));
            }
            return Routes.nabOk(Json.obj("accountBalancesResponse", Json.obj("accounts", list)));
        }
        if (s.length == 8 && s[2].equals("accounts") && s[3].equals("balances") && s[4].equals("endofday")) {
            LocalDate date = s[5].equals("_") ? LocalDate.now().minusDays(1) : LocalDate.parse(s[5], java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            List<Object> list = new ArrayList<>();
            for (Account a : bank.accounts.values()) {
                if (!s[6].equals("_") && !s[6].equalsIgnoreCase(a.category)) {
                    continue;
                }
                String name = a.nickname == null ? a.name : a.nickname;
                if (!s[7].equals("_") && !name.toLowerCase().contains(s[7].toLowerCase()) && !a.number.contains(s[7])) {
                    continue;
                }
                BigDecimal closing = a.openingBalance;
                BigDecimal debits = BigDecimal.ZERO;
                BigDecimal credits = BigDecimal.ZERO;
                int debitCount = 0;
                int creditCount = 0;
                LocalDate last = null;
                for (Transaction t : a.transactions) {
                    if (t.pending || t.date.isAfter(date)) {
                        continue;
                    }
                    closing = closing.add(t.amount);
                    if (t.date.equals(date)) {
                        if (t.amount.signum() < 0) {
                            debits = debits.add(t.amount.negate());
                            debitCount++;
                        } else {
                            credits = credits.add(t.amount);
                            creditCount++;
                        }
                    }
                    last = last == null || t.date.isAfter(last) ? t.date : last;
                }
                list.add(Json.obj("accountToken", a.token, "accountIdDisplay", a.display(), "category", a.category,
                        "nickname", name, "lastActivityDate", last == null ? null : last.toString(),
                        "debits", debitCount, "credits", creditCount,
                        "debitAmount", amount(debits, a.currency), "creditAmount", amount(credits, a.currency),
                        "balance", Json.obj("balanceStatus", "OK", "apiStructType", "endOfDayBalance",
                                "endOfDayBalance", Json.obj("closingBalance", amount(closing, a.currency),
                                        "baseCurrencyBalance", amount(closing, a.currency)))));
            }
            return Routes.nabOk(Json.obj("accountEndOfDayBalancesResponse",
                    Json.obj("date", date.toString() + "T00:00:00.00Z", "accounts", list)));
        }
        Account account = s.length > 3 && s[2].equals("account") ? bank.accounts.get(s[3]) : null;
        if (s.length > 3 && s[2].equals("account") && account == null) {
            return Routes.nabError(404, "API-404", "No such account");
        }
        if (account != null && s.length == 4) {
            LocalDate opened = account.transactions.isEmpty() ? LocalDate.now() : account.transactions.get(0).date;
            return Routes.nabOk(Json.obj("accountDetailsResponse", Json.obj("accountToken", account.token,
                    "apiStructType", "currentAccount", "accountIdDisplay", account.display(), "productCode", account.type,
                    "productName", account.name, "nickname", account.nickname == null ? account.name : account.nickname,
                    "openingDate", opened.toString(), "currentBalance", account.balance(),
                    "currentAccount", Json.obj("availableBalance", account.available(),
                            "unclearBalance", account.balance().subtract(account.available()).max(BigDecimal.ZERO),
                            "isOffsetEligible", false))));
        }
        if (account != null && s.length == 5 && s[4].equals("nickname") && "PUT".equals(r.method)) {
            String nickname = Json.find(r.json, "nickname");
            if (nickname == null || nickname.trim().isEmpty() || nickname.length() > 30) {
                return Routes.nabError(400, "API-400", "Nickname must be 1 to 30 characters");
            }
            account.nickname = nickname.trim();
            return Routes.nabOk(Json.obj());
        }
        if (account != null && s.length == 6 && s[4].equals("transactions")) {
            for (Transaction t : account.transactions) {
                if (t.id.equals(s[5])) {
                    boolean credit = t.amount.signum() > 0;
                    return Routes.nabOk(Json.obj("transactionDetailsResponse", Json.obj("accountIdDisplay", account.display(),
                            "dateTime", t.date + "T00:00:00", "payerName", credit ? t.description : bank.customerName,
                            "payeeName", credit ? bank.customerName : t.description, "amount", Bank.money(t.amount),
                            "transactionTypeCode", t.typeCode, "detailedDescription", t.description,
                            "status", t.pending ? "PENDING" : "POSTED", "originalTransactionId", t.id)));
                }
            }
            return Routes.nabError(404, "API-404", "No such transaction");
        }
        if (account != null && s.length == 17 && s[4].equals("transactions")) {
            return transactions(account, s);
        }
        return Routes.notFound();
    }

    private static String groupName(String groupId) {
        return "GRP1".equals(groupId) ? "Operating accounts" : "Cards";
    }

    private static Reply accountList(Bank bank) {
        List<Object> list = new ArrayList<>();
        for (Account a : bank.accounts.values()) {
            list.add(accountDto(a));
        }
        return Routes.nabOk(Json.obj("accountsResponse", Json.obj("accounts", list)));
    }

    /**
     * The accounts list (v13): the SDK keeps an account of a category it builds (DOMESTIC with its APCA block, CARDS
     * with its card block) and reads its type in the SDK's words (transactionAccount, savings, visa).
     */
    private static Map<String, Object> accountDto(Account a) {
        boolean card = "CREDIT_CARD".equals(a.category);
        return Json.obj("accountToken", a.token, "accountIdDisplay", a.display(),
                "accountType", card ? "visa" : "SAVINGS".equals(a.category) ? "savings" : "transactionAccount", "code", a.type,
                "category", category(a), "nickname", a.nickname == null ? a.name : a.nickname, "status", "OPEN",
                "isNominatedAccount", false, "ownershipType", "BUSINESS", "isVisible", true,
                "apiStructType", card ? "cardAccount" : "accountApca",
                card ? "cardAccount" : "accountApca", card ? Json.obj("cardNumber", a.display(), "scheme", "Visa")
                        : Json.obj("bsb", a.bsb.replace("-", ""), "accountId", a.number, "accountName", a.name));
    }

    /** The account's category as the SDK names it: CARDS for the credit card, DOMESTIC for the bank accounts. */
    private static String category(Account a) {
        return "CREDIT_CARD".equals(a.category) ? "CARDS" : "DOMESTIC";
    }

    static Map<String, Object> amount(BigDecimal value, String currency) {
        return Json.obj("currency", currency, "amount", Bank.money(value));
    }

    private static Map<String, Object> balance(Account a) {
        return Json.obj("balanceStatus", "OK", "apiStructType", "amountBalance", "amountBalance",
                Json.obj("currentBalance", amount(a.balance(), a.currency), "availableBalance", amount(a.available(), a.currency),
                        "baseCurrencyBalance", amount(a.balance(), a.currency)));
    }

    private static Map<String, Object> transaction(Transaction t, Account a, BigDecimal running) {
        return Json.obj("date", t.date.toString(), "description", t.description,
                "runningBalance", running == null ? null : Bank.money(running), "amount", Bank.money(t.amount),
                "currency", a.currency, "transactionTypeCode", t.typeCode, "processingStatus", t.pending ? "PENDING" : "POSTED",
                "reference", t.reference, "merchantName", t.description, "transactionId", t.id, "transactionCode", t.typeCode,
                "narrative", t.description);
    }

    /**
     * The path segments after the account token: types, from, to, fromDate, toDate, fromAmount,
     * toAmount, search, fromRefNo, toRefNo, fromPendingNumber, fromPostingNumber; "_" means unset.
     */
    private static Reply transactions(Account a, String[] s) {
        List<String> types = s[5].equals("_") ? null : List.of(s[5].split("[+ ]"));
        LocalDate fromDate = date(s[8]);
        LocalDate toDate = date(s[9]);
        BigDecimal fromAmount = s[10].equals("_") ? null : new BigDecimal(s[10]);
        BigDecimal toAmount = s[11].equals("_") ? null : new BigDecimal(s[11]);
        String search = s[12].equals("_") ? null : java.net.URLDecoder.decode(s[12], java.nio.charset.StandardCharsets.UTF_8).toLowerCase();
        // Newest first, with the running balance after each posted transaction.
        List<Transaction> all = new ArrayList<>(a.transactions);
        all.sort(Comparator.comparing((Transaction t) -> t.date).thenComparing(t -> t.id));
        Map<Transaction, BigDecimal> running = new LinkedHashMap<>();
        BigDecimal balance = a.openingBalance;
        for (Transaction t : all) {
            if (!t.pending) {
                balance = balance.add(t.amount);
                running.put(t, balance);
            }
        }
        java.util.Collections.reverse(all);
        List<Object> matched = new ArrayList<>();
        int posted = 0;
        int pending = 0;
        for (Transaction t : all) {
            BigDecimal size = t.amount.abs();
            // The app's type filter sends DR (debits) and CR (credits); other types are the bank's transaction codes.
            String direction = t.amount.signum() < 0 ? "DR" : "CR";
            if ((types != null && !types.contains(t.typeCode) && !types.contains(direction))
                    || (fromDate != null && t.date.isBefore(fromDate)) || (toDate != null && t.date.isAfter(toDate))
                    || (fromAmount != null && size.compareTo(fromAmount) < 0) || (toAmount != null && size.compareTo(toAmount) > 0)
                    || (search != null && !t.description.toLowerCase().contains(search) && !t.reference.toLowerCase().contains(search))) {
                continue;
            }
            matched.add(transaction(t, a, running.get(t)));
            if (t.pending) {
                pending++;
            } else {
                posted++;
            }
        }
        int from = s[6].equals("_") ? 1 : Math.max(1, Integer.parseInt(s[6]));
        int to = s[7].equals("_") ? matched.size() : Integer.parseInt(s[7]);
        List<Object> page = from > matched.size() ? List.of() : matched.subList(from - 1, Math.min(matched.size(), to));
        return Routes.nabOk(Json.obj("transactionsResponse", Json.obj("accountIdDisplay", a.display(),
                "totalRecords", matched.size(), "postedCount", posted, "pendingCount", pending, "transactions", page)));
    }

    private static LocalDate date(String segment) {
        if (segment.equals("_")) {
            return null;
        }
        String digits = segment.replace("-", "");
        return LocalDate.parse(digits.substring(0, 8), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }
}
