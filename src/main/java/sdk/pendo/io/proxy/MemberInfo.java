package sdk.pendo.io.proxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * One property of the target class that a generated accessor reads and writes: through its field, or
 * through its getter and setter where it has them.
 */
public class MemberInfo {

    public final String name;
    public final Field field;
    public final Method getter;
    public final Method setter;

    public MemberInfo(String name, Field field, Method getter, Method setter) {
        this.name = name;
        this.field = field;
        this.getter = getter;
        this.setter = setter;
    }

    public Class<?> getType() {
        return field != null ? field.getType() : getter != null ? getter.getReturnType() : setter.getParameterTypes()[0];
    }

    public String getFieldName() {
        return field != null ? field.getName() : name;
    }

    /** Whether the field itself is read and written, without the getter and setter. */
    public boolean isDirectField() {
        return field != null && Modifier.isPublic(field.getModifiers());
    }

    public boolean isReadable() {
        return getter != null || isDirectField();
    }

    public boolean isWritable() {
        return setter != null || isDirectField() && !Modifier.isFinal(field.getModifiers());
    }

    /** Whether a value is converted from its text before it is stored: enum constants are. */
    public boolean needsConversion() {
        return getType().isEnum();
    }
}
