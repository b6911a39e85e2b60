/*
 * Empty final type with no fields or methods; some renderer constructors take one as an extra
 * argument.
 */
package nortania;

public final class AccessToken {
}
