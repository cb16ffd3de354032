// Stand-in for the Xposed framework's API (not served by any registry). A JVM can't patch a method, so the host
// calls a hooked method through callMethod, which runs its hooks around it as the framework does on a device.
package de.robv.android.xposed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XposedHelpers {
    private static final Map<Method, List<XC_MethodHook>> hooks = new HashMap<>();

    /** Parameter types are classes or class names; the last argument is the hook. */
    public static void findAndHookMethod(String className, ClassLoader classLoader, String methodName, Object... parameterTypesAndCallback) {
        int count = parameterTypesAndCallback.length - 1;
        Class<?>[] parameterTypes = new Class<?>[count];
        try {
            for (int i = 0; i < count; i++) {
                Object type = parameterTypesAndCallback[i];
                parameterTypes[i] = type instanceof Class ? (Class<?>) type : Class.forName((String) type, false, classLoader);
            }
            Method method = Class.forName(className, false, classLoader).getDeclaredMethod(methodName, parameterTypes);
            hooks.computeIfAbsent(method, m -> new ArrayList<>()).add((XC_MethodHook) parameterTypesAndCallback[count]);
        } catch (ReflectiveOperationException e) {
            throw new LinkageError(e.toString(), e);
        }
    }

    /**
     * This stub searches only the object's own class for the field, unlike Xposed, whose
     * getObjectField also looks through superclasses.
     */
    public static Object getObjectField(Object obj, String fieldName) {
        try {
            Field field = obj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (ReflectiveOperationException e) {
            throw new LinkageError(e.toString(), e);
        }
    }

    /** Runs the method of that name and argument count between its hooks. */
    public static Object callMethod(Object obj, String methodName, Object... args) {
        // Picks the method by name and argument count alone, taking the last match listed in the
        // nearest class that has one, unlike Xposed, which also matches the argument types.
        Method method = null;
        for (Class<?> type = obj.getClass(); method == null && type != null; type = type.getSuperclass()) {
            for (Method m : type.getDeclaredMethods()) {
                method = m.getName().equals(methodName) && m.getParameterCount() == args.length ? m : method;
            }
        }
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.thisObject = obj;
        param.args = args;
        try {
            List<XC_MethodHook> callbacks = hooks.getOrDefault(method, new ArrayList<>());
            for (XC_MethodHook callback : callbacks) {
                callback.beforeHookedMethod(param);
            }
            if (!param.returnEarly) {
                method.setAccessible(true);
                param.result = method.invoke(obj, args);
            }
            for (XC_MethodHook callback : callbacks) {
                callback.afterHookedMethod(param);
            }
        } catch (Throwable e) {
            throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
        }
        return param.result;
    }
}
