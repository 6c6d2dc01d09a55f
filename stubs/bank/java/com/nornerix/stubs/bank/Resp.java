/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * Run alone: mvn -q -o -Dbuild.dir=target test-compile && java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar com.nornerix.stubs.bank.BankServer [port]
 * Resp: an answer with another status than 200 (JSON body) or raw bytes (files, PDFs).
 */
package com.nornerix.stubs.bank;

public final class Resp {
    final int status;
    final String contentType;
    final Object body;
    final byte[] data;

    private Resp(int status, String contentType, Object body, byte[] data) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.data = data;
    }

    public static Resp json(int status, Object body) {
        return new Resp(status, "application/json; charset=utf-8", body, null);
    }

    public static Resp bytes(String contentType, byte[] data) {
        return new Resp(200, contentType, null, data);
    }
}
