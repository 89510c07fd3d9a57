/*
 * Gives a two-argument Block a fixed set of UI inputs. invoke casts its first argument to Scope,
 * takes a marker from Tags.update, and passes the marker, owner, scope and every stored
 * collaborator to ActionDispatch.render. It then returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ActionRunner implements Block {
    public final Action first;
    public final Hook second;
    public final boolean flag;
    public final Tracker third;
    public final Reporter fourth;
    public final Host owner;

    @Override
    public final Object invoke(Object param1, Object param2) {
        var scope = (Scope) param1;
        var number = (Integer) param2;
        var marker = Tags.update(0x180001);
        ActionDispatch.render(marker, owner, scope, first, third, second, fourth, flag);
        return UnitValue.INSTANCE;
    }

    /**
     * Field names do not follow parameter names: the Tracker goes into third, the Hook into second
     * and the Reporter into fourth. The leading int is not stored.
     */
    public ActionRunner(int i, Host owner, Action first, Tracker fourth, Hook third, Reporter fifth, boolean flag) {
        this.first = first;
        this.second = third;
        this.flag = flag;
        this.third = fourth;
        this.fourth = fifth;
        this.owner = owner;
    }
}
