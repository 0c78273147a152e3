/*
 * An object whose only behaviour is printing as three dots wherever its text is shown.
 */
package unnamed;

final class EllipsisMarker {

    public final String toString() {
        return "...";
    }
}
