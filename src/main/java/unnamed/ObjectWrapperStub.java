/*
 * Wraps any value as an ObjectWrapper binder stub and gets it back again. unwrap returns the value
 * directly for a local stub. For anything else it reflects over the binder's class, expects
 * exactly one non-synthetic declared field, and reads that field.
 */
package unnamed;

import android.os.IBinder;

import java.lang.reflect.Field;

public final class ObjectWrapperStub<T> extends ObjectWrapper.Stub {
    public final T value;

    public ObjectWrapperStub(T value) {
        this.value = value;
    }

    public static <T> ObjectWrapper wrap(T t) {
        return new ObjectWrapperStub<>(t);
    }

    public static <T> T unwrap(ObjectWrapper objectWrapper) {
        if (objectWrapper instanceof ObjectWrapperStub) {
            return (T) ((ObjectWrapperStub) objectWrapper).value;
        }
        IBinder binder = objectWrapper.asBinder();
        Field[] declaredFields = binder.getClass().getDeclaredFields();
        Field field = null;
        int i = 0;
        for (Field candidate : declaredFields) {
            if (!candidate.isSynthetic()) {
                field = candidate;
                i++;
            }
        }
        // The error message reports the count of all declared fields, synthetic ones included,
        // rather than the non-synthetic count checked here.
        if (i != 1) {
            i = declaredFields.length;
            throw new IllegalArgumentException(new StringBuilder(64).append("Unexpected number of IObjectWrapper declared fields: ").append(i).toString());
        } else if (!field.isAccessible()) {
            field.setAccessible(true);
            try {
                return (T) field.get(binder);
            } catch (NullPointerException e) {
                throw new IllegalArgumentException("Binder object is null.", e);
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Could not access the field in remoteBinder.", e);
            }
        } else {
            throw new IllegalArgumentException("IObjectWrapper declared field not private!");
        }
    }
}
