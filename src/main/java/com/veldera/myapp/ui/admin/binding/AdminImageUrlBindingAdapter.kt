/*
 * Data-binding adapter for the "android:img" attribute. Glide loads IMAGE_BASE_URL followed by the
 * bound url into the ImageView, showing splash_logo until the load completes.
 */
package com.veldera.myapp.ui.admin.binding

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.veldera.myapp.R
import com.veldera.myapp.util.AppConstants

object AdminImageUrlBindingAdapter {
    /**
     * JvmStatic lets generated binding code call this as a static method.
     */
    @JvmStatic
    @BindingAdapter("android:img")
    fun setImageUrl(view: ImageView, url: String) {
        Glide.with(view.context)
            .load(AppConstants.IMAGE_BASE_URL + url)
            .apply(RequestOptions().placeholder(R.drawable.splash_logo))
            .into(view)
    }

}
