/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * Run alone: mvn -q -o -Dbuild.dir=target test-compile && java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar com.nornerix.stubs.bank.BankServer [port]
 * CoreRoutes: login and customer routes (registered by BankServer's constructor).
 *   POST oauth/token (form grant_type=password, username, password) -> {access_token, token_type, expires_in, scope};
 *        a wrong user/password -> 400 {"error":"invalid_grant","error_description":"Bad credentials"}.
 *   GET  api/customer/details (Authorization) -> {status, details: {fullName, mobileNumber, email, addressOne,
 *        accountDetail: [{accountNumber, mainCode, accountHolderName, accountType, productName, accountMode, primary,
 *        clientCode, branchCode, currency, availableBalance, actualBalance, accruedInterest}], chatId, socketURl,
 *        socketPrefix (the live chat: SupportRoutes.chatDetails)}, mpin} with the balances of now.
 *   GET  api/bank/details?clientId= -> {status, details: seed "home"."bank"}.
 *   GET  api/services (Authorization) -> {status, details: seed "home"."services"} (the service tiles; some carry
 *        underMaintenance true).
 *   GET  api/bankingservices (Authorization) -> {status, details: seed "home"."bankingServices"}.
 * Any call with a missing, unknown or expired token -> 401 {"error":"invalid_token","error_description":...}.
 */
package com.nornerix.stubs.bank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoreRoutes {
    private CoreRoutes() {}

    static void register(BankServer s) {
        s.post("oauth/token", req -> {
            if (!"password".equals(req.param("grant_type"))) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("error", "unsupported_grant_type");
                b.put("error_description", "Unsupported grant type: " + req.param("grant_type"));
                throw new ApiError(400, b);
            }
            String token = s.bank.login(req.param("username"), req.param("password"));
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("access_token", token);
            b.put("token_type", "bearer");
            b.put("expires_in", Bank.TOKEN_SECONDS);
            b.put("scope", "read write");
            return b;
        });
        s.get("api/customer/details", req -> {
            Customer c = req.user();
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("fullName", c.name);
            details.put("mobileNumber", c.mobile);
            details.put("email", c.email);
            details.put("addressOne", c.address);
            List<Map<String, Object>> accounts = new ArrayList<>();
            for (Account a : c.accounts) {
                Account now = s.bank.account(a.number);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("accountNumber", now.number);
                m.put("mainCode", now.number);
                m.put("accountHolderName", now.name);
                m.put("accountType", now.type);
                m.put("productName", now.product == null ? now.type : now.product);
                m.put("accountMode", now.mode);
                m.put("primary", String.valueOf(now.primary));
                m.put("clientCode", c.clientCode);
                m.put("branchCode", branchCode(s.bank, now.branchId));
                m.put("currency", now.currency);
                m.put("availableBalance", now.balance.toPlainString());
                m.put("actualBalance", now.balance.toPlainString());
                m.put("accruedInterest", AccountRoutes.accruedInterest(s.bank, now));
                accounts.add(m);
            }
            details.put("accountDetail", accounts);
            details.putAll(SupportRoutes.chatDetails(s.bank, c));
            Map<String, Object> b = ok(details);
            b.put("mpin", c.mpin);
            return b;
        });
        s.get("api/bank/details", req -> ok(home(s).get("bank")));
        s.get("api/services", req -> {
            req.user();
            return ok(home(s).get("services"));
        });
        s.get("api/bankingservices", req -> {
            req.user();
            return ok(home(s).get("bankingServices"));
        });
    }

    private static JsonObject home(BankServer s) {
        return s.bank.seed().getAsJsonObject("home");
    }

    private static Map<String, Object> ok(Object details) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("status", "success");
        b.put("details", details);
        return b;
    }

    /** The branch code of a branch id from the seed's branch list ("" when unknown). */
    private static String branchCode(Bank bank, String branchId) {
        for (JsonElement e : bank.seed().getAsJsonObject("core").getAsJsonArray("branches")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id").getAsString().equals(branchId)) return b.get("branchCode").getAsString();
        }
        return "";
    }
}
