/*
 * Shows a list of User records in a RecyclerView as cards from the item_admin_user layout, with
 * even and odd rows shaded differently. setAppList swaps in a new list and redraws every row. Each
 * bind fills the holder's views with the user's name, phone and email, and loads a profile picture
 * through Glide or falls back to a dummy drawable. A tap reads the user from the row view's tag
 * and passes it to the listener given at construction.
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
import com.veldera.myapp.data.db.entities.User
import com.veldera.myapp.util.AppConstants

class AdminUserListAdapter(
    private val mContext: Context,
    private var listener: OnCategoryClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mCategoryList = arrayListOf<User>()

    interface OnCategoryClickListener {
        fun onCategoryClick(homeCategory: User)
    }

    /**
     * The given list is kept by reference, not copied, and notifyDataSetChanged redraws every row
     * because no finer change notice is sent.
     */
    fun setAppList(categoryModel: ArrayList<User>) {
        mCategoryList = categoryModel
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mCategoryList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user = mCategoryList[position]

        // Row shading alternates by position: position 0 gets white, position 1 light grey,
        // position 2 white again. Both branches set the same 10 radius so a recycled card always
        // ends up with it.
        if (position % 2 == 0) {
            (holder as RecyclerHolderCatIcon).cv_main.setCardBackgroundColor(Color.parseColor("#ffffff"))
            holder.cv_main.radius = 10F
        } else {
            (holder as RecyclerHolderCatIcon).cv_main.setCardBackgroundColor(Color.parseColor("#eeeeee"))
            holder.cv_main.radius = 10F
        }
        holder.bind(user)
        // The tag is reset on each bind so a recycled view hands the listener the user it shows
        // now.
        holder.itemView.tag = user
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val tappedUser: User = v!!.tag as User
                listener.onCategoryClick(tappedUser)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout parameters.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_admin_user, parent, false)
        return RecyclerHolderCatIcon(view)
    }

    inner class RecyclerHolderCatIcon(private val view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * These views are found once when the holder is created and reused on every later bind.
         */
        var iv_image: CircularImageView = itemView.findViewById(R.id.iv_image)
        var iv_status: ImageView = itemView.findViewById(R.id.iv_status)
        var text_order_id: TextView = itemView.findViewById(R.id.text_order_id)
        var text_order_price: TextView = itemView.findViewById(R.id.text_order_price)
        var text_order_date: TextView = itemView.findViewById(R.id.text_order_date)
        var text_deduct_amount: TextView = itemView.findViewById(R.id.text_deduct_amount)
        var text_phone: TextView = itemView.findViewById(R.id.text_phone)
        var cv_main: CardView = itemView.findViewById(R.id.cv_main)

        fun bind(
            appInfo: User
        ) {
            // The layout's order fields are reused for user data: name in the order id field,
            // phone in the price field and email in the phone field.
            text_order_id.text = appInfo.name
            text_order_price.text = appInfo.phone
            // Date and deduct fields are blanked and the status icon hidden on every bind, so a
            // recycled row never shows values left over from another item.
            text_order_date.text = ""
            text_deduct_amount.text = ""
            text_phone.text = appInfo.email
            iv_status.visibility = View.GONE
            // A picture is requested only when the image value is non-null and non-empty. Its URL
            // is the profile base URL followed by that value, and the splash logo shows while it
            // loads. Otherwise any earlier load is cleared and the layout's dummy picture shows.
            if (appInfo.image != null && appInfo.image.toString().isNotEmpty()){
                Glide.with(mContext)
                    .load(AppConstants.PROFILE_IMAGE_BASE_URL +appInfo.image)
                    .apply(
                        RequestOptions().placeholder(R.drawable.splash_logo))
                    .into(iv_image)
            } else {
                // Clearing first stops a load still running for a user this view showed before
                // from replacing the dummy picture once it finishes.
                Glide.with(mContext).clear(iv_image)
                iv_image.setImageResource(R.drawable.dummy)
            }
        }
    }

    /**
     * The id equals the row position, so the row at position 5 has id 5 whichever user it holds.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
