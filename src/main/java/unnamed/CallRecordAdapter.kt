/*
 * Shows a list of MediaGroup entries in a RecyclerView, one row per group, with the group's title
 * and the number of items it holds, and reports which row was tapped. onCreateViewHolder inflates
 * the row and checks that its required children exist. onBindViewHolder fills the texts and stores
 * the row's position as the tag of its content layout. onClick reads that tag back and passes it
 * to listener. Both items and listener may be null: a null items gives zero rows, and a null
 * listener means taps are dropped.
 */
package unnamed

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.sylaren.soundrecord.voiceedit.R

class CallRecordAdapter(context: Context) : RecyclerView.Adapter<ViewHolder>(),
    View.OnClickListener {

    private val inflater: LayoutInflater

    var items: List<MediaGroup>? = null
    var listener: OnItemClickListener? = null

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.c4, parent, false)
        val rootLayout = view as ConstraintLayout
        // Id reported when a required child view is missing
        var missingId = R.id.gw
        // Before each lookup, missingId is moved to the id about to be checked, so the exception
        // names the first child that was not found; the t8 ImageView is only checked for presence
        // and is not kept in the holder.
        val titleView = ViewBindings.findChildViewById(view, R.id.gw) as TextView?
        if (titleView != null) {
            missingId = R.id.h5
            val subtitleView = ViewBindings.findChildViewById(view, R.id.h5) as TextView?
            if (subtitleView != null) {
                missingId = R.id.t8
                if ((ViewBindings.findChildViewById(view, R.id.t8) as ImageView?) != null) {
                    return ItemViewHolder(
                        ResultViewHolder(
                            rootLayout,
                            rootLayout,
                            titleView,
                            subtitleView
                        )
                    )
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val holder = viewHolder as ItemViewHolder
        // Without this guard, the index below would fail when items is null or empty, though
        // getItemCount already reports zero rows in both cases.
        if (items == null || items!!.isEmpty()) {
            return
        }
        val group: MediaGroup = items!![position]
        val binding = holder.binding
        binding.subtitleView.text = group.title
        // The text views are filled crosswise: subtitleView gets the group title and titleView
        // gets the item count, so a group with 3 items shows "3".
        binding.titleView.text = group.items.size.toString()
        val layout: ViewGroup = binding.contentLayout
        // The tag is set on every bind, so a recycled row reports its current position rather than
        // the one it was first bound to.
        layout.tag = position
        layout.setOnClickListener(this)
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class ItemViewHolder(val binding: ResultViewHolder) : ViewHolder(binding.rootLayout)
    override fun onClick(v: View?) {
        /**
         * Clicks on views whose tag is not an Int are ignored.
         */
        if (v == null || v.tag !is Int) {
            return
        }
        if (listener != null) {
            listener!!.onItemClick(v.tag as Int)
        }
    }
}
