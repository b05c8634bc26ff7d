package app.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Centres pictures in the view, scaled down to fit whole. */
fun ImageView.setupImageView() {
    scaleType = ImageView.ScaleType.FIT_CENTER
}

/** Shows the picture at url scaled to fit the view, keeping its proportions. */
fun ImageView.setScaledImage(context: Context, url: String) {
    Glide.with(context).load(url).fitCenter().into(this)
}
