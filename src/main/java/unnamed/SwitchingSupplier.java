/*
 * A provider whose constructor overload sets a kind byte. Kind 0 builds a ClientComponent from the
 * context, config, init params and a shared background executor; kind 1 builds through a
 * ComponentFactory. Both constructors take the same three types in a different order, so the
 * argument order alone selects the kind.
 */
package unnamed;

import android.content.Context;

public final class SwitchingSupplier implements Provider3 {
	public final AppModule contextProvider;
	public final AppModule dependencyProvider;
	public final Supplier2 provider;
	public final byte kind;

	public SwitchingSupplier(AppModule contextProvider, Supplier2 provider, AppModule dependencyProvider) {
		this.kind = 0;
		this.contextProvider = contextProvider;
		this.provider = provider;
		this.dependencyProvider = dependencyProvider;
	}

	public SwitchingSupplier(AppModule contextProvider, AppModule dependencyProvider, Supplier2 provider) {
		this.kind = 1;
		this.contextProvider = contextProvider;
		this.dependencyProvider = dependencyProvider;
		this.provider = provider;
	}

	@Override
	public final Object get() {
		byte k = this.kind;
		Supplier2 provider = this.provider;
		AppModule dependencyProvider = this.dependencyProvider;
		AppModule contextProvider = this.contextProvider;

		switch (k) {
			case 0: {
				Context ctx = contextProvider.getContext();
				ClientConfig config = (ClientConfig) provider.get();
				InitParams params = dependencyProvider.getInitParams();
				BackgroundExecutor executor = ExecutorHolder.instance;
				// The executor is read from a static holder and checked for null before the
				// component is built.
				ProviderChecks.checkNotNull(executor);
				return new ClientComponent(ctx, config, params, executor);
			}

			default: {
				Context ctx = contextProvider.getContext();
				InitParams params = dependencyProvider.getInitParams();
				ClientConfig config = (ClientConfig) provider.get();
				// The factory takes the params before the config, the reverse of the
				// ClientComponent constructor.
				return new ComponentFactory((byte) 0xF).create(ctx, params, config);
			}
		}
	}
}
