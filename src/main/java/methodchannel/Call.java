/*
 * Immutable method call from the other side: the method name plus arguments of any type.
 */
package methodchannel;

/** A method call from Dart: the method's name and its arguments. */
public final class Call {
    public final String method;
    public final Object arguments;

    public Call(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
