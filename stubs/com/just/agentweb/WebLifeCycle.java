// Stands in for AgentWeb's WebLifeCycle: passes the screen's pause, resume and destroy on to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
