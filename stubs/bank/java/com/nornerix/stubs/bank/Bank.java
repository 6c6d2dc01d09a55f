/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * Run alone: mvn -q -o -Dbuild.dir=target test-compile && java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar com.nornerix.stubs.bank.BankServer [port]
 * Bank: the in-memory state, seeded from stubs/bank/seed.json (class path "/seed.json"). The seed is one JSON
 * object with one top-level key per area; each area reads its own section through seed(). This class reads
 * "core": {"customers": [{username, password, mpin, name, mobile, email, address, clientCode,
 * "accounts": [{number, name, type, mode, branchId, currency, primary, balance}]}], "branches": [{id, name,
 * branchCode}], "banks": [{id, name, code}], "transactions": [{id, account, dateTime, amount, side, balanceAfter,
 * remarks, type, counterparty}]}. It moves money (transfer), checks MPIN and OTP, issues access tokens, and keeps
 * per-area maps (store). reset() reseeds everything.
 */
package com.nornerix.stubs.bank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Bank {
    /** Lifetime of an access token issued by login. */
    public static final int TOKEN_SECONDS = 1800;
    private static final String SEED = readSeed();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, List<Txn>> txns = new HashMap<>();
    private final Map<String, Map<String, Object>> stores = new HashMap<>();
    private final Map<String, Object[]> sessions = new HashMap<>(); // token -> {Customer, expiry millis}
    private JsonObject seed;
    private long nextTxn;

    public Bank() {
        reset();
    }

    /** Drops all state and reads the seed again. */
    public synchronized void reset() {
        seed = JsonParser.parseString(SEED).getAsJsonObject();
        customers.clear();
        accounts.clear();
        txns.clear();
        stores.clear();
        sessions.clear();
        nextTxn = 100001;
        JsonObject core = seed.getAsJsonObject("core");
        for (JsonElement e : core.getAsJsonArray("customers")) {
            Customer c = BankServer.GSON.fromJson(e, Customer.class);
            customers.put(c.username, c);
            for (Account a : c.accounts) {
                a.owner = c.username;
                accounts.put(a.number, a);
            }
        }
        for (JsonElement e : core.getAsJsonArray("transactions")) {
            Txn t = BankServer.GSON.fromJson(e, Txn.class);
            txns.computeIfAbsent(t.account, k -> new ArrayList<>()).add(t);
        }
    }

    /** The raw seed (as read at the last reset); areas read their own top-level sections. */
    public synchronized JsonObject seed() {
        return seed;
    }

    public synchronized Customer customer(String username) {
        return username == null ? null : customers.get(username);
    }

    public synchronized List<Customer> customers() {
        return new ArrayList<>(customers.values());
    }

    /** The account with that number, or null when the bank has none. */
    public synchronized Account account(String number) {
        return number == null ? null : accounts.get(number.trim());
    }

    /**
     * Moves amount from one account to another and records a Txn on each side under one fresh id. A null "to"
     * means the money leaves the bank (payments, other banks); a null "from" means it comes in from outside.
     * Returns the debit side (the credit side when from is null).
     */
    public synchronized Txn transfer(Account from, Account to, BigDecimal amount, String remarks, String type) {
        if (from == null && to == null) throw ApiError.bad("Unknown account");
        if ((from != null && accounts.get(from.number) != from) || (to != null && accounts.get(to.number) != to))
            throw ApiError.bad("Unknown account");
        if (amount == null || amount.signum() <= 0) throw ApiError.bad("Invalid amount");
        if (from == to) throw ApiError.bad("Source and destination accounts are the same");
        if (from != null && from.balance.compareTo(amount) < 0) throw ApiError.bad("Insufficient balance");
        String id = "TXN" + nextTxn++;
        String now = LocalDateTime.now().format(TIME);
        Txn credit = null;
        if (to != null) {
            to.balance = to.balance.add(amount);
            credit = record(id, now, to, amount, "credit", from, remarks, type);
        }
        if (from == null) return credit;
        from.balance = from.balance.subtract(amount);
        return record(id, now, from, amount, "debit", to, remarks, type);
    }

    private Txn record(String id, String now, Account a, BigDecimal amount, String side, Account other,
                       String remarks, String type) {
        Txn t = new Txn();
        t.id = id;
        t.dateTime = now;
        t.account = a.number;
        t.amount = amount;
        t.side = side;
        t.balanceAfter = a.balance;
        t.counterparty = other == null ? null : other.number;
        t.remarks = remarks;
        t.type = type;
        txns.computeIfAbsent(a.number, k -> new ArrayList<>()).add(t);
        return t;
    }

    /** The account's transactions, oldest first. */
    public synchronized List<Txn> transactions(String accountNumber) {
        return new ArrayList<>(txns.getOrDefault(accountNumber, List.of()));
    }

    public synchronized void checkMpin(Customer c, String mpin) {
        if (c == null || mpin == null || !mpin.equals(c.mpin)) throw ApiError.bad("Invalid MPIN");
    }

    /** Issues a fresh 6-digit OTP for the customer (kept in c.otp) and prints it to the log. */
    public synchronized String issueOtp(Customer c) {
        c.otp = String.format("%06d", random.nextInt(1_000_000));
        System.out.println("OTP for " + c.username + ": " + c.otp);
        return c.otp;
    }

    /** Accepts the customer's last issued OTP once; anything else is refused. */
    public synchronized void checkOtp(Customer c, String otp) {
        if (c == null || c.otp == null || otp == null || !c.otp.equals(otp.trim())) throw ApiError.bad("Invalid OTP");
        c.otp = null;
    }

    /** Signs the customer in: a fresh access token valid for TOKEN_SECONDS; OAuth-style 400 on bad credentials. */
    public synchronized String login(String username, String password) {
        Customer c = customer(username);
        if (c == null || password == null || !password.equals(c.password)) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("error", "invalid_grant");
            b.put("error_description", "Bad credentials");
            throw new ApiError(400, b);
        }
        byte[] raw = new byte[20];
        random.nextBytes(raw);
        StringBuilder token = new StringBuilder();
        for (byte x : raw) token.append(String.format("%02x", x));
        sessions.put(token.toString(), new Object[] {c, System.currentTimeMillis() + TOKEN_SECONDS * 1000L});
        return token.toString();
    }

    /** The customer of a live token, or null when the token is unknown or expired. */
    public synchronized Customer byToken(String token) {
        Object[] s = token == null ? null : sessions.get(token);
        if (s == null || (long) s[1] < System.currentTimeMillis()) return null;
        return (Customer) s[0];
    }

    /** Ends every session now (the session-expiry job): the next authorised call gets a 401. */
    public synchronized void expireTokens() {
        sessions.clear();
    }

    /** The state map of an area (created empty; cleared by reset). */
    public synchronized Map<String, Object> store(String area) {
        return stores.computeIfAbsent(area, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private static String readSeed() {
        try (InputStream in = Bank.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
