/*
 * A contract for a control panel that holds a FailureDetectionMode model and a boolean value, with
 * paired setters for its state and readiness queries that can only be read.
 */
package unnamed;

public interface ControlPanel {
   boolean isAvailable();

   void setAvailable(boolean available);

   FailureDetectionMode getModel();

   void setModel(FailureDetectionMode model);

   void setEnabled(boolean enabled);

   void setLabelVisible(boolean visible);

   void setValue(boolean value);

   boolean isReady();

   boolean isEditable();
}
