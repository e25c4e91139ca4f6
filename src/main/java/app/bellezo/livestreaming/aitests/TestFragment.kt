/*
 * Fragment for the test screen that inflates fragment_test and wires two controls. The history
 * card opens the quiz result list, and the mock-test button opens the chatbot activity.
 */
package app.bellezo.livestreaming.aitests

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import app.bellezo.livestreaming.R
import app.bellezo.livestreaming.aitests.quizresult.QuizResultListActivity

class TestFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_test, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lookups run in onViewCreated, after onCreateView has inflated the layout, so both ids
        // resolve against the fragment's own view.
        val btnTestHistory = view.findViewById<CardView>(R.id.testHistoryCard)
        val btnAiMockTest = view.findViewById<AppCompatButton>(R.id.btnAiMockTest)

        btnTestHistory.setOnClickListener {
            val intent = Intent(requireContext(), QuizResultListActivity::class.java)
            startActivity(intent)
        }

        // Neither intent carries extras, so each target activity starts with no input from this
        // screen.
        btnAiMockTest.setOnClickListener {
            val intent = Intent(requireContext(), ChatbotActivity::class.java)
            startActivity(intent)
        }
    }

}
