package R

import java.util.Spliterator
import java.util.Spliterators
import java.util.function.Supplier
import kotlin.sequences.Sequence

/**
 * Each get() asks the sequence for a new iterator and reports the size as unknown.
 */
class SequenceSpliteratorSupplier(
    @JvmField val sequence: Sequence<*>
): Supplier<Spliterator<*>> {

    // 16 marks the spliterator as ORDERED
    override fun get(): Spliterator<*> {
        return Spliterators.spliteratorUnknownSize(sequence.iterator(), 16)
    }
}
