/*
 * Lists recent recharge records as alternating card rows for an admin screen and reports a tap on
 * any row to the listener given at construction. setAppList swaps in a new list and redraws.
 * onCreateViewHolder inflates item_recent_recharges into a RecyclerHolderCatIcon, which finds its
 * views once. onBindViewHolder colours the card, fills it through bind, and puts the row's record
 * on the whole item view for the click handler. bind maps the record's status text to one of three
 * icons and loads its image path with Glide.
 */
package com.veldera.myapp.ui.admin.adapter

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

class AdminRecentRechargeAdapter(
    private val mContext: Context,
    private var listener: OnCategoryClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so no rows appear before setAppList is called.
     */
    private var mCategoryList: ArrayList<RecentRecharge> =
        ArrayList<RecentRecharge>()


    /**
     * Keeps the caller's list itself, not a copy, so later changes to it appear only after another
     * notify call.
     */
    fun setAppList(categoryModel: ArrayList<RecentRecharge>) {
        this.mCategoryList = categoryModel
        notifyDataSetChanged()
    }

    public interface OnCategoryClickListener {
        fun onCategoryClick(homeCategory: RecentRecharge)
    }

    override fun getItemCount(): Int {
        return mCategoryList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only creates RecyclerHolderCatIcon. Even
        // positions are white and odd ones #eeeeee, so row 0 is white and row 1 grey, both with a
        // 10f radius.
        val appInfo =
            mCategoryList.get(position)
        // Alternate row backgrounds
        if (position % 2 == 0) {
            (holder as RecyclerHolderCatIcon).cv_main.setCardBackgroundColor(
                Color.parseColor(
                    "#ffffff"
                )
            )
            holder.cv_main.setRadius(10f)
        } else {
            (holder as RecyclerHolderCatIcon).cv_main.setCardBackgroundColor(
                Color.parseColor(
                    "#eeeeee"
                )
            )
            holder.cv_main.setRadius(10f)
        }
        holder.bind(appInfo)
        // The tag is read back at click time, so a recycled row reports the record it was last
        // bound to. The whole item view is the tap target, and its listener is replaced on every
        // bind.
        holder.itemView.tag = appInfo
        holder.itemView.setOnClickListener({ v ->
            val recharge = v.tag as RecentRecharge
            listener.onCategoryClick(
                recharge
            )
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)
        val listItem = layoutInflater.inflate(
            R.layout.item_recent_recharges, parent, false
        )
        return RecyclerHolderCatIcon(listItem)
    }

    /**
     * Position doubles as the id, so it tracks the row's place, not the record.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class RecyclerHolderCatIcon(private val view: View) :
        RecyclerView.ViewHolder(view) {

        lateinit var iv_status: ImageView
        lateinit var iv_image: CircularImageView

        lateinit var text_order_id: TextView
        lateinit var text_order_price: TextView
        lateinit var text_order_date: TextView
        lateinit var text_deduct_amount: TextView
        lateinit var text_phone: TextView
        lateinit var cv_main: CardView


        init {
            // Each view in item_recent_recharges must have the type of the field it is assigned to,
            // or creating the holder throws.
            iv_image = itemView.findViewById(R.id.iv_image)
            iv_status = itemView.findViewById(R.id.iv_status)
            text_order_id = itemView.findViewById(R.id.text_order_id)
            text_order_price = itemView.findViewById(R.id.text_order_price)
            text_order_date = itemView.findViewById(R.id.text_order_date)
            text_deduct_amount = itemView.findViewById(R.id.text_deduct_amount)
            text_phone = itemView.findViewById(R.id.text_phone)
            cv_main = itemView.findViewById(R.id.cv_main)

        }

        /**
         * Each line joins a label and a value, so amount 100 shows as "NPR 100". "" + value turns
         * any value into text, and a null value would show as the word null.
         */
        fun bind(appInfo: RecentRecharge) {
            text_order_id.setText("Order Id : " + appInfo.id)
            text_order_price.setText("NPR " + appInfo.amount)
            text_order_date.setText("" + appInfo.order_date)
            text_deduct_amount.setText("Deduct amt " + appInfo.main_amount)
            text_phone.setText("" + appInfo.phone)
            // Only the exact lowercase texts success and failed get their own icons. Any other
            // status, including null or a differently cased one such as Success, falls through to
            // the pending icon. Every branch sets an image, so a recycled row never keeps the
            // previous row's icon.
            if (appInfo.status == "success") {
                iv_status.setImageResource(R.drawable.status_approved)
            } else if (appInfo.status == "failed") {
                iv_status.setImageResource(R.drawable.status_cancel)
            } else {
                iv_status.setImageResource(R.drawable.status_pending)
            }
            // Glide is called only for a non-null, non-empty path. The splash logo shows until the
            // image loads, and stays for a row without one, whose earlier load is cleared.
            if (appInfo.cat_img != null && appInfo.cat_img.toString().length != 0) {
                Glide.with(mContext)
                    .load(AppConstants.IMAGE_BASE_URL + appInfo.cat_img)
                    .apply(RequestOptions().placeholder(R.drawable.splash_logo))
                    .into(iv_image)
            } else {
                Glide.with(mContext).clear(iv_image)
                iv_image.setImageResource(R.drawable.splash_logo)
            }
        }
    }


}
