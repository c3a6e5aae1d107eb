/*
 * Supplies Java spliterators over a Kotlin sequence; each get call starts a new iterator, with
 * unknown size and ordered traversal.
 */
package R

import java.util.Spliterator
import java.util.Spliterators
import java.util.function.Supplier
import kotlin.sequences.Sequence

class SequenceSpliteratorSupplier(
    @JvmField val sequence: Sequence<*>
): Supplier<Spliterator<*>> {

    override fun get(): Spliterator<*> {
        return Spliterators.spliteratorUnknownSize(sequence.iterator(), Spliterator.ORDERED)
    }
}
