/*
 * Singly linked list of Res objects, added at the front and read one at a time with a public
 * cursor.
 */
package selnetor;

public class Res_chain {
   private ResNode first;
   public ResNode current;

   // inner class
   private class ResNode
   {
      Res p_res;
      ResNode next;
   }

   // methods
   public Res_chain ()
   {
      first = null;
      current = null;
   }
   /**
    * Each add moves the cursor to the new head, so get_seq then returns the latest resource first.
    */
   public void addnode (Res pres)
   {
      ResNode newnode = new ResNode();
      newnode.p_res = pres;
      newnode.next = first;
      first = newnode;
      current = first;
   }

   public Res get_seq()
   {
      Res pres = null;
      if (current != null)
      {
         pres = current.p_res;
         current = current.next;
      }
      return pres;
   }
}
