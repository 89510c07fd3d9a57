// Stand-in type for a URL library that the merged class unnamed/UrlHandlerLineParser names (not in the first commit):
// only the members it uses.
package unnamed;

public final class UrlHandlers {
    public static boolean debug;
}
