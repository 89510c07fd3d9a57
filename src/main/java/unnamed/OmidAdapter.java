/*
 * Bundles many unrelated small behaviours behind one class whose instances differ only by a kind
 * byte, with shared instances kept in static fields. It builds and runs omidBridge calls on a
 * WebView, switching to the view's handler thread when needed. It also measures an activity's
 * usable screen, packs a scale factor into a long, registers a long list of class-to-encoder
 * pairs, and adapts byte arrays into copies, input streams and casts. Most methods ignore kind;
 * only toString reads it.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

public final class OmidAdapter implements b40, ei0, su4, ju4, ke5, z7, e60, v60, sp0, u91, ya4, nm1 {
    /**
     * Set once at construction; within this class only toString reads it, and the Set constructor
     * leaves it at 0.
     */
    public final byte kind;
    public static final OmidAdapter KIND_1 = new OmidAdapter((byte) 1);
    public static final OmidAdapter KIND_2 = new OmidAdapter((byte) 2);
    public static final OmidAdapter KIND_3 = new OmidAdapter((byte) 3);
    public static final OmidAdapter KIND_4 = new OmidAdapter((byte) 4);
    /**
     * Shares kind 4 with KIND_4 but is a separate object, so the two differ by reference while
     * toString and every kind-independent method treat them alike.
     */
    public static final OmidAdapter KIND_4_ALT = new OmidAdapter((byte) 4);
    public static final OmidAdapter KIND_5 = new OmidAdapter((byte) 5);
    public static final jq3 EXPANDED = new jq3("Expanded");
    public static final jq3 HIDDEN = new jq3("Hidden");
    public static final OmidAdapter KIND_7 = new OmidAdapter((byte) 7);
    public static final OmidAdapter KIND_8 = new OmidAdapter((byte) 8);
    public static final OmidAdapter KIND_9 = new OmidAdapter((byte) 9);
    public static final OmidAdapter KIND_10 = new OmidAdapter((byte) 10);
    public static final OmidAdapter KIND_11 = new OmidAdapter((byte) 11);
    public static final OmidAdapter KIND_12 = new OmidAdapter((byte) 12);
    public static final OmidAdapter KIND_13 = new OmidAdapter((byte) 13);
    public static final OmidAdapter KIND_14 = new OmidAdapter((byte) 14);
    public static final OmidAdapter KIND_15 = new OmidAdapter((byte) 15);

    public OmidAdapter(byte kind) {
        this.kind = kind;
    }

    public OmidAdapter(Set set) {
        // Only an empty set is accepted: if the iterator has any element, the exception built by
        // ExceptionFactory.forIterator is thrown and no instance is returned.
        this.kind = (byte) 0;
        Iterator it = set.iterator();
        if (it.hasNext()) {
            throw ExceptionFactory.forIterator(it);
        }
    }

    @Override
    public final void l() {
    }

    @Override
    public final void n(n20 pool, Bitmap bitmap) {
    }

    @Override
    public final boolean t(Object first, Object second) {
        return kg2.a(first, second);
    }

    @Override
    public final byte[] d(int offset, int length, byte[] bytes) {
        // Copies length bytes starting at offset into a new array; for example, offset 2 and
        // length 3 copy bytes[2] through bytes[4]. A negative length, or a range that runs past
        // the end of bytes, throws before anything is returned.
        byte[] copy = new byte[length];
        System.arraycopy(bytes, offset, copy, 0, length);
        return copy;
    }

    /**
     * Pairs each data class with the a field of its counterpart type through config.d, one call
     * per pair, so supporting another type means adding one such line.
     */
    public final void registerEncoders(wf1 config) {
        config.d(p9a.class, tl8.a);
        config.d(mia.class, qd9.a);
        config.d(u9a.class, fm8.a);
        config.d(paa.class, cn8.a);
        config.d(haa.class, rm8.a);
        config.d(maa.class, on8.a);
        config.d(s7a.class, pa8.a);
        config.d(vx9.class, y98.a);
        config.d(z6a.class, ui8.a);
        config.d(lha.class, x99.a);
        config.d(mx9.class, o98.a);
        config.d(nw9.class, a98.a);
        config.d(xba.class, fs8.a);
        config.d(ela.class, dg8.a);
        config.d(a5a.class, ph8.a);
        config.d(g3a.class, pf8.a);
        config.d(bca.class, qs8.a);
        config.d(cha.class, n89.a);
        config.d(eha.class, a99.a);
        config.d(zga.class, c89.a);
        config.d(eba.class, iq8.a);
        config.d(zka.class, w18.a);
        config.d(kba.class, pq8.a);
        config.d(gda.class, yv8.a);
        config.d(tda.class, hx8.a);
        config.d(oda.class, ax8.a);
        config.d(kda.class, jw8.a);
        config.d(qfa.class, e29.a);
        config.d(vfa.class, o29.a);
        config.d(dga.class, d49.a);
        config.d(yfa.class, t39.a);
        config.d(t34.class, wp8.a);
        config.d(gga.class, m49.a);
        config.d(jga.class, b59.a);
        config.d(oga.class, t59.a);
        config.d(rga.class, c69.a);
        config.d(wga.class, v69.a);
        config.d(tga.class, p79.a);
        config.d(nfa.class, a09.a);
        config.d(a9a.class, ok8.a);
        config.d(efa.class, d19.a);
        config.d(afa.class, o09.a);
        config.d(jfa.class, s19.a);
        config.d(iha.class, h99.a);
        config.d(cja.class, yh9.a);
        config.d(jo9.class, n48.a);
        config.d(ln9.class, w38.a);
        config.d(wm9.class, l38.a);
        config.d(vn9.class, c48.a);
        config.d(mp9.class, l58.a);
        config.d(yo9.class, z48.a);
        config.d(dq9.class, w58.a);
        config.d(vq9.class, i68.a);
        config.d(nr9.class, m68.a);
        config.d(cs9.class, x68.a);
        config.d(ps9.class, j78.a);
        config.d(vh7.class, wz7.a);
        config.d(yi7.class, b18.a);
        config.d(pi7.class, r08.a);
        config.d(v8a.class, vj8.a);
        config.d(uy9.class, fb8.a);
        config.d(ly6.class, ik7.a);
        config.d(ay6.class, uk7.a);
        config.d(v1a.class, ee8.a);
        config.d(qz6.class, ml7.a);
        config.d(az6.class, dm7.a);
        config.d(n37.class, mq7.a);
        config.d(w27.class, er7.a);
        config.d(t07.class, um7.a);
        config.d(e07.class, in7.a);
        config.d(p87.class, gu7.a);
        config.d(t77.class, tu7.a);
        config.d(cd7.class, kw7.a);
        config.d(ma7.class, xw7.a);
        config.d(mh7.class, ez7.a);
        config.d(tg7.class, qz7.a);
        config.d(ie7.class, ox7.a);
        config.d(qd7.class, xx7.a);
        config.d(dg7.class, ky7.a);
        config.d(if7.class, uy7.a);
        config.d(lka.class, fb9.a);
        config.d(hja.class, rb8.a);
        config.d(yja.class, lp8.a);
        config.d(tja.class, wo8.a);
        config.d(kja.class, mg8.a);
        config.d(gka.class, xa9.a);
        config.d(cka.class, ja9.a);
        config.d(nka.class, ob9.a);
        config.d(pja.class, fj8.a);
        config.d(vka.class, qj9.a);
        config.d(ska.class, kk9.a);
        config.d(qka.class, ni9.a);
        config.d(oha.class, dc9.a);
        config.d(r8a.class, kj8.a);
        config.d(e9a.class, el8.a);
        config.d(hm9.class, k28.a);
        config.d(r5a.class, ei8.a);
        config.d(x8a.class, ck8.a);
        config.d(m2a.class, ne8.a);
        config.d(c0a.class, sc8.a);
        config.d(p0a.class, fd8.a);
        config.d(qz9.class, fc8.a);
        config.d(i1a.class, qd8.a);
        config.d(xaa.class, ho8.a);
        config.d(taa.class, bo8.a);
        config.d(ex6.class, rj7.a);
        config.d(uia.class, rf9.a);
        config.d(zia.class, ug9.a);
        config.d(dp2.class, jg9.a);
        config.d(mj3.class, m18.a);
        config.d(mv9.class, t88.a);
        config.d(ou9.class, e88.a);
        config.d(kt9.class, q78.a);
        config.d(nba.class, ir8.a);
        config.d(vba.class, wr8.a);
        config.d(rba.class, or8.a);
        config.d(d27.class, ap7.a);
        config.d(n17.class, rp7.a);
        config.d(gca.class, zs8.a);
        config.d(qca.class, au8.a);
        config.d(jca.class, jt8.a);
        config.d(nca.class, ot8.a);
        config.d(u57.class, xr7.a);
        config.d(e57.class, ns7.a);
        config.d(gm4.class, cd9.a);
        config.d(sha.class, uc9.a);
        config.d(pia.class, ge9.a);
        config.d(eo4.class, bf9.a);
        config.d(yda.class, qx8.a);
        config.d(yea.class, nz8.a);
        config.d(cea.class, fy8.a);
        config.d(uea.class, xy8.a);
        config.d(w97.class, kv7.a);
        config.d(h97.class, yv7.a);
        config.d(j6a.class, ji8.a);
        config.d(x3a.class, ch8.a);
        config.d(tca.class, pu8.a);
        config.d(cda.class, hv8.a);
        config.d(yca.class, xu8.a);
        config.d(d77.class, ht7.a);
        config.d(j67.class, ut7.a);
    }

    @Override
    public final Object k(gr9 container) {
        // Looks the executor up under a key built from sy.class and Executor.class; the getClass
        // call throws NullPointerException at this point if the lookup returns null.
        Object executor = container.f(new c34(sy.class, Executor.class));
        executor.getClass();
        return r7b.b((Executor) executor);
    }

    public static void evaluateScript(WebView webView, String script) {
        // TextUtils.isEmpty is true for both null and an empty string, so either one leaves the
        // view untouched.
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        try {
            webView.evaluateJavascript(script, null);
        } catch (IllegalStateException e) {
            // When evaluateJavascript throws IllegalStateException, the script is run instead by
            // loading it as a javascript: URL, with no callback for a result.
            webView.loadUrl("javascript: ".concat(String.valueOf(script)));
        }
    }

    public final void callBridge(WebView webView, String method, Object... args) {
        if (webView == null) {
            return;
        }
        // Example: method publishEvent with args "start", 3 and null yields
        // if(window.omidBridge!==undefined){omidBridge.publishEvent("start",3,null)}, so nothing
        // runs on pages where omidBridge is undefined.
        StringBuilder sb = new StringBuilder(128);
        sb.append("if(window.omidBridge!==undefined){omidBridge.");
        sb.append(method);
        sb.append("(");
        if (args.length > 0) {
            for (Object arg : args) {
                // Null becomes the literal null, other strings are placed verbatim between double
                // quotes, and any other object is appended through toString, so numbers and
                // booleans appear bare.
                if (arg == null) {
                    sb.append("null");
                } else if (arg instanceof String) {
                    String text = arg.toString();
                    // JSON objects are passed through without quotes
                    if (text.startsWith("{")) {
                        sb.append(text);
                    } else {
                        sb.append('\"');
                        sb.append(text);
                        sb.append('\"');
                    }
                } else {
                    sb.append(arg);
                }
                sb.append(",");
            }
            // Drops the comma left after the last argument; with no arguments this step is skipped
            // and the call reads method().
            sb.setLength(sb.length() - 1);
        }
        sb.append(")}");
        String script = sb.toString();
        // The script has to run on the WebView's own thread.
        Handler handler = webView.getHandler();
        // A view with no handler, such as one not attached to a window, has the script run on the
        // calling thread, and so does a caller already on the handler's looper; otherwise a q66
        // carrying this, the view and the script is posted.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new q66(this, webView, script, (byte) 0));
        } else {
            evaluateScript(webView, script);
        }
    }

    @Override
    public final ja4 h(ja4 resource, ro3 options) {
        // Reaches through the drawable's nested fields to its byte buffer and takes a read-only
        // view, which shares the bytes but keeps its own position and limit, so reading it leaves
        // the source buffer's position unchanged.
        z02 drawable = (z02) resource.get();
        ByteBuffer buffer = ((f12) drawable.a.b).a_3.d.asReadOnlyBuffer();
        return new c70(n60.d(buffer));
    }

    @Override
    public final Object apply(Object obj) {
        // Only casts: any non-array input throws ClassCastException, and null passes through as
        // null.
        return (byte[]) obj;
    }

    @Override
    public final Rect e(Activity activity) {
        Rect rect = new Rect();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        defaultDisplay.getRectSize(rect);
        if (activity.isInMultiWindowMode()) {
            return rect;
        }
        // Adds the navigation bar back when the reported size leaves it out.
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        Resources resources = activity.getResources();
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // A missing dimen gives identifier 0 and a bar height of 0, so neither adjustment below
        // can change the rect.
        int dimensionPixelSize = identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
        int bottom = rect.bottom;
        // Example: rect bottom 1794, bar height 126 and real height 1920 give a bottom of 1920;
        // otherwise the same test on the right edge covers a bar at the side, and if neither sum
        // matches, the rect is returned unchanged.
        if (bottom + dimensionPixelSize == point.y) {
            rect.bottom = bottom + dimensionPixelSize;
        } else {
            int right = rect.right;
            if (right + dimensionPixelSize == point.x) {
                rect.right = right + dimensionPixelSize;
            }
        }
        return rect;
    }

    @Override
    public final Class a() {
        // Declares InputStream as the type produced, matching i, which wraps the bytes in a
        // stream.
        return InputStream.class;
    }

    @Override
    public final Object f() {
        // Returns a new ew2 on each call, never a shared one.
        return new ew2();
    }

    @Override
    public final Object i(byte[] bytes) {
        // ByteArrayInputStream reads the given array directly without copying it, so later writes
        // to bytes show through the stream.
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public final long b(long srcSize, long dstSize) {
        // Each long packs two floats: the high half and the low half.
        float srcWidth = Float.intBitsToFloat((int) (srcSize >> 32));
        float dstWidth = Float.intBitsToFloat((int) (dstSize >> 32));
        float srcHeight = Float.intBitsToFloat((int) (srcSize & 0xffffffffL));
        float dstHeight = Float.intBitsToFloat((int) (dstSize & 0xffffffffL));
        // Sizes that already fit in both dimensions need no scaling; for example, 100x50 into
        // 200x100 returns the packed ones. A NaN in any half fails this test and goes on to z2b.a.
        if (srcWidth <= dstWidth && srcHeight <= dstHeight) {
            // 1.0f in both halves
            return 4575657222473777152L;
        }
        float scale = z2b.a(srcSize, dstSize);
        // The scale from z2b.a is written into both halves; masking the low half keeps its
        // sign-extended bits from overwriting the high half.
        return (Float.floatToRawIntBits(scale) & 0xffffffffL) | (((long) Float.floatToRawIntBits(scale)) << 32);
    }

    public String toString() {
        // Only kind 7 has its own name; every other kind, including 0, falls back to Object's
        // class-name-and-hash form.
        switch (this.kind) {
            case 7:
                return "StructuralEqualityPolicy";
            default:
                return super.toString();
        }
    }
}
