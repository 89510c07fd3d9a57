// Stand-in for the shrinker's merged audio processor interface bs (not in the first commit), with what
// unnamed/ByteBufferChain calls on each stage of its chain: flush, isActive, b queues input, a gives the output
// buffer, d queues the end of the stream, e tells whether the stage has ended; a is the empty buffer.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface bs {
    ByteBuffer a = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    void flush();

    boolean isActive();

    void b(ByteBuffer input);

    ByteBuffer a();

    void d();

    boolean e();
}
