/* Stand-in for the event bus bundled with the RongCloud IMKit SDK (not served by any registry):
   subscribers' public one-argument onEvent* methods get the posted objects whose type they accept;
   onEventMainThread* ones run on the main thread. A subscriber's exception is logged, as the SDK's bus does. */
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public void post(final Object event) {
        for (final Object s : subscribers) {
            for (final Method m : s.getClass().getMethods()) {
                if (!m.getName().startsWith("onEvent") || m.getParameterTypes().length != 1
                        || !m.getParameterTypes()[0].isInstance(event)) continue;
                m.setAccessible(true);
                Runnable call = () -> {
                    if (!subscribers.contains(s)) return;
                    try {
                        m.invoke(s, event);
                    } catch (InvocationTargetException | IllegalAccessException e) {
                        Log.e("EventBus", "Could not dispatch event " + event.getClass() + " to " + s.getClass(),
                                e instanceof InvocationTargetException ? e.getCause() : e);
                    }
                };
                if (!m.getName().startsWith("onEventMainThread") || Looper.myLooper() == Looper.getMainLooper()) call.run();
                else new Handler(Looper.getMainLooper()).post(call);
            }
        }
    }
}
