/*
 * Declares a final class with no fields or methods.
 */
package draw.to.unlock;

public final class EmptyHolder {
}
