/*
 * Declares the codec operations built on MediaCodec types: queueing plain and secure input
 * buffers, dequeuing input and output buffer indices, and reading the output format and buffers.
 * It also covers releasing output with or without rendering, and setting the surface, parameters,
 * callback and scaling.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface MediaCodecApi {
   /**
    * Returns false unless an implementation overrides it.
    */
   default boolean accepts(n33 candidate) {
      return false;
   }

   void queueSecureInputBuffer(int index, ut0 cryptoInfo, long timeUs, int flags);

   void setParameters(Bundle params);

   void queueInputBuffer(int index, int size, long timeUs, int flags);

   void flush();

   MediaFormat getOutputFormat();

   void setCallback(w33 listener, Handler handler);

   void releaseOutputBuffer(int index);

   ByteBuffer getInputBuffer(int index);

   void setOutputSurface(Surface surface);

   void release();

   void setVideoScalingMode(int index, long timestamp);

   int dequeueInputBufferIndex();

   int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

   void releaseOutputBufferWithRender(int index, boolean render);

   ByteBuffer getOutputBuffer(int index);
}
