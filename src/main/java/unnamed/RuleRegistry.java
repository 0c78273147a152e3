/*
 * Holds shared LongEvaluator instances as constants, RULE_A through RULE_R, so callers can reuse
 * one instance of each evaluator type.
 */
package unnamed;

public final class RuleRegistry
{
  public static final LongEvaluator RULE_A = new RuleFunctionA();
  public static final LongEvaluator RULE_B = new RuleFunctionB();
  public static final LongEvaluator RULE_C = new RuleFunctionC();
  public static final LongEvaluator RULE_D = new RuleFunctionD();
  public static final LongEvaluator RULE_E = new RuleFunctionE();
  public static final LongEvaluator RULE_F = new FieldFunction();
  public static final LongEvaluator RULE_G = new ScaledFunction();
  public static final LongEvaluator RULE_H = new ProductFunction();
  public static final LongEvaluator RULE_I = new StatsSumEvaluator();
  public static final LongEvaluator RULE_J = new CountAccessor();
  public static final LongEvaluator RULE_K = new GetterTimeAccessor();
  public static final LongEvaluator RULE_L = new MemoryAccessor();
  public static final LongEvaluator RULE_M = new NLongExtractor();
  public static final LongEvaluator RULE_N = new LLongExtractor();
  public static final LongEvaluator RULE_O = new ElapsedTicksSource();
  public static final LongEvaluator RULE_P = new HLongExtractor();
  public static final LongEvaluator RULE_Q = new LongJAccessor();
  public static final LongEvaluator RULE_R;
  
  static
  {
    new LongKAccessor();
    // RULE_R is assigned in the static block rather than in its declaration. It therefore becomes
    // set after RULE_A through RULE_Q, in textual initialization order.
    RULE_R = new OLongExtractor();
    new ZeroTicksSource();
    new ZeroOffsetSource();
    new ZeroDeltaSource();
  }
}
