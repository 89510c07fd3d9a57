// Stand-in for the shrinker's Kotlin class reference k74 (not in the first commit), with the members that
// jp/obnotia/sscore/adrequest/SSCoreAdRequest.toString uses: a (the reference of a class) and c (its simple name).
package unnamed;

public final class k74 {
    public final Class<?> type;

    private k74(Class<?> type) {
        this.type = type;
    }

    public static k74 a(Class<?> type) {
        return new k74(type);
    }

    public String c() {
        return this.type.getSimpleName();
    }
}
