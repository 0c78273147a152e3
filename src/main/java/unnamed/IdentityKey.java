package unnamed;

/**
 * A key known only by its identity: each marker stands for its own kept value, whatever it
 * contains.
 */
public class IdentityKey
{
}
