/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * TopUpRoutes: top-ups, bills and insurance (registered by BankServer's constructor). Every route needs the
 * Authorization token. A lookup of an unknown subscriber/customer/policy, a wrong date of birth, a stale session
 * or a wrong amount answers 400 {"status":"failed","message":...}. Each payment checks the MPIN, debits the
 * customer's named account (Bank.transfer to outside the bank, type = service) and answers with the new
 * transaction id.
 *   POST api/tvdetails {username, serviceIdentifier} -> NetTV subscriber, a fresh session id and its set-top boxes.
 *   GET  api/tvpackages?username&service_identifier&serialNumber&sessionId -> the box's package state and packages.
 *   POST api/tvpay?service_identifier&packageSalesId&sessionId&amount&username&account_number&mPin -> pays a package.
 *   GET  api/netTv/cine-coupons -> coupons; POST api/netTv/cine-coupon/pay?accountNumber&mPin {value, amount,
 *        phoneNumber} -> buys one.
 *   GET  api/world-cup/dish-home/detail-list -> schemes; POST api/world-cup/dish-home/pay?accountNumber&mPin
 *        {name, value, amount, phoneNumber, email} -> buys one (pin and serial numbers issued).
 *   GET  api/internetpackages?username&service_identifier&customer_id -> by the service's kind: internet (label/value
 *        rows, packages, flat session map), wifi_nepal (subscriber, due amount) or dishhome (subscriber, packages).
 *   POST api/internetpay?service_identifier&username&amount&account_number&mPin {provider values} -> pays it
 *        (a Wi-Fi Nepal due is cleared when paid).
 *   GET  api/insurance/details?policy_no&service_identifier&dob -> life policy rows and its premium;
 *   GET  api/insurance/arhant?dob&policy_no&service_identifier -> Arhant policy properties, premium + late fee;
 *   POST api/insurance/pay?policy_no&service_identifier&account_number&amount&mPin {session_id, ...} -> pays it.
 * Seed section "topups": {"nettv": {"subscribers": [{username, stb: [{serialNumber, stbType, packageName,
 * expiryDate, packageStatus}]}], "packages": [{packageSalesId, name, duration, packagePrice, discount, amount}]},
 * "cineCoupons": [{idx, value, name, amount}], "worldCup": [{idx, name, value, amount}], "internet": {"<service>":
 * {"subscribers": [{username, name, plan, expiry}], "packages": [{id, text, label, amount}]}}, "wifiNepal":
 * {"subscribers": [{username, name, phone, address, subscriberId, package, dueAmount}]}, "dishhome": {"subscribers":
 * [{customerId, ...details}], "packages": [{idx, description, price, bonus}]}, "lifeInsurance": {"policies":
 * [{policyNo, dob, name, product, premium}]}, "arhant": {"policies": [{policyNo, dob, name, address, product,
 * premium, lateFee}]}}.
 */
package com.nornerix.stubs.bank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class TopUpRoutes {
    private TopUpRoutes() {}

    static void register(BankServer s) {
        Bank bank = s.bank;

        s.post("api/tvdetails", req -> {
            req.user();
            JsonObject body = req.json();
            String username = body == null || !body.has("username") ? null : body.get("username").getAsString();
            JsonObject sub = find(seed(bank).getAsJsonObject("nettv").getAsJsonArray("subscribers"), "username", username,
                    "Subscriber " + username + " not found");
            String session = newSession(bank, "nettv:" + username);
            List<Map<String, Object>> stbs = new ArrayList<>();
            for (JsonElement e : sub.getAsJsonArray("stb")) stbs.add(Map.of("serialNumber", str(e, "serialNumber")));
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("username", username);
            details.put("status", "success");
            details.put("session_id", session);
            details.put("stb_list", stbs);
            return ok("Subscriber found", "details", details);
        });
        s.get("api/tvpackages", req -> {
            req.user();
            String username = req.param("username");
            checkSession(bank, "nettv:" + username, req.param("sessionId"));
            JsonObject nettv = seed(bank).getAsJsonObject("nettv");
            JsonObject sub = find(nettv.getAsJsonArray("subscribers"), "username", username, "Subscriber " + username + " not found");
            JsonObject stb = find(sub.getAsJsonArray("stb"), "serialNumber", req.param("serialNumber"),
                    "Set-top box " + req.param("serialNumber") + " not found");
            Map<String, Object> hash = new LinkedHashMap<>();
            hash.put("stb", str(stb, "serialNumber"));
            hash.put("expiryDate", str(stb, "expiryDate"));
            hash.put("stbType", str(stb, "stbType"));
            hash.put("packageName", str(stb, "packageName"));
            hash.put("sessionId", req.param("sessionId"));
            hash.put("packageStatus", str(stb, "packageStatus"));
            hash.put("username", username);
            List<Map<String, Object>> packages = new ArrayList<>();
            for (JsonElement e : nettv.getAsJsonArray("packages")) {
                Map<String, Object> p = new LinkedHashMap<>();
                for (String k : new String[]{"packageSalesId", "name", "duration", "packagePrice", "discount", "amount"})
                    p.put(k, str(e, k));
                p.put("currency", "NPR");
                packages.add(p);
            }
            return ok("Packages", "details", Map.of("hashResponse", hash, "packages", packages));
        });
        s.post("api/tvpay", req -> {
            Customer c = req.user();
            String username = req.param("username");
            checkSession(bank, "nettv:" + username, req.param("sessionId"));
            find(seed(bank).getAsJsonObject("nettv").getAsJsonArray("subscribers"), "username", username,
                    "Subscriber " + username + " not found");
            JsonObject pkg = find(seed(bank).getAsJsonObject("nettv").getAsJsonArray("packages"), "packageSalesId",
                    req.param("packageSalesId"), "Package not found");
            Txn t = pay(bank, c, req.param("account_number"), req.param("mPin"), req.param("amount"),
                    new BigDecimal(str(pkg, "amount")), "NetTV " + username + " " + str(pkg, "name"), "NETTV");
            Map<String, Object> b = ok("NetTV package " + str(pkg, "name") + " paid for " + username, "transactionIdentifier", t.id);
            b.put("initiatorMobileNumber", c.mobile);
            return b;
        });

        s.get("api/netTv/cine-coupons", req -> {
            req.user();
            return ok("Coupons", "details", seed(bank).getAsJsonArray("cineCoupons"));
        });
        s.post("api/netTv/cine-coupon/pay", req -> {
            Customer c = req.user();
            JsonObject body = req.json();
            JsonObject coupon = find(seed(bank).getAsJsonArray("cineCoupons"), "value", str(body, "value"), "Coupon not found");
            String phone = mobile(body);
            Txn t = pay(bank, c, req.param("accountNumber"), req.param("mPin"), str(body, "amount"),
                    coupon.get("amount").getAsBigDecimal(), "NetTV Cine " + str(coupon, "name") + " " + phone, "NETTV_CINE");
            return ok("Payment successful", "details", receipt("Coupon " + str(coupon, "name") + " sent to " + phone, t, c));
        });

        s.get("api/world-cup/dish-home/detail-list", req -> {
            req.user();
            return ok("Schemes", "details", seed(bank).getAsJsonArray("worldCup"));
        });
        s.post("api/world-cup/dish-home/pay", req -> {
            Customer c = req.user();
            JsonObject body = req.json();
            JsonObject scheme = find(seed(bank).getAsJsonArray("worldCup"), "value", str(body, "value"), "Scheme not found");
            String phone = mobile(body);
            Txn t = pay(bank, c, req.param("accountNumber"), req.param("mPin"), str(body, "amount"),
                    scheme.get("amount").getAsBigDecimal(), "World Cup " + str(scheme, "name") + " " + phone, "WORLD_CUP");
            Map<String, Object> details = receipt(str(scheme, "name") + " purchased", t, c);
            details.put("pinNo", String.valueOf(Math.abs(t.id.hashCode() * 7919L) % 100000000L));
            details.put("serialNo", "WC" + t.id.replaceAll("\\D", ""));
            return ok("Payment successful", "details", details);
        });

        s.get("api/internetpackages", req -> {
            req.user();
            String service = req.param("service_identifier");
            String user = req.param("username");
            JsonObject seed = seed(bank);
            if ("wifi_nepal".equals(service)) return wifiNepalInquiry(bank, user);
            if ("dishhome".equals(service)) return dishHomeInquiry(bank, req.param("customer_id"));
            if (service == null || !seed.getAsJsonObject("internet").has(service)) throw ApiError.bad("Unknown service " + service);
            JsonObject isp = seed.getAsJsonObject("internet").getAsJsonObject(service);
            JsonObject sub = find(isp.getAsJsonArray("subscribers"), "username", user, "Username " + user + " not found");
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("currentPackages", str(sub, "plan"));
            details.put("hashMapResponse", Map.of("session_id", newSession(bank, service + ":" + user)));
            details.put("hashResponse", Map.of());
            details.put("packages", isp.getAsJsonArray("packages"));
            details.put("response", List.of(row("Customer Name", str(sub, "name")), row("Current Plan", str(sub, "plan")),
                    row("Expiry Date", str(sub, "expiry"))));
            Map<String, Object> b = ok("Subscriber found", "details", details);
            b.put("code", "0");
            return b;
        });
        s.post("api/internetpay", req -> {
            Customer c = req.user();
            String service = req.param("service_identifier");
            String user = req.param("username");
            JsonObject body = req.json() == null ? new JsonObject() : req.json();
            JsonObject seed = seed(bank);
            BigDecimal due;
            String what;
            if ("wifi_nepal".equals(service)) {
                checkSession(bank, "wifi_nepal:" + user, str(body, "sessionId"));
                JsonObject sub = find(seed.getAsJsonObject("wifiNepal").getAsJsonArray("subscribers"), "username", user,
                        "Username " + user + " not found");
                if (!str(sub, "subscriberId").equals(str(body, "subscriberId"))) throw ApiError.bad("Subscriber id does not match " + user);
                due = wifiDue(bank, sub);
                if (due.signum() == 0) throw ApiError.bad("Nothing is due for " + user);
                what = "Wi-Fi Nepal due";
            } else if ("dishhome".equals(service)) {
                checkSession(bank, "dishhome:" + user, str(body, "session_id"));
                JsonObject pkg = find(seed.getAsJsonObject("dishhome").getAsJsonArray("packages"), "idx", str(body, "idx"),
                        "Package not found");
                due = pkg.get("price").getAsBigDecimal();
                what = "DishHome " + str(pkg, "description");
            } else {
                if (service == null || !seed.getAsJsonObject("internet").has(service)) throw ApiError.bad("Unknown service " + service);
                JsonObject isp = seed.getAsJsonObject("internet").getAsJsonObject(service);
                checkSession(bank, service + ":" + user, str(body, "session_id"));
                JsonObject pkg = find(isp.getAsJsonArray("packages"), "id", str(body, "id"), "Package not found");
                due = pkg.get("amount").getAsBigDecimal();
                what = service + " " + str(pkg, "text");
            }
            Txn t = pay(bank, c, req.param("account_number"), req.param("mPin"), req.param("amount"), due,
                    what + " " + user, service == null ? "INTERNET" : service.toUpperCase());
            if ("wifi_nepal".equals(service)) bank.store("topups").put("wifiPaid:" + user, Boolean.TRUE);
            return Map.of("message", what + " paid for " + user, "transactionIdentifier", t.id);
        });

        s.get("api/insurance/details", req -> {
            req.user();
            JsonObject p = policy(bank, "lifeInsurance", req.param("policy_no"), req.param("dob"));
            Map<String, Object> hash = new LinkedHashMap<>();
            hash.put("amount", str(p, "premium"));
            hash.put("session_id", newSession(bank, "insurance:" + str(p, "policyNo")));
            hash.put("policy_no", str(p, "policyNo"));
            List<Map<String, Object>> params = List.of(row("Policy Holder", str(p, "name")), row("Product", str(p, "product")),
                    row("Premium", str(p, "premium")));
            return ok("Policy found", "details", Map.of("hashResponse", hash, "params", params));
        });
        s.get("api/insurance/arhant", req -> {
            req.user();
            JsonObject p = policy(bank, "arhant", req.param("policy_no"), req.param("dob"));
            Map<String, Object> props = new LinkedHashMap<>();
            props.put("policyNo", str(p, "policyNo"));
            props.put("customerName", str(p, "name"));
            props.put("address", str(p, "address"));
            props.put("lateFee", str(p, "lateFee"));
            props.put("productName", str(p, "product"));
            props.put("premium", str(p, "premium"));
            Map<String, Object> hash = new LinkedHashMap<>();
            hash.put("amount", arhantDue(p).toPlainString());
            hash.put("sessionId", newSession(bank, "insurance:" + str(p, "policyNo")));
            hash.put("properties", props);
            return ok("Policy found", "details", Map.of("hashResponse", hash));
        });
        s.post("api/insurance/pay", req -> {
            Customer c = req.user();
            String policyNo = req.param("policy_no");
            JsonObject body = req.json() == null ? new JsonObject() : req.json();
            checkSession(bank, "insurance:" + policyNo, str(body, "session_id"));
            JsonObject life = findOrNull(seed(bank).getAsJsonObject("lifeInsurance").getAsJsonArray("policies"), "policyNo", policyNo);
            JsonObject arhant = findOrNull(seed(bank).getAsJsonObject("arhant").getAsJsonArray("policies"), "policyNo", policyNo);
            if (life == null && arhant == null) throw ApiError.bad("Policy " + policyNo + " not found");
            BigDecimal due = life != null ? life.get("premium").getAsBigDecimal() : arhantDue(arhant);
            Txn t = pay(bank, c, req.param("account_number"), req.param("mPin"), req.param("amount"), due,
                    "Insurance premium " + policyNo, "INSURANCE");
            Map<String, Object> b = ok("Premium of policy " + policyNo + " paid", "transactionIdentifier", t.id);
            return b;
        });
    }

    /** The Wi-Fi Nepal inquiry: the subscriber, its package and what is due now (0 once paid). */
    private static Map<String, Object> wifiNepalInquiry(Bank bank, String user) {
        JsonObject sub = find(seed(bank).getAsJsonObject("wifiNepal").getAsJsonArray("subscribers"), "username", user,
                "Username " + user + " not found");
        BigDecimal due = wifiDue(bank, sub);
        Map<String, Object> subscriber = new LinkedHashMap<>();
        subscriber.put("name", str(sub, "name"));
        subscriber.put("phone", str(sub, "phone"));
        subscriber.put("address", str(sub, "address"));
        subscriber.put("subscriber_id", sub.get("subscriberId").getAsLong());
        Map<String, Object> hash = new LinkedHashMap<>();
        hash.put("package", Map.of("name", str(sub, "package")));
        hash.put("subscriber", subscriber);
        hash.put("due_amount", due.doubleValue());
        hash.put("session_id", newSession(bank, "wifi_nepal:" + user));
        hash.put("case", due.signum() > 0 ? "due" : "clear");
        hash.put("status", "success");
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("hashMapResponse", hash);
        details.put("hashResponse", Map.of());
        details.put("packages", List.of());
        details.put("response", List.of(row("Name", str(sub, "name")), row("Due Amount", due.toPlainString())));
        return ok("Subscriber found", "details", details);
    }

    /** The DishHome lookup: the subscriber's details, a session and the packages to pay for. */
    private static Map<String, Object> dishHomeInquiry(Bank bank, String customerId) {
        JsonObject dh = seed(bank).getAsJsonObject("dishhome");
        JsonObject sub = find(dh.getAsJsonArray("subscribers"), "customerId", customerId, "Customer ID " + customerId + " not found");
        JsonObject hash = sub.deepCopy();
        hash.addProperty("sessionId", newSession(bank, "dishhome:" + customerId));
        hash.add("packages", dh.getAsJsonArray("packages"));
        return ok("Customer found", "details", Map.of("hashMapResponse", hash));
    }

    private static BigDecimal wifiDue(Bank bank, JsonObject sub) {
        return Boolean.TRUE.equals(bank.store("topups").get("wifiPaid:" + str(sub, "username")))
                ? BigDecimal.ZERO : sub.get("dueAmount").getAsBigDecimal();
    }

    private static BigDecimal arhantDue(JsonObject p) {
        return p.get("premium").getAsBigDecimal().add(p.get("lateFee").getAsBigDecimal());
    }

    /** A policy of the section by number whose date of birth matches. */
    private static JsonObject policy(Bank bank, String section, String policyNo, String dob) {
        JsonObject p = find(seed(bank).getAsJsonObject(section).getAsJsonArray("policies"), "policyNo", policyNo,
                "Policy " + policyNo + " not found");
        if (!str(p, "dob").equals(dob)) throw ApiError.bad("Date of birth does not match policy " + policyNo);
        return p;
    }

    /**
     * Checks the MPIN, that the account is the customer's, and that the amount sent is what is due, then debits it
     * (to outside the bank) and returns the recorded transaction.
     */
    private static Txn pay(Bank bank, Customer c, String accountNumber, String mpin, String amountText, BigDecimal due,
                           String remarks, String type) {
        bank.checkMpin(c, mpin);
        Account from = bank.account(accountNumber);
        if (from == null || !c.username.equals(from.owner)) throw ApiError.bad("Unknown account " + accountNumber);
        if ("loan".equalsIgnoreCase(from.mode)) throw ApiError.bad("Payments are not allowed from a loan account");
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText.trim());
        } catch (NullPointerException | NumberFormatException e) {
            throw ApiError.bad("Invalid amount");
        }
        if (amount.compareTo(due) != 0) throw ApiError.bad("Amount " + amountText + " does not match the due amount " + due.toPlainString());
        return bank.transfer(from, null, amount, remarks, type);
    }

    private static String mobile(JsonObject body) {
        String phone = str(body, "phoneNumber");
        if (phone == null || !phone.matches("9\\d{9}")) throw ApiError.bad("Invalid mobile number");
        return phone;
    }

    private static Map<String, Object> receipt(String message, Txn t, Customer c) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("message", message);
        d.put("transactionIdentifier", t.id);
        d.put("status", "success");
        d.put("initiatorMobileNumber", c.mobile);
        return d;
    }

    private static String newSession(Bank bank, String key) {
        String id = UUID.randomUUID().toString();
        bank.store("topups").put("session:" + key, id);
        return id;
    }

    private static void checkSession(Bank bank, String key, String session) {
        Object known = bank.store("topups").get("session:" + key);
        if (known == null || !known.equals(session)) throw ApiError.bad("Session expired, please look up again");
    }

    private static JsonObject find(Iterable<JsonElement> list, String key, String value, String notFound) {
        JsonObject o = findOrNull(list, key, value);
        if (o == null) throw ApiError.bad(notFound);
        return o;
    }

    private static JsonObject findOrNull(Iterable<JsonElement> list, String key, String value) {
        for (JsonElement e : list)
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(String.valueOf(value)))
                return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonElement o, String key) {
        JsonObject j = o.getAsJsonObject();
        return j.has(key) && !j.get(key).isJsonNull() ? j.get(key).getAsString() : null;
    }

    private static Map<String, Object> row(String label, String value) {
        return Map.of("label", label, "value", value);
    }

    private static JsonObject seed(Bank bank) {
        return bank.seed().getAsJsonObject("topups");
    }

    private static Map<String, Object> ok(String message, String key, Object value) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("status", "success");
        b.put("message", message);
        b.put(key, value);
        return b;
    }
}
