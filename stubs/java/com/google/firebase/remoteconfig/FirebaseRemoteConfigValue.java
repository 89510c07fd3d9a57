// Stand-in for Firebase Remote Config's value (not served): one key's value as a string.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    /**
     * Only asString here; Firebase's value also offers asLong, asDouble, asBoolean and getSource.
     */
    String asString();
}
