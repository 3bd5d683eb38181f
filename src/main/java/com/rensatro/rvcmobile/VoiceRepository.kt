/*
 * Builds the voice list by reading a JSON array bundled in the app's assets and turning each
 * object into a Voice. Missing text fields become empty strings and missing lists become empty
 * lists.
 */
package com.rensatro.rvcmobile

import android.content.Context
import org.json.JSONArray

class VoiceRepository(private val context: Context) {
    fun load(): List<Voice> {
        // Reads the whole asset at once. A missing file, or a top-level value that is not an
        // array, throws out of load.
        val raw = context.assets.open("tts_voices.json").bufferedReader().use { it.readText() }
        val array = JSONArray(raw)
        return buildList {
            // An element that is not an object makes getJSONObject throw, which aborts the whole
            // list.
            for (index in 0 until array.length()) {
                val item = array.getJSONObject(index)
                add(
                    Voice(
                        id = item.optString("id"),
                        name = item.optString("name"),
                        desc = item.optString("desc"),
                        gender = item.optString("gender"),
                        age = item.optString("age"),
                        categories = item.optJSONArray("cat").toStringList(),
                        languages = item.optJSONArray("langs").toStringList(),
                        avatar = item.optString("avatar"),
                        trial = item.optString("trial"),
                    )
                )
            }
        }
    }

    private fun JSONArray?.toStringList(): List<String> {
        if (this == null) return emptyList()
        return buildList {
            for (index in 0 until length()) add(optString(index))
        }
    }
}
