/*
 * Float helpers for quaternion rotations, plus two small sequence and list utilities.
 * setFromVectors and rotateVector assume vectors of nonzero length and a unit quaternion.
 */
package unnamed;

import java.util.List;

public abstract class QuaternionUtils {
    /**
     * Writes into q the shortest rotation that turns the direction of from into that of to. Both
     * inputs are normalized first, so their lengths do not matter, but a zero vector gives
     * infinite scale and NaN components.
     */
    public static final void setFromVectors(Quaternion q, Vector3 from, Vector3 to) {
        float fx = from.x;
        float fy = from.y;
        float fz = from.z;
        float fLengthSq = fx * fx + fy * fy + fz * fz;
        float fInvLength = (float) (1.0 / Math.sqrt(fLengthSq));
        fx *= fInvLength;
        fy *= fInvLength;
        fz *= fInvLength;
        float tx = to.x;
        float ty = to.y;
        float tz = to.z;
        float tLengthSq = tx * tx + ty * ty + tz * tz;
        float tInvLength = (float) (1.0 / Math.sqrt(tLengthSq));
        tx *= tInvLength;
        ty *= tInvLength;
        tz *= tInvLength;
        float dot = fx * tx + fy * ty + fz * tz;
        // A dot product within 1e-6 of -1 means the vectors point in opposite directions, where
        // the general formula would divide by nearly zero.
        if (1 + dot < 1.0E-6F) {
            // Opposite vectors: half a turn about an axis perpendicular to from (from x X, or from x Y
            // when from lies along X).
            float ax = 0.0F;
            float ay = fz;
            float az = -fy;
            if (ay * ay + az * az < 1.0E-6F) {
                ax = -fz;
                ay = 0.0F;
                az = fx;
            }
            float aInvLength = (float) (1.0 / Math.sqrt(ax * ax + ay * ay + az * az));
            q.x = ax * aInvLength;
            q.y = ay * aInvLength;
            q.z = az * aInvLength;
            // w = 0 encodes a rotation of exactly half a turn.
            q.w = 0.0F;
            return;
        }
        // From w = sqrt(2(1 + dot)), xyz is the cross product over w and the real part is w / 2.
        // Turning (1,0,0) to (0,1,0) gives dot 0, w = sqrt 2 and q = (0, 0, 0.7071, 0.7071), a
        // quarter turn about Z.
        float w = (float) Math.sqrt(2 * (1 + dot));
        float invW = 1 / w;
        float cx = (fy * tz - fz * ty) * invW;
        float cy = (fz * tx - fx * tz) * invW;
        float cz = (fx * ty - fy * tx) * invW;
        q.x = cx;
        q.y = cy;
        q.z = cz;
        q.w = 0.5F * w;
    }

    /**
     * The product goes into a new Quaternion, and its order follows setMultiplied.
     */
    public static final Quaternion multiply(Quaternion q, Quaternion other) {
        Quaternion q2 = new Quaternion();
        q2.setMultiplied(q, other);
        return q2;
    }

    /**
     * Applies q as a rotation matrix and returns a new vector, leaving vec as it was. q must be
     * unit length, or the result is scaled and skewed. With q = (0, 0, 0.7071, 0.7071), (1,0,0)
     * maps to (0,1,0).
     */
    public static final Vector3 rotateVector(Quaternion q, Vector3 vec) {
        float m00 = 1 - 2 * q.y * q.y - 2 * q.z * q.z;
        float m01 = 2 * q.x * q.y - 2 * q.w * q.z;
        float m02 = 2 * q.x * q.z + 2 * q.w * q.y;
        float m10 = 2 * q.x * q.y + 2 * q.w * q.z;
        float m11 = 1 - 2 * q.x * q.x - 2 * q.z * q.z;
        float m12 = 2 * q.y * q.z - 2 * q.w * q.x;
        float m20 = 2 * q.x * q.z - 2 * q.w * q.y;
        float m21 = 2 * q.y * q.z + 2 * q.w * q.x;
        float m22 = 1 - 2 * q.x * q.x - 2 * q.y * q.y;
        Vector3 result = new Vector3();
        result.x = m00 * vec.x + m01 * vec.y + m02 * vec.z;
        result.y = m10 * vec.x + m11 * vec.y + m12 * vec.z;
        result.z = m20 * vec.x + m21 * vec.y + m22 * vec.z;
        return result;
    }

    /**
     * Returns the first element between the sequence's own start and end bounds, or defaultValue
     * when that range is empty.
     */
    public static Object firstOrDefault(BoundedSequence sequence, String defaultValue) {
        SequenceBound start = sequence.start;
        SequenceBound end = sequence.end;
        SequenceIterator iterator = new SequenceIterator(sequence, start, end);
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return defaultValue;
    }

    // Removes matching elements above end, then every element in [start, end).
    public static void removeMatchingInRange(List list, Predicate2 predicate, int start, int end) {
        // Both loops walk downward, so each removal shifts only indices that have already been
        // visited. The element at index end is neither tested nor removed. For [a,b,c,d,e,f] with
        // start 1, end 3 and a predicate that matches e, the result is [a,d,f].
        int i = list.size();
        while (--i > end) {
            Object value = list.get(i);
            if (predicate.matches(value)) {
                list.remove(i);
            }
        }
        while (--end >= start) {
            list.remove(end);
        }
    }
}
