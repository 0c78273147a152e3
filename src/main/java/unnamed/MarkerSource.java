package unnamed;

/**
 * A chart channel item drawn as a row of markers.
 */
public interface MarkerSource extends ComponentSpec, MarkerModel
{
}
