/*
 * Shows a list of WalletData as recycled rows of item_recent_recharges. The caller supplies the
 * list through setAppList, which redraws the whole list. Each row gets a white or light-grey card
 * by its position, then text for id, amount, date, deducted amount and phone, and a status icon
 * picked from the status string. A tap on a row is passed back to the listener with that row's
 * WalletData, which binding stores as the item view's tag.
 */
package com.veldera.myapp.ui.admi.adapter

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

class AdminWalletHistoryAdapter(
    private val mContext: Context,
    private var listener: OnCategoryClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until setAppList runs. The caller's list is stored by
     * reference, not copied, so its later edits reach the adapter but are not drawn until another
     * notify.
     */
    private var mCategoryList = ArrayList<WalletData>()

    fun setAppList(categoryModel: ArrayList<WalletData>) {
        this.mCategoryList = categoryModel
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_recent_recharges, parent, false)
        return RecyclerHolderCatIcon(view)
    }

    override fun getItemCount(): Int {
        return mCategoryList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mCategoryList[position]

        // Even positions are white and odd ones light grey, so rows 0, 1, 2 come out white, grey,
        // white. The radius is set in both branches.
        if (position % 2 == 0) {
            (holder as RecyclerHolderCatIcon).cv_main.setCardBackgroundColor(Color.parseColor("#ffffff"))
            holder.cv_main.radius = 10f
        } else {
            (holder as RecyclerHolderCatIcon).cv_main.setCardBackgroundColor(Color.parseColor("#eeeeee"))
            holder.cv_main.radius = 10f
        }

        holder.bind(data)
        // The tag holds the item bound now, so after a recycled view is rebound the click handler
        // reports its new row, not the old one.
        holder.itemView.tag = data
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener.onCategoryClick(view?.tag as WalletData)
            }
        })
    }

    override fun getItemId(position: Int): Long {
        // Ids equal the position, so the row at position 3 has id 3 whatever its data.
        return position.toLong()
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(homeCategory: WalletData)
    }

    inner class RecyclerHolderCatIcon : RecyclerView.ViewHolder {
        private val view: View

        lateinit var iv_image: CircularImageView
        lateinit var iv_status: ImageView
        lateinit var text_order_id: TextView
        lateinit var text_order_price: TextView
        lateinit var text_order_date: TextView
        lateinit var text_deduct_amount: TextView
        lateinit var text_phone: TextView
        lateinit var cv_main: CardView

        constructor(view: View) : super(view) {
            this.view = view
            iv_image = itemView.findViewById(R.id.iv_image)
            iv_status = itemView.findViewById(R.id.iv_status)
            text_order_id = itemView.findViewById(R.id.text_order_id)
            text_order_price = itemView.findViewById(R.id.text_order_price)
            text_order_date = itemView.findViewById(R.id.text_order_date)
            text_deduct_amount = itemView.findViewById(R.id.text_deduct_amount)
            text_phone = itemView.findViewById(R.id.text_phone)
            cv_main = itemView.findViewById(R.id.cv_main)
        }

        fun bind(appInfo: WalletData) {

            // The image is hidden for every row of this list.
            iv_image.visibility = View.GONE
            text_order_id.text = "Order Id : " + appInfo.id
            text_order_price.text = "NPR " + appInfo.amount
            // Concatenating with "" shows a null value as the text "null" instead of failing.
            text_order_date.text = "" + appInfo.order_date
            text_deduct_amount.text = "Deduct amt " + appInfo.main_amount
            text_phone.text = "" + appInfo.phone
            // Any status other than "success" or "failed", null included, falls through to the
            // pending icon.
            if (appInfo.status == "success") {
                iv_status.setImageResource(R.drawable.status_approved)
            } else if (appInfo.status == "failed") {
                iv_status.setImageResource(R.drawable.status_cancel)
            } else {
                iv_status.setImageResource(R.drawable.status_pending)
            }
        }
    }
}
