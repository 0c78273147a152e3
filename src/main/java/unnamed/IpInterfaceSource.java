package unnamed;

/**
 * The terminal's IP interfaces (the ipInterfaceModel), as read by the address and route models.
 */
public interface IpInterfaceSource extends ItemSource {
}
