/*
 * Shows user records as alternating card rows on an admin screen and passes taps back to the
 * listener given at construction. setAppList swaps in a new list and redraws. onCreateViewHolder
 * inflates item_admin_all_user into a RecyclerHolderCatIcon, which looks up its views once.
 * onBindViewHolder colours the card, fills its text through bind, and wires the balance and edit
 * icons to the listener's two callbacks with that row's record.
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

import com.mikhaellopez.circularimageview.CircularImageView
import com.veldera.myapp.R
import com.veldera.myapp.data.network.responses.AllUserItemData

import java.util.ArrayList

class AdminAllUserListAdapter(
    private val mContext: Context,
    private var listener: OnCategoryClickListener

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 and nothing is bound until setAppList is called.
     */
    private var mCategoryList: ArrayList<AllUserItemData> = ArrayList<AllUserItemData>()


    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it reach the screen
     * only after another notify call. notifyDataSetChanged rebinds every visible row.
     */
    fun setAppList(categoryModel: ArrayList<AllUserItemData>) {
        this.mCategoryList = categoryModel
        notifyDataSetChanged()
    }

    /**
     * onCategoryClick fires from the balance icon and onEditClick from the edit icon, each with
     * the tapped row's record.
     */
    public interface OnCategoryClickListener {
        fun onCategoryClick(homeCategory: AllUserItemData)
        fun onEditClick(homeCategory: AllUserItemData)
    }

    override fun getItemCount(): Int {
        return mCategoryList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The casts below hold because onCreateViewHolder only creates RecyclerHolderCatIcon. Even
        // positions get white and odd ones #eeeeee; for example, position 3 gives 3 % 2 = 1 and a
        // grey card. Both branches set the same 10f radius.
        val data =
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
        holder.bind(data)
        // The record is stored on the icon's tag and read back at tap time, so a recycled view
        // reports the row it was last bound to. The click listener is replaced on every bind.
        holder.ivBalance.tag = data
        holder.ivBalance.setOnClickListener({ v ->
            val user = v.tag as AllUserItemData
            listener.onCategoryClick(
                user
            )
        })
        holder.ivEdit.tag = data
        holder.ivEdit.setOnClickListener({ v ->
            val user = v.tag as AllUserItemData
            listener.onEditClick(
                user
            )
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)
        val listItem = layoutInflater.inflate(
            R.layout.item_admin_all_user, parent, false
        )
        return RecyclerHolderCatIcon(listItem)
    }

    /**
     * The id is just the position, so it follows the row's place in the list, not the record in
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }



    inner class RecyclerHolderCatIcon(private val view: View) :
        RecyclerView.ViewHolder(view) {

        lateinit var iv_image: CircularImageView
        lateinit var tvUserId: TextView
        lateinit var tvUserName: TextView
        lateinit var tvBalance: TextView
        lateinit var ivBalance: ImageView
        lateinit var tvMobile: TextView
        lateinit var tvAgent: TextView
        lateinit var tvEmail: TextView
        lateinit var cv_main: CardView
        lateinit var ivEdit: ImageView


        init {
            // Each view in item_admin_all_user must have the type of the field it is assigned to.
            // The user id is shown in tv_order_id.
            iv_image = itemView.findViewById(R.id.iv_image)
            tvUserId = itemView.findViewById(R.id.tv_order_id)
            tvUserName = itemView.findViewById(R.id.tv_user_name)
            tvBalance = itemView.findViewById(R.id.tv_balance)
            tvEmail = itemView.findViewById(R.id.tv_email)
            tvAgent = itemView.findViewById(R.id.tv_agent)
            tvMobile = itemView.findViewById(R.id.tv_mobile)
            cv_main = itemView.findViewById(R.id.cv_main)
            ivEdit = itemView.findViewById(R.id.iv_edit)
            ivBalance = itemView.findViewById(R.id.iv_view_balance)

        }

        /**
         * Each value gets a text label, so id 42 shows as "ID: 42". capitalize upper-cases only
         * the first letter of type, so "agent" becomes "Type : Agent".
         */
        fun bind(appInfo: AllUserItemData) {
            tvUserId.setText("ID: " + appInfo.id)
            tvUserName.setText(appInfo.username)
            tvBalance.setText("NPR: " + appInfo.balance)
            tvEmail.setText(appInfo.email.toString())
            tvMobile.setText("Mobile: " + appInfo.phone)
            tvAgent.setText("Type : " + appInfo.type.capitalize())
        }
    }


}
