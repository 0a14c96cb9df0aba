/*
 * Shows a list of balance transactions in a RecyclerView, one card per item. setAppList swaps in a
 * new list and redraws everything. onCreateViewHolder inflates each row into a
 * RecyclerHolderCatIcon, and onBindViewHolder fills it in. Rows alternate background colour by
 * position, and bind writes the text and colours the status and date. Each row's item is stored in
 * its view tag, so a click hands that item to OnCategoryClickListener.
 */
package com.veldera.myapp.ui.admin.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mikhaellopez.circularimageview.CircularImageView
import com.veldera.myapp.R
import com.veldera.myapp.data.network.responses.BalanceItemData

class ViewBalanceAdapter(
    private val mContext: Context, private var listener: OnCategoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Starts empty, so getItemCount is 0 until setAppList is called.
     */
    private var mCategoryList: ArrayList<BalanceItemData> = ArrayList()

    fun setAppList(categoryModel: ArrayList<BalanceItemData>) {
        // The caller's list object is kept by reference, not copied, so later changes the caller
        // makes to it show up only after the next redraw.
        mCategoryList = categoryModel;
        // Redraws every row, because no diff between the old and new lists is worked out.
        notifyDataSetChanged();
    }

    override fun getItemCount(): Int {
        return mCategoryList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem: BalanceItemData = mCategoryList.get(position)

        // Even positions get a white card and odd ones light grey, so position 0 is white and 1 is
        // grey. The cast holds because onCreateViewHolder only ever returns RecyclerHolderCatIcon.
        if (position % 2 == 0) {
            ((holder) as RecyclerHolderCatIcon)
                .cv_main
                .setCardBackgroundColor(Color.parseColor("#ffffff"));
            holder.cv_main.radius = 10f;
        } else {
            ((holder) as RecyclerHolderCatIcon)
                .cv_main
                .setCardBackgroundColor(Color.parseColor("#eeeeee"));
            holder.cv_main.radius = 10f;
        }

        holder.bind(currentItem)
        // The tag is overwritten on every bind, so a recycled view always carries the item it
        // currently shows.
        holder.itemView.tag = currentItem
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Reads the tag when the click happens rather than capturing currentItem.
                listener.onCategoryClick(v.tag as BalanceItemData)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView: View = LayoutInflater.from(mContext)
            .inflate(
                R.layout.item_view_balance,
                parent, false
            )
        return RecyclerHolderCatIcon(inflatedView);
    }

    /**
     * The id is just the position, so it does not follow an item when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Callback that receives the tapped row's BalanceItemData.
     */
    interface OnCategoryClickListener {
        fun onCategoryClick(homeCategory: BalanceItemData)
    }

    inner class RecyclerHolderCatIcon(
        private var view: View
    ) : RecyclerView.ViewHolder(view) {

        var iv_image: CircularImageView = itemView.findViewById(R.id.iv_image);
        var tvUserId: TextView = itemView.findViewById(R.id.tv_order_id)
        var tvUserName: TextView = itemView.findViewById(R.id.tv_user_name)
        var tvBalance: TextView = itemView.findViewById(R.id.tv_balance)
        var tvEmail: TextView = itemView.findViewById(R.id.tv_email)
        var tvAgent: TextView = itemView.findViewById(R.id.tv_agent)
        var tvMobile: TextView = itemView.findViewById(R.id.tv_mobile)
        var cv_main: CardView = itemView.findViewById(R.id.cv_main)
        var tvType: TextView = itemView.findViewById(R.id.tv_type)
        var tv_status: TextView = itemView.findViewById(R.id.tv_status)
        var tv_date: TextView = itemView.findViewById(R.id.tv_date)

        fun bind(appInfo: BalanceItemData) {
            tvUserId.setText("ID: " + appInfo.id)
            tvUserName.setText(appInfo.phone)
            tvBalance.setText("NPR: " + appInfo.transaction_amount)
            tvEmail.setText("Customer Mobile: " + appInfo.customer_phone)
            tvMobile.setText("Before: NPR " + appInfo.balance_before)
            tvAgent.setText("After : NPR " + appInfo.balance_after)
            // capitalize only uppercases the first character, so "credit" becomes "Credit".
            tvType.setText("Type: " + appInfo.transaction_type.capitalize())

            val text = "Status: " + appInfo.transaction_status.capitalize()

            // These checks are exact and case-sensitive on the raw status. Only these three values
            // are coloured; any other status is shown plain.
            if (appInfo.transaction_status.equals("In Progress")) {
                // The capitalized status is both part of text and the substring to colour. For
                // "success", text is "Status: Success", so indexOf gives 8 and the span covers 8
                // to 15.
                setColor(
                    tv_status, text, appInfo.transaction_status.capitalize(),
                    ContextCompat.getColor(mContext, R.color.yellow_text_link)
                )
            } else if (appInfo.transaction_status.equals("Failed")) {
                setColor(
                    tv_status, text, appInfo.transaction_status.capitalize(),
                    Color.RED
                )
            } else if (appInfo.transaction_status.equals("success")) {
                setColor(
                    tv_status, text, appInfo.transaction_status.capitalize(),
                    ContextCompat.getColor(mContext, R.color.green_text_link)
                )
            } else {
                // Plain setText replaces any coloured span left from an earlier bind of a recycled
                // view.
                tv_status.setText(text)
            }

            val dateText = "Date: " + appInfo.transaction_date
            // The date is always coloured, with no status check.
            setColor(
                tv_date, dateText, appInfo.transaction_date,
                ContextCompat.getColor(mContext, R.color.date_text_link)
            )
        }

        /**
         * Sets fulltext and colours only the first occurrence of subtext within it.
         */
        private fun setColor(view: TextView, fulltext: String, subtext: String, color: Int) {
            // SPANNABLE makes getText return a Spannable, which the cast on the next line relies
            // on.
            view.setText(fulltext, TextView.BufferType.SPANNABLE)
            val spannable: Spannable = view.getText() as Spannable
            val i: Int = fulltext.indexOf(subtext)
            spannable.setSpan(
                ForegroundColorSpan(color), i, i + subtext.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    }
}
