/*
 * Decides for each scope where publishers and permissions come from. When the given scope equals
 * the root of the sub-scope factory built at construction, requests go to that factory; for any
 * other scope they go to the scope itself or to the supplied provider. The two permission lists
 * change meaning on the same test: they act as allow lists for the root scope and as deny lists
 * elsewhere. Scopes are compared with equals, so routing depends on how Scope defines equality.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

public final class ContextRouter {
   final SubScopePublisherFactory activeRouter;
   final List allowedFields;
   final List allowedFieldSets;

   /**
    * The lists are stored by reference, so later changes the caller makes to them show up in
    * permission checks.
    */
   public ContextRouter(Scope scope, List allowedFields, List allowedFieldSets) {
      this.activeRouter = new SubScopePublisherFactory(scope);
      this.allowedFields = allowedFields;
      this.allowedFieldSets = allowedFieldSets;
   }

   public final portal.publishers.Publisher resolveWithHandler(Scope scope, ScopedPublisherProvider provider, portal.publishers.ValueFunction evaluator) {
      return this.isActiveContext(scope) ? this.activeRouter.buildCombinedWithSink(provider, evaluator) : provider.publisherFor(scope);
   }

   public final portal.publishers.Publisher resolveWithValue(Scope scope, ScopedPublisherProvider provider, Object value) {
      return this.isActiveContext(scope) ? this.activeRouter.buildCombinedWith(provider, value) : provider.publisherFor(scope);
   }

   public final portal.publishers.Publisher fetchField(Scope scope, syviza.definition.ObjectDef def, Object value) {
      return this.isActiveContext(scope) ? this.activeRouter.buildCombined(def, value) : scope.getPublisher(def);
   }

   public final portal.publishers.Publisher fetchSecondaryField(Scope scope, syviza.definition.ObjectDef def, Object value) {
      return this.isActiveContext(scope) ? this.activeRouter.buildAlternate(def, value) : scope.getPublisher(def);
   }

   /**
    * Only the active path uses extraDefs; any other scope reads parameters for defs alone.
    */
   public final portal.publishers.ColumnTable resolveFieldArrays(Scope scope, syviza.definition.ObjectDef[] defs, syviza.definition.ObjectDef[] extraDefs) {
      return this.isActiveContext(scope) ? this.activeRouter.buildSources(defs, extraDefs) : scope.getParameters(defs);
   }

   public final portal.publishers.ColumnTable resolveAccessor(Scope scope, PublisherFactory factory) {
      return this.isActiveContext(scope) ? this.activeRouter.buildFromContext(factory) : factory.createPublisher(scope);
   }

   public final boolean isFieldPermitted(Scope scope, syviza.definition.ObjectDef def) {
      // outside the active context the list is read as an exclusion list
      if (this.isActiveContext(scope)) {
         return this.allowedFields.contains(def);
      } else {
         return !this.allowedFields.contains(def);
      }
   }

   /**
    * The defs go into a TreeSet, so their order and any duplicates do not matter: (b, a, a)
    * matches a stored set {a, b}. The defs must be mutually comparable, or the TreeSet throws.
    */
   public final boolean isFieldSetPermitted(Scope scope, syviza.definition.ObjectDef... defs) {
      TreeSet set = new TreeSet<>(Arrays.asList(defs));
      if (this.isActiveContext(scope)) {
         return this.allowedFieldSets.contains(set);
      } else {
         return !this.allowedFieldSets.contains(set);
      }
   }

   private boolean isActiveContext(Scope scope) {
      return scope.equals(this.activeRouter.getRoot());
   }

   /**
    * The observer is built around this router itself.
    */
   public final portal.publishers.RunnableOperands createObserver() {
      return new PublisherList(this);
   }

   public final Scope getActiveContext() {
      return this.activeRouter.getRoot();
   }

   public final List getContextList() {
      return this.activeRouter.flatten();
   }
}
