/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * Run alone: see BankServer.java.
 * MorePaymentRoutes: the "more payments" routes, from the "more" section of seed.json. Missed-call banking
 * services; IRD prize coupons (one coupon per payment the customer made from his accounts in the date range,
 * eligible when it is a bill/merchant payment of at least the seeded minimum) and the seeded prize winners of a
 * date range; bluebook pick-and-drop (charges worked out from the vehicle type, engine size, manufacture year,
 * the renewal period and third-party insurance; document upload kept as a served file; payment of the
 * calculated total with the uploaded documents); cable car (ticket types per trip, payment of price x count
 * of each chosen ticket); bus list by route; traffic provinces and their districts. Payments check the MPIN
 * and limits (PaymentRoutes.authorize), debit the account, record the transaction and return its id.
 */
package com.nornerix.stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class MorePaymentRoutes {
    private MorePaymentRoutes() {}

    static void register(BankServer s) {
        Bank bank = s.bank;

        // ---- missed-call banking
        s.get("/api/misscall-services", req -> {
            req.user();
            return ok("Missed call services", "details", section(bank).get("missedCallServices"));
        });

        // ---- IRD prize coupons
        s.post("/api/ird/prize-coupon/lookup", req -> {
            Customer c = req.user();
            JsonObject b = body(req);
            LocalDate from = date(str(b, "fromDate")), to = date(str(b, "toDate"));
            if (!c.mobile.equals(str(b, "payerMobileNumber"))) throw ApiError.bad("Payer mobile number does not match");
            List<Map<String, Object>> list = coupons(bank, c, from, to, str(b, "eligibilityStatus"));
            return ok("Prize coupons", "details", Map.of("couponLookUpResponseList", list));
        });
        s.post("/api/ird/prize-winners/lookup", req -> {
            req.user();
            JsonObject b = body(req);
            LocalDate from = date(str(b, "fromDate")), to = date(str(b, "toDate"));
            JsonArray list = new JsonArray();
            for (JsonElement e : ird(bank).getAsJsonArray("winners")) {
                LocalDate d = date(str(e.getAsJsonObject(), "transactionDate").substring(0, 10));
                if (!d.isBefore(from) && !d.isAfter(to)) list.add(e);
            }
            return ok("Prize winners", "details", Map.of("couponLookUpResponseList", list));
        });

        // ---- bluebook pick-and-drop
        s.post("/api/getCalculateDetail", req -> {
            Customer c = req.user();
            Map<String, String> detail = bluebookCharges(bank, body(req), LocalDate.now());
            String sessionId = UUID.randomUUID().toString();
            bank.store("more.bluebook").put(sessionId, new String[]{c.username, detail.get("total")});
            Map<String, Object> hash = new LinkedHashMap<>();
            hash.put("totalAmount", detail.get("total"));
            hash.put("resultMessage", "Charges calculated");
            hash.put("sessionId", sessionId);
            hash.put("status", "success");
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("detail", detail);
            details.put("hashResponse", hash);
            return ok("Charges calculated", "details", details);
        });
        s.post("/api/bluebookDocument/upload", req -> {
            req.user();
            String type = req.param("documentType");
            if (!Set.of("insurance_paper", "document_front", "document_back").contains(type))
                throw ApiError.bad("Unknown document type");
            byte[] image = req.files().get("image");
            if (image == null || image.length == 0) throw ApiError.bad("No image uploaded");
            String name = "bluebook-" + type + "-" + UUID.randomUUID() + ".jpg";
            bank.store("files").put(name, image);
            return ok("Document uploaded", "detail", "files/" + name);
        });
        s.post("/api/blueBookPayment", req -> {
            Customer c = req.user();
            JsonObject b = body(req);
            String[] session = (String[]) bank.store("more.bluebook").get(str(b, "session_id"));
            if (session == null || !session[0].equals(c.username)) throw ApiError.bad("Calculate the charges first");
            BigDecimal amount = amount(req.param("amount"));
            if (amount.compareTo(new BigDecimal(session[1])) != 0) throw ApiError.bad("Amount does not match the charges");
            boolean thirdParty = b.has("thirdparty_insurance") && b.get("thirdparty_insurance").getAsBoolean();
            for (String doc : thirdParty ? new String[]{"document_front_image", "document_back_image"} : new String[]{"insurance_paper"}) {
                String path = str(b, doc);
                if (path == null || !path.startsWith("files/") || bank.store("files").get(path.substring(6)) == null)
                    throw ApiError.bad("Upload the " + doc.replace('_', ' '));
            }
            for (String f : new String[]{"full_name", "contact_no", "city", "pick_location", "vehicle_no"})
                if (str(b, f) == null || str(b, f).isBlank()) throw ApiError.bad(f.replace('_', ' ') + " is required");
            Txn t = pay(bank, c, req.param("account_number"), amount, req.param("mPin"),
                    "Bluebook pick and drop " + str(b, "vehicle_no"));
            bank.store("more.bluebook").remove(str(b, "session_id"));
            return Map.of("transactionIdentifier", t.id, "message", "Bluebook pick and drop booked");
        });

        // ---- cable car
        s.get("/api/getCableCarDetails", req -> {
            Customer c = req.user();
            JsonObject car = cableCar(bank, req.param("service_identifier"));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map.Entry<String, JsonElement> trip : car.getAsJsonObject("fares").entrySet()) {
                List<Map<String, Object>> tickets = new ArrayList<>();
                for (Map.Entry<String, JsonElement> p : trip.getValue().getAsJsonObject().entrySet()) {
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("passengerTypeDesc", p.getKey() + " ticket");
                    t.put("passengerType", p.getKey());
                    t.put("price", p.getValue().getAsBigDecimal());
                    t.put("count", 0);
                    t.put("tripType", trip.getKey());
                    tickets.add(t);
                }
                data.add(Map.of("key", trip.getKey(), "values", tickets));
            }
            String searchId = "CC" + UUID.randomUUID().toString().substring(0, 8);
            bank.store("more.cablecar").put(searchId, c.username + "|" + req.param("service_identifier"));
            return ok("Cable car details", "details", Map.of("searchId", searchId, "responseData", data));
        });
        s.post("/api/cablecarpay", req -> {
            Customer c = req.user();
            JsonObject b = body(req);
            String service = req.param("service_identifier");
            if (!(c.username + "|" + service).equals(bank.store("more.cablecar").get(str(b, "searchId"))))
                throw ApiError.bad("Unknown search id");
            BigDecimal total = cableCarTotal(cableCar(bank, service), b.getAsJsonArray("tickets"));
            if (total.compareTo(amount(str(b, "totalAmount"))) != 0)
                throw ApiError.bad("Total amount should be " + total.toPlainString());
            Txn t = pay(bank, c, req.param("account_number"), total, req.param("mPin"), "Cable car tickets " + str(b, "searchId"));
            bank.store("more.cablecar").remove(str(b, "searchId"));
            return Map.of("transactionIdentifier", t.id, "message", "Cable car tickets booked");
        });

        // ---- bus list, traffic provinces and districts
        s.get("api/bus/list", req -> {
            req.user();
            date(req.param("date"));
            List<JsonElement> buses = new ArrayList<>();
            for (JsonElement e : section(bank).getAsJsonArray("buses")) {
                JsonObject bus = e.getAsJsonObject();
                if (str(bus, "from").equalsIgnoreCase(String.valueOf(req.param("from")).trim())
                        && str(bus, "to").equalsIgnoreCase(String.valueOf(req.param("to")).trim())) buses.add(bus);
            }
            if (buses.isEmpty()) throw ApiError.bad("No buses on this route");
            return ok("Buses", "details", buses);
        });
        s.get("api/traffic/provinces", req -> {
            req.user();
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonElement e : section(bank).getAsJsonArray("provinces"))
                list.add(Map.of("id", str(e.getAsJsonObject(), "id"), "name", str(e.getAsJsonObject(), "name")));
            return ok("Provinces", "details", list);
        });
        s.get("api/traffic/districts", req -> {
            req.user();
            for (JsonElement e : section(bank).getAsJsonArray("provinces"))
                if (str(e.getAsJsonObject(), "id").equals(req.param("provinceId")))
                    return ok("Districts", "details", e.getAsJsonObject().get("districts"));
            throw ApiError.bad("Unknown province");
        });
    }

    /**
     * The customer's IRD coupons: one per debit of his accounts dated within [from, to]. A coupon is eligible
     * ("Yes") when the debit is a bill or merchant payment (type "payment") of at least the seeded minimum.
     * The eligibility filter "Yes"/"No" keeps only eligible/ineligible coupons; "None" keeps all.
     */
    static List<Map<String, Object>> coupons(Bank bank, Customer c, LocalDate from, LocalDate to, String filter) {
        if (!Set.of("None", "Yes", "No").contains(String.valueOf(filter))) throw ApiError.bad("Unknown eligibility status");
        JsonObject ird = ird(bank);
        BigDecimal min = ird.get("minimumAmount").getAsBigDecimal();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : c.accounts)
            for (Txn t : bank.transactions(a.number)) {
                LocalDate d = LocalDate.parse(t.dateTime.substring(0, 10));
                if (!"debit".equals(t.side) || d.isBefore(from) || d.isAfter(to)) continue;
                boolean eligible = "payment".equals(t.type) && t.amount.compareTo(min) >= 0;
                if (filter.equals("Yes") && !eligible || filter.equals("No") && eligible) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("networkName", str(ird, "networkName"));
                m.put("couponCode", "IRD-" + t.id);
                m.put("transactionDate", t.dateTime);
                m.put("prizeFiscalYearCode", str(ird, "fiscalYear"));
                m.put("officialPrizeCouponId", eligible ? "PC" + t.id.replaceAll("\\D", "") : "");
                m.put("psoTransactionId", t.id);
                m.put("dayCode", d.toString().replace("-", ""));
                m.put("isEligible", eligible ? "Yes" : "No");
                m.put("issuerName", t.remarks);
                list.add(m);
            }
        return list;
    }

    /**
     * Bluebook renewal charges. The renewal runs from validStartDate (when the last renewal ran out) to
     * validEndDate; each started year of it is taxed at the vehicle type's rate for its engine size (the last
     * year is the current year's tax, the earlier ones unpaid tax). When the last renewal ran out before today
     * the tax of the earlier years and of the current year is fined finePercent, and the renewal fine is due.
     * The renewal charge is per year; vehicles older than modelTaxAfterYears pay the model tax; third-party
     * insurance adds the type's premium; the pick-and-drop service charge is flat. total = total_amount = sum.
     */
    static Map<String, String> bluebookCharges(Bank bank, JsonObject b, LocalDate today) {
        JsonObject bb = section(bank).getAsJsonObject("bluebook");
        JsonObject type = bb.getAsJsonObject("vehicleTypes").getAsJsonObject(str(b, "vehicleType"));
        if (type == null) throw ApiError.bad("Unknown vehicle type");
        int cc, made;
        try {
            cc = Integer.parseInt(str(b, "cc").trim());
            made = Integer.parseInt(str(b, "manufactureDate").trim());
        } catch (RuntimeException e) {
            throw ApiError.bad("Invalid engine capacity or manufacture year");
        }
        if (made > today.getYear()) throw ApiError.bad("Invalid manufacture year");
        LocalDate from = date(str(b, "validStartDate")), to = date(str(b, "validEndDate"));
        if (!to.isAfter(from)) throw ApiError.bad("Renewal end must be after its start");
        long years = ChronoUnit.YEARS.between(from, to.minusDays(1)) + 1;
        BigDecimal tax = null;
        for (JsonElement e : type.getAsJsonArray("taxByCc")) {
            JsonObject band = e.getAsJsonObject();
            if (cc <= band.get("upToCc").getAsInt()) { tax = band.get("tax").getAsBigDecimal(); break; }
        }
        if (tax == null) throw ApiError.bad("Engine capacity out of range");
        boolean late = from.isBefore(today);
        BigDecimal fine = bb.get("finePercent").getAsBigDecimal().divide(BigDecimal.valueOf(100));
        BigDecimal unpaid = tax.multiply(BigDecimal.valueOf(years - 1));
        BigDecimal unpaidFine = late ? unpaid.multiply(fine) : BigDecimal.ZERO;
        BigDecimal taxFine = late ? tax.multiply(fine) : BigDecimal.ZERO;
        BigDecimal renewal = type.get("renewalCharge").getAsBigDecimal().multiply(BigDecimal.valueOf(years));
        BigDecimal renewalFine = late ? bb.get("renewalFine").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal model = today.getYear() - made > bb.get("modelTaxAfterYears").getAsInt()
                ? bb.get("modelTax").getAsBigDecimal() : BigDecimal.ZERO;
        boolean thirdParty = b.has("thirdparty_insurance") && b.get("thirdparty_insurance").getAsBoolean();
        BigDecimal insurance = thirdParty ? type.get("thirdPartyInsurance").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal service = bb.get("serviceCharge").getAsBigDecimal();
        BigDecimal total = unpaid.add(unpaidFine).add(tax).add(taxFine).add(renewal).add(renewalFine).add(model)
                .add(insurance).add(service);
        Map<String, String> d = new LinkedHashMap<>();
        d.put("unpaid_tax", money(unpaid));
        d.put("unpaid_tax_fine_amt", money(unpaidFine));
        d.put("tax_cy", money(tax));
        d.put("tax_fine_cy", money(taxFine));
        d.put("renewal_charge", money(renewal));
        d.put("renewal_fine", money(renewalFine));
        d.put("modal_tax", money(model));
        d.put("insurance", money(insurance));
        d.put("service_charge", money(service));
        d.put("total_amount", money(total));
        d.put("total", money(total));
        return d;
    }

    /** Sum of price x count of the chosen tickets, each priced from the seeded fares of its trip and passenger type. */
    static BigDecimal cableCarTotal(JsonObject car, JsonArray tickets) {
        if (tickets == null || tickets.size() == 0) throw ApiError.bad("Choose at least one ticket");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : tickets) {
            JsonObject t = e.getAsJsonObject();
            JsonObject trip = car.getAsJsonObject("fares").getAsJsonObject(str(t, "tripType"));
            if (trip == null || !trip.has(str(t, "passengerType"))) throw ApiError.bad("Unknown ticket " + str(t, "passengerType"));
            BigDecimal price = trip.get(str(t, "passengerType")).getAsBigDecimal();
            if (price.compareTo(t.get("price").getAsBigDecimal()) != 0) throw ApiError.bad("Ticket price has changed");
            int count = Integer.parseInt(str(t, "count"));
            if (count <= 0) throw ApiError.bad("Invalid ticket count");
            total = total.add(price.multiply(BigDecimal.valueOf(count)));
        }
        return total;
    }

    private static Txn pay(Bank bank, Customer c, String accountNumber, BigDecimal amount, String mpin, String remarks) {
        Account from = bank.account(accountNumber);
        if (from == null || !c.username.equals(from.owner)) throw ApiError.bad("Unknown account " + accountNumber);
        PaymentRoutes.authorize(bank, c, from, amount, mpin);
        return bank.transfer(from, null, amount, remarks, "payment");
    }

    private static JsonObject cableCar(Bank bank, String service) {
        JsonObject car = section(bank).getAsJsonObject("cableCars").getAsJsonObject(String.valueOf(service));
        if (car == null) throw ApiError.bad("Unknown cable car service");
        return car;
    }

    private static JsonObject section(Bank bank) {
        return bank.seed().getAsJsonObject("more");
    }

    private static JsonObject ird(Bank bank) {
        return section(bank).getAsJsonObject("ird");
    }

    private static JsonObject body(Req req) {
        JsonObject b = req.json();
        if (b == null) throw ApiError.bad("Missing body");
        return b;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(String.valueOf(text).trim(), java.time.format.DateTimeFormatter.ofPattern("uuuu-M-d"));
        } catch (DateTimeParseException e) {
            throw ApiError.bad("Invalid date " + text);
        }
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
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
}
