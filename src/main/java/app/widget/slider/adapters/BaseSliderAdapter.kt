package app.widget.slider.adapters

import app.widget.slider.viewholder.ImageSlideViewHolder

/** What a Slider shows: how many slides there are and how each slide's holder is bound. */
abstract class BaseSliderAdapter {

    abstract fun getItemCount(): Int

    abstract fun onBindViewHolder(position: Int, holder: ImageSlideViewHolder?)
}
