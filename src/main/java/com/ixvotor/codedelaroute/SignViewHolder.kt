/*
 * Caches the title, description and image views of one inflated single_list_item row, so
 * SignsAdapter fills them on each bind without repeated lookups.
 */
package com.ixvotor.codedelaroute

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SignViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.signTitle)
    val description: TextView = itemView.findViewById(R.id.signDescription)
    val signImage: ImageView = itemView.findViewById(R.id.signImageView)
}
