/*
 * Singly linked list of Squeue objects, added at the front and walked with a public cursor.
 */
package selnetor;

public class Queue_chain {
   private QueueNode first;
   public QueueNode current;

// inner class
   private class QueueNode
   {
      Squeue p_queue;
      QueueNode next;
   }

// methods
   public Queue_chain ()
   {
      first = null;
      current = null;
   }
   /**
    * Adding resets the cursor to the new head, so the next walk starts from the latest queue.
    */
   public void addnode (Squeue pqueue)
   {
      QueueNode newnode = new QueueNode();
      newnode.p_queue = pqueue;
      newnode.next = first;
      first = newnode;
      current = first;
   }

   public Squeue get_seq()
   {
      Squeue pqueue = null;
      if (current != null)
      {
         pqueue = current.p_queue;
         current = current.next;
      }
      return pqueue;
   }
}
