/*
 * Pages through banner images. Each page inflates home_pager_item and loads IMAGE_BASE_URL plus
 * that page's path into iv_image with Glide. The view is then added to the pager and returned as
 * the page's key, which isViewFromObject and destroyItem treat as the page's view.
 */
package com.veldera.myapp.ui.admin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.veldera.myapp.R
import com.veldera.myapp.util.AppConstants

import java.util.ArrayList

class AdminHomePagerAdapter(
    val mContext: Context,
    var introList: ArrayList<String>
) : PagerAdapter() {

    override fun getCount(): Int {
        return introList.size
    }

    /**
     * Compares by identity with the key returned from instantiateItem. Because of the cast, the
     * root of home_pager_item must be a CardView or this throws.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view === item as CardView
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mLayoutInflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView =
            mLayoutInflater.inflate(R.layout.home_pager_item, container, false)
        val imageView = itemView.findViewById<ImageView>(R.id.iv_image)

        Glide.with(mContext)
            .load(AppConstants.IMAGE_BASE_URL + introList.get(position))
            .into(imageView)
        (container as ViewPager).addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, itemObject: Any) {
        (container as ViewPager).removeView(itemObject as CardView)
    }

    /**
     * Replaces the list reference and tells the pager that the count may have changed.
     */
    fun updateList(bannerList: ArrayList<String>) {
        this.introList = bannerList
        notifyDataSetChanged()
    }
}
