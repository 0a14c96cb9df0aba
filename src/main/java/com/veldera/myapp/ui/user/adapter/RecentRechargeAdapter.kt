/*
 * Lists recent recharges in a RecyclerView, one item_recent_recharges card for each
 * RecentRecharge. setAppList replaces the data and rebinds everything. onBindViewHolder shades the
 * card by row parity, fills it through RecyclerHolderCatIcon.bind, and stores the item in the
 * view's tag. A tap reads that tag and passes the item to OnCategoryClickListener.
 */
package com.veldera.myapp.ui.user.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mikhaellopez.circularimageview.CircularImageView
import com.veldera.myapp.R
import com.veldera.myapp.data.network.responses.home.RecentRecharge
import com.veldera.myapp.util.AppConstants

import java.util.ArrayList

class RecentRechargeAdapter(
    private val mContext: Context,
    private var listener: OnCategoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Starts empty, so the list shows no rows until setAppList is called.
     */
    private var mCategoryList = ArrayList<RecentRecharge>()


    /**
     * Stores the given list reference and triggers a full rebind, with no per-item diffing.
     */
    fun setAppList(categoryModel: ArrayList<RecentRecharge>) {
        mCategoryList = categoryModel
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mCategoryList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val appInfo = mCategoryList[position]
        // Alternates row colours: positions 0, 2, 4 are white and 1, 3, 5 are light grey. Both
        // branches use the same corner radius.
        if (position % 2 == 0) {
            (holder as RecyclerHolderCatIcon).cv_main.setCardBackgroundColor(Color.parseColor("#ffffff"))
            holder.cv_main.radius = 10.0f
        } else {
            (holder as RecyclerHolderCatIcon).cv_main.setCardBackgroundColor(Color.parseColor("#eeeeee"))
            holder.cv_main.radius = 10.0f
        }
        holder.bind(appInfo)
        // The tag always holds the item bound last, so the click handler reports the current item
        // even after the holder is recycled for another position.
        holder.itemView.tag = appInfo
        // Each bind installs a new listener, which replaces the previous one on this view.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val cat_details = v!!.tag as RecentRecharge
                listener.onCategoryClick(cat_details)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_recent_recharges, parent, false)
        return RecyclerHolderCatIcon(view!!)
    }

    /**
     * Ids equal positions, so an id follows the row slot rather than the recharge it shows.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class RecyclerHolderCatIcon(private val view: View) :
        RecyclerView.ViewHolder(view) {
        var iv_image = itemView.findViewById<CircularImageView>(R.id.iv_image)
        var iv_status = itemView.findViewById<ImageView>(R.id.iv_status)
        var text_order_id = itemView.findViewById<TextView>(R.id.text_order_id)
        var text_order_price = itemView.findViewById<TextView>(R.id.text_order_price)
        var text_order_date = itemView.findViewById<TextView>(R.id.text_order_date)
        var text_deduct_amount = itemView.findViewById<TextView>(R.id.text_deduct_amount)
        var text_phone = itemView.findViewById<TextView>(R.id.text_phone)
        var cv_main = itemView.findViewById<CardView>(R.id.cv_main)

        /**
         * Formats the fields into fixed labelled strings. For example, amount 100 is shown as "NPR
         * 100", and main_amount is prefixed with "Deduct amt".
         */
        fun bind(appInfo: RecentRecharge) {
            text_order_id.setText("Order Id : " + appInfo.id)
            text_order_price.setText("NPR " + appInfo.amount)
            text_order_date.setText("" + appInfo.date_time)
            text_deduct_amount.setText("Deduct amt " + appInfo.main_amount)
            text_phone.setText("" + appInfo.phone)

            // Status maps to an icon: "success" shows approved, "failed" shows cancelled, and any
            // other value shows pending.
            if (appInfo.status.equals("success")) {
                iv_status.setImageResource(R.drawable.status_approved)
            } else if (appInfo.status.equals("failed")) {
                iv_status.setImageResource(R.drawable.status_cancel)
            } else {
                iv_status.setImageResource(R.drawable.status_pending)
            }
            // The category image is loaded only when cat_img is non-null and its text is
            // non-empty. While it loads, splash_logo is shown as a placeholder.
            if (appInfo.cat_img != null && appInfo.cat_img.toString().length != 0) {
                Glide.with(mContext)
                    .load(AppConstants.IMAGE_BASE_URL + appInfo.cat_img)
                    .apply(RequestOptions().placeholder(R.drawable.splash_logo))
                    .into(iv_image)
            }
        }
    }

    /**
     * Implemented by the screen that hosts the list, to receive the tapped recharge.
     */
    interface OnCategoryClickListener {
        fun onCategoryClick(homeCategory: RecentRecharge)
    }
}
