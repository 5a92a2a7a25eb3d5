/*
 * Wraps a handler in a dynamic proxy so that calls made through an interface reach it.
 */
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** Turns an object from across the WebView boundary into an interface of this side. */
public final class BoundaryConverter {
    /** A proxy of type whose calls go to handler; null for null. */
    public static Object cast(Class type, Object handler) {
        if (handler == null) {
            return null;
        }
        // Proxy requires type to be an interface, and handler must implement InvocationHandler or
        // the cast throws.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (InvocationHandler) handler);
    }
}
