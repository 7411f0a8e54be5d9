/*
 * RecyclerView adapter for a single-choice list of string options, each row with a radio button, a
 * label, an optional description and a lock-style check view. The type value passed in picks how
 * rows are decorated: 6 and 2 show descriptions, 3 only toggles the check view, and any other
 * value hides the description. Row clicks go through onClick, which uses the same purchase test as
 * binding. Without a purchase, rows 0 and 1 of type 3 and row 0 of type 6 report
 * onOptionRestricted. Any other row updates selectedIndex, notifies the listener and rebinds every
 * row.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.voiceedit.R

class OptionListAdapter(
    context: Context?,
    private val items: ArrayList<String>?,
    var selectedIndex: Int,
    private val type: Int
) : RecyclerView.Adapter<OptionListAdapter.OptionViewHolder>(), View.OnClickListener {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var listener: OptionListener? = null

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = inflater.inflate(R.layout.c9, parent, false)
        // id of the first child that could not be found, reported in the exception below
        var missingId = R.id.iv
        // Children are looked up in a fixed order, and missingId is moved forward just before each
        // lookup, so the exception names the first absent child; if q9 were missing, the message
        // would name q9.
        val check = ViewBindings.findChildViewById<TextView>(view, R.id.iv)
        if (check != null) {
            missingId = R.id.q8
            val radio = ViewBindings.findChildViewById<RadioButton>(view, R.id.q8)
            if (radio != null) {
                missingId = R.id.q9
                val description = ViewBindings.findChildViewById<TextView>(view, R.id.q9)
                if (description != null) {
                    missingId = R.id.q_
                    val label = ViewBindings.findChildViewById<TextView>(view, R.id.q_)
                    if (label != null) {
                        val binding = ItemOptionBinding(view as ConstraintLayout, check, radio, description, label)
                        return OptionViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * A null list gives zero rows, so bind and click are not reached for it.
     */
    public override fun getItemCount(): Int = items?.size ?: 0

    public override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        if (items.isNullOrEmpty()) return

        val binding = holder.binding
        when (type) {
            6 -> {
                val checkView = binding.check
                binding.description.visibility = View.VISIBLE
                val selecting =
                    AudioSourceTypes.values(4).firstOrNull { AudioSourceTypes.ordinal(it) == position } ?: 2

                binding.description.text = App.application.getString(AudioQuality.titleRes(selecting))
                // The check view shows only on row 0 and only without a purchase, the same row
                // onClick blocks for type 6.
                val shouldShow = !BillingManager.holder.getInstance().hasPurchase && position == 0
                checkView.visibility = if (shouldShow) View.VISIBLE else View.GONE
            }
            2 -> {
                binding.description.visibility = View.VISIBLE
                var descriptionText: String? = null
                // Rows 0 to 3 get fixed strings and any later row gets an empty description.
                descriptionText = when (position) {
                    0 -> App.application.getString(R.string.hw)
                    1 -> App.application.getString(R.string.b)
                    2 -> App.application.getString(R.string.ac)
                    3 -> App.application.getString(R.string.fu)
                    else -> ""
                }
                binding.description.text = descriptionText
            }
            3 -> {
                // For position 1 without a purchase, hasPurchase is false and "position is neither
                // 0 nor 1" is false, so the view is VISIBLE; with a purchase every row is GONE.
                binding.check.visibility =
                    if (BillingManager.holder.getInstance().hasPurchase || position != 0 && position != 1) View.GONE else View.VISIBLE
                binding.description.visibility = View.GONE
            }
            else -> {
                binding.description.visibility = View.GONE
            }
        }

        // If selectedIndex matches no position, every radio is unchecked.
        binding.radio.isChecked = position == selectedIndex
        binding.label.text = items[position]

        // The position is stored in the tag on every bind because holders are recycled across
        // positions; onClick reads it back.
        binding.root.tag = position
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks from views without an Int tag are ignored.
        val index = v?.tag as? Int ?: return
        if (items.isNullOrEmpty()) return

        val billingManager = BillingManager.holder.getInstance()

        // Restrictions apply only while there is no purchase; with one, every row can be selected.
        if (!billingManager.hasPurchase) {
            when (type) {
                3 -> {
                    if (index == 0 || index == 1) {
                        listener?.onOptionRestricted(type)
                        return
                    }
                }
                6 -> {
                    if (index == 0) {
                        listener?.onOptionRestricted(type)
                        return
                    }
                }
            }
        }
        // selectedIndex is updated before the listener runs, so the listener sees the new value.
        // The full refresh then unchecks the radio of the previous row.
        selectedIndex = index
        listener?.onOptionSelected(index, items[index])
        notifyDataSetChanged()
    }

    /**
     * Callbacks for an accepted selection, with the row and its text, and for a blocked row, with
     * the adapter's type.
     */
    interface OptionListener {
        fun onOptionSelected(index: Int, item: String)
        fun onOptionRestricted(type: Int)
    }

    inner class OptionViewHolder(val binding: ItemOptionBinding) : RecyclerView.ViewHolder(binding.root)
}
