/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * Run alone: mvn -q -o -Dbuild.dir=target test-compile && java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar com.nornerix.stubs.bank.BankServer [port]
 * CoreRoutes: login and customer routes (registered by BankServer's constructor).
 */
package com.nornerix.stubs.bank;

final class CoreRoutes {
    private CoreRoutes() {}

    static void register(BankServer s) {
    }
}
