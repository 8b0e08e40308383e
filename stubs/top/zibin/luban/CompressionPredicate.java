// Stand-in for Luban (top.zibin.luban), not served by this registry: decides which paths are
// compressed; the others are handed back unchanged.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
