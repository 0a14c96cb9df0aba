/*
 * Shows home service categories in a RecyclerView through data binding. Each row is an
 * ItemServicesBinding whose homeCategory variable is set in bind, so the layout's expressions fill
 * the view. setAppList replaces the data and rebinds every row. Taps go through the view's tag:
 * onBindViewHolder stores the bound HomeCategory there, and the click handler reads it back and
 * passes it to OnCategoryClickListener.
 */
package com.veldera.myapp.ui.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veldera.myapp.data.network.responses.home.HomeCategory
import com.veldera.myapp.databinding.ItemServicesBinding

import java.util.ArrayList

class ServiceCategoryAdapter(
    private var listener: OnCategoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var mCategoryList = ArrayList<HomeCategory>()


    fun setAppList(categoryModel: ArrayList<HomeCategory>) {
        mCategoryList = categoryModel
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mCategoryList.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates RecyclerHolderCatIcon.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val appInfo = mCategoryList[position]
        (holder as RecyclerHolderCatIcon).bind(appInfo, listener)
        holder.itemView.tag = appInfo
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val cat_details = v!!.tag as HomeCategory
                listener.onCategoryClick(cat_details)
            }
        })
    }

    /**
     * The binding is inflated from the parent's context, so this adapter needs no Context of its
     * own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val applicationBinding = ItemServicesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RecyclerHolderCatIcon(applicationBinding)
    }

    /**
     * Ids equal positions, so an id follows the row slot rather than the category it shows.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class RecyclerHolderCatIcon(private val applicationBinding: ItemServicesBinding) :
        RecyclerView.ViewHolder(applicationBinding.root) {

        /**
         * Only the binding variable is set here. Click handling is wired in onBindViewHolder, not
         * through the listener parameter.
         */
        fun bind(appInfo: HomeCategory, listener: OnCategoryClickListener?) {
            applicationBinding.homeCategory = appInfo
        }
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(homeCategory: HomeCategory)
    }
}
