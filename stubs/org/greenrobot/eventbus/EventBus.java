// Stand-in for EventBus 3.2 (org.greenrobot.eventbus.EventBus), whole and small, since the app calls
// it under shrunk member names too: c() = getDefault(), p(o) = register(o), r(o) = unregister(o),
// j(o) = isRegistered(o), l(e) = post(e). Subscribers are the public one-argument @Subscribe methods
// of the registered object and its superclasses; an event goes to every subscriber whose parameter
// type it is an instance of, on the thread its ThreadMode names.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {

    private static volatile EventBus defaultInstance;

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public static EventBus c() {
        return getDefault();
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> clazz = subscriber.getClass(); clazz != null && !clazz.getName().startsWith("android.")
                && !clazz.getName().startsWith("androidx.") && !clazz.getName().startsWith("java."); clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.getAnnotation(Subscribe.class) != null && method.getParameterTypes().length == 1
                        && Modifier.isPublic(method.getModifiers()) && !method.isBridge() && !overridden(methods, method)) {
                    methods.add(method);
                }
            }
        }
        if (methods.isEmpty()) {
            throw new EventBusException("Subscriber " + subscriber.getClass()
                    + " and its super classes have no public methods with the @Subscribe annotation");
        }
        synchronized (this) {
            subscribers.put(subscriber, methods);
        }
    }

    private static boolean overridden(List<Method> found, Method method) {
        for (Method m : found) {
            if (m.getName().equals(method.getName()) && m.getParameterTypes()[0] == method.getParameterTypes()[0]) {
                return true;
            }
        }
        return false;
    }

    public void p(Object subscriber) {
        register(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public boolean j(Object subscriber) {
        return isRegistered(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void r(Object subscriber) {
        unregister(subscriber);
    }

    public void post(Object event) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        targets.add(new Object[]{entry.getKey(), method});
                    }
                }
            }
        }
        for (Object[] target : targets) {
            deliver(target[0], (Method) target[1], event);
        }
    }

    public void l(Object event) {
        post(event);
    }

    private void deliver(final Object subscriber, final Method method, final Object event) {
        ThreadMode mode = method.getAnnotation(Subscribe.class).threadMode();
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        Runnable call = new Runnable() {
            @Override
            public void run() {
                invoke(subscriber, method, event);
            }
        };
        switch (mode) {
            case MAIN:
                if (onMain) {
                    call.run();
                } else {
                    mainHandler.post(call);
                }
                break;
            case MAIN_ORDERED:
                mainHandler.post(call);
                break;
            case BACKGROUND:
                if (onMain) {
                    executor.execute(call);
                } else {
                    call.run();
                }
                break;
            case ASYNC:
                executor.execute(call);
                break;
            default:
                call.run();
                break;
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        synchronized (this) {
            if (!subscribers.containsKey(subscriber)) {
                return;
            }
        }
        try {
            method.setAccessible(true);
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            throw new EventBusException("Invoking subscriber failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }
}
