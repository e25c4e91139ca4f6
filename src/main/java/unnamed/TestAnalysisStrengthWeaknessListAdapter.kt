/*
 * A display-only adapter listing each topic with the user's percentage, one row per
 * StrengthWeaknessModel in the order given, with no click handling.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.android.databinding.ItemTestAnalysisStrengthWeaknessListBinding
import com.solvirel.android.model.testlist.StrengthWeaknessModel

/**
 * Topics of one strength band (strong, average or weak) with the user's percentage in each.
 */
class TestAnalysisStrengthWeaknessListAdapter(
    private val context: Context,
    private var mList: ArrayList<StrengthWeaknessModel>
) : RecyclerView.Adapter<TestAnalysisStrengthWeaknessListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTestAnalysisStrengthWeaknessListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemTestAnalysisStrengthWeaknessListBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mList[position]
        holder.binding.tvTopic.text = model.topicName
        // The percentage is printed as the model holds it, followed by a percent sign. Nothing is
        // rounded or clamped here.
        holder.binding.tvPercentage.text = "${model.percentage}%"
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
