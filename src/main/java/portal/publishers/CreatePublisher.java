package portal.publishers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Applicability;
import unnamed.ChannelSet;
import unnamed.Scope;

/**
 * Computes the top nodes of the terminal's protection tree (the nodes of its unprotected
 * contexts and of its protection pairings) that a filter applies to, once the tree and the
 * channels are known.
 */
final class CreatePublisher implements Evaluator
{
    private final Publisher tree;
    private final ChannelSet channels;
    private final Applicability filter;

    CreatePublisher(Publisher tree, ChannelSet channels, Applicability filter, Options options, Scope scope)
    {
        this.tree = tree;
        this.channels = channels;
        this.filter = filter;
    }

    /** Null while the tree or the channels are not known yet. */
    public final Object evaluate(EvaluationContext context)
    {
        if (!context.isAvailable(this.tree) || !context.isAvailable(this.channels))
            return null;
        List nodes = new ArrayList();
        for (Iterator i = ((List) this.tree.getValue()).iterator(); i.hasNext();)
        {
            Object node = i.next();
            if (this.filter.applies(node))
                nodes.add(node);
        }
        return nodes;
    }
}
