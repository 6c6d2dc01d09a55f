/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * Run alone: see BankServer.java.
 * RemitRoutes: the remittance routes, from the "remit" section of seed.json. The provider list; receive by
 * reference (generic providers); IME lists, search and confirm; the generic remit-receive check, lists and
 * pay-confirm (Samsara, eSewa, other providers); Remit Hub lists, companies, MTCN verify and process
 * transaction; and sending money. A lookup issues a pay token for the remittance; a pay-out checks the MPIN, the
 * token and the amount, credits the chosen account of the signed-in customer once (Bank.transfer from outside),
 * and marks the control number paid, so a second pay-out of it is refused. Sending debits the amount plus a
 * charge and issues a control number.
 */
package com.nornerix.stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class RemitRoutes {
    private RemitRoutes() {}

    static void register(BankServer s) {
        Bank bank = s.bank;

        // ---- provider list
        s.get("/api/remittance/services", req -> {
            req.user();
            return ok(section(bank, "providers"));
        });

        // ---- receive by reference number (generic providers)
        s.post("/api/remittance/receive-details", req -> {
            req.user();
            JsonObject r = genericRemittance(bank, req.param("refNo"), req.param("uniqueIdentifier"));
            String senderName = req.param("senderName");
            if (senderName == null || !senderName.trim().equalsIgnoreCase(str(r, "senderName")))
                throw ApiError.bad("Sender name does not match the remittance");
            String[] session = issue(bank, "generic:" + str(r, "refNo"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("refNo", str(r, "refNo"));
            m.put("amount", str(r, "amount"));
            m.put("senderName", str(r, "senderName"));
            m.put("receiverName", str(r, "receiverName"));
            m.put("agentSessionId", session[0]);
            m.put("payTokenId", session[1]);
            return m;
        });

        // ---- IME remittance
        String[][] imeLists = {
            {"identity-type-list", "identityTypes"}, {"relationship-type-list", "relationships"},
            {"occupation-list", "occupations"}, {"remittance-list", "purposes"}, {"place-birth-list", "birthPlaces"},
            {"payout-location", "districts"}, {"municipality-List", "municipalities"}};
        for (String[] l : imeLists) {
            s.get("/api/imeremittance/" + l[0], req -> {
                req.user();
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("anyType", ime(bank).get(l[1]));
                return ok(d);
            });
        }
        s.get("/api/imeremittance/search-pay-transaction", req -> {
            req.user();
            String controlNo = req.param("controlINo");
            JsonObject r = find(ime(bank).getAsJsonArray("remittances"), "controlNo", controlNo);
            if (r == null) throw ApiError.bad("No payable remittance with control number " + controlNo);
            if (paid(bank).contains("ime:" + str(r, "controlNo"))) throw ApiError.bad("Remittance already paid");
            Map<String, Object> tx = new LinkedHashMap<>();
            tx.put("controlNo", str(r, "controlNo"));
            tx.put("payoutAmount", str(r, "payoutAmount"));
            tx.put("payoutCurrency", str(r, "payoutCurrency"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("token", issue(bank, "ime:" + str(r, "controlNo"))[1]);
            d.put("transactionDetails", tx);
            d.put("senderDetails", r.get("senderDetails"));
            d.put("receiverDetails", r.get("receiverDetails"));
            return ok(d);
        });
        s.post("/api/imeremittance/confirm-pay-transaction", req -> {
            Customer c = req.user();
            JsonObject b = req.json();
            if (b == null) throw ApiError.bad("Missing request");
            JsonObject tx = obj(b, "transactionDetails"), bankDetails = obj(b, "bankDetails"), ben = obj(b, "beneficaryDetails");
            String controlNo = str(tx, "controlNo");
            JsonObject r = find(ime(bank).getAsJsonArray("remittances"), "controlNo", controlNo);
            if (r == null) throw ApiError.bad("No payable remittance with control number " + controlNo);
            for (String f : new String[] {"idType", "idNo", "contactNo", "dateOfBirth", "occupation", "relationType"})
                if (str(ben, f).isEmpty()) throw ApiError.bad("Beneficiary " + f + " is required");
            if (!"A".equals(str(bankDetails, "paymentType"))) throw ApiError.bad("Unsupported payment type");
            Account to = ownAccount(bank, c, str(bankDetails, "paymentNumber"));
            Txn t = payOut(bank, c, str(b, "mPin"), "ime:" + str(r, "controlNo"), str(tx, "token"), str(tx, "payoutAmount"),
                    str(r, "payoutAmount"), to, "IME remittance " + controlNo + " from " + str(obj(r, "senderDetails"), "fullName"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("transactionId", t.id);
            d.put("payoutAmount", t.amount.toPlainString());
            d.put("message", "Remittance " + controlNo + " credited to " + to.number);
            return ok(d);
        });

        // ---- generic remit-receive (Samsara, eSewa, other providers)
        s.get("/api/remit-receive/get-id-description", req -> {
            req.user();
            return ok(generic(bank).get("idTypes"));
        });
        s.get("/api/remit-receive/get-occupation-list", req -> {
            req.user();
            return ok(generic(bank).get("occupations"));
        });
        s.get("/api/districtName", req -> {
            req.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : generic(bank).getAsJsonArray("districts")) {
                JsonObject o = new JsonObject();
                o.add("districtName", e);
                list.add(o);
            }
            return ok(list);
        });
        s.get("/api/remit-receive/pay-txn-check", req -> {
            req.user();
            JsonObject r = genericRemittance(bank, req.param("controlINo"), req.param("uniqueIdentifier"));
            String[] session = issue(bank, "generic:" + str(r, "refNo"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("refno", str(r, "refNo"));
            d.put("payoutamt", str(r, "amount"));
            d.put("sendername", str(r, "senderName"));
            d.put("sendermobile", str(r, "senderMobile"));
            d.put("sendercity", str(r, "senderCity"));
            d.put("sendercountry", str(r, "senderCountry"));
            d.put("receivername", str(r, "receiverName"));
            d.put("receivermobile", str(r, "receiverMobile"));
            d.put("receivercity", str(r, "receiverCity"));
            d.put("receivercountry", str(r, "receiverCountry"));
            d.put("agentsessionid", session[0]);
            d.put("paytokenid", session[1]);
            return ok(d);
        });
        s.post("/api/remit-receive/pay-confirm-transaction", req -> {
            Customer c = req.user();
            JsonObject b = req.json();
            if (b == null) throw ApiError.bad("Missing request");
            String refNo = str(b, "refNo");
            JsonObject r = genericRemittance(bank, refNo, str(b, "uniqueIdentifier"));
            String number = str(b, "accountNumber");
            Account to = number.isEmpty() ? primary(c) : ownAccount(bank, c, number);
            Txn t = payOut(bank, c, str(b, "mPin"), "generic:" + str(r, "refNo"), str(b, "payTokenId"), str(b, "amount"),
                    str(r, "amount"), to, "Remittance " + str(r, "refNo") + " from " + str(r, "senderName"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("transactionId", t.id);
            d.put("message", "Remittance " + str(r, "refNo") + " credited to " + to.number);
            return ok(d);
        });

        // ---- Remit Hub
        s.get("/api/remitHub/remittancePurpose", req -> capital(req, hub(bank).get("purposes")));
        s.get("/api/remitHub/relationship", req -> capital(req, hub(bank).get("relationships")));
        s.get("/api/remitHub/relationship-types", req -> {
            req.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", hub(bank).get("relationshipTypes"));
            return m;
        });
        s.get("/api/remitHub/provincesList", req -> {
            req.user();
            return ok(hub(bank).get("provinces"));
        });
        s.get("/api/remitHub/districtList", req -> {
            req.user();
            String province = req.param("provinceId");
            JsonArray list = new JsonArray();
            for (JsonElement e : hub(bank).getAsJsonArray("districts"))
                if (str(e.getAsJsonObject(), "provinceId").equals(province)) list.add(e);
            return ok(list);
        });
        s.get("/api/remitHub/municipalityList", req -> {
            req.user();
            String district = req.param("districtId");
            JsonArray list = new JsonArray();
            for (JsonElement e : hub(bank).getAsJsonArray("municipalities"))
                if (str(e.getAsJsonObject(), "districtId").equals(district)) list.add(e);
            return ok(list);
        });
        s.get("/api/remitHub/districts", req -> {
            req.user();
            return ok(hub(bank).get("districts"));
        });
        s.get("/api/remitHub/idTypes", req -> {
            req.user();
            return ok(hub(bank).get("idTypes"));
        });
        s.get("/api/remitHub/occupationList", req -> {
            req.user();
            return ok(hub(bank).get("occupations"));
        });
        s.post("/api/remitHub/companies", req -> {
            req.user();
            String term = str(req.json(), "SearchTerm").toLowerCase();
            JsonArray list = new JsonArray();
            for (JsonElement e : hub(bank).getAsJsonArray("companies"))
                if (str(e.getAsJsonObject(), "remitName").toLowerCase().contains(term)) list.add(e);
            return capital(req, list);
        });
        s.post("/api/remitHub/verify/mtcn", req -> {
            req.user();
            JsonObject b = req.json();
            String mtcn = str(b, "MTCN");
            JsonObject r = find(hub(bank).getAsJsonArray("transactions"), "mtcn", mtcn);
            if (r == null || !str(r, "companyId").equals(str(b, "CompanyId")))
                throw ApiError.bad("No payable transaction with MTCN " + mtcn + " for this company");
            if (paid(bank).contains("hub:" + mtcn)) throw ApiError.bad("Remittance already paid");
            String[] session = issue(bank, "hub:" + mtcn);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", mtcn);
            data.put("agenT_SESSION_ID", session[0]);
            data.put("refno", mtcn);
            data.put("sendeR_NAME", str(r, "senderName"));
            data.put("sendeR_COUNTRY", str(r, "senderCountry"));
            data.put("receiveR_NAME", str(r, "receiverName"));
            data.put("payouT_AMT", str(r, "amount"));
            data.put("payouT_CURRENCY", str(r, "currency"));
            data.put("paY_TOKEN_ID", session[1]);
            data.put("payoutBranchCode", str(r, "payoutBranchCode"));
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("code", "000");
            details.put("Message", "Transaction found");
            details.put("Data", data);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Code", "000");
            m.put("Message", "Success");
            m.put("details", details);
            return m;
        });
        s.post("/api/remitHub/process/transaction", req -> {
            Customer c = req.user();
            JsonObject b = req.json();
            if (b == null) throw ApiError.bad("Missing request");
            String mtcn = str(b, "MTCN");
            JsonObject r = find(hub(bank).getAsJsonArray("transactions"), "mtcn", mtcn);
            if (r == null || !str(r, "companyId").equals(str(b, "CompanyId")))
                throw ApiError.bad("No payable transaction with MTCN " + mtcn + " for this company");
            mtcn = str(r, "mtcn");
            for (String f : new String[] {"BeneficiaryMobileNo", "BeneficiaryIDNumber", "IdIssuedDate", "BeneficiaryWardNo",
                    "BeneficiaryDateOfBirth", "Remittance_Purpose", "PayoutLocationName"})
                if (str(b, f).isEmpty()) throw ApiError.bad(f + " is required");
            JsonObject place = find(hub(bank).getAsJsonArray("municipalities"), "municipalityId", str(b, "BeneficiaryMunicipality"));
            if (place == null || !str(place, "districtId").equals(str(b, "BeneficiaryDistrict")))
                throw ApiError.bad("No municipality " + str(b, "BeneficiaryMunicipality") + " in district " + str(b, "BeneficiaryDistrict"));
            Account to = accountEndingWith(c, req.param("account_number"));
            String key = "hub:" + mtcn;
            String[] session = sessions(bank).get(key);
            if (session == null || !session[0].equals(str(b, "AgentSessionId"))) throw ApiError.bad("Verify the MTCN first");
            Txn t = payOut(bank, c, req.param("mPin"), key, str(b, "Pay_Token_Id"), req.param("amount"), str(r, "amount"),
                    to, "Remit Hub " + mtcn + " from " + str(r, "senderName"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", "000");
            data.put("confirm_ID", t.id);
            data.put("agenT_SESSION_ID", session[0]);
            data.put("refno", mtcn);
            data.put("message", "Remittance " + mtcn + " credited to " + to.number);
            data.put("paiD_DATE", t.dateTime);
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("Code", "000");
            details.put("TransactionId", t.id.replaceAll("\\D", ""));
            details.put("Message", "Success");
            details.put("Data", data);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", "success");
            m.put("code", "000");
            m.put("message", "Success");
            m.put("details", details);
            return m;
        });

        // ---- send money
        s.post("/api/remittance/send", req -> {
            Customer c = req.user();
            JsonObject b = req.json();
            if (b == null) throw ApiError.bad("Missing request");
            JsonObject service = null;
            for (JsonElement g : section(bank, "providers"))
                for (JsonElement e : g.getAsJsonObject().getAsJsonArray("services"))
                    if (str(e.getAsJsonObject(), "uniqueIdentifier").equals(str(b, "uniqueIdentifier"))) service = e.getAsJsonObject();
            if (service == null || !"send".equalsIgnoreCase(str(service, "remittanceSendOrReceive")))
                throw ApiError.bad("Unknown send service");
            if (str(b, "receiverName").isEmpty()) throw ApiError.bad("Receiver name is required");
            if (!str(b, "receiverMobile").matches("\\d{10}")) throw ApiError.bad("Invalid receiver mobile number");
            BigDecimal amount = amount(str(b, "amount"));
            JsonObject fee = remit(bank).getAsJsonObject("sendCharge");
            BigDecimal charge = amount.multiply(new BigDecimal(str(fee, "percent"))).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP)
                    .max(new BigDecimal(str(fee, "minimum")));
            Account from = ownAccount(bank, c, str(b, "accountNumber"));
            bank.checkMpin(c, str(b, "mPin"));
            String controlNo;
            synchronized (bank) {
                controlNo = "SND" + String.format("%07d", sent(bank).size() + 1);
                Txn t = bank.transfer(from, null, amount.add(charge),
                        str(service, "service") + " to " + str(b, "receiverName") + " " + controlNo, "remittance");
                sent(bank).put(controlNo, t.id);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("transactionId", t.id);
                d.put("controlNo", controlNo);
                d.put("amount", amount.toPlainString());
                d.put("charge", charge.toPlainString());
                d.put("message", "Sent " + amount.toPlainString() + " to " + str(b, "receiverName") + "; control number " + controlNo);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("status", "success");
                m.put("message", "Success");
                m.put("details", d);
                return m;
            }
        });
    }

    // ---- the pay-out every receive flow ends in

    /** Checks MPIN, token, amount and that the key is unpaid; credits the account from outside the bank; marks it paid. */
    private static Txn payOut(Bank bank, Customer c, String mpin, String key, String token, String amount,
                              String due, Account to, String remarks) {
        bank.checkMpin(c, mpin);
        synchronized (bank) {
            if (paid(bank).contains(key)) throw ApiError.bad("Remittance already paid");
            String[] session = sessions(bank).get(key);
            if (session == null || !session[1].equals(token)) throw ApiError.bad("Invalid or expired pay token; look the remittance up again");
            if (amount(amount).compareTo(amount(due)) != 0) throw ApiError.bad("Amount does not match the remittance");
            Txn t = bank.transfer(null, to, amount(due), remarks, "remittance");
            paid(bank).add(key);
            sessions(bank).remove(key);
            return t;
        }
    }

    /** A fresh {agent session id, pay token} for the remittance, replacing any earlier one. */
    private static String[] issue(Bank bank, String key) {
        String[] session = {"AS" + UUID.randomUUID().toString().substring(0, 8), UUID.randomUUID().toString()};
        sessions(bank).put(key, session);
        return session;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> paid(Bank bank) {
        return (Set<String>) bank.store("remit").computeIfAbsent("paid", k -> ConcurrentHashMap.newKeySet());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String[]> sessions(Bank bank) {
        return (Map<String, String[]>) bank.store("remit").computeIfAbsent("sessions", k -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> sent(Bank bank) {
        return (Map<String, String>) bank.store("remit").computeIfAbsent("sent", k -> new ConcurrentHashMap<>());
    }

    // ---- accounts

    private static Account ownAccount(Bank bank, Customer c, String number) {
        Account a = bank.account(number);
        if (a == null || !c.username.equals(a.owner)) throw ApiError.bad("Unknown account " + number);
        return a;
    }

    private static Account primary(Customer c) {
        for (Account a : c.accounts) if (a.primary) return a;
        throw ApiError.bad("No primary account");
    }

    /** Remit Hub sends the branch code followed by the account number: the customer's account it ends with. */
    private static Account accountEndingWith(Customer c, String value) {
        if (value != null)
            for (Account a : c.accounts) if (value.endsWith(a.number)) return a;
        throw ApiError.bad("Unknown account " + value);
    }

    // ---- seed and JSON helpers

    private static JsonObject remit(Bank bank) {
        return bank.seed().getAsJsonObject("remit");
    }

    private static JsonArray section(Bank bank, String name) {
        return remit(bank).getAsJsonArray(name);
    }

    private static JsonObject ime(Bank bank) {
        return remit(bank).getAsJsonObject("ime");
    }

    private static JsonObject generic(Bank bank) {
        return remit(bank).getAsJsonObject("generic");
    }

    private static JsonObject hub(Bank bank) {
        return remit(bank).getAsJsonObject("remitHub");
    }

    private static JsonObject genericRemittance(Bank bank, String refNo, String uniqueIdentifier) {
        JsonObject r = find(generic(bank).getAsJsonArray("remittances"), "refNo", refNo);
        if (r == null || !str(r, "uniqueIdentifier").equals(uniqueIdentifier))
            throw ApiError.bad("No payable remittance with reference number " + refNo);
        if (paid(bank).contains("generic:" + str(r, "refNo"))) throw ApiError.bad("Remittance already paid");
        return r;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list)
            if (str(e.getAsJsonObject(), field).equalsIgnoreCase(value.trim())) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject obj(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonObject() ? o.getAsJsonObject(name) : new JsonObject();
    }

    private static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static BigDecimal amount(String value) {
        try {
            BigDecimal a = new BigDecimal(value.replace(",", "").trim());
            if (a.signum() <= 0) throw ApiError.bad("Invalid amount");
            return a;
        } catch (NumberFormatException e) {
            throw ApiError.bad("Invalid amount");
        }
    }

    private static Map<String, Object> ok(Object details) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "success");
        m.put("message", "Success");
        m.put("details", details);
        return m;
    }

    /** The Remit Hub list form: {Code, TransactionId, Message, Data}. */
    private static Map<String, Object> capital(Req req, Object data) {
        req.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", "000");
        m.put("TransactionId", "");
        m.put("Message", "Success");
        m.put("Data", data);
        return m;
    }
}
