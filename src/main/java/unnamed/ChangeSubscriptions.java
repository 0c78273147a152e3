/*
 * Keeps one ConditionGroup per ComponentSummary and derives the sorted array of summaries whose
 * group currently evaluates true. subscribe adds a check to a summary's group, creating the group
 * on first use. refresh re-evaluates every group, replaces current and reports whether the result
 * changed; getCurrent returns the last result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChangeSubscriptions {
   private final Map handlers = new HashMap();
   private wmt.common.framework.ComponentSummary[] current;

   public ChangeSubscriptions() {
      // Starts as an empty array, so getCurrent never returns null before the first refresh.
      this.current = new wmt.common.framework.ComponentSummary[0];
   }

   public final wmt.common.framework.ComponentSummary[] getCurrent() {
      return this.current;
   }

   public final boolean refresh() {
      List enabled = new ArrayList();

      for (wmt.common.framework.ComponentSummary summary : (Set<wmt.common.framework.ComponentSummary>)this.handlers.keySet()) {
         if (((ConditionGroup)this.handlers.get(summary)).evaluate()) {
            enabled.add(summary);
         }
      }

      // Sorting gives current a fixed order that does not depend on HashMap iteration order.
      Collections.sort(enabled);
      wmt.common.framework.ComponentSummary[] summaries = (wmt.common.framework.ComponentSummary[])enabled.toArray(new wmt.common.framework.ComponentSummary[enabled.size()]);
      // The comparison uses the previous array, so this must run before current is overwritten.
      boolean changed = !Preconditions.haveSameElements(summaries, this.current);
      this.current = summaries;
      return changed;
   }

   public final void subscribe(wmt.common.framework.ComponentSummary summary, ConditionCheck check) {
      ConditionGroup group;
      if (!this.handlers.containsKey(summary)) {
         group = new ConditionGroup();
         this.handlers.put(summary, group);
      } else {
         group = (ConditionGroup)this.handlers.get(summary);
      }

      group.add(check);
   }
}
