// Stand-in for update_app (com.vector.update_app), not served by this registry: told of any
// failure while checking for or downloading an update.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
