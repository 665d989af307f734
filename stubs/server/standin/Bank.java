package server.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in bank server: the bank's in-memory data (one customer, the devices and their soft-token
 * keys, accounts with balances and transactions, payees, payments and their authorisation, RTR
 * quotes) and the operations on it. Every answer the server gives is computed from this state.
 */
final class Bank {

    static final DateTimeFormatter ISO = DateTimeFormatter.ISO_LOCAL_DATE;
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    final SecureRandom random = new SecureRandom();

    // The customer
    final String userId = "1234567890";
    final String customerName = "Alex Citizen";
    final String email = "alex.citizen@example.com";
    final LocalDate dateOfBirth = LocalDate.of(1980, 5, 17);
    final String mobile = "0400123678";
    final long orgId = 70001;
    // The customer's saved settings: the accounts summary's balances and group, the domestic payment method.
    String balancesShown = "currentBalances";
    String accountSelection = "All accounts";
    String paymentMethod = "FASTER_PAY";

    final Map<String, Device> devicesByRegCode = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Payee> payees = new LinkedHashMap<>();
    final Map<Long, Payment> payments = new LinkedHashMap<>();
    final Map<String, Quote> quotes = new LinkedHashMap<>();
    /** The payments authorised together, by the RTR quote group that they wait on. */
    final Map<String, List<Long>> rtrBatches = new LinkedHashMap<>();
    long nextPaymentId = 880001;
    long nextTransactionId = 5000001;

    static final class Device {
        String regCode;
        String activationCode;
        String serial;
        byte[] key;
        /** The next counter the token will use; codes 0 and 1 go to the activation confirmation. */
        byte[] counter = {0, 0, 0, 0, 0, 0, 0, 2};
        String targetDevice;
        boolean registered;
        boolean activated;
    }

    static final class Account {
        String token;
        String bsb;
        String number;
        String name;
        String category;
        /** The bank's gold type: DDA for a bank account, VCD for a Visa card (ACD and MCD for the other cards). */
        String type;
        String currency = "AUD";
        String nickname;
        String groupId;
        BigDecimal openingBalance;
        /** What the customer may see of the account: its balance in the summary, its transaction history. */
        List<String> attributes = List.of("Account_Balance_Summary", "Account_Transaction_History");
        final List<Transaction> transactions = new ArrayList<>();

        String display() {
            return bsb + " " + number;
        }

        /** The BSB and number as one run of digits: the key the payments pages give an account. */
        String key() {
            return bsb.replace("-", "") + number;
        }

        /** Posted transactions up to today; a future-dated payment moves the money on its date. */
        BigDecimal balance() {
            BigDecimal balance = openingBalance;
            for (Transaction t : transactions) {
                if (!t.pending && !t.date.isAfter(LocalDate.now())) {
                    balance = balance.add(t.amount);
                }
            }
            return balance;
        }

        BigDecimal available() {
            BigDecimal available = openingBalance;
            for (Transaction t : transactions) {
                if (!t.date.isAfter(LocalDate.now())) {
                    available = available.add(t.amount);
                }
            }
            return available;
        }
    }

    static final class Transaction {
        String id;
        LocalDate date;
        String description;
        BigDecimal amount;
        String typeCode;
        String reference;
        boolean pending;
    }

    static final class Payee {
        String id;
        String name;
        String bsb;
        String number;
        String country;
        String currency;
        /** How the payee is paid: "bsbAccount", or a PayID's type ("email", "phone", ...) with the PayID in alias. */
        String aliasType = "bsbAccount";
        String alias;
    }

    static final class Payment {
        long id;
        String type;
        String subType;
        Account from;
        Account to;
        Payee payee;
        BigDecimal amount;
        String currency;
        String reference;
        String frequency = "ONCE";
        LocalDate valueDate;
        String status = "REQUIRES_AUTHORISATION";
        int authsRequired = 1;
        int authsDone;
        /** Authorised with a token code, and waiting for its RTR quote to be accepted. */
        boolean awaitingQuote;
        /** A payroll's credits: each staff member and the amount paid (empty for a payment to one account or payee). */
        final Map<Payee, BigDecimal> credits = new LinkedHashMap<>();
        final List<String[]> history = new ArrayList<>();

        boolean international() {
            return payee != null && !"AUD".equals(currency);
        }

        boolean authorisable() {
            return "REQUIRES_AUTHORISATION".equals(status);
        }
    }

    static final class Quote {
        String quoteId;
        String quotePaymentId;
        List<Long> paymentIds;
        BigDecimal fxRate;
        BigDecimal debitAmount;
        String debitCurrency = "AUD";
        BigDecimal creditAmount;
        String creditCurrency;
        long expiresAtMillis;
        boolean accepted;
    }

    /** Indicative rates: units of the currency per AUD. */
    static final Map<String, BigDecimal> RATES = Map.of(
            "USD", new BigDecimal("0.6512"), "NZD", new BigDecimal("1.0921"),
            "GBP", new BigDecimal("0.5148"), "EUR", new BigDecimal("0.6034"));

    Bank() {
        Account cheque = account("0001", "083-004", "123456789", "Business Cheque", "TRANSACTION", "DDA", "GRP1", "250000.00");
        Account saver = account("0002", "083-004", "223344556", "Business Saver", "SAVINGS", "DDA", "GRP1", "120000.00");
        Account card = account("0003", "083-004", "998877665", "Business Card", "CREDIT_CARD", "VCD", "GRP2", "0.00");
        card.attributes = List.of("Account_Balance_Summary");
        Random seeded = new Random(42);
        String[] merchants = {"Office Supplies Co", "Harbour Cafe", "City Power", "Fuel Stop", "Payroll", "Client receipt"};
        // The bank's transaction codes: purchase, EFTPOS, direct debit, EFTPOS, payment, deposit.
        String[] codes = {"972", "922", "501", "922", "925", "108"};
        LocalDate today = LocalDate.now();
        for (int day = 60; day > 0; day -= 1 + seeded.nextInt(3)) {
            for (Account account : List.of(cheque, saver, card)) {
                int pick = seeded.nextInt(merchants.length);
                boolean credit = pick == merchants.length - 1;
                BigDecimal amount = BigDecimal.valueOf(500 + seeded.nextInt(250000), 2);
                addTransaction(account, today.minusDays(day), merchants[pick], credit ? amount : amount.negate(),
                        codes[pick], false);
            }
        }
        addTransaction(cheque, today, "Harbour Cafe", new BigDecimal("-18.50"), "922", true);
        // A receipt posted today: the saver's end-of-day balance (yesterday's close) is not its current one.
        addTransaction(saver, today, "Client receipt", new BigDecimal("350.00"), "108", false);

        Payee overseas = payee("P1", "Pacific Traders Ltd", "BNZAUK", "40112233", "NZ", "NZD");
        payee("P2", "Smith Plumbing", "062-000", "11112222", "AU", "AUD");
        payee("P3", "Atlantic Imports Inc", "CHASUS33", "55667788", "US", "USD");

        // Sweeps of the last week and the next few days, so that the register's date window (a week back, a
        // month ahead) has more than one page (25 rows): every third still awaits authorisation, the others
        // are processed.
        for (int i = 1; i <= 27; i++) {
            Payment sweep = payment("LINKED_ACCOUNT_TRANSFER", i % 2 == 0 ? cheque : saver, i % 2 == 0 ? saver : cheque,
                    null, BigDecimal.valueOf(10000 + 2500 * i, 2).toPlainString(), "AUD", "Sweep " + i);
            sweep.valueDate = i % 3 == 0 ? today.plusDays(1 + i % 5) : today.minusDays(1 + i % 7);
            if (i % 3 != 0) {
                process(sweep, "system");
            }
        }
        Payment transfer = payment("LINKED_ACCOUNT_TRANSFER", cheque, saver, null, "2500.00", "AUD", "Savings top-up");
        transfer.valueDate = today.plusDays(1);
        Payment international = payment("INTERNATIONAL", cheque, null, overseas, "4200.00", "NZD", "Invoice 7731");
        international.subType = "RTR";
        Payment usd = payment("INTERNATIONAL", cheque, null, payees.get("P3"), "1500.00", "USD", "Order 5521");
        usd.subType = "RTR";
        Payment done = payment("LINKED_ACCOUNT_TRANSFER", saver, cheque, null, "1000.00", "AUD", "Float");
        done.valueDate = today.minusDays(5);
        process(done, "system");
        Payments.addPayroll(this, cheque);
    }

    private Account account(String token, String bsb, String number, String name, String category, String type,
                            String groupId, String opening) {
        Account account = new Account();
        account.token = "ACCT" + token + Integer.toHexString(random.nextInt(0xfffff));
        account.bsb = bsb;
        account.number = number;
        account.name = name;
        account.category = category;
        account.type = type;
        account.groupId = groupId;
        account.openingBalance = new BigDecimal(opening);
        accounts.put(account.token, account);
        return account;
    }

    private Payee payee(String id, String name, String bsb, String number, String country, String currency) {
        Payee payee = new Payee();
        payee.id = id;
        payee.name = name;
        payee.bsb = bsb;
        payee.number = number;
        payee.country = country;
        payee.currency = currency;
        payees.put(id, payee);
        return payee;
    }

    Transaction addTransaction(Account account, LocalDate date, String description, BigDecimal amount, String typeCode,
                               boolean pending) {
        Transaction t = new Transaction();
        t.id = String.valueOf(nextTransactionId++);
        t.date = date;
        t.description = description;
        t.amount = amount;
        t.typeCode = typeCode;
        t.reference = "REF" + t.id;
        t.pending = pending;
        account.transactions.add(t);
        return t;
    }

    Payment payment(String type, Account from, Account to, Payee payee, String amount, String currency, String reference) {
        Payment p = new Payment();
        p.id = nextPaymentId++;
        p.type = type;
        p.subType = type;
        p.from = from;
        p.to = to;
        p.payee = payee;
        p.amount = new BigDecimal(amount);
        p.currency = currency;
        p.reference = reference;
        p.valueDate = LocalDate.now();
        p.history.add(new String[]{LocalDate.now().format(DMY), "Payment created by " + customerName});
        payments.put(p.id, p);
        return p;
    }

    Account accountByNumber(String value) {
        if (value == null) {
            return null;
        }
        String digits = value.replaceAll("[^0-9]", "");
        for (Account account : accounts.values()) {
            if (account.token.equals(value) || digits.equals(account.number)
                    || digits.equals(account.key())) {
                return account;
            }
        }
        return null;
    }

    /** The AUD debit of a payment: foreign amounts at the stored rate. */
    BigDecimal audAmount(Payment p) {
        if (!p.international()) {
            return p.amount;
        }
        return p.amount.divide(RATES.getOrDefault(p.currency, BigDecimal.ONE), 2, RoundingMode.HALF_UP);
    }

    /** Authorises a payment: counts the authorisation, and moves the money once all are done. */
    String authorise(Payment p, String user) {
        if (!p.authorisable()) {
            return "Payment " + p.id + " is " + p.status + " and cannot be authorised";
        }
        if (p.international() && quoteFor(p) == null) {
            p.awaitingQuote = true;
            p.history.add(new String[]{LocalDate.now().format(DMY), "Authorised by " + user + ", awaiting RTR quote"});
            return null;
        }
        p.awaitingQuote = false;
        if (p.from.available().compareTo(audAmount(p)) < 0) {
            p.history.add(new String[]{LocalDate.now().format(DMY), "Authorisation declined: insufficient funds"});
            return "Insufficient funds in " + p.from.display();
        }
        p.authsDone++;
        p.history.add(new String[]{LocalDate.now().format(DMY), "Authorised by " + user});
        if (p.authsDone >= p.authsRequired) {
            process(p, user);
        }
        return null;
    }

    private void process(Payment p, String user) {
        BigDecimal aud = audAmount(p);
        String toName = p.to != null ? p.to.name : p.payee.name;
        addTransaction(p.from, p.valueDate, "Transfer to " + toName + " " + p.reference, aud.negate(), "493", false);
        if (p.to != null) {
            addTransaction(p.to, p.valueDate, "Transfer from " + p.from.name + " " + p.reference, aud, "195", false);
        }
        p.authsDone = Math.max(p.authsDone, p.authsRequired);
        p.status = "PROCESSED";
        p.history.add(new String[]{LocalDate.now().format(DMY), "Payment processed"});
    }

    Quote quoteFor(Payment p) {
        for (Quote q : quotes.values()) {
            if (q.accepted && q.paymentIds.contains(p.id) && q.expiresAtMillis > System.currentTimeMillis()) {
                return q;
            }
        }
        return null;
    }

    /** A new quote for the payments: one foreign currency, debited in AUD at today's rate plus a margin. */
    Quote newQuote(List<Long> paymentIds, String groupId) {
        BigDecimal credit = BigDecimal.ZERO;
        String currency = null;
        for (Long id : paymentIds) {
            Payment p = payments.get(id);
            if (p == null || !p.international()) {
                return null;
            }
            if (currency != null && !currency.equals(p.currency)) {
                return null;
            }
            currency = p.currency;
            credit = credit.add(p.amount);
        }
        if (currency == null) {
            return null;
        }
        Quote q = new Quote();
        q.quoteId = "Q" + Long.toString(Math.abs(random.nextLong()), 36);
        q.quotePaymentId = groupId != null && !groupId.isEmpty() ? groupId : "QP" + paymentIds.get(0);
        q.paymentIds = new ArrayList<>(paymentIds);
        BigDecimal spread = BigDecimal.ONE.subtract(BigDecimal.valueOf(random.nextInt(50), 4));
        q.fxRate = RATES.get(currency).multiply(spread).setScale(4, RoundingMode.HALF_UP);
        q.creditCurrency = currency;
        q.creditAmount = credit;
        q.debitAmount = credit.divide(q.fxRate, 2, RoundingMode.HALF_UP);
        q.expiresAtMillis = System.currentTimeMillis() + 60_000;
        quotes.put(q.quoteId, q);
        return q;
    }

    /** A fresh registration code for a new device. */
    Device newRegistration() {
        Device device = new Device();
        device.regCode = digits(8);
        devicesByRegCode.put(device.regCode, device);
        return device;
    }

    /** Gives the device its token: serial, key and the activation code the customer is sent. */
    void issueToken(Device device) {
        device.serial = digits(7);
        device.key = new byte[24];
        random.nextBytes(device.key);
        device.activationCode = SoftToken.activationCode(digits(12), device.serial);
        device.counter = new byte[]{0, 0, 0, 0, 0, 0, 0, 2};
        device.registered = true;
        device.activated = false;
    }

    String digits(int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            out.append(random.nextInt(10));
        }
        return out.toString();
    }

    boolean hasActiveToken() {
        for (Device device : devicesByRegCode.values()) {
            if (device.activated) {
                return true;
            }
        }
        return false;
    }

    /** True when the code is the next one (within the window) of one of the customer's activated tokens. */
    boolean acceptOtp(String otp) {
        if (otp == null || !otp.matches("[0-9]{8}")) {
            return false;
        }
        for (Device device : devicesByRegCode.values()) {
            if (device.activated && SoftToken.accept(device, otp)) {
                return true;
            }
        }
        return false;
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String formatted(BigDecimal amount, String currency) {
        return String.format("%,.2f %s", amount, currency);
    }
}
