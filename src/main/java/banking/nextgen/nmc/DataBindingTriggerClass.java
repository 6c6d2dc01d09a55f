/*
 * Empty class that declares no fields, methods or behaviour.
 */
package banking.nextgen.nmc;

public class DataBindingTriggerClass {
}
