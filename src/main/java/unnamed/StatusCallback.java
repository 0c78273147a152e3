/*
 * Receives a result as a name, an integer code and a message.
 */
package unnamed;

public interface StatusCallback {
    void onResult(String name, int code, String message);
}
