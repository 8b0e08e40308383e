// Stand-in for the cj.mobile ad SDK (cj.mobile.listener.CJInitListener), not served by this registry.
package cj.mobile.listener;

public interface CJInitListener {
    void initSuccess();

    void initFailed(String message);
}
