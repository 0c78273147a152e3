/*
 * Publishes a framework model resolved for one scope and location, and relays that model's change
 * events to registered Notifiables. The model is looked up lazily through a ModelFetchPlan once
 * the framework reports a valid model; until then getModel returns null. While the active flag is
 * set, watching (the model change listener plus the running plan) starts with the first listener
 * and ends with the last. deactivate sets the flag and re-attaches, while activate clears it and
 * detaches.
 */
package unnamed;

import portal.publishers.Publisher;

public final class FrameworkModelPublisher implements DescribedTreeNode, Publisher, wmt.common.framework.ModelChangeListener {
   /**
    * Holds the registered Notifiables; whether any are present decides when attachModel and
    * detachModel run.
    */
   portal.publishers.FlagPublisher listeners = new portal.publishers.FlagPublisher();
   private final ModelFetchPlan binder;
   private wmt.common.framework.NamedModel model = null;
   /**
    * Starts true; while true, the arrival of the first listener attaches to the model.
    */
   private boolean active = true;
   /**
    * Passed to binder.start each time the model is attached.
    */
   private TaskCallback modelListener;
   private final wmt.common.framework.ComponentModel framework;
   private final ModelBindingKey config;

   public FrameworkModelPublisher(ManagedSession session, wmt.common.framework.ComponentModel framework, ModelBindingKey config) {
      this.modelListener = new NodeRefresher(this);
      this.framework = framework;
      this.config = config;
      this.binder = new ModelFetchPlan(true, framework, session, config.flag);
      // If the framework model is not yet valid, model stays null and attachModel retries the
      // lookup later.
      this.resolveModel();
   }

   private void resolveModel() {
      // Resolves at most once: a non-null model is kept, and nothing is looked up until the
      // framework model is valid.
      if (this.framework.isModelValid() && this.model == null) {
         try {
            wmt.common.framework.ProtectableComponent component = this.framework.findSecondaryComponent(this.config.location);
            this.binder.openPlan(new ModelDescriptor[]{this.config.scope}, component);
            this.model = this.binder.getResult().getModel(this.config.scope);
            return;
         } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException from the lookup leaves model null, so isValid stays
            // false and a later call tries again.
            return;
         }
      }
   }

   public final void deactivate() {
      // Re-attaches only when the flag goes from false to true while listeners exist; otherwise it
      // only sets the flag.
      if (!this.active && this.listeners.isListening()) {
         this.active = true;
         this.attachModel();
      } else {
         this.active = true;
      }
   }

   public final void activate() {
      // Resolving first lets detachModel find a model and stop the plan, even if attachModel
      // started the plan while the model was still null.
      if (this.active && this.listeners.isListening()) {
         this.resolveModel();
         this.active = false;
         this.detachModel();
      }

      // The flag is cleared even when nobody is listening, so a later first listener will not
      // attach.
      this.active = false;
   }

   public final Object getModel() {
      return this.model;
   }

   public final boolean setValue(Object value) {
      throw new IllegalArgumentException("Not a supported operation");
   }

   public final boolean isValid() {
      // All three conditions must hold; a model that never resolved gives false.
      return this.binder.isFinished() && this.model != null && this.model.isModelValid();
   }

   public final boolean hasPending() {
      return this.listeners.hasPending();
   }

   public final portal.publishers.Diagnostics getKind() {
      return portal.publishers.Diagnostics.EMPTY;
   }

   public final void addListener(Notifiable listener) {
      // Only the step from no listeners to one attaches; later listeners just join.
      if (this.listeners.isListening()) {
         this.listeners.addListener(listener);
      } else {
         this.listeners.addListener(listener);
         // the first listener starts watching the model
         if (this.active) {
            this.attachModel();
         }
      }
   }

   public final void removeListener(Notifiable listener) {
      this.listeners.removeListener(listener);
      // the last listener stops watching the model
      if (!this.listeners.isListening() && this.active) {
         this.detachModel();
      }
   }

   public final boolean isListening() {
      return this.listeners.isListening();
   }

   private void attachModel() {
      if (this.active) {
         this.resolveModel();
         // A finished plan is stopped before being started again with modelListener.
         if (this.binder.isFinished()) {
            this.binder.stop();
         }

         // The model is watched only if resolveModel succeeded.
         if (this.model != null) {
            this.model.addModelChangeListener(this);
         }
         // The plan is started even when the model did not resolve.
         this.binder.start(this.modelListener);
      }
   }

   private void detachModel() {
      // Both the listener removal and the plan stop depend on a resolved model.
      if (this.model != null) {
         this.model.removeModelChangeListener(this);
         this.binder.stop();
         // Registered listeners are kept so that a later attach serves them again.
      }
   }

   public final void modelChanged(wmt.common.framework.ParameterEvent event) {
      // The event itself is not forwarded; every listener is only told that a change occurred.
      this.listeners.fireChanged();
   }

   public final String getDescription() {
      return this.config.scope.getLabel().toString();
   }

   public final Object[] getChildren() {
      return null;
   }
}
