/*
 * Holds one text-to-speech voice entry as loaded from the bundled voice list.
 */
package com.rensatro.rvcmobile

data class Voice(
    val id: String,
    val name: String,
    val desc: String,
    val gender: String,
    val age: String,
    val categories: List<String>,
    val languages: List<String>,
    val avatar: String,
    val trial: String,
)
