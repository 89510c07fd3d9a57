// Stand-in for the VAST model's TrackingEvent of the SSCore ad SDK (not in the first commit): the compiled
// model files only name the type.
package jp.obnotia.sscore.vast.model

import java.io.Serializable

class TrackingEvent : Serializable
