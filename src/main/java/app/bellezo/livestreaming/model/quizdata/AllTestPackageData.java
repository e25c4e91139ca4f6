package app.bellezo.livestreaming.model.quizdata;

/**
 * One test package of a get_all_package response. Its fields come with the package list
 * adapter that shows them.
 */
public class AllTestPackageData {
}
