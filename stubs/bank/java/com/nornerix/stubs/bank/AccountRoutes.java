/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * AccountRoutes: the account, statement and profile routes (registered by BankServer's constructor). All need the
 * Authorization token; the ones taking mPin check it.
 *   POST api/customer/accounts/sync -> {status, message} naming how many accounts were synced.
 *   GET  api/customer/primary-account -> {status, details: {fullName, ..., accountDetail: [the primary account],
 *        qr: the customer's QR codes (QrRoutes.myQr)}}.
 *   GET  api/customer/loan-info (accountNumber, mPin) -> {status, details: [{accountNumber (without its branch code),
 *        branchId (the branch code), productName, outstandingBalance, dueInstallment, dueInterest, dueFine,
 *        discount}]}: the customer's loan accounts; what was paid into a loan since the seed first settles the fine,
 *        then the interest, then the installment.
 *   GET  api/customer/fixed-deposits (accountNumber, mPin) -> {status, details: [{accountNumber (without branch
 *        code), branchId, productType, balance, interestRate, maturityDate}]} (seed accounts.deposits, live balance).
 *   GET  api/customer/share-info (accountNumber, mPin) -> {status, details: [{accountNumber, creationDateNP, balance}]}.
 *   GET  api/account/statement (accountNumber, fromDate, toDate yyyy-MM-dd, mPin) -> {status, details:
 *        {accountDetail: {accountNumber, mainCode}, fromDate, toDate, openingBalance, closingBalance,
 *        accountStatementDtos: [{transactionDate, debit, credit ("0.00" on the other side), balance, remarks}, ...
 *        one {remarks "Date summary", balance = the day's closing balance} after each day]}} from the recorded
 *        transactions.
 *   GET  api/account/graph (same parameters) -> {status, details: {accountNumber, fromDate, toDate, totalCredit,
 *        totalDebit, graphData: [{date, balance (closing), credit, debit} for every day], transactions: [...]}}.
 *   GET  /api/transactionDetailsByType -> {transactionAnalyticsDetails: {incomingDetailsList: [{title, amount}],
 *        outgoingDetailLists: [...], incomingTotal, outgoingTotal}}: the customer's credits and debits by type.
 *   GET  api/notifications -> {status, details: [{title, message, createdDate, seen}]} (newest first);
 *   POST api/notifications/seen (form seenDate yyyy-MM-dd HH:mm:ss) marks those sent up to then as seen.
 *   GET  api/coop/details -> {status, details: [{title, url}]}: the coop's documents, served under files/.
 *   POST api/device/register (form deviceToken, fcmProject) keeps the device token of the customer
 *        (store("accounts").get("devices"): username -> token).
 * Seed section "accounts": {"loans": {"<loan account>": {dueInstallment, dueInterest, dueFine, discount}},
 * "deposits": [{account, productType, interestRate, maturityDate}], "shares": {"<username>": [{accountNumber,
 * creationDateNP, balance}]}, "notifications": [{id, username, title, message, createdDate}],
 * "coopDocuments": [{title, file}]}.
 */
package com.nornerix.stubs.bank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.imageio.ImageIO;

public final class AccountRoutes {
    private AccountRoutes() {}

    static void register(BankServer s) {
        Bank bank = s.bank;
        s.post("api/customer/accounts/sync", req -> {
            Customer c = req.user();
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("status", "success");
            b.put("message", c.accounts.size() + " accounts are in sync");
            return b;
        });
        s.get("api/customer/primary-account", req -> {
            Customer c = req.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("fullName", c.name);
            d.put("mobileNumber", c.mobile);
            d.put("email", c.email);
            d.put("addressOne", c.address);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account a : c.accounts) {
                if (!a.primary) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("accountNumber", a.number);
                m.put("mainCode", a.number);
                m.put("accountHolderName", a.name);
                m.put("accountType", a.type);
                m.put("primary", "true");
                m.put("availableBalance", money(a.balance));
                list.add(m);
            }
            d.put("accountDetail", list);
            d.put("qr", QrRoutes.myQr(bank, c));
            return ok(d);
        });
        s.get("api/customer/loan-info", req -> {
            Customer c = mpin(bank, req);
            JsonObject loans = section(bank).getAsJsonObject("loans");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account a : c.accounts) {
                if (!"loan".equals(a.mode) || !loans.has(a.number)) continue;
                list.add(loan(bank, a, loans.getAsJsonObject(a.number)));
            }
            return ok(list);
        });
        s.get("api/customer/fixed-deposits", req -> {
            Customer c = mpin(bank, req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : section(bank).getAsJsonArray("deposits")) {
                JsonObject d = e.getAsJsonObject();
                Account a = bank.account(d.get("account").getAsString());
                if (a == null || !c.username.equals(a.owner)) continue;
                String code = branchCode(bank, a.branchId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("accountNumber", a.number.substring(code.length()));
                m.put("branchId", code);
                m.put("productType", d.get("productType").getAsString());
                m.put("balance", money(a.balance));
                m.put("interestRate", d.get("interestRate").getAsString());
                m.put("maturityDate", d.get("maturityDate").getAsString());
                list.add(m);
            }
            return ok(list);
        });
        s.get("api/customer/share-info", req -> {
            Customer c = mpin(bank, req);
            JsonObject shares = section(bank).getAsJsonObject("shares");
            return ok(shares.has(c.username) ? shares.get(c.username) : new ArrayList<>());
        });
        s.get("api/account/statement", req -> {
            mpin(bank, req);
            Account a = own(bank, req.user(), req.param("accountNumber"));
            return ok(statement(bank, a, date(req.param("fromDate")), date(req.param("toDate"))));
        });
        s.get("api/account/graph", req -> {
            mpin(bank, req);
            Account a = own(bank, req.user(), req.param("accountNumber"));
            return ok(graph(bank, a, date(req.param("fromDate")), date(req.param("toDate"))));
        });
        s.get("api/transactionDetailsByType", req -> {
            Customer c = req.user();
            Map<String, BigDecimal> in = new TreeMap<>(), out = new TreeMap<>();
            for (Account a : c.accounts)
                for (Txn t : bank.transactions(a.number))
                    ("credit".equals(t.side) ? in : out).merge(title(t.type), t.amount, BigDecimal::add);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("incomingDetailsList", lines(in));
            d.put("outgoingDetailLists", lines(out));
            d.put("incomingTotal", in.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add).doubleValue());
            d.put("outgoingTotal", out.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add).doubleValue());
            return Map.of("transactionAnalyticsDetails", d);
        });
        s.get("api/notifications", req -> {
            Customer c = req.user();
            String seenUpTo = (String) bank.store("accounts").get("seen:" + c.username);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : section(bank).getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (!c.username.equals(n.get("username").getAsString())) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", n.get("title").getAsString());
                m.put("message", n.get("message").getAsString());
                m.put("createdDate", n.get("createdDate").getAsString());
                m.put("seen", seenUpTo != null && n.get("createdDate").getAsString().compareTo(seenUpTo) <= 0);
                list.add(0, m);
            }
            return ok(list);
        });
        s.post("api/notifications/seen", req -> {
            Customer c = req.user();
            String when = req.param("seenDate");
            if (when == null || !when.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) throw ApiError.bad("Invalid seen date");
            bank.store("accounts").put("seen:" + c.username, when);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("status", "success");
            b.put("message", "Notifications marked as seen");
            return b;
        });
        s.get("api/coop/details", req -> {
            req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : section(bank).getAsJsonArray("coopDocuments")) {
                JsonObject d = e.getAsJsonObject();
                String file = d.get("file").getAsString();
                bank.store("files").computeIfAbsent(file, k -> k.endsWith(".pdf") ? pdf(d.get("title").getAsString()) : png());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", d.get("title").getAsString());
                m.put("url", "files/" + file);
                list.add(m);
            }
            return ok(list);
        });
        s.post("api/device/register", req -> {
            Customer c = req.user();
            String token = req.param("deviceToken");
            if (token == null || token.isBlank()) throw ApiError.bad("Device token is required");
            @SuppressWarnings("unchecked")
            Map<String, Object> devices = (Map<String, Object>) bank.store("accounts")
                    .computeIfAbsent("devices", k -> new LinkedHashMap<String, Object>());
            devices.put(c.username, token);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("status", "success");
            b.put("message", "Device registered");
            return b;
        });
    }

    /** The interest accrued on an account: the seeded figure, or for a loan the interest now due on it. */
    static String accruedInterest(Bank bank, Account a) {
        JsonObject loans = section(bank).getAsJsonObject("loans");
        return loans.has(a.number) ? (String) loan(bank, a, loans.getAsJsonObject(a.number)).get("dueInterest") : money(a.accruedInterest);
    }

    /** A loan row: the seeded dues less what was paid into the loan (fine first, then interest, then installment). */
    private static Map<String, Object> loan(Bank bank, Account a, JsonObject due) {
        BigDecimal paid = BigDecimal.ZERO;
        for (Txn t : bank.transactions(a.number)) if ("credit".equals(t.side)) paid = paid.add(t.amount);
        BigDecimal fine = due.get("dueFine").getAsBigDecimal(), interest = due.get("dueInterest").getAsBigDecimal();
        BigDecimal installment = due.get("dueInstallment").getAsBigDecimal();
        BigDecimal[] parts = {fine, interest, installment};
        for (int i = 0; i < parts.length; i++) {
            BigDecimal take = paid.min(parts[i]);
            parts[i] = parts[i].subtract(take);
            paid = paid.subtract(take);
        }
        boolean settled = parts[0].add(parts[1]).add(parts[2]).signum() == 0;
        String code = branchCode(bank, a.branchId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountNumber", a.number.substring(code.length()));
        m.put("branchId", code);
        m.put("productName", a.product == null ? a.type : a.product);
        m.put("outstandingBalance", money(a.balance.negate().max(BigDecimal.ZERO)));
        m.put("dueInstallment", money(parts[2]));
        m.put("dueInterest", money(parts[1]));
        m.put("dueFine", money(parts[0]));
        m.put("discount", settled ? "0.00" : money(due.get("discount").getAsBigDecimal()));
        return m;
    }

    /** The statement of an account from its recorded transactions, with a "Date summary" row closing each day. */
    static Map<String, Object> statement(Bank bank, Account a, LocalDate from, LocalDate to) {
        BigDecimal opening = openingBalance(bank, a, from);
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal balance = opening;
        String day = null;
        for (Txn t : inRange(bank, a, from, to)) {
            String date = t.dateTime.substring(0, 10);
            if (day != null && !day.equals(date)) rows.add(row(day, "0.00", "0.00", balance, "Date summary"));
            day = date;
            balance = t.balanceAfter;
            boolean credit = "credit".equals(t.side);
            rows.add(row(date, credit ? "0.00" : money(t.amount), credit ? money(t.amount) : "0.00", balance, t.remarks));
        }
        if (day != null) rows.add(row(day, "0.00", "0.00", balance, "Date summary"));
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("accountNumber", a.number);
        account.put("mainCode", a.number);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("accountDetail", account);
        d.put("fromDate", from.toString());
        d.put("toDate", to.toString());
        d.put("openingBalance", money(opening));
        d.put("closingBalance", money(balance));
        d.put("accountStatementDtos", rows);
        return d;
    }

    /** Daily closing balances (carried over days without transactions), totals in and out, and the rows. */
    private static Map<String, Object> graph(Bank bank, Account a, LocalDate from, LocalDate to) {
        if (to.isBefore(from) || from.plusDays(366).isBefore(to)) throw ApiError.bad("Choose a range of up to a year");
        List<Txn> txns = inRange(bank, a, from, to);
        BigDecimal balance = openingBalance(bank, a, from), in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        List<Map<String, Object>> points = new ArrayList<>(), rows = new ArrayList<>();
        int i = 0;
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            BigDecimal credit = BigDecimal.ZERO, debit = BigDecimal.ZERO;
            for (; i < txns.size() && txns.get(i).dateTime.startsWith(day.toString()); i++) {
                Txn t = txns.get(i);
                if ("credit".equals(t.side)) credit = credit.add(t.amount); else debit = debit.add(t.amount);
                balance = t.balanceAfter;
                boolean c = "credit".equals(t.side);
                rows.add(row(day.toString(), c ? "0.00" : money(t.amount), c ? money(t.amount) : "0.00", balance, t.remarks));
            }
            in = in.add(credit);
            out = out.add(debit);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("date", day.toString());
            p.put("balance", balance.doubleValue());
            p.put("credit", credit.doubleValue());
            p.put("debit", debit.doubleValue());
            points.add(p);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("accountNumber", a.number);
        d.put("fromDate", from.toString());
        d.put("toDate", to.toString());
        d.put("totalCredit", in.doubleValue());
        d.put("totalDebit", out.doubleValue());
        d.put("graphData", points);
        d.put("transactions", rows);
        return d;
    }

    private static List<Txn> inRange(Bank bank, Account a, LocalDate from, LocalDate to) {
        List<Txn> list = new ArrayList<>();
        for (Txn t : bank.transactions(a.number)) {
            LocalDate d = LocalDate.parse(t.dateTime.substring(0, 10));
            if (!d.isBefore(from) && !d.isAfter(to)) list.add(t);
        }
        list.sort((x, y) -> x.dateTime.compareTo(y.dateTime));
        return list;
    }

    /** The balance at the start of the day: after the last earlier transaction, else before the first one. */
    private static BigDecimal openingBalance(Bank bank, Account a, LocalDate from) {
        List<Txn> all = bank.transactions(a.number);
        all.sort((x, y) -> x.dateTime.compareTo(y.dateTime));
        BigDecimal opening = null;
        for (Txn t : all) if (LocalDate.parse(t.dateTime.substring(0, 10)).isBefore(from)) opening = t.balanceAfter;
        if (opening != null) return opening;
        if (all.isEmpty()) return a.balance;
        Txn first = all.get(0);
        return "credit".equals(first.side) ? first.balanceAfter.subtract(first.amount) : first.balanceAfter.add(first.amount);
    }

    private static Map<String, Object> row(String date, String debit, String credit, BigDecimal balance, String remarks) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("transactionDate", date);
        r.put("debit", debit);
        r.put("credit", credit);
        r.put("balance", money(balance));
        r.put("remarks", remarks);
        return r;
    }

    private static List<Map<String, Object>> lines(Map<String, BigDecimal> byType) {
        List<Map<String, Object>> list = new ArrayList<>();
        byType.forEach((title, amount) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", title);
            m.put("amount", amount.doubleValue());
            list.add(m);
        });
        return list;
    }

    private static String title(String type) {
        String t = type == null || type.isBlank() ? "other" : type;
        return Character.toUpperCase(t.charAt(0)) + t.substring(1);
    }

    private static Customer mpin(Bank bank, Req req) {
        Customer c = req.user();
        bank.checkMpin(c, req.param("mPin"));
        return c;
    }

    private static Account own(Bank bank, Customer c, String number) {
        Account a = bank.account(number);
        if (a == null || !c.username.equals(a.owner)) throw ApiError.bad("Unknown account " + number);
        return a;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(String.valueOf(text));
        } catch (DateTimeParseException e) {
            throw ApiError.bad("Dates must be yyyy-MM-dd");
        }
    }

    private static String branchCode(Bank bank, String branchId) {
        for (JsonElement e : bank.seed().getAsJsonObject("core").getAsJsonArray("branches")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id").getAsString().equals(branchId)) return b.get("branchCode").getAsString();
        }
        return "";
    }

    private static JsonObject section(Bank bank) {
        return bank.seed().getAsJsonObject("accounts");
    }

    private static Map<String, Object> ok(Object details) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("status", "success");
        b.put("details", details);
        return b;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** A small one-colour PNG for an image document. */
    private static byte[] png() {
        try {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x1B5E20));
            g.fillRect(0, 0, 64, 48);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-page PDF showing the document's title. */
    private static byte[] pdf(String title) {
        String text = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 14 Tf 50 780 Td (" + text + ") Tj ET";
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
