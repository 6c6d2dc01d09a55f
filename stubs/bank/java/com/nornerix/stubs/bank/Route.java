/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * Run alone: mvn -q -o -Dbuild.dir=target test-compile && java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar com.nornerix.stubs.bank.BankServer [port]
 * Route: one endpoint's handler; its result is written as JSON (200), or as given when it is a Resp.
 */
package com.nornerix.stubs.bank;

@FunctionalInterface
public interface Route {
    Object handle(Req req) throws Exception;
}
