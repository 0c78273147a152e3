/*
 * One-shot callback to which ModelService hands a service result and its names.
 */
package wmt.common.framework;

interface ModelCallback
{

    public abstract void handleResult(ServiceResult result, String messages[]);
}
