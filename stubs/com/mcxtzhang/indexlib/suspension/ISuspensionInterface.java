// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib), not served by this registry: a list
// item that names the index letter it is filed under.
package com.mcxtzhang.indexlib.suspension;

/**
 * Lacks the library's isShowSuspension.
 */
public interface ISuspensionInterface {
    String getSuspensionTag();
}
