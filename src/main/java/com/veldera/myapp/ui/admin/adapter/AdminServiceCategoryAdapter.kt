/*
 * Shows a list of HomeCategory items in a RecyclerView, with each row built from
 * ItemServicesBinding and the category handed to the binding's homeCategory variable. setAppList
 * replaces the whole list and redraws every row. Each bind stores the category in the row view's
 * tag, and a tap reads it back and passes it to the listener given at construction.
 */
package com.veldera.myapp.ui.admin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veldera.myapp.data.network.responses.home.HomeCategory
import com.veldera.myapp.databinding.ItemServicesBinding

class AdminServiceCategoryAdapter(
    private var listener: OnCategoryClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mCategoryList = arrayListOf<HomeCategory>()

    interface OnCategoryClickListener {
        fun onCategoryClick(homeCategory: HomeCategory)
    }

    /**
     * The given list is kept by reference rather than copied, so later changes to it by the caller
     * show up only after another full refresh like this one.
     */
    fun setAppList(categoryModel: ArrayList<HomeCategory>) {
        mCategoryList = categoryModel
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mCategoryList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = mCategoryList[position]
        (holder as RecyclerHolderCatIcon).bind(category, listener)
        // The tag is reset on every bind so that a recycled row view reports the category it shows
        // now, not one it showed before.
        holder.itemView.tag = category
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val tappedCategory: HomeCategory = v!!.tag as HomeCategory
                listener.onCategoryClick(tappedCategory)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewItem = ItemServicesBinding.inflate(
            LayoutInflater.from(parent.context), // LayoutInflater
            parent, // ViewGroup
            false // attachToRoot
        )
        return RecyclerHolderCatIcon(viewItem)
    }

    inner class RecyclerHolderCatIcon(private val applicationBinding: ItemServicesBinding) :
        RecyclerView.ViewHolder(applicationBinding.root) {
        fun bind(
            appInfo: HomeCategory,
            listener: OnCategoryClickListener
        ) {
            applicationBinding.homeCategory = appInfo
        }
    }

    /**
     * The id is just the row position, so the row at position 3 gets id 3 whatever category it
     * holds.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
