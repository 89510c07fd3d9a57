/*
 * Builds and caches sets of code points that start ranges of character property data, for use as
 * iteration boundaries. getInclusionSet sends property codes 4096 to 4122 to getVariantInclusions
 * and all others to getInclusions2 through the property's source number. getInclusions2 fills one
 * set per source from the matching data tables, compacts it and stores it in cache.
 * getVariantInclusions refines a source set by evaluating the property at every code point it
 * covers and keeps the result in a later slot of the same cache. Small hex helpers and a state
 * check sit alongside.
 */
package unnamed;

import androidx.media3.common.util.GlUtil;

import java.util.MissingResourceException;

public abstract class CharSetTable implements PropertyProvider {
  public static final int ZERO_INDEX = 0;

  // inclusion sets, indexed by property source
  public static final CodePointSet[] cache = new CodePointSet[47];

  /**
   * Lowercase digits indexed by their value 0 to 15.
   */
  public static final char[] HEX_DIGITS = {
      '0', '1', '2', '3', '4', '5', '6', '7',
      '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
  };

  /**
   * Throws a GlUtil.GlException carrying the message when state is false.
   */
  public static void checkState(String err_emessage, boolean state) throws GlUtil.GlException {
    if (!state) {
        throw new GlUtil.GlException(err_emessage);
    }
  }

  /**
   * ':' follows '9', and 'g' and 'G' follow 'f' and 'F', so each bound is exclusive; 'a' is 97, so
   * 'f' gives 102 - 87 = 15, and 'A' is 65, so 'A' gives 10.
   */
  public static final int hexDigitValue(char c) {
    if ('0' <= c && c < ':') return c - '0';
    if ('a' <= c && c < 'g') return c - 87;
    if ('A' <= c && c < 'G') return c - 55;
    throw new IllegalArgumentException("Unexpected hex digit: " + c);
  }

  /**
   * Synchronized because both helpers read and fill the shared cache without locking of their own.
   */
  public static synchronized CodePointSet getInclusionSet(int s) {
    CodePointSet set;
    if (4096 <= s && s < 4096 + 27) {
      set = getVariantInclusions(s);
    } else {
      set = getInclusions2(CharacterProperty.INSTANCE.getSource(s));
    }
    return set;
  }

public static CodePointSet getInclusions2(int src) {
  // A source is built only once; later calls return the cached set.
  if (cache[src] == null) {
      CodePointSet incl = new CodePointSet();
      int i = 0;
      switch (src) {
        case 1:
          CharacterProperty.INSTANCE.addPropertyStarts(incl);
          break;
        case 2:
          CharacterProperty.INSTANCE.addVectorPropertyStarts(incl);
          break;
        case 4: {
          HanConfig injector = HanConfig.INSTANCE;
          injector.addPropertyStarts(incl);
          break;
        }
        case 5: {
            PropertyData ccTrie = PropertyData.INSTANCE;
            ParamSettingPropertySymbolTable chars = ccTrie.entries;
            EntryIterator it = new EntryIterator(chars);
            while (it.hasNext()) {
                RangeEntry next = (RangeEntry) it.next();
                // A done entry marks the end of the range data.
                if (next.done) {
                    break;
                }
                incl.add(next.start);
            }

            int maxCat = ccTrie.indexes[3];
            for (int j = 0; j < maxCat; j++) {
                // The mask keeps the low 21 bits, enough for any code point up to 0x10FFFF; each
                // value is added as a one-code-point range.
                int v = ccTrie.mappings[j] & 0x001FFFFF;
                incl.ensureMutable();
                incl.addRange(v, v + 1);
            }

            // walk both flag blocks, adding a boundary wherever the flag value changes
            int start = ccTrie.indexes[4];
            int limit = ccTrie.indexes[5];
            byte[] indexArray = ccTrie.primaryFlags;
            while (true) {
                int length = limit - start;
                // The run value restarts at 0 for each block, so a block that begins with a
                // non-zero flag adds its start.
                byte rle = 0;
                for (int j = 0; j < length; j++) {
                    // The flag array is indexed from 0 while start counts code points from the
                    // block's first index.
                    byte value = indexArray[j];
                    if (value != rle) {
                        incl.add(start);
                        rle = value;
                    }
                    start++;
                }
                // A non-zero final run gets a closing boundary at limit.
                if (rle != 0) {
                    incl.add(limit);
                }
                int[] indexes = ccTrie.indexes;
                // limit still equal to indexes[5] means only the primary block has been walked, so
                // the secondary block follows.
                if (limit != indexes[5]) {
                    break;
                }
                start = indexes[6];
                limit = indexes[7];
                indexArray = ccTrie.secondaryFlags;
            }
            break;
        }
        case 6: {
            CharacterProperty pmod2 = CharacterProperty.INSTANCE;
            pmod2.addPropertyStarts(incl);
            pmod2.addVectorPropertyStarts(incl);
            break;
        }
        case 7:
            NormalizerModes.getInstance(PrimaryNormData.INSTANCE).impl.addPropertyStarts(incl);
            HanConfig.INSTANCE.addPropertyStarts(incl);
            break;
        case 8:
            NormalizerModes.getInstance(PrimaryNormData.INSTANCE).impl.addPropertyStarts(incl);
            break;
        case 9:
            NormalizerModes.getInstance(SecondaryNormData.INSTANCE).impl.addPropertyStarts(incl);
            break;
        case 10:
            NormalizerModes.getInstance(TertiaryNormData.INSTANCE).impl.addPropertyStarts(incl);
            break;
        case 11: {
            NormalizerImpl pmod = NormalizerModes.getInstance(PrimaryNormData.INSTANCE).impl;
            pmod.ensureIterData();
            PostCallback mpfsc = new PostCallback();
            // getRange reports in the callback where the range starting at i ends; each range
            // start is added and the walk continues at end + 1 until getRange returns false.
            for (i = 0; pmod.iterData.getRange(i, NormalizerImpl.valueFilter, mpfsc); i = mpfsc.end + 1) {
                incl.add(i);
            }
            break;
        }
        case 12:
        case 13:
        case 14: {
            LayoutPropsData lpMgr = LayoutPropsData.INSTANCE;
            RangeMap lp;
            switch (src) {
                case 12:
                    lp = lpMgr.firstMap;
                    break;
                case 13:
                    lp = lpMgr.secondMap;
                    break;
                case 14:
                    lp = lpMgr.thirdMap;
                    break;
                default:
                    Assertions.unreachable();
                    return null;
            }
            // Missing layout data fails the whole call with a MissingResourceException naming the
            // source.
            if (lp == null) {
                throw new MissingResourceException(StringJoin.prefixed(src,
                                                   "no data for one of the text layout properties; src="),
                                                   "LayoutProps", "");
            }
            PostCallback mfpt = new PostCallback();
            for (i = 0; lp.getRange(i, null, mfpt); i = mfpt.end + 1) {
                incl.add(i);
            }
            break;
        }
        case 15: {
            PropertyTrieHolder pp = PropertyTrieHolder.INSTANCE;
            PostCallback ple = new PostCallback();
            for (i = 0; pp.trie.getRange(i, null, ple); i = ple.end + 1) {
                incl.add(i);
            }
            break;
        }
        case 16:
            incl.add(0x2FFE);
            incl.add(0x3000);
            break;
        case 17: {
            int[] initIsolates = CharacterProperty.singleStarts;
            for (i = 0; i < 0xA; ++i) {
                incl.add(initIsolates[i]);
            }
            int[] fpIsolates = CharacterProperty.pairStarts;
            // Both c and c + 1 are added, so each pair member gets its own boundary.
            for (i = 0; i < 0xD; ++i) {
                incl.add(fpIsolates[i]);
                incl.add(fpIsolates[i] + 1);
            }
            break;
        }
        case 18: {
            CharacterProperty pmod = CharacterProperty.INSTANCE;
            PostCallback vivc = new PostCallback();
            // Each range index counts blocks of 16 code points, so block 3 starts at code point
            // 48; 0x11000 blocks reach 0x110000.
            for (i = 0; i < 0x11000; ) {
                if (!pmod.blockMap.getRange(i, null, vivc)) break;
                incl.add(i << 4);
                i = vivc.end + 1;
            }
            break;
        }
        case 19: {
            int[] extraIsolates = CharacterProperty.extraStarts;
            for (i = 0; i < 24; ++i) {
                final int ch = extraIsolates[i];
                incl.add(ch);
            }
            break;
        }
        // An unknown source is logged and returns null without caching.
        default:
            Log2.failWith(StringJoin.surrounded(src, "getInclusions(unknown src ", ")"));
            return null;
    }
    incl.compact();
    cache[src] = incl;
  }
  return cache[src];
}

/**
 * Variant codes use cache slots s - 4076, so 4096 to 4122 fall in slots 20 to 46, after the source
 * slots.
 */
public static CodePointSet getVariantInclusions(int src) {
  int index = src - 4076;
  if (cache[index] != null) {
      return cache[index];
  }
  // The source set supplies the code points to examine.
  CodePointSet incl0 = getInclusions2(CharacterProperty.INSTANCE.getSource(src));

  // add a boundary wherever the property value changes
  CodePointSet incl = new CodePointSet(0, 0);
  // Starting at 0 means a leading run whose value is 0 adds no boundary.
  int prevValue = 0;
  // The loop takes length / 2 as the number of ranges; every code point in every range is
  // evaluated, so the cost grows with the total size of the ranges.
  for (int j = 0, spn = incl0.length / 2; j < spn; ++j) {
      int last = incl0.getRangeEnd(j);
      for (int i = incl0.getRangeStart(j); i <= last; ++i) {
          int cc = GroupMerger.getIntValue(i, src);
          if (cc != prevValue) {
              incl.add(i);
              prevValue = cc;
          }
      }
  }
  incl.compact();
  cache[index] = incl;
  return incl;
}

}
