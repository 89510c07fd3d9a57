// Stand-in for the shrinker's merged ad event module EventSpec (not in the first commit), with what
// unnamed/LazySpecSupplier reads from it: the response, the request and the name it holds, and create, which makes
// the value that its kind 2 provides (each module says what).
package unnamed;

public abstract class EventSpec {
    public Object response;
    public Object request;
    public String name;

    public abstract Object create();
}
