/*
 * Gives a child preferences node a numeric id as its name and tags it with the owner class name
 * and an optional name. getNode creates the node when needed and writes the tags on every call.
 * removeIfStale deletes an existing node whose tags do not match. Calling removeIfStale before
 * getNode therefore drops a node left by another owner.
 */
package unnamed;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * 管理首选项节点的生命周期
 * 通过类名和节点名称验证来检测和清理过期的首选项节点
 *
 */
public final class PreferenceNodeHandle
{
    private Preferences preferences;

    private Class ownerClass;

    private int nodeId;

    private String nodeName;

    /**
     * @param preferences 首选项根节点
     * @param nodeId      节点标识符
     * @param ownerClass  拥有该节点的类
     * @param nodeName    可选的节点名称，用于验证
     */
    public PreferenceNodeHandle(Preferences preferences, int nodeId, Class ownerClass, String nodeName)
    {
        this.preferences = preferences;
        this.ownerClass = ownerClass;
        this.nodeId = nodeId;
        this.nodeName = nodeName;
    }

    /**
     * @return 对应的首选项节点
     */
    public final Preferences getNode()
    {
        // node() creates the child if it is absent; id 7 gives the child "7".
        Preferences node = preferences.node(Integer.toString(nodeId));

        node.put("_class", ownerClass.getName());

        if (nodeName != null)
            node.put("_name", nodeName);

        return node;
    }

    /**
     * 如果节点已存在但标识不匹配，则删除该节点（视为过期）
     */
    public final void removeIfStale()
    {
        try {
            // Checking existence first keeps removeIfStale from creating the node it tests.
            if (!preferences.nodeExists(Integer.toString(nodeId)))
                return;

            Preferences node = preferences.node(Integer.toString(nodeId));
            String storedClassName = node.get("_class", null);

            if (!ownerClass.getName().equals(storedClassName)) {
                node.removeNode();
                return;
            }

            // A stored name makes the node stale for a handle without one. The next check also
            // removes it when the names differ or the node has no name.
            if (nodeName == null && node.get("_name", null) != null) {
                node.removeNode();
                return;
            }

            if (nodeName != null && !nodeName.equals(node.get("_name", null)))
                node.removeNode();
        } catch (BackingStoreException e) {
            // 首选项后端异常时静默忽略
        }
    }
}
