/*
 * Shows time marks in a RecyclerView, one row per AudioSegment with its formatted time and label.
 * The adapter itself is the click listener for every row and menu button. Each view's tag carries
 * its segment, so that one listener can tell the rows apart. Menu button clicks open a popup menu
 * handled by TimeMarkMenuClickListener, and clicks on a view with id ed ask the listener to seek.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.sylaren.soundrecord.voiceedit.R

class TimeMarkAdapter(context: Context, private val items: ArrayList<AudioSegment>?) :
    RecyclerView.Adapter<TimeMarkAdapter.TimeMarkViewHolder>(), View.OnClickListener {

    private val inflater = LayoutInflater.from(context)

    /**
     * Set by the host; while it is null, seek clicks do nothing.
     */
    var listener: TimeMarkListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeMarkViewHolder {
        val view = inflater.inflate(R.layout.ce, parent, false)
        val layout = view as ConstraintLayout
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.jo
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.jo) != null) {
            missingId = R.id.jq
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.jq)
            if (titleView != null) {
                missingId = R.id.ku
                val menuButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.ku)
                if (menuButton != null) {
                    missingId = R.id.td
                    val timeView = ViewBindings.findChildViewById<TextView>(view, R.id.td)
                    if (timeView != null) {
                        val binding = TimeMarkItemBinding(layout, layout, titleView, menuButton, timeView)
                        return TimeMarkViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are shown.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: TimeMarkViewHolder, position: Int) {
        val item = items?.get(position) ?: return
        val cp = holder.binding

        cp.timeView.text = item.formattedTime()
        cp.titleView.text = item.label

        // Tags and listeners are set again on each bind, so a recycled holder reports its new
        // segment.
        cp.itemLayout.tag = item
        cp.menuButton.tag = item
        cp.itemLayout.setOnClickListener(this)
        cp.menuButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val tg = v.tag
        // Clicks from views with any other id are ignored.
        when (v.id) {
            R.id.ku -> {
                val item = v.tag as AudioSegment
                PopupMenu(v.context, v).apply {
                    setOnMenuItemClickListener(TimeMarkMenuClickListener(this@TimeMarkAdapter, item))
                    menuInflater.inflate(R.menu.h, menu)
                    show()
                }
                Analytics.logEvent("PlayerPage", "EditTimeMark")
            }
            R.id.ed -> {
                val segment = tg as AudioSegment
                listener?.onMarkSeek(segment.timeMs)
            }
        }
    }

    class TimeMarkViewHolder(val binding: TimeMarkItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    interface TimeMarkListener {
        fun onMarkEdit(item: AudioSegment)
        fun onMarkSeek(pos: Long)
        fun onMarkDelete(item: AudioSegment)
    }
}
