/*
 * Ties one or more dependencies to a host component and a callback, and listens to the
 * dependencies only while that component is showing. attach checks its arguments and hands the
 * work to a DeferredRefresher run on the event dispatch thread. attachNow records the targets,
 * host and callback, adds the hierarchy listener and calls updateBindings. updateBindings adds
 * refreshCallback to every target and runs it when the host is showing, and removes it otherwise.
 * detach and finalize take the listeners off again, and the static bind helpers pair a binder with
 * a ready-made enable or tooltip callback.
 */
package portal.ui.widgets;

import java.awt.Component;
import java.awt.event.HierarchyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import portal.publishers.Diagnostics;

import unnamed.Notifiable;
import unnamed.ToggleablePanel;
import unnamed.Preconditions;
import unnamed.PublisherDebugPanel;
import unnamed.TransactionManager;

import wmt.common.gui.utilities.ComponentUtils;

public final class ComponentBinder {
   /**
    * Null while unbound; detach, finalize and the assertion in attachNow all test this.
    */
   portal.publishers.Dependency[] targets;
   /**
    * The caller's callback; notifyUpdate runs it.
    */
   Notifiable detachCallback;
   /**
    * The same tracked instance is both added and removed, so removeListener always matches an
    * earlier addListener.
    */
   private Notifiable refreshCallback;
   final HierarchyListener hierarchyListener;
   Component host;
   private boolean wasAttached;
   /**
    * True only while refreshCallback is registered on the targets; finalize relies on it.
    */
   private boolean shown;

   public ComponentBinder() {
      this.refreshCallback = TransactionManager.current().track(new CacheRefresher(this));
      this.hierarchyListener = new HierarchyVisibilityListener(this);
      this.wasAttached = false;
      this.shown = false;
   }

   /** Same as {@link #attach(portal.publishers.Dependency, Component, Notifiable)}. */
   public final void bind(portal.publishers.Dependency dependency, Component component, Notifiable callback) {
      this.attach(dependency, component, callback);
   }

   /** Same as {@link #attach(portal.publishers.Dependency[], Component, Notifiable)}. */
   public final void bind(portal.publishers.Dependency[] dependencies, Component component, Notifiable callback) {
      this.attach(dependencies, component, callback);
   }

   public final void attach(portal.publishers.Dependency dependency, Component component, Notifiable callback) {
      this.attach(new portal.publishers.Dependency[] {dependency}, component, callback);
   }

   public final void attach(portal.publishers.Dependency[] dependencies, Component component, Notifiable callback) {
      // A null array, component or callback is rejected before any deferred work. Null elements
      // are checked only by the assertion below.
      Preconditions.requireNonNull(dependencies, component, callback);

      for(int i = 0; i < dependencies.length; ++i) {
         assert dependencies[i] != null;
      }

      // The binding itself is done by this refresher, so that it runs on the event dispatch
      // thread.
      DeferredRefresher refresher = new DeferredRefresher(this, dependencies, component, callback);
      ComponentUtils.runOnEventDispatchThread(refresher);
   }

   public final void detach() {
      // On an unbound binder this does nothing, so a repeated detach is harmless.
      if(this.targets != null) {
         for(int i = 0; i < this.targets.length; ++i) {
            this.targets[i].removeListener(this.refreshCallback);
         }

         this.shown = false;
         this.targets = null;
         // Removing the hierarchy listener stops show and hide events of the old host from
         // reaching this binder.
         this.host.removeHierarchyListener(this.hierarchyListener);
         this.host = null;
         this.detachCallback = null;
      }
   }

   // Listens to the targets only while the host component is showing.
   protected final void updateBindings() {
      // All listener changes and the immediate refresh happen inside one transaction. end sits in
      // finally, so the transaction closes even when a step fails.
      TransactionManager.begin();

      try {
         if(this.host.isShowing()) {
            for(int i = 0; i < this.targets.length; ++i) {
               this.targets[i].addListener(this.refreshCallback);
            }

            this.shown = true;
            // Running the refresh at once brings the component up to date with changes made while
            // it was hidden and unlistened.
            this.refreshCallback.run();
         } else {
            for(int i = 0; i < this.targets.length; ++i) {
               this.targets[i].removeListener(this.refreshCallback);
            }

            this.shown = false;
         }
      } catch (Throwable e) {
         // Failures are printed, not rethrown, so the caller of updateBindings never sees them.
         e.printStackTrace();
      } finally {
         TransactionManager.end();
      }

   }

   public static void bind(ComponentBinder binder, portal.publishers.Publisher publisher, ToggleablePanel container, JComponent component) {
      binder.attach(publisher, component, new EnabledUpdater(container, component, publisher));
   }

   public static void bind(ComponentBinder binder, portal.publishers.Publisher publisher, ToggleablePanel container, JComponent component, boolean flag, portal.publishers.Publisher second) {
      // Both publishers are dependencies, so a change to either one runs the tooltip updater.
      binder.attach(new portal.publishers.Dependency[]{publisher, second}, component, new TooltipUpdater(container, component, publisher, flag, second));
   }

   public static ComponentBinder bind(portal.publishers.Publisher publisher, JComponent component) {
      return bind(publisher, component, (String)null);
   }

   public static ComponentBinder bind(portal.publishers.Publisher publisher, JComponent component, String toolTip) {
      ComponentBinder binder = new ComponentBinder();
      binder.attach(publisher, component, new EnabledTooltipUpdater(publisher, component, toolTip));
      return binder;
   }

   public static ComponentBinder bind(portal.publishers.Operand operand, ToggleablePanel container, JComponent component) {
      JComponent[] components = new JComponent[]{component};
      ComponentBinder binder = new ComponentBinder();
      // The container, not the component, is the host here, so listening follows the container's
      // visibility.
      binder.attach(operand, container, new ComponentEnabler(components, container, operand));
      return binder;
   }

   public static Notifiable bindGroup(portal.publishers.Operand operand, portal.publishers.Publisher publisher, ToggleablePanel container, JComponent[] components) {
      // Only builds the updater; nothing is attached or listened to.
      return new ComponentStatusUpdater(operand, publisher, components, container);
   }

   /**
    * Returns false as soon as any Operand target is unbound, and ignores targets that are not
    * Operands. For example, targets {publisher, unbound operand} give false. It needs a bound
    * binder, because targets is read directly.
    */
   public final boolean allValid() {
      portal.publishers.Dependency[] all;
      int count = (all = this.targets).length;

      for(int i = 0; i < count; ++i) {
         portal.publishers.Dependency target = all[i];
         if(target instanceof portal.publishers.Operand && !((portal.publishers.Operand)target).isBound()) {
            return false;
         }
      }

      return true;
   }

   /**
    * Gathers every Operand target in order and merges their states through
    * RawRegistry.combineStates; other targets are skipped.
    */
   public final Diagnostics combinedValue() {
      List operands = new ArrayList();
      portal.publishers.Dependency[] all;
      int count = (all = this.targets).length;

      for(int i = 0; i < count; ++i) {
         portal.publishers.Dependency target = all[i];
         if(target instanceof portal.publishers.Operand) {
            operands.add((portal.publishers.Operand)target);
         }
      }

      return portal.publishers.RawRegistry.combineStates(operands);
   }

   protected final void finalize() throws Throwable {
      // Listeners are removed only when shown is true, because a hidden binder has none
      // registered.
      if(this.targets != null && this.shown) {
         for(int i = 0; i < this.targets.length; ++i) {
            this.targets[i].removeListener(this.refreshCallback);
         }

         this.targets = null;
         this.host = null;
         this.detachCallback = null;
      }

      super.finalize();
   }

   public final void bind(portal.publishers.Publisher publisher, JComponent component, JComponent ... components) {
      // GroupEnableUpdater gets this binder together with the main component and the extra
      // components.
      this.attach(publisher, component, new GroupEnableUpdater(this, publisher, component, components));
      PublisherDebugPanel.attachPublishers(component, publisher);
   }

   public final Diagnostics combinedValueIfValid() {
      List operands = new ArrayList();
      portal.publishers.Dependency[] all;
      int count = (all = this.targets).length;

      for(int i = 0; i < count; ++i) {
         portal.publishers.Dependency target = all[i];
         // Only Operands whose isBound is false are collected, which differs from combinedValue.
         if(target instanceof portal.publishers.Operand && !((portal.publishers.Operand)target).isBound()) {
            operands.add((portal.publishers.Operand)target);
         }
      }

      return portal.publishers.RawRegistry.combineStates(operands);
   }

   static void notifyUpdate(ComponentBinder binder) {
      binder.detachCallback.run();
   }

   // Binds to the given dependencies; the binder must not be bound already.
   static void attachNow(ComponentBinder binder, portal.publishers.Dependency[] dependencies, Component component, Notifiable callback) {
      // Adding the hierarchy listener before updateBindings makes later show and hide changes run
      // the same add or remove step.
      assert binder.targets == null;
      binder.targets = dependencies;
      binder.host = component;
      binder.detachCallback = callback;
      binder.host.addHierarchyListener(binder.hierarchyListener);
      binder.updateBindings();
   }
}
