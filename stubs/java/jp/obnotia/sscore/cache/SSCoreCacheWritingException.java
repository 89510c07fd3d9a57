// Stand-in for the SSCore ad SDK's SSCoreCacheWritingException (not in the first commit): the checked
// error that jp/obnotia/sscore/cache/SSCoreCacheIO, DiskCache, SSCoreCache and the cloud config's cache
// writer throw or catch when a cache cannot be written or removed; it carries the cause.
package jp.obnotia.sscore.cache;

public final class SSCoreCacheWritingException extends Exception {
    public SSCoreCacheWritingException(Throwable cause) {
        super(cause);
    }
}
