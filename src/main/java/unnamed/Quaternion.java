/*
 * Mutable quaternion with in-place Hamilton products, axis-angle setup, copying and value
 * equality. The four-argument constructor normalizes its input; the no-argument one leaves all
 * components zero. Products overwrite the receiver.
 */
package unnamed;

import java.io.Serializable;

public final class Quaternion implements Serializable, Cloneable {
    public float x;
    public float y;
    public float z;
    public float w;

    public Quaternion() {
        this.x = 0.0F;
        this.y = 0.0F;
        this.z = 0.0F;
        this.w = 0.0F;
    }

    public Quaternion(float x, float y, float z, float w) {
        this();
        // Scales by the reciprocal length so the result has unit length: (0,0,3,4) becomes
        // (0,0,0.6,0.8). All-zero input gives 0 times infinity, so every component is NaN.
        float len = (float)(1.0 / Math.sqrt((double)(x * x + y * y + z * z + w * w)));
        this.x = x * len;
        this.y = y * len;
        this.z = z * len;
        this.w = w * len;
    }

    /**
     * Sets this to this times q, with this on the left. All components are read into locals before
     * any write, so updating w cannot corrupt the x, y and z formulas, and q may be this.
     */
    public final void multiply(Quaternion q) {
        float Aw = this.w;
        float Bw = q.w;
        float Ax = this.x;
        float Bx = q.x;
        float Ay = this.y;
        float By = q.y;
        float Az = this.z;
        float Bz = q.z;
        this.w = Aw * Bw - Ax * Bx - Ay * By - Az * Bz;
        this.x = Aw * Bx + Bw * Ax + Ay * Bz - Az * By;
        this.y = Az * Bx + (Bw * Ay + Aw * By - Ax * Bz);
        this.z = Aw * Bz + Bw * Az + Ax * By - Ay * Bx;
    }

    public final void setMultiplied(Quaternion A, Quaternion B) {
        // When this is neither operand, fields are read directly. If it aliases one, the else
        // branch snapshots both operands first, since writing w would otherwise feed into x, y and
        // z.
        if (this != A && this != B) {
            this.w = A.w * B.w - A.x * B.x - A.y * B.y - A.z * B.z;
            this.x = A.w * B.x + B.w * A.x + A.y * B.z - A.z * B.y;
            this.y = A.z * B.x + (A.y * B.w + B.y * A.w - A.x * B.z);
            this.z = A.w * B.z + B.w * A.z + A.x * B.y - A.y * B.x;
        } else {
            float Aw = A.w;
            float Bw = B.w;
            float Ax = A.x;
            float Bx = B.x;
            float Ay = A.y;
            float By = B.y;
            float Az = A.z;
            float Bz = B.z;
            this.w = Aw * Bw - Ax * Bx - Ay * By - Az * Bz;
            this.x = Aw * Bx + Bw * Ax + Ay * Bz - Az * By;
            this.y = Az * Bx + (Bw * Ay + Aw * By - Ax * Bz);
            this.z = Aw * Bz + Bw * Az + Ax * By - Ay * Bx;
        }

    }

    public final void setFromAxisAngle(AxisAngle p) {
        float axisX = p.x;
        float angle = p.angle;
        float axisY = p.y;
        // The length uses only x and y, and z is taken as 0, so the rotation axis lies in the xy
        // plane. An axis shorter than 1e-6 gives the all-zero quaternion, not the identity.
        float len = (float)Math.sqrt((double)(axisX * axisX + axisY * axisY + 0.0F));
        if (len < 1.0E-6) {
            this.w = 0.0F;
            this.x = 0.0F;
            this.y = 0.0F;
            this.z = 0.0F;
        } else {
            len = 1.0F / len;
            // For example, axis (1,0) with angle π gives w = cos(π/2) ≈ 0 and x = sin(π/2) = 1.
            double halfAngle = angle / 2.0;
            float v = (float)Math.sin(halfAngle);
            float w = (float)Math.cos(halfAngle);
            this.w = w;
            this.x = len * axisX * v;
            this.y = len * axisY * v;
            this.z = 0.0F * len * v;
        }

    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            // The class is Cloneable, so super.clone does not throw here; InternalError only
            // covers that branch.
            throw new InternalError();
        }
    }

    public final void set(Quaternion q) {
        this.x = q.x;
        this.y = q.y;
        this.z = q.z;
        this.w = q.w;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null and non-Quaternion arguments are caught as the exceptions raised by the field read
        // or cast. With float ==, NaN components never compare equal, and 0.0 equals -0.0.
        try {
            Quaternion q = (Quaternion)obj;
            return this.x == q.x && this.y == q.y && this.z == q.z && this.w == q.w;
        } catch (NullPointerException ex) {
            return false;
        } catch (ClassCastException ex) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Folds each component's FloatBits value into a long with multiplier 31, then xors the
        // high half into the low half.
        long bits = 31L + (long)FloatBits.toBits(this.x);
        bits = 31L * bits + (long)FloatBits.toBits(this.y);
        bits = 31L * bits + (long)FloatBits.toBits(this.z);
        bits = 31L * bits + (long)FloatBits.toBits(this.w);
        return (int)(bits ^ bits >> 32);
    }

    @Override
    public final String toString() {
        return "(" + this.x + ", " + this.y + ", " + this.z + ", " + this.w + ")";
    }
}
