// Stand-in for the SSCore ad SDK's AdFormat (not in the first commit): the two formats whose SDK
// names AdServerURLKt gives.
package jp.obnotia.sscore.adrequest;

public enum AdFormat {
    NON_REWARD,
    REWARD
}
