/*
 * Declares an empty class with no fields or methods.
 */
package app.bellezo.livestreaming.fragments;

public class OnlineTestActiviry {

}
