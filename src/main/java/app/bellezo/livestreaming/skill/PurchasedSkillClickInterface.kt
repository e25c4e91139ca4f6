/*
 * Declares the row callbacks that list items use to report a selected purchased batch.
 */
package app.bellezo.livestreaming.skill

interface PurchasedSkillClickInterface {
    fun onClick(skillData: PurchasedSkillModel)
    fun onClickViewDetails(skillData: PurchasedSkillModel)
}
