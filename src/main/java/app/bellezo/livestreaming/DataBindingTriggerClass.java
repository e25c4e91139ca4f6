/*
 * Declares an empty public class with no fields or methods.
 */
package app.bellezo.livestreaming;

public class DataBindingTriggerClass {
}
