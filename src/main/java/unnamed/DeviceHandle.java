/*
 * Declares what a device handle offers beyond Handle and Dependency: its root loader, attaching to
 * a ComponentController, starting, registering listeners, and checks of its state and context.
 */
package unnamed;

import portal.publishers.Dependency;
import portal.publishers.Handle;
import wmt.common.framework.ContextId;

public interface DeviceHandle extends Handle, Dependency {
	RefreshableLoader getRoot();
	void attach(ComponentController pw);
	void start();
	boolean isEnabled();
	void addListener(Notifiable callback);

	boolean isActive();

	boolean isOpen();

	boolean accepts(ContextId id);
}
