/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * Run alone: mvn -q -o -Dbuild.dir=target test-compile && java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar com.nornerix.stubs.bank.BankServer [port]
 * ApiError: thrown by routes and Bank for an error answer (status + JSON body).
 */
package com.nornerix.stubs.bank;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiError extends RuntimeException {
    public final int status;
    public final Object body;

    public ApiError(int status, Object body) {
        super(status + " " + body);
        this.status = status;
        this.body = body;
    }

    /** 400 with {"status":"failed","message":...}. */
    public static ApiError bad(String message) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("status", "failed");
        b.put("message", message);
        return new ApiError(400, b);
    }

    /** 401 with an OAuth2-style body, as for a missing, unknown or expired access token. */
    public static ApiError unauthorized() {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("error", "invalid_token");
        b.put("error_description", "Access token expired");
        return new ApiError(401, b);
    }
}
