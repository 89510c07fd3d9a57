// Stand-in for the shrinker's merged script value type (not in the first commit) that unnamed/UndefinedValue
// implements: a value's default, its boolean, number and type name, its keys and a call of its function by
// name. UNDEFINED is the undefined value, the default that UndefinedValue gives back.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface ScriptValue {
    ScriptValue UNDEFINED = new UndefinedValue();

    ScriptValue getDefaultValue();

    Boolean toBoolean();

    Double toNumber();

    String getTypeName();

    Iterator keyIterator();

    ScriptValue callFunction(String name, ScriptContext context, ArrayList parameters);
}
