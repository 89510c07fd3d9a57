/*
 * Links a list of streaming stages so that each stage's output buffer feeds the next stage's
 * input. refreshBuffers must run first: it flushes every source, keeps only the active stages, and
 * stores each one's output buffer into buffers at the same index. drain then pushes caller data
 * into stage 0 and repeats passes until nothing moves. isComplete checks the last stage once
 * finished is set.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ByteBufferChain {
  public final w74 sources;
  /**
   * Same order and size as buffers, so index i pairs a stage with its current output buffer.
   */
  public final ArrayList<bs> activeStreams;
  public ByteBuffer[] buffers;
  public boolean finished;

  public ByteBufferChain(w74 sources) {
    this.sources = sources;
    this.activeStreams = new ArrayList<>();
    this.buffers = new ByteBuffer[0];
    as unsetFormat = as.e;
    this.finished = false;
  }

  public void refreshBuffers() {
    this.activeStreams.clear();
    this.finished = false;
    // sources.d is the number of entries read from sources.
    for (int i = 0; i < sources.d; i++) {
      bs cipher = (bs) sources.get(i);
      cipher.flush();
      if (cipher.isActive()) {
        activeStreams.add(cipher);
      }
    }
    this.buffers = new ByteBuffer[activeStreams.size()];
    for (int i = 0; i <= lastIndex(); i++) {
      this.buffers[i] = activeStreams.get(i).a();
    }
  }

  /**
   * Yields -1 when no stage is active, so the loops over 0..lastIndex() then run zero times.
   */
  public int lastIndex() {
    return buffers.length - 1;
  }

  /**
   * True only when finished is set, the last stage reports e(), and that stage's output holds no
   * bytes.
   */
  public boolean isComplete() {
    return finished
        && activeStreams.get(lastIndex()).e()
        && buffers[lastIndex()].remaining() <= 0;
  }

  public boolean hasActive() {
    return !activeStreams.isEmpty();
  }

  public void drain(ByteBuffer data) {
    // Keeps passing data through the chain until no stage consumes or produces anything.
    for (boolean allBuffersDrained = true; allBuffersDrained; ) {
      allBuffersDrained = false;
      for (int i = 0; i <= lastIndex(); i++) {
        // A stage is fed only after its previous output has been fully taken, so unread bytes are
        // never replaced.
        if (buffers[i].remaining() <= 0) {
          bs cipher = activeStreams.get(i);
          // A stage whose e() is true takes no more input. When its output is empty and a later
          // stage exists, that later stage is told through d().
          if (cipher.e()) {
            if (buffers[i].remaining() <= 0 && i < lastIndex()) {
              activeStreams.get(i + 1).d();
            }
            continue;
          }
          ByteBuffer drainBuffer;
          // Stage 0 reads caller data while any remains and reads bs.a otherwise; later stages
          // read the previous stage's output.
          if (i > 0) {
            drainBuffer = buffers[i - 1];
          } else if (data.remaining() > 0) {
            drainBuffer = data;
          } else {
            drainBuffer = bs.a;
          }
          long elapsedTime = drainBuffer.remaining();
          cipher.b(drainBuffer);
          buffers[i] = cipher.a();
          // Progress means input was consumed or output was produced. For example, 10 bytes before
          // b() and 4 after count as 6 consumed, which forces another pass.
          allBuffersDrained = allBuffersDrained || elapsedTime - drainBuffer.remaining() > 0;
          allBuffersDrained = allBuffersDrained || buffers[i].remaining() > 0;
        }
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ByteBufferChain)) {
      return false;
    }
    ByteBufferChain that = (ByteBufferChain) o;
    w74 other = that.sources;
    // Equal when both sources hold the same count of entries and the very same objects, by
    // reference, at each index.
    if (this.sources.d != other.d) {
      return false;
    }
    for (int i = 0; i < this.sources.d; i++) {
      if (this.sources.get(i) != other.get(i)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    return sources.hashCode();
  }
}
