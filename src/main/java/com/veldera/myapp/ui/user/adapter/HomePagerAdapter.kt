/*
 * Shows a ViewPager of remote images, one page for each string in introList. Each string is
 * appended to AppConstants.IMAGE_BASE_URL, and Glide loads the result into a newly inflated
 * home_pager_item. The page view itself is the key object, so isViewFromObject compares it by
 * identity. updateList swaps the list, and getItemPosition then makes the pager rebuild every
 * page.
 */
package com.veldera.myapp.ui.user.adapter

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

class HomePagerAdapter(val mContext: Context, var introList: ArrayList<String>) :
    PagerAdapter() {
    override fun getCount(): Int {
        return introList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as CardView
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mLayoutInflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false so that the view is added to the pager only once, by
        // the addView call below.
        val itemView = mLayoutInflater.inflate(R.layout.home_pager_item, container, false)
        val imageView = itemView.findViewById<ImageView>(R.id.iv_image)
        Glide.with(mContext)
            .load(AppConstants.IMAGE_BASE_URL + introList[position])
            .into(imageView)
        (container as ViewPager).addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as CardView)
    }

    // Every page counts as changed, so notifyDataSetChanged rebuilds the pages with the new list.
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Keeps the caller's list reference without copying it. For example, going from 3 entries to 5
     * makes getCount return 5, and every page is instantiated again.
     */
    fun updateList(bannerList: ArrayList<String>) {
        introList = bannerList
        notifyDataSetChanged()
    }
}
