/*
 * Receives the adapter position of the tapped chip and its label.
 */
package unnamed

/**
 * Callback for a tap on a tag chip; name is the chip's label ("Name (count)" or "All").
 */
interface HrankerTagListClickListener {
    fun onClickTag(position: Int, name: String)
}
