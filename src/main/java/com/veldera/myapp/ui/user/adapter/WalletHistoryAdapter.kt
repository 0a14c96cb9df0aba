/*
 * Displays wallet transactions in a RecyclerView, one card per WalletData, with alternating
 * backgrounds and a status icon. The caller pushes data through setAppList. A row click hands that
 * row's item to the listener, which is read back from the view tag set during binding. The inner
 * holder looks up its views once and fills them in bind.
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
import com.mikhaellopez.circularimageview.CircularImageView
import com.veldera.myapp.R
import com.veldera.myapp.data.network.responses.wallet_history.WalletData

class WalletHistoryAdapter(
    private val mContext: Context,
    private var listener: OnCategoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list itself, not a copy, so later edits to it show only after another
     * notify.
     */
    private var mCategoryList: ArrayList<WalletData> = ArrayList()


    fun setAppList(categoryModel: ArrayList<WalletData>) {
        mCategoryList = categoryModel
        // Rebinds every row, since no per-item change is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mCategoryList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_recent_recharges, parent,false)
        return RecyclerHolderCatIcon(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Even positions get white and odd ones grey: position 3 gives 3 % 2 = 1, so grey. Both
        // branches set the same 10f corner radius.
        val appInfo = mCategoryList[position]

        // Alternate row background colours
        if (position % 2 == 0) {
            (holder as RecyclerHolderCatIcon).cv_main.setCardBackgroundColor(Color.parseColor("#ffffff"))
            holder.cv_main?.radius = 10f
        } else {
            (holder as RecyclerHolderCatIcon).cv_main.setCardBackgroundColor(Color.parseColor("#eeeeee"))
            holder.cv_main?.radius = 10f
        }

        holder.bind(appInfo)

        // The tag carries this row's item, so the click handler reads whatever item is currently
        // bound rather than a captured position.
        holder.itemView.tag = appInfo
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onCategoryClick(view.tag as WalletData)
            }
        })
    }

    /**
     * Ids equal the position, so they follow the row slot, not the WalletData in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class RecyclerHolderCatIcon(private val view: View) :
        RecyclerView.ViewHolder(view) {
        var iv_image: CircularImageView = itemView.findViewById(R.id.iv_image)
        var iv_status: ImageView = itemView.findViewById(R.id.iv_status)
        var text_order_id: TextView = itemView.findViewById(R.id.text_order_id)
        var text_order_price: TextView = itemView.findViewById(R.id.text_order_price)
        var text_order_date: TextView = itemView.findViewById(R.id.text_order_date)
        var text_deduct_amount: TextView = itemView.findViewById(R.id.text_deduct_amount)
        var text_phone: TextView = itemView.findViewById(R.id.text_phone)
        var cv_main: CardView = itemView.findViewById(R.id.cv_main)

        fun bind(appInfo: WalletData) {

            // The image view is always hidden, so a row shows only text and the status icon.
            iv_image.visibility = View.GONE

            text_order_id.text = "Order Id : "+ appInfo.id
            text_order_price.text = "NPR "+appInfo.amount
            text_order_date.text = ""+appInfo.order_date
            text_deduct_amount.text = "Deduct amt "+appInfo.main_amount
            text_phone.text = ""+appInfo.phone

            // Only the exact strings "success" and "failed" get their own icons. Any other status,
            // including null, shows as pending.
            if (appInfo.status == "success") {
                iv_status.setImageResource(R.drawable.status_approved)
            } else if(appInfo.status == "failed"){
                iv_status.setImageResource(R.drawable.status_cancel)
            }else {
                iv_status.setImageResource(R.drawable.status_pending)
            }
        }
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(homeCategory: WalletData)
    }
}
