// Stand-in for an image viewer library (indi.liyi.viewer), not served by this registry: told
// when the viewer opens (1) and when it closes (0).
package indi.liyi.viewer.listener;

public interface OnBrowseStatusListener {
    void onBrowseStatus(int action);
}
