/*
 * A display-only adapter with one card per section result and no click handling. Marks are shown
 * as obtained/total and questions as attempted/all. Accuracy gets a percent sign, and the cut-off
 * is shown as given, or NA when there is none.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.android.databinding.ItemTestAnalysisSectionWiseListBinding
import com.solvirel.android.model.testlist.GetUserResultResponse
import com.solvirel.android.utility.HrankerHelper

/**
 * One card per section of the user's result: score out of the section's marks, attempted out of
 * all questions, accuracy and cut-off.
 */
class TestAnalysisSectionWiseListAdapter(
    private val context: Context,
    private var mList: ArrayList<GetUserResultResponse>,
    private val helper: HrankerHelper?
) : RecyclerView.Adapter<TestAnalysisSectionWiseListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTestAnalysisSectionWiseListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemTestAnalysisSectionWiseListBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mList[position]
        holder.binding.tvSectionName.text = model.sectionName
        // Values are printed as held. For example, 12.5 obtained of 25 reads 12.5/25, with no
        // rounding.
        holder.binding.tvScore.text = "${model.marksObtained}/${model.marks}"
        holder.binding.tvAttempted.text = "${model.attempted}/${model.allQuestions}"
        holder.binding.tvAccuracy.text = "${model.accuracy}%"
        // Only a null cut-off becomes NA. An empty string is shown as blank.
        holder.binding.tvCutOff.text = model.cutOff ?: "NA"
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
