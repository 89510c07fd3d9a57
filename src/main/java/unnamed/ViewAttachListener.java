package unnamed;

public interface ViewAttachListener {
    void attachView(ViewHandle handle);
}
