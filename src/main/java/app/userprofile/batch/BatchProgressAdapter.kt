/*
 * Shows batch progress rows in a RecyclerView, each with a name label and a hide checkbox. The
 * adapter keeps its own copy of the models and passes each one, with the current listener, to the
 * view holder on bind. The holder writes checkbox changes back into the model and forwards toggles
 * and row clicks to the listener. Set the listener before rows bind, because each bind captures
 * whichever listener is current then.
 */
package app.userprofile.batch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.classplus.app.data.model.studentprofile.batch.BatchProgressModel
import co.stan.bgxvj.R

class BatchProgressAdapter(@JvmField val showDetails: Boolean) : RecyclerView.Adapter<BatchProgressViewHolder>() {

    override fun getItemCount(): Int = items.size

    @JvmField
    var items = ArrayList<BatchProgressModel>(0)

    @JvmField
    var listener: BatchProgressListener? = null

    /**
     * Copies the elements into the existing list, so later changes to the caller's list are not
     * shown until setItems runs again.
     */
    fun setItems(items: ArrayList<BatchProgressModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BatchProgressViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchProgressViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_user_profile_batch_item, parent, false)
        return BatchProgressViewHolder(view, showDetails)
    }

    fun setListener(listener: BatchProgressListener) {
        this.listener = listener
    }

    interface BatchProgressListener {
        fun onItemClicked(id: Int, name: String, position: Int, batchId: String)
        fun onToggle(hide: Boolean, batchId: String)
    }
}

class BatchProgressViewHolder(view: View, private val showDetails: Boolean) : RecyclerView.ViewHolder(view) {
    private val name = view.findViewById<TextView>(R.id.tv_name)!!
    private val hide = view.findViewById<CheckBox>(R.id.cb_hide)!!

    fun bind(item: BatchProgressModel, listener: BatchProgressAdapter.BatchProgressListener?) {
        // With showDetails on, name "Math" and progress 40 give "Math 40%".
        name.text = if (showDetails) "${item.name} ${item.progress}%" else item.name
        // Removing the old listener first stops the isChecked assignment on a recycled row from
        // firing onToggle for the newly bound item.
        hide.setOnCheckedChangeListener(null)
        hide.isChecked = item.isHidden
        hide.setOnCheckedChangeListener { _, hidden ->
            item.isHidden = hidden
            listener?.onToggle(hidden, item.batchId)
        }
        // bindingAdapterPosition is read at click time, so it gives the row's current position.
        itemView.setOnClickListener { listener?.onItemClicked(item.id, item.name, bindingAdapterPosition, item.batchId) }
    }
}
