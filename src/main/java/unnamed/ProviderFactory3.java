/*
 * Builds one new object on each zzb call, chooses the recipe by id and takes its input from
 * source.zzb() every time. Depending on the case, it wraps the input in a typed object, creates a
 * single-thread scheduler, pairs a scheduler with the mt7.a executor, or derives File paths from a
 * supplied directory. Ids outside 0 to 22, including negatives since id is a byte, fall to the
 * default case.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class ProviderFactory3 implements y7a {
  /**
   * Set at construction; selects the case that zzb runs.
   */
  public final byte id;
  public final x7a source;

  public ProviderFactory3(x7a source, byte id) {
    this.id = id;
    this.source = source;
  }

  @Override
  public final Object zzb() {
    switch (id) {
      case 0:
        {
          x7a source = this.source;
          // Every case casts the result of source.zzb(), so the source must supply the type that
          // case expects or a ClassCastException follows.
          String tag = (String) source.zzb();
          return new ro8(tag, (byte) 6);
        }
      case 1:
        {
          x7a source = this.source;
          lw8 resources = (lw8) source.zzb();
          return new qt8(resources);
        }
      case 2:
        {
          x7a source = this.source;
          lw8 resource = (lw8) source.zzb();
          return new zu8(resource);
        }
      case 3:
        {
          x7a source = this.source;
          x57 resource = (x57) source.zzb();
          return new aw8(resource);
        }
      case 4:
        {
          x7a source = this.source;
          kw8 resources = (kw8) source.zzb();
          // Pairs the input with the shared mt7.h value.
          return new y78(resources, mt7.h);
        }
      case 5:
        {
          x7a source = this.source;
          ThreadFactory threadFactory = (ThreadFactory) source.zzb();
          // Uses one scheduler thread made by the supplied factory. The unconfigurable wrapper
          // stops callers from casting back to the pool and changing its settings.
          ScheduledExecutorService service = Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, threadFactory));
          qz9.f(service);
          return service;
        }
      case 6:
        {
          x7a source = this.source;
          ScheduledExecutorService service = (ScheduledExecutorService) source.zzb();
          lt7 executor = mt7.a;
          // qz9.f is applied to the executor before it is paired with the scheduler taken from
          // source.
          qz9.f(executor);
          return new lx8(service, executor);
        }
      case 7:
        {
          x7a source = this.source;
          jy8 resource = (jy8) source.zzb();
          // Cases 7 and 8 build the same hy8 from the same kind of input.
          return new hy8(resource);
        }
      case 8:
        {
          x7a source = this.source;
          jy8 resource = (jy8) source.zzb();
          return new hy8(resource);
        }
      case 9:
        {
          x7a source = this.source;
          ek8 helper = (ek8) source.zzb();
          return new kz8(helper);
        }
      case 10:
        {
          x7a source = this.source;
          hc9 defaultScheduleImpl = (hc9) source.zzb();
          return new e89(defaultScheduleImpl);
        }
      case 11:
        {
          x7a source = this.source;
          // Cases 11 to 21 each nest File objects under the supplied directory. Those with named
          // leaves end in pcam.jar.d, pcopt, pcam.jar.tmp or pcam.jar.
          File fileDir = (File) source.zzb();
          File pcamDir = new File(fileDir, "");
          return new File(pcamDir, "");
        }
      case 12:
        {
          x7a source = this.source;
          File fileDir = (File) source.zzb();
          File pcamDir = new File(fileDir, "");
          return new File(pcamDir, "");
        }
      case 13:
        {
          x7a source = this.source;
          File fileDir = (File) source.zzb();
          File pcamDir = new File(fileDir, "");
          return new File(pcamDir, "pcam.jar.d");
        }
      case 14:
        {
          x7a source = this.source;
          File fileDir = (File) source.zzb();
          File pcamDir = new File(fileDir, "");
          return new File(pcamDir, "");
        }
      case 15:
        {
          x7a source = this.source;
          File fileDir = (File) source.zzb();
          File pcamDir = new File(fileDir, "");
          File pcamOptDir = new File(pcamDir, "");
          return new File(pcamOptDir, "pcopt");
        }
      case 16:
        {
          x7a source = this.source;
          File fileDir = (File) source.zzb();
          File pcamDir = new File(fileDir, "");
          return new File(pcamDir, "");
        }
      case 17:
        {
          x7a source = this.source;
          File fileDir = (File) source.zzb();
          File pcamDir = new File(fileDir, "");
          return new File(pcamDir, "pcam.jar.tmp");
        }
      case 18:
        {
          x7a source = this.source;
          File fileDir = (File) source.zzb();
          File pcamDir = new File(fileDir, "");
          File pcamJarDir = new File(pcamDir, "");
          return new File(pcamJarDir, "pcam.jar");
        }
      case 19:
        {
          x7a source = this.source;
          File fileDir = (File) source.zzb();
          File pcamDir = new File(fileDir, "");
          return new File(pcamDir, "");
        }
      case 20:
        {
          x7a source = this.source;
          File fileDir = (File) source.zzb();
          File pcamDir = new File(fileDir, "");
          return new File(pcamDir, "");
        }
      case 21:
        {
          x7a source = this.source;
          File fileDir = (File) source.zzb();
          File pcamDir = new File(fileDir, "");
          return new File(pcamDir, "pcam.jar");
        }
      case 22:
        {
          x7a source = this.source;
          n59 dependency = (n59) source.zzb();
          return new zb9();
        }
      default:
        {
          x7a source = this.source;
          wf8 setting = (wf8) source.zzb();
          // Wraps a wf8 setting in ixa for any id not listed above.
          return new ixa(setting);
        }
    }
  }
}
