/*
 * Delayed task that sends an empty message to the plugins window's pluginHandler, reached through
 * the listener that posted it.
 */
package unnamed;

class PluginsPageRefreshTask implements Runnable {

    final PluginsPageChangeListener listener;

    PluginsPageRefreshTask(PluginsPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.window.pluginHandler.obtainMessage().sendToTarget();
    }
}
