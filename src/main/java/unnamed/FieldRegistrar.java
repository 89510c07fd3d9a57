package unnamed;

public final class FieldRegistrar implements hk3 {
   public static final FieldRegistrar INSTANCE;

   @Override
   public final void a(Object value, Object context) {
      throw ExceptionFactory.create(value);
   }

   static {
      FieldRegistrar instance = new FieldRegistrar();
      INSTANCE = instance;
      l15.v(l15.p(ps8.class, new oq8(1, es8.DEFAULT)));
      l15.v(l15.p(ps8.class, new oq8(2, es8.DEFAULT)));
      l15.v(l15.p(ps8.class, new oq8(3, es8.DEFAULT)));
   }
}
