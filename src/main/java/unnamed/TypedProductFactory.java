/*
 * Creates one of three product kinds chosen by the type byte. Each is named by the label and
 * configured with the owner's connect and read timeouts. The owner is passed to the product only
 * when ownerEnabled is true, but its settings are read in every case, so the owner must never be
 * null.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class TypedProductFactory implements ProductFactory {
    public final ProductOwner owner;
    public final String label;
    public final boolean ownerEnabled;
    public final byte type;

    public TypedProductFactory(ProductOwner ownerRef, String name, boolean active, byte kind) {
        this.type = kind;
        this.owner = ownerRef;
        this.label = name;
        this.ownerEnabled = active;
    }

    @Override
    public final Product createProduct() {
        boolean doLink = this.ownerEnabled;
        ProductOwner target = this.owner;
        switch (type) {
            // Type 0 also takes the owner's minimum and maximum intervals, and receives the owner,
            // or null, through its constructor.
            case 0 -> {
                ProductOwner ownerOrNull = doLink ? target : null;
                OwnerSettings properties = target.settings;
                int props = properties.connectTimeoutMs;
                int createProps = properties.readTimeoutMs;
                PlainProduct result = new PlainProduct(this.label, ownerOrNull, props, createProps, properties.minIntervalMs, properties.maxIntervalMs);
                return result;
            }
            case 1 -> {
                // Type 1 receives no owner at construction; the owner is attached afterwards and
                // only when linking is enabled. It also gets its own TransformOptions and a fixed
                // true flag.
                TransformOptions transformationOptions = new TransformOptions((byte) 1);
                ProductOwner targetOrNull = doLink ? target : null;
                OwnerSettings meta = target.settings;
                int cfg = meta.connectTimeoutMs;
                int createCfg = meta.readTimeoutMs;
                BaseProduct something = new LinkedProduct(this.label, cfg, createCfg, true, transformationOptions);
                if (targetOrNull != null) {
                    something.attach(targetOrNull);
                }
                return something;
            }
            default -> {
                ProductOwner ownerOrNull = doLink ? target : null;
                OwnerSettings properties = target.settings;
                int props = properties.connectTimeoutMs;
                int createProps = properties.readTimeoutMs;
                // Any type other than 0 or 1 uses this branch, which passes the owner's buffer
                // size as the extra argument.
                int additionalArg = properties.bufferSize;
                TrackedProduct result = new TrackedProduct(this.label, ownerOrNull, props, createProps, additionalArg);
                // The owner records the product only through a weak reference, so its
                // openedProducts list does not keep the product alive and may later hold cleared
                // entries.
                WeakReference<TrackedProduct> refResult = new WeakReference<>(result);
                target.openedProducts.add(refResult);
                return result;
            }
        }
    }
}
