package com.google.android.play.core.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Play Core's reflective call: one method by name and parameter type on the target or its superclasses. */
public final class bh {
    public static <R> R a(Object target, String name, Class<R> returnType, Class<?> parameterType, Object argument) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            Method method;
            try {
                method = type.getDeclaredMethod(name, parameterType);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                method.setAccessible(true);
                return returnType.cast(method.invoke(target, argument));
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException(new NoSuchMethodException(target.getClass().getName() + '.' + name));
    }
}
