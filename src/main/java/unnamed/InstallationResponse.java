/*
 * An immutable value holding five response fields. Two responses are equal when every field is
 * equal or null on both sides, and hashCode mixes the same fields, so equal objects hash alike.
 */
package unnamed;

public final class InstallationResponse {
    public final AuthToken authToken;
    public final String fid;
    public final String refreshToken;
    public final ResponseCode responseCode;
    public final String uri;

    public InstallationResponse(String uri, String fid, String refreshToken, AuthToken authToken, ResponseCode responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    /**
     * The instanceof check also rejects null. Fields are compared null-safely in the order uri,
     * fid, refreshToken, authToken, responseCode, and the first mismatch falls through to false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstallationResponse)) {
            return false;
        }
        InstallationResponse installationResponse = (InstallationResponse) obj;
        String ownUri = this.uri;
        if (ownUri != null ? ownUri.equals(installationResponse.uri) : installationResponse.uri == null) {
            String ownFid = this.fid;
            if (ownFid != null ? ownFid.equals(installationResponse.fid) : installationResponse.fid == null) {
                String ownRefreshToken = this.refreshToken;
                if (ownRefreshToken != null ? ownRefreshToken.equals(installationResponse.refreshToken) : installationResponse.refreshToken == null) {
                    AuthToken ownAuthToken = this.authToken;
                    if (ownAuthToken != null ? ownAuthToken.equals(installationResponse.authToken) : installationResponse.authToken == null) {
                        ResponseCode ownResponseCode = this.responseCode;
                        ResponseCode otherResponseCode = installationResponse.responseCode;
                        if (ownResponseCode != null ? ownResponseCode.equals(otherResponseCode) : otherResponseCode == null) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Each step XORs in a field's hash, with 0 for null, and multiplies by 1000003. The constant
     * is also XORed in at the start, so an all-null object still hashes to a nonzero mix. Int
     * overflow simply wraps.
     */
    @Override
    public final int hashCode() {
        String ownUri = this.uri;
        int hashCode = ((ownUri == null ? 0 : ownUri.hashCode()) ^ 1000003) * 1000003;
        String ownFid = this.fid;
        int hashCode2 = (hashCode ^ (ownFid == null ? 0 : ownFid.hashCode())) * 1000003;
        String ownRefreshToken = this.refreshToken;
        int hashCode3 = (hashCode2 ^ (ownRefreshToken == null ? 0 : ownRefreshToken.hashCode())) * 1000003;
        AuthToken ownAuthToken = this.authToken;
        int hashCode4 = (hashCode3 ^ (ownAuthToken == null ? 0 : ownAuthToken.hashCode())) * 1000003;
        ResponseCode ownResponseCode = this.responseCode;
        return hashCode4 ^ (ownResponseCode != null ? ownResponseCode.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // String.valueOf prints null fields as "null" instead of throwing.
        return "InstallationResponse{uri=" + this.uri + ", fid=" + this.fid + ", refreshToken=" + this.refreshToken + ", authToken=" + String.valueOf(this.authToken) + ", responseCode=" + String.valueOf(this.responseCode) + "}";
    }
}
