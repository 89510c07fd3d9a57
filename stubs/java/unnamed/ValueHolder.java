// Stand-in for the shrinker's merged holder ValueHolder that unnamed/ProviderHolder and unnamed/ReceiverFunction
// use (not in the first commit): it holds the value it is made with, read as the field or through getValue.
package unnamed;

public class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }
}
