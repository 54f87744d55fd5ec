// Stand-in for the publisher SDK's keep-alive config: the services of its two modules and the added
// ones. Processes, receivers and the level mean nothing to the stand-in manager.
package os.sdk.keepactive.core;

import java.util.ArrayList;
import java.util.List;

public class KeepAliveConfig {

    public static class Module {
        final String serviceName;

        public Module(String processName, String serviceName, String receiverName) {
            this.serviceName = serviceName;
        }
    }

    final List<String> services = new ArrayList<>();
    boolean enabled;

    public KeepAliveConfig(Module daemon, Module assist) {
        services.add(daemon.serviceName);
        services.add(assist.serviceName);
    }

    public void addService(String serviceName) {
        services.add(serviceName);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLevel(int level) {
    }
}
