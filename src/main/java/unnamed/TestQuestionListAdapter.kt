/*
 * A display-only adapter that loads each question's English text, prefixed with its number counted
 * from one, into the row's WebView.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.android.databinding.ItemTestQuestionListBinding
import com.solvirel.android.model.testlist.TestQuestionModel

/**
 * The questions of one section, each shown as its text in a WebView.
 */
class TestQuestionListAdapter(private var mList: ArrayList<TestQuestionModel>) :
    RecyclerView.Adapter<TestQuestionListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTestQuestionListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemTestQuestionListBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The number comes from the position, so the first row reads Q1. When the text is missing,
        // only the number remains.
        val question = "Q${position + 1}. ${mList[position].questionEn ?: ""}"
        // The text is loaded as HTML, so markup in questionEn is rendered rather than shown
        // literally.
        holder.binding.webView.loadDataWithBaseURL(null, question, "text/html", "UTF-8", null)
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
