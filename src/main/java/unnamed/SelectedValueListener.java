/*
 * Callback that receives one selected value object.
 */
package unnamed;

public interface SelectedValueListener {

    void accept(Object value);
}
