/*
 * Builds three shared templates once, at class initialization: a hash template with key size 32,
 * tag size 16 and the short digest; a hash template with key size 64, tag size 64 and the long
 * digest; and tag parameters with key size 32 and tag size 16. Results go to locals first, so each
 * final static field is assigned exactly once after the try block, whether or not building failed.
 */
package unnamed;

public abstract class KeyTemplates {
    public static final HashTemplate smallTagTemplate;
    public static final HashTemplate largeTemplate;
    public static final TagParameters compactTemplate;

    static {

        DigestType longDigest = DigestType.LONG;
        DigestType shortDigest = DigestType.SHORT;
        AesGcmVariant variant = AesGcmVariant.STANDARD;
        // A failure is reported and leaves this and all later templates unset.
        HashTemplate smallTag = null;
        HashTemplate large = null;
        TagParameters compact = null;
        // The builds run in order inside one try, so a failure in any of them skips every later
        // step, including the two builds whose results are not kept.
        try {
            HashTemplateBuilder first = new HashTemplateBuilder(((byte)13));
            first.setKeySize(32);
            first.setTagSize(16);
            first.variant = variant;
            first.digestType = shortDigest;
            smallTag = first.build();
            HashTemplateBuilder second = new HashTemplateBuilder(((byte)13));
            second.setKeySize(32);
            second.setTagSize(32);
            second.variant = variant;
            second.digestType = shortDigest;
            second.build();

            HashTemplateBuilder third = new HashTemplateBuilder(((byte)13));
            third.setKeySize(64);
            third.setTagSize(32);
            third.variant = variant;
            third.digestType = longDigest;
            third.build();

            HashTemplateBuilder fourth = new HashTemplateBuilder(((byte)13));
            fourth.setKeySize(64);
            fourth.setTagSize(64);
            fourth.variant = variant;
            fourth.digestType = longDigest;
            large = fourth.build();

            // The holder takes a different byte argument and its own tag variant, and gets none of
            // the AES-GCM variant or digest settings.
            VariantHolder holder = new VariantHolder(((byte)24));
            holder.setKeySize(32);
            holder.setTagSize(16);
            holder.tertiary = TagVariant.STANDARD;
            compact = holder.buildTagParameters();
        }
        catch(Exception e) {
            // The exception is only reported, not rethrown, so initialization finishes and the
            // unset fields stay null.
            ErrorReporter.report(e);
        }
        smallTagTemplate = smallTag;
        largeTemplate = large;
        compactTemplate = compact;
    }
}
