/*
 * Static helpers for 4x4 float matrices held in 16-element arrays, laid out so that indices 12, 13
 * and 14 hold the translation and 3, 7 and 15 feed the projective w term. transformPacked maps one
 * 2D point packed into a long, and transformBounds maps a rectangle's four corners and stores
 * their bounding box; both divide by w. setIdentity and setTransform overwrite a caller's matrix,
 * and translate adds to one. Each method that reads or writes a caller's matrix returns without
 * effect when the array is shorter than 16. Two null-check helpers report the index of the first
 * null element through NullErrors.
 */
package unnamed;

public abstract class Matrix4Math {
    public static final long[] EMPTY_LONGS = new long[0];

    /**
     * Allocates a fresh matrix with ones at indices 0, 5, 10 and 15, the diagonal, and zeros
     * elsewhere.
     */
    public static float[] identity(){
        float[] fArr = new float[16];
        fArr[0] = 1.0F;
        fArr[5] = 1.0F;
        fArr[10] = 1.0F;
        fArr[15] = 1.0F;
        return fArr;
    }
    /**
     * Reads x from the high 32 bits and y from the low 32 bits as raw float bit patterns, maps
     * them through the matrix and divides by w. With an identity matrix w is 1, so the same bits
     * come back. If mat3 is 1 and x is -1 with the rest identity, w is 0, 1/w is infinite, and the
     * point collapses to (0, 0).
     */
    public static final long transformPacked(final float[] matArr, final long value){
        if(matArr.length<16)
            return value;

        final float mat0 = matArr[0];
        final float mat1 = matArr[1];
        final float mat3 = matArr[3];
        final float mat4 = matArr[4];
        final float mat5 = matArr[5];
        final float mat7 = matArr[7];
        final float mat12 = matArr[12];
        final float mat13 = matArr[13];
        final float mat15 = matArr[15];

        // The arithmetic shift sign-extends, but the int cast keeps only the low 32 bits, so x's
        // bits are intact.
        final long upperBits = value >> 32;
        float x = Float.intBitsToFloat((int) upperBits);
        long longVal = value & 0xFFFFFFFFL;
        float y = Float.intBitsToFloat((int) longVal);

        float transformedX = mat0*x + mat4*y + mat12;
        float transformedY = mat1*x + mat5*y + mat13;
        float inverseW = 1.0f/ (mat3*x + mat7*y + mat15);

        // Use zero when 1/w is infinite or NaN
        int temp = Float.floatToRawIntBits(inverseW);
        int fPosInf = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);

        // Clearing the sign bit leaves a pattern at or above infinity's only for plus or minus
        // infinity and for NaN.
        if ((temp & 2147483647) >= fPosInf){
            inverseW = 0.0f;
        }
        float normalizedTransformedX = transformedX* inverseW;
        float normalizedTransformedY = transformedY* inverseW;
        // y's bits are masked to 32 bits so that a negative int does not sign-extend over x in the
        // high half.
        return ((long) Float.floatToRawIntBits(normalizedTransformedX) << 32) | (Float.floatToRawIntBits(normalizedTransformedY) & 4294967295L);
    }
    /**
     * Projects the corners (left, top), (left, bottom), (right, top) and (right, bottom) in place
     * of the rectangle, then writes back their min and max. The result is the axis-aligned box
     * around the transformed quad. A corner whose w is zero or non-finite projects to (0, 0) and
     * still counts toward the box.
     */
    public static final void transformBounds(final float[] matArr, final FloatRect fFArr){
        if(matArr.length<16)
            return;

        final float mat0 = matArr[0];
        final float mat1 = matArr[1];
        final float mat3 = matArr[3];
        final float mat4 = matArr[4];
        final float mat5 = matArr[5];
        final float mat7 = matArr[7];
        final float mat12 = matArr[12];
        final float mat13 = matArr[13];
        final float mat15 = matArr[15];

        float leftX = fFArr.left;
        float bottomY = fFArr.top;
        float rightX = fFArr.right;
        float topY = fFArr.bottom;

        float inverseW00t = 1.0f/ (mat3*leftX + mat7*bottomY + mat15);

        // Use zero when 1/w is infinite or NaN
        int temp = Float.floatToRawIntBits(inverseW00t);
        int fPosInf = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);

        if ((temp & 2147483647) >= fPosInf){
            inverseW00t = 0.0f;
        }

        float transformedX00t = mat0*leftX + mat4*bottomY + mat12;
        float transformedY00t = mat1*leftX + mat5*bottomY + mat13;

        float normalizedTransformedX00t = transformedX00t* inverseW00t;
        float normalizedTransformedY00t = transformedY00t* inverseW00t;

        float inverseW01t = 1.0f/ (mat3*leftX + mat7*topY + mat15);

        // Use zero when 1/w is infinite or NaN
        temp = Float.floatToRawIntBits(inverseW01t);
        fPosInf = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);

        if ((temp & 2147483647) >= fPosInf){
            inverseW01t = 0.0f;
        }

        float transformedX01t = mat0*leftX + mat4*topY + mat12;
        float transformedY01t = mat1*leftX + mat5*topY + mat13;

        float normalizedTransformedX01t = transformedX01t* inverseW01t;
        float normalizedTransformedY01t = transformedY01t* inverseW01t;

        float inverseW10t = 1.0f/ (mat3*rightX + mat7*bottomY + mat15);

        // Use zero when 1/w is infinite or NaN
        temp = Float.floatToRawIntBits(inverseW10t);
        fPosInf = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);

        if ((temp & 2147483647) >= fPosInf){
            inverseW10t = 0.0f;
        }

        float transformedX10t = mat0*rightX + mat4*bottomY + mat12;
        float transformedY10t = mat1*rightX + mat5*bottomY + mat13;

        float normalizedTransformedX10t = transformedX10t* inverseW10t;
        float normalizedTransformedY10t = transformedY10t* inverseW10t;

        float inverseW11t = 1.0f/ (mat3*rightX + mat7*topY + mat15);

        // Use zero when 1/w is infinite or NaN
        temp = Float.floatToRawIntBits(inverseW11t);
        fPosInf = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);

        if ((temp & 2147483647) >= fPosInf){
            inverseW11t = 0.0f;
        }

        float transformedX11t = mat0*rightX + mat4*topY + mat12;
        float transformedY11t = mat1*rightX + mat5*topY + mat13;

        float normalizedTransformedX11t = transformedX11t* inverseW11t;
        float normalizedTransformedY11t = transformedY11t* inverseW11t;

        // The nested min and max calls take all four projected corners in each direction.
        fFArr.left = Math.min(normalizedTransformedX00t,Math.min(normalizedTransformedX01t, Math.min(normalizedTransformedX10t,normalizedTransformedX11t)));
        fFArr.top = Math.min(normalizedTransformedY00t,Math.min(normalizedTransformedY01t, Math.min(normalizedTransformedY10t,normalizedTransformedY11t)));
        fFArr.right = Math.max(normalizedTransformedX00t,Math.max(normalizedTransformedX01t, Math.max(normalizedTransformedX10t,normalizedTransformedX11t)));
        fFArr.bottom = Math.max(normalizedTransformedY00t,Math.max(normalizedTransformedY01t, Math.max(normalizedTransformedY10t,normalizedTransformedY11t)));

        return;
    }
    /**
     * Same layout as identity(), but written into an existing array in place.
     */
    public static final void setIdentity(final float[] matArr){
        if(matArr.length<16)
            return;
        matArr[0] = 1.0f;
        matArr[1] = 0.0f;
        matArr[2] = 0.0f;
        matArr[3] = 0.0f;
        matArr[4] = 0.0f;
        matArr[5] = 1.0f;
        matArr[6] = 0.0f;
        matArr[7] = 0.0f;
        matArr[8] = 0.0f;
        matArr[9] = 0.0f;
        matArr[10] = 1.0f;
        matArr[11] = 0.0f;
        matArr[12] = 0.0f;
        matArr[13] = 0.0f;
        matArr[14] = 0.0f;
        matArr[15] = 1.0f;
    }
    /**
     * Builds scale, rotation about X, Y and Z in degrees, and an offset, all pivoting about
     * (originX, originY). Flag bits 4 and 8 zero the X and Y offsets, and bits 32, 64 and 128 zero
     * the X, Y and Z rotations. Scale applies to the first two columns only. With no rotation,
     * scale 2 and origin (10, 10), the entries are 0 and 5 equal to 2, and 12 and 13 equal to -10.
     * So the point (10, 10) maps to 2*10-10 = 10 and stays fixed.
     */
    public static void setTransform(final float[]matArr, float originX, float originY, float offsetX, float offsetY,  float rotX, float rotY, float rotZ, float scaleX, float scaleY, int flags) {
        if ((flags & 4) != 0) {
            offsetX = 0.0f;
        }
        if ((flags & 8) != 0) {
            offsetY = 0.0f;
        }
        if ((flags & 64) != 0) {
            rotY = 0.0f;
        }
        if ((flags & 128) != 0) {
            rotZ = 0.0f;
        }
        if ((flags & 32) != 0) {
            rotX = 0.0f;
        }
        // The constant is pi/180 and converts degrees to radians.
        double radianX = rotX * 0.017453292519943295;
        float sinRadianX = (float) Math.sin(radianX);
        float cosRadianX = (float) Math.cos(radianX);
        float minusSinRadianX =  -sinRadianX;

        // Offset rotated about the X axis
        float rotatedOffsetY = offsetY*cosRadianX - 0.0f*sinRadianX;
        float rotatedOffsetZ = 0.0f*cosRadianX + offsetY*sinRadianX;

        double radianY = rotY * 0.017453292519943295;
        float sinRadianY = (float) Math.sin(radianY);
        float cosRadianY = (float) Math.cos(radianY);
        float minusSinRadianY =  -sinRadianY;

        float sinXSinY = sinRadianX*sinRadianY;
        float sinXCosY = sinRadianX*cosRadianY;
        float cosXSinY = cosRadianX*sinRadianY;
        float cosXCosY = cosRadianX*cosRadianY;

        // Rotates (offsetX, rotatedOffsetZ) about the Y axis, completing the X-then-Y rotation of
        // the offset vector.
        float translatedX = rotatedOffsetZ*sinRadianY + offsetX*cosRadianY;
        float translatedZ = rotatedOffsetZ*cosRadianY + -offsetX*sinRadianY;

        double radianZ = rotZ * 0.017453292519943295;
        float sinRadianZ = (float) Math.sin(radianZ);
        float cosRadianZ = (float) Math.cos(radianZ);
        float minusSinRadianZ =  -sinRadianZ;

        float combinedMatrix00 = (sinXSinY*sinRadianZ + cosRadianY*cosRadianZ) * scaleX;
        float combinedMatrix01 = sinRadianZ*cosRadianX*scaleX;
        float combinedMatrix02 = (sinRadianZ*sinXCosY + cosRadianZ*minusSinRadianY) * scaleX;
        float combinedMatrix10 = (cosRadianZ*sinXSinY + minusSinRadianZ*cosRadianY) * scaleY;
        float combinedMatrix11 = cosRadianX*cosRadianZ*scaleY;
        float combinedMatrix12 = (cosRadianZ*sinXCosY + minusSinRadianZ*minusSinRadianY) * scaleY;
        float combinedMatrix20 = cosXSinY * 1.0f;
        float combinedMatrix21 = minusSinRadianX * 1.0f;
        float combinedMatrix22 = cosXCosY * 1.0f;

        // All trigonometry has already run; a short array still gets no writes.
        if (matArr.length < 16) {
            return;
        }
        matArr[0] = combinedMatrix00;
        matArr[1] = combinedMatrix01;
        matArr[2] = combinedMatrix02;
        matArr[3] = 0.0f;
        matArr[4] = combinedMatrix10;
        matArr[5] = combinedMatrix11;
        matArr[6] = combinedMatrix12;
        matArr[7] = 0.0f;
        matArr[8] = combinedMatrix20;
        matArr[9] = combinedMatrix21;
        matArr[10] = combinedMatrix22;
        matArr[11] = 0.0f;

        float translateX = -originX;

        // Translation is R*(-origin) + rotated offset + origin, so the rotation and scale pivot
        // about the origin; z has no origin term.
        matArr[12] = combinedMatrix00 * translateX - combinedMatrix10 * originY + translatedX + originX;
        matArr[13] = combinedMatrix01 * translateX - combinedMatrix11 * originY + rotatedOffsetY + originY;
        matArr[14] = translateX * combinedMatrix02 - originY * combinedMatrix12 + translatedZ;
        matArr[15] = 1.0f;
    }
    /**
     * Post-multiplies by a translation of (offsetX, offsetY, 0), adding column0*offsetX +
     * column1*offsetY to column 3. The shift happens in the matrix's local space. For example, on
     * a uniform scale-2 matrix, translate(3, 0) raises index 12 by 6. Index 15 also gains
     * m3*offsetX + m7*offsetY, which matters for projective matrices.
     */
    public static void translate(final float[]matArr,float offsetX, float offsetY) {
        if(matArr.length<16)
            return;
        float transformedZ = matArr[4]*offsetY+matArr[0]*offsetX+matArr[8]*0.0f;
        float offsetZ=0.0f;
        matArr[12]+=transformedZ;
        transformedZ = matArr[5]*offsetY+matArr[1]*offsetX+matArr[9]*offsetZ;
        matArr[13]+=transformedZ;
        transformedZ = matArr[6]*offsetY+matArr[2]*offsetX+matArr[10]*offsetZ;
        matArr[14]+=transformedZ;
        transformedZ = matArr[7]*offsetY+matArr[3]*offsetX+matArr[11]*offsetZ;
        matArr[15]+=transformedZ;
    }

    /**
     * Checks only the first length elements, in order, and stops at the first null. A length
     * beyond the array throws ArrayIndexOutOfBoundsException.
     */
    public static void checkNotNullElements(int length, Object[] elements) {
        for (int i = 0; i < length; i++) {
            Matrix4Math.checkNotNull(i, elements[i]);
        }
    }

    public static void checkNotNull(int index, Object element) {
        if (element != null) {
            return;
        }
        String valueOf = String.valueOf(index);
        // The builder is pre-sized to the index's digit count plus 9, the length of "at index ".
        NullErrors.raise(Registrar.concat(index, "at index ", new StringBuilder(valueOf.length() + 9)));
    }
}
