/*
 * Keeps an ordered list of saved locations and a most-recent-first history in LiveData, and writes
 * both as one JSON bundle in app-private storage. Each edit copies the current list, changes the
 * copy and assigns it with setValue, so edits must run on the main thread. Loading posts the
 * stored lists and raises the id counter past the largest stored id. Two searches turn a query
 * into candidate locations, one through the platform Geocoder and one through a geocoding web
 * request, and hand them to a callback.
 */
package com.vallaza.ARYamaNavi

import android.content.Context
import android.location.Geocoder
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.URL
import java.net.URLEncoder
import java.util.Locale

class LocationViewModel : ViewModel() {
    /**
     * Serialized shape of the saved file; both lists are stored and restored together.
     */
    @Serializable
    data class LocationDataBundle(
        val locations: List<Location>,
        val history: List<Location>
    )

    private val _locations = MutableLiveData<List<Location>>(mutableListOf())
    val locations: MutableLiveData<List<Location>> = _locations
    private val _history = MutableLiveData<List<Location>>(mutableListOf())
    val history: LiveData<List<Location>> = _history

    private val fileName = "locations.json"



    /**
     * Next id that addLocation hands out; loadFromFile raises it past every stored id.
     */
    private var nextId = 1


    // 新しいIDを割り当てて場所を追加する
    fun addLocation(newLocation: Location) {

        // For example, with nextId at 3 the added copy gets id 3 and nextId becomes 4; the
        // caller's own id is ignored.
        val currentList = _locations.value.orEmpty().toMutableList()

        currentList.add(newLocation.copy(id = nextId++))

        _locations.value = currentList

    }

    fun updateLocation(updated: Location) {

        val current = _locations.value ?: return
        // Every entry whose id matches is replaced; if none matches, the list is reassigned
        // unchanged.
        val updatedList = current.map { if (it.id == updated.id) updated else it }
        _locations.value = ArrayList(updatedList)
    }

    fun moveItem(fromIndex: Int, toIndex: Int) {
        val currentList = _locations.value ?: return
        val mutableList = currentList.toMutableList()
        // Removing first shifts later items, so toIndex refers to positions in the shortened list.
        val item = mutableList.removeAt(fromIndex)
        mutableList.add(toIndex, item)
        _locations.value = mutableList
    }

    fun removeLocation(location: Location) {
        val currentList = _locations.value.orEmpty()
        // Matches by id only, so every entry sharing that id is dropped.
        val updatedList = currentList.filterNot { it.id == location.id }
        _locations.value = updatedList
    }

    fun addToHistory(location: Location) {
        val currentHistory = _history.value.orEmpty().toMutableList()
        // Removes the first element equal to location under Location's equals, so a revisited
        // place moves to the front.
        currentHistory.remove(location) // 重複避け（等しい要素を消す）
        currentHistory.add(0, location) // 最新を先頭に
        // Keeps at most 50 entries: a 51st insert drops the last, oldest one.
        if (currentHistory.size > 50) {
            currentHistory.removeAt(currentHistory.size - 1)
        }
        _history.value = currentHistory
    }


    fun saveToFile(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val file = File(context.filesDir, fileName)
                // Missing LiveData values are stored as empty lists.
                val dataBundle = LocationDataBundle(
                    locations = _locations.value ?: emptyList(),
                    history = _history.value ?: emptyList()
                )
                val jsonString = Json.encodeToString(dataBundle)
                file.writeText(jsonString)
            }
        }
    }
    fun loadFromFile(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val file = File(context.filesDir, fileName)
                if (file.exists()) {
                    val jsonString = file.readText()
                    val dataBundle = Json.decodeFromString<LocationDataBundle>(jsonString)
                    // postValue is used because this runs on the IO dispatcher.
                    _locations.postValue(dataBundle.locations.toMutableList())
                    _history.postValue(dataBundle.history.toMutableList())

                    // nextId を最大値+1にセット
                    val maxId = dataBundle.locations.maxOfOrNull { it.id } ?: 0
                    // For example, stored ids 2 and 7 give nextId 8; an empty list gives 1.
                    nextId = maxId + 1
                }
            } catch (e: Exception) {
                // Any read or decode failure leaves the current lists and nextId untouched.
                Log.e("", "LocationViewModel  読み込みに失敗  $e")
            }

        }
    }

    fun searchLocation(query: String, context: Context, onResult: (List<Location>) -> Unit) {
        val geocoder = Geocoder(context, Locale.getDefault())


        viewModelScope.launch(Dispatchers.IO)  {
            try {
                val addresses = geocoder.getFromLocationName(query, 5)
                // Asks for at most 5 matches; ids are the match positions 0 to 4, not nextId
                // values.
                val results = addresses?.mapIndexed { index, address ->
                    Location(
                        id = index,
                        name = address.featureName ?: address.locality ?: query,
                        latitude = address.latitude,
                        longitude = address.longitude
                    )
                } ?: emptyList()
                // The callback always runs on the main thread, with an empty list on any failure.
                withContext(Dispatchers.Main) {
                    onResult(results)
                }
            } catch (e: Exception) {
                Log.e("","searchLocation 失敗: $query $e")
                withContext(Dispatchers.Main) {
                    onResult(emptyList())
                }
            }
        }
    }

    fun searchLocation(query: String, onResult: (List<Location>) -> Unit) {
        viewModelScope.launch {

            val apiKey="YOUR_API_KEY"
            val encodedQuery = URLEncoder.encode(query, "UTF-8")

            val urlString = "https://maps.googleapis.com/maps/api/geocode/json?address=$encodedQuery&key=$apiKey"

            // Only IOException from the request is caught here; parse errors are handled inside
            // parseGeocodingResult.
            val results = try {
                parseGeocodingResult(fetchJson(urlString))
            } catch (e: IOException) {
                Log.e("","searchLocation 失敗: $query $e")
                emptyList()
            }
            // This coroutine uses viewModelScope's default dispatcher, and only fetchJson switches
            // to IO.
            onResult(results)
        }
    }

    private suspend fun fetchJson(urlString: String): String = withContext(Dispatchers.IO) {
        val url = URL(urlString)
        val response = url.readBytes().toString(Charsets.UTF_8)
        response
    }

    private fun parseGeocodingResult(jsonText: String): List<Location> {
        val locations = mutableListOf<Location>()

        try{
            val jsonObject = JSONObject(jsonText)

            val status = jsonObject.getString("status")
            // Any status other than OK, including one meaning no results, yields an empty list.
            if (status != "OK") return emptyList()

            val results = jsonObject.getJSONArray("results")
            for (i in 0 until results.length()) {
                val resultObj = results.getJSONObject(i)

                val name = resultObj.getString("formatted_address")
                val geometry = resultObj.getJSONObject("geometry")
                val location = geometry.getJSONObject("location")
                val lat = location.getDouble("lat")
                val lng = location.getDouble("lng")

                // Every parsed result gets id 0, with the formatted address as its name.
                locations.add(Location(0, name, lat, lng))
            }
        }catch (e: Exception) {
            // If a result fails to parse, the entries already added are still returned.
            Log.e("","ParseGeocode Failed to parse: $jsonText\n$e")
        }



        return locations
    }

}
