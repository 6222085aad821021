/*
 * One sign parsed from JSON; imageName gets ".jpg" appended when loaded.
 */
package com.ixvotor.codedelaroute

data class SignEntity(
    val title: String,
    val description: String,
    val imageName: String
)
