/*
 * Commit target that also reports service availability.
 */
package wmt.common.framework;

public interface ModelCommitTarget extends CommitTarget, ServiceAvailability
{
}
