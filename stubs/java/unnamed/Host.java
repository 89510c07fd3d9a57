// Stand-in type that the merged class unnamed/ProviderFactory names (not in the first commit): the host whose
// instance ProviderFactory's last kind hands out.
package unnamed;

public class Host {
    public Object instance;
}
