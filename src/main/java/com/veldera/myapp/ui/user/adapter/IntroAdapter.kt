/*
 * Builds the pages of an intro ViewPager from IntroModel entries, one slider_item per entry. Each
 * page shows the entry's title and description and, when one is set, an image resource.
 * instantiateItem adds the inflated root to the pager and returns it as the page key.
 * isViewFromObject matches views by identity, and destroyItem removes the view again. The list is
 * fixed at construction.
 */
package com.veldera.myapp.ui.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.veldera.myapp.R
import com.veldera.myapp.model.IntroModel

import java.util.ArrayList

/**
 * The LinearLayout casts below treat the root of slider_item as a LinearLayout.
 */
class IntroAdapter(val mContext: Context, val introList: ArrayList<IntroModel>) :
    PagerAdapter() {
    override fun getCount(): Int {
        return introList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as LinearLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mLayoutInflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = mLayoutInflater.inflate(R.layout.slider_item, container, false)
        val imageView = itemView.findViewById<ImageView>(R.id.iv_image)
        val tv_title = itemView.findViewById<TextView>(R.id.tv_title)
        val tv_description = itemView.findViewById<TextView>(R.id.tv_description)
        tv_title.text = introList[position].title
        tv_description.text = introList[position].description
        // Resource ids are positive, so an icon of 0 or less is read as no icon. For example, icon
        // 0 skips the call, and the ImageView keeps whatever the layout gives it.
        if (introList[position].icon > 0) {
            imageView.setImageResource(introList[position].icon)
        }
        (container as ViewPager).addView(itemView)
        // The returned view is the object later passed to isViewFromObject and destroyItem.
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as LinearLayout)
    }
}
