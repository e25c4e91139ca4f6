package app.bellezo.livestreaming.examinfo;

/**
 * The exam information web page opened from the home screen's Exam info cards ("url" extra). It
 * behaves exactly like ExamInfoWebView.
 */
public class ExamInfoWebViewN extends ExamInfoWebView {
}
