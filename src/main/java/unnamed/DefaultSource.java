package unnamed;

/**
 * An empty chart track of the given height, used as a gap between tracks.
 */
final class DefaultSource extends StackPanel {
    DefaultSource(int height) {
        super(0.0D);
        addChild(new EmptySpacer(height));
    }
}
