package portal.publishers;

public interface ResettableOperator extends Publisher {
  Object getResult();
  void reset();
}
