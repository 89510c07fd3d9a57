/*
 * A stateless singleton whose handleError always throws the exception that ExceptionFactory builds
 * from the component. Loading the class builds three FieldTag properties, numbered 1 to 3, each
 * with the default integer encoding.
 */
package unnamed;

public final class ErrorThrowingHandler implements Registry {

    public static final ErrorThrowingHandler INSTANCE = new ErrorThrowingHandler();

    @Override
    public final void handleError(Object component, Object handler) {
        throw ExceptionFactory.newException(component);
    }

    static {
        Registrar.build(Registrar.withProperty(FieldTag.class, new FieldTagImpl(1, IntegerEncoding.DEFAULT)));
        Registrar.build(Registrar.withProperty(FieldTag.class, new FieldTagImpl(2, IntegerEncoding.DEFAULT)));
        Registrar.build(Registrar.withProperty(FieldTag.class, new FieldTagImpl(3, IntegerEncoding.DEFAULT)));
    }
}
