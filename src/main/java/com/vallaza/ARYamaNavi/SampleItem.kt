/*
 * Describes an item by title, a string-to-string localize map, and URL.
 */
package com.vallaza.ARYamaNavi

import kotlinx.serialization.Serializable

@Serializable data class SampleItem(val title:String,val localize:Map<String,String>,val url:String)
