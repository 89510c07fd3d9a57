/*
 * Runs a WebTask on the owner's executor when a message's params carry a non-empty "hashCode"
 * equal to the owner's expected hash. The mode only picks task kind 14 or 15. Null params, or a
 * missing, empty or different hash, do nothing.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public final class HashCodeListener implements MessageListener {
    public final byte hashCode;

    public final HashCodeOwner owner;

    public HashCodeListener(HashCodeOwner holder, byte mode) {
        this.hashCode = mode;
        this.owner = holder;
    }

    @Override
    public final void onMessage(Object msg, Map params) {
        byte hashCode = this.hashCode;
         HashCodeOwner owner = this.owner;
        switch (hashCode) {
            case 0:
                if (params != null && !TextUtils.isEmpty((String) params.get("hashCode")) && ((String) params.get("hashCode")).equals(owner.expectedHash))
                    owner.executor.execute(new WebTask(this, (byte)14));
                return;
            default:
                if (params != null && !TextUtils.isEmpty((String) params.get("hashCode")) && ((String) params.get("hashCode")).equals(owner.expectedHash))
                    owner.executor.execute(new WebTask(this, (byte)15));
                return;
        }
    }
}
