/* Stand-in for the RongCloud IMKit SDK (not served by any registry): the registered extension
   modules, starting with the DefaultExtensionModule. */
package io.rong.imkit;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();
    private String appKey;

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /** Called by RongIM.init: the list starts again with the default module. */
    public static void init(Context context, String appKey) {
        synchronized (INSTANCE) {
            INSTANCE.appKey = appKey;
            INSTANCE.modules.clear();
        }
        INSTANCE.registerExtensionModule(new DefaultExtensionModule());
    }

    public synchronized void registerExtensionModule(IExtensionModule module) {
        if (module == null || modules.contains(module)) return;
        modules.add(module);
        module.onInit(appKey);
    }

    public synchronized void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }

    public synchronized List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }
}
