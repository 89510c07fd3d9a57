/*
 * Holds thirty groups of static token values, each made of a shape, a size, a text size, an
 * elevation and a color, all built once when the class loads. Every shape resolves to r35.b
 * through a chain of copies, and each color is either copied from an earlier group or taken
 * directly from ri5.c, ri5.b or ri5.a. Sizes and most elevations are packed longs from vwa.b with
 * a double, and text sizes come from vwa.c with an int. Java runs these initializers in textual
 * order, so a field may only read fields declared above it.
 */
package unnamed;

public abstract class FabTokens {

   static {
      // initializes ri5 before the other tokens
      lv1 weight = ri5.a;
   }

   /**
    * Groups 1 to 9 and group 13 end up with ri5.c; groups 1 to 3 share sizes and text sizes with
    * groups 16 to 18 (24/16, 20/14, 16/12) but use elevations 0.5, 0.2 and 0.4 instead of 0.15,
    * 0.25 and 0.4.
    */
   public static final n02 shape1 = r35.b;
   public static final long size1 = vwa.b(24.0);
   public static final long textSize1 = vwa.c(16);
   public static final long elevation1 = vwa.b(0.5);
   public static final lv1 color1 = ri5.c;

   public static final n02 shape2 = shape1;
   public static final long size2 = vwa.b(20.0);
   public static final long textSize2 = vwa.c(14);
   public static final long elevation2 = vwa.b(0.2);
   public static final lv1 color2 = color1;

   public static final n02 shape3 = shape2;
   public static final long size3 = vwa.b(16.0);
   public static final long textSize3 = vwa.c(12);
   public static final long elevation3 = vwa.b(0.4);
   public static final lv1 color3 = color2;

   public static final n02 shape4 = shape3;
   /**
    * Groups 4 to 9 match groups 19 to 24 in size and text size, for example 64 and 57 here and in
    * group 19, and differ only in how their elevations are built.
    */
   public static final long size4 = vwa.b(64.0);
   public static final long textSize4 = vwa.c(57);
   /**
    * Declared without an initializer; the static block below must assign it exactly once before
    * class initialization ends.
    */
   public static final long elevation4;

   static {
      // negated 0.2 value, keeping its unit bits
      long base = vwa.b(0.2);
      h85[] units = g85.b;
      // The mask keeps bits 32 to 39 of the packed value, and only a zero in that field triggers
      // the pd2.a call.
      long unitBits = base & 0xff00000000L;
      if (unitBits == 0L) {
         pd2.a("Cannot perform operation for Unspecified type.");
      }
      // vwa.d receives the masked unit bits rather than the whole base value, combined with the
      // negated number g85.c reads from base.
      elevation4 = vwa.d(unitBits, -g85.c(base));
   }

   public static final lv1 color4 = color3;

   public static final n02 shape5 = shape4;
   public static final long size5 = vwa.b(52.0);
   public static final long textSize5 = vwa.c(45);
   /**
    * Groups 5 to 9 and 13 build their zero elevation with vwa.b(0.0), while groups 19 to 24 and 28
    * use vwa.c(0) instead.
    */
   public static final long elevation5 = vwa.b(0.0);
   public static final lv1 color5 = color4;

   public static final n02 shape6 = shape5;
   public static final long size6 = vwa.b(44.0);
   public static final long textSize6 = vwa.c(36);
   public static final long elevation6 = vwa.b(0.0);
   public static final lv1 color6 = color5;

   public static final n02 shape7 = shape6;
   public static final long size7 = vwa.b(40.0);
   public static final long textSize7 = vwa.c(32);
   public static final long elevation7 = vwa.b(0.0);
   public static final lv1 color7 = color6;

   public static final n02 shape8 = shape7;
   public static final long size8 = vwa.b(36.0);
   public static final long textSize8 = vwa.c(28);
   public static final long elevation8 = vwa.b(0.0);
   public static final lv1 color8 = color7;

   public static final n02 shape9 = shape8;
   public static final long size9 = vwa.b(32.0);
   public static final long textSize9 = vwa.c(24);
   public static final long elevation9 = vwa.b(0.0);
   public static final lv1 color9 = color8;

   public static final n02 shape10 = shape9;
   public static final long size10 = vwa.b(20.0);
   public static final long textSize10 = vwa.c(14);
   public static final long elevation10 = vwa.b(0.1);
   /**
    * Group 10 starts a color chain from ri5.b, which groups 11, 12, 14 to 24 and 28 also end up
    * with.
    */
   public static final lv1 color10 = ri5.b;

   public static final n02 shape11 = shape10;
   public static final long size11 = vwa.b(16.0);
   public static final long textSize11 = vwa.c(12);
   public static final long elevation11 = vwa.b(0.5);
   public static final lv1 color11 = color10;

   public static final n02 shape12 = shape11;
   public static final long size12 = vwa.b(16.0);
   public static final long textSize12 = vwa.c(11);
   public static final long elevation12 = vwa.b(0.5);
   public static final lv1 color12 = color11;

   public static final n02 shape13 = shape12;
   public static final long size13 = vwa.b(28.0);
   public static final long textSize13 = vwa.c(22);
   public static final long elevation13 = vwa.b(0.0);
   /**
    * color13 reaches back to color9, so group 13 takes ri5.c instead of the ri5.b held by its
    * neighbours.
    */
   public static final lv1 color13 = color9;

   public static final n02 shape14 = shape13;
   public static final long size14 = vwa.b(24.0);
   public static final long textSize14 = vwa.c(16);
   public static final long elevation14 = vwa.b(0.2);
   /**
    * color14 copies color12, which returns the chain to ri5.b after group 13.
    */
   public static final lv1 color14 = color12;

   public static final n02 shape15 = shape14;
   public static final long size15 = vwa.b(20.0);
   public static final long textSize15 = vwa.c(14);
   public static final long elevation15 = vwa.b(0.1);
   public static final lv1 color15 = color14;

   public static final n02 shape16 = shape15;
   public static final long size16 = vwa.b(24.0);
   public static final long textSize16 = vwa.c(16);
   public static final long elevation16 = vwa.b(0.15);
   public static final lv1 color16 = color15;

   public static final n02 shape17 = shape16;
   public static final long size17 = vwa.b(20.0);
   public static final long textSize17 = vwa.c(14);
   public static final long elevation17 = vwa.b(0.25);
   public static final lv1 color17 = color16;

   public static final n02 shape18 = shape17;
   public static final long size18 = vwa.b(16.0);
   public static final long textSize18 = vwa.c(12);
   public static final long elevation18 = vwa.b(0.4);
   public static final lv1 color18 = color17;

   public static final n02 shape19 = shape18;
   public static final long size19 = vwa.b(64.0);
   public static final long textSize19 = vwa.c(57);
   public static final long elevation19 = vwa.c(0);
   public static final lv1 color19 = color18;

   public static final n02 shape20 = shape19;
   public static final long size20 = vwa.b(52.0);
   public static final long textSize20 = vwa.c(45);
   public static final long elevation20 = vwa.c(0);
   public static final lv1 color20 = color19;

   public static final n02 shape21 = shape20;
   public static final long size21 = vwa.b(44.0);
   public static final long textSize21 = vwa.c(36);
   public static final long elevation21 = vwa.c(0);
   public static final lv1 color21 = color20;

   public static final n02 shape22 = shape21;
   public static final long size22 = vwa.b(40.0);
   public static final long textSize22 = vwa.c(32);
   public static final long elevation22 = vwa.c(0);
   public static final lv1 color22 = color21;

   public static final n02 shape23 = shape22;
   public static final long size23 = vwa.b(36.0);
   public static final long textSize23 = vwa.c(28);
   public static final long elevation23 = vwa.c(0);
   public static final lv1 color23 = color22;

   public static final n02 shape24 = shape23;
   public static final long size24 = vwa.b(32.0);
   public static final long textSize24 = vwa.c(24);
   public static final long elevation24 = vwa.c(0);
   public static final lv1 color24 = color23;

   public static final n02 shape25 = shape24;
   public static final long size25 = vwa.b(20.0);
   public static final long textSize25 = vwa.c(14);
   public static final long elevation25 = vwa.b(0.1);
   /**
    * Group 25 switches to ri5.a, which groups 26, 27, 29 and 30 share; groups 25 to 28 repeat the
    * sizes and text sizes of groups 10 to 13.
    */
   public static final lv1 color25 = ri5.a;

   public static final n02 shape26 = shape25;
   public static final long size26 = vwa.b(16.0);
   public static final long textSize26 = vwa.c(12);
   public static final long elevation26 = vwa.b(0.5);
   public static final lv1 color26 = color25;

   public static final n02 shape27 = shape26;
   public static final long size27 = vwa.b(16.0);
   public static final long textSize27 = vwa.c(11);
   public static final long elevation27 = vwa.b(0.5);
   public static final lv1 color27 = color26;

   public static final n02 shape28 = shape27;
   public static final long size28 = vwa.b(28.0);
   public static final long textSize28 = vwa.c(22);
   public static final long elevation28 = vwa.c(0);
   /**
    * color28 goes back to color24, which places an ri5.b group between two runs of ri5.a groups.
    */
   public static final lv1 color28 = color24;

   public static final n02 shape29 = shape28;
   public static final long size29 = vwa.b(24.0);
   public static final long textSize29 = vwa.c(16);
   public static final long elevation29 = vwa.b(0.15);
   public static final lv1 color29 = color27;

   public static final n02 shape30 = shape29;
   public static final long size30 = vwa.b(20.0);
   public static final long textSize30 = vwa.c(14);
   public static final long elevation30 = vwa.b(0.1);
   public static final lv1 color30 = color29;
}
