package ms.imfusion.collection;

import java.util.Vector;

import ms.imfusion.model.MModel;

/**
 * A Vector of models that can also be searched and trimmed by model id.
 */
public class MModelVector<E> extends Vector<E> {

	/** The first element whose id equals the given id, or null. */
	public E getElement(String id) {
		for (int i = 0; i < size(); i++) {
			E e = get(i);
			if (e instanceof MModel && ((MModel) e).id != null && ((MModel) e).id.equals(id)) {
				return e;
			}
		}
		return null;
	}

	/** Removes the first element whose id equals the given id. */
	public boolean remove(String id) {
		E e = getElement(id);
		return e != null && remove(e);
	}
}
