/*
 * Runs the onboarding pager. An IntroAdapter shows the pages from getIntroListData, with a page
 * indicator and skip, next and previous buttons. currentPosition tracks the selected page and is
 * read by the button handlers. Button labels and visibility change only once a scroll settles: the
 * last page shows done and hides skip, and the first page hides previous. Skip, or next on the
 * last page, moves to LoginActivity through navigateWithAllFinish.
 */
package com.veldera.myapp.ui.user.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.veldera.myapp.R
import com.veldera.myapp.ui.user.adapter.IntroAdapter
import com.veldera.myapp.util.getIntroListData
import com.veldera.myapp.util.hide
import com.veldera.myapp.util.navigateWithAllFinish
import com.veldera.myapp.util.show
import kotlinx.android.synthetic.main.activity_intro.*

class IntroActivity : AppCompatActivity() {

    // Zero-based page index, set both by onPageSelected and by the next and previous buttons
    // before they move the pager.
    private var currentPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_intro)

        pager.adapter = IntroAdapter(this, getIntroListData())
        indicator.setViewPager(pager)


        pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

                // With three pages, settling on index 2 turns next into done and hides skip, and
                // settling on index 0 hides previous.
                if (state == ViewPager.SCROLL_STATE_IDLE) {

                    if (currentPosition == getIntroListData().size - 1) {
                        btn_next.text = getString(R.string.done)
                        btn_skip.hide()
                    } else {
                        btn_next.text = getString(R.string.next)
                        btn_skip.show()
                    }
                    if (currentPosition == 0) {
                        btn_previous.hide()
                    } else {
                        btn_previous.show()
                    }
                }
            }
        })

        btn_skip.setOnClickListener {
            this.navigateWithAllFinish(LoginActivity::class.java, "")
        }
        btn_next.setOnClickListener {

            // getIntroListData is called again on each click, and only its size is used here.
            if (currentPosition == getIntroListData().size - 1) {

                this.navigateWithAllFinish(LoginActivity::class.java, "")

            } else if (currentPosition < getIntroListData().size - 1) {
                // Incremented before moving the pager; onPageSelected then writes the same value
                // back.
                currentPosition++
                pager.setCurrentItem(currentPosition, true)
            }
        }

        btn_previous.setOnClickListener {
            if (currentPosition > 0) {
                currentPosition--
                pager.setCurrentItem(currentPosition, true)

            }
        }

    }

    // animation
    override fun onResume() {
        super.onResume()
        // Enter and exit transitions are overridden on resume and on pause.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }

}
