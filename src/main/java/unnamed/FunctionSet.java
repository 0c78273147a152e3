package unnamed;

/**
 * Builds a view from models: names the models it needs, then creates the view once the set holds
 * them.
 */
public interface FunctionSet {

    /** @return The models the view needs. */
    ModelDescriptor[] getFunctions();

    /** @return The view, built on the models of the set. */
    ParameterBoundPanel createRunner(ModelSet models);
}
