// Stand-in for the AdGeneration SDK's ResponseParserException (not in the first commit), with the
// factories that com/socdm/d/adgeneration/adresponse/CreativeParams throws: a required key is
// missing, or the JSON cannot be read.
package com.socdm.d.adgeneration.adresponse;

import org.json.JSONException;

public final class ResponseParserException extends Exception {
    private ResponseParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ResponseParserException keyNotFound(String key) {
        return new ResponseParserException("key not found: " + key, null);
    }

    public static ResponseParserException invalidJSON(JSONException cause) {
        return new ResponseParserException("invalid JSON: " + cause.getMessage(), cause);
    }
}
