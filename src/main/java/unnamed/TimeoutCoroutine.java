/*
 * Coroutine that, when run, hands u a TimeoutCancellationException whose message gives the timeout
 * and, if present, the coroutine name; U appends the timeout to the base description.
 */
package unnamed;

import kotlinx.coroutines.TimeoutCancellationException;

public final class TimeoutCoroutine extends vh4 implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, zp0 continuation) {
        super(continuation, continuation.getContext());
        this.timeMillis = timeMillis;
    }

    @Override
    public final String U() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.U());
        sb.append("(timeMillis=");
        return new StringBuilder(sb).append(this.timeMillis).append(')').toString();
    }

    @Override
    public final void run() {
        rq0 context = this.d;
        i5b.b(context);
        xq0 nameElement = (xq0) context.get(xq0.b);
        String name = nameElement != null ? nameElement.a : null;
        // Example: timeMillis 500 and name load give Coroutine "load" timed out waiting for 500;
        // without a name element, the message stays Timed out waiting for 500.
        String message = "Timed out waiting for " + this.timeMillis + "";
        if (name != null) {
            StringBuilder builder = ExceptionFactory.builderOf("Coroutine \"", name, "\" ");
            if (message.length() > 0) {
                message = Character.toLowerCase(message.charAt(0)) + message.substring(1);
            }
            message = builder.append(message).toString();
        }
        u(new TimeoutCancellationException(message, this));
    }
}
