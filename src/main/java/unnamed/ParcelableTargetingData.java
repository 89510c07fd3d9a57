/*
 * Holds a title, a subtitle, four flags and two lists, and writes them into a Parcel as one framed
 * record with fields numbered 2 through 9.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableTargetingData extends i6 {
  public static final Parcelable.Creator<ParcelableTargetingData> CREATOR = new gq7((byte) 5);
  public final List extras;
  public final List items;
  public final String subtitle;
  public final String title;
  public final boolean enabled;
  public final boolean visible;
  public final boolean locked;
  public final boolean muted;

  public ParcelableTargetingData(
      String title,
      String subtitle,
      boolean enabled,
      boolean visible,
      List items,
      boolean locked,
      boolean muted,
      List extras) {
    this.title = title;
    this.subtitle = subtitle;
    this.enabled = enabled;
    this.visible = visible;
    this.items = items;
    this.locked = locked;
    this.muted = muted;
    // A null extras becomes an empty list, so field 9 always gets a list. items is kept as given,
    // including null.
    this.extras = extras == null ? new ArrayList<>() : extras;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int startPos = nfa.o(dest, 20293);
    nfa.i(dest, 2, title);
    nfa.i(dest, 3, subtitle);
    // Each boolean goes out as an int of 1 or 0, preceded by a header with its field id and a size
    // of 4.
    nfa.n(dest, 4, 4);
    dest.writeInt(enabled ? 1 : 0);
    nfa.n(dest, 5, 4);
    dest.writeInt(visible ? 1 : 0);
    nfa.k(dest, items, 6);
    nfa.n(dest, 7, 4);
    dest.writeInt(locked ? 1 : 0);
    nfa.n(dest, 8, 4);
    dest.writeInt(muted ? 1 : 0);
    nfa.k(dest, extras, 9);
    // Closes the frame opened at startPos, so it must come after every field.
    nfa.p(dest, startPos);
  }
}
