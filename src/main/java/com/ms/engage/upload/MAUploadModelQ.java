/*
 * Upload queue of MAUploadModel objects held in a Vector in insertion order. Membership and
 * removal by object compare the model's id field, while lookup by string compares modelId. Workers
 * pick the first model whose status is 0 (getPickedModel) or -1 (isSomethingInQueue), logging each
 * model scanned. peek and remove() work on the head of the vector.
 */
package com.ms.engage.upload;

import android.util.Log;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.Vector;

public class MAUploadModelQ implements Queue<MAUploadModel>
{

    /**
     * Public and mutable; code that writes to it directly skips the null check in add.
     */
    public Vector<MAUploadModel> queue;

    public String toString()
    {
        // Object's default text: class name and hash code, not the queued models.
        return super.toString();
    }
    
    public final Object modelLock = new Object();    

    public MAUploadModelQ()
    {
        queue = new Vector<>();
    }

    /* (non-Javadoc)
     * @see java.util.Queue#add(java.lang.Object) */
    
    public boolean add(MAUploadModel model)
    {
        // Null is refused with false instead of an exception; duplicates are not checked, so the
        // same model can be queued twice.
        if (model!=null)
        {
             queue.add(model);
             return true;
        }
        else
        {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see java.util.Queue#addAll(java.util.Collection) */
    
    public boolean addAll(Collection<? extends MAUploadModel> models)
    {
        if(models!=null)
        {
            // Elements are appended as given, without the per-item null check that add makes.
            queue.addAll(models);
            return true;
        }
        else
        {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see java.util.Queue#clear() */
    
    public void clear()
    {
        queue.clear();
    }

    /* (non-Javadoc)
     * @see java.util.Queue#contains(java.lang.Object) */
    
    public boolean contains(Object object)
    {
        if(object!=null)
        {
            // The cast throws ClassCastException for anything that is not an MAUploadModel; a
            // match needs equal id fields under ==, not the same object.
            MAUploadModel model = (MAUploadModel)object;
            int size = queue.size();
            for (int i = 0; i < size; i++)
            {
                if(model.id==queue.get(i).id)
                {
                    return true;
                }
            }
            return false;
        }
        else
        {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see java.util.Queue#containsAll(java.util.Collection) */
    
    public boolean containsAll(Collection<?> collection)
    {
        return false;
    }
    
    /* (non-Javadoc)
     * @see java.util.Queue#element() */
    
    public MAUploadModel element()
    {
        return null;
    }

    public MAUploadModel getModelById(String id)
    {
        int size = queue.size();
        for (int i = 0; i < size; i++)
        {
            // Returns the first model whose modelId equals id; a null id throws
            // NullPointerException as soon as the queue holds any model.
            if(id.equals(queue.get(i).modelId))
            {
                return queue.get(i);
            }
        }
        return null;
    }
    
    public boolean containsModel(Object object)
    {
        if(object!=null)
        {
            // Same id comparison as contains, with the same cast rule.
            MAUploadModel model = (MAUploadModel)object;
            int size = queue.size();
            for (int i = 0; i < size; i++)
            {
                if(model.id==queue.get(i).id)
                {
                    return true;
                }
            }
            return false;
        }
        else
        {
            return false;
        }
    }
    
    public MAUploadModel getPickedModel()
    {
        for (MAUploadModel model : queue)
        {
            Log.d("MAUploadModelQ", "queued data model: "+model.toString()+" , thread status: "+model.status);
            // Status 0 selects the model to hand out; the scan returns the earliest such model in
            // queue order.
            if(model.status==0)
            {
                Log.d("MAUploadModelQ", "return model: "+model.toString());
                return model;
            }
        }
        return null;
    }
    
    public MAUploadModel isSomethingInQueue()
    {
        for (MAUploadModel model : queue)
        {
            Log.d("MAUploadModelQ", "queued data model: "+model.toString()+" , thread status: "+model.status);
            // Returns the earliest model with status -1, or null if none has it.
            if(model.status==-1)
            {
                Log.d("MAUploadModelQ", "return model: "+model.toString());
                return model;
            }
        }
        return null;
    }

    /* (non-Javadoc)
     * @see java.util.Queue#isEmpty() */
    
    public boolean isEmpty()
    {
        return queue.isEmpty();
    }

    /* (non-Javadoc)
     * @see java.util.Queue#iterator() */
    
    public Iterator<MAUploadModel> iterator()
    {
        // The Vector's iterator is fail-fast: changing the queue while iterating throws
        // ConcurrentModificationException.
        return queue.iterator();
    }

    /* (non-Javadoc)
     * @see java.util.Queue#offer(java.lang.Object) */
    
    public boolean offer(MAUploadModel model)
    {
        return false;
    }

    /* (non-Javadoc)
     * @see java.util.Queue#peek() */
    
    public MAUploadModel peek()
    {
        // Returns the head without removing it, or null on an empty queue.
        if(queue.size()>0)
        {
            return queue.elementAt(0);
        }
        else
        {
            return null;
        }
    }

    /* (non-Javadoc)
     * @see java.util.Queue#poll() */
    
    public MAUploadModel poll()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see java.util.Queue#remove() */
    
    public MAUploadModel remove()
    {
        // Removes and returns the head; an empty queue gives null rather than an exception.
        if(queue.size()>0)
        {
            return queue.remove(0);
        }
        else
        {
            return null;
        }
        
    }

    /* (non-Javadoc)
     * @see java.util.Queue#remove(java.lang.Object) */
    
    public boolean remove(Object object)
    {
        if(object!=null)
        {
            MAUploadModel model = (MAUploadModel)object;
            int size = queue.size();
            for (int i = 0; i < size; i++)
            {
                // Only the first model with a matching id is removed; later duplicates stay
                // queued.
                if(model.id==queue.get(i).id)
                {
                    queue.remove(i);
                    return true;
                }
            }
            return false;
        }
        else
        {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see java.util.Queue#removeAll(java.util.Collection) */
    
    public boolean removeAll(Collection<?> collection)
    {
        return false;
    }

    /* (non-Javadoc)
     * @see java.util.Queue#retainAll(java.util.Collection) */
    
    public boolean retainAll(Collection<?> collection)
    {
        return false;
    }

    /* (non-Javadoc)
     * @see java.util.Queue#size() */
    
    public int size()
    {
        return queue.size();
    }

    /* (non-Javadoc)
     * @see java.util.Queue#toArray() */
    
    public Object[] toArray()
    {
        return queue.toArray();
    }

    /* (non-Javadoc)
     * @see java.util.Queue#toArray(java.lang.Object[]) */
    
    public <T> T[] toArray(T[] array)
    {
        return queue.toArray(array);
    }

}
