/*
 * Builds a bottom sheet that lists media groups and publishes the tapped group's position to the
 * view model. The constructor inflates the layout and fills a CallRecordAdapter with the groups.
 * It then wraps the view in a BottomSheetDialog shorter than the screen and wires the close button
 * and item clicks to dismiss it.
 */
package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sylaren.soundrecord.mediaselect.MediaSelectActivity
import com.sylaren.soundrecord.voiceedit.R

class MediaSelectSheet(
    activity: MediaSelectActivity,
    val host: MediaSelectViewModel,
    val groups: List<MediaGroup>
) {
    /**
     * Null only when inflation returns null; the constructor builds the dialog but never shows it.
     */
    var sheetDialog: BottomSheetDialog? = null

    init {
        val inflater = LayoutInflater.from(activity)
        val sheetView = inflater.inflate(R.layout.bm, null)
        sheetView?.findViewById<View>(R.id.e5)?.setOnClickListener { sheetDialog?.dismiss() }

        val recyclerView = sheetView?.findViewById<RecyclerView>(R.id.om)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        val adapter = CallRecordAdapter(activity)
        adapter.items = groups
        recyclerView?.adapter = adapter

        sheetDialog = if (sheetView != null) {
            BottomSheetDialog(activity).apply {
                setContentView(sheetView)
                setCanceledOnTouchOutside(true)
                setOnDismissListener { }

                // The sheet height leaves room at the top: for example, a 2000 px screen, a 150 px
                // e9 offset and 24 dp at 3x density (72 px) give 1778 px.
                val screenHeight = ScreenUtils.getScreenHeight(activity) -
                        activity.resources.getDimensionPixelOffset(R.dimen.e9) -
                        ScreenUtils.dpToPx(activity, 24.0)

                // BottomSheetDialog hosts the content in a FrameLayout inside a CoordinatorLayout,
                // so bottom gravity and the height go on that parent's params; any other parent
                // keeps the default size.
                val parent = sheetView.parent
                if (parent is FrameLayout) {
                    val layoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
                    layoutParams.gravity = Gravity.BOTTOM
                    layoutParams.height = screenHeight
                    parent.layoutParams = layoutParams
                }
            }
        } else null

        // Set after the dialog exists so a click can dismiss it; the position goes to
        // groupSelection for its observers.
        adapter.listener = object : CallRecordAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                host.groupSelection.value = position
                sheetDialog?.dismiss()
            }
        }
    }
}
