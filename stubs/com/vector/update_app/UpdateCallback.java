// Stand-in for update_app (com.vector.update_app), not served by this registry: turns the
// server's answer into an UpdateAppBean, and is told when it names a newer version.
package com.vector.update_app;

public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);
}
