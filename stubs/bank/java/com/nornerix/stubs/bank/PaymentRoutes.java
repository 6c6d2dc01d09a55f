/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * PaymentRoutes: what every payment shares. Routes: GET /api/otp/request (says whether the amount needs an OTP and,
 * if so, issues one: Bank.issueOtp prints "OTP for <user>: <otp>" to the log), GET /api/limit (an account's limits
 * and today's use), GET api/services/charge/get (service charge from the seeded rules), GET
 * /api/gettransactionreceiptpdf (makes a one-page PDF naming the transaction, kept as a file the server serves
 * under files/, and returns its path). Helpers for the payment routes of every area: authorize (MPIN, OTP above
 * the seeded amount on the transfers, per-payment and daily limits) and serviceCharge.
 * Seed section "payments": {"otpAboveAmount": n, "limits": {"<profileType>": {"perTransaction": n, "daily": n}},
 * "charges": [{"service", "associatedId" ("*" = any), "min", "max" (amount range, max optional), "flat",
 * "percent", "minCharge", "maxCharge" (optional)}]}.
 */
package com.nornerix.stubs.bank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PaymentRoutes {
    private PaymentRoutes() {}

    static void register(BankServer s) {
        Bank bank = s.bank;
        s.get("api/otp/request", req -> {
            Customer c = req.user();
            boolean required = otpRequired(bank, amount(req.param("amount")));
            if (required) bank.issueOtp(c);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("otpRequired", required);
            return ok(required ? "OTP has been sent to your registered mobile number" : "OTP not required", "detail", detail);
        });
        s.get("api/limit", req -> {
            Customer c = req.user();
            Account a = ownAccount(bank, c, req.param("accountNumber"));
            String profile = req.param("profileType") == null ? "CustomerProfile" : req.param("profileType");
            JsonObject limit = limitRule(bank, profile);
            BigDecimal daily = limit.get("daily").getAsBigDecimal();
            BigDecimal used = usedToday(bank, a);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("profileType", profile);
            detail.put("accountNumber", a.number);
            detail.put("perTransactionLimit", money(limit.get("perTransaction").getAsBigDecimal()));
            detail.put("dailyLimit", money(daily));
            detail.put("usedToday", money(used));
            detail.put("remainingToday", money(daily.subtract(used).max(BigDecimal.ZERO)));
            return ok("Limit fetched", "detail", detail);
        });
        s.get("api/services/charge/get", req -> {
            req.user();
            BigDecimal charge = serviceCharge(bank, req.param("serviceChargeOf"), req.param("associatedId"),
                    amount(req.param("amount")));
            return ok("Service charge", "details", charge.doubleValue());
        });
        s.get("api/gettransactionreceiptpdf", req -> {
            Customer c = req.user();
            String id = req.param("transactionId");
            Txn t = null;
            for (Account a : c.accounts)
                for (Txn x : bank.transactions(a.number))
                    if (x.id.equals(id)) t = x;
            if (t == null) throw ApiError.bad("No transaction " + id);
            String name = "receipt-" + t.id + ".pdf";
            bank.store("files").put(name, receiptPdf(c, t));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("url", "files/" + name);
            return ok("Receipt ready", "detail", detail);
        });
    }

    /**
     * Checks a payment of amount from the customer's account before any area's payment route moves money: the
     * MPIN, the OTP when the route's app flow has an OTP step (the transfers) and the amount is above the seeded
     * otpAboveAmount, and the profile's per-payment and daily limits. Throws ApiError 400 with the reason.
     */
    public static void authorize(Bank bank, Customer c, Account from, BigDecimal amount, String mpin, String otp,
                                 String profileType, boolean otpStep) {
        bank.checkMpin(c, mpin);
        if (otpStep && otpRequired(bank, amount)) {
            if (otp == null || otp.trim().isEmpty()) throw ApiError.bad("OTP is required for this amount");
            bank.checkOtp(c, otp);
        }
        JsonObject limit = limitRule(bank, profileType);
        if (amount.compareTo(limit.get("perTransaction").getAsBigDecimal()) > 0)
            throw ApiError.bad("Amount exceeds the per transaction limit of " + money(limit.get("perTransaction").getAsBigDecimal()));
        if (from != null && usedToday(bank, from).add(amount).compareTo(limit.get("daily").getAsBigDecimal()) > 0)
            throw ApiError.bad("Amount exceeds the daily limit of " + money(limit.get("daily").getAsBigDecimal()));
    }

    /** authorize with the customer profile's limits (transfers within the bank, after their OTP step). */
    public static void authorize(Bank bank, Customer c, Account from, BigDecimal amount, String mpin, String otp) {
        authorize(bank, c, from, amount, mpin, otp, "CustomerProfile", true);
    }

    /** authorize for payments whose screens have no OTP step (bills, tickets, QR): the MPIN and the limits. */
    public static void authorize(Bank bank, Customer c, Account from, BigDecimal amount, String mpin) {
        authorize(bank, c, from, amount, mpin, null, "CustomerProfile", false);
    }

    /** The charge of the first seeded rule matching the service, associated id and amount; zero when none. */
    public static BigDecimal serviceCharge(Bank bank, String service, String associatedId, BigDecimal amount) {
        for (JsonElement e : section(bank).getAsJsonArray("charges")) {
            JsonObject r = e.getAsJsonObject();
            String rs = r.get("service").getAsString(), ra = r.get("associatedId").getAsString();
            if (!rs.equalsIgnoreCase(String.valueOf(service))) continue;
            if (!ra.equals("*") && !ra.equals(associatedId)) continue;
            if (amount.compareTo(r.get("min").getAsBigDecimal()) < 0) continue;
            if (r.has("max") && amount.compareTo(r.get("max").getAsBigDecimal()) > 0) continue;
            BigDecimal charge = r.get("flat").getAsBigDecimal()
                    .add(amount.multiply(r.get("percent").getAsBigDecimal()).divide(BigDecimal.valueOf(100)));
            if (r.has("minCharge")) charge = charge.max(r.get("minCharge").getAsBigDecimal());
            if (r.has("maxCharge")) charge = charge.min(r.get("maxCharge").getAsBigDecimal());
            return charge.setScale(2, RoundingMode.HALF_UP);
        }
        return BigDecimal.ZERO.setScale(2);
    }

    static boolean otpRequired(Bank bank, BigDecimal amount) {
        return amount.compareTo(section(bank).get("otpAboveAmount").getAsBigDecimal()) > 0;
    }

    /** Sum of today's debits of the account. */
    static BigDecimal usedToday(Bank bank, Account a) {
        String today = LocalDate.now().toString();
        BigDecimal used = BigDecimal.ZERO;
        for (Txn t : bank.transactions(a.number))
            if ("debit".equals(t.side) && t.dateTime != null && t.dateTime.startsWith(today)) used = used.add(t.amount);
        return used;
    }

    private static JsonObject limitRule(Bank bank, String profileType) {
        JsonObject limits = section(bank).getAsJsonObject("limits");
        if (profileType == null || !limits.has(profileType)) throw ApiError.bad("Unknown profile type " + profileType);
        return limits.getAsJsonObject(profileType);
    }

    private static JsonObject section(Bank bank) {
        return bank.seed().getAsJsonObject("payments");
    }

    private static Account ownAccount(Bank bank, Customer c, String number) {
        Account a = bank.account(number);
        if (a == null || !c.username.equals(a.owner)) throw ApiError.bad("Unknown account " + number);
        return a;
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text.trim());
            if (a.signum() < 0) throw ApiError.bad("Invalid amount");
            return a;
        } catch (NullPointerException | NumberFormatException e) {
            throw ApiError.bad("Invalid amount");
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static Map<String, Object> ok(String message, String key, Object value) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("status", "success");
        b.put("message", message);
        b.put(key, value);
        return b;
    }

    /** A one-page PDF (Helvetica text lines) naming the transaction, written by hand with a correct xref table. */
    static byte[] receiptPdf(Customer c, Txn t) {
        List<String> lines = new ArrayList<>();
        lines.add("Transaction receipt");
        lines.add("Transaction Id: " + t.id);
        lines.add("Date: " + t.dateTime);
        lines.add("Customer: " + c.name);
        lines.add("Account: " + t.account);
        lines.add("Amount: " + money(t.amount) + " (" + t.side + ")");
        if (t.counterparty != null) lines.add("Other account: " + t.counterparty);
        if (t.remarks != null) lines.add("Remarks: " + t.remarks);
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String l : lines)
            text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET\n");
        byte[] stream = text.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + stream.length + " >>\nstream\n" + text + "endstream"
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) x.append(String.format("%010d 00000 n \n", off));
        x.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, x.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
