/*
 * Immutable record of one categorized text template with id and title.
 */
package com.rensatro.rvcmobile

data class CopyTemplate(
    val id: String,
    val title: String,
    val category: String,
    val content: String
)
