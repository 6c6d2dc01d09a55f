/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * QrRoutes: QR payments, the customer's own QR codes, dynamic QR and merchant registration.
 *   QR payloads: the bank's own QR is Base64 of AES/CBC/PKCS5 (key = IV = first 16 chars of clientId+clientId) over
 *   JSON {name, code, mobileNumber, email}; code is a seeded merchant's code or a customer's clientCode (paid into
 *   that customer's primary account). QPay QRs are EMV-style TLV text (00 format, 26 {00 "np.qpay", 01 payee id},
 *   53 currency, 54 amount (optional), 58 country, 59 name, 60 city, 63 CRC-16/CCITT) naming a seeded QPay payee.
 *   POST api/qpay/details (JSON {"qrString"}) -> {status "success"|"failure", message, details: {merchant_name,
 *        merchant_city, imageUrl, amount, internalFundTransfer|bankTransfer|loadWallet, walletType, accountDetails}}.
 *   GET  api/wallets -> [{id, name}] (seed "qr"."wallets").
 *   POST api/qr/payment (form accountNumber, amount, remarks, merchantCode, mPin) -> pays the bank's own QR payee
 *        after PaymentRoutes.authorize (MPIN, limits; no OTP step): {status, message, transactionIdentifier}.
 *   POST api/qpay/payment (form payload, accountNumber, amount, remarks, mPin) -> pays a QPay merchant (the money
 *        leaves the bank; a QR amount must be paid as it is): {status, message, transactionIdentifier}.
 *   GET  api/generateDynamicQr?amount= -> renders a QPay QR for the customer's primary account and the amount, kept
 *        under files/: {Status, Message, TranId: "/files/<png>"}.
 *   GET  api/merchantRegistration/dropdownList -> {merchantRegistrationList: {requestForList, businessTypeList}}.
 *   POST api/merchantRegistration/save (multipart: the form fields and images signature, companyCertificate,
 *        panVatDocument) -> refuses a missing field or image (400), stores the request: {message} with its number.
 *   myQr(bank, customer): the customer's QR list for the profile details ("qr"), images (PNG) and PDFs rendered with
 *   ZXing and kept under files/.
 * Seed section "qr": clientId, myQr [{code, label, active, sortOrder, format png|pdf}], merchants [{code, name,
 * mobileNumber, email, account}], qpayPayees [{id, name, city, kind merchant|account|bank|wallet, account,
 * accountName, walletType, imageUrl}], wallets, merchantRegistration {requestForList, businessTypeList}.
 */
package com.nornerix.stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class QrRoutes {
    private QrRoutes() {}

    static void register(BankServer s) {
        Bank bank = s.bank;
        s.post("api/qpay/details", req -> {
            req.user();
            JsonObject body = req.json();
            String payload = body == null || !body.has("qrString") ? null : body.get("qrString").getAsString();
            Map<String, String> tlv = parseTlv(payload);
            JsonObject payee = tlv == null ? null : qpayPayee(bank, tlv);
            Map<String, Object> b = new LinkedHashMap<>();
            if (payee == null) {
                b.put("status", "failure");
                b.put("message", tlv == null ? "This QR is not supported" : "Unknown merchant");
                return b;
            }
            b.put("status", "success");
            b.put("message", "Payee found");
            b.put("details", payeeDetails(bank, payee, tlv));
            return b;
        });
        s.get("api/wallets", req -> {
            req.user();
            return section(bank).getAsJsonArray("wallets");
        });
        s.post("api/qr/payment", req -> {
            Customer c = req.user();
            Account from = ownAccount(bank, c, req.param("accountNumber"));
            Account to = inHousePayee(bank, req.param("merchantCode"));
            BigDecimal amount = amount(req.param("amount"));
            PaymentRoutes.authorize(bank, c, from, amount, req.param("mPin"));
            Txn t = bank.transfer(from, to, amount, req.param("remarks"), "qr_payment");
            return paid("Payment successful", t);
        });
        s.post("api/qpay/payment", req -> {
            Customer c = req.user();
            Map<String, String> tlv = parseTlv(req.param("payload"));
            JsonObject payee = tlv == null ? null : qpayPayee(bank, tlv);
            if (payee == null || !"merchant".equals(kind(payee))) throw ApiError.bad("Unknown merchant");
            Account from = ownAccount(bank, c, req.param("accountNumber"));
            BigDecimal amount = amount(req.param("amount"));
            if (tlv.containsKey("54") && new BigDecimal(tlv.get("54")).compareTo(amount) != 0)
                throw ApiError.bad("The amount must be " + tlv.get("54"));
            PaymentRoutes.authorize(bank, c, from, amount, req.param("mPin"));
            Txn t = bank.transfer(from, null, amount, req.param("remarks"), "qpay_payment");
            return paid("Payment to " + payee.get("name").getAsString() + " successful", t);
        });
        s.get("api/generateDynamicQr", req -> {
            Customer c = req.user();
            BigDecimal amount = amount(req.param("amount"));
            Account primary = c.accounts.stream().filter(a -> a.primary).findFirst()
                    .orElseThrow(() -> ApiError.bad("No primary account"));
            String name = "dynqr-" + c.username + "-" + System.nanoTime() + ".png";
            bank.store("files").put(name, png(qpayPayload(primary.number, c.name, "Kathmandu", amount.toPlainString())));
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("Status", "success");
            b.put("Message", "Dynamic QR generated for NPR " + amount.toPlainString());
            b.put("TranId", "/files/" + name);
            return b;
        });
        s.get("api/merchantRegistration/dropdownList", req -> {
            req.user();
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("merchantRegistrationList", section(bank).get("merchantRegistration"));
            return b;
        });
        s.post("api/merchantRegistration/save", req -> {
            Customer c = req.user();
            Map<String, Object> saved = new LinkedHashMap<>();
            for (String field : new String[] {"requestFor", "businessAccountNumber", "accountName", "address",
                    "businessType", "panOrVatNumber", "companyRegistrationNumber", "authorizedPersonName",
                    "authorizedPersonEmail", "merchantContactNumber", "authorizedPersonContactNumber", "lineOfBusiness"}) {
                String v = req.param(field);
                if (v == null || v.isBlank()) throw ApiError.bad("Missing " + field);
                saved.put(field, v.trim());
            }
            if (!saved.get("authorizedPersonEmail").toString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                throw ApiError.bad("Invalid email");
            for (String file : new String[] {"signature", "companyCertificate", "panVatDocument"}) {
                byte[] data = req.files().get(file);
                if (data == null || data.length == 0) throw ApiError.bad("Missing image " + file);
                saved.put(file, data);
            }
            saved.put("customer", c.username);
            Map<String, Object> store = bank.store("merchantRegistrations");
            String id = String.format("MR%05d", store.size() + 1);
            store.put(id, saved);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("message", "Your merchant registration request " + id + " for " + saved.get("accountName")
                    + " has been received. We will contact you soon.");
            return b;
        });
    }

    /** The customer's QR codes for the profile details, each image or PDF rendered once and kept under files/. */
    public static List<Map<String, Object>> myQr(Bank bank, Customer c) {
        List<Map<String, Object>> list = new ArrayList<>();
        String payload = inHouseQr(bank, c.name, c.clientCode, c.mobile, c.email);
        for (JsonElement e : section(bank).getAsJsonArray("myQr")) {
            JsonObject q = e.getAsJsonObject();
            String ext = q.get("format").getAsString();
            String name = "qr-" + c.username + "-" + q.get("code").getAsString() + "." + ext;
            bank.store("files").computeIfAbsent(name, k -> "pdf".equals(ext) ? pdf(payload) : png(payload));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", q.get("code").getAsString());
            m.put("label", q.get("label").getAsString());
            m.put("active", q.get("active").getAsString());
            m.put("sortOrder", q.get("sortOrder").getAsInt());
            m.put("imageUrl", "files/" + name);
            list.add(m);
        }
        return list;
    }

    /** The bank's own QR payload of a seeded merchant (what its printed QR holds). */
    public static String merchantQr(Bank bank, String code) {
        for (JsonElement e : section(bank).getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("code").getAsString().equals(code))
                return inHouseQr(bank, m.get("name").getAsString(), code, m.get("mobileNumber").getAsString(),
                        m.get("email").getAsString());
        }
        throw new IllegalArgumentException("No merchant " + code);
    }

    /** The QPay QR payload of a seeded QPay payee, with an amount or none. */
    public static String qpayQr(Bank bank, String payeeId, String amount) {
        for (JsonElement e : section(bank).getAsJsonArray("qpayPayees")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsString().equals(payeeId))
                return qpayPayload(payeeId, p.get("name").getAsString(), str(p, "city"), amount);
        }
        throw new IllegalArgumentException("No QPay payee " + payeeId);
    }

    static String inHouseQr(Bank bank, String name, String code, String mobile, String email) {
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        json.addProperty("code", code);
        json.addProperty("mobileNumber", mobile);
        json.addProperty("email", email);
        try {
            String key = section(bank).get("clientId").getAsString();
            byte[] k = (key + key).substring(0, 16).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Who an in-house QR code pays: a seeded merchant's account, else the primary account of that client code. */
    private static Account inHousePayee(Bank bank, String code) {
        for (JsonElement e : section(bank).getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("code").getAsString().equals(code)) return bank.account(m.get("account").getAsString());
        }
        for (Customer c : bank.customers()) {
            if (code != null && code.equals(c.clientCode))
                for (Account a : c.accounts) if (a.primary) return bank.account(a.number);
        }
        throw ApiError.bad("Unknown merchant");
    }

    private static String qpayPayload(String payeeId, String name, String city, String amount) {
        StringBuilder sb = new StringBuilder();
        sb.append(tlv("00", "01")).append(tlv("26", tlv("00", "np.qpay") + tlv("01", payeeId)))
                .append(tlv("53", "524"));
        if (amount != null) sb.append(tlv("54", amount));
        sb.append(tlv("58", "NP")).append(tlv("59", name)).append(tlv("60", city == null ? "" : city)).append("6304");
        return sb.append(String.format("%04X", crc16(sb.toString()))).toString();
    }

    private static String tlv(String id, String value) {
        return id + String.format("%02d", value.length()) + value;
    }

    /** Top-level TLV fields of a QPay payload (with the 26 sub-fields as "26.00", "26.01"); null when malformed. */
    static Map<String, String> parseTlv(String payload) {
        if (payload == null || payload.length() < 8 || !payload.matches("\\d{4}.*")) return null;
        String body = payload.substring(0, payload.length() - 4);
        if (!body.endsWith("6304") || !String.format("%04X", crc16(body)).equalsIgnoreCase(payload.substring(payload.length() - 4)))
            return null;
        Map<String, String> out = readTlv(body.substring(0, body.length() - 4));
        if (out == null || !out.containsKey("26")) return null;
        Map<String, String> sub = readTlv(out.get("26"));
        if (sub == null || !"np.qpay".equals(sub.get("00")) || sub.get("01") == null) return null;
        out.put("26.01", sub.get("01"));
        return out;
    }

    private static Map<String, String> readTlv(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        int i = 0;
        try {
            while (i < s.length()) {
                String id = s.substring(i, i + 2);
                int len = Integer.parseInt(s.substring(i + 2, i + 4));
                out.put(id, s.substring(i + 4, i + 4 + len));
                i += 4 + len;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return out;
    }

    /** CRC-16/CCITT-FALSE over the text (as EMV QR codes use). */
    private static int crc16(String text) {
        int crc = 0xFFFF;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            crc &= 0xFFFF;
        }
        return crc;
    }

    /** The seeded QPay payee the payload names; a dynamic QR of a customer's account names that account. */
    private static JsonObject qpayPayee(Bank bank, Map<String, String> tlv) {
        String id = tlv.get("26.01");
        for (JsonElement e : section(bank).getAsJsonArray("qpayPayees")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        Account a = bank.account(id);
        if (a == null) return null;
        JsonObject p = new JsonObject();
        p.addProperty("kind", "account");
        p.addProperty("name", a.name);
        p.addProperty("account", a.number);
        p.addProperty("accountName", a.name);
        return p;
    }

    private static Map<String, Object> payeeDetails(Bank bank, JsonObject payee, Map<String, String> tlv) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("merchant_name", payee.get("name").getAsString());
        d.put("merchant_city", tlv.get("60"));
        d.put("amount", tlv.get("54"));
        d.put("imageUrl", payee.has("imageUrl") ? payee.get("imageUrl") : new JsonArray());
        String kind = kind(payee);
        d.put("internalFundTransfer", "account".equals(kind));
        d.put("bankTransfer", "bank".equals(kind));
        d.put("loadWallet", "wallet".equals(kind));
        if ("wallet".equals(kind)) d.put("walletType", payee.get("walletType").getAsString());
        if ("account".equals(kind) || "bank".equals(kind)) {
            Map<String, Object> acc = new LinkedHashMap<>();
            acc.put("accountNumber", payee.get("account").getAsString());
            acc.put("accountName", str(payee, "accountName"));
            d.put("accountDetails", acc);
        }
        return d;
    }

    private static String kind(JsonObject payee) {
        return payee.has("kind") ? payee.get("kind").getAsString() : "merchant";
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Map<String, Object> paid(String message, Txn t) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("status", "success");
        b.put("message", message);
        b.put("transactionIdentifier", t.id);
        return b;
    }

    private static Account ownAccount(Bank bank, Customer c, String number) {
        Account a = bank.account(number);
        if (a == null || !c.username.equals(a.owner)) throw ApiError.bad("Unknown account");
        return a;
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal v = new BigDecimal(text.trim().replace(",", ""));
            if (v.signum() <= 0) throw ApiError.bad("Invalid amount");
            return v;
        } catch (NumberFormatException | NullPointerException e) {
            throw ApiError.bad("Invalid amount");
        }
    }

    private static JsonObject section(Bank bank) {
        return bank.seed().getAsJsonObject("qr");
    }

    private static BitMatrix matrix(String payload) {
        try {
            return new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 0, 0, Map.of(EncodeHintType.MARGIN, 2));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The payload as a QR PNG, 4 pixels a module. */
    static byte[] png(String payload) {
        BitMatrix m = matrix(payload);
        int scale = 4;
        BufferedImage img = new BufferedImage(m.getWidth() * scale, m.getHeight() * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                img.setRGB(x, y, m.get(x / scale, y / scale) ? 0x000000 : 0xFFFFFF);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-page PDF drawing the payload's QR modules as filled squares, written with a correct xref table. */
    static byte[] pdf(String payload) {
        BitMatrix m = matrix(payload);
        StringBuilder content = new StringBuilder("0 0 0 rg\n");
        int scale = 4;
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++)
                if (m.get(x, y))
                    content.append(x * scale).append(' ').append((m.getHeight() - 1 - y) * scale)
                            .append(' ').append(scale).append(' ').append(scale).append(" re f\n");
        int side = m.getWidth() * scale;
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + side + " " + side + "] /Contents 4 0 R /Resources << >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
