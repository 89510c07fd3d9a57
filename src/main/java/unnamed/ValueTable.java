/*
 * Holds a static int table built once at class load: its length, two fixed entries and two entries
 * at computed indices come from bitwise expressions, each XORed with a remainder of two literals.
 */
package unnamed;

public abstract class ValueTable {
   public static final int[] values;

   // Size, indices and entries of the table are computed from obfuscated constants.
   static {
      // Each mask is XORed into the matching expression below, so changing either literal of a
      // remainder changes the stored length, index or value.
      int sizeMask = 1887658390 % 1402961682;
      int firstMask = 521035021 % 40610537;
      int secondMask = 1566369633 % 483689685;
      int thirdIndexMask = 2032454154 % 217927335;
      int thirdMask = 2006138722 % 1823796892;
      int fourthIndexMask = 1934392735 % 620089368;
      int fourthMask = 1934660183 % 1880346039;
      // Slots not assigned below stay 0; a computed index equal to 0 or 1 would overwrite that
      // earlier entry, and one outside the length would throw during class initialization.
      int[] table = new int[(~1900553541 & 0x4db8228 | 0x402868d0) + (0x71482545 & 0x44f3ca6c | 0x6a284dc5) - -1841277379
              ^ sizeMask];
      table[0] = (~19485054 & 0x6a030122 | 0x8a4d5bd) + (0x129517e & 0x63035282 | 0x118cfbf9) - 1026849954 ^ firstMask;
      table[1] = (~1360613073 & 0x2211275 | 0x771bfb99) + (0x51194ed1 & 0x31340064 | 0x3d5c6282) - -1556894113 ^ secondMask;
      table[(~513937457 & 0x272cd476 | 0x58985843) + (0x1ea21031 & 0x27648534 | 0x5b3980) - 2077953998 ^ thirdIndexMask] = (~1534230297
              & 0x500a4c9e | 0xff4806f) + (0x5b727f19 & 0x78aa4ed0 | 0x28e4a34a) - 2057730114 ^ thirdMask;
      table[(~1396918184 & 0x4a63ce42 | 0x7fb3dbd) + (0x534347a8 & 0x6988c276 | 0x33df3cb4) - 2138058591 ^ fourthIndexMask] = (~1978701535
              & 0x45fae91d | 0x29241665) + (0x75f096df & 0x44daed3a | 0x3b2416a6) - 2075403261 ^ fourthMask;
      values = table;
   }
}
