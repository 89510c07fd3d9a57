/*
 * A single shared Registry whose encode always fails by throwing the error that Errors.unexpected
 * builds from the first argument. Its class initializer runs once, when the class is first
 * initialized (for example on first access to INSTANCE), and registers fifteen components for
 * Codecs_resources, one per FieldSpec index 1 through 15, all with default visibility.
 */
package unnamed;

public final class EncoderRegistry implements Registry
{
	public static final EncoderRegistry INSTANCE=new EncoderRegistry();

	@Override
	public final void encode(Object object0,Object object1)
	{
		// No object is accepted here, so every call ends in this throw and the second argument is
		// ignored.
		throw Errors.unexpected(object0);
	}

	static
	{
		// These registrations are a side effect of class initialization, so they exist only once
		// something has touched this class.
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(1,Visibility.DEFAULT)));
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(2,Visibility.DEFAULT)));
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(3,Visibility.DEFAULT)));
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(4,Visibility.DEFAULT)));
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(5,Visibility.DEFAULT)));
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(6,Visibility.DEFAULT)));
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(7,Visibility.DEFAULT)));
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(8,Visibility.DEFAULT)));
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(9,Visibility.DEFAULT)));
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(10,Visibility.DEFAULT)));
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(11,Visibility.DEFAULT)));
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(12,Visibility.DEFAULT)));
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(13,Visibility.DEFAULT)));
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(14,Visibility.DEFAULT)));
		Registrar.register(Registrar.component(Codecs_resources.class,new FieldSpec(15,Visibility.DEFAULT)));
	}
}
