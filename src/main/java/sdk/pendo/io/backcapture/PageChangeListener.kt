/*
 * Forwards ViewPager page-change callbacks into one dispatcher, m. The dispatcher reduces each
 * opcode by a modulus derived from SeedState.seed() and picks a branch by the remainder. One
 * branch checks ScreenTracker.instance.specialViewsMap for either of two decoded keys and, if one
 * is found, pushes true to globalLayoutStateChangeSubject.
 */
package sdk.pendo.io.backcapture

import androidx.viewpager.widget.ViewPager
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.NameDecoder
import app.flow.RandomSource
import app.flow.SeedSourceFive
import app.flow.SeedState

class PageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) { m(54378, state) }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        m(62327, position, positionOffset, positionOffsetPixels)
    }
    override fun onPageSelected(position: Int) { m(292820, position) }
    fun invokeByCode(virtualOpcode: Int, vararg args: Any?): Any? =
        m(virtualOpcode, *args)

    private fun m(virtualOpcode: Int, vararg args: Any?): Any? {
        // Any remainder not listed falls through to return null. An argument of the wrong type
        // makes its cast throw ClassCastException.
        when (virtualOpcode % (0x3A11B7A xor SeedState.seed())) {
            2716 -> { args[0] as Int }
            2717 -> { args[0] as Int; args[1] as Float; args[2] as Int }
            2718 -> {
                args[0] as Int
                val screenTracker = ScreenTracker.instance
                if (!screenTracker.specialViewsMap.containsKey(NameDecoder.decode("", (RandomSource.seed() xor 0xffffda60.toInt()).toShort()))) {
                    val map = screenTracker.specialViewsMap
                    // decodes the second lookup key code point by code point
                    val mask = (SeedSourceFive.seed() xor 0x148e).toShort().toInt()
                    val seed = SeedSourceFive.seed()
                    // This equals seed xor 0x50fd, because 20733 is 0x50fd.
                    val step = ((20733.inv() and seed) or (seed.inv() and 0x50fd)).toShort().toInt()
                    val codes = IntArray("".length)
                    val iterator = CharReader("")
                    var index = 0
                    while (iterator.hasNext()) {
                        val codePoint = iterator.next()
                        val charClass = CharCodec.of(codePoint)
                        val value = charClass.codeOf(codePoint)
                        val shift = index * step
                        // Computes shift xor mask. For shift 6 and mask 3, 7 and (not 6 or not 3)
                        // gives 5.
                        val keyed = (shift or mask) and (shift.inv() or mask.inv())
                        // Adds keyed and value, since (a and b) + (a or b) equals a + b. For keyed
                        // 5 and value 9, 1 + 13 gives 14.
                        codes[index] = charClass.charOf((keyed and value) + (keyed or value))
                        index++
                    }
                    val containsKey = map.containsKey(String(codes, 0, index))
                    // If neither key is present, the notification is skipped.
                    if (!containsKey) {
                        return null
                    }
                }
                // The safe call emits nothing while the subject is null.
                screenTracker.globalLayoutStateChangeSubject?.onNext(true)
            }
        }
        return null
    }
}
