/*
 * RecyclerView adapter that shows a list of strings and reports row clicks. Each bind colors the
 * label by comparing its text with selectedItem, and gives extra margin above the first row and
 * below the last. Each bind also tags the row with its position so that onClick can pass index and
 * text to the listener. Changing selectedItem does not rebind anything by itself, so the caller
 * must notify the adapter for the colors to change.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.voiceedit.R

class StringListAdapter(
    private val context: Context,
    private val items: List<String>?
) : RecyclerView.Adapter<StringListAdapter.ItemViewHolder>(), View.OnClickListener {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var selectedItem: String = ""
    var listener: ItemListener? = null

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = inflater.inflate(R.layout.bz, parent, false)
        val layout = view as ConstraintLayout
        // This label is the only child that must exist; if it is absent, an exception naming its
        // resource id is thrown.
        val label = ViewBindings.findChildViewById<TextView>(view, R.id.iu)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iu))
        // The root layout is passed as both root and container, so the click target set below is
        // the whole row.
        val binding = ItemStringBinding(layout, layout, label)
        return ItemViewHolder(binding)
    }

    public override fun getItemCount(): Int = items?.size ?: 0

    public override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (items.isNullOrEmpty()) return

        // Selection is matched by string equality, so every row whose text equals selectedItem is
        // colored, duplicates included.
        val isSelected = items[position] == selectedItem
        holder.binding.label.setTextColor(
            context.resources.getColor(
                if (isSelected) R.color.ap else R.color.gx
            )
        )

        // With a single item it is both first and last, so both margins are assigned for it.
        val isLast = position >= items.size - 1
        val isFirst = position == 0

        // RecyclerView gives each item view its own LayoutParams type when the view is added,
        // which this cast depends on.
        val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams

        // extra spacing only above the first and below the last item
        val margin = holder.margin
        // Both margins are written on every bind, so a recycled holder loses margins from its old
        // position. With three rows, row 0 gets margin on top only, row 2 on the bottom only, and
        // row 1 gets none.
        layoutParams.topMargin = if (isFirst) margin else 0
        layoutParams.bottomMargin = if (isLast) margin else 0

        // The params are assigned back so the changed margins take effect on the next layout.
        holder.binding.root.layoutParams = layoutParams

        holder.binding.label.text = items[position]
        holder.binding.container.tag = position
        holder.binding.container.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The index comes from the tag written in onBindViewHolder; views without an Int tag are
        // ignored.
        val index = v?.tag as? Int ?: return
        if (!items.isNullOrEmpty()) {
            listener?.onItemClicked(index, items[index])
        }
    }

    interface ItemListener {
        fun onItemClicked(index: Int, item: String)
        fun onFooterClicked()
    }

    inner class ItemViewHolder(val binding: ItemStringBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Computed once for each holder from ScreenUtils.dpToPx with 14.0, then used as the first
         * row's top margin and the last row's bottom margin.
         */
        val margin = ScreenUtils.dpToPx(App.application, 14.0)
    }
}
