/*
 * Encodes an fs0 value, viewed as cv, into an ik3 context as two named fields: its a under
 * filename and its b under contents.
 */
package unnamed;

import java.io.IOException;

public final class FileContentsEncoder implements hk3 {

  public static final FileContentsEncoder INSTANCE = new FileContentsEncoder();
  public static final dn1 FILENAME_KEY = dn1.c("filename");
  public static final dn1 CONTENTS_KEY = dn1.c("contents");

  @Override
  public final void a(Object obj, Object context) throws IOException {
    fs0 file = (fs0) obj;
    ik3 encoderContext = (ik3) context;
    encoderContext.a(FILENAME_KEY, ((cv) file).a);
    encoderContext.a(CONTENTS_KEY, ((cv) file).b);
  }
}
